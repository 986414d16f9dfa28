/*
 * Car kinds: a Car starts as NORMAL_CAR, and PLAYER_CAR creates its collidedCars list.
 */
package net.elnevo.car.entity;

public enum CarType {

	NORMAL_CAR,
	PLAYER_CAR,
	ENEMY_CAR,
}
