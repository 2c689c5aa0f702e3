package utils;

/**
 * Positioning helper.
 */
public class PositionUtils
{
	public static void setPos(z.a.h.h_2 node, float x, float y)
	{
		node.setPosition(z.a.m.c_2.ccp(x, y));
	}
}
