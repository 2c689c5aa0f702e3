package bio.group;

import codec.StringDecoder;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.ccColor3B;
import spinner.CheckBox;
import spinner.EditBox;
import spinner.MenuButton;
import spinner.PopupPanel;
import spinner.ValueSpinner;
import utils.SearchService;

/**
 * Search form shown inside a PopupPanel; one instance is shared through getInstance, so field
 * contents persist between openings.
 */
public class PlayerSearchPanel extends z.a.h.h_2 {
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

		CCSprite playerSearchPanelSprite = CCSprite.sprite(StringDecoder.getInstance().decode("NgcNFRUVKy0XGCgLTQIXFw=="));
		playerSearchPanelSprite.setAnchorPoint(CGPoint.ccp(0, 0));
		playerSearchPanelSprite.setPosition(CGPoint.ccp(0, 0));
		this.setContentSize(playerSearchPanelSprite.getContentSize());
		this.addChild(playerSearchPanelSprite);

		// ============================================================
		// create keyword text box
		float xOffset = 20f;
		CCLabel keywordLabel = CCLabel.makeLabel(Strings.keywordText, StringDecoder.getInstance().decode("BBwKExU9IA=="), 15f);
		keywordLabel.setColor(ccColor3B.ccc3(0, 0, 0));
		keywordLabel.setAnchorPoint(CGPoint.ccp(0, 0));
		// The first row starts 60 below the scaled panel height, e.g. height 200 at scale 1 gives
		// y = 140.
		keywordLabel.setPosition(CGPoint.ccp(xOffset, this.getContentSize().height * GameContext.scaleFactor - 60));
		this.addChild(keywordLabel);

		keywordField = new EditBox(StringDecoder.getInstance().decode("BBwKExU9IA=="));
		keywordField.setLimit(20);
		keywordField.setAnchorPoint(CGPoint.ccp(0, 0));
		keywordField.setPosition(CGPoint.ccp(keywordLabel.getPosition().x + keywordLabel.getContentSize().width * GameContext.scaleFactor + 10f, keywordLabel.getPosition().y - 3f));
		this.addChild(keywordField);

		// ============================================================
		// create mode menu
		CCLabel modeLabel = CCLabel.makeLabel(Strings.modeText, StringDecoder.getInstance().decode("BBwKExU9IA=="), 15f);
		modeLabel.setColor(ccColor3B.ccc3(0, 0, 0));
		modeLabel.setAnchorPoint(CGPoint.ccp(0, 0));
		modeLabel.setPosition(CGPoint.ccp(keywordField.getPosition().x + keywordField.getContentSize().width * GameContext.scaleFactor + 20f, keywordLabel.getPosition().y));
		this.addChild(modeLabel);

		modeMenu = new ValueSpinner();
		// The -1 entry comes first, so it compares lower than every real value.
		modeMenu.addItem(-1, StringDecoder.getInstance().decode("ZQ=="));
		modeMenu.addItem(0, Strings.firstModeName);
		modeMenu.addItem(1, Strings.secondModeName);
		modeMenu.selectItem(0);
		modeMenu.setAnchorPoint(CGPoint.ccp(0, 0));
		modeMenu.setPosition(CGPoint.ccp(modeLabel.getPosition().x + modeLabel.getContentSize().width * GameContext.scaleFactor + 10f, modeLabel.getPosition().y - 3f));
		this.addChild(modeMenu);

		// ============================================================
		// create minimum level menu
		CCLabel minLevelLabel = CCLabel.makeLabel(Strings.minLevelText, StringDecoder.getInstance().decode("BBwKExU9IA=="), 15f);
		minLevelLabel.setColor(ccColor3B.ccc3(0, 0, 0));
		minLevelLabel.setAnchorPoint(CGPoint.ccp(0, 0));
		minLevelLabel.setPosition(CGPoint.ccp(xOffset, modeLabel.getPosition().y - 35f));
		this.addChild(minLevelLabel);

		minLevelMenu = new ValueSpinner();
		minLevelMenu.addItem(-1, StringDecoder.getInstance().decode("ZQ=="));
		// Items are -1 then 0 to 99, 101 entries in all; the max-level list matches, so any pair
		// can be chosen.
		for (int i = 0; i < 100; i++) {
			minLevelMenu.addItem(i, StringDecoder.getInstance().decode("") + i);
		}
		minLevelMenu.selectItem(0);
		minLevelMenu.setAnchorPoint(CGPoint.ccp(0, 0));
		minLevelMenu.setPosition(CGPoint.ccp(minLevelLabel.getPosition().x + minLevelLabel.getContentSize().width * GameContext.scaleFactor + 10f, minLevelLabel.getPosition().y - 3f));
		this.addChild(minLevelMenu);

		// ============================================================
		// create maximum level menu
		CCLabel maxLevelLabel = CCLabel.makeLabel(Strings.maxLevelText, StringDecoder.getInstance().decode("BBwKExU9IA=="), 15f);
		maxLevelLabel.setColor(ccColor3B.ccc3(0, 0, 0));
		maxLevelLabel.setAnchorPoint(CGPoint.ccp(0, 0));
		maxLevelLabel.setPosition(CGPoint.ccp(minLevelMenu.getPosition().x + minLevelMenu.getContentSize().width * GameContext.scaleFactor + 10f, minLevelLabel.getPosition().y));
		this.addChild(maxLevelLabel);

		maxLevelMenu = new ValueSpinner();
		maxLevelMenu.addItem(-1, StringDecoder.getInstance().decode("ZQ=="));
		for (int i = 0; i < 100; i++) {
			maxLevelMenu.addItem(i, StringDecoder.getInstance().decode("") + i);
		}
		maxLevelMenu.selectItem(0);
		maxLevelMenu.setAnchorPoint(CGPoint.ccp(0, 0));
		maxLevelMenu.setPosition(CGPoint.ccp(maxLevelLabel.getPosition().x + maxLevelLabel.getContentSize().width * GameContext.scaleFactor + 10f, maxLevelLabel.getPosition().y - 3f));
		this.addChild(maxLevelMenu);

		// ============================================================
		// create option text box
		CCLabel optionLabel = CCLabel.makeLabel(Strings.valueText, StringDecoder.getInstance().decode("BBwKExU9IA=="), 15f);
		optionLabel.setColor(ccColor3B.ccc3(0, 0, 0));
		optionLabel.setAnchorPoint(CGPoint.ccp(0, 0));
		optionLabel.setPosition(CGPoint.ccp(xOffset, minLevelLabel.getPosition().y - 35f));
		this.addChild(optionLabel);

		valueField = new EditBox(StringDecoder.getInstance().decode("BBwKExU9IA=="));
		valueField.setLimit(20);
		valueField.setAnchorPoint(CGPoint.ccp(0, 0));
		valueField.setPosition(CGPoint.ccp(optionLabel.getPosition().x + optionLabel.getContentSize().width * GameContext.scaleFactor + 10f, optionLabel.getPosition().y - 3f));
		this.addChild(valueField);

		// the option row is hidden when game flag 0x40 is set
		if ((GameContext.settings.flags & 0x40) > 0) {
			optionLabel.setVisible(false);
			valueField.setVisible(false);
		}

		// ============================================================
		// create count menu
		CCLabel countLabel = CCLabel.makeLabel(Strings.countText, StringDecoder.getInstance().decode("BBwKExU9IA=="), 15f);
		countLabel.setColor(ccColor3B.ccc3(0, 0, 0));
		countLabel.setAnchorPoint(CGPoint.ccp(0, 0));
		countLabel.setPosition(CGPoint.ccp(xOffset, optionLabel.getPosition().y - 35f));
		this.addChild(countLabel);

		countMenu = new ValueSpinner();
		// Count offers only 0 to 9, with no -1 entry.
		for (int i = 0; i < 10; i++) {
			countMenu.addItem(i, StringDecoder.getInstance().decode("") + i);
		}
		countMenu.selectItem(0);
		countMenu.setAnchorPoint(CGPoint.ccp(0, 0));
		countMenu.setPosition(CGPoint.ccp(countLabel.getPosition().x + countLabel.getContentSize().width * GameContext.scaleFactor + 10f, countLabel.getPosition().y - 3f));
		this.addChild(countMenu);

		// ============================================================
		// create online check box
		onlineCheckBox = new CheckBox(Strings.onlineText, ccColor3B.ccc3(0, 0, 0), false);
		onlineCheckBox.setAnchorPoint(CGPoint.ccp(0, 0));
		onlineCheckBox.setPosition(CGPoint.ccp(xOffset, countLabel.getPosition().y - 35f));
		this.addChild(onlineCheckBox);

		// ============================================================
		// create search button
		searchButton = new MenuButton(StringDecoder.getInstance().decode("JxpNAhcX"), 1);
		searchButton.setTitle(Strings.searchText);
		searchButton.setAnchorPoint(CGPoint.ccp(0, 0));
		// This row is 45 below the checkbox rather than 35, leaving extra room for the buttons.
		searchButton.setPosition(CGPoint.ccp(xOffset, onlineCheckBox.getPosition().y - 45f));
		searchButton.setClickTarget(this, StringDecoder.getInstance().decode("KgAwFxgCFyMnDDEaDBw6HB0oDhwh"));
		this.addChild(searchButton);

		// ============================================================
		// create cancel button
		MenuButton cancelButton = new MenuButton(StringDecoder.getInstance().decode("JxpNAhcX"), 1);
		cancelButton.setTitle(Strings.cancelText);
		cancelButton.setAnchorPoint(CGPoint.ccp(0, 0));
		// Cancel uses a fixed x instead of following the search button.
		cancelButton.setPosition(CGPoint.ccp(220f, onlineCheckBox.getPosition().y - 45f));
		cancelButton.setClickTarget(this, StringDecoder.getInstance().decode("KgAwFxgCFyMiKRYsFgYNHxoICRAmBQYW"));
		this.addChild(cancelButton);
	}

	/**
	 * The next getInstance call builds a fresh panel with default selections.
	 */
	public static void clearInstance() {
		instance = null;
	}

	public static PlayerSearchPanel getInstance() {
		if (instance == null) {
			instance = new PlayerSearchPanel();
		}
		return instance;
	}

	/**
	 * Requires the panel's parent to be a PopupPanel; anything else makes the cast throw.
	 */
	public void closePanel() {
		PopupPanel popupPanel = (PopupPanel) this.getParent();
		popupPanel.hidePopup();
	}

	public void onSearchButtonClicked(Object target) {
		// The popup closes before validation, so an error message appears with the form already
		// gone.
		this.closePanel();
		// Whitespace-only input trims to empty and is rejected.
		String keyword = keywordField.getText().trim();
		if (keyword.length() <= 0) {
			GameContext.showCNotifyMessage(-1, Strings.emptyKeywordMessage, null);
		} else {
			int minLevel = minLevelMenu.getCurrentValue(), maxLevel = maxLevelMenu.getCurrentValue();
			// Either level may be -1; min -1 with any max passes, but a real min with max -1 is
			// rejected.
			if (minLevel > maxLevel) {
				GameContext.showCNotifyMessage(-1, Strings.invalidLevelRangeMessage, null);
			} else {
				int mode = modeMenu.getCurrentValue();
				Integer value = -1;
				// Empty, non-numeric or out-of-int-range text falls back to -1. The text is read
				// even when the option row is hidden.
				try {
					value = Integer.valueOf(valueField.getText().toString());
				} catch (Exception e) {
					value = -1;
				}
				int count = countMenu.getCurrentValue();
				// The GPS handler sends the same seven values in the same order; keep the two in
				// step.
				GameContext.c_request(null, 28, true, new Object[] { keyword, Integer.valueOf(mode), Integer.valueOf(minLevel), Integer.valueOf(maxLevel), value,
						Integer.valueOf(count), Boolean.valueOf(onlineCheckBox.isChecked()) });
			}
		}
	}

	public void onSearchGPSButtonClicked(Object target)
	{
		this.closePanel();
		String keyword = keywordField.getText().trim();
		
		if (keyword.length() <= 0) {
			GameContext.showCNotifyMessage(-1, Strings.emptyKeywordMessage, null);
		} else {
			int minLevel = minLevelMenu.getCurrentValue(), maxLevel = maxLevelMenu.getCurrentValue();
			if (minLevel > maxLevel) {
				GameContext.showCNotifyMessage(-1, Strings.invalidLevelRangeMessage, null);
			} else {
				int mode = modeMenu.getCurrentValue();
				Integer value = -1;
				try {
					value = Integer.valueOf(valueField.getText().toString());
				} catch (Exception e) {
					value = -1;
				}
				int count = countMenu.getCurrentValue();
				
				// Same checks and values as onSearchButtonClicked, sent through SearchService
				// instead of request 28.
				SearchService.getInstance().requestSearchGPSPlayer(keyword, mode, minLevel, maxLevel, value, count, onlineCheckBox.isChecked());
			}
		}
	}
}
