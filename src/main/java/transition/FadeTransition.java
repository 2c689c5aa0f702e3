package transition;

import bio.group.BaseLayer;

/**
 * The new screen fades in where it stands.
 */
public class FadeTransition extends ScreenTransition
{
	public FadeTransition(float duration, BaseLayer screen, boolean overlay)
	{
		super(duration, screen, overlay);
	}

	protected z.a.a.FiniteTimeAction animation()
	{
		screen.setPosition(z.a.m.c_2.ccp(0, 0));
		screen.setOpacity(0);
		return z.a.a.d.d_2.action_3(duration);
	}
}
