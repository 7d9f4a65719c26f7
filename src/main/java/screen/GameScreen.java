/*
 * Runs one level of a match-three board in a 480x800 virtual space. Every render frame draws the
 * header, the board layers and all effects, and while isUpdate is set it also steps the game's
 * state machine. A touch picks two adjacent cells and FindTarget starts the swap. Render animates
 * the swap and writes it into virtualMatrix and gemsTypeMatrix, and GemsMatching decides whether
 * it stands by queuing gems into gemsToBeDeleted. Once that list drains, SetMoveIndexMatrix and
 * SetMoveIndexMatrixForDiagonal record falls in moveIndexMatrix, and ReArrangeMatrix applies them,
 * refills the hidden top rows with NewGemsCreation and rescans with CheckMatchForAllGems,
 * repeating until nothing moves. Special gems, colour-gem bullets, dragged power-ups and the goal,
 * final-try, bonus and end panels all hang off the same static flags and lists, so the order of
 * steps inside render matters.
 */
package screen;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.zenvorio.petpuzzlematch.Match3petMania;

import controller.Assets;

import java.util.ArrayList;
import java.util.Random;

/**
 * Libgdx screen for a level. Most state is static, so other code reads and writes it directly, and
 * it outlives any single GameScreen instance: it has to be reset explicitly by resetGameLevel.
 *
 * Each render both draws the board and advances its animations, and isUpdate gates the
 * advancing. Board rows count from the top, while screen y grows upward, so each cell's y is
 * (rows - 1 - row) * matblockheight + advHeight + 126.
 */
public class GameScreen implements Screen {
	/**
	 * The owning game object. Render draws everything through its shared batch and uses it to
	 * switch screens.
	 */
	Match3petMania game;
	/**
	 * Set in the constructor to a fixed 480x800 y-up view, so every coordinate in this file is in
	 * that virtual space whatever the window size, converted touch points included.
	 */
	private OrthographicCamera camera;

	/**
	 * Per-frame step of the swap animation, set by FindTarget from the two gems' positions and
	 * scaled by speedxf and speedyf. The clicked gem adds it and the replaced gem subtracts it, so
	 * both move toward each other at the same rate.
	 */
	private Vector2 diff = new Vector2(0, 0);
	/**
	 * Star that render draws and moves while it is non-null and no summary page is up. GameStatus
	 * drops it when a level ends.
	 */
	public static Star movingStar = null;
	/**
	 * Units digit of a cell that holds a block instead of a gem; tests such as code % 10 == 9 use
	 * the same value. BackStones and Treasures are myGameMode values, and Gems1 to Gems5 are
	 * colour digits. Treasures and Gems1 share the value 1, so the two sets must not be compared
	 * with each other.
	 */
	public static final int Stone = 9;
	public static final int BackStones = 0;
	public static final int Treasures = 1;
	public static final int Gems1 = 1;
	public static final int Gems2 = 2;
	public static final int Gems3 = 3;
	public static final int Gems4 = 4;
	public static final int Gems5 = 5;

	/**
	 * Time and Moves are myGameType values. BackStone is a bare backing cell, Blank is an empty
	 * cell waiting to be filled, and Nothing is a cell that is not part of the board. Many tests
	 * below write these codes as literals instead of by name.
	 */
	public static final int Time = 0;
	public static final int Moves = 1;
	public static final int Matching = 2;
	public static final int BackStone = 10;
	public static final int Blank = 98;
	public static final int Nothing = 99;

	/**
	 * Named cell codes. The tens digit is the layer: 1 is backing, 2 is backing with the blue
	 * layer, 3 is half ice, 4 is full ice, 5 is one chain and 6 is both chains. The units digit is
	 * the colour. Codes 19 and 29 carry a half or full stone instead of a colour. The render
	 * switches and matrix tests use these numbers as literals.
	 */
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
	public static final int BackStoneGem1BothChain = 61;
	public static final int BackStoneGem2BothChain = 62;
	public static final int BackStoneGem3BothChain = 63;
	public static final int BackStoneGem4BothChain = 64;
	public static final int BackStoneGem5BothChain = 65;

	/**
	 * Single music track shared by every instance. It is created in the constructor, started
	 * looping in show when Menu_Screen.Music is on, and released in dispose.
	 */
	static Music gsbgm;
	/**
	 * Leaves every instance field at its default. The textures, camera, panels and game reference
	 * are set only by the constructor that takes the game.
	 */
	public GameScreen() {
	}


	/**
	 * True while a power icon that was dropped in the wrong place tweens back to its slot.
	 * touchDown ignores power icons until it clears, and render clears it when the icon reaches
	 * powerFinal.
	 */
	private boolean canMovePowerImage;
	/**
	 * Set by resetGameLevel. While it is true, render draws only the goal alert, and the slide-out
	 * at the end of that branch clears it.
	 */
	public static boolean isGoalScreen = false;
	/**
	 * Set by FindTarget when the second pick is adjacent. While it holds with both gems set,
	 * render runs the swap animation and the match test. It is cleared once the swap stands or has
	 * been undone.
	 */
	public static boolean isTargetFound = false;
	/**
	 * Overlay helpers for the pause panel, the failed panel and the completed panel. They are
	 * built once per instance and driven from render and touchUp.
	 */
	BackPress bpo;
	LevelFailed lfo;
	LevelComplete lco;

	/**
	 * Values read here: 0 = idle, -2 = gap already counted, 10+n = fall of n cells, 21/31 =
	 * diagonal slide.
	 *
	 * Sized with literals that match rows and cols below. It does not follow if those change.
	 */
	public static int[][] moveIndexMatrix = new int[16][8];

	/**
	 * Two counters that render cycles while isEarthQuake is set: the first through 0..1, the
	 * second through 0..3. They are zeroed when the board settles.
	 */
	public static int[] quakeIndex = new int[2];
	/**
	 * Bullets in flight from a colour gem, or from the header for bonus gems, to their target
	 * cells. Shooting moves each one, queues its target once its canDelete is set and then removes
	 * it. canShoot ends once this list is empty.
	 */
	public static ArrayList<Bullet> colorGemsPosition = new ArrayList<Bullet>();
	/**
	 * Pending deletions, also used as a set of busy cells through CheckGemInDeletionList. A swap
	 * stands only when this list has three or more entries after matching. When a deletion pass
	 * leaves it empty, the falls are computed. Some entries are placeholders at (-100,-100) or
	 * (-600,-600) holding Blank, added only so that a pass runs.
	 */
	public static ArrayList<Gems> gemsToBeDeleted = new ArrayList<Gems>();

	/**
	 * Turns on the hint: showGem1 and showGem2 pulse through GrowShrink, and DrawGems draws them
	 * in place of their cells. isMatchAvailable sets it. Any swap, power pick or end banner clears
	 * it and nulls both gems.
	 */
	public static boolean canShowTwoGems = false;
	private TweenManager manager;
	/**
	 * Scratch gem that CheckMatchForAllGems builds for each cell before passing it to
	 * GemsMatching.
	 */
	public static Gems tempGem;

	/**
	 * Scratch slots reused during a swap. They hold first a row and a column, then the two cell
	 * codes, then a type code, so their names do not describe every use.
	 */
	private int tempRow;
	private int tempCol;

	/**
	 * Hint pair from ShowGemsMethod: showGem1 is at the gem that would move and showGem2 at the
	 * cell it would swap with. replaceGem and clickedGem are the second and first picks of a swap.
	 * Both are rebuilt from the matrices on every pick and nulled once a swap ends.
	 */
	public static Gems showGem1;
	public static Gems showGem2;
	public static Gems replaceGem;
	public static Gems clickedGem;
	/**
	 * Effect lists that render draws every frame and steps only while isUpdate is set: flying
	 * shards, horizontal and vertical blast bullets, and generic animations. HorizontalBullet
	 * holds VerticalBullet objects too, since one class serves both directions.
	 */
	public static ArrayList<ProjectileMotion> listOfProjectileStone = new ArrayList<ProjectileMotion>();
	public static ArrayList<VerticalBullet> HorizontalBullet = new ArrayList<VerticalBullet>();
	public static ArrayList<VerticalBullet> VerticalBulletobject = new ArrayList<VerticalBullet>();
	public static ArrayList<Animation> listOfAnimations = new ArrayList<Animation>();
	/**
	 * Cells of the treasure border, with x holding a row and y a column. TreasureTouchBorder
	 * collects any treasure standing on one, and render marks each with borderMark.
	 */
	public static ArrayList<Vector2> treasureBorder = new ArrayList<Vector2>();
	/**
	 * One entry per triggered colour gem. Shooting keeps its circle spinning while any bullet with
	 * the same colorGemNumber is still in flight, then turns it into a points flyer and removes
	 * it.
	 */
	public static ArrayList<ColorGem> colorGemSphere = new ArrayList<ColorGem>();
	//Points Treasure moving
	public static ArrayList<TreasureMove> listOfPointsMove = new ArrayList<TreasureMove>();
	/**
	 * Treasure and collectable gems flying to the header, drawn by TreasureMoveDraw. GameStatus
	 * waits for this list to be empty before ending a level.
	 */
	public static ArrayList<TreasureMove> listOfMovingTreasure = new ArrayList<TreasureMove>();
	/**
	 * Cells picked by CreateList for the end-of-level bonus, with x the row and y the column.
	 * MovesOrTimeBonusCode turns each into a bullet and then clears the list.
	 */
	public static ArrayList<Vector2> bonusGemsList = new ArrayList<Vector2>();
	/**
	 * Particle effects started by the blast methods, each loaded from file when it fires. Render
	 * draws and updates them with the frame delta and removes finished ones.
	 */
	public static ArrayList<ParticleEffect> bombParticleEffectList = new ArrayList<ParticleEffect>();
	/**
	 * Frame lookups. treasureIndex picks the textTreasures frame for treasure types 1 and 2.
	 * gemsIndex maps colour c to frame gemsIndex[c - 1] in each gem sheet, so colour digits must
	 * stay in 1..5 wherever they index it.
	 */
	public static int[] treasureIndex = new int[2];
	public static int[] gemsIndex = new int[5];
	/**
	 * Shared random source for colours, bonus cells, treasure choice, shard speeds and the end
	 * panel frame.
	 */
	static Random ran = new Random();
	/**
	 * One entry per level star, used by the header as an index into starBitmap. On completion
	 * render counts the entries equal to 0 into countStar.
	 */
	public static int[] starImage = new int[3];

	/**
	 * Keep the blast bullet loops in render running. Render clears each one once its bullet list
	 * is empty.
	 */
	public static boolean HorizontalShoot = false;
	public static boolean VerticalShoot = false;
	/**
	 * Set after a deletion pass. Once the board is still, render then runs its settle step, which
	 * re-enables touch and checks for the end of the level.
	 */
	public static boolean canCheckForMatching = false;
	/**
	 * True once falls have been written to moveIndexMatrix. The fall animation runs only while it
	 * is set and some cell still has a move.
	 */
	public static boolean isMoveIndexMatrixSet = false;
	public static boolean canCreateNewGems = false;
	/**
	 * Direction of the scaleBorder pulse: true grows it back toward 0, false shrinks it.
	 */
	private boolean canGrow;

	/**
	 * True after the first pick. Render then draws the selection frame at previousRow and
	 * previousCol, and the next pick is taken as the swap partner.
	 */
	public static boolean canShowBorder = false;

	/**
	 * Pick sequence flags. The first is set with the first pick, the second with an acceptable
	 * second pick, and both are cleared once FindTarget has run. isReplaced marks that a swap has
	 * been written into the matrices.
	 */
	public static boolean isPreviousMouseClick = false;
	public static boolean isCurrentMouseClick = false;
	public static boolean isReplaced = false;
	//shooting of color gem
	public static boolean canShoot = false;
	/**
	 * Per power: move…power is true while its icon is being dragged, and is…Released while its
	 * animation plays on the board. The x and y pair is the last drag point, parked at -100 by
	 * reset1 after each touch-up so a tap with no drag never lands on the board.
	 */
	private boolean moveshovelpower = false, isshovelReleased = false;
	private int moveshovelx = -100, moveshovely = -100;
	private boolean movetruckpower = false, istruckReleased = false;
	private int movetruckx = -100, movetrucky = -100;
	/**
	 * When set, arriving colour-gem bullets turn their target into a random bomb, horizontal or
	 * vertical gem instead of deleting it, and ColorGemCode limits the targets with
	 * countForColorGem.
	 */
	public static boolean canTypeChange = false;
	/**
	 * While true, render installs a fresh input adapter every frame. GameStatus clears it when a
	 * level ends, which leaves the last adapter installed.
	 */
	public static boolean isTouchEnable = true;
	/**
	 * Set by a bomb blast. It drives the quakeIndex counters until the board settles.
	 */
	public static boolean isEarthQuake;

	/**
	 * Frame counters. mAniFrame and magicFramecounter run the colour gem animation; powerAniFrame
	 * and powerAniFramecounter run whichever power animation is playing.
	 */
	private int mAniFrame;
	private int powerAniFrame, powerAniFramecounter;

	/**
	 * Each counts events so that one-off work runs only the first time: the failed and completed
	 * setup and sounds, the click when the goal alert is first dismissed, and the low-time warning
	 * every 60 frames.
	 */
	public static int failedscounter = 0;
	public static int comscounter = 0;
	public static int dialogmovecounter = 0;
	public static int leftmov = 0;
	public static int timercounter = 0;
	/**
	 * Set by show through setBackButtonActive. Render polls the back key only while it is true.
	 */
	private boolean isBackButtonActive = false;
	/**
	 * The first pick (previous) and second pick (current) as board indexes in rows
	 * lowerRow..rows-1. DrawGems and FindTarget read them after the picks are made.
	 */
	public static int previousRow = 0;
	public static int previousCol = 0;
	public static int currentRow = 0;
	public static int currentCol = 0;
	/**
	 * countGap is the running fall distance inside SetMoveIndexMatrix, and numberOfElementFalls is
	 * how many more gems may fall through a Nothing run. Render counts countStar on completion.
	 */
	public static int countStar = 0, countGap = 0;
	public static int numberOfElementFalls = 0;
	/**
	 * Score and backing-layer progress. CodeForSpecialGem raises levelBackStone, and the end
	 * checks compare it with numberOfBackStones. moves counts down on each accepted swap in Moves
	 * mode.
	 */
	public static int levelScore = 0;
	public static int levelBackStone = 0;
	public static int moves = 0;
	/**
	 * Score goal for the level. resetGameLevel derives stepSize from it for the progress bar.
	 */
	public static int targetScore;
	public static int numberOfBackStones;
	public static int blockReArranged;
	//treasures count to load
	public static int levelTreasure1, levelTreasure2;
	//Level Treasure values
	public static int noOfTreasure1, noOfTreasure2;
	/**
	 * Allow at most one pending treasure and one pending timer gem. TimerAndTreasureAvailable sets
	 * them, and TimerGemCode clears timerAvailable when a timer gem fires.
	 */
	public static boolean treasureAvailable;
	public static boolean timerAvailable;
	/**
	 * Fall animation offsets in pixels. Render raises moveX and moveY by 10 a frame while their
	 * gap to matblockheight is over 10, and zeroes them when ReArrangeMatrix commits. moveYNew
	 * starts at 1 from resetGameLevel and is 0 after the first commit.
	 */
	public static int moveX = 0;
	public static int moveY = 0;
	public static int moveXNew = 0;
	public static int moveYNew = 0;
	/**
	 * Cell size in pixels, 58 from show. It scales every cell position and is also the frame width
	 * that gettextureregion cuts.
	 */
	public static float matblockheight;
	/**
	 * Angle in degrees for the spinning tick and the colour-gem circle. Shooting raises it and
	 * wraps it to 0 once it is no longer below 360.
	 */
	private float rotation;
	/**
	 * The one timer bullet in flight toward the clock. ShootTimer adds 15 seconds when it lands.
	 */
	public static Bullet timerBullet = null;
	private int magicFramecounter;
	public static boolean canShootTimer = false;
	/**
	 * Idle update frames since the last swap. Once it passes 10, render runs isMatchAvailable to
	 * look for a hint.
	 */
	public static int timer;
	/**
	 * Master switch for board and power touches. It is cleared at the start of any swap, power,
	 * colour gem or banner, and set again when that work ends.
	 */
	public static boolean canDetectTouch;
	/**
	 * Triangle wave from 0 down to -10 and back, one step per frame in updatehorandver.
	 * GemsTypeDraw uses it to pulse the striped gem overlays.
	 */
	float decrement = 0;
	boolean isDecrementing = true;

	/**
	 * Targets turned into specials by colour-gem bullets in one type-change round. ColorGemCode
	 * stops at 5, and the Shooting end step resets it after a type-change round.
	 */
	public static int countForColorGem = 0;
	// 0=> Backstone 1=> Treasure
	public static int myGameMode = 0;
	//0=> Time 1=> Moves
	public static int myGameType = 0;
	// Each time range for a level
	public static int myGameTime;
	/**
	 * Set by ShowScreen when the final-try banner fades. Touch stays off, and FinalTryAnimation
	 * fires the remaining special gems one at a time.
	 */
	public static boolean canFinalTry = false;
	/**
	 * Final-try banner in progress. canShowTimer enables the countdown in Time mode; it is set
	 * when the board has slid in and cleared when the final-try banner starts.
	 */
	public static boolean showFinalTryText = false;
	public static boolean canShowTimer = false;
	// Backbutton Pressed
	public static boolean backbuttonpress = false;

	/**
	 * Texture behind the background region. Render reuses it to repaint the top band and the cells
	 * outside the board.
	 */
	Texture backgroundSplit;
	static boolean isResetButton = false;
	/**
	 * Current level number. gameLevel wraps 107 back to 1.
	 */
	public static int levelno = 1;

	/**
	 * Rows 0..lowerRow-1 are a hidden refill buffer above the board, and rows lowerRow..rows-1 are
	 * the visible 8x8 board. Touches, matches and tile drawing use only the visible half. These
	 * fields are not final, yet every board array is sized from them once at class load.
	 */
	static int rows = 16;
	static int lowerRow = 8;
	static int cols = 8;
	/**
	 * Coins that unlock powers. Slot j is active while levelcoin is at least 100 * (j + 1), and
	 * each use subtracts the cost of that power.
	 */
	public static int levelcoin;
	/**
	 * gemsTypeMatrix codes. Shooting picks (ran.nextInt(3) + 2) * 100, which yields only 200, 300
	 * or 400, that is BombGem, HorizontalGem or VerticalGem.
	 */
	public static final int SimpleGem = 100;
	public static final int BombGem = 200;
	public static final int HorizontalGem = 300;
	public static final int VerticalGem = 400;
	public static final int ColorGem = 500;
	public static final int TimerGems = 600;
	public static final int TreasureType1 = 700;
	public static final int TreasureType2 = 800;

	/**
	 * Slot of the power icon that is tweening back, used to pick its sprite.
	 */
	private int powerind;

	public static int score = 0;
	public static int birdcount = 0;

	/**
	 * Cell under each released power, stored as board indexes by touchUp and set to -100 after the
	 * power fires.
	 */
	private int indogmucol;
	private int indogmurow;
	private int inshovelmucol;
	private int inshovelmurow;
	private int inplusmucol;
	private int inplusmurow;
	private int intruckmucol;
	private int intruckmurow;

	/**
	 * Flags polled by render: ishomepage switches to the menu screen, and resetGameLevel requests
	 * a reset. That flag shares its name with the method that performs the reset.
	 */
	static boolean isReset = false;
	public static boolean isChangeMatrix;

	static boolean ishomepage = false;
	static boolean resetGameLevel = false;
	static boolean isPlayingMode = false;
	static boolean isPageLevel = false;

	/**
	 * Set by GameStatus once the end panel and board have slid off. Render then hands drawing and
	 * touches to the completed or failed panel.
	 */
	static boolean islevelCompleted = false;
	static boolean isLevelFailed = false;

	/**
	 * Each cell code packs two digits. The units digit is the gem colour (1 to 5, or 9 for a
	 * gem-less block) and the tens digit is an overlay layer. 99 marks a cell outside the board.
	 * Code 36, for example, is colour 6's neighbour slot under a tens-3 overlay; code 32 is colour
	 * 2 under that overlay.
	 *
	 * All three boards are rows x cols (16 x 8) and are indexed [row][col].
	 */
	public static int[][] virtualMatrix = new int[rows][cols];
	/**
	 * Level layout filled by gm.levelMatrix. gameLevel copies it cell by cell into virtualMatrix,
	 * so play changes only the copy.
	 */
	public static int[][] mainGameMatrix = new int[rows][cols];
	/**
	 * Gem type per cell, a code from SimpleGem to TreasureType2. It is swapped and moved together
	 * with virtualMatrix, and cells with no special hold SimpleGem.
	 */
	public static int[][] gemsTypeMatrix = new int[rows][cols];

	public static boolean isBoxClicked;

	public static boolean settingpage = false;
	/**
	 * Per power: the sound flag plays its effect once at release, and the released flag runs its
	 * animation. isPowerActive is indexed 0 shovel, 1 truck, 2 plus, 3 dog and 4 egg, the same
	 * order as symbol, the touch rectangles and getleftposition.
	 */
	private boolean eggsound, dogsound, trucksound, shovelsound, plussound, isdogReleased = false, iseggReleased = false;
	private int movedogx = -100, movedogy = -100;
	private boolean movedogpower = false;
	private int moveeggx = -100, moveeggy = -100;
	private boolean moveeggpower = false;
	private boolean movepluspower = false, isplusReleased = false;
	private int moveplusx = -100, moveplusy = -100;
	private boolean[] isPowerActive = new boolean[5];

	static boolean isNextBtnPressed = false;
	static boolean isMenuBtnPressed = false;
	static boolean isRetryBtnPressed = false;

	/**
	 * Collection goals per slot of gemsToBeCollected. levelFruite counts what has been collected
	 * and noOfFruite holds the target; isAllPetCollected compares the first four slots.
	 */
	public static int[] levelFruite = new int[4];
	public static int[] noOfFruite = new int[4];

	/**
	 * isTimeStart is set when the board has slid in. isTimeGap is set again when a reshuffle ends.
	 */
	public static boolean isTimeStart;
	public static boolean isTimeGap = true;

	/**
	 * When false, render still draws but does not step animations, matching, falls or timers. The
	 * pause overlay clears it.
	 */
	public static boolean isUpdate = true;
	public static float topgap;
	static int newy;

	/**
	 * noMoreMatch is a reshuffle in progress, noMoreMatchText its banner, and showMovesBonusText
	 * the bonus banner. ShowScreen turns each faded banner into its action.
	 */
	public static boolean noMoreMatch;
	public static boolean noMoreMatchText;
	public static boolean showMovesBonusText;

	/**
	 * Score per pixel of the progress bar: targetScore / 100, set by resetGameLevel.
	 */
	public static int stepSize;
	/**
	 * Touch areas of the five power icons, built in getRequiredRectangle.
	 */
	private Rectangle dog_rect;
	private Rectangle plus_rect;
	private Rectangle shovel_rect;
	private Rectangle truck_rect;
	private Rectangle egg_rect;
	/**
	 * Virtual screen size, 480 by 800, set in the constructor.
	 */
	public static float screenH, screenW;
	/**
	 * Height of the bottom bar, 60 from show. The board's lowest row starts at advHeight + 126,
	 * which is y 186 with these values.
	 */
	public static float advHeight;
	/**
	 * Pause button and board touch areas, built in getRequiredRectangle.
	 */
	static Rectangle pauserect;
	static Rectangle board_rect;
	static Rectangle src;
	static Rectangle des;
	/**
	 * Touch points of the current gesture in virtual coordinates. reset and reset1 zero them after
	 * each event.
	 */
	private int downX, upX, downY, upY;
	/**
	 * Set by pause when the app is paused during play, together with opening the pause overlay.
	 */
	static boolean isPausedByActivity;
	/**
	 * Set when the board has settled or time has run out. Render's end checks run only while it is
	 * set, and they clear it when they start a banner or the final try.
	 */
	public static boolean isRearrangementDone;

	/**
	 * Codes passed to TreasureMove for the two treasure kinds flying to the header.
	 */
	public static final int MovingTreasure1 = 1110;
	public static final int MovingTreasure2 = 1112;

	/**
	 * Sprite frames filled by initializeTreasures. Each array is indexed through gemsIndex or
	 * treasureIndex.
	 */
	static TextureRegion[] textTreasures = new TextureRegion[4];
	static TextureRegion[] gemarray = new TextureRegion[8];
	static TextureRegion[] gemarraysleep = new TextureRegion[8];
	TextureRegion[] colorbomb = new TextureRegion[8];
	TextureRegion[] textTimer = new TextureRegion[8];
	TextureRegion[] symbol = new TextureRegion[5];
	static TextureRegion[] bulletBitmap = new TextureRegion[8];
	static TextureRegion[] starBitmap = new TextureRegion[2];
	static TextureRegion[] glowBitmap = new TextureRegion[2];
	static TextureRegion[] pload = new TextureRegion[2];
	/**
	 * Slot position the rejected power icon tweens back to. Render compares the tween particle
	 * against it each frame.
	 */
	private Vector2 powerFinal = new Vector2(0, 0);

	/**
	 * Scale offset passed to GemsTypeDraw as newScale. Each gem is drawn 3 * scaleBorder wider
	 * (narrower while it is negative) at x minus scaleBorder. Render moves it between -28 and 0
	 * for a reshuffle and between -2 and 0 for the idle pulse.
	 */
	public static int scaleBorder;
	/**
	 * Colour digits of the gems to collect, in header order. Slot i's counts are levelFruite[i]
	 * and noOfFruite[i].
	 */
	public static ArrayList<Integer> gemsToBeCollected = new ArrayList<Integer>();
	public static boolean[] tickSprite = new boolean[4];
	public static float xspeed;
	Drawtext dt = new Drawtext();

	/**
	 * Left margin of the board in pixels, 8 from show. A cell's x is leftGap1 + col *
	 * matblockheight + borderH.
	 */
	public static float borderH;
	/**
	 * False until the final try has checked for special gems. GameStatus and the bonus check wait
	 * for it.
	 */
	public static boolean canGoFurther;
	/**
	 * Run lengths inside GemsMatching that count the selected gem, so they must be 1 on entry.
	 * GemsMatching sets both back to 1 between its vertical and horizontal scans and at its end,
	 * and resetGameLevel sets them as well.
	 */
	public static int colorPattern;
	public static int colorPattern1;
	/**
	 * delay paces the reshuffle and the idle pulse. delay1 counts the 50 frames an end panel stays
	 * in view.
	 */
	public static int delay;
	public static int delay1;
	private static GameMatrix gm;
	/**
	 * Frame counter that render cycles through 0..23 while updates run.
	 */
	public static int index;
	/**
	 * End-of-level stages. GameStatus sets the panel flags as soon as the level ends, and sets
	 * isGameSummaryPage once the panel and board have slid away.
	 */
	public static boolean isGameSummaryPage;
	public static boolean isLevelCompleteScreen;
	public static boolean isLevelFailedScreen;
	/**
	 * Horizontal offset of the board. It is parked at -470 while the goal alert shows, slides in
	 * by 20 pixels a frame, and at the end of a level slides out until it passes screenW + 10.
	 */
	public static int leftGap1;
	public static float mat_height;
	public static float sfy;
	public static int timerOffset;

	/**
	 * Banner timer. A banner starts at 200 and ShowScreen subtracts 3 a frame, so the banner's
	 * action fires on the 68th call, once alpha has reached -1. alpha is then set to 201.
	 */
	private int alpha;
	/**
	 * Scratch drawing positions. lefts and tops are recomputed before every use.
	 */
	public float left;
	public float lefts;
	public float top;
	public float tops;
	// which end-of-level panel frame is drawn
	private int panelFrame;
	/**
	 * Tween target for the returning power icon. Particle is registered with the tween engine
	 * through ParticleAccessor in show.
	 */
	private Particle particle1;
	/**
	 * Angle of the glow behind each active power, stepped one degree a frame by drawpowerenable.
	 */
	private int rotationss;
	Bullet tempBullet;
	private ColorGem tempColorGem;
	/**
	 * Swap step in pixels per axis. A swapping gem snaps to its target once it is within this
	 * distance.
	 */
	private int speedyf = 10;
	private int speedxf = 10;

	/**
	 * Takes the texture behind the background region and sets linear filtering on it, for use in
	 * the repaints done in render.
	 */
	private void getTextureforRegion() {

		backgroundSplit = Assets.background.getTexture();
		backgroundSplit.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
	}

	/**
	 * Fills the sprite arrays from indexed atlas regions: 4 treasure frames; 8 frames each for the
	 * gem, sleeping gem, bomb, bullet and timer sheets; 5 power icons; and 2 frames each for
	 * stars, glows and the progress bar. colorbomb and bulletBitmap both load the "bomb" regions.
	 * Each region's texture gets linear filtering, so a texture shared by several regions is set
	 * more than once.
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
			bulletBitmap[i] = Assets.gameatlas.findRegion("bomb", i);
			bulletBitmap[i].getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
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
	 * Builds the screen for one level: music, a 480x800 camera, the sprite arrays, the layout
	 * loader gm and the three panels, then resetGameLevel. gm must exist before that call because
	 * gameLevel uses it. Layout values such as matblockheight and borderH are set later by show,
	 * so this first reset uses whatever static values they hold at that moment.
	 */
	public GameScreen(Match3petMania stGame) {
		game = stGame;
		gsbgm = Gdx.audio.newMusic(Gdx.files.internal("data/sounds/bgm.ogg"));
		screenW = 480;
		screenH = 800;
		camera = new OrthographicCamera();
		camera.setToOrtho(false, 480, 800);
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



	/**
	 * Draws the frame in a fixed order, because later layers cover earlier ones: tiles, gems,
	 * blocks, a repaint of the top band and of the cells outside the board, the swapping gems
	 * again, then effects and panels. State steps are mixed in between, and most run only while
	 * isUpdate is set. The method ends by installing a new input adapter, whose handlers turn
	 * touches into picks, power drags and panel buttons.
	 */
	@Override
	public void render(float delta) {

		// The viewport covers the whole window and the camera maps 480x800 onto it, so the picture
		// stretches to the window's aspect.
		Gdx.gl.glViewport(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);
		camera.update();
		game.batch.setProjectionMatrix(camera.combined);

		// The background is opaque, so it is drawn in its own batch with blending off. Blending is
		// turned back on for everything after it.
		game.batch.disableBlending();
		game.batch.begin();
		game.batch.draw(Assets.background, 0, 0);
		game.batch.end();

		game.batch.enableBlending();

		game.batch.begin();

		game.batch.draw(Assets.header, 0, 800 - 112);
		game.batch.draw(Assets.header1, 0, advHeight);

		game.batch.draw(Assets.coin, 180, 145, 25, 25);

		drawgemsonheader();
		// A pending reset request is served here, inside the open batch and before any board
		// drawing, so this frame already shows the new level.
		if (resetGameLevel) {
			resetGameLevel = false;
			resetGameLevel();
		}

		drawpowerenable(game.batch);

		// Hint timer. After 10 idle update frames with touch allowed, scan for a possible swap
		// unless a hint or a reshuffle is already showing.
		if (canDetectTouch && isUpdate && !canFinalTry) {
			if (timer < 10) timer++;
			else if (!canShowTwoGems && !noMoreMatch)
				isMatchAvailable();
		}

		updatehorandver();

		// Normal play; the else branch at the end shows the goal alert instead.
		if (!isGoalScreen) {

			// Board slide-in after the goal alert has left. leftGap1 starts at -470 and
			// goalScreenX holds the target. With a target of 8, the board takes 24 steps of 20 (up
			// to 10) and is then snapped to 0. Touch, the timer and the countdown start at that
			// moment, and goalScreenX is parked at -470 for the end panel.
			if (goalScreenCanMove && !isLevelCompleteScreen && !isLevelFailedScreen) {
				if (leftGap1 < goalScreenX)
					leftGap1 += 20;

				else {
					leftGap1 = 0;
					goalScreenX = -(int) (screenW * 0.98);

					canDetectTouch = true;
					goalScreenCanMove = false;
					Drawtext.activitypause = false;

					canShowTimer = true;
					isTimeStart = true;
				}
			}

			if (canShowTimer) {
				// Countdown. The remaining seconds are Drawtext.targettime minus the clock held in
				// Drawtext, recomputed only while still positive. Once the value is 0 or less it
				// stops updating, and isRearrangementDone lets the end checks see it.
				if (myGameType == Time && !noMoreMatch) {

					if (isUpdate) {
						if (myGameTime > 0) {

							myGameTime = Drawtext.targettime - (int) ((Drawtext.hour * 60 * 60) + (Drawtext.minute * 60) + (Drawtext.second));
							if (myGameTime < 10) {
								timercounter++;
								// Under 10 seconds, the warning plays once every 60 frames. Sound
								// plays only while Menu_Screen.SoundOff is false, the same rule used
								// everywhere in this screen.
								if (timercounter % 60 == 0 && !Menu_Screen.SoundOff) {
									Assets.lowerTime.stop();
									Assets.lowerTime.play();
								}
							}
						} else {
							isRearrangementDone = true;
						}
					}
				}
			}

			// First layer, visible rows only: a base tile, then a checkerboard tile picked by (row
			// + col) % 2, then the backing tile for codes that have one, plus the blue layer for
			// 20..25. Codes such as 40 and 66 get no backing here.
			for (int i = lowerRow; i < rows; i++) {
				for (int j = 0; j < cols; j++) {
					lefts = leftGap1 + j * matblockheight + borderH;
					tops = (rows - 1 - i) * matblockheight + advHeight + 126;

					int k = virtualMatrix[i][j];
					if (k != Nothing) {
						game.batch.draw(Assets.b0, lefts, tops, matblockheight, matblockheight);
						if ((i + j) % 2 == 0)
							game.batch.draw(Assets.b1, lefts, tops, matblockheight, matblockheight);

						else
							game.batch.draw(Assets.b2, lefts, tops, matblockheight, matblockheight);

						switch (k) {
							case 10:
							case 11:
							case 12:
							case 13:
							case 14:
							case 15:
							case 19:
							case 29:
							case 30:
							case 31:
							case 32:
							case 33:
							case 34:
							case 35:
							case 41:
							case 42:
							case 43:
							case 44:
							case 45:
							case 50:
							case 51:
							case 52:
							case 53:
							case 54:
							case 55:
							case 61:
							case 62:
							case 63:
							case 64:
							case 65:
								game.batch.draw(Assets.backStone, lefts, tops, matblockheight, matblockheight);
								break;
							case 20:
							case 21:
							case 22:
							case 23:
							case 24:
							case 25:
								game.batch.draw(Assets.backStone, lefts, tops, matblockheight, matblockheight);
								game.batch.draw(Assets.blue, lefts, tops, matblockheight, matblockheight);
								break;
						}
					}
				}
			}

			// Deletion pass over the queue. Entries with canDelete run Deletion, and the others
			// are drawn and animated. Any pass clears the current swap picks and asks for a settle
			// check. If the pass itself emptied the list and no colour gem is shooting, the falls
			// are computed straight away.
			if (gemsToBeDeleted.size() > 0) {

				for (int i = 0; i < gemsToBeDeleted.size(); i++) {
					if (gemsToBeDeleted.get(i).canDelete && isUpdate) gemsToBeDeleted.get(i).Deletion();
					else if (gemsToBeDeleted.get(i).canAnimate || gemsToBeDeleted.get(i).canSpecial) {
						gemsToBeDeleted.get(i).Draw(game.batch);
						if (isUpdate)
							gemsToBeDeleted.get(i).Animate();
					}
				}

				clickedGem = null;
				replaceGem = null;
				isTargetFound = false;
				isReplaced = false;
				canCheckForMatching = true;
				if (gemsToBeDeleted.size() == 0 && isUpdate && !canShoot) {
					SetMoveIndexMatrix();
					SetMoveIndexMatrixForDiagonal();
					isMoveIndexMatrixSet = true;
				}

			}
			// Gem layer over all rows, the hidden buffer included. Only codes whose units digit is
			// a colour 1..5 are drawn; stones, bare layers, Blank and Nothing are skipped.
			for (int i = 0; i < rows; i++) {
				for (int j = 0; j < cols; j++) {
					int k = virtualMatrix[i][j];
					if (k != Nothing) {
						switch (k) {
							case 1:
							case 2:
							case 3:
							case 4:
							case 5:
							case 11:
							case 12:
							case 13:
							case 14:
							case 15:
							case 21:
							case 22:
							case 23:
							case 24:
							case 25:
							case 31:
							case 32:
							case 33:
							case 34:
							case 35:
							case 41:
							case 42:
							case 43:
							case 44:
							case 45:
							case 51:
							case 52:
							case 53:
							case 54:
							case 55:
							case 61:
							case 62:
							case 63:
							case 64:
							case 65:
								DrawGems(game.batch, i, j);
								break;
						}
					}
				}
			}
			// Block layer, drawn after the gems so that stones, ice, chains and the steel code 66
			// sit on top of them.
			for (int i = lowerRow; i < rows; i++) {
				for (int j = 0; j < cols; j++) {
					lefts = leftGap1 + j * matblockheight + borderH;
					tops = (rows - 1 - i) * matblockheight + advHeight + 126;

					int k = virtualMatrix[i][j];
					if (k != Nothing) {
						switch (k) {
							case 9:
							case 29:
								game.batch.draw(Assets.stone0, lefts, tops, matblockheight, matblockheight);
								break;
							case 19:
								game.batch.draw(Assets.stone1, lefts, tops, matblockheight, matblockheight);
								break;
							case 30:
							case 31:
							case 32:
							case 33:
							case 34:
							case 35:
								game.batch.draw(Assets.ice0, lefts, tops, matblockheight, matblockheight);
								break;
							case 40:
							case 41:
							case 42:
							case 43:
							case 44:
							case 45:
								game.batch.draw(Assets.ice1, lefts, tops, matblockheight, matblockheight);
								break;

							case 50:
							case 51:
							case 52:
							case 53:
							case 54:
							case 55:
								game.batch.draw(Assets.chain0, lefts, tops, matblockheight, matblockheight);
								break;
							case 61:
							case 62:
							case 63:
							case 64:
							case 65:
								game.batch.draw(Assets.chain1, lefts, tops, matblockheight, matblockheight);
								break;
							case 66:
								game.batch.draw(Assets.steel, lefts, tops, matblockheight, matblockheight);
								break;
						}

					}
				}
			}

			// Repaints the top 150 pixels from the background and redraws the header and its
			// counters, hiding the buffer rows. With cells of 58 and a board origin of 186, hidden
			// row 7 starts at y 650, exactly where this band begins.
			game.batch.draw(backgroundSplit, 0, 650, Assets.background.getRegionX(), Assets.background.getRegionY(), 480, 150);

			game.batch.draw(Assets.header, 0, 800 - 112);

			drawgemsonheader();
			// Cells outside the board get a patch of the background cut from the same place,
			// hiding anything drawn there. The source y is flipped to the texture's top-down axis:
			// for the bottom row tops is 186, so the patch starts 800 - 186 - 58 = 556 pixels
			// below the region's top.
			for (int i = lowerRow; i < rows; i++) {
				for (int j = 0; j < cols; j++) {
					lefts = leftGap1 + j * matblockheight + borderH;
					tops = (rows - 1 - i) * matblockheight + advHeight + 126;
					if (virtualMatrix[i][j] == Nothing)
						game.batch.draw(backgroundSplit, lefts, tops, (int) (Assets.background.getRegionX() + lefts), (int) (Assets.background.getRegionY() + 800 - tops - matblockheight), (int) (matblockheight), (int) (matblockheight));
				}
			}
			// Everything in this block is game logic and is skipped while paused.
			if (isUpdate) {

				// First half of a swap. Each gem steps by diff on each axis until it is within
				// speedxf or speedyf of its target, then snaps. Moving 58 pixels at 10 a frame,
				// the offset runs 0, 10, 20, 30, 40, 50 and then snaps to 58. Only the replaced
				// gem's arrival is tested, since both gems move the same distance.
				if (isTargetFound && clickedGem != null && replaceGem != null) {
					if (!isReplaced) {
						canShowTwoGems = false;
						showGem1 = null;
						showGem2 = null;
						timer = 0;
						if (!Vector2.isTargetReached(clickedGem.currentPosition,
								clickedGem.finalPosition)) {
							if (Math.abs(clickedGem.finalPosition.x - clickedGem.currentPosition.x) > speedxf) {
								clickedGem.currentPosition.x += diff.x;
							} else if (!(Math.abs(clickedGem.finalPosition.x - clickedGem.currentPosition.x) > speedxf)) {
								clickedGem.currentPosition.x = clickedGem.finalPosition.x;
							}

							if (Math.abs(clickedGem.finalPosition.y - clickedGem.currentPosition.y) > speedyf) {
								clickedGem.currentPosition.y += diff.y;
							} else if (!(Math.abs(clickedGem.finalPosition.y - clickedGem.currentPosition.y) > speedyf)) {
								clickedGem.currentPosition.y = clickedGem.finalPosition.y;
							}
						}

						if (!Vector2.isTargetReached(replaceGem.currentPosition,
								replaceGem.finalPosition)) {
							if (Math.abs(replaceGem.finalPosition.x
									- replaceGem.currentPosition.x) > speedxf) {
								replaceGem.currentPosition.x -= diff.x;
							} else if (!(Math.abs(replaceGem.finalPosition.x
									- replaceGem.currentPosition.x) > speedxf)) {
								replaceGem.currentPosition.x = replaceGem.finalPosition.x;
							}

							if (Math.abs(replaceGem.finalPosition.y
									- replaceGem.currentPosition.y) > speedyf) {
								replaceGem.currentPosition.y -= diff.y;
							} else if (!(Math.abs(replaceGem.finalPosition.y
									- replaceGem.currentPosition.y) > speedyf)) {
								replaceGem.currentPosition.y = replaceGem.finalPosition.y;
							}
						} else {

							// Commit the swap. The two gems exchange indexes, then both cell codes
							// are rebuilt from the moving gem's colour plus the destination's tens
							// layer (code - code % 10), so layers stay with their cells. A
							// colour-2 gem moving into a cell coded 13 makes it 12. The types are
							// swapped as they are.
							tempRow = clickedGem.rowIndex;
							clickedGem.rowIndex = replaceGem.rowIndex;
							replaceGem.rowIndex = tempRow;

							tempCol = clickedGem.colIndex;
							clickedGem.colIndex = replaceGem.colIndex;
							replaceGem.colIndex = tempCol;

							tempRow = virtualMatrix[clickedGem.rowIndex][clickedGem.colIndex];
							tempCol = virtualMatrix[replaceGem.rowIndex][replaceGem.colIndex];

							virtualMatrix[clickedGem.rowIndex][clickedGem.colIndex] = clickedGem.Color + (tempRow - tempRow % 10);
							virtualMatrix[replaceGem.rowIndex][replaceGem.colIndex] = replaceGem.Color + (tempCol - tempCol % 10);

							tempRow = gemsTypeMatrix[replaceGem.rowIndex][replaceGem.colIndex];

							gemsTypeMatrix[replaceGem.rowIndex][replaceGem.colIndex] = gemsTypeMatrix[clickedGem.rowIndex][clickedGem.colIndex];
							gemsTypeMatrix[clickedGem.rowIndex][clickedGem.colIndex] = tempRow;

							isReplaced = true;
						}

					} else {

						// Second half, run on every frame until the swap stands or has been
						// undone. When two special gems are swapped, each is matched, and any that
						// forms no line is fired directly. Any other pair without a colour gem is
						// just matched, with treasures skipped.
						if (clickedGem.gemType != ColorGem && replaceGem.gemType != ColorGem) {

							if (clickedGem.gemType != SimpleGem && replaceGem.gemType != SimpleGem && (NotTreasure(clickedGem.gemType)) && (NotTreasure(replaceGem.gemType))) {

								int count = GemsMatching(clickedGem);
								if (count == 0)
									SpecialGemsInMatchPattern(clickedGem.rowIndex, clickedGem.colIndex);
								count = GemsMatching(replaceGem);
								if (count == 0)
									SpecialGemsInMatchPattern(replaceGem.rowIndex, replaceGem.colIndex);

							} else {

								if (clickedGem != null)
									if (NotTreasure(clickedGem.gemType))
										GemsMatching(clickedGem);
								if (replaceGem != null)
									if (NotTreasure(replaceGem.gemType))
										GemsMatching(replaceGem);

							}

						} else {

							// Colour gem pairs. A colour gem swapped with a plain gem matches the
							// plain one and shoots at its colour. Two colour gems each shoot at
							// their own colour. With a striped, bomb or timer gem, it shoots at
							// that gem's colour with canTypeChange set, so the targets become
							// specials. Pairs with a treasure do nothing here.
							if (clickedGem.gemType == ColorGem) {
								if (replaceGem.gemType == SimpleGem) {

									GemsMatching(replaceGem);
									ColorGemCode(clickedGem.rowIndex, clickedGem.colIndex, replaceGem.Color, false);
									canShoot = true;

								} else if (replaceGem.gemType == ColorGem) {

									ColorGemCode(clickedGem.rowIndex, clickedGem.colIndex, clickedGem.Color, false);
									ColorGemCode(replaceGem.rowIndex, replaceGem.colIndex, replaceGem.Color, false);
									canShoot = true;

								} else if (replaceGem.gemType == VerticalGem || replaceGem.gemType == HorizontalGem || replaceGem.gemType == BombGem || replaceGem.gemType == TimerGems) {
									GemsMatching(replaceGem);

									ColorGemCode(clickedGem.rowIndex, clickedGem.colIndex, replaceGem.Color % 10, true);
									canShoot = true;
									canTypeChange = true;

								} else if (NotTreasure(replaceGem.gemType)) {
								}

							} else if (replaceGem.gemType == ColorGem) {

								if (clickedGem.gemType == SimpleGem) {
									GemsMatching(clickedGem);
									ColorGemCode(replaceGem.rowIndex, replaceGem.colIndex, clickedGem.Color % 10, false);
									canShoot = true;

								} else if (clickedGem.gemType == VerticalGem || clickedGem.gemType == HorizontalGem || clickedGem.gemType == BombGem || clickedGem.gemType == TimerGems) {
									GemsMatching(clickedGem);
									ColorGemCode(replaceGem.rowIndex, replaceGem.colIndex, clickedGem.Color % 10, true);
									canShoot = true;
									canTypeChange = true;

								} else if (NotTreasure(clickedGem.gemType)) {
								}

							}

						}
						// Three or more queued entries make the swap stand: the picks are cleared
						// and, in Moves mode, one move is spent. Otherwise both gems slide back.
						if (gemsToBeDeleted.size() >= 3) {
							isTargetFound = false;
							clickedGem = null;
							replaceGem = null;
							isRearrangementDone = false;
							if (myGameType == Moves && moves > 0) moves--;
						} else {

							// Undo. The drawn positions (finalPosition) move back toward each
							// gem's start by the same diff step. Once the replaced gem is home,
							// codes and types are swapped back, because the commit above had
							// already written them.
							if (!Vector2.isTargetReached(clickedGem.finalPosition, replaceGem.currentPosition)) {
								if (Math.abs(replaceGem.currentPosition.x - clickedGem.finalPosition.x) > speedxf) {
									clickedGem.finalPosition.x -= diff.x;
								} else if (!(Math.abs(replaceGem.currentPosition.x - clickedGem.finalPosition.x) > speedxf)) {
									clickedGem.finalPosition.x = replaceGem.currentPosition.x;
								}

								if (Math.abs(replaceGem.currentPosition.y - clickedGem.finalPosition.y) > speedyf) {
									clickedGem.finalPosition.y -= diff.y;
								} else if (!(Math.abs(replaceGem.currentPosition.y - clickedGem.finalPosition.y) > speedyf)) {
									clickedGem.finalPosition.y = replaceGem.currentPosition.y;
								}
							}


							if (!Vector2.isTargetReached(replaceGem.finalPosition, clickedGem.currentPosition)) {
								if (Math.abs(clickedGem.currentPosition.x - replaceGem.finalPosition.x) > speedxf) {
									replaceGem.finalPosition.x += diff.x;
								} else if (!(Math.abs(clickedGem.currentPosition.x - replaceGem.finalPosition.x) > speedxf)) {
									replaceGem.finalPosition.x = clickedGem.currentPosition.x;
								}

								if (Math.abs(clickedGem.currentPosition.y - replaceGem.finalPosition.y) > speedyf) {
									replaceGem.finalPosition.y += diff.y;
								} else if (!(Math.abs(clickedGem.currentPosition.y - replaceGem.finalPosition.y) > speedyf)) {
									replaceGem.finalPosition.y = clickedGem.currentPosition.y;
								}
							} else {
								isTargetFound = false;
								canDetectTouch = true;
								isReplaced = false;

								tempRow = virtualMatrix[clickedGem.rowIndex][clickedGem.colIndex];
								tempCol = virtualMatrix[replaceGem.rowIndex][replaceGem.colIndex];

								virtualMatrix[clickedGem.rowIndex][clickedGem.colIndex] = replaceGem.Color + (tempRow - tempRow % 10);
								virtualMatrix[replaceGem.rowIndex][replaceGem.colIndex] = clickedGem.Color + (tempCol - tempCol % 10);

								tempRow = gemsTypeMatrix[replaceGem.rowIndex][replaceGem.colIndex];

								gemsTypeMatrix[replaceGem.rowIndex][replaceGem.colIndex] = gemsTypeMatrix[clickedGem.rowIndex][clickedGem.colIndex];
								gemsTypeMatrix[clickedGem.rowIndex][clickedGem.colIndex] = tempRow;

								clickedGem = null;
								replaceGem = null;
							}

						}
					}

				}
				// Fall animation. A gem with a fall of n cells is drawn n * moveY lower, so long
				// falls move faster and all falls land together. With cells of 58, moveY goes 0,
				// 10 … 50, and on the sixth frame ReArrangeMatrix commits, with a short and a long
				// sound.
				if (isMoveIndexMatrixSet && isChangeInMoveIndexMatrix()) {

					if (matblockheight - moveX > 10) moveX += 10;
					if (matblockheight - moveY > 10) {

						moveY += 10;
						if (!Menu_Screen.SoundOff) {
							Assets.falldown.stop();
							Assets.falldown.play();
						}

					} else {
						if (!Menu_Screen.SoundOff) {
							Assets.fall.stop();
							Assets.fall.play();
						}
						ReArrangeMatrix();
						moveY = 0;
						moveX = 0;
						moveYNew = 0;
					}

				} else if (canCheckForMatching) {
					// Settle step once the queue is empty and nothing falls. At an end condition
					// with all collectables in, touch stays off. Otherwise touch comes back unless
					// bullets are flying or the level is complete. The quake stops and
					// isRearrangementDone lets the end checks run.
					if (gemsToBeDeleted.size() == 0) {

						isMoveIndexMatrixSet = false;
						timer = 0;

						if (((myGameType == Moves && moves == 0) || (myGameType == Time && myGameTime == 0 && timerBullet == null) || (myGameMode == BackStones && levelBackStone == numberOfBackStones) || (myGameMode == Treasures && (AllTreasureFound()))) && isAllPetCollected()) {
							canDetectTouch = false;
						} else if (!canShoot && (!VerticalShoot && !HorizontalShoot) && !islevelCompleted) {

							canDetectTouch = true;
							canCheckForMatching = false;
						}
						isEarthQuake = false;
						quakeIndex[0] = 0;
						quakeIndex[1] = 0;
						isRearrangementDone = true;

					}
				}

				// Pulse the two hint gems.
				if (canShowTwoGems) {

					showGem1.GrowShrink();
					showGem2.GrowShrink();
				}
				// Collect any treasure standing on a border cell, on every update frame.
				TreasureTouchBorder();
			}
			TreasureMoveDraw(game.batch);

			// Reshuffle and idle pulse, both frozen while the pause overlay is up.
			if (!backbuttonpress) {

				// Reshuffle. Once delay reaches 10, scaleBorder shrinks by one a frame to -28,
				// CreateRandomMatrix redraws the visible colours, then scaleBorder grows back to 0
				// and play resumes.
				if (noMoreMatch) {
					if (delay < 10) {
						delay++;
					} else {
						if (canGrow) {
							if (scaleBorder < 0)
								scaleBorder++;
							else {
								canGrow = false;
								noMoreMatch = false;
								isUpdate = true;
								isTimeGap = true;
								canDetectTouch = true;
							}
						} else {
							if (scaleBorder > -28)
								scaleBorder--;
							else {
								CreateRandomMatrix();
								canGrow = true;
							}

						}
					}
				} else if (!noMoreMatchText) {
					// Idle pulse: on every fourth frame scaleBorder steps between -2 and 0.
					if (delay < 3) {
						delay++;
					} else {
						delay = 0;
						if (canGrow) {
							if (scaleBorder < 0) scaleBorder++;
							else
								canGrow = false;
						} else {
							if (scaleBorder > -2) scaleBorder--;
							else
								canGrow = true;
						}
					}
				}
			}


			// End checks, run once the board is still. The first starts the final-try banner when
			// moves or time have run out or the goal is met, after dropping any dragged power, the
			// hint and the timer bullet.
			if (isRearrangementDone && isUpdate) {

				if (!showFinalTryText && !canFinalTry && colorGemSphere.size() == 0
						&& ((myGameType == Moves && moves == 0) || (myGameType == Time && myGameTime == 0) || (myGameMode == BackStones && levelBackStone == numberOfBackStones && isAllPetCollected()) || (myGameMode == Treasures && AllTreasureFound() && isAllPetCollected()))) {

					alpha = 200;
					showFinalTryText = true;
					movedogpower = false;
					moveeggpower = false;
					moveshovelpower = false;
					movepluspower = false;
					movetruckpower = false;
					if (!Menu_Screen.SoundOff) {
						Assets.daoshu.stop();
						Assets.daoshu.play();
					}
					canShowTwoGems = false;
					showGem1 = null;
					showGem2 = null;
					canDetectTouch = false;
					canShowTimer = false;
					canShowBorder = false;
					timerBullet = null;

				} else if (canFinalTry && !canGoFurther) {
					// After the banner has turned into canFinalTry, one special is fired per
					// settle. This repeats until FinalTryAnimation finds none and canGoFurther
					// stays set.
					canGoFurther = true;
					FinalTryAnimation(false);
					isRearrangementDone = false;
				}
				// The goal is met with moves or time to spare after the final try, so the bonus
				// banner starts once no colour sphere or type change is active.
				if (((myGameMode == BackStones && levelBackStone == numberOfBackStones) || (myGameMode == Treasures && AllTreasureFound())) && ((myGameType == Moves && moves > 0) || (myGameType == Time && myGameTime > 0)) && canGoFurther && isAllPetCollected()) {

					if (!showMovesBonusText) {
						if (colorGemSphere.size() == 0 && !canTypeChange) {
							if (!Menu_Screen.SoundOff) {
								Assets.daoshu.stop();
								Assets.daoshu.play();
							}

							alpha = 200;
							showMovesBonusText = true;
							canCheckForMatching = false;
							isRearrangementDone = false;
						}
					}
				}
			}

			// Draw the points flyers.
			for (int i = 0; i < listOfPointsMove.size(); i++) {
				listOfPointsMove.get(i).Draw(game.batch);
			}

			// Blast bullets are drawn every frame and stepped only while updating. Shooting
			// receives both flags and the direction.
			if (VerticalShoot == true) {
				for (int i = 0; i < VerticalBulletobject.size(); i++) {
					if (VerticalBulletobject.get(i) != null) {

						VerticalBulletobject.get(i).Draw(game.batch);

						if (isUpdate) {
							VerticalBulletobject.get(i).Update();
							VerticalBulletobject.get(i).Shooting(VerticalShoot, HorizontalShoot, false);
						}
					}
				}
				if (VerticalBulletobject.size() == 0)
					VerticalShoot = false;


			}

			if (HorizontalShoot == true) {
				for (int i = 0; i < HorizontalBullet.size(); i++)
					if (HorizontalBullet.get(i) != null) {
						HorizontalBullet.get(i).Draw(game.batch);
						if (isUpdate) {
							HorizontalBullet.get(i).Update();
							HorizontalBullet.get(i).Shooting(VerticalShoot, HorizontalShoot, true);
						}

					}
				if (HorizontalBullet.size() == 0)
					HorizontalShoot = false;

			}

			// The swapping gems are drawn again here so they sit above the block layer: at
			// currentPosition before the commit, at finalPosition after it.
			if (isTargetFound && clickedGem != null && replaceGem != null) {
				if (!isReplaced) {
					TypeDisplay(game.batch, clickedGem, clickedGem.currentPosition);
					TypeDisplay(game.batch, replaceGem, replaceGem.currentPosition);
				} else {
					TypeDisplay(game.batch, replaceGem, replaceGem.finalPosition);
					TypeDisplay(game.batch, clickedGem, clickedGem.finalPosition);
				}
			}

			GameStatus(game.batch);

			if (isUpdate) {
				if (index < 23) {
					index++;
				} else {
					index = 0;
				}
			}

			// Border marks, with x the row and y the column, drawn a quarter cell right of the
			// cell's left edge and half a cell below its bottom edge.
			for (int i = 0; i < treasureBorder.size(); i++) {
				game.batch.draw(Assets.borderMark, (int) (leftGap1 + borderH + (treasureBorder.get(i).y + 0.25f) * matblockheight), advHeight + 126 + (rows - 2 - treasureBorder.get(i).x + 0.5f) * matblockheight);
			}

			if (canShowBorder) {
				game.batch.draw(Assets.chamak0, leftGap1 + previousCol * matblockheight + borderH, (rows - 1 - previousRow) * matblockheight + advHeight + 126, matblockheight, matblockheight);

			}

			for (int i = 0; i < listOfAnimations.size(); i++) {
				if (listOfAnimations.get(i) != null) {
					listOfAnimations.get(i).Draw(game.batch);
					if (isUpdate)
						listOfAnimations.get(i).Update();
				}

			}

			for (int i = 0; i < listOfProjectileStone.size(); i++) {
				listOfProjectileStone.get(i).Draw(game.batch);
				if (isUpdate)
					listOfProjectileStone.get(i).Update();
			}

			// The star's side is 2 * scaling + 15 pixels, with its corner offset back by scaling.
			if (movingStar != null && !isGameSummaryPage) {
				game.batch.draw(starBitmap[0], (int) movingStar.current.x - (int) movingStar.scaling, (int) ((movingStar.current.y - movingStar.scaling)), (int) (movingStar.scaling * 2f + 15f), (int) (movingStar.scaling * 2f + 15f));

				if (isUpdate)
					movingStar.Movement();
			}

			Shooting(game.batch);

			ShootTimer(game.batch);

			// Step the two quake counters.
			if (isEarthQuake && isUpdate) {

				if (quakeIndex[0] < 1) {
					quakeIndex[0]++;
				} else {
					quakeIndex[0] = 0;
				}
				if (quakeIndex[1] < 3) {
					quakeIndex[1]++;
				} else {
					quakeIndex[1] = 0;
				}
			}
			// Only one dragged icon is drawn, centred on the last drag point. The else-if chain
			// checks egg, shovel, truck, plus and dog in that order.
			if (moveeggpower) {
				game.batch.draw(this.symbol[4], this.moveeggx - this.symbol[4].getRegionWidth() / 2, this.moveeggy - this.symbol[4].getRegionHeight() / 2);

			} else if (moveshovelpower) {
				game.batch.draw(this.symbol[0], this.moveshovelx - this.symbol[0].getRegionWidth() / 2, this.moveshovely - this.symbol[0].getRegionHeight() / 2);

			} else if (movetruckpower) {
				game.batch.draw(this.symbol[1], this.movetruckx - this.symbol[1].getRegionWidth() / 2, this.movetrucky - this.symbol[1].getRegionHeight() / 2);

			} else if (movepluspower) {
				game.batch.draw(this.symbol[2], this.moveplusx - this.symbol[2].getRegionWidth() / 2, this.moveplusy - this.symbol[2].getRegionHeight() / 2);

			} else if (movedogpower) {
				game.batch.draw(this.symbol[3], this.movedogx - this.symbol[3].getRegionWidth() / 2, this.movedogy - this.symbol[3].getRegionHeight() / 2);

			}
			// A released power plays its board animation. Its sound flag is set by touchUp and
			// cleared after one play, so the effect starts once.
			if (this.iseggReleased) {
				drawEgg(game.batch);
				if (!Menu_Screen.SoundOff && this.eggsound) {
					Assets.crosssound.stop();
					Assets.crosssound.play();
					this.eggsound = false;
				}
			} else if (this.isshovelReleased) {
				drawShovel(game.batch);
				if (!Menu_Screen.SoundOff && this.shovelsound) {
					Assets.connect_1.stop();
					Assets.connect_1.play();
					this.shovelsound = false;
				}
			} else if (this.istruckReleased) {
				drawTruck(game.batch);
				if (!Menu_Screen.SoundOff && this.trucksound) {
					Assets.thunder.stop();
					Assets.thunder.play();
					this.trucksound = false;
				}
			} else if (this.isplusReleased) {
				drawPlus(game.batch);
				if (!Menu_Screen.SoundOff && this.plussound) {
					Assets.daoshu.stop();
					Assets.daoshu.play();
					this.plussound = false;
				}

			} else if (this.isdogReleased) {
				drawDog(game.batch);
				if (!Menu_Screen.SoundOff && this.dogsound) {
					Assets.count.stop();
					Assets.count.play();
					this.dogsound = false;
				}

			}

			// Returning icon. manager is advanced only until particle1 sits exactly on powerFinal;
			// then the icon disappears and touch is given back.
			if (canMovePowerImage) {

				game.batch.draw(this.symbol[powerind], particle1.getX(), particle1.getY());

				if ((particle1.getX() == powerFinal.x) && (particle1.getY() == powerFinal.y)) {
					canMovePowerImage = false;

					canDetectTouch = true;
					powerind = 0;
				} else {
					manager.update(Gdx.graphics.getDeltaTime());
				}
			}
		} else {

			// alert screen shown once per level

			DrawGoalAlertScreen(game.batch);

			// Goal alert. It slides in by 30 a frame from -470 (15 steps to -20, then a snap to 0)
			// and waits for a touch-up to set goalScreenCanMove. It then slides out to screenW and
			// hands over to the board slide-in above by storing leftGap1 in goalScreenX and
			// parking leftGap1 at -470.
			if (goalScreenX < 0) {

				if (0 - goalScreenX > 30)
					goalScreenX += 30;
				else
					goalScreenX = 0;

			} else {
				if (goalScreenCanMove) {
					if (goalScreenX < screenW)
						goalScreenX += 30;
					else {
						goalScreenX = leftGap1;
						leftGap1 = -(int) (screenW * 0.98);
						isGoalScreen = false;
					}
				}
			}
		}

		// Completed level. The panel draws, and each frame the stars still at 0 are counted again
		// into countStar.
		if (islevelCompleted) {
			lco.onlevelcompleted(game.batch);
			countStar = 0;
			for (int i = 0; i < starImage.length; i++) {
				if (starImage[i] == 0)
					countStar++;
			}

		} else if (isLevelFailed) {
			lfo.onlevelFailed(game.batch);
		}

		DrawTextDialogue(game.batch);

		// Pause overlay. Updates stop, and a dim layer stretched 57 pixels past each side covers
		// the screen under the panel buttons.
		if (backbuttonpress) {
			isUpdate = false;
			game.batch.draw(Assets.transparent, -57, 0,
					screenW + 57 + 57
					, screenH + 64);
			bpo.drawbutton(game.batch);
		}
		// Finished effects are removed with i--, so the entry that moves into that index is not
		// skipped.
		if (bombParticleEffectList.size() > 0) {
			for (int i = 0; i < bombParticleEffectList.size(); i++) {
				if (!bombParticleEffectList.get(i).isComplete()) {
					bombParticleEffectList.get(i).draw(game.batch);
					bombParticleEffectList.get(i).update(delta);
				} else if (bombParticleEffectList.get(i).isComplete()) {
					bombParticleEffectList.remove(i--);
				}
			}
		}
		// Switching to the menu here still lets batch.end below run on this frame.
		if (ishomepage) {
			ishomepage = false;
			game.setScreen(new Menu_Screen(game));
		}
		game.batch.end();

		// The Android back key is polled. It also resets LevelScreen's motion flags, and it opens
		// the pause overlay only when no end panel or goal alert is up.
		if (isBackButtonActive && Gdx.input.isKeyPressed(Input.Keys.BACK)) {
			LevelScreen.start_up = false;
			LevelScreen.start_down = false;
			LevelScreen.i_vel = false;
			LevelScreen.d_vel = false;
			if (!backbuttonpress && !islevelCompleted && !isLevelFailed && !isGoalScreen && !isLevelCompleteScreen && !isLevelFailedScreen) {
				backbuttonpress = true;
				canDetectTouch = false;
			}
		}

		// Each frame's adapter replaces the previous one. All its state lives in this class's
		// fields, so nothing is lost by the swap.
		if (isTouchEnable) {
			Gdx.input.setInputProcessor(new InputAdapter() {


				// True for colour digits 1..5.
				public boolean CheckFruite(int index) {
					if (index == 1 || index == 2 || index == 3 || index == 4 || index == 5)
						return true;
					else return false;

				}

				// The point is scaled to the 480x800 space and y is flipped to point up: a touch
				// at (360, 640) in a 720x1280 window becomes (240, 400).
				@Override
				public boolean touchDown(int screenX, int screenY, int pointer, int button) {
					if (canDetectTouch) {
						// map screen coordinates onto the 480x800 virtual viewport
						screenX = screenX * 480 / Gdx.graphics.getWidth();
						screenY = 800 - ((screenY * 800) / Gdx.graphics.getHeight());
						downX = screenX;
						downY = screenY;

						// A power icon press starts a drag only during play, with moves or time
						// left and nothing else in progress. The egg, which adds moves, works only
						// in Moves mode.
						if (!islevelCompleted && !isLevelFailed) {
							if (!canFinalTry && ((moves > 0 || myGameTime > 0))) {
								if (!isshovelReleased && !istruckReleased && !isplusReleased && !isdogReleased && !iseggReleased && !canMovePowerImage && !noMoreMatch && !noMoreMatchText) {
									if (egg_rect.contains(downX, downY)) {
										if (isPowerActive[4] && myGameType == Moves) {
											canShowTwoGems = false;
											showGem1 = null;
											showGem2 = null;
											moveeggpower = true;
										}
									} else if (shovel_rect.contains(downX, downY)) {
										if (isPowerActive[0]) {
											canShowTwoGems = false;
											showGem1 = null;
											showGem2 = null;
											moveshovelpower = true;
										}
									} else if (truck_rect.contains(downX, downY)) {
										if (isPowerActive[1]) {
											canShowTwoGems = false;
											showGem1 = null;
											showGem2 = null;
											movetruckpower = true;
										}
									} else if (plus_rect.contains(downX, downY)) {
										if (isPowerActive[2]) {
											canShowTwoGems = false;
											showGem1 = null;
											showGem2 = null;
											movepluspower = true;
										}
									} else if (dog_rect.contains(downX, downY)) {
										if (isPowerActive[3]) {
											canShowTwoGems = false;
											showGem1 = null;
											showGem2 = null;
											movedogpower = true;
										}
									}
								}

							}
						}

						// First pick. The visible row is 7 minus the whole cells above the board's
						// bottom, plus lowerRow: y 200 gives 7 - 0 + 8 = 15, the bottom row, and x
						// 70 gives column (70 - 8) / 58 = 1. board_rect is 16 pixels short of
						// eight cells, so the indexes stay in range. Cells failing CheckIndex or
						// carrying a chain (tens 5 or 6) cannot be picked.
						if (!canShowBorder) {
							if (board_rect.contains(downX, downY)) {
								previousCol = (int) ((downX - borderH) / matblockheight);
								previousRow = lowerRow - 1 - (int) ((downY - (advHeight + 126)) / matblockheight);

								previousRow = previousRow + lowerRow;
								if (CheckIndex(previousRow, previousCol)
										&& (virtualMatrix[previousRow][previousCol] / 10) != 5
										&& (virtualMatrix[previousRow][previousCol] / 10) != 6) {
									clickedGem = new Gems(new Vector2(leftGap1 + previousCol * matblockheight + borderH,
											(rows - 1 - previousRow) * matblockheight + advHeight + 126),
											previousRow,
											previousCol,
											(virtualMatrix[previousRow][previousCol]) % 10,
											gemsTypeMatrix[previousRow][previousCol],
											false, false, false, 0,
											false, false);
									isPreviousMouseClick = true;
									canShowBorder = true;
								}
							}
						} else if (canShowBorder && (!isCurrentMouseClick) && isPreviousMouseClick) {
							// Second pick: any other acceptable cell. FindTarget then decides
							// whether it is adjacent.
							if (board_rect.contains(downX, downY)) {
								currentCol = ((int) ((downX - borderH) / matblockheight));
								currentRow = lowerRow - 1 - (int) ((downY - (advHeight + 126)) / matblockheight);

								currentRow = currentRow + lowerRow;

								if (((currentRow != previousRow) || (currentCol != previousCol))
										&& CheckIndex(currentRow, currentCol)
										&& (virtualMatrix[currentRow][currentCol] / 10) != 5
										&& (virtualMatrix[currentRow][currentCol] / 10) != 6) {
									replaceGem = new Gems(new Vector2(leftGap1 + currentCol * matblockheight + borderH, (rows - 1 - currentRow) * matblockheight + advHeight + 126),
											currentRow, currentCol, virtualMatrix[currentRow][currentCol] % 10,
											gemsTypeMatrix[currentRow][currentCol],
											false, false, false, 0, false, false);
									isCurrentMouseClick = true;
								}
							}
						}
						// The second gem's touch starts the swap at once: a click, unlike a finger, sends no drag.
						if (isCurrentMouseClick && !isTargetFound) {
							FindTarget();
							isPreviousMouseClick = false;
							canShowBorder = false;
							isCurrentMouseClick = false;
						}
					}

					// Clear the down point so the next event starts fresh.
					reset();
					return false;
				}

				// touchDragged moves a dragged power icon. With no power in play it also picks
				// cells as touchDown does, but the swap starts only on the drag event after the
				// second pick.
				@Override
				public boolean touchDragged(int screenX, int screenY, int pointer) {

					if (canDetectTouch) {
						screenX = screenX * 480 / Gdx.graphics.getWidth();
						screenY = 800 - ((screenY * 800) / Gdx.graphics.getHeight());

						downX = screenX;
						downY = screenY;
						if (!islevelCompleted && !isLevelFailed) {
							if ((moves > 0 || myGameTime > 0)) {
								if (moveeggpower) {
									moveeggx = downX;
									moveeggy = downY;
								} else if (moveshovelpower) {
									moveshovelx = downX;
									moveshovely = downY;
								} else if (movetruckpower) {
									movetruckx = downX;
									movetrucky = downY;
								} else if (movepluspower) {
									moveplusx = downX;
									moveplusy = downY;
								} else if (movedogpower) {
									movedogx = downX;
									movedogy = downY;
								}
							}
						}
						// Cell picks are ignored while any power is dragged, playing or returning.
						if (!moveeggpower && !moveshovelpower && !movetruckpower && !movepluspower && !movedogpower && !isshovelReleased && !istruckReleased && !isplusReleased && !isdogReleased && !iseggReleased && !canMovePowerImage) {
							if (!canShowBorder) {

								if (board_rect.contains(downX, downY)) {
									previousCol = (int) ((downX - borderH) / matblockheight);
									previousRow = lowerRow - 1 - (int) ((downY - (advHeight + 126)) / matblockheight);

									previousRow = previousRow + lowerRow;
									if (CheckIndex(previousRow, previousCol)
											&& (virtualMatrix[previousRow][previousCol] / 10) != 5
											&& (virtualMatrix[previousRow][previousCol] / 10) != 6) {
										clickedGem = new Gems(new Vector2(leftGap1 + previousCol * matblockheight + borderH,
												(rows - 1 - previousRow) * matblockheight + advHeight + 126),
												previousRow,
												previousCol,
												(virtualMatrix[previousRow][previousCol]) % 10,
												gemsTypeMatrix[previousRow][previousCol],
												false, false, false, 0,
												false, false);
										isPreviousMouseClick = true;
										canShowBorder = true;
									}

								}
							} else if (canShowBorder && (!isCurrentMouseClick) && isPreviousMouseClick) {
								if (board_rect.contains(downX, downY)) {
									currentCol = ((int) ((downX - borderH) / matblockheight));
									currentRow = lowerRow - 1 - (int) ((downY - (advHeight + 126)) / matblockheight);

									currentRow = currentRow + lowerRow;

									if (((currentRow != previousRow) || (currentCol != previousCol))
											&& CheckIndex(currentRow, currentCol)
											&& (virtualMatrix[currentRow][currentCol] / 10) != 5
											&& (virtualMatrix[currentRow][currentCol] / 10) != 6) {
										replaceGem = new Gems(new Vector2(leftGap1 + currentCol * matblockheight + borderH, (rows - 1 - currentRow) * matblockheight + advHeight + 126),
												currentRow, currentCol, virtualMatrix[currentRow][currentCol] % 10,
												gemsTypeMatrix[currentRow][currentCol],
												false, false, false, 0, false, false);
										isCurrentMouseClick = true;
									}

								}
							} else if (isCurrentMouseClick && !isTargetFound) {
								FindTarget();
								isPreviousMouseClick = false;
								canShowBorder = false;
								isCurrentMouseClick = false;
							}
						}
					}

					reset();
					return false;
				}


				// touchUp dismisses the goal alert once it is fully in (goalScreenX at 0 or more),
				// with a click only on the first dismissal. It then converts the point and handles
				// power drops, the pause button and the panels.
				@Override
				public boolean touchUp(int screenX, int screenY, int pointer, int button) {


					// Also true while an end panel has slid to screenW; the panels receive the
					// same touch-up below.
					if (goalScreenX >= 0 && !canFinalTry) {
						goalScreenCanMove = true;
						dialogmovecounter++;

						if (dialogmovecounter == 1 && !Menu_Screen.SoundOff) {
							Assets.button_click.stop();
							Assets.button_click.play();
						}
					}

					screenX = screenX * 480 / Gdx.graphics.getWidth();
					screenY = 800 - ((screenY * 800) / Gdx.graphics.getHeight());
					upX = screenX;
					upY = screenY;


					// Power drop. The drop tests use the last drag point, which reset1 parks at
					// -100, so a tap with no drag sends the icon back.
					if (canDetectTouch) {
						// The egg is used only when dropped inside the header box at (340, 670),
						// 124 by 64. Anywhere else the icon tweens back to its slot over one
						// second.
						if (moveeggpower) {
							int i = 4;
							if (new Rectangle(340, 670, 124, 64).contains(moveeggx, moveeggy)) {
								if (new Rectangle(340, 670, 124, 64).contains(moveeggx, moveeggy)) {
									iseggReleased = true;
									eggsound = true;
									canShowBorder = false;

									canDetectTouch = false;
									canShowTwoGems = false;
									showGem1 = null;
									showGem2 = null;
								}

								if (iseggReleased) {
									moveeggpower = false;
								} else {
									powerind = i;

									powerFinal = new Vector2(getleftposition(i), getbottomposition(i));

									particle1 = new Particle(upX - symbol[i].getRegionHeight() / 2, upY - symbol[i].getRegionHeight() / 2);

									Tween.to(particle1, ParticleAccessor.POSITION_XY, 1f).target(getleftposition(i),
											getbottomposition(i)).start(manager);

									canMovePowerImage = true;

									moveeggpower = false;
								}

							} else {
								powerind = i;

								powerFinal = new Vector2(getleftposition(i), getbottomposition(i));

								particle1 = new Particle(upX - symbol[i].getRegionHeight() / 2, upY - symbol[i].getRegionHeight() / 2);

								Tween.to(particle1, ParticleAccessor.POSITION_XY, 1f).target(getleftposition(i),
										getbottomposition(i)).start(manager);

								canMovePowerImage = true;

								moveeggpower = false;
							}

						} else if (moveshovelpower) {
							// The shovel is accepted on a cell holding a colour gem, a stone
							// (units 9) or half ice (tens 3), but not on a treasure or a cell
							// outside the board.
							if (board_rect.contains(moveshovelx, moveshovely)) {
								inshovelmucol = (int) ((moveshovelx - borderH)
										/ matblockheight);
								inshovelmurow = lowerRow
										- 1
										- (int) ((moveshovely - (advHeight + 126)) / matblockheight);
								inshovelmurow = inshovelmurow + lowerRow;
								int typeCont = gemsTypeMatrix[inshovelmurow][inshovelmucol];

								if ((CheckFruite(virtualMatrix[inshovelmurow][inshovelmucol] % 10) || virtualMatrix[inshovelmurow][inshovelmucol] % 10 == 9 || (virtualMatrix[inshovelmurow][inshovelmucol] / 10) == 3) && (typeCont != TreasureType1 && typeCont != TreasureType2)
										&& virtualMatrix[inshovelmurow][inshovelmucol] != Nothing) {
									isshovelReleased = true;

									shovelsound = true;
									canShowBorder = false;

									canDetectTouch = false;
									canShowTwoGems = false;
									showGem1 = null;
									showGem2 = null;
								}
								if (isshovelReleased) {
									moveshovelpower = false;
								} else {
									int i = 0;
									powerind = i;

									powerFinal = new Vector2(getleftposition(i), getbottomposition(i));

									particle1 = new Particle(upX - symbol[i].getRegionHeight() / 2, upY - symbol[i].getRegionHeight() / 2);

									Tween.to(particle1, ParticleAccessor.POSITION_XY, 1f).target(getleftposition(i),
											getbottomposition(i)).start(manager);

									canMovePowerImage = true;

									moveshovelpower = false;
								}

							} else {
								int i = 0;
								powerind = i;

								powerFinal = new Vector2(getleftposition(i), getbottomposition(i));

								particle1 = new Particle(upX - symbol[i].getRegionHeight() / 2, upY - symbol[i].getRegionHeight() / 2);

								Tween.to(particle1, ParticleAccessor.POSITION_XY, 1f).target(getleftposition(i),
										getbottomposition(i)).start(manager);

								canMovePowerImage = true;

								moveshovelpower = false;
							}

						} else if (movetruckpower) {

							// The truck accepts the same cells as the shovel, minus any special
							// gem.
							if (board_rect.contains(movetruckx, movetrucky)) {
								intruckmucol = (int) ((movetruckx - borderH)
										/ matblockheight);
								intruckmurow = lowerRow
										- 1
										- (int) ((movetrucky - (advHeight + 126)) / matblockheight);
								intruckmurow = intruckmurow + lowerRow;

								int typeCont = gemsTypeMatrix[intruckmurow][intruckmucol];

								if ((CheckFruite(virtualMatrix[intruckmurow][intruckmucol] % 10) || virtualMatrix[intruckmurow][intruckmucol] % 10 == 9 || (virtualMatrix[intruckmurow][intruckmucol] / 10) == 3) && (typeCont != TreasureType1 && typeCont != TreasureType2) && typeCont != HorizontalGem
										&& typeCont != VerticalGem && typeCont != BombGem && typeCont != ColorGem
										&& typeCont != TimerGems && virtualMatrix[intruckmurow][intruckmucol] != Nothing) {
									istruckReleased = true;

									trucksound = true;
									canShowBorder = false;

									canDetectTouch = false;
									canShowTwoGems = false;
									showGem1 = null;
									showGem2 = null;
								}
								if (istruckReleased) {
									movetruckpower = false;
								} else {
									int i = 1;
									powerind = i;

									powerFinal = new Vector2(getleftposition(i), getbottomposition(i));

									particle1 = new Particle(upX - symbol[i].getRegionHeight() / 2, upY - symbol[i].getRegionHeight() / 2);

									Tween.to(particle1, ParticleAccessor.POSITION_XY, 1f).target(getleftposition(i),
											getbottomposition(i)).start(manager);

									canMovePowerImage = true;

									movetruckpower = false;
								}

							} else {
								int i = 1;
								powerind = i;

								powerFinal = new Vector2(getleftposition(i), getbottomposition(i));

								particle1 = new Particle(upX - symbol[i].getRegionHeight() / 2, upY - symbol[i].getRegionHeight() / 2);

								Tween.to(particle1, ParticleAccessor.POSITION_XY, 1f).target(getleftposition(i),
										getbottomposition(i)).start(manager);

								canMovePowerImage = true;

								movetruckpower = false;
							}

						} else if (movepluspower) {

							// The plus accepts colour gems or half ice, but no stones and no
							// specials.
							if (board_rect.contains(moveplusx, moveplusy)) {
								inplusmucol = (int) ((moveplusx - borderH)
										/ matblockheight);
								inplusmurow = lowerRow
										- 1
										- (int) ((moveplusy - (advHeight + 126)) / matblockheight);
								inplusmurow = inplusmurow + lowerRow;
								int typeCont = gemsTypeMatrix[inplusmurow][inplusmucol];

								if ((CheckFruite(virtualMatrix[inplusmurow][inplusmucol] % 10) || (virtualMatrix[inplusmurow][inplusmucol] / 10) == 3) && (typeCont != TreasureType1 && typeCont != TreasureType2) && typeCont != HorizontalGem
										&& typeCont != VerticalGem && typeCont != BombGem && typeCont != ColorGem
										&& typeCont != TimerGems && virtualMatrix[inplusmurow][inplusmucol] != Nothing) {
									isplusReleased = true;

									plussound = true;
									canShowBorder = false;

									canDetectTouch = false;
									canShowTwoGems = false;
									showGem1 = null;
									showGem2 = null;
								}
								if (isplusReleased) {
									movepluspower = false;
								} else {
									int i = 2;
									powerind = i;

									powerFinal = new Vector2(getleftposition(i), getbottomposition(i));

									particle1 = new Particle(upX - symbol[i].getRegionHeight() / 2, upY - symbol[i].getRegionHeight() / 2);

									Tween.to(particle1, ParticleAccessor.POSITION_XY, 1f).target(getleftposition(i),
											getbottomposition(i)).start(manager);

									canMovePowerImage = true;

									movepluspower = false;
								}

							} else {
								int i = 2;
								powerind = i;

								powerFinal = new Vector2(getleftposition(i), getbottomposition(i));

								particle1 = new Particle(upX - symbol[i].getRegionHeight() / 2, upY - symbol[i].getRegionHeight() / 2);

								Tween.to(particle1, ParticleAccessor.POSITION_XY, 1f).target(getleftposition(i),
										getbottomposition(i)).start(manager);

								canMovePowerImage = true;

								movepluspower = false;
							}

						} else if (movedogpower) {

							// The dog accepts the same cells as the plus.
							if (board_rect.contains(movedogx, movedogy)) {
								indogmucol = (int) ((movedogx - borderH)
										/ matblockheight);
								indogmurow = lowerRow
										- 1
										- (int) ((movedogy - (advHeight + 126)) / matblockheight);
								indogmurow = indogmurow + lowerRow;
								int typeCont = gemsTypeMatrix[indogmurow][indogmucol];

								if ((CheckFruite(virtualMatrix[indogmurow][indogmucol] % 10) || (virtualMatrix[indogmurow][indogmucol] / 10) == 3) && (typeCont != TreasureType1 && typeCont != TreasureType2) && typeCont != HorizontalGem
										&& typeCont != VerticalGem && typeCont != BombGem && typeCont != ColorGem
										&& typeCont != TimerGems && virtualMatrix[indogmurow][indogmucol] != Nothing) {
									isdogReleased = true;

									dogsound = true;
									canShowBorder = false;

									canDetectTouch = false;
									canShowTwoGems = false;
									showGem1 = null;
									showGem2 = null;
								}
								if (isdogReleased) {
									movedogpower = false;
								} else {
									int i = 3;
									powerind = i;

									powerFinal = new Vector2(getleftposition(i), getbottomposition(i));

									particle1 = new Particle(upX - symbol[i].getRegionHeight() / 2, upY - symbol[i].getRegionHeight() / 2);

									Tween.to(particle1, ParticleAccessor.POSITION_XY, 1f).target(getleftposition(i),
											getbottomposition(i)).start(manager);

									canMovePowerImage = true;

									movedogpower = false;
								}

							} else {
								int i = 3;
								powerind = i;

								powerFinal = new Vector2(getleftposition(i), getbottomposition(i));

								particle1 = new Particle(upX - symbol[i].getRegionHeight() / 2, upY - symbol[i].getRegionHeight() / 2);

								Tween.to(particle1, ParticleAccessor.POSITION_XY, 1f).target(getleftposition(i),
										getbottomposition(i)).start(manager);

								canMovePowerImage = true;

								movedogpower = false;
							}

						}
					}

					// The pause button works only while no end panel is shown.
					if (!backbuttonpress) {
						if (!islevelCompleted && !isLevelFailed) {
							if (pauserect.contains(upX, upY)) {
								backbuttonpress = true;
								canDetectTouch = false;
								if (!Menu_Screen.SoundOff) {
									Assets.button_click.stop();
									Assets.button_click.play();
								}
							}
						}
					}

					// Forward the touch-up to whichever panel is open.
					if (islevelCompleted) {
						lco.onTouchDown(upX, upY);

					} else if (isLevelFailed) {
						lfo.onTouchDown(upX, upY);
					}
					if (backbuttonpress) {
						bpo.backtouch(upX, upY);
					}
					// Park every drag point at -100 and clear the up point.
					reset1();
					return false;
				}

				// The DEL key opens the pause overlay under the same conditions as the back key.
				@Override
				public boolean keyDown(int keycode) {
					if (keycode == Input.Keys.DEL) {
						if (!backbuttonpress && !islevelCompleted && !isLevelFailed && !isGoalScreen && !isLevelCompleteScreen && !isLevelFailedScreen) {

							backbuttonpress = true;
							canDetectTouch = false;
						}
					}
					return super.keyDown(keycode);
				}
			});
		}
	}

	/**
	 * Glow behind each active power at x = slot * 90 - 15, rotating one degree per frame and
	 * wrapping after 360. In Time mode slot 4, the egg, gets no glow.
	 */
	private void drawpowerenable(SpriteBatch batch) {
		rotationss++;
		if (rotationss == 361) {
			rotationss = 0;
		}
		for (int g = 0; g < 5; g++) {
			if (isPowerActive[g]==true ) {
				if(myGameType==Time&&g!=4){
					batch.draw(Assets.chamak1, g * 90 - 15, 25, 75, 75, 150, 150, 1, 1, rotationss);
				}
				if (myGameType==Moves) {
					batch.draw(Assets.chamak1, g * 90 - 15, 25, 75, 75, 150, 150, 1, 1, rotationss);
				}
			}
		}
	}


	/**
	 * Steps decrement by one per frame from 0 down to -10 and back, a period of 20 frames.
	 */
	private void updatehorandver() {
		if (isDecrementing) {
			decrement--;
		} else {
			decrement++;
		}
		if (decrement == -10) {
			isDecrementing = false;
		}
		if (decrement == 0) {
			isDecrementing = true;
		}
	}
	/**
	 * Once moves or time are used up and the final try, flyers and bullets are done, decides
	 * completion (goal, score and collectables all met) or failure. The counters make the
	 * first-frame setup and sound run once. The method then animates the end panel.
	 */
	private void GameStatus(SpriteBatch c) {

		/*----------------------------------------- For Level Completion ------------------------------------------*/

		if (!isLevelCompleteScreen && !isLevelFailedScreen && ((myGameType == Moves && moves == 0) || (myGameType == Time && myGameTime == 0))) {
			if (canGoFurther == true && listOfPointsMove.size() == 0 && colorGemsPosition.size() == 0 && listOfMovingTreasure.size() == 0) {
				if (((myGameMode == BackStones && levelBackStone == numberOfBackStones) || ( myGameMode==Treasures      &&   (levelTreasure1 == noOfTreasure1 &&levelTreasure2 == noOfTreasure2)))&& levelScore >= targetScore && isAllPetCollected() && !isLevelCompleteScreen && goalScreenX != screenW) {
					comscounter++;
					if (comscounter == 1) {
						movingStar = null;
						LevelComplete.leftGap = (int) -(LevelComplete.startx - LevelComplete.dialogwidth);
						LevelComplete.starNumber = 1;
						LevelComplete.StarShowTime[0] = false;
						LevelComplete.StarShowTime[1] = false;
						LevelComplete.StarShowTime[2] = false;
						LevelComplete.StarCounter = 0;
						isTouchEnable = false;
						if (!Menu_Screen.SoundOff) {
							Assets.win.stop();
							Assets.win.play();
						}
					}
					isLevelCompleteScreen = true;
					canShowTwoGems = false;
					showGem1 = null;
					showGem2 = null;
					canDetectTouch = false;

				}
			  else if (!isLevelFailedScreen) { //if level completed then don't show failed screen
						failedscounter++;
						if (failedscounter == 1) {
							movingStar = null;
							LevelComplete.leftGap = (int) -(LevelComplete.startx - LevelComplete.dialogwidth);
							isTouchEnable = false;
							if (!Menu_Screen.SoundOff) {
								Assets.levelfailed.stop();
								Assets.levelfailed.play();
							}
						}
						isLevelFailedScreen = true;
						canShowTwoGems = false;
						showGem1 = null;
						showGem2 = null;
						canDetectTouch = false;


				}
			}
		}

		/*------------------------------------------- End-of-level panel -----------------------------------------*/
		if (isLevelCompleteScreen || isLevelFailedScreen) {
			// panelFrame 0 and 1 draw those frames; any other value draws frame 2.
			if (isLevelCompleteScreen) {
				if (panelFrame == 0) {
					game.batch.draw(Assets.lc0, goalScreenX + 20,  340 );
				} else if (panelFrame == 1) {
				 game.batch.draw(Assets.lc1, goalScreenX + 20,  340);
				} else
				game.batch.draw(Assets.lc2, goalScreenX + 20,  340 );
			} else if (isLevelFailedScreen) {
				if (panelFrame == 0) {
					game.batch.draw(Assets.lf0, goalScreenX + 20, 340);
				} else if (panelFrame == 1) {
					game.batch.draw(Assets.lf1, goalScreenX + 20, 340 );
				} else
				game.batch.draw(Assets.lf2, goalScreenX + 20,  340);
			}
			// Panel motion. It slides in from -470 by 20 a frame (23 steps to -10, then a snap to
			// 0) and holds for 50 frames. It then slides out to screenW with a click, the board
			// slides right past screenW + 10, and the level is handed to the summary panel.
			if (goalScreenX < 0) {
				if (0 - goalScreenX > 20) {
					goalScreenX += 20;
				} else {
					goalScreenX = 0;
				}
			} else if (delay1 < 50) {
				delay1++;
			} else if (!goalScreenCanMove) {
				if (goalScreenX < screenW) {
					goalScreenX += 20;
				} else {
					goalScreenX = (int) screenW;
					goalScreenCanMove = true;
						if (!Menu_Screen.SoundOff) {
							Assets.button_click.stop();
							Assets.button_click.play();
						}
					delay = 0;

				}
			} else {
				if (leftGap1 < screenW + 10) {
					leftGap1 += 20;
				} else {
					isGameSummaryPage = true;
					if (isLevelCompleteScreen) {
						islevelCompleted = true;
					} else {
						isLevelFailed = true;
					}
				}
			}
		}

	}

	/**
	 * Every one of the four slots must have reached its target. A slot with a target of 0 is met
	 * from the start.
	 */
	private boolean isAllPetCollected() {

		for (int i = 0; i < 4; i++) {
			if (levelFruite[i] < noOfFruite[i]) {
				return false;
			}
		}
		return true;
	}

	/**
	 * When the timer bullet lands, 15 seconds are added to myGameTime and Drawtext.targettime, and
	 * Drawtext.second drops by 15; render recomputes the countdown from those. A bullet still
	 * flying when the final try starts or while paused is dropped with no bonus.
	 */
	private void ShootTimer(SpriteBatch c) {
		if (canShootTimer) {

			if (timerBullet != null) {
				if (timerBullet.canDelete == true) {
					timerBullet = null;
					canShootTimer = false;
					if (!Menu_Screen.SoundOff) {
						Assets.star_award.stop();
						Assets.star_award.play();
					}
					myGameTime += 15;
					Drawtext.targettime += 15;
					Drawtext.second -= 15;

				} else {
					c.draw(textTimer[gemsIndex[timerBullet.rowIndex-1]], (int) timerBullet.current.x, (int) timerBullet.current.y, matblockheight, matblockheight);
					c.draw(Assets.tick, (int) timerBullet.current.x, (int) timerBullet.current.y, matblockheight / 2, matblockheight / 2, matblockheight, matblockheight, 1, 1, rotation);
					if (!showFinalTryText && isUpdate) {
						timerBullet.Movement();
					} else {
						timerBullet = null;
						canShootTimer = false;
					}

				}
			}
		}
	}

	/**
	 * Advances the spin angle and, while canShoot is set, runs the colour-gem spheres and their
	 * bullets.
	 */
	private void Shooting(SpriteBatch c) {
		if (isUpdate) {
			if (rotation < 360) {
				rotation += 20;
			} else {
				rotation = 0;
			}
		}
		/*
		* Spheres whose bullets are still travelling are drawn in place;
		* the others are sent flying to the header.
		* */
		if (canShoot) {
			// A sphere stays as a spinning circle while any bullet with its number is in flight.
			// After that it leaves as a points flyer to (20, 750).
			for (int i = 0; i < colorGemSphere.size(); i++) {
				boolean canDeleteColorGem = true;
				for (int j = 0; j < colorGemsPosition.size(); j++) {
					if ((colorGemsPosition.get(j).colorGemNumber == colorGemSphere.get(i).colorGemNumber) && (colorGemsPosition.get(j).canDelete == false)) {
						c.draw(Assets.magiccircle, borderH + leftGap1 + (int) colorGemSphere.get(i).position.y * matblockheight, advHeight + 126 + (rows - 1 - colorGemSphere.get(i).position.x) * matblockheight, matblockheight / 2, matblockheight / 2, matblockheight, matblockheight, 1, 1, rotation);
						canDeleteColorGem = false;
					}
				}
				if (canDeleteColorGem) {

					listOfPointsMove.add(new TreasureMove(new Vector2(borderH + leftGap1 + colorGemSphere.get(i).position.y * matblockheight, advHeight + 126 + (rows - 1 - colorGemSphere.get(i).position.x) * matblockheight), new Vector2(borderH + leftGap1 + (colorGemSphere.get(i).position.y - 1) * matblockheight, advHeight + 126 + (rows - 1 - colorGemSphere.get(i).position.x - 1) * matblockheight), new Vector2(borderH + leftGap1 + (colorGemSphere.get(i).position.y - 2) * matblockheight, advHeight + 126 + (rows - 1 - colorGemSphere.get(i).position.x - 2) * matblockheight), new Vector2(20, 750), 59, 0, (int) colorGemSphere.get(i).position.x, (int) colorGemSphere.get(i).position.y));
					colorGemSphere.remove(i--);
				}
			}
			rotation = rotation + 5;
			// A landed bullet acts only when its target is not already queued. Normally the target
			// fires as a special and is queued for deletion. Under canTypeChange it gets a random
			// special type and is queued with canDelete false, so it stays on the board.
			for (int i = 0; i < colorGemsPosition.size(); i++) {
				if (colorGemsPosition.get(i) != null) {
					if (colorGemsPosition.get(i).canDelete == true) {
						if (!CheckGemInDeletionList(colorGemsPosition.get(i).rowIndex, colorGemsPosition.get(i).colIndex)) {
							if (!canTypeChange) {
								if (!Menu_Screen.SoundOff) {
									Assets.match.stop();
									Assets.match.play();
								}
								SpecialGemsInMatchPattern(colorGemsPosition.get(i).rowIndex, colorGemsPosition.get(i).colIndex);
								gemsToBeDeleted.add(new Gems(new Vector2(leftGap1 + colorGemsPosition.get(i).colIndex * matblockheight + borderH, advHeight + 126 + (rows - 1 - colorGemsPosition.get(i).rowIndex) * matblockheight), colorGemsPosition.get(i).rowIndex, colorGemsPosition.get(i).colIndex, virtualMatrix[colorGemsPosition.get(i).rowIndex][colorGemsPosition.get(i).colIndex], gemsTypeMatrix[colorGemsPosition.get(i).rowIndex][colorGemsPosition.get(i).colIndex], true, false, false, 0, false, false));
							} else {
								listOfPointsMove.add(new TreasureMove(new Vector2(borderH + leftGap1 + colorGemsPosition.get(i).colIndex * matblockheight, advHeight + 126 + (rows - 1 - colorGemsPosition.get(i).rowIndex) * matblockheight), new Vector2(borderH + leftGap1 + (colorGemsPosition.get(i).colIndex - 1) * matblockheight, advHeight + 126 + (rows - 1 - colorGemsPosition.get(i).rowIndex - 1) * matblockheight), new Vector2(borderH + leftGap1 + (colorGemsPosition.get(i).colIndex - 2) * matblockheight, advHeight + 126 + (rows - 1 - colorGemsPosition.get(i).rowIndex - 2) * matblockheight), new Vector2(20, 750), gemsIndex[virtualMatrix[colorGemsPosition.get(i).rowIndex][colorGemsPosition.get(i).colIndex] % 10 - 1] + 50, 0, colorGemsPosition.get(i).rowIndex, colorGemsPosition.get(i).colIndex));
								if (!Menu_Screen.SoundOff) {
									Assets.special.stop();
									Assets.special.play();
								}
								gemsTypeMatrix[colorGemsPosition.get(i).rowIndex][colorGemsPosition.get(i).colIndex] = (ran.nextInt(3) + 2) * 100;
								gemsToBeDeleted.add(new Gems(new Vector2(borderH + leftGap1 + colorGemsPosition.get(i).colIndex * matblockheight, advHeight + 126 + (rows - 1 - colorGemsPosition.get(i).rowIndex) * matblockheight), colorGemsPosition.get(i).rowIndex, colorGemsPosition.get(i).colIndex, virtualMatrix[colorGemsPosition.get(i).rowIndex][colorGemsPosition.get(i).colIndex], gemsTypeMatrix[colorGemsPosition.get(i).rowIndex][colorGemsPosition.get(i).colIndex], false, false, false, 0, false, true));
							}
						}
						colorGemsPosition.remove(i--);
					} else {
						colorGemsPosition.get(i).Draw(c);
						if (isUpdate) {
							colorGemsPosition.get(i).Movement();
						}
					}
				}
			}

			// The last bullet has landed, so shooting ends and matching resumes. After a
			// type-change round outside the final try, the specials just made are fired. During
			// the final try the chain moves on to the next special.
			if (colorGemsPosition.size() == 0) {
				canShoot = false;
				canCheckForMatching = true;
				colorGemSphere.clear();
				if (canTypeChange && !canFinalTry) {
					FinalTryAnimation(true);
					countForColorGem = 0;
				} else if (canFinalTry) {
					FinalTryAnimation(false);
					isRearrangementDone = true;
				}
				canTypeChange = false;
			}
		}
	}

	/**
	 * Collects treasures that stand on a border cell. Collection is skipped while a swap is
	 * running.
	 */
	void TreasureTouchBorder() {
		if (!isTargetFound) {
			for (int i = 0; i < treasureBorder.size(); i++) {
				if (!NotTreasure(gemsTypeMatrix[(int) treasureBorder.get(i).x][(int) treasureBorder.get(i).y])) {
					if (gemsTypeMatrix[(int) treasureBorder.get(i).x][(int) treasureBorder.get(i).y] == TreasureType1) {
						listOfMovingTreasure.add(new TreasureMove(new Vector2(borderH + leftGap1 + treasureBorder.get(i).y * matblockheight,
								advHeight + 126 + (rows - 1 - treasureBorder.get(i).x) * matblockheight), new Vector2(borderH + leftGap1 + (treasureBorder.get(i).y - 1) * matblockheight,
								advHeight + 126 + (rows - 1 - treasureBorder.get(i).x - 2) * matblockheight), new Vector2(borderH + leftGap1 + (treasureBorder.get(i).y + 1) * matblockheight,
								advHeight + 126 + (rows - 1 - treasureBorder.get(i).x - 4) * matblockheight), new Vector2(145, 695), MovingTreasure1, 0, (int) treasureBorder.get(i).x, (int) treasureBorder.get(i).y));
					} else if (gemsTypeMatrix[(int) treasureBorder.get(i).x][(int) treasureBorder.get(i).y] == TreasureType2) {
						listOfMovingTreasure.add(new TreasureMove(new Vector2(borderH + leftGap1 + treasureBorder.get(i).y * matblockheight,
								advHeight + 126 + (rows - 1 - treasureBorder.get(i).x) * matblockheight), new Vector2(borderH + leftGap1 + (treasureBorder.get(i).y - 1) * matblockheight,
								advHeight + 126 + (rows - 1 - treasureBorder.get(i).x - 2) * matblockheight), new Vector2(borderH + leftGap1 + (treasureBorder.get(i).y + 1) * matblockheight,
								advHeight + 126 + (rows - 1 - treasureBorder.get(i).x - 4) * matblockheight), new Vector2(225, 695), MovingTreasure2, 0, (int) treasureBorder.get(i).x, (int) treasureBorder.get(i).y));
					}
					// Each treasure flies to its header slot. Its cell becomes a plain Blank, so
					// the next frame does not collect it again, and an off-screen placeholder
					// makes the deletion pass run.
					gemsToBeDeleted.add(new Gems(new Vector2(-600, -600), (int) (treasureBorder.get(i).x - 10), (int) treasureBorder.get(i).y, Blank, TreasureType1, false, false, false, 0, true, false));
					virtualMatrix[(int) treasureBorder.get(i).x][(int) treasureBorder.get(i).y] = Blank;
					gemsTypeMatrix[(int) treasureBorder.get(i).x][(int) treasureBorder.get(i).y] = SimpleGem;
				}
			}
		}
	}

	void TreasureMoveDraw(SpriteBatch c) {
		for (int i = 0; i < listOfMovingTreasure.size(); i++) {
			listOfMovingTreasure.get(i).Draw(c);
		}
	}

	/**
	 * Header: the level and move text, collectable counters at font scale 0.2, the score bar and
	 * three stars; the font scale is restored to 1 at the end.
	 */
	private void drawgemsonheader() {
			dt.drawlevelandmovetext(game.batch, Assets.backStone, Assets.pause);
		Assets.font.getData().setScale(0.2f);
		drawgemstocollected(game.batch, 0, true, false);
			// The bar is levelScore / stepSize pixels wide, capped at 175. A target of 5000 gives
			// stepSize 50, so a score of 2500 draws 50 pixels.
			if (levelScore / stepSize < 175) {
				game.batch.draw(pload[1], (int) (screenW * 0.28f), 670, levelScore / stepSize, 15);
			} else if (levelScore / stepSize >= 175) {
				game.batch.draw(pload[1], (int) (screenW * 0.28f), 670, 175, 15);
			}
			game.batch.draw(pload[0], (int) (screenW * 0.28f), 670, 175, 15);
		for (int i = 0; i < 3; i++) {
			game.batch.draw(starBitmap[starImage[i]], (int) (screenW * 0.4375f + i * (screenW * 0.083)), 670, 15, 15);
		}
		Assets.font.getData().setScale(1.0f);
	}

	//triggers the first special gem found and stops there
	void FinalTryAnimation(boolean tap){		
		// firedCount stays 0, so every branch returns after its first hit, scanning visible rows
		// top to bottom and left to right. Setting canGoFurther false holds the end checks until
		// the next settle.
		int firedCount = 0;
		for(int i = lowerRow; i < rows; i++){
			for(int j = 0; j < cols; j++){
				if(gemsTypeMatrix[i][j] == ColorGem){					
					canGoFurther = false;
					ColorGemCode(i, j, virtualMatrix[i][j] % 10, false);
					canShoot = true;
					canTypeChange = false;
					if(firedCount == 0){
						return;
					}
				}
				else if(gemsTypeMatrix[i][j] == HorizontalGem){
					canGoFurther = false;
					HorizontalGemRowBlast(i,j);
					if(firedCount == 0){
						return;
					}
				}

				else if(gemsTypeMatrix[i][j] == VerticalGem){
					canGoFurther = false;
					VerticalGemColumnBlast(i,j);
					if(firedCount == 0){
						return;
					}
				}

				else if(gemsTypeMatrix[i][j] == BombGem){
					canGoFurther = false;
					BombGemDeletion(i,j);
					if(firedCount == 0){
						return;
					}
				}
			}
		}
	}

	/**
	 * Index of the queued entry for a cell, or -1 when there is none. Callers use it only after
	 * CheckGemInDeletionList has found the cell.
	 */
	private int ReturnIndexOfGem(int i ,int j){
		for(int k = 0 ;k<gemsToBeDeleted.size();k++)
			if(i == gemsToBeDeleted.get(k).rowIndex && j == gemsToBeDeleted.get(k).colIndex)
				return k;
		return -1;
	}

	/**
	 * Bomb: sound, particle effect and a points flyer, then the bomb's cell and its 3x3
	 * neighbourhood in the visible rows. It ends by starting the quake.
	 */
	public void BombGemDeletion(int row,int col){

		if(!Menu_Screen.SoundOff){
			Assets.expodetype.stop();
			Assets.expodetype.play();
		}

		ParticleEffect pe = new ParticleEffect();
		pe.load(Gdx.files.internal("data/par/salut12.p"), Gdx.files.internal("data/par/images"));
		pe.setPosition( leftGap1 + col * matblockheight + borderH + 20,(rows - 1 - row)* matblockheight  + advHeight + 126 + 20);
		pe.start();				
		bombParticleEffectList.add(pe);

		//for points
		listOfPointsMove.add(new TreasureMove(new Vector2(leftGap1 + col * matblockheight + borderH,(rows - 1 - row) * matblockheight + advHeight + 126),new Vector2(leftGap1 + (col - 1) * matblockheight + borderH,(rows - 1 - row - 1) * matblockheight + advHeight + 126),new Vector2(leftGap1 + (col - 2) * matblockheight + borderH,(rows - 1 - row - 2) * matblockheight + advHeight + 126), new Vector2(20,750),59,0,row,col));

			// The bomb's own cell is queued first, or its existing entry is made deletable, so the
			// chained blasts below find it busy and do not fire it again.
			if(!CheckGemInDeletionList(row, col)){
				gemsToBeDeleted.add(new Gems(new Vector2(leftGap1 + col * matblockheight + borderH,(rows - 1 - row) * matblockheight + advHeight + 126), row,col,virtualMatrix[row][col], gemsTypeMatrix [row][col],true, false, false, 0, false,false));
			}
			else{
				gemsToBeDeleted.get(ReturnIndexOfGem(row,col)).canDelete = true;	
			}

			// Neighbours: specials fire, and a nested bomb recurses. The recursion ends because
			// each bomb queues itself before scanning. A timer gem sends its bullet and blanks its
			// cell, and plain gems are queued. Treasures, Blank and Nothing stay.
			for(int i = row - 1; i <= row + 1; i++){
				for(int j = col - 1; j <= col + 1 ; j++){
					if(i >= lowerRow && i< rows && j >= 0 && j < cols){
						if(virtualMatrix[i][j] != Nothing && virtualMatrix[i][j] != Blank && NotTreasure(gemsTypeMatrix[i][j]) && !CheckGemInDeletionList(i , j)){
							if(gemsTypeMatrix[i][j] == HorizontalGem){
								HorizontalGemRowBlast(i,j);
							}
							else if(gemsTypeMatrix[i][j] == VerticalGem){
								VerticalGemColumnBlast(i,j);
							}	
							else if(gemsTypeMatrix[i][j] == ColorGem){
								ColorGemCode(i , j, virtualMatrix[i][j] % 10,false);
								canShoot = true;
								canTypeChange = false;
							}

							else if(gemsTypeMatrix[i][j] == TimerGems && !canFinalTry){
								TimerGemCode(i,j);	
								virtualMatrix[i][j] = Blank;
								// Placeholder entry so the deletion pass runs for the cell blanked
								// above.
								gemsToBeDeleted.add(new Gems(new Vector2(-100, -100), 0,0, Blank, 0, true, false, false, 1, false,false));
							}
							else if(gemsTypeMatrix[i][j] == BombGem){
								BombGemDeletion(i,j);
							}				

							else if(gemsTypeMatrix[i][j] == SimpleGem){
								gemsToBeDeleted.add(new Gems(new Vector2(leftGap1 + j * matblockheight + borderH,(rows - 1 - i) * matblockheight + advHeight + 126), i,j,virtualMatrix[i][j], gemsTypeMatrix [i][j],true, false, false, 0, false,false));		
							}
						}
					}
				}
			}

			isEarthQuake = true;
	}

	/**
	 * Only one timer bullet flies at a time. It goes from the cell to the clock at (400, 720), and
	 * timerAvailable is cleared so a new timer gem can be placed.
	 */
	public void  TimerGemCode(int rowIndex,int colIndex){
		if(!canShootTimer){
			timerBullet = new Bullet(new Vector2(leftGap1 + colIndex * matblockheight+ borderH,(rows - 1 - rowIndex)* matblockheight + advHeight + 126), new Vector2(400,720), virtualMatrix[rowIndex][colIndex] % 10,colIndex,15,virtualMatrix[rowIndex][colIndex]%10, 10,true);
			canShootTimer = true;
			timerAvailable = false;
		}
	}

	/**
	 * Queues each visible cell of the column with canDelete false, so the cells animate before
	 * they go. Cells already queued, Blank, Nothing and treasures are left.
	 */
	void VerticalGemColumnDeletion(int colIndex){
		for(int i = lowerRow; i < rows ;i++){
			if(virtualMatrix[i][colIndex] != Nothing && virtualMatrix[i][colIndex] != Blank && NotTreasure(gemsTypeMatrix[i][colIndex]) && !CheckGemInDeletionList(i , colIndex)){
				gemsToBeDeleted.add(new Gems(new Vector2(leftGap1 + colIndex * matblockheight+ borderH,(rows - 1 - i) * matblockheight  + advHeight + 126),i, colIndex,virtualMatrix[i][colIndex], gemsTypeMatrix[i][colIndex], false, false, false, 0, false,false));
			}
		}
	}

	/**
	 * Vertical blast: sound, particle effect and a points flyer in every case. In the flyer's y,
	 * "- lowerRow + 8" cancels while lowerRow is 8.
	 */
	public void VerticalGemColumnBlast(int row,int colIndex){
		if(!Menu_Screen.SoundOff){
			Assets.match.stop();
			Assets.match.play();
		}
		ParticleEffect pe = new ParticleEffect();
		pe.load(Gdx.files.internal("data/par/horizontal.p"), Gdx.files.internal("data/par/images"));
		pe.setPosition(leftGap1 +  colIndex * matblockheight  + borderH+ 30,(rows - 1 - row)* matblockheight  + advHeight + 126 + 20);
		pe.start();		
		bombParticleEffectList.add(pe);

		//Treasure points
		listOfPointsMove.add(new TreasureMove(new Vector2(leftGap1 + colIndex * matblockheight + borderH,(rows - 1 - row - lowerRow + 8) * matblockheight + advHeight + 126),new Vector2(leftGap1 + colIndex * matblockheight + borderH,(rows - 1 - row - lowerRow + 8 - 1) * matblockheight + advHeight + 126),new Vector2(leftGap1 + colIndex * matblockheight + borderH,(rows - 1 - row - lowerRow + 8 - 2) * matblockheight + advHeight + 126), new Vector2(20,750),59,0,row,colIndex));

		// The rest runs only while the cell still holds a colour gem: queue it, send one bullet up
		// and one down the column, and queue the column.
		if(CheckGem(row , colIndex)){
			if(!CheckGemInDeletionList(row, colIndex)){
				gemsToBeDeleted.add(new Gems(new Vector2(leftGap1 + colIndex * matblockheight + borderH,(rows - 1 - row) * matblockheight + advHeight + 126), row,colIndex,virtualMatrix[row][colIndex], gemsTypeMatrix [row][colIndex],true, false, false, 0, false,false));
			}
			else{
				gemsToBeDeleted.get(ReturnIndexOfGem(row , colIndex)).canDelete = true;	
			}
			
			
			VerticalBulletobject.add(new VerticalBullet(new Vector2(leftGap1 + colIndex * matblockheight + borderH,(rows - row - 1) * matblockheight + advHeight + 126),new Vector2(leftGap1 + colIndex * matblockheight + borderH,(rows - 1 - row + lowerRow) * matblockheight + advHeight + 126),row, colIndex, 15,1, gemsIndex[virtualMatrix[row][colIndex]%10 -1]));
			VerticalBulletobject.add(new VerticalBullet(new Vector2(leftGap1 + colIndex * matblockheight + borderH,(rows - row) * matblockheight + advHeight + 126),new Vector2(leftGap1 + colIndex * matblockheight + borderH,(rows - row - lowerRow) * matblockheight + advHeight + 126),row, colIndex, 15,0, gemsIndex[virtualMatrix[row][colIndex]%10 -1]));		

			VerticalGemColumnDeletion(colIndex);
			VerticalShoot = true;
		}
	}

	/**
	 * Horizontal blast: sound, particle effect and a points flyer, then, if the cell still holds a
	 * colour gem, the row's bullets and the row.
	 */
	public void HorizontalGemRowBlast(int row,int colIndex){
		if(!Menu_Screen.SoundOff){
			Assets.match.stop();
			Assets.match.play();
		}
		ParticleEffect pe = new ParticleEffect();
		pe.load(Gdx.files.internal("data/par/vertical.p"), Gdx.files.internal("data/par/images"));
		pe.setPosition(leftGap1 + colIndex * matblockheight  + borderH+ 30,(rows - 1 - row)* matblockheight + advHeight + 126 + 30);
		pe.start();				
		bombParticleEffectList.add(pe);

		//treasure points
		listOfPointsMove.add(new TreasureMove(new Vector2(leftGap1 + colIndex * matblockheight + borderH,(rows - 1 - row) *matblockheight + advHeight + 126),new Vector2(leftGap1 + colIndex * matblockheight + borderH,(rows - 1 - row - 1) *matblockheight + advHeight + 126),new Vector2(leftGap1 + colIndex * matblockheight + borderH,(rows - 1 - row - 2) * matblockheight + advHeight + 126), new Vector2(20,750),59,0,row,colIndex));

		if(CheckGem(row , colIndex)){
			if(!CheckGemInDeletionList(row, colIndex)){
				gemsToBeDeleted.add(new Gems(new Vector2(leftGap1 + colIndex * matblockheight + borderH,(rows - 1 - row) *matblockheight + advHeight + 126), row,colIndex,virtualMatrix[row][colIndex], gemsTypeMatrix [row][colIndex],true, false, false, 0, false,false));		
			}
			else{
				gemsToBeDeleted.get(ReturnIndexOfGem(row , colIndex)).canDelete = true;
			}

			// The two bullets end one cell past the left edge and well past the right edge of the
			// board.
			HorizontalBullet.add(new VerticalBullet(new Vector2(leftGap1  + colIndex * matblockheight + borderH,(rows - 1 - row)* matblockheight + advHeight + 126),new Vector2(-1 * matblockheight + leftGap1,(rows - 1 - row) * matblockheight + advHeight + 126),row, colIndex, 15,3, gemsIndex[virtualMatrix[row][colIndex]%10 -1]));
			HorizontalBullet.add(new VerticalBullet(new Vector2(leftGap1  + colIndex * matblockheight + borderH,(rows - 1 - row)* matblockheight + advHeight + 126),new Vector2(leftGap1 + (cols + 1) * matblockheight + colIndex * matblockheight + borderH,(rows - 1 - row) * matblockheight + advHeight + 126),row, colIndex, 15,2, gemsIndex[virtualMatrix[row][colIndex]%10 -1]));		

			HorizontalGemRowDeletion(row);
			HorizontalShoot = true;
		}

	}

	/**
	 * Queues each cell of the row with canDelete false, skipping cells already queued, Blank,
	 * Nothing and treasures.
	 */
	void HorizontalGemRowDeletion(int row){
		for(int j = 0; j < cols;j++){		
			if(virtualMatrix[row][j] != Nothing && virtualMatrix[row][j] != Blank && NotTreasure(gemsTypeMatrix[row][j]) && !CheckGemInDeletionList(row , j)){
				gemsToBeDeleted.add(new Gems(new Vector2(leftGap1 + j * matblockheight + borderH,(rows - 1 - row)* matblockheight + advHeight + 126), row,j,virtualMatrix[row][j], gemsTypeMatrix[row][j],false, false, false, 0, false,false));
			}
		}
	}

	/**
	 * Applies every move in moveIndexMatrix at once, then refills, rescans and sets up the next
	 * step.
	 */
	void ReArrangeMatrix(){
		// Bottom-up order matters: a gem landing in a cell whose own gem also moves finds that
		// cell already cleared. With row 10 falling to 11 and row 9 falling to 10, row 10 is
		// emptied before row 9 writes into it.
		for(int i = rows - 1; i >= 0; i--){
			for(int j = 0; j < cols; j++){
				if(!(moveIndexMatrix[i][j] == 0 || moveIndexMatrix[i][j] == -2)){
					// Only colour gems move. 31 lands one row down and one column right, 21 one
					// down and one left, 20 ten rows down, and 1n lands n rows down. A Blank
					// target takes the bare colour, and a bare layer (10, 20, 30, 40, 50) keeps
					// its layer, so colour 4 falling onto 10 makes 14.
					if(virtualMatrix[i][j] % 10 == 1 || virtualMatrix[i][j] % 10 == 2 || virtualMatrix[i][j] % 10 == 3 || virtualMatrix[i][j] % 10 == 4|| virtualMatrix[i][j] % 10 == 5){
						if(moveIndexMatrix[i][j] == 31){
							if(virtualMatrix[i+1][j+1] == Blank){
								virtualMatrix[i+1][j+1] = virtualMatrix[i][j] % 10;
								gemsTypeMatrix[i+1][j+1] = gemsTypeMatrix[i][j];
							}
							else if(virtualMatrix[i+1][j+1] == 10 || virtualMatrix[i+1][j+1] == 20 || virtualMatrix[i+1][j+1] == 50 || virtualMatrix[i+1][j+1] == 40 || virtualMatrix[i+1][j+1] == 30){
								virtualMatrix[i+1][j+1] = virtualMatrix[i][j] % 10 + virtualMatrix[i+1][j+1];
								gemsTypeMatrix[i+1][j+1] = gemsTypeMatrix[i][j];
							}
						}
						else if(moveIndexMatrix[i][j] == 21){
							if(virtualMatrix[i+1][j-1] == Blank){
								virtualMatrix[i+1][j-1] = virtualMatrix[i][j] % 10;
								gemsTypeMatrix[i+1][j-1] = gemsTypeMatrix[i][j];
							}

							else if(virtualMatrix[i+1][j-1] == 10 || virtualMatrix[i+1][j-1] == 20 || virtualMatrix[i+1][j-1] == 50 || virtualMatrix[i+1][j-1] == 40 || virtualMatrix[i+1][j-1] == 30){
								virtualMatrix[i+1][j-1] = virtualMatrix[i][j] % 10 + virtualMatrix[i+1][j-1];
								gemsTypeMatrix[i+1][j-1] = gemsTypeMatrix[i][j];
							}
						}
						else if(moveIndexMatrix[i][j] == 20){
							if(virtualMatrix[i+10][j] == Blank){
								virtualMatrix[i+10][j] = virtualMatrix[i][j] % 10;
								gemsTypeMatrix[i+10][j] = gemsTypeMatrix[i][j];
							}
							else if(virtualMatrix[i+10][j] == 10 || virtualMatrix[i+10][j] == 20 || virtualMatrix[i+10][j] == 50 || virtualMatrix[i+10][j] == 40 || virtualMatrix[i+10][j] == 30){
								virtualMatrix[i+10][j] = virtualMatrix[i][j] % 10 + virtualMatrix[i+10][j];
								gemsTypeMatrix[i+10][j] = gemsTypeMatrix[i][j];
							}
						}

						else if(virtualMatrix[moveIndexMatrix[i][j] % 10 + i][j] == Blank){
							virtualMatrix[moveIndexMatrix[i][j] % 10 + i][j] = virtualMatrix[i][j] % 10;
							gemsTypeMatrix[moveIndexMatrix[i][j] % 10 + i][j] = gemsTypeMatrix[i][j];					
						}
						else if(!(virtualMatrix[moveIndexMatrix[i][j] % 10 + i][j] == 1 || virtualMatrix[moveIndexMatrix[i][j] % 10 + i][j] == 2 || virtualMatrix[moveIndexMatrix[i][j] % 10 + i][j] == 3 || virtualMatrix[moveIndexMatrix[i][j] % 10 + i][j] == 4|| virtualMatrix[moveIndexMatrix[i][j] % 10 + i][j] == 5)) {
							if(virtualMatrix[moveIndexMatrix[i][j] % 10 + i][j] == 10  || virtualMatrix[moveIndexMatrix[i][j] % 10 + i][j] == 20 || virtualMatrix[moveIndexMatrix[i][j] % 10 + i][j] == 50 || virtualMatrix[moveIndexMatrix[i][j] % 10 + i][j] == 40 || virtualMatrix[moveIndexMatrix[i][j] % 10 + i][j] == 30 ){
								virtualMatrix[moveIndexMatrix[i][j] % 10 + i][j] = virtualMatrix[i][j] % 10 + virtualMatrix[moveIndexMatrix[i][j] % 10 + i][j];
								gemsTypeMatrix[moveIndexMatrix[i][j] % 10 + i][j] = gemsTypeMatrix[i][j];
							}							
						}

						// The source cell becomes Blank, or keeps its layer if it had one: 13
						// leaves 10.
						gemsTypeMatrix[i][j] = SimpleGem;
						if(virtualMatrix[i][j] < 10){
							virtualMatrix[i][j] = Blank;
						}
						else{							
							virtualMatrix[i][j] = virtualMatrix[i][j] - virtualMatrix[i][j] % 10; 
						}
					}
				}
				// Every cell's move is cleared, the -2 gap markers included.
				moveIndexMatrix[i][j] = 0;
			}
		}
		// Refill the buffer and rescan. If new lines were found, wait for their deletion;
		// otherwise compute the next round of falls, which render keeps animating until none are
		// left.
		NewGemsCreation();	
		CheckMatchForAllGems();
		if(gemsToBeDeleted.size() >= 3){
			isMoveIndexMatrixSet = false;
		}
		else{
			SetMoveIndexMatrix();
			SetMoveIndexMatrixForDiagonal();
			isMoveIndexMatrixSet = true;
		}
	}

	//check if some element has changed in the moveIndexMatrix
	boolean isChangeInMoveIndexMatrix(){		
		// Codes 0 and -2 mean no move; the scan covers the hidden rows too.
		for(int i = 0; i < rows; i++){
			for(int j = 0; j < cols; j++){
				if(!( moveIndexMatrix[i][j] == 0 ||  moveIndexMatrix[i][j] == -2)){
					return true;
				}
			}
		}		
		return false;
	}

	/**
	 * True when both treasure counts have reached their targets.
	 */
	boolean AllTreasureFound(){
		if(noOfTreasure1 == levelTreasure1 && noOfTreasure2 == levelTreasure2){
			return true;
		}
		return false;
	}

	/**
	 * Triggers a colour gem: touch stops, a sphere is recorded, the gem's own cell is queued, and
	 * one bullet is aimed at each matching gem in the visible rows.
	 */
	public void ColorGemCode(int row ,int col ,int colorCode, boolean canTypeChange){
		canDetectTouch = false;
		// The sphere number row * 10 + col is unique while cols stays at 10 or less: cell (12, 3)
		// gives 123.
		tempColorGem = new ColorGem(new Vector2(row, col), colorCode, row*10 + col);
		colorGemSphere.add(tempColorGem);
		if(!CheckGemInDeletionList(row, col)){
			gemsToBeDeleted.add(new Gems(new Vector2(leftGap1 + col*matblockheight + borderH,(rows - 1 - row) * matblockheight + advHeight + 126), row, col,virtualMatrix[row][col], gemsTypeMatrix[row][col], true, false, false, 0, false,false));
		}
		for(int i = lowerRow; i < rows; i++){
			for(int j = 0; j < cols; j++){
				if(i != row || j != col){
					if(canTypeChange){
						// Type-change targets are plain gems of that colour coded 1..25 (no ice or
						// chain) that are not already queued or targeted. There are at most five
						// per round, and the sixth match ends the scan.
						if(virtualMatrix[i][j] % 10 == colorCode && virtualMatrix[i][j] >= 1 && virtualMatrix[i][j] < 26 && gemsTypeMatrix[i][j] == SimpleGem && !CheckGemInDeletionList(i, j) && !AlreadyInColorGem(i,j)){
							if(countForColorGem < 5){
								tempBullet = new Bullet(new Vector2(leftGap1 + col*matblockheight + borderH + matblockheight/2,(rows - 1 - row)* matblockheight + matblockheight/2 + advHeight + 126), new Vector2(leftGap1 + j*matblockheight + borderH + matblockheight/2,(rows - 1 - i)* matblockheight + matblockheight/2 + advHeight + 126), i, j, 15, gemsIndex[colorCode -1],tempColorGem.colorGemNumber ,false);
								colorGemsPosition.add(tempBullet);
								countForColorGem ++;
							}
							else{
								return;
							}
						}
					}
					else{
						// Normal targets use the same colour and code range and allow any type
						// except treasures and other colour gems.
						if(virtualMatrix[i][j] % 10 == colorCode && virtualMatrix[i][j] >= 1 && virtualMatrix[i][j] < 26 && NotTreasure(gemsTypeMatrix[i][j]) && gemsTypeMatrix[i][j] != ColorGem && !CheckGemInDeletionList(i, j) && !AlreadyInColorGem(i,j)){
							tempBullet = new Bullet(new Vector2(leftGap1 + col*matblockheight + borderH + matblockheight/2,(rows - 1 - row)* matblockheight + matblockheight/2 + advHeight + 126), new Vector2(leftGap1 + j*matblockheight + borderH + matblockheight/2,(rows - 1 - i)* matblockheight + matblockheight/2 + advHeight + 126), i, j, 15, gemsIndex[colorCode -1],tempColorGem.colorGemNumber ,false);
							colorGemsPosition.add(tempBullet);						
						}		
					}	
				}				
			}
		}
	}

	/**
	 * A cell already targeted by a bullet is not targeted again.
	 */
	private boolean AlreadyInColorGem(int rowIndex, int colIndex) 
	{
		for (int i = 0; i < colorGemsPosition.size(); i++) 
		{

			if (rowIndex == colorGemsPosition.get(i).rowIndex
					&& colIndex == colorGemsPosition.get(i).colIndex) 
			{
				return true;
			}

		}
		return false;

	}

	/**
	 * True for every type code except the two treasures.
	 */
	boolean NotTreasure(int gemTypeIndex) 
	{
		return gemTypeIndex != TreasureType1 && gemTypeIndex != TreasureType2;
	}
	
	

	/**
	 * Fires the special at a cell by its type. Plain gems, treasures and colour gems do nothing
	 * here.
	 */
	void SpecialGemsInMatchPattern(int row, int col) 
	{

		if (gemsTypeMatrix[row][col] == VerticalGem) {
			VerticalGemColumnBlast(row, col);
		} else if (gemsTypeMatrix[row][col] == HorizontalGem) {
			HorizontalGemRowBlast(row, col);
		} else if (gemsTypeMatrix[row][col] == BombGem) {
			BombGemDeletion(row, col);
		}

		
		else if (gemsTypeMatrix[row][col] == TimerGems)
		{
			// A timer gem does not fire during the final try or when its cell is already queued.
			if (!canFinalTry && !CheckGemInDeletionList(row, col))
			TimerGemCode(row, col);
		}
				

	}

	/**
	 * Finds the lines through selected, fires any specials in them, may turn selected into a new
	 * special, queues the line cells, and returns how many line cells it counted. Runs follow
	 * colour digits, skip colour gems and treasures, and stop at any cell failing CheckIndex, so
	 * ice, stones and blanks break a line. The centre of a cross is counted once per line, so a 3
	 * by 3 cross returns 6.
	 */
	int GemsMatching(Gems selected) 
	{

		int count = 0;
		int rowIndex = selected.rowIndex;
		int colIndex = selected.colIndex;
		int row1 = rowIndex;
		int row2 = rowIndex;
		// vertical check below
		while (rowIndex - 1 >= lowerRow && CheckIndex(rowIndex - 1, colIndex)
				&& selected.Color == virtualMatrix[rowIndex - 1][colIndex] % 10
				&& gemsTypeMatrix[rowIndex - 1][colIndex]!=ColorGem && NotTreasure(gemsTypeMatrix[rowIndex - 1][colIndex])) 
		{

			rowIndex--;
			colorPattern++;

		}
		// vertical check above
		rowIndex = selected.rowIndex;
		// colorPattern is 1 plus the matching cells toward smaller row indexes, which are higher
		// on screen. Two such cells give 3, and row1 = rowIndex - 2.
		if (colorPattern >= 3) 
		{
			row1 = rowIndex - colorPattern + 1;
		}
		while (rowIndex + 1 < rows && CheckIndex(rowIndex + 1, colIndex)
				&& selected.Color == virtualMatrix[rowIndex + 1][colIndex] % 10
				&& gemsTypeMatrix[rowIndex + 1][colIndex]!=ColorGem && NotTreasure(gemsTypeMatrix[rowIndex + 1][colIndex])) 
		{

			rowIndex++;
			colorPattern1++;

		}
		// checking pattern (vertical like || or |||)
		rowIndex = selected.rowIndex;
		if (colorPattern1 >= 3)
		{
			row2 = colorPattern1 + rowIndex - 1;
		}
		// One matching cell on each side also makes a line of three: a gem at row 12 with the same
		// colour at rows 11 and 13 gives row1 11 and row2 13. The mixed cases extend the short
		// side by its single neighbour.
		if (colorPattern == 2 && colorPattern1 == 2)
		{

			if (row2 == rowIndex)
			row2 = rowIndex + 1;
			if (row1 == rowIndex)
				row1 = rowIndex - 1;
		} 
		else if (colorPattern >= 3 && colorPattern1 == 2)
		{

			if (row2 == rowIndex)
				row2 = colorPattern1 + rowIndex - 1;
		}
		else if (colorPattern == 2 && colorPattern1 >= 3)
		{

			if (row1 == rowIndex)
				row1 = rowIndex - colorPattern + 1;
		}
		colorPattern = 1;
		colorPattern1 = 1;
		colIndex = selected.colIndex;
		rowIndex = selected.rowIndex;
		int col1 = colIndex;
		int col2 = colIndex;
		// horizontal check left
		while (colIndex - 1 >= 0 && CheckIndex(rowIndex, colIndex - 1)
				&& selected.Color == virtualMatrix[rowIndex][colIndex - 1] % 10
				&& gemsTypeMatrix[rowIndex][colIndex - 1]!=ColorGem && NotTreasure(gemsTypeMatrix[rowIndex][colIndex - 1])) 
		{

			colIndex--;
			colorPattern++;

		}
		// horizontal check right
		colIndex = selected.colIndex;
		if (colorPattern >= 3) 
		{
			col1 = colIndex - colorPattern + 1;
		}
		while (colIndex + 1 < cols && CheckIndex(rowIndex, colIndex + 1)
				&& selected.Color == virtualMatrix[rowIndex][colIndex + 1] % 10
				&& gemsTypeMatrix[rowIndex][colIndex + 1]!=ColorGem && NotTreasure(gemsTypeMatrix[rowIndex][colIndex + 1])) {

			colIndex++;
			colorPattern1++;

		}
		colIndex = selected.colIndex;
		if (colorPattern1 >= 3) 
		{

			col2 = colorPattern1 + colIndex - 1;
		}
		// checking pattern (horizontal like == or ===)
		if (colorPattern == 2 && colorPattern1 == 2) {

			if (col1 == colIndex)
				col1 = colIndex - 1;
			if (col2 == colIndex)
				col2 = colIndex + 1;
		} else if (colorPattern >= 3 && colorPattern1 == 2) {

			if (col2 == colIndex)
				col2 = colorPattern1 + colIndex - 1;
		} else if (colorPattern == 2 && colorPattern1 >= 3) {

			if (col1 == colIndex)
				col1 = colIndex - colorPattern + 1;
		}
		// trigger the special gems lying in the matched lines
		

		if (col2 - col1 + 1 >= 3) {

			// Specials lying in a line of three or more fire before selected's type is replaced
			// below.
			for (int i = col1; i <= col2; i++) {

				SpecialGemsInMatchPattern(rowIndex, i);

			}
		}
		if (row2 - row1 + 1 >= 3) {

			for (int i = row1; i <= row2; i++) {

				SpecialGemsInMatchPattern(i, colIndex);

			}
		}
		// 5 match pattern_start
		if (col2 - col1 + 1 == 5 || row2 - row1 + 1 == 5) {

			// A line of five makes selected a colour gem. Later checks can overwrite the type: a
			// five-long row crossed by a four-long column ends as HorizontalGem, and a 3 by 3
			// cross ends as BombGem. When the colour is collectable, a flyer coded 70 + colour is
			// sent.
			gemsTypeMatrix[selected.rowIndex][selected.colIndex] = ColorGem;

			if (isInGemToBeCollected(virtualMatrix[selected.rowIndex][selected.colIndex] % 10)) {

				listOfPointsMove.add(new TreasureMove(new Vector2(
						(leftGap1 + selected.colIndex * matblockheight + borderH),
						((rows- 1 - selected.rowIndex)) * matblockheight
								+ advHeight + 126), new Vector2(
						(leftGap1 + selected.colIndex * matblockheight + borderH),
						((rows- 1 - selected.rowIndex) - 1) * matblockheight
								+ advHeight + 126), new Vector2(
						(leftGap1 + selected.colIndex * matblockheight + borderH),
						((rows- 1 - selected.rowIndex) - 2) * matblockheight
								+ advHeight + 126), new Vector2(20, 750),
						70 + virtualMatrix[selected.rowIndex][selected.colIndex] % 10,
						0, selected.rowIndex, selected.colIndex));

			}
			CodeForSpecialGem(selected);
			if (!Menu_Screen.SoundOff)
			{
				Assets.special.stop();
				Assets.special.play();
			}
		}
		// 5 match pattern_end
		// 4 match pattern_start
		if (col2 - col1 + 1 == 4) {

			// A four-long row makes a VerticalGem and a four-long column a HorizontalGem. Each
			// sends a flyer coded 20 + colour when the colour is collectable.
			gemsTypeMatrix[selected.rowIndex][selected.colIndex] = VerticalGem;

			if (isInGemToBeCollected(virtualMatrix[selected.rowIndex][selected.colIndex] % 10)) {

				listOfPointsMove.add(new TreasureMove(new Vector2(
						(leftGap1 + selected.colIndex * matblockheight + borderH),
						((rows- 1 - selected.rowIndex)) * matblockheight
								+ advHeight + 126), new Vector2(
						(leftGap1 + selected.colIndex * matblockheight + borderH),
						((rows- 1 - selected.rowIndex) - 1) * matblockheight
								+ advHeight + 126), new Vector2(
						(leftGap1 + selected.colIndex * matblockheight + borderH),
						((rows- 1 - selected.rowIndex) - 2) * matblockheight
								+ advHeight + 126), new Vector2(20, 750),
						20 + virtualMatrix[selected.rowIndex][selected.colIndex] % 10,
						0, selected.rowIndex, selected.colIndex));

			}
			if (!Menu_Screen.SoundOff)
			{
				Assets.special.stop();
				Assets.special.play();
			}
			CodeForSpecialGem(selected);

		} else if (row2 - row1 + 1 == 4) {

			gemsTypeMatrix[selected.rowIndex][selected.colIndex] = HorizontalGem;

			if (isInGemToBeCollected(virtualMatrix[selected.rowIndex][selected.colIndex] % 10)) {

				listOfPointsMove.add(new TreasureMove(new Vector2(
						(leftGap1 + selected.colIndex * matblockheight + borderH),
						((rows- 1 - selected.rowIndex)) * matblockheight
								+ advHeight + 126), new Vector2(
						(leftGap1 + selected.colIndex * matblockheight + borderH),
						((rows- 1 - selected.rowIndex) - 1) * matblockheight
								+ advHeight + 126), new Vector2(
						(leftGap1 + selected.colIndex * matblockheight + borderH),
						((rows- 1 - selected.rowIndex) - 2) * matblockheight
								+ advHeight + 126), new Vector2(20, 750),
						virtualMatrix[selected.rowIndex][selected.colIndex] % 10 + 20,
						0, selected.rowIndex, selected.colIndex));

			}
			if (!Menu_Screen.SoundOff)
			{
				Assets.special.stop();
				Assets.special.play();
			}
			CodeForSpecialGem(selected);

		}
	
		// 4 match pattern_end
		
		// 3 by 3 crossing match makes a bomb gem
		if (col2 - col1 + 1 == 3 && row2 - row1 + 1 == 3) {

			// The flyer code for a new bomb is 50 + colour.
			gemsTypeMatrix[selected.rowIndex][selected.colIndex] = BombGem;

			if (isInGemToBeCollected(virtualMatrix[selected.rowIndex][selected.colIndex] % 10)) {

				listOfPointsMove.add(new TreasureMove(new Vector2(
						(leftGap1 + selected.colIndex * matblockheight + borderH),
						((rows- 1 - selected.rowIndex)) * matblockheight
								+ advHeight + 126), new Vector2(
						(leftGap1 + selected.colIndex * matblockheight + borderH),
						((rows- 1 - selected.rowIndex) - 1) * matblockheight
								+ advHeight + 126), new Vector2(
						(leftGap1 + selected.colIndex * matblockheight + borderH),
						((rows- 1 - selected.rowIndex) - 2) * matblockheight
								+ advHeight + 126), new Vector2(20, 750),
						50 + virtualMatrix[selected.rowIndex][selected.colIndex] % 10,
						0, selected.rowIndex, selected.colIndex));

			}
			if (!Menu_Screen.SoundOff)
			{
				Assets.special.stop();
				Assets.special.play();
			}
			CodeForSpecialGem(selected);

		}
		
		

		// Line cells not yet queued are added: specials with canDelete false and the last flag
		// set, plain gems ready to delete. count rises for every line cell, queued or not.
		if (col2 - col1 + 1 >= 3) {

			for (int i = col1; i <= col2; i++) 
			{

				if (!(CheckGemInDeletionList(rowIndex, i))) {

					if (gemsTypeMatrix[rowIndex][i] == HorizontalGem
							|| gemsTypeMatrix[rowIndex][i] == VerticalGem || gemsTypeMatrix[rowIndex][i] == BombGem || gemsTypeMatrix[rowIndex][i] == ColorGem) {

						gemsToBeDeleted.add(new Gems(new Vector2(
								(leftGap1 + i * matblockheight + borderH),
								((rows- 1 - rowIndex)) * matblockheight
										+ advHeight + 126),
								rowIndex, i, virtualMatrix[rowIndex][i],
								gemsTypeMatrix[rowIndex][i], false, false,false, 0,
								false, true));
					} 
					else
					{

						
						gemsToBeDeleted
								.add(new Gems(
										new Vector2(
												(leftGap1 + i * matblockheight + borderH),
												((rows- 1 - rowIndex))
														* matblockheight
														+ advHeight + 126),
										rowIndex,
										i,
										virtualMatrix[rowIndex][i],
										gemsTypeMatrix[rowIndex][i],
										true,
										false,
										false,
										0,
										false,
										false));
					}

				}

				count++;

			}

		}

		if (row2 - row1 + 1 >= 3) {

			for (int i = row1; i <= row2; i++) 
			{

				if (!(CheckGemInDeletionList(i, colIndex))) 
				{

					if (gemsTypeMatrix[i][colIndex] == VerticalGem
							|| gemsTypeMatrix[i][colIndex] == HorizontalGem || gemsTypeMatrix[i][colIndex] == BombGem || gemsTypeMatrix[i][colIndex] == ColorGem) {

						gemsToBeDeleted.add(new Gems(new Vector2(
								(leftGap1 + colIndex * matblockheight + borderH),
								((rows- 1 - i)) * matblockheight + advHeight
										+ 126), i, colIndex,
								virtualMatrix[i][colIndex],
								 gemsTypeMatrix[i][colIndex],
								false, false, false,0, false,true));
					} 
					else 
					{

						

						gemsToBeDeleted
								.add(new Gems(
										new Vector2(
												(leftGap1 + colIndex * matblockheight + borderH),
												((rows- 1 - i))
														* matblockheight
														+ advHeight + 126),
										i,
										colIndex,
										virtualMatrix[i][colIndex],
										gemsTypeMatrix[i][colIndex],
										true,
										false,
										false, 0, false,false));
					}
				}
				count++;
			}

		}

		colorPattern = 1;
		colorPattern1 = 1;

		// Sound plays only while Menu_Screen.SoundOff is false. stop() before play() restarts the
		// effect instead of layering copies. Counts of five or more share one effect.
		if (count >= 3) {
			if (!Menu_Screen.SoundOff)
			{
				if (count == 3) {
					Assets.connect_1.stop();
					Assets.connect_1.play();
				} else if (count == 4) {
					Assets.connect_2.stop();
					Assets.connect_2.play();
				} else {
					Assets.connect_9_6.stop();
					Assets.connect_9_6.play();
				}

			}
		}

		// The swap code uses the return value to fire a special that formed no line.
		return count;
	}

	/**
	 * Peels one layer from the cell where a special forms. A blue layer (21..25) drops to plain
	 * backing, with a blue shard and a flyer coded 21. Backing (11..15) drops to the bare colour,
	 * counting toward levelBackStone, with a flyer coded 27. Gems.CheckForIceAndStone then runs
	 * for the cell.
	 */
	void CodeForSpecialGem(Gems selected) {

		if (virtualMatrix[selected.rowIndex][selected.colIndex] >= 21
				&& virtualMatrix[selected.rowIndex][selected.colIndex] <= 25) {

			

			listOfPointsMove
					.add(new TreasureMove(
							new Vector2(
									(leftGap1 + selected.colIndex * matblockheight + borderH),
									((rows- 1 - selected.rowIndex) - lowerRow + 8)
											* matblockheight + advHeight + 126),
							new Vector2(
									(leftGap1 + selected.colIndex * matblockheight + borderH),
									((rows- 1 - selected.rowIndex) - lowerRow
											+ 8 - 1)
											* matblockheight
											+ advHeight + 126),
							new Vector2(
									(leftGap1 + selected.colIndex * matblockheight + borderH),
									((rows- 1 - selected.rowIndex) - lowerRow
											+ 8 - 2)
											* matblockheight
											+ advHeight + 126), new Vector2(20,
											750), 21, 0, selected.rowIndex,
											selected.colIndex));
			listOfProjectileStone.add(new ProjectileMotion(
					Assets.blue,
					(leftGap1 + selected.colIndex * matblockheight + borderH),
					(((rows- 1 - selected.rowIndex) - lowerRow + 8))
							* matblockheight + advHeight + 126, (30 + ran.nextInt(21)), -0.3f));

			virtualMatrix[selected.rowIndex][selected.colIndex] = virtualMatrix[selected.rowIndex][selected.colIndex] - 10;

		} else if (virtualMatrix[selected.rowIndex][selected.colIndex] >= 11
				&& virtualMatrix[selected.rowIndex][selected.colIndex] <= 15) {
			
		

			listOfPointsMove
					.add(new TreasureMove(
							new Vector2(
									(leftGap1 + selected.colIndex * matblockheight + borderH),
									((rows- 1 - selected.rowIndex) - lowerRow + 8)
											* matblockheight + advHeight + 126),
							new Vector2(
									(leftGap1 + selected.colIndex * matblockheight + borderH),
									((rows- 1 - selected.rowIndex) - lowerRow
											+ 8 - 1)
											* matblockheight
											+ advHeight + 126),
							new Vector2(
									(leftGap1 + selected.colIndex * matblockheight + borderH),
									((rows- 1 - selected.rowIndex) - lowerRow
											+ 8 - 2)
											* matblockheight
											+ advHeight + 126), new Vector2(20,
											750), 27, 0, selected.rowIndex,
											selected.colIndex));
			levelBackStone++;

			listOfProjectileStone.add(new ProjectileMotion(
					Assets.backStone,
					(leftGap1 + selected.colIndex * matblockheight + borderH),
					(((rows- 1 - selected.rowIndex) - lowerRow + 8))
							* matblockheight + advHeight + 126, (30 + ran.nextInt(21)),0.1f));

			virtualMatrix[selected.rowIndex][selected.colIndex] = virtualMatrix[selected.rowIndex][selected.colIndex] - 10;

		}

		Gems.CheckForIceAndStone(selected.rowIndex, selected.colIndex);

	}

	/**
	 * Linear search of the queue by cell.
	 */
	boolean CheckGemInDeletionList(int row, int col) 
	{
		for (int i = 0; i < gemsToBeDeleted.size(); i++) 
		{

			if (col == gemsToBeDeleted.get(i).colIndex
					&& row == gemsToBeDeleted.get(i).rowIndex) {

				return true;
			}

		}

		return false;
	}
	
	

	/**
	 * Compares the row with x - 10 of each border entry.
	 */
	boolean NotInTreasureBorder(int row, int col) 
	{
		for (int i = 0; i < treasureBorder.size(); i++) 
		{

			if (row == treasureBorder.get(i).x - 10
					&& col == treasureBorder.get(i).y) {
				return false;
			}

		}
		return true;

	}

	/**
	 * Catching the back key keeps it from leaving the app, so render can poll it to open the pause
	 * overlay.
	 */
	private void setBackButtonActive(boolean isactive) 
	{

		Gdx.input.setCatchBackKey(true);
		isBackButtonActive = isactive;
		

	}

	/**
	 * Chooses where a gem is drawn. Swapping or hinted gems appear at their animated positions.
	 * Other gems are offset by their pending move. During a reshuffle every gem is drawn at
	 * scaleBorder.
	 */
	void DrawGems(SpriteBatch batch, final int rowIndex, final int colIndex)
	{		
		if(!noMoreMatch)
		{
			if ((isTargetFound && ((previousRow == rowIndex && previousCol == colIndex) || (currentRow == rowIndex && currentCol == colIndex))) || (canShowTwoGems &&showGem1!=null&& showGem2!=null &&((showGem1.rowIndex == rowIndex && showGem1.colIndex == colIndex) || (showGem2.rowIndex == rowIndex && showGem2.colIndex == colIndex))))
			{
				if (!canShowTwoGems)
				{
					if (!isReplaced)
					{
						TypeDisplay(batch, clickedGem,clickedGem.currentPosition);
						TypeDisplay(batch, replaceGem,replaceGem.currentPosition);

					} else
					{
						TypeDisplay(batch, replaceGem, replaceGem.finalPosition);
						TypeDisplay(batch, clickedGem, clickedGem.finalPosition);
					}
					
				} else {

					TypeDisplay(batch, showGem1, showGem1.currentPosition);
					TypeDisplay(batch, showGem2, showGem2.currentPosition);

				}
			} else {
				// Falls. Code 1n moves the gem down n * (moveY + moveYNew), and 2n and 3n slide it
				// down and to the left or right by moveX and moveY. A gem coded 12 with moveY 30
				// and moveYNew 0 is drawn 60 pixels low. Code 20 first gets a ten-cell drop.
				if (moveIndexMatrix[rowIndex][colIndex] == 20) 
				{
					GemsTypeDraw(batch, rowIndex, colIndex, 0, moveY,
							-10,0);
				}
				 if (moveIndexMatrix[rowIndex][colIndex] / 10 == 1
						|| moveIndexMatrix[rowIndex][colIndex] == 0) 
				{
					GemsTypeDraw(batch, rowIndex, colIndex, 0, moveY
							+ moveYNew, -moveIndexMatrix[rowIndex][colIndex]
							% 10,0);
				} else if (moveIndexMatrix[rowIndex][colIndex] / 10 == 2) {
					GemsTypeDraw(batch, rowIndex, colIndex, -(moveX),
							-moveY, moveIndexMatrix[rowIndex][colIndex] % 10,0);
				} else if (moveIndexMatrix[rowIndex][colIndex] / 10 == 3)
				{
					GemsTypeDraw(batch, rowIndex, colIndex, moveX,
							-moveY, moveIndexMatrix[rowIndex][colIndex] % 10,0);
				}

			}
	
		}
		else
		{
			GemsTypeDraw(batch, rowIndex, colIndex, 0, 0,
					0,scaleBorder);
		}
		}

	/**
	 * Draws a gem by its type at a free position, rotated by 30 * scaling degrees about its
	 * centre. The timer tick spins with rotation instead.
	 */
	void TypeDisplay(SpriteBatch batch, Gems gem, Vector2 selectedPosition)
	{

		if (gem.gemType == SimpleGem) 
		{
			batch.draw(
					gettextureregion(gemarray[gemsIndex[gem.Color-1]],
							0),
					selectedPosition.x, selectedPosition.y,
					(matblockheight / 2),
					(matblockheight / 2), matblockheight, matblockheight,
					1, 1, gem.scaling * 30);
		} else 
		{
		if (gem.gemType == BombGem) 
		{
			batch.draw(
					colorbomb[gemsIndex[gem.Color-1]],
					selectedPosition.x, selectedPosition.y,
					(matblockheight / 2),
					(matblockheight / 2), matblockheight, matblockheight,
					1, 1, gem.scaling * 30);

		}

		else if (gem.gemType == VerticalGem)
		{
			batch.draw(Assets.ver,
					selectedPosition.x, selectedPosition.y,
					(matblockheight / 2),
					(matblockheight / 2), matblockheight, matblockheight,
					1, 1, gem.scaling * 30);
			batch.draw(
					gettextureregion(gemarray[gemsIndex[gem.Color-1]],
							0),
					selectedPosition.x, selectedPosition.y,
					(matblockheight / 2),
					(matblockheight / 2), matblockheight, matblockheight,
					1, 1, gem.scaling * 30);

		}

		else if (gem.gemType == HorizontalGem) 
		{
			batch.draw(Assets.hor,
					selectedPosition.x, selectedPosition.y,
					(matblockheight / 2),
					(matblockheight / 2), matblockheight, matblockheight,
					1, 1, gem.scaling * 30);
			batch.draw(
					gettextureregion(gemarray[gemsIndex[gem.Color-1]],
							0),
					selectedPosition.x, selectedPosition.y,
					(matblockheight / 2),
					(matblockheight / 2), matblockheight, matblockheight,
					1, 1, gem.scaling * 30);

		} 
		else if (gem.gemType == ColorGem) 
		{
			batch.draw(Assets.magiccircle,
					selectedPosition.x, selectedPosition.y,
					(matblockheight / 2),
					(matblockheight / 2), matblockheight, matblockheight,
					1, 1, gem.scaling * 30);

		} 
		else if (gem.gemType == TimerGems)
		{
			batch.draw(
					textTimer[gemsIndex[gem.Color-1]],
					selectedPosition.x, selectedPosition.y, 
					(matblockheight / 2),
					(matblockheight / 2), matblockheight, matblockheight,
					1, 1, gem.scaling * 30);
			batch.draw(Assets.tick,
					selectedPosition.x, selectedPosition.y, 
					(matblockheight / 2),
					(matblockheight / 2), matblockheight, matblockheight,
					1, 1, rotation);
		}
		
				  else if(gem.gemType==TreasureType1)
					{
						batch.draw(textTreasures[treasureIndex[0]], selectedPosition.x,
								selectedPosition.y, (matblockheight / 2),
								(matblockheight / 2), matblockheight, matblockheight,
								1, 1, gem.scaling * 30);
					}
				else 
					if(gem.gemType==TreasureType2)
				{
					batch.draw(textTreasures[treasureIndex[1]], selectedPosition.x,
							selectedPosition.y, (matblockheight / 2),
							(matblockheight / 2), matblockheight, matblockheight,
							1, 1, gem.scaling * 30);
				}
		
		}
		

	}

	/**
	 * Draws cell (i, j) offset by moveMent steps of (moveX, moveY) and widened by 3 * newScale.
	 * Striped gems draw their stripe sprite inset by decrement, so at -10 the stripe sticks out 10
	 * pixels on each side and is 20 pixels larger.
	 */
	private void GemsTypeDraw(SpriteBatch c, int i, int j, int moveX,
			int moveY, int moveMent, int newScale) {

		lefts = leftGap1 + j * matblockheight + borderH;
		tops = (rows - 1 - i) * matblockheight + advHeight + 126;
		if (gemsTypeMatrix[i][j] == SimpleGem) {
			c.draw(gemarraysleep[gemsIndex[virtualMatrix[i][j] % 10 - 1]], lefts
					+ moveMent * moveX - newScale, moveMent * moveY + tops,
					newScale * 3 + matblockheight, matblockheight);
		} else if (gemsTypeMatrix[i][j] == BombGem) {
			c.draw(colorbomb[gemsIndex[virtualMatrix[i][j] % 10 - 1]], lefts
					+ moveMent * moveX - newScale, moveMent * moveY + tops,
					newScale * 3 + matblockheight, matblockheight);
		} else if (gemsTypeMatrix[i][j] == VerticalGem) {
			c.draw(Assets.ver, lefts + moveMent * moveX - newScale
					+ decrement, moveMent * moveY + tops + decrement,
					newScale * 3 + matblockheight - decrement * 2, matblockheight
							- decrement * 2);
			c.draw(gettextureregion(
					gemarray[gemsIndex[virtualMatrix[i][j] % 10 - 1]], 0), lefts
					+ moveMent * moveX - newScale, moveMent * moveY + tops,
					newScale * 3 + matblockheight, matblockheight);
		} else if (gemsTypeMatrix[i][j] == HorizontalGem) {
			c.draw(Assets.hor, lefts + moveMent * moveX - newScale
					+ decrement, moveMent * moveY + tops + decrement,
					newScale * 3 + matblockheight - decrement * 2, matblockheight
							- decrement * 2);
			c.draw(gettextureregion(
					gemarray[gemsIndex[virtualMatrix[i][j] % 10 - 1]], 0), lefts
					+ moveMent * moveX - newScale, moveMent * moveY + tops,
					newScale * 3 + matblockheight, matblockheight);
		} else if (gemsTypeMatrix[i][j] == ColorGem) {
			if (noMoreMatch) {
				c.draw(Assets.magiccircle, lefts + moveMent * moveX - newScale,
						moveMent * moveY + tops, newScale * 3 + matblockheight,
						matblockheight);
			} else
				drawImageFromLinearSheetwh(c, "SPT", mAniFrame, (int) (lefts
						+ moveMent * moveX - newScale), (int) (tops + moveMent
						* moveY), (int) (newScale * 3 + matblockheight),
						(int) matblockheight);
			// advance the animation one frame every 5 draws, looping over 5 frames
			magicFramecounter++;
			// The counter is shared by every colour gem drawn, so with two on the board the frames
			// advance twice as fast.
			if (magicFramecounter % 5 == 0) {
				mAniFrame++;
				if (mAniFrame >= 5) {
					mAniFrame = 0;
					magicFramecounter = 0;
				}
			}
		} else if (gemsTypeMatrix[i][j] == TimerGems) {
			c.draw(textTimer[gemsIndex[virtualMatrix[i][j] % 10 - 1]], lefts
					+ moveMent * moveX - newScale, moveMent * moveY + tops,
					newScale * 3 + matblockheight, matblockheight);

			if (noMoreMatch) {
				c.draw(Assets.tick, lefts + moveMent * moveX - newScale,
						moveMent * moveY + tops, newScale * 3 + matblockheight,
						matblockheight);
			} else if (!noMoreMatch) {
				c.draw(Assets.tick, lefts + moveMent * moveX - newScale,
						moveMent * moveY + tops, matblockheight / 2,
						matblockheight / 2, matblockheight, matblockheight, 1,
						1, rotation);

			}

		} else if (gemsTypeMatrix[i][j] == TreasureType1) {

			c.draw(textTreasures[treasureIndex[0]], lefts + moveMent * moveX
					- newScale, moveMent * moveY + tops,
					newScale * 3 + matblockheight, matblockheight);
		} else if (gemsTypeMatrix[i][j] == TreasureType2)
			c.draw(textTreasures[treasureIndex[1]], lefts + moveMent * moveX
					- newScale, moveMent * moveY + tops,
					newScale * 3 + matblockheight, matblockheight);
	}

	/**
	 * Gives a diagonal slide to visible colour gems that have no vertical move and are not
	 * double-chained.
	 */
	void SetMoveIndexMatrixForDiagonal() {
		for (int i = lowerRow; i < rows; i++)
			for (int j = 0; j < cols; j++)
				if (moveIndexMatrix[i][j] == 0
						&& (virtualMatrix[i][j] % 10 == 2
								|| virtualMatrix[i][j] % 10 == 3
								|| virtualMatrix[i][j] % 10 == 4
								|| virtualMatrix[i][j] % 10 == 1 || virtualMatrix[i][j] % 10 == 5)
						&& virtualMatrix[i][j] / 10 != 6) {

					// A slide down-right (31) needs the right neighbour blocked or empty, the cell
					// below-right empty or a bare layer, a stone above that cell in its column, no
					// pending move above in that column, and no diagonal above in the gem's own
					// column. The left case mirrors this. It is refused when the gem two columns
					// left already slides right, since both would land on (i + 1, j - 1).
					if (j + 1 < cols && i + 1 < rows
							&& (virtualMatrix[i][j + 1] / 10 == 6
									|| virtualMatrix[i][j + 1] == 9
									|| virtualMatrix[i][j + 1] == 29
									|| virtualMatrix[i][j + 1] == 19
									|| virtualMatrix[i][j + 1] == 10
									|| virtualMatrix[i][j + 1] == 20
									|| virtualMatrix[i][j + 1] == 50
									|| virtualMatrix[i][j + 1] == Blank || virtualMatrix[i][j + 1] == Nothing)
							&& (virtualMatrix[i + 1][j + 1] == Blank
									|| virtualMatrix[i + 1][j + 1] == 10
									|| virtualMatrix[i + 1][j + 1] == 20
									|| virtualMatrix[i + 1][j + 1] == 50
									|| virtualMatrix[i + 1][j + 1] == 40 || virtualMatrix[i + 1][j + 1] == 30)) {
						if (IsStoneInCOl(i + 1, j + 1)
								&& !IsSetMoveInNextCOl(i, j + 1)
								&& !IsDiagonalInCOl(i, j))
							moveIndexMatrix[i][j] = 31;
					} else if (j - 1 >= 0 && i + 1 < rows
							&& (virtualMatrix[i][j - 1] / 10 == 6
									|| virtualMatrix[i][j - 1] == 9
									|| virtualMatrix[i][j - 1] == 29
									|| virtualMatrix[i][j - 1] == 19
									|| virtualMatrix[i][j - 1] == 10
									|| virtualMatrix[i][j - 1] == 20
									|| virtualMatrix[i][j - 1] == 50
									|| virtualMatrix[i][j - 1] == Blank || virtualMatrix[i][j - 1] == Nothing)
							&& (virtualMatrix[i + 1][j - 1] == Blank
									|| virtualMatrix[i + 1][j - 1] == 10
									|| virtualMatrix[i + 1][j - 1] == 20
									|| virtualMatrix[i + 1][j - 1] == 50
									|| virtualMatrix[i + 1][j - 1] == 30 || virtualMatrix[i + 1][j - 1] == 40)
							&& (j - 2 < 0 || moveIndexMatrix[i][j - 2] != 31)) {
						if (IsStoneInCOl(i + 1, j - 1)
								&& !IsDiagonalInCOl(i, j)
								&& !IsSetMoveInNextCOl(i, j - 1))
							moveIndexMatrix[i][j] = 21;
					}
				}

	}

	/**
	 * Runs GemsMatching on every selectable, unchained, non-treasure, non-colour cell in the
	 * visible rows that is not already queued.
	 */
	void CheckMatchForAllGems() {
		for (int i = lowerRow; i < rows; i++) {
			for (int j = 0; j < cols; j++) {
				if (CheckIndex(i, j) && virtualMatrix[i][j] / 10 != 5
						&& virtualMatrix[i][j] / 10 != 6
						&& NotTreasure(gemsTypeMatrix[i][j])
						&& gemsTypeMatrix[i][j] != ColorGem
						&& !CheckGemInDeletionList(i, j)) {
					tempGem = new Gems(new Vector2(leftGap1 + j
							* matblockheight + borderH,
							(rows - 1 - i) * matblockheight + advHeight + 126),
							i, j, virtualMatrix[i][j] % 10,
							gemsTypeMatrix[i][j], false, false, false, 0, false,
							false);
					GemsMatching(tempGem);
				}
			}
		}
	}

	/**
	 * True when any cell above row in col, down to lowerRow, has a pending move.
	 */
	boolean IsSetMoveInNextCOl(int row, int col) {
		for (int i = row - 1; i >= lowerRow; i--)
			if (moveIndexMatrix[i][col] != 0 && moveIndexMatrix[i][col] != -2)
				return true;
		return false;
	}

	/**
	 * True when any cell above row in col, down to lowerRow, already slides diagonally.
	 */
	boolean IsDiagonalInCOl(int row, int col) {
		for (int i = row - 1; i >= lowerRow; i--)
			if (moveIndexMatrix[i][col] == 31 || moveIndexMatrix[i][col] == 21)
				return true;
		return false;
	}

	/**
	 * True when a stone (9, 19, 29) or a double chain sits above row in col, hidden rows included,
	 * meaning no vertical fall can reach that cell.
	 */
	boolean IsStoneInCOl(int row, int col) {
		for (int i = row - 1; i >= 0; i--)
			if (virtualMatrix[i][col] / 10 == 6 || virtualMatrix[i][col] == 9
					|| virtualMatrix[i][col] == 19
					|| virtualMatrix[i][col] == 29)
				return true;
		return false;
	}

	/**
	 * Only gems entering from the hidden rows can become special. In Time mode with 15 seconds or
	 * less left, and no timer gem already out or firing, the gem becomes a timer gem. The treasure
	 * branch runs only when the first test fails, which happens outside Time mode or while a timer
	 * gem is already out. It picks which treasure type to try first at random.
	 */
	void TimerAndTreasureAvailable(int row, int col) {
		if (row < lowerRow) {
			if (myGameType == Time && !timerAvailable) {
				if (myGameTime <= 15 && !canShootTimer && !canFinalTry) {
					gemsTypeMatrix[row][col] = TimerGems;
					timerAvailable = true;
				}
			} else if (myGameMode == Treasures && !treasureAvailable) {
				int choice = ran.nextInt(2);
				switch (choice) {
				case 0:
					if (levelTreasure1 < noOfTreasure1) {
						gemsTypeMatrix[row][col] = TreasureType1;
						treasureAvailable = true;
					} else if (levelTreasure2 < noOfTreasure2) {
						gemsTypeMatrix[row][col] = TreasureType2;
						treasureAvailable = true;
					}
					break;
				case 1:
					if (levelTreasure2 < noOfTreasure2) {
						gemsTypeMatrix[row][col] = TreasureType2;
						treasureAvailable = true;
					} else if (levelTreasure1 < noOfTreasure1) {
						gemsTypeMatrix[row][col] = TreasureType1;
						treasureAvailable = true;
					}
					break;
				}
			}
		}
	}

	/**
	 * Walks each column bottom up. For every gap (Blank or a bare layer) not yet counted, it gives
	 * the gems above the gap their fall distance.
	 */
	void SetMoveIndexMatrix() {
		for (int i = rows - 1; i >= 0; i--)
			for (int j = 0; j < cols; j++) {
				if ((virtualMatrix[i][j] == Blank || virtualMatrix[i][j] == 10
						|| virtualMatrix[i][j] == 20
						|| virtualMatrix[i][j] == 30
						|| virtualMatrix[i][j] == 40 || virtualMatrix[i][j] == 50)
						&& moveIndexMatrix[i][j] != -2) {
					// countGap is the gap size so far. Each further empty cell above is marked -2
					// and widens the gap; a stone or double chain ends the walk; each gem gets
					// countGap + 10. With rows 12 and 13 empty and gems at 10 and 11, both gems
					// get 12, a fall of two.
					countGap = 1;
					for (int k = i - 1; k >= 0; k--) {
						if (virtualMatrix[k][j] != Nothing) {
							if (moveIndexMatrix[k][j] == 0) {
								if (virtualMatrix[k][j] == Blank
										|| virtualMatrix[k][j] == 10
										|| virtualMatrix[k][j] == 20
										|| virtualMatrix[k][j] == 30
										|| virtualMatrix[k][j] == 50
										|| virtualMatrix[k][j] == 40) {
									moveIndexMatrix[k][j] = -2;
									countGap++;
								} else if (virtualMatrix[k][j] % 10 == 9
										|| virtualMatrix[k][j] / 10 == 6)
									break;
								else {
									moveIndexMatrix[k][j] = countGap + 10;
									TimerAndTreasureAvailable(k, j);
								}

							}
						} else {
							// A Nothing cell is fallen through: numberOfElementFalls gems above it
							// get the gap plus the Nothing cells as their distance, then counting
							// restarts at 1. With row 15 Blank, row 14 Nothing and gems at 13 and
							// 12, the gem at 13 falls 2 to row 15 and the gem at 12 falls 1.
							if (moveIndexMatrix[k][j] != -2) {
								numberOfElementFalls = countGap;
								countGap++;
								for (int l = k - 1; l >= 0; l--) {
									if (virtualMatrix[l][j] == Nothing
											|| virtualMatrix[l][j] == Blank
											|| virtualMatrix[l][j] == 10
											|| virtualMatrix[l][j] == 20
											|| virtualMatrix[l][j] == 30
											|| virtualMatrix[l][j] == 50
											|| virtualMatrix[l][j] == 40) {
										moveIndexMatrix[l][j] = -2;
										countGap++;
									} else if (virtualMatrix[l][j] % 10 == 9
											|| virtualMatrix[l][j] / 10 == 6)
										break;
									else {
										moveIndexMatrix[l][j] = countGap + 10;
										TimerAndTreasureAvailable(l, j);
										numberOfElementFalls--;
										if (numberOfElementFalls == 0) {
											countGap = 1;
											break;
										}
									}
								}
							}

						}
					}
				}
			}

	}

	private void FindTarget() {

		// only a neighbouring cell (including diagonals) is a valid swap target
		if ((currentCol == previousCol + 1 || currentCol == previousCol - 1)
				&& (currentRow == previousRow)
				|| (currentRow == previousRow + 1 || currentRow == previousRow - 1)
				&& (currentCol == previousCol)
				|| (currentCol == previousCol + 1 || currentCol == previousCol - 1)
				&& (currentRow == previousRow + 1 || currentRow == previousRow - 1)) {
			// For an adjacent pair, each gem's target becomes the other's start, and diff is their
			// direction scaled by speedxf and speedyf. A non-adjacent second pick just gives touch
			// back for a fresh first pick. Because && binds tighter than ||, the test has three
			// clauses, and (12, 3) to (13, 4) passes the diagonal one.
			clickedGem.finalPosition.x = replaceGem.currentPosition.x;
			replaceGem.finalPosition.x = clickedGem.currentPosition.x;
			clickedGem.finalPosition.y = replaceGem.currentPosition.y;
			replaceGem.finalPosition.y = clickedGem.currentPosition.y;
			diff.ReturnDiff(clickedGem.currentPosition, clickedGem.finalPosition);
			diff.Normalize();
			diff.x *= speedxf;
			diff.y *= speedyf;
			isTargetFound = true;
			canDetectTouch = false;

		} else
			canDetectTouch = true;

	}

	/**
	 * True for cells that can be picked or matched. It excludes Nothing, stones, Blank, ice (tens
	 * 3 and 4) and the bare layers 10 and 20. Chains pass here, and callers test them separately.
	 */
	private boolean CheckIndex(int i, int j) {
		return virtualMatrix[i][j] != Nothing && virtualMatrix[i][j] != 19
				&& virtualMatrix[i][j] != 29 && virtualMatrix[i][j] != 9
				&& virtualMatrix[i][j] != Blank && virtualMatrix[i][j] / 10 != 3
				&& virtualMatrix[i][j] / 10 != 4 && virtualMatrix[i][j] != 10
				&& virtualMatrix[i][j] != 20;
	}

	/**
	 * Clears the down point after each touchDown or touchDragged.
	 */
	private void reset() {
		downX = 0;
		downY = 0;
	}

	/**
	 * Clears the up point and parks every drag point at -100, so a later tap with no drag cannot
	 * land on a stale cell.
	 */
	private void reset1() {
		upX = 0;
		upY = 0;
		moveshovelx = -100;
		moveshovely = -100;
		movetruckx = -100;
		movetrucky = -100;

		moveplusx = -100;
		moveplusy = -100;
		movedogx = -100;
		movedogy = -100;

		moveeggx = -100;
		moveeggy = -100;

	}

	/**
	 * Draws the goal alert shifted by goalScreenX: score target, collectables, backing count or
	 * treasure counts, and the moves or seconds allowed. It uses font scale 0.3 and restores 1 at
	 * the end.
	 */
	public static void DrawGoalAlertScreen(SpriteBatch c) {
		c.draw(Assets.transparent, -57, 0, 57 + (screenW + 57), 2 * 32 + screenH);
		c.draw(Assets.goalalert, goalScreenX + 10, 180);

		Assets.font.getData().setScale(0.3f);

		Assets.font.draw(c, "1.Target: " + targetScore + "Points",
				goalScreenX + 115, 550);
		drawgemstocollected(c, goalScreenX + 80, false, false);

		if (myGameMode == BackStones) {
			Assets.font.draw(c, "2.Eliminate All Backplanes", goalScreenX + 100,
					500);
			c.draw(Assets.blank, (int) (goalScreenX + screenW / 3.84f + 110),
					(int) (screenH * 0.48), 180, 73);
			c.draw(Assets.backStone,
					(int) (goalScreenX + screenW * 0.3 + 120),
					(int) (screenH * 0.5) + 4, 35, 35);
			c.draw(Assets.cross,
					(int) (goalScreenX + screenW * 0.46 + 110),
					(int) (screenH * 0.52) - 4, 16, 16);
			Assets.font.draw(c, numberOfBackStones + "", (goalScreenX + 360),
					431);
		} else if (myGameMode == Treasures) {
			Assets.font.draw(c, "2.Collect All Treasures", goalScreenX + 110,
					510);
			c.draw(Assets.blank, (int) (goalScreenX + screenW / 3.84f + 110),
					(int) (screenH * 0.48 - 5), 180, 100);
			c.draw(textTreasures[treasureIndex[0]],
					(int) (goalScreenX + screenW / 3.29f + 110),
					(int) (screenH * 0.49),
					(int) (screenW / 10.105f),
					(int) (screenH / 17.263f + 8));
			c.draw(Assets.cross,
					(int) (goalScreenX + 20 + screenW / 3.39f + 110),
					(int) (screenH * 0.56), (int) (screenW / 28.8f),
					(int) (screenH / (49.2) - 2));
			Assets.font.draw(c, noOfTreasure1 + "", (goalScreenX + 140 + 110),
					467);
			c.draw(textTreasures[treasureIndex[1]],
					(int) (goalScreenX + screenW * 0.58f + 70),
					(int) (screenH * 0.49),
					(int) (screenW / 10.105f),
					(int) (screenH / 17.263f + 8));
			c.draw(Assets.cross,
					(int) (goalScreenX + 20 + screenW * 0.56f + 80),
					(int) (screenH * 0.56), (int) (screenW / 28.8f),
					(int) (screenH / (49.2) - 2));
			Assets.font.draw(c, noOfTreasure2 + "", (goalScreenX + 260 + 85),
					467);
		}

		if (myGameType == Moves)
			Assets.font.draw(c, "Complete Goal In" + moves + "moves",
					goalScreenX + 155, 310);
		else
			Assets.font.draw(c, "Complete Goal In" + myGameTime + "Seconds",
					goalScreenX + 140, 310);

		Assets.font.getData().setScale(1f);
	}

	/**
	 * Lays out the collectable slots, each fruiteWidth + 20 wide, centred on 480. Three header
	 * slots start at (480 - 210) / 2 + 5 = 140. Slots with codes outside 1..5 take space but draw
	 * nothing. On the header each shows "collected/target", on the alert only the target, and with
	 * lf a tick or cross.
	 */
	static void drawgemstocollected(SpriteBatch c, int ga, boolean onhead,
			boolean lf) {
		int fruiteWidth = 0;
		int Height = 0;
		if (onhead) {
			fruiteWidth = 50;
			if (lf)
				Height = 360;
			else
				Height = 750;
		} else {
			fruiteWidth = 35;
			Height = 338;
		}
		// Centres the whole row of slots; the 5 shifts it slightly right.
		int xGap = (480 - ReturnYellowBoxWidth(fruiteWidth)) / 2 + 5;

		for (int i = 0; i < gemsToBeCollected.size(); i++) {
			if (gemsToBeCollected.get(i).intValue() >= 1
					&& gemsToBeCollected.get(i).intValue() <= 5) {
				c.draw(gettextureregion(
						gemarray[gemsIndex[(gemsToBeCollected.get(i).intValue()) - 1]], 0),
						ga + xGap, Height + 0, fruiteWidth, fruiteWidth);
				if (onhead)
					Assets.font.draw(c, levelFruite[i] + "/" + noOfFruite[i]
							+ "", ga + xGap + 5, Height);
				else
					Assets.font.draw(c, "" + noOfFruite[i], ga + xGap + 5,
							Height);
				if (lf) {
					if (levelFruite[i] >= noOfFruite[i])
						c.draw(Assets.yes, ga + xGap + 50, Height + 0 - 15, 20,
								20);
					else
						c.draw(Assets.no, ga + xGap + 50, Height + 0 - 15, 20,
								20);
				}
			}
			xGap += (fruiteWidth + 20);
		}
	}

	/**
	 * Width of all slots: the count times (fb + 20).
	 */
	private static int ReturnYellowBoxWidth(int fb) {
		int xGap = 0;
		for (int i = 0; i < gemsToBeCollected.size(); i++) {
			xGap += (fb + 20);
		}
		return xGap;
	}

	/**
	 * True when the colour 1..5 is one of the collectables.
	 */
	public boolean FruitesToCollect(int index) {
		for (int i = 0; i < gemsToBeCollected.size(); i++) {
			if (index == gemsToBeCollected.get(i).intValue() && index >= 1
					&& index <= 5) {
				return true;
			}
		}
		return false;
	}

	/**
	 * True when the code is in the collectable list, with no range check.
	 */
	static boolean isInGemToBeCollected(int index) {
		for (int i = 0; i < gemsToBeCollected.size(); i++)
			if (index == gemsToBeCollected.get(i).intValue())
				return true;
		return false;
	}

	/**
	 * Header x of a colour's slot, using the same layout as drawgemstocollected with 50-pixel
	 * slots (a step of 70). Returns 0 when the colour is not listed.
	 */
	public static float getLeftFinalPosition(int index) {
		float leftposition = 0;
		int fb = 50;
		int xGap = (480 - ReturnYellowBoxWidth(fb)) / 2 + 5;
		for (int i = 0; i < GameScreen.gemsToBeCollected.size(); i++) {
			if (GameScreen.gemsToBeCollected.get(i) == index) {
				leftposition = xGap;
				break;
			}
			xGap = xGap + 70;

		}

		return leftposition;

	}

	/**
	 * Slot index of a colour, or 0 when absent, which is the same as the first slot.
	 */
	public static int getindexofgemforlevelfruite(int index) {
		int i;
		for (i = 0; i < gemsToBeCollected.size(); i++) {
			if (index == gemsToBeCollected.get(i)) {
				return i;
			}
		}

		return 0;
	}

	/**
	 * Looks for a swap that would make a line, scanning visible rows top to bottom and left to
	 * right, and shows the first one found as a hint. If none exists, it starts the no-match
	 * banner.
	 */
	void isMatchAvailable() {
		if (!canShowTwoGems) {
			for (int i = lowerRow; i < rows; i++) {
				for (int j = 0; j < cols; j++) {

					if (CheckGem(i, j)) {

						// Patterns, tested in order: two same-colour gems in a neighbouring row or
						// column that the gem would complete by moving one cell, a gem with a gap
						// of one, and a T-shape. The first pattern that passes is offered to
						// ShowGemsMethod, which may still refuse it.
						if (virtualMatrix[i][j] / 10 != 3
								&& virtualMatrix[i][j] / 10 != 4
								&& virtualMatrix[i][j] / 10 != 5
								&& virtualMatrix[i][j] / 10 != 6) {
							if ((i - 1 >= lowerRow && j + 2 < cols
									&& CheckIndexNew(i - 1, j + 1) && virtualMatrix[i][j]
									% 10 == virtualMatrix[i - 1][j + 1] % 10)
									&& (CheckIndexNew(i - 1, j + 2) && virtualMatrix[i][j]
											% 10 == virtualMatrix[i - 1][j + 2] % 10)) {

								ShowGemsMethod(i - 1, j, i, j);
							}

							else if ((i - 1 >= lowerRow
									&& j - 2 >= 0
									&& CheckIndexNew(i - 1, j - 1) && virtualMatrix[i][j]
									% 10 == virtualMatrix[i - 1][j - 1] % 10)
									&& (CheckIndexNew(i - 1, j - 2) && virtualMatrix[i][j]
											% 10 == virtualMatrix[i - 1][j - 2] % 10)) {
								ShowGemsMethod(i - 1, j, i, j);

							}

							else if ((i + 1 < rows
									&& j - 2 >= 0
									&& CheckIndexNew(i + 1, j - 1) && virtualMatrix[i][j]
									% 10 == virtualMatrix[i + 1][j - 1] % 10)
									&& (CheckIndexNew(i + 1, j - 2) && virtualMatrix[i][j]
											% 10 == virtualMatrix[i + 1][j - 2] % 10)) {
								ShowGemsMethod(i + 1, j, i, j);

							}

							else if ((i + 1 < rows
									&& j + 2 < cols
									&& CheckIndexNew(i + 1, j + 1) && virtualMatrix[i][j]
									% 10 == virtualMatrix[i + 1][j + 1] % 10)
									&& (CheckIndexNew(i + 1, j + 2) && virtualMatrix[i][j]
											% 10 == virtualMatrix[i + 1][j + 2] % 10)) {
								ShowGemsMethod(i + 1, j, i, j);

							}

							else if ((j - 1 >= 0
									&& i + 2 < rows
									&& CheckIndexNew(i + 1, j - 1) && virtualMatrix[i][j]
									% 10 == virtualMatrix[i + 1][j - 1] % 10)
									&& (CheckIndexNew(i + 2, j - 1) && virtualMatrix[i][j]
											% 10 == virtualMatrix[i + 2][j - 1] % 10)) {
								ShowGemsMethod(i, j - 1, i, j);

							}

							else if ((i - 2 >= lowerRow
									&& j + 1 < cols
									&& CheckIndexNew(i - 1, j + 1) && virtualMatrix[i][j]
									% 10 == virtualMatrix[i - 1][j + 1] % 10)
									&& (CheckIndexNew(i - 2, j + 1) && virtualMatrix[i][j]
											% 10 == virtualMatrix[i - 2][j + 1] % 10)) {
								ShowGemsMethod(i, j + 1, i, j);
							}

							else if ((i + 2 < rows
									&& j + 1 < cols
									&& CheckIndexNew(i + 1, j + 1) && virtualMatrix[i][j]
									% 10 == virtualMatrix[i + 1][j + 1] % 10)
									&& (CheckIndexNew(i + 2, j + 1) && virtualMatrix[i][j]
											% 10 == virtualMatrix[i + 2][j + 1] % 10)) {
								ShowGemsMethod(i, j + 1, i, j);

							}

							else if ((i - 2 >= lowerRow
									&& j - 1 >= 0
									&& CheckIndexNew(i - 1, j - 1) && virtualMatrix[i][j]
									% 10 == virtualMatrix[i - 1][j - 1] % 10)
									&& (CheckIndexNew(i - 2, j - 1) && virtualMatrix[i][j]
											% 10 == virtualMatrix[i - 2][j - 1] % 10)) {
								ShowGemsMethod(i, j - 1, i, j);

							}

							else if ((i - 1 >= lowerRow
									&& j - 1 >= 0
									&& j + 1 < cols
									&& CheckIndexNew(i - 1, j - 1) && virtualMatrix[i][j]
									% 10 == virtualMatrix[i - 1][j - 1] % 10)
									&& (CheckIndexNew(i - 1, j + 1) && virtualMatrix[i][j]
											% 10 == virtualMatrix[i - 1][j + 1] % 10)) {
								ShowGemsMethod(i - 1, j, i, j);

							}

							else if ((i + 1 < rows
									&& j - 1 >= 0
									&& j + 1 < cols
									&& CheckIndexNew(i + 1, j - 1) && virtualMatrix[i][j]
									% 10 == virtualMatrix[i + 1][j - 1] % 10)
									&& (virtualMatrix[i][j] % 10 == virtualMatrix[i + 1][j + 1] % 10 && CheckIndexNew(
											i + 1, j + 1))) {
								ShowGemsMethod(i + 1, j, i, j);

							}

							else if ((i - 1 >= lowerRow
									&& j - 1 >= 0
									&& i + 1 < rows
									&& CheckIndexNew(i - 1, j - 1) && virtualMatrix[i][j]
									% 10 == virtualMatrix[i - 1][j - 1] % 10)
									&& (CheckIndexNew(i + 1, j - 1) && virtualMatrix[i][j]
											% 10 == virtualMatrix[i + 1][j - 1] % 10)) {
								ShowGemsMethod(i, j - 1, i, j);

							}

							else if ((i - 1 >= lowerRow
									&& j + 1 < cols
									&& i + 1 < rows
									&& CheckIndexNew(i - 1, j + 1) && virtualMatrix[i][j]
									% 10 == virtualMatrix[i - 1][j + 1] % 10)
									&& (CheckIndexNew(i + 1, j + 1) && virtualMatrix[i][j]
											% 10 == virtualMatrix[i + 1][j + 1] % 10)) {
								ShowGemsMethod(i, j + 1, i, j);

							} else if (i + 3 < rows
									&& CheckIndexNew(i + 2, j)
									&& CheckIndexNew(i + 3, j)
									&& virtualMatrix[i][j] % 10 == virtualMatrix[i + 2][j] % 10
									&& virtualMatrix[i][j] % 10 == virtualMatrix[i + 3][j] % 10) {
								ShowGemsMethod(i + 1, j, i, j);

							} else if (i - 3 >= lowerRow
									&& CheckIndexNew(i - 2, j)
									&& CheckIndexNew(i - 3, j)
									&& virtualMatrix[i][j] % 10 == virtualMatrix[i - 2][j] % 10
									&& virtualMatrix[i][j] % 10 == virtualMatrix[i - 3][j] % 10) {
								ShowGemsMethod(i - 1, j, i, j);

							} else if (j + 3 < cols
									&& CheckIndexNew(i, j + 2)
									&& CheckIndexNew(i, j + 3)
									&& virtualMatrix[i][j] % 10 == virtualMatrix[i][j + 2] % 10
									&& virtualMatrix[i][j] % 10 == virtualMatrix[i][j + 3] % 10) {
								ShowGemsMethod(i, j + 1, i, j);

							} else if (j - 3 >= 0 && CheckIndexNew(i, j - 2)
									&& CheckIndexNew(i, j - 3)
									&& virtualMatrix[i][j] % 10 == virtualMatrix[i][j - 2] % 10
									&& virtualMatrix[i][j] % 10 == virtualMatrix[i][j - 3] % 10) {
								ShowGemsMethod(i, j - 1, i, j);

							} else if (i - 1 >= lowerRow
									&& j + 1 < cols
									&& j - 1 >= 0
									&& CheckIndexNew(i, j - 1)
									&& CheckIndexNew(i - 1, j)
									&& CheckIndexNew(i, j + 1)
									&& virtualMatrix[i][j] % 10 == virtualMatrix[i - 1][j] % 10
									&& virtualMatrix[i][j] % 10 == virtualMatrix[i][j + 1] % 10) {
								ShowGemsMethod(i - 1, j, i, j - 1);
							} else if (i + 1 < rows
									&& j + 1 < cols
									&& j - 1 >= 0
									&& CheckIndexNew(i, j - 1)
									&& CheckIndexNew(i, j + 1)
									&& CheckIndexNew(i + 1, j)
									&& virtualMatrix[i][j] % 10 == virtualMatrix[i][j + 1] % 10
									&& virtualMatrix[i][j] % 10 == virtualMatrix[i + 1][j] % 10) {
								ShowGemsMethod(i + 1, j, i, j - 1);
							} else if (i - 1 >= lowerRow
									&& j - 1 >= 0
									&& j + 1 < cols
									&& CheckIndexNew(i, j + 1)
									&& CheckIndexNew(i - 1, j)
									&& CheckIndexNew(i, j - 1)
									&& virtualMatrix[i][j] % 10 == virtualMatrix[i - 1][j] % 10
									&& virtualMatrix[i][j] % 10 == virtualMatrix[i][j - 1] % 10) {
								ShowGemsMethod(i - 1, j, i, j + 1);
							} else if (i + 1 < rows
									&& j - 1 >= 0
									&& j + 1 < cols
									&& CheckIndexNew(i, j + 1)
									&& CheckIndexNew(i, j - 1)
									&& CheckIndexNew(i + 1, j)
									&& virtualMatrix[i][j] % 10 == virtualMatrix[i][j - 1] % 10
									&& virtualMatrix[i][j] % 10 == virtualMatrix[i + 1][j] % 10) {
								ShowGemsMethod(i + 1, j, i, j + 1);
							}
						}
					}

					// Stop at the first cell whose hint was accepted.
					if (canShowTwoGems) {
						return;
					}

				}

			}
		}

		// No swap was found anywhere: show the no-match text at alpha 200, block touch and hide
		// the border. The sound is played only when Menu_Screen.SoundOff is false, and stop() first
		// restarts it if it is already playing.
		if (!canShowTwoGems) {
			if(!Menu_Screen.SoundOff)
			{
			Assets.daoshu.stop();
			Assets.daoshu.play();
			}
			noMoreMatchText = true;
			alpha = 200;
			canDetectTouch = false;
			canShowBorder = false;
			scaleBorder = 0;

		}

	}
	/**
	 * True for a colour 1..5 without ice that is not a colour gem or treasure. Chains pass, so
	 * chained gems count as line partners.
	 */
	boolean CheckIndexNew(int i, int j) {

		if ((virtualMatrix[i][j] % 10 == 1 || virtualMatrix[i][j] % 10 == 2
				|| virtualMatrix[i][j] % 10 == 3 || virtualMatrix[i][j] % 10 == 4 || virtualMatrix[i][j] % 10 == 5)
				&& virtualMatrix[i][j] / 10 != 3
				&& virtualMatrix[i][j] / 10 != 4
				&& gemsTypeMatrix[i][j] != ColorGem
				&& gemsTypeMatrix[i][j] != TreasureType1
				&& gemsTypeMatrix[i][j] != TreasureType2) {
			return true;
		} else {
			return false;
		}

	}

	/**
	 * Sets the hint pair only when the destination cell holds a colour gem with no ice or chain.
	 */
	void ShowGemsMethod(int i, int j, int gem1X, int gem1Y) {
		if (CheckGem(i, j) && virtualMatrix[i][j] / 10 != 3
				&& virtualMatrix[i][j] / 10 != 4 && virtualMatrix[i][j] / 10 != 5
				&& virtualMatrix[i][j] / 10 != 6) {

			showGem1 = new Gems(new Vector2(leftGap1
					+ (gem1Y * matblockheight) + borderH, ((rows - 1 - gem1X)
					* matblockheight + advHeight) + 126), gem1X, gem1Y,
					virtualMatrix[gem1X][gem1Y] % 10,
					gemsTypeMatrix[gem1X][gem1Y], false, false, true, 0, false,
					false);

			showGem2 = new Gems(new Vector2(leftGap1 + (j * matblockheight)
					+ borderH, ((rows - 1 - i) * matblockheight + advHeight) + 126),
					i, j, virtualMatrix[i][j] % 10, gemsTypeMatrix[i][j],
					false, false, true, 0, false, false);
			canShowTwoGems = true;

		}

	}

	/**
	 * True when the cell holds a colour 1..5 and is not a colour gem or treasure.
	 */
	boolean CheckGem(int i, int j) {
		if (gemsTypeMatrix[i][j] != ColorGem && gemsTypeMatrix[i][j] != TreasureType1
				&& gemsTypeMatrix[i][j] != TreasureType2
				&& ((virtualMatrix[i][j] % 10 == 1)
						|| (virtualMatrix[i][j] % 10 == 2)
						|| (virtualMatrix[i][j] % 10 == 3)
						|| (virtualMatrix[i][j] % 10 == 4) || (virtualMatrix[i][j] % 10 == 5))

		) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public void resize(int width, int height) {

	}

	/**
	 * Sets the layout values (bar height, margin, cell size), starts the music and registers the
	 * tween accessor. A new TweenManager and the touch rectangles are built on every show.
	 */
	@Override
	public void show() {

		advHeight = 60f;
		borderH = 8;
		xspeed = 30;

		matblockheight = 58f;

		if (Menu_Screen.Music) {
			gsbgm.setLooping(true);
			gsbgm.play();
		}

		Tween.registerAccessor(Particle.class, new ParticleAccessor());

		manager = new TweenManager();

		getRequiredRectangle();

		setBackButtonActive(true);

	}

	/**
	 * Reloads the level and resets every flag, list and counter shared by this screen.
	 */
	private void resetGameLevel() {

		// Types are reset first so that the new layout starts with plain gems everywhere.
		for (int i = 0; i < rows; i++) {
			for (int j = 0; j < cols; j++) {
				gemsTypeMatrix[i][j] = SimpleGem;
			}
		}

		gameLevel();

		CreateRandomMatrix();
		islevelCompleted = false;
		isLevelFailed = false;

		isBoxClicked = false;

		for (int i = 0; i < rows; i++) {
			for (int j = 0; j < cols; j++) {
				moveIndexMatrix[i][j] = 0;
			}
		}

		for (int i = 0; i < 3; i++) {
			starImage[i] = 1;
		}

		canGoFurther = false;
		failedscounter = 0;
		timercounter = 0;
		dialogmovecounter = 0;
		comscounter = 0;

		leftmov = 0;

		previousRow = 0;
		previousCol = 0;
		currentRow = 0;
		currentCol = 0;
		countStar = 0;
		countGap = 0;
		countForColorGem = 0;

		numberOfElementFalls = 0;

		levelScore = 0;
		levelBackStone = 0;

		isGoalScreen = true;
		isTargetFound = false;
		canShowTwoGems = false;
		HorizontalShoot = false;
		VerticalShoot = false;
		canCheckForMatching = false;
		isMoveIndexMatrixSet = false;
		canCreateNewGems = false;
		canShowBorder = false;
		isPreviousMouseClick = false;
		isCurrentMouseClick = false;
		isReplaced = false;
		canShoot = false;
		canTypeChange = false;

		NewGemsCreation();

		replaceGem = null;

		clickedGem = null;

		showGem1 = null;
		showGem2 = null;

		tempGem = null;

		gemsToBeDeleted.clear();

		listOfProjectileStone.clear();

		HorizontalBullet.clear();
		VerticalBulletobject.clear();

		listOfAnimations.clear();
		colorGemsPosition.clear();

		timerBullet = null;

		listOfMovingTreasure.clear();
		listOfPointsMove.clear();

		colorGemSphere.clear();

		bonusGemsList.clear();

		starImage[0] = 1;
		starImage[1] = 1;
		starImage[2] = 1;
		colorPattern = 1;
		colorPattern1 = 1;

		blockReArranged = 0;

		timerOffset = 1;

		levelTreasure1 = 0;
		levelTreasure2 = 0;

		timerAvailable = false;
		canShootTimer = false;

		canFinalTry = false;

		// Computed after gameLevel has run.
		stepSize = targetScore / 100;

		isGameSummaryPage = false;

		// The alert waits off-screen at -470, and leftGap1 starts at the current margin.
		goalScreenX = -(int) (screenW * 0.98);
		goalScreenCanMove = false;

		leftGap1 = (int) borderH;

		isChangeMatrix = false;

		showMovesBonusText = false;
		showFinalTryText = false;

		noMoreMatchText = false;
		scaleBorder = -2;
		noMoreMatch = false;
		canShowTimer = false;

		isRearrangementDone = false;

		timer = 0;
		index = 0;

		moveX = 0;
		moveY = 0;

		moveXNew = 0;
		moveYNew = 1;

		delay = 0;
		delay1 = 0;

		isLevelCompleteScreen = false;
		isLevelFailedScreen = false;
		isEarthQuake = false;

		quakeIndex[0] = 0;
		quakeIndex[1] = 0;

		isUpdate = true;
		isTimeStart = false;

		Drawtext.hour = 0;
		Drawtext.second = 0;
		Drawtext.minute = 0;

		Drawtext.start_paused_time = 0;
		Drawtext.total_gap = 0;

		Drawtext.start_main = 0;
		Drawtext.ispaused = false;

		isTimeGap = true;

		canDetectTouch = false;
		isTouchEnable = true;

		backbuttonpress = false;

		score = 0;

		// Picks the end panel frame at random for this level.
		panelFrame = ran.nextInt(3);

		// Each slot whose price is covered becomes active, and the sound is restarted for each
		// one.
		for (int i = 0; i < 5; i++) {
			if (levelcoin >= 100 + (i * 100)) {

				if (!isPowerActive[i]) {
					isPowerActive[i] = true;

				}

				if(!Menu_Screen.SoundOff) {
					Assets.special.stop();
					Assets.special.play();
				}
			} else {
				isPowerActive[i] = false;
			}

		}

	}

	/**
	 * Loads the layout for levelno into virtualMatrix through gm.
	 */
	public static void gameLevel() {
		
		// Level numbers run from 1 to 106; asking for 107 loads level 1.
		if (levelno == 107) {
			levelno = 1;
		}
		
		gm.levelMatrix((short) levelno);

		for (int i = 0; i < rows; i++) {
			for (int j = 0; j < cols; j++) {
				virtualMatrix[i][j] = mainGameMatrix[i][j];
			}
		}

	}


	/**
	 * The board area is 8 * 58 - 16 = 448 pixels square. The power rectangles sit at x 20, 108,
	 * 198, 292 and 379, the same slots getleftposition returns, and are sized from each icon's
	 * region.
	 */
	public void getRequiredRectangle() {
		board_rect = new Rectangle(leftGap1 + borderH,
				advHeight + 126, (lowerRow * matblockheight) - 16,
				(lowerRow * matblockheight) - 16);
		pauserect = new Rectangle(420, 745, 40, 40);

		shovel_rect=new Rectangle(20, (int)advHeight+4, symbol[0].getRegionWidth(), symbol[0].getRegionHeight());
		truck_rect=new Rectangle(108, advHeight+4, symbol[1].getRegionWidth(), symbol[1].getRegionHeight());
		plus_rect=new Rectangle(198, advHeight+4, symbol[2].getRegionWidth(), symbol[2].getRegionHeight());
		dog_rect=new Rectangle(292, advHeight+4, symbol[3].getRegionWidth(), symbol[3].getRegionHeight());
		egg_rect=new Rectangle(379, advHeight+3, symbol[4].getRegionWidth(), symbol[4].getRegionHeight());

	}

	/**
	 * Slot x of each power icon, the target for a returning icon.
	 */
	private float getleftposition(int powerind){
		float powerleft = 0;
		switch(powerind){
		case 0:
			powerleft = 20;
			break;
		case 1:
			powerleft = 108;
			break;
		case 2:
			powerleft = 198;
			break;
		case 3:
			powerleft = 292;
			break;
		case 4:
			powerleft = 379;
			break;
		}
		return powerleft;
	}

	/**
	 * Slot y of each power icon; the egg sits one pixel lower.
	 */
	private float getbottomposition(int powerind){
		float powerbottom = 0;
		switch(powerind){
		case 0:
			powerbottom = (int)advHeight+4;
			break;
		case 1:
			powerbottom = (int)advHeight+4;
			break;
		case 2:
			powerbottom = (int)advHeight+4;
			break;
		case 3:
			powerbottom = (int)advHeight+4;
			break;
		case 4:
			powerbottom = (int)advHeight+3;
			break;
		}
		return powerbottom;
	}

	/**
	 * Gives each visible colour cell a random colour while keeping its layer, then removes
	 * ready-made lines with ChangeMatrix.
	 */
	public static void CreateRandomMatrix() {
		for (int i = lowerRow; i < rows; i++) {
			for (int j = 0; j < cols; j++) {
				if (virtualMatrix[i][j] % 10 == 1
						|| virtualMatrix[i][j] % 10 == 2
						|| virtualMatrix[i][j] % 10 == 3
						|| virtualMatrix[i][j] % 10 == 4
						|| virtualMatrix[i][j] % 10 == 5) {
					virtualMatrix[i][j] = (virtualMatrix[i][j] - (virtualMatrix[i][j]%10)) + (ran.nextInt(5) + 1);
				}
			}
		}
		ChangeMatrix();
	}

	// Changes the colour of any gem that starts a run of three, repeating until no run is left
	public static void ChangeMatrix() {
		for (int i = lowerRow; i < rows; i++) {
			for (int j = 0; j < cols; j++) {
				if (virtualMatrix[i][j] % 10 == 1
						|| virtualMatrix[i][j] % 10 == 2
						|| virtualMatrix[i][j] % 10 == 3
						|| virtualMatrix[i][j] % 10 == 4
						|| virtualMatrix[i][j] % 10 == 5) {
					if (j + 2 < cols
							&& virtualMatrix[i][j] % 10 == virtualMatrix[i][j + 1] % 10
							&& virtualMatrix[i][j + 1] % 10 == virtualMatrix[i][j + 2] % 10) {
						// The colour steps as c % 5 + 1, so 1 becomes 2 and 5 becomes 1; code 35
						// becomes 31, keeping its layer.
						virtualMatrix[i][j] = (virtualMatrix[i][j] - (virtualMatrix[i][j]%10)) + ((virtualMatrix[i][j]%10)%5 + 1);
						isChangeMatrix = true;
					}
					else {
						if (i + 2 < rows
								&& virtualMatrix[i][j] % 10 == virtualMatrix[i + 1][j] % 10
								&& virtualMatrix[i + 1][j] % 10 == virtualMatrix[i + 2][j] % 10) {							
							isChangeMatrix = true;
							virtualMatrix[i][j] = (virtualMatrix[i][j] - (virtualMatrix[i][j]%10)) + ((virtualMatrix[i][j]%10)%5 + 1);
						}
					}
				}
			}
		}

		// Repeats by recursion until a pass changes nothing; the flag is reset before each repeat.
		if (isChangeMatrix) {
			isChangeMatrix = false;
			ChangeMatrix();
		}
	}

	/**
	 * Fills each Blank cell of the hidden rows with a bare random colour 1..5.
	 */
	public static void NewGemsCreation() {

		for (int i = 0; i < lowerRow; i++) {
			for (int j = 0; j < cols; j++) {
				if (virtualMatrix[i][j] == Blank) {
					virtualMatrix[i][j] = (ran.nextInt(5) + 1);
				}
			}
		}
	}



	/**
	 * Counts the banner down, then starts its action: the final try, the reshuffle, or the bonus
	 * bullets with canTypeChange set.
	 */
	void ShowScreen(){
		if(alpha > 0){
			alpha-=3;
		}else{


			alpha = 201;
			if(showFinalTryText){
				showFinalTryText = false;
				canFinalTry = true;
			}else if(noMoreMatchText){
				noMoreMatchText = false;
				noMoreMatch = true;
				canGrow = false;
			}else if(showMovesBonusText){
				showMovesBonusText = false;
				MovesOrTimeBonusCode();
				canShoot = true;
				canTypeChange = true;
			}

		}


	}

	/**
	 * Picks one bonus gem per remaining move, or per time chunk in Time mode, and sends a bullet
	 * to each from the top middle of the screen.
	 */
	void MovesOrTimeBonusCode(){
		if(myGameType == Moves){
			CreateList(moves);
		}else{
			// 60 seconds use an offset of 5 and give 12 gems; 20 seconds use 2 and give 10.
			if(myGameTime > 100){
				timerOffset = 8;
			}else if(myGameTime > 50){
				timerOffset = 5;
			}else if(myGameTime > 30){
				timerOffset = 3;
			}else if(myGameTime > 15){
				timerOffset = 2;
			}else{
				timerOffset = 1;
			}
			CreateList((myGameTime/timerOffset));
		}
		// Each bullet starts at (235.2, 752) and ends at its cell's centre, with a sphere number
		// of 10 * row + col.
		for(int i=0;i<bonusGemsList.size();i++){
			Vector2 initialgem = new Vector2(screenW*0.49f, screenH*0.94f);
			Vector2 coord = new Vector2((leftGap1 + (bonusGemsList.get(i).y) * matblockheight + borderH + matblockheight/2), ((advHeight + 126)  + (rows - 1 - bonusGemsList.get(i).x) * matblockheight + matblockheight/2));
			tempBullet = new Bullet(initialgem,coord, 
					(int)bonusGemsList.get(i).x,(int)bonusGemsList.get(i).y,
					15,gemsIndex[(virtualMatrix[(int)bonusGemsList.get(i).x][(int)bonusGemsList.get(i).y])%10-1],
					10*((int)(bonusGemsList.get(i).x))+((int)bonusGemsList.get(i).y),false);
			colorGemsPosition.add(tempBullet);

		}
		bonusGemsList.clear();
	}

	// Picks the given number of distinct random gems in the lower half of the board
	void CreateList(int moves){
		// A miss retries with the same count and a hit recurses with one fewer. The count must not
		// exceed the cells passing CheckGem, or the retries do not stop. Rows come from 8..15.
		if(moves>0){
			int rowNo = lowerRow+ran.nextInt(lowerRow);
			int colNo = ran.nextInt(8);
			if(CheckGem(rowNo, colNo) && !AlreadyInBonusList(rowNo, colNo)){
				bonusGemsList.add(new Vector2(rowNo, colNo));
				CreateList(moves-1);
			}else{
				CreateList(moves);
			}

		}
	}

	/**
	 * True when the cell is already in bonusGemsList.
	 */
	boolean AlreadyInBonusList(int row, int col){
		for(int i=0; i<bonusGemsList.size();i++){
			if(row == bonusGemsList.get(i).x &&  col == bonusGemsList.get(i).y){
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Shows one banner at a time, with final try first, then bonus, then no-match, and advances it
	 * through ShowScreen.
	 */
	void DrawTextDialogue(SpriteBatch batch){
		if(showFinalTryText){
			game.batch.draw(Assets.finaltry, 20, 340);
			ShowScreen();
		}else if(showMovesBonusText){
			if(myGameType == Moves){
				game.batch.draw(Assets.movesbonus, 20, 340);
			}else{			
				game.batch.draw(Assets.timebonus, 20, 340);
			}
			ShowScreen();
		}else if(noMoreMatchText){
			game.batch.draw(Assets.nomore, 20, 340);
			ShowScreen();
		}
	}

	/**
	 * Shovel effect on one cell. A special fires. A timer gem sends its bullet and blanks the
	 * cell. A collectable colour flies to its header slot. A stone goes through
	 * Gems.BurstIceStone. Any other cell is queued as a single deletion. Placeholders at (-100,
	 * -100) make the deletion pass run.
	 */
	private void PowerUseTypeCheck(int previousRow,int previousCol) {
		if (gemsTypeMatrix[previousRow][previousCol] == BombGem) {

			BombGemDeletion(previousRow, previousCol);

		} else if (gemsTypeMatrix[previousRow][previousCol] == HorizontalGem) {

			HorizontalGemRowBlast(previousRow, previousCol);
		} else if (gemsTypeMatrix[previousRow][previousCol] == VerticalGem) {

			VerticalGemColumnBlast(previousRow, previousCol);
		} else if (gemsTypeMatrix[previousRow][previousCol] == ColorGem) {
			ColorGemCode(previousRow,previousCol,(virtualMatrix[previousRow][previousCol])%10,false);
			canShoot =true;
		}
		else if (gemsTypeMatrix[previousRow][previousCol] == TimerGems) {

			TimerGemCode(previousRow,previousCol);
			virtualMatrix[previousRow][previousCol] = Blank;
			gemsToBeDeleted.add(new Gems(new Vector2(
					-100, -100),
					0, 0, Blank, 0, true,false,false,1,false, false));
		}

		else if(FruitesToCollect(virtualMatrix[previousRow][previousCol])){
			// Sound is only played when Menu_Screen.SoundOff is false. Calling stop() before play()
			// restarts an effect that is still playing.
			if (Menu_Screen.SoundOff) {

			} else {
				Assets.effect.stop();
				Assets.effect.play();
			}
			
			listOfMovingTreasure.add(new TreasureMove(new Vector2(leftGap1 + (previousCol) * matblockheight + borderH, ((advHeight + 126) + (rows - 1-
					previousRow) * matblockheight)), 
					new Vector2(leftGap1 + (previousCol-1) * matblockheight + borderH, ((advHeight + 126) + (rows - 3-
							previousRow) * matblockheight)),
					new Vector2(leftGap1 + (previousCol+1) * matblockheight + borderH, ((advHeight + 126) + (rows - 5-
							previousRow) * matblockheight)),
					new Vector2(getLeftFinalPosition(virtualMatrix[previousRow][previousCol]%10)+15, 765),virtualMatrix[previousRow][previousCol],
					1, previousRow, previousCol));
			virtualMatrix[previousRow][previousCol] = Blank;
			gemsToBeDeleted.add(new Gems(new Vector2(
					-100, -100),
					0, 0, Blank, 0, true,false,false,1,false, false));
		}
		else if(virtualMatrix[previousRow][previousCol] % 10 == 9){
			Gems.BurstIceStone(previousRow,previousCol);
			gemsToBeDeleted.add(new Gems(new Vector2(
					-100, -100),
					0, 0, Blank, 0, true,false,false,1,false, false));

		}
		else {
			// Half ice loses 20 from its code, so 33 becomes 13. Five shards fly off and touch
			// returns at once, with no deletion pass.
			if(virtualMatrix[previousRow][previousCol]/10 == 3){
				if (Menu_Screen.SoundOff) {

				} else {
					Assets.breaka.stop();
					Assets.breaka.play();
				}
				virtualMatrix[previousRow][previousCol]-=20;
				for(int i=0;i<5;i++){
					listOfProjectileStone.add(new ProjectileMotion(Assets.ice0, leftGap1 + (previousCol) * matblockheight + borderH, ((advHeight + 126) + (rows - 1-
							previousRow) * matblockheight), ran.nextInt(21)+30,-0.3f));
				}

				canDetectTouch = true;
				return;
			}
			if (Menu_Screen.SoundOff) {

			} else {
				Assets.connect_1.stop();
				Assets.connect_1.play();

			}
			gemsToBeDeleted.add(
					new Gems(new Vector2(leftGap1 +(previousCol) * matblockheight + borderH, ((advHeight + 126) + (rows - 1-
							previousRow) * matblockheight)),
							previousRow, previousCol, virtualMatrix[previousRow][previousCol], 1, true,false,false,0,false, false));
		}
	}

	/**
	 * Vertical beam 57 by 634 centred on the cell. Its frame advances every frame, since % 1 is
	 * always 0. After 6 frames it blasts the column, costs 400 coins and re-checks which powers
	 * stay active.
	 */
	private void drawDog(SpriteBatch batch) {
		float xpixeldif = leftGap1 + ((indogmucol) * matblockheight) + borderH-29+
				matblockheight / 2;
		float ypixeldif = ((advHeight + 126) + (rows - 1 - (indogmurow)) * matblockheight)-29+ matblockheight / 2;

		drawImageFromLinearSheetwh(batch, "vss", powerAniFrame, (int)xpixeldif, ((int) ypixeldif-317+29),57,634);

		powerAniFramecounter++;
		if( powerAniFramecounter%1 ==0){
			powerAniFrame++;
			if(powerAniFrame>=6){
				isdogReleased = false;
				isPowerActive[3] = false;

				VerticalGemColumnBlast(indogmurow, indogmucol);

				powerAniFrame = 0;
				levelcoin -= 400;
				ActivatePower();

				indogmurow = -100;
				indogmucol = -100;
			}
		}
	}

	/**
	 * Same beam turned 90 degrees across the row, 7 frames, then a row blast costing 300 coins.
	 */
	private void drawPlus(SpriteBatch batch) {
		float xpixeldif = leftGap1 + ((inplusmucol) * matblockheight) + borderH-32+
				matblockheight / 2;
		float ypixeldif =((advHeight + 126) + (rows - 1 - (inplusmurow)) * matblockheight)-32+ matblockheight / 2;

		drawImageFromLinearSheetwhr90(batch, "vss", powerAniFrame,(int) xpixeldif+317+29, (int) (ypixeldif),57,634);

		powerAniFramecounter++;
		if( powerAniFramecounter%1 ==0){
			powerAniFrame++;
			if(powerAniFrame>=7){
				isplusReleased = false;
				isPowerActive[2] = false;
				HorizontalGemRowBlast(inplusmurow, inplusmucol);

				powerAniFrame = 0;
				levelcoin -= 300;
				ActivatePower();

				inplusmurow = -100;
				inplusmucol = -100;
			}
		}

	}

	/**
	 * Blast sprite of 165-pixel frames, advancing every 5 frames. After 5 frames it detonates a
	 * bomb at the cell for 200 coins.
	 */
	private void drawTruck(SpriteBatch batch) {
		float xpixeldif = leftGap1 + ((intruckmucol) * matblockheight) + borderH+matblockheight;
		float ypixeldif = ((advHeight + 126) + (rows -1 - (intruckmurow)) * matblockheight)+matblockheight/2;

		drawImageFromLinearSheetindex(batch, "blast", 1, powerAniFrame, (int) xpixeldif-104, (int) ypixeldif-104,165);

		powerAniFramecounter++;
		if( powerAniFramecounter%5 ==0){
			powerAniFrame++;
			if(powerAniFrame>=5){
				istruckReleased = false;
				isPowerActive[1] = false;

				BombGemDeletion(intruckmurow, intruckmucol);

				powerAniFrame = 0;
				levelcoin -= 200;
				ActivatePower();

				intruckmurow = -100;
				intruckmucol = -100;
			}
		}
	}

	/**
	 * Highlight plus a 3-frame sprite, advancing every 5 frames, then the shovel effect for 100
	 * coins.
	 */
	private void drawShovel(SpriteBatch batch) {
		float xpixeldif = leftGap1 + ((inshovelmucol) * matblockheight) + borderH;
		float ypixeldif = ((advHeight + 126) + (rows -1 - (inshovelmurow)) * matblockheight);

		drawImageFromLinearSheetindex(batch, "chamak", 1, 0, (int) xpixeldif, (int) (ypixeldif),64);

		drawImageFromLinearSheet(batch, "hs", powerAniFrame, (int) xpixeldif, (int) ypixeldif,100);

		powerAniFramecounter++;
		if( powerAniFramecounter%5 ==0){
			powerAniFrame++;
			if(powerAniFrame>=3){
				isshovelReleased = false;

				PowerUseTypeCheck(inshovelmurow, inshovelmucol);

				powerAniFrame = 0;
				isPowerActive[0] = false;
				levelcoin -= 100;
				ActivatePower();

				inshovelmurow = -100;
				inshovelmucol = -100;
			}
		}
	}

	// Power j needs at least 100 * (j + 1) coins
	private void ActivatePower(){
		for (int j = 0; j <5; j++) {
			if(levelcoin >= 100 * j + 100){
				if(!isPowerActive[j] ){
					isPowerActive[j] = true;
				}
				// The sound is restarted once for each power that stays active.
				if (Menu_Screen.SoundOff) {

				}
				else{
					Assets.special.stop();
					Assets.special.play();
				}

			}else{
				isPowerActive[j] = false;
			}

		}
	}


	/**
	 * Egg animation: a frame every 10 draws over 5 frames, then 10 more moves for 100 coins.
	 * ActivatePower then recomputes every slot from the coins left.
	 */
	private void drawEgg(SpriteBatch batch) {
		drawImageFromLinearSheet(batch, "icebreak", powerAniFrame, 380, 660,82);

		powerAniFramecounter++;
		if( powerAniFramecounter%10 ==0){
			powerAniFrame++;
			if(powerAniFrame>=5){
				iseggReleased = false;
				moves += 10;
				powerAniFrame = 0;
				isPowerActive[0] = false;
				levelcoin -= 100;
				ActivatePower();

				canDetectTouch = true;

			}
		}
	}


	/**
	 * Frames lie side by side in the region, so frame f starts w * f pixels right of its x. This
	 * one is drawn rotated 90 degrees about its lower-left corner.
	 */
	private void drawImageFromLinearSheetwhr90(SpriteBatch batch, String string, int powerAniFrame, int xpixeldif,
			int ypixeldif,int w,int h) {

		batch.draw(Assets.gameatlas.findRegion(string)
				.getTexture(), xpixeldif, ypixeldif, 0, 0,
				w, h, 1, 1, 90, w
				* powerAniFrame
				+ Assets.gameatlas.findRegion(string)
						.getRegionX(),
						Assets.gameatlas.findRegion(string)
						.getRegionY(), w, h, false, false);
	}

	/**
	 * Same frame cut without rotation, at its own size.
	 */
	private void drawImageFromLinearSheetwh(SpriteBatch batch, String string, int powerAniFrame, int xpixeldif,
			int ypixeldif,int w,int h) {


		batch.draw(Assets.gameatlas.findRegion(string)
				.getTexture(), xpixeldif, ypixeldif, w * powerAniFrame
				+ Assets.gameatlas.findRegion(string)
						.getRegionX(),
						Assets.gameatlas.findRegion(string)
						.getRegionY(), w, h);
	}
	/**
	 * Square frames of the given side; the parameter hides the field of the same name.
	 */
	public static void drawImageFromLinearSheet(SpriteBatch batch, String regionname, int index,
			int xpixeldif, int ypixeldif,int matblockheight) {
		batch.draw(Assets.gameatlas.findRegion(regionname)
				.getTexture(), xpixeldif, ypixeldif, matblockheight * index
				+ Assets.gameatlas.findRegion(regionname)
						.getRegionX(),
						Assets.gameatlas.findRegion(regionname)
						.getRegionY(), matblockheight, matblockheight );
	}

	/**
	 * Same as drawImageFromLinearSheet, using the region with the given atlas index.
	 */
	private void drawImageFromLinearSheetindex(SpriteBatch batch, String regionname, int linearSheetIndex,
			int index, int xpixeldif, int ypixeldif,int matblockheight) {
		batch.draw(Assets.gameatlas.findRegion(regionname,linearSheetIndex)
				.getTexture(), xpixeldif, ypixeldif, matblockheight * index
				+ Assets.gameatlas.findRegion(regionname,linearSheetIndex)
						.getRegionX(),
						Assets.gameatlas.findRegion(regionname,linearSheetIndex)
						.getRegionY(), matblockheight, matblockheight );

	}
	/**
	 * Cuts a square of matblockheight at frame index from a region. Every call here passes 0, so
	 * it is the first cell-size square.
	 */
	static TextureRegion gettextureregion(TextureRegion blocks, int index) {
		return new TextureRegion(blocks, (int)(matblockheight	* index), 0,(int) matblockheight, (int) matblockheight);
	}


	@Override
	public void hide() {
		
	}

	/**
	 * During normal play, pausing the app opens the pause overlay and records the time in seconds.
	 * Touch is disabled in every case.
	 */
	@Override
	public void pause() {
		Drawtext.activitypause=true;

		if (!backbuttonpress
				&& !islevelCompleted
				&& !isLevelFailed
				&& !isGoalScreen && !isLevelCompleteScreen && !isLevelFailedScreen) {
			isPausedByActivity = true;
			backbuttonpress = true;

			Drawtext.apausetime = System.currentTimeMillis() / 1000;
			
			
		}
		canDetectTouch = false;
	}

	/**
	 * Stores the seconds spent paused in Drawtext.activitygap. The pause overlay stays up, so the
	 * player resumes through it.
	 */
	@Override
	public void resume() {
		Drawtext.apauseendtime = System.currentTimeMillis() / 1000;
		Drawtext.activitygap=Drawtext.apauseendtime-Drawtext.apausetime;
		Drawtext.activitypause=false;
	}

	/**
	 * Releases the music track; the atlas textures are not disposed here.
	 */
	@Override
	public void dispose() {
		gsbgm.dispose();

	}

	/**
	 * Moves to the next layout only. Flags and counters keep their values until resetGameLevel
	 * runs.
	 */
	public static void nextLevel() {
		levelno++;
		gameLevel();

	}}
