/*
 * Loads every texture, font and sound the game uses into public static fields, so the rest of the
 * code reads them directly once `loadAll` has run. Car textures are also grouped as up/down pairs
 * in `carPairs`, from which `pickRandomCars` draws without repeats. The road, background and
 * finish-sign textures depend on screen density and the fonts on `ScreenMetrics.scale`. Sound
 * playback goes through `playSound`, which checks the saved sound setting.
 */
package net.elnevo.car.asset;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

import java.util.ArrayList;
import java.util.List;

import net.elnevo.car.display.ScreenMetrics;
import net.elnevo.car.entity.TexturePair;

public final class Assets {
	 
	public static AssetManager assetManager;
	
	public static TextureAtlas atlas;
	
	public static Skin uiSkin;
	public static BitmapFont levelNumberFont;
	public static BitmapFont scoreNumberFont;
	public static BitmapFont font48;
	public static BitmapFont font48Small;
	public static Texture greenCarUpBase;
	public static Texture coinIcon;
	public static Texture closeButton;
	public static Texture openButton; 
	
	public static Texture menuBackground;
	public static Texture pedalUp;
	public static Texture pedalDown;
	public static Texture lockedIcon;
	public static Texture starFull;
	public static Texture noStarDim1;
	public static Texture noStarDim2;
	public static Texture levelStar;
	public static Texture transparent;
	public static Texture redButton1;
	public static Texture redButton2;
	public static Texture levelButton1;
	public static Texture levelButton2;
	 		
	public static Texture tree1;
	public static Texture tree2;
	public static Texture tree3;
	public static Texture tree4;
	public static Texture roadTexture;
	public static Texture stageBackground;
	
	public static Texture blueManUp;
	public static Texture blueManDown;
	
	public static Texture greenManUp;
	public static Texture greenManDown;
	
	public static Texture redCarUp;
	public static Texture redCarDown;
	
	public static Texture silverCarUp;
	public static Texture silverCarDown;
	
	public static Texture blueCarUp;
	public static Texture blueCarDown;
	
	public static Texture dialogBackground;
	
	public static Texture greenCarDownBase;
	
	public static Texture redCarUp1;
	public static Texture redCarDown1;
	
	public static Texture redCarUp2;
	public static Texture redCarDown2;
	
	public static Texture redCarUp3;
	public static Texture redCarDown3;
	
	public static Texture yellowCarUp1;
	public static Texture yellowCarDown1;
	
	public static Texture yellowCarUp2;
	public static Texture yellowCarDown2;
		
	public static Texture raceEndSign;
	
	public static Texture crashSign;
	
	public static Sound coinSound;
	public static Sound engineIdleSound;
	public static Sound engineRunSound;
	public static Sound clickSound;
	public static Sound crashSound;
	
	public static Texture againButton;

	/**
	 * Filled by `loadAll` with ten pairs. The blue-man textures are loaded but not added here.
	 */
	public static List<TexturePair> carPairs;
	
	/**
	 * Linear min and mag filtering smooths the texture when it is drawn scaled.
	 */
	private static Texture loadTexture(String file) {
		Texture texture =  new Texture(Gdx.files.internal(file));
		texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
	    return texture;
	}
	
	/**
	 * Draws from a copy of `carPairs`, removing each chosen entry, so no pair is returned twice
	 * and `carPairs` itself is untouched. Returns the `getSecond` texture of each chosen pair.
	 */
	public static List pickRandomCars(int count) {
		
		List cars = new ArrayList();
		
		// The count is clamped only when fewer than eight pairs exist. With the ten pairs from
		// `loadAll` the caller's count is used as given.
		if(8>carPairs.size()) {
			count = carPairs.size();
		}
		
		List orderedCars = new ArrayList();
		orderedCars.addAll(carPairs);
		
		for(int n=0; n< count; n++) {
			// Both bounds are inclusive in `MathUtils.random`, so the index covers the whole
			// remaining list.
			int randomCar = MathUtils.random(0, orderedCars.size()-1);
			TexturePair pair = (TexturePair) orderedCars.get(randomCar);
			cars.add(pair.getSecond());
			orderedCars.remove(randomCar);
		}
		
		return cars;
	}
	
	/**
	 * Needs libGDX to be running, because it reads internal files through `Gdx`, and it creates
	 * the `Localization` singleton if it does not exist yet.
	 */
	public static void loadAll() {
		
		uiSkin = null;
		
		atlas = null;
		

		// A fresh list on each call keeps a repeated load from adding duplicate pairs.
		carPairs = new ArrayList<TexturePair>();
		
		greenCarUpBase  = loadTexture("data/car/green_up.png");
		greenCarDownBase  = loadTexture("data/car/green_down.png");
		
		carPairs.add(new TexturePair(greenCarUpBase, greenCarDownBase));

		// blue man
		blueManUp  = loadTexture("data/car/blue_man_up.png");
		blueManDown  = loadTexture("data/car/blue_man_down.png");
		
		// green man
		greenManUp  = loadTexture("data/car/green_man_up.png");
		greenManDown  = loadTexture("data/car/green_man_down.png");
		
		carPairs.add(new TexturePair(greenManUp, greenManDown));

		// silver car
		silverCarUp  = loadTexture("data/car/silver_up.png");
		silverCarDown  = loadTexture("data/car/silver_down.png");
		
		carPairs.add(new TexturePair(silverCarUp, silverCarDown));
	
		// blue car
		blueCarUp  = loadTexture("data/car/blue_up.png");
		blueCarDown  = loadTexture("data/car/blue_down.png");
		
		carPairs.add(new TexturePair(blueCarUp, blueCarDown));
		
		redCarUp  = loadTexture("data/car/green_up.png");
		redCarDown  = loadTexture("data/car/green_down.png");
		
		carPairs.add(new TexturePair(redCarUp, redCarDown));
		
		// red car 1
		redCarUp1  = loadTexture("data/car/red1_up.png");
		redCarDown1  = loadTexture("data/car/red1_down.png");
		
		carPairs.add(new TexturePair(redCarUp1, redCarDown1));
		
		// red car 3
		redCarUp3  = loadTexture("data/car/red3_up.png");
		redCarDown3  = loadTexture("data/car/red3_down.png");
		
		carPairs.add(new TexturePair(redCarUp3, redCarDown3));
		
		// yellow car 1
		yellowCarUp1  = loadTexture("data/car/yellow1_up.png");
		yellowCarDown1  = loadTexture("data/car/yellow1_down.png");
		
		carPairs.add(new TexturePair(yellowCarUp1, yellowCarDown1));
		
		// yellow car 2
		yellowCarUp2  = loadTexture("data/car/yellow2_up.png");
		yellowCarDown2 = loadTexture("data/car/yellow2_down.png");
		
		carPairs.add(new TexturePair(yellowCarUp2, yellowCarDown2));
		
		// red car 2
		redCarDown2  = loadTexture("data/car/red2_down.png");
		redCarUp2 = loadTexture("data/car/red2_up.png");
		
		carPairs.add(new TexturePair(redCarUp2, redCarDown2));
		
			
		// The density check decides between the HD and standard versions of the road, stage
		// background and race-end sign.
		if(ScreenMetrics.isHighDensity()) {
			
			roadTexture = loadTexture("data/roadHD.png");
			stageBackground = loadTexture("data/st2.jpg");
			
			raceEndSign = loadTexture("data/raceEndSignHD.png");

	   } else {
		   
		    roadTexture = loadTexture("data/road.png");
			stageBackground = loadTexture("data/st1.jpg");
		   
		    raceEndSign = loadTexture("data/raceEndSign.png");
	   }
		
		

		tree1 = loadTexture("data/tree1.png");
		tree2 = loadTexture("data/tree2.png");
		tree3 = loadTexture("data/tree3.png");
		tree4 = loadTexture("data/tree4.png");
		
		coinIcon = loadTexture("data/jinbi.png");
		crashSign = loadTexture("data/crashSign120.png");
		
		
		// dialogs
		transparent = loadTexture("data/transparent.png");
		dialogBackground = loadTexture("data/dialog_bg.png");
		
		
		starFull = loadTexture("data/star.png");
		
		noStarDim2 = loadTexture("data/nostar2.png");
		
		levelStar = loadTexture("data/levelstar.png");

		noStarDim1 = loadTexture("data/nostar1.png");
		lockedIcon = loadTexture("data/locked.png");
		
		closeButton = loadTexture("data/close.png");
		
		openButton = loadTexture("data/open.png");
		
		menuBackground = loadTexture("data/menu_bg.png");
		pedalUp = loadTexture("data/youmen1.png");
		pedalDown = loadTexture("data/youmen2.png");
		
	
		
		// buttons
		redButton1 = loadTexture("data/red_btn1.png");
		redButton2 = loadTexture("data/red_btn2.png");
		
		levelButton1 = loadTexture("data/levelbtn1.png");
		levelButton2 = loadTexture("data/levelbtn2.png");
		
		againButton = loadTexture("data/again.png");
		
		
		// fonts
		
		if(ScreenMetrics.scale>1) {
			
			levelNumberFont = new BitmapFont(Gdx.files.internal("data/fonts/numlevel36.fnt"), Gdx.files.internal("data/fonts/numlevel36.png"), false);
			scoreNumberFont = new BitmapFont(Gdx.files.internal("data/fonts/numscore96.fnt"), Gdx.files.internal("data/fonts/numscore96.png"), false);
			
			font48 = new BitmapFont(Gdx.files.internal("data/fonts/font_48.fnt"), Gdx.files.internal("data/fonts/font_48.png"), false);
			font48Small = new BitmapFont(Gdx.files.internal("data/fonts/font_48.fnt"), Gdx.files.internal("data/fonts/font_48.png"), false);
			
		} else {
			
			levelNumberFont = new BitmapFont(Gdx.files.internal("data/fonts/numlevel18.fnt"), Gdx.files.internal("data/fonts/numlevel18.png"), false);
			scoreNumberFont = new BitmapFont(Gdx.files.internal("data/fonts/numscore48.fnt"), Gdx.files.internal("data/fonts/numscore48.png"), false);
			
			font48 = new BitmapFont(Gdx.files.internal("data/fonts/font_24.fnt"), Gdx.files.internal("data/fonts/font_24.png"), false);
			font48Small = new BitmapFont(Gdx.files.internal("data/fonts/font_24.fnt"), Gdx.files.internal("data/fonts/font_24.png"), false);
			
		}
		
		
		// With the language code that `Localization` sets, the else branch runs: `font48Small` is
		// drawn at 75% and `font48` keeps its full size.
		if(Localization.getInstance().getLanguageCode().equals("ru")) {
			font48.setScale(0.90f);
		} else {			
			font48Small.setScale(0.75f);
		}
		
		
		// Applies linear filtering to each font's page texture so scaled glyphs are smoothed.
		font48.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		font48Small.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		
		// sound
		coinSound = Gdx.audio.newSound(Gdx.files.internal("data/sound/jinbi.ogg"));
		engineIdleSound = Gdx.audio.newSound(Gdx.files.internal("data/sound/engineIdle.ogg"));
		engineRunSound = Gdx.audio.newSound(Gdx.files.internal("data/sound/engineRunning.ogg"));
		clickSound = Gdx.audio.newSound(Gdx.files.internal("data/sound/click.ogg"));
		crashSound = Gdx.audio.newSound(Gdx.files.internal("data/sound/zhuangji.ogg"));
		
	}
	
	public static void playSound(Sound audio, float vol) {
		// Reads the preference on every call, so `SaveData.initPreferences` must have run first. A
		// missing key counts as enabled.
		if(SaveData.isSoundEnabled()) {
			audio.play(vol);
		}
	}
	
}
