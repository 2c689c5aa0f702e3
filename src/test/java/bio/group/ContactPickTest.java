package bio.group;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The contact picker's result (3) fills the profile's phone field with the contact's number. */
@RunWith(RobolectricTestRunner.class)
public class ContactPickTest
{
	/** The contacts of this test: contact 7 has two numbers. */
	public static class Contacts extends ContentProvider
	{
		Uri lastQuery;

		@Override
		public boolean onCreate()
		{
			return true;
		}

		@Override
		public Cursor query( Uri uri, String[] projection, String selection, String[] args, String sortOrder )
		{
			lastQuery = uri;
			MatrixCursor cursor = new MatrixCursor( new String[] { Phone.CONTACT_ID, Phone.NUMBER } );
			if( "7".equals( args[0] ) )
			{
				cursor.addRow( new Object[] { 7, "0900000001" } );
				cursor.addRow( new Object[] { 7, "0912345678" } );
			}
			return cursor;
		}

		@Override
		public String getType( Uri uri )
		{
			return null;
		}

		@Override
		public Uri insert( Uri uri, ContentValues values )
		{
			return null;
		}

		@Override
		public int delete( Uri uri, String selection, String[] args )
		{
			return 0;
		}

		@Override
		public int update( Uri uri, ContentValues values, String selection, String[] args )
		{
			return 0;
		}
	}

	@Test
	public void pickedContactFillsThePhoneField()
	{
		z.a.h.c_2.reset();
		AppDelegate app = Robolectric.buildActivity( AppDelegate.class ).setup().get();
		Contacts contacts = Robolectric.buildContentProvider( Contacts.class ).create( ContactsContract.AUTHORITY ).get();

		UserInfoPanel.getInstance().onBtnAddContactPhoneClick( null );
		ShadowActivity.IntentForResult pick = shadowOf( app ).getNextStartedActivityForResult();
		assertEquals( 3, pick.requestCode );
		shadowOf( app ).receiveResult( pick.intent, Activity.RESULT_OK,
			new android.content.Intent().setData( Uri.parse( "content://com.android.contacts/contacts/7" ) ) );

		assertEquals( Phone.CONTENT_URI, contacts.lastQuery );
		// The last number of the contact is kept.
		assertEquals( "0912345678", UserInfoPanel.getInstance().phoneInput.getText().toString() );
	}
}
