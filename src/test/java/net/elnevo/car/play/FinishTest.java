/*
 * Plays level 1 to its end twice, with 17 coins and then 26, checking score, medal, the saved
 * level lines, level 2's unlock and the stars the level select screen shows afterwards. finish is
 * shared with LevelsTest.
 */
package net.elnevo.car.play;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.util.ReflectionHelpers.getField;

import android.content.Context;
import android.content.SharedPreferences;

import net.elnevo.car.asset.Localization;
import net.elnevo.car.asset.SaveData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FinishTest {

	/** Starts the run, picks up the given coins and drives it to the level's end. */
	static void finish(Player player, PlayScreen play, int coins) {
		// Pressing the pedal starts the run; the finger is then lifted at (0, 0) so no touch stays
		// down.
		player.holdPedal(play);
		player.device.release(0, 0);
		// coinCount is static, so setting it counts as coins picked up on the way.
		PlayScreen.coinCount = coins;
		// Only y changes, to the level's distance; two frames give the screen time to act on the
		// new position.
		Player.moveTo(play.playerCar, play.playerCar.body.getPosition().x, PlayScreen.settings.distance);
		player.device.frames(2);
	}

	@Test
	public void finishingScoresTheRunAndUnlocksTheNextLevelAtTwoStars() throws Exception {
		Player player = new Player();
		SharedPreferences saved = player.device.activity.getSharedPreferences("supercar", Context.MODE_PRIVATE);
		PlayScreen play = player.playFirstLevel();
		// Level 1 holds 27 coins of 20 points: 17 earn no star.
		assertEquals(27, PlayScreen.settings.coinTotal);
		finish(player, play, 17);
		// 3 is the state a run reaches on crossing its distance, as LevelsTest also expects.
		assertEquals(3, play.state);
		assertEquals(0, PlayScreen.medal);
		// Whole seconds left, truncated by the int cast, are worth 100 points each, and each coin
		// 20.
		int timeLeft = (int) (PlayScreen.settings.timeLimit - PlayScreen.elapsedTime);
		assertEquals(timeLeft * 100 + 17 * 20, PlayScreen.score);
		assertEquals("1 true true 0 " + PlayScreen.score + " " + BaseScreen.formatTime(PlayScreen.elapsedTime)
				+ " 17 0", saved.getString("level1", ""));
		// With no medal, level 2 is saved still locked.
		assertTrue(saved.getString("level2", "").startsWith("2 false "));

		// Lets the result panel slide in before its layout is checked.
		player.device.frames(100);
		assertTrue(Player.inside(play.resultPanel, "panel", "levelLabel", "crashLabel", "menuButton",
				"continueButton"));
		player.tap(play.resultPanel, "continueButton");
		PlayScreen again = (PlayScreen) player.screen();
		assertNotSame(play, again);
		// 26 of the 27 coins earn the medal of 3.
		finish(player, again, 26);
		assertEquals(3, PlayScreen.medal);
		// The score label shows the score with this frame's medal bonuses.
		assertEquals(Localization.getInstance().getString("score") + getField(again.resultPanel, "score"),
				getField(getField(again.resultPanel, "scoreLabel"), "text"));
		assertTrue(saved.getString("level1", "").startsWith("1 true true 3 "));
		// SaveData.levels is indexed by level number, so index 2 is level 2.
		assertTrue(SaveData.levels[2].unlocked);
		assertTrue(saved.getString("level2", "").startsWith("2 true "));

		player.tap(again.resultPanel, "menuButton");
		// The level select screen shows level 1's three stars.
		player.tap(((MainMenuScreen) player.screen()).startButton);
		LevelSelectScreen select = (LevelSelectScreen) player.screen();
		// Button index 0 is level 1, whose three stars are filled after the medal of 3; level 2's
		// stay empty.
		assertArrayEquals(new boolean[] { true, true, true },
				(boolean[]) getField(select.levelButtons.get(0), "filled"));
		assertArrayEquals(new boolean[] { false, false, false },
				(boolean[]) getField(select.levelButtons.get(1), "filled"));
	}
}
