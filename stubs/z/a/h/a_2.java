// Stand-in for the engine (cocos2d-style): CCAnimation, a named list of sprite frames.
package z.a.h;

import java.util.ArrayList;
import java.util.List;

public class a_2
{
	private final String name;
	private final List<l_2> frames = new ArrayList<l_2>();

	protected a_2( String name, List frames )
	{
		this.name = name;
		if( frames != null )
			for( Object f : frames )
				this.frames.add( (l_2) f );
	}

	public static a_2 animation( String name, ArrayList frames )
	{
		return new a_2( name, frames );
	}

	public String name()
	{
		return name;
	}

	public List<l_2> frames()
	{
		return frames;
	}
}
