package board;

import bio.group.ConnectionManager;
import bio.group.GameController;
import network.message.Message;
import network.message.MessageHandler;

/**
 * The board's replies and pushes (README, "Wire format"). Entering a board (the answers to 7,
 * 10, 12, 16 and 41, the board-info push and the answer to sendGetGameRoomInfo) builds the
 * game's board from its seats and data and shows it; every other board message goes to the
 * board on screen (also while it fades in) and is dropped when none is.
 */
public class BoardDispatcher implements MessageHandler
{
	public static final int CHALLENGE = 7;
	public static final int PLAY_RANDOM = 10;
	public static final int JOIN_BOARD = 12;
	public static final int CREATE_BOARD = 16;
	public static final int WATCH_BOARD = 41;
	public static final int BOARD_INFO = 410;
	public static final int NEW_OPPONENT = 411;
	public static final int OPPONENT_EXIT = 412;
	public static final int START_PLAY = 414;
	public static final int END_GAME = 416;
	public static final int TIME_TREASURE = 421;
	public static final int FINISH_TIME_TREASURE = 423;
	public static final int CURRENT_PLAY = 424;
	public static final int BOARD_MESSAGE = 425;

	public boolean handle(Message m)
	{
		switch (m.command)
		{
		case CHALLENGE:
		case PLAY_RANDOM:
		case JOIN_BOARD:
		case CREATE_BOARD:
		case WATCH_BOARD:
		case BOARD_INFO:
		case ConnectionManager.CMD_GET_GAME_ROOM_INFO:
			enterBoard(m);
			return true;
		case NEW_OPPONENT:
		case OPPONENT_EXIT:
		case ConnectionManager.CMD_READY_PLAY:
		case START_PLAY:
		case ConnectionManager.CMD_TURN_POS:
		case END_GAME:
		case ConnectionManager.CMD_CHAT_ON_BOARD:
		case BOARD_MESSAGE:
		case ConnectionManager.CMD_TURN_BACK:
		case ConnectionManager.CMD_TURN_BACK_ANSWER:
		case ConnectionManager.CMD_CHANGE_BET:
		case TIME_TREASURE:
		case ConnectionManager.CMD_BONUS_TIME_TREASURE:
		case FINISH_TIME_TREASURE:
		case CURRENT_PLAY:
		{
			// The board being shown gets them, also while it fades in after the join answer.
			BoardScreen board = BoardScreen.getCurrentBoard();
			if (board != null && board.getParent() != null)
			{
				onBoardMessage(board, m);
			}
			return true;
		}
		}
		return false;
	}

	/**
	 * {Byte gameId, Integer boardId, Integer bet, Byte boardState, byte[] boardData,
	 * Integer currentPlayerId, Integer n, n x seat}: the board of that game gets the seats, its
	 * data and the player on turn, parses the data, comes on screen and draws itself.
	 */
	private void enterBoard(Message m)
	{
		byte gameId = m.readByte();
		int boardId = m.readInt();
		int bet = m.readInt();
		byte state = m.readByte();
		byte[] data = m.readBytes();
		int currentPlayerId = m.readInt();
		GameController.currentGameId = gameId;
		GameController.userData.boardId = boardId;
		BoardScreen.currentBet = bet;
		BoardScreen board = BoardScreen.getBoardScreen(gameId);
		board.balanceIndex = boardId;
		board.removeAllPlayers();
		int n = m.readInt();
		for (int i = 0; i < n; i++)
		{
			PlayerSeat player = readSeat(board, m);
			if (player != null)
			{
				board.addPlayer(player);
			}
		}
		board.setIsJointBoardRequesting(false);
		board.setBoardData(state, data);
		board.setCurrentPlay(currentPlayerId);
		board.resetPlayersPosition();
		board.onParseData(true);
		if (GameController.currentScreen != board)
		{
			GameController.setScreen(board, 0);
		}
		board.onBoardInfo();
	}

	/**
	 * One seat: {Integer id, Byte seat, String name, Byte avatarId, Byte level, Integer money,
	 * Integer exp, Byte status, Boolean host, byte[] cardData}, made by the board's own initPlayer
	 * and put at its seat number.
	 */
	private static PlayerSeat readSeat(BoardScreen board, Message m)
	{
		int id = m.readInt();
		byte seat = m.readByte();
		PlayerSeat player = board.initPlayer(id, m.readString(), m.readByte(), m.readByte(), m.readInt(), m.readInt(),
				m.readByte(), m.readBoolean());
		byte[] cardData = m.readBytes();
		if (player != null)
		{
			player.seat = seat;
			player.cardData = cardData;
		}
		return player;
	}

	private void onBoardMessage(BoardScreen board, Message m)
	{
		switch (m.command)
		{
		case NEW_OPPONENT:
		{
			PlayerSeat player = readSeat(board, m);
			board.onNewOpponentJoin(player, m.readBytes());
			break;
		}
		case OPPONENT_EXIT:
		{
			int exitingId = m.readInt();
			int hostId = m.readInt();
			board.onOpponentExitBoard(exitingId, hostId, m.readBytes());
			break;
		}
		case ConnectionManager.CMD_READY_PLAY:
			board.onOpponentReady(m.readInt());
			break;
		case START_PLAY:
			board.setBoardData(m.readBytes());
			board.setCurrentPlay(m.readInt());
			board.onStartPlay();
			break;
		case ConnectionManager.CMD_TURN_POS:
		{
			int userId = m.readInt();
			int command = m.readInt();
			byte[] data = m.readBytes();
			board.onOpponentTurnPos(userId, command, data, m.readInt());
			break;
		}
		case END_GAME:
		{
			byte status = m.readByte();
			board.setEndGameData(status, m.readBytes());
			board.onEndGame();
			break;
		}
		case ConnectionManager.CMD_CHAT_ON_BOARD:
		{
			int userId = m.readInt();
			board.addChatMessage(userId, m.readString());
			break;
		}
		case BOARD_MESSAGE:
		{
			int userId = m.readInt();
			board.addBoardMessage(userId, m.readString());
			break;
		}
		case ConnectionManager.CMD_TURN_BACK:
			board.turnBackReq(m.readInt());
			break;
		case ConnectionManager.CMD_TURN_BACK_ANSWER:
		{
			int playerId = m.readInt();
			board.onOpponentTurnBackAccepted(playerId, m.readByte());
			break;
		}
		case ConnectionManager.CMD_CHANGE_BET:
			board.changeBet(m.readInt());
			break;
		case TIME_TREASURE:
		{
			int reward = m.readInt();
			int seconds = m.readInt();
			board.onUpdateTimeTreasure(reward, seconds, m.readBoolean());
			break;
		}
		case ConnectionManager.CMD_BONUS_TIME_TREASURE:
		{
			int rank = m.readInt();
			int reward = m.readInt();
			board.onGetBonusTimeTreasure(rank, reward, m.readInt());
			break;
		}
		case FINISH_TIME_TREASURE:
		{
			int rank = m.readInt();
			board.onFinishTimeTreasure(rank, m.readInt());
			break;
		}
		case CURRENT_PLAY:
			board.setCurrentPlay(m.readInt());
			break;
		}
	}
}
