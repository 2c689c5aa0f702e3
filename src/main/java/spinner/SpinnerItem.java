package spinner;

/**
 * A list row of the lobby's table list.
 */
public class SpinnerItem extends ListItem
{
	public SpinnerItem()
	{
		super();
	}
}
