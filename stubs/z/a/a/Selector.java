// Stand-in for the engine (cocos2d-style): calls a selector (a method given by name) on a target.
// The method is looked up by the name given; when the target has no such method nothing happens.
package z.a.a;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class Selector
{
	private Selector()
	{
	}

	public static Method find( Object target, String name, Class<?>... types )
	{
		if( target == null || name == null )
			return null;
		for( Class<?> c = target.getClass(); c != null; c = c.getSuperclass() ) {
			try {
				Method m = c.getDeclaredMethod( name, types );
				m.setAccessible( true );
				return m;
			} catch( NoSuchMethodException e ) {
				// look further up
			}
		}
		return null;
	}

	/** Calls target.name(args) when such a method exists; returns whether one was called. */
	public static boolean invoke( Object target, String name, Class<?>[] types, Object[] args )
	{
		Method m = find( target, name, types );
		if( m == null )
			return false;
		try {
			m.invoke( target, args );
		} catch( IllegalAccessException e ) {
			throw new RuntimeException( e );
		} catch( InvocationTargetException e ) {
			Throwable cause = e.getCause();
			if( cause instanceof RuntimeException )
				throw (RuntimeException) cause;
			if( cause instanceof Error )
				throw (Error) cause;
			throw new RuntimeException( cause );
		}
		return true;
	}
}
