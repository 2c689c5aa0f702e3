package replay;

import board.BoardScreen;
import board.PlayerSeat;

/**
 * The board of game 7. This build has none of its rules: it only has the game's id and seat
 * class, so that the shared board can be built, cleared and given players for it.
 */
public class ReplayBoard extends BoardScreen {
	private static ReplayBoard instance;

	public static ReplayBoard getInstance() {
		if (instance == null) {
			instance = new ReplayBoard();
		}
		return instance;
	}

	public static void clearInstance() {
		instance = null;
	}

	@Override
	public int getBoardGameId() {
		return 7;
	}

	@Override
	public PlayerSeat initPlayer(int id, String name, byte avatarId, byte level, int balance, int exp, byte status,
			boolean isHost) {
		return new ReplayPlayer(id, name, avatarId, level, balance, exp, status, isHost);
	}
}
