/*
 * Tracks a finger drag over the dot grid and adds a cell whenever a touch point comes within a
 * third of a cell of that cell's dot. It tells the listener about each start, each added cell, and
 * each finished or cleared pattern. Touch handling fills the ordered cells list and records the
 * finger position, and onDraw reads the same state to draw the chosen bitmap on drawn cells plus a
 * path through them. Geometry is recomputed from the view size on every call, so a layout change
 * needs no extra step.
 */
package com.drarotra.mediapro.lockscreen.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import unnamed.PatternListener;

/**
 * A size by size grid of dots, centred in the view, through which a finger drags a pattern. Cells
 * are numbered row by row from 0; getPattern gives the drawn cells in order, joined by commas.
 */
public class PatternView extends View {

	private PatternListener listener;
	/**
	 * Side length of the grid; cells run from 0 to size*size - 1.
	 */
	private int size = 3;
	/**
	 * Holds cells in drawing order with no repeats, since addCellAt skips cells already present.
	 */
	private final List<Integer> cells = new ArrayList<Integer>();
	private Bitmap selectedBitmap;
	/**
	 * drawing is true from press to lift, and while it is true onDraw extends the path to the
	 * finger.
	 */
	private boolean tactileFeedback, inStealthMode, drawing;
	private float fingerX, fingerY;
	private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG), pathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public PatternView(Context context, AttributeSet attrs) {
		super(context, attrs);
		dotPaint.setColor(Color.WHITE);
		pathPaint.setColor(Color.GREEN);
		pathPaint.setStyle(Paint.Style.STROKE);
		pathPaint.setStrokeWidth(8);
	}

	public void setOnPatternListener(PatternListener listener) {
		this.listener = listener;
	}

	/**
	 * The drawable shown on the cells of the pattern.
	 */
	public void setSelectedBitmap(int drawableId) {
		// Decoded on each call. The bitmap is later scaled into a square two thirds of a cell
		// wide.
		selectedBitmap = BitmapFactory.decodeResource(getResources(), drawableId);
		invalidate();
	}

	public void setSize(int size) {
		this.size = size;
		// Cell numbers depend on size, so a size change throws away the current pattern.
		clearPattern();
	}

	public void setTactileFeedbackEnabled(boolean enabled) {
		tactileFeedback = enabled;
	}

	/**
	 * In stealth mode the pattern is taken but neither its path nor its cells are shown.
	 */
	public void setInStealthMode(boolean stealth) {
		inStealthMode = stealth;
		invalidate();
	}

	/**
	 * This view has no error display (the screens tell a wrong pattern in their own text), so
	 * there is nothing for an error stealth mode to hide.
	 */
	public void setInErrorStealthMode(boolean stealth) {
	}

	public void clearPattern() {
		cells.clear();
		invalidate();
	}

	public String getPattern() {
		StringBuilder pattern = new StringBuilder();
		// Cells 0, 4 and 8 give "0,4,8"; an empty pattern gives an empty string.
		for (int cell : cells)
			pattern.append(pattern.length() == 0 ? "" : ",").append(cell);
		return pattern.toString();
	}

	private float cellSize() {
		// The grid fits the shorter side: a 300 by 600 view with size 3 gives 100 per cell.
		return Math.min(getWidth(), getHeight()) / (float) size;
	}

	private float centerX(int cell) {
		// In that 300 by 600 view, cell 4 (column 1) gets x = 0 + 100 * 1.5 = 150. centerY gives y
		// = 150 + 100 * 1.5 = 300, the middle of the view.
		return (getWidth() - cellSize() * size) / 2 + cellSize() * (cell % size + 0.5f);
	}

	private float centerY(int cell) {
		return (getHeight() - cellSize() * size) / 2 + cellSize() * (cell / size + 0.5f);
	}

	/**
	 * Adds the cell whose dot lies within a third of a cell of (x, y), unless it is already drawn.
	 */
	private void addCellAt(float x, float y) {
		for (int cell = 0; cell < size * size; cell++) {
			// Dots are one cell apart and the hit radius is a third of a cell, so one point can
			// match at most one cell. Cells the finger skips over between two points are not
			// filled in.
			if (!cells.contains(cell) && Math.hypot(x - centerX(cell), y - centerY(cell)) < cellSize() / 3) {
				cells.add(cell);
				if (tactileFeedback)
					performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
				if (listener != null)
					listener.onCellAdded();
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			// A new drag throws away the pattern drawn before.
			if (!cells.isEmpty()) {
				clearPattern();
				if (listener != null)
					listener.onCleared();
			}
			drawing = true;
			if (listener != null)
				listener.onStart();
			// falls through: the touched point may already be on a cell
		case MotionEvent.ACTION_MOVE:
			// Historical points are handled first, so cells crossed within one batched move event
			// are added in the order they were passed.
			for (int i = 0; i < event.getHistorySize(); i++)
				addCellAt(event.getHistoricalX(i), event.getHistoricalY(i));
			addCellAt(event.getX(), event.getY());
			fingerX = event.getX();
			fingerY = event.getY();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			drawing = false;
			// A cancel, or a lift with nothing drawn, clears the pattern and reports onCleared
			// instead of onDetected.
			if (event.getActionMasked() == MotionEvent.ACTION_UP && !cells.isEmpty()) {
				if (listener != null)
					listener.onDetected();
			} else {
				clearPattern();
				if (listener != null)
					listener.onCleared();
			}
			break;
		default:
			// Other actions, such as a second pointer, are not consumed and leave the view
			// unchanged.
			return false;
		}
		invalidate();
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Drawn cells get the bitmap over a square of side 2/3 cell. All other cells get a dot of
		// radius one twelfth of a cell.
		float radius = cellSize() / 3;
		for (int cell = 0; cell < size * size; cell++) {
			if (!inStealthMode && cells.contains(cell) && selectedBitmap != null)
				canvas.drawBitmap(selectedBitmap, null, new RectF(centerX(cell) - radius, centerY(cell) - radius,
						centerX(cell) + radius, centerY(cell) + radius), null);
			else
				canvas.drawCircle(centerX(cell), centerY(cell), radius / 4, dotPaint);
		}
		if (inStealthMode || cells.isEmpty())
			return;
		Path path = new Path();
		// The path starts at the first cell's centre, so the loop's first lineTo to that same
		// point adds nothing visible.
		path.moveTo(centerX(cells.get(0)), centerY(cells.get(0)));
		for (int cell : cells)
			path.lineTo(centerX(cell), centerY(cell));
		// Only while the finger is down does the path end at the finger instead of at the last
		// cell.
		if (drawing)
			path.lineTo(fingerX, fingerY);
		canvas.drawPath(path, pathPaint);
	}
}
