/*
 * Saves levels where only level 2 is completed, opens the scores from the main menu, and counts
 * the strings that one frame draws with Assets.font48Small. It then leaves the scores by the menu
 * button, and again by a plain key.
 */
package net.elnevo.car.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.elnevo.car.asset.Assets;
import net.elnevo.car.asset.LevelData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScoresTest {

	@Test
	public void scoresListTheSavedResultsAndLeaveByTheMenuButtonOrAnyKey() throws Exception {
		Player.savedEarlier(i -> new LevelData(i, i < 3, i == 2, 2, 512, "01:23", 29, 31));
		Player player = new Player();
		final List<String> drawn = new ArrayList<String>();
		// Replacing the static font with a subclass records every text drawn with it, as long as
		// the score screen draws through this three-argument draw.
		Assets.font48Small = new BitmapFont(Gdx.files.internal("data/fonts/font_24.fnt"),
				Gdx.files.internal("data/fonts/font_24.png"), false) {
			@Override
			public TextBounds draw(SpriteBatch batch, CharSequence text, float x, float y) {
				drawn.add(text.toString());
				return super.draw(batch, text, x, y);
			}
		};
		MainMenuScreen menu = (MainMenuScreen) player.screen();
		player.tap(menu.scoresButton);
		ScoreScreen scores = (ScoreScreen) player.screen();
		// The tap already drew a frame; clearing here keeps the counts to exactly one frame.
		drawn.clear();
		player.device.frames(1);
		// Level 2 is completed: its score, time, coins and crashes. The 17 others show dashes.
		assertEquals(1, Collections.frequency(drawn, "512"));
		assertEquals(1, Collections.frequency(drawn, "01:23"));
		assertEquals(1, Collections.frequency(drawn, "29"));
		assertEquals(1, Collections.frequency(drawn, "31"));
		assertEquals(17, Collections.frequency(drawn, "--:--"));
		// Level 1 is unlocked but not completed and still gets dashes, so 17 levels times score,
		// coins and crashes gives 51.
		assertEquals(3 * 17, Collections.frequency(drawn, "-"));

		player.tap(scores.menuButton);
		assertTrue(player.screen() instanceof MainMenuScreen);
		player.tap(((MainMenuScreen) player.screen()).scoresButton);
		player.device.key(KeyEvent.KEYCODE_A);
		assertTrue(player.screen() instanceof MainMenuScreen);
	}
}
