/*
 * Checks scripted traffic: on level 10 a car whose first pending Hit is a one-lane move shifts
 * sideways once the player comes near, and level 15 marks more than 40 cars.
 */
package net.elnevo.car.play;

import static org.junit.Assert.assertTrue;

import net.elnevo.car.entity.Car;
import net.elnevo.car.entity.Hit;
import net.elnevo.car.entity.MovementMode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MarkedCarsTest {

	@Test
	public void markedCarsChangeLanes() throws Exception {
		Player player = new Player();
		PlayScreen play = player.playLevel(10);
		Car marked = null;
		for (Car car : Player.all(play, Car.class)) {
			// A car counts when it is scripted and its first pending entry is a Hit with
			// ONE_LANE_MOVEMENT.
			if (car.isScripted() && ((Hit) car.pending.get(0)).getMode() == MovementMode.ONE_LANE_MOVEMENT) {
				marked = car;
				break;
			}
		}
		float x = marked.body.getPosition().x;
		// Six units behind the marked car, in its own x, puts the player close for the 30 frames
		// that follow.
		Player.moveTo(play.playerCar, x, marked.body.getPosition().y - 6);
		player.device.frames(30);
		// A shift of more than 0.3 in x counts as the lane change.
		assertTrue(Math.abs(marked.body.getPosition().x - x) > 0.3f);
	}

	@Test
	public void level15MarksTheFirstCarOfEveryCoinRow() throws Exception {
		PlayScreen play = new Player().playLevel(15);
		int marked = 0;
		for (Car car : Player.all(play, Car.class)) {
			if (car.isScripted()) {
				marked++;
			}
		}
		// Up to row 45, the bRows and scoreRows cars make 32 marks; each of the 18 coinRows rows
		// marks one more, whatever its draw.
		assertTrue(String.valueOf(marked), marked > 40);
	}
}
