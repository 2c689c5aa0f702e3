/*
 * Builds a singleton settings popup with two tabs. The first tab holds a sound toggle, two toggles
 * for user flag bits 8 and 16, password-change fields and a clear-data button. The second tab
 * holds a scrollable list of 22 per-game toggles backed by bits of the user's game mask. Each
 * toggle reports edits to onModifySettings, which sets settingsChanged; onEnter reloads every
 * toggle from stored state and clears that mark. onPopupPanelClosed saves only when something was
 * marked, writing sound, mask and flags to local storage and then sending them in request 32.
 */
package bio.group;

import board.BoardScreen;
import board.SoundEngine;
import codec.StringDecoder;
import spinner.CheckBox;
import spinner.EditBox;
import spinner.MenuButton;
import spinner.PopupPanel;
import spinner.TabPanel;
import z.a.f.b_2;
import z.a.h.d_2;
import z.a.h.h_2;
import z.a.m.c_2;
import z.a.m.f_2;
import z.a.m.j_2;

import java.util.List;
import java.util.Vector;

public class SettingsPopup extends h_2 {
	private static SettingsPopup instance;
	public static void clearInstance() {
		instance = null;
	}
	/**
	 * Creates the popup lazily on first use; the constructor reads login state only once, so a
	 * fresh popup after clearInstance is the only way btnTop's visibility is recomputed.
	 */
	public static SettingsPopup getInstance() {
		if (instance == null)
			instance = new SettingsPopup();
		return instance;
	}

	TabPanel tabs = new TabPanel(StringDecoder.getInstance().decode("NQETBwkvACoHJicJTQIXFw=="), StringDecoder.getInstance().decode("MQ8BQ1cAGiw="), 14);
	CheckBox soundCheck;
	CheckBox flag8Check, flag16Check;
	EditBox newPassword;
	EditBox confirmPassword;
	/**
	 * Holds exactly 22 CheckBoxes in game order, including hidden ones. Index i maps to game
	 * number i+1 and mask bit 1 << i; onEnter and saveSettings read indices 0 to 21, so none may
	 * be skipped.
	 */
	Vector gameToggles;
	/**
	 * Set by any toggle callback and cleared in onEnter, so closing the popup without touching a
	 * toggle writes nothing.
	 */
	boolean settingsChanged;
	
	public SettingsPopup() {
		CheckBox checkBox;

		tabs.setAnchorPoint(c_2.ccp(0, 0));
		tabs.setPosition(c_2.ccp(0, 0));
		
		h_2 accountPanel = h_2.node();
		accountPanel.setAnchorPoint(c_2.ccp(0, 0));
		accountPanel.setPosition(c_2.ccp(0, 0));
		h_2 tabPanel = tabs.getFrontPanel();
		accountPanel.setContentSize(tabPanel.getContentSize());
		float offsetX,offsetY=0;

		MenuButton btnTop = new MenuButton(StringDecoder.getInstance().decode("JxpNAhcX"), 1);
		btnTop.setTitle(StringTable.btnTopTitle);
		btnTop.setClickTarget(this, StringDecoder.getInstance().decode("KgAvHR4fAT8jGCYLAR0WGw=="));
		btnTop.setAnchorPoint(c_2.ccp(0, 0));
		// Right-aligns the button 20 units from the panel's right edge and 8 below its top, with
		// sizes scaled by GameController.scale.
		offsetX = accountPanel.getContentSize().a * GameController.scale - btnTop.getContentSize().a * GameController.scale - 20;
		offsetY = accountPanel.getContentSize().b * GameController.scale - 8 - btnTop.getContentSize().b * GameController.scale; 
		btnTop.setPosition(c_2.ccp(offsetX, offsetY));
		if( !GameController.userData.loggedIn)
			btnTop.setVisible(false);
		accountPanel.addChild(btnTop);

		soundCheck = new CheckBox(StringTable.soundLabel, j_2.ccc3(0, 0, 0),SoundEngine.getInstance().enabled );
		soundCheck.setCheckChangeTarget(this, StringDecoder.getInstance().decode("KgAuHR0ZEjI2HDEaChweAw=="));
		soundCheck.setAnchorPoint(c_2.ccp(0, 0));
		offsetX = 15;
		offsetY = accountPanel.getContentSize().b * GameController.scale - 8 - soundCheck.getContentSize().b * GameController.scale; 
		soundCheck.setPosition(c_2.ccp(offsetX, offsetY));
		accountPanel.addChild(soundCheck);
		
		flag8Check = new CheckBox(StringTable.flag8Label, j_2.ccc3(0, 0, 0),(GameController.userData.flags & 8) ==  8);
		flag8Check.setCheckChangeTarget(this, StringDecoder.getInstance().decode("KgAuHR0ZEjI2HDEaChweAw=="));
		flag8Check.setAnchorPoint(c_2.ccp(0, 0));
		offsetX = 15;
		// Each flag row stacks 8 units below the previous row's position, minus its own scaled
		// height.
		offsetY = soundCheck.getPosition().b - 8 - flag8Check.getContentSize().b * GameController.scale;
		flag8Check.setPosition(c_2.ccp(offsetX, offsetY));
		accountPanel.addChild(flag8Check);
		
		flag16Check = new CheckBox(StringTable.flag16Label, j_2.ccc3(0, 0, 0),(GameController.userData.flags & 16) ==  16);
		flag16Check.setCheckChangeTarget(this, StringDecoder.getInstance().decode("KgAuHR0ZEjI2HDEaChweAw=="));
		flag16Check.setAnchorPoint(c_2.ccp(0, 0));
		offsetX = 15;
		offsetY = flag8Check.getPosition().b - 8 - flag16Check.getContentSize().b * GameController.scale;
		flag16Check.setPosition(c_2.ccp(offsetX, offsetY));
		accountPanel.addChild(flag16Check);
		
		tabs.addTab(StringTable.tabGeneral, accountPanel, 1);

		d_2 label = d_2.makeLabel(StringTable.newPasswordLabel, StringDecoder.getInstance().decode("BBwKExU9IA=="), 14);
		label.setAnchorPoint(c_2.ccp(0, 0));
		label.setPosition(c_2.ccp(15, flag16Check.getPosition().b - 26));
		label.setColor(j_2.ccc3(0, 0, 0));
		accountPanel.addChild(label);
		newPassword = new EditBox(StringDecoder.getInstance().decode("BBwKExU9IA=="));
		// The same text type and 50-character limit are applied to both password boxes, so they
		// accept identical input.
		newPassword.setTextType(65536);
		newPassword.setLimit(50);
		newPassword.setAnchorPoint(c_2.ccp(0, 0));
		newPassword.setPosition(c_2.ccp(15,label.getPosition().b - newPassword.getContentSize().b * GameController.scale - 2));
		accountPanel.addChild(newPassword);
		d_2 confirmLabel = d_2.makeLabel(StringTable.confirmPasswordLabel,StringDecoder.getInstance().decode("BBwKExU9IA=="), 14);
		confirmLabel.setAnchorPoint(c_2.ccp(0, 0));
		// Places the confirm label 12 units to the right of the new-password box, on the same
		// baseline as the first label.
		confirmLabel.setPosition(c_2.ccp(newPassword.getPosition().a + newPassword.getContentSize().a * GameController.scale + 12,label.getPosition().b));
		confirmLabel.setColor(j_2.ccc3(0, 0, 0));
		accountPanel.addChild(confirmLabel);
		confirmPassword = new EditBox(StringDecoder.getInstance().decode("BBwKExU9IA=="));
		confirmPassword.setTextType(65536);
		confirmPassword.setLimit(50);
		confirmPassword.setAnchorPoint(c_2.ccp(0, 0));
		confirmPassword.setPosition(c_2.ccp(confirmLabel.getPosition().a,	confirmLabel.getPosition().b - confirmPassword.getContentSize().b * GameController.scale - 2));
		accountPanel.addChild(confirmPassword);
		MenuButton btn = new MenuButton(StringDecoder.getInstance().decode("JxpNAhcX"), 1);
		btn.setTitle(StringTable.btnChangePassword);
		btn.setClickTarget(this, StringDecoder.getInstance().decode("KgAgGhgeEy41GDYdFB0LFA=="));
		btn.setAnchorPoint(c_2.ccp(0, 0));
		btn.setPosition(c_2.ccp(confirmPassword.getPosition().a + confirmPassword.getContentSize().a * GameController.scale + 10,confirmPassword.getPosition().b - 3));
		accountPanel.addChild(btn);

		btn = new MenuButton(StringDecoder.getInstance().decode("JxpNAhcX"), 1);
		btn.setTitle(StringTable.clearDataButtonTitle);
		btn.setClickTarget(this, StringDecoder.getInstance().decode("KgAgHhwRBg8EDSQ="));
		btn.setAnchorPoint(c_2.ccp(0, 0));
		btn.setPosition(c_2.ccp(15, newPassword.getPosition().b - 6 - btn.getContentSize().b * GameController.scale));
		accountPanel.addChild(btn);

		b_2 gamesPanel = b_2.node_2();
		gamesPanel.setAnchorPoint(c_2.ccp(0, 0));
		gamesPanel.setPosition(c_2.ccp(0, 0));
		gamesPanel.setContentSize(tabs.getFrontPanel().getContentSize());
		d_2 gamesLabel = d_2.makeLabel(StringTable.gamesLabel, StringDecoder.getInstance().decode("BBwKExU9IA=="), 15);
		gamesLabel.setColor(j_2.ccc3(0, 0, 0));
		gamesLabel.setAnchorPoint(c_2.ccp(0, 0));
		gamesLabel.setPosition(c_2.ccp(14, gamesPanel.getContentSize().b * GameController.scale - 10 - gamesLabel.getContentSize().b * GameController.scale));
		gamesPanel.addChild(gamesLabel);
		float nextY = gamesLabel.getPosition().b - gamesLabel.getContentSize().b * GameController.scale - 10;
		gameToggles = new Vector();
		int gameSupported = 0;
		for (int i = 0; i < 22; i++) {
			// Game i+1 is checked when mask bit i is set; for example, i = 3 tests 1 << 3 = 8.
			// Using > 0 rather than != 0 would treat bit 31 as unset because it is the sign bit,
			// but only bits 0 to 21 are tested here.
			checkBox = new CheckBox(BoardScreen.getGameTitle(i+1), j_2.ccc3(0, 0, 0),(GameController.userData.gameMask & (1 << i)) > 0);
			if (!BoardScreen.isGameSupported(i+1))
					checkBox.setVisible(false);
			else
				checkBox.setCheckChangeTarget(this, StringDecoder.getInstance().decode("KgAuHR0ZEjI2HDEaChweAw=="));
			// The box is added even when hidden, which keeps list index i aligned with mask bit i.
			gameToggles.add(checkBox);
			checkBox.setAnchorPoint(c_2.ccp(0, 0));
			// unsupported games stay hidden and take no row
			checkBox.setPosition(c_2.ccp(15, nextY - gameSupported * 26));
			gamesPanel.addChild(checkBox);
			// Only supported games advance the row counter. If games 1 and 3 are supported and
			// game 2 is not, game 1 sits at nextY, and both hidden game 2 and game 3 sit at nextY
			// - 26.
			gameSupported = BoardScreen.isGameSupported(i+1)?gameSupported+1:gameSupported;
		}
		// grow the panel so the whole list fits, then shift every child up by the same amount
		nextY = 338 + gamesLabel.getContentSize().b * GameController.scale + 18 - gamesPanel.getContentSize().b * GameController.scale;
		// The content height grows by nextY times density, while the children below are moved by
		// nextY without density, matching the other scaled coordinates.
		gamesPanel.setContentSize(f_2.make(gamesPanel.getContentSize().a, gamesPanel.getContentSize().b + nextY * GameController.density));
		List<h_2> children = gamesPanel.getChildren();
		for (h_2 child : children)
			child.setPosition(c_2.ccp(child.getPosition().a, child.getPosition().b + nextY));

		// The scroll view is 15 × density shorter than the tab panel and is placed at y = 15,
		// leaving a bottom margin.
		z.a.d.a.b_2 sv = ByteUtils.createScrollViewForNode(gamesPanel,
				f_2.make(tabPanel.getContentSize().a, tabPanel
						.getContentSize().b - 15 * GameController.density));
		sv.setPosition(c_2.ccp(0, 15));
		tabs.addTab(StringTable.tabGames, sv, 2);

		// Activating the tabs before reading their size ensures the popup's content size comes
		// from the finished tab panel.
		tabs.onActivate();

		this.setContentSize(tabs.getContentSize());
		addChild(tabs);
	}

	public void closePanel() {
		if (getParent() != null)
			((PopupPanel) getParent()).hidePopup();
	}

	/**
	 * The password must have at least 4 characters and must match the confirmation exactly. Only
	 * then is request 157 sent with the new text, after which both boxes are emptied so a repeat
	 * click cannot resend.
	 */
	public void onChangePassword(Object sender) {
		String pass1 = this.newPassword.getText();
		String pass2 = this.confirmPassword.getText();

		if (pass1.length() < 4)
			GameController.showCNotifyMessage(-1, StringTable.errShortPassword, null);
		else if (pass1.length() > 0 && pass2.length() == 0)
			GameController.showCNotifyMessage(-1, StringTable.errConfirmEmpty, null);
		else if (pass1.length() > 0 && !pass1.equals(pass2))
			GameController.showCNotifyMessage(-1, StringTable.errPasswordMismatch, null);
		else {
			GameController.c_request(null, 157, true, new Object[] { this.newPassword.getText() });
			this.newPassword.setText(StringDecoder.getInstance().decode(""));
			this.confirmPassword.setText(StringDecoder.getInstance().decode(""));
		}
	}

	/**
	 * Clears three kinds of stored data in a fixed order and then shows a confirmation notice; no
	 * request is sent.
	 */
	public void onClearData(Object sender) {
		GameController.clearInfoData();
		GameController.clearCache();
		GameController.clearNews();
		GameController.showCNotifyMessage(-1, StringTable.msgDataCleared, null);
	}

	@Override
	public void onEnter() {
		super.onEnter();
		settingsChanged = false;
		soundCheck.setChecked(SoundEngine.getInstance().enabled);
		flag8Check.setChecked((GameController.userData.flags & 8) ==  8);
		flag16Check.setChecked((GameController.userData.flags & 16) ==  16);
		
		for (int i = 0; i < 22; i++)
			((CheckBox) gameToggles.get(i)).setChecked((GameController.userData.gameMask & (1 << i)) > 0);
		tabs.setActiveTab(0);
	}

	public void onLogoutFacebook(Object sender) {
		GameController.showCNotifyMessage(68,StringTable.msgLogoutFacebook, null);
	}

	public void onModifySettings(Object sender) {
		settingsChanged = true;
	}

	/**
	 * Saves only when a toggle changed since the last onEnter.
	 */
	public void onPopupPanelClosed(Object sender) {
		if (settingsChanged)
			saveSettings();
	}

	public void saveSettings() {
		SoundEngine engine = SoundEngine.getInstance();
		// Enabling sound loads all sound resources, while disabling it removes the players, so the
		// engine's state follows the checkbox immediately.
		engine.enabled = soundCheck.isChecked();
		if (engine.enabled)
			engine.loadAllSoundResource();
		else
			engine.removeSoundPlayers();
		// Starting from all bits set means bits 22 to 31 end up set after every save; only bits 0
		// to 21 follow the checkboxes.
		GameController.userData.gameMask = ~0;
		for (int i = 0; i < 22; i++)
			if (((CheckBox) gameToggles.get(i)).isChecked())
				GameController.userData.gameMask |= (1 << i);
			else
				GameController.userData.gameMask &= ~(1 << i);
		if( flag8Check.isChecked())
			GameController.userData.flags |= 8;
		else
			GameController.userData.flags &= ~8;
		if( flag16Check.isChecked())
			GameController.userData.flags |= 16;
		else
			GameController.userData.flags &= ~16;
		// Stores the data locally before sending request 32 with a false flag, the new mask and
		// the two flag states.
		GameController.saveUserDataStore();
		GameController.c_request(null, 32, true, new Object[] { Boolean.valueOf(false),Integer.valueOf(GameController.userData.gameMask),Boolean.valueOf(flag8Check.isChecked()),Boolean.valueOf(flag16Check.isChecked()) });
	}
}
