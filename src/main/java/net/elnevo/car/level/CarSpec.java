package net.elnevo.car.level;

public final class CarSpec {
	public int startX;
	public int startY;
	public int steerAngle;
	public int friction;
	public int mass;
	public int maxSpeedKmh;
	public float turnSpeed;
	public float brakeForce;
	public float accel;
	public float wheelFactor;
	public int gearCount;
	public int spawnRate;
	public int spawnLimit;
	public int laneCount;
	public int trackLength;

	public CarSpec() {
		steerAngle = 20;
		friction = 10;
		mass = 1500;
		maxSpeedKmh = 60;
		turnSpeed = 2f;
		brakeForce = 2f;
		spawnRate = 60;
		spawnLimit = 20;
		laneCount = 100;
		trackLength = 100;
		wheelFactor = 1.4F;
		computeAcceleration();
	}

	/**
	 * Call again after changing mass, maxSpeedKmh or wheelFactor. Defaults: 60000 / 3600 = 16,
	 * then 1500 / 16 * 1.4 * 0.8 = 105. Below 4 km/h speedMs is 0 and accel becomes infinite.
	 */
	public final void computeAcceleration() {
		// speed in m/s, truncated by integer division
		float speedMs = (maxSpeedKmh * 1000) / 3600;
		accel = mass / speedMs * wheelFactor * .8F;
	}
}
