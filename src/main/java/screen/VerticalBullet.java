/*
 * Moves one bullet sprite in a straight line along a single axis toward a target cell and clears
 * gems it passes over. Shooting is the per-call driver: NewMovement steps current toward finals,
 * and on arrival the bullet removes itself from GameScreen.HorizontalBullet or
 * VerticalBulletobject. Otherwise it scans GameScreen.gemsToBeDeleted for gems under its point
 * that share its row or column and marks them canDelete, first triggering each special gem's
 * effect through a GameScreen instance. The two lookup methods tell whether a bullet with a given
 * row and column is still listed.
 */
package screen;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;

import controller.Assets;

public class VerticalBullet 
{
	
	int delay=0;
	int index=5;
	Vector2 current=new Vector2(0, 0);
	Vector2 finals=new Vector2(0, 0);
	Vector2 diff=new Vector2(0, 0);
	int rowIndex,colIndex;
	float speed;
	public int direction;
	/**
	 * A GameScreen built for each bullet, used here only to call the special-gem handlers.
	 */
	GameScreen instance=new GameScreen();
	public boolean verticalShoot,horizontalShoot;
	/**
	 * Set by NewMovement once the bullet reaches finals; Shooting then removes it.
	 */
	boolean canDelete;
	private int imageIndex;
	public VerticalBullet(Vector2 inCurrent,Vector2 inFinal,int row,int col,float speed,int direction,int imageIndex)
	{
		this.current=inCurrent;
		this.finals=inFinal;
		rowIndex=row;
		colIndex=col;
		this.speed=speed;
		this.direction=direction;
		this.imageIndex=imageIndex;
	}
	/**
	 * index cycles 5 to 9, advancing once every sixth call because delay counts 0 to 5 first;
	 * after 9 it wraps to 5.
	 */
	public void Update(){
		if(delay<5)
			delay++;
		else{
			delay=0;
			if(index<9)
				index++;
			else{
				index=5;
			}
		}
	}
	public void NewMovement()
	{
		// diff becomes the unit vector toward finals scaled to speed; only the component on the
		// travel axis is applied, so a target off that axis shortens the step.
		diff.ReturnDiff(current, finals);
		diff.Normalize();
		diff.x*=speed;
		diff.y*=speed;
		if(direction==3 || direction==2)//left right
		{
			// Snap when the remaining gap is no larger than one step, so the bullet never
			// overshoots: from x=0 to 100 at speed 30 it moves to 30, 60, 90, then snaps to 100.
			// If current already equals finals, Normalize yields NaN, the comparison is false, and
			// the bullet snaps and is marked for deletion.
			if(Math.abs(finals.x-current.x)>Math.abs(diff.x))
				current.x+=(diff.x);
			else
			{
				current.x=finals.x;			
				canDelete=true;
			}
		}
		// A direction outside 0 to 3 moves on neither axis.
		if(direction==0 || direction==1)//top bottom
		{
			if(Math.abs(finals.y-current.y)>Math.abs(diff.y))
				current.y+=(diff.y);
			else
			{
				current.y=finals.y;				
				canDelete=true;	
			}
		}
	}
	public void Draw(SpriteBatch batch)
	{
		// All four directions draw the same bitmap at the same size; any other direction draws
		// nothing.
		if(direction==0)//top
		{
			batch.draw(GameScreen.bulletBitmap[imageIndex],current.x, current.y,GameScreen.matblockheight,GameScreen.matblockheight);
		}
		else if(direction==1)//bottom
			batch.draw(GameScreen.bulletBitmap[imageIndex],current.x, current.y,GameScreen.matblockheight,GameScreen.matblockheight);
			
		else if(direction==2)//left
			batch.draw(GameScreen.bulletBitmap[imageIndex],current.x, current.y,GameScreen.matblockheight,GameScreen.matblockheight);
		else if(direction==3)//right
			batch.draw(GameScreen.bulletBitmap[imageIndex],current.x, current.y,GameScreen.matblockheight,GameScreen.matblockheight);
			
		
	}
	public void Shooting(boolean verticalShoot,boolean horizontalShoot,boolean isHorizontal)
	{
		NewMovement();
		// An arriving bullet is removed without testing gems on that final step.
		if(canDelete)
		{
			if(isHorizontal)
			GameScreen.HorizontalBullet.remove(this);
			else 
			GameScreen.VerticalBulletobject.remove(this);
		}
		else
		{
			// The loop does not stop at a hit, so every unhandled gem whose square contains the
			// point is processed in this call.
			for(int j=0;j<GameScreen.gemsToBeDeleted.size();j++)
			{
			if(new Rectangle((int)GameScreen.gemsToBeDeleted.get(j).currentPosition.x, (int)GameScreen.gemsToBeDeleted.get(j).currentPosition.y, (int)GameScreen.matblockheight, (int)GameScreen.matblockheight).contains(current.x, current.y))
			{
				// Gems already canDelete or still canAnimate are skipped, so later calls do not
				// handle them again. The row test is tried first.
				if(rowIndex==GameScreen.gemsToBeDeleted.get(j).rowIndex && !(GameScreen.gemsToBeDeleted.get(j).canDelete) && !GameScreen.gemsToBeDeleted.get(j).canAnimate)
				{
					if(GameScreen.gemsTypeMatrix[GameScreen.gemsToBeDeleted.get(j).rowIndex][GameScreen.gemsToBeDeleted.get(j).colIndex]==GameScreen.SimpleGem)
					{
						// Calling stop before play restarts the sound if it is still playing.
						if(!Menu_Screen.SoundOff){Assets.connect_1.stop(); Assets.connect_1.play();}
						GameScreen.gemsToBeDeleted.get(j).canDelete=true;
					}
					else if(GameScreen.gemsTypeMatrix[GameScreen.gemsToBeDeleted.get(j).rowIndex][GameScreen.gemsToBeDeleted.get(j).colIndex]==GameScreen.TimerGems)//timer gem
					{
						 // During the final try a timer gem is only cleared, without its
						 // TimerGemCode effect.
						 if(!GameScreen.canFinalTry)
    					 {
							 instance.TimerGemCode(GameScreen.gemsToBeDeleted.get(j).rowIndex, GameScreen.gemsToBeDeleted.get(j).colIndex);
							 GameScreen.gemsToBeDeleted.get(j).canDelete=true;
    					 }				
    					 else
    					 {
    						 GameScreen.gemsToBeDeleted.get(j).canDelete=true;
    					 }					
						}				
					else if(GameScreen.gemsTypeMatrix[GameScreen.gemsToBeDeleted.get(j).rowIndex][GameScreen.gemsToBeDeleted.get(j).colIndex]==GameScreen.VerticalGem)
					{
						// If a vertical bullet carrying this gem's row and column is already
						// listed, the gem is just cleared instead of starting another column
						// blast.
						if(InVerticalBulletList(GameScreen.gemsToBeDeleted.get(j).rowIndex,GameScreen.gemsToBeDeleted.get(j).colIndex))
						{
							GameScreen.gemsToBeDeleted.get(j).canDelete=true;
						}
						else
						{
						instance.VerticalGemColumnBlast(GameScreen.gemsToBeDeleted.get(j).rowIndex, GameScreen.gemsToBeDeleted.get(j).colIndex);
						GameScreen.gemsToBeDeleted.get(j).canDelete=true;
						}
					}
					else if(GameScreen.gemsTypeMatrix[GameScreen.gemsToBeDeleted.get(j).rowIndex][GameScreen.gemsToBeDeleted.get(j).colIndex]==GameScreen.HorizontalGem)
					{
						if(InHorizontalBulletList(GameScreen.gemsToBeDeleted.get(j).rowIndex,GameScreen.gemsToBeDeleted.get(j).colIndex))
						{
							GameScreen.gemsToBeDeleted.get(j).canDelete=true;
						}
						else
						{
						instance.HorizontalGemRowBlast(GameScreen.gemsToBeDeleted.get(j).rowIndex, GameScreen.gemsToBeDeleted.get(j).colIndex);
						GameScreen.gemsToBeDeleted.get(j).canDelete=true;
						}
					}
					else if(GameScreen.gemsTypeMatrix[GameScreen.gemsToBeDeleted.get(j).rowIndex][GameScreen.gemsToBeDeleted.get(j).colIndex]==GameScreen.BombGem)
					{
						instance.BombGemDeletion(GameScreen.gemsToBeDeleted.get(j).rowIndex, GameScreen.gemsToBeDeleted.get(j).colIndex);
						GameScreen.gemsToBeDeleted.get(j).canDelete=true;
					}
					else if(GameScreen.gemsTypeMatrix[GameScreen.gemsToBeDeleted.get(j).rowIndex][GameScreen.gemsToBeDeleted.get(j).colIndex]==GameScreen.ColorGem)
					{
						 // Color%10 keeps the last digit of the gem's colour code, e.g. 23 gives
						 // 3; canShoot is set to true after the colour effect.
						 instance.ColorGemCode(GameScreen.gemsToBeDeleted.get(j).rowIndex, GameScreen.gemsToBeDeleted.get(j).colIndex, GameScreen.gemsToBeDeleted.get(j).Color%10,false);
						 GameScreen.gemsToBeDeleted.get(j).canDelete=true;
						 GameScreen.canShoot=true;  
					}
					else{
						     // Any other gem type is cleared with no effect.
						     GameScreen.gemsToBeDeleted.get(j).canDelete=true;
						}
				}
				else if(colIndex==GameScreen.gemsToBeDeleted.get(j).colIndex && !(GameScreen.gemsToBeDeleted.get(j).canDelete) && !GameScreen.gemsToBeDeleted.get(j).canAnimate)
				{
					if(GameScreen.gemsTypeMatrix[GameScreen.gemsToBeDeleted.get(j).rowIndex][GameScreen.gemsToBeDeleted.get(j).colIndex]==GameScreen.SimpleGem)
					{
						if(!Menu_Screen.SoundOff){Assets.match.stop();Assets.match.play();}
						GameScreen.gemsToBeDeleted.get(j).canDelete=true;
					}
					else if(GameScreen.gemsTypeMatrix[GameScreen.gemsToBeDeleted.get(j).rowIndex][GameScreen.gemsToBeDeleted.get(j).colIndex]==GameScreen.TimerGems)//timer gem
					{
						 if(!GameScreen.canFinalTry)
    					 {
							 instance.TimerGemCode(GameScreen.gemsToBeDeleted.get(j).rowIndex, GameScreen.gemsToBeDeleted.get(j).colIndex);
							 GameScreen.gemsToBeDeleted.get(j).canDelete=true;
    					 }
    					else
    					 {
    						 GameScreen.gemsToBeDeleted.get(j).canDelete=true;
    					 }
						}
					else if(GameScreen.gemsTypeMatrix[GameScreen.gemsToBeDeleted.get(j).rowIndex][GameScreen.gemsToBeDeleted.get(j).colIndex]==GameScreen.VerticalGem)
					{
						
						if(InVerticalBulletList(GameScreen.gemsToBeDeleted.get(j).rowIndex,GameScreen.gemsToBeDeleted.get(j).colIndex))
						{
							GameScreen.gemsToBeDeleted.get(j).canDelete=true;
						}
						else
						{
						instance.VerticalGemColumnBlast(GameScreen.gemsToBeDeleted.get(j).rowIndex, GameScreen.gemsToBeDeleted.get(j).colIndex);
						GameScreen.gemsToBeDeleted.get(j).canDelete=true;
						}
						
					}
					else if(GameScreen.gemsTypeMatrix[GameScreen.gemsToBeDeleted.get(j).rowIndex][GameScreen.gemsToBeDeleted.get(j).colIndex]==GameScreen.HorizontalGem)
					{
						if(InHorizontalBulletList(GameScreen.gemsToBeDeleted.get(j).rowIndex,GameScreen.gemsToBeDeleted.get(j).colIndex))
						{
						GameScreen.gemsToBeDeleted.get(j).canDelete=true;
						}
						else
						{
						instance.HorizontalGemRowBlast(GameScreen.gemsToBeDeleted.get(j).rowIndex, GameScreen.gemsToBeDeleted.get(j).colIndex);
						GameScreen.gemsToBeDeleted.get(j).canDelete=true;
						}
					}
					else if(GameScreen.gemsTypeMatrix[GameScreen.gemsToBeDeleted.get(j).rowIndex][GameScreen.gemsToBeDeleted.get(j).colIndex]==GameScreen.BombGem)
					{
						instance.BombGemDeletion(GameScreen.gemsToBeDeleted.get(j).rowIndex, GameScreen.gemsToBeDeleted.get(j).colIndex);
						GameScreen.gemsToBeDeleted.get(j).canDelete=true;
					}
					else if(GameScreen.gemsTypeMatrix[GameScreen.gemsToBeDeleted.get(j).rowIndex][GameScreen.gemsToBeDeleted.get(j).colIndex]==GameScreen.ColorGem)
					{
						instance.ColorGemCode(GameScreen.gemsToBeDeleted.get(j).rowIndex, GameScreen.gemsToBeDeleted.get(j).colIndex, GameScreen.gemsToBeDeleted.get(j).Color%10,false);
						 GameScreen.gemsToBeDeleted.get(j).canDelete=true;
						 GameScreen.canShoot=true;  
					}
					else{
					      GameScreen.gemsToBeDeleted.get(j).canDelete=true;
					}
				}
			}
			}
		}
	}
	public boolean InHorizontalBulletList(int row, int col)
	{
		// Linear scan returning true at the first bullet with this row and column; an empty list
		// gives false.
		for(int i=0;i<GameScreen.HorizontalBullet.size();i++)
		{
			if(GameScreen.HorizontalBullet.get(i).rowIndex==row && GameScreen.HorizontalBullet.get(i).colIndex==col)
				return true;
		}
		return false;
	}
	/**
	 * Same scan over VerticalBulletobject.
	 */
	public boolean InVerticalBulletList(int row, int col)
	{
		for(int i=0;i<GameScreen.VerticalBulletobject.size();i++)
		{
			if(GameScreen.VerticalBulletobject.get(i).rowIndex==row && GameScreen.VerticalBulletobject.get(i).colIndex==col)
				return true;
		}
		return false;
	}
}
