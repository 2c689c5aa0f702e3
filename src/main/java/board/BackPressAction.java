package board;

import bio.group.GameController;

/**
 * The ready countdown bar of a board. While started it reports the seconds elapsed since start
 * to its board through onReadyTimerTick; the board sets the bar's fill with setPercentage.
 */
public class BackPressAction extends z.a.h.h_2 {
	private final ResponseHandler handler;
	private final String name;
	private z.a.f.a_2 bar;
	private float elapsed;
	private boolean running;
	private float percentage = 100.0F;

	public BackPressAction(BoardScreen board, String name) {
		this.handler = board;
		this.name = name;
	}

	public void initView() {
		bar = z.a.f.a_2.node(z.a.m.k_2.ccc4(255, 200, 0, 255), GameController.getWidth(), 4.0F);
		bar.setAnchorPoint(0.0F, 0.0F);
		addChild(bar);
		setContentSize(GameController.getWidth(), 4.0F);
		setPercentage(100.0F);
	}

	public void start() {
		elapsed = 0.0F;
		running = true;
		unschedule("onTimerTick");
		schedule("onTimerTick", 0.1F);
	}

	public void stop() {
		running = false;
		unschedule("onTimerTick");
	}

	public void onTimerTick(float dt) {
		if (running) {
			elapsed += dt;
			handler.onReadyTimerTick(elapsed, name);
		}
	}

	public void setPercentage(float percentage) {
		this.percentage = percentage < 0.0F ? 0.0F : percentage;
		if (bar != null) {
			bar.setScaleX(this.percentage / 100.0F);
		}
	}
}
