// Stand-in for the engine (cocos2d-style): CGPointUtil.
package z.a.m.a;

public class b_2
{
	public static void zero( z.a.m.c_2 p )
	{
		p.a = 0;
		p.b = 0;
	}
}
