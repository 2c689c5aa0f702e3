/*
 * Shows one selectable icon whose image name is built from the id between two encoded strings,
 * sized to that image. The icon turns light green during selection and white again on end or
 * reset; resetState skips the superclass call.
 */
package bio.group;

import ui.SelectableItem;
import codec.StringDecoder;

public class IconItem extends SelectableItem {

	private int id;
	private z.a.h.j_2 icon;

	public IconItem(int itemId) {
		super();
		id = itemId;

		icon = z.a.h.j_2.sprite(StringDecoder.getInstance().decode("LAk=") + id + StringDecoder.getInstance().decode("ax4NFQ=="));
		icon.setAnchorPoint(z.a.m.c_2.ccp(0, 0));
		icon.setPosition(z.a.m.c_2.ccp(0, 0));
		addChild(icon);
		this.setContentSize(z.a.m.f_2.make(icon.getContentSize().a, icon.getContentSize().b));
	}

	public int getId() {
		return id;
	}

	public void onBeginSelect() {
		super.onBeginSelect();

		icon.setColor(z.a.m.j_2.ccc3(190, 255, 190));
	}

	public void onEndSelect() {
		super.onEndSelect();

		icon.setColor(z.a.m.j_2.ccc3(255, 255, 255));
	}

	public void resetState() {
		icon.setColor(z.a.m.j_2.ccc3(255, 255, 255));
	}

}
