package model.server;

/**
 * The last request sent: its id, the request counter at that time, the pending request and a
 * spare value.
 */
public class MatchInfo {
	public int requestId;
	public int counter;
	public int pending;
	public int extra;

	public MatchInfo(int requestId, int counter, int pending, int extra) {
		set(requestId, counter, pending, extra);
	}

	public void set(int requestId, int counter, int pending, int extra) {
		this.requestId = requestId;
		this.counter = counter;
		this.pending = pending;
		this.extra = extra;
	}
}
