// Stand-in for the engine (cocos2d-style): CCCallFuncN, calls target.selector(node) (or selector()).
package z.a.a.c;

public class b_2 extends a_2
{
	protected b_2( Object target, String selector )
	{
		super( target, selector );
	}

	public static b_2 action_2( Object target, String selector )
	{
		return new b_2( target, selector );
	}

	protected void execute()
	{
		if( !z.a.a.Selector.invoke( callTarget, selector, new Class[] { Object.class }, new Object[] { target } ) )
			z.a.a.Selector.invoke( callTarget, selector, new Class[0], new Object[0] );
	}
}
