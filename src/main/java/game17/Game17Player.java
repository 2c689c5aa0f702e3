package game17;

import board.PlayerSeat;

/**
 * A seat at game 17's board; the game's own seat behaviour is not part of this build.
 */
public class Game17Player extends PlayerSeat {

	public Game17Player() {
		super();
	}

	public Game17Player(int id, String name, byte avatarId, byte level, int balance, int exp, byte status, boolean isHost) {
		super(id, name, avatarId, level, balance, exp, status, isHost);
	}
}
