/*
 * Shows the end-of-level results dialog over the play screen. build creates a background table of
 * stat labels and two buttons, plus three star icons and a bonus icon placed off-screen. populate
 * fills the labels from static PlayScreen values and animates the panel and icons into view.
 * handleTouch switches the game to a new play or main menu screen. build must run before populate
 * or handleTouch, because both use the actors it creates.
 */
package net.elnevo.car.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import net.elnevo.car.asset.Assets;
import net.elnevo.car.display.ScreenMetrics;
import net.elnevo.car.entity.TextLabel;
import net.elnevo.car.entity.TexturedLabel;
import net.elnevo.car.play.BaseScreen;
import net.elnevo.car.play.MainMenuScreen;
import net.elnevo.car.play.PlayScreen;

public final class ResultPanel extends BaseDialog
{
	/**
	 * Built at x = -width, so it starts just left of the view and slides in when populated.
	 */
	private BackgroundTable panel;
	private TextLabel levelLabel;
	private TextLabel scoreLabel;
	private TextLabel blankLabel;
	private TextLabel distanceLabel;
	private TextLabel coinLabel;
	private TextLabel timeLabel;
	private TextLabel crashLabel;
	private TexturedLabel continueButton;
	private TexturedLabel menuButton;
	/**
	 * Added straight to the stage, not to the panel, so their positions are stage coordinates;
	 * populate animates only the first PlayScreen.medal of them.
	 */
	private TexturedLabel[] starIcons;
	private TexturedLabel bonusIcon;
	
	/**
	 * Grows through bumpScore and is never reset in populate, so repeated populate calls on the
	 * same panel keep adding to it.
	 */
	private int score = 0;
	
	private Color headerColor = Color.valueOf("89CFF0FF");
	private Color crashColor = Color.RED.cpy();
	private Color highlightColor = Color.YELLOW.cpy();
	
	/**
	 * Before the bonus is added, the score is capped at PlayScreen.score. Starting from 0 with a
	 * large PlayScreen.score: one digit gives factorial 1, the score becomes 1, and 1*1/2 is 0 by
	 * integer division, so three calls give 1, 2, 3. A two-digit score would gain 2*2/2 = 2.
	 */
	private void bumpScore()
	{
		// half the squared factorial of the score's digit count is added to the score; a single digit score gets one extra point first
		int length = String.valueOf(this.score).length();
		int factorial = 1;
		for (int i = 1; i <= length; i++)
			factorial *= i;
		if (length == 1)
			this.score += 1;
		
		if (this.score > PlayScreen.score)
			this.score = PlayScreen.score;
		this.score += factorial * factorial / 2;
	}
	
	public ResultPanel() {}
	
	public final void populate(BaseScreen screen)
	{
		// A screen that is not a PlayScreen throws ClassCastException here.
		PlayScreen playScreen = (PlayScreen)screen;
		
		// Uses identity comparison, so the panel is re-added only when this exact instance is
		// missing from the stage.
		if (!playScreen.getStage().getActors().contains(panel, true))
			playScreen.getStage().addActor(panel);
		
		levelLabel.setText(strings.getString("level") + PlayScreen.progress.levelNumber + strings.getString("completed"));
		this.distanceLabel.setText(strings.getString("distance") + PlayScreen.distance + strings.getString("distanceType"));
		this.timeLabel.setText(strings.getString("time") + BaseScreen.formatTime(PlayScreen.elapsedTime));
		this.coinLabel.setText(strings.getString("coin") + PlayScreen.coinCount);
		this.crashLabel.setText(strings.getString("crash") + PlayScreen.crashedCount);
		
		// Same vertical placement as in build, recomputed so the panel follows the camera's
		// current position.
		float y = playScreen.getCamera().position.y - (ScreenMetrics.gridSize * 6);
		this.panel.setY(y);
		// The panel jumps back off-screen to the left each time, then slides to the horizontal
		// centre of the view in half a second.
		this.panel.setPosition(-this.panel.getWidth(), this.panel.getY());
		MoveToAction slideIn = 	Actions.moveTo((ScreenMetrics.viewWidth - this.panel.getWidth()) / 2f, this.panel.getY(), 0.5f); 
		this.panel.addAction(slideIn);
		
		float starY = y + ScreenMetrics.gridSize * 10.2f;
		// Centres a row of three equal-width stars with two gaps of 5 * scale between them.
		float starStartX = (ScreenMetrics.viewWidth - (3 * this.starIcons[0].getWidth()) - 10 * ScreenMetrics.scale) / 2f;
		
		// Only earned medals get a star, so PlayScreen.medal must not exceed three or starIcons[i]
		// goes out of bounds; each star also bumps the score once.
		for (int i = 0, n = PlayScreen.medal; i < n; i++)
		{
			this.bumpScore();
			this.starIcons[i].setY(starY);
			SequenceAction sequence = new SequenceAction();
			// Stars arrive one after another once the panel is in: delays of 0.7, 1.1 and 1.5
			// seconds, then a 0.75 second move to slot i.
			DelayAction delay = Actions.delay(0.7f + (0.4f * i));
			MoveToAction moveTo = Actions.moveTo(starStartX + (i * (this.starIcons[i].getWidth() + ScreenMetrics.scale * 5f)), this.starIcons[i].getY(), 0.75f);
			sequence.addAction(delay);
			sequence.addAction(moveTo);
			this.starIcons[i].addAction(sequence);
		}
		// Set after the loop so the label shows the score after every bump.
		this.scoreLabel.setText(strings.getString("score") + this.score);
		
		// With no medal, the dim icon takes the middle slot: starStartX plus one icon width plus
		// one 5 * scale gap, which matches star slot 1 because both icons have the same size.
		if (PlayScreen.medal <= 0)
		{
			float bonusX = starStartX + bonusIcon.getWidth() + ScreenMetrics.scale * 5f;
			this.bonusIcon.setY(starY);
			SequenceAction sequence = new SequenceAction();
			DelayAction delay = Actions.delay(0.7f);
			MoveToAction moveTo = Actions.moveTo(bonusX, this.bonusIcon.getY(), 0.75f);
			sequence.addAction(delay);
			sequence.addAction(moveTo);
			this.bonusIcon.addAction(sequence);
		}
	}
	
	public final void handleTouch(TouchAction action, Vector3 touch, BaseScreen screen)
	{
		if (action == TouchAction.DOWN)
		{
			// Continue is tested first, so if both buttons contained the point only continue would
			// act; either choice replaces the current screen with a newly created one.
			if (continueButton.containsPoint(touch.x, touch.y))
			{
				continueButton.setHighlighted(true);
				screen.getGame().setScreen(new PlayScreen(screen.getGame(), "Play Screen"));
			}
			else if (menuButton.containsPoint(touch.x, touch.y))
			{
				menuButton.setHighlighted(true);
				screen.getGame().setScreen(new MainMenuScreen(screen.getGame(), "MainMenu Screen"));
			}
		}
		else
		{
			// Any action other than DOWN clears both highlights, whether or not the touch is over
			// a button.
			continueButton.setHighlighted(false);
			menuButton.setHighlighted(false);
		}
	}
	
	public final void build(BaseScreen screen)
	{
		// The panel is 16 by 15 grid cells.
		int width = 16 * ScreenMetrics.gridSize;
		int height = 15 * ScreenMetrics.gridSize;
		float y = ((PlayScreen)screen).getCamera().position.y - (ScreenMetrics.gridSize * 6);
		this.panel = new BackgroundTable(new TextureRegion(Assets.menuBackground), -width, y, width, height);
		screen.getStage().addActor(panel);

		// Two buttons share one row; with a 16-cell panel each is (16 - 4.5) / 2 = 5.75 cells
		// wide.
		float buttonWidth = (this.panel.getWidth() - 4.5f * ScreenMetrics.gridSize) / 2;
		float buttonHeight = 1.5f * ScreenMetrics.gridSize;
		float padding = 0.25f * ScreenMetrics.gridSize;
		// rowSize, 1.5 cells, is the left inset of every text row; padding2 is half a cell.
		float rowSize = padding * 6;
		this.continueButton = new TexturedLabel(0, 0, buttonWidth, buttonHeight, Assets.redButton1, Assets.redButton2, strings.getString("continue"), Assets.font48);
		this.menuButton = new TexturedLabel(0, 0, buttonWidth, buttonHeight, Assets.redButton1, Assets.redButton2, strings.getString("mainmenu"), Assets.font48);
		float padding2 = padding * 2;
		
		this.levelLabel = new TextLabel("", Assets.font48);
		this.levelLabel.setColor(this.headerColor);
		// The header, blank and score rows get a full cell of bottom space, twice that of the stat
		// rows.
		this.panel.add(levelLabel).expandX().padLeft(rowSize).spaceBottom(2 * padding2).spaceTop(padding2);
		this.panel.row();
		
		this.blankLabel = new TextLabel("", Assets.font48);
		this.panel.add(this.blankLabel).expandX().padLeft(rowSize).spaceBottom(2 * padding2).spaceTop(padding2);
		this.panel.row();
		
		this.scoreLabel = new TextLabel("", Assets.font48);
		this.scoreLabel.setColor(this.highlightColor);
		this.panel.add(scoreLabel).expandX().padLeft(rowSize).spaceBottom(2 * padding2).spaceTop(padding2);
		this.panel.row();

		this.distanceLabel = new TextLabel("", Assets.font48);
		this.panel.add(this.distanceLabel).expandX().padLeft(rowSize).spaceBottom(padding2).spaceTop(padding2);
		this.panel.row();

		this.timeLabel = new TextLabel("", Assets.font48);
		this.panel.add(this.timeLabel).expandX().padLeft(rowSize).spaceBottom(padding2).spaceTop(padding2);
		this.panel.row();

		this.coinLabel = new TextLabel("", Assets.font48);
		this.coinLabel.setColor(this.highlightColor);
		this.panel.add(this.coinLabel).expandX().padLeft(rowSize).spaceBottom(padding2).spaceTop(padding2);
		this.panel.row();

		this.crashLabel = new TextLabel("", Assets.font48);
		this.crashLabel.setColor(this.crashColor);
		// A bottom space of 1.5 cells separates the stats from the button row.
		this.panel.add(this.crashLabel).expandX().padLeft(rowSize).spaceBottom(3*padding2).spaceTop(padding2);
		this.panel.row();

		// Menu sits to the left of continue in the same row.
		this.panel.add(this.menuButton).space(padding);
		this.panel.add(this.continueButton).space(padding);
		
		this.panel.row();
		
		float starIconSize = 1 * ScreenMetrics.gridSize;
		
		this.starIcons = new TexturedLabel[3];
		for (int i = 0; i < this.starIcons.length; i++)
		{
			// Starts one icon width left of x = 0, so it stays out of view until populate moves
			// it.
			this.starIcons[i] = new TexturedLabel(-starIconSize, 0, starIconSize, starIconSize, Assets.levelStar, Assets.levelStar, "", Assets.font48);
			this.starIcons[i].setZIndex(100);
			screen.getStage().addActor(this.starIcons[i]);
		}
		// The dim no-star icon, moved in by populate only when no medal was earned.
		this.bonusIcon = new TexturedLabel(-starIconSize, 0, starIconSize, starIconSize, Assets.noStarDim1, Assets.noStarDim1, "", Assets.font48);
		this.bonusIcon.setZIndex(100);
		screen.getStage().addActor(this.bonusIcon);
	}
}
