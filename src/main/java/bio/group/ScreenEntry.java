package bio.group;

/**
 * A screen to go back to, kept on GameController.screenStack: the screen, its id and the
 * parameters that reload it (null when showing it again is enough).
 */
public class ScreenEntry
{
	public int screenId;
	public Object[] params;
	public BaseLayer screen;

	public ScreenEntry(int screenId, Object[] params, BaseLayer screen)
	{
		this.screenId = screenId;
		this.params = params;
		this.screen = screen;
	}
}
