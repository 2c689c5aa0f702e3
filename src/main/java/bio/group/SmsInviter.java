package bio.group;

import android.content.Intent;
import android.net.Uri;
import codec.StringDecoder;

public class SmsInviter {

	/**
	 * Values go into static GameContext fields, so each new inviter overwrites the last one.
	 * sendSms reads those fields, not this instance.
	 */
	public SmsInviter(String diphone,String message,BaseLayer bl,String title,String url) {
		GameContext.phone = diphone;
		GameContext.message = message;
		GameContext.layer = bl;
		GameContext.title = title;
		GameContext.url = url;
		GameContext.flag = false;		
	}
	public SmsInviter(String diphone,String message,BaseLayer bl,String title,String url, boolean f) {
		GameContext.phone = diphone;
		GameContext.message = message;
		GameContext.layer = bl;
		GameContext.title = title;
		GameContext.url = url;
		GameContext.flag = f;		
	}
	
	public void sendSms() {
		// SMS is refused when bit 0x40 or bit 0x80 of the options is set.
		if ((GameContext.myInfo.options&0x40)>0 || (GameContext.myInfo.options&0x80)>0) {
			GameContext.showCNotifyMessage(-1, Strings.smsUnavailable, GameContext.currentLayer);
		}
		else {
			Intent sendIntent = new Intent(Intent.ACTION_VIEW);
			sendIntent.setData(Uri.parse(StringDecoder.getInstance().decode("NgMQSA==")));
			sendIntent.setType(StringDecoder.getInstance().decode("MwAHXBgeEDkKECFDBxsLXxkmFlQ2AxA="));
			sendIntent.putExtra(StringDecoder.getInstance().decode("NgMQLRsfEDI="),GameContext.message);
			sendIntent.putExtra(StringDecoder.getInstance().decode("JAoHABwDBw=="),GameContext.phone );
			// The result comes back tagged with request code 4.
			AppDelegate.getInstance().startActivityForResult(sendIntent, 4);
		}
	}

	
}
