/*
 * Handles keys and touches on ScoreScreen, leading back to the main menu: a key press switches at
 * once, and a touch does so only when it lands on the menu button. touchDown turns screen
 * coordinates into camera coordinates using the screen's camera and touchPoint, so
 * ScoreScreen.show() must have run first.
 */
package net.elnevo.car.play;

import com.badlogic.gdx.InputAdapter;

final class ScoreScreenInputAdapter extends InputAdapter {
    final ScoreScreen screen;
    
    ScoreScreenInputAdapter(ScoreScreen screen) {
        this.screen = screen;
    }
    
    /**
     * Any key, not just back or escape, returns to the main menu.
     */
    @Override
    public final boolean keyDown(final int keycode) {
        //return back to main menu
        screen.game.setScreen(new MainMenuScreen(screen.game, "Main Menu Screen"));
        return true; //say we handled the key
    }

    @Override
    public final boolean keyUp(final int keycode) {
        return true;
    }

    @Override
    public final boolean touchDown(final int screenX, final int screenY, final int pointer, final int button) {
        //convert touch coords to camera coords
        screen.camera.unproject(screen.touchPoint.set(screenX, screenY, 0));
        // The hit test uses the unprojected camera coordinates, the same space in which the button
        // was laid out.
        if(screen.menuButton.containsPoint(screen.touchPoint.x, screen.touchPoint.y)) {
            screen.menuButton.setHighlighted(true);
            screen.game.setScreen(new MainMenuScreen(screen.game, "Main menu Screen"));
        }
        // do default behaviour
        return super.touchDown(screenX, screenY, pointer, button);
    }

    @Override
    public final boolean touchUp(final int screenX, final int screenY, final int pointer,
            final int button) {
        // The highlight is cleared on every touch up, wherever the finger is lifted.
        screen.menuButton.setHighlighted(false);
        //default behaviour
        return super.touchUp(screenX, screenY, pointer, button);

    }

}
