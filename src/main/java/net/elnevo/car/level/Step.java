package net.elnevo.car.level;

/**
 * Pairs an index with a ratio; both fields are public and mutable.
 */
public final class Step {
	public int index;
	public float ratio;

	public Step(int index, float ratio) {
		this.index = index;
		this.ratio = ratio;
	}
}
