/*
 * Drives the game through the device as a user would: each tap turns a world point into a screen
 * point with the current stage's camera and presses there. The constructor boots the game and runs
 * 240 frames, which LaunchTest shows is enough to reach the main menu. Dialog taps wait for
 * slide-in animations first, and the run helpers move cars by hand and find bodies by reading the
 * screen's private world through reflection.
 */
package net.elnevo.car.play;

import static org.robolectric.util.ReflectionHelpers.getField;

import android.content.Context;
import android.content.SharedPreferences;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;

import device.Device;

import java.util.function.IntFunction;

import net.elnevo.car.asset.LevelData;
import net.elnevo.car.asset.SaveData;
import net.elnevo.car.entity.Car;
import net.elnevo.car.entity.CarType;
import net.elnevo.car.entity.Wheel;
import net.elnevo.car.level.LevelBuilder;

import org.robolectric.RuntimeEnvironment;

/**
 * Plays the game on the stand-in device as a player would: it taps what the screen shows.
 */
final class Player {
	final Device device;
	final Game game;
	/**
	 * Must equal the device height, since project flips y with it.
	 */
	final int height;

	Player() throws Exception {
		this(320, 480);
	}

	Player(int width, int height) throws Exception {
		this.height = height;
		device = new Device(width, height);
		// The activity's application listener is the libGDX Game, whose current screen the helpers
		// read.
		game = (Game) device.activity.getApplicationListener();
		device.frames(240);
	}

	/** Saves the 18 levels' progress as an earlier launch left it, before this launch. */
	static void savedEarlier(IntFunction<LevelData> level) {
		// Must run before the Player is built so the launch finds these lines; the firstLaunch
		// marker goes into its own preferences file first.
		Context context = RuntimeEnvironment.getApplication();
		context.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE).edit()
				.putString("firstLaunch", "trueDone").commit();
		SharedPreferences.Editor saved = context.getSharedPreferences("supercar", Context.MODE_PRIVATE).edit();
		for (int i = 1; i <= 18; i++) {
			// Each level's LevelData is stored by its toString under the keys level1 to level18.
			saved.putString("level" + i, level.apply(i).toString());
		}
		saved.commit();
	}

	BaseScreen screen() {
		return (BaseScreen) game.getScreen();
	}

	/** The point of the game's world that the screen shows at a pixel, counted from the top. */
	private Vector3 project(float x, float y) {
		Vector3 point = new Vector3(x, y, 0);
		// The camera's projection counts y up from the bottom; subtracting it from the height
		// counts from the top, as touch input does.
		screen().getStage().getCamera().project(point);
		point.y = height - point.y;
		return point;
	}

	/** Taps the middle of an actor, where the screen shows it. */
	void tap(Actor actor) {
		// Only the direct parent's position is added to the actor's centre; positions further up
		// the actor tree are not counted.
		float x = actor.getX() + actor.getWidth() / 2, y = actor.getY() + actor.getHeight() / 2;
		if (actor.getParent() != null) {
			x += actor.getParent().getX();
			y += actor.getParent().getY();
		}
		tapAt(x, y);
	}

	/** Taps a point of the game's world, through the screen's camera. */
	void tapAt(float x, float y) {
		Vector3 point = project(x, y);
		// Press and release come with no frame between them, so the tap is handled as one touch
		// down and up.
		device.press(point.x, point.y);
		device.release(point.x, point.y);
	}

	/** Puts a finger on the pedal of a run and keeps it there. */
	void holdPedal(PlayScreen play) {
		Vector3 point = project(play.pedalBounds.x + play.pedalBounds.width / 2,
				play.pedalBounds.y + play.pedalBounds.height / 2);
		// Only pressed: callers lift the finger later with device.release.
		device.press(point.x, point.y);
	}

	/** Moves a car, its wheels with it, to a point of the road. */
	static void moveTo(Car car, float x, float y) {
		// Wheels move by the same offset as the body, so their places relative to it stay as they
		// were; every angle is kept.
		float dx = x - car.body.getPosition().x, dy = y - car.body.getPosition().y;
		for (Object wheel : car.wheels) {
			Body body = ((Wheel) wheel).body;
			body.setTransform(body.getPosition().x + dx, body.getPosition().y + dy, body.getAngle());
		}
		car.body.setTransform(x, y, car.body.getAngle());
	}

	/** A car of a run's traffic that the player has not hit. */
	static Car traffic(PlayScreen play) {
		for (Car car : all(play, Car.class)) {
			// Skips the player's own car and any car already hit by the player, and throws
			// AssertionError when none is left.
			if (car.getType() != CarType.PLAYER_CAR && !car.isHitByPlayer()) {
				return car;
			}
		}
		throw new AssertionError("no traffic");
	}

	/** Drives the player's car with the pedal into a body, from 4 units behind it. */
	void driveInto(PlayScreen play, Body body) {
		// The car starts 4 units behind the body at the same x; 40 frames of pedal carry it into
		// the body before the finger is lifted.
		moveTo(play.playerCar, body.getPosition().x, body.getPosition().y - 4);
		holdPedal(play);
		device.frames(40);
		device.release(0, 0);
	}

	/** The bodies of a run's world whose user data is of the given kind. */
	static <T> Array<T> all(PlayScreen play, Class<T> kind) {
		Array<Body> bodies = new Array<Body>();
		((World) getField(play, "world")).getBodies(bodies);
		Array<T> found = new Array<T>();
		for (Body body : bodies) {
			// isInstance is false for null user data, so bodies without any are skipped.
			if (kind.isInstance(body.getUserData())) {
				found.add(kind.cast(body.getUserData()));
			}
		}
		return found;
	}

	/**
	 * Taps a dialog's button once the dialog has slid in: one that is shown anew each frame takes
	 * some 100 frames to come to rest.
	 */
	void tap(Object dialog, String button) {
		device.frames(100);
		// The button's actor is found by field name through reflection.
		tap((Actor) getField(dialog, button));
	}

	/** Whether each of a dialog's actors lies wholly inside the dialog's panel. */
	static boolean inside(Object dialog, String panel, String... actors) {
		Actor frame = getField(dialog, panel);
		for (String name : actors) {
			Actor actor = getField(dialog, name);
			// The actors' positions are taken as local to the panel, so each must lie between 0
			// and the panel's width and height.
			if (actor.getX() < 0 || actor.getY() < 0 || actor.getX() + actor.getWidth() > frame.getWidth()
					|| actor.getY() + actor.getHeight() > frame.getHeight()) {
				return false;
			}
		}
		return true;
	}

	/** Opens the level select screen and starts level 1. */
	PlayScreen playFirstLevel() {
		tap(((MainMenuScreen) screen()).startButton);
		LevelSelectScreen select = (LevelSelectScreen) screen();
		// Button index 0 is level 1; tapping it opens the confirm dialog, whose Continue starts
		// the run.
		tap((Actor) select.levelButtons.get(0));
		tap(select.dialog, "continueButton");
		return (PlayScreen) screen();
	}

	/** Builds the given level's play screen and shows it, as the confirm dialog's Continue does. */
	PlayScreen playLevel(int level) {
		// SaveData.levels is indexed by level number, so level 1 is levels[1].
		PlayScreen.progress = SaveData.levels[level];
		PlayScreen.settings = LevelBuilder.getLevelConfig(level);
		// The screen is built only after both statics are set, and then shown through the game.
		PlayScreen play = new PlayScreen(game, "Play Screen");
		game.setScreen(play);
		return play;
	}
}
