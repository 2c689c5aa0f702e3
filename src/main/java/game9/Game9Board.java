package game9;

import board.BoardScreen;
import board.PlayerSeat;

/**
 * The board of game 9. This build has none of its rules: it only has the game's id and seat
 * class, so that the shared board can be built, cleared and given players for it.
 */
public class Game9Board extends BoardScreen {
	private static Game9Board instance;

	public static Game9Board getInstance() {
		if (instance == null) {
			instance = new Game9Board();
		}
		return instance;
	}

	public static void clearInstance() {
		instance = null;
	}

	@Override
	public int getBoardGameId() {
		return 9;
	}

	@Override
	public PlayerSeat initPlayer(int id, String name, byte avatarId, byte level, int balance, int exp, byte status,
			boolean isHost) {
		return new Game9Player(id, name, avatarId, level, balance, exp, status, isHost);
	}
}
