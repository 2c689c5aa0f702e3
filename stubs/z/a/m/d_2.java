// Stand-in for the engine (cocos2d-style): CGRect, fields a = origin, b = size.
package z.a.m;

public class d_2
{
	public c_2 a = new c_2();
	public f_2 b = new f_2();

	public d_2()
	{
	}

	public static d_2 make( float x, float y, float w, float h )
	{
		d_2 r = new d_2();
		r.set( x, y, w, h );
		return r;
	}

	public void set( float x, float y, float w, float h )
	{
		a.a = x;
		a.b = y;
		b.a = w;
		b.b = h;
	}

	public static boolean containsPoint( d_2 r, c_2 p )
	{
		float minX = Math.min( r.a.a, r.a.a + r.b.a ), maxX = Math.max( r.a.a, r.a.a + r.b.a );
		float minY = Math.min( r.a.b, r.a.b + r.b.b ), maxY = Math.max( r.a.b, r.a.b + r.b.b );
		return p.a >= minX && p.a <= maxX && p.b >= minY && p.b <= maxY;
	}

	public String toString()
	{
		return "[" + a + " " + b + "]";
	}
}
