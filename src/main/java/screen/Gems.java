/*
 * Represents one gem on the match board and handles what happens when its cell is hit, working
 * directly on static state owned by GameScreen. Each cell holds a two-digit int: Color keeps the
 * gem's copy and virtualMatrix keeps the board's copy. A units digit of 1–5 is what Deletion
 * treats as a treasure cell, and the tens digit selects a cover layer. Deletion reads both copies
 * and queues sounds, flying-point movers, treasure movers, debris projectiles and animations onto
 * GameScreen lists. It then rewrites the cell to a weaker layer, and for treasure cells it calls
 * CheckForIceAndStone, which cracks qualifying orthogonal neighbours through BurstIceStone. A
 * treasure gem is then left to Animate, which steps its frames and removes it from
 * gemsToBeDeleted; other cells leave that list at once.
 */
package screen;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import controller.Assets;

import java.util.Random;

import static controller.Assets.backStone;
import static controller.Assets.blue;
import static controller.Assets.breaka;
import static controller.Assets.effect;
import static controller.Assets.ice0;
import static controller.Assets.stone0;
import static controller.Assets.stone1;
import static screen.GameScreen.advHeight;
import static screen.GameScreen.borderH;
import static screen.GameScreen.cols;
import static screen.GameScreen.gemsIndex;
import static screen.GameScreen.gemsToBeDeleted;
import static screen.GameScreen.gemsTypeMatrix;
import static screen.GameScreen.isInGemToBeCollected;
import static screen.GameScreen.leftGap1;
import static screen.GameScreen.levelBackStone;
import static screen.GameScreen.listOfAnimations;
import static screen.GameScreen.listOfPointsMove;
import static screen.GameScreen.listOfProjectileStone;
import static screen.GameScreen.lowerRow;
import static screen.GameScreen.matblockheight;
import static screen.GameScreen.rows;
import static screen.GameScreen.virtualMatrix;
import static screen.Menu_Screen.SoundOff;

public class Gems{

    /**
     * Default only; the constructor replaces this with the vector it is given.
     */
    public Vector2 currentPosition=new Vector2(0,0);
    public Vector2 finalPosition=new Vector2(0,0);
    /**
     * Index is the frame counter that Animate advances from 0 through 6 before wrapping back to 0.
     */
    public int Index,numberOfIndex;
    /**
     * Counts the Animate calls between frame steps, so Index moves only on every second call.
     */
    public int delay=0;
    /**
     * Shared by all gems and used only to pick the random arguments for debris projectiles.
     */
    static Random ran=new Random();
    /**
     * Grows by one on every Animate call, whichever branch runs.
     */
    float yForText=0;
    /**
     * Color is the two-digit cell code that Deletion decodes: Color%10 in 1–5 marks a treasure
     * cell, and Color/10 selects the cover branch (2, 3 and 5 take the ice branch, 4 stone, 6
     * chain). rowIndex and colIndex locate the cell in virtualMatrix and gemsTypeMatrix.
     */
    public int Color,rowIndex,colIndex,gemType;
    /**
     * Deletion clears canDelete and sets canAnimate when it finishes a treasure cell. Draw checks
     * canAnimate before canSpecial.
     */
    public boolean canDelete,canAnimate,canSpecial;

    /**
     * Scale offset that GrowShrink moves by 0.05 per call, kept roughly between -0.2 and 0.2.
     */
    public float scaling;

    /**
     * Direction flag for GrowShrink: true means grow, false means shrink.
     */
    public boolean canGrow;

    /**
     * Copies the supplied values into the fields; current is kept as passed, and finalPosition
     * keeps its zero default.
     */
    public Gems(Vector2 current, int rowIndex, int colIndex, int color, int gemType, boolean canDelete, boolean canshrink, boolean canGrow, float scale, boolean canAnimate, boolean canSpecial)
    {
        this.currentPosition=current;
        Color=color;
        this.rowIndex=rowIndex;
        this.colIndex=colIndex;
        this.gemType=gemType;
        this.canDelete=canDelete;
        this.canGrow=canGrow;
        this.scaling=scale;
        this.canAnimate=canAnimate;
        this.canSpecial=canSpecial;
    }

    /**
     * Pulses the scale once per call. Starting from 0 with canGrow true, scaling goes 0.05, 0.10,
     * 0.15, then about 0.20. The next call only flips canGrow, then scaling falls by 0.05 per call
     * to about -0.20, where another flip-only call turns it back. Each turn therefore pauses for
     * one call, and float rounding decides exactly where each end lands.
     */
    public void GrowShrink()
    {
        if(canGrow)//grow
        {
            if(scaling<0.2)
            {
                scaling+=0.05f;
            }
            else
                canGrow=false;
        }
        else//shrink
        {
            if(scaling>-0.2)
            {
                scaling-=0.05f;
            }
            else
                canGrow=true;
        }
    }

    /**
     * Steps the removal animation. Starting from delay 0 and Index 0, odd calls only bump delay
     * and even calls advance Index, so Index reaches 6 on call 12. Call 14 wraps Index to 0 and
     * removes this gem from gemsToBeDeleted, and yForText has then grown by 14.
     */
    public void Animate()
    {
        if(delay<1)
        {
            delay++;
            yForText+=1;
        }
        else
        {
            delay=0;
            if(Index<6)
            {
                Index++;
                yForText+=1;
            }
            else
            {
                Index=0;
                yForText+=1;
                // Within this class, this is where a treasure gem finally leaves gemsToBeDeleted,
                // because Deletion's treasure branch only sets canAnimate.
                GameScreen.gemsToBeDeleted.remove(this);
            }
        }
    }

    /**
     * Adds a TreasureMove to listOfMovingTreasure only when GameScreen reports that value is still
     * wanted. The path starts at the cell, passes control points one column left and two rows
     * lower, then one column right and four rows lower, and ends at getLeftFinalPosition(value)+15
     * at height 765. Its y uses (rows-rowIndex-1) without the lowerRow shift used in the rest of
     * this class.
     */
    private void checkwhethertoflyornot(int value, int rowIndex, int colIndex) {
        if(GameScreen.isInGemToBeCollected(value))
            GameScreen.listOfMovingTreasure.add(new TreasureMove(new Vector2(GameScreen.leftGap1+GameScreen.matblockheight*colIndex+borderH,(GameScreen.rows-rowIndex-1)*GameScreen.matblockheight+ advHeight+126),new Vector2(GameScreen.leftGap1+GameScreen.matblockheight*(colIndex-1)+borderH,(GameScreen.rows-rowIndex-1-2)*GameScreen.matblockheight+advHeight+126),new Vector2(GameScreen.leftGap1+GameScreen.matblockheight*(colIndex+1)+borderH,(GameScreen.rows-rowIndex-1-4)*GameScreen.matblockheight+advHeight+126),
                    new Vector2(GameScreen.getLeftFinalPosition(value)+15,765),value,1,rowIndex,colIndex));
    }

    /**
     * Resolves one hit on this gem's cell. For a treasure Color, the cover branch comes from
     * Color's tens digit, but the exact effects come from the board value. The cell is then
     * rewritten, neighbours are cracked and the gem is handed to Animate. For any other Color,
     * only the board value decides: one layer is peeled and the gem leaves gemsToBeDeleted
     * immediately.
     */
    public void Deletion()//set the value in the gems type matrix to 100 so that we can eliminate it later
    {
        // Example: Color 34 gives 34%10 = 4, which is inside 1–5, and 34/10 = 3, which takes the
        // ice branch.
        if(Color%10>=1&&Color%10<=5)//checking whether the particular block is of the treasure type
        {
            // Runs before any cover handling, so every treasure cell gets the treasure-flight
            // check whatever its cover.
            checkwhethertoflyornot(Color%10,rowIndex,colIndex);
            if(Color/10==3||Color/10==5||Color/10==2)//checking whether its ice or multi hit ice
            {
                // These inner tests use virtualMatrix, not Color, so the effects follow the board.
                // A value outside 21–25, 51–55 and 31–35 gets no effects here but is still set to
                // 10 below.
                if(virtualMatrix[rowIndex][colIndex]>=21 && virtualMatrix[rowIndex][colIndex]<=25)
                {
                    // The cell's screen position used throughout is x = leftGap1 +
                    // matblockheight*col + borderH and y = (rows-row-1-lowerRow+8)*matblockheight
                    // + advHeight + 126. For example, with rows 9, lowerRow 8 and row 2 the y
                    // factor is 9-2-1-8+8 = 6, so lower row indices sit higher. The two random
                    // arguments span 30–50 and 5–15.
                    listOfProjectileStone.add(new ProjectileMotion(blue,leftGap1+matblockheight*colIndex+borderH,(rows-rowIndex-1-lowerRow+8)*matblockheight+advHeight+126, ran.nextInt(21) +30, ran.nextInt(11) + 5));
                    // The value passed is gemsIndex for the board's units digit plus 30; board
                    // value 23, for example, uses gemsIndex[2]+30.
                    if(isInGemToBeCollected(virtualMatrix[rowIndex][colIndex]%10))
                        listOfPointsMove.add(new TreasureMove(new Vector2(leftGap1+matblockheight*colIndex+borderH,(rows-rowIndex-1-lowerRow+8)*matblockheight+advHeight+126),new Vector2(leftGap1+matblockheight*(colIndex-1)+borderH,(rows-rowIndex-1-1-lowerRow+8)*matblockheight+advHeight+126),new Vector2(leftGap1+matblockheight*(colIndex-2)+borderH,(rows-rowIndex-1-2-lowerRow+8)*matblockheight+ advHeight+12),
                                new Vector2(20,750),gemsIndex[virtualMatrix[rowIndex][colIndex]%10-1]+30,0,rowIndex,colIndex));
                }
                else if(virtualMatrix[rowIndex][colIndex]>=51 && virtualMatrix[rowIndex][colIndex]<=55)
                {
                    if(!SoundOff)
                    {
                        // Stopping first restarts the clip on every hit. Sound plays only while
                        // Menu_Screen.SoundOff is false, and the same pair recurs throughout.
                        effect.stop();
                        effect.play();
                    }
                    // Same point flight as above, but the value passed is gemsIndex plus 10
                    // instead of plus 30.
                    if(isInGemToBeCollected(virtualMatrix[rowIndex][colIndex]%10))
                        listOfPointsMove.add(new TreasureMove(new Vector2(leftGap1+matblockheight*colIndex+borderH,(rows-rowIndex-1-lowerRow+8)*matblockheight+advHeight+126),new Vector2(leftGap1+matblockheight*(colIndex-1)+borderH,(rows-rowIndex-1-1-lowerRow+8)*matblockheight+advHeight+126),new Vector2(leftGap1+matblockheight*(colIndex-2)+borderH,(rows-rowIndex-1-2-lowerRow+8)*matblockheight+ advHeight+12),
                                new Vector2(20,750),gemsIndex[virtualMatrix[rowIndex][colIndex]%10-1]+10,0,rowIndex,colIndex));
                    listOfAnimations.add(new Animation(6,(int)(leftGap1+matblockheight*colIndex+borderH),(int)((rows-rowIndex-1-lowerRow+8)*matblockheight+advHeight+126),"chainanim"));
                    listOfAnimations.add(new Animation(6,(int)(leftGap1+matblockheight*colIndex+borderH),(int)((rows-rowIndex-1-lowerRow+8)*matblockheight+advHeight+126),"chainanim"));

                }
                else if(virtualMatrix[rowIndex][colIndex]>=31 && virtualMatrix[rowIndex][colIndex]<=35)
                {
                    if(isInGemToBeCollected(virtualMatrix[rowIndex][colIndex]%10))
                        listOfPointsMove.add(new TreasureMove(new Vector2(leftGap1+matblockheight*colIndex+borderH,(rows-rowIndex-1-lowerRow+8)*matblockheight+advHeight+126),new Vector2(leftGap1+matblockheight*(colIndex-1)+borderH,(rows-rowIndex-1-1-lowerRow+8)*matblockheight+advHeight+126),new Vector2(leftGap1+matblockheight*(colIndex-2)+borderH,(rows-rowIndex-1-2-lowerRow+8)*matblockheight+ advHeight+12),
                                new Vector2(20,750),gemsIndex[virtualMatrix[rowIndex][colIndex]%10-1]+10,0,rowIndex,colIndex));
                    if(!SoundOff)
                    {
                        breaka.stop();
                        breaka.play();
                    }
                }
                // Every ice-branch treasure cell ends at 10. A later Deletion clears 10 to Blank,
                // throws backStone debris and bumps levelBackStone.
                virtualMatrix[rowIndex][colIndex]=10;
            }

            else if(Color/10==4)//stone
            {
                if(!SoundOff)
                {
                    breaka.stop();
                    breaka.play();
                }
                if(isInGemToBeCollected(virtualMatrix[rowIndex][colIndex]%10))
                    listOfPointsMove.add(new TreasureMove(new Vector2(leftGap1+matblockheight*colIndex+borderH,(rows-rowIndex-1-lowerRow+8)*matblockheight+advHeight+126),new Vector2(leftGap1+matblockheight*(colIndex-1)+borderH,(rows-rowIndex-1-1-lowerRow+8)*matblockheight+advHeight+126),new Vector2(leftGap1+matblockheight*(colIndex-2)+borderH,(rows-rowIndex-1-2-lowerRow+8)*matblockheight+ advHeight+12),
                            new Vector2(20,750),28,0,rowIndex,colIndex));
                // Stone leaves 30 behind; a later hit turns 30 into 10 with five ice shards.
                virtualMatrix[rowIndex][colIndex]=30;
            }
            else if(Color/10==6)//chain
            {
                if(!SoundOff)
                {
                    effect.stop();
                    effect.play();
                }
                listOfAnimations.add(new Animation(6,(int)(leftGap1+matblockheight*colIndex+borderH),(int)((rows-rowIndex-1-lowerRow+8)*matblockheight+advHeight+126),"chainanim"));
                if(isInGemToBeCollected(virtualMatrix[rowIndex][colIndex]%10))
                    listOfPointsMove.add(new TreasureMove(new Vector2(leftGap1+matblockheight*colIndex+borderH,(rows-rowIndex-1-lowerRow+8)*matblockheight+advHeight+126),new Vector2(leftGap1+matblockheight*(colIndex-1)+borderH,(rows-rowIndex-1-1-lowerRow+8)*matblockheight+advHeight+126),new Vector2(leftGap1+matblockheight*(colIndex-2)+borderH,(rows-rowIndex-1-2-lowerRow+8)*matblockheight+ advHeight+12),
                            new Vector2(20,750),29,0,rowIndex,colIndex));
                // Chain leaves 50 behind; a later hit turns 50 into 10 with a chain animation.
                virtualMatrix[rowIndex][colIndex]=50;
            }
            else
            {
                // Other covers: a board value of 11–15 also counts a back stone and throws its
                // debris, while 1–5 only gives points. Either way the cell becomes Blank.
                if(virtualMatrix[rowIndex][colIndex]>=11 && virtualMatrix[rowIndex][colIndex]<=15)
                {
                    // Incremented here for each 11–15 treasure cell and, further down, for each 10
                    // cell cleared.
                    levelBackStone++;
                    listOfProjectileStone.add(new ProjectileMotion(backStone,leftGap1+matblockheight*colIndex+borderH,(rows-rowIndex-1-lowerRow+8)*matblockheight+advHeight+126,ran.nextInt(20)+50,ran.nextInt(11)+5));
                    if(isInGemToBeCollected(virtualMatrix[rowIndex][colIndex]%10))
                        listOfPointsMove.add(new TreasureMove(new Vector2(leftGap1+matblockheight*colIndex+borderH,(rows-rowIndex-1-lowerRow+8)*matblockheight+advHeight+126),new Vector2(leftGap1+matblockheight*(colIndex-1)+borderH,(rows-rowIndex-1-1-lowerRow+8)*matblockheight+advHeight+126),new Vector2(leftGap1+matblockheight*(colIndex-2)+borderH,(rows-rowIndex-1-2-lowerRow+8)*matblockheight+ advHeight+12),
                                new Vector2(20,750),gemsIndex[virtualMatrix[rowIndex][colIndex]%10-1]+30,0,rowIndex,colIndex));
                }
                else if(virtualMatrix[rowIndex][colIndex]>=1 && virtualMatrix[rowIndex][colIndex]<=5)
                {
                    if(isInGemToBeCollected(virtualMatrix[rowIndex][colIndex]%10))
                        listOfPointsMove.add(new TreasureMove(new Vector2(leftGap1+matblockheight*colIndex+borderH,(rows-rowIndex-1-lowerRow+8)*matblockheight+advHeight+126),new Vector2(leftGap1+matblockheight*(colIndex-1)+borderH,(rows-rowIndex-1-1-lowerRow+8)*matblockheight+advHeight+126),new Vector2(leftGap1+matblockheight*(colIndex-2)+borderH,(rows-rowIndex-1-2-lowerRow+8)*matblockheight+ advHeight+12),
                                new Vector2(20,750),gemsIndex[virtualMatrix[rowIndex][colIndex]%10-1]+10,0,rowIndex,colIndex));
                }
                virtualMatrix[rowIndex][colIndex]=GameScreen.Blank;
            }

            // Only treasure cells crack their neighbours; the layer-peeling branches below never
            // call this.
            CheckForIceAndStone(rowIndex,colIndex);
            // Resetting the type and flags hands the gem to Animate, which removes it from
            // gemsToBeDeleted once its frames finish.
            gemsTypeMatrix[rowIndex][colIndex]=GameScreen.SimpleGem;
            canDelete=false;
            canAnimate=true;
        }

        else if(virtualMatrix[rowIndex][colIndex]==10)
        {
            // Non-treasure cells peel one layer per hit, keyed on the board value alone. 10 is the
            // last layer and becomes Blank. The units digit passed to the check here is 10%10 = 0.
            if(isInGemToBeCollected(virtualMatrix[rowIndex][colIndex]%10))
                listOfPointsMove.add(new TreasureMove(new Vector2(leftGap1+matblockheight*colIndex+borderH,(rows-rowIndex-1-lowerRow+8)*matblockheight+advHeight+126),new Vector2(leftGap1+matblockheight*(colIndex-1)+borderH,(rows-rowIndex-1-1-lowerRow+8)*matblockheight+advHeight+126),new Vector2(leftGap1+matblockheight*(colIndex-2)+borderH,(rows-rowIndex-1-2-lowerRow+8)*matblockheight+ advHeight+12),
                        new Vector2(20,750),27,0,rowIndex,colIndex));
            virtualMatrix[rowIndex][colIndex]=GameScreen.Blank;
            listOfProjectileStone.add(new ProjectileMotion(backStone,leftGap1+matblockheight*colIndex+borderH,(rows-rowIndex-1-lowerRow+8)*matblockheight+advHeight+126,ran.nextInt(20)+50,ran.nextInt(11)+5));
            levelBackStone++;
            gemsToBeDeleted.remove(this);
        }
        else if(virtualMatrix[rowIndex][colIndex]==29)
        {
            // 29 steps down to 19 with stone0 debris; the next hits send 19 to 10 with stone1, and
            // 10 to Blank. That makes three hits from 29 to Blank.
            if(!SoundOff)
            {
                breaka.stop();
                breaka.play();
            }
            if(isInGemToBeCollected(virtualMatrix[rowIndex][colIndex]%10))
                listOfPointsMove.add(new TreasureMove(new Vector2(leftGap1+matblockheight*colIndex+borderH,(rows-rowIndex-1-lowerRow+8)*matblockheight+advHeight+126),new Vector2(leftGap1+matblockheight*(colIndex-1)+borderH,(rows-rowIndex-1-1-lowerRow+8)*matblockheight+advHeight+126),new Vector2(leftGap1+matblockheight*(colIndex-2)+borderH,(rows-rowIndex-1-2-lowerRow+8)*matblockheight+ advHeight+12),
                        new Vector2(20,750),17,0,rowIndex,colIndex));
            virtualMatrix[rowIndex][colIndex]=19;
            listOfProjectileStone.add(new ProjectileMotion(stone0,leftGap1+matblockheight*colIndex+borderH,(rows-rowIndex-1-lowerRow+8)*matblockheight+advHeight+126, ran.nextInt(20) + 50, ran.nextInt(11) + 5));
            gemsToBeDeleted.remove(this);
        }
        else if(virtualMatrix[rowIndex][colIndex]==19)
        {
            if(!SoundOff)
            {
                breaka.stop();
                breaka.play();
            }
            if(isInGemToBeCollected(virtualMatrix[rowIndex][colIndex]%10))
                listOfPointsMove.add(new TreasureMove(new Vector2(leftGap1+matblockheight*colIndex+borderH,(rows-rowIndex-1-lowerRow+8)*matblockheight+advHeight+126),new Vector2(leftGap1+matblockheight*(colIndex-1)+borderH,(rows-rowIndex-1-1-lowerRow+8)*matblockheight+advHeight+126),new Vector2(leftGap1+matblockheight*(colIndex-2)+borderH,(rows-rowIndex-1-2-lowerRow+8)*matblockheight+ advHeight+12),
                        new Vector2(20,750),17,0,rowIndex,colIndex));
            virtualMatrix[rowIndex][colIndex]=10;
            listOfProjectileStone.add(new ProjectileMotion(stone1,leftGap1+matblockheight*colIndex+borderH,(rows-rowIndex-1-lowerRow+8)*matblockheight+advHeight+126, ran.nextInt(20) + 50, ran.nextInt(11) + 5));
            gemsToBeDeleted.remove(this);
        }
        else if(virtualMatrix[rowIndex][colIndex]==9)
        {
            // 9 goes straight to Blank in a single hit, with no debris.
            if(!SoundOff)
            {
                breaka.stop();
                breaka.play();
            }
            if(isInGemToBeCollected(virtualMatrix[rowIndex][colIndex]%10))
                listOfPointsMove.add(new TreasureMove(new Vector2(leftGap1+matblockheight*colIndex+borderH,(rows-rowIndex-1-lowerRow+8)*matblockheight+advHeight+126),new Vector2(leftGap1+matblockheight*(colIndex-1)+borderH,(rows-rowIndex-1-1-lowerRow+8)*matblockheight+advHeight+126),new Vector2(leftGap1+matblockheight*(colIndex-2)+borderH,(rows-rowIndex-1-2-lowerRow+8)*matblockheight+ advHeight+12),
                        new Vector2(20,750),17,0,rowIndex,colIndex));
            virtualMatrix[rowIndex][colIndex]=GameScreen.Blank;
            gemsToBeDeleted.remove(this);
        }
        else if(virtualMatrix[rowIndex][colIndex]==20)
        {
            // 20 goes to 10 with blue debris. The random arguments here span 50–69 and 5–15,
            // unlike the 30–50 range in the treasure branch.
            if(isInGemToBeCollected(virtualMatrix[rowIndex][colIndex]%10))
                listOfPointsMove.add(new TreasureMove(new Vector2(leftGap1+matblockheight*colIndex+borderH,(rows-rowIndex-1-lowerRow+8)*matblockheight+advHeight+126),new Vector2(leftGap1+matblockheight*(colIndex-1)+borderH,(rows-rowIndex-1-1-lowerRow+8)*matblockheight+advHeight+126),new Vector2(leftGap1+matblockheight*(colIndex-2)+borderH,(rows-rowIndex-1-2-lowerRow+8)*matblockheight+ advHeight+12),
                        new Vector2(20,750),21,0,rowIndex,colIndex));
            virtualMatrix[rowIndex][colIndex]=10;
            listOfProjectileStone.add(new ProjectileMotion(blue,leftGap1+matblockheight*colIndex+borderH,(rows-rowIndex-1-lowerRow+8)*matblockheight+advHeight+126, ran.nextInt(20) + 50, ran.nextInt(11) + 5));
            gemsToBeDeleted.remove(this);
        }
        else if(virtualMatrix[rowIndex][colIndex]==50)
        {
            // 50 goes to 10 with one chain animation.
            if(!SoundOff)
            {
                effect.stop();
                effect.play();
            }
            if(isInGemToBeCollected(virtualMatrix[rowIndex][colIndex]%10))
                listOfPointsMove.add(new TreasureMove(new Vector2(leftGap1+matblockheight*colIndex+borderH,(rows-rowIndex-1-lowerRow+8)*matblockheight+advHeight+126),new Vector2(leftGap1+matblockheight*(colIndex-1)+borderH,(rows-rowIndex-1-1-lowerRow+8)*matblockheight+advHeight+126),new Vector2(leftGap1+matblockheight*(colIndex-2)+borderH,(rows-rowIndex-1-2-lowerRow+8)*matblockheight+ advHeight+12),
                        new Vector2(20,750),29,0,rowIndex,colIndex));
            listOfAnimations.add(new Animation(6,(int)(leftGap1+matblockheight*colIndex+borderH),(int)((rows-rowIndex-1-lowerRow+8)*matblockheight+advHeight+126),"chainanim"));
            virtualMatrix[rowIndex][colIndex]=10;
            gemsToBeDeleted.remove(this);
        }
        else if(virtualMatrix[rowIndex][colIndex]==40)
        {
            // 40 goes to 30 with the "ib" animation, so 40 reaches Blank after three hits: 40→30,
            // 30→10, 10→Blank.
            if(!SoundOff)
            {
                breaka.stop();
                breaka.play();
            }
            if(isInGemToBeCollected(virtualMatrix[rowIndex][colIndex]%10))
                listOfPointsMove.add(new TreasureMove(new Vector2(leftGap1+matblockheight*colIndex+borderH,(rows-rowIndex-1-lowerRow+8)*matblockheight+advHeight+126),new Vector2(leftGap1+matblockheight*(colIndex-1)+borderH,(rows-rowIndex-1-1-lowerRow+8)*matblockheight+advHeight+126),new Vector2(leftGap1+matblockheight*(colIndex-2)+borderH,(rows-rowIndex-1-2-lowerRow+8)*matblockheight+ advHeight+12),
                        new Vector2(20,750),28,0,rowIndex,colIndex));
            listOfAnimations.add(new Animation(6,(int)(leftGap1+matblockheight*colIndex+borderH),(int)((rows-rowIndex-1-lowerRow+8)*matblockheight+advHeight+126),"ib"));
            virtualMatrix[rowIndex][colIndex]=30;
            gemsToBeDeleted.remove(this);
        }
        else if(virtualMatrix[rowIndex][colIndex]==30)
        {
            if(!SoundOff)
            {
                breaka.stop();
                breaka.play();
            }
            if(isInGemToBeCollected(virtualMatrix[rowIndex][colIndex]%10))
                listOfPointsMove.add(new TreasureMove(new Vector2(leftGap1+matblockheight*colIndex+borderH,(rows-rowIndex-1-lowerRow+8)*matblockheight+advHeight+126),new Vector2(leftGap1+matblockheight*(colIndex-1)+borderH,(rows-rowIndex-1-1-lowerRow+8)*matblockheight+advHeight+126),new Vector2(leftGap1+matblockheight*(colIndex-2)+borderH,(rows-rowIndex-1-2-lowerRow+8)*matblockheight+ advHeight+12),
                        new Vector2(20,750),28,0,rowIndex,colIndex));
            // Five ice0 shards; their y leaves out the lowerRow+8 shift, and the last argument is
            // fixed at -0.3f rather than random.
            for(int i=0;i<5;i++)
                listOfProjectileStone.add(new ProjectileMotion(ice0,leftGap1+matblockheight*colIndex+borderH,( rows - rowIndex - 1) * matblockheight+advHeight+126, ran.nextInt(21) +30, -0.3f));
            virtualMatrix[rowIndex][colIndex]=10;
            gemsToBeDeleted.remove(this);
        }
        else
            gemsToBeDeleted.remove(this);
    }

    /**
     * Checks the four orthogonal neighbours, each behind a bounds test so edge cells skip missing
     * sides, and passes any holding 29, 19, 9, a 30s value or a 40s value to BurstIceStone. Values
     * such as 10, 20 and 50 are left alone. Example: a cell in row 0 skips the row-1 check, and a
     * neighbour holding 43 qualifies because 43/10 is 4.
     */
    public static void CheckForIceAndStone(int row, int col)
    {

        if(row+1<rows)
            if(virtualMatrix[row+1][col]==29||virtualMatrix[row+1][col]==19||virtualMatrix[row+1][col]/10==4||virtualMatrix[row+1][col]/10==3||virtualMatrix[row+1][col]==9) {
                BurstIceStone(row+1,col);
            }
        if(row-1>=0)
            if(virtualMatrix[row-1][col]==29||virtualMatrix[row-1][col]==19||virtualMatrix[row-1][col]/10==4||virtualMatrix[row-1][col]/10==3||virtualMatrix[row-1][col]==9) {
                BurstIceStone(row-1,col);
            }
        if(col+1<cols)
            if(virtualMatrix[row][col+1]==29||virtualMatrix[row][col+1]==19||virtualMatrix[row][col+1]/10==4||virtualMatrix[row][col+1]/10==3||virtualMatrix[row][col+1]==9) {
                BurstIceStone(row,col+1);
            }
        if(col-1>=0)
            if(virtualMatrix[row][col-1]==29||virtualMatrix[row][col-1]==19||virtualMatrix[row][col-1]/10==4||virtualMatrix[row][col-1]/10==3||virtualMatrix[row][col-1]==9) {
                BurstIceStone(row,col-1);
            }
    }
    /**
     * Weakens one cell by a layer, keyed on the board value, without touching gemsToBeDeleted or
     * any Gems instance. The mapping is 19→10, 9→Blank, 31–39→11–19, 29→19 and 40–49→30–39. A cell
     * holding exactly 30 only plays the sound.
     */
    public static void BurstIceStone(int indexRow, int indexCol)
    {
        if(virtualMatrix[indexRow][indexCol]==19)
        {
            if(!SoundOff)
            {
                breaka.stop();
                breaka.play();
            }
            if(isInGemToBeCollected(virtualMatrix[indexRow][indexCol]%10))
                listOfPointsMove.add(new TreasureMove(new Vector2(leftGap1+matblockheight*indexCol+borderH,(rows-indexRow-1-lowerRow+8)*matblockheight+advHeight+126),new Vector2(leftGap1+matblockheight*(indexCol-1)+borderH,(rows-indexRow-1-1-lowerRow+8)*matblockheight+advHeight+126),new Vector2(leftGap1+matblockheight*(indexCol-2)+borderH,(rows-indexRow-1-2-lowerRow+8)*matblockheight+ advHeight+12),
                        new Vector2(20,750),virtualMatrix[indexRow][indexCol]%10+10,0,indexRow,indexCol));
            virtualMatrix[indexRow][indexCol]=10;
            listOfProjectileStone.add(new ProjectileMotion(stone1,leftGap1+matblockheight*indexCol+borderH,(rows-indexRow-1-lowerRow+8)*matblockheight+advHeight+126, ran.nextInt(20) + 50, ran.nextInt(11) + 5));
        }
        else if(virtualMatrix[indexRow][indexCol]==9)
        {
            if(!SoundOff)
            {
                breaka.stop();
                breaka.play();
            }
            if(isInGemToBeCollected(virtualMatrix[indexRow][indexCol]%10))
                listOfPointsMove.add(new TreasureMove(new Vector2(leftGap1+matblockheight*indexCol+borderH,(rows-indexRow-1-lowerRow+8)*matblockheight+advHeight+126),new Vector2(leftGap1+matblockheight*(indexCol-1)+borderH,(rows-indexRow-1-1-lowerRow+8)*matblockheight+advHeight+126),new Vector2(leftGap1+matblockheight*(indexCol-2)+borderH,(rows-indexRow-1-2-lowerRow+8)*matblockheight+ advHeight+12),
                        new Vector2(20,750),virtualMatrix[indexRow][indexCol]%10+100,0,indexRow,indexCol));
            virtualMatrix[indexRow][indexCol]=GameScreen.Blank;
            //burst the stones.
            listOfProjectileStone.add(new ProjectileMotion(stone0,leftGap1+matblockheight*indexCol+borderH,(rows-indexRow-1-lowerRow+8)*matblockheight+advHeight+126, ran.nextInt(20) + 50, ran.nextInt(11) + 5));
        }
        else
        {
            if(virtualMatrix[indexRow][indexCol]/10==3)//check whether ice or not
            {
                if(!SoundOff)
                {
                    breaka.stop();
                    breaka.play();
                }
                // Because 30 is skipped here, neighbouring hits never clear a 30 cell; only a
                // direct Deletion on it does.
                if(virtualMatrix[indexRow][indexCol]!=30)//not done with the transformation from multi->single
                {
                    if(isInGemToBeCollected(virtualMatrix[indexRow][indexCol]%10))
                        listOfPointsMove.add(new TreasureMove(new Vector2(leftGap1+matblockheight*indexCol+borderH,(rows-indexRow-1-lowerRow+8)*matblockheight+advHeight+126),new Vector2(leftGap1+matblockheight*(indexCol-1)+borderH,(rows-indexRow-1-1-lowerRow+8)*matblockheight+advHeight+126),new Vector2(leftGap1+matblockheight*(indexCol-2)+borderH,(rows-indexRow-1-2-lowerRow+8)*matblockheight+ advHeight+12),
                                new Vector2(20,750),16,0,indexRow,indexCol));
                    // Subtracting 20 keeps the units digit, so 33 becomes 13, which lands in the
                    // 11–15 range that Deletion handles as a back-stone treasure.
                    virtualMatrix[indexRow][indexCol]=virtualMatrix[indexRow][indexCol]-20;//break into stone.
                    for(int i=0;i<5;i++)
                        listOfProjectileStone.add(new ProjectileMotion(ice0,leftGap1+matblockheight*indexCol+borderH,( rows - indexRow - 1) * matblockheight+advHeight+126, ran.nextInt(21) +30, -0.3f));
                }
            }
            else
            {
                // When called from CheckForIceAndStone, this branch is reached only for 29 or a
                // 40s value.
                if(virtualMatrix[indexRow][indexCol]==29)
                {
                    if(!SoundOff)
                    {
                        breaka.stop();
                        breaka.play();
                    }
                    if(isInGemToBeCollected(virtualMatrix[indexRow][indexCol]%10))
                        listOfPointsMove.add(new TreasureMove(new Vector2(leftGap1+matblockheight*indexCol+borderH,(rows-indexRow-1-lowerRow+8)*matblockheight+advHeight+126),new Vector2(leftGap1+matblockheight*(indexCol-1)+borderH,(rows-indexRow-1-1-lowerRow+8)*matblockheight+advHeight+126),new Vector2(leftGap1+matblockheight*(indexCol-2)+borderH,(rows-indexRow-1-2-lowerRow+8)*matblockheight+ advHeight+12),
                                new Vector2(20,750),19,0,indexRow,indexCol));
                    listOfProjectileStone.add(new ProjectileMotion(stone0,leftGap1+matblockheight*indexCol+borderH,(rows-indexRow-1-lowerRow+8)*matblockheight+advHeight+126, ran.nextInt(20) + 50, ran.nextInt(11) + 5));
                }
                else
                {
                    if(!SoundOff)
                    {
                        breaka.stop();
                        breaka.play();
                    }
                    if(isInGemToBeCollected(virtualMatrix[indexRow][indexCol]%10))
                        listOfPointsMove.add(new TreasureMove(new Vector2(leftGap1+matblockheight*indexCol+borderH,(rows-indexRow-1-lowerRow+8)*matblockheight+advHeight+126),new Vector2(leftGap1+matblockheight*(indexCol-1)+borderH,(rows-indexRow-1-1-lowerRow+8)*matblockheight+advHeight+126),new Vector2(leftGap1+matblockheight*(indexCol-2)+borderH,(rows-indexRow-1-2-lowerRow+8)*matblockheight+ advHeight+12),
                                new Vector2(20,750),16,0,indexRow,indexCol));
                    listOfAnimations.add(new Animation(6,(int)(leftGap1+matblockheight*indexCol+borderH),(int)((rows-indexRow-1-lowerRow+8)*matblockheight+advHeight+126),"ib"));
                }
                // Both cases subtract 10: 29 becomes 19, 43 becomes 33 and 40 becomes 30.
                virtualMatrix[indexRow][indexCol]=virtualMatrix[indexRow][indexCol]-10;//break into ice
            }

        }
    }

    public void Draw(SpriteBatch batch)
    {
        // no drawing is done for any gem state
        if(canAnimate)
        {
            if(gemType!=GameScreen.BombGem&&(Color%10<1||Color%10>5)&&Color!=10&&Color!=GameScreen.Blank&&Color!=GameScreen.Nothing&&Color!=29)
            {
            }
        }
        else if(canSpecial&&(Color%10<1||Color%10>5)&&Color!=10&&Color!=GameScreen.Blank&&Color!=GameScreen.Nothing&&Color!=29)
        {
        }
    }
}
