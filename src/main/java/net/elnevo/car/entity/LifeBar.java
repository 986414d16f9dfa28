/*
 * Draws a labelled panel showing either one large icon at its lower right or a row of three slot
 * icons, each drawn full or empty. The constructor lays out the slot rectangles once from the
 * bounds. fillSlots marks slots, and setShowBigIcon picks which view drawLabel paints over the
 * base label.
 */
package net.elnevo.car.entity;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import net.elnevo.car.asset.Assets;
import net.elnevo.car.display.ScreenMetrics;

public final class LifeBar extends TexturedLabel {
	private int slotCount = 3;
	private boolean filled[] = new boolean[slotCount];
	private boolean showBigIcon = true;
	private Texture bigTexture = Assets.lockedIcon;
	private Texture filledTexture = Assets.starFull;
	private Texture emptyTexture = Assets.noStarDim2;
	private Rectangle slots[] = new Rectangle[3];

	public LifeBar(float x, float y, float width, float height,
			Texture normalTexture, Texture highlightTexture, String labelText) {
		super(x, y, width, height, normalTexture, highlightTexture, labelText,
				null);

		// Each slot is a square a quarter of the bar wide, raised one gap above the bottom edge,
		// with one gap between neighbours.
		float itemWidth = bounds.width / 4;
		float gap = 0.08f * ScreenMetrics.gridSize;
		float slotX = bounds.x
				+ ((bounds.width - slotCount * itemWidth + (slotCount - 1)
						* gap) / (slotCount + 1));
		slots[0] = new Rectangle(slotX, bounds.y + gap * 1, itemWidth,
				itemWidth);
		slotX += itemWidth + gap;
		slots[1] = new Rectangle(slotX, bounds.y + gap * 1, itemWidth,
				itemWidth);
		slotX += itemWidth + gap;
		slots[2] = new Rectangle(slotX, bounds.y + gap * 1, itemWidth,
				itemWidth);
	}

	/**
	 * Marks slots 0 to slotsFilled-1 as full and never clears any; a count above three throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public final void fillSlots(int slotsFilled) {
		for (int i = 0; i < slotsFilled; i++) {
			filled[i] = true;
		}
	}

	@Override
	public final void drawLabel(SpriteBatch batch, BitmapFont labelFont) {
		super.drawLabel(batch, labelFont);

		if (showBigIcon) {
			// The big icon is a square one third of the bar wide, flush with the right edge; no
			// slots are drawn in this mode.
			float iconSize = bounds.width / 3;
			batch.draw(bigTexture, bounds.x + bounds.width - iconSize,
					bounds.y, iconSize, iconSize);
		} else {
			for (int i = 0; i < slotCount; i++) {
				if (filled[i]) {
					batch.draw(filledTexture, slots[i].x, slots[i].y,
							slots[i].width, slots[i].height);
				} else {
					batch.draw(emptyTexture, slots[i].x, slots[i].y,
							slots[i].width, slots[i].height);
				}
			}
		}
	}

	public final void setShowBigIcon(boolean bigIcon) {
		showBigIcon = bigIcon;
	}

}
