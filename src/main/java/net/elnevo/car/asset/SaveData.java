/*
 * Persists sound settings, an ad counter and per-level progress in the "supercar" preferences.
 * `initPreferences` must run before any other method, since each one uses `prefs`. Levels are
 * written as the text of `LevelData.toString` and rebuilt in `loadLevels` by splitting that text.
 * `resetLevels` writes the starting state for every level and the ad count.
 */
package net.elnevo.car.asset;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public final class SaveData {

	public static Preferences prefs;

	public static int initialAdCount = 0;
	public static int levelCount = 18;

	/**
	 * Indexed by level number. Only slots 1 through `levelCount` are read by `resetLevels`.
	 */
	public static boolean[] levelUnlocked = new boolean[25];

	public static LevelData[] levels;

	public static void initPreferences() {
		prefs = Gdx.app.getPreferences("supercar");
	}

	static {
		// The static initializer replaces the declared 0, so the value used is 5.
		initialAdCount = 5;
		// the first entries start unlocked
		levelUnlocked[0] = true;
		levelUnlocked[1] = true;
	}

	public static void saveLevel(LevelData level) {
		prefs.putString("level" + level.levelNumber, level.toString());
		prefs.flush();
	}

	public static void saveSoundEnabled(boolean soundEnabled) {
		prefs.putBoolean("soundEnabled", soundEnabled);
		prefs.flush();
	}
	
	/**
	 * Levels are 1-based: slot 0 of the array stays null and slots 1 to levelCount are filled.
	 * Each level is stored under "level" + number as its toString text.
	 */
	public static void resetLevels() {
		
		levels = new LevelData[levelCount+1];
		for (int i = 1; i <= levelCount; i++) {
			// A new level starts with no stars or score, the time "59:59" and crashes at
			// `Integer.MAX_VALUE`. Its unlocked flag comes from `levelUnlocked`, so levels 1 and 2
			// begin unlocked.
			LevelData level = new LevelData(i, levelUnlocked[i], false, 0, 0, "59:59", 0, Integer.MAX_VALUE);			
			levels[i] = level;
			prefs.putString("level" + i, level.toString());
		}
		
		prefs.flush();
		
		prefs.putInteger("adCount", initialAdCount);
		prefs.flush();
	}

	public static LevelData[] loadLevels() {
		
		levels = new LevelData[levelCount+1];
		
		for (int i = 1; i <= levelCount; i++) {
			
			// Expects every key from "level1" to "level" + `levelCount` to hold eight
			// space-separated fields, as written by `resetLevels` or `saveLevel`.
			String serial = prefs.getString("level" + i);
			String[] data = serial.split(" ");

			levels[i] = new LevelData(Integer.valueOf(data[0]),
					Boolean.valueOf(data[1]), Boolean.valueOf(data[2]),
					Integer.valueOf(data[3]), Integer.valueOf(data[4]), data[5],
					Integer.valueOf(data[6]), Integer.valueOf(data[7]));
		}

		prefs.flush();
		return levels;

	}

	public static boolean isSoundEnabled() {
		return prefs.getBoolean("soundEnabled", true);
	}

	public static void incrementAdCount() {
		// A missing key counts as 0, so the first increment stores 1.
		int adCount = prefs.getInteger("adCount", 0) + 1;
		prefs.putInteger("adCount", adCount);
		prefs.flush();
	}

}
