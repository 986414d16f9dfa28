/*
 * Plays level 1: without the pedal nothing moves, the pedal drives the player and traffic up the
 * road, tilt steers, a coin adds one and leaves the world, a crash adds to scoredCars with a -10
 * popup, and the again area restarts the level with coinCount reset.
 */
package net.elnevo.car.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.util.ReflectionHelpers.getField;

import android.view.KeyEvent;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

import java.util.List;

import net.elnevo.car.entity.Car;
import net.elnevo.car.entity.Obstacle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlayTest {

	@Test
	public void thePedalDrivesTiltSteersCoinsCountAndCrashesCost() throws Exception {
		Player player = new Player();
		PlayScreen play = player.playFirstLevel();
		Car car = play.playerCar;
		Car other = Player.traffic(play);
		// cpy keeps the start fixed, since a Box2D body hands back the same Vector2 from each
		// getPosition call.
		Vector2 start = car.body.getPosition().cpy();
		float otherY = other.body.getPosition().y;
		player.device.frames(30);
		// 30 frames without the pedal leave the car where it was.
		assertEquals(start.y, car.body.getPosition().y, 0.01f);
		player.holdPedal(play);
		player.device.frames(30);
		assertTrue(car.body.getPosition().y > start.y + 1);
		assertTrue(PlayScreen.distance > 0);
		assertTrue(other.body.getPosition().y > otherY + 1);
		// A positive tilt moves the car toward smaller x, a negative one toward larger.
		player.device.tilt(3f);
		player.device.frames(30);
		assertTrue(car.body.getPosition().x < start.x - 1);
		player.device.tilt(-3f);
		// 60 frames to the right, twice the 30 to the left, so the car ends right of where it
		// started.
		player.device.frames(60);
		assertTrue(car.body.getPosition().x > start.x);
		player.device.tilt(0f);
		// Tilt back to zero and the pedal released before the car is placed by hand.
		player.device.release(0, 0);

		// The car is driven into a coin, then into a car.
		int coins = PlayScreen.coinCount;
		List<?> crashes = getField(play, "scoredCars");
		int crashed = crashes.size();
		Obstacle coin = Player.all(play, Obstacle.class).first();
		player.driveInto(play, coin.body);
		assertEquals(coins + 1, PlayScreen.coinCount);
		// contains with true compares by identity, so this checks that the very coin body left the
		// world.
		assertFalse(Player.all(play, Obstacle.class).contains(coin, true));

		player.driveInto(play, Player.traffic(play).body);
		assertEquals(crashed + 1, crashes.size());
		Array<?> popups = getField(play, "scorePopups");
		// peek gives the newest popup, the one the crash added.
		assertEquals("-10", getField(popups.peek(), "text"));

		player.tapAt(play.againBounds.x + play.againBounds.width / 2,
				play.againBounds.y + play.againBounds.height / 2);
		PlayScreen again = (PlayScreen) player.screen();
		assertNotSame(play, again);
		// coinCount is static, and the new run starts it again at 0.
		assertEquals(0, PlayScreen.coinCount);
		player.device.key(KeyEvent.KEYCODE_BACK);
		assertTrue(player.screen() instanceof MainMenuScreen);
	}
}
