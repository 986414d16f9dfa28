package net.elnevo.car.entity;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.QueryCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * A custom QueryCallback that keeps track of Body references.
 */
public final class NeighborCollector implements QueryCallback {
	/**
	 * Bodies of non-player cars, each added once.
	 */
	private List bodies;

	public NeighborCollector() {
		bodies = new ArrayList();
	}

	/**
	 * Only bodies whose user data is a Car are collected, so the cast holds. Returns a new list on
	 * each call.
	 */
	public final List getCars() {
		List cars = new ArrayList();
		for (int i = 0, s = bodies.size(); i < s; i++) {
			Body body = (Body) bodies.get(i);
			cars.add((Car) body.getUserData());
		}
		return cars;
	}

	/**
	 * Called for each fixture that lies within the AABB. Collects the bodies
	 * of cars other than the player's car.
	 */
	@Override
	public final boolean reportFixture(Fixture fixture) {
		Object carBody = fixture.getBody().getUserData();

		// A body with several fixtures is reported once per fixture; this check keeps it single.
		if (!bodies.contains(fixture.getBody())) {
			if (carBody != null) {
				if (carBody instanceof Car) {
					if (((Car) carBody).getType() != CarType.PLAYER_CAR) {
						bodies.add(fixture.getBody());
					}
				}
			}
		}

		// True continues the query over every fixture in the box.
		return true;
	}
}
