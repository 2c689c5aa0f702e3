package transition;

import bio.group.BaseLayer;
import bio.group.GameController;

/**
 * The new screen comes in from the left, as when going back.
 */
public class PushTransition extends ScreenTransition
{
	public PushTransition(float duration, BaseLayer screen, boolean overlay)
	{
		super(duration, screen, overlay);
	}

	protected z.a.a.FiniteTimeAction animation()
	{
		screen.setPosition(z.a.m.c_2.ccp(-GameController.getWidth(), 0));
		return z.a.a.d.h_2.action(duration, z.a.m.c_2.ccp(0, 0));
	}
}
