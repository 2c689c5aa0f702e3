package spinner;

import bio.group.GameController;
import bio.group.TextInput;

/**
 * Multi-line text field that may show emoticons. A tap on it opens the keyboard dialog (in
 * multi-line mode) on its text; the typed text comes back through onTextInput, which calls the
 * text-change target with the field.
 */
public class EmoTextField extends TapItem implements TextInput
{
	static final int FONT_SIZE = 15;
	static final int LINE_HEIGHT = 20;

	protected RichTextField view;
	protected String text = "";
	protected boolean emoParse;

	public EmoTextField(String font, float width)
	{
		super();
		bf = true;
		view = new RichTextField(font, z.a.m.j_2.ccc3(0, 0, 0), FONT_SIZE, width, 100000, LINE_HEIGHT);
		view.setAnchorPoint(z.a.m.c_2.ccp(0, 0));
		view.setPosition(z.a.m.c_2.ccp(0, 0));
		addChild(view);
		resize();
	}

	private void resize()
	{
		setContentSize(z.a.m.f_2.make(view.getContentSize().a, Math.max(LINE_HEIGHT, view.getContentSize().b)));
	}

	public void setEmoParse(boolean emoParse)
	{
		this.emoParse = emoParse;
		view.setEmoParse(emoParse);
	}

	public boolean isEmoParse()
	{
		return emoParse;
	}

	public void setText(String text)
	{
		this.text = text == null ? "" : text;
		view.setText(this.text);
		resize();
	}

	public String getText()
	{
		return text;
	}

	public int getLimit()
	{
		return 0;
	}

	public int getTextType()
	{
		return 0;
	}

	public void onTextInput(String text)
	{
		setText(text);
		callChangeTarget();
	}

	public void setTextChangeTarget(Object target, String selector)
	{
		setChangeTarget(target, selector);
	}

	/** A tap opens the keyboard dialog on the text. */
	@Override
	protected void onTap()
	{
		GameController.showTextEdit(GameController.currentScreen, this, 0);
	}
}
