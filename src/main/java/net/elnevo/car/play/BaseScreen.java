/*
 * Base for game screens. It owns a scene2d Stage sized to the view metrics, counts whole
 * wall-clock seconds while rendering, and keeps a reference to the Game. Static helpers format a
 * time as mm:ss and draw a sprite centred on a Box2D body, converting world units to pixels
 * through gridSize.
 */
package net.elnevo.car.play;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.scenes.scene2d.Stage;
import net.elnevo.car.display.ScreenMetrics;

public abstract class BaseScreen implements Screen {
	public float secondsElapsed;
	private float time;
	private long lastSecondNanos;
	private String title;
	private final Stage stage;
	private Game game;

	public BaseScreen(Game passedGame, String passedTitle) {
		lastSecondNanos = System.nanoTime();
		secondsElapsed = 0;
		time = 0;
		game = passedGame;

		title = passedTitle;
		// An empty title becomes a default. A null title throws NullPointerException from equals.
		if (passedTitle.equals(""))
			title = "Untitled Screen";

		stage = new Stage(ScreenMetrics.viewWidth, ScreenMetrics.viewHeight,
				false);
	}

	/**
	 * Minutes wrap at 60 and hours are dropped: 125.7 gives "02:05", and 3725 also gives "02:05".
	 */
	public static String formatTime(float timeSeconds) {
		int seconds = (int) (timeSeconds % 60);
		int minutes = (int) (timeSeconds / 60 % 60);

		String leadingZeroSeconds = (seconds < 10 ? "0" : "") + seconds;
		String leadingZeroMinutes = (minutes < 10 ? "0" : "") + minutes;

		return leadingZeroMinutes + ":" + leadingZeroSeconds;
	}

	public static void drawBodySprite(SpriteBatch spriteBatch, Sprite sprite,
			Body body) {
		// Body positions are in world units. Multiplying by gridSize gives pixels, and subtracting
		// half the sprite size centres the sprite on the body.
		sprite.setPosition(body.getPosition().x * ScreenMetrics.gridSize
				- sprite.getWidth() / 2, body.getPosition().y
				* ScreenMetrics.gridSize - sprite.getHeight() / 2);
		sprite.setRotation((float) (MathUtils.radiansToDegrees * body.getAngle()));
		sprite.draw(spriteBatch);
	}

	public static boolean drawBodySpriteInRange(SpriteBatch spriteBatch,
			Sprite sprite, Body body, float top, float bottom) {
		boolean drawn = false;
		float bodyYDisplayCoord = body.getPosition().y
				* ScreenMetrics.gridSize;

		// draw only objects in screen range
		if (bodyYDisplayCoord < top && bodyYDisplayCoord > bottom) {
			drawBodySprite(spriteBatch, sprite, body);
			drawn = true;
		}

		return drawn;
	}

	public final Game getGame() {
		return game;
	}

	public final Stage getStage() {
		return stage;
	}

	@Override
	public void dispose() {
		stage.dispose();
	}

	@Override
	public void hide() {
	}

	@Override
	public void pause() {
	}

	@Override
	public void render(float delta) {
		// Adds at most one second per frame. The next second is timed from the moment this one was
		// counted, not from the previous mark.
		if ((System.nanoTime() - lastSecondNanos) >= 1000000000) {
			// this code runs every second
			secondsElapsed++;
			lastSecondNanos = System.nanoTime();
		}

		time += delta;

		stage.act(delta);
		stage.draw();
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void resume() {
	}

	@Override
	public void show() {
	}
}
