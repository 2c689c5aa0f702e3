package spinner;

/**
 * The title bar across the top of the screens: a border, the logo, the title label and the bar's
 * buttons are its children, looked up by tag.
 */
public class TitlePanel extends z.a.h.h_2
{
	public TitlePanel()
	{
		super();
	}
}
