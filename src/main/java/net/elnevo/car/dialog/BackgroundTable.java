/*
 * Draws a texture region stretched over the table's own bounds behind its children, then lets
 * Table draw the children on top. The no-argument constructor leaves background null and visible
 * false, so such a table draws no background.
 */
package net.elnevo.car.dialog;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

public final class BackgroundTable extends Table
{
	public TextureRegion background;
	public boolean visible;
	
	public BackgroundTable()
	{
		
	}
	
	public BackgroundTable(TextureRegion texture, float x, float y, float width, float height)
	{
		this.visible = true;
		this.background = texture;
		this.setBounds(x, y, width, height);
		this.setPosition(x, y);
		this.setHeight(height);
		this.setWidth(width);
	}
	
	@Override
    public final void draw (SpriteBatch batch, float parentAlpha) {
        // The background is drawn before super.draw so every child appears on top of it; clearing
        // visible hides only the background, not the children.
        if (this.background != null && this.visible) batch.draw(this.background, this.getX(), this.getY(), this.getWidth(), this.getHeight());
        super.draw(batch, parentAlpha);
    }
}
