// Stand-in for the engine (cocos2d-style): ccColor3B (r, g, b in 0..255).
package z.a.m;

public class j_2
{
	/** White, the colour a node has until it is given another. */
	public static final j_2 a = new j_2( 255, 255, 255 );

	public int r;
	public int g;
	public int b;

	public j_2( int r, int g, int b )
	{
		this.r = r;
		this.g = g;
		this.b = b;
	}

	public static j_2 ccc3( int r, int g, int b )
	{
		return new j_2( r, g, b );
	}

	public String toString()
	{
		return "#" + String.format( "%02x%02x%02x", r & 255, g & 255, b & 255 );
	}
}
