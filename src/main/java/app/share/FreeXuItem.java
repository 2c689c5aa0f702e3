/*
 * A list row that shows an icon, a title image and a white description label, and tints the icon
 * while it is being selected. The panel that builds these rows reads the public index to decide
 * what a tap does, and the list widget drives the selection callbacks below.
 */
package app.share;

import bio.group.GameController;

import spinner.ListItem;

import z.a.h.d_2;
import z.a.h.j_2;

import codec.StringDecoder;

public class FreeXuItem extends ListItem {

	private String title;
	private String description;
	/**
	 * Only the icon is tinted; the title image and description label keep their colours.
	 */
	private j_2 iconSprite;

	/**
	 * Position of this row in the list, set from the loop counter when the row is built; the click
	 * handler switches on it.
	 */
	public int index;

	public FreeXuItem() {

	}

	public FreeXuItem(int index, String title, String des) {
		super();
		this.index = index;
		this.title = title;
		this.description = des;

		iconSprite = j_2.sprite(StringDecoder.getInstance().decode("PRsFABwVWTgJFjFAExwe"));
		iconSprite.setAnchorPoint(z.a.m.c_2.ccp(0, 0));
		iconSprite.setPosition(z.a.m.c_2.ccp(0, 0));
		addChild(iconSprite);

		// The title string is used as an image name for a sprite, so it is not drawn as text.
		j_2 titleSprite = j_2.sprite(title);
		titleSprite.setAnchorPoint(z.a.m.c_2.ccp(0, 0));
		titleSprite.setPosition(z.a.m.c_2.ccp(0, 0));
		addChild(titleSprite);

		d_2 desLabel = d_2.makeLabel(des, StringDecoder.getInstance().decode("BBwKExVdNiQJHQg6"), 14);
		desLabel.setAnchorPoint(0, 0);
		// Places the description 10 units to the right of the title image's scaled width, 10 units
		// up. Example: title at x 0, width 120, scale 1 gives x 130.
		desLabel.setPosition(titleSprite.getPosition().a + titleSprite.getContentSize().a * GameController.scale + 10, 10);
		desLabel.setColor(z.a.m.j_2.ccc3(255, 255, 255));
		addChild(desLabel);

		// Row size comes from the icon alone, with 2 units added to its height.
		setContentSize(z.a.m.f_2.make(iconSprite.getContentSize().a, iconSprite.getContentSize().b + 2));
	}

	@Override
	public void cancelMove() {
		iconSprite.setColor(z.a.m.j_2.ccc3(255, 255, 255));
	}

	@Override
	public void onBeginSelect() {
		super.onBeginSelect();
		// The tint set here is cleared back to white by onEndSelect, cancelMove and resetState.
		iconSprite.setColor(z.a.m.j_2.ccc3(181, 130, 130));

	}

	@Override
	public void onEndSelect() {
		super.onEndSelect();
		iconSprite.setColor(z.a.m.j_2.ccc3(255, 255, 255));
	}

	@Override
	public void resetState() {
		iconSprite.setColor(z.a.m.j_2.ccc3(255, 255, 255));
	}
}
