package game6;

import board.BoardScreen;
import board.PlayerSeat;

/**
 * The board of game 6. This build has none of its rules: it only has the game's id and seat
 * class, so that the shared board can be built, cleared and given players for it.
 */
public class Game6Board extends BoardScreen {
	private static Game6Board instance;

	public static Game6Board getInstance() {
		if (instance == null) {
			instance = new Game6Board();
		}
		return instance;
	}

	public static void clearInstance() {
		instance = null;
	}

	@Override
	public int getBoardGameId() {
		return 6;
	}

	@Override
	public PlayerSeat initPlayer(int id, String name, byte avatarId, byte level, int balance, int exp, byte status,
			boolean isHost) {
		return new Game6Player(id, name, avatarId, level, balance, exp, status, isHost);
	}
}
