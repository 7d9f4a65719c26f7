package screen;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Music;

import controller.Assets;
import java.util.ArrayList;
import java.util.Random;

/**
 * Game screen for the gem grid. Almost all state is static, so it is shared by every instance and
 * has to be reset explicitly by resetGameLevel.
 */
public class GameScreen implements Screen {

	public static boolean isChangeMatrix, showMovesBonusText, showFinalTryText,
			noMoreMatchText, noMoreMatch;

	public static int stepSize, goalScreenX, targetScore, scaleBorder;

	public static boolean isLevelCompleteScreen, isLevelFailedScreen,
			goalScreenCanMove, isGameSummaryPage, isEarthQuake;
	public static int blockReArranged;
	static Music gsbgm;

	private static GameMatrix gm;

	public static float xspeed;

	public static boolean isRearrangementDone;

	public static int moveXNew, moveYNew;

	private int alpha;

	public static float advHeight, borderH;
	public static float matblockheight, screenW;

	public static int delay, delay1;

	public static int timer, index, moveX, moveY;

	public static Gems showGem1, showGem2;

	public static Gems clickedGem, replaceGem, tempGem;

	public static Bullet timerBullet;

	public static int colorPattern, colorPattern1;

	public static boolean canShowTimer, canDetectTouch;

	public static boolean canGoFurther, canShootTimer, isBoxClicked;

	public static boolean isGoalScreen = false, isTargetFound = false,
			canShowTwoGems = false, HorizontalShoot = false,
			VerticalShoot = false, canCheckForMatching = false,
			isMoveIndexMatrixSet = false, canCreateNewGems = false,
			canShowBorder = false, isPreviousMouseClick = false,
			isCurrentMouseClick = false;

	private boolean[] isPowerActive = new boolean[5];

	public static boolean timerAvailable;

	public static boolean isReplaced = false;

	public static boolean isTouchEnable = true;

	private int p;

	public static boolean canTypeChange = false, canShoot = false, canFinalTry,
			backbuttonpress;

	public static int failedscounter = 0, comscounter = 0, levelScore = 0,
			dialogmovecounter = 0, timercounter = 0, numberOfElementFalls = 0,
			previousRow = 0, previousCol = 0, currentRow = 0, currentCol = 0,
			score, countGap = 0, levelTreasure1, levelTreasure2,
			leftGap1, levelBackStone = 0, countStar = 0, levelcoin,
			timerOffset, countForColorGem = 0, leftmov = 0;

	public static int[][] moveIndexMatrix;
	public static int[] quakeIndex;

	public static ArrayList<Bullet> colorGemsPosition;

	public static ArrayList<Gems> gemsToBeDeleted;

	public static ArrayList<ProjectileMotion> listOfProjectileStone;

	public static ArrayList<VerticalBullet> HorizontalBullet;
	public static ArrayList<VerticalBullet> VerticalBulletobject;

	public static ArrayList<Animation> listOfAnimations;

	public static ArrayList<ColorGem> colorGemSphere;

	public static ArrayList<TreasureMove> listOfPointsMove,
			listOfMovingTreasure;

	public static ArrayList<Vector2> bonusGemsList;

	public static ArrayList<Integer> gemsToBeCollected;

	public static int[] starImage;

	public static int[][] virtualMatrix, mainGameMatrix, gemsTypeMatrix;

	static boolean resetGameLevel, islevelCompleted, isLevelFailed;

	/**
	 * Returns the x of the slot for this gem in the collection bar. Slots are 70 apart, starting 5
	 * past the centred box. For example, if ReturnYellowBoxWidth(50) were 200, slot 0 is at 145
	 * and slot 1 at 215. Returns 0 when index is not in gemsToBeCollected.
	 */
	public static float getLeftFinalPosition(int index) {
		float leftposition = 0;
		int fb = 50;
		int xGap = (480 - ReturnYellowBoxWidth(fb)) / 2 + 5;
		for (int i = 0; i < GameScreen.gemsToBeCollected.size(); i++) {
			// The Integer is unboxed against an int, so this compares values.
			if (GameScreen.gemsToBeCollected.get(i) == index) {
				leftposition = xGap;
				break;
			}
			xGap = xGap + (int) 70;

		}

		return leftposition;

	}

	/**
	 * Returns 0 both for the first entry and when index is absent, so callers cannot tell those
	 * two cases apart.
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
	 * Looks for one swap of two adjacent cells that would make a line of three, and records the
	 * first one found as the hint pair in showGem1 and showGem2. Rows are scanned from lowerRow
	 * down to rows - 1, and columns left to right. If a hint is already set, the method does
	 * nothing, so the no-moves state is never raised while a hint is showing.
	 */
	void isMatchAvailable() {
		if (!canShowTwoGems) {
			for (int i = lowerRow; i < rows; i++) {
				for (int j = 0; j < cols; j++) {

					if (CheckGem(i, j)) {

						// Cell values carry the colour in the ones digit (1 to 5) and a kind in
						// the tens digit. A cell whose kind is 3, 4, 5 or 6 is never picked as the
						// gem to move.
						if (virtualMatrix[i][j] / 10 != 3
								&& virtualMatrix[i][j] / 10 != 4
								&& virtualMatrix[i][j] / 10 != 5
								&& virtualMatrix[i][j] / 10 != 6) {
							// Only the first pattern that matches in this else-if chain is tried
							// for a cell. If ShowGemsMethod then rejects its partner cell, no
							// other pattern is tried for this cell and the scan moves on.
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

					// Stop at the first accepted pair so the hint stays stable across calls.
					if (canShowTwoGems) {
						return;
					}

				}

			}
		}

		// No swap was found anywhere: show the no-match text at alpha 200, block touch and hide
		// the border. The sound is played only when Menu_Screen.Sound is false, and stop() first
		// restarts it if it is already playing.
		if (!canShowTwoGems) {
			if(!Menu_Screen.Sound)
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
	
	public static int levelno;
	static int rows, lowerRow;
	static int cols;
	/**
	 * True only for a cell with colour 1 to 5 whose kind is not 3 or 4 and whose type is not 500,
	 * 700 or 800. Kinds 5 and 6 still pass here, so such cells can complete a line even though
	 * they are never moved.
	 */
	boolean CheckIndexNew(int i, int j) {

		if ((virtualMatrix[i][j] % 10 == 1 || virtualMatrix[i][j] % 10 == 2
				|| virtualMatrix[i][j] % 10 == 3 || virtualMatrix[i][j] % 10 == 4 || virtualMatrix[i][j] % 10 == 5)
				&& virtualMatrix[i][j] / 10 != 3
				&& virtualMatrix[i][j] / 10 != 4
				&& gemsTypeMatrix[i][j] != 500
				&& gemsTypeMatrix[i][j] != 700
				&& gemsTypeMatrix[i][j] != 800) {
			return true;
		} else {
			return false;
		}

	}

	/**
	 * (i, j) is the partner cell and (gem1X, gem1Y) is the gem to move, given as row then column
	 * despite the X/Y names. Nothing is set unless the partner passes CheckGem and its kind is not
	 * 3 to 6. Row 0 is drawn highest: with rows 9, advHeight 60 and block 58, row 0 gives y = 8*58
	 * + 60 + 126 = 650. With leftGap1 8 and borderH 8, column 2 gives x = 8 + 2*58 + 8 = 132.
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
	 * Like CheckIndexNew but without the kind test, so any kind with colour 1 to 5 and an allowed
	 * type passes.
	 */
	boolean CheckGem(int i, int j) {
		if (gemsTypeMatrix[i][j] != 500 && gemsTypeMatrix[i][j] != 700
				&& gemsTypeMatrix[i][j] != 800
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

	public static boolean isUpdate, isTimeStart, isTimeGap;

	@Override
	public void resize(int width, int height) {

	}

	@Override
	public void show() {

		advHeight = 60f;
		borderH = 8;
		xspeed = 30;

		matblockheight = 58f;

		// Looping is set before play so the background track repeats from the first start.
		if (Menu_Screen.Music) {
			gsbgm.setLooping(true);
			gsbgm.play();
		}

		Tween.registerAccessor(Particle.class, new ParticleAccessor());

		// A fresh manager on every show() drops any tweens queued before.
		manager = new TweenManager();

		getRequiredRectangle();

		setBackButtonActive(true);

	}

	private void resetGameLevel() {

		// Every type is set back to 100 before the level is loaded. Any cell the loading below
		// does not set keeps 100 instead of a type left from the previous level.
		for (int i = 0; i < rows; i++) {
			for (int j = 0; j < cols; j++) {
				gemsTypeMatrix[i][j] = 100;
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

		// Integer division: a targetScore of 2500 gives 25, and anything under 100 gives 0.
		stepSize = targetScore / 100;

		isGameSummaryPage = false;

		// Starts the goal panel just off the left edge. A screenW of 480 gives -(int)470.4 = -470.
		goalScreenX = -(int) (screenW * 0.98);
		goalScreenCanMove = false;

		// Depends on show() having set borderH first; with 8, leftGap1 is 8.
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
		Drawtext.minut = 0;

		Drawtext.start_paused_time = 0;
		Drawtext.total_gap = 0;

		Drawtext.start_main = 0;
		Drawtext.ispaused = false;

		isTimeGap = true;

		canDetectTouch = false;
		isTouchEnable = true;

		backbuttonpress = false;

		score = 0;

		// Picks 0, 1 or 2.
		p = ran.nextInt(3);

		// Power i is active once levelcoin reaches 100 * (i + 1). For example, 250 coins enables
		// powers 0 and 1 and clears 2 to 4. The sound is restarted for every reached threshold,
		// including powers that were already active.
		for (int i = 0; i < 5; i++) {
			if (levelcoin >= 100 + (i * 100)) {

				if (!isPowerActive[i]) {
					isPowerActive[i] = true;

				}

				if(!Menu_Screen.Sound) {
					Assets.special.stop();
					Assets.special.play();
				}
			} else {
				isPowerActive[i] = false;
			}

		}

	}

	private TweenManager manager;

	static Random ran;

	/**
	 * Level 107 wraps to 1, so play cycles through levels 1 to 106.
	 */
	public static void gameLevel() {
		
		if (levelno == 107) {
			levelno = 1;
		}
		
		gm.levelMatrix((short) levelno);

		for (int i = 0; i < rows; i++) {
			for (int j = 0; j < cols; j++) {
				// Copies cell by cell instead of assigning the reference, so the working grid can
				// change without altering mainGameMatrix's rows.
				virtualMatrix[i][j] = mainGameMatrix[i][j];
			}
		}

	}

}
