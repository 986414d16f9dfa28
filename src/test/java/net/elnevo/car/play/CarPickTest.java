/*
 * Boots the game so that Assets is loaded, then checks that pickRandomCars returns distinct second
 * textures of the car pairs, never more than there are pairs.
 */
package net.elnevo.car.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.Texture;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import net.elnevo.car.asset.Assets;
import net.elnevo.car.entity.TexturePair;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CarPickTest {

	@Test
	public void randomCarsAreDistinctDownTexturesAndCappedByThePairs() throws Exception {
		// Creating a Player launches the game, which fills Assets.carPairs.
		new Player();
		List<Texture> downs = new ArrayList<Texture>();
		for (TexturePair pair : Assets.carPairs) {
			// Only each pair's second texture may appear among the picks.
			downs.add(pair.getSecond());
		}
		List<?> picked = Assets.pickRandomCars(8);
		assertEquals(8, picked.size());
		// A HashSet of the same size shows that no texture was picked twice.
		assertEquals(8, new HashSet<Object>(picked).size());
		assertTrue(downs.containsAll(picked));
		// subList is a view of the old list, so it is copied into its own list before it replaces
		// the static field.
		Assets.carPairs = new ArrayList<TexturePair>(Assets.carPairs.subList(0, 3));
		assertEquals(3, Assets.pickRandomCars(8).size());
	}
}
