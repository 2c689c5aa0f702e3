package spinner;

/**
 * What a click on a panel entry hands its target: the entry's data.
 */
public class SelectEvent
{
	public Object data;

	public SelectEvent(Object data)
	{
		this.data = data;
	}
}
