package net.elnevo.car.entity;

import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactFilter;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import net.elnevo.car.asset.Assets;
import net.elnevo.car.asset.SaveData;
import net.elnevo.car.display.ScreenMetrics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A physics car made of one body and four wheel bodies. It is also the contact filter and
 * listener: beginContact records player hits, and shouldCollide refuses every contact with an
 * obstacle.
 */
public final class Car implements ContactFilter, ContactListener {

	// TODO: There are a number of hardcoded constants like the maximum speed.
	// These should most probably be promoted to something else.
	private final float maxSpeed = 2f;
	private CarType type = CarType.NORMAL_CAR;
	public List wheels;
	public Body body;
	public int driveMode;
	public int steerDirection;
	public Vector2 position;
	public List collidedCars;
	public List pending = new ArrayList();
	private boolean scripted;
	/**
	 * If a car has been hit by a player, we will mark it here. We can then later
	 * check whether we should add a particular vehicle to the collidedCars list.
	 */
	private boolean hitByPlayer;
	private float lastTilt = 0;
	private Lane lane;
	private Texture upTexture;
	private Texture downTexture;
	private Sprite sprite;
	private float density;
	private float minAngle;
	private float maxAngle;
	private World world;
	float steerAngle;
	float forceMagnitude;

	float maxSteerAngle;

	/**
	 * km/h.
	 */
	public float targetSpeed;
	float length;
	float width;

	/**
	 * The angle in which the car points to, initially.
	 */
	float initialAngle;

	/**
	 * True if the car engine is silent.
	 */
	boolean engineSilent = true;

	public Car(
			World world,
			float width,
			float length,
			Vector2 position,
			float forceMagnitude,
			float maxSteerAngle,
			float speed,
			Lane lane,
			Texture upTexture,
			Texture downTexture,
			float density) {
		this.world = world;
		this.lane = lane;
		this.upTexture = upTexture;
		this.downTexture = downTexture;
		this.steerDirection = 0;
		this.driveMode = 0;
		this.width = width;
		this.length = length;
		// Cars start turned by pi radians (half a turn), the same angle given to the body below.
		this.initialAngle = 3.141593f;

		this.maxSteerAngle = maxSteerAngle;
		this.targetSpeed = speed;
		this.forceMagnitude = forceMagnitude;
		this.position = position;
		// The car always sits on its lane's x. The caller's position vector is changed as well,
		// since it is kept, not copied.
		this.position.x = this.lane.getX();

		this.steerAngle = 0;
		this.density = density;
		// The allowed angle band is pi plus or minus about 0.0349 rad, roughly 2 degrees each way.
		this.maxAngle = 3.176499f;
		this.minAngle = 3.106686f;
		BodyDef bd = new BodyDef();
		bd.type = BodyType.DynamicBody;
		bd.position.set(position);
		bd.angle = 3.141593f;
		this.body = world.createBody(bd);
		// The initial sprite depends on the direction of the lane.
		Texture texture = this.downTexture;
		if (this.lane.getDirection() == Direction.UP) {
			texture = this.upTexture;
		}
		// With a null texture no sprite is made, and getSprite returns null.
		if (texture != null) {
			this.sprite = new Sprite(texture);
			this.sprite.setSize(this.width * ScreenMetrics.gridSize, this.length * ScreenMetrics.gridSize);
			this.sprite.setOrigin(this.sprite.getWidth() / 2, this.sprite.getHeight() / 2);
		}
		// The user data links the body back to this car for the contact callbacks.
		this.body.setUserData(this);
		FixtureDef fd = new FixtureDef();
		fd.density = this.density;
		fd.friction = 0.6f;
		fd.restitution = 0.3f;
		PolygonShape shape = new PolygonShape();
		shape.setAsBox(this.width / 2, this.length / 2);
		fd.shape = shape;
		this.body.createFixture(fd);
		shape.dispose();
		this.wheels = new ArrayList();
		// Front pair at -0.3 of the length, rear pair at +0.3. Each wheel is a fifth of the car's
		// width and length.
		this.wheels.add(new Wheel(
				world,
				this,
				-0.5f * width,
				-0.3f * length,
				0.2f * width,
				0.2f * length,
				true,
				true));
		this.wheels.add(new Wheel(
				world,
				this,
				0.5f * width,
				-0.3f * length,
				0.2f * width,
				0.2f * length,
				true,
				true));
		this.wheels.add(new Wheel(
				world,
				this,
				-0.5f * width,
				0.3f * length,
				0.2f * width,
				0.2f * length,
				false,
				false));
		this.wheels.add(new Wheel(
				world,
				this,
				0.5f * width,
				0.3f * length,
				0.2f * width,
				0.2f * length,
				false,
				false));
	}

	// TODO: Is this required?
	private void limitSpeed(float targetSpeed) {
		// Keeps the direction and sets the speed to targetSpeed km/h in units per second: 36 km/h
		// gives 10. A zero velocity stays zero.
		Vector2 speed = this.body.getLinearVelocity();
		speed = speed.nor();
		speed.x = (speed.x * targetSpeed * 1000) / 3600;
		speed.y = (speed.y * 1000 * targetSpeed) / 3600;
		this.body.setLinearVelocity(speed);
	}

	// Turns the body back within its angle limits, with the angle difference
	// wrapped into the range of -pi to pi.
	private void applySteeringTorque() {
		float targetAngle = this.body.getAngle();
		if (this.body.getAngle() > this.maxAngle) {
			targetAngle = this.maxAngle;
		} else if (this.body.getAngle() < this.minAngle) {
			targetAngle = this.minAngle;
		}
		// Error between the clamped angle and the angle predicted one 60 Hz step ahead.
		float error = targetAngle - (this.body.getAngle() + this.body.getAngularVelocity() / 60.0f);
		while (error < -3.1415923f) {
			error += 6.2831845f;
		}
		while (error > 3.1415923f) {
			error -= 6.2831845f;
		}
		// Torque meant to cancel the error within one step: error * 60 / (1/60) * inertia, that is
		// error * 3600 * inertia.
		float torque = error * 60 * this.body.getInertia() / 0.01666667f;
		this.body.applyTorque(torque, true);
	}

	private Vector2 localVelocity() {
		// Velocity of the body's origin in the car's own frame, where y runs along its length.
		return this.body.getLocalVector(this.body.getLinearVelocityFromLocalPoint(new Vector2(0.0f, 0.0f)));
	}

	private List getSteeringWheels() {
		List steers = new ArrayList();
		for (Iterator i = this.wheels.iterator(); i.hasNext();) {
			Wheel wheel = (Wheel) i.next();
			// TODO: Remove if statement.
			if (wheel.steering) {
				steers.add(wheel);
			}
		}
		return steers;
	}

	public final CarType getType() {
		return this.type;
	}

	// TODO: Remove constants.
	public final void reduceSpeed(float dT) {
		// Only normal cars in driveMode 0 that a player has hit slow down; every other car is left
		// unchanged.
		if (!this.hitByPlayer) {
			return;
		}
		if (this.type != CarType.NORMAL_CAR) {
			return;
		}
		if (this.driveMode != 0) {
			return;
		}
		float linearVelocity = this.body.getLinearVelocity().y;
		// Vertical speed falls by 3 units/s each second. The x velocity is set to zero below.
		float absDec = 3.f * dT;
		float halfTargetSpeed = this.targetSpeed / 2.0f;
		// Below 1 km/h the car is stopped fully and its spin is cleared.
		if (this.getSpeed() < 1f) {
			limitSpeed(0f);
			this.body.setAngularVelocity(0f);
		} else {
			if (linearVelocity < 0) {
				linearVelocity += absDec;
			} else if (linearVelocity > 0) {
				linearVelocity -= absDec;
			}
			this.body.setLinearVelocity(0f, linearVelocity);
			// Speed is capped at half the target: a 100 km/h target holds the car to 50.
			if (this.getSpeed() > halfTargetSpeed) {
				limitSpeed(halfTargetSpeed);
			}
		}
	}

	public final void setVelocity(float x, float y) {
		// y is given as a positive speed and negated for DOWN lanes.
		if (this.lane.getDirection() == Direction.UP) {
			this.body.setLinearVelocity(x, y);
		} else {
			this.body.setLinearVelocity(x, -y);
		}
	}

	public final void setType(CarType type) {
		// Only player cars get a collidedCars list, and beginContact adds to it.
		this.type = type;
		if (this.type == CarType.PLAYER_CAR) {
			this.collidedCars = new ArrayList();
		}
	}

	public final Direction getDirection() {
		return this.lane.getDirection();
	}

	// TODO: Investigate further what this might be doing...
	public final void update(float deltaTime) {
		// Each wheel keeps only the part of its velocity along its own forward axis, which removes
		// sideways slip.
		for (Iterator i = this.wheels.iterator(); i.hasNext();) {
			Wheel wheel = (Wheel) i.next();
			Body body = wheel.body;
			Vector2 velocity = wheel.body.getLinearVelocity();
			Vector2 sideVelocity = wheel.car.body.getLocalVector(
					wheel.car.body.getLinearVelocityFromLocalPoint(
							wheel.body.getPosition()));
			float sideVel = sideVelocity.y;
			Vector2 normalDirection = new Vector2(0f, 1f);
			// Box2D angles are radians, but Vector2.rotate takes degrees.
			normalDirection = normalDirection.rotate((float) Math.toDegrees(wheel.body.getAngle()));
			float normalVelDot = velocity.dot(normalDirection);
			body.setLinearVelocity(
					new Vector2(
							normalDirection.x * normalVelDot,
							normalDirection.y * normalVelDot));
		}
		float steerStep = 0;
		// On phones the steering rate follows the tilt; elsewhere a fixed rate of 5 is used.
		if ((Gdx.app.getType() == ApplicationType.Android) || (Gdx.app.getType() == ApplicationType.iOS)) {
			float tilt = Gdx.input.getAccelerometerX();
			// The previous tilt only counts when the tilt changed its sign.
			float previousTilt = 0f;
			if (lastTilt < 0f && tilt > 0f) {
				previousTilt = Math.abs(lastTilt);
			} else if (tilt < 0f && lastTilt > 0f) {
				previousTilt = lastTilt;
			}
			// Example: lastTilt -2 and then tilt 3 give (2 + 3) * maxSteerAngle * dt, so reversing
			// the tilt steers faster.
			steerStep = (previousTilt + Math.abs(tilt)) * (this.maxSteerAngle * deltaTime);
			lastTilt = tilt;
		} else {
			steerStep = 5f * deltaTime * this.maxSteerAngle;
		}
		// steerDirection 2 steers positive and 1 negative, both up to maxSteerAngle degrees. Any other
		// value recentres at once. Changing side restarts from 0.
		if (this.steerDirection == 2) {
			float steer = Math.max(this.steerAngle, 0f) + steerStep;
			steer = Math.min(steer, this.maxSteerAngle);
			this.steerAngle = steer;
		} else if (this.steerDirection == 1) {
			float steer = Math.min(this.steerAngle, 0f) - steerStep;
			steer = Math.max(steer, -this.maxSteerAngle);
			this.steerAngle = steer;
		} else {
			this.steerAngle = 0f;
		}
		// Gather revolute wheels.
		// TODO: Why not just have separate lists for these?
		List revoluteWheels = new ArrayList();
		for (Iterator i = this.wheels.iterator(); i.hasNext();) {
			Wheel wheel = (Wheel) i.next();
			if (wheel.revolute) {
				revoluteWheels.add(wheel);
			}
		}
		// Apply steering to revolute wheels.
		for (Iterator i = revoluteWheels.iterator(); i.hasNext();) {
			Wheel wheel = (Wheel) i.next();
			float steer = this.steerAngle;
			// TODO: Check that this is correct.
			wheel.body.setTransform(wheel.body.getPosition(),
					wheel.car.body.getAngle() + (float) Math.toRadians(steer));
		}
		// These forces are for pushing wheels.
		Vector2 force;
		// driveMode 1 pushes along -y until targetSpeed. 2 brakes only while moving along -y. 0
		// coasts with a light drag against the motion and stops below 7 km/h.
		if (this.driveMode == 1 && this.getSpeed() < this.targetSpeed) {
			force = new Vector2(0f, -1f);
		} else if (this.driveMode == 2) {
			if (this.localVelocity().y < 0) {
				force = new Vector2(0f, 1.3f);
			} else {
				force = new Vector2(0f, 0f);
			}
		} else if (this.driveMode == 0) {
			force = new Vector2(0f, 0f);
			if (this.getSpeed() < 7f) {
				this.limitSpeed(0);
			}
			if (this.localVelocity().y < 0) {
				force = new Vector2(0f, 0.35f);
			} else if (this.localVelocity().y > 0) {
				force = new Vector2(0f, -0.35f);
			}
		} else {
			force = new Vector2(0f, 0f);
		}
		force.x = this.forceMagnitude * force.x;
		force.y = this.forceMagnitude * force.y;
		// Apply forces on steering wheels.
		for (Iterator i = this.getSteeringWheels().iterator(); i.hasNext();) {
			Wheel wheel = (Wheel) i.next();
			Vector2 position = wheel.body.getWorldCenter();
			Vector2 worldVector = wheel.body.getWorldVector(new Vector2(force.x, force.y));
			wheel.body.applyForce(worldVector, position, true);
		}
		// Apply steering forces to body.
		this.applySteeringTorque();

		// Engine sound.
		if (this.type == CarType.PLAYER_CAR) {
			if (this.getSpeed() < 7f) {
				Assets.engineRunSound.stop();
				this.engineSilent = true;
			} else if (this.engineSilent == true) {
				this.engineSilent = false;
				if (SaveData.isSoundEnabled()) {
					Assets.engineRunSound.loop(1.0f);
				}
			}
		}
	}

	@Override
	public final void beginContact(Contact contact) {
		Object bodyA = contact.getFixtureA().getBody().getUserData();
		Object bodyB = contact.getFixtureB().getBody().getUserData();
		if (bodyA == null || bodyB == null) {
			return;
		}
		// Only car-to-car contacts are counted.
		if (!(bodyA instanceof Car) || !(bodyB instanceof Car)) {
			return;
		}
		// The player car is put first; contacts without a player car are ignored.
		Car player = (Car) bodyA;
		Car other = (Car) bodyB;
		if (player.type != CarType.PLAYER_CAR) {
			if (other.type == CarType.PLAYER_CAR) {
				Car tmp = player;
				player = other;
				other = tmp;
			} else {
				player = null;
				other = null;
			}
		}
		// Each new contact adds other again, so collidedCars can hold the same car more than once.
		if (player != null) {
			// Remember that the other car has been hit by a player.
			other.hitByPlayer = true;
			// TODO: Is this a good place to remember this?
			player.collidedCars.add(other);
		}
	}

	public final float getLength() {
		return this.length;
	}

	public final Lane getLane() {
		return this.lane;
	}

	/**
	 * km/h from units per second: 10 gives 36.
	 */
	public final float getSpeed() {
		Vector2 speed = this.body.getLinearVelocity();
		return ((3600 * speed.len()) / 1000);
	}

	@Override
	public final void endContact(Contact contact) {
		// libGDX 0.9.9 drops a destroyed body's fixtures before it ends their contacts.
		if (contact.getFixtureA() == null || contact.getFixtureB() == null) {
			return;
		}
		Object bodyA = contact.getFixtureA().getBody().getUserData();
		Object bodyB = contact.getFixtureB().getBody().getUserData();
		if (bodyA == null || bodyB == null) {
			return;
		}
		if (bodyA instanceof Car || !(bodyB instanceof Car)) {
			return;
		}
	}

	@Override
	public final void postSolve(Contact contact, ContactImpulse impulse) {
	}

	@Override
	public final void preSolve(Contact contact, Manifold oldManifold) {
	}

	// TODO: Can this be simplified somehow? This method implements the
	// ContactFilter interface.
	@Override
	public final boolean shouldCollide(Fixture fixtureA, Fixture fixtureB) {
		// Whichever fixture belongs to the obstacle, the contact is refused. A player car touching
		// it sets hit, so obstacles are detected without any physical response.
		Object data = fixtureA.getBody().getUserData();
		if (data != null && data instanceof Obstacle) {
			Obstacle obstacle = (Obstacle) data;
			// TODO: Unpack this?
			data = fixtureB.getBody().getUserData();
			if (data != null) {
				if (data instanceof Car) {
					Car car = (Car) data;
					if (car.type == CarType.PLAYER_CAR) {
						obstacle.hit = true;
					}
				}
			}
			// No collision is allowed to occur if we are dealing with
			// obstacles.
			return false;
		} else {
			data = fixtureB.getBody().getUserData();
			if (data != null) {
				if (data instanceof Obstacle) {
					Obstacle obstacle = (Obstacle) data;
					// TODO: Unpack this?
					data = fixtureA.getBody().getUserData();
					if (data != null) {
						if (data instanceof Car) {
							Car car = (Car) data;
							if (car.type == CarType.PLAYER_CAR) {
								obstacle.hit = true;
							}
						}
					}
					// No collision is allowed to occur if we are dealing with
					// obstacles.
					return false;
				}
			}
		}
		return true;
	}

	public final Sprite getSprite() {
		return this.sprite;
	}

	public final boolean isHitByPlayer() {
		return this.hitByPlayer;
	}

	public final boolean isScripted() {
		return this.scripted;
	}

	/**
	 * Destroys the car instance immediately.
	 */
	public final void destroy() {
		// Removing data, body and wheels.
		this.body.setUserData(null);
		this.world.destroyBody(this.body);
		this.body = null;
		for (Iterator i = this.wheels.iterator(); i.hasNext();) {
			Wheel wheel = (Wheel) i.next();
			this.world.destroyBody(wheel.body);
			wheel.body = null;
		}
	}

	/**
	 * Marks the car to be driven by its pending hits.
	 */
	public final void markScripted() {
		this.scripted = true;
	}
}
