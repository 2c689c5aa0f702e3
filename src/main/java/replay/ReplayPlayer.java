package replay;

import board.PlayerSeat;

/**
 * A seat at game 7's board; the game's own seat behaviour is not part of this build.
 */
public class ReplayPlayer extends PlayerSeat {

	public ReplayPlayer() {
		super();
	}

	public ReplayPlayer(int id, String name, byte avatarId, byte level, int balance, int exp, byte status, boolean isHost) {
		super(id, name, avatarId, level, balance, exp, status, isHost);
	}
}
