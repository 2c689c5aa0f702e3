package model.server.item;

/**
 * One entry of the local news store: id, title and content.
 */
public class NewsItem {
	public short id;
	public String title;
	public String content;

	public NewsItem() {
	}

	public NewsItem(short id, String title, String content) {
		this.id = id;
		this.title = title;
		this.content = content;
	}
}
