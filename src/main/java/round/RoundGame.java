package round;

/**
 * A game kind the client only names: GameController clears it when the player logs out. Nothing in
 * this build creates it, and no game id or rules of it are known.
 */
public class RoundGame {
	private static RoundGame instance;

	public static void clearInstance() {
		instance = null;
	}
}
