package album;

import bio.group.GameController;
import spinner.ListItem;
import z.a.h.j_2;
import z.a.m.c_2;
import z.a.m.f_2;

/**
 * The photo a viewer shows, as the head row of that photo's comment list: the picture, loaded
 * when the row appears. type is the size type the viewer passes (5).
 */
public class PhotoItem2 extends ListItem
{
    private int id;
    private byte type;
    private boolean selectedState;
    private j_2 photo;

    public PhotoItem2(boolean selectedState, byte type, int id)
    {
        super();
        this.selectedState = selectedState;
        this.type = type;
        this.id = id;
        short[] size = PhotoCache.getDimensionByType(type);
        setContentSize(f_2.make(size[0] * GameController.scale, size[1] * GameController.scale));
    }

    public int getId()
    {
        return id;
    }

    public void onAppear()
    {
        if (photo == null)
        {
            photo = PhotoCache.getInstance().findCPhoto(id, type);
            if (photo != null)
            {
                photo.setAnchorPoint(c_2.ccp(0, 0));
                photo.setPosition(c_2.ccp(0, 0));
                addChild(photo);
            }
        }
    }
}
