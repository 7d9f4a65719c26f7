package screen;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;

import controller.Assets;
import java.util.ArrayList;

/**
 * Game board screen. Most state is static so that helper classes can read and change it between
 * frames. Each render both draws the board and advances its animations, and isUpdate gates the
 * advancing.
 */
public class GameScreen implements Screen {
    public static float advHeight;
    static Rectangle board_rect;
    public static float borderH;
    public static boolean canDetectTouch;
    public static boolean canFinalTry;
    public static boolean canGoFurther;
    public static boolean canShowTimer;
    public static Gems clickedGem;
    public static int delay;
    public static boolean goalScreenCanMove;
    public static int goalScreenX;
    public static int index;
    public static boolean isEarthQuake;
    public static boolean isGameSummaryPage;
    public static boolean isLevelCompleteScreen;
    public static boolean isLevelFailedScreen;
    public static boolean isRearrangementDone;
    public static boolean isTimeStart;
    public static int leftGap1;
    public static float matblockheight;
    public static int moveX;
    public static int moveY;
    public static int moveYNew;
    public static int moves;
    public static Star movingStar;
    public static int myGameTime;
    public static int myGameType;
    public static boolean noMoreMatch;
    public static boolean noMoreMatchText;
    public static int numberOfBackStones;
    static Rectangle pauserect;
    public static Gems replaceGem;
    public static int scaleBorder;
    public static float screenH;
    public static float screenW;
    public static boolean showFinalTryText;
    public static Gems showGem1;
    public static Gems showGem2;
    public static boolean showMovesBonusText;
    public static int timer;
    public static Bullet timerBullet;
    public static boolean isGoalScreen = false;
    public static boolean isTargetFound = false;
    public static boolean canShowTwoGems = false;
    public static boolean HorizontalShoot = false;
    public static boolean VerticalShoot = false;
    public static boolean canCheckForMatching = false;
    public static boolean isMoveIndexMatrixSet = false;
    public static boolean canShowBorder = false;
    public static boolean isPreviousMouseClick = false;
    public static boolean isCurrentMouseClick = false;
    public static boolean isReplaced = false;
    public static boolean canShoot = false;
    public static boolean canTypeChange = false;
    public static boolean isTouchEnable = true;
    public static int dialogmovecounter = 0;
    public static int timercounter = 0;
    public static int previousRow = 0;
    public static int previousCol = 0;
    public static int currentRow = 0;
    public static int currentCol = 0;
    public static int countStar = 0;
    public static int levelBackStone = 0;
    public static int myGameMode = 0;
    /**
     * Two cycling offsets that run only while isEarthQuake is set, both reset to 0 when the board
     * settles.
     */
    public static int[] quakeIndex;
    public static ArrayList<Gems> gemsToBeDeleted;
    public static ArrayList<ProjectileMotion> listOfProjectileStone;
    public static ArrayList<VerticalBullet> HorizontalBullet;
    public static ArrayList<VerticalBullet> VerticalBulletobject;
    public static ArrayList<Animation> listOfAnimations;
    public static ArrayList<Vector2> treasureBorder;
    public static ArrayList<ColorGem> colorGemSphere;
    public static ArrayList<TreasureMove> listOfPointsMove;
    public static ArrayList<ParticleEffect> bombpaticleEffectList;
    public static int[] starImage;
    static int rows;
    static int lowerRow;
    static int cols;
    public static boolean backbuttonpress;
    static boolean ishomepage;
    static boolean resetGameLevel;
    static boolean islevelCompleted;
    static boolean isLevelFailed;
    /**
     * Each cell code packs two digits. The units digit is the gem colour (1 to 5, or 9 for a
     * gem-less block) and the tens digit is an overlay layer. 99 marks a cell outside the board.
     * Code 36, for example, is colour 6's neighbour slot under a tens-3 overlay; code 32 is colour
     * 2 under that overlay.
     */
    public static int[][] virtualMatrix;
    /**
     * Parallel to virtualMatrix and swapped in step with it. It holds each cell's gem type, such
     * as 100, 500 or 700.
     */
    public static int[][] gemsTypeMatrix;
    public static boolean isTimeGap;
    public static boolean isUpdate;
    static TextureRegion[] starBitmap;
    private int alpha;
    Texture backgroundSplit;
    private boolean canGrow;
    private boolean canMovePowerImage;
    private Rectangle dog_rect;
    private boolean dogsound;
    private int downX;
    private int downY;
    private Rectangle egg_rect;
    private boolean eggsound;
    private int indogmucol;
    private int indogmurow;
    private int inplusmucol;
    private int inplusmurow;
    private int inshovelmucol;
    private int inshovelmurow;
    private int intruckmucol;
    private int intruckmurow;
    public float lefts;
    private TweenManager manager;
    private Particle particle1;
    private Rectangle plus_rect;
    private boolean plussound;
    private int powerind;
    private Rectangle shovel_rect;
    private boolean shovelsound;
    private int tempCol;
    private int tempRow;
    public float tops;
    private Rectangle truck_rect;
    private boolean trucksound;
    private int upX;
    private int upY;
    private Vector2 diff = new Vector2(0.0F, 0.0F);
    /**
     * Per-axis snap distance for swap animations: within 10 units, a gem jumps straight to its
     * target.
     */
    private int speedyf = 10;
    private int speedxf = 10;
    private boolean isBackButtonActive = false;
    private boolean moveshovelpower = false;
    private boolean isshovelRealeased = false;
    /**
     * The drag coordinates start off-screen at -100 so no icon appears before the first drag
     * event.
     */
    private int moveshovelx = -100;
    private int moveshovely = -100;
    private boolean movetruckpower = false;
    private boolean istruckRealeased = false;
    private int movetruckx = -100;
    private int movetrucky = -100;
    private boolean movepluspower = false;
    private boolean isplusRealeased = false;
    private int moveplusx = -100;
    private int moveplusy = -100;
    private boolean movedogpower = false;
    private boolean isdogRealeased = false;
    private int movedogx = -100;
    private int movedogy = -100;
    private boolean moveeggpower = false;
    private boolean iseggRealeased = false;

    @Override
    public void render(float delta) {

        Gdx.gl.glViewport(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);
        camera.update();
        game.batch.setProjectionMatrix(camera.combined);

        // The background is drawn with blending off as an opaque layer. Blending is turned back on
        // for everything drawn after it.
        game.batch.disableBlending();
        game.batch.begin();
        game.batch.draw(Assets.background, 0, 0);
        game.batch.end();

        game.batch.enableBlending();

        game.batch.begin();

        // Header drawn with its base 112 units below the top of the 800-unit virtual height.
        game.batch.draw(Assets.header, 0, 800 - 112);
        game.batch.draw(Assets.header1, 0, advHeight);

        game.batch.draw(Assets.coin, 180, 145, 25, 25);

        drawgemsonheader();
        // The flag is cleared before the call, so if resetGameLevel sets it again, the reset runs
        // once more on the next frame.
        if (resetGameLevel) {
            resetGameLevel = false;
            resetGameLevel();
        }

        drawpowerenable(game.batch);

        // After touch is enabled, waits 10 frames before looking for an available move. The search
        // is skipped while a hint is already shown or the board has no match.
        if (canDetectTouch && isUpdate && !canFinalTry) {
            if (timer < 10) timer++;
            else if (!canShowTwoGems && !noMoreMatch)
                isMatchAvailable();
        }

        updatehorandver();

        if (!isGoalScreen) {

            // The board slides right by 20 per frame until leftGap1 reaches goalScreenX, then
            // snaps to 0. From -470 toward 0, 24 steps reach 10, and the snap fixes it at 0. Touch
            // and the timer start only after the board has arrived.
            if (goalScreenCanMove && !isLevelCompleteScreen && !isLevelFailedScreen) {
                if (leftGap1 < goalScreenX)
                    leftGap1 += 20;

                else {
                    leftGap1 = 0;
                    // Parks the goal alert 98% of a screen width off the left edge, for example
                    // -470 on a 480-wide screen.
                    goalScreenX = -(int) (screenW * 0.98);

                    canDetectTouch = true;
                    goalScreenCanMove = false;
                    Drawtext.activitypause = false;

                    canShowTimer = true;
                    isTimeStart = true;
                }
            }

            if (canShowTimer) {
                if (myGameType == 0 && !noMoreMatch) {

                    if (isUpdate) {
                        if (myGameTime > 0) {

                            // Remaining seconds are the target time minus the elapsed time kept by
                            // Drawtext. A target of 120 with 0:01:45 elapsed gives 120 - 105 = 15.
                            myGameTime = Drawtext.targettime - (int) ((Drawtext.hour * 60 * 60) + (Drawtext.minut * 60) + (Drawtext.second));
                            if (myGameTime < 10) {
                                timercounter++;
                                // Under 10 seconds, the warning plays once every 60 frames. Sound
                                // plays only while Menu_Screen.Sound is false, the same rule used
                                // everywhere in this screen.
                                if (timercounter % 60 == 0 && !Menu_Screen.Sound) {
                                    // Stopping before playing restarts the clip instead of
                                    // layering new instances over old ones.
                                    Assets.lowerTime.stop();
                                    Assets.lowerTime.play();
                                }
                            }
                        } else {
                            // Once time runs out, this flag lets the end-of-level check further
                            // down run.
                            isRearrangementDone = true;
                        }
                    }
                }
            }

            // Tile pass. Row 0 is drawn highest because y grows upward: tops = (rows - 1 - i) *
            // size + advHeight + 126. With rows 9, size 50 and advHeight 0, row 0 sits at 526 and
            // row 8 at 126. Tiles alternate b1 and b2 by the parity of i + j over a b0 base.
            for (int i = lowerRow; i < rows; i++) {
                for (int j = 0; j < cols; j++) {
                    lefts = leftGap1 + j * matblockheight + borderH;
                    tops = (rows - 1 - i) * matblockheight + advHeight + 126;

                    // Code 99 gets no tile. The background pass below paints over these cells.
                    int k = virtualMatrix[i][j];
                    if (k != 99) {
                        game.batch.draw(Assets.b0, lefts, tops, matblockheight, matblockheight);
                        if ((i + j) % 2 == 0)
                            game.batch.draw(Assets.b1, lefts, tops, matblockheight, matblockheight);

                        else
                            game.batch.draw(Assets.b2, lefts, tops, matblockheight, matblockheight);

                        // The listed codes get the backStone layer under whatever follows. Codes
                        // 20 to 25 also get Assets.blue on top of it.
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

            // Gems marked canDelete are removed only on update frames. Gems still animating or
            // playing a special effect keep being drawn either way.
            if (gemsToBeDeleted.size() > 0) {

                for (int i = 0; i < gemsToBeDeleted.size(); i++) {
                    if (gemsToBeDeleted.get(i).canDelete && isUpdate) gemsToBeDeleted.get(i).Deletion();
                    else if (gemsToBeDeleted.get(i).canAnimate || gemsToBeDeleted.get(i).canSpecial) {
                        gemsToBeDeleted.get(i).Draw(game.batch);
                        if (isUpdate)
                            gemsToBeDeleted.get(i).Animate();
                    }
                }

                // While deletions are in progress, the pending selection is dropped and
                // canCheckForMatching is set, so the settle check below runs after the cascade.
                clickedGem = null;
                replaceGem = null;
                isTargetFound = false;
                isReplaced = false;
                canCheckForMatching = true;
                // Fall targets are computed only once the list has drained and no shot is active.
                // isMoveIndexMatrixSet then gates the falling step.
                if (gemsToBeDeleted.size() == 0 && isUpdate && !canShoot) {
                    SetMoveIndexMatrix();
                    SetMoveIndexMatrixForDiagonal();
                    isMoveIndexMatrixSet = true;
                }

            }
            // The gem pass starts at row 0, not at lowerRow, so gems in rows above lowerRow are
            // drawn as well. Only units digits 1 to 5 draw a gem, so codes ending in 0 or 9 draw
            // none here.
            for (int i = 0; i < rows; i++) {
                for (int j = 0; j < cols; j++) {
                    int k = virtualMatrix[i][j];
                    if (k != 99) {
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
            // Overlays are drawn after the gems so they appear on top of them.
            for (int i = lowerRow; i < rows; i++) {
                for (int j = 0; j < cols; j++) {
                    lefts = leftGap1 + j * matblockheight + borderH;
                    tops = (rows - 1 - i) * matblockheight + advHeight + 126;

                    int k = virtualMatrix[i][j];
                    if (k != 99) {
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

            // Repaints the 480x150 strip at the top from the background, then the header again, so
            // anything drawn above the board area is covered.
            game.batch.draw(backgroundSplit, 0, 650, Assets.background.getRegionX(), Assets.background.getRegionY(), 480, 150);

            game.batch.draw(Assets.header, 0, 800 - 112);

            drawgemsonheader();
            // Repaints cells coded 99 with the matching piece of background. The source y is
            // flipped to texture coordinates: a cell at tops 526 with size 50 reads from 800 - 526
            // - 50 = 224 below the region's top.
            for (int i = lowerRow; i < rows; i++) {
                for (int j = 0; j < cols; j++) {
                    lefts = leftGap1 + j * matblockheight + borderH;
                    tops = (rows - 1 - i) * matblockheight + advHeight + 126;
                    if (virtualMatrix[i][j] == 99)
                        game.batch.draw(backgroundSplit, lefts, tops, (int) (Assets.background.getRegionX() + lefts), (int) (Assets.background.getRegionY() + 800 - tops - matblockheight), (int) (matblockheight), (int) (matblockheight));
                }
            }
            if (isUpdate) {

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

                            // Indices are swapped before the matrices are written, so the writes
                            // below land on the cells the gems now occupy.
                            tempRow = clickedGem.rowIndex;
                            clickedGem.rowIndex = replaceGem.rowIndex;
                            replaceGem.rowIndex = tempRow;

                            tempCol = clickedGem.colIndex;
                            clickedGem.colIndex = replaceGem.colIndex;
                            replaceGem.colIndex = tempCol;

                            tempRow = virtualMatrix[clickedGem.rowIndex][clickedGem.colIndex];
                            tempCol = virtualMatrix[replaceGem.rowIndex][replaceGem.colIndex];

                            // Each cell keeps its own tens digit and takes only the arriving gem's
                            // colour. A cell holding 32 that receives a colour-5 gem becomes 35,
                            // so overlays stay fixed while gems swap. Here tempRow and tempCol
                            // hold cell codes, not indices.
                            virtualMatrix[clickedGem.rowIndex][clickedGem.colIndex] = clickedGem.Color + (tempRow - tempRow % 10);
                            virtualMatrix[replaceGem.rowIndex][replaceGem.colIndex] = replaceGem.Color + (tempCol - tempCol % 10);

                            tempRow = gemsTypeMatrix[replaceGem.rowIndex][replaceGem.colIndex];

                            gemsTypeMatrix[replaceGem.rowIndex][replaceGem.colIndex] = gemsTypeMatrix[clickedGem.rowIndex][clickedGem.colIndex];
                            gemsTypeMatrix[clickedGem.rowIndex][clickedGem.colIndex] = tempRow;

                            isReplaced = true;
                        }

                    } else {

                        // Type 500 gems take the branch below. A plain pair (neither gem type 100,
                        // neither a treasure) falls back to SpecialGemsInMatchPattern for a gem
                        // whose own match count is 0.
                        if (clickedGem.gemType != 500 && replaceGem.gemType != 500) {

                            if (clickedGem.gemType != 100 && replaceGem.gemType != 100 && (NotTreasure(clickedGem.gemType)) && (NotTreasure(replaceGem.gemType))) {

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

                            // Type 500 with a partner calls ColorGemCode using the partner's
                            // colour. Two type-500 gems each fire with their own colour. Against
                            // types 200, 300, 400 or 600 the last argument is true and
                            // canTypeChange is raised.
                            if (clickedGem.gemType == 500) {
                                if (replaceGem.gemType == 100) {

                                    GemsMatching(replaceGem);
                                    ColorGemCode(clickedGem.rowIndex, clickedGem.colIndex, replaceGem.Color, false);
                                    canShoot = true;

                                } else if (replaceGem.gemType == 500) {

                                    ColorGemCode(clickedGem.rowIndex, clickedGem.colIndex, clickedGem.Color, false);
                                    ColorGemCode(replaceGem.rowIndex, replaceGem.colIndex, replaceGem.Color, false);
                                    canShoot = true;

                                } else if (replaceGem.gemType == 400 || replaceGem.gemType == 300 || replaceGem.gemType == 200 || replaceGem.gemType == 600) {
                                    GemsMatching(replaceGem);

                                    // Color % 10 reduces a cell code to its units digit, the
                                    // colour.
                                    ColorGemCode(clickedGem.rowIndex, clickedGem.colIndex, replaceGem.Color % 10, true);
                                    canShoot = true;
                                    canTypeChange = true;

                                } else if (NotTreasure(replaceGem.gemType)) {
                                }

                            } else if (replaceGem.gemType == 500) {

                                if (clickedGem.gemType == 100) {
                                    GemsMatching(clickedGem);
                                    ColorGemCode(replaceGem.rowIndex, replaceGem.colIndex, clickedGem.Color % 10, false);
                                    canShoot = true;

                                } else if (clickedGem.gemType == 400 || clickedGem.gemType == 300 || clickedGem.gemType == 200) {
                                    ColorGemCode(replaceGem.rowIndex, replaceGem.colIndex, clickedGem.Color % 10, true);
                                    canShoot = true;
                                    canTypeChange = true;

                                } else if (NotTreasure(clickedGem.gemType)) {
                                }

                            }

                        }
                        // Three or more queued deletions mean the swap produced a match. In moves
                        // mode (myGameType 1) one move is spent, and the count never goes below 0.
                        if (gemsToBeDeleted.size() >= 3) {
                            isTargetFound = false;
                            clickedGem = null;
                            replaceGem = null;
                            isRearrangementDone = false;
                            if (myGameType == 1 && moves > 0) moves--;
                        } else {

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

                                // The gem indices are not swapped back. Writing the other gem's
                                // colour into each cell restores the board to its state before the
                                // swap, and the type swap below undoes the earlier one the same
                                // way.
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
                // Falling step: offsets grow by 10 per frame until within 10 of one cell, then
                // ReArrangeMatrix commits the fall and the offsets return to 0. With
                // matblockheight 50, moveY goes 0, 10, 20, 30, 40, and the fifth frame lands.
                if (isMoveIndexMatrixSet && isChangeInMoveIndexMatrix()) {

                    if ((float) matblockheight - moveX > 10) moveX += 10;
                    if ((float) matblockheight - moveY > 10) {

                        moveY += 10;
                        if (!Menu_Screen.Sound) {
                            Assets.falldown.stop();
                            Assets.falldown.play();
                        }

                    } else {
                        if (!Menu_Screen.Sound) {
                            Assets.fall.stop();
                            Assets.fall.play();
                        }
                        ReArrangeMatrix();
                        moveY = 0;
                        moveX = 0;
                        moveYNew = 0;
                    }

                } else if (canCheckForMatching) {
                    // Runs once the cascade has fully drained. Input stays off when an end
                    // condition holds and all pets are collected. Otherwise touch returns, but
                    // only if no bullet or shot is running and the level is not complete.
                    if (gemsToBeDeleted.size() == 0) {

                        isMoveIndexMatrixSet = false;
                        timer = 0;

                        // The four end conditions are ORed together and then ANDed with
                        // isAllPetCollected(). In time mode, the timer bullet must also be gone.
                        if (((myGameType == 1 && moves == 0) || (myGameType == 0 && myGameTime == 0 && timerBullet == null) || (myGameMode == 0 && levelBackStone == numberOfBackStones) || (myGameMode == 1 && (AllTreasureFound()))) && isAllPetCollected()) {
                            canDetectTouch = false;
                        } else if (!canShoot && (!VerticalShoot && !HorizontalShoot) && !islevelCompleted) {

                            canDetectTouch = true;
                            canCheckForMatching = false;
                        }
                        // The quake indices are reset here so the next quake starts from offset 0.
                        isEarthQuake = false;
                        quakeIndex[0] = 0;
                        quakeIndex[1] = 0;
                        isRearrangementDone = true;

                    }
                }

                // Pulses the two hint gems each frame while the hint is shown.
                if (canShowTwoGems) {

                    showGem1.GrowShrink();
                    showGem2.GrowShrink();
                }
                TreasureTouchBorder();
            }
            TreasureMoveDraw(game.batch);

            if (!backbuttonpress) {

                // No-match reshuffle: after 10 frames, scaleBorder shrinks one step per frame to
                // -28, then CreateRandomMatrix runs and it grows back to 0. After that, updates
                // and touch resume, giving about 28 frames each way.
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


            // The first frame an end condition holds shows the final-try text. It also drops any
            // power being dragged and disables touch, the timer and the selection border.
            if (isRearrangementDone && isUpdate) {

                if (!showFinalTryText && !canFinalTry && colorGemSphere.size() == 0
                        && ((myGameType == 1 && moves == 0) || (myGameType == 0 && myGameTime == 0) || (myGameMode == 0 && levelBackStone == numberOfBackStones && isAllPetCollected()) || (myGameMode == 1 && AllTreasureFound() && isAllPetCollected()))) {

                    alpha = 200;
                    showFinalTryText = true;
                    movedogpower = false;
                    moveeggpower = false;
                    moveshovelpower = false;
                    movepluspower = false;
                    movetruckpower = false;
                    if (!Menu_Screen.Sound) {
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
                    canGoFurther = true;
                    FinalTryAnimation(false);
                    isRearrangementDone = false;
                }
                // The goal is met with moves or time still left. The bonus text starts only once
                // no colour-gem spheres remain and no type change is pending, and
                // showMovesBonusText keeps it from starting twice.
                if (((myGameMode == 0 && levelBackStone == numberOfBackStones) || (myGameMode == 1 && AllTreasureFound())) && ((myGameType == 1 && moves > 0) || (myGameType == 0 && myGameTime > 0)) && canGoFurther && isAllPetCollected()) {

                    if (!showMovesBonusText) {
                        if (colorGemSphere.size() == 0 && !canTypeChange) {
                            if (!Menu_Screen.Sound) {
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

            for (int i = 0; i < listOfPointsMove.size(); i++) {
                listOfPointsMove.get(i).Draw(game.batch);
            }

            // Bullets are drawn every frame but advance only when isUpdate is set, so they freeze
            // in place while paused. The shoot flag clears once its list is empty.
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

            // During the forward swap, the type markers follow currentPosition. During the return
            // trip they follow finalPosition, which is the position animated there.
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
                // index cycles 0 to 23, a 24-frame counter.
                if (index < 23) {
                    index++;
                } else {
                    index = 0;
                }
            }

            for (int i = 0; i < treasureBorder.size(); i++) {
                // The treasureBorder entries are used with x as the row and y as the column. Each
                // marker is offset a quarter cell in x and placed from rows - 2 - x + 0.5 cells in
                // y.
                game.batch.draw(Assets.d, (int) (leftGap1 + borderH + (treasureBorder.get(i).y + 0.25f) * matblockheight), advHeight + 126 + (rows - 2 - treasureBorder.get(i).x + 0.5f) * matblockheight);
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

            // The star grows around its centre: the size is 2 * scaling + 15 and the origin shifts
            // back by scaling.
            if (movingStar != null && !isGameSummaryPage) {
                game.batch.draw(starBitmap[0], (int) movingStar.current.x - (int) movingStar.scaling, (int) ((movingStar.current.y - movingStar.scaling)), (int) ((float) movingStar.scaling * 2f + 15f), (int) ((float) movingStar.scaling * 2f + 15f));

                if (isUpdate)
                    movingStar.Movement();
            }

            Shooting(game.batch);

            ShootTimer(game.batch);

            if (isEarthQuake && isUpdate) {

                // The two quake offsets repeat every 2 and every 4 frames.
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
            // Only one dragged power icon is drawn, centred on the finger. Egg takes priority,
            // then shovel, truck, plus and dog.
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
            // Each release sound plays once. The flag clears only when the sound actually plays,
            // so it stays pending while muted.
            if (this.iseggRealeased) {
                drawEgg(game.batch);
                if (!Menu_Screen.Sound && this.eggsound) {
                    Assets.crosssound.stop();
                    Assets.crosssound.play();
                    this.eggsound = false;
                }
            } else if (this.isshovelRealeased) {
                drawShovel(game.batch);
                if (!Menu_Screen.Sound && this.shovelsound) {
                    Assets.connect_1.stop();
                    Assets.connect_1.play();
                    this.shovelsound = false;
                }
            } else if (this.istruckRealeased) {
                drawTruck(game.batch);
                if (!Menu_Screen.Sound && this.trucksound) {
                    Assets.thunder.stop();
                    Assets.thunder.play();
                    this.trucksound = false;
                }
            } else if (this.isplusRealeased) {
                drawPlus(game.batch);
                if (!Menu_Screen.Sound && this.plussound) {
                    Assets.daoshu.stop();
                    Assets.daoshu.play();
                    this.plussound = false;
                }

            } else if (this.isdogRealeased) {
                drawDog(game.batch);
                if (!Menu_Screen.Sound && this.dogsound) {
                    Assets.count.stop();
                    Assets.count.play();
                    this.dogsound = false;
                }

            }

            if (canMovePowerImage) {

                game.batch.draw(this.symbol[powerind], particle1.getX(), particle1.getY());

                // The comparison is exact, so input comes back only when the tween ends exactly on
                // powerFinal.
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

            // The goal alert slides in from the left at 30 per frame and clamps to 0. After a
            // release it slides out to the right. It then hands its position to the board, moves
            // the board off-screen left, and leaves goal mode, so the slide-in above takes over.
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

        // countStar counts the starImage entries equal to 0 and is recomputed every frame while
        // the dialog shows.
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

        // Pausing sets isUpdate false, which stops every update and animation step while drawing
        // continues. The overlay reaches 57 past each side edge.
        if (backbuttonpress) {
            isUpdate = false;
            game.batch.draw(Assets.transparent, -57, 0,
                    screenW + 57 + 57
                    , screenH + 64);
            bpo.drawbutton(game.batch);
        }
        // Finished particle effects are removed from the list, and running ones draw and advance
        // by delta.
        if (bombpaticleEffectList.size() > 0) {
            for (int i = 0; i < bombpaticleEffectList.size(); i++) {
                if (!bombpaticleEffectList.get(i).isComplete()) {
                    bombpaticleEffectList.get(i).draw(game.batch);
                    bombpaticleEffectList.get(i).update(delta);
                } else if (bombpaticleEffectList.get(i).isComplete()) {
                    bombpaticleEffectList.remove(i);
                }
            }
        }
        // Consumed once, and the switch happens before the batch ends.
        if (ishomepage) {
            ishomepage = false;
            game.setScreen(new Menu_Screen(game));
        }
        game.batch.end();

        // The back key is polled every frame. It opens the pause overlay only when no dialog, goal
        // screen or pause is already showing, and it also clears the LevelScreen motion flags.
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

        // A new adapter is installed every frame while isTouchEnable holds. It reads and writes
        // this screen's fields directly.
        if (isTouchEnable) {
            Gdx.input.setInputProcessor(new InputAdapter() {


                // True for units digits 1 to 5, the gem colours.
                public boolean CheckFruite(int index) {
                    if (index == 1 || index == 2 || index == 3 || index == 4 || index == 5)
                        return true;
                    else return false;

                }

                @Override
                public boolean touchDown(int screenX, int screenY, int pointer, int button) {
                    if (canDetectTouch) {
                        // map screen coordinates onto the 480x800 virtual viewport
                        screenX = screenX * 480 / Gdx.graphics.getWidth();
                        screenY = 800 - ((screenY * 800) / Gdx.graphics.getHeight());
                        downX = screenX;
                        downY = screenY;

                        if (!islevelCompleted && !isLevelFailed) {
                            // A power icon is picked up only with moves or time left, outside the
                            // final try, and while no other power is held, released or flying
                            // back. The egg is available only in moves mode.
                            if (!canFinalTry && ((moves > 0 || timer > 0))) {
                                if (!isshovelRealeased && !istruckRealeased && !isplusRealeased && !isdogRealeased && !iseggRealeased && !canMovePowerImage && !noMoreMatch && !noMoreMatchText) {
                                    if (egg_rect.contains(downX, downY)) {
                                        if (isPowerActive[4] && myGameType == 1) {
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

                        if (!canShowBorder) {
                            if (board_rect.contains(downX, downY)) {
                                // Converts a touch into a cell. Column is (x - borderH) /
                                // matblockheight. Row is 2 * lowerRow - 1 - (y - (advHeight +
                                // 126)) / matblockheight, which inverts the drawing formula only
                                // while rows equals 2 * lowerRow. Example: lowerRow 9, rows 18,
                                // size 50, y 180 gives (180 - 126) / 50 = 1, so row 9 - 1 - 1 + 9
                                // = 16, and row 16 is drawn from y 176 to 226. leftGap1 is not
                                // subtracted, which holds while it is 0 after the slide-in.
                                previousCol = (int) ((downX - borderH) / matblockheight);
                                previousRow = lowerRow - 1 - (int) ((downY - (advHeight + 126)) / matblockheight);

                                previousRow = previousRow + lowerRow;
                                // Cells whose tens digit is 5 or 6 cannot be picked up.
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

                    reset();
                    return false;
                }

                @Override
                public boolean touchDragged(int screenX, int screenY, int pointer) {

                    if (canDetectTouch) {
                        screenX = screenX * 480 / Gdx.graphics.getWidth();
                        screenY = 800 - ((screenY * 800) / Gdx.graphics.getHeight());

                        downX = screenX;
                        downY = screenY;
                        if (!islevelCompleted && !isLevelFailed) {
                            if ((moves > 0 || timer > 0)) {
                                // The held icon follows the finger only while moves or time
                                // remain.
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
                        // Drag selection works only when no power is in hand, released or flying
                        // back.
                        if (!moveeggpower && !moveshovelpower && !movetruckpower && !movepluspower && !movedogpower && !isshovelRealeased && !istruckRealeased && !isplusRealeased && !isdogRealeased && !iseggRealeased && !canMovePowerImage) {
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


                @Override
                public boolean touchUp(int screenX, int screenY, int pointer, int button) {


                    // Any release while the goal alert is fully in view starts it moving. The
                    // click sound plays only on the first such release.
                    if (goalScreenX >= 0 && !canFinalTry) {
                        goalScreenCanMove = true;
                        dialogmovecounter++;

                        if (dialogmovecounter == 1 && !Menu_Screen.Sound) {
                            Assets.button_click.stop();
                            Assets.button_click.play();
                        }
                    }

                    screenX = screenX * 480 / Gdx.graphics.getWidth();
                    screenY = 800 - ((screenY * 800) / Gdx.graphics.getHeight());
                    upX = screenX;
                    upY = screenY;


                    if (canDetectTouch) {
                        if (moveeggpower) {
                            int i = 4;
                            // The egg fires only when dropped inside this header rectangle.
                            // Otherwise it tweens back over 1 second to its slot and input waits
                            // for it to land.
                            if (new Rectangle(340, 670, 124, 64).contains(moveeggx, moveeggy)) {
                                if (new Rectangle(340, 670, 124, 64).contains(moveeggx, moveeggy)) {
                                    iseggRealeased = true;
                                    eggsound = true;
                                    canShowBorder = false;

                                    canDetectTouch = false;
                                    canShowTwoGems = false;
                                    showGem1 = null;
                                    showGem2 = null;
                                }

                                if (iseggRealeased) {
                                    moveeggpower = false;
                                } else {
                                    powerind = i;

                                    powerFinal = new Vector2(getleftposition(i), getbottomposition(i));

                                    particle1 = new Particle(upX - symbol[i].getRegionHeight() / 2, upY - symbol[i].getRegionHeight() / 2);

                                    Tween.to(particle1, 3, 1f).target(getleftposition(i),
                                            getbottomposition(i)).start(manager);

                                    canMovePowerImage = true;

                                    moveeggpower = false;
                                }

                            } else {
                                powerind = i;

                                powerFinal = new Vector2(getleftposition(i), getbottomposition(i));

                                particle1 = new Particle(upX - symbol[i].getRegionHeight() / 2, upY - symbol[i].getRegionHeight() / 2);

                                Tween.to(particle1, 3, 1f).target(getleftposition(i),
                                        getbottomposition(i)).start(manager);

                                canMovePowerImage = true;

                                moveeggpower = false;
                            }

                        } else if (moveshovelpower) {
                            if (board_rect.contains(moveshovelx, moveshovely)) {
                                inshovelmucol = (int) ((moveshovelx - borderH)
                                        / matblockheight);
                                inshovelmurow = lowerRow
                                        - 1
                                        - (int) ((moveshovely - (advHeight + 126)) / matblockheight);
                                inshovelmurow = inshovelmurow + lowerRow;
                                int typeCont = gemsTypeMatrix[inshovelmurow][inshovelmucol];

                                // The shovel accepts colours 1 to 5, units digit 9, or tens digit
                                // 3. Types 700 and 800 and code 99 are excluded.
                                if ((CheckFruite(virtualMatrix[inshovelmurow][inshovelmucol] % 10) || virtualMatrix[inshovelmurow][inshovelmucol] % 10 == 9 || (virtualMatrix[inshovelmurow][inshovelmucol] / 10) == 3) && (typeCont != 700 && typeCont != 800)
                                        && virtualMatrix[inshovelmurow][inshovelmucol] != 99) {
                                    isshovelRealeased = true;

                                    shovelsound = true;
                                    canShowBorder = false;

                                    canDetectTouch = false;
                                    canShowTwoGems = false;
                                    showGem1 = null;
                                    showGem2 = null;
                                }
                                if (isshovelRealeased) {
                                    moveshovelpower = false;
                                } else {
                                    int i = 0;
                                    powerind = i;

                                    powerFinal = new Vector2(getleftposition(i), getbottomposition(i));

                                    particle1 = new Particle(upX - symbol[i].getRegionHeight() / 2, upY - symbol[i].getRegionHeight() / 2);

                                    Tween.to(particle1, 3, 1f).target(getleftposition(i),
                                            getbottomposition(i)).start(manager);

                                    canMovePowerImage = true;

                                    moveshovelpower = false;
                                }

                            } else {
                                int i = 0;
                                powerind = i;

                                powerFinal = new Vector2(getleftposition(i), getbottomposition(i));

                                particle1 = new Particle(upX - symbol[i].getRegionHeight() / 2, upY - symbol[i].getRegionHeight() / 2);

                                Tween.to(particle1, 3, 1f).target(getleftposition(i),
                                        getbottomposition(i)).start(manager);

                                canMovePowerImage = true;

                                moveshovelpower = false;
                            }

                        } else if (movetruckpower) {

                            if (board_rect.contains(movetruckx, movetrucky)) {
                                intruckmucol = (int) ((movetruckx - borderH)
                                        / matblockheight);
                                intruckmurow = lowerRow
                                        - 1
                                        - (int) ((movetrucky - (advHeight + 126)) / matblockheight);
                                intruckmurow = intruckmurow + lowerRow;

                                int typeCont = gemsTypeMatrix[intruckmurow][intruckmucol];

                                // The truck uses the shovel's rules and also rejects types 200,
                                // 300, 400, 500 and 600.
                                if ((CheckFruite(virtualMatrix[intruckmurow][intruckmucol] % 10) || virtualMatrix[intruckmurow][intruckmucol] % 10 == 9 || (virtualMatrix[intruckmurow][intruckmucol] / 10) == 3) && (typeCont != 700 && typeCont != 800) && typeCont != 300
                                        && typeCont != 400 && typeCont != 200 && typeCont != 500
                                        && typeCont != 600 && virtualMatrix[intruckmurow][intruckmucol] != 99) {
                                    istruckRealeased = true;

                                    trucksound = true;
                                    canShowBorder = false;

                                    canDetectTouch = false;
                                    canShowTwoGems = false;
                                    showGem1 = null;
                                    showGem2 = null;
                                }
                                if (istruckRealeased) {
                                    movetruckpower = false;
                                } else {
                                    int i = 1;
                                    powerind = i;

                                    powerFinal = new Vector2(getleftposition(i), getbottomposition(i));

                                    particle1 = new Particle(upX - symbol[i].getRegionHeight() / 2, upY - symbol[i].getRegionHeight() / 2);

                                    Tween.to(particle1, 3, 1f).target(getleftposition(i),
                                            getbottomposition(i)).start(manager);

                                    canMovePowerImage = true;

                                    movetruckpower = false;
                                }

                            } else {
                                int i = 1;
                                powerind = i;

                                powerFinal = new Vector2(getleftposition(i), getbottomposition(i));

                                particle1 = new Particle(upX - symbol[i].getRegionHeight() / 2, upY - symbol[i].getRegionHeight() / 2);

                                Tween.to(particle1, 3, 1f).target(getleftposition(i),
                                        getbottomposition(i)).start(manager);

                                canMovePowerImage = true;

                                movetruckpower = false;
                            }

                        } else if (movepluspower) {

                            if (board_rect.contains(moveplusx, moveplusy)) {
                                inplusmucol = (int) ((moveplusx - borderH)
                                        / matblockheight);
                                inplusmurow = lowerRow
                                        - 1
                                        - (int) ((moveplusy - (advHeight + 126)) / matblockheight);
                                inplusmurow = inplusmurow + lowerRow;
                                int typeCont = gemsTypeMatrix[inplusmurow][inplusmucol];

                                // Plus and dog accept the same cells as the truck except those
                                // with units digit 9.
                                if ((CheckFruite(virtualMatrix[inplusmurow][inplusmucol] % 10) || (virtualMatrix[inplusmurow][inplusmucol] / 10) == 3) && (typeCont != 700 && typeCont != 800) && typeCont != 300
                                        && typeCont != 400 && typeCont != 200 && typeCont != 500
                                        && typeCont != 600 && virtualMatrix[inplusmurow][inplusmucol] != 99) {
                                    isplusRealeased = true;

                                    plussound = true;
                                    canShowBorder = false;

                                    canDetectTouch = false;
                                    canShowTwoGems = false;
                                    showGem1 = null;
                                    showGem2 = null;
                                }
                                if (isplusRealeased) {
                                    movepluspower = false;
                                } else {
                                    int i = 2;
                                    powerind = i;

                                    powerFinal = new Vector2(getleftposition(i), getbottomposition(i));

                                    particle1 = new Particle(upX - symbol[i].getRegionHeight() / 2, upY - symbol[i].getRegionHeight() / 2);

                                    Tween.to(particle1, 3, 1f).target(getleftposition(i),
                                            getbottomposition(i)).start(manager);

                                    canMovePowerImage = true;

                                    movepluspower = false;
                                }

                            } else {
                                int i = 2;
                                powerind = i;

                                powerFinal = new Vector2(getleftposition(i), getbottomposition(i));

                                particle1 = new Particle(upX - symbol[i].getRegionHeight() / 2, upY - symbol[i].getRegionHeight() / 2);

                                Tween.to(particle1, 3, 1f).target(getleftposition(i),
                                        getbottomposition(i)).start(manager);

                                canMovePowerImage = true;

                                movepluspower = false;
                            }

                        } else if (movedogpower) {

                            if (board_rect.contains(movedogx, movedogy)) {
                                indogmucol = (int) ((movedogx - borderH)
                                        / matblockheight);
                                indogmurow = lowerRow
                                        - 1
                                        - (int) ((movedogy - (advHeight + 126)) / matblockheight);
                                indogmurow = indogmurow + lowerRow;
                                int typeCont = gemsTypeMatrix[indogmurow][indogmucol];

                                if ((CheckFruite(virtualMatrix[indogmurow][indogmucol] % 10) || (virtualMatrix[indogmurow][indogmucol] / 10) == 3) && (typeCont != 700 && typeCont != 800) && typeCont != 300
                                        && typeCont != 400 && typeCont != 200 && typeCont != 500
                                        && typeCont != 600 && virtualMatrix[indogmurow][indogmucol] != 99) {
                                    isdogRealeased = true;

                                    dogsound = true;
                                    canShowBorder = false;

                                    canDetectTouch = false;
                                    canShowTwoGems = false;
                                    showGem1 = null;
                                    showGem2 = null;
                                }
                                if (isdogRealeased) {
                                    movedogpower = false;
                                } else {
                                    int i = 3;
                                    powerind = i;

                                    powerFinal = new Vector2(getleftposition(i), getbottomposition(i));

                                    particle1 = new Particle(upX - symbol[i].getRegionHeight() / 2, upY - symbol[i].getRegionHeight() / 2);

                                    Tween.to(particle1, 3, 1f).target(getleftposition(i),
                                            getbottomposition(i)).start(manager);

                                    canMovePowerImage = true;

                                    movedogpower = false;
                                }

                            } else {
                                int i = 3;
                                powerind = i;

                                powerFinal = new Vector2(getleftposition(i), getbottomposition(i));

                                particle1 = new Particle(upX - symbol[i].getRegionHeight() / 2, upY - symbol[i].getRegionHeight() / 2);

                                Tween.to(particle1, 3, 1f).target(getleftposition(i),
                                        getbottomposition(i)).start(manager);

                                canMovePowerImage = true;

                                movedogpower = false;
                            }

                        }
                    }

                    // The pause button is hit-tested on release, and only while no level dialog is
                    // up.
                    if (!backbuttonpress) {
                        if (!islevelCompleted && !isLevelFailed) {
                            if (pauserect.contains(upX, upY)) {
                                backbuttonpress = true;
                                canDetectTouch = false;
                                if (!Menu_Screen.Sound) {
                                    Assets.button_click.stop();
                                    Assets.button_click.play();
                                }
                            }
                        }
                    }

                    // The level dialogs and the pause overlay receive release coordinates already
                    // mapped to the virtual screen.
                    if (islevelCompleted) {
                        lco.onTouchDown(upX, upY);

                    } else if (isLevelFailed) {
                        lfo.onTouchDown(upX, upY);
                    }
                    if (backbuttonpress) {
                        bpo.backtouch(upX, upY);
                    }
                    reset1();
                    return false;
                }

                @Override
                public boolean keyDown(int keycode) {
                    // Keys.DEL opens the pause overlay under the same conditions as the back key.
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
}
