package spinner;

import android.view.MotionEvent;

import bio.group.GameController;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Base of the touchable widgets: a layer that registers itself as a targeted touch delegate with
 * its own priority and swallow flag, follows the finger from press to release, and reports a drag
 * beyond GameController.moveThreshold as a cancel. bf (the engine's touch-enabled flag) is the
 * widget's touch switch.
 */
public class MenuItemBase extends z.a.f.b_2
{
	/** Set once the finger has moved too far (or the touch was cancelled); a release then fires nothing. */
	protected boolean cancelled;
	/** A read-only widget shows its value but claims no touch. */
	public boolean readOnly;
	protected boolean touchSwallow = true;
	protected int touchPriority = 0;
	protected float marginLeft;
	protected float marginTop;
	protected float marginRight;
	protected float marginBottom;
	private z.a.m.c_2 touchStart = z.a.m.c_2.ccp(0, 0);
	private z.a.m.c_2 touchLast = z.a.m.c_2.ccp(0, 0);

	public MenuItemBase()
	{
		super();
		setAnchorPoint(z.a.m.c_2.ccp(0, 0));
	}

	@Override
	protected void registerWithTouchDispatcher()
	{
		z.a.c.d_2.sharedDispatcher().addTargetedDelegate(this, touchPriority, touchSwallow);
	}

	public void setTouchSwallow(boolean swallow)
	{
		touchSwallow = swallow;
	}

	public void setTouchPriority(int priority)
	{
		touchPriority = priority;
	}

	public void setTouchMargin(float dx, float dy)
	{
		setTouchMargin(dx, dy, dx, dy);
	}

	public void setTouchMargin(float left, float top, float right, float bottom)
	{
		marginLeft = left;
		marginTop = top;
		marginRight = right;
		marginBottom = bottom;
	}

	/**
	 * False when the widget, or any node above it, is hidden, or when its touch is switched off or
	 * it is read-only: such a widget must not claim the touch.
	 */
	public boolean checkVisibleAndEnable()
	{
		if (!bf || readOnly) {
			return false;
		}
		for (z.a.h.h_2 node = this; node != null; node = node.getParent()) {
			if (!node.getVisible()) {
				return false;
			}
		}
		return true;
	}

	/**
	 * True once the finger has moved beyond GameController.moveThreshold (design units) from where
	 * it went down; from then on the touch counts as cancelled.
	 */
	public boolean checkCancel()
	{
		if (!cancelled) {
			float scale = designScale();
			float dx = Math.abs(touchLast.a - touchStart.a) / scale;
			float dy = Math.abs(touchLast.b - touchStart.b) / scale;
			if (dx > GameController.moveThreshold || dy > GameController.moveThreshold) {
				cancelled = true;
			}
		}
		return cancelled;
	}

	/** The touch point in this widget's own coordinates. */
	protected z.a.m.c_2 touchLocation(MotionEvent event)
	{
		return nodeLocation(this, event);
	}

	/** The touch point in that node's coordinates. */
	public static z.a.m.c_2 nodeLocation(z.a.h.h_2 node, MotionEvent event)
	{
		return node.convertToNodeSpace(z.a.h.c_2.sharedDirector().convertToGL(z.a.m.c_2.make(event.getX(), event.getY())));
	}

	/** Whether a point in this widget's coordinates lies on it, touch margins included. */
	protected boolean containsTouch(z.a.m.c_2 location)
	{
		z.a.m.d_2 rect = z.a.m.d_2.make(-marginLeft, -marginBottom,
				getContentSize().a + marginLeft + marginRight, getContentSize().b + marginBottom + marginTop);
		return z.a.m.d_2.containsPoint(rect, location);
	}

	@Override
	public boolean ccTouchesBegan(MotionEvent event)
	{
		cancelled = false;
		touchStart = z.a.h.c_2.sharedDirector().convertToGL(z.a.m.c_2.make(event.getX(), event.getY()));
		touchLast = touchStart;
		return false;
	}

	@Override
	public boolean ccTouchesMoved(MotionEvent event)
	{
		touchLast = z.a.h.c_2.sharedDirector().convertToGL(z.a.m.c_2.make(event.getX(), event.getY()));
		return false;
	}

	@Override
	public boolean ccTouchesEnded(MotionEvent event)
	{
		touchLast = z.a.h.c_2.sharedDirector().convertToGL(z.a.m.c_2.make(event.getX(), event.getY()));
		return false;
	}

	@Override
	public boolean ccTouchesCancelled(MotionEvent event)
	{
		cancelled = true;
		return false;
	}

	/** Device pixels per design unit, from the root layer's scale. */
	static float designScale()
	{
		float scale = 1.0f;
		if (GameController.rootLayer != null && GameController.rootLayer.getScaleX() > 0) {
			scale = GameController.rootLayer.getScaleX();
		}
		return scale;
	}

	/**
	 * Looks up the target's public method of that name taking one Object. A failed lookup is only
	 * printed, and the callback then does nothing.
	 */
	static Method findTarget(Object target, String selector)
	{
		if (target == null || selector == null) {
			return null;
		}
		try {
			return target.getClass().getMethod(selector, Object.class);
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Calls the target with the sender. Unchecked exceptions thrown by the handler are rethrown
	 * unwrapped, checked ones only printed.
	 */
	static void callTarget(Object target, Method method, Object sender)
	{
		if (target == null || method == null) {
			return;
		}
		try {
			method.invoke(target, sender);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			if (e.getTargetException() instanceof RuntimeException) {
				throw (RuntimeException) e.getTargetException();
			}
			e.printStackTrace();
		}
	}
}
