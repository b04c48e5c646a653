package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Stand-in for SimpleCropView's crop view (com.isseiaoki.simplecropview.CropImageView), which no
 * registry serves. It shows its bitmap fitted and centred, under a crop frame: the largest frame
 * of the mode's ratio that fits the image, centred; a drag moves the frame within the image.
 * Fields as the crop screen reads them: scale, view pixels per image pixel; frameRect, the frame,
 * and imageRect, the image's rectangle, both in view coordinates; cropMode (null for a custom
 * ratio).
 */
public class CropImageView extends ImageView {

	/** Frame ratios: RATIO_FIT_IMAGE and RATIO_FREE take the image's own, CIRCLE is square. */
	public enum CropMode {
		RATIO_FIT_IMAGE, RATIO_1_1, RATIO_3_4, RATIO_4_3, RATIO_9_16, RATIO_16_9, RATIO_FREE, CIRCLE
	}

	/** The clockwise rotation steps and their angles. */
	public enum RotateDegrees {
		ROTATE_90D(90);

		private final int value;

		RotateDegrees(int value) {
			this.value = value;
		}

		public int getValue() {
			return value;
		}
	}

	public float scale = 1f;
	public RectF frameRect = new RectF();
	public RectF imageRect = new RectF();
	public CropMode cropMode = CropMode.RATIO_FREE;

	private Bitmap bitmap;
	private int customX, customY;
	private float lastX, lastY;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Path shade = new Path();

	public CropImageView(Context context) {
		this(context, null);
	}

	public CropImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.FIT_CENTER);
	}

	/** The bitmap shown, uncropped. */
	public Bitmap getImageBitmap() {
		return bitmap;
	}

	public void setCropMode(CropMode mode) {
		cropMode = mode;
		layoutFrame();
	}

	public void setCustomRatio(int ratioX, int ratioY) {
		cropMode = null;
		customX = ratioX;
		customY = ratioY;
		layoutFrame();
	}

	@Override
	public void setImageBitmap(Bitmap bm) {
		bitmap = bm;
		super.setImageBitmap(bm);
		layoutFrame();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		layoutFrame();
	}

	private void layoutFrame() {
		invalidate();
		if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
			return;
		}
		scale = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
		float w = bitmap.getWidth() * scale, h = bitmap.getHeight() * scale;
		imageRect.set((getWidth() - w) / 2, (getHeight() - h) / 2, (getWidth() + w) / 2, (getHeight() + h) / 2);
		float rx = w, ry = h;
		if (cropMode == null) {
			rx = customX;
			ry = customY;
		} else {
			switch (cropMode) {
				case RATIO_1_1: case CIRCLE: rx = 1; ry = 1; break;
				case RATIO_3_4: rx = 3; ry = 4; break;
				case RATIO_4_3: rx = 4; ry = 3; break;
				case RATIO_9_16: rx = 9; ry = 16; break;
				case RATIO_16_9: rx = 16; ry = 9; break;
				default: break;
			}
		}
		float fw = Math.min(w, h * rx / ry), fh = fw * ry / rx;
		frameRect.set(imageRect.centerX() - fw / 2, imageRect.centerY() - fh / 2, imageRect.centerX() + fw / 2, imageRect.centerY() + fh / 2);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (bitmap == null) {
			return false;
		}
		// Any drag, wherever it starts, moves the frame within the image and never resizes it; the
		// real SimpleCropView also resizes the frame from its corner handles and moves it only for
		// a touch that starts inside the frame.
		if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
			float dx = Math.max(imageRect.left - frameRect.left, Math.min(imageRect.right - frameRect.right, event.getX() - lastX));
			float dy = Math.max(imageRect.top - frameRect.top, Math.min(imageRect.bottom - frameRect.bottom, event.getY() - lastY));
			frameRect.offset(dx, dy);
			invalidate();
		}
		lastX = event.getX();
		lastY = event.getY();
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (bitmap == null) {
			return;
		}
		// Shades the image outside the frame, then outlines the frame.
		shade.reset();
		shade.setFillType(Path.FillType.EVEN_ODD);
		shade.addRect(imageRect, Path.Direction.CW);
		if (cropMode == CropMode.CIRCLE) {
			shade.addOval(frameRect, Path.Direction.CW);
		} else {
			shade.addRect(frameRect, Path.Direction.CW);
		}
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(0xaa000000);
		canvas.drawPath(shade, paint);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
		paint.setColor(Color.WHITE);
		canvas.drawRect(frameRect, paint);
	}
}
