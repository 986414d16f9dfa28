/*
 * Game-over panel on the play screen. build lays out six text rows and a row with main menu and
 * continue buttons, with the table off the left edge. show fills the rows from PlayScreen's static
 * run figures and slides the panel to the centre. handleTouch leaves the play screen either way:
 * continue creates a fresh PlayScreen and main menu a MainMenuScreen, so this panel has no hide.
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
import net.elnevo.car.play.MainMenuScreen;
import net.elnevo.car.play.PlayScreen;

public final class GameOverDialog extends BaseDialog{
	private TexturedLabel continueButton;
	private TexturedLabel mainMenuButton;
	private BackgroundTable frame;
	
	private TextLabel scoreLabel;
	private TextLabel levelLabel;
	private TextLabel distanceLabel;
	private TextLabel timeLabel;
	private TextLabel coinLabel;
	private TextLabel crashLabel;
	
	/**
	 * cpy gives this dialog its own Color instances rather than the shared RED and YELLOW
	 * constants.
	 */
	private Color alertColor = Color.RED.cpy();
	private Color highlightColor = Color.YELLOW.cpy();
	
	public GameOverDialog(){
	}
	
	public void show(BaseScreen screen) {
		PlayScreen playScreen = (PlayScreen) screen;
		if(!playScreen.getStage().getActors().contains(frame, true)){
			playScreen.getStage().addActor(frame);
		}
		
		// Every row is rewritten on each show from static PlayScreen fields, because build leaves
		// them all empty.
		levelLabel.setText(strings.getString("level")
				+ PlayScreen.progress.levelNumber
				+ strings.getString("gameover"));
		
		// statusText is used as given; unlike the other rows, it has no localized prefix.
		scoreLabel.setText(PlayScreen.statusText);
		
		distanceLabel.setText(strings.getString("distance")
				+ PlayScreen.distance
				+ strings.getString("distanceType"));
		
		// Shows elapsed time, not the limit that the continue panel shows, through the shared
		// BaseScreen formatter.
		timeLabel.setText(strings.getString("time") + BaseScreen.formatTime(PlayScreen.elapsedTime));
		
		coinLabel.setText(strings.getString("coin") + PlayScreen.coinCount);
	
		crashLabel.setText(strings.getString("crash") + PlayScreen.crashedCount);

		// Three cells below the camera, overriding the y set in build. The slide starts at x =
		// -width and ends at x = 0, because the panel spans the whole view width.
		float windowOutBoundY = playScreen.getCamera().position.y - ScreenMetrics.gridSize * 3;
		frame.setY(windowOutBoundY);
		
		frame.setPosition(-frame.getWidth(), frame.getY());
		
		frame.addAction(Actions.moveTo((ScreenMetrics.viewWidth - frame.getWidth()) / 2, frame.getY(), 0.5f));
		
	}
	
	public void handleTouch(TouchAction event, Vector3 point, BaseScreen screen) {
		if (event == TouchAction.DOWN) {
			// Continue is tested before main menu. Either choice replaces the current screen
			// through the game, so nothing on this panel is reset.
			if(continueButton.containsPoint(point.x, point.y)){
				continueButton.setHighlighted(true);
				screen.getGame().setScreen(new PlayScreen(screen.getGame(),
						"Play Screen"));
			} else if(mainMenuButton.containsPoint(point.x, point.y)){
				mainMenuButton.setHighlighted(true);
				screen.getGame().setScreen(new MainMenuScreen(screen.getGame(), 
						"MainMenu Screen"));
			}
		} else {
			continueButton.setHighlighted(false);
			mainMenuButton.setHighlighted(false);
		}
	}
	
	public void build(BaseScreen screen) {
		
		int windowWidth = ScreenMetrics.gridSize * 16;
		int windowHeight = ScreenMetrics.gridSize * 13;
		float windowTopY = ((PlayScreen) screen).getCamera().position.y
				- ScreenMetrics.gridSize * 9;
		
		frame = new BackgroundTable(new TextureRegion(Assets.menuBackground),
				-windowWidth, windowTopY, windowWidth, windowHeight);

		screen.getStage().addActor(frame);

		float buttonWidth = (frame.getWidth()- (ScreenMetrics.gridSize * 4.5f)) / 2;
		float buttonHeight = ScreenMetrics.gridSize * 1.5f;
		float padding = ScreenMetrics.gridSize * 0.25f;

		// At gridSize 20, padding is 5, spacing1 is 30 and spacing2 is 10. spacing1 is the left
		// inset of every text row. The first two rows and the last one get doubled or tripled
		// bottom gaps to set them apart.
		float spacing1 = padding * 6;
		float spacing2 = padding * 2;
		
		continueButton = new TexturedLabel(0, 0, buttonWidth, buttonHeight, Assets.levelButton1,
										Assets.levelButton2, strings.getString("continue"), Assets.font48);
		
		mainMenuButton = new TexturedLabel(0, 0, buttonWidth, buttonHeight, Assets.levelButton1,
										Assets.levelButton2, strings.getString("mainmenu"), Assets.font48);
		
		levelLabel = new TextLabel("", Assets.font48);
		levelLabel.setColor(alertColor);
		frame.add(levelLabel).expandX().padLeft(spacing1).spaceBottom(spacing2 * 2).spaceTop(spacing2);
		
		frame.row();
		
		scoreLabel = new TextLabel("", Assets.font48);
		scoreLabel.setColor(alertColor);
		frame.add(scoreLabel).expandX().padLeft(spacing1).spaceBottom(spacing2 * 2).spaceTop(spacing2);
		
		frame.row();
		
		distanceLabel = new TextLabel("", Assets.font48);
		frame.add(distanceLabel).expandX().padLeft(spacing1).spaceBottom(spacing2).spaceTop(spacing2);
		
		frame.row();
		
		timeLabel = new TextLabel("", Assets.font48);
		frame.add(timeLabel).expandX().padLeft(spacing1).spaceBottom(spacing2).spaceTop(spacing2);
		
		frame.row();
		
		coinLabel = new TextLabel("", Assets.font48);
		coinLabel.setColor(highlightColor);
		frame.add(coinLabel).expandX().padLeft(spacing1).spaceBottom(spacing2).spaceTop(spacing2);
		
		frame.row();
		
		crashLabel = new TextLabel("", Assets.font48);
		crashLabel.setColor(alertColor);
		frame.add(crashLabel).expandX().padLeft(spacing1).spaceBottom(spacing2 * 3).spaceTop(spacing2);
		
		frame.row();
		
		// Main menu lands in the left column and continue in the right, separated by one padding.
		frame.add(mainMenuButton).space(padding);
		frame.add(continueButton).space(padding);
		frame.row();
		
	}

}
