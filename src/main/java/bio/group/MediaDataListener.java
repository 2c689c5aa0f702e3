package bio.group;

/**
 * Receives the photo taken through CameraManager: the type the request was started with and the
 * JPEG bytes.
 */
public interface MediaDataListener
{
	void setCameraData(int type, Object data);
}
