package album;

import bio.group.GameController;
import spinner.ListItem;
import codec.StringDecoder;
import z.a.h.j_2;
import z.a.m.c_2;
import z.a.m.f_2;

/**
 * A list row drawn on the list-row sprite, which gives the row its size. Unless made otherwise,
 * the sprite turns yellow while a finger is on the row and white again on a tap or a scroll.
 */
public class RowItem extends ListItem
{
    protected j_2 background;
    private final boolean lightsOnTouch;

    public RowItem()
    {
        this(true);
    }

    public RowItem(boolean lightsOnTouch)
    {
        super();
        this.lightsOnTouch = lightsOnTouch;
    }

    /** The font of the rows' labels. */
    protected static String rowFont()
    {
        return StringDecoder.getInstance().decode("BBwKExU9IA==");
    }

    /** Puts the row sprite behind the row and sizes the row to it. */
    protected void addBackground()
    {
        background = j_2.sprite(StringDecoder.getInstance().decode("Jwk8AhURDS4XVzUABA=="));
        background.setAnchorPoint(c_2.ccp(0, 0));
        background.setPosition(c_2.ccp(0, 0));
        addChild(background, -1);
        setContentSize(f_2.make(background.getContentSize().a, background.getContentSize().b));
    }

    /** Adds a label at x whose anchor (0, anchorY) sits at half the row's height. */
    protected z.a.h.d_2 addLabel(String text, String font, int size, float x, float anchorY)
    {
        z.a.h.d_2 label = z.a.h.d_2.makeLabel(text, font, size);
        label.setAnchorPoint(c_2.ccp(0, anchorY));
        label.setPosition(c_2.ccp(x, getContentSize().b * GameController.inverseScale / 2));
        addChild(label);
        return label;
    }

    public void onBeginSelect()
    {
        super.onBeginSelect();
        if (lightsOnTouch)
            background.setColor(z.a.m.j_2.ccc3(255, 255, 0));
    }

    public void onEndSelect()
    {
        super.onEndSelect();
        if (lightsOnTouch)
            background.setColor(z.a.m.j_2.ccc3(255, 255, 255));
    }

    public void resetState()
    {
        super.resetState();
        if (lightsOnTouch)
            background.setColor(z.a.m.j_2.ccc3(255, 255, 255));
    }
}
