package net.elnevo.car.level;

public final class CarSpec {
	public int carTotal;
	public int coinTotal;
	public int coinPoints;
	public int crashPenalty;
	public int distance;
	public int maxSpeedKmh;
	public float turnSpeed;
	public float trafficSpeed;
	public float timeLimit;
	public float timeFactor;
	public int level;
	public int spawnRate;
	public int spawnLimit;
	public int playerForce;
	public int pointsPerSecond;

	public CarSpec() {
		coinPoints = 20;
		crashPenalty = 10;
		distance = 1500;
		maxSpeedKmh = 60;
		turnSpeed = 2f;
		trafficSpeed = 2f;
		spawnRate = 60;
		spawnLimit = 20;
		playerForce = 100;
		pointsPerSecond = 100;
		timeFactor = 1.4F;
		computeTimeLimit();
	}

	/**
	 * Call again after changing distance, maxSpeedKmh or timeFactor. Defaults: 60000 / 3600 = 16,
	 * then 1500 / 16 * 1.4 * 0.8 = 105. Below 4 km/h speedMs is 0 and timeLimit becomes infinite.
	 */
	public final void computeTimeLimit() {
		// speed in m/s, truncated by integer division
		float speedMs = (maxSpeedKmh * 1000) / 3600;
		timeLimit = distance / speedMs * timeFactor * .8F;
	}
}
