/*
 * Builds a three-tab shop: a top-up payment list, an in-app purchase list and a list of game
 * items. One shared instance is created lazily and dropped by clearInstance. Server data arrives
 * through setShopData and setShopInappPurchaseData, which fill the lists. Picking a top-up entry
 * either shows an SMS notice, builds a card-input form in cardInfoNode and sends request 106, or
 * starts a friend invite. The form's OK button finds each edit box by the field name stored as its
 * user data, checks the values and sends them through the connection.
 */
package bio.group;

import java.util.Iterator;
import java.util.Vector;
import spinner.EditBox;
import spinner.ListCell;
import spinner.ListView;
import spinner.MenuButton;
import spinner.PopupPanel;
import spinner.TabPanel;
import avatar.AvatarItem;
import codec.StringDecoder;
import model.shop.topup.TopupData;
import utils.FacebookHelper;
import z.a.h.f_2;

public class ShopPanel extends z.a.h.h_2 {
	TabPanel tabView;
	z.a.h.h_2 cardInfoNode;
	/**
	 * Each tab node takes the front panel's size and holds its own list.
	 */
	z.a.h.h_2 firstTabNode, secondTabNode, thirdTabNode;
	ListView firstList, secondList, thirdList;
	/**
	 * Set to true when a card form is built; nothing in this class sets it back.
	 */
	public static boolean pendingTopup = false;

	public ShopPanel() {
		super();
		tabView = new TabPanel(StringDecoder.getInstance()
				.decode("NQETBwkvACoHJicJTQIXFw=="),
				StringDecoder.getInstance().decode("MQ8BQ1cAGiw="),
				14);
		tabView.setAnchorPoint(z.a.m.c_2.ccp(0, 0));
		tabView.setPosition(z.a.m.c_2.ccp(0, 0));

		firstTabNode = z.a.h.h_2.node();
		firstTabNode.setAnchorPoint(z.a.m.c_2.ccp(0, 0));
		firstTabNode.setPosition(z.a.m.c_2.ccp(0, 0));
		firstTabNode.setContentSize(tabView.getFrontPanel().getContentSize());
		float beginX = 8;
		float cardInfoHeight = 88;
		float beginY = cardInfoHeight;

		firstList = new ListView(firstTabNode, beginX, beginY, 0, 8);

		firstList.setItemSelectedTarget(
		    this, StringDecoder.getInstance()
		    .decode("KgAvJC0fBD4VMDELDiEcHBEoERwh"));

		cardInfoNode = z.a.h.h_2.node();
		// The height is scaled by GameController.scaleHeight, while the 88 passed to the list is not.
		cardInfoNode.setContentSize(z.a.m.f_2
				.make(tabView.getContentSize().a, GameController.scaleHeight
				    * cardInfoHeight));
		cardInfoNode.setAnchorPoint(z.a.m.c_2.ccp(0, 0));

		firstTabNode.addChild(firstList);
		firstTabNode.addChild(cardInfoNode);

		thirdTabNode = z.a.h.h_2.node();
		thirdTabNode.setAnchorPoint(z.a.m.c_2.ccp(0, 0));
		thirdTabNode.setContentSize(tabView.getFrontPanel().getContentSize());
		// The third list has no selection target, so picking a game item does nothing here.
		thirdList = new ListView(thirdTabNode, 6, 28, 0, 8);
		thirdTabNode.addChild(thirdList);

		secondTabNode = z.a.h.h_2.node();
		secondTabNode.setAnchorPoint(z.a.m.c_2.ccp(0, 0));
		secondTabNode.setContentSize(tabView.getFrontPanel().getContentSize());
		secondList = new ListView(secondTabNode, 8, 88, 0, 8);
		secondList.setItemSelectedTarget(
		    this, StringDecoder.getInstance()
		    .decode("KgAvJCkFBigNGDYLKgYcHScuCRwmGgYW"));
		secondTabNode.addChild(secondList);

		tabView.addTab(StringTable.tabTopup, firstTabNode, 1);
		tabView.addTab(StringTable.tabInappPurchase, secondTabNode, 2);
		tabView.addTab(StringTable.tabGameItem, thirdTabNode, 3);
		tabView.onActivate();

		setContentSize(tabView.getContentSize());
		addChild(tabView);

	}

	private static ShopPanel instance;

	public static void clearInstance() {
		instance = null;
	}

	public static ShopPanel getInstance() {
		if (instance == null) {
			instance = new ShopPanel();
		}
		return instance;
	}

	/**
	 * Takes the text between the first two delimiters, for example "a<x>b<y>" gives "x>b<y"-style
	 * inner text bounded by the first opening and first closing delimiter. If the closing one is
	 * missing or comes too early, substring throws and a decoded default is used. The label is
	 * added to cardInfoNode without clearing it.
	 */
	public void addDescriptCard(String s) {
		String content;
		try {
			int begin = s
			    .indexOf(StringDecoder.getInstance().decode("Hg=="));
			int end = s
			    .indexOf(StringDecoder.getInstance().decode("GA=="));
			s.trim();
			content = s.substring(begin + 1, end);
		}
		catch (Exception ex) {
			content = StringDecoder.getInstance().decode("");
		}
		z.a.h.d_2 topupLabel = z.a.h.d_2.makeLabel(
		    content, z.a.m.f_2.make(150, 100),
		    f_2.LEFT,
		    StringDecoder.getInstance()
		    .decode("BBwKExVdNiQJHQg6"), 9);
		topupLabel.setAnchorPoint(z.a.m.c_2.ccp(0, 1));
		topupLabel.setPosition(z.a.m.c_2.ccp(7, 50));
		topupLabel.setColor(z.a.m.j_2.ccc3(0, 0, 0));
		cardInfoNode.addChild(topupLabel);
	}

	public void closePanel() {

		// The panel must be hosted in a PopupPanel, or this cast fails.
		PopupPanel parentPanel = (PopupPanel) getParent();
		parentPanel.hidePopup();
	}

	@Override
	public void onEnter() {
		super.onEnter();
		// Reactivated on each entry so the tabs and the first list accept touches again after the
		// popup is shown anew.
		tabView.onActivate();
		firstList.onActivate();
	}

	public void onOptionMenuCategory(Object sender) {

	}

	public void setShopAvatarData(Vector data) {

	}

	public void setShopGameItemData(ListCell gamedata) {
	}

	public void setShopGiftData(Vector data) {

	}

	public void setShopInappPurchaseData(Vector data) {
		secondList.setList(data, secondTabNode);
	}

	/**
	 * Only entries whose id passes isValidGameItem go to the game-item list. Each mobileCards
	 * element must be a GroupMemberItem, or the cast throws. The payment types fill the top-up
	 * list as given.
	 */
	public void setShopData(Vector paymentType, ListCell[] mobileCards,
	    TopupData[] cardData) {

		Vector tmpData = new Vector();
		int i;
		// Drops the last shop's description cards; this answer's are added next.
		cardInfoNode.removeAllChildren(true);
		for (i = 0; i < mobileCards.length; i++) {
			GroupMemberItem it = (GroupMemberItem) mobileCards[i];
			if (isValidGameItem(it.getId())) {
				tmpData.add(mobileCards[i]);
			}
		}

		firstList.setList(paymentType, firstTabNode);
		thirdList.setList(tmpData, thirdTabNode);

	}

	/**
	 * Accepts eleven ids: 76, 78 and 80 through 88. 77 and 79 are rejected.
	 */
	private boolean isValidGameItem(int id) {
		switch (id) {
		case 80:
		case 84:
		case 78:
		case 82:
		case 88:
		case 87:
		case 83:
		case 81:
		case 76:
		case 85:
		case 86:
			return true;
		default:
			return false;
		}
	}

	public void onLVPurchaseItemSelected(Object sender) {
		// in app purchase

		GroupHelpItem selected = (GroupHelpItem) secondList.selectedItem;
		// The purchase is looked up by the selected entry's title.
		AppDelegate.getInstance().requestPurchase(selected.title);
	}

	public void onLVTopupItemSelected(Object sender) {
		// mobile topup

		TopupItem consideredItem = (TopupItem) firstList.selectedItem;
		// Clears the earlier form or description first, so each selection shows only its own
		// content.
		cardInfoNode.removeAllChildren(true);
		// Type 0 stores the cash amount in GameController.topupAmount and passes the number to the
		// notice panel as its data.
		if (consideredItem.getTopupType() == 0) {
			String msisdn = consideredItem.getMsisdn();
			GameController.topupAmount = consideredItem.cash;
			PopupPanel notifyPanel = GameController.showCNotifyMessage(
			    62, StringTable.msgSmsTopup, null);

			notifyPanel.setData(new Object[] { msisdn });
		}
		else if (consideredItem.getTopupType() == 1) {
			// card
			TopupData data = (TopupData) consideredItem.getUserData();
			cardInfoNode.setUserData(data);

			final float labelTextHeight = 15;

			final float marginX = 7;

			final String SEPARATOR = StringDecoder.getInstance().decode("OQ==");
			// Field names and field types are split on the same separator and read by the same
			// index, so they must have the same count.
			String[] fieldNames = ByteUtils.split(data.fieldNames, SEPARATOR);
			String[] fieldTypes = ByteUtils.split(data.fieldTypes, SEPARATOR);
			String menhgia = data.cardName;

			int numOfField = fieldNames.length;

			z.a.h.j_2 contentBgr = z.a.h.j_2.sprite(
			    StringDecoder.getInstance()
			    .decode("Jg8RFiYUEThLCSsJ"));

			contentBgr.setAnchorPoint(z.a.m.c_2.ccp(0, 0));
			contentBgr.setPosition(z.a.m.c_2.ccp(marginX, 55f));
			cardInfoNode.addChild(contentBgr);
			String menhgiaTable = menhgia;
			String menhgiaTmp = StringDecoder.getInstance().decode("");
			// Only a card name containing the marker is shortened; any other name leaves
			// menhgiaTable empty for the label.
			if (menhgiaTable
			    .contains(StringDecoder.getInstance()
			    .decode("bQ=="))) {
				// keep the text before the first '(', or nothing if there is none
				char[] chars = menhgiaTable.toCharArray();
				int j;
				for (j = 0; j < chars.length; j++) {
					if (chars[j] == '(') {
						break;
					}
				}
				if (j >= chars.length) {
					j = 0;
				}
				menhgiaTmp = menhgiaTable
				    .substring(0, j);
			}
			menhgiaTable = menhgiaTmp;
			z.a.h.d_2 menhgiaLabel = z.a.h.d_2.makeLabel(
			    menhgiaTable, StringDecoder.getInstance()
			    .decode("BBwKExVdNiQJHQg6"),
			    labelTextHeight);
			menhgiaLabel.setAnchorPoint(z.a.m.c_2.ccp(0, 0));
			menhgiaLabel.setPosition(z.a.m.c_2.ccp(2, 7));
			menhgiaLabel.setColor(z.a.m.j_2.ccc3(0xff, 0xff, 0));
			contentBgr.addChild(menhgiaLabel);

			EditBox ebox;
			MenuButton okBtn;
			// Rows start at y 85 and move down 36 per field. Each label sits at firstJ - 26, so
			// the first three labels land at 59, 23 and -13. The edit box sits 60 to the right and
			// 3 lower.
			float firstJ = 85;
			float lastX = 0;
			for (int i = 0; i < numOfField; i++) {
				z.a.h.d_2 topupcardLabel = z.a.h.d_2.makeLabel(
				    fieldNames[i] + StringDecoder.getInstance()
				        .decode("fw=="),
				    StringDecoder.getInstance().decode(
				        "BBwKExU9IA=="),
				    labelTextHeight);

				topupcardLabel.setAnchorPoint(z.a.m.c_2.ccp(0, 0));
				topupcardLabel.setPosition(z.a.m.c_2.ccp(80
				    + contentBgr.getContentSize().a
				    * GameController.scaleWidth, firstJ - 26));
				topupcardLabel.setColor(z.a.m.j_2.ccc3(0, 0, 0));

				cardInfoNode.addChild(topupcardLabel);

				// Only the part of the type before the separator is parsed as the edit box text
				// type; if it is not a number, -1 is used.
				String[] fieldType = fieldTypes[i]
				    .split(StringDecoder.getInstance()
				        .decode("fg=="));
				int typeField = -1;
				try {
					typeField = Integer.parseInt(fieldType[0]);
				}
				catch (Exception ex) {
				}
				ebox = new EditBox(
				    StringDecoder.getInstance().decode(
				        "BBwKExU9IA=="),
				    StringDecoder.getInstance().decode(
				        "NgYMAiYEFmUVFyI="));
				ebox.setAnchorPoint(z.a.m.c_2.ccp(0, 0));
				ebox.setPosition(z.a.m.c_2.ccp(topupcardLabel
				    .getPosition().a + 60, topupcardLabel
				    .getPosition().b - 3));

				ebox.setTextType(typeField);
				// The field name is stored as user data so onCardInputOKClick can find this box
				// again with getControlByName.
				ebox.setUserData(fieldNames[i]);

				cardInfoNode.addChild(ebox);

				// Keeps the right edge of the last edit box, so the OK button is placed 8 to the
				// right of it.
				lastX = ebox.getPosition().a
				    + ebox.getContentSize().a * GameController.scaleWidth;

				firstJ = firstJ - 36;
			}

			okBtn = new MenuButton(
			    StringDecoder.getInstance().decode(
			        "NgYMAiYfH2UVFyI="), 1);
			okBtn.setClickTarget(this, StringDecoder.getInstance()
			    .decode(
			        "KgAgEwsUPSUVDDEhKDEVGRcg"));
			okBtn.setAnchorPoint(z.a.m.c_2.ccp(0, 0));
			okBtn.setPosition(z.a.m.c_2.ccp(
			    lastX + 8,
			    81 - okBtn.getContentSize().b
			        * GameController.scaleWidth));
			cardInfoNode.addChild(okBtn);

			pendingTopup = true;
			// Asks the server for this card's data with the top-up type as a byte and the card id
			// as a short. There is no callback target.
			GameController.c_request(null, 106, true,
			    new Object[] {
			        Byte.valueOf((byte) consideredItem
			            .getTopupType()),
			        Short.valueOf(data.cardId) });
		}
		else if (consideredItem.getTopupType() == 3) {
			FacebookHelper.getInstance().inviteFriendNoLogin();
			closePanel();
		}
	}

	public void onCardInputOKClick(Object sender) {
		// Reads the TopupData saved on cardInfoNode when the form was built, so it works only
		// after a card entry has been selected.
		TopupData data = (TopupData) (cardInfoNode.getUserData());
		String[] fieldName = ByteUtils.split(
		    data.fieldNames, StringDecoder.getInstance()
		    .decode("OQ=="));
		String[] fieldType = ByteUtils.split(
		    data.fieldTypes, StringDecoder.getInstance()
		    .decode("OQ=="));

		int numOfField = fieldName.length;
		String[] values = new String[numOfField];
		boolean isValid = true;
		// Stops at the first empty field, or at the first malformed one when checkMode is 0, and
		// shows one message. Nothing is sent unless every field passes.
		for (int i = 0; i < numOfField; i++) {
			values[i] = ((EditBox) getControlByName(
			    cardInfoNode,
			    EditBox.class,
			    fieldName[i])).getText().trim();

			if ((values[i] == null)
			    || (values[i]
			        .trim()
			        .equals(StringDecoder
			            .getInstance().decode(
			                "")))) {
				isValid = false;
				String errorMsg = StringTable.msgFieldEmpty
				    + fieldName[i];
				GameController
				    .showCNotifyMessage(
				        -1,
				        errorMsg, null);
				break;
			}
			else if ((data.checkMode == 0)
			    && (!ByteUtils.isValidCardTextInput(
			        fieldType[i],
			        values[i]))) {
				isValid = false;
				String errorMsg = StringTable.msgFieldInvalid
				    + fieldName[i];
				GameController
				    .showCNotifyMessage(
				        -1,
				        errorMsg, null);
				break;
			}
		}

		if (isValid) {
			// All values are sent together, in field order, with the card id.
			GameController.connection.sendCardInput(data.cardId, values);
			String loadingMsg = StringTable.msgCardSent;

			GameController.showCNotifyMessage(-1,
			    loadingMsg, null);
		}

	}

	public void onGiftSeeMoreBtnClick(Object sender) {
		// Both "see more" buttons send request 91; gifts pass 1 and avatars pass 2.
		GameController.c_request(
		    null, 91, true,
		    new Object[] { Integer.valueOf(1) });
	}

	public void onAvatarSeeMoreBtnClick(Object sender) {
		GameController.c_request(
		    null, 91, true,
		    new Object[] { Integer.valueOf(2) });
	}

	// Finds the child of the given type whose user data equals the given name.
	public z.a.h.h_2 getControlByName(z.a.h.h_2 parentNode, Class controlType,
	    String controlName) {
		// Returns the first child that is of controlType or a subtype and whose String user data
		// equals controlName exactly. Children without user data are skipped. Duplicate names
		// resolve to the first match, and null is returned when nothing matches.
		z.a.h.h_2 res = null;
		Iterator it = parentNode.getChildren().iterator();

		while (it.hasNext()) {
			z.a.h.h_2 n = (z.a.h.h_2) it.next();
			if ((n.getUserData() != null)
			    && (controlType.isAssignableFrom(n.getClass()))) {
				Object name = n.getUserData();
				if ((name instanceof String)) {
					String nameStr = (String) name;
					if (controlName.compareTo(nameStr) == 0) {
						res = n;
						break;
					}
				}
			}
		}
		return res;
	}

	public void showAvatarCategory(AvatarItem[] items) {

	}

	public void updateGameItemAvailable() {

	}

	public void setActiveTab(int nb) {
		// The number is passed straight to the tab panel; the tabs were added with ids 1, 2 and 3.
		tabView.setActiveTab(nb);
	}

}
