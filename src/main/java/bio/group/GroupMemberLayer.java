/*
 * Shows the members of the current group as a selectable list, with a context menu for refresh,
 * next page, group rule, filter toggle and player search. The paging and filter state in pageIndex
 * and filterOn is sent with groupId in request 45. setPlayerList fills the list. Selecting a row
 * opens an option menu that GroupActions builds for that cell. Text entered in a message box is
 * routed by inputMode to a money transfer, request 12, or an account report for the selected cell.
 */
package bio.group;

import java.util.Vector;

import net.packet.data.PlayerInfo;
import spinner.ContextMenu;
import spinner.ListItem;
import spinner.ListMenu;
import spinner.OptionMenu;
import spinner.PopupPanel;
import codec.StringDecoder;

public class GroupMemberLayer extends BaseLayer
{
	public GroupMemberLayer(){
		screenId = 9;
		
		z.a.h.j_2 mainPanelBg = z.a.h.j_2.sprite(StringDecoder.getInstance().decode("Jw8AGR4CGz4LHWsEExU="));
		// Width and height are read before setContentSize scales the size by uiScale, so the
		// background is centred on the unscaled extent.
		float birthWinWidth = getWidth();
		float birthWinHeight = getHeight();
		setContentSize(z.a.m.f_2.make(getContentSize().a * GameController.uiScale, getContentSize().b * GameController.uiScale));
		
		mainPanelBg.setAnchorPoint(z.a.m.c_2.ccp(0.5f, 0.5f));
		mainPanelBg.setPosition(z.a.m.c_2.ccp(birthWinWidth / 2, birthWinHeight / 2));
		addChild(mainPanelBg);
		
		playerList = new ListMenu(this, 7.0f, 3.0f, 3.0f, 7.0f);
		playerList.setItemSelectedTarget(this, StringDecoder.getInstance().decode("KgAzHhgJETksDSADMBcVFRc/AB0="));
		playerList.setAnchorPoint(z.a.m.c_2.ccp(0, 0));
		playerList.setPosition(z.a.m.c_2.ccp(0, 0));
		addChild(playerList);
		
		contextMenu = new ContextMenu();
		contextMenu.addItem(1, StringTable.menuRefresh);
		contextMenu.addItem(2, StringTable.menuNextPage);
		contextMenu.addItem(3, StringTable.menuGroupRule);
		contextMenu.addItem(4, StringTable.menuFilter);
		contextMenu.addItem(5, StringTable.menuPlayerSearch);
		addChild(contextMenu, 95);
		contextMenu.setClickTarget(this, StringDecoder.getInstance().decode("KgAgHRcEETMRNCAAFjEVGRcg"));
		contextMenu.onActivate();
		
		pageIndex = 0;
		filterOn = false;
		
		// groupId is still 0 during construction. onEnter sets it from currentGameId and rebuilds
		// this title.
		setTitleU(StringTable.groupMemberTitle + StringDecoder.getInstance().decode("ZQ==") + board.BoardScreen.getGameTitleAgg(groupId));
	}
	
	private static GroupMemberLayer instance = null;
	public static void clearInstance(){
		instance = null;
	}
	public static GroupMemberLayer getInstance(){
		if(instance == null){
			instance = new GroupMemberLayer();
		}
		return instance;
	}
	
	@Override
	public void backToPreviousScreen(){
		GameController.setScreen(GroupLobbyScreen.getInstance(), 2);
	}
	@Override
	public void messageBoxInputExecute(String text){
		// The selected cell may be null. Each branch checks it, and any inputMode other than 5, 4
		// or 14 is ignored.
		GameRecordCell cell = (GameRecordCell)playerList.selectedItem;
		if(inputMode == 5){
			if(cell != null){
				GroupActions.c_transferMoney(this, cell, text);
			}
		}else if(inputMode == 4) {
			if (cell != null) {
				// Resets viewingBoardId to -1 before request 12 sends the cell's index, the typed
				// text and the cell's game type.
				board.BoardScreen.viewingBoardId = -1;
				GameController.c_request(this, 12, false, new Object[] { Integer.valueOf(cell.index), text, Byte.valueOf(cell.gameType) });
			}
		} else if (inputMode == 14) {
			if(cell != null){
				GroupActions.c_badAccountInform(this, cell, text);
			}
		}
	}
	public void onContextMenuClick(Object target){
		ContextMenu menu = (ContextMenu)target;
		PopupPanel popup;
		switch(menu.selectedId){
			case 1:
				GameController.c_request(this, 45, true, new Object[]{pageIndex, filterOn, groupId});
				break;
			case 2:
				// pageIndex only moves forward here; case 4 is the only place it returns to 0.
				pageIndex++;
				GameController.c_request(this, 45, true, new Object[]{pageIndex, filterOn, groupId});
				break;
			case 3:
				GameController.c_request(this, 92, true, new Object[] { Integer.valueOf(groupId), Integer.valueOf(GameController.userData.id)});
				break;
			case 4:
				// Toggling the filter swaps the item label and restarts paging at page 0 before
				// the list is requested again.
				filterOn = !filterOn;
				if(filterOn){
					contextMenu.setItemText(4, StringTable.menuUnfilter);
				}else{
					contextMenu.setItemText(4, StringTable.menuFilter);
				}
				pageIndex = 0;
				GameController.c_request(this, 45, true, new Object[]{pageIndex, filterOn, groupId});
				break;
			case 5:
				// The search panel is a shared instance, placed in a new popup on whichever screen
				// is current.
				PlayerSearchPanel panel = PlayerSearchPanel.getInstance();
				popup = new PopupPanel();
				popup.setPanel(panel);
				popup.setTitle(StringTable.playerSearchTitle);
				popup.showPopup(GameController.currentScreen);
				break;
		}
	}
	private int groupId;
	@Override
	public void onEnter(){
		super.onEnter();
		playerList.onActivate();
		// filterOn survives on the shared instance across visits, so the label is re-synced on
		// every entry.
		contextMenu.setItemText(4, filterOn ? StringTable.menuUnfilter: StringTable.menuFilter);
		// groupId must be set here, before the title is built and before any menu request sends
		// it.
		this.groupId = GameController.currentGameId;
		setTitleU(StringTable.groupMemberTitle + StringDecoder.getInstance().decode("ZQ==") + board.BoardScreen.getGameTitleAgg(groupId));
	}
	
	@Override
	public void onMenuButtonClicked(Object sender){
		contextMenu.onToggleMenu(sender);
	}
	
	public void onPlayerItemSelected(Object target){
		Vector items = playerList.getListItem();
		for(int i = 0; i < items.size(); i ++){
			ListItem item = (ListItem) items.elementAt(i);
			// Unselected rows have their move cancelled, so only the selected row keeps its move
			// state.
			if(!item.selected){
				item.cancelMove();
			}
		}
		GameRecordCell cell = (GameRecordCell)playerList.selectedItem;
		if(cell != null){
			// Attaches the cell as the menu's user data, then lets GroupActions adjust the menu
			// for that cell before opening it on the current screen.
			OptionMenu menu = GroupActions.getInstance().createPlayerOptionMenu();
			menu.setUserData(cell);
			GroupActions.c_updatePlayerOptionMenu(this, menu, cell);
			menu.openOptionMenu(GameController.currentScreen);
		}
	}
	public void setPlayerList(PlayerInfo[] players, boolean showIndex){
		// Each call builds a new Vector that replaces the previous rows, and an empty array gives
		// an empty list. A null array throws when its length is read.
		Vector list = new Vector(players.length);
		GameRecordCell cell;
		for(int i = 0; i < players.length; i ++){
			PlayerInfo info = players[i];
			// The same showIndex flag is passed to every cell.
			cell = new GameRecordCell(info.playerId, info.playerName, info.avatarId, info.gender, info.level, info.money, info.status, info.region, info.distance, info.playerType, showIndex);
			list.add(cell);
		}
		playerList.setList(list, this);
		playerList.onActivate();
	}
	private ContextMenu contextMenu;
	/**
	 * These are public and kept on the singleton, so paging and filtering persist across leaving
	 * and re-entering the screen.
	 */
	public int pageIndex;
	public boolean filterOn;
	
	private ListMenu playerList;
}
