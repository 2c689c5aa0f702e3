package board;

import bio.group.GameController;

/**
 * Runs on the UI thread when a board's share button is pressed: shows the share popup with a
 * capture of the screen, then lets the button be used again.
 */
public class NetworkRunner implements Runnable {
	private final BoardScreen board;

	public NetworkRunner(BoardScreen board) {
		this.board = board;
	}

	@Override
	public void run() {
		try {
			GameController.getInstance().onShowShare(board);
		} finally {
			GameController.isSharing = false;
		}
	}
}
