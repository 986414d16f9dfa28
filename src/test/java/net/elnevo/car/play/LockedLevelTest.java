/*
 * Taps a locked level and checks that the unlock goes through only once Analytics.unlockGranted is
 * set, that the grant is saved, and that cancelling another unlock leaves that level locked.
 */
package net.elnevo.car.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.badlogic.gdx.scenes.scene2d.Actor;

import net.elnevo.andorid.billing.Analytics;
import net.elnevo.car.asset.SaveData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LockedLevelTest {

	@Test
	public void aLockedLevelUnlocksOnlyWhenTheUnlockIsGranted() throws Exception {
		Player player = new Player();
		player.tap(((MainMenuScreen) player.screen()).startButton);
		LevelSelectScreen select = (LevelSelectScreen) player.screen();
		// Button index 1 is level 2; selectedLevel holds this button index, not the level number.
		player.tap((Actor) select.levelButtons.get(1));
		assertEquals("Level 2 locked", select.title);
		player.tap(select.unlockDialog, "confirmButton");
		// The billing stand-in answers unpaid.
		player.device.pauseAndResume();
		assertFalse(SaveData.levels[2].unlocked);
		assertEquals(1, select.selectedLevel);

		Analytics.unlockGranted = true;
		player.device.pauseAndResume();
		assertTrue(SaveData.levels[2].unlocked);
		assertTrue(player.device.activity.getSharedPreferences("supercar", Context.MODE_PRIVATE)
				.getString("level2", "").startsWith("2 true "));
		// -1 is the value selectedLevel also takes after Cancel, together with the title going
		// back to "Select a level".
		assertEquals(-1, select.selectedLevel);

		// Button index 2 is level 3, which SaveData.levels holds at index 3.
		player.tap((Actor) select.levelButtons.get(2));
		assertEquals(2, select.selectedLevel);
		player.tap(select.unlockDialog, "cancelButton");
		assertEquals(-1, select.selectedLevel);
		assertEquals("Select a level", select.title);
		assertFalse(SaveData.levels[3].unlocked);
	}
}
