package game11;

import board.PlayerSeat;

/**
 * A seat at game 11's board; the game's own seat behaviour is not part of this build.
 */
public class Game11Player extends PlayerSeat {

	public Game11Player() {
		super();
	}

	public Game11Player(int id, String name, byte avatarId, byte level, int balance, int exp, byte status, boolean isHost) {
		super(id, name, avatarId, level, balance, exp, status, isHost);
	}
}
