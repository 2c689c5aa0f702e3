/*
 * Shows a paged list of players, either across all players or limited to one ranking chosen from a
 * pop-up list. One lazily created instance holds the shared paging state: offset, reversed,
 * showingAll and rankId. Every reload path uses that state in the same way. The context menu, the
 * two buttons and the ranking selection all send request 22 with the offset and order when
 * showingAll is set. Otherwise they send request 21 with rankId appended. Results are applied
 * through setPlayerList, setTopRankingList and showTopRankingListView. Picking a player opens an
 * option menu, and text typed into the message box acts on that selected record.
 */
package bio.group;

import java.util.Iterator;
import java.util.Vector;
import spinner.ContextMenu;
import spinner.ListItem;
import spinner.ListMenu;
import spinner.MenuButton;
import spinner.MenuItemBase;
import spinner.OptionMenu;
import spinner.PopupPanel;
import board.BoardScreen;
import codec.StringDecoder;
import z.a.a.c.a_2;
import z.a.a.d.k_2;
import z.a.a.d.l_2;
import z.a.f.b_2;
import z.a.h.d_2;
import z.a.h.j_2;
import z.a.m.c_2;
import z.a.m.f_2;
import net.packet.data.PlayerInfo;

public class PlayerListScreen extends BaseLayer  {

	/**
	 * Created by getInstance and cleared by clearInstance, so the next getInstance builds a fresh
	 * screen with its constructor defaults.
	 */
	private static PlayerListScreen instance;
	
	public boolean expanded;
	
	/**
	 * Slot of the chosen ranking, where -1 is the all-players entry; sent as the third value of
	 * request 21, and widened to int as the first value of request 92.
	 */
	private short rankId;
	
	private final int TAB_ALL = 0x0001;
	
	private final int TAB_FRIENDS = 0x0002;
	
	private final int TAB_ENEMIES = 0x0003;
	
	private final int TAB_GUILD = 0x0004;
	
	private final int TAB_BLOCKED = 0x0008;
	
	/**
	 * Holds the list frame, player list, divider line, status label, buttons and, while attached,
	 * the ranking popup.
	 */
	private b_2 contentLayer;
	
	private ListMenu playerList;
	
	private d_2 statusLabel;
	
	/**
	 * Detached in onPopupTopRankShowFinised and re-added by onMoreTopRankClicked when it has no
	 * parent.
	 */
	public MenuItemBase rankPopup;
	
	private ListMenu topRankingList;
	
	private ContextMenu contextMenu;
	
	/**
	 * Page index for list requests; next-page requests send offset + 1 without changing it. In
	 * this class it is written only by the constructor, setOffset and onTopMoreItemSelected.
	 */
	public int offset;
	
	public boolean reversed;
	
	/**
	 * True selects request 22 and false selects request 21 with rankId; onEnter forces it back to
	 * true.
	 */
	private boolean showingAll;
	
	/**
	 * Label of the chosen ranking, pushed to statusLabel only in showTopRankingListView.
	 */
	private String statusText;
	
	public static void clearInstance() {
		instance = null;
	}

	public static PlayerListScreen getInstance() {
		if (instance == null) {
			instance = new PlayerListScreen();
		}
		return instance;
	}

	@Override
	public void backToPreviousScreen() {
		GameController.setScreen(HomeScreen.getInstance(), 2);
	}

	@Override
	public void messageBoxInputExecute(String input) {
		// The cast relies on the list holding GameRecordCell items, as setPlayerList builds them;
		// with no selection every branch does nothing.
		GameRecordCell gameRecord = (GameRecordCell) playerList.selectedItem;

		// Input modes 5, 4 and 14 each send the text to a different action; other modes ignore it.
		if (this.inputMode == 5) {
			if (gameRecord != null) {
				GroupActions.c_transferMoney(this, gameRecord, input);
			}
		}

		else if (inputMode == 4) {
			if (gameRecord != null) {
				// The viewed board id is cleared before request 12, which carries the record
				// index, the typed text and the record's game type.
				BoardScreen.viewingBoardId = -1;
				GameController.c_request(this, 12,
						false, new Object[] { Integer.valueOf(gameRecord.index),
								input, Byte.valueOf(gameRecord.gameType) });
			}
		}

		else if (inputMode == 14) {
			if (gameRecord != null) {
				GroupActions.c_badAccountInform(this, gameRecord, input);
			}
		}
	}

	public void onContextMenuClick(Object sender) {
		Object[] params;
		// Ids match the items added in the constructor: 1 refresh, 2 next page, 8 my rank, 3 sort
		// order, 4 search.
		switch (((ContextMenu) sender).selectedId) {
		case 0x0001:
			if (showingAll) {
				// Refresh resends the current offset unchanged.
				params = new Object[] { Integer.valueOf(offset), Boolean.valueOf(reversed) };
				GameController.c_request(this, 22, true, params);
			} else {
				params = new Object[] { Integer.valueOf(offset), Boolean.valueOf(reversed), Short.valueOf(rankId) };
				GameController.c_request(this, 21, true, params);
			}
			break;
		case 0x0002:
			if (showingAll) {
				params = new Object[] { Integer.valueOf(offset + 1), Boolean.valueOf(reversed) };
				GameController.c_request(this, 22, true, params);
			} else {
				params = new Object[] { Integer.valueOf(offset + 1), Boolean.valueOf(reversed), Short.valueOf(rankId) };
				GameController.c_request(this, 21, true, params);
			}
			break;
		case 0x0003:
			// After toggling, item 3 is relabelled to match the new order, and the list reloads
			// from page 0.
			reversed = !reversed;
			if (reversed) {
				contextMenu.setItemText(0x0003, StringTable.sortReversed);
			} else {
				contextMenu.setItemText(0x0003, StringTable.sortNormal);
			}
			if (showingAll) {
				params = new Object[] { Integer.valueOf(0), Boolean.valueOf(reversed) };
				GameController.c_request(this, 22, true, params);
			} else {
				params = new Object[] { Integer.valueOf(0), Boolean.valueOf(reversed), Short.valueOf(rankId) };
				GameController.c_request(this, 21, true, params);
			}
		// Case 3 has no break and falls into this default label, which ends the switch.
		default:
			
			break;
		case 0x0004:
			PlayerSearchPanel playerSearchPanel = PlayerSearchPanel.getInstance();
			// The shared search panel is wrapped in a new PopupPanel each time and shown over the
			// current screen.
			PopupPanel popupPanel = new PopupPanel();
			popupPanel.setPanel(playerSearchPanel);
			popupPanel.setTitle(StringTable.searchTitle);
			popupPanel.showPopup(GameController.currentScreen);
			break;
		case 0x0008:
			if (showingAll) {
				// Request 92 sends -2 in all-players mode and rankId otherwise, followed by the
				// current user's id.
				params = new Object[] { Integer.valueOf(-2), Integer.valueOf(GameController.userData.id) };
				GameController.c_request(this, 92, true, params);
			} else {
				params = new Object[] { Integer.valueOf(rankId), Integer.valueOf(GameController.userData.id) };
				GameController.c_request(this, 92, true, params);
			}
			break;
		}
	}

	@Override
	public void onEnter() {
		super.onEnter();
		// Because the instance persists, reversed, offset and rankId carry over between visits;
		// only the sort label, showingAll and popup visibility are reset here.
		playerList.onActivate();
		contextMenu.setItemText(0x0003, reversed ? StringTable.sortReversed : StringTable.sortNormal);
		GameController.selectedIndex = -1;
		showingAll = true;
		rankPopup.setVisible(false);
	}

	@Override
	public void onMenuButtonClicked(Object sender) {
		contextMenu.onToggleMenu(sender);
	}

	public void onMoreTopRankClicked(Object sender) {
		// If the popup was detached after closing, it is re-added hidden so the check below takes
		// the opening branch.
		if (rankPopup.getParent() == null) {
			contentLayer.addChild(rankPopup);
			rankPopup.setVisible(false);
		}
		if (!rankPopup.getVisible()) {
			// Opening starts from scale 0 and runs an action with target 1; closing starts from
			// scale 1 with target 0, then runs a callback on this screen named by a decoded
			// string.
			rankPopup.setScale(0);
			rankPopup.setVisible(true);
			rankPopup.runAction(z.a.a.b.c_2.action_3(
					k_2.action(0.5f, 1), 4.0f));
		} else {
			rankPopup.setScale(1.0f);
			a_2 callFunc = a_2.action(this,
					StringDecoder
							.getInstance()
							.decode("KgAzHQkFBB8KCRcPDRkqGBs8IxArBxAXHQ=="));
			rankPopup.runAction(l_2.actions(z.a.a.b.c_2.action_3(
					k_2.action(0.5f, 0), 4.0f), callFunc));
		}
		topRankingList.onActivate();
	}

	public void onPlayerItemSelected(Object sender) {
		// cancelMove is called on every item whose selected flag is false before the selected
		// record's menu opens.
		Vector itemList = playerList.getListItem();
		Iterator itr = itemList.iterator();
		while (itr.hasNext()) {
			ListItem x = (ListItem) itr.next();
			if (!x.selected) {
				x.cancelMove();
			}
		}

		GameRecordCell gameRecord = (GameRecordCell) playerList.selectedItem;
		if (gameRecord != null) {
			// The menu carries the record as user data and is updated through GroupActions before
			// it opens on the current screen.
			OptionMenu optionMenu = GroupActions.getInstance()
					.createPlayerOptionMenu();
			optionMenu.setUserData(gameRecord);
			GroupActions.c_updatePlayerOptionMenu(this, optionMenu, gameRecord);
			optionMenu.openOptionMenu(GameController.currentScreen);
		}
	}

	public void onPlayerNextBtnClick(Object sender) {
		if (showingAll) {
			Object[] params = new Object[] { Integer.valueOf(offset + 1),
					Boolean.valueOf(reversed) };
			GameController.c_request(this, 22, true, params);
		} else {
			Object[] params = new Object[] { Integer.valueOf(offset + 1),
					Boolean.valueOf(reversed), Short.valueOf(rankId) };
			GameController.c_request(this, 21, true, params);
		}
	}

	public void onPlayerUpdateBtnClick(Object sender) {
		if (showingAll) {
			Object[] params = new Object[] { Integer.valueOf(offset), Boolean.valueOf(reversed) };
			GameController.c_request(this, 22, true, params);
		} else {
			Object[] params = new Object[] { Integer.valueOf(offset), Boolean.valueOf(reversed),
					Short.valueOf(rankId) };
			GameController.c_request(this, 21, true, params);
		}
	}

	/**
	 * Detaches the popup; onMoreTopRankClicked re-adds it on the next open.
	 */
	public void onPopupTopRankShowFinised() {
		contentLayer.removeChild(rankPopup, false);
	}

	public void onTopMoreItemSelected(Object sender) {
		// Closes the popup with the same actions as the closing branch of onMoreTopRankClicked.
		rankPopup.setScale(1.0f);
		a_2 callFunc = a_2.action(this,
				StringDecoder.getInstance().decode("KgAzHQkFBB8KCRcPDRkqGBs8IxArBxAXHQ=="));
		rankPopup.runAction(l_2.actions(z.a.a.b.c_2.action_3(
				k_2.action(0.5f, 0), 4.0f), callFunc));

		// Example: choosing the first entry from setTopRankingList (slot -1) sets showingAll true
		// and sends request 22 with offset 0 and reversed false.
		ToggleSprite target = (ToggleSprite) topRankingList.selectedItem;
		rankId = target.slot;

		// Not shown yet; showTopRankingListView applies it to the label.
		statusText = target.label;

		// rank id -1 stands for the entry listing all players
		if (rankId == -1) {
			showingAll = true;
		} else {
			showingAll = false;
		}
		// A new ranking always starts at page 0 in normal order; the sort item's text is resynced
		// later by showTopRankingListView or onEnter.
		offset = 0;
		reversed = false;
		if (showingAll) {
			Object[] params = new Object[] { Integer.valueOf(offset),
					Boolean.valueOf(reversed) };
			GameController.c_request(this, 22, true, params);
		} else {
			Object[] params = new Object[] { Integer.valueOf(offset),
					Boolean.valueOf(reversed), Short.valueOf(rankId) };
			GameController.c_request(this, 21, true, params);
		}
	}

	public void setOffset(int offset) {
		this.offset = offset;
	}

	public void setPlayerList(PlayerInfo[] playerInfos, boolean flag) {
		Vector playerRecordList = new Vector();

		// Makes one GameRecordCell per entry, copying its fields and adding the shared flag; an
		// empty array gives an empty list.
		for (int i = 0; i < playerInfos.length; i++) {
			playerRecordList.add(new GameRecordCell(
					playerInfos[i].playerId,
					playerInfos[i].playerName,
					playerInfos[i].avatarId,
					playerInfos[i].gender,
					playerInfos[i].level,
					playerInfos[i].money,
					playerInfos[i].status,
					playerInfos[i].region,
					playerInfos[i].distance,
					playerInfos[i].playerType, flag));
		}
		playerList.setList(playerRecordList, contentLayer);
		playerList.onActivate();
		// The context menu is removed and re-added at the constructor's z order 0x005f once the
		// list has been rebuilt.
		this.removeChild(contextMenu, false);
		this.addChild(contextMenu, 0x005f);
	}

	public void setTopRankingList(ListItem[] rankingId) {
		Vector rankingList = new Vector();
		// The all-players entry with slot -1 always comes first, so the list holds
		// rankingId.length + 1 items; an empty array leaves only that entry.
		rankingList.add(new ToggleSprite((short) -1, StringTable.allRanks));
		for (int i = 0; i < rankingId.length; i++) {
			rankingList.add(rankingId[i]);
		}

		topRankingList.setList(rankingList, rankPopup);
		topRankingList.onActivate();
	}

	public void showTopRankingListView(boolean allRankings) {
		// Applies a ranking response: sets the mode from the argument, reactivates both lists,
		// resyncs the sort label, hides the popup and shows statusText.
		showingAll = allRankings;
		playerList.onActivate();
		topRankingList.onActivate();
		contextMenu.setItemText(0x0003, reversed ? StringTable.sortReversed : StringTable.sortNormal);
		rankPopup.setVisible(false);
		statusLabel.setString(statusText);
	}

	public PlayerListScreen() {
		screenId = 9;
		j_2 sprite0 = j_2.sprite(StringDecoder.getInstance().decode("Jw8AGR4CGz4LHWsEExU="));
		float w = getWidth();
		float h = getHeight();
		sprite0.setAnchorPoint(c_2.ccp(0.5f, 0.5f));
		sprite0.setPosition(w / 2, h / 2);
		this.addChild(sprite0);

		j_2 listFrame = j_2.sprite(StringDecoder
				.getInstance().decode("NwEMHyYSABQVGCsLD1wJHhM="));
		listFrame.setAnchorPoint(c_2.ccp(0, 0));
		listFrame.setPosition(c_2.ccp(0, 0));
		contentLayer = b_2.node_2();
		contentLayer.setAnchorPoint(c_2.ccp(0, 0));
		contentLayer.setContentSize(f_2.make(listFrame.getContentSize().a, listFrame
				.getContentSize().b));
		// Centres the layer horizontally: (screen width − frame width × scale) / 2, placed 7 up
		// from the bottom. Example: width 480, frame 400, scale 1 gives x 40.
		contentLayer.setPosition(c_2.ccp((getContentSize().a - contentLayer.getContentSize().a
				* GameController.scale) / 2, 7));
		contentLayer.addChild(listFrame);
		this.addChild(contentLayer);
		playerList = new ListMenu(contentLayer, 0, 0, 34, 0);
		playerList.setItemSelectedTarget(this, StringDecoder
				.getInstance().decode("KgAzHhgJETksDSADMBcVFRc/AB0="));
		playerList.setAnchorPoint(c_2.ccp(0, 0));
		playerList.setPosition(c_2.ccp(0, 0));
		contentLayer.addChild(playerList);

		j_2 line = j_2.sprite(StringDecoder.getInstance().decode("MQ8BQFcAGiw="));
		// Only the left half of the line image is used, so scaleX = widthScale × w / half width.
		// Example: a 100-wide image, w 480 and widthScale 1 give a scale of 480 / 50 = 9.6.
		line.setTextureRect(z.a.m.d_2.make(0, 0, line.getContentSize().a / 2, line
				.getContentSize().b));
		line.setScaleX((GameController.widthScale * w)
				/ (line.getContentSize().a * 2));
		line.setAnchorPoint(c_2.ccp(0, 0));
		// The line sits on the top edge of the content layer, using its scaled height.
		line.setPosition(c_2.ccp(0, contentLayer.getContentSize().b
				* GameController.scale));
		contentLayer.addChild(line);

		statusLabel = d_2.makeLabel(
				StringTable.allRanks,
				StringDecoder.getInstance().decode("BBwKExVdNiQJHQg6"), 15);
		statusLabel.setColor(z.a.m.j_2.ccc3(255, 255, 255));
		statusLabel.setAnchorPoint(c_2.ccp(0.5f, 0.0f));
		// The label is centred a quarter of the screen width right of the line's x, and 4 units
		// above it.
		statusLabel.setPosition(c_2.ccp(
					line.getPosition().a + w / 4,	line.getPosition().b + 4));
		contentLayer.addChild(statusLabel);

		MenuButton topMoreBtn = new MenuButton(
				StringDecoder.getInstance().decode("KAERFyYZAC4IJi0BEVwJHhM="), 0x0001);
		topMoreBtn.setAnchorPoint(c_2.ccp(0, 0));
		// Placed just right of mid-screen, level with the status label.
		topMoreBtn.setPosition(c_2.ccp(w / 2 + 5, line.getPosition().b + 4));
		topMoreBtn.setClickTarget(this,
				StringDecoder
						.getInstance()
						.decode("KgAuHQsVICQVKyQACDEVGRcgAB0="));
		contentLayer.addChild(topMoreBtn);

		j_2 rankFrameSprite = j_2.sprite(StringDecoder
				.getInstance().decode("NQETBwkvGSQXHBoHFxcUA1o7Cx4="));
		rankFrameSprite.setAnchorPoint(c_2.ccp(0, 0));
		rankFrameSprite.setPosition(c_2.ccp(0, 0));
		rankPopup = new MenuItemBase();
		rankPopup.setIsTouchEnabled(true);
		rankPopup.setTouchSwallow(true);
		rankPopup.addChild(rankFrameSprite);
		rankPopup.setContentSize(rankFrameSprite.getContentSize());
		rankPopup.setAnchorPoint(c_2.ccp(0, 1));
		// With anchor (0, 1) this point is the popup's top-left. Its x is 2 past the button's
		// scaled right edge; its y is the button's scaled top minus the popup's scaled height.
		rankPopup.setPosition(c_2.ccp(topMoreBtn.getPosition().a
						+ topMoreBtn.getContentSize().a * GameController.scale + 2,
				topMoreBtn.getPosition().b
						+ topMoreBtn.getContentSize().b * GameController.scale
						- rankPopup.getContentSize().b * GameController.scale));
		rankPopup.setVisible(false);
		contentLayer.addChild(rankPopup);

		// A child of the popup, so it shows, hides and scales with it.
		topRankingList = new ListMenu(rankPopup, 28, 5, 15, 0);
		topRankingList.setItemSelectedTarget(this, StringDecoder
				.getInstance().decode("KgA3HQk9GzkAMDELDiEcHBEoERwh"));
		topRankingList.setAnchorPoint(c_2.ccp(0, 0));
		topRankingList.setPosition(c_2.ccp(0, 0));
		rankPopup.addChild(topRankingList);

		String btnNormalSkin = StringDecoder
				.getInstance().decode("JxsXBhYeKzkKFihAExwe");
		MenuButton playersRankingBtn = new MenuButton(btnNormalSkin, 3);
		playersRankingBtn.setIsTouchEnabled(true);
		playersRankingBtn.setTitle(StringTable.nextPage,
						StringDecoder.getInstance().decode(
								"BBwKExU9IA=="), 12, z.a.m.j_2
								.ccc3(255, 255, 255));
		playersRankingBtn.setClickTarget(this, StringDecoder
				.getInstance().decode("KgAzHhgJETkrHD0aIQYXMxgiBhI="));
		playersRankingBtn.setAnchorPoint(c_2.ccp(0, 0));
		// The next-page button sits 7 above the player list's scaled height; the update button is
		// placed 5 to its right at the same height.
		playersRankingBtn.setPosition(c_2.ccp(2, playerList
				.getContentSize().b * GameController.scale + 7));
		contentLayer.addChild(playersRankingBtn);

		String btnNormalSkin_sec = StringDecoder
				.getInstance().decode("JxsXBhYeKzkKFihAExwe");
		MenuButton friendListRankingBtn = new MenuButton(btnNormalSkin_sec,
				3);
		friendListRankingBtn.setTouchSwallow(true);
		friendListRankingBtn.setTitle(StringTable.updateList,
						StringDecoder.getInstance().decode(
								"BBwKExU9IA=="), 12, z.a.m.j_2
								.ccc3(255, 255, 255));
		friendListRankingBtn.setClickTarget(this, StringDecoder
				.getInstance().decode("KgAzHhgJETkwCSEPFxc7BBoICRAmBQ=="));
		friendListRankingBtn.setAnchorPoint(c_2.ccp(0, 0));
		friendListRankingBtn.setPosition(c_2.ccp(5
				+ playersRankingBtn.getPosition().a
				+ playersRankingBtn.getContentSize().a * GameController.scale, playerList.getContentSize().b
				* GameController.scale + 7));
		contentLayer.addChild(friendListRankingBtn);

		contextMenu = new ContextMenu();
		// These ids are the values onContextMenuClick switches on.
		contextMenu.addItem(0x0001, StringTable.refresh);
		contextMenu.addItem(0x0002, StringTable.nextPage);
		contextMenu.addItem(0x0008,StringTable.myRank);
		contextMenu.addItem(0x0003, StringTable.sortNormal);
		contextMenu.addItem(0x0004, StringTable.search);
		this.addChild(contextMenu, 0x005f);
		contextMenu.setClickTarget(this, StringDecoder
				.getInstance().decode("KgAgHRcEETMRNCAAFjEVGRcg"));
		contextMenu.onActivate();
		// Initial state: page 0, normal order, all-players mode, and the all-ranks status text.
		offset = 0x0000;
		reversed = false;
		this.setTitleU(StringTable.playerListTitle);
		showingAll = true;
		statusText = StringTable.allRanks;
	}
}
