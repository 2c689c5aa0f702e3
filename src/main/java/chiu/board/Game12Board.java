package chiu.board;

import board.BoardScreen;
import board.PlayerSeat;

/**
 * The board of game 12. This build has none of its rules: it only has the game's id and seat
 * class, so that the shared board can be built, cleared and given players for it.
 */
public class Game12Board extends BoardScreen {
    private static Game12Board instance;

    public static Game12Board getInstance() {
        if (instance == null) {
            instance = new Game12Board();
        }
        return instance;
    }

    public static void clearInstance() {
        instance = null;
    }

    @Override
    public int getBoardGameId() {
        return 12;
    }

    @Override
    public PlayerSeat initPlayer(int id, String name, byte avatarId, byte level, int balance, int exp, byte status,
            boolean isHost) {
        return new Game12Player(id, name, avatarId, level, balance, exp, status, isHost);
    }
}
