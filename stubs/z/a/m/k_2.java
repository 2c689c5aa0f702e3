// Stand-in for the engine (cocos2d-style): ccColor4B (r, g, b, a in 0..255).
package z.a.m;

public class k_2
{
	public int r;
	public int g;
	public int b;
	public int a;

	public k_2( int r, int g, int b, int a )
	{
		this.r = r;
		this.g = g;
		this.b = b;
		this.a = a;
	}

	public static k_2 ccc4( int r, int g, int b, int a )
	{
		return new k_2( r, g, b, a );
	}
}
