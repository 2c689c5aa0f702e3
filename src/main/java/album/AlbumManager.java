package album;

import bio.group.BaseLayer;
import bio.group.GameController;
import bio.group.PhotoViewer;
import bio.group.StringTable;
import model.photo.list.PhotoList;
import spinner.ListMenu;
import codec.StringDecoder;

import java.util.Vector;

/**
 * The photos of one album as a grid. A tap opens the photo in the viewer, which can then swipe
 * through the album. The owner can switch to edit state, where each photo shows a delete
 * button; deleting asks to confirm (code 25) first. Its list comes with the answer to request
 * 77 (open album) or 80 (new album).
 */
public class AlbumManager extends BaseLayer
{
    public int ownerId;
    private static AlbumManager instance;

    public int albumId;
    private String albumTitle;
    private byte canEdit;
    private boolean editState;
    private Vector photos = new Vector();
    private PhotoItem selectedPhoto;

    private ListMenu photoList;
    private z.a.h.h_2 panelNode;
    private z.a.h.d_2 titleLabel;

    public static AlbumManager getInstance()
    {
        if (instance == null)
        {
            instance = new AlbumManager();
        }
        return instance;
    }

    public static void clearInstance()
    {
        instance = null;
    }

    public AlbumManager()
    {
        panelNode = addFramePanel();
        titleLabel = z.a.h.d_2.makeLabel(StringDecoder.getInstance().decode("ZQ=="), StringDecoder.getInstance().decode("BBwKExVdNiQJHQg6"), 15);
        titleLabel.setColor(z.a.m.j_2.ccc3(255, 255, 0));
        titleLabel.setAnchorPoint(z.a.m.c_2.ccp(0.5f, 0));
        titleLabel.setPosition(z.a.m.c_2.ccp(panelNode.getContentSize().a * GameController.scaleFactor / 2, panelNode.getContentSize().b * GameController.scaleFactor + 5));
        panelNode.addChild(titleLabel);
        photoList = new ListMenu(panelNode, 0, 0, 0, 0);
        photoList.setItemSelectedTarget(this, "chooseExecute");
        photoList.setAnchorPoint(z.a.m.c_2.ccp(0, 0));
        photoList.setPosition(z.a.m.c_2.ccp(0, 0));
        panelNode.addChild(photoList);
        setTitleU(StringTable.photoTitle);
    }

    /**
     * One album's photos (PhotoItem rows) and whether the viewer may edit it (1).
     */
    public void setPhotoList(int ownerId, int albumId, String albumTitle, Vector photos, byte canEdit)
    {
        this.ownerId = ownerId;
        this.albumId = albumId;
        this.albumTitle = albumTitle;
        this.canEdit = canEdit;
        this.photos = photos;
        this.editState = false;
        selectedPhoto = null;
        titleLabel.setString(albumTitle);
        photoList.setList(photos, panelNode);
        photoList.onActivate();
    }

    /** The photo tapped opens in the viewer, which can swipe through the album from there. */
    public void chooseExecute(Object sender)
    {
        PhotoItem item = (PhotoItem) photoList.selectedItem;
        if (item == null)
            return;
        selectedPhoto = item;
        if (editState)
            return;
        int[] ids = new int[photos.size()];
        int index = 0;
        for (int i = 0; i < ids.length; i++)
        {
            ids[i] = ((PhotoItem) photos.elementAt(i)).getPhoto_node_id();
            if (photos.elementAt(i) == item)
                index = i;
        }
        PhotoViewer.getInstance().setParentB1(this);
        PhotoViewer.getInstance().viewPhotoByNodeID(item.getPhoto_node_id(), ownerId, new PhotoList(ids, index, albumId), canEdit, false, null, (byte) 1, (byte) 1, true);
    }

    /** Turns the delete buttons of the photos on or off; only the album's owner may. */
    public void changeEditState()
    {
        if (canEdit != 1)
            return;
        editState = !editState;
        for (int i = 0; i < photos.size(); i++)
        {
            ((PhotoItem) photos.elementAt(i)).changeEditState(editState);
        }
    }

    @Override
    public void onMenuButtonClicked(Object sender)
    {
        changeEditState();
    }

    /** From a photo's delete button: asks to confirm removing that photo. */
    public void confirmDeletePhoto(PhotoItem photo)
    {
        selectedPhoto = photo;
        if (selectedPhoto != null && canEdit == 1)
        {
            GameController.showCNotifyMessage(25, StringTable.removeMessage, this);
        }
    }

    /** Removes the photo whose delete was confirmed, then asks for the album again. */
    public void deletePhoto()
    {
        if (selectedPhoto != null && canEdit == 1)
        {
            GameController.connection.sendBlogDeleteObjectReq(selectedPhoto.getPhoto_node_id(), albumId, (byte) 2);
            selectedPhoto = null;
            GameController.c_request(this, 77, true, getParentParams());
        }
    }

    @Override
    public Object[] getParentParams()
    {
        return new Object[]{Integer.valueOf(ownerId), Integer.valueOf(albumId), Byte.valueOf((byte) 0), StringDecoder.getInstance().decode("")};
    }

    @Override
    public void loadingScreen(Object[] params)
    {
        GameController.c_request(this, 77, true, params);
    }
}
