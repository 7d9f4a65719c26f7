package screen;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import controller.Assets;
import java.util.ArrayList;
import java.util.Random;

public class GameScreen implements Screen {

	public static float advHeight;
	public static float borderH;
	public static boolean canDetectTouch;
	public static boolean canFinalTry;
	public static boolean canShootTimer;
	public static int goalScreenX;
	public static int leftGap1;
	public static int levelTreasure1;
	public static int levelTreasure2;
	public static float matblockheight;
	public static int moves;
	public static int myGameTime;
	public static int myGameType;
	public static int noOfTreasure1;
	public static int noOfTreasure2;
	public static int numberOfBackStones;
	public static float screenH;
	public static float screenW;
	public static int targetScore;
	public static boolean timerAvailable;
	public static boolean treasureAvailable;

	public static boolean isTargetFound = false;
	public static Gems clickedGem;
	public static Gems tempGem;
	public static Gems replaceGem;
	public static int previousRow = 0, previousCol = 0;
	public static int currentRow = 0, currentCol = 0;
	public static int countGap = 0;
	public static int numberOfElementFalls = 0;
	public static int myGameMode = 0;
	/**
	 * Values read here: 0 = idle, -2 = gap already counted, 10+n = fall of n cells, 21/31 =
	 * diagonal slide.
	 */
	public static int[][] moveIndexMatrix;
	public static boolean noMoreMatch;
	public static int[] treasureIndex, gemsIndex;
	static Random ran;
	static int rows, lowerRow, cols;
	public static int[][] virtualMatrix;
	public static int[][] gemsTypeMatrix;

	static TextureRegion[] textTreasures;
	static TextureRegion[] gemarray;
	static TextureRegion[] gemarraysleep;

	public static ArrayList<Integer> gemsToBeCollected;
	public static int[] levelFruite;
	public static int[] noOfFruite;

	private int downX, downY;
	private int upX, upY;

	public float lefts;

	public float tops;

	private int mAniFrame;
	private int magicFramecounter;
	private float rotation;

	private void GemsTypeDraw(SpriteBatch c, int i, int j, int moveX,
			int moveY, int moveMent, int newScale) {

		lefts = leftGap1 + j * matblockheight + borderH;
		tops = (rows - 1 - i) * matblockheight + advHeight + 126;
		// virtualMatrix[i][j] % 10 - 1 indexes gemsIndex, so a last digit of 0 would throw. Row 0
		// is drawn highest because libGDX y grows upward. Example: rows = 9, i = 0 gives tops = 8
		// * matblockheight + advHeight + 126.
		if (gemsTypeMatrix[i][j] == 100) {
			c.draw(gemarraysleep[gemsIndex[virtualMatrix[i][j] % 10 - 1]], lefts
					+ moveMent * moveX - newScale, moveMent * moveY + tops,
					newScale * 3 + matblockheight, matblockheight);
		} else if (gemsTypeMatrix[i][j] == 200) {
			c.draw(colorbomb[gemsIndex[virtualMatrix[i][j] % 10 - 1]], lefts
					+ moveMent * moveX - newScale, moveMent * moveY + tops,
					newScale * 3 + matblockheight, matblockheight);
		} else if (gemsTypeMatrix[i][j] == 400) {
			c.draw(Assets.ver, lefts + moveMent * moveX - newScale
					+ decrement, moveMent * moveY + tops + decrement,
					newScale * 3 + matblockheight - decrement * 2, matblockheight
							- decrement * 2);
			c.draw(gettextureregion(
					gemarray[gemsIndex[virtualMatrix[i][j] % 10 - 1]], 0), lefts
					+ moveMent * moveX - newScale, moveMent * moveY + tops,
					newScale * 3 + matblockheight, matblockheight);
		} else if (gemsTypeMatrix[i][j] == 300) {
			c.draw(Assets.hor, lefts + moveMent * moveX - newScale
					+ decrement, moveMent * moveY + tops + decrement,
					newScale * 3 + matblockheight - decrement * 2, matblockheight
							- decrement * 2);
			c.draw(gettextureregion(
					gemarray[gemsIndex[virtualMatrix[i][j] % 10 - 1]], 0), lefts
					+ moveMent * moveX - newScale, moveMent * moveY + tops,
					newScale * 3 + matblockheight, matblockheight);
		} else if (gemsTypeMatrix[i][j] == 500) {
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
			if (magicFramecounter % 5 == 0) {
				mAniFrame++;
				if (mAniFrame >= 5) {
					mAniFrame = 0;
					magicFramecounter = 0;
				}
			}
		} else if (gemsTypeMatrix[i][j] == 600) {
			c.draw(textTimer[gemsIndex[virtualMatrix[i][j] % 10 - 1]], lefts
					+ moveMent * moveX - newScale, moveMent * moveY + tops,
					newScale * 3 + matblockheight, matblockheight);

			if (noMoreMatch) {
				c.draw(Assets.tick, lefts + moveMent * moveX - newScale,
						moveMent * moveY + tops, newScale * 3 + matblockheight,
						matblockheight);
			} else if (!noMoreMatch) {
				// While matches remain, the tick is rotated about its centre (origin
				// matblockheight / 2).
				c.draw(Assets.tick, lefts + moveMent * moveX - newScale,
						moveMent * moveY + tops, matblockheight / 2,
						matblockheight / 2, matblockheight, matblockheight, 1,
						1, rotation);

			}

		} else if (gemsTypeMatrix[i][j] == 700) {

			c.draw(textTreasures[treasureIndex[0]], lefts + moveMent * moveX
					- newScale, moveMent * moveY + tops,
					newScale * 3 + matblockheight, matblockheight);
		} else if (gemsTypeMatrix[i][j] == 800)
			c.draw(textTreasures[treasureIndex[1]], lefts + moveMent * moveX
					- newScale, moveMent * moveY + tops,
					newScale * 3 + matblockheight, matblockheight);
	}

	/**
	 * Marks gems that slide into a gap diagonally below them: 31 for the right-down cell, 21 for
	 * the left-down one. The right side wins when both qualify.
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

					if (j + 1 < cols && i + 1 < rows
							&& (virtualMatrix[i][j + 1] / 10 == 6
									|| virtualMatrix[i][j + 1] == 9
									|| virtualMatrix[i][j + 1] == 29
									|| virtualMatrix[i][j + 1] == 19
									|| virtualMatrix[i][j + 1] == 10
									|| virtualMatrix[i][j + 1] == 20
									|| virtualMatrix[i][j + 1] == 50
									|| virtualMatrix[i][j + 1] == 98 || virtualMatrix[i][j + 1] == 99)
							&& (virtualMatrix[i + 1][j + 1] == 98
									|| virtualMatrix[i + 1][j + 1] == 10
									|| virtualMatrix[i + 1][j + 1] == 20
									|| virtualMatrix[i + 1][j + 1] == 50
									|| virtualMatrix[i + 1][j + 1] == 40 || virtualMatrix[i + 1][j + 1] == 30)) {
						// Slide diagonally only when the target column is blocked by a stone above
						// row i+1, so the gap can't fill straight down. There must also be no
						// pending vertical fall above in that column, and no diagonal already
						// planned above in this column.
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
									|| virtualMatrix[i][j - 1] == 98 || virtualMatrix[i][j - 1] == 99)
							&& (virtualMatrix[i + 1][j - 1] == 98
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

	void CheckMatchForAllGems() {
		for (int i = lowerRow; i < rows; i++) {
			for (int j = 0; j < cols; j++) {
				// Only plain gems are tested: no blockers, no 5x/6x codes, no treasures, no 500
				// specials, and nothing already queued for deletion.
				if (CheckIndex(i, j) && virtualMatrix[i][j] / 10 != 5
						&& virtualMatrix[i][j] / 10 != 6
						&& NotTreasure(gemsTypeMatrix[i][j])
						&& gemsTypeMatrix[i][j] != 500
						&& !CheckGemInDeletionList(i, j)) {
					// Uses the same screen-position formula as GemsTypeDraw. Each call overwrites
					// the shared tempGem.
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
	 * -2 only marks a counted gap, so it doesn't count as a move. The scan stops at lowerRow.
	 */
	boolean IsSetMoveInNextCOl(int row, int col) {
		for (int i = row - 1; i >= lowerRow; i--)
			if (moveIndexMatrix[i][col] != 0 && moveIndexMatrix[i][col] != -2)
				return true;
		return false;
	}

	boolean IsDiagonalInCOl(int row, int col) {
		for (int i = row - 1; i >= lowerRow; i--)
			if (moveIndexMatrix[i][col] == 31 || moveIndexMatrix[i][col] == 21)
				return true;
		return false;
	}

	/**
	 * Unlike the two checks above, this scans up to row 0, so it includes the rows above lowerRow.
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
	 * Specials are placed only in rows above lowerRow, on gems about to enter. The timer appears
	 * at most once, and only when 15 or fewer seconds are left. The treasure branch is skipped
	 * whenever the timer branch is entered.
	 */
	void TimerAndTreasureAvailable(int row, int col) {
		if (row < lowerRow) {
			if (myGameType == 0 && !timerAvailable) {
				if (myGameTime <= 15 && !canShootTimer && !canFinalTry) {
					gemsTypeMatrix[row][col] = 600;
					timerAvailable = true;
				}
			} else if (myGameMode == 1 && !treasureAvailable) {
				// The random pick decides which treasure is tried first and falls back to the
				// other. If both quotas are already reached, nothing is placed.
				int choice = ran.nextInt(2);
				switch (choice) {
				case 0:
					if (levelTreasure1 < noOfTreasure1) {
						gemsTypeMatrix[row][col] = 700;
						treasureAvailable = true;
					} else if (levelTreasure2 < noOfTreasure2) {
						gemsTypeMatrix[row][col] = 800;
						treasureAvailable = true;
					}
					break;
				case 1:
					if (levelTreasure2 < noOfTreasure2) {
						gemsTypeMatrix[row][col] = 800;
						treasureAvailable = true;
					} else if (levelTreasure1 < noOfTreasure1) {
						gemsTypeMatrix[row][col] = 700;
						treasureAvailable = true;
					}
					break;
				}
			}
		}
	}

	/**
	 * Rebuilds the fall plan bottom-up, column by column. Each empty cell (98, 10, 20, 30, 40, 50)
	 * starts a scan upward. Empty cells above it are marked -2 so the outer loop won't count them
	 * again. Each gem above gets 10 plus the number of gaps below it, and every gem in the run
	 * gets the same value. A stone (code%10 == 9 or code/10 == 6) stops the scan.
	 */
	void SetMoveIndexMatrix() {
		for (int i = rows - 1; i >= 0; i--)
			for (int j = 0; j < cols; j++) {
				if ((virtualMatrix[i][j] == 98 || virtualMatrix[i][j] == 10
						|| virtualMatrix[i][j] == 20
						|| virtualMatrix[i][j] == 30
						|| virtualMatrix[i][j] == 40 || virtualMatrix[i][j] == 50)
						&& moveIndexMatrix[i][j] != -2) {
					countGap = 1;
					for (int k = i - 1; k >= 0; k--) {
						if (virtualMatrix[k][j] != 99) {
							if (moveIndexMatrix[k][j] == 0) {
								if (virtualMatrix[k][j] == 98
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
							// A 99 cell is passed through. Only as many gems cross it as there
							// were gaps below it. Example: two gaps below, then 99, then gems:
							// numberOfElementFalls = 2 and countGap = 3, so the next two gems each
							// get 13, and countGap drops back to 1.
							if (moveIndexMatrix[k][j] != -2) {
								numberOfElementFalls = countGap;
								countGap++;
								for (int l = k - 1; l >= 0; l--) {
									if (virtualMatrix[l][j] == 99
											|| virtualMatrix[l][j] == 98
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

	private int moveshovelx = -100, moveshovely = -100, movetruckx = -100,
			movetrucky = -100;

	private int moveplusx = -100, moveplusy = -100, movedogx = -100, movedogy = -100;

	private int moveeggx = -100, moveeggy = -100;

	private void FindTarget() {

		// only a neighbouring cell (including diagonals) is a valid swap target
		if ((currentCol == previousCol + 1 || currentCol == previousCol - 1)
				&& (currentRow == previousRow)
				|| (currentRow == previousRow + 1 || currentRow == previousRow - 1)
				&& (currentCol == previousCol)
				|| (currentCol == previousCol + 1 || currentCol == previousCol - 1)
				&& (currentRow == previousRow + 1 || currentRow == previousRow - 1)) {
			// The two gems swap destinations. The clicked gem moves along the normalized direction
			// scaled by speedxf/speedyf.
			clickedGem.finalPosition.x = replaceGem.currentPosition.x;
			replaceGem.finalPosition.x = clickedGem.currentPosition.x;
			clickedGem.finalPosition.y = replaceGem.currentPosition.y;
			replaceGem.finalPosition.y = clickedGem.currentPosition.y;
			diff.ReturnDiff(clickedGem.currentPosition, clickedGem.finalPosition);
			diff.Normalize();
			diff.x *= speedxf;
			diff.y *= speedyf;
			// Touch stays off while the swap animates. A non-adjacent touch re-enables it and
			// moves nothing.
			isTargetFound = true;
			canDetectTouch = false;

		} else
			canDetectTouch = true;

	}

	/**
	 * Excludes 99, 98, 9, 19, 29, 10, 20 and every code from 30 to 49.
	 */
	private boolean CheckIndex(int i, int j) {
		return virtualMatrix[i][j] != 99 && virtualMatrix[i][j] != 19
				&& virtualMatrix[i][j] != 29 && virtualMatrix[i][j] != 9
				&& virtualMatrix[i][j] != 98 && virtualMatrix[i][j] / 10 != 3
				&& virtualMatrix[i][j] / 10 != 4 && virtualMatrix[i][j] != 10
				&& virtualMatrix[i][j] != 20;
	}

	private void reset() {
		downX = 0;
		downY = 0;
	}

	private void reset1() {
		upX = 0;
		upY = 0;
		// Every drag marker goes back to -100, its starting value.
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

	TextureRegion[] colorbomb = new TextureRegion[8];
	TextureRegion[] textTimer = new TextureRegion[8];

	float decrement = 0;

	private int speedyf = 10;
	private int speedxf = 10;

	private Vector2 diff = new Vector2(0, 0);

	public static void DrawGoalAlertScreen(SpriteBatch c) {
		// The overlay extends 57 units past each side and 64 units past the top.
		c.draw(Assets.transparent, -57, 0, 57 + (screenW + 57), 2 * 32 + screenH);
		c.draw(Assets.goalalert, goalScreenX + 10, 180);

		// The font is shrunk for this screen and restored at the end. Any early return would leave
		// it shrunk.
		Assets.font.setScale(0.3f);

		Assets.font.draw(c, "1.Target: " + targetScore + "Points",
				goalScreenX + 115, 550);
		drawgemstocollected(c, goalScreenX + 80, false, false);

		if (myGameMode == 0) {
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
		} else if (myGameMode == 1) {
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

		if (myGameType == 1)
			Assets.font.draw(c, "Complete Goal In" + moves + "moves",
					goalScreenX + 155, 310);
		else
			Assets.font.draw(c, "Complete Goal In" + myGameTime + "Seconds",
					goalScreenX + 140, 310);

		Assets.font.setScale(1f);
	}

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
		// Centres the row of icons within 480 units. Example: 3 entries at width 35 give a box of
		// 165, so xGap = (480 - 165) / 2 + 5 = 162.
		int xGap = (480 - ReturnYellowBoxWidth(fruiteWidth)) / 2 + 5;

		for (int i = 0; i < gemsToBeCollected.size(); i++) {
			// Entries outside 1..5 draw nothing but still take a slot. levelFruite and noOfFruite
			// are indexed in step with gemsToBeCollected, so they must be at least as long.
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
					// The yes/no mark appears only when lf is set.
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
	 * Returns size * (fb + 20). An empty list gives 0.
	 */
	private static int ReturnYellowBoxWidth(int fb) {
		int xGap = 0;
		for (int i = 0; i < gemsToBeCollected.size(); i++) {
			xGap += (fb + 20);
		}
		return xGap;
	}

	/**
	 * Unlike isInGemToBeCollected, this only accepts indices 1..5.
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

	static boolean isInGemToBeCollected(int index) {
		for (int i = 0; i < gemsToBeCollected.size(); i++)
			if (index == gemsToBeCollected.get(i).intValue())
				return true;
		return false;
	}
}
