/*
 * Boots the game to the main menu, taps Start and checks that the level select screen is shown.
 */
package net.elnevo.car.play;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuStartTest {

	@Test
	public void startOpensTheLevelSelectScreen() throws Exception {
		Player player = new Player();
		player.tap(((MainMenuScreen) player.screen()).startButton);
		assertTrue(player.screen() instanceof LevelSelectScreen);
	}
}
