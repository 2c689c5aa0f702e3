// Stand-in for the engine (cocos2d-style): CCHide.
package z.a.a.c;

public class d_2 extends z.a.a.InstantAction
{
	public static d_2 action_2()
	{
		return new d_2();
	}

	protected void execute()
	{
		target.setVisible( false );
	}
}
