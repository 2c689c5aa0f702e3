/*
 * One reward slot: a background image chosen by whether the slot is highlighted, an index label
 * above it, and an amount label with the coin unit below it. Everything is laid out inside a fixed
 * 100 by 200 container whose unscaled size becomes the cell's size.
 */
package app.share;

import bio.group.GameController;
import bio.group.StringTable;

import z.a.h.d_2;
import z.a.h.h_2;
import z.a.h.j_2;

import codec.StringDecoder;

public class RewardItemCell extends z.a.f.b_2 {

	private int index;
	private int amount;
	private h_2 container;
	/**
	 * Read by RewardBoxPopup to decide where the coin flies.
	 */
	public boolean highlighted;

	public RewardItemCell() {

	}

	public RewardItemCell(int index, int amount, boolean isLast, boolean isInAlluserGroup) {
		this.index = index;
		this.amount = amount;
		this.container = h_2.node();
		// The container size is unscaled, and positions below multiply it by GameController.scale.
		this.container.setContentSize(z.a.m.f_2.make(100, 200));

		highlighted = isInAlluserGroup;

		j_2 caseSprite;
		// The two branches place the image the same way; only the image name differs.
		if (isInAlluserGroup) {
			caseSprite = j_2.sprite(StringDecoder.getInstance().decode("NwsUEwsUKygKECsxAhENGQIuSwkrCQ=="));
			caseSprite.setAnchorPoint(z.a.m.c_2.ccp(.5f, .5f));
			caseSprite.setPosition(z.a.m.c_2.ccp(container.getContentSize().a * GameController.scale / 2, container.getContentSize().b
					* GameController.scale / 2));
			this.container.addChild(caseSprite);
		}
		else {
			caseSprite = j_2.sprite(StringDecoder.getInstance().decode("NwsUEwsUKygKECsxChwYEwAiExxrHg0V"));
			caseSprite.setAnchorPoint(z.a.m.c_2.ccp(.5f, .5f));
			caseSprite.setPosition(z.a.m.c_2.ccp(container.getContentSize().a * GameController.scale / 2, container.getContentSize().b
					* GameController.scale / 2));
			this.container.addChild(caseSprite);
		}

		// The text is the StringTable prefix and the index, wrapped by two encoded pieces; index
		// is 1-based as passed in.
		d_2 indexLabel = d_2.makeLabel(StringTable.rewardIndexPrefix + StringDecoder.getInstance().decode("ZQ==") + String.valueOf(this.index) + StringDecoder.getInstance().decode("ZQ=="),
				StringDecoder.getInstance().decode("BBwKExVdNiQJHQg6"),
				14);
		indexLabel.setAnchorPoint(.5f, 0);
		// The bottom of the label sits 10 units above the image's top. Example: scale 1, image
		// centre y 100, height 120 gives 100 + 60 + 10 = 170.
		indexLabel.setPosition(container.getContentSize().a * GameController.scale / 2, caseSprite.getContentSize().b
				* GameController.scale / 2 + caseSprite.getPosition().b + 10);
		indexLabel.setColor(z.a.m.j_2.ccc3(0, 255, 255));
		this.container.addChild(indexLabel);

		if (isLast) {
			// The last cell replaces the text with one that ends in a different encoded piece.
			indexLabel.setString(StringTable.rewardIndexPrefix + StringDecoder.getInstance().decode("ZQ==") + String.valueOf(this.index) + StringDecoder.getInstance().decode("bg=="));
		}

		d_2 amountLabel = d_2.makeLabel(String.valueOf(this.amount) + StringTable.coinUnit, StringDecoder.getInstance().decode("BBwKExU9IA=="), 16f);
		amountLabel.setAnchorPoint(z.a.m.c_2.ccp(.5f, 1f));
		// Anchored at its top, 10 units below the image's bottom. With the same numbers, 100 - 60
		// - 10 = 30.
		amountLabel.setPosition(z.a.m.c_2.ccp(container.getContentSize().a * GameController.scale / 2, caseSprite.getPosition().b
				- caseSprite.getContentSize().b * GameController.scale / 2 - 10));
		amountLabel.setColor(z.a.m.j_2.ccc3(255, 255, 0));
		this.container.addChild(amountLabel);

		this.addChild(this.container);
		// The unscaled size is reported; RewardBoxPopup scales it itself when spacing cells.
		this.setContentSize(container.getContentSize());
	}
}
