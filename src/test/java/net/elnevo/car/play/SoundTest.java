/*
 * Taps the menu's sound button twice. After each tap it checks the soundEnabled flag in the
 * supercar preferences and the button's private currentTexture, and that a menu rebuilt after
 * going to level select and back starts from the saved flag.
 */
package net.elnevo.car.play;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.util.ReflectionHelpers.getField;

import android.content.Context;
import android.view.KeyEvent;

import net.elnevo.car.asset.Assets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SoundTest {

	@Test
	public void soundButtonFlipsAndSavesTheSettingAndItsIconFollows() throws Exception {
		Player player = new Player();
		MainMenuScreen menu = (MainMenuScreen) player.screen();
		assertSame(Assets.openButton, getField(menu.soundButton, "currentTexture"));
		player.tap(menu.soundButton);
		// The default given is true, so reading false proves that false was written.
		assertFalse(player.device.activity.getSharedPreferences("supercar", Context.MODE_PRIVATE)
				.getBoolean("soundEnabled", true));
		assertSame(Assets.closeButton, getField(menu.soundButton, "currentTexture"));
		// A new menu shows the saved setting.
		player.tap(menu.startButton);
		player.device.key(KeyEvent.KEYCODE_BACK);
		menu = (MainMenuScreen) player.screen();
		assertSame(Assets.closeButton, getField(menu.soundButton, "currentTexture"));
		player.tap(menu.soundButton);
		// Here the default is false, so true can only come from the stored value.
		assertTrue(player.device.activity.getSharedPreferences("supercar", Context.MODE_PRIVATE)
				.getBoolean("soundEnabled", false));
		assertSame(Assets.openButton, getField(menu.soundButton, "currentTexture"));
	}
}
