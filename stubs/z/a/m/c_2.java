// Stand-in for the engine (cocos2d-style): CGPoint, fields a = x, b = y.
package z.a.m;

public class c_2
{
	public float a;
	public float b;

	public c_2()
	{
	}

	public c_2( float x, float y )
	{
		a = x;
		b = y;
	}

	public static c_2 ccp( float x, float y )
	{
		return new c_2( x, y );
	}

	public static c_2 make( float x, float y )
	{
		return new c_2( x, y );
	}

	public static c_2 zero()
	{
		return new c_2( 0, 0 );
	}

	public static c_2 ccpSub( c_2 p, c_2 q )
	{
		return new c_2( p.a - q.a, p.b - q.b );
	}

	public void set( float x, float y )
	{
		a = x;
		b = y;
	}

	public String toString()
	{
		return "(" + a + "," + b + ")";
	}
}
