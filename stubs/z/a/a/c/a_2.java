// Stand-in for the engine (cocos2d-style): CCCallFunc, calls target.selector() (or selector(Object)).
package z.a.a.c;

public class a_2 extends z.a.a.InstantAction
{
	protected final Object callTarget;
	protected final String selector;

	protected a_2( Object target, String selector )
	{
		this.callTarget = target;
		this.selector = selector;
	}

	public static a_2 action( Object target, String selector )
	{
		return new a_2( target, selector );
	}

	protected void execute()
	{
		if( !z.a.a.Selector.invoke( callTarget, selector, new Class[0], new Object[0] ) )
			z.a.a.Selector.invoke( callTarget, selector, new Class[] { Object.class }, new Object[] { target } );
	}
}
