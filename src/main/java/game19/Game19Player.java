package game19;

import board.PlayerSeat;

/**
 * A seat at game 19's board; the game's own seat behaviour is not part of this build.
 */
public class Game19Player extends PlayerSeat {

	public Game19Player() {
		super();
	}

	public Game19Player(int id, String name, byte avatarId, byte level, int balance, int exp, byte status, boolean isHost) {
		super(id, name, avatarId, level, balance, exp, status, isHost);
	}
}
