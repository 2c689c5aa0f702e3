// Stand-in for the engine (cocos2d-style): CCSpriteFrame, a rect of a texture.
package z.a.h;

public class l_2
{
	private final Texture2D texture;
	private final z.a.m.d_2 rect;
	private final z.a.m.c_2 offset;

	protected l_2( Texture2D texture, z.a.m.d_2 rect, z.a.m.c_2 offset )
	{
		this.texture = texture;
		this.rect = rect;
		this.offset = offset;
	}

	public static l_2 frame( Texture2D texture, z.a.m.d_2 rect, z.a.m.c_2 offset )
	{
		return new l_2( texture, rect, offset );
	}

	public Texture2D getTexture()
	{
		return texture;
	}

	public z.a.m.d_2 getRect()
	{
		return rect;
	}

	public z.a.m.c_2 getOffset()
	{
		return offset;
	}
}
