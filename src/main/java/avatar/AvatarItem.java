package avatar;

/**
 * One avatar of an avatar category the shop can show: its id, name and price.
 */
public class AvatarItem {
	public int id;
	public String name;
	public int price;

	public AvatarItem(int id, String name, int price) {
		this.id = id;
		this.name = name;
		this.price = price;
	}
}
