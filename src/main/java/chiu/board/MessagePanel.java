package chiu.board;

import codec.StringDecoder;

/**
 * A framed text panel in the middle of the Chiu board (the declaration text, the result, the ga
 * view); it opens and closes without being rebuilt.
 */
public class MessagePanel extends z.a.h.h_2 {
    private static final String FONT = StringDecoder.getInstance().decode("BBwKExVdNiQJHQg6TQYNFg==");
    private z.a.f.a_2 background;
    private z.a.h.d_2 label;
    private String text = "";

    public MessagePanel(float width, float height) {
        setContentSize(width, height);
        setAnchorPoint(0.5F, 0.5F);
    }

    public void onActivate() {
        if (background == null) {
            background = z.a.f.a_2.node(z.a.m.k_2.ccc4(0, 0, 0, 160), getContentSize().a, getContentSize().b);
            addChild(background);
            label = z.a.h.d_2.makeLabel(text, getContentSize().a - 10.0F, getContentSize().b - 10.0F, z.a.h.f_2.LEFT,
                    FONT, 11.0F);
            label.setAnchorPoint(0.0F, 1.0F);
            label.setPosition(5.0F, getContentSize().b - 5.0F);
            addChild(label);
        }
        setPosition(240.0F, 160.0F);
        setVisible(false);
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
        if (label != null) {
            label.setString(this.text);
        }
    }

    public String getText() {
        return text;
    }

    public void openMessageULayer() {
        setVisible(true);
    }

    public void closeMessageULayer() {
        setVisible(false);
    }
}
