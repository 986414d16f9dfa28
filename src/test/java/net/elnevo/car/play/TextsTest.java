/*
 * Starts the game and checks the main menu's button texts and the level select title against their
 * English entries. It then asks Localization for every key in KEYS and requires each one to come
 * back changed.
 */
package net.elnevo.car.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.util.ReflectionHelpers.getField;

import net.elnevo.car.asset.Localization;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TextsTest {

	/**
	 * Keys the screens look up; each must have its own entry, since a missing key would come back
	 * as the key itself.
	 */
	private static final String[] KEYS = { "start", "scores", "exit", "levelSelection", "level",
			"levelSelected", "levelLocked", "prestart", "speedType", "distanceType", "failtimeup",
			"distance", "timeout", "continue", "cancel", "confirm", "exitGameMsg", "openLevel",
			"levelCondition_01", "levelCondition_02", "playPayInfo_1", "playPayInfo_2",
			"playPayInfo_3", "gameover", "time", "coin", "crash", "mainmenu", "completed", "score",
			"scoreLevel", "scoreStar", "scoreScore", "scoreTime", "scoreCoin", "scoreCrash" };

	@Test
	public void theScreensShowTheTextsOfLangXmlAndAMissingKeyAsItself() throws Exception {
		Player player = new Player();
		MainMenuScreen menu = (MainMenuScreen) player.screen();
		// getField reads the button's private text field, so no drawing is needed to see the
		// label.
		assertEquals("Start", getField(menu.startButton, "text"));
		assertEquals("Scores", getField(menu.scoresButton, "text"));
		assertEquals("Exit", getField(menu.exitButton, "text"));
		player.tap(menu.startButton);
		LevelSelectScreen select = (LevelSelectScreen) player.screen();
		assertEquals("Select a level", select.title);
		// The level numbers have no entry: each button shows its key.
		for (int i = 0; i < 18; i++) {
			// Button i shows level i + 1: index 0 reads "1" and index 17 reads "18".
			assertEquals(String.valueOf(i + 1), getField(select.levelButtons.get(i), "text"));
		}
		for (String key : KEYS) {
			assertNotEquals(key, Localization.getInstance().getString(key));
		}
	}
}
