/*
 * Loads fonts from assets, bitmaps from drawable resources and strings through the static
 * resources field, which must be assigned before any getter runs. Typefaces and bitmaps are cached
 * per enum key. Each getFont call wraps the cached typeface in a new Font, so changing the colour
 * or size of one Font leaves the others unchanged. getImage returns the same Bitmap instance every
 * time, and strings are not cached.
 */
package com.pelvavik.engine;

import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

public class AppResources {

	public static enum Fonts {
		tahoma("tahoma.ttf");

		public final String fontFileName;
		private Fonts(String fontFileName) {
			this.fontFileName = fontFileName;
		}
	}

	public static Resources resources = null;

	static Map< Fonts, Typeface> fonts = new HashMap< Fonts, Typeface>();
	
	public static Font getDefaultFont() {
		return getFont(Fonts.tahoma);
	}

	public static Font getFont (Fonts font) {

		if (fonts.containsKey(font)) {
			return new Font(fonts.get(font));
		}

		Typeface res = Typeface.createFromAsset(resources.getAssets(), font.fontFileName);

		fonts.put(font, res);

		return new Font(res);
	}


	static Map<Images, Bitmap> images = new HashMap<Images, Bitmap>();

	public static Bitmap getImage(Images image)  {

		if(images.containsKey(image)) {
			return images.get(image);
		}

		Bitmap b = new Bitmap(BitmapFactory.decodeResource(resources, image.resourceId));

		images.put(image, b);

		return b;

	}

	public static String getString(Strings string) {

		return resources.getString(string.resourceId);

	}

}
