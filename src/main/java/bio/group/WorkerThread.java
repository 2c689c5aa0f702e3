package bio.group;

import android.os.Handler;
import android.os.Looper;

/**
 * The game loop: while running it asks the main thread every 50 ms to run one
 * GameController.onTick with the milliseconds since the tick before (screen ticks, the ping
 * countdown). A tick is not asked for again until the last one has run. onPause and onResume
 * hold and release the loop on the lock it was given.
 */
public class WorkerThread extends Thread
{
	public static final long TICK_MILLIS = 50;

	private final Object lock;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private volatile boolean running;
	private volatile boolean paused;
	private volatile boolean tickPending;
	private long lastTick;

	public WorkerThread(Object lock)
	{
		super("worker");
		this.lock = lock;
		setDaemon(true);
	}

	public void setRunning(boolean running)
	{
		this.running = running;
		synchronized (lock)
		{
			lock.notifyAll();
		}
	}

	public boolean isRuning()
	{
		return running;
	}

	public void onPause()
	{
		paused = true;
	}

	public void onResume()
	{
		synchronized (lock)
		{
			paused = false;
			lock.notifyAll();
		}
	}

	public void run()
	{
		lastTick = System.currentTimeMillis();
		while (running)
		{
			try
			{
				synchronized (lock)
				{
					while (paused && running)
					{
						lock.wait();
					}
				}
				if (!tickPending)
				{
					tickPending = true;
					handler.post(new Runnable()
					{
						public void run()
						{
							long now = System.currentTimeMillis();
							long dt = now - lastTick;
							lastTick = now;
							tickPending = false;
							GameController.onTick(dt);
						}
					});
				}
				Thread.sleep(TICK_MILLIS);
			}
			catch (InterruptedException e)
			{
			}
		}
	}
}
