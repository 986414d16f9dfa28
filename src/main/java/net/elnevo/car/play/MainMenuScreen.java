/*
 * Draws the main menu over a road on which cars keep driving through random lanes, and holds the
 * buttons and exit dialog that MainMenuInput acts on. Each frame, render refills empty lane slots
 * with new cars, steps the physics world, and draws the backdrop, cars, trees and buttons. It
 * frees the slot of any car that has gone past the screen edge, so that slot is refilled on the
 * next frame. show() creates the world, camera, batch, lanes and dialog that render needs, and
 * hide() disposes the batch, world and debug renderer.
 */
package net.elnevo.car.play;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Box2DDebugRenderer;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.elnevo.car.asset.Assets;
import net.elnevo.car.asset.Localization;
import net.elnevo.car.asset.SaveData;
import net.elnevo.car.dialog.ExitDialog;
import net.elnevo.car.display.ScreenMetrics;
import net.elnevo.car.entity.Car;
import net.elnevo.car.entity.Direction;
import net.elnevo.car.entity.Lane;
import net.elnevo.car.entity.TexturePair;
import net.elnevo.car.entity.TexturedLabel;
import net.elnevo.car.level.LevelBuilder;

public final class MainMenuScreen extends BaseScreen implements Screen {

	/**
	 * One slot per lane. A null slot means that lane gets a new car on the next render.
	 */
	Car[] cars;
	private SpriteBatch batch;
	OrthographicCamera camera;
	private Box2DDebugRenderer debugRenderer;
	private Lane[] spawnPoints;
	private World world;
	ExitDialog pauseMenu;

	Game game;
	Vector3 touchPoint;

	private Localization strings;
	/**
	 * Holds the start, scores and exit buttons. The sound button is kept out of it and drawn
	 * separately.
	 */
	List buttons;

	TexturedLabel startButton;
	TexturedLabel scoresButton;
	TexturedLabel exitButton;
	TexturedLabel soundButton;

	public MainMenuScreen(Game game, String name) {
		super(game, name);

		this.game = game;
		touchPoint = new Vector3();
		strings = Localization.getInstance();
		float buttonWidth = ScreenMetrics.gridSize * 6.4f;
		float buttonHeight = ScreenMetrics.gridSize * 1.75f;
		buttons = new ArrayList();
		// Buttons are 6.4 by 1.75 grid units, centered horizontally and stacked 1.8 heights apart.
		// With gridSize g, start sits at viewHeight/2 + 3.5g, scores at viewHeight/2 + 0.35g, and
		// exit at viewHeight/2 - 2.8g.
		Rectangle bounds = new Rectangle((ScreenMetrics.viewWidth - buttonWidth) / 2.0F,
				ScreenMetrics.viewHeight / 2F + 2.0F * buttonHeight, buttonWidth,
				buttonHeight);
		startButton = new TexturedLabel(bounds.x, bounds.y, bounds.width,
				bounds.height, Assets.redButton1, Assets.redButton2,
				strings.getString("start"), null);
		buttons.add(startButton);
		bounds.setY(bounds.y - 1.8F * buttonHeight);

		scoresButton = new TexturedLabel(bounds.x, bounds.y, bounds.width,
				bounds.height, Assets.redButton1, Assets.redButton2,
				strings.getString("scores"), null);
		buttons.add(scoresButton);
		bounds.setY(bounds.y - 1.8F * buttonHeight);
		exitButton = new TexturedLabel(bounds.x, bounds.y, bounds.width,
				bounds.height, Assets.redButton1, Assets.redButton2,
				strings.getString("exit"), null);
		buttons.add(exitButton);

		// The sound button is a square with side buttonHeight, placed 1.75 of that height (about
		// 3.06g) in from the top and right edges. The rectangle's width is not used.
		Rectangle soundBounds = new Rectangle(ScreenMetrics.viewWidth - 1.75F
				* buttonHeight, ScreenMetrics.viewHeight - 1.75F * buttonHeight, buttonWidth,
				buttonHeight);

		soundButton = new TexturedLabel(soundBounds.x, soundBounds.y, buttonHeight,
				buttonHeight, Assets.closeButton, Assets.openButton,
				strings.getString(""), null);
		soundButton.updateHighlight(SaveData.isSoundEnabled());

	}

	public final OrthographicCamera getCamera() {
		return camera;
	}

	public final void dispose() {
		batch.dispose();
		world.dispose();
		debugRenderer.dispose();
	}

	public final void hide() {
		dispose();
	}

	public final void pause() {
	}

	public final void render(float delta) {
		for (int i = 0; i < cars.length; i++) {
			if (cars[i] != null) {
				continue;
			}
			// MathUtils.random(int, int) includes both ends, so any pair in carPairs can be
			// picked. The list must not be empty.
			int index = MathUtils.random(0,
					Assets.carPairs.size() - 1);
			TexturePair pair = Assets.carPairs
					.get(index);
			// yOffset is -3 for UP lanes and cellHeight + 3 for all others, which places it below
			// or above the 0 to cellHeight span that the removal test checks.
			float yOffset = 3f + ScreenMetrics.cellHeight;
			if (spawnPoints[i].getDirection() == Direction.UP) {
				yOffset = -3f;
			}
			Car car = new Car(this.world, 1.5f, 3f, new Vector2(4f, yOffset), 40F,
					30F, 100F, spawnPoints[i], pair.getFirst(),
					pair.getSecond(), 1.0f);
			car.body.setFixedRotation(true);
			// The speed is a random whole number from 1 to 7 inclusive.
			car.setVelocity(0f, MathUtils.random(1, 7));
			cars[i] = car;
		}

		Gdx.gl.glClearColor(0f, 0f, 0f, 1f);
		Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);

		// One 30 Hz physics step, with a single velocity iteration and a single position
		// iteration.
		world.step(0.03333334F, 1, 1);

		camera.update();
		batch.setProjectionMatrix(camera.combined);
		batch.begin();
		// Blending is off for the opaque backdrop: the stage texture fills the outer quarters, and
		// the road fills the middle half at twice the view height.
		batch.disableBlending();

		batch.draw(Assets.stageBackground, 0F, 0F, ScreenMetrics.viewWidth / 4F,
				ScreenMetrics.viewHeight);
		batch.draw(Assets.stageBackground, 3.0F * ScreenMetrics.viewWidth / 4F, 0F,
				ScreenMetrics.viewWidth / 4F, ScreenMetrics.viewHeight);
		batch.draw(Assets.roadTexture, ScreenMetrics.viewWidth / 4F, 0F,
				ScreenMetrics.viewWidth / 2F, 2.0F * ScreenMetrics.viewHeight);

		batch.enableBlending();

		// getBodies fills a separate Array, so destroying cars inside the loop does not change the
		// sequence being iterated.
		Array<Body> bodies = new Array<Body>();
		this.world.getBodies(bodies);
		Iterator it = bodies.iterator();
		do {
			if (!it.hasNext()) {
				break;
			}
			Body body = (Body) it.next();
			if ((body == null) || (body.getUserData() == null)
					|| (!(body.getUserData() instanceof Car))) {
				continue;
			}
			Car car = (Car) body.getUserData();

			drawBodySprite(this.batch, car.getSprite(), body);
			// A DOWN car is removed once its y drops below minus its length, and any other car
			// once y passes cellHeight plus its length. Clearing cars at the lane's index lets the
			// refill at the top of render spawn a new car there on the next frame.
			if (car.getDirection() == Direction.DOWN) {
				if (body.getPosition().y < -car.getLength()) {
					car.destroy();
					this.cars[car.getLane().getIndex()] = null;
				}
			} else {
				if (body.getPosition().y <= ScreenMetrics.cellHeight + car.getLength()) {
					continue;
				}
				car.destroy();
				this.cars[car.getLane().getIndex()] = null;
			}
		} while (true);

		this.batch.draw(Assets.tree1, 3.0F * ScreenMetrics.viewWidth / 4F,
				-50F, 0.4F * Assets.tree1.getWidth(),
				0.4F * Assets.tree1.getHeight());

		batch.draw(Assets.tree2, 3.0F * ScreenMetrics.viewWidth / 4F,
				ScreenMetrics.viewWidth / 4F * 3.0F, 0.8F * Assets.tree2.getWidth(),
				0.8F * Assets.tree2.getHeight());

		this.batch.draw(Assets.tree3, 3.0F * ScreenMetrics.viewWidth / 4F,
				ScreenMetrics.viewWidth / 4F * 4.0F,
				0.5F * Assets.tree3.getWidth(),
				0.4F * Assets.tree3.getHeight());

		this.batch.draw(Assets.tree1, -23, 620,
				0.3F * Assets.tree1.getWidth(),
				0.3F * Assets.tree1.getHeight());

		this.batch.draw(Assets.tree3, -33, 300,
				0.4F * Assets.tree3.getWidth(),
				0.4F * Assets.tree3.getHeight());

		this.batch.draw(Assets.tree2, -23, 100,
				0.8F * Assets.tree2.getWidth(),
				0.8F * Assets.tree2.getHeight());
		for (TexturedLabel l : (List<TexturedLabel>) this.buttons) {
			l.drawLabel(this.batch, Assets.font48);
		}

		soundButton.drawLabel(this.batch, Assets.font48);
		if (pauseMenu.isActive()) {
			pauseMenu.show(this);
		}
		this.batch.end();
		super.render(delta);

		this.world.clearForces();

		// scale() changes camera.combined in place by gridSize. camera.update() on the next frame
		// rebuilds it.
		if (ScreenMetrics.isEnabled()) {
			this.debugRenderer.render(this.world,
					this.camera.combined.scale(ScreenMetrics.gridSize,
							ScreenMetrics.gridSize, ScreenMetrics.gridSize));
		}
	}

	/**
	 * Keeps the fixed virtual viewport, and the width and height arguments are not used.
	 */
	public final void resize(int width, int height) {
		this.camera.viewportWidth = ScreenMetrics.viewWidth;
		this.camera.viewportHeight = ScreenMetrics.viewHeight;
	}

	public final void resume() {
	}

	public final void show() {
		Gdx.input.setInputProcessor(new MainMenuInput(this));

		this.world = new World(new Vector2(0.0F, 0.0F), true);

		this.camera = new OrthographicCamera();
		getStage().setCamera(this.camera);
		this.camera.setToOrtho(false, ScreenMetrics.viewWidth, ScreenMetrics.viewHeight);
		this.batch = new SpriteBatch();

		this.debugRenderer = new Box2DDebugRenderer();

		// Lanes here are spaced by half a cell width, and the car slots match their count, so
		// render needs show to have run first.
		this.spawnPoints = LevelBuilder.createLanes(ScreenMetrics.cellWidth / 2F);
		this.cars = new Car[this.spawnPoints.length];

		// A new exit dialog is created and built on each show.
		pauseMenu = new ExitDialog();
		pauseMenu.build(this);
	}
}
