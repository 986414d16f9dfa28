/*
 * Scatters tree props in two side strips as the camera moves up, then draws them each frame.
 * render checks the camera against a threshold that advances one view height per spawn. Each time
 * it passes, render adds random props above the visible area on both sides. After every 20 spawns
 * it cuts each list down to its newest ten props.
 */
package net.elnevo.car.level;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector3;

import java.util.ArrayList;
import java.util.List;

import net.elnevo.car.asset.Assets;
import net.elnevo.car.display.ScreenMetrics;
import net.elnevo.car.entity.BaseProp;
import net.elnevo.car.entity.Prop;

public final class Scenery {
	private float scrollDistance;
	private int spawnCount = 0;
	private float roadWidth;
	private float leftOffset;
	private float rightOffset;
	private BaseProp props[];
	private float spawnInterval;
	private List leftProps;
	private List rightProps;

	public Scenery(float roadWidth) {
		this.roadWidth = roadWidth;
		// props on the very left and right
		leftOffset = 0;
		rightOffset = ScreenMetrics.viewWidth - roadWidth;

		props = new BaseProp[4];
		props[0] = new Prop(Assets.tree2, ScreenMetrics.gridSize * 2,
				ScreenMetrics.gridSize * 2);
		props[1] = new Prop(Assets.tree3, ScreenMetrics.gridSize * 3,
				ScreenMetrics.gridSize * 3);
		props[2] = new Prop(Assets.tree1, ScreenMetrics.gridSize * 4,
				ScreenMetrics.gridSize * 4);
		props[3] = new Prop(Assets.tree4, ScreenMetrics.gridSize * 3,
				ScreenMetrics.gridSize * 3);
		spawnInterval = ScreenMetrics.viewHeight;

		leftProps = new ArrayList();
		rightProps = new ArrayList();
	}

	private static void drawProps(SpriteBatch batch, List props) {
		for (int i = 0, s = props.size(); i < s; i++) {
			BaseProp prop = (BaseProp) props.get(i);
			batch.draw(prop.getTexture(), prop.getX(), prop.getY(),
					prop.getWidth(), prop.getHeight());
		}
	}

	private void spawnProps(Vector3 cameraPosition, float offset, List props) {
		// Adds one to five props per call. Each prop is a random template scaled by 0.5 to 1, so a
		// tree3 template of 3 grid units becomes 1.5 to 3 units.
		int toSpawn = MathUtils.random(1, 5);
		for (int i = 0; i < toSpawn; i++) {
			int propIndex = MathUtils.random(0, this.props.length - 1);
			BaseProp fromProp = this.props[propIndex];
			float scale = MathUtils.random(0.5F, 1F);
			float width = fromProp.getWidth() * scale;
			float height = fromProp.getHeight() * scale;
			float x = MathUtils.random(2 + offset, roadWidth + offset - width);
			// Props are placed in a band one view high that starts half a view above the camera
			// centre, so they appear off screen before scrolling in.
			float ySafety = cameraPosition.y + (ScreenMetrics.viewHeight / 2);
			float y = MathUtils.random(ySafety, ScreenMetrics.viewHeight
					+ ySafety - height);

			props.add(new BaseProp(fromProp.getTexture(), width, height, x, y));
		}
	}

	private static void trimProps(List props) {
		final int REVERSE_SCREEN_COUNT = 10;

		// keep only the ten most recent props
		List valid = new ArrayList();
		// Walks from the newest entry backward, so the kept ten end up newest first. Every spawn
		// adds at least one prop, so by the twentieth spawn each list holds at least twenty.
		for (int i = props.size() - 1; i > props.size() - 1
				- REVERSE_SCREEN_COUNT; i--) {
			valid.add(props.get(i));
		}
		props.clear();
		props.addAll(valid);
	}

	public final void render(SpriteBatch batch, Vector3 cameraPosition) {
		// At most one spawn happens per call, and spawnCount counts these spawns up to the trim at
		// twenty.
		if (cameraPosition.y > scrollDistance + ScreenMetrics.cameraOffset
				* ScreenMetrics.gridSize) {
			scrollDistance += spawnInterval;
			spawnCount++;

			spawnProps(cameraPosition, leftOffset, leftProps);
			spawnProps(cameraPosition, rightOffset, rightProps);
		}

		// trim props lists down every 20 spawns
		if (spawnCount == 20) {
			trimProps(leftProps);
			trimProps(rightProps);
			spawnCount = 0;
		}

		// draw again
		drawProps(batch, leftProps);
		drawProps(batch, rightProps);
	}
}
