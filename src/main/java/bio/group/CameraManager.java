package bio.group;

import android.content.Intent;
import android.provider.MediaStore;

/**
 * Starts the camera for a caller, as FileUploadHelper starts the file picker. The photo comes back
 * to AppDelegate.onActivityResult with request code 2, which hands it to the caller with the type
 * set here.
 */
public class CameraManager
{
	private static CameraManager instance = null;

	private int cameraType;

	private MediaDataListener cameraCaller;

	public static void clearInstance()
	{
		instance = null;
	}

	public static CameraManager getInstance()
	{
		if (instance == null) {
			instance = new CameraManager();
		}
		return instance;
	}

	public int getCameraType()
	{
		return cameraType;
	}

	public void setType(int type)
	{
		this.cameraType = type;
	}

	public MediaDataListener getCameraCaller()
	{
		return cameraCaller;
	}

	public void setCameraCaller(MediaDataListener cameraCaller)
	{
		this.cameraCaller = cameraCaller;
	}

	public void startCamera()
	{
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		AppDelegate.getInstance().startActivityForResult(intent, 2);
	}
}
