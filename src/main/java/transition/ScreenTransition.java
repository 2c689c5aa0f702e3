package transition;

import bio.group.BaseLayer;
import bio.group.GameController;

/**
 * A screen change started by GameController.setScreen: the new screen goes onto the root layer
 * and animates in; when the animation ends the old screen leaves the root layer (unless the new
 * one overlays it), and so does any other screen left there, the new one becomes GameController.currentScreen, both are unlocked and the
 * new one's onActivate runs. A screen that is not on a running scene changes at once.
 */
public abstract class ScreenTransition
{
	protected float duration;
	protected BaseLayer screen;
	protected boolean overlay;
	protected BaseLayer previous;

	protected ScreenTransition(float duration, BaseLayer screen, boolean overlay)
	{
		this.duration = duration;
		this.screen = screen;
		this.overlay = overlay;
	}

	public void execute()
	{
		previous = GameController.currentScreen;
		z.a.h.h_2 root = GameController.rootLayer;
		if (root != null && screen.getParent() != root) {
			if (screen.getParent() != null) {
				screen.getParent().removeChild(screen, false);
			}
			root.addChild(screen, 0);
		}
		screen.setVisible(true);
		if (root == null || !screen.isRunning() || duration <= 0) {
			screen.setPosition(z.a.m.c_2.ccp(0, 0));
			finish();
			return;
		}
		screen.stopAllActions();
		screen.runAction(z.a.a.d.l_2.actions(animation(), z.a.a.c.a_2.action(this, "finish")));
	}

	/** Places the screen where the animation starts and returns the animation that brings it in. */
	protected abstract z.a.a.FiniteTimeAction animation();

	/** Ends the change: see the class comment. */
	public void finish()
	{
		screen.setPosition(z.a.m.c_2.ccp(0, 0));
		if (!overlay && screen.getParent() != null) {
			// Every other screen leaves, also one whose own change this one overtook.
			java.util.List others = new java.util.ArrayList(screen.getParent().getChildren());
			for (int i = 0; i < others.size(); i++) {
				Object other = others.get(i);
				if (other instanceof BaseLayer && other != screen) {
					((BaseLayer) other).locked = false;
					((BaseLayer) other).removeFromParentAndCleanup(true);
				}
			}
		} else if (!overlay && previous != null && previous != screen && previous.getParent() != null) {
			previous.removeFromParentAndCleanup(true);
		}
		GameController.currentScreen = screen;
		if (previous != null) {
			previous.locked = false;
		}
		screen.locked = false;
		if (GameController.titlePanel != null && GameController.userData != null) {
			GameController.addTitleText(screen);
		}
		screen.onActivate();
	}
}
