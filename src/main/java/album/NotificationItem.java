package album;

import bio.group.GameController;
import bio.group.StringTable;
import spinner.MenuButton;
import codec.StringDecoder;
import z.a.m.c_2;

/**
 * One notification: the kind of node it is about, the kind of event, the node's author and the
 * node's id, its text, and whether it has been read (status 1). Unread ones are yellow. In edit
 * state a remove button shows; it removes this notification.
 */
public class NotificationItem extends RowItem
{
    private byte node_type;
    private byte notification_type;
    private int node_author_id;
    private int object_node_id;
    private byte notification_status;
    private z.a.h.d_2 label;
    private MenuButton removeButton;

    public NotificationItem(byte node_type, byte notification_type, int node_author_id, int object_node_id, String text, byte notification_status)
    {
        super();
        this.node_type = node_type;
        this.notification_type = notification_type;
        this.node_author_id = node_author_id;
        this.object_node_id = object_node_id;
        this.notification_status = notification_status;

        addBackground();
        label = addLabel(text, rowFont(), 14, 4, 0.5f);
        updateFont();

        removeButton = new MenuButton(StringDecoder.getInstance().decode("IAoKBiYTGyURHCsaTQIXFw=="), 0, 2);
        removeButton.setTouchSwallow(false);
        removeButton.setClickTarget(this, "onRemoveBntClicked");
        removeButton.setTitle(StringTable.menuTitle);
        removeButton.setAnchorPoint(c_2.ccp(0, 0));
        removeButton.setPosition(c_2.ccp(getContentSize().a * GameController.inverseScale - removeButton.getContentSize().a * GameController.inverseScale - 5, 4));
        removeButton.setVisible(false);
        addChild(removeButton);
    }

    public byte getNode_type()
    {
        return node_type;
    }

    public byte getNotification_type()
    {
        return notification_type;
    }

    public int getNode_author_id()
    {
        return node_author_id;
    }

    public int getObject_node_id()
    {
        return object_node_id;
    }

    public void setNotification_status(byte status)
    {
        notification_status = status;
    }

    /** Unread notifications are yellow, read ones white. */
    public void updateFont()
    {
        if (notification_status == 1)
            label.setColor(z.a.m.j_2.ccc3(255, 255, 255));
        else
            label.setColor(z.a.m.j_2.ccc3(255, 255, 0));
    }

    public void changeEditState(boolean isEdit)
    {
        removeButton.setVisible(isEdit);
    }

    public void onRemoveBntClicked(Object sender)
    {
        NotificationListPage.getInstance().deleteNotification(this);
    }
}
