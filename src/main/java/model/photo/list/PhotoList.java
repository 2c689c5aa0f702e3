package model.photo.list;

/**
 * The photos a viewer can swipe through: the ids in order, the index of the one shown, the count
 * and the album (node) they belong to, -1 when they belong to none.
 */
public class PhotoList {
	public int index;
	public int total;
	public int[] ids;
	public int parentId = -1;

	public PhotoList(int[] ids, int index, int parentId) {
		this.ids = ids;
		this.total = ids.length;
		this.index = index;
		this.parentId = parentId;
	}
}
