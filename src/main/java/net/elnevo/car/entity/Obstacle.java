package net.elnevo.car.entity;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import net.elnevo.car.display.ScreenMetrics;

/**
 * A 1x1 kinematic box that cars pass through. Car.shouldCollide refuses its contacts and sets hit
 * when the player car touches it.
 */
public final class Obstacle {

	public float width = 1f;
	public float height = 1f;
	// Initially, the obstacle has not been hit.
	public boolean hit;
	public Body body;
	private Sprite sprite;

	private Lane lane;

	public Obstacle(World world, final Vector2 position, Texture texture, Lane lane) {
		// TODO: Encapsulate.
		this.lane = lane;
		BodyDef bodyDef = new BodyDef();
		// Kinematic, so gravity and collisions never move it; only a velocity that is set on it
		// does.
		bodyDef.type = BodyType.KinematicBody;
		bodyDef.position.set(position);
		bodyDef.angle = 0;
		// TODO: Should allow rotation sometimes.
		bodyDef.fixedRotation = true;
		this.body = world.createBody(bodyDef);
		// The obstacle is stored in the user data of its body, so the contact
		// filter can find it.
		this.body.setUserData(this);
		FixtureDef fDef = new FixtureDef();
		PolygonShape shape = new PolygonShape();
		shape.setAsBox(this.width / 2, this.height / 2);
		fDef.shape = shape;
		this.body.createFixture(fDef);
		shape.dispose();
		this.sprite = new Sprite(texture);
		// The sprite covers one grid cell, matching the 1x1 body.
		this.sprite.setSize(ScreenMetrics.gridSize * 1f, ScreenMetrics.gridSize * 1f);
		this.sprite.setOrigin(this.sprite.getWidth() / 2, this.sprite.getHeight() / 2);
	}

	public final Sprite getSprite() {
		return this.sprite;
	}
}
