/*
 * Draws one texture as an actor and moves it up by its own height each time the camera climbs past
 * a threshold, so the tile keeps pace with an upward-moving camera.
 */
package net.elnevo.car.entity;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Actor;
import net.elnevo.car.display.ScreenMetrics;

public class ScrollingBackground extends Actor {
	private Texture texture;
	private int nextScrollY;
	private int tileHeight;

	public ScrollingBackground(Texture texture, float width, float height,
			float x, float y) {
		super();
		this.setWidth(width);
		this.setHeight(height);
		this.setPosition(x, y);
		this.texture = texture;
		tileHeight = (int) height;
		nextScrollY = tileHeight;
	}

	/**
	 * Shifts at most one tile per call, so a camera that jumps several tiles between calls catches
	 * up over several calls. The first threshold is one tile up, plus cameraOffset grid units.
	 */
	public final void update(SpriteBatch batch, Vector3 cameraPosition) {
		// camera passed the next scroll threshold
		if (cameraPosition.y > nextScrollY + ScreenMetrics.cameraOffset
				* ScreenMetrics.gridSize) {
			nextScrollY += tileHeight; // move future checks one tile further
			setY(getY() + tileHeight); // move background one tile further
		}

		draw(batch, 1f);
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		batch.draw(texture, getX(), getY(), getWidth(), getHeight());
	}

	@Override
	public void setHeight(float height) {
		super.setHeight(height);
	}
}
