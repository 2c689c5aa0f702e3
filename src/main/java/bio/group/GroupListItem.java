/*
 * Builds one list row for a group, with its name on the left and its member count on the right
 * over a background texture. The row whose id equals GameController.selectedId shows its name in
 * red and the others in white. Selection callbacks tint the background red while pressed and
 * restore white afterwards.
 */
package bio.group;

import spinner.ListItem;
import codec.StringDecoder;

public class GroupListItem extends ListItem {

	private z.a.h.j_2 background;
	public int id;
	public String name;
	public int size;
	public int index;

	public GroupListItem(int idx, int groupId, String groupName, int groupSize) {
		super();

		index = idx;
		id = groupId;
		name = groupName;
		size = groupSize;

		// Alternate rows use the upper or lower half of the texture
		background = z.a.h.j_2.sprite(StringDecoder.getInstance().decode("NhoXLRAEESY6GyJAExwe"));
		// The y offset is index % 2 times half the texture height. With a 60-high texture, index 4
		// uses y 0 to 30 and index 7 uses y 30 to 60. The width is fixed at GameController.unit *
		// 183.
		background.setTextureRect(z.a.m.d_2.make(0, index % 2 * background.getContentSize().b / 2, GameController.unit * 183, background.getContentSize().b / 2));
		background.setAnchorPoint(z.a.m.c_2.ccp(0, 0));
		background.setPosition(z.a.m.c_2.ccp(0, 0));
		addChild(background);
		this.setContentSize(background.getContentSize());

		z.a.h.d_2 nameLabel = z.a.h.d_2.makeLabel(name, StringDecoder.getInstance().decode("BBwKExU9IA=="), 15);
		// Only the row whose id equals GameController.selectedId gets a red name.
		if (GameController.selectedId == this.id) {
			nameLabel.setColor(z.a.m.j_2.ccc3(255, 0, 0));
		} else {
			nameLabel.setColor(z.a.m.j_2.ccc3(255, 255, 255));
		}
		nameLabel.setAnchorPoint(z.a.m.c_2.ccp(0, 0));
		// Both sizes are scaled before subtracting, and the gap is halved, so the label sits
		// vertically centred 3 in from the left.
		nameLabel.setPosition(z.a.m.c_2.ccp(3, (getContentSize().b * GameController.scale - nameLabel.getContentSize().b * GameController.scale) / 2));
		addChild(nameLabel);

		// Concatenating with a decoded string turns the int size into label text.
		z.a.h.d_2 membersCnt = z.a.h.d_2.makeLabel(StringDecoder.getInstance().decode("") + size, StringDecoder.getInstance().decode("BBwKExU9IA=="), 15);
		membersCnt.setColor(z.a.m.j_2.ccc3(255, 255, 0));
		membersCnt.setAnchorPoint(z.a.m.c_2.ccp(1, 0));
		// The count is right-anchored 4 in from the scaled right edge. It reuses the name label's
		// height, so both labels share the same vertical position.
		membersCnt.setPosition(z.a.m.c_2.ccp(getContentSize().a * GameController.scale - 4, (getContentSize().b * GameController.scale - nameLabel.getContentSize().b
				* GameController.scale) / 2));
		addChild(membersCnt);

	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public int getSize() {
		return size;
	}

	public void onBeginSelect() {
		background.setColor(z.a.m.j_2.ccc3(255, 0, 0));
		super.onBeginSelect();
	}

	public void onEndSelect() {
		background.setColor(z.a.m.j_2.ccc3(255, 255, 255));
		super.onEndSelect();
	}

	/**
	 * Restores only the untinted background, without the superclass end-of-select handling that
	 * onEndSelect runs.
	 */
	public void resetState() {
		background.setColor(z.a.m.j_2.ccc3(255, 255, 255));
	}
}
