/*
 * Builds a popup form for searching players, with a keyword box, mode spinner, minimum and maximum
 * level spinners, numeric value box, count spinner and online check box. The form is laid out
 * downward from the sprite's top edge, and each control is placed from the previous label's
 * position and scaled width. Both search handlers read the form the same way and close the popup
 * first. They then reject an empty keyword or a minimum above the maximum with a notification, and
 * otherwise pass the parameters either as request 28 through GameController or to SearchService.
 * The panel is a lazily built singleton, so typed values remain between openings until
 * clearInstance, and it must sit inside a PopupPanel for closePanel to work.
 */
package bio.group;

import codec.StringDecoder;
import spinner.CheckBox;
import spinner.EditBox;
import spinner.MenuButton;
import spinner.PopupPanel;
import spinner.ValueSpinner;
import utils.SearchService;

public class PlayerSearchPanel extends z.a.h.h_2 {
	/**
	 * Created on first getInstance call and reused by every popup that shows it.
	 */
	private static PlayerSearchPanel instance;

	private EditBox keywordField;
	private ValueSpinner modeMenu;
	private ValueSpinner minLevelMenu;
	private ValueSpinner maxLevelMenu;
	private EditBox valueField;
	private ValueSpinner countMenu;
	private CheckBox onlineCheckBox;
	private MenuButton searchButton;

	public PlayerSearchPanel() {
		super();

		z.a.h.j_2 playerSearchPanelSprite = z.a.h.j_2.sprite(StringDecoder.getInstance().decode("NgcNFRUVKy0XGCgLTQIXFw=="));
		playerSearchPanelSprite.setAnchorPoint(z.a.m.c_2.ccp(0, 0));
		playerSearchPanelSprite.setPosition(z.a.m.c_2.ccp(0, 0));
		this.setContentSize(playerSearchPanelSprite.getContentSize());
		this.addChild(playerSearchPanelSprite);

		// ============================================================
		// create keyword text box
		float xOffset = 20f;
		z.a.h.d_2 keywordLabel = z.a.h.d_2.makeLabel(StringTable.keywordText, StringDecoder.getInstance().decode("BBwKExU9IA=="), 15f);
		keywordLabel.setColor(z.a.m.j_2.ccc3(0, 0, 0));
		keywordLabel.setAnchorPoint(z.a.m.c_2.ccp(0, 0));
		// The first row sits 60 below the scaled top edge, e.g. height 300 with scaleFactor 1
		// gives y 240; each later row is placed 35 below the previous one.
		keywordLabel.setPosition(z.a.m.c_2.ccp(xOffset, this.getContentSize().b * GameController.scaleFactor - 60));
		this.addChild(keywordLabel);

		keywordField = new EditBox(StringDecoder.getInstance().decode("BBwKExU9IA=="));
		keywordField.setLimit(20);
		keywordField.setAnchorPoint(z.a.m.c_2.ccp(0, 0));
		// The field starts 10 past the label's scaled right edge and 3 lower than the label.
		keywordField.setPosition(z.a.m.c_2.ccp(keywordLabel.getPosition().a + keywordLabel.getContentSize().a * GameController.scaleFactor + 10f, keywordLabel.getPosition().b - 3f));
		this.addChild(keywordField);

		// ============================================================
		// create mode menu
		z.a.h.d_2 modeLabel = z.a.h.d_2.makeLabel(StringTable.modeText, StringDecoder.getInstance().decode("BBwKExU9IA=="), 15f);
		modeLabel.setColor(z.a.m.j_2.ccc3(0, 0, 0));
		modeLabel.setAnchorPoint(z.a.m.c_2.ccp(0, 0));
		// The mode label sits on the keyword row, 20 past the keyword field's scaled right edge.
		modeLabel.setPosition(z.a.m.c_2.ccp(keywordField.getPosition().a + keywordField.getContentSize().a * GameController.scaleFactor + 20f, keywordLabel.getPosition().b));
		this.addChild(modeLabel);

		modeMenu = new ValueSpinner();
		// Entry -1 is added before the two modes, so the spinner offers three values.
		modeMenu.addItem(-1, StringDecoder.getInstance().decode("ZQ=="));
		modeMenu.addItem(0, StringTable.firstModeName);
		modeMenu.addItem(1, StringTable.secondModeName);
		modeMenu.selectItem(0);
		modeMenu.setAnchorPoint(z.a.m.c_2.ccp(0, 0));
		modeMenu.setPosition(z.a.m.c_2.ccp(modeLabel.getPosition().a + modeLabel.getContentSize().a * GameController.scaleFactor + 10f, modeLabel.getPosition().b - 3f));
		this.addChild(modeMenu);

		// ============================================================
		// create minimum level menu
		z.a.h.d_2 minLevelLabel = z.a.h.d_2.makeLabel(StringTable.minLevelText, StringDecoder.getInstance().decode("BBwKExU9IA=="), 15f);
		minLevelLabel.setColor(z.a.m.j_2.ccc3(0, 0, 0));
		minLevelLabel.setAnchorPoint(z.a.m.c_2.ccp(0, 0));
		minLevelLabel.setPosition(z.a.m.c_2.ccp(xOffset, modeLabel.getPosition().b - 35f));
		this.addChild(minLevelLabel);

		minLevelMenu = new ValueSpinner();
		minLevelMenu.addItem(-1, StringDecoder.getInstance().decode("ZQ=="));
		// Offers -1 followed by levels 0 to 99; the maximum spinner below uses the same 101
		// entries.
		for (int i = 0; i < 100; i++) {
			minLevelMenu.addItem(i, StringDecoder.getInstance().decode("") + i);
		}
		minLevelMenu.selectItem(0);
		minLevelMenu.setAnchorPoint(z.a.m.c_2.ccp(0, 0));
		minLevelMenu.setPosition(z.a.m.c_2.ccp(minLevelLabel.getPosition().a + minLevelLabel.getContentSize().a * GameController.scaleFactor + 10f, minLevelLabel.getPosition().b - 3f));
		this.addChild(minLevelMenu);

		// ============================================================
		// create maximum level menu
		z.a.h.d_2 maxLevelLabel = z.a.h.d_2.makeLabel(StringTable.maxLevelText, StringDecoder.getInstance().decode("BBwKExU9IA=="), 15f);
		maxLevelLabel.setColor(z.a.m.j_2.ccc3(0, 0, 0));
		maxLevelLabel.setAnchorPoint(z.a.m.c_2.ccp(0, 0));
		// The maximum level label shares the minimum level row and starts 10 past the minimum
		// spinner.
		maxLevelLabel.setPosition(z.a.m.c_2.ccp(minLevelMenu.getPosition().a + minLevelMenu.getContentSize().a * GameController.scaleFactor + 10f, minLevelLabel.getPosition().b));
		this.addChild(maxLevelLabel);

		maxLevelMenu = new ValueSpinner();
		maxLevelMenu.addItem(-1, StringDecoder.getInstance().decode("ZQ=="));
		for (int i = 0; i < 100; i++) {
			maxLevelMenu.addItem(i, StringDecoder.getInstance().decode("") + i);
		}
		maxLevelMenu.selectItem(0);
		maxLevelMenu.setAnchorPoint(z.a.m.c_2.ccp(0, 0));
		maxLevelMenu.setPosition(z.a.m.c_2.ccp(maxLevelLabel.getPosition().a + maxLevelLabel.getContentSize().a * GameController.scaleFactor + 10f, maxLevelLabel.getPosition().b - 3f));
		this.addChild(maxLevelMenu);

		// ============================================================
		// create option text box
		z.a.h.d_2 optionLabel = z.a.h.d_2.makeLabel(StringTable.valueText, StringDecoder.getInstance().decode("BBwKExU9IA=="), 15f);
		optionLabel.setColor(z.a.m.j_2.ccc3(0, 0, 0));
		optionLabel.setAnchorPoint(z.a.m.c_2.ccp(0, 0));
		optionLabel.setPosition(z.a.m.c_2.ccp(xOffset, minLevelLabel.getPosition().b - 35f));
		this.addChild(optionLabel);

		valueField = new EditBox(StringDecoder.getInstance().decode("BBwKExU9IA=="));
		valueField.setLimit(20);
		valueField.setAnchorPoint(z.a.m.c_2.ccp(0, 0));
		valueField.setPosition(z.a.m.c_2.ccp(optionLabel.getPosition().a + optionLabel.getContentSize().a * GameController.scaleFactor + 10f, optionLabel.getPosition().b - 3f));
		this.addChild(valueField);

		// the option row is hidden when game flag 0x40 is set
		if ((GameController.userData.flags & 0x40) > 0) {
			optionLabel.setVisible(false);
			valueField.setVisible(false);
		}

		// ============================================================
		// create count menu
		z.a.h.d_2 countLabel = z.a.h.d_2.makeLabel(StringTable.countText, StringDecoder.getInstance().decode("BBwKExU9IA=="), 15f);
		countLabel.setColor(z.a.m.j_2.ccc3(0, 0, 0));
		countLabel.setAnchorPoint(z.a.m.c_2.ccp(0, 0));
		countLabel.setPosition(z.a.m.c_2.ccp(xOffset, optionLabel.getPosition().b - 35f));
		this.addChild(countLabel);

		countMenu = new ValueSpinner();
		// Counts run from 0 to 9 with no -1 entry, unlike the level and mode spinners.
		for (int i = 0; i < 10; i++) {
			countMenu.addItem(i, StringDecoder.getInstance().decode("") + i);
		}
		countMenu.selectItem(0);
		countMenu.setAnchorPoint(z.a.m.c_2.ccp(0, 0));
		countMenu.setPosition(z.a.m.c_2.ccp(countLabel.getPosition().a + countLabel.getContentSize().a * GameController.scaleFactor + 10f, countLabel.getPosition().b - 3f));
		this.addChild(countMenu);

		// ============================================================
		// create online check box
		onlineCheckBox = new CheckBox(StringTable.onlineText, z.a.m.j_2.ccc3(0, 0, 0), false);
		onlineCheckBox.setAnchorPoint(z.a.m.c_2.ccp(0, 0));
		onlineCheckBox.setPosition(z.a.m.c_2.ccp(xOffset, countLabel.getPosition().b - 35f));
		this.addChild(onlineCheckBox);

		// ============================================================
		// create search button
		searchButton = new MenuButton(StringDecoder.getInstance().decode("JxpNAhcX"), 1);
		searchButton.setTitle(StringTable.searchText);
		searchButton.setAnchorPoint(z.a.m.c_2.ccp(0, 0));
		// The search button sits 45 below the check box, and the cancel button shares its row at a
		// fixed x of 220.
		searchButton.setPosition(z.a.m.c_2.ccp(xOffset, onlineCheckBox.getPosition().b - 45f));
		searchButton.setClickTarget(this, StringDecoder.getInstance().decode("KgAwFxgCFyMnDDEaDBw6HB0oDhwh"));
		this.addChild(searchButton);

		// ============================================================
		// create cancel button
		MenuButton cancelButton = new MenuButton(StringDecoder.getInstance().decode("JxpNAhcX"), 1);
		cancelButton.setTitle(StringTable.cancelText);
		cancelButton.setAnchorPoint(z.a.m.c_2.ccp(0, 0));
		cancelButton.setPosition(z.a.m.c_2.ccp(220f, onlineCheckBox.getPosition().b - 45f));
		cancelButton.setClickTarget(this, StringDecoder.getInstance().decode("KgAwFxgCFyMiKRYsFgYNHxoICRAmBQYW"));
		this.addChild(cancelButton);
	}

	public static void clearInstance() {
		instance = null;
	}

	public static PlayerSearchPanel getInstance() {
		if (instance == null) {
			instance = new PlayerSearchPanel();
		}
		return instance;
	}

	public void closePanel() {
		// The parent must be a PopupPanel; any other parent throws ClassCastException, and no
		// parent gives a NullPointerException.
		PopupPanel popupPanel = (PopupPanel) this.getParent();
		popupPanel.hidePopup();
	}

	public void onSearchButtonClicked(Object target) {
		// The popup is hidden before validation, so a rejection message appears with the form
		// already closed.
		this.closePanel();
		String keyword = keywordField.getText().trim();
		// Because of trim, a keyword of only spaces counts as empty.
		if (keyword.length() <= 0) {
			GameController.showCNotifyMessage(-1, StringTable.emptyKeywordMessage, null);
		} else {
			int minLevel = minLevelMenu.getCurrentValue(), maxLevel = maxLevelMenu.getCurrentValue();
			// Equal levels pass; e.g. minimum 30 with maximum 10 is rejected, and minimum 5 with
			// maximum -1 is also rejected because -1 is lower.
			if (minLevel > maxLevel) {
				GameController.showCNotifyMessage(-1, StringTable.invalidLevelRangeMessage, null);
			} else {
				int mode = modeMenu.getCurrentValue();
				// Falls back to -1 when the field is empty or not a plain integer; e.g. "12a", "
				// 7" (untrimmed) or "99999999999" (overflow) all make Integer.valueOf throw, so -1
				// is sent.
				Integer value = -1;
				try {
					value = Integer.valueOf(valueField.getText().toString());
				} catch (Exception e) {
					value = -1;
				}
				int count = countMenu.getCurrentValue();
				// Arguments go in the order keyword, mode, minimum, maximum, value, count, online,
				// with a null sender and true as the flag.
				GameController.c_request(null, 28, true, new Object[] { keyword, Integer.valueOf(mode), Integer.valueOf(minLevel), Integer.valueOf(maxLevel), value,
						Integer.valueOf(count), Boolean.valueOf(onlineCheckBox.isChecked()) });
			}
		}
	}

	/**
	 * Runs the same validation and parsing as onSearchButtonClicked; only the final destination of
	 * the parameters differs.
	 */
	public void onSearchGPSButtonClicked(Object target)
	{
		this.closePanel();
		String keyword = keywordField.getText().trim();
		
		if (keyword.length() <= 0) {
			GameController.showCNotifyMessage(-1, StringTable.emptyKeywordMessage, null);
		} else {
			int minLevel = minLevelMenu.getCurrentValue(), maxLevel = maxLevelMenu.getCurrentValue();
			if (minLevel > maxLevel) {
				GameController.showCNotifyMessage(-1, StringTable.invalidLevelRangeMessage, null);
			} else {
				int mode = modeMenu.getCurrentValue();
				Integer value = -1;
				try {
					value = Integer.valueOf(valueField.getText().toString());
				} catch (Exception e) {
					value = -1;
				}
				int count = countMenu.getCurrentValue();
				
				// The boxed value is unboxed here; it is never null, since both paths assign a
				// value.
				SearchService.getInstance().requestSearchGPSPlayer(keyword, mode, minLevel, maxLevel, value, count, onlineCheckBox.isChecked());
			}
		}
	}
}
