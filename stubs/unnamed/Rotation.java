package unnamed;

/**
 * Stand-in for SimpleCropView's rotation steps (com.isseiaoki.simplecropview's Rotation, which
 * the code names in package unnamed): the clockwise angle of each step.
 */
public enum Rotation {
	ROTATE_90D(90);

	public final int degrees;

	Rotation(int degrees) {
		this.degrees = degrees;
	}
}
