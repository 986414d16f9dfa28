/*
 * Walks the level select flow: back returns to the menu, tapping an unlocked level opens a confirm
 * dialog with its distance and time limit, Cancel slides the dialog away, and Continue starts
 * level 1.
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
public class LevelSelectTest {

	@Test
	public void anUnlockedLevelIsConfirmedBeforeItStarts() throws Exception {
		Player player = new Player();
		player.tap(((MainMenuScreen) player.screen()).startButton);
		player.device.key(KeyEvent.KEYCODE_BACK);
		// Back on the level select screen returns straight to the main menu.
		assertTrue(player.screen() instanceof MainMenuScreen);

		player.tap(((MainMenuScreen) player.screen()).startButton);
		LevelSelectScreen select = (LevelSelectScreen) player.screen();
		player.tap((Actor) select.levelButtons.get(0));
		// The dialog slides in over 100 frames before its position and labels are read.
		player.device.frames(100);
		assertTrue(select.isConfirming);
		assertEquals("Level 1 selected", select.title);
		assertEquals("Level 1", getField(getField(select.dialog, "levelLabel"), "text"));
		assertEquals("Distance: 1250 m", getField(getField(select.dialog, "distanceLabel"), "text"));
		// Level 1's limit is 87.5 s, which formatTime truncates to 01:27.
		assertEquals("Time limit: 01:27", getField(getField(select.dialog, "timeLabel"), "text"));
		Actor frame = getField(select.dialog, "frame");
		assertEquals(0, frame.getX(), 0.5f);
		assertTrue(Player.inside(select.dialog, "frame", "levelLabel", "timeLabel", "cancelButton",
				"continueButton"));

		player.tap(select.dialog, "cancelButton");
		player.device.frames(40);
		assertFalse(select.isConfirming);
		// At x 320 or beyond the frame has left the 320-wide view.
		assertTrue(frame.getX() >= 320);

		player.tap((Actor) select.levelButtons.get(0));
		// tap(dialog, button) runs 100 frames first, giving the reopened dialog time to slide back
		// in.
		player.tap(select.dialog, "continueButton");
		assertTrue(player.screen() instanceof PlayScreen);
		// progress is static, so it tells which level the new screen plays.
		assertEquals(1, PlayScreen.progress.levelNumber);
	}
}
