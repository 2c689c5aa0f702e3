package board;

import java.util.Vector;

/**
 * A stack of chip images for an amount that flies from one point to another; when it arrives and
 * has waited its time, the callback set with setOnMoveFinishCallback is called with this chip and
 * the amount. BoardScreen, LuckyCirclePopup and RewardBoxPopup use it to show coins being won.
 */
public class CoinChip extends z.a.h.h_2 {
	private Object finishTarget;
	private String finishSelector;
	private boolean finishWithAmount;
	private int amount;

	/**
	 * Draws the chips that make up amount, slightly fanned out, at pos. An amount of 0 or less
	 * draws no chip.
	 */
	public void renderVitualChip(int amount, z.a.m.c_2 pos) {
		this.amount = amount;
		removeAllChildren(true);
		Vector images = ChipManager.getInst().buildChipImages(amount);
		if (images != null) {
			for (int i = 0; i < images.size(); i++) {
				z.a.h.j_2 image = (z.a.h.j_2) images.elementAt(i);
				image.setAnchorPoint(0.5F, 0.5F);
				image.setPosition(0.0F, i * 3.0F);
				addChild(image, i);
			}
		}
		setPosition(pos);
	}

	/**
	 * @param withAmount whether the callback gets the amount as its second argument (else null)
	 */
	public void setOnMoveFinishCallback(Object target, String selector, boolean withAmount) {
		finishTarget = target;
		finishSelector = selector;
		finishWithAmount = withAmount;
	}

	/**
	 * Renders amount at from and moves it to to at speed units per second; holdTime seconds
	 * after it arrives the finish callback runs. With hideOnFinish the chip hides itself then.
	 */
	public void moveChip(int amount, z.a.m.c_2 from, z.a.m.c_2 to, float speed, float holdTime, boolean hideOnFinish) {
		renderVitualChip(amount, from);
		stopAllActions();
		float dx = to.a - from.a;
		float dy = to.b - from.b;
		float duration = speed > 0.0F ? (float) Math.sqrt(dx * dx + dy * dy) / speed : 0.0F;
		z.a.a.FiniteTimeAction done = finishTarget == null ? (z.a.a.FiniteTimeAction) z.a.a.d.c_2.action_3(0.0F)
				: z.a.a.c.c_2.action(finishTarget, finishSelector, finishWithAmount ? Integer.valueOf(amount) : null);
		runAction(z.a.a.d.l_2.actions(z.a.a.d.h_2.action(duration, z.a.m.c_2.make(to.a, to.b)),
				z.a.a.d.c_2.action_3(holdTime), hideOnFinish ? (z.a.a.FiniteTimeAction) z.a.a.c.d_2.action_2()
				: z.a.a.d.c_2.action_3(0.0F), done));
	}
}
