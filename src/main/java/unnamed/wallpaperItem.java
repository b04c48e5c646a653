/*
 * Holds only a file name. Both adapters put "imagebackground/" in front of it to reach the asset.
 */
package unnamed;

/**
 * One bundled background: the name of its file in the assets' imagebackground folder.
 */
public final class wallpaperItem {
	public String fileName;
}
