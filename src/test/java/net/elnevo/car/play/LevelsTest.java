/*
 * Plays all 18 levels one after another in one game session, checking that each builds more than
 * 20 cars, one Obstacle body per counted coin, and reaches state 3 when driven to its distance.
 */
package net.elnevo.car.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import net.elnevo.car.entity.Car;
import net.elnevo.car.entity.Obstacle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LevelsTest {

	@Test
	public void everyLevelBuildsItsTrafficAndCoinsAndCanBeDrivenToItsEnd() throws Exception {
		Player player = new Player();
		for (int level = 1; level <= 18; level++) {
			// playLevel skips the menus, so each level starts directly on a fresh PlayScreen.
			PlayScreen play = player.playLevel(level);
			assertTrue("level " + level, Player.all(play, Car.class).size > 20);
			// Every Obstacle body in the world counts toward coinTotal.
			assertEquals("level " + level, PlayScreen.settings.coinTotal, Player.all(play, Obstacle.class).size);
			// Up the road in steps shorter than the 24 units in which traffic is driven, so that
			// each marked car's lane move runs.
			player.holdPedal(play);
			player.device.release(0, 0);
			for (float y = play.playerCar.body.getPosition().y; y < PlayScreen.settings.distance; y += 10) {
				Player.moveTo(play.playerCar, play.playerCar.body.getPosition().x, y);
				player.device.frames(1);
			}
			// No coins are needed here; only reaching the end of the road matters.
			FinishTest.finish(player, play, 0);
			assertEquals("level " + level, 3, play.state);
		}
	}
}
