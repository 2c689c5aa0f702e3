// Stand-in for the engine (cocos2d-style): OneClassPool; get() allocates, free() drops the object.
package z.a.n.c;

public class c_2
{
	private final Class<?> type;

	public c_2( Class<?> type )
	{
		this.type = type;
	}

	public Object get()
	{
		try {
			return type.newInstance();
		} catch( Exception e ) {
			throw new RuntimeException( e );
		}
	}

	public void free( Object o )
	{
	}
}
