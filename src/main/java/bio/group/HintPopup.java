/*
 * Shows a title above a rich-text body inside a bubble frame sized to fit both, as a touch-enabled
 * layer. showHintPopup keeps it on screen, replaces any node with the same tag in
 * GameController.rootLayer, adds itself at z-order 97, and schedules a named callback every 5
 * seconds. A touch that ends outside its bounds calls hideHintPopup. That method runs a 0.3-second
 * action followed by a callback on this popup, and unschedules the same name, so hiding is meant
 * to follow showing. finishHideHintPopup detaches and cleans up the node.
 */
package bio.group;

import android.view.MotionEvent;
import ui.BubbleFrame;
import spinner.RichTextField;
import codec.StringDecoder;

public class HintPopup extends z.a.f.b_2 {

	public HintPopup(String title, String text) {
		super();
		this.setIsTouchEnabled(true);

		z.a.h.d_2 nameLabel = z.a.h.d_2.makeLabel(title, StringDecoder.getInstance().decode("BBwKExVdNiQJHQg6"), 16);
		nameLabel.setColor(z.a.m.j_2.ccc3(0, 0, 100));

		float width = GameController.unit * 200;
		float height = GameController.unit * 100;

		// The 200 by 100 unit box bounds the body text, and emoticon parsing is on. The text is
		// set before measuring, so the sizes below reflect it.
		RichTextField rtxt = new RichTextField(StringDecoder.getInstance().decode("BBwKExU9IA=="), z.a.m.j_2.ccc3(0, 0, 0), 15, width, height, 20);
		rtxt.setEmoParse(true);
		rtxt.setAnchorPoint(z.a.m.c_2.ccp(0, 0));
		rtxt.setText(text);

		// The frame fits the wider of text and title, plus 10 units, and their stacked heights,
		// plus 20 units. With unit 1, a text 180 wide and 60 high and a title 120 wide and 20 high
		// give 190 by 100.
		float realWidth = Math.max(rtxt.getContentSize().a, nameLabel.getContentSize().a) + GameController.unit * 10;
		float realHeight = rtxt.getContentSize().b + nameLabel.getContentSize().b + GameController.unit * 20;

		BubbleFrame frame = new BubbleFrame(StringDecoder.getInstance().decode("LQcNBiYAGztLCSsJ"), 30, 15, 40, 12);
		z.a.h.j_2 bg = frame.getFinalSprite(z.a.m.f_2.make(realWidth, realHeight));
		bg.setAnchorPoint(z.a.m.c_2.ccp(0, 0));
		bg.setPosition(z.a.m.c_2.ccp(0, 0));
		this.addChild(bg);
		this.setContentSize(bg.getContentSize());

		nameLabel.setAnchorPoint(z.a.m.c_2.ccp(0, 0));
		// The title's bottom-left corner is placed 5 in from the left and 5 below the scaled top
		// of the frame.
		nameLabel.setPosition(z.a.m.c_2.ccp(5, bg.getContentSize().b * GameController.scale - nameLabel.getContentSize().b * GameController.scale - 5));
		addChild(nameLabel);

		rtxt.setAnchorPoint(z.a.m.c_2.ccp(0, 0));
		// Because the title is bottom-anchored, its position's y is its bottom edge. The body
		// therefore starts 2 below the title.
		rtxt.setPosition(z.a.m.c_2.ccp(0, nameLabel.getPosition().b - rtxt.getContentSize().b * GameController.scale - 2));
		addChild(rtxt);

		// Shared tag so that only one hint popup is shown at a time
		this.setTag(16773124);
	}

	/**
	 * Returns true for every touch start, so the matching end events reach this popup.
	 */
	public boolean ccTouchesBegan(MotionEvent event) {
		return true;
	}

	public boolean ccTouchesEnded(MotionEvent event) {
		// Screen coordinates are converted to GL and then to node space, so the test uses the
		// popup's own unscaled rectangle. A touch inside the popup leaves it open.
		z.a.m.c_2 touchPoint = z.a.h.c_2.sharedDirector().convertToGL(z.a.m.c_2.make(event.getX(), event.getY()));
		touchPoint = this.convertToNodeSpace(touchPoint);
		z.a.m.d_2 rect = z.a.m.d_2.make(0, 0, this.getContentSize().a, this.getContentSize().b);
		if (!z.a.m.d_2.containsPoint(rect, touchPoint)) {
			this.cleanup();
			hideHintPopup(0f);
		}

		return true;
	}

	public void finishHideHintPopup() {
		this.removeFromParentAndCleanup(true);
	}

	public void hideHintPopup(float delay) {
		runAction(z.a.a.d.l_2.actions(z.a.a.d.k_2.action(0.3f, 0), z.a.a.c.a_2.action(this, StringDecoder.getInstance().decode("IwcNGwoYPCIBHA0HDQYpHwQ+FQ=="))));
		unschedule(StringDecoder.getInstance().decode("LQcHFzEZGj81FjUbEw=="));
	}

	@Override
	protected void registerWithTouchDispatcher() {
		z.a.c.d_2.sharedDispatcher().addTargetedDelegate(this, 0, true);
	}

	/**
	 * The passed point is changed in place. Clamping happens against the scaled size: on a
	 * 480-wide screen, a 200-wide popup at x 350 moves to x 280. Negative coordinates become 0.
	 */
	public void showHintPopup(z.a.m.c_2 pos) {
		this.setAnchorPoint(z.a.m.c_2.ccp(0, 0));
		float width = GameController.getWidth();
		float height = GameController.getHeight();
		// Keep the popup inside the screen
		if (pos.a < 0) {
			pos.a = 0;
		}
		if (pos.b < 0) {
			pos.b = 0;
		}

		if (pos.a + this.getContentSize().a * GameController.scale > width) {
			pos.a = width - this.getContentSize().a * GameController.scale;
		}

		if (pos.b + this.getContentSize().b * GameController.scale > height) {
			pos.b = height - this.getContentSize().b * GameController.scale;
		}

		this.setPosition(pos);
		this.setScale(0f);
		z.a.a.d.k_2 sc = z.a.a.d.k_2.action(0.3f, 1f);

		// The old popup is removed before this one is added, so the two never overlap in
		// rootLayer.
		GameController.rootLayer.removeChildByTag(16773124, true);

		GameController.rootLayer.addChild(this, 97);
		runAction(z.a.a.b.c_2.action_3(sc, 3.0f));
		// The same name is unscheduled in hideHintPopup.
		schedule(StringDecoder.getInstance().decode("LQcHFzEZGj81FjUbEw=="), 5.0f);

	}

}
