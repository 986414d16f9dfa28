package net.elnevo.car.entity;

import com.badlogic.gdx.graphics.Texture;

/**
 * Prop represents a decorative object on the side of the road, such as a
 * tree.
 *
 */
public final class Prop extends BaseProp {

	/**
	 * No position is passed here; Scenery reads these only for texture and size.
	 */
	public Prop(Texture texture, float width, float height) {
		super(texture, width, height);
	}

}
