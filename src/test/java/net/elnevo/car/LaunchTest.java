/*
 * Launches the game on a 320x480 device and checks that 240 frames carry it from the splash screen
 * to the main menu, and that level 1's line in the "supercar" preferences then holds its starting
 * values.
 */
package net.elnevo.car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.badlogic.gdx.Game;

import device.Device;

import net.elnevo.car.play.MainMenuScreen;
import net.elnevo.car.play.SplashScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	@Test
	public void splashFadesIntoTheMainMenuAndResetsTheLevels() throws Exception {
		Device device = new Device(320, 480);
		Game game = (Game) device.activity.getApplicationListener();
		assertTrue(game.getScreen() instanceof SplashScreen);
		device.frames(240);
		assertTrue(game.getScreen() instanceof MainMenuScreen);
		// The last field is Integer.MAX_VALUE; FinishTest reads lines of this same layout after a
		// level is finished.
		assertEquals("1 true false 0 0 59:59 0 2147483647", device.activity
				.getSharedPreferences("supercar", Context.MODE_PRIVATE).getString("level1", null));
	}
}
