/*
 * Shows a centred logo on a fixed 480 by 800 stage, waits half a second, and fades it to 10% alpha
 * over three seconds. When the fade ends, a ToMenuAction calls startApp. startApp sets up screen
 * metrics, saved level data and assets, then switches the game to the main menu. show must run
 * before render, because render uses the stage that show creates.
 */
package net.elnevo.car.play;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import net.elnevo.car.CarGame;
import net.elnevo.car.asset.Assets;
import net.elnevo.car.asset.FirstLaunch;
import net.elnevo.car.asset.SaveData;
import net.elnevo.car.display.ScreenMetrics;

public final class SplashScreen implements Screen {
    private Image logo;
    private Stage stage;
    private float elapsed;
    private CarGame app;

    public SplashScreen(CarGame passedApp) {
        elapsed = 0;
        app = passedApp;
    }

    /**
     * ScreenMetrics.update runs first, before anything reads the screen metrics. Preferences are
     * created before levels are reset or loaded, because both steps need them.
     */
    public final void startApp() {
        // initialize screen metrics before anything else
        ScreenMetrics.update();

        // reset saved levels on first launch, otherwise load them
        if (FirstLaunch.isFirstLaunch()) {
            FirstLaunch.markFirstLaunchDone();
            System.out.println("THIS IS FIRST LAUNCH");
            SaveData.initPreferences();
            SaveData.resetLevels();
        } else {
            System.out.println("THIS IS NOT FIRST LAUNCH");
            if (SaveData.prefs == null) {
                SaveData.initPreferences();
            }
            SaveData.loadLevels();
        }

        Assets.assetManager = app.assets;
        Assets.loadAll();

        Gdx.input.setCatchBackKey(true);

        app.setScreen(new MainMenuScreen(app, "MainMenu Screen"));
    }

    @Override
    public final void dispose() {
    }

    @Override
    public final void hide() {
    }

    @Override
    public final void pause() {
    }

    @Override
    public final void render(float delta) {
        // glClearColor sets the colour for the next glClear. So this frame clears with the colour
        // set earlier, and later frames clear with white.
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        final float[] color = { 1, 1, 1, 1 };
        Gdx.gl.glClearColor(color[0], color[1], color[2], color[3]);

        // Update logic in root level stage
        stage.act(Gdx.graphics.getDeltaTime());
        // Draw logo
        stage.draw();

        elapsed += delta;
    }

    @Override
    public final void resize(int width, int height) {
    }

    @Override
    public final void resume() {
    }

    @Override
    public final void show() {
        // Stage and logo placement use fixed 480 by 800 coordinates rather than ScreenMetrics,
        // which startApp only initialises afterwards.
        stage = new Stage(480.0F, 800.0F, false);
        // Build splash screen from Image
        final Texture splashTexture = new Texture(
                Gdx.files.internal("data/flash.jpg"));
        splashTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
        logo = new Image(splashTexture);
        logo.setPosition((480.0F - logo.getWidth()) / 2,
                (800.0F - logo.getHeight()) / 2);
        stage.addActor(logo);

        // The final action runs during stage.act in render, so startApp replaces this screen from
        // inside a frame of the splash screen.
        SequenceAction splashSequence = Actions.sequence(Actions.delay(0.5F),
                Actions.alpha(0.1F, 3.0F), new ToMenuAction(this));
        logo.addAction(splashSequence);
    }
}
