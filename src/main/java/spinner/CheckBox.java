package spinner;

import android.view.MotionEvent;

import codec.StringDecoder;

import java.lang.reflect.Method;

/**
 * A box with a label to its right. A tap toggles it and calls the check-change target with it.
 */
public class CheckBox extends MenuItemBase
{
	static final float BOX_SIZE = 20;

	protected boolean checked;
	protected z.a.f.a_2 box;
	protected z.a.f.a_2 mark;
	protected z.a.h.d_2 label;
	protected Object changeTarget;
	protected String changeSelector;
	private Method changeMethod;

	public CheckBox(String text, boolean checked)
	{
		this(text, z.a.m.j_2.ccc3(255, 255, 255), checked);
	}

	public CheckBox(String text, z.a.m.j_2 labelColor, boolean checked)
	{
		super();
		bf = true;
		box = z.a.f.a_2.node(z.a.m.k_2.ccc4(255, 255, 255, 255), BOX_SIZE, BOX_SIZE);
		box.setPosition(z.a.m.c_2.ccp(0, 0));
		addChild(box);
		mark = z.a.f.a_2.node(z.a.m.k_2.ccc4(30, 120, 30, 255), BOX_SIZE - 8, BOX_SIZE - 8);
		mark.setPosition(z.a.m.c_2.ccp(4, 4));
		addChild(mark, 1);
		label = z.a.h.d_2.makeLabel(text, StringDecoder.getInstance().decode("BBwKExU9IA=="), 15);
		label.setAnchorPoint(z.a.m.c_2.ccp(0, 0.5f));
		label.setPosition(z.a.m.c_2.ccp(BOX_SIZE + 6, BOX_SIZE / 2));
		label.setColor(labelColor);
		addChild(label, 1);
		setContentSize(z.a.m.f_2.make(BOX_SIZE + 6 + label.getContentSize().a, BOX_SIZE));
		setChecked(checked);
	}

	public boolean isChecked()
	{
		return checked;
	}

	public void setChecked(boolean checked)
	{
		this.checked = checked;
		mark.setVisible(checked);
	}

	public void setCheckChangeTarget(Object target, String selector)
	{
		changeTarget = target;
		changeSelector = selector;
		changeMethod = findTarget(target, selector);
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
			setChecked(!checked);
			callTarget(changeTarget, changeMethod, this);
		}
		return true;
	}
}
