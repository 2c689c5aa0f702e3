// Stand-in for the engine (cocos2d-style): CCMenuItemLabel, an item showing a label.
package z.a.g;

public class e_2 extends c_2
{
	private z.a.h.d_2 label;

	public e_2()
	{
	}

	public static e_2 item( z.a.h.d_2 label, Object target, String selector )
	{
		e_2 item = new e_2();
		item.setTarget( target, selector );
		item.setLabel( label );
		return item;
	}

	public void setLabel( z.a.h.d_2 label )
	{
		if( this.label != null )
			removeChild( this.label, true );
		this.label = label;
		label.setAnchorPoint( 0, 0 );
		label.setPosition( 0, 0 );
		addChild( label );
		setContentSize( label.getContentSize() );
	}

	public z.a.h.d_2 getLabel()
	{
		return label;
	}

	public void setString( String s )
	{
		label.setString( s );
		setContentSize( label.getContentSize() );
	}
}
