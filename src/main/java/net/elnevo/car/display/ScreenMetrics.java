package net.elnevo.car.display;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;

/**
 * Global layout values. update() must run before the dialogs read gridSize or viewWidth, because
 * both start at 0.
 */
public final class ScreenMetrics {
	private static boolean enabled;

	public static int gridSize = 0;
	public static float screenHeight = 0;
	public static float screenWidth = 0;

	public static float viewWidth = 0;
	public static float viewHeight = 0;

	public static float cellWidth = 0;
	public static float cellHeight = 0;

	public static float smallWidth = 320;
	public static float smallHeight = 480;
	public static float largeWidth = 640;
	public static float largeHeight = 960;
	public static float cameraOffset = 7;

	public static float scale = 1;

	public static boolean isEnabled() {
		return enabled;
	}

	public static boolean isHighDensity() {
		return scale > 1;
	}

	/**
	 * The 640x960 view is picked only when width >= 640 and height >= 960, which raises gridSize
	 * from 20 to 40. Otherwise the view is 320x480.
	 */
	public static void update() {
		screenWidth = 0;
		screenHeight = 0;
		viewWidth = 0;
		viewHeight = 0;
		gridSize = 20;
		scale = 1;
		screenWidth = Gdx.graphics.getWidth();
		screenHeight = Gdx.graphics.getHeight();

		Vector2 resolution = null;

		// Either orientation is measured as portrait: the shorter side is the width.
		float width = screenWidth;
		float height = screenHeight;

		if (screenHeight < screenWidth) {
			width = screenHeight;
			height = screenWidth;
		}

		if (width >= largeWidth && height >= largeHeight) {
			scale = 2;
			resolution = new Vector2(largeWidth, largeHeight);
		} else {
			resolution = new Vector2(smallWidth, smallHeight);
		}

		viewWidth = resolution.x;
		viewHeight = resolution.y;

		// The compound assignment narrows back to int, so 20 * 2 gives 40.
		gridSize *= scale;

		// These give the same counts at both sizes: 320/20 and 640/40 are 16, and 480/20 and
		// 960/40 are 24.
		cellWidth = viewWidth / gridSize;
		cellHeight = viewHeight / gridSize;

	}
}
