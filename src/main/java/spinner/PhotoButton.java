package spinner;

import android.view.MotionEvent;

import bio.group.PhotoView;

import java.lang.reflect.Method;

/**
 * A player's photo that can be clicked: the photo is its only child and gives it its size.
 * Releasing on it after a press that did not move too far calls the click target with the button.
 */
public class PhotoButton extends MenuItemBase
{
	protected PhotoView photo;
	protected Object clickTarget;
	protected String clickSelector;
	private Method clickMethod;

	public PhotoButton(PhotoView photo)
	{
		super();
		bf = true;
		this.photo = photo;
		photo.setAnchorPoint(z.a.m.c_2.ccp(0, 0));
		photo.setPosition(z.a.m.c_2.ccp(0, 0));
		addChild(photo);
		setContentSize(photo.getContentSize());
	}

	public void setClickTarget(Object target, String selector)
	{
		clickTarget = target;
		clickSelector = selector;
		clickMethod = findTarget(target, selector);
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
			callTarget(clickTarget, clickMethod, this);
		}
		return true;
	}
}
