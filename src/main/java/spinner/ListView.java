package spinner;

import bio.group.GameController;

/**
 * A ListMenu whose rows are laid out in columns, left to right and then down, with a gap between
 * cells. The (columns, parent, left, top, bottom, right) form takes insets as ListMenu does; the
 * (parent, left, top, gapX, gapY) form is a single column starting at (left, top).
 */
public class ListView extends ListMenu
{
	protected int columns;
	protected float gapX;
	protected float gapY;

	public ListView(int columns, z.a.h.h_2 parent, int left, int top, int bottom, int right)
	{
		super(parent, left, top, bottom, right);
		this.columns = Math.max(columns, 1);
	}

	public ListView(z.a.h.h_2 parent, float left, float top, int gapX, int gapY)
	{
		super(parent, left, top, 0, 0);
		this.columns = 1;
		this.gapX = gapX;
		this.gapY = gapY;
	}

	@Override
	public void onActivate()
	{
		fitToParent();
		float cellWidth = columns > 1 ? viewWidth() / columns : 0;
		float y = 0;
		float rowHeight = 0;
		for (int i = 0; i < items.size(); i++) {
			ListItem item = (ListItem) items.elementAt(i);
			int column = i % columns;
			if (column == 0) {
				y += rowHeight + (i > 0 ? gapY : 0);
				rowHeight = 0;
				for (int j = i; j < Math.min(items.size(), i + columns); j++) {
					ListItem cell = (ListItem) items.elementAt(j);
					float h = cell.getContentSize().b * GameController.scale;
					if (cell instanceof GridItem) {
						h += 2 * ((GridItem) cell).marginY;
					} else if (cell instanceof ui.SelectableItem) {
						h += ((ui.SelectableItem) cell).iconOffsetY;
					}
					rowHeight = Math.max(rowHeight, h);
				}
			}
			float x = insetLeft + column * (cellWidth + gapX);
			float bottom = y + rowHeight;
			if (item instanceof GridItem) {
				x += ((GridItem) item).marginX;
				bottom -= ((GridItem) item).marginY;
			} else if (item instanceof ui.SelectableItem) {
				x += ((ui.SelectableItem) item).iconOffsetX;
			}
			item.setAnchorPoint(z.a.m.c_2.ccp(0, 0));
			item.setPosition(z.a.m.c_2.ccp(x, -bottom));
			if (item.getParent() != container) {
				if (item.getParent() != null) {
					item.getParent().removeChild(item, false);
				}
				container.addChild(item);
			}
		}
		contentHeight = y + rowHeight;
		scrollTo(scrollOffset);
	}
}
