package spinner;

import codec.StringDecoder;

/**
 * A box with a label to its right. A tap toggles it and calls the check-change target with it.
 */
public class CheckBox extends TapItem
{
	static final float BOX_SIZE = 20;

	protected boolean checked;
	protected z.a.f.a_2 box;
	protected z.a.f.a_2 mark;
	protected z.a.h.d_2 label;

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
		setChangeTarget(target, selector);
	}

	/** A tap toggles the box and calls the check-change target. */
	@Override
	protected void onTap()
	{
		setChecked(!checked);
		callChangeTarget();
	}
}
