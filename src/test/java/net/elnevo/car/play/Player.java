package net.elnevo.car.play;

import static org.robolectric.util.ReflectionHelpers.getField;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;

import device.Device;

import net.elnevo.car.entity.Car;
import net.elnevo.car.entity.Wheel;

/**
 * Plays the game on the stand-in device as a player would: it taps what the screen shows.
 */
final class Player {
	final Device device;
	final Game game;
	final int height;

	Player() throws Exception {
		this(320, 480);
	}

	Player(int width, int height) throws Exception {
		this.height = height;
		device = new Device(width, height);
		game = (Game) device.activity.getApplicationListener();
		device.frames(240);
	}

	BaseScreen screen() {
		return (BaseScreen) game.getScreen();
	}

	/** The point of the game's world that the screen shows at a pixel, counted from the top. */
	private Vector3 project(float x, float y) {
		Vector3 point = new Vector3(x, y, 0);
		screen().getStage().getCamera().project(point);
		point.y = height - point.y;
		return point;
	}

	/** Taps the middle of an actor, where the screen shows it. */
	void tap(Actor actor) {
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
		device.press(point.x, point.y);
		device.release(point.x, point.y);
	}

	/** Puts a finger on the pedal of a run and keeps it there. */
	void holdPedal(PlayScreen play) {
		Vector3 point = project(play.fuelBar.x + play.fuelBar.width / 2,
				play.fuelBar.y + play.fuelBar.height / 2);
		device.press(point.x, point.y);
	}

	/** Moves a car, its wheels with it, to a point of the road. */
	static void moveTo(Car car, float x, float y) {
		float dx = x - car.body.getPosition().x, dy = y - car.body.getPosition().y;
		for (Object wheel : car.wheels) {
			Body body = ((Wheel) wheel).body;
			body.setTransform(body.getPosition().x + dx, body.getPosition().y + dy, body.getAngle());
		}
		car.body.setTransform(x, y, car.body.getAngle());
	}

	/** The bodies of a run's world whose user data is of the given kind. */
	static <T> Array<T> all(PlayScreen play, Class<T> kind) {
		Array<Body> bodies = new Array<Body>();
		((World) getField(play, "world")).getBodies(bodies);
		Array<T> found = new Array<T>();
		for (Body body : bodies) {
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
		tap((Actor) getField(dialog, button));
	}

	/** Opens the level select screen and starts level 1. */
	PlayScreen playFirstLevel() {
		tap(((MainMenuScreen) screen()).startButton);
		LevelSelectScreen select = (LevelSelectScreen) screen();
		tap((Actor) select.levelButtons.get(0));
		tap(select.dialog, "continueButton");
		return (PlayScreen) screen();
	}
}
