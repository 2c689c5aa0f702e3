// Stand-in for the engine (cocos2d-style): CCSpriteFrameCache, sprite frames by name.
package z.a.h;

import java.util.HashMap;
import java.util.Map;

public class m_2
{
	private static final m_2 instance = new m_2();

	private final Map<String, l_2> frames = new HashMap<String, l_2>();

	public static m_2 sharedSpriteFrameCache()
	{
		return instance;
	}

	public synchronized void addSpriteFrame( l_2 frame, String name )
	{
		frames.put( name, frame );
	}

	public synchronized l_2 getSpriteFrame( String name )
	{
		return frames.get( name );
	}
}
