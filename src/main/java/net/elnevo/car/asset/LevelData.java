/*
 * One level's progress record. `toString` joins the eight fields with single spaces, in the same
 * order that `SaveData.loadLevels` splits and parses them.
 */
package net.elnevo.car.asset;

public final class LevelData {

	public int levelNumber;
	public boolean unlocked;
	public boolean completed;
	public int stars;
	public int score;
	/**
	 * Stored as text. Since the record is split on spaces, a time must not contain a space.
	 */
	public String time;
	public int coins;
	public int crashes;

	public LevelData(int levelNumber, boolean unlocked, boolean completed,
			int stars, int score, String time, int coins, int crashes) {
		this.levelNumber = levelNumber;
		this.unlocked = unlocked;
		this.completed = completed;
		this.stars = stars;
		this.time = time;
		this.score = score;
		this.coins = coins;
		this.crashes = crashes;
	}

	@Override
	public String toString() {
		return String.valueOf(levelNumber) + " " + unlocked + " " + completed
				+ " " + stars + " " + score + " " + time + " " + coins + " "
				+ crashes;
	}

}
