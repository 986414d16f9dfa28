/*
 * Holds a lane's index, x position and driving direction, set by the constructor and only read
 * afterwards.
 */
package net.elnevo.car.entity;

/**
 * One lane of the road: its index from the left, the x that its cars sit on, and the way they
 * drive.
 */
public final class Lane {
	/**
	 * Counts from 0, as the lanes 0 to 3 of RulesTest show.
	 */
	private int index;
	private float x;
	private Direction direction;

	public Lane(int index, float x, Direction direction) {
		this.index = index;
		this.x = x;
		this.direction = direction;
	}

	public final int getIndex() {
		return index;
	}

	public final float getX() {
		return x;
	}

	/**
	 * A car sits at its lane's x, so the centre is that same x.
	 */
	public final float getCenterX() {
		// Returns the same field as getX, so the two getters always agree.
		return x;
	}

	public final Direction getDirection() {
		return direction;
	}
}
