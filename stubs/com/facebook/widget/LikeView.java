// Stand-in for the Facebook Android SDK's like button, com.facebook.widget.LikeView
// (built with a context; setObjectId, setForegroundColor, toggleLike). toggleLike starts the like
// dialog for a result (request code LIKE_REQUEST_CODE) when the context is an activity; the result
// comes back to that activity's onActivityResult. No Facebook server is asked.
package com.facebook.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

public class LikeView extends View
{
	public static final int LIKE_REQUEST_CODE = 0xface + 7;

	/** The action of the like dialog's intent and the extra that names the liked page. */
	public static final String ACTION_LIKE = "com.facebook.LIKE";

	public static final String EXTRA_OBJECT_ID = "object_id";

	private String objectId;

	private int foregroundColor;

	public LikeView( Context context )
	{
		super( context );
	}

	public void setObjectId( String objectId )
	{
		this.objectId = objectId;
	}

	public void setForegroundColor( int color )
	{
		this.foregroundColor = color;
	}

	public void toggleLike()
	{
		if( getContext() instanceof Activity )
		{
			Intent intent = new Intent( ACTION_LIKE );
			intent.putExtra( EXTRA_OBJECT_ID, objectId );
			( (Activity) getContext() ).startActivityForResult( intent, LIKE_REQUEST_CODE );
		}
	}
}
