package game21;

import board.PlayerSeat;

/**
 * A seat at game 21's board; the game's own seat behaviour is not part of this build.
 */
public class Game21Player extends PlayerSeat {

	public Game21Player() {
		super();
	}

	public Game21Player(int id, String name, byte avatarId, byte level, int balance, int exp, byte status, boolean isHost) {
		super(id, name, avatarId, level, balance, exp, status, isHost);
	}
}
