// Stand-in for the engine (cocos2d-style): PoolHolder, the pools of points and rects.
package z.a.m.a;

public class c_2
{
	private static final c_2 instance = new c_2();

	private final z.a.n.c.c_2 pointPool = new z.a.n.c.c_2( z.a.m.c_2.class );
	private final z.a.n.c.c_2 rectPool = new z.a.n.c.c_2( z.a.m.d_2.class );

	public static c_2 getInstance()
	{
		return instance;
	}

	public z.a.n.c.c_2 getCGPointPool()
	{
		return pointPool;
	}

	public z.a.n.c.c_2 getCGRectPool()
	{
		return rectPool;
	}
}
