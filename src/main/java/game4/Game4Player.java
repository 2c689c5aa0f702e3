package game4;

import board.PlayerSeat;

/**
 * A seat at game 4's board; the game's own seat behaviour is not part of this build.
 */
public class Game4Player extends PlayerSeat {

	public Game4Player() {
		super();
	}

	public Game4Player(int id, String name, byte avatarId, byte level, int balance, int exp, byte status, boolean isHost) {
		super(id, name, avatarId, level, balance, exp, status, isHost);
	}
}
