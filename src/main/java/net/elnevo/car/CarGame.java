/*
 * Entry point of the game on top of the libGDX `Game` screen switcher: it starts on `SplashScreen`
 * and owns one `AssetManager`. The language provider sits in a static field so any class can reach
 * it, and the platform launcher has to set it before `Localization` is first used.
 */
package net.elnevo.car;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.assets.AssetManager;

import net.elnevo.car.asset.LanguageProvider;
import net.elnevo.car.play.SplashScreen;

public final class CarGame extends Game {

	private static LanguageProvider languageProvider;
	public AssetManager assets;

	public static LanguageProvider getLanguageProvider() {
		return languageProvider;
	}

	public static void setLanguageProvider(LanguageProvider languageProvider) {
		CarGame.languageProvider = languageProvider;
	}
	
	public CarGame() {
		assets = new AssetManager();		
	}

	@Override
	public void create() {
		this.setScreen(new SplashScreen(this));
	}

	@Override
	public void dispose() {
		// The current screen is handled by the superclass first, then the asset manager is
		// released.
		super.dispose();
		assets.dispose();
	}

	@Override
	public void pause() {
		super.pause();
	}

	@Override
	public void render() {		
		super.render();
	}

	@Override
	public void resize(int width, int height) {
		super.resize(width, height);
	}

	@Override
	public void resume() {
		super.resume();
	}

}
