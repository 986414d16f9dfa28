/*
 * A scene2d actor drawn as a texture with centred text, used like a button: callers hit-test with
 * containsPoint and switch between the normal and highlight textures. A bounds rectangle mirrors
 * the position; setX and setY update it, containsPoint rebuilds it, and its size centres the text
 * in both draw paths.
 */
package net.elnevo.car.entity;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.BitmapFont.TextBounds;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import net.elnevo.car.asset.Assets;

public class TexturedLabel extends Actor {

	Texture currentTexture;
	Texture highlightTexture;
	Texture normalTexture;
	Rectangle bounds;
	BitmapFont font;
	String text;
	/**
	 * Extra vertical shift added to the text position in both draw methods.
	 */
	float offset;

	public TexturedLabel(
			float x,
			float y,
			float width,
			float height,
			Texture normalTexture,
			Texture highlightTexture,
			String text,
			BitmapFont font) {
		super.setPosition(x, y);
		super.setWidth(width);
		super.setHeight(height);
		this.text = text;
		this.font = font;
		this.bounds = new Rectangle(
				this.getX(),
				this.getY(),
				this.getWidth(),
				this.getHeight());
		this.normalTexture = normalTexture;
		this.currentTexture = normalTexture;
		this.highlightTexture = highlightTexture;
	}

	public final void setOffset(float offset) {
		this.offset = offset;
	}

	/**
	 * Draws at bounds rather than the actor position, so after containsPoint with a parent it uses
	 * the parent-offset coordinates. The text uses the font passed in, not the field.
	 */
	public void drawLabel(SpriteBatch batch, BitmapFont font) {
		batch.draw(
				this.currentTexture,
				bounds.x,
				bounds.y,
				bounds.width,
				bounds.height);
		TextBounds textBounds = font.getBounds(this.text);
		float textX = this.bounds.x + (this.bounds.width - textBounds.width) / 2.0f;
		// Example: bounds height 60 and text height 20 give textY = bounds.y + 20 + 10 + 20 +
		// offset, that is 50 above bounds.y.
		float textY = this.bounds.y + textBounds.height + 10 +
				(this.bounds.height - textBounds.height) / 2.0f + this.offset;
		font.draw(batch, this.text, textX, textY);
	}

	public final void setHighlighted(boolean highlighted) {
		if (highlighted) {
			this.currentTexture = this.highlightTexture;
			// The click plays on every call with true, even when already highlighted;
			// updateHighlight switches textures without sound.
			Assets.playSound(Assets.clickSound, 0.2f);
		}
		else {
			this.currentTexture = this.normalTexture;
		}
	}

	public final boolean containsPoint(float x, float y) {
		// The bounds are rebuilt in stage coordinates, including the parent's offset.
		if (this.getParent() != null) {
			// Only the immediate parent's position is added.
			bounds = new Rectangle(
					this.getX() + this.getParent().getX(),
					this.getY() + this.getParent().getY(),
					this.getWidth(),
					this.getHeight());
		}
		else {
			bounds = new Rectangle(
					this.getX(),
					this.getY(),
					this.getWidth(),
					this.getHeight());
		}
		return this.bounds.contains(x, y);
	}

	public final void updateHighlight(boolean isOn) {
		if (isOn) {
			this.currentTexture = this.highlightTexture;
		}
		else {
			this.currentTexture = this.normalTexture;
		}
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		batch.draw(
				this.currentTexture,
				this.getX(),
				this.getY(),
				this.getWidth(),
				this.getHeight());
		float x = this.getX();
		float y = this.getY();
		TextBounds textBounds = this.font.getBounds(this.text);
		// Centring uses the bounds width and height, which equal the actor size set at
		// construction or by the last containsPoint.
		x += (this.bounds.width - textBounds.width) / 2.0f;
		y = y + textBounds.height + 10 +
				(this.bounds.height - textBounds.height) / 2.0f + this.offset;
		this.font.draw(batch, this.text, x, y);
	}

	@Override
	public void setX(float x) {
		super.setX(x);
		// bounds is null until the constructor creates it, so calls made before then only move the
		// actor.
		if (this.bounds != null) {
			this.bounds.x = x;
		}
	}

	@Override
	public void setY(float y) {
		super.setY(y);
		if (this.bounds != null) {
			this.bounds.y = y;
		}
	}
}
