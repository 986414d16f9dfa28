/*
 * Holds two textures fixed at construction and returns each through its own getter.
 */
package net.elnevo.car.entity;

import com.badlogic.gdx.graphics.Texture;

public final class TexturePair {
	private Texture first;
	private Texture second;

	public TexturePair(Texture first, Texture second) {
		this.first = first;
		this.second = second;
	}

	public final Texture getSecond() {
		return second;
	}

	public final Texture getFirst() {
		return first;
	}
}
