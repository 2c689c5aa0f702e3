// Stand-in for the engine (cocos2d-style): CGSize, fields a = width, b = height.
package z.a.m;

public class f_2
{
	public float a;
	public float b;

	public f_2()
	{
	}

	public f_2( float w, float h )
	{
		a = w;
		b = h;
	}

	public static f_2 make( float w, float h )
	{
		return new f_2( w, h );
	}

	public static f_2 zero()
	{
		return new f_2( 0, 0 );
	}

	public String toString()
	{
		return a + "x" + b;
	}
}
