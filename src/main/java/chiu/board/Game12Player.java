package chiu.board;

import board.PlayerSeat;

/**
 * A seat at game 12's board; the game's own seat behaviour is not part of this build.
 */
public class Game12Player extends PlayerSeat {

    public Game12Player() {
        super();
    }

    public Game12Player(int id, String name, byte avatarId, byte level, int balance, int exp, byte status, boolean isHost) {
        super(id, name, avatarId, level, balance, exp, status, isHost);
    }
}
