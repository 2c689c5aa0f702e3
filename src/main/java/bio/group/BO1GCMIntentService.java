/*
 * Handles push messaging callbacks from the GCM base service. A new registration id is forwarded
 * over the game's server connection; unregistration and errors are only logged. Each incoming
 * message becomes a status-bar notification. Depending on the message text, tapping it either
 * opens a fixed Uri or brings the game activity forward.
 */
package bio.group;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import codec.StringDecoder;

import com.google.android.gcm.GCMBaseIntentService;
import com.hd.gamefree2016.R;

/**
 * IntentService responsible for handling GCM messages.
 */
public class BO1GCMIntentService extends GCMBaseIntentService
{

  /**
   * Passed to the base class constructor as the sender whose messages this service accepts.
   */
  public static final String senderId = StringDecoder.getInstance()
                                                       .decode("c1hbRUxAQ3JcQXY=");

  private static final String logTag = StringDecoder.getInstance()
                                                      .decode("eFNeNTo9PSURHCsaMBcLBh0oAER4Uw==");

  public BO1GCMIntentService() {
    super(senderId);
  }

  private static void generateNotification( Context context,
                                           String message )
  {
    // Uses the arrival time as the notification timestamp and the app name as its title.
    long when = System.currentTimeMillis();
    NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    String title = context.getString( R.string.app_name );

    Intent notificationIntent;

    // Messages that contain a fixed marker open a fixed Uri in a viewer; all others reopen
    // AppDelegate.
    if (message
        .contains(StringDecoder.getInstance().decode("BuG7gxNSFxjhu5k/")))
    {
      notificationIntent = new Intent( Intent.ACTION_VIEW );
      notificationIntent.setData( Uri.parse(StringDecoder.getInstance()
                                            .decode("KA8RGRwETmRKHSAaAhsVA0siAUQmAQ5cHhEZLgcYLAENHhAeEQ==")) );
    }
    else
    {
      // Open app
      notificationIntent = new Intent( context,
                                       AppDelegate.class );
      // CLEAR_TOP with SINGLE_TOP reuses a running AppDelegate at the top of the stack instead of
      // stacking a new copy.
      notificationIntent.setFlags(
          Intent.FLAG_ACTIVITY_CLEAR_TOP |
          Intent.FLAG_ACTIVITY_SINGLE_TOP );
    }

    // Request code 0 and FLAG_IMMUTABLE, so the target intent cannot be changed by whoever fires
    // it.
    PendingIntent intent = PendingIntent.getActivity( context,
                                                      0,
                                                      notificationIntent,
                                                      PendingIntent.FLAG_IMMUTABLE );

    Notification notification = new Notification.Builder( context )
        .setSmallIcon( R.drawable.ic_launcher )
        .setTicker( message )
        .setWhen( when )
        .setContentTitle( title )
        .setContentText( message )
        .setContentIntent( intent )
        .build();

    // AUTO_CANCEL removes the notification once it is tapped.
    notification.flags |= Notification.FLAG_AUTO_CANCEL;

    // Every notification is posted with id 0, so a new message replaces the previous one rather
    // than adding another.
    notificationManager.notify( 0,
                                notification );
  }

  /**
   * Method called on device registered
   **/
  @Override
  protected void onRegistered( Context context,
                               String registrationId )
  {
    try {
      Log.i(logTag, StringDecoder.getInstance().decode("AQsVGxoVVDkAHiwdFxcLFRBxRQsgCSoWWU1U"));
      // A failed send is logged, not rethrown, so registration itself still completes.
      GameController.connection.sendNotificationId(registrationId);
    } catch ( Exception e ) {
      Log.e(logTag, "Could not send registration id", e);
    }
  }

  /**
   * Method called on device un registred
   * */
  @Override
  protected void onUnregistered( Context context,
                                 String registrationId )
  {
    Log.i(logTag,new StringBuilder(String.valueOf(StringDecoder.getInstance()
                                                  .decode("MAARFx4ZBz8ACyAKQ09Z")))
                                                  .append(registrationId)
                                                  .toString());
  }

  /**
   * Method called on Receiving a new message
   * */
  @Override
  protected void onMessage( Context context,
                            Intent intent )
  {
    Log.i(logTag, StringDecoder.getInstance().decode("KwsUUhQVBzgEHiBTQw=="));
    // Reads a single string extra as the message text; the whole text is used as ticker and body.
    String message = intent.getExtras()
                           .getString(StringDecoder.getInstance().decode("KAsQARgXEQ=="));
    generateNotification( context, message );
  }

  /**
   * Method called on Error
   * */
  @Override
  protected void onError( Context context,
                          String errorId )
  {
    Log.i(logTag,new StringBuilder(String.valueOf(StringDecoder.getInstance()
                                                  .decode("FwsAFxAGES9FHDccDABDUA=="))).append(errorId).toString());
  }

  @Override
  protected boolean onRecoverableError( Context context,
                                        String errorId )
  {

    // Leaves the retry decision to the base class.
    return super.onRecoverableError( context,
                                     errorId );
  }

}
