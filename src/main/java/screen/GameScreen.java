package screen;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.zenvorio.petpuzzlematch.Match3petMania;

import controller.Assets;

import java.util.ArrayList;
import java.util.Random;

/**
 * Libgdx screen for a level. Most state is static, so other code reads and writes it directly, and
 * it outlives any single GameScreen instance.
 */
public class GameScreen implements Screen {
	Match3petMania game;
	private OrthographicCamera camera;

	private Vector2 diff = new Vector2(0, 0);
	public static Star movingStar = null;
	/**
	 * Cell codes read as tens for the backing and units for the gem. For example, 43 = 40 (full
	 * ice) + 3 (Gems3), and 19 = 10 (back stone) + 9 (Stone).
	 */
	public static final int Stone = 9;
	public static final int BackStones = 0;
	/**
	 * Treasures and Gems1 are both 1, and BackStones and Time are both 0. Values are only distinct
	 * within one family of constants.
	 */
	public static final int Treasures = 1;
	/**
	 * Gem units 1 to 5 are the offsets added to the 10, 20, 30, 40 and 50 bases below.
	 */
	public static final int Gems1 = 1;
	public static final int Gems2 = 2;
	public static final int Gems3 = 3;
	public static final int Gems4 = 4;
	public static final int Gems5 = 5;

	public static final int Time = 0;
	public static final int Moves = 1;
	public static final int Matching = 2;
	public static final int BackStone = 10;
	/**
	 * 98 and 99 lie above every composed cell code (at most 65), so they never collide with a real
	 * cell.
	 */
	public static final int Blank = 98;
	public static final int Nothing = 99;

	public static final int BackStoneGem1 = 11;
	public static final int BackStoneGem2 = 12;
	public static final int BackStoneGem3 = 13;
	public static final int BackStoneGem4 = 14;
	public static final int BackStoneGem5 = 15;
	public static final int BackStoneHalfStone = 19;
	public static final int BackStoneBlueStone = 20;
	public static final int BackStoneBlueStoneGem1 = 21;
	public static final int BackStoneBlueStoneGem2 = 22;
	public static final int BackStoneBlueStoneGem3 = 23;
	public static final int BackStoneBlueStoneGem4 = 24;
	public static final int BackStoneBlueStoneGem5 = 25;
	public static final int BackStoneFullStone = 29;
	public static final int BackStoneHalfIce = 30;
	public static final int BackStoneGem1HalfIce = 31;
	public static final int BackStoneGem2HalfIce = 32;
	public static final int BackStoneGem3HalfIce = 33;
	public static final int BackStoneGem4HalfIce = 34;
	public static final int BackStoneGem5HalfIce = 35;
	public static final int BackStoneFullIce = 40;
	public static final int BackStoneGem1FullIce = 41;
	public static final int BackStoneGem2FullIce = 42;
	public static final int BackStoneGem3FullIce = 43;
	public static final int BackStoneGem4FullIce = 44;
	public static final int BackStoneGem5FullIce = 45;
	public static final int BackStoneChain1 = 50;
	public static final int BackStoneGem1Chain1 = 51;
	public static final int BackStoneGem2Chain1 = 52;
	public static final int BackStoneGem3Chain1 = 53;
	public static final int BackStoneGem4Chain1 = 54;
	public static final int BackStoneGem5Chain1 = 55;
	/**
	 * The both-chain codes follow the same rule on a base of 60, with gems 1 to 5 giving 61 to 65.
	 */
	public static final int BackStoneGem1BothChain = 61;
	public static final int BackStoneGem2BothChain = 62;
	public static final int BackStoneGem3BothChain = 63;
	public static final int BackStoneGem4BothChain = 64;
	public static final int BackStoneGem5BothChain = 65;

	static Music gsbgm;
	/**
	 * Leaves game, camera and all regions unset. Only the static fields get initialised on this
	 * path.
	 */
	public GameScreen() {
	}


	private boolean canMovePowerImage;
	public static boolean isGoalScreen = false;
	public static boolean isTargetFound = false;
	BackPress bpo;
	LevelFailed lfo;
	LevelComplete lco;

	/**
	 * Sized with literals that match rows and cols below. It does not follow if those change.
	 */
	public static int[][] moveIndexMatrix = new int[16][8];

	public static int[] quakeIndex = new int[2];
	public static ArrayList<Bullet> colorGemsPosition = new ArrayList<Bullet>();
	public static ArrayList<Gems> gemsToBeDeleted = new ArrayList<Gems>();

	public static boolean canShowTwoGems = false;
	private TweenManager manager;
	public static Gems tempGem;

	private int tempRow;
	private int tempCol;

	public static Gems showGem1;
	public static Gems showGem2;
	public static Gems replaceGem;
	public static Gems clickedGem;
	public static ArrayList<ProjectileMotion> listOfProjectileStone = new ArrayList<ProjectileMotion>();
	public static ArrayList<VerticalBullet> HorizontalBullet = new ArrayList<VerticalBullet>();
	public static ArrayList<VerticalBullet> VerticalBulletobject = new ArrayList<VerticalBullet>();
	public static ArrayList<Animation> listOfAnimations = new ArrayList<Animation>();
	public static ArrayList<Vector2> treasureBorder = new ArrayList<Vector2>();
	public static ArrayList<ColorGem> colorGemSphere = new ArrayList<ColorGem>();
	public static ArrayList<TreasureMove> listOfPointsMove = new ArrayList<TreasureMove>();
	public static ArrayList<TreasureMove> listOfMovingTreasure = new ArrayList<TreasureMove>();
	public static ArrayList<Vector2> bonusGemsList = new ArrayList<Vector2>();
	public static ArrayList<ParticleEffect> bombpaticleEffectList = new ArrayList<ParticleEffect>();
	public static int[] treasureIndex = new int[2];
	public static int[] gemsIndex = new int[5];
	static Random ran = new Random();
	public static int[] starImage = new int[3];

	public static boolean HorizontalShoot = false;
	public static boolean VerticalShoot = false;
	public static boolean canCheckForMatching = false;
	public static boolean isMoveIndexMatrixSet = false;
	public static boolean canCreateNewGems = false;
	private boolean canGrow;

	public static boolean canShowBorder = false;

	public static boolean isPreviousMouseClick = false;
	public static boolean isCurrentMouseClick = false;
	public static boolean isReplaced = false;
	public static boolean canShoot = false;
	private boolean moveshovelpower = false, isshovelRealeased = false;
	/**
	 * Starting at -100 keeps these icon coordinates outside the 480x800 camera view until they are
	 * moved.
	 */
	private int moveshovelx = -100, moveshovely = -100;
	private boolean movetruckpower = false, istruckRealeased = false;
	private int movetruckx = -100, movetrucky = -100;
	private boolean moveplusx_unused_guard;
	public static boolean canTypeChange = false;
	public static boolean isTouchEnable = true;
	public static boolean isEarthQuake;

	private int mAniFrame;
	private int powerAniFrame, powerAniFramecounter;

	public static int failedscounter = 0;
	public static int comscounter = 0;
	public static int dialogmovecounter = 0;
	public static int leftmov = 0;
	public static int timercounter = 0;
	private boolean isBackButtonActive = false;
	public static int previousRow = 0;
	public static int previousCol = 0;
	public static int currentRow = 0;
	public static int currentCol = 0;
	public static int countStar = 0, countGap = 0;
	public static int numberOfElementFalls = 0;
	public static int levelScore = 0;
	public static int levelBackStone = 0;
	public static int moves = 0;
	public static int targetScore;
	public static int numberOfBackStones;
	public static int blockReArranged;
	public static int levelTreasure1, levelTreasure2;
	public static int noOfTreasure1, noOfTreasure2;
	public static boolean treasureAvailable;
	public static boolean timerAvailable;
	public static int moveX = 0;
	public static int moveY = 0;
	public static int moveXNew = 0;
	public static int moveYNew = 0;
	public static float matblockheight;
	private float rotation;
	public static Bullet timerBullet = null;
	private int magicFramecounter;
	public static boolean canShootTimer = false;
	public static int timer;
	public static boolean canDetectTouch;
	float decrement = 0;
	boolean Decrement = true;

	public static int countForColorGem = 0;
	public static int myGameMode = 0;
	public static int myGameType = 0;
	public static int myGameTime;
	public static boolean canFinalTry = false;
	public static boolean showFinalTryText = false;
	public static boolean canShowTimer = false;
	public static boolean backbuttonpress = false;

	Texture backgroundSplit;
	static boolean isResetButton = false;
	public static int levelno = 1;

	/**
	 * Declared before the matrices below. Static fields initialise in textual order, so the arrays
	 * see 16 and 8.
	 */
	static int rows = 16;
	static int lowerRow = 8;
	static int cols = 8;
	public static int levelcoin;
	/**
	 * Gem kinds are multiples of 100, above every cell code (max 99), so kinds and cells never
	 * share a value.
	 */
	public static final int SimpleGem = 100;
	public static final int BombGem = 200;
	public static final int HorizontalGem = 300;
	public static final int VerticalGem = 400;
	public static final int ColorGem = 500;
	public static final int TimerGems = 600;
	public static final int TreasureType1 = 700;
	public static final int TreasureType2 = 800;

	private int powerind;

	public static int score = 0;
	public static int birdcount = 0;

	private int indogmucol;
	private int indogmurow;
	private int inshovelmucol;
	private int inshovelmurow;
	private int inplusmucol;
	private int inplusmurow;
	private int intruckmucol;
	private int intruckmurow;

	static boolean isReset = false;
	public static boolean isChangeMatrix;

	static boolean ishomepage = false;
	static boolean resetGameLevel = false;
	static boolean isPlayingMode = false;
	static boolean isPageLevel = false;

	static boolean islevelCompleted = false;
	static boolean isLevelFailed = false;

	/**
	 * All three boards are rows x cols (16 x 8) and are indexed [row][col].
	 */
	public static int[][] virtualMatrix = new int[rows][cols];
	public static int[][] mainGameMatrix = new int[rows][cols];
	public static int[][] gemsTypeMatrix = new int[rows][cols];

	public static boolean isBoxClicked;

	public static boolean settingpage = false;
	private boolean eggsound, dogsound, trucksound, shovelsound, plussound, isdogRealeased = false, iseggRealeased = false;
	private int movedogx = -100, movedogy = -100;
	private boolean movedogpower = false;
	private int moveeggx = -100, moveeggy = -100;
	private boolean moveeggpower = false;
	private boolean movepluspower = false, isplusRealeased = false;
	private int moveplusx = -100, moveplusy = -100;
	private boolean[] isPowerActive = new boolean[5];

	static boolean isNextBtnPressed = false;
	static boolean isMenuBtnPressed = false;
	static boolean isRetryBtnPressed = false;

	public static int[] levelFruite = new int[4];
	public static int[] noOfFruite = new int[4];

	public static boolean isTimeStart;
	public static boolean isTimeGap = true;

	public static boolean isUpdate = true;
	public static float topgap;
	static int newy;

	public static boolean noMoreMatch;
	public static boolean noMoreMatchText;
	public static boolean showMovesBonusText;

	public static int stepSize;
	private Rectangle dog_rect;
	private Rectangle plus_rect;
	private Rectangle shovel_rect;
	private Rectangle truck_rect;
	private Rectangle egg_rect;
	public static float screenH, screenW;
	public static float advHeight;
	static Rectangle pauserect;
	static Rectangle board_rect;
	static Rectangle src;
	static Rectangle des;
	private int downX, upX, downY, upY;
	static boolean inbb;
	public static boolean isRearrangementDone;

	public static final int tt1 = 1110;
	public static final int tt2 = 1112;

	static TextureRegion[] textTreasures = new TextureRegion[4];
	static TextureRegion[] gemarray = new TextureRegion[8];
	static TextureRegion[] gemarraysleep = new TextureRegion[8];
	TextureRegion[] colorbomb = new TextureRegion[8];
	TextureRegion[] textTimer = new TextureRegion[8];
	TextureRegion[] symbol = new TextureRegion[5];
	static TextureRegion[] mc = new TextureRegion[8];
	static TextureRegion[] starBitmap = new TextureRegion[2];
	static TextureRegion[] glowBitmap = new TextureRegion[2];
	static TextureRegion[] pload = new TextureRegion[2];
	private Vector2 powerFinal = new Vector2(0, 0);

	public static int scaleBorder;
	/**
	 * Static collections are shared by all instances and keep their contents until code clears
	 * them.
	 */
	public static ArrayList<Integer> gemsToBeCollected = new ArrayList<Integer>();
	public static boolean[] tickSprite = new boolean[4];
	public static float xspeed;
	Drawtext dt = new Drawtext();

	public static float borderH;
	public static boolean canGoFurther;
	public static int colorPattern;
	public static int colorPattern1;
	public static int delay;
	public static int delay1;
	private static GameMatrix gm;
	public static int index;
	public static boolean isGameSummaryPage;
	public static boolean isLevelCompleteScreen;
	public static boolean isLevelFailedScreen;
	public static int leftGap1;
	public static float mat_height;
	public static float sfy;
	public static int timerOffset;

	private int alpha;
	public float left;
	public float lefts;
	public float top;
	public float tops;
	private int p;
	private Particle particle1;
	private int rotationss;
	Bullet tempBullet;
	private ColorGem tempColorGem;
	private int speedyf = 10;
	private int speedxf = 10;

	/**
	 * Assets.background must already be loaded. The filter is set on the shared texture, so it
	 * affects every user of it.
	 */
	private void getTextureforRegion() {

		backgroundSplit = Assets.background.getTexture();
		backgroundSplit.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
	}

	/**
	 * Loop bounds must match the array lengths (4, 8, 5, 2). findRegion returns null for a missing
	 * name and index, so the setFilter call that follows would then throw. Regions on the same
	 * atlas page share one Texture, so repeated setFilter calls only re-apply the same setting.
	 */
	private void initializeTreasures() {
		for (int i = 0; i < 4; i++) {
			textTreasures[i] = Assets.gameatlas.findRegion("the", i);
			textTreasures[i].getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		}
		for (int i = 0; i < 8; i++) {
			gemarray[i] = Assets.gameatlas.findRegion("gemo", i);
			gemarray[i].getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
			gemarraysleep[i] = Assets.gameatlas.findRegion("gems", i);
			gemarraysleep[i].getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
			colorbomb[i] = Assets.gameatlas.findRegion("bomb", i);
			colorbomb[i].getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
			// The static arrays are overwritten each time an instance is constructed, so they
			// always hold the latest load.
			mc[i] = Assets.gameatlas.findRegion("bomb", i);
			mc[i].getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
			textTimer[i] = Assets.gameatlas.findRegion("time", i);
			textTimer[i].getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		}
		for (int i = 0; i < 5; i++) {
			symbol[i] = Assets.gameatlas.findRegion("pow", i);
			symbol[i].getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		}
		for (int i = 0; i < 2; i++) {
			starBitmap[i] = Assets.gameatlas.findRegion("star", i);
			starBitmap[i].getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
			glowBitmap[i] = Assets.gameatlas.findRegion("glow", i);
			glowBitmap[i].getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		}
		for (int i = 0; i < 2; i++) {
			pload[i] = Assets.gameatlas.findRegion("pload", i);
			pload[i].getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		}
	}

	/**
	 * screenW and screenH must stay equal to the setToOrtho size. The false argument puts the
	 * origin at the bottom-left with y growing up.
	 */
	public GameScreen(Match3petMania stGame) {
		game = stGame;
		// gsbgm is static, so each new instance replaces the Music seen by every other user of the
		// field.
		gsbgm = Gdx.audio.newMusic(Gdx.files.internal("data/sounds/bgm.ogg"));
		screenW = 480;
		screenH = 800;
		camera = new OrthographicCamera();
		camera.setToOrtho(false, 480, 800);
		// The regions and the GameMatrix are created before the dialogs. resetGameLevel runs last,
		// so the camera, regions, matrix and dialog objects are all assigned before level state is
		// reset.
		getTextureforRegion();
		initializeTreasures();
		gm = new GameMatrix();

		lco = new LevelComplete();
		lfo = new LevelFailed();
		bpo = new BackPress();
		resetGameLevel();
	}

	static int timeLeft = 0;
	static int newx = 0;

	public static boolean goalScreenCanMove;
	public static int goalScreenX;

}
