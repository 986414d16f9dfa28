/*
 * Checks rules that need no device: how times are formatted, how a level's time limit follows from
 * its distance and speed, and where the four lanes lie.
 */
package net.elnevo.car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import net.elnevo.car.entity.Direction;
import net.elnevo.car.entity.Lane;
import net.elnevo.car.level.CarSpec;
import net.elnevo.car.level.LevelBuilder;
import net.elnevo.car.play.BaseScreen;

import org.junit.Test;

public class RulesTest {

	@Test
	public void timesShowMinutesAndSecondsAndMinutesWrapAtAnHour() {
		// Seconds are truncated and minutes taken modulo 60: 125.7 s is 2 min 5 s, and 3725 s is
		// 62 min 5 s, which also shows as 02:05.
		assertEquals("02:05", BaseScreen.formatTime(125.7f));
		assertEquals("02:05", BaseScreen.formatTime(3725f));
		assertEquals("00:09", BaseScreen.formatTime(9f));
		assertEquals("10:00", BaseScreen.formatTime(600f));
	}

	@Test
	public void aLevelsTimeLimitFollowsItsDistanceAndSpeed() {
		assertEquals(105f, new CarSpec().timeLimit, 0.001f);
		CarSpec first = LevelBuilder.getLevelConfig(1);
		assertEquals(1250, first.distance);
		// 60 km/h is 16 m/s in whole metres: 1250 / 16 * 1.4 * 0.8.
		assertEquals(87.5f, first.timeLimit, 0.001f);
		CarSpec last = LevelBuilder.getLevelConfig(18);
		// Level 18: 2500 m at 22 whole m/s, times 1.22 and 0.8, about 110.9 s.
		assertEquals(2500 / 22f * 1.22f * 0.8f, last.timeLimit, 0.001f);
		CarSpec crawling = new CarSpec();
		// By the same rounding 3 km/h is 0 whole m/s, so the float division by it gives an
		// infinite limit.
		crawling.maxSpeedKmh = 3;
		crawling.computeTimeLimit();
		assertTrue(Float.isInfinite(crawling.timeLimit));
	}

	@Test
	public void theFourLanesFaceUpWithAlternatingGaps() {
		Lane[] lanes = LevelBuilder.createLanes(8);
		// The gaps alternate 1.9, 2.1, 1.9, and the lanes lie symmetric about 8, the argument:
		// 5.05 + 10.95 = 6.95 + 9.05 = 16.
		float[] x = { 5.05f, 6.95f, 9.05f, 10.95f };
		assertEquals(4, lanes.length);
		for (int i = 0; i < 4; i++) {
			assertEquals(i, lanes[i].getIndex());
			assertEquals(x[i], lanes[i].getX(), 0.001f);
			assertEquals(x[i], lanes[i].getCenterX(), 0.001f);
			assertEquals(Direction.UP, lanes[i].getDirection());
		}
	}
}
