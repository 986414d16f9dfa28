/*
 * Lane travel direction: Car picks its up or down texture from it.
 */
package net.elnevo.car.entity;

public enum Direction {

	DOWN,
	UP,
}
