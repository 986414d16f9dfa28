/*
 * A scene2d actor that draws a text, and an optional icon, at its position. Its size follows the
 * font's bounds for the text. A colour given to setColor overrides the font colour for each draw,
 * after which the colour the font had at construction is restored.
 */
package net.elnevo.car.entity;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.BitmapFont.TextBounds;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;

public final class TextLabel extends Actor {

	Texture icon;
	String text;
	BitmapFont font;
	Color fontColor;
	Color overrideColor;

	public TextLabel(String text, BitmapFont font) {
		setPosition(0, 0);
		if (text != null) {
			TextBounds bounds = font.getBounds(text);
			// With null text the size is left as the Actor had it.
			setWidth(bounds.width);
			setHeight(bounds.height);
		}
		this.text = text;
		this.font = font;
		this.fontColor = font.getColor().cpy();
	}

	public final void setText(String text) {
		// Null text is ignored, keeping the previous text and size.
		if (text != null) {
			this.text = text;
			// Instead of this, consider using the GlyphLayout API which
			// consumes the whole text label.
			TextBounds bounds = this.font.getBounds(text);
			this.setWidth(bounds.width);
			this.setHeight(bounds.height);
		}
	}

	@Override
	public final void draw(SpriteBatch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		if (this.icon != null) {
			// TODO: Why getLineHeight() as a parameter here?
			batch.draw(this.icon, this.getX(), this.getY(), this.font.getLineHeight(), this.font.getLineHeight());
		}
		if (this.overrideColor != null) {
			this.font.setColor(this.overrideColor);
		}
		this.font.draw(batch, this.text, this.getX(), this.getY());
		this.font.setColor(this.fontColor);
	}

	// TODO: Should this be overridden?
	@Override
	public final Color getColor() {
		// Returns null until setColor is called, since the override replaces the Actor's own
		// colour.
		return this.overrideColor;
	}

	// TODO: Should this be overridden?
	@Override
	public final void setColor(Color color) {
		this.overrideColor = color;
	}
}
