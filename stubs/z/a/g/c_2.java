// Stand-in for the engine (cocos2d-style): CCMenuItem. Activating it calls selector(Object sender) on its target.
package z.a.g;

public class c_2 extends z.a.h.h_2
{
	protected Object target;
	protected String selector;
	private boolean enabled = true;
	private boolean selected;

	public c_2()
	{
		setAnchorPoint( 0.5f, 0.5f );
	}

	protected c_2( Object target, String selector )
	{
		this();
		this.target = target;
		this.selector = selector;
	}

	public void setTarget( Object target, String selector )
	{
		this.target = target;
		this.selector = selector;
	}

	public void activate()
	{
		if( enabled )
			z.a.a.Selector.invoke( target, selector, new Class[] { Object.class }, new Object[] { this } );
	}

	public void selected()
	{
		selected = true;
	}

	public void unselected()
	{
		selected = false;
	}

	public boolean isSelected()
	{
		return selected;
	}

	public void setIsEnabled( boolean enabled )
	{
		this.enabled = enabled;
	}

	public boolean getIsEnabled()
	{
		return enabled;
	}

	/** The rect the item answers touches in, in its parent's space. */
	public z.a.m.d_2 rect()
	{
		return getBoundingBox();
	}
}
