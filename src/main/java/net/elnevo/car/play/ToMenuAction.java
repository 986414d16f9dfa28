/*
 * Calls the splash screen's startApp when a stage action sequence reaches this action.
 */
package net.elnevo.car.play;

import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;

final class ToMenuAction extends RunnableAction {
    final SplashScreen splash;

    ToMenuAction(SplashScreen splash) {
        this.splash = splash;
    }

    @Override
    public final void run() {
        splash.startApp();
    }
}
