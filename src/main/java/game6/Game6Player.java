package game6;

import board.PlayerSeat;

/**
 * A seat at game 6's board; the game's own seat behaviour is not part of this build.
 */
public class Game6Player extends PlayerSeat {

	public Game6Player() {
		super();
	}

	public Game6Player(int id, String name, byte avatarId, byte level, int balance, int exp, byte status, boolean isHost) {
		super(id, name, avatarId, level, balance, exp, status, isHost);
	}
}
