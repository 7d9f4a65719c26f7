package screen;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.zenvorio.petpuzzlematch.Match3petMania;

import controller.Assets;
import java.util.ArrayList;
import java.util.Random;

public class GameScreen implements Screen {

    public static float screenW;
    public static float advHeight;
    public static float matblockheight;
    public static int leftGap1;
    public static float borderH;

    public static Gems showGem1;
    public static Gems showGem2;

    // these booleans used value of true/false to check and perform our functions.
    public static boolean isTargetFound = false;

    public static boolean isUpdate;

    public static boolean canDetectTouch;
    public static boolean canShowTwoGems = false;
    public static boolean canCheckForMatching = false;
    public static boolean canShoot = false;
    public static boolean canShootTimer;
    public static boolean canTypeChange = false;
    public static boolean canGoFurther;
    public static boolean canFinalTry;
    public static boolean isGameSummaryPage;
    public static boolean isLevelCompleteScreen;
    public static boolean isLevelFailedScreen;
    public static boolean isRearrangementDone;
    public static boolean isTouchEnable = true;

    public static int failedscounter = 0;
    public static int comscounter = 0;
    public static int levelScore = 0;
    public static int levelBackStone = 0;

    public static boolean showFinalTryText;

    public static int countForColorGem = 0;

    public static int myGameType;     //0=> Time 1=> Moves
    public static int myGameMode = 0; // 0=> Backstone 1=> Treasure
    public static int noOfTreasure1;   //Level Treasure values
    public static int noOfTreasure2;
    public static int numberOfBackStones;
    public static int targetScore;

    public static boolean goalScreenCanMove;

    public static int levelTreasure1;
    public static int levelTreasure2;
    public static int goalScreenX;
    public static int myGameTime;  // Each time range for a level
    public static int moves;

    public static Star movingStar;

    public static int stepSize;

    TextureRegion[] textTimer = new TextureRegion[8];
    float decrement = 0.0F;
    boolean Decrement = true;
    public static ArrayList<Bullet> colorGemsPosition;
    public static ArrayList<Gems> gemsToBeDeleted;
    public static ArrayList<Vector2> treasureBorder;
    public static ArrayList<ColorGem> colorGemSphere;
    public static ArrayList<TreasureMove> listOfPointsMove;
    public static ArrayList<TreasureMove> listOfMovingTreasure;

    public static Bullet timerBullet;

    public static int delay;
    public static int delay1;

    public static int[] gemsIndex;

    public static int[] starImage;

    static Random ran;

    static int rows;
    static boolean islevelCompleted;
    static boolean isLevelFailed;

    public static int[][] virtualMatrix;
    public static int[][] gemsTypeMatrix;


    private boolean[] isPowerActive=new boolean[5];
    private int rotationss;
    private float rotation;
    Match3petMania game;

    static TextureRegion[] starBitmap;
    static TextureRegion[] pload;

    public static int[] levelFruite;
    public static int[] noOfFruite;

    // which end-of-level panel frame is drawn
    private int p;

    private void drawpowerenable(SpriteBatch batch) {
        rotationss++;
        // Keeps the glow angle cycling through 0..360 degrees.
        if (rotationss == 361) {
            rotationss = 0;
        }
        for (int g = 0; g < 5; g++) {
            if (isPowerActive[g]==true ) {
                // In time mode the fifth power slot never glows. In moves mode all five can glow.
                if(myGameType==0&&g!=4){
                    batch.draw(Assets.chamak1, g * 90 - 15, 25, 75, 75, 150, 150, 1, 1, rotationss);
                }
                if (myGameType==1) {
                    batch.draw(Assets.chamak1, g * 90 - 15, 25, 75, 75, 150, 150, 1, 1, rotationss);
                }
            }
        }
    }


    /**
     * Moves decrement one step per call, down to -10 and back up to 0, and repeats. Whole steps
     * keep the exact float comparisons reachable.
     */
    private void updatehorandver() {
        if (Decrement) {
            decrement--;
        } else {
            decrement++;
        }
        if (decrement == -10) {
            Decrement = false;
        }
        if (decrement == 0) {
            Decrement = true;
        }
    }

    Drawtext dt = new Drawtext();
    private void GameStatus(SpriteBatch c) {

        /*----------------------------------------- For Level Completion ------------------------------------------*/

        if (!isLevelCompleteScreen && !isLevelFailedScreen && ((myGameType == 1 && moves == 0) || (myGameType == 0 && myGameTime == 0))) {
            // The outcome is decided only after every flying treasure, sphere and bullet has
            // landed, so the goal counts are final.
            if (canGoFurther == true && listOfPointsMove.size() == 0 && colorGemsPosition.size() == 0 && listOfMovingTreasure.size() == 0) {
                // Completion needs the mode's goal, backstones or both treasure kinds, plus the
                // target score and every pet. The goalScreenX != screenW check stops it firing
                // again once the panel has been parked off screen.
                if (((myGameMode == 0 && levelBackStone == numberOfBackStones) || ( myGameMode==1      &&   (levelTreasure1 == noOfTreasure1 &&levelTreasure2 == noOfTreasure2)))&& levelScore >= targetScore && isAllPetCollected() && !isLevelCompleteScreen && goalScreenX != screenW) {
                    // The counter lets the one-time setup run only on the first frame the level
                    // ends.
                    comscounter++;
                    if (comscounter == 1 && !Menu_Screen.Sound) {
                        movingStar = null;
                        // With startx 500 this gives leftGap -41.
                        LevelComplete.leftGap = (int) -(LevelComplete.startx - 459);
                        LevelComplete.starNumber = 1;
                        LevelComplete.StarShowTime[0] = false;
                        LevelComplete.StarShowTime[1] = false;
                        LevelComplete.StarShowTime[2] = false;
                        LevelComplete.StarCounter = 0;
                        isTouchEnable = false;
                        Assets.win.stop();
                        Assets.win.play();
                    }
                    isLevelCompleteScreen = true;
                    canShowTwoGems = false;
                    showGem1 = null;
                    showGem2 = null;
                    canDetectTouch = false;

                }
              else if (!isLevelFailedScreen) { //if level completed then don't show failed screen
                        failedscounter++;
                        if (failedscounter == 1 && !Menu_Screen.Sound) {
                            movingStar = null;
                            LevelComplete.leftGap = (int) -(LevelComplete.startx - 459);
                            isTouchEnable = false;
                            Assets.levelfailed.stop();
                            Assets.levelfailed.play();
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
            // p picks the panel frame: 0, 1, and any other value draws frame 2.
            if (isLevelCompleteScreen) {
                if (p == 0) {
                    game.batch.draw(Assets.lc0, goalScreenX + 20,  340 );
                } else if (p == 1) {
                 game.batch.draw(Assets.lc1, goalScreenX + 20,  340);
                } else
                game.batch.draw(Assets.lc2, goalScreenX + 20,  340 );
            } else if (isLevelFailedScreen) {
                if (p == 0) {
                    game.batch.draw(Assets.lf0, goalScreenX + 20, 340);
                } else if (p == 1) {
                    game.batch.draw(Assets.lf1, goalScreenX + 20, 340 );
                } else
                game.batch.draw(Assets.lf2, goalScreenX + 20,  340);
            }
            // The panel slides in 20 px per frame and snaps to 0: -50, -30, -10, 0. It then holds
            // for 50 frames and slides out to screenW. After that, leftGap1 scrolls the board away
            // before the summary page is flagged.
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
                        if (!Menu_Screen.Sound) {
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
     * Needs at least four entries in levelFruite and noOfFruite. A target of 0 always counts as
     * collected.
     */
    private boolean isAllPetCollected() {

        for (int i = 0; i < 4; i++) {
            if (levelFruite[i] < noOfFruite[i]) {
                return false;
            }
        }
        return true;
    }

    private void ShootTimer(SpriteBatch c) {
        if (canShootTimer) {

            if (timerBullet != null) {
                // Only a bullet that reaches its target grants the bonus: 15 seconds go onto the
                // clock and the display counters. A bullet dropped in the else branch below grants
                // nothing.
                if (timerBullet.canDelete == true) {
                    timerBullet = null;
                    canShootTimer = false;
                    if (!Menu_Screen.Sound) {
                        Assets.star_award.stop();
                        Assets.star_award.play();
                    }
                    myGameTime += 15;
                    Drawtext.targettime += 15;
                    Drawtext.second -= 15;

                } else {
                    // The frame comes from gemsIndex[rowIndex - 1], so rowIndex must be at least 1
                    // and the looked-up value must fall in 0..7 to index textTimer's 8 frames.
                    c.draw(textTimer[gemsIndex[timerBullet.rowIndex-1]], (int) timerBullet.current.x, (int) timerBullet.current.y, matblockheight, matblockheight);
                    c.draw(Assets.tick, (int) timerBullet.current.x, (int) timerBullet.current.y, matblockheight / 2, matblockheight / 2, matblockheight, matblockheight, 1, 1, rotation);
                    // While the final-try text shows or updates are paused, the bullet is
                    // discarded instead of moved.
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

    private void Shooting(SpriteBatch c) {
        if (isUpdate) {
            // The spin advances only while the game is updating and restarts at 0 once it reaches
            // 360.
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
            // A sphere stays in place while any bullet with its colorGemNumber is still in flight.
            // Once none are left, it becomes a TreasureMove heading to (20, 750).
            for (int i = 0; i < colorGemSphere.size(); i++) {
                boolean canDeleteColorGem = true;
                for (int j = 0; j < colorGemsPosition.size(); j++) {
                    if ((colorGemsPosition.get(j).colorGemNumber == colorGemSphere.get(i).colorGemNumber) && (colorGemsPosition.get(j).canDelete == false)) {
                        c.draw(Assets.magiccircle, borderH + leftGap1 + (int) colorGemSphere.get(i).position.y * matblockheight, advHeight + 126 + (rows - 1 - colorGemSphere.get(i).position.x) * matblockheight, matblockheight / 2, matblockheight / 2, matblockheight, matblockheight, 1, 1, rotation);
                        canDeleteColorGem = false;
                    }
                }
                if (canDeleteColorGem) {

                    // The two middle control points sit one and two cells left and lower than the
                    // sphere's own cell.
                    listOfPointsMove.add(new TreasureMove(new Vector2(borderH + leftGap1 + colorGemSphere.get(i).position.y * matblockheight, advHeight + 126 + (rows - 1 - colorGemSphere.get(i).position.x) * matblockheight), new Vector2(borderH + leftGap1 + (colorGemSphere.get(i).position.y - 1) * matblockheight, advHeight + 126 + (rows - 1 - colorGemSphere.get(i).position.x - 1) * matblockheight), new Vector2(borderH + leftGap1 + (colorGemSphere.get(i).position.y - 2) * matblockheight, advHeight + 126 + (rows - 1 - colorGemSphere.get(i).position.x - 2) * matblockheight), new Vector2(20, 750), 59, 0, (int) colorGemSphere.get(i).position.x, (int) colorGemSphere.get(i).position.y));
                    colorGemSphere.remove(i);
                }
            }
            // While shooting, the spin gains 5 degrees per frame on top of the 20 added above.
            rotation = rotation + 5;
            for (int i = 0; i < colorGemsPosition.size(); i++) {
                if (colorGemsPosition.get(i) != null) {
                    if (colorGemsPosition.get(i).canDelete == true) {
                        // A cell already queued in gemsToBeDeleted is skipped, so one cell is
                        // never deleted twice by two bullets.
                        if (!CheckGemInDeletionList(colorGemsPosition.get(i).rowIndex, colorGemsPosition.get(i).colIndex)) {
                            if (!canTypeChange) {
                                if (!Menu_Screen.Sound) {
                                    Assets.match.stop();
                                    Assets.match.play();
                                }
                                SpecialGemsInMatchPattern(colorGemsPosition.get(i).rowIndex, colorGemsPosition.get(i).colIndex);
                                // Screen position of a cell: x = borderH + leftGap1 + col *
                                // matblockheight, y = advHeight + 126 + (rows - 1 - row) *
                                // matblockheight. Row 0 is at the top. With rows 9, matblockheight
                                // 60 and advHeight 0, row 0 lands at y = 606.
                                gemsToBeDeleted.add(new Gems(new Vector2(leftGap1 + colorGemsPosition.get(i).colIndex * matblockheight + borderH, advHeight + 126 + (rows - 1 - colorGemsPosition.get(i).rowIndex) * matblockheight), colorGemsPosition.get(i).rowIndex, colorGemsPosition.get(i).colIndex, virtualMatrix[colorGemsPosition.get(i).rowIndex][colorGemsPosition.get(i).colIndex], gemsTypeMatrix[colorGemsPosition.get(i).rowIndex][colorGemsPosition.get(i).colIndex], true, false, false, 0, false, false));
                            } else {
                                // The last digit of the cell value is a 1-based index into
                                // gemsIndex. A value of 13 looks up gemsIndex[2] and adds 50. A
                                // last digit of 0 would index -1.
                                listOfPointsMove.add(new TreasureMove(new Vector2(borderH + leftGap1 + colorGemsPosition.get(i).colIndex * matblockheight, advHeight + 126 + (rows - 1 - colorGemsPosition.get(i).rowIndex) * matblockheight), new Vector2(borderH + leftGap1 + (colorGemsPosition.get(i).colIndex - 1) * matblockheight, advHeight + 126 + (rows - 1 - colorGemsPosition.get(i).rowIndex - 1) * matblockheight), new Vector2(borderH + leftGap1 + (colorGemsPosition.get(i).colIndex - 2) * matblockheight, advHeight + 126 + (rows - 1 - colorGemsPosition.get(i).rowIndex - 2) * matblockheight), new Vector2(20, 750), gemsIndex[virtualMatrix[colorGemsPosition.get(i).rowIndex][colorGemsPosition.get(i).colIndex] % 10 - 1] + 50, 0, colorGemsPosition.get(i).rowIndex, colorGemsPosition.get(i).colIndex));
                                if (!Menu_Screen.Sound) {
                                    Assets.special.stop();
                                    Assets.special.play();
                                }
                                // The cell gets a random special type of 200, 300 or 400, since
                                // nextInt(3) gives 0..2, plus 2, times 100.
                                gemsTypeMatrix[colorGemsPosition.get(i).rowIndex][colorGemsPosition.get(i).colIndex] = (ran.nextInt(3) + 2) * 100;
                                gemsToBeDeleted.add(new Gems(new Vector2(borderH + leftGap1 + colorGemsPosition.get(i).colIndex * matblockheight, advHeight + 126 + (rows - 1 - colorGemsPosition.get(i).rowIndex) * matblockheight), colorGemsPosition.get(i).rowIndex, colorGemsPosition.get(i).colIndex, virtualMatrix[colorGemsPosition.get(i).rowIndex][colorGemsPosition.get(i).colIndex], gemsTypeMatrix[colorGemsPosition.get(i).rowIndex][colorGemsPosition.get(i).colIndex], false, false, false, 0, false, true));
                            }
                        }
                        colorGemsPosition.remove(i);
                    } else {
                        colorGemsPosition.get(i).Draw(c);
                        if (isUpdate) {
                            colorGemsPosition.get(i).Movement();
                        }
                    }
                }
            }

            // Once the last bullet is gone, shooting stops and the board is handed back to match
            // checking. A type-change round that is not the final try plays the final-try
            // animation. The final try itself marks the rearrangement as done.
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
     * Each border cell holding treasure type 700 or 800 sends a flying treasure to its header
     * slot, at x 145 or 225. The cell is then overwritten with value 98 and type 100, so the same
     * treasure is not picked up on the next pass.
     */
    void TreasureTouchBorder() {
        if (!isTargetFound) {
            for (int i = 0; i < treasureBorder.size(); i++) {
                if (!NotTreasure(gemsTypeMatrix[(int) treasureBorder.get(i).x][(int) treasureBorder.get(i).y])) {
                    if (gemsTypeMatrix[(int) treasureBorder.get(i).x][(int) treasureBorder.get(i).y] == 700) {
                        listOfMovingTreasure.add(new TreasureMove(new Vector2(borderH + leftGap1 + treasureBorder.get(i).y * matblockheight,
                                advHeight + 126 + (rows - 1 - treasureBorder.get(i).x) * matblockheight), new Vector2(borderH + leftGap1 + (treasureBorder.get(i).y - 1) * matblockheight,
                                advHeight + 126 + (rows - 1 - treasureBorder.get(i).x - 2) * matblockheight), new Vector2(borderH + leftGap1 + (treasureBorder.get(i).y + 1) * matblockheight,
                                advHeight + 126 + (rows - 1 - treasureBorder.get(i).x - 4) * matblockheight), new Vector2(145, 695), 1110, 0, (int) treasureBorder.get(i).x, (int) treasureBorder.get(i).y));
                    } else if (gemsTypeMatrix[(int) treasureBorder.get(i).x][(int) treasureBorder.get(i).y] == 800) {
                        listOfMovingTreasure.add(new TreasureMove(new Vector2(borderH + leftGap1 + treasureBorder.get(i).y * matblockheight,
                                advHeight + 126 + (rows - 1 - treasureBorder.get(i).x) * matblockheight), new Vector2(borderH + leftGap1 + (treasureBorder.get(i).y - 1) * matblockheight,
                                advHeight + 126 + (rows - 1 - treasureBorder.get(i).x - 2) * matblockheight), new Vector2(borderH + leftGap1 + (treasureBorder.get(i).y + 1) * matblockheight,
                                advHeight + 126 + (rows - 1 - treasureBorder.get(i).x - 4) * matblockheight), new Vector2(225, 695), 1112, 0, (int) treasureBorder.get(i).x, (int) treasureBorder.get(i).y));
                    }
                    gemsToBeDeleted.add(new Gems(new Vector2(-600, -600), (int) (treasureBorder.get(i).x - 10), (int) treasureBorder.get(i).y, 98, 700, false, false, false, 0, true, false));
                    virtualMatrix[(int) treasureBorder.get(i).x][(int) treasureBorder.get(i).y] = 98;
                    gemsTypeMatrix[(int) treasureBorder.get(i).x][(int) treasureBorder.get(i).y] = 100;
                }
            }
        }
    }

    void TreasureMoveDraw(SpriteBatch c) {
        for (int i = 0; i < listOfMovingTreasure.size(); i++) {
            listOfMovingTreasure.get(i).Draw(c);
        }
    }

    private void drawgemsonheader() {
            dt.drawlevelandmovetext(game.batch, Assets.backStone, Assets.pause);
        // Header text is drawn at 0.2 scale. The scale is restored to 1.0 at the end because other
        // text drawing expects it.
        Assets.font.setScale(0.2f);
        drawgemstocollected(game.batch, 0, true, false);
            // Bar width is levelScore / stepSize capped at 175 px. With stepSize 20, a score of
            // 2000 gives 100 px and 4000 is capped at 175. stepSize must not be 0, or the integer
            // division throws.
            if (levelScore / stepSize < 175) {
                game.batch.draw(pload[1], (int) (screenW * 0.28f), 670, levelScore / stepSize, 15);
            } else if (levelScore / stepSize >= 175) {
                game.batch.draw(pload[1], (int) (screenW * 0.28f), 670, 175, 15);
            }
            // The frame is drawn after the fill so it sits on top at full width.
            game.batch.draw(pload[0], (int) (screenW * 0.28f), 670, 175, 15);
        for (int i = 0; i < 3; i++) {
            // With screenW 480, the three stars sit at about x 210, 250 and 290.
            game.batch.draw(starBitmap[starImage[i]], (int) (screenW * 0.4375f + i * (screenW * 0.083)), 670, 15, 15);
        }
        Assets.font.setScale(1.0f);
    }
}
