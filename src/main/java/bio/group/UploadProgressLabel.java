package bio.group;

/**
 * The label that shows how much of an upload is under way (FileUploadHelper.setTotalFileLength).
 */
public class UploadProgressLabel extends z.a.h.d_2
{
	public void setStrUploadedPercent( String text )
	{
		setString( text );
	}
}
