/*
 * Draws a cached bitmap, or a separate portrait bitmap when port is true and one was given, into
 * the component's computed size. Stretch fills the box and may distort the image. FitInside scales
 * by the smaller of the width and height ratios and centres the result. setSizeMode calls
 * invalidate so the new mode is used on the next draw.
 */
package com.pelvavik.engine;

public class Image extends Component {

	public static enum ImageSizeMode {
		Stretch,
		FitInside
	}
	
	Bitmap img = null;
	Bitmap img_port = null;
	ImageSizeMode sizeMode = ImageSizeMode.Stretch; 

	
	public Image(Images image) {
		this.img = AppResources.getImage(image);
		this.img_port = null;
	}
	
	public Image(Images image, Images image_port) {
		this.img = AppResources.getImage(image);
		this.img_port = AppResources.getImage(image_port);		
	}
	
	public void setSizeMode(ImageSizeMode mode) {
		this.sizeMode = mode;
		invalidate();
	}
	
	@Override
	public void Draw(Canvas canvas, boolean port)
	{
		int width = this.getComputedWidth(port);
		int height = this.getComputedHeight(port);
		if(this.sizeMode == ImageSizeMode.Stretch) {
			if(port && this.img_port != null) {
				canvas.drawBitmap(img_port, 0, 0, width, height);
			}
			else {
				canvas.drawBitmap(img, 0, 0, width, height);	
			}	
		}
		else if(this.sizeMode == ImageSizeMode.FitInside) {
			if(port && this.img_port != null) {
				float scaleWidth = (float) width / this.img_port.getWidth();		
				float scaleHeight = (float) height / this.img_port.getHeight();
				// E.g. a 200x100 box and a 50x50 image give ratios 4 and 2; the scale is 2, the
				// image is drawn 100x100 and shifted right by (200-100)/2 = 50.
				float scale = Math.Min(scaleWidth, scaleHeight);
				canvas.translate((width - this.img_port.getWidth() * scale) / 2, (height - this.img_port.getHeight() * scale) / 2);
				canvas.scale(scale, scale);
				canvas.drawBitmap(img_port, 0, 0, img_port.getWidth(), img_port.getHeight());
			}
			else {
				float scaleWidth = (float) width / this.img.getWidth();		
				float scaleHeight = (float) height / this.img.getHeight();
				float scale = Math.Min(scaleWidth, scaleHeight);
				canvas.translate((width - this.img.getWidth() * scale) / 2, (height - this.img.getHeight() * scale) / 2);
				canvas.scale(scale, scale);
				canvas.drawBitmap(img, 0, 0, img.getWidth(), img.getHeight());
			}	
		}
	}		
}
