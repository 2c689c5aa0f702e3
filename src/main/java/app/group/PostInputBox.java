package app.group;

import album.MenuConfig;
import album.PhotoCache;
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
 * First row of a group wall: the writer's photo, a text area and a post button that sends the
 * text to the group shown.
 */
public class PostInputBox extends ListItem {
	private int id;
	private int photoNodeId;
	private j_2 authorImage;
	private EmoTextField textarea;

	public PostInputBox(int id, int photoNodeId) {
		super();
		this.id = id;
		this.photoNodeId = photoNodeId;
		j_2 background = j_2.sprite(StringDecoder.getInstance().decode("Jwk8Gw0VGRQLHDIdTQIXFw=="));
		background.setAnchorPoint(c_2.ccp(0, 0));
		background.setPosition(c_2.ccp(0, 0));
		addChild(background, -1);
		textarea = new EmoTextField(StringDecoder.getInstance().decode("BBwKExU9IA=="), 360);
		textarea.setEmoParse(true);
		textarea.setAnchorPoint(c_2.ccp(0, 0));
		addChild(textarea);
		MenuButton postButton = new MenuButton(StringDecoder.getInstance().decode("JxsXBhYeKywXFjAeTQIXFw=="), 1);
		postButton.setTitle(StringTable.postButtonTitle);
		postButton.setClickTarget(this, "onBtPostClicked");
		postButton.setAnchorPoint(c_2.ccp(0, 0));
		addChild(postButton);
		float h = textarea.getContentSize().b + postButton.getContentSize().b + 13 * GameController.unitSize;
		if (h < (MenuConfig.itemWidth + 7) * GameController.unitSize)
			h = (MenuConfig.itemWidth + 7) * GameController.unitSize;
		setContentSize(f_2.make(background.getContentSize().a, h));
		background.setScaleY(h / background.getContentSize().b);
		textarea.setPosition(c_2.ccp(MenuConfig.itemWidth + 10, h * GameController.scale - textarea.getContentSize().b * GameController.scale - 5));
		postButton.setPosition(c_2.ccp(textarea.getPosition().a + textarea.getContentSize().a * GameController.scale - postButton.getContentSize().a * GameController.scale, 3));
	}

	public int getId() {
		return id;
	}

	public EmoTextField getTextarea() {
		return textarea;
	}

	public void onBtPostClicked(Object sender) {
		GroupPostPage.getInstance().sendNewPostReq();
	}

	public void onAppear() {
		if (photoNodeId != -1 && authorImage == null) {
			authorImage = PhotoCache.getInstance().findCPhoto(photoNodeId, (byte) 1);
			if (authorImage != null) {
				authorImage.setAnchorPoint(c_2.ccp(0, 0));
				authorImage.setPosition(c_2.ccp(3, getContentSize().b * GameController.scale - authorImage.getContentSize().b * GameController.scale - 4));
				addChild(authorImage);
			}
		}
	}
}
