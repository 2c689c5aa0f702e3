package board;

import codec.StringDecoder;

import java.util.Vector;

/**
 * The message bubble over a seat: chat lines (type 0) and board notices (type 1) in the order they
 * came, showing the last few.
 */
public class MessageQueue extends z.a.h.h_2 {
	private static final String FONT = StringDecoder.getInstance().decode("BBwKExU9IA==");
	private static final int SHOWN = 3;
	private final Vector texts = new Vector();
	private final Vector types = new Vector();
	private final z.a.h.d_2 label;

	public MessageQueue() {
		label = z.a.h.d_2.makeLabel("", FONT, 10.0F);
		label.setAnchorPoint(0.5F, 0.0F);
		addChild(label);
	}

	public void addMessage(String text, int type) {
		texts.addElement(text);
		types.addElement(Integer.valueOf(type));
		while (texts.size() > SHOWN) {
			texts.removeElementAt(0);
			types.removeElementAt(0);
		}
		refresh();
	}

	/**
	 * Removes the messages of the given type.
	 */
	public void clearMessages(int type) {
		for (int i = types.size() - 1; i >= 0; i--) {
			if (((Integer) types.elementAt(i)).intValue() == type) {
				texts.removeElementAt(i);
				types.removeElementAt(i);
			}
		}
		refresh();
	}

	public Vector getMessages() {
		return texts;
	}

	private void refresh() {
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < texts.size(); i++) {
			if (i > 0) {
				text.append('\n');
			}
			text.append((String) texts.elementAt(i));
		}
		label.setString(text.toString());
		setVisible(texts.size() > 0);
	}
}
