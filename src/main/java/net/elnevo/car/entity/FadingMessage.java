/*
 * Draws a text with a two-copy black shadow at a fixed spot and fades it out over one second once
 * started. Until start() is called, elapsed stays 0, so render draws it fully opaque and
 * isFinished stays false.
 */
package net.elnevo.car.entity;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;

public final class FadingMessage {

	private String text;
	private Vector2 origin;
	private Vector2 position;
	private BitmapFont font;
	private float elapsed;
	private Color shadowColor;
	private Color textColor;
	/**
	 * Set only by start(); render advances elapsed only while it is true.
	 */
	private boolean started;

	public FadingMessage(BitmapFont font, String text, float x, float y) {
		this.shadowColor = Color.BLACK.cpy();
		this.textColor = Color.WHITE.cpy();
		this.font = font;
		this.text = text;
		this.origin = new Vector2(x, y);
		this.position = Vector2.Zero.cpy();
		this.elapsed = 0;
	}

	public final void render(SpriteBatch batch) {
		if (this.started) {
			this.elapsed += Gdx.graphics.getDeltaTime();
		}
		float duration = 1f;
		float opacity = 1 - (this.elapsed / duration);
		// Keeps the text invisible past the second, e.g. elapsed 1.2 gives -0.2, which is drawn as
		// 0.
		if (opacity < 0) {
			opacity = 0;
		}
		this.position.x = this.origin.x;
		this.position.y = this.origin.y;
		Color defaultColor = this.font.getColor();
		this.shadowColor.a = opacity;
		this.textColor.a = opacity;
		this.font.setColor(this.shadowColor);
		this.font.draw(batch, this.text, (int) this.position.x - 2, (int) this.position.y - 2);
		this.font.draw(batch, this.text, (int) this.position.x + 2, (int) this.position.y + 2);
		this.font.setColor(this.textColor);
		this.font.draw(batch, this.text, (int) this.position.x, (int) this.position.y);
		// Puts back the font colour read before drawing, so later users of this font don't inherit
		// the faded colour.
		this.font.setColor(defaultColor);
	}

	public final boolean isFinished() {
		return this.elapsed >= 1f;
	}

	/**
	 * Starts the fading.
	 */
	public final void start() {
		this.started = true;
	}
}
