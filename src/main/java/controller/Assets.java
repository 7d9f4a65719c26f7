/*
 * Loads and hands out every image, font, sound and music asset through one shared libGDX
 * AssetManager, in two phases. loadAll only queues the font, the three texture atlases, the sound
 * effects and the background music. Once the manager has finished loading, getAll fetches each
 * asset into the public static fields that other code reads, and sets linear filtering on each
 * texture. The constructor stores the manager in a static field, so an Assets instance must exist
 * before either phase runs.
 */
package controller;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class Assets {
	/**
	 * Static, yet set only by the constructor; every static method reads it, so it is null until
	 * an Assets object has been created.
	 */
	private static AssetManager manager;
	public static TextureAtlas menuAtlas, levelpage, gameatlas;
	public static TextureRegion homebg, aboutbg, play, trans, resetgame;
	/**
	 * Array lengths are fixed in the get methods: home has 4 entries, sound 2 and map 5.
	 */
	public static TextureRegion[] home;
	public static TextureRegion[] sound;
	public static TextureRegion[] map;
	public static TextureRegion Think, ls, lock, unlock, cloud;

	public static TextureRegion ministar, paused, homes, retry, transparent,
			alert0, alert1, next, coin;
	public static TextureRegion blue, b0, b1, b2, chain0, chain1, steel, ice0,
			ice1;
	public static TextureRegion borderMark, chamak0, chamak1, goalalert, pause;
	public static TextureRegion backStone, stone0, stone1, blank, cross, yes,
			no, background, header, header1, lc0, lc1, lc2, lf0, lf1, lf2;
	public static TextureRegion hor, ver, tick, magiccircle;

	public static TextureRegion timebonus, movesbonus, finaltry, nomore;

	public static Sound button_click;
	public static Sound count;
	public static Sound thunder;

	public static Sound win; 
	public static Sound crosssound;
	public static Sound match;
	public static Sound connect_1;
	public static Sound connect_2;
	public static Sound connect_9_6;
	public static Sound effect;
	public static Sound dis;
	public static Sound special;
	public static Sound expodetype;
	public static Sound coinsound;
	public static Sound falldown;
	public static Sound breaka;
	public static Sound fall;
	public static Sound ring;
	public static Sound star_award;
	public static Sound complete;
	public static Sound lowerTime;
	public static Sound levelfailed;
	public static Sound daoshu;
	
	
	public static Music bgm;

	public static BitmapFont font;

	/**
	 * Assigning to the static field means that each new Assets object replaces the manager used by
	 * all the static methods.
	 */
	public Assets(AssetManager manager) {
		this.manager = manager;
	}

	/**
	 * Queues assets without waiting for them. The atlas fields are cleared first, so they hold
	 * nothing until getAll runs again.
	 */
	public static void loadAll() {
		releaseResources();
		Loadgamepagefont();
		Load_menu_images();
		Load_Level_images();
		Load_game_images();
		loadSound();
	}

	/**
	 * AssetManager.get throws when an asset has not finished loading, so this must run only after
	 * the manager reports that its whole queue is done.
	 */
	public static void getAll() {
		get_loadgamepagefont();

		get_Load_menu_images();
		get_Load_Level_images();
		get_Load_game_images();
		get_loadSound();

	}

	private static void Loadgamepagefont() {
		manager.load("data/font/font.fnt", BitmapFont.class);
	}

	private static void get_loadgamepagefont() {
		font = manager.get("data/font/font.fnt", BitmapFont.class);
		// Filtering the font's region changes the whole font texture, which smooths scaled text.
		Filter(font.getRegion());
	}

	/**
	 * Builds the asset key from a short name; for example, "coin" becomes "data/sounds/coin.ogg".
	 * The get method must rebuild exactly the same key.
	 */
	private static void managerload(String path) {
		manager.load("data/sounds/" + path + ".ogg", Sound.class);
	}

	private static Sound managerget(String path) {
		return manager.get("data/sounds/" + path + ".ogg", Sound.class);
	}

	/**
	 * Uses the same folder and extension as the sounds, but registers the file as Music, so it
	 * must be fetched as Music too.
	 */
	private static void managerloadmusic(String path) {
		manager.load("data/sounds/" + path + ".ogg", Music.class);
	}

	private static Music managergetmusic(String path) {
		return manager.get("data/sounds/" + path + ".ogg", Music.class);
	}

	/**
	 * Each name queued here must match a name fetched in get_loadSound; fetching a name that was
	 * never queued throws.
	 */
	private static void loadSound() {

		managerload("breaka");
		managerload("coin");
		managerload("complete");
		managerload("connect_1");
		managerload("connect_2");
		managerload("connect_9_6");
		managerload("count");
		managerload("cross");
		managerload("daoshu");
		managerload("dis");
		managerload("effect");
		managerload("expodetype");
		managerload("fall");
		managerload("falldown");
		managerload("lowerTime");
		managerload("match");
		managerload("ring");
		managerload("special");
		managerload("star_award");
		managerload("thunder");
		managerload("win");
		managerload("levelfailed");
		managerload("button_click");
		managerloadmusic("bgm");
	}

	private static void get_loadSound() {
		breaka = managerget("breaka");
		// The "coin" sound goes into coinsound because the field coin already holds an atlas
		// region.
		coinsound = managerget("coin");
		complete = managerget("complete");
		connect_1 = managerget("connect_1");
		connect_2 = managerget("connect_2");
		connect_9_6 = managerget("connect_9_6");
		count = managerget("count");
		crosssound = managerget("cross");
		daoshu = managerget("daoshu");
		dis = managerget("dis");
		effect = managerget("effect");
		expodetype = managerget("expodetype");
		fall = managerget("fall");
		falldown = managerget("falldown");
		lowerTime = managerget("lowerTime");
		match = managerget("match");
		ring = managerget("ring");
		special = managerget("special");
		star_award = managerget("star_award");
		thunder = managerget("thunder");
		win = managerget("win");
		levelfailed = managerget("levelfailed");
		button_click = managerget("button_click");
		bgm = managergetmusic("bgm");
	}

	/**
	 * Only drops the static references; the textures stay owned by the manager and are not
	 * disposed here.
	 */
	private static void releaseResources() {

		menuAtlas = null;
		levelpage = null;
		gameatlas = null;
	}

	private static void Load_menu_images() {
		manager.load("data/menu/menu_images.pack", TextureAtlas.class);
	}

	private static void get_Load_menu_images() {
		menuAtlas = manager.get("data/menu/menu_images.pack",
				TextureAtlas.class);
		homebg = menuAtlas.findRegion("homebg");
		Filter(homebg);
		aboutbg = menuAtlas.findRegion("aboutpage");
		Filter(aboutbg);
		play = menuAtlas.findRegion("play");
		Filter(play);

		trans = menuAtlas.findRegion("trans");
		Filter(trans);

		home = new TextureRegion[4];
		for (int i = 0; i < home.length; i++) {
			// findRegion with an index picks a numbered region of that name, here "home" 0 through
			// 3.
			home[i] = menuAtlas.findRegion("home", i);
			Filter(home[i]);

		}
		resetgame = menuAtlas.findRegion("resetgame");
		Filter(resetgame);
		sound = new TextureRegion[2];
		for (int i = 0; i < sound.length; i++) {
			sound[i] = menuAtlas.findRegion("sound", i);
			Filter(sound[i]);

		}

	}

	private static void Load_Level_images() {
		manager.load("data/level/levelpage.pack", TextureAtlas.class);
	}

	private static void get_Load_Level_images() {
		levelpage = manager.get("data/level/levelpage.pack",
				TextureAtlas.class);

		map = new TextureRegion[5];
		for (int i = 0; i < map.length; i++) {
			// Region numbers start at 1, so "map" regions 1 to 5 fill map[0] to map[4].
			map[i] = levelpage.findRegion("map", i + 1);
			Filter(map[i]);
		}

		Think = levelpage.findRegion("think");
		Filter(Think);

		ls = levelpage.findRegion("ls");
		Filter(ls);

		// Numbered region "lock" 1 is the locked image.
		lock = levelpage.findRegion("lock", 1);
		Filter(lock);

		// An index of -1 selects the region named "lock" that has no number, which is kept apart
		// from the numbered one above.
		unlock = levelpage.findRegion("lock", -1);
		Filter(unlock);

		cloud = levelpage.findRegion("cloud");
		Filter(cloud);

	}

	private static void Load_game_images() {
		manager.load("data/game/gamepage.pack", TextureAtlas.class);
	}

	private static void get_Load_game_images() {

		gameatlas = manager.get("data/game/gamepage.pack", TextureAtlas.class);
		ministar = gameatlas.findRegion("ministar");
		Filter(ministar);
		paused = gameatlas.findRegion("paused");
		Filter(paused);
		homes = gameatlas.findRegion("home");
		Filter(homes);
		retry = gameatlas.findRegion("retry");
		Filter(retry);
		transparent = gameatlas.findRegion("transparent");
		Filter(transparent);

		// Numbered regions of the same name go into separate fields, for example "alert" 0 and 1.
		alert0 = gameatlas.findRegion("alert", 0);
		Filter(alert0);

		alert1 = gameatlas.findRegion("alert", 1);
		Filter(alert1);
		next = gameatlas.findRegion("next");
		Filter(next);

		coin = gameatlas.findRegion("coin");
		Filter(coin);
		blue = gameatlas.findRegion("blue");
		Filter(blue);
		backStone = gameatlas.findRegion("backStone");
		Filter(backStone);
		stone0 = gameatlas.findRegion("stone", 0);
		Filter(stone0);
		stone1 = gameatlas.findRegion("stone", 1);
		Filter(stone1);

		ice0 = gameatlas.findRegion("ice", 0);
		Filter(ice0);
		ice1 = gameatlas.findRegion("ice", 1);
		Filter(ice1);
		blank = gameatlas.findRegion("blank");
		Filter(blank);
		cross = gameatlas.findRegion("cross");
		Filter(cross);
		yes = gameatlas.findRegion("yes");
		Filter(yes);
		no = gameatlas.findRegion("no");
		Filter(no);
		background = gameatlas.findRegion("background");
		Filter(background);
		header = gameatlas.findRegion("header");
		Filter(header);
		header1 = gameatlas.findRegion("header1");
		Filter(header1);
		b0 = gameatlas.findRegion("b", 0);
		Filter(b0);
		b1 = gameatlas.findRegion("b", 1);
		Filter(b1);
		b2 = gameatlas.findRegion("b", 2);
		Filter(b2);
		chain0 = gameatlas.findRegion("chain", 0);
		Filter(chain0);
		chain1 = gameatlas.findRegion("chain", 1);
		Filter(chain1);
		steel = gameatlas.findRegion("steel");
		Filter(steel);

		// The border image is stored under the region name "d".
		borderMark = gameatlas.findRegion("d");
		Filter(borderMark);
		chamak0 = gameatlas.findRegion("chamak", 0);
		Filter(chamak0);
		chamak1 = gameatlas.findRegion("chamak", 1);
		Filter(chamak1);

		lc0 = gameatlas.findRegion("lc", 0);
		Filter(lc0);
		lc1 = gameatlas.findRegion("lc", 1);
		Filter(lc1);
		lc2 = gameatlas.findRegion("lc", 2);
		Filter(lc2);

		lf0 = gameatlas.findRegion("lf", 0);
		Filter(lf0);
		lf1 = gameatlas.findRegion("lf", 1);
		Filter(lf1);
		lf2 = gameatlas.findRegion("lf", 2);
		Filter(lf2);

		tick = gameatlas.findRegion("tick");
		Filter(tick);
		magiccircle = gameatlas.findRegion("magiccircle");
		Filter(magiccircle);

		pause = gameatlas.findRegion("pause");
		Filter(pause);

		hor = gameatlas.findRegion("hor");
		Filter(hor);
		ver = gameatlas.findRegion("ver");
		Filter(ver);

		coin = gameatlas.findRegion("coin");
		Filter(coin);
		goalalert = gameatlas.findRegion("goalalert");
		Filter(goalalert);

		movesbonus = gameatlas.findRegion("movesbonus");
		Filter(movesbonus);
		timebonus = gameatlas.findRegion("timebonus");
		Filter(timebonus);
		nomore = gameatlas.findRegion("nomore");
		Filter(nomore);
		finaltry = gameatlas.findRegion("finaltry");
		Filter(finaltry);

	}

	/**
	 * Sets linear filtering on the texture behind a region, which is the whole atlas page that the
	 * region shares with others. If a region name is missing from the atlas, findRegion returns
	 * null and this call throws.
	 */
	private static void Filter(TextureRegion tr) {
		tr.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

	}


}
