package album;

import bio.group.GameController;
import spinner.EmoTextField;
import spinner.ListItem;
import spinner.MenuButton;
import codec.StringDecoder;
import z.a.h.j_2;
import z.a.m.c_2;
import z.a.m.f_2;

/**
 * First row of a wall on which the viewer writes: the writer's photo (loaded when the row
 * appears; -1 for none), a text area and the buttons its wall adds under it.
 */
public class ComposerRow extends ListItem
{
    private int id;
    private int photoNodeId;
    private j_2 authorImage;
    private j_2 background;
    protected EmoTextField textArea;

    public ComposerRow(int id, int photoNodeId)
    {
        super();
        this.id = id;
        this.photoNodeId = photoNodeId;
        background = j_2.sprite(StringDecoder.getInstance().decode("Jwk8Gw0VGRQLHDIdTQIXFw=="));
        background.setAnchorPoint(c_2.ccp(0, 0));
        background.setPosition(c_2.ccp(0, 0));
        addChild(background, -1);

        textArea = new EmoTextField(StringDecoder.getInstance().decode("BBwKExU9IA=="), 360);
        textArea.setEmoParse(true);
        textArea.setAnchorPoint(c_2.ccp(0, 0));
        addChild(textArea);
    }

    /** Adds a button with that title that calls the row's method of that name. */
    protected MenuButton addButton(String title, String selector)
    {
        MenuButton button = new MenuButton(StringDecoder.getInstance().decode("JxsXBhYeKywXFjAeTQIXFw=="), 1);
        button.setTitle(title);
        button.setClickTarget(this, selector);
        button.setAnchorPoint(c_2.ccp(0, 0));
        addChild(button);
        return button;
    }

    /**
     * Sizes the row to the text area over the post button (at least a photo's height), stretches
     * the background to it and puts the text area at the top, the post button under its right end.
     */
    protected void layOut(MenuButton postButton)
    {
        float h = textArea.getContentSize().b + postButton.getContentSize().b + 13 * GameController.unitSize;
        if (h < (MenuConfig.itemWidth + 7) * GameController.unitSize)
            h = (MenuConfig.itemWidth + 7) * GameController.unitSize;
        setContentSize(f_2.make(background.getContentSize().a, h));
        background.setScaleY(h / background.getContentSize().b);
        textArea.setPosition(c_2.ccp(MenuConfig.itemWidth + 10, h * GameController.scale - textArea.getContentSize().b * GameController.scale - 5));
        postButton.setPosition(c_2.ccp(textArea.getPosition().a + textArea.getContentSize().a * GameController.scale - postButton.getContentSize().a * GameController.scale, 3));
    }

    public int getId()
    {
        return id;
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
