/*
 * Shows a grid of eighteen level buttons and decorative cars around a titled box, and owns the
 * state that LevelSelectInput reads and changes. The constructor lays out the buttons from
 * SaveData, so lock icons and stars reflect saved progress at creation time. show() creates the
 * camera, batch, physics world and dialog layout that render() and dispose() use, so show must run
 * first. Tapping an unlocked level sets isConfirming, which makes render draw the confirm dialog.
 * Tapping a locked level sets selectedLevel, which resume() consumes when Analytics.unlockGranted
 * is set.
 */
package net.elnevo.car.play;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.physics.box2d.Box2DDebugRenderer;
import com.badlogic.gdx.physics.box2d.World;

import java.util.ArrayList;
import java.util.List;

import net.elnevo.andorid.billing.Analytics;
import net.elnevo.car.asset.Assets;
import net.elnevo.car.asset.LevelData;
import net.elnevo.car.asset.Localization;
import net.elnevo.car.asset.SaveData;
import net.elnevo.car.dialog.ContinueDialog;
import net.elnevo.car.dialog.OpenLevelDialog;
import net.elnevo.car.display.ScreenMetrics;
import net.elnevo.car.entity.Car;
import net.elnevo.car.entity.Lane;
import net.elnevo.car.entity.LifeBar;
import net.elnevo.car.entity.TexturedLabel;
import net.elnevo.car.level.LevelBuilder;

public final class LevelSelectScreen extends BaseScreen implements
		Screen {
	Car[] cars;
	/**
	 * Set by the input handler when an unlocked level is tapped. While it is true, touches go only
	 * to the confirm dialog and render draws that dialog every frame.
	 */
	public boolean isConfirming;
	private SpriteBatch batch;
	OrthographicCamera camera;
	private Box2DDebugRenderer debugRenderer;
	private Lane[] spawnPoints;
	private World world;

	OpenLevelDialog unlockDialog = null;
	/**
	 * Zero-based button index of the locked level whose unlock dialog is open, or -1 when there is
	 * none. The level itself is SaveData.levels[selectedLevel + 1].
	 */
	int selectedLevel = -1;
	Game game;
	Vector3 touchPoint;

	Localization strings;

	/**
	 * Raw list of the eighteen LifeBar buttons in row-major order, so index i is level i + 1.
	 */
	List levelButtons;
	private Sprite titleCar;
	String title;
	private Rectangle titleBounds;
	private List decorSprites;
	ContinueDialog dialog;

	private LifeBar levelButton;

	public LevelSelectScreen(Game game, String name) {
		super(game, name);

		this.game = game;
		touchPoint = new Vector3();
		strings = Localization.getInstance();

		// Builds 6 rows of 3 square buttons, each 1.6 grid units wide with 0.45 gaps, filling rows
		// downward. With gridSize g, the columns sit at x = 5.163g, 7.213g and 9.263g. The first
		// row is at y = 20g and the sixth at 9.75g. The loop leaves currentButtonBounds.y at 7.7g,
		// which carY below builds on.
		float buttonWidth = ScreenMetrics.gridSize * 1.6f;
		float buttonHeight = ScreenMetrics.gridSize * 1.6f;
		levelButtons = new ArrayList();
		Rectangle currentButtonBounds = new Rectangle(
				ScreenMetrics.gridSize * 5.163f,
				ScreenMetrics.gridSize * 20f, buttonWidth, buttonHeight);
		int i = 0;
		float initialX;
		for (initialX = currentButtonBounds.x; i < 6; i++) {
			for (int j = 0; j < 3; j++) {
				levelButton = new LifeBar(
						currentButtonBounds.x,
						currentButtonBounds.y,
						currentButtonBounds.width,
						currentButtonBounds.height,
						Assets.levelButton1,
						Assets.levelButton2,
						strings.getString(String
								.valueOf(levelButtons.size() + 1)));
				levelButton.setOffset(ScreenMetrics.gridSize * 0f);
				// levelButtons.size() is the index the button is about to take, so this reads
				// SaveData.levels[1] through [18], and the array must reach index 18. A locked
				// level shows the big icon, and the stored stars fill the slots.
				levelButton.setShowBigIcon(!SaveData.levels[(levelButtons
						.size() + 1)].unlocked);
				levelButton
						.fillSlots(SaveData.levels[(levelButtons.size() + 1)].stars);
				levelButtons.add(levelButton);
				currentButtonBounds.setX(currentButtonBounds.x + buttonWidth
						+ ScreenMetrics.gridSize * 0.45f);
			}
			currentButtonBounds.setY(currentButtonBounds.y - buttonHeight
					- ScreenMetrics.gridSize * 0.45f);
			currentButtonBounds.setX(initialX);
		}
		titleCar = new Sprite(Assets.blueManDown);
		titleCar.setSize(ScreenMetrics.gridSize * 1.5f,
				ScreenMetrics.gridSize * 3);
		titleCar.setOrigin(titleCar.getWidth() / 2.0F,
				titleCar.getHeight() / 2.0F);
		titleCar.setRotation(45f);
		titleCar.setPosition(initialX - ScreenMetrics.gridSize * 3.5f,
				ScreenMetrics.gridSize * 2f);

		title = strings.getString("levelSelection");
		BitmapFont.TextBounds titleTextBounds = Assets.font48
				.getBounds(title);
		// The title box is anchored on the upper part of the rotated car. It is sized only here,
		// from the initial title text, with one grid unit of horizontal padding and 1.2 of
		// vertical padding.
		titleBounds = new Rectangle(titleCar.getX() + 0.45f
				* titleCar.getWidth(), titleCar.getY() + 0.75f
				* titleCar.getHeight(), titleTextBounds.width
				+ ScreenMetrics.gridSize, titleTextBounds.height + 1.2f
				* ScreenMetrics.gridSize);

		decorSprites = new ArrayList();
		float carWidth = ScreenMetrics.gridSize * 1.5f;
		float carHeight = ScreenMetrics.gridSize * 3f;
		// The two car columns mirror each other: rightX keeps the same margin from the right edge
		// as leftX keeps from the left, after subtracting the car width.
		float rightX = ScreenMetrics.viewWidth - 0.415f * initialX - carWidth;
		float leftX = 0.415f * initialX;
		float carY = carHeight * 2.3f + currentButtonBounds.y;

		List carImages = Assets.pickRandomCars(8);
		// Indices 0..3 and 4..7 are read, so the list must hold eight textures.
		for (int z = 0; z < 4; z++) {
			Sprite sp = new Sprite((Texture) carImages.get(z));
			sp.setSize(carWidth, carHeight);
			sp.setOrigin(sp.getWidth() / 2.0F, sp.getHeight() / 2.0F);
			sp.setRotation(-45f);
			sp.setPosition(leftX, carY);
			decorSprites.add(sp);
			sp = new Sprite((Texture) carImages.get(z + 4));
			sp.setSize(carWidth, carHeight);
			sp.setOrigin(sp.getWidth() / 2.0F, sp.getHeight() / 2.0F);
			sp.setRotation(45f);
			sp.setPosition(rightX, carY);
			decorSprites.add(sp);
			// Each pair steps down by 0.75 of a car height. Since carY starts at 6.9g + 7.7g =
			// 14.6g, the pairs sit at 14.6g, 12.35g, 10.1g and 7.85g.
			carY = (float) (carY - carHeight * 0.75d);
		}
		dialog = new ContinueDialog();

		unlockDialog = new OpenLevelDialog();
	}

	public final void updateTitle() {
		title = strings.getString("levelSelection");
	}

	public final void deselectLevel() {
		selectedLevel = -1;
		updateTitle();
	}

	/**
	 * Disposes objects that show() creates. Because hide() calls this, the next show() builds them
	 * again.
	 */
	public final void dispose() {
		batch.dispose();
		world.dispose();
		debugRenderer.dispose();
	}

	public final OrthographicCamera getCamera() {
		return camera;
	}

	public final void hide() {
		dispose();
	}

	public final void pause() {
	}

	public final void render(float delta) {
		Gdx.gl.glClearColor(0f, 0f, 0f, 1f);
		Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);

		world.step(0.01666667F, 2, 2);

		camera.update();
		batch.setProjectionMatrix(camera.combined);
		batch.begin();
		// Blending is off for the opaque backdrop, with the stage texture in the outer thirds and
		// the road in the middle third. It is turned back on for the trees and labels.
		batch.disableBlending();

		batch.draw(Assets.stageBackground, 0F, 0f, ScreenMetrics.viewWidth / 3f,
				ScreenMetrics.viewHeight);
		batch.draw(Assets.stageBackground, 2.0F * ScreenMetrics.viewWidth / 3f,
				0f, ScreenMetrics.viewWidth / 3F, ScreenMetrics.viewHeight);
		batch.draw(Assets.roadTexture, ScreenMetrics.viewWidth / 3F, 0, ScreenMetrics.viewWidth
				/ 3F, ScreenMetrics.viewHeight);
		batch.enableBlending();

		batch.draw(Assets.tree2, 0, 690f, Assets.tree1.getWidth() * 0.3f,
				Assets.tree1.getHeight() * 0.3f);

		batch.draw(Assets.tree1, ScreenMetrics.viewWidth * 3f / 4f, 10f,
				Assets.tree1.getWidth() * 0.4f, Assets.tree1.getHeight() * 0.4f);
		
		batch.draw(Assets.tree4, ScreenMetrics.viewWidth * 3f / 4f, 699f,
				Assets.tree1.getWidth() * 0.3f, Assets.tree1.getHeight() * 0.3f);

		// Every label is drawn with font48, and LifeBar labels are first drawn once more with the
		// level-number font.
		for (TexturedLabel label : (List<TexturedLabel>) levelButtons) {
			if (label instanceof LifeBar) {
				label.drawLabel(batch, Assets.levelNumberFont);
			}
			label.drawLabel(batch, Assets.font48);
		}

		titleCar.draw(batch);
		for (Sprite sp : (List<Sprite>) decorSprites) {
			sp.draw(batch);
		}

		batch.draw(Assets.dialogBackground, titleBounds.x - 3F,
				titleBounds.y - 3F, titleBounds.width + 6F,
				titleBounds.height + 6F);
		// font48 is a shared asset, so it is set to black only for the title and put back to white
		// afterwards.
		Assets.font48.setColor(Color.BLACK);
		Assets.font48.draw(batch, title, titleBounds.x + ScreenMetrics.gridSize
				* 0.4f, titleBounds.y + titleBounds.height - 0.1f
				* ScreenMetrics.gridSize);
		Assets.font48.setColor(Color.WHITE);

		if (isConfirming) {
			dialog.show(this);
		}
		batch.end();
		super.render(delta);

		world.clearForces();

		// scale() changes camera.combined in place, mapping world units to view units by gridSize.
		// camera.update() at the start of the next frame rebuilds the matrix.
		if (ScreenMetrics.isEnabled()) {
			debugRenderer.render(world,
					camera.combined.scale(ScreenMetrics.gridSize,
							ScreenMetrics.gridSize, ScreenMetrics.gridSize));
		}
	}

	public final void resize(int width, int height) {
		camera.viewportWidth = ScreenMetrics.viewWidth;
		camera.viewportHeight = ScreenMetrics.viewHeight;
	}

	public final void resume() {
		// Applies a granted unlock: level selectedLevel + 1 is unlocked and saved, its button
		// drops the lock icon, and the dialog closes. The flag is cleared even when no level was
		// pending, so an unused grant cannot unlock a later pick.
		if (Analytics.unlockGranted) {
			if (selectedLevel != -1) {
				LevelData data = SaveData.levels[(selectedLevel + 1)];
				data.unlocked = true;
				SaveData.saveLevel(data);
				((LifeBar) levelButtons.get(selectedLevel))
						.setShowBigIcon(false);
				selectedLevel = -1;
				unlockDialog.hide();
			}
			Analytics.unlockGranted = false;
		}
	}

	public final void show() {
		Gdx.input.setInputProcessor(new LevelSelectInput(this));

		// The world has zero gravity and allows sleeping. With yDown false, the camera's origin is
		// at the bottom-left, matching the constructor's layout, and the stage uses the same
		// camera.
		world = new World(new Vector2(0.0F, 0.0F), true);

		camera = new OrthographicCamera();
		getStage().setCamera(camera);
		camera.setToOrtho(false, ScreenMetrics.viewWidth, ScreenMetrics.viewHeight);
		batch = new SpriteBatch();

		debugRenderer = new Box2DDebugRenderer();
		spawnPoints = LevelBuilder.createLanes(ScreenMetrics.cellWidth / 3F);
		cars = new Car[spawnPoints.length];

		// The dialogs are created once in the constructor but built on every show, after the
		// camera exists.
		dialog.build(this);
		unlockDialog.build(this);
	}
}
