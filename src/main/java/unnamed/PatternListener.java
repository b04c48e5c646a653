/*
 * PatternView calls onStart on each press, onCellAdded once per new cell, and then onDetected or
 * onCleared.
 */
package unnamed;

/**
 * Events of a PatternView: a drag starts, a cell joins the pattern, the finger lifts over a drawn
 * pattern, or the drawing is thrown away.
 */
public interface PatternListener {
	public void onStart();

	public void onCellAdded();

	public void onDetected();

	public void onCleared();
}
