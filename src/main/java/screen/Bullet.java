/*
 * Moves a projectile toward a target point by a fixed step on each call. A bullet made with
 * canMove false is not drawn at first. It waits until a delay counter shared by all bullets
 * reaches 10. During the final try with no color gems left, it then turns one remaining move or
 * time slice into 100 points before it starts moving. InterSectWithBar releases a star when the
 * score bar passes one of three marks.
 */
package screen;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class Bullet{
	public Vector2 current = new Vector2(0, 0);
	public Vector2 finals = new Vector2(0, 0);
	public Vector2 diff = new Vector2(0, 0);
	public int rowIndex;
	public int colIndex;
	protected float speed;
	private int imageIndex;  //holds image type
    public int colorGemNumber; //holds color gem number
	public boolean canDelete = false;
	private boolean canMove;
	/**
	 * This counter is static, so several waiting bullets all advance the same countdown.
	 */
	static int delay = 0;


	//bullet constructor
	public Bullet(Vector2 inCurrent, Vector2 inFinal,int row,int col,float in,int imageIndex,int colorGemNumber,boolean canmove){
		current = inCurrent;
		finals = inFinal;
		rowIndex = row;colIndex = col;
		speed = in;
		this.imageIndex = imageIndex;
		this.colorGemNumber = colorGemNumber;
		canMove = canmove;
	}

	public void Draw(SpriteBatch spriteBatch){
		if (canMove) {
			spriteBatch.draw(GameScreen.bulletBitmap[imageIndex], current.x,current.y,GameScreen.matblockheight, GameScreen.matblockheight);
		}
	}
	
	//release a star once the score bar reaches its position
	public static void InterSectWithBar(int score)
	{
		for (int i = 0; i < 3; i++) 
		{
			// Star i sits at 43.75% of screen width plus i times 8.3%, and the bar end is at 28%
			// plus the score. With screenW 480 the marks are 210, 249.84 and 289.68, and the bar
			// starts at 134, so a score of 76 reaches the first mark.
			if (((int) (GameScreen.screenW * (0.28F)) + score) >= ((GameScreen.screenW * 0.4375F) + (i * (GameScreen.screenW * 0.083)))) 
			{
				// A starImage value of 1 marks a star that has not been released yet; setting it
				// to 0 makes each star release only once.
				if (GameScreen.starImage[i] == 1)
				{
					GameScreen.movingStar = new Star(new Vector2((int) ((GameScreen.screenW * 0.4375F) + (i * (GameScreen.screenW * 0.083))), 670), 100);
					GameScreen.starImage[i] = 0;
				}
			}
		}
	}

	public void Movement(){
		if (!canMove) {
			if (delay <10) {
				delay++;
			}
			else {

				if (GameScreen.canFinalTry) {
					if(GameScreen.colorGemSphere.size() == 0)
					{
						if (GameScreen.myGameType == GameScreen.Moves) 
						{
							
							if (GameScreen.moves>0)
							{
								GameScreen.moves--;
								GameScreen.levelScore =GameScreen.levelScore+100;
								InterSectWithBar(GameScreen.levelScore/GameScreen.stepSize);
							}
						}
						else if (GameScreen.myGameType == GameScreen.Time) 
						    {
							if (GameScreen.myGameTime>0) 
							{
								// One timerOffset is taken only while more than one offset would
								// remain; otherwise the clock is set to zero, which ends the
								// conversion.
								if (GameScreen.myGameTime-GameScreen.timerOffset>GameScreen.timerOffset) 
								{
									GameScreen.myGameTime = GameScreen.myGameTime-GameScreen.timerOffset;
									GameScreen.levelScore = GameScreen.levelScore+100;
									InterSectWithBar(GameScreen.levelScore/GameScreen.stepSize);
								}
								else
									GameScreen.myGameTime = 0;
							}
						}
				}
				}
				// The shared delay is reset and movement is turned on even when no bonus applies.
				delay = 0;
				canMove = true;
			}

		}
		else {
			diff.ReturnDiff(current, finals);
			diff.Normalize();
			diff.x *=speed;
			diff.y *=speed;

			// Each axis steps by the scaled diff or snaps to the target when it is closer than one
			// step. canDelete depends only on the y axis reaching its target.
			if (Math.abs(finals.x-current.x)>Math.abs(diff.x)) {
				current.x += diff.x;
			}
			else {
				current.x = finals.x;
			}
			if (Math.abs(finals.y-current.y)>Math.abs(diff.y)) {
				current.y += diff.y;
			}
			else {
				current.y = finals.y;
				canDelete = true;				
			}
		}
	}

}
