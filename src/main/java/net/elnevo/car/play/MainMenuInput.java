/*
 * Handles keys and touches for the main menu by reading the MainMenuScreen's package-visible
 * fields. While the exit dialog is active, it receives every touch. Otherwise the first button
 * containing the point acts: it opens level select, exits the app, opens scores or toggles sound.
 */
package net.elnevo.car.play;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputAdapter;

import java.util.List;

import net.elnevo.car.asset.SaveData;
import net.elnevo.car.dialog.TouchAction;
import net.elnevo.car.entity.TexturedLabel;

final class MainMenuInput extends InputAdapter {
	final MainMenuScreen screen;

	MainMenuInput(MainMenuScreen mainMenuScreen) {
		super();
		this.screen = mainMenuScreen;
	}

	@Override
	public final boolean keyDown(int keycode) {
		switch (keycode) {
		// BACK or ESCAPE opens the exit dialog, or closes it if already open.
		case Keys.BACK:
		case Keys.ESCAPE:
			if (!this.screen.pauseMenu.isActive()) {
				this.screen.pauseMenu.activate();
			} else {
				this.screen.pauseMenu.hide();
			}
			break;

		default:
			break;
		}
		// Every key returns true, so it is marked as consumed.
		return true;
	}

	@Override
	public final boolean keyUp(int keycode) {
		return true;
	}

	@Override
	public final boolean touchDown(int screenX, int screenY, int pointer,
			int button) {

		this.screen.camera.unproject(this.screen.touchPoint.set(
				screenX, screenY, 0.0F));

		if ((this.screen.pauseMenu.isActive())) {
			this.screen.pauseMenu.handleTouch(TouchAction.DOWN,
					this.screen.touchPoint);
		} else {
			// The tests are chained with else-if, so at most one button acts per touch.
			if (this.screen.startButton.containsPoint(
					this.screen.touchPoint.x, this.screen.touchPoint.y)) {
				this.screen.startButton.setHighlighted(true);
				this.screen.game
						.setScreen(new LevelSelectScreen(this.screen.game,
								"LevelSelection Screen"));
			} else if (this.screen.exitButton.containsPoint(
					this.screen.touchPoint.x, this.screen.touchPoint.y)) {
				this.screen.exitButton.setHighlighted(true);
				Gdx.app.exit();
			} else if (this.screen.scoresButton.containsPoint(
					this.screen.touchPoint.x, this.screen.touchPoint.y)) {
				this.screen.scoresButton.setHighlighted(true);
				this.screen.game.setScreen(new ScoreScreen(this.screen.game,
						"Score Screen"));
			} else if (this.screen.soundButton.containsPoint(
					this.screen.touchPoint.x, this.screen.touchPoint.y)) {
				// Sound is toggled in saved data, and the button's highlight then mirrors the new
				// setting, so a highlighted button means sound is on.
				SaveData.saveSoundEnabled(!SaveData.isSoundEnabled());
				this.screen.soundButton.setHighlighted(SaveData
						.isSoundEnabled());
			}
		}

		return super.touchDown(screenX, screenY, pointer, button);
	}

	@Override
	public final boolean touchUp(int screenX, int screenY, int pointer,
			int button) {
		// soundButton is not in this list, so its highlight, which tracks the sound setting,
		// survives touchUp while the other highlights are cleared.
		for (TexturedLabel l : (List<TexturedLabel>) this.screen.buttons) {
			l.setHighlighted(false);
		}
		return super.touchUp(screenX, screenY, pointer, button);
	}
}
