/*
 * Touch phase passed to dialog handlers: DOWN tests the buttons, UP clears highlights.
 */
package net.elnevo.car.dialog;

public enum TouchAction {
	DOWN, UP
}
