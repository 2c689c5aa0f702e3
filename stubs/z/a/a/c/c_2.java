// Stand-in for the engine (cocos2d-style): CCCallFuncND, calls target.selector(node, data).
package z.a.a.c;

public class c_2 extends z.a.a.InstantAction
{
	protected final Object callTarget;
	protected final String selector;
	protected final Object data;

	protected c_2( Object target, String selector, Object data )
	{
		this.callTarget = target;
		this.selector = selector;
		this.data = data;
	}

	public static c_2 action( Object target, String selector, Object data )
	{
		return new c_2( target, selector, data );
	}

	protected void execute()
	{
		z.a.a.Selector.invoke( callTarget, selector, new Class[] { Object.class, Object.class },
			new Object[] { target, data } );
	}
}
