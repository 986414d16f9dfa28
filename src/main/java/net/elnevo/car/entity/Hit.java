package net.elnevo.car.entity;

/**
 * Immutable pairing of an entity with a distance, both set only here.
 */
public final class Hit {
	private MovementMode entity;
	private float distance;

	public Hit(MovementMode entity, float distance) {
		this.entity = entity;
		this.distance = distance;
	}

	public final MovementMode getEntity() {
		return entity;
	}

	public final float getDistance() {
		return distance;
	}
}
