package uz.shift.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Stand-in for the line colour picker library (uz.shift.colorpicker), which no registry serves:
 * shows its colours as a row of stripes, the selected one full height and the others inset; a tap
 * selects the stripe under it, keeps its colour, which getColor returns, and tells the listener.
 */
public class LineColorPicker extends View {

	private int selectedColor;

	private int[] colors = new int[] { Color.WHITE };
	private OnColorChangedListener listener;
	private final Paint paint = new Paint();

	public LineColorPicker(Context context) {
		super(context);
	}

	public LineColorPicker(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setColors(int[] colors) {
		this.colors = colors;
		invalidate();
	}

	public void setSelectedColor(int color) {
		selectedColor = color;
		invalidate();
	}

	public int getColor() {
		return selectedColor;
	}

	public void setOnColorChangedListener(OnColorChangedListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int height = (int) (40 * getResources().getDisplayMetrics().density);
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float stripe = (float) getWidth() / colors.length;
		float inset = getHeight() / 5f;
		for (int i = 0; i < colors.length; i++) {
			paint.setColor(colors[i]);
			float top = colors[i] == selectedColor ? 0 : inset;
			canvas.drawRect(i * stripe, top, (i + 1) * stripe, getHeight() - top, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			int index = (int) (event.getX() * colors.length / getWidth());
			selectedColor = colors[Math.max(0, Math.min(colors.length - 1, index))];
			invalidate();
			if (listener != null) {
				listener.onColorChanged(selectedColor);
			}
		}
		return true;
	}
}
