/*
 * Shows a list of player rows with a toolbar for opening the player search popup. setPlayerList
 * turns an array of PlayerInfo into GameRecordCell rows. Selecting a row opens an option menu that
 * GroupActions fills for that player. Text later entered in a message box is routed by inputMode
 * to a money transfer, request 12, or an account report. Each of these steps reads the same
 * selected row from playerList, and one shared layer is kept in a static field until clearInstance
 * drops it.
 */
package bio.group;

import board.BoardScreen;
import codec.StringDecoder;
import java.util.Vector;
import net.packet.data.PlayerInfo;
import spinner.ContextMenu;
import spinner.ListItem;
import spinner.ListMenu;
import spinner.OptionMenu;
import spinner.PopupPanel;

public class GroupPlayerListLayer extends BaseLayer {

	/**
	 * Built on first getInstance call; after clearInstance the next call builds a fresh layer, so
	 * any list set on the old one is lost.
	 */
	private static GroupPlayerListLayer instance;

	private ListMenu playerList;
	private ContextMenu toolbar;

	public GroupPlayerListLayer() {
		super();

		this.screenId = 17;

		// Background
		z.a.h.j_2 backgroundSprite = z.a.h.j_2.sprite(StringDecoder.getInstance().decode("Jw8AGR4CGz4LHWsEExU="));
		float width = this.getWidth(), height = this.getHeight();
		backgroundSprite.setAnchorPoint(z.a.m.c_2.ccp(0.5f, 0.5f));
		backgroundSprite.setPosition(z.a.m.c_2.ccp(width / 2, height / 2));
		this.addChild(backgroundSprite);
		// Scaling the content size happens after the sprite is centred, so the sprite uses the
		// unscaled width and height read just above.
		this.setContentSize(z.a.m.f_2.make(this.getContentSize().a * GameController.layerScale, this.getContentSize().b * GameController.layerScale));

		playerList = new ListMenu(this, 7f, 3f, 3f, 7f);
		playerList.setItemSelectedTarget(this, StringDecoder.getInstance().decode("KgAzHhgJETksDSADMBcVFRc/AB0="));
		playerList.setAnchorPoint(z.a.m.c_2.ccp(0, 0));
		playerList.setPosition(z.a.m.c_2.ccp(0, 0));
		this.addChild(playerList);

		toolbar = new ContextMenu();
		// Id 1 is the only id onContextMenuClick acts on.
		toolbar.addItem(1, StringTable.findPlayerText);
		this.addChild(toolbar, 95);
		toolbar.setClickTarget(this, StringDecoder.getInstance().decode("KgAgHRcEETMRNCAAFjEVGRcg"));
		toolbar.onActivate();
	}

	public static void clearInstance() {
		instance = null;
	}

	public static GroupPlayerListLayer getInstance() {
		if (instance == null) {
			instance = new GroupPlayerListLayer();
		}
		return instance;
	}

	@Override
	public void messageBoxInputExecute(String _aString) {
		// The selection is read once, and every branch skips its action when nothing is selected,
		// so input with no selected row is dropped.
		GameRecordCell playerRecord = (GameRecordCell) playerList.selectedItem;
		if (inputMode == 5) {
			if (playerRecord != null) {
				GroupActions.c_transferMoney(this, playerRecord, _aString);
			}
		} else if (inputMode == 4) {
			if (playerRecord != null) {
				// viewingBoardId is reset to -1 before request 12, which sends the row's index,
				// the entered text and its gameType in that order.
				BoardScreen.viewingBoardId = -1;
				GameController.c_request(this, 12, false, new Object[] { Integer.valueOf(playerRecord.index), _aString, Byte.valueOf(playerRecord.gameType) });
			}
		} else if (inputMode == 14) {
			if (playerRecord != null) {
				GroupActions.c_badAccountInform(this, playerRecord, _aString);
			}
		}
	}

	public void onContextMenuClick(Object target) {
		ContextMenu sender = (ContextMenu) target;
		// Ids other than 1 fall through the switch with no action.
		switch (sender.selectedId) {
		case 1: {
			// The panel is the shared singleton, so its field values carry over between openings;
			// only the PopupPanel wrapper is new each time, and the panel's closePanel depends on
			// being inside it.
			PlayerSearchPanel searchPanel = PlayerSearchPanel.getInstance();
			PopupPanel popupPanel = new PopupPanel();
			popupPanel.setPanel(searchPanel);
			popupPanel.setTitle(StringTable.findPlayerText);
			popupPanel.showPopup(GameController.rootLayer);
			break;
		}
		}
	}

	@Override
	public void onEnter() {
		super.onEnter();

		playerList.onActivate();
	}

	@Override
	public void onMenuButtonClicked(Object target) {
		toolbar.onToggleMenu(target);
	}

	public void onPlayerItemSelected(Object target) {
		// cancelMove is called on every row except selected ones before the option menu opens.
		for (ListItem listItem : (Vector<ListItem>) playerList.getListItem()) {
			if (!listItem.selected) {
				listItem.cancelMove();
			}
		}

		// No row selected means no option menu is opened.
		GameRecordCell playerCell = (GameRecordCell) playerList.selectedItem;
		if (playerCell != null) {
			OptionMenu optionMenu = GroupActions.getInstance().createPlayerOptionMenu();
			optionMenu.setUserData(playerCell);
			GroupActions.c_updatePlayerOptionMenu(this, optionMenu, playerCell);
			optionMenu.openOptionMenu(GameController.rootLayer);
		}
	}

	/**
	 * _aThoa is passed unchanged into every cell; an empty array yields an empty list, and a null
	 * array throws NullPointerException at length.
	 */
	public void setPlayerList(PlayerInfo[] _aPlayerInfos, boolean _aThoa) {
		Vector itemList = new Vector<>();
		for (int i = 0; i < _aPlayerInfos.length; i++) {
			PlayerInfo playerInfo = _aPlayerInfos[i];
			GameRecordCell item = new GameRecordCell(playerInfo.playerId, playerInfo.playerName, playerInfo.avatarId, playerInfo.gender, playerInfo.level, playerInfo.money, playerInfo.status, playerInfo.region, playerInfo.distance, playerInfo.playerType, _aThoa);
			itemList.add(item);
		}
		playerList.setList(itemList, this);
		// The list is reactivated after replacing its items, as onEnter does.
		playerList.onActivate();
	}
}
