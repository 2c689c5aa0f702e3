package game10;

import board.PlayerSeat;

/**
 * A seat at game 10's board; the game's own seat behaviour is not part of this build.
 */
public class Game10Player extends PlayerSeat {

	public Game10Player() {
		super();
	}

	public Game10Player(int id, String name, byte avatarId, byte level, int balance, int exp, byte status, boolean isHost) {
		super(id, name, avatarId, level, balance, exp, status, isHost);
	}
}
