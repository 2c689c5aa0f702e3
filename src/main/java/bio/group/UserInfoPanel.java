/*
 * Builds and drives a pop-up profile panel with three tabs: profile info, a per-game rank list
 * (dropped when bit 0x40 of userData.flags is set), and an invite page with phone, contact-picker,
 * Facebook and toggle buttons. The constructor lays out two profile containers under one content
 * node. setUserData fills one of them and shows it, picking the account container when the id is
 * the logged-in user's and the player container otherwise. setUserDataFinish then wraps the cached
 * instance in a PopupPanel. Edits to the account's privacy or signature mark contentChanged, and
 * closing the popup saves them with request 19. An avatar taken by camera or picked from a file
 * comes back through setCameraData or setListFileData and is uploaded as raw bytes after request
 * 59.
 */
package bio.group;

import android.content.Intent;

import java.util.List;
import java.util.Vector;

import album.MenuConfig;
import board.BoardScreen;
import spinner.EditBox;
import spinner.EmoTextField;
import spinner.ListCell;
import spinner.ListItem;
import spinner.ListMenu;
import spinner.MenuButton;
import spinner.OptionMenu;
import spinner.PhotoButton;
import spinner.PopupPanel;
import spinner.RichTextField;
import spinner.TabPanel;
import spinner.ValueSpinner;
import codec.StringDecoder;
import utils.FacebookHelper;

/**
 * setCameraData and setListFileData are the overridden callbacks; the camera and file helpers are
 * handed this panel as caller in onOptionMenuAccount.
 */
public class UserInfoPanel extends z.a.f.b_2 implements MediaDataListener, TargetHandler{
	/*
	 * Tab Panel Account(info and config)
	 * Tab Panel Player (Info only)
	 */
	private static UserInfoPanel instance = null;
	
	/**
	 * Besides holding the tabs, tabPanel's content size sets the width of both profile containers
	 * and, minus 58*pixelScale, their visible mask height.
	 */
	TabPanel tabPanel;
	/**
	 * Holds the account and player containers; setUserData keeps exactly one of them visible.
	 */
	z.a.f.b_2 contentNode;
	
	//Account panel
	z.a.f.b_2 accountTab;
	z.a.h.d_2 accountNameLabel;
	z.a.h.d_2 accountCountLabel;
	z.a.h.d_2 accountRankLabel;
	z.a.h.d_2 accountAmountLabel;
	z.a.h.d_2 accountCoinsLabel;
	z.a.h.d_2 accountScoreLabel;
	PhotoView accountAvatar;
	/**
	 * Holds items -1, 0 and 1; setUserData sets it to the privacy setting plus one, and saveData
	 * sends its getCurrentValue as the privacy field.
	 */
	ValueSpinner privacySelector;
	EmoTextField noteInput;
	
	//Player panel
	z.a.f.b_2 		playerTab;
	z.a.h.d_2 		playerCountLabel;
	z.a.h.d_2 		playerRankLabel;
	z.a.h.d_2 		playerAmountLabel;
	z.a.h.d_2 		playerNameLabel;
	z.a.h.d_2 		playerCoinsLabel;
	z.a.h.d_2 		playerStatusLabel;
	
	z.a.h.d_2 		playerScoreLabel;
	RichTextField 	signatureInput;
	z.a.h.j_2 		signatureBackground;
	PhotoView 		playerAvatar;
	/**
	 * Stays -1 until setUserData runs; like, dislike, rank and balance requests all send it, and
	 * onICPhotoClicked compares it with the logged-in id.
	 */
	int				currentUserId = -1;
	/**
	 * Set only by onModifyAccountContent and cleared by saveData and onEnter, so the popup close
	 * handler saves at most once per round of edits.
	 */
	boolean contentChanged;
	/**
	 * Avatar id of the shown user; onICPhotoClicked opens the photo viewer only when it differs
	 * from GameController.defaultAvatarId.
	 */
	int avatarId;

	ListMenu rankList;
	EditBox phoneInput;
	/**
	 * Its visibility is recomputed on every onEnter from userData.showToggle.
	 */
	MenuButton toggleButton;
	/**
	 * Lazily built and cached until clearInstance, so a contact picked for the panel on screen
	 * reaches that panel.
	 */
	public static UserInfoPanel getInstance(){
		if(instance == null) {
			instance = new UserInfoPanel();
		}
		return instance;	
	}
	public void onAvatarSeeMoreBtnClick(Object pSender){
	}
	/**
	 * tabPanel must be created first, because both createTab methods read its content size.
	 * contentNode must also exist before they run, since each one adds its container to it.
	 */
	public UserInfoPanel(){
		tabPanel = new TabPanel(StringDecoder.getInstance().decode("NQETBwkvACoHJicJTQIXFw=="), StringDecoder.getInstance().decode("MQ8BQ1cAGiw="), 14f);
		tabPanel.setAnchorPoint(z.a.m.c_2.ccp(0.0f, 0.0f));
		tabPanel.setPosition(z.a.m.c_2.ccp(0.0f, 0.0f));
		contentNode = z.a.f.b_2.node_2();
		contentNode.setAnchorPoint(z.a.m.c_2.ccp(0.0f, 0.0f));
		contentNode.setPosition(z.a.m.c_2.ccp(0.0f, 0.0f));
		
		createTabAccountPanel();
		createTabPlayerPanel();
		
		// The rank list lives in the tab panel's front panel; setUserRates later fills it with the
		// same front panel.
		rankList = new ListMenu(tabPanel.getFrontPanel(), 8, 14, 0,0);
		rankList.setItemSelectedTarget(this, StringDecoder.getInstance().decode("KgAxExcbPT8AFBYLDxcaBBEv"));
		z.a.h.h_2 configNode = z.a.h.h_2.node();
		configNode.setContentSize(tabPanel.getFrontPanel().getContentSize());
		configNode.setAnchorPoint(z.a.m.c_2.ccp(0.0f, 0.0f));
		// invite friends
		configNode.setPosition(z.a.m.c_2.ccp(10.0f,0.0f));
		// The text width equals configNode's width, which was just copied from the front panel's
		// content size.
		RichTextField noticeText = new RichTextField(StringDecoder.getInstance().decode("BBwKExU9IA=="), z.a.m.j_2.ccc3(0, 0, 0), 15, configNode.getContentSize().a,
				GameController.pixelScale*50, 20); 
		noticeText.setEmoParse(true);
		noticeText.setText(
			StringTable.inviteNotice
		);

		noticeText.setAnchorPoint(z.a.m.c_2.ccp(0.0f,1.0f));
		// Anchored at its top-left corner, so it hangs 10 units below the top of the front panel,
		// scaled by nodeScale.
		noticeText.setPosition(z.a.m.c_2.ccp(0.0f,tabPanel.getFrontPanel().getContentSize().b*GameController.nodeScale-10));
		configNode.addChild(noticeText);

		phoneInput = new EditBox(StringDecoder.getInstance().decode("BBwKExU9IA=="));
		phoneInput.setHintText(StringTable.phoneHint);
		phoneInput.setLimit(15);
		phoneInput.setTextType(3);
		phoneInput.setAnchorPoint(z.a.m.c_2.ccp(0.0f,0.0f));
		// The y value puts the input's bottom one input-height plus 5 below the notice's bottom;
		// e.g. notice at 300 with height 60, input height 30 and nodeScale 1 gives 300-60-5-30 =
		// 205.
		phoneInput.setPosition(z.a.m.c_2.ccp(5f,noticeText.getPosition().b-noticeText.getContentSize().b*GameController.nodeScale-5-phoneInput.getContentSize().b*GameController.nodeScale));
		configNode.addChild(phoneInput);

		MenuButton bntInviteContact = new MenuButton(StringDecoder.getInstance().decode("JAoHLRofGj8EGjFAExwe"),1);
		bntInviteContact.setClickTarget(this, StringDecoder.getInstance().decode("KgAhBhcxEC8mFisaAhENIBwkCxwGAgoREg=="));
		bntInviteContact.setAnchorPoint(z.a.m.c_2.ccp(0.0f,0.0f));
		// Sits 5 units to the right of the phone input, on the same baseline.
		bntInviteContact.setPosition(z.a.m.c_2.ccp(phoneInput.getPosition().a +phoneInput.getContentSize().a*GameController.nodeScale + 5, phoneInput.getPosition().b));
		configNode.addChild(bntInviteContact);
	
		MenuButton bntInviteFacebook = new MenuButton(StringDecoder.getInstance().decode("JxpNAhcX"),1);
		bntInviteFacebook.setTitle(StringTable.facebookInviteTitle, StringDecoder.getInstance().decode("BBwKExU9IA=="), 15, z.a.m.j_2.ccc3(255, 255, 255));
		bntInviteFacebook.setClickTarget(this, StringDecoder.getInstance().decode("KgAhHA05Gj0MDSAtDxsaGw=="));
		bntInviteFacebook.setAnchorPoint(z.a.m.c_2.ccp(0.0f,0.0f));
		// The Facebook button goes 10 units below the phone input, and the toggle button then goes
		// 10 below that.
		bntInviteFacebook.setPosition(z.a.m.c_2.ccp(5f,phoneInput.getPosition().b-phoneInput.getContentSize().b*GameController.nodeScale - 10));
		configNode.addChild(bntInviteFacebook);
		
		toggleButton = new MenuButton(StringDecoder.getInstance().decode("Iww8EAwEACQLVzUABA=="),1);
		toggleButton.setAnchorPoint(z.a.m.c_2.ccp(0.0f,0.0f));
		toggleButton.setPosition(z.a.m.c_2.ccp(5f,bntInviteFacebook.getPosition().b-bntInviteFacebook.getContentSize().b*GameController.nodeScale - 10.0f));
		toggleButton.setTitle(StringTable.toggleButtonTitle, StringDecoder.getInstance().decode("BBwKExU9IA=="),  12, z.a.m.j_2.ccc3(255, 255, 255),10 , 2);
		toggleButton.setClickTarget(this, StringDecoder.getInstance().decode("KgAhBj8RFy4HFioFKhwPGQAuJhUsDQg="));
		configNode.addChild(toggleButton);
		
		// Tab ids 1, 2 and 3 are passed here; setActiveTab forwards its argument to tabPanel.
		tabPanel.addTab(StringTable.infoTabTitle, contentNode, 1);
		// 0x40 in the zone flags hides the rank tab
		if((GameController.userData.flags&0x40)==0)
			tabPanel.addTab(StringTable.rankTabTitle, rankList, 2);
		tabPanel.addTab(StringTable.inviteTabTitle, configNode, 3);
		// Activated only after all tabs are added, and the panel's own size is then copied from
		// the tab panel.
		tabPanel.onActivate();
		setContentSize(tabPanel.getContentSize());
		addChild(tabPanel);
	}
	public static void clearInstance(){
		instance = null;
	}
	public void onBtFacebookInviteClick(Object sender){
		FacebookHelper.getInstance().inviteFriendNoLogin();
	}
	public void onBtnAddContactPhoneClick(Object sender){
		// A standard Android contact-pick intent; 3 is the request code that the activity's result
		// callback receives back.
		Intent intent = new Intent("android.intent.action.PICK");
		intent.setType("vnd.android.cursor.dir/contact");
		AppDelegate.getInstance().startActivityForResult(intent, 3);
	}
	/**
	 * Trims the number first, so input that is all spaces counts as empty. Empty and invalid
	 * numbers each show a notice with id -1, and only a number that passes ByteUtils.isPhoneNumber
	 * is sent with request 40.
	 */
	public void onBntInviteClick(Object pSender){
		String phone = phoneInput.getText().trim();
		if(phone.length() == 0) {
			GameController.showCNotifyMessage(-1, StringTable.phoneEmptyMessage, null);
		} else {
			if(!ByteUtils.isPhoneNumber(phone)){
				GameController.showCNotifyMessage(-1, StringTable.phoneInvalidMessage, null);
			} else {
				GameController.c_request(null, 40, true, new Object[]{phone});
			}
		}
	}
	/**
	 * Like and dislike send the same request 137 with the shown user's id; only the trailing byte
	 * differs, 0 for like and 1 for dislike.
	 */
	public void onBtnLikeClick(Object sender){
		GameController.c_request(null, 137, true, new Object[]{currentUserId, (byte)0});
	}
	public void onBtnDLikeClick(Object sender){
		GameController.c_request(null, 137, true, new Object[]{currentUserId, (byte)1});
	}
	/**
	 * The ids come from the menu built in onICPhotoClicked (2 and 3). The setType values 22 and 32
	 * are the same type codes that setCameraData and setListFileData check before uploading.
	 */
	public void onOptionMenuAccount(Object popup){
		OptionMenu ms = (OptionMenu)popup;
		if(ms.selectedId == 1){
			// 2: camera photo, 3: picked file; other ids do nothing
		} else if(ms.selectedId == 2){
			// Bit 1 of flags gates both avatar sources; without it, message 28 is shown and
			// nothing starts.
			if((GameController.userData.flags&1)> 0){
				CameraManager cm = CameraManager.getInstance();
				cm.setType(22);
				cm.setCameraCaller(this);
				cm.startCamera();
			} else {
				GameController.showCNotifyMessage(28, StringTable.noPermissionMessage, null);
			}
		} else if(ms.selectedId == 3){
			if((GameController.userData.flags&1)> 0){
				FileUploadHelper fp = FileUploadHelper.getInstance();
				fp.setType(32);
				fp.setListFileCaller(this);
				FileUploadHelper.getInstance().startListFile();
			} else {
				GameController.showCNotifyMessage(28, StringTable.noPermissionMessage, null);
			}
		}
	}
	/**
	 * Only raises the dirty flag; the actual save happens later in onPopupPanelClosed through
	 * saveData.
	 */
	public void onModifyAccountContent(Object sender){
		contentChanged = true;
	}
	/**
	 * Builds the account container: the avatar with count, rank and coin lines under it, and name,
	 * amount and score to its right. Privacy caption and selector, the encash button, and the
	 * signature caption and input follow. It then moves every child up so the block fits its
	 * computed height and wraps it in a hidden container that is added to contentNode.
	 */
	public void createTabAccountPanel(){
		
		float flInfoOffsetY = 0f;
		float flBaseOffset = 10f;
		
		accountTab = z.a.f.b_2.node_2();
		// The avatar is a 50*pixelScale square; most later x and y values are measured from its
		// scaled width and height.
		accountAvatar = new PhotoView(GameController.defaultAvatarId, StringDecoder.getInstance().decode("JBgCBhgCKy8AHyQbDwZXABos"));
		accountAvatar.setCSize(z.a.m.f_2.make(50*GameController.pixelScale, 50*GameController.pixelScale));
		PhotoButton photoAvatarBt = new PhotoButton(accountAvatar);
		photoAvatarBt.setClickTarget(this, StringDecoder.getInstance().decode("KgAqMSkYGz8KOikHABkcFA=="));
		photoAvatarBt.setAnchorPoint(z.a.m.c_2.ccp(0f, 0f));
		photoAvatarBt.setPosition(z.a.m.c_2.ccp(flBaseOffset, flInfoOffsetY));
		accountTab.addChild(photoAvatarBt);
		accountCountLabel = z.a.h.d_2.makeLabel(StringDecoder.getInstance().decode(""), StringDecoder.getInstance().decode("BBwKExVdNiQJHQg6"),  12);
		accountCountLabel.setColor(z.a.m.j_2.ccc3(0, 0, 0));
		accountCountLabel.setAnchorPoint(z.a.m.c_2.ccp(0.5f,0.0f));
		flInfoOffsetY = -20f;
		// The count, rank and coin lines are centered under the avatar at y = -20, -40 and -60;
		// coins sits 2 units further right.
		accountCountLabel.setPosition(z.a.m.c_2.ccp(flBaseOffset + photoAvatarBt.getContentSize().a * GameController.nodeScale/2, flInfoOffsetY));
		accountTab.addChild(accountCountLabel);
		
		accountRankLabel = z.a.h.d_2.makeLabel(StringDecoder.getInstance().decode(""), StringDecoder.getInstance().decode("BBwKExU9IA=="),  12);
		accountRankLabel.setColor(z.a.m.j_2.ccc3(0, 0, 0));
		accountRankLabel.setAnchorPoint(z.a.m.c_2.ccp(0.5f,0.0f));
		flInfoOffsetY = -20f * 2;
		accountRankLabel.setPosition(z.a.m.c_2.ccp(flBaseOffset + photoAvatarBt.getContentSize().a * GameController.nodeScale/2, flInfoOffsetY));
		accountTab.addChild(accountRankLabel);
		
		accountCoinsLabel = z.a.h.d_2.makeLabel(StringDecoder.getInstance().decode(""), StringDecoder.getInstance().decode("BBwKExU9IA=="),  12);
		accountCoinsLabel.setColor(z.a.m.j_2.ccc3(120, 25, 25));
		accountCoinsLabel.setAnchorPoint(z.a.m.c_2.ccp(0.5f,0.0f));
		flInfoOffsetY = -20f * 3;
		accountCoinsLabel.setPosition(z.a.m.c_2.ccp(flBaseOffset + 2 + photoAvatarBt.getContentSize().a * GameController.nodeScale/2, flInfoOffsetY));
		accountTab.addChild(accountCoinsLabel);
		accountNameLabel = z.a.h.d_2.makeLabel(StringDecoder.getInstance().decode(""), 170,20,z.a.h.f_2.LEFT, StringDecoder.getInstance().decode("BBwKExU9IA=="), 14f);
		accountNameLabel.setAnchorPoint(z.a.m.c_2.ccp(0f,0f));
		// The name sits 5 units right of the avatar, with its bottom 18 units below the avatar's
		// top edge.
		accountNameLabel.setPosition(z.a.m.c_2.ccp(photoAvatarBt.getPosition().a + photoAvatarBt.getContentSize().a * GameController.nodeScale + 5, photoAvatarBt.getContentSize().b * GameController.nodeScale-18));
		accountNameLabel.setColor(z.a.m.j_2.ccc3(0, 0, 0));
		accountTab.addChild(accountNameLabel);
		
		accountAmountLabel = z.a.h.d_2.makeLabel(StringDecoder.getInstance().decode("dQ=="), StringDecoder.getInstance().decode("BBwKExU9IA=="), 14f);
		accountAmountLabel.setAnchorPoint(z.a.m.c_2.ccp(0f,0f));
		// The amount sits 30 units further right than the name and 36 below the avatar top, which
		// leaves room for plusMark 20 units to its left.
		accountAmountLabel.setPosition(z.a.m.c_2.ccp(photoAvatarBt.getPosition().a + photoAvatarBt.getContentSize().a * GameController.nodeScale + 5 + 30, photoAvatarBt.getContentSize().b * GameController.nodeScale-18*2));
		accountAmountLabel.setColor(z.a.m.j_2.ccc3(255, 0, 255));
		accountTab.addChild(accountAmountLabel);
		
		accountScoreLabel = z.a.h.d_2.makeLabel(StringDecoder.getInstance().decode("dQ=="), StringDecoder.getInstance().decode("BBwKExU9IA=="), 14f);
		accountScoreLabel.setAnchorPoint(z.a.m.c_2.ccp(0f,0f));
		accountScoreLabel.setPosition(z.a.m.c_2.ccp(accountAmountLabel.getPosition().a, accountAmountLabel.getPosition().b - 20f));
		accountScoreLabel.setColor(z.a.m.j_2.ccc3(200, 90, 0));
		accountTab.addChild(accountScoreLabel);
		
		MenuButton plusMark = new MenuButton(StringDecoder.getInstance().decode("PRs8FRYcEGUVFyI="),1, 2);
		plusMark.setClickTarget(this, StringDecoder.getInstance().decode("KgAhBhciFSUOOyQCAhwaFTcnDBou"));
		plusMark.setAnchorPoint(z.a.m.c_2.ccp(0f,0f));
		// The plus and minus marks sit 20 units left of the amount and score values and 1 unit
		// higher.
		plusMark.setPosition(z.a.m.c_2.ccp(accountAmountLabel.getPosition().a -20, accountAmountLabel.getPosition().b + 1));
		accountTab.addChild(plusMark);
		MenuButton subMark = new MenuButton(StringDecoder.getInstance().decode("PRs8FRYcEGUVFyI="),0, 2);
		subMark.setClickTarget(this, StringDecoder.getInstance().decode("KgAhBhciFSUOOyQCAhwaFTMkCR0GAgoREg=="));
		subMark.setAnchorPoint(z.a.m.c_2.ccp(0f,0f));
		subMark.setPosition(z.a.m.c_2.ccp(accountScoreLabel.getPosition().a - 20, accountScoreLabel.getPosition().b + 1));
		accountTab.addChild(subMark);
		// With bit 0x40 set, amount, score and both marks are hidden, matching the rank tab being
		// dropped in the constructor.
		if((GameController.userData.flags&0x40) > 0){
			accountAmountLabel.setVisible(false);
			accountScoreLabel.setVisible(false);
			plusMark.setVisible(false);
			subMark.setVisible(false);
		}
		
		
		z.a.h.d_2 accInfoDesc = z.a.h.d_2.makeLabel(StringTable.privacyCaption, StringDecoder.getInstance().decode("BBwKExU9IA=="),  14f);
		accInfoDesc.setAnchorPoint(z.a.m.c_2.ccp(0f,0f));
		// The privacy caption sits 180 units right of the avatar's right edge, on the name's
		// baseline.
		accInfoDesc.setPosition(z.a.m.c_2.ccp(photoAvatarBt.getPosition().a + photoAvatarBt.getContentSize().a * GameController.nodeScale+180, accountNameLabel.getPosition().b));
		accInfoDesc.setColor(z.a.m.j_2.ccc3(0, 0, 0));
		accountTab.addChild(accInfoDesc);

		privacySelector = new ValueSpinner();
		privacySelector.setValueChangeTarget(this, StringDecoder.getInstance().decode("KgAuHR0ZEjIkGiYBFhwNMxslERwrGg=="));
		privacySelector.setAnchorPoint(z.a.m.c_2.ccp(0f, 0f));
		// The selector is placed directly under the caption with a 2-unit gap.
		privacySelector.setPosition(z.a.m.c_2.ccp(accInfoDesc.getPosition().a, accInfoDesc.getPosition().b - privacySelector.getContentSize().b * GameController.nodeScale - 2));
		privacySelector.addItem(-1, StringDecoder.getInstance().decode("ZQ=="));
		privacySelector.addItem(0, StringTable.privacyLevelZero);
		privacySelector.addItem(1, StringTable.privacyLevelOne);
		// Starts on the first item until setUserData supplies the real setting.
		privacySelector.selectItem(0);
		accountTab.addChild(privacySelector);
		
		MenuButton encashBt = new MenuButton(StringDecoder.getInstance().decode("IAAAEwoYKykRF2seDRU="),1);
		encashBt.setTitle(StringTable.encashTitle, StringDecoder.getInstance().decode("BBwKExU9IA=="), 14, z.a.m.j_2.ccc3(255, 255, 255));
		encashBt.setClickTarget(this, StringDecoder.getInstance().decode("KgAhBhc1GigECi0tDxsaGw=="));
		encashBt.setAnchorPoint(z.a.m.c_2.ccp(0f,0f));
		// Right-aligned 20 units inside the tab panel's width, at the amount row's height.
		encashBt.setPosition(z.a.m.c_2.ccp(tabPanel.getContentSize().a*GameController.nodeScale - 20 - encashBt.getContentSize().a * GameController.nodeScale, photoAvatarBt.getContentSize().b*GameController.nodeScale-18*2));
		if((GameController.userData.flags&0x40) > 0){
			encashBt.setVisible(false);
		}
			
		accountTab.addChild(encashBt);
		
		z.a.h.d_2 signatureLabel = z.a.h.d_2.makeLabel(StringTable.signatureCaption, StringDecoder.getInstance().decode("BBwKExU9IA=="),  14f);
		signatureLabel.setAnchorPoint(z.a.m.c_2.ccp(0f,0f));
		// The signature caption starts just below the coordinate origin, at y = -26.
		signatureLabel.setPosition(z.a.m.c_2.ccp(photoAvatarBt.getContentSize().a * GameController.nodeScale + 10 + 20 , -26));
		signatureLabel.setColor(z.a.m.j_2.ccc3(0, 0, 0));
		accountTab.addChild(signatureLabel);

		noteInput = new EmoTextField(StringDecoder.getInstance().decode("BBwKExU9IA=="), 360f);
		// Uses the same target string as privacySelector's value-change target, so both controls
		// report to one handler.
		noteInput.setTextChangeTarget(this, StringDecoder.getInstance().decode("KgAuHR0ZEjIkGiYBFhwNMxslERwrGg=="));
		noteInput.setEmoParse(true);		
		noteInput.setAnchorPoint(z.a.m.c_2.ccp(0f, 0f));
		noteInput.setPosition(z.a.m.c_2.ccp(signatureLabel.getPosition().a, signatureLabel.getPosition().b - noteInput.getContentSize().b * GameController.nodeScale-2)); 

		accountTab.addChild(noteInput);
		// The height covers everything from the note input's bottom up to 20*pixelScale above the
		// avatar. For example, with the note at y = -60, pixelScale 1 and avatar height 50, it is
		// 60 + 50 + 20 = 130.
		accountTab.setContentSize(z.a.m.f_2.make(tabPanel.getContentSize().a, -noteInput.getPosition().b*GameController.pixelScale + photoAvatarBt.getContentSize().b+GameController.pixelScale * 20));
		accountTab.setAnchorPoint(z.a.m.c_2.ccp(0.0f, 0.0f));
		accountTab.setPosition(z.a.m.c_2.ccp(0f, 0f));
		
		// shift every child up so the avatar sits at the top of the content
		for(z.a.h.h_2 n : (List<z.a.h.h_2>) accountTab.getChildren()){
			// With the example height of 130, nodeScale 1 and avatar height 50, each child moves
			// up by 130 - 50 - 10 = 70. The avatar goes from y 0 to 70, and the note input from
			// -60 to 10.
			n.setPosition(z.a.m.c_2.ccp(n.getPosition().a, n.getPosition().b + accountTab.getContentSize().b * GameController.nodeScale - photoAvatarBt.getContentSize().b * GameController.nodeScale - 10));	
		}
		
		z.a.d.a.b_2 accTabScrPanel = z.a.d.a.b_2.view(z.a.m.f_2.zero());
		accTabScrPanel.setAnchorPoint(z.a.m.c_2.ccp(0, 0));
		// The visible height is the tab panel's height minus 58*pixelScale, reserved for the tab
		// strip; the same formula is reused in onEnter and setUserData.
		z.a.m.f_2 maskSize = z.a.m.f_2.make(accountTab.getContentSize().a, tabPanel.getContentSize().b-GameController.pixelScale * 58);
		// The offset is negative whenever the content is taller than the mask; e.g. a mask of 200
		// with content of 300 at nodeScale 1 gives -100. onEnter reapplies the same formula.
		accTabScrPanel.setContentOffset(z.a.m.c_2.ccp(0, maskSize.b * GameController.nodeScale - accountTab.getContentSize().b*GameController.nodeScale));
		accTabScrPanel.setPosition(z.a.m.c_2.ccp(3, 15));
		accTabScrPanel.l = 2;
		accTabScrPanel.setContentSize(accountTab.getContentSize());
		accTabScrPanel.setViewSize(maskSize);
		// Hidden until setUserData decides which container to show.
		accTabScrPanel.setVisible(false);
		accTabScrPanel.addChild(accountTab);
		contentNode.addChild(accTabScrPanel);
	}
	public void onGiftSeeMoreBtnClick(Object pSender){
	}
	

	
	
	/**
	 * Mirrors the account layout for another user's profile, read-only. It has no click target on
	 * the avatar and no selector or input; instead it has a status line and a signature text field
	 * on a background sprite.
	 */
	public void createTabPlayerPanel(){
		
		float flInfoOffsetY = 0f; 	
		float flBaseOffset = 10;	
		playerTab = z.a.f.b_2.node_2();

		playerAvatar = new PhotoView(GameController.defaultAvatarId,StringDecoder.getInstance().decode("JBgCBhgCKy8AHyQbDwZXABos"));
		playerAvatar.setCSize(z.a.m.f_2.make(50*GameController.pixelScale, 50*GameController.pixelScale));
		PhotoButton photoAvatarBt = new PhotoButton(playerAvatar);
		photoAvatarBt.setAnchorPoint(z.a.m.c_2.ccp(0f, 0f));
		photoAvatarBt.setPosition(z.a.m.c_2.ccp(flBaseOffset, flInfoOffsetY));
		playerTab.addChild(photoAvatarBt);
	
		playerCountLabel = z.a.h.d_2.makeLabel(StringDecoder.getInstance().decode(""), StringDecoder.getInstance().decode("BBwKExVdNiQJHQg6"),  12);
		playerCountLabel.setColor(z.a.m.j_2.ccc3(0, 0, 0));
		playerCountLabel.setAnchorPoint(z.a.m.c_2.ccp(0.5f,0.0f));
		flInfoOffsetY = -20f;
		playerCountLabel.setPosition(z.a.m.c_2.ccp(flBaseOffset + photoAvatarBt.getContentSize().a * GameController.nodeScale/2, flInfoOffsetY));
		playerTab.addChild(playerCountLabel);
		
		
		playerRankLabel = z.a.h.d_2.makeLabel(StringDecoder.getInstance().decode(""), StringDecoder.getInstance().decode("BBwKExU9IA=="),  12);
		playerRankLabel.setColor(z.a.m.j_2.ccc3(0, 0, 0));
		playerRankLabel.setAnchorPoint(z.a.m.c_2.ccp(0.5f,0.0f));
		flInfoOffsetY = -20f * 2;
		playerRankLabel.setPosition(z.a.m.c_2.ccp(flBaseOffset + photoAvatarBt.getContentSize().a * GameController.nodeScale/2, flInfoOffsetY));
		playerTab.addChild(playerRankLabel);

		playerCoinsLabel = z.a.h.d_2.makeLabel(StringDecoder.getInstance().decode(""), StringDecoder.getInstance().decode("BBwKExU9IA=="),  12);
		playerCoinsLabel.setColor(z.a.m.j_2.ccc3(120, 25, 25));
		playerCoinsLabel.setAnchorPoint(z.a.m.c_2.ccp(0.5f,0.0f));
		flInfoOffsetY = -20f * 3;
		playerCoinsLabel.setPosition(z.a.m.c_2.ccp(flBaseOffset + 2 + photoAvatarBt.getContentSize().a * GameController.nodeScale/2, flInfoOffsetY));
		playerTab.addChild(playerCoinsLabel);
		
		playerNameLabel = z.a.h.d_2.makeLabel(StringDecoder.getInstance().decode(""), 170, 20, z.a.h.f_2.LEFT, StringDecoder.getInstance().decode("BBwKExU9IA=="), 15.0f);
		playerNameLabel.setAnchorPoint(z.a.m.c_2.ccp(0f,0f));
		playerNameLabel.setPosition(z.a.m.c_2.ccp(photoAvatarBt.getPosition().a + photoAvatarBt.getContentSize().a * GameController.nodeScale + 5, photoAvatarBt.getContentSize().b * GameController.nodeScale-18));
		playerNameLabel.setColor(z.a.m.j_2.ccc3(0, 0, 0));
		playerTab.addChild(playerNameLabel);
		
		playerAmountLabel = z.a.h.d_2.makeLabel(StringDecoder.getInstance().decode("dQ=="), StringDecoder.getInstance().decode("BBwKExU9IA=="),  14f);
		playerAmountLabel.setAnchorPoint(z.a.m.c_2.ccp(0f,0f));
		// Unlike the account tab, the amount sits right next to the name column. The score line is
		// moved beside it in setUserData, once the amount text's width is known.
		playerAmountLabel.setPosition(z.a.m.c_2.ccp(photoAvatarBt.getPosition().a + photoAvatarBt.getContentSize().a * GameController.nodeScale + 5, photoAvatarBt.getContentSize().b * GameController.nodeScale-18*2));
		playerAmountLabel.setColor(z.a.m.j_2.ccc3(255, 0, 255));
		playerTab.addChild(playerAmountLabel);
		
		playerScoreLabel = z.a.h.d_2.makeLabel(StringDecoder.getInstance().decode("dQ=="), StringDecoder.getInstance().decode("BBwKExU9IA=="),  14f);
		playerScoreLabel.setAnchorPoint(z.a.m.c_2.ccp(0f,0f));
		playerScoreLabel.setPosition(z.a.m.c_2.ccp(playerAmountLabel.getPosition().a, playerAmountLabel.getPosition().b - 20f));
		playerScoreLabel.setColor(z.a.m.j_2.ccc3(200, 90, 0));
		playerTab.addChild(playerScoreLabel);

		if((GameController.userData.flags&0x40) > 0){
			playerAmountLabel.setVisible(false);
			playerScoreLabel.setVisible(false);
		}
		z.a.h.d_2 playerInfoDesc = z.a.h.d_2.makeLabel(StringTable.privacyCaption, StringDecoder.getInstance().decode("BBwKExU9IA=="),  14f);
		playerInfoDesc.setAnchorPoint(z.a.m.c_2.ccp(0f,0f));
		playerInfoDesc.setPosition(z.a.m.c_2.ccp(photoAvatarBt.getPosition().a + photoAvatarBt.getContentSize().a * GameController.nodeScale + 180, playerNameLabel.getPosition().b));
		playerInfoDesc.setColor(z.a.m.j_2.ccc3(0, 0, 0));
		playerTab.addChild(playerInfoDesc);

		// Starts with the caption text as a placeholder; setUserData replaces it with the privacy
		// status. It sits 5 units right of the caption.
		playerStatusLabel = z.a.h.d_2.makeLabel(StringTable.privacyCaption, StringDecoder.getInstance().decode("BBwKExU9IA=="),  14f);
		playerStatusLabel.setAnchorPoint(z.a.m.c_2.ccp(0f,0f));
		playerStatusLabel.setPosition(z.a.m.c_2.ccp(playerInfoDesc.getPosition().a + playerInfoDesc.getContentSize().a * GameController.nodeScale + 5, playerInfoDesc.getPosition().b));
		playerStatusLabel.setColor(z.a.m.j_2.ccc3(80, 0, 255));
		playerTab.addChild(playerStatusLabel);
		
		signatureBackground = z.a.h.j_2.sprite(StringDecoder.getInstance().decode("Mg8aBiYSE2UVFyI="));
		signatureBackground.setAnchorPoint(z.a.m.c_2.ccp(0f,0f));
		signatureBackground.setPosition(z.a.m.c_2.ccp(photoAvatarBt.getPosition().a + photoAvatarBt.getContentSize().a * GameController.nodeScale + 10,12 - signatureBackground.getContentSize().b * GameController.nodeScale));		
		playerTab.addChild(signatureBackground);
		
		// Its width is the background's width minus 20*pixelScale. It is a child of the background
		// sprite, so its position below is relative to that sprite.
		signatureInput = new RichTextField(StringDecoder.getInstance().decode("BBwKExU9IA=="), z.a.m.j_2.ccc3(80, 0, 0), 14, signatureBackground.getContentSize().a - 10*GameController.pixelScale * 2, signatureBackground.getContentSize().b, 20);
		signatureInput.setEmoParse(true);
		signatureInput.setAnchorPoint(z.a.m.c_2.ccp(0.f, 0.f));
		// Keeps the text's top 9 units below the background's top edge.
		signatureInput.setPosition(z.a.m.c_2.ccp(15,  signatureBackground.getContentSize().b * GameController.nodeScale -signatureInput.getContentSize().b * GameController.nodeScale - 9));
		signatureBackground.addChild(signatureInput);
		
		// The height is just the avatar height plus 20*pixelScale, since the player tab has no
		// input below the avatar row.
		playerTab.setContentSize(z.a.m.f_2.make(tabPanel.getContentSize().a, 0 *GameController.pixelScale+photoAvatarBt.getContentSize().b+GameController.pixelScale * 20));
		playerTab.setAnchorPoint(z.a.m.c_2.ccp(0.0f, 0.0f));
		playerTab.setPosition(z.a.m.c_2.ccp(0f, 0f));
		
		// shift every child up so the avatar sits at the top of the content
		for(z.a.h.h_2 n : (List<z.a.h.h_2>) playerTab.getChildren()){
			// Here the shift works out to 20*pixelScale*nodeScale - 10, e.g. +10 when both scales
			// are 1.
			n.setPosition(z.a.m.c_2.ccp(n.getPosition().a, n.getPosition().b + playerTab.getContentSize().b * GameController.nodeScale - photoAvatarBt.getContentSize().b * GameController.nodeScale - 10));	
		}

		z.a.d.a.b_2 accTabScrPanel = z.a.d.a.b_2.view(z.a.m.f_2.zero());
		playerTab.setAnchorPoint(z.a.m.c_2.ccp(0.0f, 0.0f));
		playerTab.setPosition(z.a.m.c_2.ccp(0f, 0f));
		
		accTabScrPanel.setAnchorPoint(z.a.m.c_2.ccp(0.0f, 0.0f));
		accTabScrPanel.d = true;
		accTabScrPanel.setClipToBounds(true);
		z.a.m.f_2 maskSize = z.a.m.f_2.make(playerTab.getContentSize().a, tabPanel.getContentSize().b - GameController.pixelScale * 58);
		accTabScrPanel.setContentOffset(z.a.m.c_2.ccp(0, maskSize.b * GameController.nodeScale - playerTab.getContentSize().b*GameController.nodeScale));
		accTabScrPanel.setPosition(z.a.m.c_2.ccp(3, 15));
		accTabScrPanel.l = 2;
		accTabScrPanel.setContentSize(playerTab.getContentSize());
		accTabScrPanel.setViewSize(maskSize);
		accTabScrPanel.setVisible(false);
		accTabScrPanel.addChild(playerTab);
		
		contentNode.addChild(accTabScrPanel);
	}
	
	/**
	 * Closes this popup before switching the shop to tab 0 and sending request 5 with no
	 * parameters.
	 */
	public void onBtnEncashClick(Object pSender){
		closePanel();
		ShopPanel.getInstance().setActiveTab(0);
		GameController.c_request(null, 5, true, null);
	}
	/**
	 * Assumes the panel's parent is the PopupPanel built in setUserDataFinish; any other parent
	 * type makes the cast throw ClassCastException.
	 */
	public void closePanel(){
		((PopupPanel)getParent()).hidePopup();
	}
	public void setUserAvatars(int avaId, ListCell[] list){
		
	}
	/**
	 * The balance buttons reuse request 92, with -2 or -1 where a rank item sends its game id.
	 */
	public void onBtnRankBalanceGoldClick(Object pSender){
		GameController.c_request(null, 92, true, new Object[]{-2, currentUserId});

	}
	public void onBtnRankBalanceClick(Object pSender){
		GameController.c_request(null, 92, true, new Object[]{-1, currentUserId});
	}
	/**
	 * Calls cancelMove on every item except the selected one. It then sends request 92 for the
	 * selected game, unless nothing is selected or that cell's notice is visible.
	 */
	public void onRankItemSelected(Object sender){
		Vector<ListItem> l = rankList.getListItem();
		for(ListItem _i :l){
			if(!_i.selected) _i.cancelMove();
		}
		GameEntryCell e = (GameEntryCell) rankList.selectedItem;
		if(e != null && !e.getNoticeVisible()) {
			GameController.c_request(null, 92, true, new Object[]{e.getGame(), currentUserId});
		}
	}
	/**
	 * Saves only when an account field was edited since the last save or onEnter.
	 */
	public void onPopupPanelClosed(Object sender){
		if(contentChanged) saveData();
	}
	
	/**
	 * On your own profile, opens a menu whose ids 2 and 3 are handled by onOptionMenuAccount. On
	 * someone else's, it opens the photo viewer, but only for a non-default avatar.
	 */
	public void onICPhotoClicked(Object sender){
		if(GameController.userData.id == currentUserId){
			OptionMenu ms = new OptionMenu(StringTable.avatarMenuTitle);
			ms.addItem(2, StringTable.takePhotoItem, StringDecoder.getInstance().decode("JBgCBhgCKzgRFjcLTQIXFw=="), 1, 4);
			ms.addItem(3, StringTable.pickFileItem, StringDecoder.getInstance().decode("JBgCBhgCKzgRFjcLTQIXFw=="), 2, 4);
			ms.onActivate();
			ms.setClickTarget(this, StringDecoder.getInstance().decode("KgAsAg0ZGyUoHCsbIhEaHwElEQ=="));
			ms.openOptionMenu(GameController.rootLayer);
		}
		else {
			if(avatarId != GameController.defaultAvatarId) {
				PhotoViewer.getInstance().setParentB1(null);
				PhotoViewer.getInstance().viewPhotoByNodeID(avatarId, currentUserId, null, (byte)0, false , null ,
						(byte) 1, (byte) 1,true);
			}
		}
	}
	/**
	 * Sends request 19 with 12 fields: account name, trimmed signature and privacy value. The rest
	 * are fixed: decoded constants at 3, 4 and 8 to 11, and -1 at 5 to 7.
	 */
	public void saveData(){
		int privacy = privacySelector.getCurrentValue();
		Object[] params = new Object[12];
		params[0] = GameController.userData.accountName;
		params[1] = noteInput.getText().trim();
		params[2] = privacy;
		params[3] = StringDecoder.getInstance().decode("");
		params[4] = StringDecoder.getInstance().decode("");
		params[5] = -1;
		params[6] = -1;
		params[7] = -1;
		params[8] = StringDecoder.getInstance().decode("");
		params[9] = StringDecoder.getInstance().decode("");
		params[10] = StringDecoder.getInstance().decode("");
		params[11] = StringDecoder.getInstance().decode("");
		GameController.c_request(null, 19, true, params);
		// Cleared right after the request is sent, without waiting for a reply.
		contentChanged = false;
	}
	public void setActiveTab(int tab){
		tabPanel.setActiveTab(tab);
	}
	/**
	 * Keeps only entries whose gameId BoardScreen.isGameSupported accepts, in input order; an
	 * empty array leaves the rank list empty.
	 */
	public void setUserRates(GameEntryCell[] groupList) {
		Vector list = new Vector();
		for(int i = 0;i<groupList.length;i++){
			if(BoardScreen.isGameSupported(groupList[i].gameId))
				list.add(groupList[i]);
		}
		rankList.setList(list, tabPanel.getFrontPanel());
		
	}
	
	@Override
	public void onEnter(){
		super.onEnter();
		tabPanel.onActivate();
		z.a.m.f_2 maskSize = z.a.m.f_2.make(accountTab.getContentSize().a, tabPanel.getContentSize().b-GameController.pixelScale * 58);
		accountTab.setPosition(z.a.m.c_2.ccp(0f, 0f));
		playerTab.setPosition(z.a.m.c_2.ccp(0f, 0f));
			((z.a.d.a.b_2)accountTab.getParent().getParent()).setContentOffset(z.a.m.c_2.ccp(0, maskSize.b * GameController.nodeScale - accountTab.getContentSize().b*GameController.nodeScale));
			((z.a.d.a.b_2)playerTab.getParent().getParent()).setContentOffset(z.a.m.c_2.ccp(0, maskSize.b * GameController.nodeScale - playerTab.getContentSize().b*GameController.nodeScale));
		rankList.onActivate();
		if(GameController.userData.showToggle) 
			toggleButton.setVisible(true);
		else
			toggleButton.setVisible(false);
		// Clearing here means values loaded by setUserData before entry don't count as user edits.
		contentChanged = false;
	}
	@Override
	public void onEnterTransitionDidFinish(){
	}

	public void setInvitePhoneNumber(String pPhoneNumber) {
		phoneInput.setText(pPhoneNumber);
	}


	/**
	 * Stores the user id and avatar, then fills the player container for another user or the
	 * account container for yourself. Only nickname, signature, privacy, avatar, client id, point
	 * play, image rank, present count and cart count are used.
	 */
	public void setUserData(int pUserID, String pNickName, String pSignature,
			int pPrivacySetting, int pAva, int client_Id, int pPointPlay,
			int pImageRank, int pPresentCount, int pCartCount, String pName,
			int pGender, int pYob, int pDob, String pEmail, String pPhone,
			String pAddress, String pCardName, int pIcCid, int pIcDate,
			int pIcLocation){
		currentUserId = pUserID;
		boolean isSelf = GameController.userData.id == pUserID;
		avatarId = pAva;
		if(!isSelf) {
			accountTab.getParent().getParent().setVisible(false);
			playerTab.getParent().getParent().setVisible(true);
			playerNameLabel.setString(pNickName);
			playerAvatar.resetPhoto(pAva);
			playerCountLabel.setString(StringDecoder.getInstance().decode("CQsVFxVKVA==") + client_Id);
			playerRankLabel.setString(pImageRank+StringDecoder.getInstance().decode("YA=="));
			playerCoinsLabel.setString(StringDecoder.getInstance().decode("ABYTSFk=") + pPointPlay);
			playerAmountLabel.setString(StringDecoder.getInstance().decode("YQ==") + ByteUtils.getDisplayAmount(pPresentCount, '.'));
			playerScoreLabel.setString(StringDecoder.getInstance().decode("") +ByteUtils.getDisplayAmount(pCartCount, '.') + StringDecoder.getInstance().decode("Ag=="));
			// Recomputed on each call, so the score line always starts 5 units after the current
			// amount text, whatever its width.
			playerScoreLabel.setPosition(z.a.m.c_2.ccp(playerAmountLabel.getPosition().a+playerAmountLabel.getContentSize().a * GameController.nodeScale + 5, playerAmountLabel.getPosition().b));
			String status = StringDecoder.getInstance().decode("");
			// -1 maps to the not-set text, 0 to level zero, and any other value, including 1, to
			// level one.
			if(pPrivacySetting == -1) status = StringTable.privacyNotSet;
			else if(pPrivacySetting == 0) status = StringTable.privacyLevelZero;
			else status = StringTable.privacyLevelOne;
			
			playerStatusLabel.setString(status);
			signatureInput.setEmoParse(true);
			signatureInput.setWidth(650);
			signatureInput.setText(pSignature);
			// The text's height changes with the new signature, so the field is moved again to
			// keep its top 9 units below the background's top.
			signatureInput.setPosition(z.a.m.c_2.ccp(signatureInput.getPosition().a, signatureBackground.getContentSize().b * GameController.nodeScale-signatureInput.getContentSize().b * GameController.nodeScale - 9));

			playerTab.setContentSize(z.a.m.f_2.make(playerTab.getContentSize().a, playerTab.getContentSize().b+GameController.pixelScale * 0));
			for(z.a.h.h_2 n : (List<z.a.h.h_2>) playerTab.getChildren()){
				n.setPosition(z.a.m.c_2.ccp(n.getPosition().a, n.getPosition().b + 0));	
			}

			z.a.m.f_2 maskSize = z.a.m.f_2.make(playerTab.getContentSize().a, tabPanel.getContentSize().b-GameController.pixelScale * 58);
			playerTab.setPosition(z.a.m.c_2.ccp(0f, 0f));
				// The player container's sizes are refreshed from playerTab's current content size
				// and the tab panel's mask height.
				z.a.d.a.b_2 sview =  ((z.a.d.a.b_2)playerTab.getParent().getParent());
				sview.setContentSize(playerTab.getContentSize());
				sview.setViewSize(maskSize);
		} else {
			// Viewing your own profile also updates the cached amount and avatar on
			// GameController.userData.
			GameController.userData.amount = pPresentCount;
			GameController.userData.avatar = pAva;
			accountTab.getParent().getParent().setVisible(true);
			playerTab.getParent().getParent().setVisible(false);
			accountNameLabel.setString(pNickName);
			accountAvatar.resetPhoto(pAva);
			accountCountLabel.setString(StringDecoder.getInstance().decode("CQsVFxVKVA==") + client_Id);
			accountRankLabel.setString(pImageRank+StringDecoder.getInstance().decode("YA=="));
			accountCoinsLabel.setString(StringDecoder.getInstance().decode("ABYTSFk=") + pPointPlay);
			// Shifts the setting by one: -1, 0 and 1 become 0, 1 and 2.
			privacySelector.setCurrentValue(pPrivacySetting + 1);

			// The own amount and score lines show only the formatted numbers, with no prefix or
			// suffix strings as in the player branch.
			accountAmountLabel.setString(ByteUtils.getDisplayAmount(pPresentCount, '.'));
			accountScoreLabel.setString(ByteUtils.getDisplayAmount(pCartCount, '.'));
			noteInput.setText(pSignature);
		}
	}
	
	public void setLikeInc(boolean inc) {
		
	}
	/**
	 * Creates a new PopupPanel on each call, wrapping the cached instance. Closing it invokes the
	 * closed-box target registered here, and that target leads to the save in onPopupPanelClosed.
	 */
	public void setUserDataFinish(){
		PopupPanel popupPanel = new PopupPanel();
		popupPanel.setClosedBoxTarget(this, StringDecoder.getInstance().decode("KgAzHQkFBBsEFyACIB4WAxEv"));
		popupPanel.setPanel(getInstance());
		popupPanel.setTitle(StringTable.userInfoTitle);
		popupPanel.showPopup(GameController.rootLayer);
	}
	public void setUserGifts(int arg0, ListCell[] arg1) {
		

	}
	@Override
	public void setCameraData(int type, Object data){
		if(type == 22) {
			byte[] fileBuffer = (byte[])data;
			FileUploadHelper.getInstance().setTotalFileLength(fileBuffer.length + MenuConfig.headerSize + 5);
			// Request 59 carries byte 0 and the byte count and is sent before the raw buffer, so
			// the length goes out ahead of the data.
			GameController.c_request(null, 59, false, new Object[]{(byte)0, fileBuffer.length});
			GameController.connection.sendData(fileBuffer);
		}
	}
	@Override
	public void setListFileData(int type, Object data){
		if(type == 32 ) {
			byte[] fileBuffer = (byte[])data;
			FileUploadHelper.getInstance().setTotalFileLength(fileBuffer.length + MenuConfig.headerSize + 5);
			GameController.c_request(null, 59, false, new Object[]{(byte)0, fileBuffer.length});
			GameController.connection.sendData(fileBuffer);
		}
	}
	
}
