package net.elnevo.car.play;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputAdapter;
import net.elnevo.car.asset.Assets;
import net.elnevo.car.dialog.TouchAction;

/**
 * Input for PlayScreen. Keys only ever leave to the menu; touch-downs are routed by screen.state,
 * and touch-ups go to every overlay state.
 */
final class PlayScreenInputAdapter extends InputAdapter {
    final PlayScreen screen;
    
    PlayScreenInputAdapter(PlayScreen playScreen) {
        screen = playScreen;
    }
    
    @Override
    public final boolean keyDown(final int keycode) {
        // Escape and Back both leave the level. The engine sound is a shared asset, so it is
        // stopped first or it would keep playing in the menu.
        switch(keycode) {
        case Keys.ESCAPE:
        case Keys.BACK:
            //stop the car engine sound
            Assets.engineRunSound.stop();
            //return to game's main menu
            screen.game.setScreen(new MainMenuScreen(screen.game, "Main Menu Screen"));
            break;
        default:
            break;
        }
        // Every key, listed or not, is reported as handled.
        return true; //say we handled the key
    }

    @Override
    public final boolean keyUp(final int keycode) {
        return true;
    }

    @Override
    public final boolean touchDown(final int screenX, final int screenY, final int pointer, final int button) {
        //convert touch coords to camera coords
        screen.camera.unproject(screen.position.set(screenX, screenY, 0));
        // check if the again (restart) button was touched
        if (screen.againBounds.contains(screen.position.x, screen.position.y)) {
            //stop the car engine sound
            Assets.engineRunSound.stop();
            // reload level
            screen.game.setScreen(new PlayScreen(screen.game, "PlayScreen"));
        }
        // check if we are in the start state
        else if (screen.state == 1) {
            // if the pedal was touched we are ready to go
            if (screen.pedalBounds.contains(screen.position.x, screen.position.y)) {
                //set accelerate mode, hide pre-start label and begin!
                screen.playerCar.driveMode = 1;
                // Accelerate mode, hiding the label and beginPlay only run once the pedal is
                // touched while state is 1.
                screen.preStartLabel.start();
                PlayScreen.beginPlay(screen);
            }
        }
        else if (screen.state == 3) {
            // States 3, 4 and 5 each pass the touch in camera coordinates to their own handler.
            screen.resultPanel.handleTouch(TouchAction.DOWN, screen.position, screen);

        } else if (screen.state == 4) {
            screen.gameOverDialog.handleTouch(TouchAction.DOWN, screen.position, screen);

        } else if (screen.state == 5) {
            screen.payDialog.handleTouch(TouchAction.DOWN, screen.position, screen);

        }
        //default behaviour
        return super.touchDown(screenX, screenY, pointer, button);
    }

    @Override
    public final boolean touchUp(final int screenX, final int screenY, final int pointer,
            final int button) {
        // reset drive mode on any touch up
        screen.playerCar.driveMode = 0;

        // All three handlers get the UP whatever the state, and screen.position still holds the
        // coordinates from the last touch-down.
        screen.resultPanel.handleTouch(TouchAction.UP, screen.position, screen);
        screen.gameOverDialog.handleTouch(TouchAction.UP, screen.position, screen);
        screen.payDialog.handleTouch(TouchAction.UP, screen.position, screen);
        //default behaviour
        return super.touchUp(screenX, screenY, pointer, button);
    }

}
