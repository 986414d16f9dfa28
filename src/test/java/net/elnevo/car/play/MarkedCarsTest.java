package net.elnevo.car.play;

import static org.junit.Assert.assertTrue;

import net.elnevo.car.asset.SaveData;
import net.elnevo.car.entity.Car;
import net.elnevo.car.entity.Hit;
import net.elnevo.car.entity.MovementMode;
import net.elnevo.car.level.LevelBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MarkedCarsTest {

	@Test
	public void markedCarsChangeLanes() throws Exception {
		Player player = new Player();
		PlayScreen.progress = SaveData.levels[10];
		PlayScreen.settings = LevelBuilder.getLevelConfig(10);
		PlayScreen play = new PlayScreen(player.game, "Play Screen");
		player.game.setScreen(play);
		Car marked = null;
		for (Car car : Player.all(play, Car.class)) {
			if (car.isDestroyed() && ((Hit) car.pending.get(0)).getEntity() == MovementMode.ONE_LANE_MOVEMENT) {
				marked = car;
				break;
			}
		}
		float x = marked.body.getPosition().x;
		Player.moveTo(play.playerCar, x, marked.body.getPosition().y - 6);
		player.device.frames(30);
		assertTrue(Math.abs(marked.body.getPosition().x - x) > 0.3f);
	}
}
