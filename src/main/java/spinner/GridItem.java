package spinner;

/**
 * A cell of a grid list; marginX and marginY are the space it keeps around itself.
 */
public class GridItem extends ListItem
{
	public int marginX;
	public int marginY;

	public GridItem()
	{
		super();
	}
}
