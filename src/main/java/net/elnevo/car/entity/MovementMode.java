package net.elnevo.car.entity;

/**
 * This enumeration constant identifies how the car behaves during the game.
 */
public enum MovementMode {

	ONE_LANE_MOVEMENT,

	SPEED,
}
