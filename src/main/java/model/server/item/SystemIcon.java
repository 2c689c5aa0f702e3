package model.server.item;

/**
 * One icon the server lists for the client; findSystemIcons picks them by type.
 */
public class SystemIcon {
	public int type;
	public int id;
	public String name;

	public SystemIcon(int type, int id, String name) {
		this.type = type;
		this.id = id;
		this.name = name;
	}
}
