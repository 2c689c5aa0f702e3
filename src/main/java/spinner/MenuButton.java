package spinner;

import android.view.MotionEvent;

import codec.StringDecoder;

import java.lang.reflect.Method;

/**
 * Image button cut from a texture strip. The forms (texture, states) and the cell forms
 * (texture, cell, cells[, rows]) differ only in what the cells mean: with states, cell 0 is the
 * normal image, cell 1 the pressed one and cell 2 the toggled one (when the strip has them); with a
 * cell, that one cell is shown and a press darkens it. Releasing on the button after a press that
 * did not move too far calls the click target with the button.
 */
public class MenuButton extends MenuItemBase
{
	public boolean toggled;
	public boolean enabled = true;
	protected z.a.h.j_2 image;
	protected z.a.h.d_2 titleLabel;
	protected String texture;
	protected z.a.m.f_2 textureSize;
	protected int cell;
	protected int cols;
	protected int rows;
	/** Number of state images in the strip; 0 for the cell forms. */
	protected int states;
	protected boolean pressed;
	protected float shrinkScaleX = 1.0f;
	protected float shrinkScaleY = 1.0f;
	protected z.a.m.c_2 anchorPointScale;
	protected Object clickTarget;
	protected String clickSelector;
	private Method clickMethod;

	public MenuButton(String texture, int states)
	{
		this(texture, 0, Math.max(states, 1), 1);
		this.states = Math.max(states, 1);
		updateImagesVisibilit();
	}

	public MenuButton(String texture, int cell, int cellCount)
	{
		this(texture, cell, cellCount, 1);
	}

	public MenuButton(String texture, int cell, int cols, int rows)
	{
		super();
		bf = true;
		this.texture = texture;
		this.cols = Math.max(cols, 1);
		this.rows = Math.max(rows, 1);
		image = z.a.h.j_2.sprite(texture);
		textureSize = z.a.m.f_2.make(image.getContentSize().a, image.getContentSize().b);
		image.setAnchorPoint(z.a.m.c_2.ccp(0, 0));
		image.setPosition(z.a.m.c_2.ccp(0, 0));
		addChild(image);
		showCell(cell);
	}

	public MenuButton(String texture, int cell, int cellCount, String title)
	{
		this(texture, cell, cellCount, 1);
		setTitle(title);
	}

	/** Shows one cell of the strip and sizes the button to it. */
	protected void showCell(int cell)
	{
		this.cell = cell;
		float w = textureSize.a / cols;
		float h = textureSize.b / rows;
		image.setTextureRect(z.a.m.d_2.make((cell % cols) * w, (cell / cols) * h, w, h));
		setContentSize(z.a.m.f_2.make(w, h));
		if (titleLabel != null) {
			titleLabel.setPosition(z.a.m.c_2.ccp(w / 2 + titleOffsetX, h / 2 + titleOffsetY));
		}
	}

	/** Switches the button to another cell of the same texture, cut into cellCount cells. */
	public void changeSprite(int cell, int cellCount)
	{
		cols = Math.max(cellCount, 1);
		rows = 1;
		showCell(cell);
	}

	/**
	 * Shows the image for the current state: toggled before pressed before normal; a disabled
	 * button is greyed.
	 */
	public void updateImagesVisibilit()
	{
		if (states > 0) {
			int want = 0;
			if (toggled && states > 2) {
				want = 2;
			} else if ((pressed || toggled) && states > 1) {
				want = 1;
			}
			if (want != cell) {
				showCell(want);
			}
		}
		if (!enabled) {
			image.setColor(z.a.m.j_2.ccc3(128, 128, 128));
		} else if (pressed && states < 2) {
			image.setColor(z.a.m.j_2.ccc3(180, 180, 180));
		} else {
			image.setColor(z.a.m.j_2.ccc3(255, 255, 255));
		}
	}

	private float titleOffsetX;
	private float titleOffsetY;

	public void setTitle(String title)
	{
		setTitle(title, z.a.m.j_2.ccc3(255, 255, 255));
	}

	public void setTitle(String title, z.a.m.j_2 color)
	{
		setTitle(title, StringDecoder.getInstance().decode("BBwKExU9IA=="), 15, color);
	}

	public void setTitle(String title, String font, int size, z.a.m.j_2 color)
	{
		setTitle(title, font, size, color, 0, 0);
	}

	/** The last two values move the title from the button's centre. */
	public void setTitle(String title, String font, int size, z.a.m.j_2 color, int offsetX, int offsetY)
	{
		if (titleLabel != null) {
			titleLabel.removeFromParentAndCleanup(true);
		}
		titleOffsetX = offsetX;
		titleOffsetY = offsetY;
		titleLabel = z.a.h.d_2.makeLabel(title, font, size);
		titleLabel.setAnchorPoint(z.a.m.c_2.ccp(0.5f, 0.5f));
		titleLabel.setPosition(z.a.m.c_2.ccp(getContentSize().a / 2 + offsetX, getContentSize().b / 2 + offsetY));
		titleLabel.setColor(color);
		addChild(titleLabel, 1);
	}

	public void setTitleColor(z.a.m.j_2 color)
	{
		if (titleLabel != null) {
			titleLabel.setColor(color);
		}
	}

	/** The button's image shrinks to scaleX, scaleY while pressed; the third value is not used. */
	public void setShrinkParameter(float scaleX, float scaleY, float restore)
	{
		shrinkScaleX = scaleX;
		shrinkScaleY = scaleY;
	}

	/** The point of the button, in fractions of its size, that stays put while it shrinks. */
	public void setAnchorPointScale(z.a.m.c_2 anchor)
	{
		anchorPointScale = anchor;
	}

	public void setClickTarget(Object target, String selector)
	{
		clickTarget = target;
		clickSelector = selector;
		clickMethod = findTarget(target, selector);
	}

	/** Calls the click target with this button. */
	protected void activate()
	{
		callTarget(clickTarget, clickMethod, this);
	}

	@Override
	public boolean checkVisibleAndEnable()
	{
		return enabled && super.checkVisibleAndEnable();
	}

	private void setPressed(boolean value)
	{
		if (pressed == value) {
			return;
		}
		pressed = value;
		if (shrinkScaleX != 1.0f || shrinkScaleY != 1.0f) {
			image.setAnchorPoint(anchorPointScale != null ? anchorPointScale : z.a.m.c_2.ccp(0, 0));
			image.setPosition(anchorPointScale != null
					? z.a.m.c_2.ccp(anchorPointScale.a * getContentSize().a, anchorPointScale.b * getContentSize().b)
					: z.a.m.c_2.ccp(0, 0));
			image.setScaleX(value ? shrinkScaleX : 1.0f);
			image.setScaleY(value ? shrinkScaleY : 1.0f);
		}
		updateImagesVisibilit();
	}

	@Override
	public boolean ccTouchesBegan(MotionEvent event)
	{
		if (!checkVisibleAndEnable()) {
			return false;
		}
		super.ccTouchesBegan(event);
		if (!containsTouch(touchLocation(event))) {
			return false;
		}
		setPressed(true);
		return true;
	}

	@Override
	public boolean ccTouchesMoved(MotionEvent event)
	{
		super.ccTouchesMoved(event);
		if (checkCancel()) {
			setPressed(false);
			return false;
		}
		setPressed(containsTouch(touchLocation(event)));
		return true;
	}

	@Override
	public boolean ccTouchesEnded(MotionEvent event)
	{
		super.ccTouchesEnded(event);
		boolean inside = containsTouch(touchLocation(event));
		setPressed(false);
		if (inside && !cancelled && checkVisibleAndEnable()) {
			activate();
		}
		return true;
	}

	@Override
	public boolean ccTouchesCancelled(MotionEvent event)
	{
		setPressed(false);
		return super.ccTouchesCancelled(event);
	}
}
