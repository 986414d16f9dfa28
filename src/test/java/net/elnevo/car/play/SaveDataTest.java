/*
 * Hands Player.savedEarlier a LevelData for each level index, launches the game with new Player(),
 * then checks that SaveData.levels 1 to 18 hold every field unchanged.
 */
package net.elnevo.car.play;

import static org.junit.Assert.assertEquals;

import net.elnevo.car.asset.LevelData;
import net.elnevo.car.asset.SaveData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SaveDataTest {

	@Test
	public void aLaterLaunchReadsBackEachLevelAsItWasSaved() throws Exception {
		// Each field follows its own pattern of i, so a swapped field or a shift by one level
		// fails: level 6 is unlocked, completed, 2 stars, score 600, time 06:36, 26 coins, 46
		// crashes.
		Player.savedEarlier(i -> new LevelData(i, i % 2 == 0, i % 3 == 0, i % 4, 100 * i,
				"0" + i % 10 + ":3" + i % 10, i + 20, i + 40));
		new Player();
		for (int i = 1; i <= 18; i++) {
			LevelData level = SaveData.levels[i];
			assertEquals(i, level.levelNumber);
			assertEquals(i % 2 == 0, level.unlocked);
			assertEquals(i % 3 == 0, level.completed);
			assertEquals(i % 4, level.stars);
			assertEquals(100 * i, level.score);
			assertEquals("0" + i % 10 + ":3" + i % 10, level.time);
			assertEquals(i + 20, level.coins);
			assertEquals(i + 40, level.crashes);
		}
	}
}
