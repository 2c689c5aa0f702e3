// Stand-in for the engine (cocos2d-style): CCColorLayer, a layer filled with one colour (nothing is drawn).
package z.a.f;

public class a_2 extends b_2
{
	private z.a.m.k_2 color = z.a.m.k_2.ccc4( 0, 0, 0, 0 );

	public a_2()
	{
	}

	public static a_2 node( z.a.m.k_2 color )
	{
		a_2 l = new a_2();
		l.setColor( color );
		return l;
	}

	public static a_2 node( z.a.m.k_2 color, float w, float h )
	{
		a_2 l = node( color );
		l.setContentSize( w, h );
		return l;
	}

	public void setColor( z.a.m.k_2 c )
	{
		color = c;
		setOpacity( c.a );
	}

	public void setColor( z.a.m.j_2 c )
	{
		color = z.a.m.k_2.ccc4( c.r, c.g, c.b, color.a );
	}

	public z.a.m.k_2 getColor4()
	{
		return color;
	}

	protected String describeContent()
	{
		return "color=" + z.a.m.j_2.ccc3( color.r, color.g, color.b ) + " alpha=" + getOpacity();
	}
}
