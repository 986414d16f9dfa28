/*
 * A ScrollingBackground that passes its texture, size and position through unchanged.
 */
package net.elnevo.car.entity;

import com.badlogic.gdx.graphics.Texture;

public final class RoadBackground extends ScrollingBackground {

	public RoadBackground(Texture texture, float width, float height,
			float x, float y) {
		super(texture, width, height, x, y);
	}

}
