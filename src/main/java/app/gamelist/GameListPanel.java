/*
 * Shows games offered for download in one scrollable panel. setNewGameList filters the incoming
 * array down to games whose package is not installed, keeps them in games and turns them into
 * GameListItem rows. removePackage drops one entry, reports it and rebuilds every row through
 * resetList. getInstance creates the panel lazily and starts a ListUpdater with it.
 */
package app.gamelist;

import bio.group.BaseLayer;
import bio.group.ByteUtils;
import bio.group.GameController;
import bio.group.HomeScreen;
import bio.group.StringTable;

import java.util.ArrayList;
import java.util.Vector;

import spinner.ListMenu;

import catalog.data.model.GameInfo;

import codec.StringDecoder;


public class GameListPanel extends BaseLayer {
	private static GameListPanel instance = null;
	private ListMenu listView;
	private ListUpdater updater;
	/**
	 * Raw list holding only GameInfo objects; getListPackage and removePackage cast each entry
	 * back.
	 */
	private ArrayList games = new ArrayList();

	public GameListPanel() {
		this.zOrder = 9;
		z.a.h.j_2 background = z.a.h.j_2.sprite(StringDecoder.getInstance().decode("Jw8AGR4CGz4LHWsEExU="));
		float sw = getWidth();
		float sh = getHeight();
		setContentSize(z.a.m.f_2.make(getContentSize().a * GameController.contentScale,
				getContentSize().b * GameController.contentScale));
		background.setAnchorPoint(z.a.m.c_2.ccp(0.5f, 0.5f));
		background.setPosition(z.a.m.c_2.ccp(sw / 2, sh / 2));
		addChild(background);
		// scroll view
		listView = new ListMenu(this, 7, 3, 3, 7);
		listView.setAnchorPoint(z.a.m.c_2.ccp(0, 0));
		listView.setPosition(z.a.m.c_2.ccp(0, 0));
		addChild(listView);
		setTitleU(StringTable.TEXT_GAME_LIST);
	}

	public static void clearInstance() {
		instance = null;
	}

	public static GameListPanel getInstance() {
		if (instance == null) {
			instance = new GameListPanel();
			// The updater is created and started only together with a new instance, so a call
			// after clearInstance starts another one.
			instance.updater = new ListUpdater();
			instance.updater.start();
		}
		return instance;
	}

	public ArrayList getListPackage() {
		ArrayList ret = new ArrayList();
		for (int i = 0; i < games.size(); i++) {
			ret.add(((GameInfo) games.get(i)).getPackage());
		}
		return ret;
	}

	@Override
	public void onEnter() {
		super.onEnter();
		listView.onActivate();
	}

	public void removePackage(final String pkg) {
		for (int i = 0; i < games.size(); i++) {
			// Only the first entry with an equal package string is removed and reported with flag
			// 1; if none match, nothing is sent, but the alert and rows are still refreshed.
			if (((GameInfo) games.get(i)).getPackage().compareTo(pkg) == 0) {
				GameController.connection.sendListExistGame(1,
						((GameInfo) games.get(i)).getPackage());
				games.remove(i);
				break;
			}
		}
		// The new-game alert is visible exactly when at least one game remains.
		HomeScreen.getInstance().setNewGameAlertVisible(games.size() == 0 ? false : true);
		resetList();
	}

	public void resetList() {
		Vector items = new Vector(games.size());
		for (int i = 0; i < games.size(); i++) {
			GameInfo gameInfo = (GameInfo) games.get(i);
			items.add(new GameListItem(gameInfo));
		}
		listView.setList(items, this);
		listView.onActivate();
	}

	public void setNewGameList(GameInfo[] games) {
		String del = StringDecoder.getInstance().decode("");
		this.games.clear();
		Vector items = new Vector(games.length);
		for (int i = 0; i < games.length; i++) {
			// Installed games are skipped and their packages collected instead. For example, with
			// three games where only the second is installed, two rows show and the second's
			// package is sent with flag 0.
			if (ByteUtils.isPackageExists(games[i].getPackage()) == false) {
				GameInfo gameInfo = games[i];
				items.add(new GameListItem(gameInfo));
				this.games.add(games[i]);
			} else {
				del += games[i].getPackage() + StringDecoder.getInstance().decode("fg==");
			}
		}
		if (del.length() > 1) {
			// Trims the last character before the joined packages are sent.
			del = del.substring(0, del.length() - 1);
			GameController.connection.sendListExistGame(0, del);
		}
		listView.setList(items, this);
		listView.onActivate();
	}
}
