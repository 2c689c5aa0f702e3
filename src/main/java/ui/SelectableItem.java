package ui;

import spinner.ListItem;

/**
 * A list row that is an icon to pick, as in the home screen's server list. The icon offsets move
 * the row inside its cell of the list.
 */
public class SelectableItem extends ListItem
{
	public int iconOffsetX;
	public int iconOffsetY;

	public SelectableItem()
	{
		super();
	}
}
