/*
 * Runs level 1 past its time: the pay dialog's continue works only once
 * Analytics.continuePurchased is set, resetting the clock to about 60 s and clearing the crashes;
 * declining leads to the game-over dialog, whose buttons restart the level or return to the menu.
 */
package net.elnevo.car.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.util.ReflectionHelpers.getField;

import com.badlogic.gdx.scenes.scene2d.Actor;

import java.util.List;

import net.elnevo.andorid.billing.Analytics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OverTimeTest {

	private static String text(Object dialog, String label) {
		// Reads a label's private text field through reflection.
		return getField(getField(dialog, label), "text");
	}

	@Test
	public void overTimeOffersAContinueAndElseEndsTheRun() throws Exception {
		Player player = new Player();
		PlayScreen play = player.playFirstLevel();
		player.holdPedal(play);
		player.device.release(0, 0);
		player.driveInto(play, Player.traffic(play).body);
		// The list is fetched once, so the later size check sees only what the screen does to this
		// same list object.
		List<?> crashes = getField(play, "scoredCars");
		assertEquals(1, crashes.size());

		// 100 s is more than level 1's 87.5-second limit; one frame lets the screen act on it.
		play.secondsElapsed = 100;
		player.device.frames(1);
		// 5 is the state in which the pay dialog is shown.
		assertEquals(5, play.state);
		player.tap(play.payDialog, "confirmButton");
		// The billing stand-in answers unpaid.
		player.device.pauseAndResume();
		assertEquals(5, play.state);
		Analytics.continuePurchased = true;
		player.device.pauseAndResume();
		assertEquals(1, play.state);
		// A range leaves room for time counted after the reset.
		assertTrue(play.secondsElapsed >= 60 && play.secondsElapsed <= 61);
		assertEquals(0, crashes.size());
		player.device.frames(40);
		// After 40 frames the pay dialog has slid past the 320-wide view.
		assertTrue(((Actor) getField(play.payDialog, "frame")).getX() >= 320);

		play.secondsElapsed = 100;
		player.device.frames(1);
		// tap(dialog, button) first runs 100 frames, so the pay dialog has come to rest before
		// Cancel is tapped.
		player.tap(play.payDialog, "cancelButton");
		player.device.frames(100);
		// Declining leads to state 4 and the game-over dialog.
		assertEquals(4, play.state);
		assertEquals("Level 1 failed", text(play.gameOverDialog, "levelLabel"));
		assertEquals("Time is up", text(play.gameOverDialog, "scoreLabel"));
		// The crash scored earlier was cleared by the paid continue, so none is shown.
		assertEquals("Crashes: 0", text(play.gameOverDialog, "crashLabel"));
		assertEquals(0, ((Actor) getField(play.gameOverDialog, "frame")).getX(), 0.5f);
		assertTrue(Player.inside(play.gameOverDialog, "frame", "levelLabel", "crashLabel",
				"mainMenuButton", "continueButton"));
		player.tap(play.gameOverDialog, "continueButton");
		PlayScreen again = (PlayScreen) player.screen();
		assertNotSame(play, again);

		player.holdPedal(again);
		player.device.release(0, 0);
		// The new run is pushed past its time the same way, this time ending through the main menu
		// button.
		again.secondsElapsed = 100;
		player.device.frames(1);
		player.tap(again.payDialog, "cancelButton");
		player.tap(again.gameOverDialog, "mainMenuButton");
		assertTrue(player.screen() instanceof MainMenuScreen);
	}
}
