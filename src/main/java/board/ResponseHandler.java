package board;

/**
 * Receives the ticks of a board's ready countdown (BackPressAction).
 */
public interface ResponseHandler {

	/**
	 * @param dt seconds since the countdown started
	 * @param name the name the countdown was created with
	 */
	void onReadyTimerTick(float dt, String name);
}
