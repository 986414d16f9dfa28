/*
 * Drives the back key on the main menu: the pause menu's window slides in to x 0, Cancel slides it
 * out past the 320-pixel view and deactivates it, and only the exit button finishes the activity.
 */
package net.elnevo.car.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.util.ReflectionHelpers.getField;

import android.view.KeyEvent;

import com.badlogic.gdx.scenes.scene2d.Actor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExitTest {

	@Test
	public void backOpensTheExitDialogCancelSlidesItAwayAndExitFinishes() throws Exception {
		Player player = new Player();
		MainMenuScreen menu = (MainMenuScreen) player.screen();
		player.device.key(KeyEvent.KEYCODE_BACK);
		// 100 frames give the sliding window time to come to rest before its position is read.
		player.device.frames(100);
		Actor window = getField(menu.pauseMenu, "window");
		assertTrue(menu.pauseMenu.isActive());
		assertEquals(0, window.getX(), 0.5f);
		assertTrue(Player.inside(menu.pauseMenu, "window", "exitMessageLabel", "cancelButton",
				"confirmButton"));
		player.tap(menu.pauseMenu, "cancelButton");
		// 40 frames are enough for the window to leave the view.
		player.device.frames(40);
		assertFalse(menu.pauseMenu.isActive());
		// 320 is the view width, so at this x the window is wholly outside the view.
		assertTrue(window.getX() >= 320);
		assertFalse(player.device.activity.isFinishing());
		player.tap(menu.exitButton);
		assertTrue(player.device.activity.isFinishing());
	}
}
