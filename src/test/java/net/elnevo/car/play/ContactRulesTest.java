/*
 * Checks the player car's shouldCollide filter and crash scoring on level 1: coins never collide,
 * only contact with the player marks a coin hit, and hitting one car twice scores a single crash.
 */
package net.elnevo.car.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.util.ReflectionHelpers.getField;

import com.badlogic.gdx.physics.box2d.Fixture;

import java.util.List;

import net.elnevo.car.entity.Car;
import net.elnevo.car.entity.Obstacle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ContactRulesTest {

	private static Fixture fixture(Car car) {
		// Uses the first fixture of the car's body as the car's fixture.
		return car.body.getFixtureList().get(0);
	}

	@Test
	public void coinsNeverCollideAndCountOnlyForThePlayerAndACarCrashesOnce() throws Exception {
		Player player = new Player();
		PlayScreen play = player.playFirstLevel();
		Obstacle coin = Player.all(play, Obstacle.class).first();
		Fixture coinFixture = coin.body.getFixtureList().get(0);
		Car other = Player.traffic(play);
		// Checked in both argument orders, since a contact may name either fixture first.
		assertFalse(play.playerCar.shouldCollide(fixture(other), coinFixture));
		assertFalse(play.playerCar.shouldCollide(coinFixture, fixture(other)));
		// Traffic touching a coin leaves it unmarked; the player's contact below marks it while
		// still returning false, so the coin never blocks the car.
		assertFalse(coin.hit);
		assertFalse(play.playerCar.shouldCollide(coinFixture, fixture(play.playerCar)));
		assertTrue(coin.hit);
		// Two cars do collide.
		assertTrue(play.playerCar.shouldCollide(fixture(play.playerCar), fixture(other)));

		// Driving into the same car twice counts one crash.
		for (int i = 0; i < 2; i++) {
			player.driveInto(play, other.body);
		}
		assertTrue(other.isHitByPlayer());
		// scoredCars is private, so it is read through reflection.
		assertEquals(1, ((List<?>) getField(play, "scoredCars")).size());
	}
}
