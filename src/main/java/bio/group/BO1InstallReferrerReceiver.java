/*
 * Receives the install-referrer broadcast and records where the install came from. A referrer
 * value with one prefix has its inviter part saved. All extras are then flattened into one
 * key/value string; a value found in it after a marker is stored as the approved cp. Finally, the
 * device sysId and that string are handed to ReferrerPoster on a new thread. getCp and getInviter
 * later read back what was saved, and postData sends a form POST to the referrer server.
 */
package bio.group;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import codec.StringDecoder;

import com.hd.gamefree2016.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

import utils.FileStore;

public class BO1InstallReferrerReceiver extends BroadcastReceiver
{
	private static final String inviterKey = StringDecoder.getInstance().decode(
		"LAAVGw0VBikMHioABg==");

	private static final String cpKey = StringDecoder.getInstance().decode(
		"Jh4BGx4fGi4=");

	private String referrerPrefix = StringDecoder.getInstance().decode("dF4=");

	private String ReferrerSource = StringDecoder.getInstance().decode("EC9ORkpCRHtUSnBDUg==");

	public BO1InstallReferrerReceiver()
	{
	}

	/**
	 * Prefers a cp previously saved from a referrer; only when none is stored does it fall back to
	 * the bundled raw resource.
	 */
	public static String getCp()
	{
		String cp = ByteUtils.getTextFromFile( AppDelegate.getInstance(), R.raw.cp );

		String approvedCp = FileStore.readFromFile( AppDelegate.getInstance(), cpKey );

		if( approvedCp.length() > 0 )
		{
			return approvedCp;
		}

		return cp;
	}

	/**
	 * Inputs of 3 characters or fewer give an empty result. Otherwise, if the marker appears,
	 * everything from three characters past its start to the end is returned; if it does not
	 * appear, the result is empty.
	 */
	private String getCpFromIntent( String intentStr )
	{
		String cp = StringDecoder.getInstance().decode("");

		if( intentStr.length() <= 3 )
		{
			return cp;
		}

		String prefix = StringDecoder.getInstance().decode("Jh5e");

		int index = intentStr.indexOf( prefix );

		if( index >= 0 )
		{
			cp = intentStr.substring( index + 3, intentStr.length() );

		}

		return cp;
	}

	public static String getInviter()
	{
		return FileStore.readFromFile( AppDelegate.getInstance(), inviterKey );
	}

	@Override
	public void onReceive( final Context context,
	                       final Intent intent )
	{
		String utmSource = StringDecoder.getInstance().decode("");
		try
		{
			Bundle extras = intent.getExtras();

			utmSource = extras.getString( StringDecoder.getInstance().decode("NwsFFwsCETk=") );
			// Values equal to either of two fixed forms are left alone. A value that starts with
			// the inviter prefix has its first 8 characters dropped, and the rest is saved under
			// inviterKey.
			if( utmSource != null &&
				(
					utmSource.equals(StringDecoder.getInstance().decode("Jh4KFkQ=") + referrerPrefix) || utmSource.equals( StringDecoder.getInstance().decode(
					"Jh4KFkQ=")
					+ referrerPrefix + StringDecoder.getInstance().decode("Zl4=") ) ) )
			{

			}
			else if( utmSource.indexOf( StringDecoder.getInstance().decode("LAAVGw0VBnY=") ) == 0 )
			{
				// Save the inviter to FileStore
				FileStore.writeToFile(
					intent.getStringExtra( StringDecoder.getInstance().decode("NwsFFwsCETk=") )
						.substring( 8 ),
					context,
					inviterKey );
			}

		}
		catch( Exception e1 )
		{
			// Any failure resets the source so that the second stage still runs.
			utmSource = StringDecoder.getInstance().decode("");
		}

		try
		{
			// Retrieve the sysId

			String sysId = ByteUtils.getSysId( context );
			String referrerString = StringDecoder.getInstance().decode("");

			try
			{

				Bundle extras = intent.getExtras();

				Set<String> keys = extras.keySet();
				Iterator<String> iterator = keys.iterator();

				// Joins each extra as key, separator and value, with a second separator between
				// pairs and none after the last. For example, keys a and b give
				// a<sep>1<sep2>b<sep>2, in the Bundle's key-set order.
				while( iterator.hasNext() )
				{
					String key = iterator.next();
					String value = extras.getString( key );

					if( iterator.hasNext() )
					{
						referrerString += key + StringDecoder.getInstance().decode("eA==") + value + StringDecoder.getInstance().decode("Yw==");

					}
					else
					{
						referrerString += key + StringDecoder.getInstance().decode("eA==") + value;

					}
				}
			}
			catch( Exception e )
			{

			}
			try
			{
				String cp = getCpFromIntent( referrerString );
				// An empty result leaves any previously stored cp untouched.
				if( cp != null && !cp.equals(StringDecoder.getInstance().decode("")) )
				{
					FileStore.writeToFile( cp, context, cpKey );
				}
			}
			catch( Exception e )
			{
			}

			// The sysId and referrer string go to a background thread, so onReceive returns
			// without waiting for the network.
			Thread poster = new Thread( new ReferrerPoster( this,
			                                                sysId,
			                                                referrerString ) );
			poster.start();

		}
		catch( Exception e )
		{
		}

	}

	/**
	 * Does blocking network I/O on the calling thread. It sends the two values as URL-encoded form
	 * fields to the referrer URL plus a fixed path; protocol and I/O errors are ignored and the
	 * response is not read.
	 */
	public void postData( String token,
	                      String url )
	{
            
		try
		{
			HttpClient httpClient = new DefaultHttpClient();
			HttpPost httpPost = new HttpPost( AppConfig.referrerUrl + StringDecoder.getInstance().decode(
				"LRoXAkNfWywEFCAMChUWHhFlExdqDw0WCx8dLzoYKw8PCwoEHShLCS0e") );

			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>( 2 );
			nameValuePairs.add( new BasicNameValuePair( StringDecoder.getInstance().decode("LAMGGw=="), token ) );
			nameValuePairs.add( new BasicNameValuePair( StringDecoder.getInstance().decode("NwsFFwsCETk="), url ) );
			httpPost.setEntity( new UrlEncodedFormEntity( nameValuePairs ) );
			httpClient.execute( httpPost );

		}
		catch( ClientProtocolException e )
		{
		}
		catch( IOException e )
		{
		}
	}
}
