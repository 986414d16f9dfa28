/*
 * Builds a fixed Box2D box body, 50000 units tall, with no friction and some bounce. Its body has
 * no user data, so Car.beginContact returns early for contacts with it.
 */
package net.elnevo.car.entity;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;

public final class Barrier {

	public Body body;
	public float width;
	public float height;

	public Barrier(World world, float width, Vector2 position) {
		this.width = width;
		// Half of this, 25000, becomes the half-height passed to setAsBox.
		this.height = 50000f;
		BodyDef bd = new BodyDef();
		bd.position.set(position);
		bd.angle = 0;
		bd.fixedRotation = true;
		this.body = world.createBody(bd);
		FixtureDef fd = new FixtureDef();
		PolygonShape shape = new PolygonShape();
		shape.setAsBox(this.width / 2, this.height / 2);
		fd.shape = shape;
		fd.friction = 0;
		fd.restitution = 0.4f;
		this.body.createFixture(fd);
		// The fixture keeps its own copy of the shape, so the shape can be disposed once
		// createFixture returns.
		shape.dispose();
	}
}
