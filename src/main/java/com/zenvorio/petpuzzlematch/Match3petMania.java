package com.zenvorio.petpuzzlematch;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import screen.GameScreen;
import screen.LoadScreen;

public class Match3petMania extends Game {
	public static int gameLevel = 0;
	public static int TotalLevel = 106;
	/**
	 * Both arrays are sized from TotalLevel when the class loads. saveState writes level n's stars
	 * and score at index n - 1.
	 */
	public static int[] starArray = new int[TotalLevel];
	public static int[] highscoreArray = new int[TotalLevel];

	public SpriteBatch batch;
	public AssetManager manager;

	public Match3petMania() {
		this.manager = new AssetManager();

		
	}

	public void create() {
		getState();
		batch = new SpriteBatch();
		setScreen(new LoadScreen(this));
	}

	/**
	 * Keys that are missing leave the default values in place. Stars, high scores and coins are
	 * stored as strings, so a stored value that is not numeric makes Integer.parseInt throw
	 * NumberFormatException.
	 */
	public static void getState() {
		Preferences prefs = Gdx.app.getPreferences("My_state");

		if (prefs.contains("GameLevel")) {
			gameLevel = prefs.getInteger("GameLevel");
		}

		for (int i = 0; i < TotalLevel; i++) {
			if (prefs.contains("sa" + i)) {
				starArray[i] = Integer.parseInt(prefs.getString("sa" + i, null));
			}
		}
		for (int i = 0; i < TotalLevel; i++) {
			if (prefs.contains("hs" + i)) {
				highscoreArray[i] = Integer.parseInt(prefs.getString("hs" + i,
						null));
			}
		}
		if (prefs.contains("lc")) {
			GameScreen.levelcoin = Integer.parseInt(prefs.getString("lc", null));
		}

	}

	/**
	 * When the reached level has got to levelno (levelno was passed before, or LevelComplete has
	 * just counted it), the stored GameLevel is kept and every entry up to levelno is rewritten from
	 * the arrays, which hold the best stars and scores. Otherwise levelno becomes the reached level
	 * and only its own entries are written. For example, levelno 3 writes "sa2" and "hs2", so
	 * levelno should be at least 1.
	 */
	public static void saveState() {
		if (gameLevel >= GameScreen.levelno) {
			Preferences prefs = Gdx.app.getPreferences("My_state");

			prefs.putInteger("GameLevel", gameLevel);

			for (int i = 0; i <= GameScreen.levelno - 1; i++) {
				prefs.putString("sa" + i, String.valueOf(starArray[i]));
			}
			for (int i = 0; i <= GameScreen.levelno - 1; i++) {
				prefs.putString("hs" + i, String.valueOf(highscoreArray[i]));
			}
			prefs.putString("lc", String.valueOf(GameScreen.levelcoin));
			prefs.flush();
		} else {
			Preferences prefs = Gdx.app.getPreferences("My_state");
			prefs.putInteger("GameLevel", GameScreen.levelno);
			prefs.putString("sa" + (GameScreen.levelno - 1),
					String.valueOf(GameScreen.countStar));
			prefs.putString("hs" + (GameScreen.levelno - 1),
					String.valueOf(GameScreen.levelScore));
			prefs.putString("lc", String.valueOf(GameScreen.levelcoin));
			prefs.flush();
		}
	}

}
