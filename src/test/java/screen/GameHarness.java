/*
 * Brings the game up once per JVM on the headless backend. Tests can then open screens, start a
 * level with seeded randomness, overwrite board colours, and play by clicking, dragging and
 * pressing keys. Every wait renders frames on the test thread until a condition holds. Game state
 * is read and written through GameScreen's static fields, which carry over from one test to the
 * next.
 */
package screen;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import java.nio.IntBuffer;
import java.util.Random;
import java.util.function.Function;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.graphics.GL20;
import com.zenvorio.petpuzzlematch.Match3petMania;

/**
 * Runs the game on the headless backend with a mocked GL20, and plays it from the test thread:
 * frames are rendered by hand and clicks go to the InputProcessor that the screen installs, in the
 * game's 480x800 coordinates with y up.
 */
public class GameHarness {
	static Match3petMania game;
	/**
	 * Alternating pairs leave no run of three; swapping cells (8, 2) and (9, 2) lines up three 1s
	 * in row 8 and three 2s in row 9.
	 */
	static final String[] TWO_COLOURS = {"11221122", "22112211", "11221122", "22112211", "11221122", "22112211", "11221122", "22112211"};
	/** Five colours, each kind five cells apart along a line: no swap can make three. */
	static final String[] NO_MOVE = {"12345123", "34512345", "51234512", "23451234", "45123451", "12345123", "34512345", "51234512"};

	static void boot() {
		// The app and the GL mock are made only once; later calls only replace Gdx.net.
		if (Gdx.app == null) {
			new HeadlessApplication(new ApplicationAdapter() {}, new HeadlessApplicationConfiguration());
			GL20 gl = mock(GL20.class);
			// Shader and program handles are 1, and the compile and link status queries write 1
			// into their buffer, so shader setup succeeds on the mock.
			when(gl.glCreateShader(anyInt())).thenReturn(1);
			when(gl.glCreateProgram()).thenReturn(1);
			doAnswer(i -> ((IntBuffer) i.getArgument(2)).put(0, 1)).when(gl).glGetShaderiv(anyInt(), eq(GL20.GL_COMPILE_STATUS), any());
			doAnswer(i -> ((IntBuffer) i.getArgument(2)).put(0, 1)).when(gl).glGetProgramiv(anyInt(), eq(GL20.GL_LINK_STATUS), any());
			Gdx.gl = Gdx.gl20 = gl;
			Gdx.graphics = new MockGraphics() {
				public int getWidth() { return 480; }
				public int getHeight() { return 800; }
				// A fixed delta of 1/60 second makes every rendered frame advance the game by the
				// same step.
				public float getDeltaTime() { return 1 / 60f; }
			};
			Gdx.input = new MockInput() {
				InputProcessor processor;
				public void setInputProcessor(InputProcessor p) { processor = p; }
				public InputProcessor getInputProcessor() { return processor; }
			};
		}
		// A fresh Net mock on every boot call means verify sees only the URIs opened after it.
		Gdx.net = mock(Net.class);
	}

	/** Starts the game as the launcher does and renders until the loading screen hands over. */
	static Match3petMania start() {
		boot();
		game = new Match3petMania();
		game.create();
		// The 5000-frame cap ends the loop if the loading screen never hands over.
		for (int i = 0; i < 5000 && game.getScreen() instanceof LoadScreen; i++)
			game.render();
		return game;
	}

	/** A screen made the way the game makes it, on the game already past loading. */
	static <T extends Screen> T open(Function<Match3petMania, T> make) {
		if (game == null || controller.Assets.font == null)
			start();
		// These menu flags are static and keep values from earlier tests, so they are reset before
		// each screen opens.
		Menu_Screen.SoundOff = false;
		Menu_Screen.Music = true;
		Menu_Screen.exitscreen = false;
		T screen = make.apply(game);
		game.setScreen(screen);
		frames(1);
		return screen;
	}

	/** Level levelno opened from the map, its goal panel sent away and the board slid in. */
	static GameScreen play(int levelno, long seed) {
		// Both random sources are seeded, so a test gets the same board and new gems on every run.
		GameScreen.ran = new Random(seed);
		Gems.ran = new Random(seed);
		// A level opens only once progress has reached levelno - 1, so progress is raised to at
		// least that.
		Match3petMania.gameLevel = Math.max(Match3petMania.gameLevel, levelno - 1);
		open(LevelScreen::new);
		// With the map unscrolled, a level's stored position is where its button is clicked, 25
		// pixels in from its corner.
		LevelScreen.y = 0;
		com.badlogic.gdx.math.Vector2 p = LevelScreen.position.get(levelno - 1);
		click((int) p.x + 25, (int) p.y + 25);
		GameScreen screen = (GameScreen) game.getScreen();
		until(() -> GameScreen.goalScreenX >= 0, 100);
		// The centre click sends the goal panel away; the last wait runs until touch is on and the
		// board has slid in.
		click(240, 400);
		until(() -> GameScreen.canDetectTouch && GameScreen.leftGap1 == 0, 400);
		return screen;
	}

	/** Board rows lowerRow.. given as colour digits; the tens (back stone, ice ...) stay. */
	static void colours(String... rows) {
		for (int r = 0; r < rows.length; r++)
			for (int c = 0; c < GameScreen.cols; c++) {
				int i = GameScreen.lowerRow + r, cell = GameScreen.virtualMatrix[i][c];
				if (cell % 10 >= 1 && cell % 10 <= 5)
					GameScreen.virtualMatrix[i][c] = cell - cell % 10 + (rows[r].charAt(c) - '0');
			}
	}

	/** Sets one cell's colour digit, keeping its tens. */
	static void colour(int i, int j, int colour) {
		// For a cell coded 13 and colour 4: 13 / 10 * 10 + 4 = 14.
		GameScreen.virtualMatrix[i][j] = GameScreen.virtualMatrix[i][j] / 10 * 10 + colour;
	}

	/** Plays a swap of two board cells by clicking them, then renders until the board settles. */
	static void swap(int row1, int col1, int row2, int col2) {
		click(cellX(col1), cellY(row1));
		click(cellX(col2), cellY(row2));
		// A few frames run first, since settle returns at once if its condition already holds.
		frames(3);
		settle();
	}

	/** Renders until touch is back and nothing is left to delete, fall or fly. */
	static void settle() {
		until(() -> GameScreen.canDetectTouch && GameScreen.gemsToBeDeleted.isEmpty() && !GameScreen.isMoveIndexMatrixSet
				&& GameScreen.listOfPointsMove.isEmpty() && GameScreen.listOfMovingTreasure.isEmpty(), 1000);
	}

	/** Meets the level's goal but for the score: back stones all cleared, every pet collected. */
	static void meetGoal() {
		for (int i = GameScreen.lowerRow; i < GameScreen.rows; i++)
			for (int j = 0; j < GameScreen.cols; j++)
				GameScreen.virtualMatrix[i][j] %= 10;
		GameScreen.levelBackStone = GameScreen.numberOfBackStones;
		System.arraycopy(GameScreen.noOfFruite, 0, GameScreen.levelFruite, 0, 4);
	}

	static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
	}

	static Object field(Object o, String name) {
		try {
			// getDeclaredField sees only fields declared on the object's own class, not inherited
			// ones.
			java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
			f.setAccessible(true);
			return f.get(o);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	static void frames(int n) {
		for (int i = 0; i < n; i++)
			game.render();
	}

	/** Renders until the condition holds, at most max frames; says whether it came. */
	static boolean until(java.util.function.BooleanSupplier condition, int max) {
		for (int i = 0; i < max; i++) {
			if (condition.getAsBoolean())
				return true;
			game.render();
		}
		// One last check after the final frame, so a condition met on that frame still counts.
		return condition.getAsBoolean();
	}

	static void touchDown(int x, int y) {
		// Game y counts up from the bottom and touch y counts down from the top of the 800-pixel
		// screen, so y is flipped.
		Gdx.input.getInputProcessor().touchDown(x, 800 - y, 0, 0);
	}

	static void touchUp(int x, int y) {
		Gdx.input.getInputProcessor().touchUp(x, 800 - y, 0, 0);
	}

	static void click(int x, int y) {
		touchDown(x, y);
		touchUp(x, y);
		frames(1);
	}

	static void drag(int x1, int y1, int x2, int y2) {
		touchDown(x1, y1);
		for (int s = 1; s <= 8; s++)
			Gdx.input.getInputProcessor().touchDragged(x1 + (x2 - x1) * s / 8, 800 - (y1 + (y2 - y1) * s / 8), 0);
		touchUp(x2, y2);
		frames(1);
	}

	static void key(int keycode) {
		Gdx.input.getInputProcessor().keyDown(keycode);
		frames(1);
	}

	/** Centre of board cell (row, col) in game coordinates, once the board has slid in. */
	static int cellX(int col) {
		return (int) (GameScreen.borderH + col * GameScreen.matblockheight + GameScreen.matblockheight / 2);
	}

	static int cellY(int row) {
		// Row 0 is the top row, so rows are counted from the bottom before being scaled by the
		// cell size.
		return (int) ((GameScreen.rows - 1 - row) * GameScreen.matblockheight + GameScreen.advHeight + 126 + GameScreen.matblockheight / 2);
	}
}
