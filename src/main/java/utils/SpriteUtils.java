package utils;

/**
 * Sprite sizes and hit tests in design units.
 */
public class SpriteUtils
{
	/** The sprite's width as drawn: its content width times its scale. */
	public static float getSpriteW(z.a.h.j_2 sprite)
	{
		return sprite.getContentSize().a * sprite.getScaleX();
	}

	public static float getSpriteH(z.a.h.j_2 sprite)
	{
		return sprite.getContentSize().b * sprite.getScaleY();
	}

	/** Whether the point lies in the rectangle from (0, 0) to (width, height). */
	public static boolean checkInside(float width, float height, z.a.m.c_2 point)
	{
		return point.a >= 0 && point.a <= width && point.b >= 0 && point.b <= height;
	}
}
