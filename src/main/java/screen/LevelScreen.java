/*
 * Shows the level-select map: five 800-pixel background images stacked upward, with a marker for
 * each level drawn at a fixed map position and shifted by the static scroll offset y. render draws
 * the map and markers, treating levels up to Match3petMania.gameLevel as unlocked, then advances
 * any fling that the touch handlers started. The handlers convert touches to the 480x800 virtual
 * space, scroll y while dragging, start flings on fast releases, and treat a short release over an
 * unlocked marker as a tap that opens GameScreen for that level. The back key or DEL returns to
 * Menu_Screen, and bgm plays from show while Menu_Screen.Music is set.
 */
package screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.zenvorio.petpuzzlematch.Match3petMania;

import controller.Assets;

import java.util.ArrayList;
import java.util.Date;

public class LevelScreen implements Screen {
	private Match3petMania stGame;
	private OrthographicCamera camera;
	/**
	 * Virtual resolution: the camera and every converted touch coordinate use this 480x800 space,
	 * whatever the device size.
	 */
	public static final int SCREEN_HEIGHT = 800;
	public static final int SCREEN_WIDTH = 480;

	/**
	 * Scroll offset added to every map y; it stays within [-getlimit(), 0], and because it is
	 * static it keeps its value when a new LevelScreen is built.
	 */
	public static float y = 0f;
	/**
	 * start_up and start_down mark a running fling; i_vel means its speed is still rising and
	 * d_vel that it is slowing.
	 */
	public static boolean start_down = false, start_up = false, i_vel = false,
			d_vel = false;
	/**
	 * vel is the fling's peak speed, set on release; acc is the current per-frame speed; lx and ly
	 * are the last touch point in virtual coordinates.
	 */
	private float vel, acc, lx, ly;
	private long time_up, time_down;
	private int cur_x, cur_y;
	/**
	 * True when the current gesture counts as a scroll, which stops touchUp from also treating it
	 * as a tap.
	 */
	private boolean move;
	private Date date;
	/**
	 * Map coordinates of each level's 50x50 marker, by level index; rebuilt by every constructor
	 * call.
	 */
	public static ArrayList<Vector2> position;
	private int noOfimage = 5;
	/**
	 * Marker edited in editor mode, selected with the two top corner buttons.
	 */
	private int levelIndex = 0;
	private boolean iseditor = false,set;
	private Music bgm;
	private int rotation;

	public LevelScreen(Match3petMania stGame) {
		this.stGame = stGame;
		bgm = Gdx.audio.newMusic(Gdx.files.internal("data/sounds/bgm.ogg"));
		camera = new OrthographicCamera();
		camera.setToOrtho(false, SCREEN_WIDTH, SCREEN_HEIGHT);
		position = new ArrayList<Vector2>();
		addPosition();
	}

	/**
	 * Fills position with 106 entries in level order. The largest y, 3746.5, still fits inside the
	 * 4000-pixel map.
	 */
	private void addPosition() {
		position.add(new Vector2(14f,233f));
position.add(new Vector2(86f,295f));
position.add(new Vector2(133f,370f));
position.add(new Vector2(208f,425f));
position.add(new Vector2(311f,422f));
position.add(new Vector2(290f,335f));
position.add(new Vector2(204f,272f));
position.add(new Vector2(253f,190f));
position.add(new Vector2(392f,282f));

position.add(new Vector2(414f,383f));
position.add(new Vector2(369f,479f));
position.add(new Vector2(266f,524f));
position.add(new Vector2(166f,511f));
position.add(new Vector2(65f,517f));
position.add(new Vector2(104f,596f));
position.add(new Vector2(207f,586f));
position.add(new Vector2(323f,572f));
position.add(new Vector2(389f,637f));

position.add(new Vector2(315f,708f));
position.add(new Vector2(196f,693f));
position.add(new Vector2(61f,694.5f));
position.add(new Vector2(64f,873.5f));
position.add(new Vector2(170f,867.5f));
position.add(new Vector2(279f,853.5f));
position.add(new Vector2(379f,888.5f));
position.add(new Vector2(349f,985f));

position.add(new Vector2(230f,981f));
position.add(new Vector2(118f,964f));
position.add(new Vector2(57f,1033f));
position.add(new Vector2(162f,1052f));
position.add(new Vector2(286f,1045f));
position.add(new Vector2(384f,1101f));
position.add(new Vector2(412f,1198f));
position.add(new Vector2(366f,1314f));

position.add(new Vector2(284f,1367f));
position.add(new Vector2(192f,1331f));
position.add(new Vector2(247f,1246f));
position.add(new Vector2(326f,1170f));
position.add(new Vector2(215f,1134f));
position.add(new Vector2(122f,1197f));
position.add(new Vector2(59f,1285f));
position.add(new Vector2(16f,1400f));

position.add(new Vector2(46f,1609.5f));
position.add(new Vector2(182f,1622.5f));
position.add(new Vector2(296f,1606.5f));
position.add(new Vector2(391f,1663.5f));
position.add(new Vector2(330f,1742.5f));
position.add(new Vector2(216f,1728.5f));
position.add(new Vector2(94f,1716.5f));
position.add(new Vector2(84f,1806.5f));

position.add(new Vector2(188f,1797.5f));
position.add(new Vector2(278f,1792.5f));
position.add(new Vector2(385f,1849.5f));
position.add(new Vector2(415f,1938f));
position.add(new Vector2(391f,2043f));
position.add(new Vector2(317f,2106f));
position.add(new Vector2(208f,2117f));
position.add(new Vector2(232f,2011f));

position.add(new Vector2(321f,1941f));
position.add(new Vector2(238f,1880f));
position.add(new Vector2(140f,1935f));
position.add(new Vector2(69f,2018f));
position.add(new Vector2(25f,2125f));
position.add(new Vector2(37f,2337f));
position.add(new Vector2(130f,2377f));
position.add(new Vector2(231f,2360f));

position.add(new Vector2(348f,2362f));
position.add(new Vector2(382f,2457f));
position.add(new Vector2(283f,2487.5f));
position.add(new Vector2(177f,2468.5f));
position.add(new Vector2(72f,2479.5f));
position.add(new Vector2(126f,2559.5f));
position.add(new Vector2(226f,2543.5f));
position.add(new Vector2(341f,2563.5f));

position.add(new Vector2(412f,2643.5f));
position.add(new Vector2(411f,2751.5f));
position.add(new Vector2(359f,2832.5f));
position.add(new Vector2(260f,2873.5f));
position.add(new Vector2(225f,2777.5f));
position.add(new Vector2(317f,2707.5f));
position.add(new Vector2(238f,2631.5f));
position.add(new Vector2(146f,2680.5f));

position.add(new Vector2(73f,2762.5f));
position.add(new Vector2(29f,2877.5f));
position.add(new Vector2(33f,3069f));
position.add(new Vector2(149f,3126f));
position.add(new Vector2(265f,3111f));
position.add(new Vector2(377f,3121f));
position.add(new Vector2(359f,3230f));
position.add(new Vector2(229f,3228f));

position.add(new Vector2(119f,3208f));
position.add(new Vector2(93f,3299f));
position.add(new Vector2(189f,3295f));
position.add(new Vector2(299f,3293f));
position.add(new Vector2(392f,3348f));
position.add(new Vector2(425f,3453f));
position.add(new Vector2(386f,3556f));
position.add(new Vector2(317f,3611f));

position.add(new Vector2(211f,3606f));
position.add(new Vector2(251f,3506f));
position.add(new Vector2(328f,3443f));
position.add(new Vector2(249f,3376f));
position.add(new Vector2(144f,3426f));
position.add(new Vector2(65f,3526f));
position.add(new Vector2(31f,3637.5f));
position.add(new Vector2(32f,3746.5f));
		
		
	}

	private void drawStarRating(SpriteBatch batch, float upperX, float upperY,
			int starCount) {
		// Centres the row on upperX using integer division: with 3 stars at x 86, (3*19)/2 = 28,
		// so starX is 58 and the stars land at 79, 98 and 117.
		int starX = (int) (upperX - (starCount * 19) / 2);
		for (int i = 1; i <= starCount; i++) {
			// With three stars, the middle one is drawn 5 pixels higher than the others.
			if (starCount == 3 && i == 2)
				batch.draw(Assets.ministar, starX + 21, 55 + upperY);
			else
				batch.draw(Assets.ministar, starX + 21, 50 + upperY);
			starX += 19;
		}
	}

	public void render(float delta) {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		camera.update();
		stGame.batch.setProjectionMatrix(camera.combined);

		// Background
		stGame.batch.begin();
		for (int i = 0; i < noOfimage; i++) {
			// Each background tile sits 800 pixels above the one before and moves with the scroll
			// offset.
			stGame.batch.draw(Assets.map[i], 0f,(800 * i) + y , SCREEN_WIDTH, SCREEN_HEIGHT);
		}
		// Spins the current-level sprite one degree per frame, wrapping back to 0 after 360.
		rotation+=1;
		if(rotation==361)rotation=0;
		// The 100x100 sprite is drawn 25 pixels down and left of the marker and rotates about its
		// own centre. That centre falls at x+25, the same as the 50x50 marker's centre. gameLevel
		// must be a valid index into position.
		stGame.batch.draw(Assets.ls, position.get(Match3petMania.gameLevel).x-25, position.get(Match3petMania.gameLevel).y + y-25, 50, 50, 100, 100, 1, 1, rotation);
		for (int i = 0; i < position.size(); i++) {
			if (i <= Match3petMania.gameLevel) {
				stGame.batch.draw(Assets.unlock, position.get(i).x, position.get(i).y+y, 50, 50);
				// Stars appear only on levels before the current one, using the count in starArray
				// for that index.
				if (i < Match3petMania.gameLevel) {
					drawStarRating(stGame.batch, position.get(i).x, position.get(i).y+y, Match3petMania.starArray[i]);
				}
				Assets.font.getData().setScale(.2f);
				// Single-digit labels sit 25 pixels right of the marker's left edge. Two- and
				// three-digit labels sit 15 pixels right.
				if(i<9)
					Assets.font.draw(stGame.batch, String.valueOf(i + 1),
							position.get(i).x + 25, position.get(i).y+y);
				else if(i>=9 && i<99)
					Assets.font.draw(stGame.batch, String.valueOf(i + 1),
							position.get(i).x + 15, position.get(i).y+y);
				else if(i>=99 && i<999)
					Assets.font.draw(stGame.batch, String.valueOf(i + 1),
							position.get(i).x + 15, position.get(i).y+y);
			} else { 
				// Levels after gameLevel get a lock with a cloud drawn 5 pixels lower.
				stGame.batch.draw(Assets.lock, position.get(i).x, position.get(i).y+y, 50, 50);
				stGame.batch.draw(Assets.cloud, position.get(i).x, position.get(i).y+y-5, 50, 50);
			}
		}
		stGame.batch.draw(Assets.Think, position.get(Match3petMania.gameLevel).x, position.get(Match3petMania.gameLevel).y + y +35, 86, 96);
		if(iseditor){
			Assets.font.getData().setScale(1f);
			Assets.font.draw(stGame.batch, String.valueOf(levelIndex + 1), 240, 735);
		}
		stGame.batch.end();
		
		// Upward fling: each frame acc rises by 1 until it passes vel, then falls by 1 until it
		// drops below 0, which ends the fling. For example, vel 30 gives speeds 1 to 31 and back
		// down.
		if (LevelScreen.start_up) {
			if (i_vel)
				acc += 1;
			if (d_vel)
				acc -= 1;
			if (acc > vel) {
				i_vel = false;
				d_vel = true;
			}
			if (acc < 0) {
				d_vel = false;
				start_up = false;
				acc = 0;
			}
			if (LevelScreen.y > -getlimit()){
				// The expression works out to 2*|acc| pixels per frame. Once y reaches -getlimit()
				// it is held there.
				LevelScreen.y -= LevelScreen.SCREEN_HEIGHT * Math.abs(acc *2/ SCREEN_HEIGHT);
			}else LevelScreen.y = -getlimit();
		}
		if (LevelScreen.start_down) {
			if (i_vel)
				acc += 1;
			if (d_vel)
				acc -= 1;
			if (acc > vel) {
				i_vel = false;
				d_vel = true;
			}
			if (acc < 0) {
				d_vel = false;
				start_down = false;
				acc = 0;
			}
			// Same as getlimit() + y < getlimit(), that is y < 0; the downward fling raises y
			// toward 0 and pins it at 0.
			if ((getlimit()) + LevelScreen.y < getlimit()) {
				LevelScreen.y += LevelScreen.SCREEN_HEIGHT * Math.abs(acc *2/ SCREEN_HEIGHT);
			}else LevelScreen.y = 0;
		}

		if (isBackButtonActive) {
			/*
			 * If the 'Back' button on the device is pressed
			 */
			if (Gdx.input.isKeyPressed(Keys.BACK)) {
				Menu_Screen.isBackKeyHeld = true;
				stGame.setScreen(new Menu_Screen(stGame));
				if(Menu_Screen.Music)bgm.stop();
			}
		} 
		// Installs a new adapter on every frame. Its handlers share this screen's fields and the
		// static scroll state.
		Gdx.input.setInputProcessor(new InputAdapter(){
			public boolean touchUp(int x, int y, int pointer, int button) {
				// Scales x to the 480 width and flips y so that it grows upward like the camera's,
				// in the 800 height.
				x=x*480/Gdx.graphics.getWidth();
				y=800-y*800/Gdx.graphics.getHeight();
				lx=x;ly=y;
				if(iseditor){
					// In editor mode, a release that was not a scroll moves the selected marker to
					// the touch point in map coordinates, keeping it centred. The full list is
					// then printed as source lines.
					if(set && !move){
						set=false;
						position.get(levelIndex).x=lx-25;position.get(levelIndex).y=-LevelScreen.y+ly-25;
						
					}
					for(int i=0;i<position.size();i++)
						System.out.println("position.add(new Vector2("+position.get(i).x+"f,"+position.get(i).y+"f));");
					System.out.println("-----------------------------------------------------------------------------------------");	
				}
				
				date = new Date();
				time_up = date.getTime();
				// Speed is 10 * |distance in pixels / milliseconds held|. A 300-pixel swipe in 100
				// ms gives 30, enough for a fling. 100 pixels in 200 ms gives 5, which is too
				// slow.
				vel = (float) (10 * Math.abs((ly - cur_y)/ (time_up - time_down)));
				// A release within 5 pixels of the press counts as a tap, even if drag events set
				// move.
				if ((ly - cur_y) <= 5 && (ly - cur_y) >= -5)move = false;
				if (vel >= 12.5) {
					move = true;
					// A downward swipe of more than 24 pixels starts the upward fling, and an
					// upward swipe starts the downward one. Each one cancels the other.
					if ((ly - cur_y) < -24) {
						LevelScreen.start_up = true;
						i_vel = true;
						LevelScreen.start_down = false;
					}
					if ((ly - cur_y) > 24) {
						LevelScreen.start_down = true;
						LevelScreen.start_up = false;
						i_vel = true;
					}
				}
				if(!move){
					for(int i=0;i<position.size();i++){
						Rectangle rc=new Rectangle(position.get(i).x-25, position.get(i).y-25, 50, 50);
						// Subtracting 25 from both the box and the point cancels out, so this
						// tests the touch, moved into map space by -y, against the drawn marker
						// square. Only unlocked levels respond, and never in editor mode.
						if(rc.contains(lx-25,ly-25-LevelScreen.y) && !iseditor && i<=Match3petMania.gameLevel){
							// Levels are numbered from 1 for GameScreen.
							GameScreen.levelno=i+1;
							stGame.setScreen(new GameScreen(stGame));
							if(Menu_Screen.Music)bgm.stop();
							if (!Menu_Screen.SoundOff) {
								Assets.button_click.stop();
								Assets.button_click.play();
							}
						}
					}
				}
				return false;
			}
			public boolean touchDown(int x, int y, int pointer, int button) {
				x=x*480/Gdx.graphics.getWidth();
				y=800-y*800/Gdx.graphics.getHeight();
				cur_y = y;cur_x=x;
				if(iseditor){
					// Editor buttons: the top-left 30x30 square moves to the next marker and the
					// top-right one to the previous, both clamped to the list. Any other press
					// arms a move.
					if((new Rectangle(0,780,30,30)).contains(cur_x, cur_y)){
						levelIndex++;
						if(levelIndex>=position.size())levelIndex=position.size()-1;
					}else if((new Rectangle(460,780,30,30)).contains(cur_x, cur_y)){
						levelIndex--;
						if(levelIndex<=0)levelIndex=0;
					}else set=true;
				}

				date = new Date();
				// Each press resets the fling speed and the scroll flag and records the start time
				// for the velocity on release.
				acc=0;time_down=date.getTime();move=false;
				return false;
			}
			public boolean touchDragged(int x, int y, int pointer) {
				x=x*480/Gdx.graphics.getWidth();
				y=800-y*800/Gdx.graphics.getHeight();
				lx=x;ly=y;move=true;
				// While dragging, moves the map a fixed 7.5 pixels per event once the finger is
				// more than 24 pixels from the press, within the same limits as a fling.
				if ((ly - cur_y) < -24 && LevelScreen.y > -getlimit()){
					LevelScreen.y-=7.5;}
				if ((ly - cur_y) > 24 && (getlimit()) + LevelScreen.y < getlimit()){
					LevelScreen.y+=7.5;}
				return false;
			}
	    	public boolean keyDown(int keycode) {
				// DEL also returns to the menu, as the back key does.
				if (keycode == Keys.DEL) {
					stGame.setScreen(new Menu_Screen(stGame));
					if(Menu_Screen.Music)bgm.stop();
				}
				return super.keyDown(keycode);
			}
		});
	}
	public float getlimit(){
		// Largest scroll distance: the map height minus one screen, (5-1)*800 = 3200.
		return (noOfimage-1)*800;
	}

	public void resize(int arg0, int arg1) {
	}

	public void show() {
		// Catches the device back key so that render can handle it.
		this.setBackButtonActive(true);
		if(Menu_Screen.Music){
			bgm.setLooping(true);bgm.play();
		}
	}

	private void setBackButtonActive(boolean isBackButtonActive) {

		Gdx.input.setCatchBackKey(true);
		this.isBackButtonActive = isBackButtonActive;
	}

	public void hide() {
	}

	public void pause() {
	}

	public void resume() {
	}

	public void dispose() {
		// Frees the music created in the constructor.
		bgm.dispose();
	}

	private boolean isBackButtonActive;

}
