/*
 * Slide-in confirmation panel on the level select screen that shows the chosen level's number,
 * distance and time limit before play starts. build must run once first: it creates the background
 * table with three text rows and a button row and puts it off the left edge. show then refills the
 * rows from PlayScreen's static progress and settings and slides the panel in. handleTouch either
 * starts a new PlayScreen, or clears the screen's confirming state and slides the panel out to the
 * right.
 */
package net.elnevo.car.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import net.elnevo.car.asset.Assets;
import net.elnevo.car.display.ScreenMetrics;
import net.elnevo.car.entity.TexturedLabel;
import net.elnevo.car.entity.TextLabel;
import net.elnevo.car.play.BaseScreen;
import net.elnevo.car.play.LevelSelectScreen;
import net.elnevo.car.play.PlayScreen;

public final class ContinueDialog extends BaseDialog{
	
	private TexturedLabel continueButton;
	private TexturedLabel cancelButton;
	
	private BackgroundTable frame;
	
	private TextLabel levelLabel;
	private TextLabel distanceLabel;
	private TextLabel timeLabel;
	
	private Color levelColor = Color.valueOf("89CFF0FF");

	public ContinueDialog(){
	}
	
	public void show(BaseScreen screen) {
		LevelSelectScreen levelSelectScreen = (LevelSelectScreen) screen;
		// Identity check: the panel is added again only if something removed it, so repeated shows
		// do not stack copies on the stage.
		if (!levelSelectScreen.getStage().getActors().contains(frame, true)) {
			levelSelectScreen.getStage().addActor(frame);
		}

		// The texts are rebuilt on every show because build leaves them empty and the static
		// progress and settings can change between shows.
		levelLabel.setText(strings.getString("level")
				+ PlayScreen.progress.levelNumber);
		distanceLabel.setText(strings.getString("distance")
				+ PlayScreen.settings.distance
				+ strings.getString("distanceType"));
		timeLabel.setText(strings.getString("timeout")
				+ BaseScreen.formatTime(PlayScreen.settings.timeLimit));


		// Three grid cells below the camera centre, which replaces the y chosen in build; for
		// example, camera y 240 at gridSize 20 gives y 180.
		float windowOutBoundY = levelSelectScreen.getCamera().position.y - ScreenMetrics.gridSize * 3;
		
		frame.setY(windowOutBoundY);
		frame.setPosition(-frame.getWidth(), frame.getY());
		// The panel starts at x = -width and moves over 0.5 s to the centred x. The width is 16
		// cells, the whole view width, so that target is 0.
		frame.addAction(Actions.moveTo((ScreenMetrics.viewWidth - frame.getWidth()) / 2, frame.getY(), 0.5f));
	}

	public void handleTouch(TouchAction eventType, Vector3 point, BaseScreen screen) {
		LevelSelectScreen levelSelectScreen = (LevelSelectScreen) screen;
		// Only a press tests the buttons, and continue is checked first, so it wins where both
		// contain the point. Any other event just clears both highlights.
		if (eventType == TouchAction.DOWN) {
			if (continueButton.containsPoint(point.x, point.y)) {
				continueButton.setHighlighted(true);
				
				screen.getGame().setScreen(
						new PlayScreen(screen.getGame(), "Play Screen"));
				
			} else if(cancelButton.containsPoint(point.x, point.y)){
				cancelButton.setHighlighted(true);
				// The confirming state is cleared before the title is refreshed; then the panel
				// slides past the right edge but stays on the stage for the next show.
				levelSelectScreen.isConfirming = false;
				levelSelectScreen.updateTitle();
				frame.addAction(Actions.moveTo(ScreenMetrics.viewWidth + frame.getWidth(), frame.getY(),
							0.5f));
			}
		} else {
			continueButton.setHighlighted(false);
			cancelButton.setHighlighted(false);
		}
	}

	public void build(BaseScreen screen) {
		int windowWidth = ScreenMetrics.gridSize * 16;
		int windowHeight = ScreenMetrics.gridSize * 10;
		float windowTopY = ((LevelSelectScreen) screen).getCamera().position.y
				- ScreenMetrics.gridSize * 9;
		
		frame = new BackgroundTable(new TextureRegion(Assets.menuBackground),
				-windowWidth, windowTopY, windowWidth, windowHeight);

		screen.getStage().addActor(frame);

		float buttonWidth = (frame.getWidth()- (ScreenMetrics.gridSize * 4.5f)) / 2;
		float buttonHeight = ScreenMetrics.gridSize * 1.5f;
		float padding = ScreenMetrics.gridSize * 0.25f;

		float verticalSpacing = padding * 6;
		float spacing1 = padding * 2;
		float spacing2 = padding * 1;

		continueButton = new TexturedLabel(0, 0, buttonWidth, buttonHeight, Assets.levelButton1,
										Assets.levelButton2, strings.getString("continue"), Assets.font48);
		
		cancelButton = new TexturedLabel(0, 0, buttonWidth, buttonHeight, Assets.levelButton1,
						Assets.levelButton2, strings.getString("cancel"), Assets.font48);
		
		
		levelLabel = new TextLabel("", Assets.font48);
		levelLabel.setColor(levelColor);
		frame.add(levelLabel).expandX().padLeft(verticalSpacing).spaceBottom(spacing1 * 2).spaceTop(spacing1);
		frame.row();
		
		distanceLabel = new TextLabel("", Assets.font48);
		frame.add(distanceLabel).expandX().padLeft(verticalSpacing).spaceBottom(spacing1).spaceTop(spacing1);
		frame.row();
		
		timeLabel = new TextLabel("", Assets.font48);
		frame.add(timeLabel).expandX().padLeft(verticalSpacing).spaceBottom(spacing1 * 3).spaceTop(spacing1);
		frame.row();
		
		frame.add(cancelButton).space(spacing2);
		frame.add(continueButton).space(spacing2);
	}

}
