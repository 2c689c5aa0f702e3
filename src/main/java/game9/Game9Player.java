package game9;

import board.PlayerSeat;

/**
 * A seat at game 9's board; the game's own seat behaviour is not part of this build.
 */
public class Game9Player extends PlayerSeat {

	public Game9Player() {
		super();
	}

	public Game9Player(int id, String name, byte avatarId, byte level, int balance, int exp, byte status, boolean isHost) {
		super(id, name, avatarId, level, balance, exp, status, isHost);
	}
}
