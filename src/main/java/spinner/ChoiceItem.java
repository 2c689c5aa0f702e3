package spinner;

/**
 * An entry of a ValueSpinner: an id and the text shown for it.
 */
public class ChoiceItem
{
	private final int value;
	private final String text;

	public ChoiceItem(int value, String text)
	{
		this.value = value;
		this.text = text;
	}

	public int value()
	{
		return value;
	}

	public String text()
	{
		return text;
	}
}
