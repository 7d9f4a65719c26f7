/*
 * Mutable float pair used as point and direction; Normalize on a zero vector yields NaN, and
 * isTargetReached needs exact float equality.
 */
package screen;

public class Vector2 
{
	public  float x,y;
	public Vector2(float x, float y)
	{
		this.x=x;
		this.y=y;		
	}
	public void Normalize()
	{
		double length=Math.sqrt(x*x+y*y);
		x=(float) (x/length);
		y=(float) (y/length);
		
	}
	public void ReturnDiff(Vector2 curr, Vector2 fin)
	{
		x=fin.x-curr.x;
		y=fin.y-curr.y;
	}
	public static boolean isTargetReached(Vector2 current, Vector2 fin)
	{
		if (current.x==fin.x && current.y==fin.y)
			return true;
		else return false;
	}
	
}
