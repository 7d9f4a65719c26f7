/*
 * Shows a loading page while an AssetManager loads the game's assets, then hands over to the menu.
 * The constructor loads the loader's own textures, passes the manager to a new Assets, queues
 * everything with Assets.loadAll() and sets up a 480x800 camera. Each render draws the background,
 * an animated plant frame, the soil and a row of gems that grows with loading progress. It then
 * calls manager.update(), and once that reports completion it calls Assets.getAll(), switches to
 * Menu_Screen and disposes this screen's textures.
 */
package screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.zenvorio.petpuzzlematch.Match3petMania;

import controller.Assets;

public class LoadScreen implements Screen {
	private Match3petMania match3petmania;

	private AssetManager manager;
	/**
	 * Current column of the plant strip; render stops advancing it once it reaches 5.
	 */
	int index;
	FrameIncrement frameIncrement;
	// camera
	private OrthographicCamera camera;
	/**
	 * Reused for each loader image in turn, so after the constructor it refers to the soil
	 * texture.
	 */
	private Texture texture;
	private TextureRegion loadingPage;
	private TextureRegion plants, Soil;
	private Texture gems[];
	/**
	 * Lower-left corner of the first progress gem, set by CalculateStartPoint.
	 */
	private float GemsStrtPoint_X;
	private float GemsStrtPoint_y;

	public LoadScreen(final Match3petMania match3petmania) {
		this.match3petmania = match3petmania;
		index = 0;
		frameIncrement = new FrameIncrement(30);
		LoadGems();
		// Ads stay hidden during loading; the Menu_Screen constructor turns this back on.
		Menu_Screen.isAdVisible = false;
		manager = new AssetManager();
		new Assets(manager);

		// Each TextureRegion keeps its own texture reference, so reassigning texture here does not
		// affect regions already built.
		texture = new Texture("data/Loader/loadingPage.jpg");
		texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		loadingPage = new TextureRegion(texture);
		texture = new Texture("data/Loader/plants.png");
		texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		plants = new TextureRegion(texture);
		texture = new Texture("data/Loader/soil.png");
		texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Soil = new TextureRegion(texture);

		Assets.loadAll();
		camera = new OrthographicCamera();
		// All draw coordinates in this screen are in this 480x800 virtual space, whatever the
		// device resolution.
		camera.setToOrtho(false, 480, 800);
		CalculateStartPoint();

	}

	/**
	 * Ten 40-wide gems starting at x=40 span x=40 to 440 at y=120.
	 */
	private void CalculateStartPoint() {
		GemsStrtPoint_X = 40;
		GemsStrtPoint_y = 120;
	}

	private void LoadGems() {
		// Ten gems, one for each 10 percent of loading progress in ProgressingGems.
		gems = new Texture[10];
		for (int i = 0; i < gems.length; i++) {
			gems[i] = new Texture("data/Loader/gems_" + i + ".png");
			gems[i].setFilter(TextureFilter.Linear, TextureFilter.Linear);
		}
	}

	@Override
	public void render(float delta) {
		// Clear screen
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		camera.update();
		match3petmania.batch.setProjectionMatrix(camera.combined);
		match3petmania.batch.begin();
		match3petmania.batch.draw(loadingPage, 0, 0, 480, 800);
		// Once index is 5 or more it is no longer updated, so the plant stays on that frame.
		if (index < 5) {
			index = frameIncrement.getframeindex(6);
		}
		// Frames are 106x242 cells in one row; centred horizontally at (480-106)/2 = 187.
		match3petmania.batch.draw(gettextureregion(plants, index, 106, 242),
				(int) getMidPoint(106, 242).x, 260);
		// Soil is centred at (480-110)/2 = 185 and sits at y=250, just under the plant's base at
		// 260.
		match3petmania.batch.draw(Soil, getMidPoint(110, 30).x, 250);
		ProgressingGems(match3petmania.batch, manager);
		match3petmania.batch.end();

		// update() loads a slice of the queue per call, so loading advances only while this screen
		// renders.
		if (manager.update()) { // Load some, will return true if done loading

			Assets.getAll();
			match3petmania.setScreen(new Menu_Screen(match3petmania));
			dispose();

		}

	}

	/**
	 * Returns the lower-left corner that centres a w-by-h box on the 480x800 screen, e.g. 106x242
	 * gives (187, 279).
	 */
	private static Vector2 getMidPoint(int x, int y) {

		return new Vector2((480 - x) / 2f, (800 - y) / 2f);
	}

	/**
	 * Cuts frame x from a single-row strip; with 106-wide frames, frame 2 starts at x=212.
	 */
	private static TextureRegion gettextureregion(TextureRegion tr, int x,
			int sheetwidth, int sheetheight) {

		return new TextureRegion(tr, sheetwidth * x, 0, sheetwidth,
				sheetheight);
	}

	private void ProgressingGems(SpriteBatch sb, AssetManager manager) {
		for (int i = 0; i < gems.length; i++) {
			// Gem i appears once progress reaches i*10 percent; at progress 0.35 gems 0 to 3 are
			// drawn, and gem 0 shows from the start.
			if (i * 10 <= (manager.getProgress() * 100))
				sb.draw(gems[i], i * 40 + GemsStrtPoint_X, GemsStrtPoint_y, 40,
						40);

		}
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void show() {
	}

	@Override
	public void hide() {
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
		texture.dispose();
		loadingPage.getTexture().dispose();
		Soil.getTexture().dispose();
		plants.getTexture().dispose();

		// Releases the ten gem textures created in LoadGems.
		for (int i = 0; i < gems.length; i++) {
			gems[i].dispose();
		}
	}

}
