/*
 * Unlock prompt on the level select screen, with fixed localized text rows and cancel and confirm
 * buttons. build must run first to create the table off-screen; show then slides it from the left
 * edge to the centre. Confirm calls Analytics.pay with the main activity and two code strings and
 * leaves the panel showing. Cancel deselects the level and slides the panel out.
 */
package net.elnevo.car.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import net.elnevo.andorid.billing.Analytics;
import net.elnevo.car.MainActivity;
import net.elnevo.car.asset.Assets;
import net.elnevo.car.display.ScreenMetrics;
import net.elnevo.car.entity.TexturedLabel;
import net.elnevo.car.entity.TextLabel;
import net.elnevo.car.play.BaseScreen;
import net.elnevo.car.play.LevelSelectScreen;

public final class OpenLevelDialog extends BaseDialog{
	private TexturedLabel confirmButton;
	private TexturedLabel cancelButton;
	private BackgroundTable frame;
	
	private TextLabel openLevelLabel;
	private TextLabel conditionLabel1;
	private TextLabel conditionLabel2;
	
	private Color textColor = Color.WHITE.cpy();

	/**
	 * Moves to viewWidth + width (640 at gridSize 20), fully past the right edge, over 0.5 s
	 * without removing the panel from the stage.
	 */
	public void hide(){
		frame.addAction(Actions.moveTo(ScreenMetrics.viewWidth + frame.getWidth(), frame.getY(),
				0.5f));
	}

	public void show(BaseScreen screen) {
		LevelSelectScreen levelSelectScreen = (LevelSelectScreen) screen;
		// Identity lookup: the panel is added again only when it has been removed, so a show after
		// hide reuses it.
		if (!levelSelectScreen.getStage().getActors().contains(frame, true)) {
			levelSelectScreen.getStage().addActor(frame);
		}

		float windowOutBoundY = levelSelectScreen.getCamera().position.y - ScreenMetrics.gridSize * 3;
		
		frame.setY(windowOutBoundY);
		// The move starts off the left edge and ends at (viewWidth - width) / 2, which is 0 since
		// the panel is as wide as the view.
		frame.setPosition(-frame.getWidth(), frame.getY());
		frame.addAction(Actions.moveTo((ScreenMetrics.viewWidth - frame.getWidth()) / 2, frame.getY(), 0.5f));
	}

	public void handleTouch(TouchAction eventType, Vector3 point, BaseScreen screen) {
		LevelSelectScreen levelSelectScreen = (LevelSelectScreen) screen;
		if (eventType == TouchAction.DOWN) {
			// Confirm only highlights and hands off to Analytics.pay; it neither hides the panel
			// nor changes the level selection.
			if(confirmButton.containsPoint(point.x, point.y)){
				confirmButton.setHighlighted(true);
				Analytics.pay(MainActivity.instance, "YOUR_PAYCODE_02", "100001");
			} else if(cancelButton.containsPoint(point.x, point.y)){
				cancelButton.setHighlighted(true);
				// The deselect comes before the slide-out, so the screen's selection is already
				// cleared while the panel is still moving.
				levelSelectScreen.deselectLevel();
				hide();
			}
		} else {
			confirmButton.setHighlighted(false);
			cancelButton.setHighlighted(false);
		}
	}

	public void build(BaseScreen screen) {
		
		// 16 grid cells, the whole width of the view: 320 at gridSize 20.
		int windowWidth = ScreenMetrics.gridSize * 16;
		int windowHeight = ScreenMetrics.gridSize * 13;
		float windowTopY = ((LevelSelectScreen) screen).getCamera().position.y
				- ScreenMetrics.gridSize * 9;
		
		frame = new BackgroundTable(new TextureRegion(Assets.menuBackground),
				-windowWidth, windowTopY, windowWidth, windowHeight);

		screen.getStage().addActor(frame);

		// (320 - 90) / 2 = 115 per button at gridSize 20.
		float buttonWidth = (frame.getWidth()- (ScreenMetrics.gridSize * 4.5f)) / 2;
		float buttonHeight = ScreenMetrics.gridSize * 1.5f;
		float padding = ScreenMetrics.gridSize * 0.25f;
		// At gridSize 20, padding is 5, spacing2 is 10 (left inset and small gaps) and spacing3 is
		// 20 around the heading.
		float spacing2 = padding * 2;
		float spacing3 = padding * 4;

		confirmButton = new TexturedLabel(0, 0, buttonWidth, buttonHeight, Assets.levelButton1,
										Assets.levelButton2, strings.getString("confirm"), Assets.font48);
		
		cancelButton = new TexturedLabel(0, 0, buttonWidth, buttonHeight, Assets.levelButton1,
				Assets.levelButton2, strings.getString("cancel"), Assets.font48);
		
		// These texts are fixed at build time; unlike the continue panel, show never rewrites
		// them.
		openLevelLabel = new TextLabel(strings.getString("openLevel"), Assets.font48);
		openLevelLabel.setColor(textColor);
		frame.add(openLevelLabel).expandX().padLeft(spacing2).spaceBottom(spacing3).spaceTop(spacing3);
		
		frame.row();
		
		conditionLabel1 = new TextLabel(strings.getString("levelCondition_01"), Assets.font48);
		conditionLabel1.setColor(textColor);
		frame.add(conditionLabel1).expandX().padLeft(spacing2).spaceBottom(spacing2).spaceTop(spacing2);
		
		frame.row();
		
		conditionLabel2 = new TextLabel(strings.getString("levelCondition_02"), Assets.font48);
		conditionLabel2.setColor(textColor);
		frame.add(conditionLabel2).expandX().padLeft(spacing2).spaceBottom(spacing2).spaceTop(spacing2);
		
		frame.row();
		
		// padding * 8 is two grid cells of gap above the buttons; cancel sits on the left and
		// confirm on the right.
		frame.add(cancelButton).space(spacing2).spaceTop(padding * 8);
		frame.add(confirmButton).space(spacing2).spaceTop(padding * 8);
		frame.row();
	}

}
