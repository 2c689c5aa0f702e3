package album;

import bio.group.GameController;
import spinner.ListItem;
import codec.StringDecoder;
import z.a.h.j_2;
import z.a.m.c_2;
import z.a.m.f_2;

/**
 * Head row of a profile menu: the user's photo (loaded when the row appears; -1 for none), name
 * and wap address.
 */
public class ProfileHeaderItem extends ListItem
{
    public int id;
    public String name;
    public String wap;
    private int photoId;
    private j_2 photo;
    private j_2 background;

    public ProfileHeaderItem(int id, String name, String wap, int photoId)
    {
        super();
        this.id = id;
        this.name = name;
        this.wap = wap;
        this.photoId = photoId;
        background = j_2.sprite(StringDecoder.getInstance().decode("Jwk8AhURDS4XVzUABA=="));
        background.setAnchorPoint(c_2.ccp(0, 0));
        background.setPosition(c_2.ccp(0, 0));
        addChild(background, -1);
        setContentSize(f_2.make(background.getContentSize().a, background.getContentSize().b));
        z.a.h.d_2 nameLabel = z.a.h.d_2.makeLabel(name, StringDecoder.getInstance().decode("BBwKExU9IA=="), 15);
        nameLabel.setAnchorPoint(c_2.ccp(0, 0));
        nameLabel.setPosition(c_2.ccp(MenuConfig.itemWidth + 4, getContentSize().b * GameController.inverseScale / 2));
        addChild(nameLabel);
        z.a.h.d_2 wapLabel = z.a.h.d_2.makeLabel(wap == null ? "" : wap, StringDecoder.getInstance().decode("BBwKExU9IA=="), 12);
        wapLabel.setAnchorPoint(c_2.ccp(0, 1));
        wapLabel.setPosition(c_2.ccp(MenuConfig.itemWidth + 4, getContentSize().b * GameController.inverseScale / 2));
        addChild(wapLabel);
    }

    public void onAppear()
    {
        if (photoId != -1 && photo == null)
        {
            photo = PhotoCache.getInstance().findCPhoto(photoId, (byte) 1);
            if (photo != null)
            {
                photo.setAnchorPoint(c_2.ccp(0, 0.5f));
                photo.setPosition(c_2.ccp(2, getContentSize().b * GameController.inverseScale / 2));
                addChild(photo);
            }
        }
    }
}
