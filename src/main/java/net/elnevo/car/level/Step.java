package net.elnevo.car.level;

/**
 * Pairs a lane index with a y position; both fields are public and mutable.
 */
public final class Step {
	public int lane;
	public float y;

	public Step(int lane, float y) {
		this.lane = lane;
		this.y = y;
	}
}
