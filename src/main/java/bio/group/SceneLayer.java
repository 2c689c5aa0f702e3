package bio.group;

/**
 * The one root of the running scene (GameController.rootLayer): the screens, the title bar,
 * popups and menus are its children, in the 480x320 design space that its scale fits to the
 * device.
 */
public class SceneLayer extends z.a.h.h_2
{
	public SceneLayer()
	{
		super();
	}
}
