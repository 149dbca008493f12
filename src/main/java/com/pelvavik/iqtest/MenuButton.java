/*
 * Styles the engine Button with a fixed font, text size and translucent background, and adds
 * setOpacity for fading the whole button in or out. Both constructors apply the same style and
 * differ only in how the position is given.
 */
package com.pelvavik.iqtest;

import com.pelvavik.engine.ActionVoid;
import com.pelvavik.engine.AppResources;
import com.pelvavik.engine.Button;
import com.pelvavik.engine.Color;

public class MenuButton extends Button{

    float opacity = 1;

    public MenuButton(String text, int x, int y, int width, int height, ActionVoid onClickListener) {
        super(text, x, y, width, height, onClickListener);

        setFont(AppResources.getFont(AppResources.Fonts.tahoma));
        setTextColor(0xFFFFFFFF);

        // The alpha uses integer arithmetic, so 255*30/100 gives 76; the pressed color below gets
        // 153.
        setBackgroundColor(Color.argb(255*30/100,0,0,0)) ;
        setBorderColor(0xFF000000);

        setFontSize(24);

        pressedBkgColor = Color.argb(255*60/100,0,0,0);
    }

    public MenuButton(String text, int[][] layouts, ActionVoid onClickListener) {
        super(text, layouts, onClickListener);

        setFont(AppResources.getFont(AppResources.Fonts.tahoma));
        setTextColor(0xFFFFFFFF);

        setBackgroundColor(Color.argb(255*30/100,0,0,0)) ;
        setBorderColor(0xFF000000);

        setFontSize(24);

        pressedBkgColor = Color.argb(255*60/100,0,0,0);
    }

    /**
     * Clamps the value to 0..1, so callers may pass values outside that range, such as the
     * negative start values in ResultsScreen. Background alpha scales from 76, and text and border
     * alpha from 255; opacity 0.5 gives 38 and 127.
     */
    public void setOpacity(float opacity){
        if(opacity > 1) opacity = 1;
        if(opacity < 0) opacity = 0;

        this.opacity = opacity;
        setBackgroundColor(Color.argb((int)(255*30/100*opacity),0,0,0));
        setTextColor(Color.argb((int)(255*opacity),255,255,255));
        setBorderColor(Color.argb((int)(255*opacity),0,0,0));
        // Requests a redraw so the new colors show.
        invalidate();
    }

}
