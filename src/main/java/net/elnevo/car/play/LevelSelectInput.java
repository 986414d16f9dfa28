/*
 * Routes keyboard and touch input for the level-select screen by reading and changing that
 * screen's package-visible fields directly. A touch goes to the confirm dialog while isConfirming
 * is set, and to the unlock dialog while selectedLevel holds a button index. Otherwise it goes to
 * the grid of level buttons. Tapping an unlocked level fills PlayScreen's static progress and
 * settings and starts confirmation. Tapping a locked one records its index and opens the unlock
 * dialog.
 */
package net.elnevo.car.play;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputAdapter;

import java.util.List;

import net.elnevo.car.asset.LevelData;
import net.elnevo.car.asset.SaveData;
import net.elnevo.car.dialog.TouchAction;
import net.elnevo.car.entity.LifeBar;
import net.elnevo.car.entity.TexturedLabel;
import net.elnevo.car.level.LevelBuilder;

final class LevelSelectInput extends InputAdapter {
	final LevelSelectScreen screen;

	LevelSelectInput(LevelSelectScreen levelSelectScreen) {
		super();
		screen = levelSelectScreen;
	}

	@Override
	public final boolean keyDown(int keycode) {
		switch (keycode) {
		default:
			break;
		// Back and Escape replace this screen with a new main menu. Every key, handled or not,
		// returns true, so it counts as consumed.
		case Keys.BACK:
		case Keys.ESCAPE:
			this.screen.game.setScreen(new MainMenuScreen(this.screen.game,
					"Main Menu Screen"));
			break;
		}
		return true;
	}

	@Override
	public final boolean keyUp(int keycode) {
		return true;
	}

	@Override
	public final boolean touchDown(int screenX, int screenY, int pointer,
			int button) {
		// Converts the touching finger's position to virtual coordinates.
		this.screen.camera.unproject(this.screen.touchPoint.set(
				screenX, screenY, 0.0F));

		if (this.screen.isConfirming) {
			this.screen.dialog.handleTouch(TouchAction.DOWN,
					this.screen.touchPoint, this.screen);
		} else if (this.screen.selectedLevel != -1) {
			this.screen.unlockDialog.handleTouch(TouchAction.DOWN,
					this.screen.touchPoint, this.screen);
		} else {

			for (int i = 0; i < this.screen.levelButtons.size(); i++) {
				TexturedLabel label = (TexturedLabel) this.screen.levelButtons
						.get(i);
				// Only LifeBar entries react. For button index 4, SaveData.levels[5] is read. If
				// that level is unlocked, level 5's progress and config are loaded. Otherwise
				// selectedLevel becomes 4, so that resume() can later unlock levels[5].
				if ((label instanceof LifeBar)
						&& label.containsPoint(this.screen.touchPoint.x,
								this.screen.touchPoint.y)) {
					label.setHighlighted(true);
					// Button i shows level i + 1.
					LevelData data = SaveData.levels[(i + 1)];
					if (data.unlocked) {
						PlayScreen.progress = SaveData.levels[(i + 1)];
						PlayScreen.settings = LevelBuilder
								.getLevelConfig(PlayScreen.progress.levelNumber);
						this.screen.isConfirming = true;
						this.screen.title = (this.screen.strings
								.getString("level") + data.levelNumber + this.screen.strings
								.getString("levelSelected"));
					} else {

						this.screen.title = (this.screen.strings
								.getString("level") + data.levelNumber + this.screen.strings
								.getString("levelLocked"));
						this.screen.unlockDialog.show(this.screen);
						this.screen.selectedLevel = i;
					}
				}
			}
		}
		// InputAdapter's default returns false, so touches are still reported as unhandled.
		return super.touchDown(screenX, screenY, pointer, button);
	}

	@Override
	public final boolean touchUp(int screenX, int screenY, int pointer,
			int button) {
		if (this.screen.isConfirming) {
			this.screen.dialog.handleTouch(TouchAction.UP,
					this.screen.touchPoint, this.screen);
		} else if (this.screen.selectedLevel != -1) {
			this.screen.unlockDialog.handleTouch(TouchAction.UP,
					this.screen.touchPoint, this.screen);
		}
		// touchUp does not unproject, so the dialogs receive the point stored by the preceding
		// touchDown. Every button's highlight is then cleared.
		for (TexturedLabel l : (List<TexturedLabel>) this.screen.levelButtons) {
			l.setHighlighted(false);
		}
		return super.touchUp(screenX, screenY, pointer, button);
	}
}
