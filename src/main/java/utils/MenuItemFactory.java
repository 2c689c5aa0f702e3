package utils;

import spinner.SpriteSheetInfo;

/**
 * Sprites and menu items cut from the cells of a sprite sheet. Rows and columns count from 1,
 * row 1 being the top row.
 */
public class MenuItemFactory
{
	static z.a.m.d_2 cellRect(SpriteSheetInfo info, int row, int col)
	{
		return z.a.m.d_2.make((col - 1) * info.cellWidth, (row - 1) * info.cellHeight, info.cellWidth, info.cellHeight);
	}

	/** A sprite showing the cell at row, col. */
	public static z.a.h.j_2 createSpriteFromAtlas(SpriteSheetInfo info, int row, int col)
	{
		z.a.h.j_2 sprite = z.a.h.j_2.sprite(info.texture);
		sprite.setTextureRect(cellRect(info, row, col));
		return sprite;
	}

	/**
	 * A menu item at (x, y) showing one cell and another while pressed; activating it calls the
	 * target's selector with the item.
	 */
	public static z.a.g.c_2 createMenuItem(SpriteSheetInfo info, int normalRow, int normalCol, int selectedRow, int selectedCol,
			Object target, String selector, float x, float y)
	{
		z.a.g.d_2 item = z.a.g.d_2.item(info.texture, info.texture, target, selector);
		item.getNormalImage().setTextureRect(cellRect(info, normalRow, normalCol));
		item.getSelectedImage().setTextureRect(cellRect(info, selectedRow, selectedCol));
		item.setContentSize(z.a.m.f_2.make(info.cellWidth, info.cellHeight));
		item.setPosition(z.a.m.c_2.ccp(x, y));
		return item;
	}
}
