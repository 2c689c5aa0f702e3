package transition;

import bio.group.BaseLayer;
import bio.group.GameController;

/**
 * The new screen slides in from the right, as when going forward.
 */
public class SlideTransition extends ScreenTransition
{
	public SlideTransition(float duration, BaseLayer screen, boolean overlay)
	{
		super(duration, screen, overlay);
	}

	protected z.a.a.FiniteTimeAction animation()
	{
		screen.setPosition(z.a.m.c_2.ccp(GameController.getWidth(), 0));
		return z.a.a.d.h_2.action(duration, z.a.m.c_2.ccp(0, 0));
	}
}
