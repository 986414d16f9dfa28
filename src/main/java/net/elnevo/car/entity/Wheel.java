/*
 * Creates a Box2D body for one wheel, places it at a point given in the car body's local
 * coordinates with the car's angle, and joins it to the car. A revolute joint lets the wheel turn
 * about its centre. Otherwise a prismatic joint with zero travel keeps it fixed to the car.
 */
package net.elnevo.car.entity;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.physics.box2d.joints.PrismaticJointDef;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;

public final class Wheel {
	public Car car;
	private float width;
	private float height;
	public boolean revolute;
	public boolean steering;
	public Body body;

	public Wheel(World world, Car car, float x, float y, float width,
			float height, boolean revolute, boolean steering) {
		this.car = car;
		this.width = width;
		this.height = height;
		this.revolute = revolute;
		this.steering = steering;

		BodyDef wheelDef = new BodyDef();
		wheelDef.type = BodyType.DynamicBody;
		// getWorldPoint converts the local offset into world coordinates, so the wheel matches the
		// car's current position and rotation.
		wheelDef.position.set(car.body.getWorldPoint(new Vector2(x, y)));
		wheelDef.angle = car.body.getAngle();

		body = world.createBody(wheelDef);

		FixtureDef fixtureDef = new FixtureDef();
		fixtureDef.density = 1;
		fixtureDef.friction = 0.4f;
		// As a sensor, the wheel reports contacts but gets no collision response.
		fixtureDef.isSensor = true;

		PolygonShape shape = new PolygonShape();
		shape.setAsBox(this.width / 2, this.height / 2);

		fixtureDef.shape = shape;

		body.createFixture(fixtureDef);

		// Box2D copies the shape into the fixture, so it can be freed here.
		shape.dispose();

		if (this.revolute) {
			RevoluteJointDef jointDef = new RevoluteJointDef();
			jointDef.initialize(this.car.body, body, body.getWorldCenter());
			jointDef.enableMotor = false;
			world.createJoint(jointDef);
		} else {
			PrismaticJointDef jointDef = new PrismaticJointDef();
			jointDef.initialize(this.car.body, body, body.getWorldCenter(),
					new Vector2(1, 0));
			jointDef.enableLimit = true;
			jointDef.upperTranslation = 0;
			jointDef.lowerTranslation = 0;
			world.createJoint(jointDef);
		}
	}

}
