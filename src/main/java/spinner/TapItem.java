package spinner;

import android.view.MotionEvent;

import java.lang.reflect.Method;

/**
 * A widget that acts on a tap: it claims a touch that goes down on it while it is visible and
 * enabled, lets it go once the finger has moved too far, and calls onTap when the finger is
 * lifted on it after a press that was not cancelled. A widget whose value a tap or the keyboard
 * changes calls its change target with itself.
 */
public class TapItem extends MenuItemBase
{
	/** Called with the widget when its value changes. */
	protected Object changeTarget;
	protected String changeSelector;
	private Method changeMethod;

	protected void setChangeTarget(Object target, String selector)
	{
		changeTarget = target;
		changeSelector = selector;
		changeMethod = findTarget(target, selector);
	}

	protected void callChangeTarget()
	{
		callTarget(changeTarget, changeMethod, this);
	}

	/** What a tap on the widget does. */
	protected void onTap()
	{
	}

	@Override
	public boolean ccTouchesBegan(MotionEvent event)
	{
		if (!checkVisibleAndEnable()) {
			return false;
		}
		super.ccTouchesBegan(event);
		return containsTouch(touchLocation(event));
	}

	@Override
	public boolean ccTouchesMoved(MotionEvent event)
	{
		super.ccTouchesMoved(event);
		return !checkCancel();
	}

	@Override
	public boolean ccTouchesEnded(MotionEvent event)
	{
		super.ccTouchesEnded(event);
		if (!cancelled && containsTouch(touchLocation(event))) {
			onTap();
		}
		return true;
	}
}
