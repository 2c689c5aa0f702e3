package album;

import bio.group.FeedPage;
import bio.group.GameController;
import bio.group.StringTable;
import spinner.EmoTextField;
import spinner.ListItem;
import spinner.MenuButton;
import codec.StringDecoder;
import z.a.h.j_2;
import z.a.m.c_2;
import z.a.m.f_2;

/**
 * First row of a wall: the writer's photo, a text area, a camera button that offers a picture to
 * attach and a post button that sends the text and the attached picture to the wall shown.
 */
public class FeedComposer extends ListItem
{
    private int id;
    private int photoNodeId;
    private j_2 authorImage;
    private EmoTextField textArea;
    private byte[] bytes_attached_img;
    private z.a.h.d_2 attachedLabel;

    public FeedComposer(int id, int photoNodeId)
    {
        super();
        this.id = id;
        this.photoNodeId = photoNodeId;
        j_2 background = j_2.sprite(StringDecoder.getInstance().decode("Jwk8Gw0VGRQLHDIdTQIXFw=="));
        background.setAnchorPoint(c_2.ccp(0, 0));
        background.setPosition(c_2.ccp(0, 0));
        addChild(background, -1);

        textArea = new EmoTextField(StringDecoder.getInstance().decode("BBwKExU9IA=="), 360);
        textArea.setEmoParse(true);
        textArea.setAnchorPoint(c_2.ccp(0, 0));
        addChild(textArea);

        MenuButton cameraButton = new MenuButton(StringDecoder.getInstance().decode("JxsXBhYeKywXFjAeTQIXFw=="), 1);
        cameraButton.setTitle(StringTable.attachButtonTitle);
        cameraButton.setClickTarget(this, "onBtCameraClicked");
        cameraButton.setAnchorPoint(c_2.ccp(0, 0));
        addChild(cameraButton);

        MenuButton postButton = new MenuButton(StringDecoder.getInstance().decode("JxsXBhYeKywXFjAeTQIXFw=="), 1);
        postButton.setTitle(StringTable.postButtonTitle);
        postButton.setClickTarget(this, "onBtPostClicked");
        postButton.setAnchorPoint(c_2.ccp(0, 0));
        addChild(postButton);

        attachedLabel = z.a.h.d_2.makeLabel(StringDecoder.getInstance().decode(""), StringDecoder.getInstance().decode("BBwKExU9IA=="), 12);
        attachedLabel.setAnchorPoint(c_2.ccp(0, 0));
        addChild(attachedLabel);

        float h = textArea.getContentSize().b + postButton.getContentSize().b + 13 * GameController.unitSize;
        if (h < (MenuConfig.itemWidth + 7) * GameController.unitSize)
            h = (MenuConfig.itemWidth + 7) * GameController.unitSize;
        setContentSize(f_2.make(background.getContentSize().a, h));
        background.setScaleY(h / background.getContentSize().b);
        textArea.setPosition(c_2.ccp(MenuConfig.itemWidth + 10, h * GameController.scale - textArea.getContentSize().b * GameController.scale - 5));
        postButton.setPosition(c_2.ccp(textArea.getPosition().a + textArea.getContentSize().a * GameController.scale - postButton.getContentSize().a * GameController.scale, 3));
        cameraButton.setPosition(c_2.ccp(postButton.getPosition().a - cameraButton.getContentSize().a * GameController.scale - 5, 3));
        attachedLabel.setPosition(c_2.ccp(MenuConfig.itemWidth + 10, 3));
    }

    public int getId()
    {
        return id;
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

    public void onAppear()
    {
        if (photoNodeId != -1 && authorImage == null)
        {
            authorImage = PhotoCache.getInstance().findCPhoto(photoNodeId, (byte) 1);
            if (authorImage != null)
            {
                authorImage.setAnchorPoint(c_2.ccp(0, 0));
                authorImage.setPosition(c_2.ccp(3, getContentSize().b * GameController.scale - authorImage.getContentSize().b * GameController.scale - 4));
                addChild(authorImage);
            }
        }
    }
}
