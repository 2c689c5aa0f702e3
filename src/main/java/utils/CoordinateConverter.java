package utils;

import bio.group.GameController;

/**
 * Touch coordinates to the design space of the screens.
 */
public class CoordinateConverter
{
	/**
	 * The touch point (as the MotionEvent gives it) in design units: flipped to GL's bottom-left
	 * origin, then divided by the root layer's scale.
	 */
	public static z.a.m.c_2 convertToRealCoor(float x, float y)
	{
		z.a.m.c_2 p = z.a.h.c_2.sharedDirector().convertToGL(z.a.m.c_2.make(x, y));
		float sx = 1.0f;
		float sy = 1.0f;
		if (GameController.rootLayer != null) {
			if (GameController.rootLayer.getScaleX() > 0) {
				sx = GameController.rootLayer.getScaleX();
			}
			if (GameController.rootLayer.getScaleY() > 0) {
				sy = GameController.rootLayer.getScaleY();
			}
		}
		return z.a.m.c_2.ccp(p.a / sx, p.b / sy);
	}
}
