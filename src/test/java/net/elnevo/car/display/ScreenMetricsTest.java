/*
 * Boots devices of several sizes one after another and checks the static view metrics and road
 * texture each leaves behind, so every new device must overwrite what the previous one set, in
 * either direction.
 */
package net.elnevo.car.display;

import static org.junit.Assert.assertEquals;

import device.Device;

import net.elnevo.car.asset.Assets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScreenMetricsTest {

	/**
	 * The cell stays 16 by 24 in both views; only the view, grid and road texture width double,
	 * and high density holds exactly when the grid is above 20.
	 */
	private static void assertView(int width, int height, int grid, int roadWidth) {
		assertEquals(width, ScreenMetrics.viewWidth, 0);
		assertEquals(height, ScreenMetrics.viewHeight, 0);
		assertEquals(grid, ScreenMetrics.gridSize);
		assertEquals(16, ScreenMetrics.cellWidth, 0);
		assertEquals(24, ScreenMetrics.cellHeight, 0);
		assertEquals(grid > 20, ScreenMetrics.isHighDensity());
		assertEquals(roadWidth, Assets.roadTexture.getWidth());
	}

	@Test
	public void smallScreensGetTheSmallViewAndLargeOnesTheDoubleView() throws Exception {
		// Each device runs 240 frames so the game is fully started before the metrics are read.
		new Device(480, 800).frames(240);
		assertView(320, 480, 20, 128);
		new Device(640, 960).frames(240);
		assertView(640, 960, 40, 256);
		// A later, smaller window goes back to the small view.
		new Device(480, 800).frames(240);
		assertView(320, 480, 20, 128);
		// A landscape screen is measured as if held upright: 720x1280 gets the double view.
		new Device(1280, 720).frames(240);
		assertView(640, 960, 40, 256);
	}
}
