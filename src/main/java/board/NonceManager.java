package board;

import java.util.Vector;

/**
 * The turn timeline: one shared node, put on the current board, that runs a seat's turn clock
 * beside its avatar. When the time is used up the board's doWhenTimeOut makes the automatic move.
 */
public class NonceManager extends z.a.h.h_2 {
	private static NonceManager instance;
	private final z.a.f.a_2 bar;
	private int timeout;
	private int remaining;
	private boolean running;

	public static NonceManager getInstance() {
		if (instance == null) {
			instance = new NonceManager();
		}
		return instance;
	}

	private NonceManager() {
		bar = z.a.f.a_2.node(z.a.m.k_2.ccc4(255, 200, 0, 255), 40.0F, 4.0F);
		bar.setAnchorPoint(0.0F, 0.0F);
		addChild(bar);
		setVisible(false);
	}

	/**
	 * Starts the clock of the given seat with timeout milliseconds.
	 */
	public void start(byte seat, int timeout) {
		this.timeout = timeout;
		this.remaining = timeout;
		running = true;
		z.a.m.c_2 pos = seatPosition(seat);
		setPosition(pos.a - 20.0F, pos.b - 30.0F);
		bar.setScaleX(1.0F);
		setVisible(true);
		unschedule("onTurnTick");
		schedule("onTurnTick", 0.1F);
	}

	public void stop() {
		running = false;
		unschedule("onTurnTick");
		setVisible(false);
	}

	public void onTurnTick(float dt) {
		if (!running) {
			return;
		}
		remaining -= (int) (dt * 1000);
		bar.setScaleX(timeout > 0 && remaining > 0 ? (float) remaining / timeout : 0.0F);
		if (remaining <= 0) {
			stop();
			if (getParent() instanceof BoardScreen) {
				((BoardScreen) getParent()).doWhenTimeOut();
			}
		}
	}

	private z.a.m.c_2 seatPosition(byte seat) {
		if (getParent() instanceof BoardScreen) {
			Vector players = ((BoardScreen) getParent()).playerList;
			for (int i = 0; i < players.size(); i++) {
				PlayerSeat player = (PlayerSeat) players.elementAt(i);
				if (player.seat == seat) {
					return player.getAvatarPos();
				}
			}
		}
		return z.a.m.c_2.ccp(0.0F, 0.0F);
	}
}
