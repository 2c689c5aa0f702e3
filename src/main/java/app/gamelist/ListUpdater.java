package app.gamelist;

import bio.group.AppDelegate;
import bio.group.ByteUtils;

import java.util.ArrayList;

/**
 * Watches the games offered by GameListPanel: every few seconds it checks which of their packages
 * are now installed and has the panel drop them (which tells the server).
 */
public class ListUpdater extends Thread {
	private static final long PERIOD = 5000L;

	public ListUpdater() {
		setDaemon(true);
	}

	@Override
	public void run() {
		GameListPanel panel = GameListPanel.getInstance();
		while (true) {
			try {
				Thread.sleep(PERIOD);
			} catch (InterruptedException e) {
				return;
			}
			checkInstalled(panel);
		}
	}

	/**
	 * Has the panel drop every listed package that is installed now.
	 */
	public void checkInstalled(final GameListPanel panel) {
		ArrayList packages = panel.getListPackage();
		for (int i = 0; i < packages.size(); i++) {
			final String pkg = (String) packages.get(i);
			if (ByteUtils.isPackageExists(pkg)) {
				AppDelegate.getInstance().runOnUiThread(new Runnable() {
					public void run() {
						panel.removePackage(pkg);
					}
				});
			}
		}
	}
}
