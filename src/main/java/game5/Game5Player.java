package game5;

import board.PlayerSeat;

/**
 * A seat at game 5's board; the game's own seat behaviour is not part of this build.
 */
public class Game5Player extends PlayerSeat {

	public Game5Player() {
		super();
	}

	public Game5Player(int id, String name, byte avatarId, byte level, int balance, int exp, byte status, boolean isHost) {
		super(id, name, avatarId, level, balance, exp, status, isHost);
	}
}
