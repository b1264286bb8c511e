package android.app.wallpaper;

/**
 * Robolectric 4.18.1's ShadowWallpaperManager names this API 36 class in a method, and android-all 35
 * lacks it; this empty class lets the shadow load on SDK 35.
 */
public final class WallpaperDescription {
}
