package game20;

import board.PlayerSeat;

/**
 * A seat at game 20's board; the game's own seat behaviour is not part of this build.
 */
public class Game20Player extends PlayerSeat {

	public Game20Player() {
		super();
	}

	public Game20Player(int id, String name, byte avatarId, byte level, int balance, int exp, byte status, boolean isHost) {
		super(id, name, avatarId, level, balance, exp, status, isHost);
	}
}
