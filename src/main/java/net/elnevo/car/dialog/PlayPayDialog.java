/*
 * Payment prompt raised over the play screen, laid out like the unlock panel with three fixed text
 * rows and cancel and confirm buttons. build must come before show and handleTouch. Confirm calls
 * Analytics.pay with the main activity and two code strings and leaves the panel up. Cancel calls
 * the play screen's onTimeUp and then slides the panel out to the right.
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
import net.elnevo.car.play.PlayScreen;

public final class PlayPayDialog extends BaseDialog {
	private TexturedLabel confirmButton;
	private TexturedLabel cancelButton;
	private BackgroundTable frame;

	private TextLabel payInfoLabel1;
	private TextLabel payInfoLabel2;
	private TextLabel payInfoLabel3;
	
	private Color textColor = Color.WHITE.cpy();

	public void hide() {
		frame.addAction(Actions.moveTo(
				ScreenMetrics.viewWidth + frame.getWidth(), frame.getY(), 0.5f));
	}

	public void show(BaseScreen screen) {
		PlayScreen playScreen = (PlayScreen) screen;
		
		// Added again only if absent, so a hide followed by another show reuses the same table.
		if (!playScreen.getStage().getActors().contains(frame, true)) {
			playScreen.getStage().addActor(frame);
		}

		// Three cells below the camera centre, replacing the y from build; for example, camera y
		// 480 at gridSize 40 gives 360.
		float windowOutBoundY = playScreen.getCamera().position.y
				- ScreenMetrics.gridSize * 3;

		frame.setY(windowOutBoundY);
		frame.setPosition(-frame.getWidth(), frame.getY());
		frame.addAction(Actions.moveTo(
				(ScreenMetrics.viewWidth - frame.getWidth()) / 2, frame.getY(),
				0.5f));
	}

	public void handleTouch(TouchAction eventType, Vector3 point, BaseScreen screen) {
		// The cast comes first, so handleTouch must be given a PlayScreen even for an UP event.
		PlayScreen playScreen = (PlayScreen) screen;
		if (eventType == TouchAction.DOWN) {
			
			if(confirmButton.containsPoint(point.x, point.y)){
				confirmButton.setHighlighted(true);
				Analytics.pay(MainActivity.instance, "YOUR_PAYCODE_01", "100002");
				
			} else if(cancelButton.containsPoint(point.x, point.y)){
				cancelButton.setHighlighted(true);
				// onTimeUp runs before hide, so the screen handles the time-up case while the
				// panel is still sliding away.
				playScreen.onTimeUp();
				hide();

			}
		} else {
			confirmButton.setHighlighted(false);
			cancelButton.setHighlighted(false);
		}
	}

	public void build(BaseScreen screen) {

		int windowWidth = ScreenMetrics.gridSize * 16;
		int windowHeight = ScreenMetrics.gridSize * 13;
		float windowTopY = ((PlayScreen) screen).getCamera().position.y
				- ScreenMetrics.gridSize * 9;

		frame = new BackgroundTable(new TextureRegion(
				Assets.menuBackground), -windowWidth, windowTopY, windowWidth,
				windowHeight);

		screen.getStage().addActor(frame);
		
		// Two buttons plus 4.5 cells of spacing fill the 16-cell width: (640 - 180) / 2 = 230 each
		// at gridSize 40.
		float buttonWidth = (frame.getWidth() - (ScreenMetrics.gridSize * 4.5f)) / 2;
		float buttonHeight = ScreenMetrics.gridSize * 1.5f;
		float padding = ScreenMetrics.gridSize * 0.25f;

		// At gridSize 20 these are 30, 20 and 10. spacing1 is every text row's left inset,
		// spacing2 frames the first row, and spacing3 frames the rest and the buttons.
		float spacing1 = padding * 6;
		float spacing2 = padding * 4;
		float spacing3 = padding * 2;

		confirmButton = new TexturedLabel(0, 0, buttonWidth, buttonHeight, Assets.levelButton1,
				Assets.levelButton2, strings.getString("confirm"), Assets.font48);
		
		cancelButton = new TexturedLabel(0, 0, buttonWidth, buttonHeight, Assets.levelButton1,
				Assets.levelButton2, strings.getString("cancel"), Assets.font48);
		
		payInfoLabel1 = new TextLabel(strings.getString("playPayInfo_1"), Assets.font48);
		payInfoLabel1.setColor(textColor);
		frame.add(payInfoLabel1).expandX().padLeft(spacing1).spaceBottom(spacing2).spaceTop(spacing2);
		frame.row();
		
		payInfoLabel2 = new TextLabel(strings.getString("playPayInfo_2"),Assets.font48);
		payInfoLabel2.setColor(textColor);
		frame.add(payInfoLabel2).expandX().padLeft(spacing1).spaceBottom(spacing3).spaceTop(spacing3);
		frame.row();
		
		payInfoLabel3 = new TextLabel(strings.getString("playPayInfo_3"),Assets.font48);
		payInfoLabel3.setColor(textColor);
		frame.add(payInfoLabel3).expandX().padLeft(spacing1).spaceBottom(spacing3).spaceTop(spacing3);

		frame.row();
		frame.add(cancelButton).space(spacing3).spaceTop(padding * 8);
		frame.add(confirmButton).space(spacing3).spaceTop(padding * 8);
		frame.row();
	}
}
