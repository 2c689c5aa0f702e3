package spinner;

import bio.group.GameController;
import bio.group.TextInput;
import codec.StringDecoder;

/**
 * Single-line input box. A tap on it (while editing is enabled) opens the keyboard dialog on its
 * text; the typed text comes back through onTextInput, cut to the limit and, for a number or a
 * phone number, to the characters those take, and the text-change target is called with the box.
 * Empty, it shows its hint; a password shows one star a character.
 */
public class EditBox extends TapItem implements TextInput
{
	static final int TYPE_PASSWORD = 65536;
	static final int TYPE_NUMBER = 2;
	static final int TYPE_PHONE = 3;

	protected String font;
	protected z.a.h.j_2 background;
	protected z.a.h.d_2 label;
	protected String text = "";
	protected String hintText = "";
	protected int limit;
	protected int textType;
	protected boolean editable = true;

	public EditBox(String font)
	{
		this(font, null);
	}

	public EditBox(String font, String backgroundTexture)
	{
		super();
		bf = true;
		this.font = font;
		if (backgroundTexture != null) {
			background = z.a.h.j_2.sprite(backgroundTexture);
			background.setAnchorPoint(z.a.m.c_2.ccp(0, 0));
			background.setPosition(z.a.m.c_2.ccp(0, 0));
			addChild(background);
			setContentSize(z.a.m.f_2.make(background.getContentSize().a, background.getContentSize().b));
		} else {
			setContentSize(z.a.m.f_2.make(150, 24));
		}
		label = z.a.h.d_2.makeLabel(StringDecoder.getInstance().decode(""), font, 15);
		label.setAnchorPoint(z.a.m.c_2.ccp(0, 0.5f));
		label.setPosition(z.a.m.c_2.ccp(5, getContentSize().b / 2));
		addChild(label, 1);
	}

	protected void refresh()
	{
		if (text.length() == 0) {
			label.setString(hintText);
			label.setColor(z.a.m.j_2.ccc3(150, 150, 150));
		} else {
			String shown = text;
			if (textType == TYPE_PASSWORD) {
				StringBuilder stars = new StringBuilder();
				for (int i = 0; i < text.length(); i++) {
					stars.append('*');
				}
				shown = stars.toString();
			}
			label.setString(shown);
			label.setColor(z.a.m.j_2.ccc3(0, 0, 0));
		}
	}

	public void setLimit(int limit)
	{
		this.limit = limit;
	}

	public int getLimit()
	{
		return limit;
	}

	public void setHintText(String hintText)
	{
		this.hintText = hintText == null ? "" : hintText;
		refresh();
	}

	public void setTextType(int textType)
	{
		this.textType = textType;
		refresh();
	}

	public int getTextType()
	{
		return textType;
	}

	public void setText(String text)
	{
		this.text = text == null ? "" : text;
		refresh();
	}

	public String getText()
	{
		return text;
	}

	public void clearText()
	{
		setText("");
	}

	/** Switches editing on or off; a box that is off shows its text but opens no dialog. */
	public void setTBEnable(boolean enable)
	{
		editable = enable;
	}

	public boolean isEmoParse()
	{
		return false;
	}

	/** Keeps what the box's type takes, up to its limit, then tells the text-change target. */
	public void onTextInput(String input)
	{
		String value = input == null ? "" : input;
		if (textType == TYPE_NUMBER || textType == TYPE_PHONE) {
			StringBuilder kept = new StringBuilder();
			for (int i = 0; i < value.length(); i++) {
				char c = value.charAt(i);
				if (Character.isDigit(c) || (textType == TYPE_PHONE && c == '+' && kept.length() == 0)) {
					kept.append(c);
				}
			}
			value = kept.toString();
		}
		if (limit > 0 && value.length() > limit) {
			value = value.substring(0, limit);
		}
		setText(value);
		callChangeTarget();
	}

	public void setTextChangeTarget(Object target, String selector)
	{
		setChangeTarget(target, selector);
	}

	@Override
	public boolean checkVisibleAndEnable()
	{
		return editable && super.checkVisibleAndEnable();
	}

	/** A tap opens the keyboard dialog on the text. */
	@Override
	protected void onTap()
	{
		GameController.showTextEdit(GameController.currentScreen, this, textType);
	}
}
