package game5;

import board.BoardScreen;
import board.PlayerSeat;

/**
 * The board of game 5. This build has none of its rules: it only has the game's id and seat
 * class, so that the shared board can be built, cleared and given players for it.
 */
public class Game5Board extends BoardScreen {
	private static Game5Board instance;

	public static Game5Board getInstance() {
		if (instance == null) {
			instance = new Game5Board();
		}
		return instance;
	}

	public static void clearInstance() {
		instance = null;
	}

	@Override
	public int getBoardGameId() {
		return 5;
	}

	@Override
	public PlayerSeat initPlayer(int id, String name, byte avatarId, byte level, int balance, int exp, byte status,
			boolean isHost) {
		return new Game5Player(id, name, avatarId, level, balance, exp, status, isHost);
	}
}
