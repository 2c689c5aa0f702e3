package spinner;

import bio.group.PhotoView;

import java.lang.reflect.Method;

/**
 * A player's photo that can be clicked: the photo is its only child and gives it its size.
 * Releasing on it after a press that did not move too far calls the click target with the button.
 */
public class PhotoButton extends TapItem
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

	/** A tap calls the click target. */
	@Override
	protected void onTap()
	{
		callTarget(clickTarget, clickMethod, this);
	}
}
