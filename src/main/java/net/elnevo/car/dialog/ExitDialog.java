/*
 * Quit confirmation panel for the main menu: build creates it off-screen, show slides it in, and
 * handleTouch either ends the application or slides the panel back out. The active flag is
 * separate from the animation. activate sets it and hide clears it, while show leaves it
 * untouched, so callers must pair show with activate for isActive to report true.
 */
package net.elnevo.car.dialog;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import net.elnevo.car.asset.Assets;
import net.elnevo.car.display.ScreenMetrics;
import net.elnevo.car.entity.TexturedLabel;
import net.elnevo.car.entity.TextLabel;
import net.elnevo.car.play.BaseScreen;
import net.elnevo.car.play.MainMenuScreen;

public final class ExitDialog extends BaseDialog{
	private TexturedLabel confirmButton;
	private TexturedLabel cancelButton;
	private BackgroundTable window;
	
	private TextLabel messageLabel;
	private TextLabel exitMessageLabel;
	private TextLabel detailLabel;
	
	
	/**
	 * Set only by activate and cleared only by hide; it is read only through isActive.
	 */
	private boolean active;
	private Color textColor = Color.WHITE.cpy();

	public void hide(){
		// Slides past the right edge over 0.5 s. The panel stays on the stage, which is why show
		// checks before adding it again.
		window.addAction(Actions.moveTo(ScreenMetrics.viewWidth + window.getWidth(), window.getY(),
				0.5f));
		active = false;
	}

	public void show(BaseScreen screen) {
		MainMenuScreen mainMenuScreen = (MainMenuScreen) screen;
		if (!mainMenuScreen.getStage().getActors().contains(window, true)) {
			mainMenuScreen.getStage().addActor(window);
		}
		
		float windowOutBoundY = mainMenuScreen.getCamera().position.y - ScreenMetrics.gridSize * 3;
		
		window.setY(windowOutBoundY);
		
		// Reset to x = -width on each show, so the slide starts off the left edge even after a
		// hide has left the panel on the right.
		window.setPosition(-window.getWidth(), window.getY());
		
		window.addAction(Actions.moveTo(
				(ScreenMetrics.viewWidth - window.getWidth()) / 2, window.getY(), 0.5f));
	}
	
	public void handleTouch(TouchAction event, Vector3 point) {
		if (event == TouchAction.DOWN) {
			if (confirmButton.containsPoint(point.x, point.y)) {
				confirmButton.setHighlighted(true);
				// Gdx.app.exit asks the libGDX loop to finish; System.exit(0) then ends the JVM at
				// once, so nothing after it runs.
				Gdx.app.exit();
				System.exit(0);
			} else if(cancelButton.containsPoint(point.x, point.y)){
				cancelButton.setHighlighted(true);
				hide();
			}
		} else {
			confirmButton.setHighlighted(false);
			cancelButton.setHighlighted(false);
		}
	}
	
	public boolean isActive(){
		return active;
	}
	
	public void build(BaseScreen screen) {
		int windowWidth = ScreenMetrics.gridSize * 16;
		// 13 cells tall, 260 at gridSize 20, to hold three text rows and a wide gap above the
		// buttons.
		int windowHeight = ScreenMetrics.gridSize * 13;
		float windowTopY = ((MainMenuScreen) screen).getCamera().position.y
				- ScreenMetrics.gridSize * 9;
		
		window = new BackgroundTable(new TextureRegion(Assets.menuBackground),
				-windowWidth, windowTopY, windowWidth, windowHeight);

		screen.getStage().addActor(window);

		float buttonWidth = (window.getWidth()- (ScreenMetrics.gridSize * 4.5f)) / 2;
		float buttonHeight = ScreenMetrics.gridSize * 1.5f;
		float padding = ScreenMetrics.gridSize * 0.25f;

		float verticalSpacing = padding * 6;
		
		// spacing1 is two grid cells (40 at gridSize 20) and is used only as the gap above the
		// button row.
		float spacing1 = padding * 8;
		float spacing2 = padding * 4;
		float spacing3 = padding * 2;

		confirmButton = new TexturedLabel(0, 0, buttonWidth, buttonHeight, Assets.levelButton1,
				Assets.levelButton2, strings.getString("confirm"), Assets.font48);
		
		cancelButton = new TexturedLabel(0, 0, buttonWidth, buttonHeight, Assets.levelButton1,
				Assets.levelButton2, strings.getString("cancel"), Assets.font48);
		
		messageLabel = new TextLabel(strings.getString(" "),
				Assets.font48);
		messageLabel.setColor(textColor);

		
		window.add(messageLabel).expandX().padLeft(verticalSpacing).spaceBottom(spacing2).spaceTop(spacing2);
		window.row();
		
		exitMessageLabel = new TextLabel(strings.getString("exitGameMsg"),
				Assets.font48);
		exitMessageLabel.setColor(textColor);
		
		window.add(exitMessageLabel).expandX().padLeft(verticalSpacing).spaceBottom(spacing3).spaceTop(spacing3);
		window.row();
		
		detailLabel = new TextLabel(strings.getString(" "),
				Assets.font48);
		detailLabel.setColor(textColor);
		
		window.add(detailLabel).expandX().padLeft(verticalSpacing).spaceBottom(spacing3).spaceTop(spacing3);
		window.row();
		
		// Cancel is added before confirm, so it sits in the left column of the last row.
		window.add(cancelButton).space(spacing3).spaceTop(spacing1);
		window.add(confirmButton).space(spacing3).spaceTop(spacing1);
		window.row();
	}

	public void activate() {
		active = true;
	}

}
