package bio.group;

/**
 * Receives the file picked through FileUploadHelper: the type the request was started with and
 * the file's bytes.
 */
public interface TargetHandler
{
	void setListFileData(int type, Object data);
}
