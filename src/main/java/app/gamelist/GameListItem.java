/*
 * Builds one row of a game list: a background frame, the game's name and description, two
 * dividers, the caption with an icon after it, and a button titled with the download text. Every
 * child is placed once in the constructor, mostly from the background's size and
 * GameController.uiScale, so later children depend on the positions of earlier ones. The game's
 * picture is fetched lazily from ImageCache when the row appears, and the frame's tint marks
 * selection.
 */
package app.gamelist;

import bio.group.ByteUtils;
import bio.group.GameController;
import bio.group.StringTable;

import spinner.ListItem;
import spinner.MenuButton;
import spinner.RichTextField;

import catalog.data.model.GameInfo;

import codec.StringDecoder;


public class GameListItem extends ListItem {
	/**
	 * Stays null until onAppear gets a non-null image from the cache; while it is null, each
	 * onAppear asks the cache again.
	 */
	private z.a.h.j_2 icon = null;
	/**
	 * Background node, kept so the selection hooks can recolour it.
	 */
	private z.a.h.j_2 frame;
	private GameInfo game;

	public GameListItem() {
		this.icon = null;
	}

	public GameListItem(GameInfo game) {
		this.game = game;
		z.a.h.j_2 bg = z.a.h.j_2.sprite(StringDecoder.getInstance().decode("MQ8KFRgdEWYHHmgdDx0NXh0lARw9CwdcCR4T"));
		frame = bg;
		bg.setAnchorPoint(z.a.m.c_2.ccp(0, 0));
		bg.setPosition(z.a.m.c_2.ccp(0, 0));
		addChild(bg);
		// name
		z.a.h.d_2 label = z.a.h.d_2.makeLabel(game.name, StringDecoder.getInstance().decode("BBwKExVdNiQJHQg6"), 14f);
		label.setAnchorPoint(0, 0);
		label.setPosition(120 * GameController.uiScale,
				bg.getContentSize().b * GameController.uiScale - 20);
		label.setColor(z.a.m.j_2.ccc3(0, 255, 255));
		addChild(label);
		// text
		RichTextField text = new RichTextField(StringDecoder.getInstance().decode("BBwKExU9IA=="), z.a.m.j_2.ccc3(255, 255, 255), 10,
				bg.getContentSize().a / 2, 1000, 20);
		text.setAnchorPoint(0, 1);
		text.setPosition(120 * GameController.uiScale,
				bg.getContentSize().b * GameController.uiScale - 15);
		text.setEmoParse(true);
		text.setText(game.description);
		text.setMargin(0, 0);
		addChild(text);
		z.a.h.j_2 lastBorder = z.a.h.j_2.sprite(StringDecoder.getInstance().decode("MQ8KFRgdWScMFyBAChwdFQwuAVc1AAQ="));
		lastBorder.setAnchorPoint(0, 0);
		// The first divider sits half the background's first size component, scaled, to the right
		// of the description's x position.
		lastBorder.setPosition(
				text.getPosition().a + (bg.getContentSize().a / 2) * GameController.uiScale, 0);
		addChild(lastBorder);
		label = z.a.h.d_2.makeLabel(game.caption, StringDecoder.getInstance().decode("BBwKExVdNiQJHQg6"), 14f);
		label.setAnchorPoint(0, 0);
		label.setPosition(lastBorder.getPosition().a + 10, 20);
		label.setColor(z.a.m.j_2.ccc3(255, 255, 255));
		addChild(label);
		z.a.h.j_2 labelIcon = z.a.h.j_2.sprite(StringDecoder.getInstance().decode("MQ8KFRgdEWYdDGUHAB0XA1oiCx0gFgYWVwAaLA=="));
		labelIcon.setAnchorPoint(0, 0);
		// Placed after the caption by the caption's own scaled size plus 10, so a longer caption
		// pushes the icon further right.
		labelIcon.setPosition(
				label.getPosition().a + label.getContentSize().a * GameController.uiScale + 10, 20);
		addChild(labelIcon);
		z.a.h.j_2 lastBorder2 = z.a.h.j_2.sprite(StringDecoder.getInstance().decode("MQ8KFRgdWScMFyBAChwdFQwuAVc1AAQ="));
		lastBorder2.setAnchorPoint(0, 0);
		// The second divider is offset from the first divider, not from the row's left edge, by a
		// fifth of the background's first size component.
		lastBorder2.setPosition(
				lastBorder.getPosition().a + (bg.getContentSize().a / 5) * GameController.uiScale,
				0);
		addChild(lastBorder2);
		// download button
		MenuButton button = new MenuButton(
				StringDecoder.getInstance().decode("MQ8KFRgdEWYHDDEaDBxXGRovAAEgCk0CFxc="),
				2);
		button.setTouchSwallow(true);
		button.setTitle(StringTable.TEXT_DOWNLOAD, StringDecoder.getInstance().decode("BBwKExU9IA=="), 12,
				z.a.m.j_2.ccc3(255, 255, 255));
		button.setClickTarget(this, StringDecoder.getInstance().decode("KgAnHQ4eGCQEHQYCChES"));
		button.setAnchorPoint(0, 0);
		button.setPosition(bg.getContentSize().a * GameController.uiScale - 80, 15);
		addChild(button);
		// The row takes the background's size, so list spacing follows the frame image.
		this.setContentSize(bg.getContentSize());
	}

	public void onDownloadClick(Object sender) {
		// Passes the game's link to ByteUtils.goLink; the row changes none of its own state here.
		ByteUtils.goLink(game.link);
	}

	public GameInfo getItem() {
		return game;
	}

	@Override
	public void onAppear() {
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
		// Tinted while pressed; onEndSelect and resetState both restore full white.
		this.frame.setColor(z.a.m.j_2.ccc3(255, 55, 255));
	}

	@Override
	public void onEndSelect() {
		super.onEndSelect();
		this.frame.setColor(z.a.m.j_2.ccc3(255, 255, 255));
	}

	@Override
	public void resetState() {
		super.resetState();
		this.frame.setColor(z.a.m.j_2.ccc3(255, 255, 255));
	}
}
