// Stand-in for the engine (cocos2d-style): CCShow.
package z.a.a.c;

public class f_2 extends z.a.a.InstantAction
{
	public static f_2 action_2()
	{
		return new f_2();
	}

	protected void execute()
	{
		target.setVisible( true );
	}
}
