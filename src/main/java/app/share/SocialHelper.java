/*
 * Static helpers for sharing text, starting GPlusActivity, liking a Facebook page with LikeView,
 * opening or sending a URL, and signing in through FacebookHelper. The activity-starting helpers
 * launch from AppDelegate's instance.
 */
package app.share;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;

import bio.group.AppDelegate;
import bio.group.GameController;

import com.facebook.widget.LikeView;

import utils.FacebookHelper;
import utils.GPlusActivity;

import codec.StringDecoder;

public class SocialHelper {
	static LikeView likeWidget;

	public static void Share(String subject, String text, String title) {
		final Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType(StringDecoder.getInstance().decode("MQsbBlYAGCoMFw=="));
		// Removes the shared-to activity from the task when the task is reset; createChooser lets
		// the user pick the target app, with title as the prompt.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
		intent.putExtra(Intent.EXTRA_SUBJECT, subject);
		intent.putExtra(Intent.EXTRA_TEXT, text);
		AppDelegate.getInstance().startActivity(Intent.createChooser(intent, title));
	}

	public static void googleplus(String text) {
		// The text goes into a shared static field before the activity starts, because the Intent
		// carries no extras.
		GameController.gplusText = text;
		Intent i = new Intent(AppDelegate.getInstance(), GPlusActivity.class);
		AppDelegate.getInstance().startActivity(i);
	}

	public static void likeFanpage(String id) {
		GameController.fanPageId = id;
		// Records the page id and a pending flag in GameController before toggling; the widget is
		// kept in a static field.
		GameController.pendingLike = true;
		likeWidget = new LikeView(AppDelegate.getInstance());
		likeWidget.setObjectId(id);
		likeWidget.setForegroundColor(Color.YELLOW);
		likeWidget.toggleLike();
	}

	public static void openIntent(int i, String url) {
		// Mode 0 opens the URL for viewing; any other value sends it as plain text, without a
		// chooser.
		if (i == 0) {
			final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			AppDelegate.getInstance().startActivity(intent);
		} else {
			final Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setType("text/plain");
			intent.putExtra(Intent.EXTRA_TEXT, url);
			AppDelegate.getInstance().startActivity(intent);
		}
	}

	public static void signAccoutWithFacebook() {
		FacebookHelper.getInstance().signAccoutWithFacebook();
	}
}
