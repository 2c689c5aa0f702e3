package catalog.data.model;

/**
 * One game of the other-games list: name, description, caption, the link that installs it, its
 * icon image and the Android package it installs.
 */
public class GameInfo {
	public String name;
	public String description;
	public String caption;
	public String link;
	public String image;
	private String packageName;

	public GameInfo(String name, String description, String caption, String link, String image, String packageName) {
		this.name = name;
		this.description = description;
		this.caption = caption;
		this.link = link;
		this.image = image;
		this.packageName = packageName;
	}

	public String getPackage() {
		return packageName;
	}
}
