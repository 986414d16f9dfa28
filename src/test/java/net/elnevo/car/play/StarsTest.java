/*
 * Finishes level 1 again and again with chosen coins and crashes, and checks the stars given and
 * what SaveData keeps: 18 gives 1 star, 17 gives none, 22 gives 2 and unlocks level 2, 27 gives 3,
 * and 27 less 4 crashes, 23, gives 2.
 */
package net.elnevo.car.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.util.ReflectionHelpers.getField;

import java.util.List;

import net.elnevo.car.asset.SaveData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StarsTest {

	/** Finishes a new run of level 1 with the given coins and crashes; returns its stars. */
	private static int finish(Player player, int coins, int crashes) {
		PlayScreen play = new PlayScreen(player.game, "Play Screen");
		player.game.setScreen(play);
		// Each object put in the private scoredCars list counts as one crash.
		List<Object> scored = getField(play, "scoredCars");
		for (int i = 0; i < crashes; i++) {
			scored.add(new Object());
		}
		FinishTest.finish(player, play, coins);
		return PlayScreen.medal;
	}

	@Test
	public void starsFollowTheLevelsCoinsLessCrashesAndTheBestRecordIsKept() throws Exception {
		Player player = new Player();
		player.playFirstLevel();
		assertEquals(1, finish(player, 18, 0));
		assertFalse(SaveData.levels[2].unlocked);
		assertEquals(0, finish(player, 17, 0));
		assertEquals(1, SaveData.levels[1].stars);
		assertEquals(2, finish(player, 22, 0));
		assertTrue(SaveData.levels[2].unlocked);
		assertEquals(3, finish(player, 27, 0));
		assertEquals(2, finish(player, 27, 4));
		// The worse runs left the stored stars, coins and crashes of the 27-coin, no-crash run in
		// place.
		assertEquals(3, SaveData.levels[1].stars);
		assertEquals(27, SaveData.levels[1].coins);
		assertEquals(0, SaveData.levels[1].crashes);
	}
}
