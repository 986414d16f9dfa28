/*
 * Lays out each level's traffic and coins in a Box2D World: a static table holds one CarSpec per
 * level, createLanes gives four lane positions, and buildLevel picks a build routine from
 * PlayScreen.progress.levelNumber. Each routine walks up the track in rows from a fixed start y,
 * draws lanes and car models at random, creates Car objects, queues Hit entries on some of them
 * and raises PlayScreen.settings.carTotal as it goes. Coin positions are collected during that
 * walk and turned into Obstacle objects only after the loop, once coinTotal is set; levels 1 and 2
 * keep just a lane per car pair and recompute each y. Lists of row numbers choose which rows get
 * extra cars, coins or Hits, and each list is walked by an index that moves only when the row
 * count equals its current entry. All routines share the car field and PlayScreen's static
 * settings, so lanes must come from createLanes before buildLevel runs.
 */
package net.elnevo.car.level;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.World;

import java.util.ArrayList;

import net.elnevo.car.asset.Assets;
import net.elnevo.car.asset.SaveData;
import net.elnevo.car.display.ScreenMetrics;
import net.elnevo.car.entity.Car;
import net.elnevo.car.entity.Direction;
import net.elnevo.car.entity.Hit;
import net.elnevo.car.entity.Lane;
import net.elnevo.car.entity.MovementMode;
import net.elnevo.car.entity.Obstacle;
import net.elnevo.car.entity.TexturePair;
import net.elnevo.car.play.PlayScreen;

/**
 * Level Builder
 */
public final class LevelBuilder {

	/**
	 * Slot 0 stays null, and levels index from 1. The static block fills slots up to 18, so
	 * levelCount must be at least 18, or the class fails while it loads.
	 */
	private static CarSpec[] levelConfigs = new CarSpec[SaveData.levelCount + 1];

	static {
		// Every slot from 1 gets a CarSpec before any field is set below, and level records
		// the slot's own index. Slots above 18 get only that.
		for (int i = 1; i < levelConfigs.length; i++) {
			levelConfigs[i] = new CarSpec();
			levelConfigs[i].level = i;
		}

		// A field that a block leaves out keeps the value a new CarSpec starts with. Levels 2 to 6
		// never set turnSpeed, trafficSpeed, crashPenalty or timeFactor.
		levelConfigs[1].distance = 1250;
		// Across levels 1 to 6, maxSpeedKmh and playerForce hold at 60 and 85 for three levels and
		// then rise by 5 per level, while distance grows from 1250 to 1650 in uneven steps.
		levelConfigs[1].maxSpeedKmh = 60;
		levelConfigs[1].playerForce = 85;
		levelConfigs[1].turnSpeed = 2;
		levelConfigs[1].trafficSpeed = 2;
		levelConfigs[1].computeTimeLimit();

		levelConfigs[2].distance = 1300;
		levelConfigs[2].maxSpeedKmh = 60;
		levelConfigs[2].playerForce = 85;
		levelConfigs[2].computeTimeLimit();

		levelConfigs[3].distance = 1400;
		levelConfigs[3].maxSpeedKmh = 60;
		levelConfigs[3].playerForce = 85;
		levelConfigs[3].computeTimeLimit();

		levelConfigs[4].distance = 1550;
		levelConfigs[4].maxSpeedKmh = 65;
		levelConfigs[4].playerForce = 90;
		levelConfigs[4].computeTimeLimit();

		levelConfigs[5].distance = 1600;
		levelConfigs[5].maxSpeedKmh = 70;
		levelConfigs[5].playerForce = 95;
		levelConfigs[5].computeTimeLimit();

		levelConfigs[6].distance = 1650;
		levelConfigs[6].maxSpeedKmh = 75;
		levelConfigs[6].playerForce = 100;
		levelConfigs[6].computeTimeLimit();

		levelConfigs[7].distance = 1700;
		levelConfigs[7].maxSpeedKmh = 75;
		levelConfigs[7].playerForce = 100;
		// Levels 7 to 12 share maxSpeedKmh 75, playerForce 100, crashPenalty 12, turnSpeed 3 and
		// timeFactor 1.3. Only distance changes, rising by 50 per level from 1700 to 1950, and
		// trafficSpeed keeps the value a new CarSpec starts with.
		levelConfigs[7].crashPenalty = 12;
		levelConfigs[7].turnSpeed = 3;
		levelConfigs[7].timeFactor = 1.3f;
		levelConfigs[7].computeTimeLimit();

		levelConfigs[8].distance = 1750;
		levelConfigs[8].maxSpeedKmh = 75;
		levelConfigs[8].playerForce = 100;
		levelConfigs[8].crashPenalty = 12;
		levelConfigs[8].turnSpeed = 3;
		levelConfigs[8].timeFactor = 1.3f;
		levelConfigs[8].computeTimeLimit();

		levelConfigs[9].distance = 1800;
		levelConfigs[9].maxSpeedKmh = 75;
		levelConfigs[9].playerForce = 100;
		levelConfigs[9].crashPenalty = 12;
		levelConfigs[9].turnSpeed = 3;
		levelConfigs[9].timeFactor = 1.3f;
		levelConfigs[9].computeTimeLimit();

		levelConfigs[10].distance = 1850;
		levelConfigs[10].maxSpeedKmh = 75;
		levelConfigs[10].playerForce = 100;
		levelConfigs[10].crashPenalty = 12;
		levelConfigs[10].turnSpeed = 3;
		levelConfigs[10].timeFactor = 1.3f;
		levelConfigs[10].computeTimeLimit();

		levelConfigs[11].distance = 1900;
		levelConfigs[11].maxSpeedKmh = 75;
		levelConfigs[11].playerForce = 100;
		levelConfigs[11].crashPenalty = 12;
		levelConfigs[11].turnSpeed = 3;
		levelConfigs[11].timeFactor = 1.3f;
		levelConfigs[11].computeTimeLimit();

		levelConfigs[12].distance = 1950;
		levelConfigs[12].maxSpeedKmh = 75;
		levelConfigs[12].playerForce = 100;
		levelConfigs[12].crashPenalty = 12;
		levelConfigs[12].turnSpeed = 3;
		levelConfigs[12].timeFactor = 1.3f;
		levelConfigs[12].computeTimeLimit();

		levelConfigs[13].distance = 2000;
		levelConfigs[13].maxSpeedKmh = 80;
		levelConfigs[13].playerForce = 105;
		// Levels 13 to 18 share maxSpeedKmh 80, playerForce 105, crashPenalty 15, turnSpeed 3 and
		// trafficSpeed 3. distance rises by 100 per level from 2000 to 2500, and timeFactor is 1.2
		// through level 16 and 1.22 for levels 17 and 18.
		levelConfigs[13].crashPenalty = 15;
		levelConfigs[13].turnSpeed = 3;
		levelConfigs[13].trafficSpeed = 3;
		levelConfigs[13].timeFactor = 1.2f;
		levelConfigs[13].computeTimeLimit();

		levelConfigs[14].distance = 2100;
		levelConfigs[14].maxSpeedKmh = 80;
		levelConfigs[14].playerForce = 105;
		levelConfigs[14].crashPenalty = 15;
		levelConfigs[14].turnSpeed = 3;
		levelConfigs[14].trafficSpeed = 3;
		levelConfigs[14].timeFactor = 1.2f;
		levelConfigs[14].computeTimeLimit();

		levelConfigs[15].distance = 2200;
		levelConfigs[15].maxSpeedKmh = 80;
		levelConfigs[15].playerForce = 105;
		levelConfigs[15].crashPenalty = 15;
		levelConfigs[15].turnSpeed = 3;
		levelConfigs[15].trafficSpeed = 3;
		levelConfigs[15].timeFactor = 1.2f;
		levelConfigs[15].computeTimeLimit();

		levelConfigs[16].distance = 2300;
		levelConfigs[16].maxSpeedKmh = 80;
		levelConfigs[16].playerForce = 105;
		levelConfigs[16].crashPenalty = 15;
		levelConfigs[16].turnSpeed = 3;
		levelConfigs[16].trafficSpeed = 3;
		levelConfigs[16].timeFactor = 1.2f;
		levelConfigs[16].computeTimeLimit();

		levelConfigs[17].distance = 2400;
		levelConfigs[17].maxSpeedKmh = 80;
		levelConfigs[17].playerForce = 105;
		levelConfigs[17].crashPenalty = 15;
		levelConfigs[17].turnSpeed = 3;
		levelConfigs[17].trafficSpeed = 3;
		levelConfigs[17].timeFactor = 1.22f;
		levelConfigs[17].computeTimeLimit();

		levelConfigs[18].distance = 2500;
		levelConfigs[18].maxSpeedKmh = 80;
		levelConfigs[18].playerForce = 105;
		levelConfigs[18].crashPenalty = 15;
		levelConfigs[18].turnSpeed = 3;
		levelConfigs[18].trafficSpeed = 3;
		levelConfigs[18].timeFactor = 1.22f;
		levelConfigs[18].computeTimeLimit();

	}

	/**
	 * There is no range check. 0 returns the null slot, and anything below 0 or above levelCount
	 * throws ArrayIndexOutOfBoundsException.
	 */
	public static CarSpec getLevelConfig(int level) {
		return levelConfigs[level];
	}

	/**
	 * Holds the most recent Car made; every build step overwrites it and no list of cars is kept
	 * here. buildLevel5 and buildLevel6 call car.body at the top of each row, so their first row
	 * acts on the car passed to the constructor, which must not be null for those two levels.
	 */
	private Car car;
	/**
	 * The four lanes from createLanes, read by index 0 to 3. The random lane draws of 0 to 3 and
	 * the fixed array sizes in the two exclusion helpers all rely on there being exactly four.
	 */
	private Lane[] lanes;

	/**
	 * Highest valid index into Assets.carPairs, fixed when the builder is made.
	 * MathUtils.random(0, maxModelIndex) includes both ends, so each pair present then can be
	 * drawn and pairs added later never are. With an empty list it is -1 and no model can be
	 * drawn, so the pairs must be loaded before construction.
	 */
	private int maxModelIndex;

	private World world;

	/**
	 * Every car built here uses these two sizes, passed to Car as carWidth first and carLength
	 * second.
	 */
	private float carLength = 2.7f;
	private float carWidth = 1.35f;

	/**
	 * Only stores its arguments and reads the model count; no car or coin is made until buildLevel
	 * is called.
	 */
	public LevelBuilder(World world, Car car, Lane[] lanes) {
		this.world = world;
		this.car = car;
		this.lanes = lanes;

		this.maxModelIndex = Assets.carPairs.size() - 1;
	}

	/**
	 * Returns the three lane indices other than lane, in ascending order; for lane 2 the result is
	 * {0, 1, 3}. It assumes four lanes: with more, or with a lane outside 0 to 3, a fourth index
	 * passes the test and the write throws ArrayIndexOutOfBoundsException.
	 */
	private int[] getLanesExcludingOne(int lane) {
		int[] lanes = new int[3];
		int index = 0;

		for (int i = 0; i < this.lanes.length; i++) {
			if (i != lane) {
				lanes[index++] = i;
			}
		}

		return lanes;
	}

	/**
	 * Returns the two lanes that are neither lane1 nor lane2, ascending; lanes 1 and 3 give {0,
	 * 2}. The two arguments must differ, since equal ones leave three candidates and the third
	 * write overflows. Callers pass lane and a j1 drawn from getLanesExcludingOne(lane), so they
	 * always differ.
	 */
	private int[] getLanesExcludingTwo(int lane1, int lane2) {
		int[] lanes = new int[2];
		int index = 0;

		for (int i = 0; i < this.lanes.length; i++) {
			if (i != lane1 && i != lane2) {
				lanes[index++] = i;
			}
		}

		return lanes;
	}

	/**
	 * Splits roadWidth into four lanes a quarter wide, all heading UP, and returns them with x
	 * rising from index 0 to 3. The first x is roadWidth / 2 + 1.05 and the gaps after it
	 * alternate laneWidth - 0.1, laneWidth + 0.1 and laneWidth - 0.1. With roadWidth 8 the lanes
	 * sit at 5.05, 6.95, 9.05 and 10.95. It is static and reads no builder state, so it runs
	 * before the builder that takes its result.
	 */
	public static Lane[] createLanes(float roadWidth) {
		Lane[] lanes = new Lane[4];
		float laneWidth = roadWidth / 4;

		// The 0.3 and 0.75 add to 1.05, so lane 0 sits 1.05 past half the road width.
		float leftBorder = (roadWidth / 2) + 0.3f;
		leftBorder += 0.75f;

		lanes[0] = new Lane(0, leftBorder, Direction.UP);
		lanes[1] = new Lane(1, lanes[0].getX() + laneWidth - 0.1f, Direction.UP);
		lanes[2] = new Lane(2, lanes[1].getX() + laneWidth + 0.1f, Direction.UP);
		lanes[3] = new Lane(3, lanes[2].getX() + laneWidth - 0.1f, Direction.UP);

		return lanes;
	}

	/**
	 * Builds rows of two or three cars from y 20 up to distance - 14, then places the coins
	 * gathered on the way. Each row puts car A in a random lane at y and car B in another lane at
	 * y + 16; rows in carRows add car C and two coins in a third lane, and other rows get one coin
	 * ahead of A in A's lane. A plain row moves y by 32 and a three-car row by 39.
	 */
	private void buildLevel10() {
		CarSpec settings = PlayScreen.settings;
		// Rows that get car C, matched in order through j. The j < 25 test limits this to 25 rows,
		// the last being index 24, row 38; entries from 40 on are read but never match.
		int carRows[] = { 2, 3, 4, 6, 7, 8, 10, 11, 12, 14, 15, 17, 18, 20, 22,
				24, 25, 26, 28, 30, 32, 33, 34, 36, 38, 40, 42, 44, 45, 47, 49,
				52, 190 };

		// Rows whose car A gets the lane-move Hit, walked by speedIndex. Entries are matched in
		// ascending order and only when row reaches them, so rows the track never reaches simply
		// stay unused.
		int[] coinRows = { 3, 5, 8, 11, 13, 16, 19, 22, 24, 28, 32, 35, 37, 41,
				44, 45, 47, 50, 55, 57, 60, 63, 65, 68, 70, 73 };

		// Rows whose three-car row gives a SPEED Hit. It is tested only inside a three-car row and
		// scoreI moves only on a match, so each entry must also be in carRows, or every later
		// entry would be skipped; here the two lists are equal, so scoreI keeps pace with j.
		int scoreRows[] = { 2, 3, 4, 6, 7, 8, 10, 11, 12, 14, 15, 17, 18, 20,
				22, 24, 25, 26, 28, 30, 32, 33, 34, 36, 38, 40, 42, 44, 45, 47,
				49, 52, 190 };

		// j indexes carRows, speedIndex coinRows and scoreI scoreRows. Each advances by one only
		// when row equals its current entry, so every list must be in ascending order.
		int j = 0;
		ArrayList<Step> temps = new ArrayList<Step>();
		// distance is where the track ends. No row starts once y reaches distance - 14, and the
		// checks below stop the build before placing anything beyond it.
		int max = settings.distance - 14;

		int speedIndex = 0;
		int scoreI = 0;
		// Set on the first three-car row that draws a negative leftRight and never cleared, so
		// from then on every SPEED Hit goes to car B rather than car C.
		boolean isNotSpeed = false;
		int row = 0;
		float y = 20;
		while (y < max) {

			// This pair is for car A; every later car in the row draws its own pair first.
			int modelIndex = MathUtils.random(0, maxModelIndex);
			TexturePair pair = Assets.carPairs.get(modelIndex);

			int lane = MathUtils.random(0, 3);

			// j1 is a uniform pick among the three lanes other than lane, so car B never shares
			// car A's lane.
			int[] unselects = getLanesExcludingOne(lane);
			int j2 = MathUtils.random(0, 2);
			int j1 = unselects[j2];

			car = new Car(world, carWidth, carLength, new Vector2(
					lanes[lane].getX(), y), settings.spawnLimit, 30,
					settings.spawnRate, lanes[lane], pair.getFirst(),
					pair.getSecond(), settings.turnSpeed);

			// Let this car move one lane towards the middle
			if (speedIndex < coinRows.length && coinRows[speedIndex] == row) {
				car.markScripted();
				int index = car.getLane().getIndex();
				// Lane 0 becomes 1, lane 1 becomes 2, lane 2 becomes 1 and lane 3 becomes 2, so
				// outer lanes step in and the two middle lanes swap toward each other.
				switch (index) {
				case 0:
					index++;
					break;
				case 1:
					index++;
					break;
				default:
					index--;
					break;
				}
				car.pending.add(new Hit(MovementMode.ONE_LANE_MOVEMENT,
						index));
				speedIndex++;
			}

			// Box2D may rotate the body once fixed rotation is off; each car made in these
			// routines gets the same call.
			car.body.setFixedRotation(false);

			float coinPos = y;
			// Used only when the row has no car C: one coin 13 to 15 ahead of A in A's lane, short
			// of car B at y + 16 and never in B's lane.
			coinPos += MathUtils.random(13, 15);

			// Car B and everything after it need y1 within max; otherwise the else at the bottom
			// ends the whole build with car A already made.
			float y1 = y + 16;
			if (y1 <= max) {

				modelIndex = MathUtils.random(0, maxModelIndex);
				pair = Assets.carPairs.get(modelIndex);

				car = new Car(world, carWidth, carLength,
						new Vector2(lanes[j1].getX(), y1), settings.spawnLimit, 30,
						settings.spawnRate, lanes[j1], pair.getFirst(),
						pair.getSecond(), settings.turnSpeed);

				car.body.setFixedRotation(false);

				// carRows[j] is read before j < 25 is tested, so j must stay a valid index; it
				// stops at 25, inside this 33-entry array.
				if (row == carRows[j] && j < 25) {
					j++;
					settings.carTotal++;
					// sel2 is one of the two lanes holding neither A nor B, so car C always takes
					// a lane of its own.
					int excepts[] = getLanesExcludingTwo(lane, j1);

					// Select Lane
					int sel = MathUtils.random(0, 1);
					int sel2 = excepts[sel];

					// Move Direction
					int leftRight = MathUtils.random(-4, 4);

					modelIndex = MathUtils.random(0, maxModelIndex);
					pair = Assets.carPairs.get(modelIndex);

					float coinY;
					// leftRight puts car C up to 4 behind or ahead of B. At 0 or more the two
					// coins go to C's lane, 14 to 15 past C; when negative they stay in B's lane,
					// 13 to 15 past B. Example: y1 116, leftRight 2 and a draw of 14 give coins at
					// 132 and 134 in lane sel2.
					if (leftRight >= 0) {
						coinY = leftRight + y1 + MathUtils.random(14, 15);
						j1 = sel2;
					} else {
						coinY = MathUtils.random(13, 15) + y1;
						isNotSpeed = true;
					}
					// In both branches coinY lies at least 13 past y1 + leftRight, so once this
					// test passes the leftRight + y1 <= max test below cannot fail.
					if (coinY <= max) {
						for (int i = 0; i < 2; i++) {
							temps.add(new Step(j1, coinY + i * 2));
						}
					} else {
						// This break leaves the whole while loop. The row's cars stay, carTotal
						// misses its +2, and no more rows are built. Coins already in temps are
						// still placed.
						break;
					}

					// Speed
					if (leftRight + y1 <= max) {

						// c1 starts as car B and becomes car C only while isNotSpeed is false; it
						// names the car that may receive the SPEED Hit.
						Car c1 = car;

						car = new Car(world, carWidth, carLength, new Vector2(
								lanes[sel2].getX(), leftRight + y1), settings.spawnLimit,
								30, settings.spawnRate, lanes[sel2],
								pair.getFirst(), pair.getSecond(),
								settings.turnSpeed);
						car.body.setFixedRotation(false);
						if (!isNotSpeed) {
							c1 = car;
						}

						// scoreI moves in step with j, which stops at 25, so against 33 entries
						// the length test here never fails.
						if (scoreI < scoreRows.length
								&& row == scoreRows[scoreI]) {
							c1.markScripted();
							// The hit is trafficSpeed scaled by 1.75 to 2.25. With trafficSpeed 3 that
							// is 5.25 to 6.75.
							c1.pending.add(new Hit(MovementMode.SPEED,
									settings.trafficSpeed
											* MathUtils.random(1.75f, 2.25f)));
							scoreI++;
						}

						// The extra 7 moves the next row out, so a three-car row spans 39 instead
						// of 32.
						y1 = y1 + 7;
					}

				} else {
					temps.add(new Step(lane, coinPos));
				}

				// Counts cars A and B; car C was counted when the row matched carRows.
				settings.carTotal += 2;

			} else {
				// Reached when car B would pass max; car A of this row is built but not counted in
				// carTotal.
				break;
			}

			y = y1 + 16;
			row++;
		}

		// coinTotal gets the coin count before any coin exists. It includes coins gathered for a row
		// later cut short by a break.
		settings.coinTotal = temps.size();

		// Coins are made only here, after coinTotal is set; each Step holds a lane index and a y,
		// and the new Obstacle is not kept by the builder.
		for (int i = 0; i < temps.size(); i++) {
			Step step = temps.get(i);
			new Obstacle(world, new Vector2(lanes[step.lane].getX(), step.y),
					Assets.coinIcon, lanes[step.lane]);
		}
	}

	/**
	 * Follows buildLevel10 with two changes: rows in aRows first get an extra car 5.8 to 7 ahead
	 * of car A in A's lane, and a failing leftRight + y1 test ends the build rather than skipping
	 * car C.
	 */
	private void buildLevel11() {
		CarSpec settings = PlayScreen.settings;
		int carRows[] = { 2, 3, 4, 6, 7, 8, 10, 11, 12, 14, 15, 17, 18, 20, 22,
				24, 25, 26, 28, 30, 32, 33, 34, 36, 38, 40, 42, 44, 45, 47, 49,
				52, 190 };

		int[] coinRows = { 3, 5, 8, 11, 13, 16, 19, 22, 24, 28, 32, 35, 37, 41,
				44, 45, 47, 50, 55, 57, 60, 63, 65, 68, 70, 73 };

		int scoreRows[] = { 2, 3, 4, 6, 7, 8, 10, 11, 12, 14, 15, 17, 18, 20,
				22, 24, 25, 26, 28, 30, 32, 33, 34, 36, 38, 40, 42, 44, 45, 47,
				49, 52, 190 };

		// Rows that get the extra car ahead of A, walked by aRIndex, which moves only on a match.
		int[] aRows = { 5, 8, 13, 16, 22, 24, 28, 37, 41, 44, 50, 55, 60 };

		int j = 0;
		ArrayList<Step> temps = new ArrayList<Step>();
		int max = settings.distance - 14;

		int speedIndex = 0;
		int scoreI = 0;
		int aRIndex = 0;
		boolean isNotSpeed = false;
		int row = 0;
		float y = 20;
		while (y < max) {
			// Prints each row number to standard output.
			System.out.println(row);
			int modelIndex = MathUtils.random(0, maxModelIndex);
			TexturePair pair = Assets.carPairs.get(modelIndex);

			int lane = MathUtils.random(0, 3);

			int[] unselects = getLanesExcludingOne(lane);
			int j2 = MathUtils.random(0, 2);
			int j1 = unselects[j2];

			// Extra car ahead in the same lane
			if (aRIndex < aRows.length && row == aRows[aRIndex]) {
				float af = MathUtils.random(5.8f, 7f);
				// The extra car uses the pair drawn at the top of the loop, and car A then draws a
				// fresh one. With y 300 and af 6.2 it sits at 306.2 in A's lane.
				car = new Car(world, carWidth, carLength, new Vector2(
						lanes[lane].getX(), af + y), settings.spawnLimit, 30,
						settings.spawnRate, lanes[lane], pair.getFirst(),
						pair.getSecond(), settings.turnSpeed);
				// Counted at once, so the extra car stays in carTotal even if the row ends in a
				// break before the +2 for A and B.
				settings.carTotal++;
				aRIndex++;
			}

			modelIndex = MathUtils.random(0, maxModelIndex);
			pair = Assets.carPairs.get(modelIndex);
			car = new Car(world, carWidth, carLength,
					new Vector2(lanes[lane].getX(), y), settings.spawnLimit, 30,
					settings.spawnRate, lanes[lane], pair.getFirst(),
					pair.getSecond(), settings.turnSpeed);

			if (speedIndex < coinRows.length && coinRows[speedIndex] == row) {
				car.markScripted();
				int index = car.getLane().getIndex();
				switch (index) {
				case 0:
					index++;
					break;
				case 1:
					index++;
					break;
				default:
					index--;
					break;
				}
				car.pending.add(new Hit(MovementMode.ONE_LANE_MOVEMENT,
						index));
				speedIndex++;
			}

			car.body.setFixedRotation(false);

			float coinPos = y;
			coinPos += MathUtils.random(13, 15);

			float y1 = y + 16;
			if (y1 <= max) {

				modelIndex = MathUtils.random(0, maxModelIndex);
				pair = Assets.carPairs.get(modelIndex);

				car = new Car(world, carWidth, carLength,
						new Vector2(lanes[j1].getX(), y1), settings.spawnLimit, 30,
						settings.spawnRate, lanes[j1], pair.getFirst(),
						pair.getSecond(), settings.turnSpeed);

				car.body.setFixedRotation(false);

				// The same 33-entry carRows as buildLevel10, so j < 25 again caps three-car rows
				// at 25, ending with row 38.
				if (row == carRows[j] && j < 25) {
					j++;
					settings.carTotal++;

					int excepts[] = getLanesExcludingTwo(lane, j1);

					// Select Lane
					int sel = MathUtils.random(0, 1);
					int sel2 = excepts[sel];

					// Move Direction
					int leftRight = MathUtils.random(-4, 4);

					modelIndex = MathUtils.random(0, maxModelIndex);
					pair = Assets.carPairs.get(modelIndex);

					float coinY;
					if (leftRight >= 0) {
						coinY = leftRight + y1 + MathUtils.random(14, 15);
						j1 = sel2;
					} else {
						coinY = MathUtils.random(13, 15) + y1;
						isNotSpeed = true;
					}
					if (coinY <= max) {
						for (int i = 0; i < 2; i++) {
							temps.add(new Step(j1, coinY + i * 2));
						}
					} else {
						break;
					}

					// Speed
					if (leftRight + y1 <= max) {

						Car c1 = car;

						car = new Car(world, carWidth, carLength, new Vector2(
								lanes[sel2].getX(), leftRight + y1),
								settings.spawnLimit, 30, settings.spawnRate,
								lanes[sel2], pair.getFirst(), pair.getSecond(),
								settings.turnSpeed);
						car.body.setFixedRotation(false);
						if (!isNotSpeed) {
							c1 = car;
						}

						if (scoreI < scoreRows.length
								&& row == scoreRows[scoreI]) {
							c1.markScripted();
							c1.pending.add(new Hit(MovementMode.SPEED,
									settings.trafficSpeed
											* MathUtils.random(1.75f, 2.25f)));
							scoreI++;
						}

						y1 = y1 + 7;
					} else {
						// This break cannot run: the coinY test above already held, which puts
						// leftRight + y1 at least 13 below max.
						break;
					}

				} else {
					temps.add(new Step(lane, coinPos));
				}

				settings.carTotal += 2;

			} else {
				break;
			}

			y = y1 + 16;
			row++;
		}

		// Set before placement, so it equals the number of coins the loop below creates.
		settings.coinTotal = temps.size();

		for (int i = 0; i < temps.size(); i++) {
			Step step = temps.get(i);
			new Obstacle(world, new Vector2(lanes[step.lane].getX(), step.y),
					Assets.coinIcon, lanes[step.lane]);
		}
	}

	/**
	 * Runs the same steps as buildLevel11; only the row lists change, with more three-car rows,
	 * lane moves from row 2 and extra cars from row 4.
	 */
	private void buildLevel12() {
		CarSpec settings = PlayScreen.settings;
		// Index 24 holds 42, so with the j < 25 cap the last possible three-car row is 42; the
		// entries after it are never used.
		int carRows[] = { 2, 3, 4, 5, 7, 8, 9, 11, 12, 15, 17, 19, 21, 22, 24,
				26, 28, 30, 32, 33, 34, 36, 38, 40, 42, 44, 45, 47, 49, 52, 54,
				56, 57, 58, 60, 61, 63, 65, 68, 190 };

		int[] coinRows = { 2, 4, 6, 8, 10, 13, 16, 17, 22, 24, 27, 29, 32, 35,
				37, 41, 44, 45, 47, 50, 55, 57, 60, 63, 65, 68, 70, 73 };

		int scoreRows[] = { 2, 3, 4, 5, 7, 8, 9, 11, 12, 15, 17, 19, 21, 22,
				24, 26, 28, 30, 32, 33, 34, 36, 38, 40, 42, 44, 45, 47, 49, 52,
				54, 56, 57, 58, 60, 61, 63, 65, 68, 190 };

		// 17 rows for the extra car, again 5.8 to 7 ahead of A in A's lane.
		int[] aRows = { 4, 7, 13, 16, 22, 24, 26, 29, 35, 41, 44, 46, 50, 53,
				55, 58, 60 };

		int j = 0;
		ArrayList<Step> temps = new ArrayList<Step>();
		int max = settings.distance - 14;

		int speedIndex = 0;
		int scoreI = 0;
		int aRIndex = 0;
		boolean isNotSpeed = false;
		int row = 0;
		float y = 20;
		while (y < max) {
			System.out.println(row);
			int modelIndex = MathUtils.random(0, maxModelIndex);
			TexturePair pair = Assets.carPairs.get(modelIndex);

			int lane = MathUtils.random(0, 3);

			int[] unselects = getLanesExcludingOne(lane);
			int j2 = MathUtils.random(0, 2);
			int j1 = unselects[j2];

			if (aRIndex < aRows.length && row == aRows[aRIndex]) {
				float af = MathUtils.random(5.8f, 7f);
				car = new Car(world, carWidth, carLength, new Vector2(
						lanes[lane].getX(), af + y), settings.spawnLimit, 30,
						settings.spawnRate, lanes[lane], pair.getFirst(),
						pair.getSecond(), settings.turnSpeed);
				settings.carTotal++;
				aRIndex++;
			}

			modelIndex = MathUtils.random(0, maxModelIndex);
			pair = Assets.carPairs.get(modelIndex);
			car = new Car(world, carWidth, carLength,
					new Vector2(lanes[lane].getX(), y), settings.spawnLimit, 30,
					settings.spawnRate, lanes[lane], pair.getFirst(),
					pair.getSecond(), settings.turnSpeed);

			if (speedIndex < coinRows.length && coinRows[speedIndex] == row) {
				car.markScripted();
				int index = car.getLane().getIndex();
				switch (index) {
				case 0:
					index++;
					break;
				case 1:
					index++;
					break;
				default:
					index--;
					break;
				}
				car.pending.add(new Hit(MovementMode.ONE_LANE_MOVEMENT, index));
				speedIndex++;
			}

			car.body.setFixedRotation(false);

			float coinPos = y;
			coinPos += MathUtils.random(13, 15);

			float y1 = y + 16;
			if (y1 <= max) {

				modelIndex = MathUtils.random(0, maxModelIndex);
				pair = Assets.carPairs.get(modelIndex);

				car = new Car(world, carWidth, carLength,
						new Vector2(lanes[j1].getX(), y1), settings.spawnLimit, 30,
						settings.spawnRate, lanes[j1], pair.getFirst(),
						pair.getSecond(), settings.turnSpeed);

				car.body.setFixedRotation(false);

				if (row == carRows[j] && j < 25) {
					j++;
					settings.carTotal++;

					int excepts[] = getLanesExcludingTwo(lane, j1);

					// Select Lane
					int sel = MathUtils.random(0, 1);
					int sel2 = excepts[sel];

					// Move Direction
					int leftRight = MathUtils.random(-4, 4);

					modelIndex = MathUtils.random(0, maxModelIndex);
					pair = Assets.carPairs.get(modelIndex);

					float coinY;
					if (leftRight >= 0) {
						coinY = leftRight + y1 + MathUtils.random(14, 15);
						j1 = sel2;
					} else {
						coinY = MathUtils.random(13, 15) + y1;
						isNotSpeed = true;
					}
					if (coinY <= max) {
						for (int i = 0; i < 2; i++) {
							temps.add(new Step(j1, coinY + i * 2));
						}
					} else {
						break;
					}

					// Speed
					if (leftRight + y1 <= max) {

						Car c1 = car;

						car = new Car(world, carWidth, carLength, new Vector2(
								lanes[sel2].getX(), leftRight + y1),
								settings.spawnLimit, 30, settings.spawnRate,
								lanes[sel2], pair.getFirst(), pair.getSecond(),
								settings.turnSpeed);
						car.body.setFixedRotation(false);
						if (!isNotSpeed) {
							c1 = car;
						}

						if (scoreI < scoreRows.length
								&& row == scoreRows[scoreI]) {
							c1.markScripted();
							c1.pending.add(new Hit(MovementMode.SPEED,
									settings.trafficSpeed
											* MathUtils.random(1.75f, 2.25f)));
							scoreI++;
						}

						y1 = y1 + 7;
					} else {
						break;
					}

				} else {
					temps.add(new Step(lane, coinPos));
				}

				settings.carTotal += 2;

			} else {
				break;
			}

			y = y1 + 16;
			row++;
		}

		settings.coinTotal = temps.size();

		for (int i = 0; i < temps.size(); i++) {
			Step step = temps.get(i);
			new Obstacle(world, new Vector2(lanes[step.lane].getX(), step.y),
					Assets.coinIcon, lanes[step.lane]);
		}
	}

	/**
	 * Uses buildLevel12's lists with wider spacing: the extra car 7.5 to 9 ahead, car B 19 past A
	 * and the lone coin 18 to 20 ahead of A. A plain row spans 38 and a three-car row 45.
	 */
	private void buildLevel13() {
		CarSpec settings = PlayScreen.settings;
		int carRows[] = { 2, 3, 4, 5, 7, 8, 9, 11, 12, 15, 17, 19, 21, 22, 24,
				26, 28, 30, 32, 33, 34, 36, 38, 40, 42, 44, 45, 47, 49, 52, 54,
				56, 57, 58, 60, 61, 63, 65, 68, 190 };

		int[] coinRows = { 2, 4, 6, 8, 10, 13, 16, 17, 22, 24, 27, 29, 32, 35,
				37, 41, 44, 45, 47, 50, 55, 57, 60, 63, 65, 68, 70, 73 };

		int scoreRows[] = { 2, 3, 4, 5, 7, 8, 9, 11, 12, 15, 17, 19, 21, 22,
				24, 26, 28, 30, 32, 33, 34, 36, 38, 40, 42, 44, 45, 47, 49, 52,
				54, 56, 57, 58, 60, 61, 63, 65, 68, 190 };

		int[] aRows = { 4, 7, 13, 16, 22, 24, 26, 29, 35, 41, 44, 46, 50, 53,
				55, 58, 60 };

		int j = 0;
		ArrayList<Step> temps = new ArrayList<Step>();
		int max = settings.distance - 14;

		int speedIndex = 0;
		int scoreI = 0;
		int aRIndex = 0;
		boolean isNotSpeed = false;
		int row = 0;
		float y = 20;
		while (y < max) {
			System.out.println(row);
			int modelIndex = MathUtils.random(0, maxModelIndex);
			TexturePair pair = Assets.carPairs.get(modelIndex);

			int lane = MathUtils.random(0, 3);

			int[] unselects = getLanesExcludingOne(lane);
			int j2 = MathUtils.random(0, 2);
			int j1 = unselects[j2];

			if (aRIndex < aRows.length && row == aRows[aRIndex]) {
				// With y 500 and af 8 the extra car sits at 508, further ahead than in
				// buildLevel11 and 12.
				float af = MathUtils.random(7.5f, 9.0f);
				car = new Car(world, carWidth, carLength, new Vector2(
						lanes[lane].getX(), af + y), settings.spawnLimit, 30,
						settings.spawnRate, lanes[lane], pair.getFirst(),
						pair.getSecond(), settings.turnSpeed);
				settings.carTotal++;
				aRIndex++;
			}

			modelIndex = MathUtils.random(0, maxModelIndex);
			pair = Assets.carPairs.get(modelIndex);
			car = new Car(world, carWidth, carLength,
					new Vector2(lanes[lane].getX(), y), settings.spawnLimit, 30,
					settings.spawnRate, lanes[lane], pair.getFirst(),
					pair.getSecond(), settings.turnSpeed);

			if (speedIndex < coinRows.length && coinRows[speedIndex] == row) {
				car.markScripted();
				int index = car.getLane().getIndex();
				switch (index) {
				case 0:
					index++;
					break;
				case 1:
					index++;
					break;
				default:
					index--;
					break;
				}
				car.pending.add(new Hit(MovementMode.ONE_LANE_MOVEMENT,
						index));
				speedIndex++;
			}

			car.body.setFixedRotation(false);

			float coinPos = y;
			coinPos += MathUtils.random(18, 20);

			// Car B is 19 past A, so the lone coin at 18 to 20 can be level with B, but it stays
			// in A's lane and never in B's.
			float y1 = y + 19;
			if (y1 <= max) {

				modelIndex = MathUtils.random(0, maxModelIndex);
				pair = Assets.carPairs.get(modelIndex);

				car = new Car(world, carWidth, carLength,
						new Vector2(lanes[j1].getX(), y1), settings.spawnLimit, 30,
						settings.spawnRate, lanes[j1], pair.getFirst(),
						pair.getSecond(), settings.turnSpeed);

				car.body.setFixedRotation(false);

				if (row == carRows[j] && j < 25) {
					j++;
					settings.carTotal++;

					int excepts[] = getLanesExcludingTwo(lane, j1);

					// Select Lane
					int sel = MathUtils.random(0, 1);
					int sel2 = excepts[sel];

					// Move Direction
					int leftRight = MathUtils.random(-4, 4);

					modelIndex = MathUtils.random(0, maxModelIndex);
					pair = Assets.carPairs.get(modelIndex);

					float coinY;
					if (leftRight >= 0) {
						coinY = leftRight + y1 + MathUtils.random(14, 15);
						j1 = sel2;
					} else {
						coinY = MathUtils.random(13, 15) + y1;
						isNotSpeed = true;
					}
					if (coinY <= max) {
						for (int i = 0; i < 2; i++) {
							temps.add(new Step(j1, coinY + i * 2));
						}
					} else {
						break;
					}

					// Speed
					if (leftRight + y1 <= max) {

						Car c1 = car;

						car = new Car(world, carWidth, carLength, new Vector2(
								lanes[sel2].getX(), leftRight + y1),
								settings.spawnLimit, 30, settings.spawnRate,
								lanes[sel2], pair.getFirst(), pair.getSecond(),
								settings.turnSpeed);
						car.body.setFixedRotation(false);
						if (!isNotSpeed) {
							c1 = car;
						}

						if (scoreI < scoreRows.length
								&& row == scoreRows[scoreI]) {
							c1.markScripted();
							c1.pending.add(new Hit(MovementMode.SPEED,
									settings.trafficSpeed
											* MathUtils.random(1.75f, 2.25f)));
							scoreI++;
						}

						y1 = y1 + 7;
					} else {
						break;
					}

				} else {
					temps.add(new Step(lane, coinPos));
				}

				settings.carTotal += 2;

			} else {
				break;
			}

			y = y1 + 19;
			row++;
		}

		settings.coinTotal = temps.size();

		for (int i = 0; i < temps.size(); i++) {
			Step step = temps.get(i);
			new Obstacle(world, new Vector2(lanes[step.lane].getX(), step.y),
					Assets.coinIcon, lanes[step.lane]);
		}
	}

	/**
	 * Builds like buildLevel13, adds bRows rows where car A is flanked by one car ahead and one
	 * behind in its lane, and turns the coinRows Hit on car A into a three-way draw. A three-car
	 * row adds 11 instead of 7, so it spans 49 against 38 for a plain row.
	 */
	private void buildLevel14() {
		CarSpec settings = PlayScreen.settings;
		int carRows[] = { 2, 3, 4, 5, 7, 8, 9, 11, 12, 15, 17, 19, 21, 22, 24,
				26, 28, 30, 32, 33, 34, 36, 38, 40, 42, 44, 45, 47, 49, 52, 54,
				56, 57, 58, 60, 61, 63, 65, 68, 190 };

		int[] coinRows = { 2, 4, 6, 8, 10, 13, 16, 17, 22, 24, 27, 29, 32, 35,
				37, 41, 44, 45, 47, 50, 55, 57, 60, 63, 65, 68, 70, 73 };

		int scoreRows[] = { 2, 3, 4, 5, 7, 8, 9, 11, 12, 15, 17, 19, 21, 22,
				24, 26, 28, 30, 32, 33, 34, 36, 38, 40, 42, 44, 45, 47, 49, 52,
				54, 56, 57, 58, 60, 61, 63, 65, 68, 190 };

		// aRows and bRows share no row here, so neither index is held back by the other branch.
		int[] aRows = { 4, 7, 13, 16, 22, 24, 29, 41, 44, 46, 50, 53, 55, 58,
				60 };

		int[] bRows = { 2, 8, 14, 27, 35, 38 };

		int j = 0;
		ArrayList<Step> temps = new ArrayList<Step>();
		int max = settings.distance - 14;

		int speedIndex = 0;
		int scoreI = 0;
		int aRIndex = 0;
		int bRIndex = 0;
		boolean isNotSpeed = false;
		int row = 0;
		float y = 20;
		while (y < max) {
			System.out.println(row);
			int modelIndex = MathUtils.random(0, maxModelIndex);
			TexturePair pair = Assets.carPairs.get(modelIndex);

			int lane = MathUtils.random(0, 3);

			int[] unselects = getLanesExcludingOne(lane);
			int j2 = MathUtils.random(0, 2);
			int j1 = unselects[j2];

			if (aRIndex < aRows.length && row == aRows[aRIndex]) {
				float af = MathUtils.random(7.5f, 9.0f);
				car = new Car(world, carWidth, carLength, new Vector2(
						lanes[lane].getX(), af + y), settings.spawnLimit, 30,
						settings.spawnRate, lanes[lane], pair.getFirst(),
						pair.getSecond(), settings.turnSpeed);
				settings.carTotal++;
				aRIndex++;
			} else if (bRIndex < bRows.length && row == bRows[bRIndex]) {
				// One car ahead and one behind in the same lane
				float af = MathUtils.random(8.5f, 9.0f);
				// af of 8.5 to 9 places the pair 17 to 18 apart around A's y; with y 400 and af
				// 8.6 they sit at 408.6 and 391.4.
				car = new Car(world, carWidth, carLength, new Vector2(
						lanes[lane].getX(), y + af), settings.spawnLimit, 30,
						settings.spawnRate, lanes[lane], pair.getFirst(),
						pair.getSecond(), settings.turnSpeed);
				settings.carTotal++;
				modelIndex = MathUtils.random(0, maxModelIndex);
				pair = Assets.carPairs.get(modelIndex);
				car = new Car(world, carWidth, carLength, new Vector2(lanes[lane].getX(),
						y - af), settings.spawnLimit, 30, settings.spawnRate,
						lanes[lane], pair.getFirst(), pair.getSecond(),
						settings.turnSpeed);
				settings.carTotal++;

				// Only the rear car is marked and given the lane-move Hit; the front car gets no
				// Hit.
				car.markScripted();
				int index = car.getLane().getIndex();
				switch (index) {
				case 0:
					index++;
					break;
				case 1:
					index++;
					break;
				default:
					index--;
					break;
				}
				car.pending.add(new Hit(MovementMode.ONE_LANE_MOVEMENT,
						index));
				bRIndex++;
			}

			modelIndex = MathUtils.random(0, maxModelIndex);
			pair = Assets.carPairs.get(modelIndex);
			car = new Car(world, carWidth, carLength,
					new Vector2(lanes[lane].getX(), y), settings.spawnLimit, 30,
					settings.spawnRate, lanes[lane], pair.getFirst(),
					pair.getSecond(), settings.turnSpeed);

			if (speedIndex < coinRows.length && coinRows[speedIndex] == row) {
				car.markScripted();
				// markScripted runs before the draw. On 2, one time in three, the car is marked
				// but gets no Hit. On 0 it moves toward the middle; on 1 it gets a SPEED hit of
				// trafficSpeed times 1.25 to 2.25.
				int rand = MathUtils.random(0, 2);
				switch (rand) {
				case 0:
					int index = car.getLane().getIndex();
					switch (index) {
					case 0:
						index++;
						break;
					case 1:
						index++;
						break;
					default:
						index--;
						break;
					}
					car.pending.add(new Hit(MovementMode.ONE_LANE_MOVEMENT,
							index));
					break;
				case 1:
					car.pending.add(new Hit(MovementMode.SPEED,
							settings.trafficSpeed
									* MathUtils.random(1.25f, 2.25f)));
					break;
				default:
					break;
				}
				speedIndex++;
			}

			car.body.setFixedRotation(false);

			float coinPos = y;
			coinPos += MathUtils.random(18, 20);

			float y1 = y + 19;
			if (y1 <= max) {

				modelIndex = MathUtils.random(0, maxModelIndex);
				pair = Assets.carPairs.get(modelIndex);

				car = new Car(world, carWidth, carLength,
						new Vector2(lanes[j1].getX(), y1), settings.spawnLimit, 30,
						settings.spawnRate, lanes[j1], pair.getFirst(),
						pair.getSecond(), settings.turnSpeed);

				car.body.setFixedRotation(false);

				if (row == carRows[j] && j < 25) {
					j++;
					settings.carTotal++;

					int excepts[] = getLanesExcludingTwo(lane, j1);

					// Select Lane
					int sel = MathUtils.random(0, 1);
					int sel2 = excepts[sel];

					// Move Direction
					int leftRight = MathUtils.random(-4, 4);

					modelIndex = MathUtils.random(0, maxModelIndex);
					pair = Assets.carPairs.get(modelIndex);

					float coinY;
					// The test is written the other way round from buildLevel10 but gives the same
					// result: negative leftRight keeps the coins in B's lane, otherwise they move
					// to C's lane.
					if (leftRight < 0) {
						coinY = MathUtils.random(13, 15) + y1;
						isNotSpeed = true;
					} else {
						coinY = leftRight + y1 + MathUtils.random(14, 15);
						j1 = sel2;
					}
					if (coinY <= max) {
						for (int i = 0; i < 2; i++) {
							temps.add(new Step(j1, coinY + i * 2));
						}
					} else {
						break;
					}

					// Speed
					if (leftRight + y1 <= max) {

						Car c1 = car;

						car = new Car(world, carWidth, carLength, new Vector2(
								lanes[sel2].getX(), leftRight + y1),
								settings.spawnLimit, 30, settings.spawnRate,
								lanes[sel2], pair.getFirst(), pair.getSecond(),
								settings.turnSpeed);
						car.body.setFixedRotation(false);
						if (!isNotSpeed) {
							c1 = car;
						}

						if (scoreI < scoreRows.length
								&& row == scoreRows[scoreI]) {
							c1.markScripted();
							c1.pending.add(new Hit(MovementMode.SPEED,
									settings.trafficSpeed
											* MathUtils.random(1.75f, 2.25f)));
							scoreI++;
						}

						// +11 here makes a three-car row span 49.
						y1 = y1 + 11;
					} else {
						break;
					}

				} else {
					temps.add(new Step(lane, coinPos));
				}

				settings.carTotal += 2;

			} else {
				break;
			}

			y = y1 + 19;
			row++;
		}

		settings.coinTotal = temps.size();

		for (int i = 0; i < temps.size(); i++) {
			Step step = temps.get(i);
			new Obstacle(world, new Vector2(lanes[step.lane].getX(), step.y),
					Assets.coinIcon, lanes[step.lane]);
		}
	}

	/**
	 * Same as buildLevel14 with longer gaps and longer lists: car B 21 past A and a three-car row
	 * adding 13, so plain rows span 42 and three-car rows 55.
	 */
	private void buildLevel15() {
		CarSpec settings = PlayScreen.settings;
		int carRows[] = { 2, 3, 5, 7, 11, 12, 15, 17, 21, 22, 24, 26, 30, 32,
				34, 36, 38, 40, 44, 45, 47, 49, 52, 54, 56, 57, 58, 60, 61, 63,
				65, 68, 190 };

		int[] coinRows = { 2, 4, 6, 8, 10, 13, 16, 17, 22, 24, 27, 29, 32, 35,
				37, 41, 44, 45, 47, 50, 55, 57, 60, 63, 65, 68, 70, 73 };

		int scoreRows[] = { 2, 3, 5, 7, 11, 12, 15, 17, 21, 22, 24, 26, 30, 32,
				34, 36, 38, 40, 44, 45, 47, 49, 52, 54, 56, 57, 58, 60, 61, 63,
				65, 68, 190 };

		int[] aRows = { 4, 7, 13, 16, 22, 24, 29, 41, 44, 46, 50, 53, 55, 58,
				60 };

		// 44, 55, 58 and 60 are also in aRows. Since aRows is tested first, a shared row gets only
		// the extra car and bRIndex stays on that entry; from row 44 on no later row equals it, so
		// no flanking pair is built after that.
		int[] bRows = { 2, 5, 8, 9, 14, 19, 23, 26, 27, 30, 35, 38, 44, 48, 52,
				55, 58, 60 };

		int j = 0;
		ArrayList<Step> temps = new ArrayList<Step>();
		int max = settings.distance - 14;

		int speedIndex = 0;
		int scoreI = 0;
		int aRIndex = 0;
		int bRIndex = 0;
		boolean isNotSpeed = false;
		int row = 0;
		float y = 20;
		while (y < max) {
			System.out.println(row);
			int modelIndex = MathUtils.random(0, maxModelIndex);
			TexturePair pair = Assets.carPairs.get(modelIndex);

			int lane = MathUtils.random(0, 3);

			int[] unselects = getLanesExcludingOne(lane);
			int j2 = MathUtils.random(0, 2);
			int j1 = unselects[j2];

			if (aRIndex < aRows.length && row == aRows[aRIndex]) {
				float af = MathUtils.random(7.5f, 9.0f);
				car = new Car(world, carWidth, carLength, new Vector2(
						lanes[lane].getX(), af + y), settings.spawnLimit, 30,
						settings.spawnRate, lanes[lane], pair.getFirst(),
						pair.getSecond(), settings.turnSpeed);
				settings.carTotal++;
				aRIndex++;
			} else if (bRIndex < bRows.length && row == bRows[bRIndex]) {
				// One car ahead and one behind in the same lane
				float af = MathUtils.random(8.5f, 9.0f);
				car = new Car(world, carWidth, carLength, new Vector2(
						lanes[lane].getX(), y + af), settings.spawnLimit, 30,
						settings.spawnRate, lanes[lane], pair.getFirst(),
						pair.getSecond(), settings.turnSpeed);
				settings.carTotal++;
				modelIndex = MathUtils.random(0, maxModelIndex);
				pair = Assets.carPairs.get(modelIndex);
				car = new Car(world, carWidth, carLength, new Vector2(lanes[lane].getX(),
						y - af), settings.spawnLimit, 30, settings.spawnRate,
						lanes[lane], pair.getFirst(), pair.getSecond(),
						settings.turnSpeed);
				settings.carTotal++;

				car.markScripted();
				int index = car.getLane().getIndex();
				switch (index) {
				case 0:
					index++;
					break;
				case 1:
					index++;
					break;
				default:
					index--;
					break;
				}
				car.pending.add(new Hit(MovementMode.ONE_LANE_MOVEMENT,
						index));
				bRIndex++;
			}

			modelIndex = MathUtils.random(0, maxModelIndex);
			pair = Assets.carPairs.get(modelIndex);
			car = new Car(world, carWidth, carLength,
					new Vector2(lanes[lane].getX(), y), settings.spawnLimit, 30,
					settings.spawnRate, lanes[lane], pair.getFirst(),
					pair.getSecond(), settings.turnSpeed);

			if (speedIndex < coinRows.length && coinRows[speedIndex] == row) {
				car.markScripted();
				int rand = MathUtils.random(0, 2);
				switch (rand) {
				case 0:
					int index = car.getLane().getIndex();
					switch (index) {
					case 0:
						index++;
						break;
					case 1:
						index++;
						break;
					default:
						index--;
						break;
					}
					car.pending.add(new Hit(MovementMode.ONE_LANE_MOVEMENT,
							index));
					break;
				case 1:
					car.pending.add(new Hit(MovementMode.SPEED,
							settings.trafficSpeed
									* MathUtils.random(1.25f, 2.25f)));
					break;
				default:
					break;
				}
				speedIndex++;
			}

			car.body.setFixedRotation(false);

			float coinPos = y;
			coinPos += MathUtils.random(18, 20);

			// Car B is 21 past A, so the lone coin, 18 to 20 ahead of A in A's lane, sits 1 to 3
			// short of B's height.
			float y1 = y + 21;
			if (y1 <= max) {

				modelIndex = MathUtils.random(0, maxModelIndex);
				pair = Assets.carPairs.get(modelIndex);

				car = new Car(world, carWidth, carLength,
						new Vector2(lanes[j1].getX(), y1), settings.spawnLimit, 30,
						settings.spawnRate, lanes[j1], pair.getFirst(),
						pair.getSecond(), settings.turnSpeed);

				car.body.setFixedRotation(false);

				if (row == carRows[j] && j < 25) {
					j++;
					settings.carTotal++;

					int excepts[] = getLanesExcludingTwo(lane, j1);

					// Select Lane
					int sel = MathUtils.random(0, 1);
					int sel2 = excepts[sel];

					// Move Direction
					int leftRight = MathUtils.random(-4, 4);

					modelIndex = MathUtils.random(0, maxModelIndex);
					pair = Assets.carPairs.get(modelIndex);

					float coinY;
					if (leftRight < 0) {
						coinY = MathUtils.random(13, 15) + y1;
						isNotSpeed = true;
					} else {
						coinY = leftRight + y1 + MathUtils.random(14, 15);
						j1 = sel2;
					}
					if (coinY <= max) {
						for (int i = 0; i < 2; i++) {
							temps.add(new Step(j1, coinY + i * 2));
						}
					} else {
						break;
					}

					// Speed
					if (leftRight + y1 <= max) {

						Car c1 = car;

						car = new Car(world, carWidth, carLength, new Vector2(
								lanes[sel2].getX(), leftRight + y1),
								settings.spawnLimit, 30, settings.spawnRate,
								lanes[sel2], pair.getFirst(), pair.getSecond(),
								settings.turnSpeed);
						car.body.setFixedRotation(false);
						if (!isNotSpeed) {
							c1 = car;
						}

						if (scoreI < scoreRows.length
								&& row == scoreRows[scoreI]) {
							c1.markScripted();
							c1.pending.add(new Hit(MovementMode.SPEED,
									settings.trafficSpeed
											* MathUtils.random(1.75f, 2.25f)));
							scoreI++;
						}

						// +13 makes a three-car row span 55.
						y1 = y1 + 13;
					} else {
						break;
					}

				} else {
					temps.add(new Step(lane, coinPos));
				}

				settings.carTotal += 2;

			} else {
				break;
			}

			y = y1 + 21;
			row++;
		}

		settings.coinTotal = temps.size();

		for (int i = 0; i < temps.size(); i++) {
			Step step = temps.get(i);
			new Obstacle(world, new Vector2(lanes[step.lane].getX(), step.y),
					Assets.coinIcon, lanes[step.lane]);
		}
	}

	/**
	 * Drops aRows: every row from 2 gets a car ahead and a car behind in A's lane through selects,
	 * and every car A gets the three-way Hit draw instead of only listed rows. coinRows equals
	 * carRows and paces the SPEED Hit on three-car rows, whose coins are added without a max test.
	 * Plain rows span 38 and three-car rows 50.
	 */
	private void buildLevel16() {
		CarSpec settings = PlayScreen.settings;
		int carRows[] = { 2, 3, 5, 7, 11, 12, 15, 17, 21, 22, 32, 34, 36, 38,
				40, 44, 45, 47, 49, 52, 54, 56, 57, 58, 60, 61, 63, 65, 68, 190 };

		int[] coinRows = { 2, 3, 5, 7, 11, 12, 15, 17, 21, 22, 32, 34, 36, 38,
				40, 44, 45, 47, 49, 52, 54, 56, 57, 58, 60, 61, 63, 65, 68, 190 };
		// The single entry 100 gives row 100 one car 6 to 7 ahead in place of the pair. Being
		// tested first, it then leaves aRIndex on selects[98], which holds 100, so later rows get
		// no pair; row 100 starts at y 3820 or more.
		int[] bRows = { 100 };

		// selects[k] is k + 2, so it lists rows 2 through 101, and while rows match, aRIndex
		// equals row - 2.
		int[] selects = new int[100];

		for (int i = 0; i < selects.length; i++) {
			selects[i] = i + 2;
		}

		int j = 0;
		ArrayList<Step> temps = new ArrayList<Step>();
		int max = settings.distance - 14;

		int speedIndex = 0;
		int aRIndex = 0;
		int bRIndex = 0;
		boolean isNotSpeed = false;
		int row = 0;
		float y = 20;
		while (y < max) {
			System.out.println(row);
			int modelIndex = MathUtils.random(0, maxModelIndex);
			TexturePair pair = Assets.carPairs.get(modelIndex);

			int lane = MathUtils.random(0, 3);

			int[] unselects = getLanesExcludingOne(lane);
			int j2 = MathUtils.random(0, 2);
			int j1 = unselects[j2];

			if (bRIndex < bRows.length && row == bRows[bRIndex]) {
				float ty = MathUtils.random(6f, 7f);
				car = new Car(world, carWidth, carLength, new Vector2(lanes[lane].getX(),
						ty + y), settings.spawnLimit, 30, settings.spawnRate,
						lanes[lane], pair.getFirst(), pair.getSecond(),
						settings.turnSpeed);
				settings.carTotal++;
				bRIndex++;
			} else if (aRIndex < selects.length && row == selects[aRIndex]) {
				// One car ahead and one behind in the same lane
				float af = MathUtils.random(7.0f, 8.0f);
				car = new Car(world, carWidth, carLength, new Vector2(
						lanes[lane].getX(), y + af), settings.spawnLimit, 30,
						settings.spawnRate, lanes[lane], pair.getFirst(),
						pair.getSecond(), settings.turnSpeed);
				settings.carTotal++;
				modelIndex = MathUtils.random(0, maxModelIndex);
				pair = Assets.carPairs.get(modelIndex);
				car = new Car(world, carWidth, carLength, new Vector2(lanes[lane]
						.getX(), y - af), settings.spawnLimit, 30,
						settings.spawnRate, lanes[lane], pair.getFirst(),
						pair.getSecond(), settings.turnSpeed);
				settings.carTotal++;

				// As in buildLevel14 only the rear car is marked and given the lane-move Hit, but
				// here on every row from 2.
				car.markScripted();
				int index = car.getLane().getIndex();
				switch (index) {
				case 0:
					index++;
					break;
				case 1:
					index++;
					break;
				default:
					index--;
					break;
				}
				car.pending.add(new Hit(MovementMode.ONE_LANE_MOVEMENT,
						index));

				aRIndex++;
			}

			modelIndex = MathUtils.random(0, maxModelIndex);
			pair = Assets.carPairs.get(modelIndex);
			car = new Car(world, carWidth, carLength,
					new Vector2(lanes[lane].getX(), y), settings.spawnLimit, 30,
					settings.spawnRate, lanes[lane], pair.getFirst(),
					pair.getSecond(), settings.turnSpeed);

			// Unlike buildLevel14, the car is marked only in cases 0 and 1, so a draw of 2 leaves
			// car A unmarked and without a Hit.
			int rand = MathUtils.random(0, 2);
			switch (rand) {
			case 0:
				car.markScripted();
				int index = car.getLane().getIndex();
				switch (index) {
				case 0:
					index++;
					break;
				case 1:
					index++;
					break;
				default:
					index--;
					break;
				}
				car.pending.add(new Hit(MovementMode.ONE_LANE_MOVEMENT, index));
				break;
			case 1:
				car.markScripted();
				car.pending.add(new Hit(MovementMode.SPEED, settings.trafficSpeed
						* MathUtils.random(1.25f, 2.25f)));
				break;
			default:
				break;
			}

			car.body.setFixedRotation(false);

			float coinPos = y;
			coinPos += MathUtils.random(18, 20);

			float y1 = y + 19;
			if (y1 <= max) {

				modelIndex = MathUtils.random(0, maxModelIndex);
				pair = Assets.carPairs.get(modelIndex);

				car = new Car(world, carWidth, carLength,
						new Vector2(lanes[j1].getX(), y1), settings.spawnLimit, 30,
						settings.spawnRate, lanes[j1], pair.getFirst(),
						pair.getSecond(), settings.turnSpeed);

				car.body.setFixedRotation(false);

				if (row == carRows[j] && j < 25) {
					j++;
					settings.carTotal++;
					int excepts[] = getLanesExcludingTwo(lane, j1);

					// Select Lane
					int sel = MathUtils.random(0, 1);
					int sel2 = excepts[sel];

					// Move Direction
					int leftRight = MathUtils.random(-4, 4);

					modelIndex = MathUtils.random(0, maxModelIndex);
					pair = Assets.carPairs.get(modelIndex);

					float coinY;
					if (leftRight < 0) {
						coinY = MathUtils.random(13, 15) + y1;
						isNotSpeed = true;
					} else {
						coinY = leftRight + y1 + MathUtils.random(14, 15);
						j1 = sel2;
					}
					// There is no coinY test here, so both coins are added even past max, and
					// leftRight + y1 can exceed max by up to 4; then the break below ends the
					// build with those coins kept.
					for (int i = 0; i < 2; i++) {
						temps.add(new Step(j1, coinY + i * 2));
					}

					// Speed
					if (leftRight + y1 <= max) {

						Car c1 = car;

						car = new Car(world, carWidth, carLength, new Vector2(
								lanes[sel2].getX(), leftRight + y1),
								settings.spawnLimit, 30, settings.spawnRate,
								lanes[sel2], pair.getFirst(), pair.getSecond(),
								settings.turnSpeed);
						car.body.setFixedRotation(false);
						if (!isNotSpeed) {
							c1 = car;
						}

						// Checked only on three-car rows, and coinRows equals carRows, so
						// speedIndex keeps pace with j.
						if (speedIndex < coinRows.length
								&& row == coinRows[speedIndex]) {
							c1.markScripted();
							c1.pending.add(new Hit(MovementMode.SPEED,
									settings.trafficSpeed
											* MathUtils.random(1.75f, 2.25f)));
							speedIndex++;
						}

						// +12 makes a three-car row span 50.
						y1 = y1 + 12;
					} else {
						break;
					}

				} else {
					temps.add(new Step(lane, coinPos));
				}

				settings.carTotal += 2;

			} else {
				break;
			}

			y = y1 + 19;
			row++;
		}

		settings.coinTotal = temps.size();

		for (int i = 0; i < temps.size(); i++) {
			Step step = temps.get(i);
			new Obstacle(world, new Vector2(lanes[step.lane].getX(), step.y),
					Assets.coinIcon, lanes[step.lane]);
		}
	}

	/**
	 * Builds like buildLevel16, but each selects row adds three cars: one ahead of A, one a lane
	 * nearer the middle just behind that, and one behind A. Only three-car rows get coins, three
	 * each at 1.7 spacing, and such a row may start 3 later through lastCarRow. Plain rows span
	 * 40, three-car rows 52 or 55, and row 0 spans 43.
	 */
	private void buildLevel17() {
		CarSpec settings = PlayScreen.settings;
		int carRows[] = { 2, 4, 5, 8, 10, 12, 14, 16, 19, 22, 26, 32, 34, 36,
				38, 40, 44, 45, 47, 49, 52, 54, 56, 57, 58, 60, 61, 63, 65, 68,
				190 };

		int[] coinRows = { 2, 4, 5, 8, 10, 12, 14, 16, 19, 22, 26, 32, 34, 36,
				38, 40, 44, 45, 47, 49, 52, 54, 56, 57, 58, 60, 61, 63, 65, 68,
				190 };
		// As in buildLevel16, the one entry 100 would replace the selects cars on that row and
		// hold aRIndex there.
		int[] bRows = { 100 };

		int[] selects = new int[100];

		for (int i = 0; i < selects.length; i++) {
			selects[i] = i + 2;
		}

		int j = 0;
		ArrayList<Step> temps = new ArrayList<Step>();
		int max = settings.distance - 14;

		int speedIndex = 0;
		int aRIndex = 0;
		int bRIndex = 0;
		boolean isNotSpeed = false;
		int row = 0;
		// Car row looked up in the previous pass
		int lastCarRow = 0;
		float y = 20;
		while (y < max) {
			System.out.println(row);
			int modelIndex = MathUtils.random(0, maxModelIndex);
			TexturePair pair = Assets.carPairs.get(modelIndex);

			int lane = MathUtils.random(0, 3);

			int[] unselects = getLanesExcludingOne(lane);
			int j2 = MathUtils.random(0, 2);
			int j1 = unselects[j2];

			if (bRIndex < bRows.length && row == bRows[bRIndex]) {
				float ty = MathUtils.random(6f, 7f);
				car = new Car(world, carWidth, carLength, new Vector2(lanes[lane].getX(),
						ty + y), settings.spawnLimit, 30, settings.spawnRate,
						lanes[lane], pair.getFirst(), pair.getSecond(),
						settings.turnSpeed);
				settings.carTotal++;
				bRIndex++;
			} else if (aRIndex < selects.length && row == selects[aRIndex]) {
				float af = MathUtils.random(7.0f, 8.0f);
				car = new Car(world, carWidth, carLength, new Vector2(
						lanes[lane].getX(), y + af), settings.spawnLimit, 30,
						settings.spawnRate, lanes[lane], pair.getFirst(),
						pair.getSecond(), settings.turnSpeed);
				settings.carTotal++;
				modelIndex = MathUtils.random(0, maxModelIndex);
				pair = Assets.carPairs.get(modelIndex);

				// ry is the front car's lane mapped toward the middle, 0 to 1, 1 to 2, 2 to 1 and
				// 3 to 2, so the side car never shares A's lane.
				int ry = car.getLane().getIndex();
				switch (ry) {
				case 0:
					ry++;
					break;

				case 1:
					ry++;
					break;

				default:
					ry--;
					break;
				}

				// y + af - 1 puts the side car 1 behind the front car's y, 6 to 7 ahead of A.
				car = new Car(world, carWidth, carLength, new Vector2(lanes[ry].getX(),
						y + af - 1f), settings.spawnLimit, 30,
						settings.spawnRate, lanes[ry], pair.getFirst(),
						pair.getSecond(), settings.turnSpeed);
				settings.carTotal++;

				// The side car gets a SPEED Hit of trafficSpeed times 1.25 to 2.25; the front car
				// gets none.
				car.markScripted();
				car.pending.add(new Hit(MovementMode.SPEED, settings.trafficSpeed * MathUtils
						.random(1.25f, 2.25f)));

				modelIndex = MathUtils.random(0, maxModelIndex);
				pair = Assets.carPairs.get(modelIndex);
				// The rear car, at y - af in A's lane, gets the lane-move Hit mapped from its own
				// lane.
				car = new Car(world, carWidth, carLength, new Vector2(lanes[lane]
						.getX(), y - af), settings.spawnLimit, 30,
						settings.spawnRate, lanes[lane], pair.getFirst(),
						pair.getSecond(), settings.turnSpeed);
				settings.carTotal++;

				car.markScripted();
				int index = car.getLane().getIndex();
				switch (index) {
				case 0:
					index++;
					break;
				case 1:
					index++;
					break;
				default:
					index--;
					break;
				}
				car.pending.add(new Hit(MovementMode.ONE_LANE_MOVEMENT,
						index));
				aRIndex++;
			}

			modelIndex = MathUtils.random(0, maxModelIndex);
			pair = Assets.carPairs.get(modelIndex);
			car = new Car(world, carWidth, carLength,
					new Vector2(lanes[lane].getX(), y), settings.spawnLimit, 30,
					settings.spawnRate, lanes[lane], pair.getFirst(),
					pair.getSecond(), settings.turnSpeed);

			int rand = MathUtils.random(0, 2);
			switch (rand) {
			case 0:
				car.markScripted();
				int index = car.getLane().getIndex();
				switch (index) {
				case 0:
					index++;
					break;
				case 1:
					index++;
					break;
				default:
					index--;
					break;
				}
				car.pending.add(new Hit(MovementMode.ONE_LANE_MOVEMENT, index));
				break;
			case 1:
				car.markScripted();
				car.pending.add(new Hit(MovementMode.SPEED, settings.trafficSpeed
						* MathUtils.random(1.25f, 2.25f)));
				break;
			default:
				break;
			}

			car.body.setFixedRotation(false);

			float y1 = y + 20;
			if (y1 <= max) {

				modelIndex = MathUtils.random(0, maxModelIndex);
				pair = Assets.carPairs.get(modelIndex);

				// True when the previous pass stored this row as the next carRows entry, which
				// happens for a three-car row that follows a row without car C; it is also true on
				// row 0, since lastCarRow starts at 0. Rows 2 and 4 are shifted, row 5, right
				// after 4, is not. The 3 is added after y1 was checked against max.
				if (row == lastCarRow && j < 25) {
					y1 = 3f + y1;
				}

				car = new Car(world, carWidth, carLength,
						new Vector2(lanes[j1].getX(), y1), settings.spawnLimit, 30,
						settings.spawnRate, lanes[j1], pair.getFirst(),
						pair.getSecond(), settings.turnSpeed);

				car.body.setFixedRotation(false);

				// Stored before j advances, so after a match it still holds this row, which the
				// next row cannot equal.
				lastCarRow = carRows[j];
				if (row == lastCarRow && j < 25) {
					j++;
					settings.carTotal++;
					int excepts[] = getLanesExcludingTwo(lane, j1);

					// Select Lane
					int sel = MathUtils.random(0, 1);
					int sel2 = excepts[sel];

					// Move Direction
					int leftRight = MathUtils.random(-4, 4);

					modelIndex = MathUtils.random(0, maxModelIndex);
					pair = Assets.carPairs.get(modelIndex);

					float coinY;
					if (leftRight < 0) {
						coinY = MathUtils.random(13, 15) + y1;
						isNotSpeed = true;
					} else {
						coinY = leftRight + y1 + MathUtils.random(14, 15);
						j1 = sel2;
					}
					if (coinY <= max) {
						// Three coins 1.7 apart: with coinY 200 they sit at 200, 201.7 and 203.4.
						for (int i = 0; i < 3; i++) {
							temps.add(new Step(j1, coinY + i * 1.7f));
						}
					} else {
						break;
					}

					// Speed
					if (leftRight + y1 <= max) {

						Car c1 = car;

						car = new Car(world, carWidth, carLength, new Vector2(
								lanes[sel2].getX(), leftRight + y1),
								settings.spawnLimit, 30, settings.spawnRate,
								lanes[sel2], pair.getFirst(), pair.getSecond(),
								settings.turnSpeed);
						car.body.setFixedRotation(false);
						if (!isNotSpeed) {
							c1 = car;
						}

						if (speedIndex < coinRows.length
								&& row == coinRows[speedIndex]) {
							c1.markScripted();
							c1.pending.add(new Hit(MovementMode.SPEED,
									settings.trafficSpeed
											* MathUtils.random(1.75f, 2.25f)));
							speedIndex++;
						}

						y1 += 12;
					} else {
						break;
					}

				}

				// Counts A and B; plain rows add no coin in this level, so coinTotal comes only
				// from three-car rows.
				settings.carTotal += 2;

			} else {
				break;
			}

			y = y1 + 20;
			row++;
		}

		settings.coinTotal = temps.size();

		for (int i = 0; i < temps.size(); i++) {
			Step step = temps.get(i);
			new Obstacle(world, new Vector2(lanes[step.lane].getX(), step.y),
					Assets.coinIcon, lanes[step.lane]);
		}
	}

	/**
	 * Same as buildLevel17 with carRows starting at row 1, a cap of 35 three-car rows instead of
	 * 25, and a random shift of 3 to 5 in place of a fixed 3.
	 */
	private void buildLevel18() {
		CarSpec settings = PlayScreen.settings;
		// Index 34 holds 56, the last row the j < 35 cap allows. Rows 0 and 1 both get the shift:
		// lastCarRow starts at 0, and row 0 stores 1, the first entry.
		int carRows[] = { 1, 2, 4, 5, 7, 9, 10, 11, 12, 13, 14, 16, 18, 19, 21,
				22, 24, 26, 28, 30, 32, 34, 36, 37, 38, 40, 42, 44, 45, 47, 49,
				51, 52, 54, 56, 57, 58, 60, 61, 63, 65, 68, 190 };

		int[] coinRows = { 1, 2, 4, 5, 7, 9, 10, 11, 12, 13, 14, 16, 18, 19, 21,
				22, 24, 26, 28, 30, 32, 34, 36, 37, 38, 40, 42, 44, 45, 47, 49,
				51, 52, 54, 56, 57, 58, 60, 61, 63, 65, 68, 190 };
		int[] bRows = { 100 };

		int[] selects = new int[100];

		for (int i = 0; i < selects.length; i++) {
			selects[i] = i + 2;
		}

		int j = 0;
		ArrayList<Step> temps = new ArrayList<Step>();
		int max = settings.distance - 14;

		int speedIndex = 0;
		int aRIndex = 0;
		int bRIndex = 0;
		boolean isNotSpeed = false;
		int row = 0;
		// Car row looked up in the previous pass
		int lastCarRow = 0;
		float y = 20;
		while (y < max) {
			System.out.println(row);
			int modelIndex = MathUtils.random(0, maxModelIndex);
			TexturePair pair = Assets.carPairs.get(modelIndex);

			int lane = MathUtils.random(0, 3);

			int[] unselects = getLanesExcludingOne(lane);
			int j2 = MathUtils.random(0, 2);
			int j1 = unselects[j2];

			if (bRIndex < bRows.length && row == bRows[bRIndex]) {
				float ty = MathUtils.random(6f, 7f);
				car = new Car(world, carWidth, carLength, new Vector2(lanes[lane].getX(),
						ty + y), settings.spawnLimit, 30, settings.spawnRate,
						lanes[lane], pair.getFirst(), pair.getSecond(),
						settings.turnSpeed);
				settings.carTotal++;
				bRIndex++;
			} else if (aRIndex < selects.length && row == selects[aRIndex]) {
				float af = MathUtils.random(7.0f, 8.0f);
				car = new Car(world, carWidth, carLength, new Vector2(
						lanes[lane].getX(), y + af), settings.spawnLimit, 30,
						settings.spawnRate, lanes[lane], pair.getFirst(),
						pair.getSecond(), settings.turnSpeed);
				settings.carTotal++;
				modelIndex = MathUtils.random(0, maxModelIndex);
				pair = Assets.carPairs.get(modelIndex);

				int ry = car.getLane().getIndex();
				switch (ry) {
				case 0:
					ry++;
					break;

				case 1:
					ry++;
					break;

				default:
					ry--;
					break;
				}

				car = new Car(world, carWidth, carLength, new Vector2(lanes[ry].getX(),
						y + af - 1f), settings.spawnLimit, 30,
						settings.spawnRate, lanes[ry], pair.getFirst(),
						pair.getSecond(), settings.turnSpeed);
				settings.carTotal++;

				car.markScripted();
				car.pending.add(new Hit(MovementMode.SPEED, settings.trafficSpeed * MathUtils
						.random(1.25f, 2.25f)));

				modelIndex = MathUtils.random(0, maxModelIndex);
				pair = Assets.carPairs.get(modelIndex);
				car = new Car(world, carWidth, carLength, new Vector2(lanes[lane]
						.getX(), y - af), settings.spawnLimit, 30,
						settings.spawnRate, lanes[lane], pair.getFirst(),
						pair.getSecond(), settings.turnSpeed);
				settings.carTotal++;

				car.markScripted();
				int index = car.getLane().getIndex();
				switch (index) {
				case 0:
					index++;
					break;
				case 1:
					index++;
					break;
				default:
					index--;
					break;
				}
				car.pending.add(new Hit(MovementMode.ONE_LANE_MOVEMENT,
						index));
				aRIndex++;
			}

			modelIndex = MathUtils.random(0, maxModelIndex);
			pair = Assets.carPairs.get(modelIndex);
			car = new Car(world, carWidth, carLength,
					new Vector2(lanes[lane].getX(), y), settings.spawnLimit, 30,
					settings.spawnRate, lanes[lane], pair.getFirst(),
					pair.getSecond(), settings.turnSpeed);

			int rand = MathUtils.random(0, 2);
			switch (rand) {
			case 0:
				car.markScripted();
				int index = car.getLane().getIndex();
				switch (index) {
				case 0:
					index++;
					break;
				case 1:
					index++;
					break;
				default:
					index--;
					break;
				}
				car.pending.add(new Hit(MovementMode.ONE_LANE_MOVEMENT, index));
				break;
			case 1:
				car.markScripted();
				car.pending.add(new Hit(MovementMode.SPEED, settings.trafficSpeed
						* MathUtils.random(1.25f, 2.25f)));
				break;
			default:
				break;
			}

			car.body.setFixedRotation(false);

			float y1 = y + 20;
			if (y1 <= max) {

				modelIndex = MathUtils.random(0, maxModelIndex);
				pair = Assets.carPairs.get(modelIndex);

				// MathUtils.random(3, 5) is an int draw, so the shift is 3, 4 or 5.
				if (row == lastCarRow && j < 35) {
					y1 = MathUtils.random(3, 5) + y1;
				}

				car = new Car(world, carWidth, carLength,
						new Vector2(lanes[j1].getX(), y1), settings.spawnLimit, 30,
						settings.spawnRate, lanes[j1], pair.getFirst(),
						pair.getSecond(), settings.turnSpeed);

				car.body.setFixedRotation(false);

				// With 43 entries and j stopping at 35, carRows[j] is always read inside the
				// array.
				lastCarRow = carRows[j];
				if (row == lastCarRow && j < 35) {
					j++;
					settings.carTotal++;
					int excepts[] = getLanesExcludingTwo(lane, j1);

					// Select Lane
					int sel = MathUtils.random(0, 1);
					int sel2 = excepts[sel];

					// Move Direction
					int leftRight = MathUtils.random(-4, 4);

					modelIndex = MathUtils.random(0, maxModelIndex);
					pair = Assets.carPairs.get(modelIndex);

					float coinY;
					if (leftRight < 0) {
						coinY = MathUtils.random(13, 15) + y1;
						isNotSpeed = true;
					} else {
						coinY = leftRight + y1 + MathUtils.random(14, 15);
						j1 = sel2;
					}
					if (coinY <= max) {
						for (int i = 0; i < 3; i++) {
							temps.add(new Step(j1, coinY + i * 1.7f));
						}
					} else {
						break;
					}

					// Speed
					if (leftRight + y1 <= max) {

						Car c1 = car;

						car = new Car(world, carWidth, carLength, new Vector2(
								lanes[sel2].getX(), leftRight + y1),
								settings.spawnLimit, 30, settings.spawnRate,
								lanes[sel2], pair.getFirst(), pair.getSecond(),
								settings.turnSpeed);
						car.body.setFixedRotation(false);
						if (!isNotSpeed) {
							c1 = car;
						}

						if (speedIndex < coinRows.length
								&& row == coinRows[speedIndex]) {
							c1.markScripted();
							c1.pending.add(new Hit(MovementMode.SPEED,
									settings.trafficSpeed
											* MathUtils.random(1.75f, 2.25f)));
							speedIndex++;
						}

						y1 += 12;
					} else {
						break;
					}

				}

				settings.carTotal += 2;

			} else {
				break;
			}

			y = y1 + 20;
			row++;
		}

		settings.coinTotal = temps.size();

		for (int i = 0; i < temps.size(); i++) {
			Step step = temps.get(i);
			new Obstacle(world, new Vector2(lanes[step.lane].getX(), step.y),
					Assets.coinIcon, lanes[step.lane]);
		}
	}

	/**
	 * Builds pairs of cars: one in a random lane, the next 18 further in the lane two away, with
	 * pairs repeating every 36 from y 24 until y passes distance - cellHeight. Each pair gets one
	 * coin between its lanes, and a fixed table adds extra coins after some of them.
	 */
	private void buildLevel2() {
		CarSpec settings = PlayScreen.settings;
		// carCount is only an upper bound. Each pass moves y by 36 but this divides by 18, so the
		// break below ends the loop. With distance 1300 and cellHeight 50, carCount = 1200 / 18 = 66,
		// but the break comes after pair 35 (24 + 36 * 35 = 1284 > 1250), which is exactly the 35
		// pairs coinCounts needs.
		int carCount = (settings.distance - (int) (2.0f * ScreenMetrics.cellHeight)) / 18;

		ArrayList<Integer> coins = new ArrayList<Integer>();

		float y = 24;

		// Pass i starts at y 24 + 36i, since each pass adds 18 twice.
		for (int i = 0; i < carCount; i++) {

			int modelIndex = MathUtils.random(0, maxModelIndex);
			TexturePair pair = Assets.carPairs.get(modelIndex);

			int lane = MathUtils.random(0, 3);
			car = new Car(world, carWidth, carLength,
					new Vector2(lanes[lane].getX(), y), settings.spawnLimit, 30,
					settings.spawnRate, lanes[lane], pair.getFirst(),
					pair.getSecond(), settings.turnSpeed);
			car.body.setFixedRotation(false);

			// Second car goes two lanes away
			int j = (lane + 2) % 4;

			// Lanes 0 and 2 give coin lane 1, lanes 1 and 3 give lane 2, so every coin here lies
			// in lane 1 or 2.
			coins.add(Math.min(lane, j) + 1);

			y += 18f;

			modelIndex = MathUtils.random(0, maxModelIndex);
			pair = Assets.carPairs.get(modelIndex);
			car = new Car(world, carWidth, carLength,
					new Vector2(lanes[j].getX(), y), settings.spawnLimit, 30,
					settings.spawnRate, lanes[j], pair.getFirst(),
					pair.getSecond(), settings.turnSpeed);
			car.body.setFixedRotation(false);

			settings.carTotal += 2;

			y += 18f;

			// Tested after both cars exist, so the pair that crosses the line is kept and counted.
			if (y > settings.distance - ScreenMetrics.cellHeight)
				break;
		}

		// Extra coins following the first one of a pair
		int[] coinCounts = new int[coins.size()];
		// These indices need at least 35 pairs; with fewer, the write at index 34 throws
		// ArrayIndexOutOfBoundsException.
		coinCounts[3] = 1;
		coinCounts[7] = 1;
		coinCounts[12] = 1;
		coinCounts[18] = 2;
		coinCounts[19] = 1;
		coinCounts[23] = 1;
		coinCounts[25] = 1;
		coinCounts[29] = 1;
		coinCounts[32] = 2;
		coinCounts[34] = 1;

		// 12 is the sum of the coinCounts entries set above, 1+1+1+2+1+1+1+1+2+1, so coinTotal
		// equals the coins placed below.
		settings.coinTotal = coins.size() + 12;

		int size = coins.size();

		// cy walks the pairs in the same 36 steps from the same 24, so coin i sits 9 to 11 past
		// the first car of pair i.
		float cy = 24;
		for (int i = 0; i < size; i++) {
			int index = coins.get(i);
			int margin = MathUtils.random(9, 11);
			new Obstacle(world, new Vector2(lanes[index].getX(), margin + cy),
					Assets.coinIcon, lanes[index]);

			float my = cy + margin;

			int k = coinCounts[i];

			// Extras sit 2 apart past the first coin: with my 70 and k 2 they land at 72 and 74.
			for (int j = 0; j < k; j++) {
				new Obstacle(world, new Vector2(lanes[index].getX(), (j + 1) * 2
						+ my), Assets.coinIcon, lanes[index]);
			}

			cy += 18f * 2;
		}
	}

	/**
	 * Builds rows of two cars 20 apart in different lanes; rows listed in coinIndices add car C
	 * and three coins, and other rows get one coin. Plain rows span 40 and listed rows 50.
	 */
	private void buildLevel3() {
		CarSpec settings = PlayScreen.settings;

		// coinPosition moves only on a match. The closing 90 needs row 90, which starts at y of at
		// least 20 + 90 * 40 = 3620, so the index stays inside the array while distance is 3629 or
		// less.
		int[] coinIndices = { 3, 7, 11, 15, 20, 26, 31, 90 };
		ArrayList<Step> temps = new ArrayList<Step>();
		int i = 0;
		int coinPosition = 0;

		float y = 20;
		// Only the start of each row is tested against distance - 9. The second and third cars are
		// placed without a limit check.
		while (y < settings.distance - 9) {
			System.out.println("I : " + i);
			int modelIndex = MathUtils.random(0, maxModelIndex);
			TexturePair pair = Assets.carPairs.get(modelIndex);

			int lane = MathUtils.random(0, 3);

			int[] unselects = getLanesExcludingOne(lane);
			int j2 = MathUtils.random(0, 2);
			int j1 = unselects[j2];

			car = new Car(world, carWidth, carLength, new Vector2(lanes[lane].getX(), y),
					settings.spawnLimit, 30, settings.spawnRate, lanes[lane],
					pair.getFirst(), pair.getSecond(), settings.turnSpeed);

			car.body.setFixedRotation(false);

			float coinPos = y;
			// 14 to 16 ahead of A, short of car B at y + 20.
			coinPos += MathUtils.random(14, 16);

			float y1 = y + 20;

			modelIndex = MathUtils.random(0, maxModelIndex);
			pair = Assets.carPairs.get(modelIndex);

			car = new Car(world, carWidth, carLength,
					new Vector2(lanes[j1].getX(), y1), settings.spawnLimit, 30,
					settings.spawnRate, lanes[j1], pair.getFirst(),
					pair.getSecond(), settings.turnSpeed);

			car.body.setFixedRotation(false);

			if (i == coinIndices[coinPosition] && coinPosition <= 8) {
				coinPosition++;
				settings.carTotal++;

				int excepts[] = getLanesExcludingTwo(lane, j1);

				// Select Lane
				int sel = MathUtils.random(0, 1);
				int sel2 = excepts[sel];

				// Move Direction
				int leftRight = MathUtils.random(-2, 2);

				modelIndex = MathUtils.random(0, maxModelIndex);
				pair = Assets.carPairs.get(modelIndex);

				float coinY;
				// leftRight is -2 to 2 here. At 0 or more the coins go to C's lane 16 to 17 past
				// C, otherwise to B's lane 13 to 15 past B; with y1 220, leftRight -1 and a draw
				// of 14 they sit at 234, 235.5 and 237 in B's lane.
				if (leftRight >= 0) {
					coinY = leftRight + y1 + MathUtils.random(16, 17);
					j1 = sel2;
				} else {
					coinY = MathUtils.random(13, 15) + y1;
				}
				for (int i1 = 0; i1 < 3; i1++) {
					temps.add(new Step(j1, coinY + i1 * 1.5f));
				}

				car = new Car(world, carWidth, carLength, new Vector2(
						lanes[sel2].getX(), leftRight + y1), settings.spawnLimit,
						30, settings.spawnRate, lanes[sel2], pair.getFirst(),
						pair.getSecond(), settings.turnSpeed);
				car.body.setFixedRotation(false);

				// +10 makes a listed row span 50.
				y1 = y1 + 10;
			} else {
				// The coin takes the lane one above the lower of A and B, always 1 to 3: lanes 0
				// and 3 give 1, lanes 2 and 3 give 3, which is then a car's lane.
				temps.add(new Step(Math.min(lane, j1) + 1, coinPos));
			}

			settings.carTotal += 2;

			y = y1 + 20;
			i++;
		}

		settings.coinTotal = temps.size();

		for (int i1 = 0; i1 < temps.size(); i1++) {
			Step step = temps.get(i1);
			new Obstacle(world, new Vector2(lanes[step.lane].getX(), step.y),
					Assets.coinIcon, lanes[step.lane]);
		}
	}

	/**
	 * Builds rows like buildLevel7 without any Hit: car B 16 past A, car C and two coins on
	 * coinIndices rows, one coin 9 to 13 ahead of A elsewhere. Plain rows span 32 and listed rows
	 * 39.
	 */
	private void buildLevel4() {
		CarSpec settings = PlayScreen.settings;

		// Rows that get car C, in ascending order; coinPosition moves only on a match.
		int[] coinIndices = { 2, 4, 6, 8, 10, 13, 15, 18, 20, 22, 24, 26, 30,
				32, 34, 36, 38, 41, 43, 45, 47, 49, 51, 53, 190 };
		int coinPosition = 0;

		ArrayList<Step> temps = new ArrayList<Step>();
		int max = settings.distance - 14;
		int i = 0;

		float y = 20;
		while (y < max) {
			System.out.println("I : " + i);
			int modelIndex = MathUtils.random(0, maxModelIndex);
			TexturePair pair = Assets.carPairs.get(modelIndex);

			int lane = MathUtils.random(0, 3);

			int[] unselects = getLanesExcludingOne(lane);
			int j2 = MathUtils.random(0, 2);
			int j1 = unselects[j2];

			car = new Car(world, carWidth, carLength, new Vector2(lanes[lane].getX(), y),
					settings.spawnLimit, 30, settings.spawnRate, lanes[lane],
					pair.getFirst(), pair.getSecond(), settings.turnSpeed);

			car.body.setFixedRotation(false);

			float coinPos = y;
			// Used only on rows without car C, in lane min(lane, j1) + 1, 9 to 13 ahead of A and
			// short of B at 16.
			coinPos += MathUtils.random(9, 13);

			float y1 = y + 16;
			if (y1 <= max) {

				modelIndex = MathUtils.random(0, maxModelIndex);
				pair = Assets.carPairs.get(modelIndex);

				car = new Car(world, carWidth, carLength,
						new Vector2(lanes[j1].getX(), y1), settings.spawnLimit, 30,
						settings.spawnRate, lanes[j1], pair.getFirst(),
						pair.getSecond(), settings.turnSpeed);

				car.body.setFixedRotation(false);

				// The array is read before coinPosition <= 24 is tested. The closing 190 needs y
				// of at least 20 + 190 * 32 = 6100, so coinPosition never gets past index 24 on
				// tracks with distance up to 6114.
				if (i == coinIndices[coinPosition] && coinPosition <= 24) {
					coinPosition++;
					settings.carTotal++;

					int excepts[] = getLanesExcludingTwo(lane, j1);

					// Select Lane
					int sel = MathUtils.random(0, 1);
					int sel2 = excepts[sel];

					// Move Direction
					int leftRight = MathUtils.random(-4, 4);

					modelIndex = MathUtils.random(0, maxModelIndex);
					pair = Assets.carPairs.get(modelIndex);

					float coinY;
					if (leftRight >= 0) {
						coinY = leftRight + y1 + MathUtils.random(14, 15);
						j1 = sel2;
					} else {
						coinY = MathUtils.random(13, 15) + y1;
					}

					if (coinY <= max) {
						for (int i1 = 0; i1 < 2; i1++) {
							temps.add(new Step(j1, coinY + i1 * 2));
						}
					} else {
						break;
					}

					// This test always holds once coinY passed, since coinY lies at least 13 past
					// y1 + leftRight, so the break below does not run.
					if (leftRight + y1 <= max) {

						car = new Car(world, carWidth, carLength, new Vector2(
								lanes[sel2].getX(), leftRight + y1),
								settings.spawnLimit, 30, settings.spawnRate,
								lanes[sel2], pair.getFirst(), pair.getSecond(),
								settings.turnSpeed);
						car.body.setFixedRotation(false);

						y1 = y1 + 7;
					} else {
						break;
					}

				} else {
					// Same lane rule as buildLevel3: one above the lower of A's and B's lanes.
					temps.add(new Step(Math.min(lane, j1) + 1, coinPos));
				}

				settings.carTotal += 2;

			} else {
				break;
			}

			y = y1 + 16;
			i++;
		}

		settings.coinTotal = temps.size();

		for (int i1 = 0; i1 < temps.size(); i1++) {
			Step step = temps.get(i1);
			new Obstacle(world, new Vector2(lanes[step.lane].getX(), step.y),
					Assets.coinIcon, lanes[step.lane]);
		}
	}

	/**
	 * Builds one car per row in a random lane, rows 22 apart, and on rows in coinIndices a second
	 * car in any other lane within 2 of y. Every row gets one coin, always in lane 1 or 2.
	 */
	private void buildLevel5() {
		CarSpec settings = PlayScreen.settings;
		int[] coinIndices = { 2, 4, 5, 8, 9, 11, 13, 15, 17, 18, 19, 21, 24,
				25, 27, 29, 30, 33, 34, 36, 37, 39, 40, 41, 43, 45, 47, 48, 50,
				51, 53, 55, 56, 58, 59, 60, 63, 65, 67, 70, 71, 73, 74, 75, 77,
				79, 81, 82, 83, 84, 87, 88, 89, 91, 93, 95, 96, 97, 99, 101 };

		ArrayList<Step> temps = new ArrayList<Step>();
		// The limit is distance - 8 here, not - 14 as in most other levels.
		int max = settings.distance - 8;
		int i = 0;

		int i1 = 0;
		float y = 20;
		while (y < max) {

			// Lane Number
			int lane = MathUtils.random(0, 3);

			// Acts on the car made last: the constructor's car on the first row, then the previous
			// row's car.
			car.body.setFixedRotation(false);

			// There is no bounds check on i1. Rows advance 22, so row 102 starts at 2264 and is
			// built only when distance exceeds 2272. Only there would coinIndices be read past its
			// last entry.
			if (i == coinIndices[i1]) {

				i1++;
				settings.carTotal++;

				// Any of the three other lanes, neighbours included, with equal chance.
				int excepts[] = getLanesExcludingOne(lane);

				// Select Lane
				int sel2 = excepts[MathUtils.random(0, 2)];

				// Move Direction
				int leftRight = MathUtils.random(-2, 2);

				int modelIndex = MathUtils.random(0, maxModelIndex);
				TexturePair pair = Assets.carPairs.get(modelIndex);

				float coinY;
				if (leftRight >= 0) {
					coinY = leftRight + y + MathUtils.random(11, 12);
				} else {
					coinY = MathUtils.random(13, 15) + y;
				}
				if (coinY <= max) {

					// The body runs once with i2 0, so the coin sits exactly at coinY.
					for (int i2 = 0; i2 <= 0; i2++) {

						// a and b are the lower and higher of the two car lanes. Lanes 1 and 2
						// give coin lane 1 or 2 at random; a > 0 with lane 3 gives 2; lanes 0 and
						// 1 give 2; lane 0 with 2 or 3 gives 1.
						int a = Math.min(lane, sel2);
						int b = Math.max(lane, sel2);
						if (a > 0) {
							if (b < 3) {
								temps.add(new Step(MathUtils.random(a, a + 1),
										coinY + i2 * 2f));
							} else {
								temps.add(new Step(--b, coinY + i2 * 2f));
							}

						} else {
							if (a + 1 == b) {
								temps.add(new Step(++b, coinY + i2 * 2f));
							} else {
								temps.add(new Step(++a, coinY + i2 * 2f));
							}

						}
					}

				} else {
					break;
				}

				// Always holds once coinY passed, since coinY lies at least 11 past leftRight + y,
				// so the break below does not run.
				if (leftRight + y <= max) {
					car = new Car(world, carWidth, carLength, new Vector2(lanes[sel2]
							.getX(), leftRight + y), settings.spawnLimit, 30,
							settings.spawnRate, lanes[sel2], pair.getFirst(),
							pair.getSecond(), settings.turnSpeed);
					car.body.setFixedRotation(false);
				} else {
					break;
				}

			} else {

				int sel2;

				// A middle lane puts the coin beside the car on either side; lanes 0 and 3 draw 1
				// or 2, so plain-row coins also land only in lanes 1 and 2.
				if (lane > 0 && lane < 3) {
					if (MathUtils.randomBoolean()) {
						sel2 = lane - 1;
					} else {
						sel2 = lane + 1;
					}
				} else {
					sel2 = MathUtils.random(1, 2);
				}

				float cy = MathUtils.random(11, 13) + y;

				temps.add(new Step(sel2, cy));
			}

			// The row's main car is built after the branch, so on listed rows the second car
			// exists first.
			int modelIndex = MathUtils.random(0, maxModelIndex);
			TexturePair pair = Assets.carPairs.get(modelIndex);

			car = new Car(world, carWidth, carLength, new Vector2(
					lanes[lane].getX(), y), settings.spawnLimit, 30,
					settings.spawnRate, lanes[lane], pair.getFirst(),
					pair.getSecond(), settings.turnSpeed);

			car.body.setFixedRotation(false);

			// Counts the main car; the second car was counted in the listed-row branch.
			settings.carTotal++;

			y = y + 22;
			i++;
		}

		settings.coinTotal = temps.size();

		System.out.println("Level 5 Coin Count : " + temps.size());
		for (int k = 0; k < temps.size(); k++) {
			Step step = temps.get(k);
			new Obstacle(world, new Vector2(lanes[step.lane].getX(), step.y),
					Assets.coinIcon, lanes[step.lane]);

		}
	}

	/**
	 * Same as buildLevel5 except that the second car's y comes from its own draw of -4 to 4 rather
	 * than leftRight, no break follows a failing leftRight test, and coinIndices lists more rows.
	 */
	private void buildLevel6() {
		CarSpec settings = PlayScreen.settings;
		int[] coinIndices = { 2, 3, 5, 7, 9, 11, 13, 14, 16, 18, 19, 21, 23,
				25, 27, 29, 30, 32, 34, 36, 37, 39, 40, 41, 43, 45, 47, 48, 49,
				51, 53, 55, 56, 57, 59, 60, 62, 64, 65, 66, 68, 70, 72, 73, 75,
				77, 79, 81, 82, 83, 84, 87, 88, 89, 91, 93, 95, 96, 97, 98, 99,
				100, 101 };

		ArrayList<Step> temps = new ArrayList<Step>();
		int max = settings.distance - 8;
		int i = 0;

		int i1 = 0;
		float y = 20;
		while (y < max) {

			// Lane Number
			int lane = MathUtils.random(0, 3);

			car.body.setFixedRotation(false);

			// coinIndices again ends at 101, so as in buildLevel5 row 102, starting at y 2264, is
			// the first that would read past its end.
			if (i == coinIndices[i1]) {

				i1++;
				settings.carTotal++;

				int excepts[] = getLanesExcludingOne(lane);

				// Select Lane
				int sel2 = excepts[MathUtils.random(0, 2)];

				// Move Direction
				int leftRight = MathUtils.random(-2, 2);

				int modelIndex = MathUtils.random(0, maxModelIndex);
				TexturePair pair = Assets.carPairs.get(modelIndex);

				float coinY;
				if (leftRight >= 0) {
					coinY = leftRight + y + MathUtils.random(11, 12);
				} else {
					coinY = MathUtils.random(13, 15) + y;
				}
				if (coinY <= max) {

					for (int i2 = 0; i2 <= 0; i2++) {

						int a = Math.min(lane, sel2);
						int b = Math.max(lane, sel2);
						if (a > 0) {
							if (b < 3) {
								temps.add(new Step(MathUtils.random(a, a + 1),
										coinY + i2 * 2f));
							} else {
								temps.add(new Step(--b, coinY + i2 * 2f));
							}

						} else {
							if (a + 1 == b) {
								temps.add(new Step(++b, coinY + i2 * 2f));
							} else {
								temps.add(new Step(++a, coinY + i2 * 2f));
							}

						}
					}

				} else {
					break;
				}

				if (leftRight + y <= max) {

					// border2 sets the second car's y, while leftRight now only places the coin
					// and gates this block. As coinY <= max forces y <= max - 11, border2 + y
					// stays below max.
					int border2 = MathUtils.random(-4, 4);

					System.out.println(border2);

					car = new Car(world, carWidth, carLength,
							new Vector2(lanes[sel2].getX(), border2 + y),
							settings.spawnLimit, 30, settings.spawnRate,
							lanes[sel2], pair.getFirst(), pair.getSecond(),
							settings.turnSpeed);
					car.body.setFixedRotation(false);
				}

			} else {

				int sel2;

				// Same choice as buildLevel5 with the two randomBoolean outcomes swapped, which
				// leaves each neighbour equally likely.
				if (lane > 0 && lane < 3) {
					if (MathUtils.randomBoolean()) {
						sel2 = lane + 1;
					} else {
						sel2 = lane - 1;
					}
				} else {
					sel2 = MathUtils.random(1, 2);
				}

				float cy = MathUtils.random(11, 13) + y;

				temps.add(new Step(sel2, cy));
			}

			int modelIndex = MathUtils.random(0, maxModelIndex);
			TexturePair pair = Assets.carPairs.get(modelIndex);

			car = new Car(world, carWidth, carLength, new Vector2(
					lanes[lane].getX(), y), settings.spawnLimit, 30,
					settings.spawnRate, lanes[lane], pair.getFirst(),
					pair.getSecond(), settings.turnSpeed);

			car.body.setFixedRotation(false);

			settings.carTotal++;

			y = y + 22;
			i++;
		}

		settings.coinTotal = temps.size();

		System.out.println("Level 6 Coin Count : " + temps.size());
		for (int k = 0; k < temps.size(); k++) {
			Step step = temps.get(k);
			new Obstacle(world, new Vector2(lanes[step.lane].getX(), step.y),
					Assets.coinIcon, lanes[step.lane]);

		}
	}

	/**
	 * Rows of car A at y and car B 16 past it in another lane; carRows rows add car C and two
	 * coins, and coinRows picks the A cars that get the lane-move Hit. No SPEED Hit is made in
	 * this level. Plain rows span 32 and three-car rows 39.
	 */
	private void buildLevel7() {
		CarSpec settings = PlayScreen.settings;

		int[] carRows = { 2, 4, 6, 8, 10, 13, 15, 18, 20, 22, 24, 26, 30, 32,
				34, 36, 38, 41, 43, 45, 47, 49, 51, 53, 190 };

		// Walked by i1, which moves only on a match; entries beyond the rows the track reaches
		// stay unused.
		int[] coinRows = { 4, 7, 11, 13, 17, 22, 24, 26, 31, 34, 38, 43, 47,
				51, 55, 61, 64, 66, 70, 75, 76, 78, 80 };

		int j = 0;
		ArrayList<Step> temps = new ArrayList<Step>();
		int max = settings.distance - 14;
		int i1 = 0;
		int i = 0;

		float y = 20;
		while (y < max) {
			int modelIndex = MathUtils.random(0, maxModelIndex);
			TexturePair pair = Assets.carPairs.get(modelIndex);

			int lane = MathUtils.random(0, 3);

			int[] unselects = getLanesExcludingOne(lane);
			int j2 = MathUtils.random(0, 2);
			int j1 = unselects[j2];

			car = new Car(world, carWidth, carLength, new Vector2(lanes[lane].getX(), y),
					settings.spawnLimit, 30, settings.spawnRate, lanes[lane],
					pair.getFirst(), pair.getSecond(), settings.turnSpeed);

			// The lane-move Hit goes on car A before it is given rotation, with the same mapping
			// toward the middle.
			if (i1 < coinRows.length && coinRows[i1] == i) {
				car.markScripted();
				int index = car.getLane().getIndex();
				switch (index) {
				case 0:
					index++;
					break;
				case 1:
					index++;
					break;
				default:
					index--;
					break;
				}
				car.pending.add(new Hit(MovementMode.ONE_LANE_MOVEMENT,
						index));
				i1++;
			}

			car.body.setFixedRotation(false);

			float coinPos = y;
			coinPos += MathUtils.random(13, 15);

			float y1 = y + 16;
			if (y1 <= max) {

				modelIndex = MathUtils.random(0, maxModelIndex);
				pair = Assets.carPairs.get(modelIndex);

				car = new Car(world, carWidth, carLength,
						new Vector2(lanes[j1].getX(), y1), settings.spawnLimit, 30,
						settings.spawnRate, lanes[j1], pair.getFirst(),
						pair.getSecond(), settings.turnSpeed);

				car.body.setFixedRotation(false);

				// carRows has 25 entries and index 24 holds 190. Row 190 needs y of at least 20 +
				// 190 * 32 = 6100, so on tracks with distance up to 6114, j stops at 24 and the array
				// is never read past its end.
				if (i == carRows[j] && j < 25) {
					j++;
					settings.carTotal++;
					int excepts[] = getLanesExcludingTwo(lane, j1);

					// Select Lane
					int sel = MathUtils.random(0, 1);
					int sel2 = excepts[sel];

					// Move Direction
					int leftRight = MathUtils.random(-4, 4);

					modelIndex = MathUtils.random(0, maxModelIndex);
					pair = Assets.carPairs.get(modelIndex);

					float coinY;
					if (leftRight >= 0) {
						coinY = leftRight + y1 + MathUtils.random(14, 15);
						j1 = sel2;
					} else {
						coinY = MathUtils.random(13, 15) + y1;
					}
					if (coinY <= max) {
						for (int i2 = 0; i2 < 2; i2++) {
							temps.add(new Step(j1, coinY + i2 * 2));
						}
					} else {
						break;
					}

					if (leftRight + y1 <= max) {

						car = new Car(world, carWidth, carLength, new Vector2(
								lanes[sel2].getX(), leftRight + y1),
								settings.spawnLimit, 30, settings.spawnRate,
								lanes[sel2], pair.getFirst(), pair.getSecond(),
								settings.turnSpeed);
						car.body.setFixedRotation(false);

						y1 = y1 + 7;
					} else {
						break;
					}

				} else {
					temps.add(new Step(lane, coinPos));
				}

				settings.carTotal += 2;

			} else {
				break;
			}

			y = y1 + 16;
			i++;
		}

		settings.coinTotal = temps.size();

		for (int k = 0; k < temps.size(); k++) {
			Step step = temps.get(k);
			new Obstacle(world, new Vector2(lanes[step.lane].getX(), step.y),
					Assets.coinIcon, lanes[step.lane]);
		}
	}

	/**
	 * Builds like buildLevel7 and adds a SPEED Hit on three-car rows listed in scoreRows, given to
	 * car C until a negative leftRight first occurs and to car B after that.
	 */
	private void buildLevel8() {
		CarSpec settings = PlayScreen.settings;
		int[] carRows = { 2, 4, 6, 8, 10, 13, 15, 18, 20, 22, 24, 26, 30, 32,
				34, 36, 38, 41, 43, 45, 47, 49, 51, 53, 190 };

		int[] coinRows = { 3, 5, 11, 13, 17, 21, 24, 26, 31, 34, 38, 43, 47,
				51, 55, 61, 64, 66, 70, 75, 76, 78, 80, 82, 85 };

		// Every entry is also in carRows, which it must be: m is compared only on three-car rows
		// and moves only on a match, so an entry missing from carRows would block all later ones.
		int[] scoreRows = { 4, 6, 8, 13, 15, 18, 22, 24, 26, 30, 32, 36, 43, 47,
				51 };

		int j = 0;
		ArrayList<Step> temps = new ArrayList<Step>();
		int max = settings.distance - 14;

		int i1 = 0;
		int m = 0;
		boolean isNotSpeed = false;
		int i = 0;
		float y = 20;
		while (y < max) {
			int modelIndex = MathUtils.random(0, maxModelIndex);
			TexturePair pair = Assets.carPairs.get(modelIndex);

			int lane = MathUtils.random(0, 3);

			int[] unselects = getLanesExcludingOne(lane);
			int j2 = MathUtils.random(0, 2);
			int j1 = unselects[j2];

			car = new Car(world, carWidth, carLength, new Vector2(lanes[lane].getX(), y),
					settings.spawnLimit, 30, settings.spawnRate, lanes[lane],
					pair.getFirst(), pair.getSecond(), settings.turnSpeed);

			if (i1 < coinRows.length && coinRows[i1] == i) {
				car.markScripted();
				int index = car.getLane().getIndex();
				switch (index) {
				case 0:
					index++;
					break;
				case 1:
					index++;
					break;
				default:
					index--;
					break;
				}
				car.pending.add(new Hit(MovementMode.ONE_LANE_MOVEMENT,
						index));
				i1++;
			}

			car.body.setFixedRotation(false);

			float coinPos = y;
			coinPos += MathUtils.random(13, 15);

			float y1 = y + 16;
			if (y1 <= max) {

				modelIndex = MathUtils.random(0, maxModelIndex);
				pair = Assets.carPairs.get(modelIndex);

				car = new Car(world, carWidth, carLength,
						new Vector2(lanes[j1].getX(), y1), settings.spawnLimit, 30,
						settings.spawnRate, lanes[j1], pair.getFirst(),
						pair.getSecond(), settings.turnSpeed);

				car.body.setFixedRotation(false);

				if (i == carRows[j] && j < 25) {
					j++;
					settings.carTotal++;
					int excepts[] = getLanesExcludingTwo(lane, j1);

					// Select Lane
					int sel = MathUtils.random(0, 1);
					int sel2 = excepts[sel];

					// Move Direction
					int leftRight = MathUtils.random(-4, 4);

					modelIndex = MathUtils.random(0, maxModelIndex);
					pair = Assets.carPairs.get(modelIndex);

					float coinY;
					if (leftRight >= 0) {
						coinY = leftRight + y1 + MathUtils.random(14, 15);
						j1 = sel2;
					} else {
						coinY = MathUtils.random(13, 15) + y1;
						isNotSpeed = true;
					}
					if (coinY <= max) {
						for (int i2 = 0; i2 < 2; i2++) {
							temps.add(new Step(j1, coinY + i2 * 2));
						}
					} else {
						break;
					}

					if (leftRight + y1 <= max) {

						Car c1 = car;

						car = new Car(world, carWidth, carLength, new Vector2(
								lanes[sel2].getX(), leftRight + y1),
								settings.spawnLimit, 30, settings.spawnRate,
								lanes[sel2], pair.getFirst(), pair.getSecond(),
								settings.turnSpeed);
						car.body.setFixedRotation(false);
						if (!isNotSpeed) {
							c1 = car;
						}

						// Once all 15 entries are used, the next three-car row ends the whole
						// build here, after its car C is made but before y1 += 7 and the carTotal
						// += 2.
						if (m >= scoreRows.length) {
							break;
						}
						if (i == scoreRows[m]) {
							c1.markScripted();
							c1.pending.add(new Hit(MovementMode.SPEED,
									settings.trafficSpeed * MathUtils.random(1.75f,
											2.25f)));
							m++;
						}

						y1 = y1 + 7;
					} else {
						break;
					}

				} else {
					temps.add(new Step(lane, coinPos));
				}

				settings.carTotal += 2;

			} else {
				break;
			}

			y = y1 + 16;
			i++;
		}

		settings.coinTotal = temps.size();

		for (int k = 0; k < temps.size(); k++) {
			Step step = temps.get(k);
			new Obstacle(world, new Vector2(lanes[step.lane].getX(), step.y),
					Assets.coinIcon, lanes[step.lane]);
		}
	}

	/**
	 * Same as buildLevel8 except that scoreRows equals carRows, so every three-car row gives a
	 * SPEED Hit and m keeps pace with j.
	 */
	private void buildLevel9() {
		CarSpec settings = PlayScreen.settings;
		int[] carRows = { 2, 4, 6, 8, 10, 13, 15, 18, 20, 22, 24, 26, 30, 32,
				34, 36, 38, 41, 43, 45, 47, 49, 51, 53, 190 };

		int[] coinRows = { 3, 5, 11, 13, 17, 21, 24, 26, 31, 34, 38, 43, 47,
				51, 55, 61, 64, 66, 70, 75, 76, 78, 80, 82, 85 };

		int[] scoreRows = { 2, 4, 6, 8, 10, 13, 15, 18, 20, 22, 24, 26, 30, 32,
				34, 36, 38, 41, 43, 45, 47, 49, 51, 53, 190 };

		int j = 0;
		ArrayList<Step> temps = new ArrayList<Step>();
		int max = settings.distance - 14;

		int i1 = 0;
		int m = 0;
		boolean isNotSpeed = false;
		int i = 0;
		float y = 20;
		while (y < max) {
			int modelIndex = MathUtils.random(0, maxModelIndex);
			TexturePair pair = Assets.carPairs.get(modelIndex);

			int lane = MathUtils.random(0, 3);

			int[] unselects = getLanesExcludingOne(lane);
			int j2 = MathUtils.random(0, 2);
			int j1 = unselects[j2];

			car = new Car(world, carWidth, carLength, new Vector2(lanes[lane].getX(), y),
					settings.spawnLimit, 30, settings.spawnRate, lanes[lane],
					pair.getFirst(), pair.getSecond(), settings.turnSpeed);

			if (i1 < coinRows.length && coinRows[i1] == i) {
				car.markScripted();
				int index = car.getLane().getIndex();
				switch (index) {
				case 0:
					index++;
					break;
				case 1:
					index++;
					break;
				default:
					index--;
					break;
				}
				car.pending.add(new Hit(MovementMode.ONE_LANE_MOVEMENT,
						index));
				i1++;
			}

			car.body.setFixedRotation(false);

			float coinPos = y;
			coinPos += MathUtils.random(13, 15);

			float y1 = y + 16;
			if (y1 <= max) {

				modelIndex = MathUtils.random(0, maxModelIndex);
				pair = Assets.carPairs.get(modelIndex);

				car = new Car(world, carWidth, carLength,
						new Vector2(lanes[j1].getX(), y1), settings.spawnLimit, 30,
						settings.spawnRate, lanes[j1], pair.getFirst(),
						pair.getSecond(), settings.turnSpeed);

				car.body.setFixedRotation(false);

				if (i == carRows[j] && j < 25) {
					j++;
					settings.carTotal++;
					int excepts[] = getLanesExcludingTwo(lane, j1);

					// Select Lane
					int sel = MathUtils.random(0, 1);
					int sel2 = excepts[sel];

					// Move Direction
					int leftRight = MathUtils.random(-4, 4);

					modelIndex = MathUtils.random(0, maxModelIndex);
					pair = Assets.carPairs.get(modelIndex);

					float coinY;
					if (leftRight >= 0) {
						coinY = leftRight + y1 + MathUtils.random(14, 15);
						j1 = sel2;
					} else {
						coinY = MathUtils.random(13, 15) + y1;
						isNotSpeed = true;
					}

					if (coinY <= max) {
						for (int i2 = 0; i2 < 2; i2++) {
							temps.add(new Step(j1, coinY + i2 * 2));
						}
					} else {
						break;
					}

					if (leftRight + y1 <= max) {

						Car c1 = car;

						car = new Car(world, carWidth, carLength, new Vector2(
								lanes[sel2].getX(), leftRight + y1),
								settings.spawnLimit, 30, settings.spawnRate,
								lanes[sel2], pair.getFirst(), pair.getSecond(),
								settings.turnSpeed);
						car.body.setFixedRotation(false);
						if (!isNotSpeed) {
							c1 = car;
						}

						// Never ends the build: it is tested before m advances, and at most 25
						// three-car rows occur, so m is at most 24 here.
						if (m >= scoreRows.length) {
							break;
						}
						if (i == scoreRows[m]) {
							c1.markScripted();
							c1.pending.add(new Hit(MovementMode.SPEED,
									settings.trafficSpeed * MathUtils.random(1.75f,
											2.25f)));
							m++;
						}

						y1 = y1 + 7;
					} else {
						break;
					}

				} else {
					temps.add(new Step(lane, coinPos));
				}

				settings.carTotal += 2;

			} else {
				break;
			}

			y = y1 + 16;
			i++;
		}

		settings.coinTotal = temps.size();

		for (int k = 0; k < temps.size(); k++) {
			Step step = temps.get(k);
			new Obstacle(world, new Vector2(lanes[step.lane].getX(), step.y),
					Assets.coinIcon, lanes[step.lane]);
		}
	}

	/**
	 * Builds the level named by PlayScreen.progress.levelNumber with the CarSpec in
	 * PlayScreen.settings, both static fields read at call time. carTotal is only added to, so it
	 * must hold the wanted starting value before the call, while coinTotal is overwritten by every
	 * routine.
	 */
	public final void buildLevel() {
		CarSpec settings = PlayScreen.settings;

		// Builds for PlayScreen.progress.levelNumber. Values outside 1 to 18 build nothing, and level 1
		// is built inline.
		switch (PlayScreen.progress.levelNumber) {
		case 1:
			// carCount is only an upper bound. With distance 1250 and cellHeight 50, it gives 1150 /
			// 22 = 52, but each pass moves y1 by 46, so the break ends the loop after pair 26 (24
			// + 46 * 26 = 1220 > 1200).
			int carCount1 = (settings.distance - (int) (2.0f * ScreenMetrics.cellHeight)) / 22;

			ArrayList<Integer> coins1 = new ArrayList<Integer>();

			float y1 = 24;

			// Each pass builds a pair 22 apart, with the second car two lanes away, and moves y1
			// by 46 in all.
			for (int i1 = 0; i1 < carCount1; i1++) {
				int modelIndex = MathUtils.random(0, maxModelIndex);
				TexturePair pair = Assets.carPairs.get(modelIndex);

				int lane = MathUtils.random(0, 3);
				car = new Car(world, carWidth, carLength, new Vector2(lanes[lane].getX(),
						y1), settings.spawnLimit, 30, settings.spawnRate,
						lanes[lane], pair.getFirst(), pair.getSecond(),
						settings.turnSpeed);
				car.body.setFixedRotation(false);

				// Second car goes two lanes away
				int j = (lane + 2) % 4;

				// Lanes 0 and 2 give coin lane 1, lanes 1 and 3 give lane 2, so each coin sits
				// between its pair's lanes.
				coins1.add(Math.min(lane, j) + 1);

				y1 += 22f;

				modelIndex = MathUtils.random(0, maxModelIndex);
				pair = Assets.carPairs.get(modelIndex);
				car = new Car(world, carWidth, carLength, new Vector2(lanes[j].getX(),
						y1), settings.spawnLimit, 30, settings.spawnRate,
						lanes[j], pair.getFirst(), pair.getSecond(),
						settings.turnSpeed);
				car.body.setFixedRotation(false);

				settings.carTotal += 2;

				// 22 and then 24, so pairs repeat every 46, starting at y 24.
				y1 += 24;

				if (y1 > settings.distance - ScreenMetrics.cellHeight) {
					break;
				}
			}

			// One coin per pair and no extras, unlike level 2.
			settings.coinTotal = coins1.size();

			float c1 = 24;

			for (int i1 = 0; i1 < coins1.size(); i1++) {
				int index = coins1.get(i1);
				// c1 follows the pairs' 46 step from the same 24, so each coin sits 10 to 14 past
				// its pair's first car and 8 to 12 short of the second.
				int margin = MathUtils.random(10, 14);
				new Obstacle(world, new Vector2(lanes[index].getX(), margin + c1),
						Assets.coinIcon, lanes[index]);

				c1 += 46f;
			}

			// Level 1 returns here; every other case breaks to the end of the switch, with the
			// same effect.
			return;
		case 2:
			buildLevel2();
			break;
		case 3:
			buildLevel3();
			break;
		case 4:
			buildLevel4();
			break;
		case 5:
			buildLevel5();
			break;
		case 6:
			buildLevel6();
			break;
		case 7:
			buildLevel7();
			break;
		case 8:
			buildLevel8();
			break;
		case 9:
			buildLevel9();
			break;
		case 10:
			buildLevel10();
			break;
		case 11:
			buildLevel11();
			break;
		case 12:
			buildLevel12();
			break;
		case 13:
			buildLevel13();
			break;
		case 14:
			buildLevel14();
			break;
		case 15:
			buildLevel15();
			break;
		case 16:
			buildLevel16();
			break;
		case 17:
			buildLevel17();
			break;
		case 18:
			buildLevel18();
			break;
		default:
			break;
		}
	}
}
