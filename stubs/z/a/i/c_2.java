// Stand-in for the engine (cocos2d-style): the font loader. Nothing is drawn, so a font is only recorded
// by name (a missing font file is no error).
package z.a.i;

import java.util.LinkedHashSet;
import java.util.Set;

public class c_2
{
	private static final Set<String> loaded = new LinkedHashSet<String>();

	public static synchronized void loadFont( String path )
	{
		loaded.add( path );
	}

	public static synchronized boolean isLoaded( String path )
	{
		return loaded.contains( path );
	}
}
