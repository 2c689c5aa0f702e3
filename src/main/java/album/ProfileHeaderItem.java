package album;

import bio.group.GameController;
import z.a.h.j_2;
import z.a.m.c_2;

/**
 * Head row of a profile menu: the user's photo (loaded when the row appears; -1 for none), name
 * and wap address.
 */
public class ProfileHeaderItem extends RowItem
{
    public int id;
    public String name;
    public String wap;
    private int photoId;
    private j_2 photo;

    public ProfileHeaderItem(int id, String name, String wap, int photoId)
    {
        super(false);
        this.id = id;
        this.name = name;
        this.wap = wap;
        this.photoId = photoId;
        addBackground();
        addLabel(name, rowFont(), 15, MenuConfig.itemWidth + 4, 0);
        addLabel(wap == null ? "" : wap, rowFont(), 12, MenuConfig.itemWidth + 4, 1);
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
