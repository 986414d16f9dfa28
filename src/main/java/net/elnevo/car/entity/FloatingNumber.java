/*
 * Shows an integer, red when negative and white otherwise, that fades out over 0.75 seconds while
 * drifting up to 20 units below its origin. The timer starts with the first render call, and
 * isFinished turns true once the same 0.75 seconds have passed.
 */
package net.elnevo.car.entity;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;

public final class FloatingNumber {

	private String text;
	private Vector2 origin;
	private Vector2 position;
	private BitmapFont font;
	private float elapsed;
	private Color shadowColor;
	private Color textColor;

	public FloatingNumber(BitmapFont font, int number, float x, float y) {
		this.shadowColor = Color.BLACK.cpy();
		this.textColor = Color.WHITE.cpy();
		this.font = font;
		if (number < 0) {
			this.textColor = Color.RED.cpy();
		}
		this.text = String.valueOf(number);
		this.origin = new Vector2(x, y);
		this.position = Vector2.Zero.cpy();
		this.elapsed = 0;
	}

	public final void render(SpriteBatch batch) {
		this.elapsed += Gdx.graphics.getDeltaTime();
		float duration = 0.75f;
		// Example: at elapsed 0.375 opacity is 0.5, so the text sits 10 units below origin.y; x is
		// always 12 left of origin.x.
		float opacity = 1 - (this.elapsed / duration);
		this.position.x = this.origin.x - 12;
		this.position.y = this.origin.y - 20 * (1 - opacity);
		Color defaultColor = this.font.getColor();
		this.shadowColor.a = opacity;
		this.textColor.a = opacity;
		this.font.setColor(this.shadowColor);
		this.font.draw(batch, this.text, (int) this.position.x - 2, (int) this.position.y - 2);
		this.font.draw(batch, this.text, (int) this.position.x + 2, (int) this.position.y + 2);
		this.font.setColor(this.textColor);
		this.font.draw(batch, this.text, (int) this.position.x, (int) this.position.y);
		this.font.setColor(defaultColor);
	}

	public final boolean isFinished() {
		return this.elapsed >= 0.75f;
	}
}
