/*
 * Keeps a bitmap, its size, and the bounding size after turning it by rotation degrees; setBitmap
 * recomputes both, while a null bitmap leaves earlier sizes unchanged.
 */
package net.mivorio.dev180329.app409842;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;

public final class RotatedBitmap {
	Bitmap bitmap;
	int width;
	int height;
	int rotatedWidth;
	int rotatedHeight;
	int rotation = 0;

	public RotatedBitmap() {
		setBitmap(null);
	}
	
	final void updateRotatedSize() {
		Matrix m = new Matrix();
		m.preTranslate(-width / 2, -height / 2);
		m.postRotate(rotation);
		m.postTranslate(width / 2, width / 2);
		RectF bounds = new RectF(0, 0, width, height);
		m.mapRect(bounds);
		// Only the bounds' size is kept; the int cast drops any fraction, and with the default
		// rotation 0 this equals width by height.
		rotatedWidth = (int) bounds.width();
		rotatedHeight = (int) bounds.height();
	}
	
	public final void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
		if (this.bitmap != null) {
			width = bitmap.getWidth();
			height = bitmap.getHeight();
			updateRotatedSize();
		}
	}
}
