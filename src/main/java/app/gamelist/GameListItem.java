package app.gamelist;

import bio.group.ByteUtils;
import bio.group.GameController;
import bio.group.StringTable;

import spinner.ListItem;
import spinner.MenuButton;
import spinner.RichTextField;

import catalog.data.model.GameInfo;

import codec.StringDecoder;

import engine.core.nodes.Label;
import engine.core.nodes.Sprite;
import engine.core.types.Color;
import engine.core.types.Point;

/**
 * Row for one GameInfo. The icon is not created here; it is loaded the first time the row appears.
 */
public class GameListItem extends ListItem {
	private Sprite icon = null;
	private Sprite frame;
	private GameInfo game;

	/**
	 * This constructor leaves game and frame null. onAppear, onDownloadClick and the selection
	 * callbacks all need them, so only the GameInfo constructor gives a usable row.
	 */
	public GameListItem() {
		this.icon = null;
	}

	public GameListItem(GameInfo game) {
		this.game = game;
		Sprite bg = Sprite.sprite(StringDecoder.getInstance().decode("MQ8KFRgdEWYHHmgdDx0NXh0lARw9CwdcCR4T"));
		frame = bg;
		bg.setAnchorPoint(Point.ccp(0, 0));
		bg.setPosition(Point.ccp(0, 0));
		addChild(bg);
		// name
		Label label = Label.makeLabel(game.name, StringDecoder.getInstance().decode("BBwKExVdNiQJHQg6"), 14f);
		label.setAnchorPoint(0, 0);
		label.setPosition(120 * GameController.uiScale,
				bg.getContentSize().height * GameController.uiScale - 20);
		label.setColor(Color.ccc3(0, 255, 255));
		addChild(label);
		// text
		RichTextField text = new RichTextField(StringDecoder.getInstance().decode("BBwKExU9IA=="), Color.ccc3(255, 255, 255), 10,
				bg.getContentSize().width / 2, 1000, 20);
		text.setAnchorPoint(0, 1);
		text.setPosition(120 * GameController.uiScale,
				bg.getContentSize().height * GameController.uiScale - 15);
		text.setEmoParse(true);
		text.setText(game.description);
		text.setMargin(0, 0);
		addChild(text);
		Sprite lastBorder = Sprite.sprite(StringDecoder.getInstance().decode("MQ8KFRgdWScMFyBAChwdFQwuAVc1AAQ="));
		lastBorder.setAnchorPoint(0, 0);
		lastBorder.setPosition(
				text.getPosition().x + (bg.getContentSize().width / 2) * GameController.uiScale, 0);
		addChild(lastBorder);
		label = Label.makeLabel(game.caption, StringDecoder.getInstance().decode("BBwKExVdNiQJHQg6"), 14f);
		label.setAnchorPoint(0, 0);
		label.setPosition(lastBorder.getPosition().x + 10, 20);
		label.setColor(Color.ccc3(255, 255, 255));
		addChild(label);
		Sprite labelIcon = Sprite.sprite(StringDecoder.getInstance().decode("MQ8KFRgdEWYdDGUHAB0XA1oiCx0gFgYWVwAaLA=="));
		labelIcon.setAnchorPoint(0, 0);
		labelIcon.setPosition(
				label.getPosition().x + label.getContentSize().width * GameController.uiScale + 10, 20);
		addChild(labelIcon);
		Sprite lastBorder2 = Sprite.sprite(StringDecoder.getInstance().decode("MQ8KFRgdWScMFyBAChwdFQwuAVc1AAQ="));
		lastBorder2.setAnchorPoint(0, 0);
		lastBorder2.setPosition(
				lastBorder.getPosition().x + (bg.getContentSize().width / 5) * GameController.uiScale,
				0);
		addChild(lastBorder2);
		// download button
		MenuButton button = new MenuButton(
				StringDecoder.getInstance().decode("MQ8KFRgdEWYHDDEaDBxXGRovAAEgCk0CFxc="),
				2);
		button.setTouchSwallow(true);
		button.setTitle(StringTable.TEXT_DOWNLOAD, StringDecoder.getInstance().decode("BBwKExU9IA=="), 12,
				Color.ccc3(255, 255, 255));
		button.setClickTarget(this, StringDecoder.getInstance().decode("KgAnHQ4eGCQEHQYCChES"));
		button.setAnchorPoint(0, 0);
		button.setPosition(bg.getContentSize().width * GameController.uiScale - 80, 15);
		addChild(button);
		this.setContentSize(bg.getContentSize());
	}

	public void onDownloadClick(Object sender) {
		ByteUtils.goLink(game.link);
	}

	public GameInfo getItem() {
		return game;
	}

	@Override
	public void onAppear() {
		// The icon is fetched only while none is held. A null from the cache leaves it null, so
		// the next onAppear tries again.
		if (this.icon == null) {
			this.icon = ImageCache.getInstance().getImage(game.image);
			if (this.icon != null) {
				icon.setAnchorPoint(0, 0);
				icon.setPosition(3, 3);
				this.addChild(icon);
			}
		}
	}

	@Override
	public void onBeginSelect() {
		super.onBeginSelect();
		this.frame.setColor(Color.ccc3(255, 55, 255));
	}

	@Override
	public void onEndSelect() {
		super.onEndSelect();
		this.frame.setColor(Color.ccc3(255, 255, 255));
	}

	@Override
	public void resetState() {
		// Unlike RewardItemView, this row calls super before restoring the frame colour.
		super.resetState();
		this.frame.setColor(Color.ccc3(255, 255, 255));
	}
}
