package album;

import bio.group.GameController;
import spinner.ListItem;
import codec.StringDecoder;
import z.a.h.j_2;
import z.a.m.c_2;
import z.a.m.f_2;

/**
 * One row of a profile or hub menu: its label and the id its screen dispatches on.
 */
public class ProfileMenuItem extends ListItem
{
    private int id;

    private j_2 background;
    z.a.h.d_2 label;

    public ProfileMenuItem(String text, String font, int id, boolean enabled)
    {
        super();
        this.id = id;
        background = j_2.sprite(StringDecoder.getInstance().decode("Jwk8AhURDS4XVzUABA=="));
        background.setAnchorPoint(c_2.ccp(0, 0));
        background.setPosition(c_2.ccp(0, 0));
        addChild(background, -1);
        label = z.a.h.d_2.makeLabel(text, font, 14);
        label.setAnchorPoint(c_2.ccp(0, 0.5f));
        label.setPosition(c_2.ccp(MenuConfig.itemWidth + 4, background.getContentSize().b * GameController.inverseScale / 2));
        addChild(label);
        setContentSize(f_2.make(background.getContentSize().a, background.getContentSize().b));
    }

    public int getId()
    {
        return id;
    }

    public void onBeginSelect()
    {
        super.onBeginSelect();
        background.setColor(z.a.m.j_2.ccc3(255, 255, 0));
    }

    public void onEndSelect()
    {
        super.onEndSelect();
        background.setColor(z.a.m.j_2.ccc3(255, 255, 255));
    }

    public void resetState()
    {
        super.resetState();
        background.setColor(z.a.m.j_2.ccc3(255, 255, 255));
    }
}
