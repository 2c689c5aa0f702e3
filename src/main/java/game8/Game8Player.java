package game8;

import board.PlayerSeat;

/**
 * A seat at game 8's board; the game's own seat behaviour is not part of this build.
 */
public class Game8Player extends PlayerSeat {

	public Game8Player() {
		super();
	}

	public Game8Player(int id, String name, byte avatarId, byte level, int balance, int exp, byte status, boolean isHost) {
		super(id, name, avatarId, level, balance, exp, status, isHost);
	}
}
