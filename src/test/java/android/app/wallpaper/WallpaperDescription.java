package android.app.wallpaper;

/**
 * Test-side placeholder for the API 36 class that Robolectric 4.18.1's ShadowWallpaperManager names
 * in its method signatures. The SDK 35 android-all jar lacks it, so without it WallpaperManager
 * fails to load under Robolectric. The shadow only passes it around; nothing here uses it.
 */
public final class WallpaperDescription {
}
