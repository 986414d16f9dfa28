/*
 * Holds a texture with the size and position to draw it at; all five values are set by a
 * constructor and only read afterwards, through final getters.
 */
package net.elnevo.car.entity;

import com.badlogic.gdx.graphics.Texture;

/**
 * A textured rectangle beside the road, drawn at its own position.
 */
public class BaseProp {
	private Texture texture;
	private float width;
	private float height;
	private float x;
	private float y;

	public BaseProp(Texture texture, float width, float height) {
		// The short constructor places the prop at the origin, (0, 0).
		this(texture, width, height, 0, 0);
	}

	public BaseProp(Texture texture, float width, float height, float x, float y) {
		this.texture = texture;
		this.width = width;
		this.height = height;
		this.x = x;
		this.y = y;
	}

	public final Texture getTexture() {
		return texture;
	}

	public final float getX() {
		return x;
	}

	public final float getY() {
		return y;
	}

	public final float getWidth() {
		return width;
	}

	public final float getHeight() {
		return height;
	}
}
