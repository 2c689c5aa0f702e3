/*
 * Opens the device's messaging app with an invite text and phone number prefilled. The constructor
 * stores its arguments in static GameController fields, and sendSms later reads the message and
 * phone from them, so a constructor must run first.
 */
package bio.group;

import android.content.Intent;
import android.net.Uri;
import codec.StringDecoder;

public class SmsInviter {

	/**
	 * Values go into static GameController fields, so each new inviter overwrites the last one.
	 * sendSms reads those fields, not this instance.
	 */
	public SmsInviter(String diphone,String message,BaseLayer bl,String title,String url) {
		GameController.phone = diphone;
		GameController.message = message;
		GameController.layer = bl;
		GameController.title = title;
		GameController.url = url;
		GameController.flag = false;		
	}
	/**
	 * Same as the first constructor, but the caller sets flag; the first one always stores false.
	 */
	public SmsInviter(String diphone,String message,BaseLayer bl,String title,String url, boolean f) {
		GameController.phone = diphone;
		GameController.message = message;
		GameController.layer = bl;
		GameController.title = title;
		GameController.url = url;
		GameController.flag = f;		
	}
	
	public void sendSms() {
		// Blocked when either bit 0x40 or bit 0x80 of the user's flags is set.
		if ((GameController.userData.flags&0x40)>0 || (GameController.userData.flags&0x80)>0) {
			GameController.showCNotifyMessage(-1, StringTable.smsUnavailable, GameController.currentScreen);
		}
		else {
			Intent sendIntent = new Intent(Intent.ACTION_VIEW);
			sendIntent.setDataAndType(Uri.parse(StringDecoder.getInstance().decode("NgMQSA==")), StringDecoder.getInstance().decode("MwAHXBgeEDkKECFDBxsLXxkmFlQ2AxA="));
			sendIntent.putExtra(StringDecoder.getInstance().decode("NgMQLRsfEDI="),GameController.message);
			sendIntent.putExtra(StringDecoder.getInstance().decode("JAoHABwDBw=="),GameController.phone );
			// The intent uses ACTION_VIEW with the decoded URI and type and carries the stored
			// message and phone as extras; it is started for a result with request code 4.
			AppDelegate.getInstance().startActivityForResult(sendIntent, 4);
		}
	}

	
}
