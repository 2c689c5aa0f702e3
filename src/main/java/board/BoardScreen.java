/*
 * Runs a multi-seat game table: static helpers map a numeric game id to that game's board
 * singleton, seat class, title, seat count and display flags, and each board instance keeps its
 * seated players in playerList. boardState moves from waiting (0, set by onCreateBoard and
 * returnWaitingStatus) to playing (1, onStartPlay) to ended (2, onEndGame), which hands back to
 * waiting. Server events arrive through the on... methods, which update each seat's status and
 * redraw menus, the ready slide-in, the ready timer and the turn timeline, while clicks come back
 * through targets registered in the constructor. Index 0 of playerList is read as the local seat
 * by getMyseft and several menus, while getMainPlayer searches by user id. Subclasses fill in the
 * empty hooks such as getBoardGameId, onResetBoard and setTimeToReady, and onTick counts down the
 * time-treasure timer and asks for a reconnect while some pending messages wait.
 */
package board;

import bio.group.ByteUtils;
import bio.group.AppDelegate;
import bio.group.BaseLayer;
import bio.group.GameController;
import bio.group.HomeScreen;
import bio.group.ConnectionManager;
import bio.group.ScreenEntry;
import bio.group.SettingsPopup;
import bio.group.ShopPanel;
import bio.group.StringTable;

import chiu.board.ChiuBoard;
import chiu.board.Game12Board;
import chiu.board.Game12Player;
import chiu.board.Player;

import game10.Game10Board;
import game10.Game10Player;
import game11.Game11Board;
import game11.Game11Player;
import game17.Game17Board;
import game17.Game17Player;
import game19.Game19Board;
import game19.Game19Player;
import game2.Game2Board;
import game2.Game2Player;
import game20.Game20Board;
import game20.Game20Player;
import game21.Game21Board;
import game21.Game21Player;
import game4.Game4Board;
import game4.Game4Player;
import game5.Game5Board;
import game5.Game5Player;
import game6.Game6Board;
import game6.Game6Player;
import game8.Game8Board;
import game8.Game8Player;
import game9.Game9Board;
import game9.Game9Player;

import java.util.Iterator;
import java.util.Vector;

import network.message.Message;

import replay.ReplayBoard;
import replay.ReplayPlayer;

import spinner.ContextMenu;
import spinner.MenuButton;
import spinner.OptionMenu;
import spinner.PopupPanel;
import spinner.SpriteSheetInfo;

import codec.StringDecoder;

import utils.EndGameLayout;
import utils.NodeUtils;
import utils.PositionUtils;

public class BoardScreen extends BaseLayer implements ResponseHandler {
	/**
	 * Seat count of the current game, refreshed in onActivate from maxPlayerCountGame.
	 */
	public static int maxPlayers;
	/**
	 * When set, inviting from the menu or a seat first asks for text in input mode 4 instead of
	 * sending an empty invite.
	 */
	public static boolean betMode;
	/**
	 * -1 means the user sits at the table; any other value makes isViewing true and switches to
	 * the waiting menu with no ready actions.
	 */
	public static int viewingBoardId;
	/**
	 * Selects menuBotPlay instead of menuNormal in onActivate and onStartPlay.
	 */
	public static boolean tournamentMode;

	public static int stateIdle = 0;
	public static int stateReady = 1;

	public static int cardLayoutA = 52;
	/**
	 * renderSlot and avatarSlot are the two tags passed to renderPlayer; avatarSlot and clearTag
	 * children are removed by cleanupBoard and removeAllPlayers.
	 */
	public static int renderSlot = 2;
	public static int cardLayoutB = 51;
	public static int cardLayoutD = 4;
	public static int cardLayoutE = 50;
	public static int cardLayoutF = 2;
	public static int cardLayoutG = 52;
	public static int cardLayoutH = 3;
	public static int avatarSlot = 1;
	public static int avatarSlotB = 2;
	public static int avatarSlotD = 4;
	/**
	 * Child tag under which showReadyTime stores and later finds the ready timer, so only one
	 * timer node exists.
	 */
	public static int readyTimerTag = 5;
	public static byte layoutFlag = 1;
	public static int clearTag = 6;
	/**
	 * onReadyTimerTick compares the timer name with ==, so the timer must be given this same
	 * String instance, as showReadyTime does.
	 */
	public static final String readyTimerName = StringDecoder.getInstance().decode("DCo8IDwxMBI6LQwjJiA=");
	/**
	 * Shared across boards; changeBet sets it, the bet label shows it and sendInvitePlayer sends
	 * it.
	 */
	public static int currentBet = 0;
	protected int playerSlotN;
	protected int currentPlayerIndex;
	protected int remainSecondsA;
	protected int remainMillisB;
	protected int remainMillis;
	protected int turnBackCount;
	protected int turnBackState;
	/**
	 * Counts end-game requests from menu item 7; the item is disabled once this passes 3.
	 */
	protected int endGameRequestCount;
	/**
	 * Last win order handed out; setWinOrder increments it before use, so starting from 0 the
	 * first finisher gets 1.
	 */
	protected int winOrderCounter;
	public int joinRequestState;
	protected boolean jointBoardRequesting;
	protected byte[] boardData;
	protected byte endGameStatus;
	protected byte[] endGameData;
	protected z.a.g.a_2 waitingOnPanel;
	protected z.a.h.d_2 waitingLabel;
	/**
	 * Gates menu items 5, 6 and 7 and endGameQuery; set true while a game is played and false
	 * after it ends or the board resets.
	 */
	public boolean endGameQueried;
	public boolean waitingForJoin;
	public boolean playingFlag;
	protected boolean roundFlagA;
	protected boolean roundFlagB;
	protected boolean roundFlagC;
	protected boolean timeTreasureActive;
	protected boolean gameOverFlag;
	/**
	 * Shared by context menu item 9 and option menu item 7; true after messages were switched off
	 * with request value 0.
	 */
	protected boolean messageOnOffFlag;
	protected boolean boardImagesLoaded;
	private z.a.g.d_2 readyAnimLeft;
	private z.a.g.d_2 readyAnimRight;
	private z.a.a.d.l_2 readyAnimInA;
	private z.a.a.d.l_2 readyAnimInB;
	private z.a.a.d.l_2 readyAnimOutA;
	private z.a.a.d.l_2 readyAnimOutB;
	private boolean endGameFlag;
	private boolean readyPressed = false;
	protected boolean readyAnimRunning = false;
	protected boolean aboveMenuToggled = false;
	/**
	 * True while the ready halves sit on screen; moveReadyAnimation slides them in only when false
	 * and out only when true.
	 */
	private boolean readyAnimMoved = false;
	protected BackPressAction readyTimer;
	protected int lastRound;
	/**
	 * Set true in the constructor and not changed anywhere in this class.
	 */
	protected boolean timeTreasureActiveFlag;
	ContextMenu menuNormal;
	ContextMenu menuWaiting;
	ContextMenu menuBotPlay;
	/**
	 * Whichever of the three context menus fits the seat and mode; onEndGame nulls it briefly
	 * before returnWaitingStatus sets it again, so users check for null.
	 */
	ContextMenu currentMenu;
	protected OptionMenu optionMenu;
	protected boolean boardActive;
	/**
	 * 0 waiting, 1 playing, 2 ended; most handlers branch on it.
	 */
	protected int boardState;
	/**
	 * Holds PlayerSeat objects; getMyseft and updateOptionMenuFunction read index 0 as the local
	 * seat, so callers keep the local player first.
	 */
	public Vector playerList;
	public int roundCounter;
	public int balanceIndex;
	protected String boardMessage;
	z.a.h.d_2 betLabel;
	z.a.h.d_2 balanceLabel;
	public z.a.h.j_2 infoPanel;
	public MenuButton leftButton;
	public MenuButton rightButton;
	public SpriteSheetInfo leftTimeSprite;
	public SpriteSheetInfo rightTimeSprite;
	protected MenuButton timeTreasureButton;
	protected MenuButton shareButton;
	protected z.a.h.g_2 timeTreasureLabel;
	/**
	 * Remaining time-treasure countdown, decreased in onTick by the tick delta; a negative value
	 * shows a fixed text instead of a clock.
	 */
	long timeTreasureMillis;
	/**
	 * Last whole second drawn, used by setTimeTreasureValue to skip redrawing the same value.
	 */
	int timeTreasureSeconds;
	protected z.a.h.j_2 timeTreasureTip;
	protected z.a.h.d_2 timeTreasureValueLabel;
	CoinChip vitualChipView;

	/**
	 * Clears the singleton of the game now in GameController.currentGameId; ids with no case here
	 * (such as 1 or 3) do nothing.
	 */
	public static void clearInstance() {
		switch (GameController.currentGameId) {
			case 2:
				Game2Board.clearInstance();
				break;
			case 4:
				Game4Board.clearInstance();
				break;
			case 5:
				Game5Board.clearInstance();
				break;
			case 6:
				Game6Board.clearInstance();
				break;
			case 7:
				ReplayBoard.clearInstance();
				break;
			case 8:
				Game8Board.clearInstance();
				break;
			case 9:
				Game9Board.clearInstance();
				break;
			case 10:
				Game10Board.clearInstance();
				break;
			case 11:
				Game11Board.clearInstance();
				break;
			case 12:
				Game12Board.clearInstance();
				break;
			case 17:
				Game17Board.clearInstance();
				break;
			case 19:
				Game19Board.clearInstance();
				break;
			case 20:
				Game20Board.clearInstance();
				break;
			case 21:
				Game21Board.clearInstance();
				break;
			case 22:
				ChiuBoard.clearInstance();
		}

	}

	/**
	 * Seat numbers a game offers, counted from 1. Six seats give {1,2,3,4,5,6} and five give
	 * {1..5}; any count below 4, including 0 for an unknown id, falls through to the two-seat
	 * list.
	 */
	public static int[] getAvailablePosList(int gameId) {
		int maxPlayer = maxPlayerCountGame(gameId);
		int[] playerPosList;
		if (maxPlayer >= 4) {
			playerPosList = new int[maxPlayer];

			for (int i = 0; i < maxPlayer; ++i) {
				playerPosList[i] = i + 1;
			}
		} else {
			// two-player games use the opposite seats
			playerPosList = new int[]{1, 3};
		}

		return playerPosList;
	}

	/**
	 * Returns a new, empty seat object for the game, or null for ids with no case; the constructor
	 * reads its seat and avatar position, so a board must report one of these ids.
	 */
	public static PlayerSeat getBasePlayer(int gameId) {
		PlayerSeat BasePlayer = null;
		switch (gameId) {
			case 2:
				BasePlayer = new Game2Player();
				break;
			case 4:
				BasePlayer = new Game4Player();
				break;
			case 5:
				BasePlayer = new Game5Player();
				break;
			case 6:
				BasePlayer = new Game6Player();
				break;
			case 7:
				BasePlayer = new ReplayPlayer();
				break;
			case 8:
				BasePlayer = new Game8Player();
				break;
			case 9:
				BasePlayer = new Game9Player();
				break;
			case 10:
				BasePlayer = new Game10Player();
				break;
			case 11:
				BasePlayer = new Game11Player();
				break;
			case 12:
				BasePlayer = new Game12Player();
				break;
			case 17:
				BasePlayer = new Game17Player();
				break;
			case 19:
				BasePlayer = new Game19Player();
				break;
			case 20:
				BasePlayer = new Game20Player();
				break;
			case 21:
				BasePlayer = new Game21Player();
				break;
			case 22:
				BasePlayer = new Player();
		}

		return BasePlayer;
	}

	/**
	 * Returns the per-game board singleton for the id, or null when the id has no case.
	 */
	public static BoardScreen getBoardScreen(int gameId) {
		BoardScreen boardScreen = null;
		switch (gameId) {
			case 2:
				boardScreen = Game2Board.getInstance();
				break;
			case 4:
				boardScreen = Game4Board.getInstance();
				break;
			case 5:
				boardScreen = Game5Board.getInstance();
				break;
			case 6:
				boardScreen = Game6Board.getInstance();
				break;
			case 7:
				boardScreen = ReplayBoard.getInstance();
				break;
			case 8:
				boardScreen = Game8Board.getInstance();
				break;
			case 9:
				boardScreen = Game9Board.getInstance();
				break;
			case 10:
				boardScreen = Game10Board.getInstance();
				break;
			case 11:
				boardScreen = Game11Board.getInstance();
				break;
			case 12:
				boardScreen = Game12Board.getInstance();
				break;
			case 17:
				boardScreen = Game17Board.getInstance();
				break;
			case 19:
				boardScreen = Game19Board.getInstance();
				break;
			case 20:
				boardScreen = Game20Board.getInstance();
				break;
			case 21:
				boardScreen = Game21Board.getInstance();
				break;
			case 22:
				boardScreen = ChiuBoard.getInstance();
		}

		return boardScreen;
	}

	/**
	 * Same lookup as getCurrentBoardScreen, using the game id held by GameController.
	 */
	public static BoardScreen getCurrentBoard() {
		return getBoardScreen(GameController.currentGameId);
	}

	public static BoardScreen getCurrentBoardScreen() {
		return getBoardScreen(GameController.currentGameId);
	}

	/**
	 * Ids 1 to 22 take their title from StringTable; any other id keeps the default decoded text
	 * set on the line above.
	 */
	public static String getGameTitle(int gameId) {
		String gameTitle = StringDecoder.getInstance().decode("ZQ==");

		switch (gameId) {
			case 1:
				gameTitle = StringTable.gameTitle1;
				break;
			case 2:
				gameTitle = StringTable.gameTitle2;
				break;
			case 3:
				gameTitle = StringTable.gameTitle3;
				break;
			case 4:
				gameTitle = StringTable.gameTitle4;
				break;
			case 5:
				gameTitle = StringTable.gameTitle5;
				break;
			case 6:
				gameTitle = StringTable.gameTitle6;
				break;
			case 7:
				gameTitle = StringTable.gameTitle7;
				break;
			case 8:
				gameTitle = StringTable.gameTitle8;
				break;
			case 9:
				gameTitle = StringTable.gameTitle9;
				break;
			case 10:
				gameTitle = StringTable.gameTitle10;
				break;
			case 11:
				gameTitle = StringTable.gameTitle11;
				break;
			case 12:
				gameTitle = StringTable.gameTitle12;
				break;
			case 13:
				gameTitle = StringTable.gameTitle13;
				break;
			case 14:
				gameTitle = StringTable.gameTitle14;
				break;
			case 15:
				gameTitle = StringTable.gameTitle15;
				break;
			case 16:
				gameTitle = StringTable.gameTitle16;
				break;
			case 17:
				gameTitle = StringTable.gameTitle17;
				break;
			case 18:
				gameTitle = StringTable.gameTitle18;
				break;
			case 19:
				gameTitle = StringTable.gameTitle19;
				break;
			case 20:
				gameTitle = StringTable.gameTitle20;
				break;
			case 21:
				gameTitle = StringTable.gameTitle21;
				break;
			case 22:
				gameTitle = StringTable.gameTitle22;
		}

		return gameTitle;
	}

	/**
	 * Same mapping as getGameTitle except ids 2, 4, 5, 14, 18 and 19, which use their Agg titles;
	 * unknown ids get the decoded empty text.
	 */
	public static String getGameTitleAgg(int gameId) {
		String gameTitle = StringDecoder.getInstance().decode("");
		switch (gameId) {
			case 1:
				gameTitle = StringTable.gameTitle1;
				break;
			case 2:
				gameTitle = StringTable.gameTitleAgg2;
				break;
			case 3:
				gameTitle = StringTable.gameTitle3;
				break;
			case 4:
				gameTitle = StringTable.gameTitleAgg4;
				break;
			case 5:
				gameTitle = StringTable.gameTitleAgg5;
				break;
			case 6:
				gameTitle = StringTable.gameTitle6;
				break;
			case 7:
				gameTitle = StringTable.gameTitle7;
				break;
			case 8:
				gameTitle = StringTable.gameTitle8;
				break;
			case 9:
				gameTitle = StringTable.gameTitle9;
				break;
			case 10:
				gameTitle = StringTable.gameTitle10;
				break;
			case 11:
				gameTitle = StringTable.gameTitle11;
				break;
			case 12:
				gameTitle = StringTable.gameTitle12;
				break;
			case 13:
				gameTitle = StringTable.gameTitle13;
				break;
			case 14:
				gameTitle = StringTable.gameTitleAgg14;
				break;
			case 15:
				gameTitle = StringTable.gameTitle15;
				break;
			case 16:
				gameTitle = StringTable.gameTitle16;
				break;
			case 17:
				gameTitle = StringTable.gameTitle17;
				break;
			case 18:
				gameTitle = StringTable.gameTitleAgg18;
				break;
			case 19:
				gameTitle = StringTable.gameTitleAgg19;
				break;
			case 20:
				gameTitle = StringTable.gameTitle20;
				break;
			case 21:
				gameTitle = StringTable.gameTitle21;
				break;
			case 22:
				gameTitle = StringTable.gameTitle22;
		}

		return gameTitle;
	}

	/**
	 * The listed ids set true and then fall through into the empty cases, which change nothing;
	 * the second group of ids and any unlisted id return false.
	 */
	public static boolean isGameSupported(int gameId) {
		boolean isGameSupported = false;
		switch (gameId) {
			case 2:
			case 4:
			case 5:
			case 6:
			case 7:
			case 9:
			case 10:
			case 11:
			case 12:
			case 17:
			case 19:
			case 20:
			case 21:
			case 22:
				isGameSupported = true;
			case 3:
			case 8:
			case 13:
			case 14:
			case 15:
			case 16:
			case 18:
		}

		return isGameSupported;
	}

	/**
	 * True only for ids 4, 5, 19 and 20.
	 */
	public static boolean isGameTLType(int gameId) {
		boolean isGameTlType = false;
		switch (gameId) {
			case 4:
			case 5:
			case 19:
			case 20:
				isGameTlType = true;
		}

		return isGameTlType;
	}

	public static boolean isShowWinMove(int gameId) {
		boolean showWinMove = false;
		switch (gameId) {
			case 1:
				showWinMove = true;
		}

		return showWinMove;
	}

	/**
	 * Every game shows the win result at end except ids 11 and 16.
	 */
	public static boolean isShowWinOnEndGame(int gameId) {
		boolean showWinOnEndGame;
		switch (gameId) {
			case 11:
			case 16:
				showWinOnEndGame = false;
				break;
			default:
				showWinOnEndGame = true;
		}

		return showWinOnEndGame;
	}

	public static final boolean isViewing() {
		return viewingBoardId != -1;
	}

	/**
	 * Seat count per game id: 2, 4, 5 or 6, and 0 for any id not listed, which getAvailablePosList
	 * treats as a two-seat game.
	 */
	public static int maxPlayerCountGame(int gameId) {
		int countGame;
		switch (gameId) {
			case 1:
			case 2:
			case 3:
			case 15:
			case 21:
				countGame = 2;
				break;
			case 4:
			case 5:
			case 6:
			case 11:
			case 12:
			case 13:
			case 14:
			case 18:
			case 19:
			case 20:
			case 22:
				countGame = 4;
				break;
			case 7:
			case 9:
			case 16:
			case 17:
				countGame = 6;
				break;
			case 8:
			case 10:
				countGame = 5;
				break;
			default:
				countGame = 0;
		}

		return countGame;
	}

	/**
	 * Returns false for every game id; the argument is not read.
	 */
	public static boolean playWithBotSupported(int gameId) {
		boolean isPlayBotSupport = false;
		return isPlayBotSupport;
	}

	/**
	 * Draws timeTreasureMillis as a clock. Example: 3725000 ms gives 3725 s, hour 1, minute (3725
	 * - 3600) / 60 = 2 and second 5; each part is below 10 so each gets the same decoded prefix,
	 * and since hour is not 0 all three parts are joined by the decoded separator. With hour 0
	 * only minutes and seconds are shown.
	 */
	private void setTimeTreasureValue() {
		if (this.timeTreasureMillis < 0) {
			this.timeTreasureLabel.setString(StringDecoder.getInstance().decode("dV5NQkk="));
		} else {
			int second = (int) (this.timeTreasureMillis / 1000);
			// Reformats only when the whole-second value changes. Callers reset
			// timeTreasureSeconds, to -1 in the constructor and onUpdateTimeTreasure and to 0
			// elsewhere, so that a new value is redrawn.
			if (second != this.timeTreasureSeconds) {
				this.timeTreasureSeconds = second;
				int hour = this.timeTreasureSeconds / 3600;
				String s1 = StringDecoder.getInstance().decode("");
				s1 = s1 + hour;
				if (hour < 10) {
					s1 = StringDecoder.getInstance().decode("dQ==") + hour;
				}

				int minute;
				minute = (this.timeTreasureSeconds - hour * 3600) / 60;
				String s2 = StringDecoder.getInstance().decode("");
				s2 = s2 + minute;
				if (minute < 10) {
					s2 = StringDecoder.getInstance().decode("dQ==") + minute;
				}

				int value = this.timeTreasureSeconds % 60;
				String s3 = StringDecoder.getInstance().decode("");
				s3 = s3 + value;
				if (value < 10) {
					s3 = StringDecoder.getInstance().decode("dQ==") + value;
				}

				StringDecoder.getInstance().decode("");
				String s;
				if (hour == 0) {
					s = s2 + StringDecoder.getInstance().decode("aw==") + s3;
				} else {
					s = s1 + StringDecoder.getInstance().decode("aw==") + s2 + StringDecoder.getInstance().decode
							("aw==") + s3;
				}

				this.timeTreasureLabel.setString(s);
			}
		}

	}

	/**
	 * Builds every node the board reuses across games: three context menus, the option menu,
	 * labels, corner buttons, one avatar holder and invite button per seat, and the time-treasure
	 * widgets. It calls the overridable getBoardGameId and render... hooks before any subclass
	 * constructor body has run, so those overrides must not need subclass fields.
	 */
	public BoardScreen() {
		this.screenId = 19;
		this.readyTimer = null;
		this.aboveMenuToggled = false;
		this.readyAnimMoved = false;
		this.inputEnabled = false;
		this.lastRound = -1;
		this.timeTreasureActiveFlag = true;
		this.menuNormal = new ContextMenu();
		this.menuNormal.addItem(2, StringTable.menuOptions);
		this.menuNormal.addItem(5, StringTable.menuTurnBack);
		this.menuNormal.addItem(6, StringTable.menuEndGame);
		this.menuNormal.addItem(7, StringTable.menuEndGameRequest);
		this.menuNormal.addItem(10, StringTable.menuShop);
		this.menuNormal.addItem(12, StringTable.settings);

		// Turn back and both end-game items stay disabled until onStartPlay enables them.
		this.menuNormal.setEnabled(5, false);
		this.menuNormal.setEnabled(6, false);
		this.menuNormal.setEnabled(7, false);

		this.menuNormal.onActivate();
		this.addChild(this.menuNormal, 95);
		// All three context menus send their clicks to onContextMenuClick-style handling on this
		// screen, read from selectedId.
		this.menuNormal.setClickTarget(this, StringDecoder.getInstance().decode("KgAgHRcEETMRNCAAFjEVGRcg"));
		this.menuWaiting = new ContextMenu();
		this.menuWaiting.addItem(2, StringTable.menuOptions);
		this.menuWaiting.addItem(11, StringTable.menuInvite);
		this.menuWaiting.addItem(10, StringTable.menuShop);
		this.menuWaiting.addItem(12, StringTable.settings);
		this.menuWaiting.onActivate();
		this.addChild(this.menuWaiting, 95);
		this.menuWaiting.setClickTarget(this, StringDecoder.getInstance().decode("KgAgHRcEETMRNCAAFjEVGRcg"));
		this.menuBotPlay = new ContextMenu();
		this.menuBotPlay.addItem(3, StringTable.botMenuFirstItem);
		this.menuBotPlay.addItem(5, StringTable.menuTurnBack);
		this.menuBotPlay.addItem(6, StringTable.menuEndGame);
		this.menuBotPlay.addItem(7, StringTable.menuEndGameRequest);
		this.menuBotPlay.addItem(9, StringTable.turnOffMessages);
		this.menuBotPlay.addItem(10, StringTable.menuShop);
		this.menuBotPlay.addItem(12, StringTable.settings);
		this.menuBotPlay.setEnabled(5, false);
		this.menuBotPlay.setEnabled(6, false);
		this.menuBotPlay.setEnabled(7, false);
		this.menuBotPlay.onActivate();
		this.addChild(this.menuBotPlay, 95);
		this.menuBotPlay.setClickTarget(this, StringDecoder.getInstance().decode("KgAgHRcEETMRNCAAFjEVGRcg"));
		this.currentMenu = this.menuNormal;
		this.optionMenu = new OptionMenu(StringTable.optionsTitle);
		// The option menu items carry ids 1 and 7, which onOptionMenuFunction switches on.
		this.optionMenu.setClickTarget(this, StringDecoder.getInstance().decode("KgAsAg0ZGyUoHCsbJQcXEwAiChc="));
		this.optionMenu.addItem(1, StringTable.changeBet, StringDecoder.getInstance().decode("KgNNAhcX"));
		this.optionMenu.addItem(7, StringTable.turnOffMessages, StringDecoder.getInstance().decode("KgNNAhcX"));
		this.optionMenu.onActivate();
		this.boardActive = true;
		this.boardState = 0;
		this.playerList = new Vector();
		this.roundCounter = 1;
		this.balanceIndex = 0;
		betMode = false;
		this.boardMessage = StringDecoder.getInstance().decode("");
		this.readyPressed = false;
		this.renderBackground();
		this.renderGameDescImage();
		this.renderAboveMenu();
		this.renderReadyAnimation();
		this.renderTongleAboveMenu();
		this.setIsTouchEnabled(true);
		this.renderWaitingLable();
		// changeBet and onActivate later put the table and room text in betLabel and the bet
		// amount in balanceLabel, drawn in two rows 17 units apart inside infoPanel.
		this.betLabel = z.a.h.d_2.makeLabel(StringDecoder.getInstance().decode(""), StringDecoder.getInstance()
				.decode("BBwKExU9IA=="), 10.0F);
		this.betLabel.setColor(z.a.m.j_2.ccc3(200, 200, 200));
		this.betLabel.setAnchorPoint(z.a.m.c_2.ccp(0.0F, 0.0F));
		this.betLabel.setPosition(z.a.m.c_2.ccp(4.0F, 20.0F));
		this.balanceLabel = z.a.h.d_2.makeLabel(StringDecoder.getInstance().decode(""), StringDecoder.getInstance()
				.decode("BBwKExU9IA=="), 10.0F);
		this.balanceLabel.setColor(z.a.m.j_2.ccc3(200, 200, 200));
		this.balanceLabel.setAnchorPoint(z.a.m.c_2.ccp(0.0F, 0.0F));
		this.balanceLabel.setPosition(z.a.m.c_2.ccp(4.0F, 3.0F));
		this.infoPanel = z.a.h.j_2.sprite(StringDecoder.getInstance().decode("JwECAB0vHSUDFhoeAhwcHFo7Cx4="));
		this.infoPanel.addChild(this.betLabel);
		this.infoPanel.addChild(this.balanceLabel);
		this.addChild(this.infoPanel);
		this.setBoardInfoPanelPosition();
		this.leftButton = new MenuButton(StringDecoder.getInstance().decode("JxsXBhYeKykEGi4xAR0YAhBlFRci"), 1);
		this.leftButton.setTouchMargin(8.0F, 7.0F);
		this.leftButton.setClickTarget(this, StringDecoder.getInstance().decode("KgAhExobNj4RDSoA"));
		this.addChild(this.leftButton);
		this.rightButton = new MenuButton(StringDecoder.getInstance().decode("LA0MHCYdESUQVzUABA=="), 1);
		this.rightButton.setTouchMargin(5.0F, 5.0F);
		this.rightButton.setClickTarget(this, StringDecoder.getInstance().decode("KgAuFxcFNj4RDSoA"));
		this.addChild(this.rightButton);
		this.setFunctionButtonPostion();
		this.leftTimeSprite = new SpriteSheetInfo(StringDecoder.getInstance().decode("Jg8RFiZFRmUVFyI="), 35.0F, 47.0F);
		this.rightTimeSprite = new SpriteSheetInfo(StringDecoder.getInstance().decode("Jg0CAB0vRn5LCSsJ"), 38.0F, 146.0F);
		// getBoardGameId here resolves to the subclass override, which picks the seat list and the
		// seat class used for positions.
		int[] posIndex = getAvailablePosList(this.getBoardGameId());

		for (int loop = 0; loop < posIndex.length; ++loop) {
			int pos = posIndex[loop];

			z.a.h.j_2 avatarPanel = z.a.h.j_2.sprite(StringDecoder.getInstance().decode("JBgCBhgCKykKCyELEVwJHhM="));
			avatarPanel.setScale(this.getAvatarHolderScale());
			avatarPanel.setAnchorPoint(z.a.m.c_2.ccp(0.0F, 0.0F));
			// A throw-away seat object, used only to compute where this seat's avatar is drawn.
			PlayerSeat player = getBasePlayer(this.getBoardGameId());
			player.seat = (byte) pos;

			z.a.m.c_2 avatarPos = player.getAvatarPos();
			avatarPanel.setAnchorPoint(z.a.m.c_2.ccp(0.5F, 0.5F));
			avatarPanel.setPosition(avatarPos);
			avatarPanel.setVisible(true);
			this.addChild(avatarPanel, 0);

			MenuButton menuButton = new MenuButton(StringDecoder.getInstance().decode("JxsXBhYeKyILDywaBlwJHhM="), 0, 2);
			menuButton.setClickTarget(this, StringDecoder.getInstance().decode("KgAqHA8ZAC4nDDEaDBw="));
			menuButton.setAnchorPoint(z.a.m.c_2.ccp(0.0F, 0.0F));
			menuButton.setAnchorPointScale(z.a.m.c_2.ccp(0.5F, 0.5F));
			// The invite button is shifted left and down by half its scaled size so that its
			// centre lands on the avatar centre.
			menuButton.setPosition(z.a.m.c_2.ccp(avatarPos.a - menuButton.getContentSize().a * GameController.scaleFactor / 2.0F, avatarPos
					.b - menuButton.getContentSize().b * GameController.scaleFactor / 2.0F));
			// The seat number stored here is what onInviteButton compares with the seats already
			// taken.
			menuButton.setUserData(pos);
			this.addChild(menuButton, 0, 12715817);
		}

		this.timeTreasureButton = new MenuButton(StringDecoder.getInstance().decode("MRwGEwoFBi46GyoWTQIXFw=="), 0, 2);
		this.timeTreasureButton.setTouchMargin(0.0F, 16.0F, 0.0F, -8.0F);
		// userData 0 means the treasure is still counting down; 1 means the reward can be
		// collected, which onTimeTreasureButton checks.
		this.timeTreasureButton.setUserData(0);
		this.timeTreasureButton.setClickTarget(this, StringDecoder.getInstance().decode("KgA3GxQVIDkAGDYbERc7BQA/Chc="));
		this.timeTreasureButton.setAnchorPoint(z.a.m.c_2.ccp(0.0F, 0.0F));
		this.timeTreasureButton.setPosition(z.a.m.c_2.ccp(GameController.getWidth() - 32.0F, 40.0F));
		this.addChild(this.timeTreasureButton);
		this.shareButton = new MenuButton(StringDecoder.getInstance().decode("JxoNLQoYFTkAJicBAgAdXgQlAg=="), 1);
		this.shareButton.setTouchMargin(5.0F, 5.0F);
		this.shareButton.setClickTarget(this, StringDecoder.getInstance().decode("KgAwGhgCEQkQDTEBDQ=="));
		this.shareButton.setAnchorPoint(z.a.m.c_2.ccp(0.0F, 0.0F));
		this.shareButton.setPosition(z.a.m.c_2.ccp(5.0F, 30.0F));
		this.addChild(this.shareButton);
		this.timeTreasureMillis = 0L;
		this.timeTreasureLabel = z.a.h.g_2.label(StringDecoder.getInstance().decode("dQ=="), StringDecoder
				.getInstance().decode("Ix4QLRAdFSwACmseDRU="), 8, 8, '.');
		this.timeTreasureLabel.setScale(0.8F);
		// -1 never equals a real second count, so the call below always draws the first value.
		this.timeTreasureSeconds = -1;
		this.setTimeTreasureValue();
		this.timeTreasureLabel.setColor(z.a.m.j_2.ccc3(255, 255, 255));
		this.timeTreasureLabel.setAnchorPoint(z.a.m.c_2.ccp(1.0F, 0.0F));
		// Right-anchored so the time ends at the button's right edge, 11 units below the button.
		this.timeTreasureLabel.setPosition(z.a.m.c_2.ccp(this.timeTreasureButton.getPosition().a + this
				.timeTreasureButton.getContentSize().a * GameController.scaleFactor, this.timeTreasureButton.getPosition().b - 11.0F));
		this.addChild(this.timeTreasureLabel);
		this.timeTreasureTip = z.a.h.j_2.sprite(StringDecoder.getInstance().decode("LQcNBiYEHSYAJjEcBhMKBQYuSwkrCQ=="));
		this.timeTreasureTip.setAnchorPoint(z.a.m.c_2.ccp(0.0F, 0.0F));
		this.timeTreasureTip.setPosition(z.a.m.c_2.ccp(this.timeTreasureButton.getPosition().a - 105.0F, this
				.timeTreasureButton.getPosition().b));
		this.timeTreasureTip.setVisible(false);
		this.timeTreasureValueLabel = z.a.h.d_2.makeLabel(StringDecoder.getInstance().decode("dUo="), StringDecoder
				.getInstance().decode("BBwKExVdNiQJHQg6"), 12.0F);
		this.timeTreasureValueLabel.setColor(z.a.m.j_2.ccc3(255, 255, 255));
		this.timeTreasureValueLabel.setAnchorPoint(z.a.m.c_2.ccp(0.5F, 0.0F));
		this.timeTreasureValueLabel.setPosition(z.a.m.c_2.ccp(this.timeTreasureTip.getContentSize().a * GameController.scaleFactor / 2.0F, 7.0F));
		this.timeTreasureTip.addChild(this.timeTreasureValueLabel);
		this.timeTreasureTip.setVisible(false);
		this.addChild(this.timeTreasureTip, 10);
		this.setTimeTreasurePosition();
		this.setSharePositon();
		// A chip node kept hidden until onGetBonusTimeTreasure flies it from the treasure button
		// to the local avatar.
		this.vitualChipView = new CoinChip();
		this.vitualChipView.renderVitualChip(0, this.timeTreasureButton.getPosition());
		this.vitualChipView.setOnMoveFinishCallback(this, StringDecoder.getInstance().decode("KgAuHQ8VNiQLDDY6Ch8cJAYuBAowHAY0EB4dOA0="), true);
		this.vitualChipView.setVisible(false);
		this.addChild(this.vitualChipView);
	}

	/**
	 * Calls render on each seat in list order.
	 */
	public void RenderPlayers() {
		int max = this.playerList.size();

		for (int j = 0; j < max; ++j) {
			PlayerSeat player = (PlayerSeat) this.playerList.elementAt(j);
			player.render();
		}

	}

	/**
	 * Type 1 messages are board notices, the kind resetBoardS clears; an unknown id is ignored.
	 */
	public void addBoardMessage(int playerId, String msg) {
		PlayerSeat player = this.getGamePlayerById(playerId);
		if (player != null) {
			player.messageView.addMessage(msg, 1);
		}

	}

	public void addBoardMessage(PlayerSeat player, String msg) {
		if (player != null) {
			player.messageView.addMessage(msg, 1);
		}

	}

	/**
	 * Chat uses message type 0, which resetBoardS leaves in place; an unknown id is ignored.
	 */
	public void addChatMessage(int playerId, String msg) {
		PlayerSeat player = this.getGamePlayerById(playerId);
		if (player != null) {
			player.messageView.addMessage(msg, 0);
		}

	}

	/**
	 * Empty hook for subclasses.
	 */
	public void addHostPlayerToList() {
	}

	public void addPlayer(PlayerSeat player) {
		this.playerList.addElement(player);
	}

	@Override
	public void backToPreviousScreen() {
		// Leaving while seated during play first asks for confirmation (notify id 8); this assumes
		// playerList holds the local seat at index 0 while playing.
		if (this.boardState == 1 && viewingBoardId == -1) {
			PlayerSeat player = this.getMyseft();
			if (player.status == 2) {
				GameController.showCNotifyMessage(8, StringTable.confirmLeavePlaying, this);
				return;
			}
		}

		this.exitBoard();
	}

	/**
	 * A new bet resets every seat to status 0 and hides its ready icon, so all players have to
	 * ready again at the new stake.
	 */
	public void changeBet(int bet) {
		this.readyPressed = false;
		currentBet = bet;
		String s1 = StringTable.tableLabel + StringDecoder.getInstance().decode("ZQ==") + this.balanceIndex + StringDecoder.getInstance().decode("aU4=") + StringTable.roomLabel + StringDecoder.getInstance().decode("ZQ==") + GameController.userData.roomId;
		String s2 = StringTable.betLabel + StringDecoder.getInstance().decode("ZQ==") + ByteUtils.getDisplayAmount(currentBet, '.') + StringDecoder.getInstance().decode("YQ==");
		this.betLabel.setString(s1);
		this.balanceLabel.setString(s2);
		int playerCount = this.playerList.size();

		for (int loop = 0; loop < playerCount; ++loop) {
			PlayerSeat player = (PlayerSeat) this.playerList.get(loop);
			player.status = 0;
			player.renderReadyIcon(false);
		}

		this.resetReadyAnimation();
		// While waiting and seated, the ready slide-in shows again, and a non-host restarts his
		// ready countdown.
		if (this.boardState != 1 && viewingBoardId == -1) {
			this.moveReadyAnimation(false);
			PlayerSeat player = this.getMainPlayer();
			if (player != null && !player.isHost && this.readyTimer != null) {
				this.readyTimer.start();
			}
		}
	}

	/**
	 * The waiting label and the game's own button menu are shown in turn, never together.
	 */
	public void changeWaitingState(boolean page) {
		this.waitingForJoin = page;
		this.waitingLabel.setVisible(page);
		this.waitingOnPanel.setVisible(!page);
	}

	/**
	 * Stops both ready halves and parks them off screen, the left one past the left edge above the
	 * 160 line and the right one past the screen width below it, so the next slide-in starts from
	 * outside.
	 */
	protected void cleanUpReadyAnimation() {
		this.readyAnimMoved = false;
		this.readyPressed = false;
		this.readyAnimMoved = false;
		this.readyAnimRunning = false;
		this.readyAnimLeft.setVisible(false);
		this.readyAnimRight.setVisible(false);
		this.readyAnimLeft.stopAllActions();
		this.readyAnimRight.stopAllActions();
		z.a.m.f_2 contentSize = this.readyAnimLeft.getContentSize();
		z.a.m.f_2 contentSize2 = this.readyAnimRight.getContentSize();
		this.readyAnimLeft.setPosition(-contentSize.a * GameController.scaleFactor, 160.0F + contentSize.b * GameController.scaleFactor / 2.0F);
		this.readyAnimRight.setPosition(GameController.getWidth() + contentSize2.a * GameController.scaleFactor, 160.0F - contentSize2.b * GameController.scaleFactor / 2.0F);
	}

	public void cleanupAllPlayerView() {
		for (int loop = 0; loop < this.playerList.size(); ++loop) {
			PlayerSeat player = (PlayerSeat) this.playerList.get(loop);
			player.clearupPlayerView();
		}

	}

	/**
	 * Removes the avatar and clearTag children, slides the ready halves out, and stops the ready
	 * timer and the turn timeline.
	 */
	public void cleanupBoard() {
		NodeUtils.removeAllChildByTag(this, avatarSlot, true);
		NodeUtils.removeAllChildByTag(this, clearTag, true);
		this.moveReadyAnimation(true);
		if (this.readyTimer != null) {
			this.readyTimer.stop();
		}

		NonceManager.getInstance().stop();
	}

	/**
	 * Works on the hand of the seat at index 0, so it needs a non-empty playerList.
	 */
	public void disableTouchCard() {
		Vector cardList = this.getMyseft().getCardList();

		for (int loop = 0; loop < cardList.size(); ++loop) {
			Card card = (Card) cardList.get(loop);
			card.setIsTouchEnabled(false);
		}

	}

	public void doWhenTimeOut() {
	}

	/**
	 * Sends request 38 only for a seated user while a game is running, the same request as context
	 * menu item 6.
	 */
	public void endGameQuery() {
		if (viewingBoardId == -1 && this.endGameQueried) {
			GameController.c_request(this, 38, false, new Object[]{Integer.valueOf(0)});
		}

	}

	/**
	 * exitState 1 is stored before request 3 is sent with the current board id.
	 */
	public void exitBoard() {
		GameController.userData.exitState = 1;
		SoundEngine.playSound(0);
		GameController.c_request(this, 3, false, new Object[]{Integer.valueOf(GameController.userData.boardId)});
	}

	public float getAvatarHolderScale() {
		return 1.0F;
	}

	/**
	 * Base value -1 matches no game id; every concrete board has to return its own id.
	 */
	public int getBoardGameId() {
		return -1;
	}

	/**
	 * Only marks images as loaded; subclasses load their own.
	 */
	protected void getBoardImages() {
		this.boardImagesLoaded = true;
	}

	public void getCardFromDealer(Card card) {
	}

	public int getCurrentPlayerIndex() {
		return this.currentPlayerIndex;
	}

	/**
	 * Linear search by player id; returns null when no seat matches.
	 */
	public PlayerSeat getGamePlayerById(int playerId) {
		int playerCount = this.playerList.size();

		for (int loop = 0; loop < playerCount; ++loop) {
			PlayerSeat player = (PlayerSeat) this.playerList.elementAt(loop);
			if (player.id == playerId) {
				return player;
			}
		}

		return null;
	}

	/**
	 * Gives the list index of the seat with that id, or -1; same result as getGamePlayerIndexById.
	 */
	public int getGamePlayerIdById(int playerId) {
		for (int loop = 0; loop < this.playerList.size(); ++loop) {
			PlayerSeat player = (PlayerSeat) this.playerList.elementAt(loop);
			if (player.id == playerId) {
				return loop;
			}
		}

		return -1;
	}

	public int getGamePlayerIndexById(int playerId) {
		for (int loop = 0; loop < this.playerList.size(); ++loop) {
			PlayerSeat player = (PlayerSeat) this.playerList.elementAt(loop);
			if (player.id == playerId) {
				return loop;
			}
		}

		return -1;
	}

	/**
	 * Id of the first seat flagged as host, or -1 when no seat has the flag.
	 */
	public int getHostId() {
		int playerCount = this.playerList.size();

		for (int loop = 0; loop < playerCount; ++loop) {
			PlayerSeat player = (PlayerSeat) this.playerList.get(loop);
			if (player.isHost) {
				return player.id;
			}
		}

		return -1;
	}

	/**
	 * Finds the local seat by user id rather than by position, so it still works if the list order
	 * changes.
	 */
	public PlayerSeat getMainPlayer() {
		int plrCount = this.playerList.size();

		for (int loop = 0; loop < plrCount; ++loop) {
			PlayerSeat player_ = (PlayerSeat) this.playerList.elementAt(loop);
			if (player_.id == GameController.userData.id) {
				return player_;
			}
		}

		return null;
	}

	public Vector getMyCardList() {
		PlayerSeat myPlayer = this.getMyseft();
		return myPlayer.getCardList();
	}

	/**
	 * Returns the seat at index 0, or null for an empty list.
	 */
	public PlayerSeat getMyseft() {
		return this.playerList.isEmpty() ? null : (PlayerSeat) this.playerList.get(0);
	}

	public PlayerSeat getPlayerById(int id) {
		int count = this.playerList.size();

		for (int index = 0; index < count; ++index) {
			PlayerSeat player = (PlayerSeat) this.playerList.elementAt(index);
			if (player.id == id) {
				return player;
			}
		}

		return null;
	}

	/**
	 * Collects seats whose getCardValues is not null, keeping list order.
	 */
	public Vector getPlayerListEndgame() {
		Vector playerListEndgame = new Vector();

		for (int loop = 0; loop < this.playerList.size(); ++loop) {
			PlayerSeat player = (PlayerSeat) this.playerList.get(loop);
			if (player.getCardValues() != null) {
				playerListEndgame.add(player);
			}
		}

		return playerListEndgame;
	}

	public int getPlayerMenuAlign(int playerId) {
		return -1;
	}

	/**
	 * Returns the three menu flags of the first seat with this id that has menuStatus set; a
	 * matching seat without menuStatus is skipped and the search goes on, and all three flags stay
	 * false when nothing is found.
	 */
	public boolean[] getPlayerMenuStatus(int playerId) {
		boolean[] inputStatus = new boolean[3];
		Iterator iterator = this.playerList.iterator();

		while (true) {
			PlayerSeat player;
			do {
				if (!iterator.hasNext()) {
					return inputStatus;
				}

				player = (PlayerSeat) iterator.next();
			} while (player.id != playerId);

			if (player.menuStatus != null) {
				inputStatus[0] = player.menuStatus.firstEnabled;
				inputStatus[1] = player.menuStatus.secondEnabled;
				inputStatus[2] = player.menuStatus.thirdEnabled;
				break;
			}
		}

		return inputStatus;
	}

	/**
	 * Counts every seat whose status is not 3, waiting seats included.
	 */
	protected int getPlayingCount() {
		int count = this.playerList.size();
		int result = 0;

		for (int loop = 0; loop < count; ++loop) {
			PlayerSeat player = (PlayerSeat) this.playerList.elementAt(loop);
			if (player.status != 3) {
				++result;
			}
		}

		return result;
	}

	/**
	 * Seats with status 2, set for all seats in onStartPlay; getPlayingPlayers returns the same
	 * list.
	 */
	public Vector getPlayingPlayer() {
		Vector playingPlayers = new Vector();
		Iterator iterator = this.playerList.iterator();

		while (iterator.hasNext()) {
			PlayerSeat player = (PlayerSeat) iterator.next();
			if (player.status == 2) {
				playingPlayers.add(player);
			}
		}

		return playingPlayers;
	}

	public Vector getPlayingPlayers() {
		Vector results = new Vector();

		for (int loop = 0; loop < this.playerList.size(); ++loop) {
			PlayerSeat player = (PlayerSeat) this.playerList.get(loop);
			if (player.status == 2) {
				results.add(player);
			}
		}

		return results;
	}

	/**
	 * The seat with win order 1, or null before anyone has finished.
	 */
	protected PlayerSeat getWinner() {
		int count = this.playerList.size();

		for (int i = 0; i < count; ++i) {
			PlayerSeat player = (PlayerSeat) this.playerList.elementAt(i);
			if (player.winOrder == 1) {
				return player;
			}
		}

		return null;
	}

	/**
	 * Runs once from the schedule set in onTimeTreasureButton and unschedules itself, so the tip
	 * hides about 5 seconds after it opens.
	 */
	public void hideTimeTreasure(float dt) {
		this.unschedule(StringDecoder.getInstance().decode("LQcHFy0ZGS4xCyAPEAcLFQ=="));
		this.timeTreasureTip.setVisible(false);
	}

	/**
	 * Hook for subclasses; the base returns null.
	 */
	public PlayerSeat initPlayer(int id, String name, byte slot, byte side, int balance, int avatarId, byte gender,
								 boolean isHost) {
		return null;
	}

	protected void invisibleAllTaskbar() {
	}

	protected void invisibleMenu() {
	}

	protected boolean isBoardPlaying() {
		return this.boardState == 1;
	}

	/**
	 * True for a seated user whose own seat is not at status 2.
	 */
	public boolean isIamWaitingForPlaying() {
		PlayerSeat player = this.getMyseft();
		return player != null && player.status != 2 && viewingBoardId == -1;
	}

	/**
	 * Needs a non-empty playerList when the user is seated.
	 */
	public boolean isPlaying() {
		return viewingBoardId == -1 && this.getMyseft().status == 2;
	}

	/**
	 * Runs the named method on this screen after dt. The tag lets onExit cancel a pending callback
	 * with stopAction.
	 */
	protected void makeDelayCallback(float dt, String callBack) {
		z.a.a.d.l_2 setCallBack = z.a.a.d.l_2.actions(z.a.a.d.c_2.action_3(dt), z.a.a.c.b_2.action_2(this, callBack));
		setCallBack.setTag(10422853);
		this.runAction(setCallBack);
	}

	@Override
	public void messageBoxInputExecute(String input) {
		// inputMode is the third argument given to showMessageInput: 4 for invite text, 12 for a
		// bet, 1 for chat.
		if (inputMode == 4) {
			// Request 12 carries the id at index 0, the typed text and the current game id as a
			// byte.
			GameController.c_request(this, 12, false, new Object[]{Integer.valueOf(((PlayerSeat) this.playerList
							.elementAt(0)).id), input, new Byte((byte) GameController.currentGameId)});
		} else {
			int loop;
			if (inputMode == 1) {
				loop = input.length();
				// Empty chat text is neither shown nor sent.
				if (loop > 0) {
					this.addChatMessage(GameController.userData.id, input);
					GameController.connection.sendChatOnBoard(input);
				}
			} else if (inputMode == 12) {
				try {
					loop = Integer.parseInt(input.trim());
				} catch (Exception e) {
					// Input that is not a number counts as 0, which is then rejected as below the
					// minimum.
					loop = 0;
				}

				int[] option = GameController.getBetRange(GameController.userData.betLevel);
				int minBet = option[0];

				// the user's flags raise the upper bet limit
				int maxBet = option[1];
				// Only the highest flag counts. Example: a range of 100 to 1000 with flag 256 set
				// gives maxBet 5000, so 6000 is refused and 4000 is sent.
				if ((GameController.userData.flags & 512) > 0) {
					maxBet *= 10;
				} else if ((GameController.userData.flags & 256) > 0) {
					maxBet *= 5;
				} else if ((GameController.userData.flags & 128) > 0) {
					maxBet *= 2;
				}

				if (loop < minBet) {
					GameController.showCNotifyMessage(-1, StringTable.betTooLow + StringDecoder.getInstance().decode("ZQ==")
							+ minBet + StringDecoder.getInstance().decode("YQ=="), this);
				} else if (loop > maxBet) {
					GameController.showCNotifyMessage(-1, StringTable.betTooHigh + StringDecoder.getInstance().decode("ZQ==")
							+ maxBet + StringDecoder.getInstance().decode("YQ=="), this);
				} else {
					GameController.connection.sendChangeBet(loop);
				}
			}
		}

	}

	/**
	 * Acts only when isReverse equals readyAnimMoved and no slide is running; readyAnimRunning is
	 * cleared by onMoveFinish, resetReadyAnimation and cleanUpReadyAnimation. The same four action
	 * objects are reused every time.
	 */
	public void moveReadyAnimation(boolean isReverse) {
		if ((!isReverse || this.readyAnimMoved) && (isReverse || !this.readyAnimMoved)) {
			if (!this.readyAnimRunning) {
				this.readyAnimLeft.setVisible(true);
				this.readyAnimRight.setVisible(true);
				this.readyAnimRunning = true;
				this.readyAnimLeft.stopAllActions();
				this.readyAnimRight.stopAllActions();
				if (isReverse) {
					this.readyAnimMoved = false;
					this.readyAnimLeft.runAction(this.readyAnimOutA);
					this.readyAnimRight.runAction(this.readyAnimOutB);
				} else {
					// The local ready icon is hidden while the ready halves are shown.
					PlayerSeat player = this.getMyseft();
					if (player != null) {
						player.renderReadyIcon(false);
					}

					this.readyAnimMoved = true;
					this.readyAnimLeft.runAction(this.readyAnimInA);
					this.readyAnimRight.runAction(this.readyAnimInB);
				}
			}

		}
	}

	@Override
	public void onActivate() {
		// The screen stack is rebuilt with a single HomeScreen entry.
		GameController.screenStack.removeAllElements();
		this.inputEnabled = false;
		ScreenEntry menuNode = new ScreenEntry(-1, null, HomeScreen.getInstance());
		GameController.screenStack.addElement(menuNode);
		maxPlayers = maxPlayerCountGame(GameController.currentGameId);
		if (viewingBoardId == -1) {
			if (tournamentMode) {
				this.currentMenu = this.menuBotPlay;
			} else {
				this.currentMenu = this.menuNormal;
			}
		} else {
			this.currentMenu = this.menuWaiting;
		}

		this.turnBackCount = 0;
		this.endGameRequestCount = 0;
		this.turnBackState = 0;
		this.gameOverFlag = false;
		this.roundFlagC = false;
		this.changeWaitingState(false);
		this.updateOptionMenuFunction();
		this.updatePlayerMenuFunction();
		// A waiting board hides items 5 to 7 and runs the subclass reset and ready-time hooks.
		if (this.boardState == 0) {
			if (!tournamentMode) {
				this.currentMenu.setVisibled(5, false);
				this.currentMenu.setVisibled(6, false);
				this.currentMenu.setVisibled(7, false);
				this.currentMenu.onActivate();
			}

			this.onResetBoard();
			this.setTimeToReady();
		}

		if (this.boardState == 1) {
			this.playingFlag = true;
			// Turn time left is restored from remainMillis, e.g. 12500 gives 12 seconds.
			this.remainSecondsA = this.remainMillis / 1000;
			this.remainMillisB = this.remainMillis;
			this.endGameQueried = true;
		} else {
			this.playingFlag = false;
			this.remainSecondsA = 0;
			this.endGameQueried = false;
		}

		this.roundFlagA = true;
		this.roundFlagB = false;
		String s1 = StringTable.tableLabel + StringDecoder.getInstance().decode("ZQ==") + this.balanceIndex + StringDecoder
				.getInstance().decode("aU4=") + StringTable.roomLabel + StringDecoder.getInstance().decode("ZQ==") + GameController
				.userData.roomId;
		this.betLabel.setString(s1);
		String s2 = StringTable.betLabel + StringDecoder.getInstance().decode("ZQ==") + ByteUtils.getDisplayAmount
				(currentBet, '.') + StringDecoder.getInstance().decode("YQ==");
		this.balanceLabel.setString(s2);
		// A bet level of 0 is raised to 1.
		if (GameController.userData.betLevel == 0) {
			GameController.userData.betLevel = 1;
		}

		this.timeTreasureTip.setVisible(false);
		// The super call comes after the menus and labels are set up.
		super.onActivate();
		GameController.titlePanel.setVisible(false);
	}

	public void onBackButton(Object sender) {
		this.onBackClicked(sender);
	}

	/**
	 * Redraws the whole table from scratch after board info arrives: cleanupBoard first removes
	 * old seat nodes, so every seat is rendered again.
	 */
	public void onBoardInfo() {
		this.readyPressed = false;
		this.cleanupBoard();

		for (int loop = 0; loop < this.playerList.size(); ++loop) {
			PlayerSeat player = (PlayerSeat) this.playerList.get(loop);
			player.renderPlayer(this, renderSlot, avatarSlot);
			if (this.boardState == 0) {
				player.showBalance(true);
			} else {
				player.showBalance(false);
				player.updateWinOrder();
			}
		}

		if (!isViewing() && this.boardState == 0) {
			this.moveReadyAnimation(false);
			this.showReadyTime();
		}

		// During play the turn timeline restarts for the current player only when
		// currentPlayerIndex points into the list; setCurrentPlay stores -1 for an unknown id.
		if (this.boardState == 1) {
			if (this.currentPlayerIndex >= 0 && this.currentPlayerIndex < this.playerList.size()) {
				NonceManager.getInstance().stop();
				PlayerSeat player = (PlayerSeat) this.playerList.get(this.currentPlayerIndex);
				this.showTimeLineFor(player.id);
			}
		} else if (this.boardState == 0) {
			for (int jx = 0; jx < this.playerList.size(); ++jx) {
				PlayerSeat player = (PlayerSeat) this.playerList.get(jx);
				// While waiting, each seat's ready icon follows its status 1.
				player.renderReadyIcon(player.status == 1);
			}
		}

	}

	/**
	 * Only a seated user who is not playing sends the ready request, after marking the seat at
	 * index 0 with status 1.
	 */
	public void onClickReady(Object sender) {
		if (this.boardState != 1 && viewingBoardId == -1) {
			this.readyPressed = true;
			PlayerSeat player = (PlayerSeat) this.playerList.elementAt(0);
			player.status = 1;
			GameController.connection.sendReadyPlay();
		}

		// The slide-out runs even when the ready request is not sent, i.e. during play or while
		// viewing; a viewer has no seat of his own to mark.
		this.moveReadyAnimation(true);
		if (viewingBoardId == -1) this.getMyseft().renderReadyIcon(true);
		if (this.readyTimer != null) {
			this.readyTimer.stop();
			this.readyTimer.setVisible(false);
		}

		Iterator iterator = this.playerList.iterator();

		while (iterator.hasNext()) {
			PlayerSeat p = (PlayerSeat) iterator.next();
			p.showWinOrderIcon(false);
		}

	}

	public void onContextMenuClick(Object sender) {
		switch (((ContextMenu) sender).selectedId) {
			case 2:
				this.optionMenu.openOptionMenu(GameController.rootLayer);
				break;
			case 5:
				// Every in-game action below needs endGameQueried, so it is ignored once a game is
				// over.
				if (this.endGameQueried) {
					// The board waits until the other side answers through
					// onOpponentTurnBackAccepted or onTurnBackRsp.
					this.changeWaitingState(true);
					GameController.connection.sendTurnBackReq();
					++this.turnBackCount;
					if (viewingBoardId == -1 && this.currentMenu != null) {
						this.currentMenu.setEnabled(5, false);
						this.currentMenu.resetPosition();
					}
				}
				break;
			case 6:
				if (this.endGameQueried) {
					GameController.c_request(this, 38, false, new Object[]{Integer.valueOf(0)});
				}
				break;
			case 7:
				if (this.endGameQueried) {
					GameController.connection.sendEndGameRequest(2);
					++this.endGameRequestCount;
					// Requests 1 to 3 keep the item enabled; the fourth disables it.
					if (this.endGameRequestCount > 3 && this.currentMenu != null) {
						this.currentMenu.setEnabled(7, false);
						this.currentMenu.resetPosition();
					}
				}
				break;
			case 9:
				if (this.currentMenu != null) {
					// The flag shared with option item 7 decides the direction; only this menu's
					// text is changed.
					if (!this.messageOnOffFlag) {
						this.currentMenu.setItemText(9, StringTable.turnOnMessages);
						this.messageOnOffFlag = true;
						GameController.connection.sendOnOffMessageOnBoardReq(0);
					} else {
						this.currentMenu.setItemText(9, StringTable.turnOffMessages);
						this.messageOnOffFlag = false;
						GameController.connection.sendOnOffMessageOnBoardReq(1);
					}
				}
				break;
			case 10:
				ShopPanel.getInstance().setActiveTab(0);
				GameController.c_request(null, 5, true, null);
				break;
			case 11:
				// A full board gets a notice; otherwise invite text is asked for in bet mode, or
				// an invite is sent at once with empty text.
				if (this.playerList.size() == maxPlayerCountGame(GameController.currentGameId)) {
					GameController.showCNotifyMessage(-1, StringTable.boardFull, this);
				} else if (betMode) {
					this.showMessageInput(0, StringTable.inviteTitle + StringDecoder.getInstance().decode("fw=="), 4);
				} else {
					GameController.c_request(this, 12, false, new Object[]{Integer.valueOf(((PlayerSeat) this
					.playerList.get(0)).id), StringDecoder.getInstance().decode(""), new Byte((byte) GameController
					.currentGameId)});
				}
				break;
			case 12:
				PopupPanel popup = new PopupPanel();
				SettingsPopup setting = SettingsPopup.getInstance();
				popup.setPanel(setting);
				popup.setClosedBoxTarget(setting, StringDecoder.getInstance().decode("KgAzHQkFBBsEFyACIB4WAxEv"));
				popup.setTitle(StringTable.settings);
				popup.showPopup(GameController.rootLayer);
		}

	}

	/**
	 * Starts a fresh waiting board: no board data, round 1, and the turn timeline stopped.
	 */
	public void onCreateBoard() {
		this.boardState = 0;
		this.boardData = null;
		this.roundCounter = 1;
		this.timeTreasureActive = true;
		this.endGameFlag = false;
		this.updatePlayerMenuFunction();
		NonceManager.getInstance().stop();
	}

	/**
	 * Marks every seat with status 3 and locks items 5 to 7. When seated, a named callback runs 3
	 * seconds later, and returnWaitingStatus then moves the board straight back to state 0.
	 */
	public void onEndGame() {
		this.boardState = 2;
		this.endGameFlag = false;
		this.gameOverFlag = true;
		this.changeWaitingState(false);
		this.endGameQueried = false;
		this.readyAnimRunning = false;
		this.readyPressed = false;
		NonceManager.getInstance().stop();
		int samePlayerCount = this.playerList.size();

		for (int ix = 0; ix < samePlayerCount; ++ix) {
			PlayerSeat player_ = (PlayerSeat) this.playerList.elementAt(ix);
			player_.status = 3;
			player_.updateBalanceLabel();
		}

		if (viewingBoardId == -1 && this.currentMenu != null) {
			this.currentMenu.setEnabled(5, false);
			this.currentMenu.setEnabled(6, false);
			this.currentMenu.setEnabled(7, false);
			this.currentMenu.resetPosition();
		}

		// Cleared here and chosen again inside returnWaitingStatus.
		this.currentMenu = null;
		if (viewingBoardId == -1) {
			this.runAction(z.a.a.d.l_2.actions(z.a.a.d.c_2.action_3(3.0F), z.a.a.c.b_2.action_2(this, StringDecoder.getInstance().decode
					("KgAuHQ8VJi4EHTwvDRsUEQAiChc="))));
		}

		this.returnWaitingStatus();
		this.updatePlayerMenuFunction();
		SoundEngine.playSound(12);
	}

	@Override
	public void onEnter() {
		super.onEnter();
		// The timeline node is a single shared instance; it is detached from wherever it was and
		// attached to this board, so it follows the board entered last.
		NonceManager nonceManager = NonceManager.getInstance();
		nonceManager.removeFromParentAndCleanup(true);
		this.addChild(nonceManager);
		GameController.titlePanel.setVisible(false);
		GameController.titlePanel.setPosition(z.a.m.c_2.ccp(0.0F, GameController.getHeight() - GameController.titlePanel.getContentSize().b));
	}

	/**
	 * Stops the ready timer and timeline, removes seat nodes and pending delayed callbacks, and
	 * parks the ready halves before the super call.
	 */
	@Override
	public void onExit() {
		if (this.readyTimer != null) {
			this.readyTimer.stop();
		}

		NonceManager.getInstance().stop();
		this.cleanupBoard();
		this.cleanupAllPlayerView();
		this.invisibleMenu();
		this.cleanUpReadyAnimation();
		this.stopAction(10422853);
		super.onExit();
	}

	/**
	 * Switches the treasure button to its collect look and state 1 once there is at least one
	 * seat.
	 */
	public void onFinishTimeTreasure(int rank, int reward) {
		if (this.playerList != null && this.playerList.size() >= 1) {
			this.timeTreasureButton.changeSprite(1, 2);
			this.timeTreasureButton.setUserData(1);
		}

	}

	/**
	 * Starts a new countdown of bonusTime seconds and flies the chip to the local avatar. The
	 * amount added to the local balance and shown in the notice is rank; reward only goes into the
	 * tip label.
	 */
	public void onGetBonusTimeTreasure(int rank, int reward, int bonusTime) {
		if (this.playerList != null && this.playerList.size() >= 1) {
			this.timeTreasureButton.setUserData(0);
			this.timeTreasureMillis = (long) (bonusTime * 1000);
			// 0 differs from any positive whole second, so the new time is drawn; a bonus below
			// one second would keep the old text.
			this.timeTreasureSeconds = 0;
			this.timeTreasureTip.setVisible(false);
			this.setTimeTreasureValue();
			this.timeTreasureValueLabel.setString(StringTable.timeTreasureReward + reward + StringDecoder.getInstance().decode("YQ=="));
			PlayerSeat player = (PlayerSeat) this.playerList.get(0);
			this.vitualChipView.setVisible(true);
			this.vitualChipView.moveChip(11111, z.a.m.c_2.ccp(this.timeTreasureButton.getPosition().a + 10.0F, this
					.timeTreasureButton.getPosition().b + 20.0F), player.getAvatarPos(), 400.0F, 2.0F, true);
			this.addBoardMessage(player, StringTable.timeTreasureReceived + rank + StringDecoder.getInstance().decode("YQ=="));
			player.balance += rank;
			player.balanceText = ByteUtils.getDisplayAmount(player.balance, '.') + StringDecoder.getInstance().decode("YQ==");
			player.updateBalanceLabel();
		}

	}

	public void onInviteButton(Object sender) {
		// The button's user data is the seat number set in the constructor; a seat already taken
		// by any player does nothing.
		int userData = (Integer) ((z.a.h.h_2) sender).getUserData();
		boolean isCanInvite = true;

		for (int selected = 0; selected < this.playerList.size(); ++selected) {
			PlayerSeat player = (PlayerSeat) this.playerList.get(selected);
			if (player.seat == userData) {
				isCanInvite = false;
			}
		}

		if (isCanInvite) {
			// A seated user sends request 55; a viewer goes through the same invite flow as menu
			// item 11.
			if (viewingBoardId == -1) {
				GameController.c_request(this, 55, true, null);
			} else if (this.playerList.size() == maxPlayerCountGame(GameController.currentGameId)) {
				GameController.showCNotifyMessage(-1, StringTable.boardFull, this);
			} else if (betMode) {
				this.showMessageInput(0, StringTable.inviteTitle + StringDecoder.getInstance().decode("fw=="), 4);
			} else {
				GameController.c_request(this, 12, false, new Object[]{Integer.valueOf(((PlayerSeat) this.playerList
								.get(0)).id), StringDecoder.getInstance().decode(""), new Byte((byte) GameController
										.currentGameId)});
			}
		}

	}

	public void onMenuButton(Object sender) {
		this.onMenuButtonClicked(sender);
	}

	/**
	 * A null currentMenu, as during onEndGame, makes the toggle a no-op.
	 */
	@Override
	public void onMenuButtonClicked(final Object sender) {
		if (this.currentMenu != null) {
			this.currentMenu.onToggleMenu(sender);
		}
	}

	/**
	 * Hides the chip and sets the button back to its countdown look once the bonus flight ends.
	 */
	public void onMoveBonusTimeTreasureFinish(Object sender, Object data) {
		try {
			this.vitualChipView.setVisible(false);
			this.timeTreasureButton.changeSprite(0, 2);
		} catch (Exception e) {
			;
		}

	}

	/**
	 * Clears the running flag so that moveReadyAnimation may slide the halves again.
	 */
	public void onMoveFinish(Object sender) {
		try {
			this.readyAnimRunning = false;
		} catch (Exception e) {
			;
		}

	}

	/**
	 * Shows the ready slide and timer again only if the user has not pressed ready, play has not
	 * started and the user is seated.
	 */
	public void onMoveReadyAnimation(Object sender) {
		try {
			if (!this.readyPressed && this.boardState != 1 && viewingBoardId == -1) {
				this.moveReadyAnimation(false);
				this.showReadyTime();
			}
		} catch (Exception e) {
			;
		}

	}

	/**
	 * A joiner is appended and rendered; in a waiting board every seat loses its ready status, so
	 * all must ready again.
	 */
	public void onNewOpponentJoin(PlayerSeat mp, byte[] arg1) {
		SoundEngine.playSound(1);
		this.playerList.addElement(mp);
		mp.renderPlayer(this, renderSlot, avatarSlot);
		if (this.boardState == 0) {
			for (int plMp = 0; plMp < this.playerList.size(); ++plMp) {
				((PlayerSeat) this.playerList.elementAt(plMp)).status = 0;
				((PlayerSeat) this.playerList.elementAt(plMp)).renderReadyIcon(false);
			}

			mp.showBalance(true);
		} else {
			mp.showBalance(false);
		}

		if (this.boardState != 1 && viewingBoardId == -1) {
			this.readyPressed = false;
			this.moveReadyAnimation(false);
			PlayerSeat plMp = this.getMainPlayer();
			if (plMp != null && !plMp.isHost && this.readyTimer != null) {
				this.readyTimer.start();
			}
		}

		this.updatePlayerMenuFunction();
	}

	public void onOpponentExitBoard(int exitingId, int hostId, byte[] exitCode) {
		SoundEngine.playSound(0);
		int size = this.playerList.size();
		boolean hasChangeHost = false;

		// the player with hostId becomes the host, all others lose it
		for (int loop = 0; loop < size; ++loop) {
			PlayerSeat player = (PlayerSeat) this.playerList.elementAt(loop);
			if (player.id == hostId) {
				// hasChangeHost is true only when the local user has just become host, which is
				// when the host-only menus need refreshing.
				if (!player.isHost && hostId == GameController.userData.id) {
					hasChangeHost = true;
				}

				player.isHost = true;
				player.renderOwnerIcon(true);
				// A new local host stops his own ready countdown, since showReadyTime runs it only
				// for non-hosts.
				if (hostId == GameController.userData.id && this.readyTimer != null) {
					this.readyTimer.stop();
				}
			} else {
				player.isHost = false;
			}
		}

		if (hasChangeHost) {
			this.updateOptionMenuFunction();
			this.updatePlayerMenuFunction();
		}

		// Removes the first seat with the leaving id and stops; the break keeps the loop off the
		// shortened list.
		for (int loop = 0; loop < size; ++loop) {
			PlayerSeat player = (PlayerSeat) this.playerList.elementAt(loop);
			if (player.id == exitingId) {
				player.clearupPlayerView();
				this.playerList.removeElementAt(loop);
				break;
			}
		}

	}

	/**
	 * An unknown id is ignored; the host icon is drawn again after the ready icon.
	 */
	public void onOpponentReady(int myId) {
		PlayerSeat player = this.getGamePlayerById(myId);
		if (player != null) {
			player.status = 1;
			player.renderReadyIcon(true);
			if (player.isHost) {
				player.renderOwnerIcon(true);
			}
		}

	}

	/**
	 * 0 means the request was refused, which only leaves waiting; any other value is handled as an
	 * accepted turn back.
	 */
	public void onOpponentTurnBackAccepted(int playerId, byte isAccepted) {
		if (isAccepted == 0) {
			this.changeWaitingState(false);
		} else {
			this.onTurnBackRsp(playerId);
		}

	}

	public void onOpponentTurnPos(int gameX, int gameY, byte[] myId, int ownerId) {
		int playerId = GameController.userData.id;
		// Only bit 4 of the command (gameY) is used here. It puts the board into waiting and stops
		// the turn timing.
		if ((gameY & 4) == 4) {
			this.changeWaitingState(true);
			this.playingFlag = false;
			this.remainMillisB = 0;
			this.remainSecondsA = 0;
		}

	}

	/**
	 * Item 1 asks for a new bet in input mode 12, checked in messageBoxInputExecute; item 7
	 * switches messages on or off with the flag shared with context item 9.
	 */
	public void onOptionMenuFunction(Object sender) {
		int menuItem = ((OptionMenu) sender).selectedId;
		if (menuItem == 1) {
			this.showMessageInput(2, StringTable.changeBet + StringDecoder.getInstance().decode("fw=="), 12);
		} else if (menuItem == 7) {
			if (!this.messageOnOffFlag) {
				this.optionMenu.setItemText(7, StringTable.turnOnMessages);
				this.messageOnOffFlag = true;
				GameController.connection.sendOnOffMessageOnBoardReq(0);
			} else {
				this.optionMenu.setItemText(7, StringTable.turnOffMessages);
				this.messageOnOffFlag = false;
				GameController.connection.sendOnOffMessageOnBoardReq(1);
			}
		}

	}

	/**
	 * Hook for subclasses.
	 */
	public void onParseData(boolean isEndGame) {
	}

	@Override
	public void onReadyTimerTick(float dt, String name) {
		if (name == readyTimerName) {
			// After 25 seconds the countdown stops and room info is requested again, but only when
			// this board belongs to the current game.
			if (dt >= 25.0F) {
				if (this.readyTimer != null) {
					this.readyTimer.stop();
				}

				if (this.getBoardGameId() == GameController.currentGameId) {
					GameController.connection.sendGetGameRoomInfo(GameController.userData.boardId);
				}
			}

			if (this.readyTimer != null) {
				// The bar falls from 100 by 4 per second: dt 10 gives 60 and dt 25 gives 0.
				this.readyTimer.setPercentage(100.0F - 100.0F * dt / 25.0F);
			}
		}

	}

	public void onResetBoard() {
	}

	public void onShareButton(Object sender) {
		// isSharing lets only one share run at a time; the work runs on the UI thread and a named
		// callback follows 0.1 seconds later.
		if (!GameController.isSharing) {
			GameController.isSharing = true;
			AppDelegate.getInstance().runOnUiThread(new NetworkRunner(this));
			this.makeDelayCallback(0.1F, StringDecoder.getInstance().decode("NgsNFioYFTkA"));
		}

	}

	/**
	 * Moves the board to playing: stops the ready slide and timer, shows and enables items 5 to 7,
	 * and hides the change-bet option.
	 */
	public void onStartPlay() {
		this.boardState = 1;
		this.resetReadyAnimation();
		if (this.readyTimer != null) {
			this.readyTimer.stop();
			this.readyTimer.setVisible(false);
		}

		SoundEngine.playSound(4);
		if (viewingBoardId == -1) {
			if (tournamentMode) {
				this.currentMenu = this.menuBotPlay;
			} else {
				this.currentMenu = this.menuNormal;
				this.optionMenu.setVisibled(1, false);
				this.optionMenu.onActivate();
			}

			// Turn back and both end-game items are shown and enabled once play starts.
			for (int item = 5; item <= 7; ++item) {
				this.currentMenu.setVisibled(item, true);
				this.currentMenu.setEnabled(item, true);
			}

			this.currentMenu.resetPosition();
		}

		this.onResetBoard();
		this.endGameQueried = true;
		this.playingFlag = true;
		this.roundFlagB = false;
		this.roundFlagA = true;
		this.changeWaitingState(false);
		int size = this.playerList.size();

		// Every seat becomes status 2 with no win order, so the finish order is counted again from
		// winOrderCounter 0.
		for (int i = 0; i < size; ++i) {
			PlayerSeat player = (PlayerSeat) this.playerList.elementAt(i);
			player.status = 2;
			player.winOrder = -1;
			player.showBalance(false);
			player.showWinOrderIcon(false);
		}

		this.winOrderCounter = 0;
		// Only a seated user runs the treasure countdown during play, as onTick needs endGameFlag.
		if (viewingBoardId == -1) {
			this.timeTreasureActive = true;
			this.endGameFlag = true;
		}

		for (int j = 0; j < this.playerList.size(); ++j) {
			PlayerSeat player = (PlayerSeat) this.playerList.get(j);
			player.renderReadyIcon(false);
		}

		this.updatePlayerMenuFunction();
	}

	@Override
	public void onTick(long dt) {
		super.onTick(dt);
		// The countdown runs only during a seated game and while the button is in its countdown
		// state 0.
		if (this.endGameFlag && ((Integer) this.timeTreasureButton.getUserData()).intValue() == 0) {
			this.timeTreasureMillis -= dt;
			this.setTimeTreasureValue();
		}

		boolean iLoop;
		if (!GameController.isOffline && !GameController.isReconnecting) {
			// reconnect while a pending message waits for an answer (GameController.onTick pings)
			if (GameController.pendingQueue.size() > 0) {
				iLoop = false;
				int smessage = GameController.pendingQueue.size();

				for (int loop = 0; loop < smessage; ++loop) {
					Message message = (Message) GameController.pendingQueue.elementAt(loop);
					if (message.command == 88 || message.command == 34) {
						iLoop = true;
						break;
					}
				}

				if (iLoop) {
					// The countdown falls by dt each tick; once it is negative and fewer than 3
					// attempts were made, it resets to 20000 and a reconnect is sent. Example: 100
					// with dt 150 gives -50, so the next tick sends.
					if (GameController.reconnectCountdown >= 0) {
						GameController.reconnectCountdown = (int) ((long) GameController.reconnectCountdown - dt);
					} else if (ConnectionManager.reconnectAttempts < 3) {
						GameController.reconnectCountdown = 20000;
						GameController.connection.sendReconnectReq(false);
					}
				}
			}
		}

	}

	/**
	 * In state 1 it asks to collect the reward; otherwise it toggles the tip and, when the tip
	 * opens, schedules hideTimeTreasure with interval 5.0, cancelling any schedule already
	 * running.
	 */
	public void onTimeTreasureButton(Object sender) {
		if (((Integer) this.timeTreasureButton.getUserData()).intValue() == 1) {
			GameController.connection.sendReceiveBonusTimeTreasureReq();
		} else {
			this.timeTreasureTip.setVisible(!this.timeTreasureTip.getVisible());
			if (this.timeTreasureTip.getVisible()) {
				this.unschedule(StringDecoder.getInstance().decode("LQcHFy0ZGS4xCyAPEAcLFQ=="));
				this.schedule(StringDecoder.getInstance().decode("LQcHFy0ZGS4xCyAPEAcLFQ=="), 5.0F);
			}
		}

	}

	public void onTongleAboveMenu(Object sender) {
		this.aboveMenuToggled = !this.aboveMenuToggled;
	}

	/**
	 * Turn back is used up: item 5 is disabled and the board leaves waiting.
	 */
	protected void onTurnBackRsp(int playerId) {
		if (viewingBoardId == -1 && this.currentMenu != null) {
			this.currentMenu.setEnabled(5, false);
			this.currentMenu.resetPosition();
		}

		this.turnBackState = 2;
		this.changeWaitingState(false);
	}

	/**
	 * Applies a server update: a new reward text and a countdown of seconds, drawn at once because
	 * timeTreasureSeconds is -1; a finished treasure switches the button to state 1.
	 */
	public void onUpdateTimeTreasure(int reward, int seconds, boolean isFinished) {
		this.timeTreasureValueLabel.setString(StringTable.timeTreasureReward + reward + StringDecoder.getInstance().decode("YQ=="));
		this.timeTreasureMillis = (long) (seconds * 1000);
		this.timeTreasureSeconds = -1;
		this.timeTreasureTip.setVisible(false);
		this.setTimeTreasureValue();
		this.timeTreasureButton.changeSprite(isFinished ? 1 : 0, 2);
		this.timeTreasureButton.setUserData(!isFinished ? 0 : 1);
	}

	/**
	 * Shows each opponent's final cards after a game, only while waiting and before the user
	 * presses ready. Cards move to the layout positions with their end values; extra cards are
	 * removed from the scene but kept in cardList, and extra end values are ignored. Example: 5
	 * cards and 3 values move cards 0 to 2 and remove cards 3 and 4. A viewer sees every seat, the
	 * first included.
	 */
	protected void openRemainPlayerCard() {
		if (!this.readyPressed && this.boardState != 1) {
			for (int loop = 0; loop < this.playerList.size(); ++loop) {
				PlayerSeat player = (PlayerSeat) this.playerList.get(loop);
				if (player.endCardValues != null) {
					Vector positionList = EndGameLayout.getPosOnEndGame(player);
					Vector cardList = player.getCardList();
					int i;
					if (viewingBoardId == -1) {
						// the own hand is left as it is
						if (loop != 0) {
							if (player.endCardValues.length == cardList.size()) {
								for (i = 0; i < player.endCardValues.length; ++i) {
									((Card) cardList.get(i)).moveToPosAndReplace((z.a.m.c_2) positionList.get(i), player.endCardValues[i]);
								}
							} else {
								for (i = 0; i < player.endCardValues.length; ++i) {
									if (i < cardList.size()) {
										((Card) cardList.get(i)).moveToPosAndReplace((z.a.m.c_2) positionList.get(i), player.endCardValues[i]);
									}
								}

								for (i = player.endCardValues.length; i < cardList.size(); ++i) {
									if (i < cardList.size()) {
										((Card) cardList.get(i)).removeFromParentAndCleanup(false);
									}
								}
							}
						}
					} else if (player.endCardValues.length == cardList.size()) {
						for (i = 0; i < player.endCardValues.length; ++i) {
							if (i < cardList.size()) {
								((Card) cardList.get(i)).moveToPosAndReplace((z.a.m.c_2) positionList.get(i), player.endCardValues[i]);
							}
						}
					} else {
						for (i = 0; i < player.endCardValues.length; ++i) {
							if (i < cardList.size()) {
								((Card) cardList.get(i)).moveToPosAndReplace((z.a.m.c_2) positionList.get(i), player.endCardValues[i]);
							}
						}

						for (i = player.endCardValues.length; i < cardList.size(); ++i) {
							if (i < cardList.size()) {
								((Card) cardList.get(i)).removeFromParentAndCleanup(false);
							}
						}
					}
				}
			}
		}

	}

	/**
	 * Copies each card's value in list order; an empty list gives an empty array.
	 */
	protected int[] parseCardValues(Vector vect) {
		int[] value = new int[vect.size()];

		for (int loop = 0; loop < vect.size(); ++loop) {
			Card card = (Card) vect.get(loop);
			value[loop] = card.getValue();
		}

		return value;
	}

	/**
	 * Restores the timers and the win-order counter after a board snapshot is parsed; a board that
	 * is not playing restarts the counter at 0.
	 */
	public void parseDataS() {
		if (this.boardState == 1) {
			this.remainSecondsA = this.remainMillis / 1000;
			this.remainMillisB = this.remainMillis;
			this.endGameQueried = true;
			this.changeWaitingState(false);
			this.playingFlag = true;
			this.roundFlagA = true;
			this.roundFlagB = false;
			int playerCount = this.playerList.size();
			byte maxOrder = 1;

			for (int loop = 0; loop < playerCount; ++loop) {
				PlayerSeat player_ = (PlayerSeat) this.playerList.elementAt(loop);
				// Finds the highest win order handed out so that setWinOrder continues from there.
				// For example, win orders -1, 2, 1, -1 raise maxOrder from 1 to 3, so
				// winOrderCounter becomes 2 and the next finisher gets 3.
				if (maxOrder <= player_.winOrder) {
					maxOrder = (byte) (player_.winOrder + 1);
				}
			}

			this.winOrderCounter = maxOrder - 1;
			this.timeTreasureActive = false;
		} else {
			this.winOrderCounter = 0;
		}

	}

	/**
	 * Removes the seat nodes by tag and empties the list.
	 */
	public void removeAllPlayers() {
		NodeUtils.removeAllChildByTag(this, avatarSlot, true);
		NodeUtils.removeAllChildByTag(this, clearTag, true);
		this.playerList.removeAllElements();
	}

	protected void renderAboveMenu() {
	}

	/**
	 * A single sprite centred on the screen.
	 */
	protected void renderBackground() {
		z.a.h.j_2 background = z.a.h.j_2.sprite(StringDecoder.getInstance().decode("Jw8AGSYXBiQQFyExUlwTABM="));
		background.setPosition(z.a.m.c_2.ccp(GameController.getWidth() / 2.0F, GameController.getHeight() / 2.0F));
		this.addChild(background);
	}

	public void renderGameDescImage() {
		// The image name is built from the board's game id and is drawn faintly at opacity 40 in
		// the lower left.
		z.a.h.j_2 gameDesc = z.a.h.j_2.sprite(StringDecoder.getInstance().decode("LAk=") + this.getBoardGameId() + StringDecoder
				.getInstance().decode("ax4NFQ=="));
		gameDesc.setOpacity(40);
		gameDesc.setPosition(z.a.m.c_2.ccp(10.0F, 30.0F));
		gameDesc.setAnchorPoint(z.a.m.c_2.ccp(0.0F, 0.0F));
		this.addChild(gameDesc);
	}

	/**
	 * Builds the two ready halves as menu items, parks them off screen, and prepares 0.1 second
	 * move-by actions. The left half moves right by 480 + w / 2 - 80, e.g. 400 for a scaled width
	 * of 200; the right half moves left by the same kind of amount, and the reverse actions move
	 * both back out.
	 */
	protected void renderReadyAnimation() {
		this.readyAnimLeft = z.a.g.d_2.item(StringDecoder.getInstance().decode("NwsCFgAvRWUVFyI="), StringDecoder
						.getInstance().decode("NwsCFgAvRWUVFyI="), this, StringDecoder.getInstance()
				.decode("KgAgHhATHxkAGCEX"));
		this.readyAnimRight = z.a.g.d_2.item(StringDecoder.getInstance().decode("NwsCFgAvRmUVFyI="), StringDecoder
						.getInstance().decode("NwsCFgAvRmUVFyI="), this, StringDecoder.getInstance()
				.decode("KgAgHhATHxkAGCEX"));
		z.a.m.f_2 sA = this.readyAnimLeft.getContentSize();
		sA.a *= GameController.scaleFactor;
		sA.b *= GameController.scaleFactor;
		z.a.m.f_2 sB = this.readyAnimRight.getContentSize();
		sB.a *= GameController.scaleFactor;
		sB.b *= GameController.scaleFactor;
		this.readyAnimLeft.setPosition(-sA.a, 160.0F + sA.b / 2.0F);
		// 480 is used here as the screen width, while cleanUpReadyAnimation uses
		// GameController.getWidth.
		this.readyAnimRight.setPosition(480.0F + sB.a, 160.0F - sB.b / 2.0F);
		this.readyAnimLeft.setVisible(false);
		this.readyAnimRight.setVisible(false);
		// Both halves share one menu at z order 100, above the context menus at 95.
		z.a.g.a_2 readyMenu = z.a.g.a_2.menu(this.readyAnimLeft, this.readyAnimRight);
		readyMenu.setPosition(0.0F, 0.0F);
		this.addChild(readyMenu, 100);
		z.a.a.d.g_2 moveLeftAction = z.a.a.d.g_2.action_3(0.1F, z.a.m.c_2.make(480.0F + sA.a / 2.0F - 80.0F, 0.0F));
		z.a.a.d.g_2 moveRightAction = z.a.a.d.g_2.action_3(0.1F, z.a.m.c_2.make(-480.0F - sB.a / 2.0F + 80.0F, 0.0F));
		z.a.a.c.b_2 callback = z.a.a.c.b_2.action_2(this, StringDecoder.getInstance().decode("KgAuHQ8VMiILEDYG"));
		this.readyAnimInA = z.a.a.d.l_2.actions(moveLeftAction, callback);
		this.readyAnimInB = z.a.a.d.l_2.actions(moveRightAction, callback);
		this.readyAnimOutA = z.a.a.d.l_2.actions(moveLeftAction.reverse(), callback);
		this.readyAnimOutB = z.a.a.d.l_2.actions(moveRightAction.reverse(), callback);
	}

	protected void renderTongleAboveMenu() {
	}

	/**
	 * The label sits at a fixed point and starts hidden; changeWaitingState shows it in turn with
	 * waitingOnPanel.
	 */
	protected void renderWaitingLable() {
		this.waitingLabel = z.a.h.d_2.makeLabel(StringTable.waitingText, StringDecoder.getInstance().decode("BBwKExU9IA=="), 14.0F);
		this.waitingLabel.setPosition(278.0F, 14.0F);
		this.waitingLabel.setVisible(false);
		this.addChild(this.waitingLabel);
		// A game's own buttons go in this menu; it is hidden while the board waits.
		this.waitingOnPanel = z.a.g.a_2.menu();
	}

	/**
	 * Clears board notices and every round flag and counter between games; chat messages stay.
	 */
	public void resetBoardS() {
		int count = this.playerList.size();

		for (int loop = 0; loop < count; ++loop) {
			PlayerSeat player_ = (PlayerSeat) this.playerList.get(loop);
			if (player_.messageView != null) {
				player_.messageView.clearMessages(1);
			}
		}

		this.boardMessage = StringDecoder.getInstance().decode("");
		this.gameOverFlag = false;
		this.playingFlag = false;
		this.roundFlagA = true;
		this.roundFlagB = false;
		this.roundFlagC = false;
		this.endGameQueried = false;
		this.changeWaitingState(false);
		this.turnBackCount = 0;
		this.endGameRequestCount = 0;
		this.joinRequestState = -1;
		this.timeTreasureActive = false;
		this.endGameFlag = false;
	}

	/**
	 * Sorts the list by seat number with a pairwise swap. Example: seats 3, 1, 2 become 1, 2, 3.
	 * Index 0 then holds the lowest seat, which getMyseft and the menus read as the local seat.
	 */
	public void resetPlayersPosition() {
		int playerCount = this.playerList.size();

		for (int loop = 0; loop < playerCount - 1; ++loop) {
			for (int loop2 = loop + 1; loop2 < playerCount; ++loop2) {
				PlayerSeat player1 = (PlayerSeat) this.playerList.elementAt(loop);
				PlayerSeat player2 = (PlayerSeat) this.playerList.elementAt(loop2);
				if (player1.seat > player2.seat) {
					this.playerList.setElementAt(player2, loop);
					this.playerList.setElementAt(player1, loop2);
				}
			}
		}

	}

	/**
	 * Hides and parks both ready halves off screen and clears both slide flags without running any
	 * slide.
	 */
	public void resetReadyAnimation() {
		this.readyAnimRunning = false;
		this.readyAnimMoved = false;
		this.readyAnimLeft.setVisible(false);
		this.readyAnimRight.setVisible(false);
		z.a.m.f_2 sA = this.readyAnimLeft.getContentSize();
		sA.a *= GameController.scaleFactor;
		sA.b *= GameController.scaleFactor;
		z.a.m.f_2 sB = this.readyAnimRight.getContentSize();
		sB.a *= GameController.scaleFactor;
		sB.b *= GameController.scaleFactor;
		this.readyAnimLeft.setPosition(-sA.a, 160.0F + sA.b / 2.0F);
		this.readyAnimRight.setPosition(480.0F + sB.a, 160.0F - sB.b / 2.0F);
		this.readyAnimLeft.stopAllActions();
		this.readyAnimRight.stopAllActions();
	}

	/**
	 * Sets the board back to waiting: a seated user gets menuNormal with items 5 to 7 hidden, a
	 * viewer gets menuWaiting, and every seat loses its win order and shows its balance again.
	 */
	protected void returnWaitingStatus() {
		this.boardState = 0;
		if (viewingBoardId == -1) {
			this.currentMenu = this.menuNormal;
			this.currentMenu.setVisibled(5, false);
			this.currentMenu.setVisibled(6, false);
			this.currentMenu.setVisibled(7, false);
			this.currentMenu.onActivate();
		} else {
			this.currentMenu = this.menuWaiting;
		}

		int loop = 0;

		while (loop < this.playerList.size()) {
			PlayerSeat player = (PlayerSeat) this.playerList.elementAt(loop);
			player.winOrder = -1;
			player.updateBalanceLabel();
			player.showBalance(true);
			++loop;
		}

		this.updateOptionMenuFunction();
		this.updatePlayerMenuFunction();
	}

	public void sendChatMessage(String msg) {
		GameController.connection.sendChatOnBoard(msg);
	}

	/**
	 * The current bet and game id go with the invite; the last argument is always -1 here.
	 */
	public void sendInvitePlayer(int id) {
		GameController.connection.sendInvitePlayGame(id, currentBet, GameController.currentGameId, -1);
	}

	public void sendShare(Object sender) {
		GameController.c_request(null, 128, true, new Object[]{Integer.valueOf(2000322), Byte.valueOf((byte) 1)});
	}

	/**
	 * Stores the raw snapshot as is, to be parsed later by a subclass.
	 */
	public void setBoardData(int state, byte[] data) {
		this.boardState = state;
		this.boardData = data;
	}

	public void setBoardData(byte[] data) {
		this.boardData = data;
	}

	public void setBoardInfoPanelPosition() {
		this.infoPanel.setAnchorPoint(z.a.m.c_2.ccp(1.0F, 1.0F));
		// Top-right anchored, 31 units in from the right edge and 32 above the content's top.
		this.infoPanel.setPosition(z.a.m.c_2.ccp(this.getContentSize().a - 31.0F, this.getContentSize().b + 32.0F));
	}

	/**
	 * Stores the list index of the player whose turn it is, or -1 when the id is not seated.
	 */
	public void setCurrentPlay(int iUserId) {
		int playerCount = this.playerList.size();

		for (int loop = 0; loop < playerCount; ++loop) {
			PlayerSeat player = (PlayerSeat) this.playerList.elementAt(loop);
			if (player.id == iUserId) {
				this.currentPlayerIndex = loop;
				return;
			}
		}

		this.currentPlayerIndex = -1;
	}

	/**
	 * Chat typed in the edit box is shown at once on the local seat, then sent, and the box is
	 * emptied.
	 */
	public void setData(Object data) {
		this.addChatMessage(GameController.userData.id, (String) data);
		this.sendChatMessage((String) data);
		textEditing = false;
		GameController.chatEdit.setText(StringDecoder.getInstance().decode(""));
	}

	public void setEndGameData(byte endGameStatus, byte[] endGameData) {
		this.endGameStatus = endGameStatus;
		this.endGameData = endGameData;
	}

	/**
	 * The left button sits at the top-left corner and the right button is pushed against the right
	 * edge by its scaled width.
	 */
	public void setFunctionButtonPostion() {
		this.leftButton.setAnchorPoint(z.a.m.c_2.ccp(0.0F, 0.0F));
		this.leftButton.setPosition(z.a.m.c_2.ccp(2.0F, this.getContentSize().b + 5.0F));
		this.rightButton.setAnchorPoint(z.a.m.c_2.ccp(0.0F, 0.0F));
		this.rightButton.setPosition(z.a.m.c_2.ccp(this.getContentSize().a - this.rightButton.getContentSize().a * GameController
				.scaleFactor - 0.0F, this.getContentSize().b - 4.0F));
		this.rightButton.setAnchorPointScale(z.a.m.c_2.ccp(1.0F, 0.5F));
	}

	public void setIsJointBoardRequesting(boolean flag) {
		this.jointBoardRequesting = flag;
	}

	public void setPlayerList(Vector playerList) {
		this.playerList = playerList;
	}

	public void setSharePositon() {
		this.shareButton.setAnchorPoint(z.a.m.c_2.ccp(0.0F, 0.0F));
		this.shareButton.setPosition(z.a.m.c_2.ccp(100.0F, 292.0F));
	}

	protected void setTimeToReady() {
	}

	public void setTimeTreasurePosition() {
	}

	protected void setWaitLableVisible(boolean visible) {
		if (visible) {
			this.invisibleAllTaskbar();
		}

		this.waitingLabel.setVisible(visible);
	}

	/**
	 * winIndex is a list index, not a player id. The seat gets status 3 after the message, so
	 * getPlayingCount in showWinOrderMessage still counts it; dropMark skips the message and icon.
	 */
	protected void setWinOrder(int winIndex, boolean dropMark) {
		++this.winOrderCounter;
		PlayerSeat player = (PlayerSeat) this.playerList.elementAt(winIndex);
		player.winOrder = (byte) this.winOrderCounter;
		if (!dropMark) {
			this.showWinOrderMessage(player);
		}

		player.status = 3;
	}

	protected void showBoardSoftKey() {
	}

	/**
	 * Only a seated non-host gets the countdown; an existing timer found by tag is reused,
	 * otherwise one is created, so at most one is attached.
	 */
	protected void showReadyTime() {
		PlayerSeat player = this.getMainPlayer();
		if (player != null && !player.isHost) {
			if (this.getChildByTag(readyTimerTag) != null) {
				this.readyTimer = (BackPressAction) this.getChildByTag(readyTimerTag);
				this.readyTimer.setVisible(true);
			} else {
				this.readyTimer = new BackPressAction(this, readyTimerName);
				PositionUtils.setPos(this.readyTimer, 0.0F, 27.0F);
				this.readyTimer.initView();
				this.removeChildByTag(readyTimerTag, true);
				this.addChild(this.readyTimer, 100, readyTimerTag);
				this.readyTimer.setVisible(true);
			}

			this.readyTimer.start();
		}

	}

	/**
	 * Starts the turn timeline on the seat of the matching player with that player's own timeout.
	 */
	public void showTimeLineFor(int playerId) {
		for (int loop = 0; loop < this.playerList.size(); ++loop) {
			PlayerSeat player = (PlayerSeat) this.playerList.elementAt(loop);
			if (player.id == playerId) {
				NonceManager.getInstance().start(player.seat, player.turnTimeout);
			}
		}

	}

	/**
	 * Picks the icon mode from the game: two-seat games and ids 8, 9, 11, 12, 16 and 22 show win,
	 * lose (order 0) or other; ids 7, 10, 13, 14, 15 and 17 show only win or lose; others show
	 * ranks 1 to 4.
	 */
	public void showWinOrderMessage(PlayerSeat player) {
		String winOrderString = StringDecoder.getInstance().decode("");
		byte levelId1;
		byte levelId2;
		if (maxPlayerCountGame(GameController.currentGameId) == 2) {
			levelId1 = 1;
			levelId2 = 0;
		} else {
			switch (GameController.currentGameId) {
				case 7:
				case 10:
				case 13:
				case 14:
				case 15:
				case 17:
					levelId1 = 0;
					levelId2 = 1;
					break;
				case 8:
				case 9:
				case 11:
				case 12:
				case 16:
				case 22:
					levelId1 = 1;
					levelId2 = 0;
					break;
				default:
					levelId1 = 0;
					levelId2 = 0;
			}
		}

		// Icon index: ranks 0 to 3, win 4, lose 5, other 6.
		byte levelId_ = 0;
		if (levelId2 != 0) {
			if (player.winOrder == 1) {
				winOrderString = StringTable.resultWin;
				levelId_ = 4;
			} else {
				winOrderString = StringTable.resultLose;
				levelId_ = 5;
			}
		} else if (levelId1 != 0) {
			if (player.winOrder == 1) {
				winOrderString = StringTable.resultWin;
				levelId_ = 4;
			} else if (player.winOrder == 0) {
				winOrderString = StringTable.resultLose;
				levelId_ = 5;
			} else {
				winOrderString = StringTable.resultOther;
				levelId_ = 6;
			}
		} else {
			switch (player.winOrder) {
				case 1:
					winOrderString = StringTable.rankFirst;
					levelId_ = 0;
					break;
				case 2:
					winOrderString = StringTable.rankSecond;
					levelId_ = 1;
					break;
				case 3:
					winOrderString = StringTable.rankThird;
					levelId_ = 2;
					break;
				case 4:
					winOrderString = StringTable.rankLast;
					levelId_ = 3;
			}

			// A rank above 1 equal to the number of seats not yet at status 3 is shown as last.
			if (player.winOrder > 1 && player.winOrder == this.getPlayingCount()) {
				winOrderString = StringTable.rankLast;
				levelId_ = 3;
			}
		}

		// In rank mode an order of 0 or less hides the icon, and -1 hides it in every mode; the
		// icon animates only when it was not already shown.
		if (player.winOrder > 0 || levelId2 != 0 || levelId1 != 0) {
			if (player.winOrder == -1) {
				player.showWinOrderIcon(false);
			} else {
				boolean showed = player.isWinOrderIconShow();
				player.updateWinOrderIcon(levelId_);
				if (!showed) {
					player.animateWinOrder();
				}
			}
		} else {
			player.showWinOrderIcon(false);
		}

	}

	protected void startWinMove() {
	}

	/** Another player asks to take back a move: a seated player answers the question (419). */
	public void turnBackReq(int playerId) {
		if (viewingBoardId == -1 && this.currentMenu != null) {
			this.currentMenu.setEnabled(5, false);
			this.currentMenu.resetPosition();
			GameController.showCNotifyMessage(9, StringTable.turnBackQuestion, this);
		}

		// The request is marked as handled and the board leaves waiting.
		this.turnBackState = 2;
		this.changeWaitingState(false);
	}

	/**
	 * The change-bet item is shown only to a seated host while the board waits; it needs a
	 * non-empty playerList.
	 */
	protected void updateOptionMenuFunction() {
		PlayerSeat player = (PlayerSeat) this.playerList.get(0);
		this.optionMenu.setVisibled(1, viewingBoardId == -1 && player.isHost);
		if (this.boardState != 0) {
			this.optionMenu.setVisibled(1, false);
		}

		this.optionMenu.onActivate();
	}

	public void updatePlayerMenuFunction() {
		if (this.playerList.size() >= 1) {
			PlayerSeat phost = (PlayerSeat) this.playerList.get(0);
			// The third player-menu item is allowed for a seated host or a user with flag 8, and
			// only while waiting.
			boolean hasSitOutRight = viewingBoardId == -1 && (phost.isHost || (GameController.userData.flags & 8) > 0);
			if (this.boardState != 0) {
				hasSitOutRight = false;
			}

			Iterator iterator = this.playerList.iterator();

			while (true) {
				while (iterator.hasNext()) {
					PlayerSeat player = (PlayerSeat) iterator.next();
					// The local seat gets all three items disabled; every other seat gets the
					// first two plus the third when allowed.
					if (player.id == GameController.userData.id) {
						player.updateMenuItemStatus(false, false, false);
					} else {
						player.updateMenuItemStatus(true, true, hasSitOutRight);
					}
				}

				return;
			}
		}

	}

}
