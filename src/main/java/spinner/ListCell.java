package spinner;

/**
 * A list row of the shop, avatar and gift lists; the data it shows is its user data.
 */
public class ListCell extends ListItem
{
	public ListCell()
	{
		super();
	}
}
