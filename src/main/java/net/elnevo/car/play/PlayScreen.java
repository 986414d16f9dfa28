/*
 * PlayScreen runs one level of a top-down driving game. show() builds a zero-gravity Box2D world
 * with road-edge barriers, scrolling road and roadside backgrounds, lanes, the player's car and
 * the level's contents. render() then steers the player each frame from tilt or arrow keys, steps
 * the world, follows the player with the camera, draws sprites and the HUD, and handles coins,
 * crashes and the finish. The state field decides what a frame does, and resume() returns it to
 * play after a purchased continue. Results go into static fields that other classes can read, and
 * the static settings and progress must be assigned before show() runs.
 */
package net.elnevo.car.play;

import android.util.Log;

import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Box2DDebugRenderer;
import com.badlogic.gdx.physics.box2d.Joint;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.elnevo.andorid.billing.Analytics;
import net.elnevo.car.asset.Assets;
import net.elnevo.car.asset.LevelData;
import net.elnevo.car.asset.Localization;
import net.elnevo.car.asset.SaveData;
import net.elnevo.car.dialog.GameOverDialog;
import net.elnevo.car.dialog.PlayPayDialog;
import net.elnevo.car.dialog.ResultPanel;
import net.elnevo.car.display.ScreenMetrics;
import net.elnevo.car.entity.Barrier;
import net.elnevo.car.entity.Car;
import net.elnevo.car.entity.CarType;
import net.elnevo.car.entity.FadingMessage;
import net.elnevo.car.entity.FloatingNumber;
import net.elnevo.car.entity.Hit;
import net.elnevo.car.entity.Lane;
import net.elnevo.car.entity.MovementMode;
import net.elnevo.car.entity.NeighborCollector;
import net.elnevo.car.entity.Obstacle;
import net.elnevo.car.entity.RoadBackground;
import net.elnevo.car.entity.ScrollingBackground;
import net.elnevo.car.level.CarSpec;
import net.elnevo.car.level.LevelBuilder;
import net.elnevo.car.level.Scenery;

public final class PlayScreen extends BaseScreen implements
		com.badlogic.gdx.Screen {
	
	/**
	 * Level parameters read by show() and render(); show() reads settings.playerForce and
	 * maxSpeedKmh to build the player car, so this must be non-null by then.
	 */
	public static CarSpec settings;
	/**
	 * Saved record of the level being played: render() shows its levelNumber, and on finishing
	 * overwrites it only if the run is better, then saves it.
	 */
	public static LevelData progress;
	/**
	 * These statics are reset by the constructor, so each new PlayScreen starts from zero; they
	 * keep the last run's figures after play ends.
	 */
	public static int distance;
	public static String timeText;
	public static int coinCount;
	public static int crashedCount;
	public static String statusText;
	public static int score;
	public static int medal;
	/**
	 * Seconds taken, set from secondsElapsed minus one when the level is finished or time runs
	 * out.
	 */
	public static float elapsedTime; 
	private ScrollingBackground roadAbove;
	private ScrollingBackground roadBelow;
	private RoadBackground sceneABelowLeft;
	private RoadBackground sceneBBelowLeft;
	private RoadBackground sceneABelowRight;
	private RoadBackground sceneBBelowRight;
	private Lane[] lanes;
	private Scenery overlay;
	private LevelBuilder levelBuilder;
	private World world;
	private Box2DDebugRenderer debugRenderer;
	OrthographicCamera camera;
	private SpriteBatch batch;
	private Color levelTextColor = Color.valueOf("89CFF0FF");
	/**
	 * Until beginPlay clears this, render() neither updates the player car nor renders the stage,
	 * though the world still steps.
	 */
	boolean notStarted = true;
	Car playerCar;
	boolean timeUp;
	boolean finished;
	/**
	 * resume() takes this many seconds off secondsElapsed, so the player has that much longer
	 * before timeLimit is passed.
	 */
	private final int resumePenalty = 40;
	/**
	 * How many of the earliest crashes in scoredCars a purchased continue removes.
	 */
	private final int resumeRemoveCount = 5;
	Game game;
	int state;
	Vector3 position;
	/**
	 * render() moves pedalBounds.y and againBounds.y every frame to follow the camera, so they
	 * stay in the same coordinates as the drawn buttons.
	 */
	Rectangle pedalBounds;
	Rectangle roadBounds;
	Rectangle againBounds;
	private Localization strings;
	FadingMessage preStartLabel;
	private Array scorePopups;
	private ParticleEffect starEffect;
	private ParticleEffectPool starPool;
	private ParticleEffect crashEffect;
	private ParticleEffectPool crashPool;
	/**
	 * Pooled particle effects started at crash and coin points; each is updated and drawn in state
	 * 1 and dropped from this list once complete.
	 */
	private Array effects;
	/**
	 * Distinct cars the player has crashed into; its size is the crash count shown on the HUD and
	 * used in scoring.
	 */
	private List scoredCars;
	ResultPanel resultPanel;
	GameOverDialog gameOverDialog;
	PlayPayDialog payDialog;
	
	/**
	 * The constructor only resets shared results, lays out the button rectangles and loads the
	 * particle effects; the world, camera and batch are made later in show().
	 */
	public PlayScreen(Game game, String name) {
		super(game, name);
		this.game = game;
		SaveData.initPreferences();
		distance = 0;
		timeText = "00:00";
		elapsedTime = 0f;
		coinCount = 0;
		crashedCount = 0;
		statusText = "";
		score = 0;
		medal = 0;
		state = 1;
		position = new Vector3();
		// The pedal sits at the bottom right, 4 grid cells wide and 6 high. With gridSize 10,
		// scale 1 and viewWidth 320 its x is 320 - 40 - 2 = 278.
		int leftOffsetFromRight = ScreenMetrics.gridSize * 4, bottomPadding = ScreenMetrics.gridSize * 6;
		pedalBounds = new Rectangle(ScreenMetrics.viewWidth - leftOffsetFromRight - 2
				* ScreenMetrics.scale,
				ScreenMetrics.viewHeight - bottomPadding,
				leftOffsetFromRight, bottomPadding);
		roadBounds = new Rectangle(80, 0, 160, 480);
		againBounds = new Rectangle(ScreenMetrics.viewWidth - ScreenMetrics.gridSize * 3,
				0, ScreenMetrics.gridSize * 2.5f, ScreenMetrics.gridSize * 2.5f);
		strings = Localization.getInstance();
		String msg = strings.getString("prestart");
		float len = Assets.font48.getBounds(msg).width;
		// Centres the text horizontally as (viewWidth - text width) / 2 and places it 4 grid cells
		// below mid-height.
		preStartLabel = new FadingMessage(Assets.font48, msg, (ScreenMetrics.viewWidth - len) / 2, ScreenMetrics.viewHeight / 2f - ScreenMetrics.gridSize * 4);
		scorePopups = new Array();
		starEffect = new ParticleEffect();
		starEffect.load(Gdx.files.internal("data/pStars"), Gdx.files.internal("data"));
		// Each pool starts with room for 20 effects and keeps at most 100 free ones.
		starPool = new ParticleEffectPool(starEffect, 20, 100);
		crashEffect = new ParticleEffect();
		crashEffect.load(Gdx.files.internal("data/pCrash"), Gdx.files.internal("data"));
		crashPool = new ParticleEffectPool(crashEffect, 20, 100);
		effects = new Array();
		scoredCars = new ArrayList();
		resultPanel = new ResultPanel();
		gameOverDialog = new GameOverDialog();
		payDialog = new PlayPayDialog();
	}
	
	/**
	 * Walks the player's collidedCars. A car not yet in scoredCars is recorded and gets a penalty
	 * popup and crash particles; it stays in collidedCars, so on a later call it is treated as a
	 * repeat and removed. Both paths play the crash sound.
	 */
	private void spawnScoreEffects() {
		int collided = playerCar.collidedCars.size();
		for(int q = 0; q < collided; q++) {
			Car car = (Car)playerCar.collidedCars.get(q);
			if(scoredCars.contains(car)) {
				Assets.playSound(Assets.crashSound, 0.5f);
				// Removing in place shifts the rest down, so q and collided step back to revisit
				// the same index. With [A, B] and A removed at q 0, the loop checks B at q 0 with
				// collided 1.
				playerCar.collidedCars.remove(car);
				q--;
				collided--;
				continue;
			}
			scoredCars.add(car);
			Assets.playSound(Assets.crashSound, 0.5f);
			// The popup shows the penalty as a negative number, e.g. crashPenalty 10 shows -10.
			int score = -settings.crashPenalty;
			float width = Assets.levelNumberFont.getBounds(String.valueOf(score)).width;
			// Physics units times gridSize give pixel coordinates; subtracting half the text width
			// centres the popup on the car.
			float x = car.body.getPosition().x * ScreenMetrics.gridSize, y = car.body.getPosition().y * ScreenMetrics.gridSize;
			scorePopups.add(new FloatingNumber(Assets.levelNumberFont, score, x - width / 2, y));
			ParticleEffectPool.PooledEffect effect = crashPool.obtain();
			effect.setPosition(x, y);
			effect.start();
			effects.add(effect);
		}
	}
	
	/**
	 * Drops finished popups, stepping q and total back after each removal so no element is
	 * skipped.
	 */
	private void removeExpiredPopups() {
		int total = scorePopups.size;
		for(int q = 0; q < total; q++) {
			FloatingNumber number = (FloatingNumber)scorePopups.get(q);
			if(number.isFinished()) {
				scorePopups.removeIndex(q);
				q--;
				total--;
			}
		}
	}
	
	/**
	 * Drops complete particle effects using the same in-place removal as removeExpiredPopups.
	 */
	private void removeFinishedEffects() {
		int total = effects.size;
		for(int q = 0; q < total; q++) {
			ParticleEffectPool.PooledEffect effect = (ParticleEffectPool.PooledEffect)effects.get(q);
			if(effect.isComplete()) {
				effects.removeIndex(q);
				q--;
				total--;
			}
		}
	}
	
	/**
	 * Moves to state 4 and records results; timeUp also keeps render's time-limit check from
	 * switching to state 5 if play resumes.
	 */
	public void onTimeUp() {
		state = 4;
		timeUp = true;
		elapsedTime = secondsElapsed - 1;
		crashedCount = scoredCars.size();
		statusText = strings.getString("failtimeup");
	}
	
	/**
	 * The first touch of the pedal releases the car and the clock.
	 */
	static void beginPlay(PlayScreen screen) {
		screen.notStarted = false;
	}

	public OrthographicCamera getCamera() {
		return camera;
	}

	/**
	 * Joints are destroyed first, then each body after its user data is cleared, and only then is
	 * the world disposed along with the renderers and effects.
	 */
	@Override
	public void dispose() {
		batch.dispose();
		world.clearForces();
		Array<Joint> jointArray = new Array<Joint>();
		world.getJoints(jointArray);
		Iterator<Joint> joints = jointArray.iterator();
		while (joints.hasNext()) {
			Joint joint = joints.next();
			if (joint == null) {
				continue;
			}
			world.destroyJoint(joint);
		}
		Array<Body> bodies = new Array<Body>();
		world.getBodies(bodies);
		Iterator<Body> it = bodies.iterator();
		while (it.hasNext()) {
			Body body = it.next();
			if (body == null) {
				continue;
			}
			body.setUserData(null);
			world.destroyBody(body);
		}
		world.dispose();
		debugRenderer.dispose();
		starEffect.dispose();
		crashEffect.dispose();
	}

	/**
	 * Tears down what show() built; a later show() creates a new world, batch and debug renderer.
	 */
	@Override
	public void hide() {
		dispose();
	}

	@Override
	public void pause() {
	}

	@Override
	public void render(float delta) {
		// states: 1 running, 3 finished, 4 time up, 5 time limit exceeded
		switch(state) {
			case 1:
				// On phones and tablets tilt steers and nearby scripted traffic is driven; on
				// other platforms only the arrow keys steer and this traffic driving does not run.
				ApplicationType type = Gdx.app.getType();
				if(type == ApplicationType.Android || type == ApplicationType.iOS) {
					float accX = Gdx.input.getAccelerometerX();
					// Dead zone of 0.2 either side. A positive tilt sets steerDirection 2, the same as
					// the LEFT key.
					if(accX > 0.2)
						playerCar.steerDirection = 2;
					else if(accX < -0.2)
						playerCar.steerDirection = 1;
					else
						playerCar.steerDirection = 0;
					// Collects cars in a box 8 units to each side, 7 behind and 17 ahead of the
					// player. A player at (5, 100) queries x -3 to 13 and y 93 to 117.
					NeighborCollector collector = new NeighborCollector();
					float startX = playerCar.body.getPosition().x - 8;
					float startY = playerCar.body.getPosition().y - 7;
					float endX = playerCar.body.getPosition().x + 8;
					float endY = playerCar.body.getPosition().y + 17;
					world.QueryAABB(collector, startX, startY, endX, endY);
					List<Car> cars = collector.getCars();
					for(Car car: cars) {
						// Only scripted cars that were not hit by the player are
						// driven here.
						if(!car.isScripted() || car.isHitByPlayer()) {
							continue;
						}
						Vector2 velocity = new Vector2();
						velocity.x = 0F;
						// Default motion is straight at trafficSpeed. A SPEED hit replaces y, and
						// when there are several hits the last one decides.
						velocity.y = settings.trafficSpeed;
						float oldY = settings.trafficSpeed;
						Iterator<Hit> it = car.pending.iterator();
						while(it.hasNext()) {
							Hit hit = it.next();
							if(hit.getMode() == MovementMode.SPEED) {
								velocity.y = hit.getValue();
							} else if(hit.getMode() == MovementMode.ONE_LANE_MOVEMENT) {
								Lane current = car.getLane();
								// The hit's value is cast to an int and used as an index into
								// lanes.
								Lane next = lanes[(int)hit.getValue()];
								// tilt the car slightly while it drifts toward the target lane
								if(current.getIndex() > next.getIndex()) {
									if(car.body.getPosition().x > next.getCenterX()) {
										car.body.setTransform(car.body.getPosition().x, car.body.getPosition().y, 3.185226F);
										velocity.x = -1F;
									} else {
										car.body.setTransform(car.body.getPosition().x, car.body.getPosition().y, 3.141593F);
										velocity.x = 0F;
									}
								} else {
									if(car.body.getPosition().x < next.getCenterX()) {
										car.body.setTransform(car.body.getPosition().x, car.body.getPosition().y, 3.097959F);
										velocity.x = 1F;
									} else {
										car.body.setTransform(car.body.getPosition().x, car.body.getPosition().y, 3.141593F);
										velocity.x = 0F;
									}
								}
								if(velocity.x > 0F) {
									// A car moving right gets twice the base speed, computed from
									// trafficSpeed, not from any SPEED override.
									velocity.y = oldY * 2;
								} else {
									velocity.y = oldY;
								}
							}
						}
						// Velocity is rebuilt from the pending hits each frame; the loop reads the
						// hits without removing them.
						car.setVelocity(velocity.x, velocity.y);
					}
				} else {
					if(Gdx.input.isKeyPressed(Keys.LEFT))
						playerCar.steerDirection = 2;
					else if(Gdx.input.isKeyPressed(Keys.RIGHT))
						playerCar.steerDirection = 1;
					else
						playerCar.steerDirection = 0;
				}
				break;
			default:
				break;
		}
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		if (!notStarted)
			playerCar.update(delta);
		// The physics step is a fixed 1/60 s whatever delta is, with 2 velocity and 2 position
		// iterations.
		world.step(1F / 60F, 2, 2);
		// The camera follows the player only while playing, so it stays put under the result and
		// dialog screens.
		if (state == 1)
			camera.position.y = (playerCar.body.getPosition().y + ScreenMetrics.cameraOffset)
					* ScreenMetrics.gridSize;
		camera.update();
		batch.setProjectionMatrix(camera.combined);
		// With margin m = cameraOffset * gridSize, sprites are drawn only between camY - 2m and
		// camY + viewHeight - m.
		float margin = ScreenMetrics.cameraOffset * ScreenMetrics.gridSize;
		float screenTop = camera.position.y + ScreenMetrics.viewHeight - margin;
		float screenBottom = camera.position.y - margin * 2;
		Array<Body> bodies = new Array<Body>();
		world.getBodies(bodies);
		Iterator<Body> it = bodies.iterator();
		batch.begin();
		// Backgrounds are drawn without blending, and blending is turned back on for everything
		// drawn over them.
		batch.disableBlending();
		roadAbove.update(batch, camera.position);
		roadBelow.update(batch, camera.position);
		sceneABelowLeft.update(batch, camera.position);
		sceneBBelowLeft.update(batch, camera.position);
		sceneABelowRight.update(batch, camera.position);
		sceneBBelowRight.update(batch, camera.position);
		batch.enableBlending();
		// The finish sign is drawn at settings.distance in pixels once the player is within
		// cellHeight of it.
		float position = settings.distance * ScreenMetrics.gridSize;
		if(distance > settings.distance - ScreenMetrics.cellHeight) {
			batch.draw(Assets.raceEndSign, roadAbove.getX() + 4 * ScreenMetrics.scale, position, Assets.raceEndSign.getWidth() - ScreenMetrics.scale * 8, Assets.raceEndSign.getHeight());
		}
		while (it.hasNext()) {
			Body body = it.next();
			if (body == null)
				continue;
			Object obj = body.getUserData();
			if (obj instanceof Car) {
				Car car = (Car) obj;
				drawBodySpriteInRange(batch, car.getSprite(), body,
						screenTop, screenBottom);
				// This runs after world.step, so scripted cars still move by the velocity set
				// earlier in the frame before being zeroed here.
				if(car.getType() != CarType.PLAYER_CAR && !car.isHitByPlayer()) {
					// Plain traffic moves at trafficSpeed, and scripted traffic is held still.
					if(!car.isScripted())
						body.setLinearVelocity(0, settings.trafficSpeed);
					else
						body.setLinearVelocity(0, 0);
				}
				if(car.isHitByPlayer())
					car.reduceSpeed(delta);
			} else if (obj instanceof Obstacle) {
				Obstacle obstacle = (Obstacle) obj;
				drawBodySpriteInRange(batch, obstacle.getSprite(), body,
						screenTop, screenBottom);
				// A hit coin gets a popup and star particles and its body is removed; the loop
				// walks the Array that getBodies filled, so destroying the body does not disturb
				// iteration.
				if (obstacle.hit) {
					int score = settings.coinPoints;
					float width = Assets.levelNumberFont.getBounds(String.valueOf(score)).width;
					float x = body.getPosition().x * ScreenMetrics.gridSize, y = body.getPosition().y * ScreenMetrics.gridSize;
					scorePopups.add(new FloatingNumber(Assets.levelNumberFont, score, x - width / 4, y));
					ParticleEffectPool.PooledEffect effect = starPool.obtain();
					effect.setPosition(x, y);
					effect.start();
					effects.add(effect);
					body.setUserData(null);
					world.destroyBody(body);
					if(SaveData.isSoundEnabled()) {
						Assets.coinSound.play(0.5f);
					}
					// Coins count only while playing, so any collected under a dialog are not
					// scored.
					if(state == 1)
						coinCount++;
				}
			}
		}
		switch (state) {
			case 1:
				overlay.render(batch, camera.position);
				// HUD items are placed relative to the camera so they stay fixed on screen while
				// the road scrolls.
				pedalBounds.y = camera.position.y - ScreenMetrics.viewHeight / 2f + ScreenMetrics.gridSize;
				againBounds.y = camera.position.y + 4.5f * ScreenMetrics.gridSize + againBounds.height;
				batch.draw(Assets.againButton, againBounds.x, againBounds.y, againBounds.width, againBounds.height);
				Texture pedal = Assets.pedalUp;
				if (playerCar.driveMode == 1) {
					pedal = Assets.pedalDown;
				}
				batch.draw(pedal, pedalBounds.x, pedalBounds.y, pedalBounds.width, pedalBounds.height);
				// A translucent panel backs the HUD, whose rows are drawn top down, each lowering
				// cury by about a line height.
				float curx = 4 * ScreenMetrics.scale, cury = againBounds.y - 6.15F * ScreenMetrics.gridSize;
				batch.draw(Assets.transparent, curx, cury, ScreenMetrics.viewWidth / 4F, 8.5F * ScreenMetrics.gridSize);
				curx += 4 * ScreenMetrics.scale;
				cury += 8.3F * ScreenMetrics.gridSize  - 7 * ScreenMetrics.scale;
				String text = strings.getString("level") + progress.levelNumber;
				Color previousColor = Assets.font48.getColor();
				Assets.font48.setColor(levelTextColor);
				Assets.font48.draw(batch, text, curx, cury);
				Assets.font48.setColor(previousColor);
				cury -= Assets.font48.getLineHeight();
				text = String.valueOf((int)playerCar.getSpeed()) + strings.getString("speedType");
				Assets.font48.draw(batch, text, curx, cury);
				// secondsElapsed 75.4 gives seconds 15 and minutes 1, so timeText is "01:15";
				// minutes wrap at 60.
				int seconds = (int)(secondsElapsed % 60), minutes = (int)((secondsElapsed / 60) % 60);
				String secs = seconds < 10 ? "0" : "";
				secs += seconds;
				String mins = minutes < 10 ? "0" : "";
				mins += minutes;
				timeText = mins + ":" + secs;
				cury -= Assets.font48.getLineHeight();
				Assets.font48.draw(batch, timeText, curx, cury);
				// Matches the camera formula above, so distance is the player's y in whole units,
				// e.g. player y 100.6 with cameraOffset 5 gives 105 - 5 = 100.
				distance = (int)(camera.position.y / ScreenMetrics.gridSize) - (int)(ScreenMetrics.cameraOffset);
				text = String.valueOf(distance) + strings.getString("distanceType");
				cury -= Assets.font48.getLineHeight();
				Assets.font48.draw(batch, text, curx, cury);
				cury -= Assets.font48.getLineHeight() + 4 * ScreenMetrics.scale + 8;
				batch.draw(Assets.coinIcon, curx, cury - Assets.font48.getLineHeight() / 2 - 5 * ScreenMetrics.scale, Assets.font48.getLineHeight(), Assets.font48.getLineHeight());
				Assets.font48.draw(batch, String.valueOf(coinCount), curx + 2 * ScreenMetrics.scale + Assets.font48.getLineHeight(), cury + 12);
				cury -= Assets.font48.getLineHeight() + 4 * ScreenMetrics.scale + 5;
				batch.draw(Assets.crashSign, curx, cury - Assets.font48.getLineHeight() / 2 - 5 * ScreenMetrics.scale, Assets.font48.getLineHeight(), Assets.font48.getLineHeight());
				Assets.font48.draw(batch, String.valueOf(scoredCars.size()), curx + 2 * ScreenMetrics.scale + Assets.font48.getLineHeight(), cury + 12);
				int total = scorePopups.size;
				for(int q = 0; q < total; q++) {
					((FloatingNumber)scorePopups.get(q)).render(batch);
				}
				total = effects.size;
				for(int q = 0; q < total; q++) {
					((ParticleEffectPool.PooledEffect)effects.get(q)).update(Gdx.graphics.getDeltaTime());
					((ParticleEffectPool.PooledEffect)effects.get(q)).draw(batch);
				}
				// Running past settings.timeLimit seconds moves to state 5 unless time-up was already
				// handled.
				if (!(secondsElapsed <= settings.timeLimit) && !timeUp) {
					state = 5;
				}
				// The finished flag makes the scoring and saving below run once, even though state
				// 3 already skips this block.
				if (distance >= settings.distance && !finished) {
					Assets.engineRunSound.stop();
					state = 3;
					finished = true;
					elapsedTime = secondsElapsed - 1;
					if(elapsedTime < 0) {
						elapsedTime = 0;
					}
					crashedCount = scoredCars.size();
					int temp = (int)(settings.timeLimit - elapsedTime);
					// Score = time left * pointsPerSecond + coins * coinPoints - crashes * crashPenalty,
					// floored at 0. E.g. timeLimit 120, elapsed 90, pointsPerSecond 10 gives 300. With 20
					// coins * 5 - 2 crashes * 10 = 80, the score is 380.
					score = (int)(temp * settings.pointsPerSecond);
					int coinScore = coinCount * settings.coinPoints - crashedCount * settings.crashPenalty;
					score += coinScore;
					if(score < 0) {
						score = 0;
					}
					if(coinScore > 0) {
						// Medal thresholds are fractions of the level's coin points, coinTotal (the
						// coins LevelBuilder placed) * coinPoints. E.g. 20 * 5 = 100: above 95
						// gives 3, above 80 gives 2, above 65 gives 1. With coinScore 80 the medal
						// is 1. If coinScore is not positive, medal keeps its earlier value, which
						// the constructor sets to 0.
						temp = settings.coinTotal * settings.coinPoints;
						if(coinScore > (int)(0.95f * temp)) {
							medal = 3;
						} else if(coinScore > (int)(0.8f * temp)) {
							medal = 2;
						} else if(coinScore > (int)(0.65f * temp)) {
							medal = 1;
						} else {
							medal = 0;
						}
					}
					// The record is replaced only by a better medal, or the same medal with a
					// higher score, but it is saved either way.
					if(medal > progress.stars
							|| (medal == progress.stars && score > progress.score)) {
						String time = formatTime(elapsedTime);
						progress.time = time;
						progress.coins = coinCount;
						progress.crashes = crashedCount;
						progress.completed = true;
						progress.score = score;
						progress.stars = medal;
					}
					SaveData.saveLevel(progress);
					// Two or more stars unlock the entry at index levelNumber + 1; finishing level
					// 3 with 2 stars unlocks SaveData.levels[4].
					if(progress.levelNumber < SaveData.levelCount) {
						if(progress.stars >= 2) {
							LevelData next = SaveData.levels[progress.levelNumber + 1];
							next.unlocked = true;
							SaveData.saveLevel(next);
						}
					}
				}
				break;
			case 3:
				// States 3 to 5 call their panel or dialog every frame while the world keeps
				// stepping behind it.
				resultPanel.populate(this);
			break;
			case 4:
				gameOverDialog.show(this);
				break;
			case 5:
				payDialog.show(this);
				break;
		}
		// Cleanup runs in every state; new crash popups are added after drawing, so they first
		// appear next frame.
		removeExpiredPopups();
		removeFinishedEffects();
		spawnScoreEffects();
		if (!preStartLabel.isFinished())
			preStartLabel.render(batch);
		batch.end();
		// The stage is drawn after batch.end() and only after play has begun.
		if (!notStarted)
			super.render(delta);
		world.clearForces();
		// scale() changes camera.combined itself so physics units draw at pixel size;
		// camera.update() rebuilds the matrix next frame.
		if (ScreenMetrics.isEnabled())
			debugRenderer.render(world, camera.combined.scale(
					ScreenMetrics.gridSize, ScreenMetrics.gridSize,
					ScreenMetrics.gridSize));
	}
	
	@Override
	public void resize(int width, int height) {
		// The viewport stays at the fixed view size whatever the window size is.
		camera.viewportWidth = ScreenMetrics.viewWidth;
		camera.viewportHeight = ScreenMetrics.viewHeight;
	}

	@Override
	public void resume() {
		Log.e("PlayScreen", "===resume===");
		// Only a purchased continue acts: secondsElapsed 130 becomes 90, up to five of the
		// earliest crashes are removed, and play resumes in state 1.
		if (Analytics.continuePurchased) {
			payDialog.hide();
			secondsElapsed -= resumePenalty;
			for (int q = 0; q < resumeRemoveCount; q++) {
				// The size check lets this run safely when fewer than five crashes are recorded.
				if (scoredCars.size() > 0)
					scoredCars.remove(0);
			}
			state = 1;
			Analytics.continuePurchased = false;
		}
	}

	@Override
	public void show() {
		Log.e("PlayScreen", "===show===");
		Gdx.input.setInputProcessor(new PlayScreenInputAdapter(this));
		// No gravity for the top-down view; the true argument lets idle bodies sleep.
		world = new World(new Vector2(0, 0), true);
		// Two barrier bodies, a quarter of cellWidth in size, centred an eighth of cellWidth
		// inside each edge.
		new Barrier(world, ScreenMetrics.cellWidth / 4f,
				new Vector2(ScreenMetrics.cellWidth / 8f, ScreenMetrics.cellHeight / 2f));
		new Barrier(world, ScreenMetrics.cellWidth / 4f,
				new Vector2(ScreenMetrics.cellWidth - ScreenMetrics.cellWidth / 8f,
						0));
		roadAbove = new ScrollingBackground(Assets.roadTexture,
				ScreenMetrics.viewWidth / 2f, ScreenMetrics.viewHeight * 2f,
				ScreenMetrics.viewWidth / 4f, -ScreenMetrics.viewHeight / 2f);
		// The second copy starts where the first ends, so together they cover twice its height.
		roadBelow = new ScrollingBackground(Assets.roadTexture,
				roadAbove.getWidth(), roadAbove.getHeight(),
				roadAbove.getX(), roadAbove.getY() + roadAbove.getHeight());
		sceneABelowLeft = new RoadBackground(Assets.stageBackground,
				ScreenMetrics.viewWidth / 4f, ScreenMetrics.viewHeight * 2f,
				0, -ScreenMetrics.viewHeight / 4f);
		sceneBBelowLeft = new RoadBackground(Assets.stageBackground,
				sceneABelowLeft.getWidth(), sceneABelowLeft.getHeight(),
				sceneABelowLeft.getX(), sceneABelowLeft.getY() + sceneABelowLeft.getHeight());
		sceneABelowRight = new RoadBackground(Assets.stageBackground,
				ScreenMetrics.viewWidth / 4f, ScreenMetrics.viewHeight * 2f,
				3f * ScreenMetrics.viewWidth / 4f, -ScreenMetrics.viewHeight / 4f);
		sceneBBelowRight = new RoadBackground(Assets.stageBackground,
				sceneABelowRight.getWidth(), sceneABelowRight.getHeight(),
				sceneABelowRight.getX(), sceneABelowRight.getY() + sceneABelowRight.getHeight());
		// The road is half of cellWidth wide, and the lanes are laid out across that width.
		float roadW = ScreenMetrics.cellWidth * 2f / 4f;
		lanes = LevelBuilder.createLanes(roadW);
		// The player starts at the world origin in lane 2.
		playerCar = new Car(world, 1.35f, 2.7f, new Vector2(0, 0),
				 settings.playerForce, 55f, settings.maxSpeedKmh,
				lanes[2], Assets.blueManUp, Assets.blueManDown,
				1f);
		playerCar.setType(CarType.PLAYER_CAR);
		playerCar.body.setFixedRotation(false);
		// The player car gets all contact filter and listener callbacks for the whole world.
		world.setContactFilter(playerCar);
		world.setContactListener(playerCar);
		// The level builder needs the world, player and lanes, so it is created only after all
		// three exist.
		levelBuilder = new LevelBuilder(world, playerCar, lanes);
		overlay = new Scenery(roadW / 2 * ScreenMetrics.gridSize);
		levelBuilder.buildLevel();
		camera = new OrthographicCamera();
		getStage().setCamera(camera);
		camera.setToOrtho(false, ScreenMetrics.viewWidth,
				ScreenMetrics.viewHeight);
		batch = new SpriteBatch();
		debugRenderer = new Box2DDebugRenderer();
		// The dialogs are built after the stage has the new camera.
		resultPanel.build(this);
		gameOverDialog.build(this);
		payDialog.build(this);
	}
	
}
