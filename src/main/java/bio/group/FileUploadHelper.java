/*
 * Keeps shared upload state: a camera type, a stored list-file caller, and the total file length,
 * which is mirrored into the game controller's upload progress label. startListFile opens the
 * system content picker. The caller given to setListFileCaller is only stored and handed back by
 * getListFileCaller.
 */
package bio.group;

import android.content.Intent;

import codec.StringDecoder;

public class FileUploadHelper {

	private int cameraType = 33;

	/**
	 * getInstance creates this lazily, and clearInstance drops it. The next call then builds a new
	 * helper with cameraType back at 33 and no caller.
	 */
	private static FileUploadHelper instance = null;

	private TargetHandler listFileCaller;

	public static void clearInstance() {
		instance = null;
	}

	public static FileUploadHelper getInstance() {
		if (instance == null) {
			instance = new FileUploadHelper();
		}
		return instance;
	}

	public int getCameraType() {
		return cameraType;
	}

	public TargetHandler getListFileCaller() {
		return listFileCaller;
	}

	int totalFileLength;

	public int getTotalFileLength() {
		return totalFileLength;
	}

	public void setListFileCaller(TargetHandler listFileCaller) {
		this.listFileCaller = listFileCaller;
	}

	public void setTotalFileLength(int totalLength) {
		this.totalFileLength = totalLength;
		// Integer division shows whole kilobytes and drops the remainder, so 5000 bytes shows as
		// 4.
		GameController
				.getInstance()
				.uploadProgressLabel
				.setStrUploadedPercent(StringTable.uploadProgressText
						+ StringDecoder.getInstance().decode("YApLQhISWw==")
						+ (totalFileLength / 1024) + StringDecoder.getInstance().decode("LgxK"));
	}

	public void setType(int type) {
		this.cameraType = type;
	}

	public void startListFile() {
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_GET_CONTENT);
		intent.setType(StringDecoder.getInstance().decode("LAMCFRxfXg=="));
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		// The chooser is launched with request code 1, and the activity's result callback receives
		// that code for this pick.
		AppDelegate.getInstance().startActivityForResult(Intent.createChooser(intent, StringDecoder.getInstance().decode("JgYMHQoVVCIIGCIL")), 1);

	}

}
