/*
 * Flies one collected gem, treasure or points value along a cubic Bezier path, then credits it to
 * the level. Draw both renders and advances a state machine on canMove and t: a hold at the start
 * point, flight while t climbs to 1, a grow-in-place burst for gems and treasures while t climbs
 * past 30, then a bump to the fruit, score or treasure counters. After that the object removes
 * itself from its GameScreen list. t only advances while GameScreen.isUpdate is set.
 */
package screen;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import controller.Assets;

public class TreasureMove
{
	/**
	 * Curve parameter during flight; in the burst it is reused as pixel offset and growth.
	 */
	float t=0;
	Vector2 start;
	Vector2 control1;
	Vector2 control2;
	Vector2 end;
	
    int index;
    int flycount;
    int row,col;
    boolean canMove;
    /**
     * Static counter shared by every instance: each second hold-phase Draw call, from any object,
     * releases the object making that call.
     */
    static int Delay;
	public TreasureMove(Vector2 start,Vector2 control1,Vector2 control2,Vector2 end,int index,int flycount,int row,int col)
	{		
		this.start=start;
		this.control1=control1;
		this.control2=control2;
		this.end=end;
		this.index=index;
		this.flycount=flycount;
		this.row=row;
		this.col=col;
		this.canMove=false;
	}
    
	public void Draw(SpriteBatch batch)
	{
		if(canMove==false){
		Vector2 tempt=GetPoint(this.t, this.start, this.control1, this.control2, this.end);		
		if(index>=1 && index<=5){
			// The origin at half a block rotates the sprite about its centre by t*20 degrees.
			batch.draw(GameScreen.gettextureregion(GameScreen.gemarray[GameScreen.gemsIndex[index-1]], 0), tempt.x, tempt.y,GameScreen.matblockheight/2,GameScreen.matblockheight/2, GameScreen.matblockheight,GameScreen.matblockheight, 1, 1,t*20);
		}
		else if(index==GameScreen.MovingTreasure1){
			batch.draw(GameScreen.textTreasures[GameScreen.treasureIndex[0]],tempt.x,tempt.y ,GameScreen.matblockheight/2,GameScreen.matblockheight/2, GameScreen.matblockheight,GameScreen.matblockheight, 1, 1,t*20);
		}
		else if(index==GameScreen.MovingTreasure2){
			batch.draw(GameScreen.textTreasures[GameScreen.treasureIndex[1]],tempt.x,tempt.y ,GameScreen.matblockheight/2,GameScreen.matblockheight/2, GameScreen.matblockheight,GameScreen.matblockheight, 1, 1,t*20);
		}
		else{
			// Any other index draws nothing here and is removed from listOfMovingTreasure.
			GameScreen.listOfMovingTreasure.remove(this);
		}
		if(Delay<1)
			Delay++;
		else{
			Delay=0;
			canMove=true;
		}
	}
		
	else {
		
		if(t<1){
			// At 0.02 per update the flight lasts about 50 updates.
			if(GameScreen.isUpdate)
				t+=0.02f;
			Vector2 tempt=GetPoint(this.t, this.start, this.control1, this.control2, this.end);
			if(index>=10 && index!=GameScreen.MovingTreasure1 && index!=GameScreen.MovingTreasure2){
				// The shared font scale is restored afterwards so other Assets.font text keeps its
				// size; (index/10)*10 drops the last digit, e.g. 57 shows 50.
				Assets.font.getData().setScale(0.3f);
				Assets.font.draw(batch, ""+ (index/10)*10,tempt.x,tempt.y);
				Assets.font.getData().setScale(1f);
			}
			else{
			if(index>=1 && index<=5){
				batch.draw(GameScreen.gettextureregion(GameScreen.gemarray[GameScreen.gemsIndex[index-1]], 0), tempt.x, tempt.y,GameScreen.matblockheight/2,GameScreen.matblockheight/2, GameScreen.matblockheight,GameScreen.matblockheight, 1, 1,t*20);
			}
			else if(index==GameScreen.MovingTreasure1){
				batch.draw(GameScreen.textTreasures[GameScreen.treasureIndex[0]],tempt.x,tempt.y ,GameScreen.matblockheight/2,GameScreen.matblockheight/2, GameScreen.matblockheight,GameScreen.matblockheight, 1, 1,t*20);
			}
			 else if(index==GameScreen.MovingTreasure2){
				batch.draw(GameScreen.textTreasures[GameScreen.treasureIndex[1]],tempt.x,tempt.y ,GameScreen.matblockheight/2,GameScreen.matblockheight/2, GameScreen.matblockheight,GameScreen.matblockheight, 1, 1,t*20);
			}
			}

			
		}
		else if(t<30 && (index<10 || index==GameScreen.MovingTreasure1 || index==GameScreen.MovingTreasure2)){
			if(GameScreen.isUpdate)
				t+=2;
			Vector2 tempt=GetPoint(1, this.start, this.control1, this.control2, this.end);
			
			if(index>=1 && index<=5){
				// Anchored at end minus t with side 20+2t, the square stays centred on end plus
				// 10, e.g. t=11 draws 42 pixels from end-11.
				batch.draw(GameScreen.gettextureregion(GameScreen.gemarray[GameScreen.gemsIndex[index-1]], 0), (int)(tempt.x-t), (int)(tempt.y-t),20+2*t,20+2*t);
			}
			else if(index==GameScreen.MovingTreasure1){
				batch.draw(GameScreen.textTreasures[GameScreen.treasureIndex[0]], (int)(tempt.x-t),(int)(tempt.y-t),20+2*t,20+2*t);
			}
			else if(index==GameScreen.MovingTreasure2){
				batch.draw(GameScreen.textTreasures[GameScreen.treasureIndex[1]], (int)(tempt.x-t),(int)(tempt.y-t),20+2*t,20+2*t);
			}
		}
		else{
			if(GameScreen.isUpdate){
			if(index>=1 && index<=5){
              GameScreen.levelFruite[GameScreen.getindexofgemforlevelfruite(index)]+=flycount;
              
              	// The tick flag makes the target-reached sound play only the first time the tally
              	// reaches noOfFruite.
              	if(GameScreen.levelFruite[GameScreen.getindexofgemforlevelfruite(index)]>= GameScreen.noOfFruite[GameScreen.getindexofgemforlevelfruite(index)]  && !GameScreen.tickSprite[GameScreen.getindexofgemforlevelfruite(index)])
									{
										GameScreen.tickSprite[GameScreen.getindexofgemforlevelfruite(index)]=true;
										if(!Menu_Screen.SoundOff){Assets.count.stop();Assets.count.play();}
									}
                
              // E.g. stepSize 10 and flycount 3 add 30; the bar is checked with the score measured
              // in steps.
              GameScreen.levelScore += (GameScreen.stepSize * flycount);
              Bullet.InterSectWithBar(GameScreen.levelScore /GameScreen.stepSize);
              GameScreen.listOfMovingTreasure.remove(this);
             }
			
			else if(index==GameScreen.MovingTreasure1){
				GameScreen.levelTreasure1++;
				if(!Menu_Screen.SoundOff){Assets.count.stop();Assets.count.play();}
				GameScreen.listOfMovingTreasure.remove(this);
				GameScreen.treasureAvailable=false;
			}
			else if(index==GameScreen.MovingTreasure2){
				GameScreen.levelTreasure2++;
				if(!Menu_Screen.SoundOff){Assets.count.stop();Assets.count.play();}
				GameScreen.listOfMovingTreasure.remove(this);
				GameScreen.treasureAvailable=false;
			}
			else{
				// Points values add their rounded-down value, e.g. 57 adds 50, and leave
				// listOfPointsMove instead.
				GameScreen.levelScore += (index/10)*10;
	            GameScreen.listOfPointsMove.remove(this);
			}
			
		}
	 }
	}
	}
	
	
    // Point on the cubic Bezier curve at parameter t
    private Vector2 GetPoint(float t, Vector2 start,Vector2 control1,Vector2 control2,Vector2 end)
    {      
        // Power-basis coefficients c=3(P1-P0), b=3(P2-P1)-c, a=P3-P0-c-b make t=0 give start and
        // t=1 give end; x values 0, 10, 20, 30 give c=30 and b=a=0, so t=0.5 maps to 15.
        float cx = 3 * (control1.x - start.x);
        float cy = 3 * (control1.y - start.y);
        float bx = 3 * (control2.x - control1.x) - cx;
        float by = 3 * (control2.y - control1.y) - cy;
        
        float ax = end.x - start.x - cx - bx;
        float ay = end.y - start.y - cy - by;

        float Cube = t * t * t;
        float Square = t * t;

        float resX = (ax * Cube) + (bx * Square) + (cx * t) + start.x;
        float resY = (ay * Cube) + (by * Square) + (cy * t) + start.y;
        
        return new Vector2(resX,resY);
    }
}
