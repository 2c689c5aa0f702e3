package game2;

import board.PlayerSeat;

/**
 * A seat at game 2's board; the game's own seat behaviour is not part of this build.
 */
public class Game2Player extends PlayerSeat {

	public Game2Player() {
		super();
	}

	public Game2Player(int id, String name, byte avatarId, byte level, int balance, int exp, byte status, boolean isHost) {
		super(id, name, avatarId, level, balance, exp, status, isHost);
	}
}
