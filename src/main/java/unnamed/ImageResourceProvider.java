/*
 * Maps an int position to an int drawable id; the implementer decides the mapping.
 */
package unnamed;

/**
 * Gives the drawable resource id shown for a position.
 */
public interface ImageResourceProvider {
	int getImageResource(int position);
}
