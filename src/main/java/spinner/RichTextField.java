package spinner;

import java.util.Vector;

/**
 * Read-only text wrapped into lines of at most the given width, one label a line, top down. Its
 * content size is the width by the height of the laid-out lines (capped at maxHeight), so callers
 * can place it from its height after setText.
 */
public class RichTextField extends z.a.h.h_2
{
	protected String font;
	protected z.a.m.j_2 color;
	protected int fontSize;
	protected float width;
	protected float maxHeight;
	protected int lineHeight;
	protected int marginX;
	protected int marginY;
	protected boolean emoParse;
	protected String text = "";
	protected Vector lines = new Vector();

	public RichTextField(String font, z.a.m.j_2 color, int fontSize, float width, float maxHeight, int lineHeight)
	{
		super();
		this.font = font;
		this.color = color;
		this.fontSize = fontSize;
		this.width = width;
		this.maxHeight = maxHeight;
		this.lineHeight = lineHeight;
		setAnchorPoint(z.a.m.c_2.ccp(0, 0));
		layout();
	}

	/** With emoticon parsing, an emoticon code is kept whole when lines are broken. */
	public void setEmoParse(boolean emoParse)
	{
		this.emoParse = emoParse;
	}

	public void setText(String text)
	{
		this.text = text == null ? "" : text;
		layout();
	}

	/** Space kept left and right (x) and above and below (y) the text. */
	public void setMargin(int x, int y)
	{
		marginX = x;
		marginY = y;
		layout();
	}

	public void setWidth(int width)
	{
		this.width = width;
		layout();
	}

	protected float measure(String line)
	{
		return z.a.h.d_2.makeLabel(line, font, fontSize).getContentSize().a;
	}

	/** Breaks the text into lines that fit the width, at spaces where it can. */
	protected Vector wrap()
	{
		Vector result = new Vector();
		float room = Math.max(1, width - 2 * marginX);
		String[] paragraphs = text.split("\n", -1);
		for (int p = 0; p < paragraphs.length; p++) {
			String[] words = paragraphs[p].split(" ");
			String line = "";
			for (int w = 0; w < words.length; w++) {
				String word = words[w];
				String candidate = line.length() == 0 ? word : line + " " + word;
				if (measure(candidate) <= room || line.length() == 0 && (emoParse && isEmoticon(word))) {
					line = candidate;
					continue;
				}
				if (line.length() > 0) {
					result.addElement(line);
					line = "";
				}
				while (word.length() > 1 && measure(word) > room && !(emoParse && isEmoticon(word))) {
					int cut = word.length() - 1;
					while (cut > 1 && measure(word.substring(0, cut)) > room) {
						cut--;
					}
					result.addElement(word.substring(0, cut));
					word = word.substring(cut);
				}
				line = word;
			}
			result.addElement(line);
		}
		return result;
	}

	protected static boolean isEmoticon(String word)
	{
		for (int i = 0; i < bio.group.GameController.emoticons.length; i++) {
			if (bio.group.GameController.emoticons[i].equals(word)) {
				return true;
			}
		}
		return false;
	}

	protected void layout()
	{
		for (int i = 0; i < lines.size(); i++) {
			((z.a.h.h_2) lines.elementAt(i)).removeFromParentAndCleanup(true);
		}
		lines.removeAllElements();
		Vector wrapped = text.length() == 0 ? new Vector() : wrap();
		int count = wrapped.size();
		float height = count * lineHeight + 2 * marginY;
		if (height > maxHeight) {
			count = (int) Math.max(0, (maxHeight - 2 * marginY) / lineHeight);
			height = count * lineHeight + 2 * marginY;
		}
		for (int i = 0; i < count; i++) {
			z.a.h.d_2 label = z.a.h.d_2.makeLabel((String) wrapped.elementAt(i), font, fontSize);
			label.setAnchorPoint(z.a.m.c_2.ccp(0, 0));
			label.setPosition(z.a.m.c_2.ccp(marginX, height - marginY - (i + 1) * lineHeight));
			label.setColor(color);
			addChild(label);
			lines.addElement(label);
		}
		setContentSize(z.a.m.f_2.make(width, height));
	}
}
