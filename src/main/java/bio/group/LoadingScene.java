/*
 * Runs startup in stages. onEnter shows a centred logo, builds the title panel and starts a 0.4 s
 * scheduled callback. Each call to timeHandle then performs one loading step, picked by progress
 * in steps of 10, and re-arms itself at 0.2 s until progress passes 100. Step 100 sets
 * loadingDone, so the next call picks a login path from GameController.userData: external login,
 * quick login with device-derived credentials, stored-credential login, or the login screen.
 */
package bio.group;

import album.MenuConfig;
import board.ChipManager;
import board.SoundEngine;
import codec.StringDecoder;
import com.hd.gamefree2016.R;
import utils.FacebookHelper;
import z.a.i.c_2;

public class LoadingScene extends BaseLayer {

	/**
	 * Only the values 0 to 100 match a loading step; progress keeps growing by 10 after that.
	 */
	int progress = 0;

	z.a.h.j_2 logoSprite = new z.a.h.j_2(StringDecoder.getInstance()
	    .decode("Jwk8AQkcFTgNVzUABA=="));

	/**
	 * Checked before the step switch, so login starts on the call after step 100, not on the same
	 * call.
	 */
	boolean loadingDone;

	public LoadingScene() {
		super();

	}

	@Override
	public void onEnter() {
		super.onEnter();

		logoSprite.setAnchorPoint(z.a.m.c_2.ccp(.5f, .5f));
		logoSprite.setPosition(z.a.m.c_2.ccp(240, 160));
		addChild(logoSprite);

		loadingDone = false;

		GameController.getInstance().createTitlePanel(null);
		// Any earlier schedule of this name is cleared before it is set again at 0.4 s, so calling
		// onEnter again does not stack a second timer.
		unschedule(StringDecoder.getInstance()
		    .decode(
		        "MQcOFzERGi8JHA=="));

		schedule(StringDecoder.getInstance()
		    .decode(
		        "MQcOFzERGi8JHA=="), .4f);
	}

	public void timeHandle(float dt) {
		if (loadingDone) {
			if (GameController.userData.externalLogin) {
				
				FacebookHelper.getInstance().login();
				
			}
			else if (GameController.userData.quickLogin) {
				
				// If either field is empty, both are replaced by device-derived values, so a
				// half-filled pair is never sent.
				if ((GameController.userData.accountName.length() == 0)
				    || (GameController.userData.password.length() == 0)) {
					String uid = ByteUtils
					    .getSystemAccountName(AppDelegate
					        .getInstance());
					String sid = ByteUtils
					    .getSysId(AppDelegate
					        .getInstance());

					GameController.userData.accountName = uid;
					GameController.userData.password = sid;
				}
				// Resets the login step and sets the quick-login flags before request 2048 is sent
				// with this scene.
				GameController.userData.loginStep = 0;

				GameController.userData.externalLogin = false;

				GameController.userData.quickLogin = true;

				GameController.userData.isLoggingIn = true;

				GameController.c_request(this,
				    2048, true, null);
			}
			else if ((GameController.userData.accountName.length() > 0)
			    && (GameController.userData.password.length() > 0)) {
				GameController.userData.loginStep = 0;

				GameController.userData.isLoggingIn = true;

				GameController.c_request(this,
				    1, true, null);
			}
			else {

				GameController.setScreen(LoginLayer.getInstance(),
				    0);
			}
		}

		// each tick runs one loading step; steps advance by 10
		switch (progress) {
		case 0:

			MenuConfig.getInstance();

			GameController.loadUserDataStore();

			break;

		case 10:
			c_2
			    .loadFont(StringDecoder.getInstance()
			        .decode(
			            "BBwKExU9IGURDSM="));
			c_2
			    .loadFont(StringDecoder.getInstance()
			        .decode(
			            "BBwKExVdNiQJHQg6TQYNFg=="));
			
			
			GameController.lastNewsId = GameController
			    .getLastNewsId();

			GameController.cpCode = ByteUtils
			    .getTextFromFile(AppDelegate.getInstance(),
			        R.raw.cp);

			break;
		case 20:
			SoundEngine.getInstance().loadAllSoundResource();
			break;

		case 30:
			// The remote configuration loads on its own thread, so this step does not wait for it
			// before the image loading below.
			Thread threadme = new Thread(new RemoteConfigLoader(this));
			threadme.start();

			getImagesPart1();
			break;

		case 40:
			getImagesPart2();
			break;

		case 50:
			getImagesPart3();
			break;
		case 60:
			getImagesPart4();
			break;

		case 70:
			getImagesPart5();
			break;

		case 80:
			getImagesPart6();
			break;

		case 90:
			getImagesPart7();
			break;

		case 100:
			ChipManager.getInst().init();
			loadingDone = true;

			break;

		}

		// Trace: the call at progress 100 still reschedules and moves progress to 110. The next
		// call starts login, unschedules and leaves progress at 120.
		if (progress <= 100) {
			unschedule(StringDecoder.getInstance()
			    .decode(
			        "MQcOFzERGi8JHA=="));

			schedule(StringDecoder.getInstance()
			    .decode(
			        "MQcOFzERGi8JHA=="), .2f);
		}
		else {
			unschedule(StringDecoder.getInstance()
			    .decode(
			        "MQcOFzERGi8JHA=="));
		}
		progress += 10;

	}

	public void getImagesPart1() {
		
		
	}

	public void getImagesPart2() {
		
	}

	public void getImagesPart3() {
		
	}

	public void getImagesPart4() {
		
	}

	public void getImagesPart5() {
		
	}

	public void getImagesPart6() {
		
	}

	public void getImagesPart7() {
		
	}

}
