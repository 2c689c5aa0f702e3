package album;

import bio.group.FeedPage;
import bio.group.GameController;
import bio.group.StringTable;
import spinner.EmoTextField;
import spinner.MenuButton;
import codec.StringDecoder;
import z.a.m.c_2;

/**
 * First row of a wall: the writer's photo, a text area, a camera button that offers a picture to
 * attach and a post button that sends the text and the attached picture to the wall shown.
 */
public class FeedComposer extends ComposerRow
{
    private byte[] bytes_attached_img;
    private z.a.h.d_2 attachedLabel;

    public FeedComposer(int id, int photoNodeId)
    {
        super(id, photoNodeId);
        MenuButton cameraButton = addButton(StringTable.attachButtonTitle, "onBtCameraClicked");
        MenuButton postButton = addButton(StringTable.postButtonTitle, "onBtPostClicked");

        attachedLabel = z.a.h.d_2.makeLabel(StringDecoder.getInstance().decode(""), StringDecoder.getInstance().decode("BBwKExU9IA=="), 12);
        attachedLabel.setAnchorPoint(c_2.ccp(0, 0));
        addChild(attachedLabel);

        layOut(postButton);
        cameraButton.setPosition(c_2.ccp(postButton.getPosition().a - cameraButton.getContentSize().a * GameController.scale - 5, 3));
        attachedLabel.setPosition(c_2.ccp(MenuConfig.itemWidth + 10, 3));
    }

    public EmoTextField getTextArea()
    {
        return textArea;
    }

    /** The picture to post with the text, or null for a text post. */
    public byte[] getBytes_attached_img()
    {
        return bytes_attached_img;
    }

    public void setBytes_attached_img(byte[] bytes)
    {
        bytes_attached_img = bytes;
        attachedLabel.setString(bytes == null ? StringDecoder.getInstance().decode("") : StringTable.attachButtonTitle + StringDecoder.getInstance().decode("ZQ==") + bytes.length);
    }

    public void onBtCameraClicked(Object sender)
    {
        FeedPage.getInstance().showCamerarOptionMenu();
    }

    public void onBtPostClicked(Object sender)
    {
        FeedPage.getInstance().sendNewFeedReq();
    }
}
