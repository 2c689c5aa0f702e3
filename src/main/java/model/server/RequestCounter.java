package model.server;

/**
 * Id of the last request written to the connection; logout sets it back to 0.
 */
public class RequestCounter {
	public static int lastId;

	/** Returns the id for the next request. */
	public static synchronized int next() {
		return ++lastId;
	}
}
