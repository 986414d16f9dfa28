package net.elnevo.car.entity;

/**
 * Immutable pairing of a movement mode with its value (a speed or a lane index), both set only
 * here.
 */
public final class Hit {
	private MovementMode mode;
	private float value;

	public Hit(MovementMode mode, float value) {
		this.mode = mode;
		this.value = value;
	}

	public final MovementMode getMode() {
		return mode;
	}

	public final float getValue() {
		return value;
	}
}
