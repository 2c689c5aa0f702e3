/*
 * Runs the game's single Android activity. onCreate builds the text-entry dialog, the GL view and
 * the root scene layer, starts the startup, photo, network and billing helpers, and stores itself
 * in a static field that getInstance and getContext hand to the rest of the game. Results from
 * other activities come back through onActivityResult, which offers them to the billing helper
 * first and then routes them by request code. Shared state lives in GameController static fields.
 * init must run before the root layer is sized, because it sets the scale factors that sizing
 * uses.
 */
package bio.group;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import codec.StringDecoder;

import com.facebook.AppEventsLogger;
import com.facebook.Session;
import com.facebook.Settings;
import com.hd.gamefree2016.R;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.Locale;

import album.PhotoDownloadWorker;

public class AppDelegate extends Activity
{
	private static String logTag = AppDelegate.class.getSimpleName();

	/**
	 * GL surface created in onCreate and set as the content view; the director is attached to it
	 * so it draws the scene.
	 */
	public z.a.i.b_2 glView;

	/**
	 * The Bundle given to onCreate, kept as-is for getBundle; it is null on a fresh launch.
	 */
	private Bundle savedState;

	private static int webViewState = 0;

	/**
	 * Assigned at the start of onCreate. Before that, getInstance returns null and getContext
	 * throws.
	 */
	private static AppDelegate instance;
	
	/**
	 * Static and shared; runJavaScript does nothing while it is null.
	 */
	static WebView webView;
	
	/**
	 * Handed to the billing helper's constructor at the end of onCreate.
	 */
	private static final String billingPublicKey = StringDecoder.getInstance().decode("CCcqMDAaNQUnHi4fCxkQN008VTsEPyY0ODE7CCQofS8uOzAyNywuOgQ/JjMUMUEqBkwRNCU0NzpfAl0zLVokChw7DgosIytbWgU2NSM+FRAQOARDHUk+Ji4cBjxUERYZNxkrSnBWMycaBSY9BEsBBjowDBVFKBZKIzcEGgkdPwgUTjBeLTYvQydyN0lzPAkdDls6ATA4Fls3OxopLA49ICcAGhtMQhwOFyw1AVUaEEIxDzcpAQsyWQw1JDwUISwNKkUWJR0kFwgHA1ARIT8uKC8NLUEIEzFCAQIRTA8WWwQDJyUuNhZ0HzIqMwo4BwQbPy80HjsdRS5WPyoCVAUvNCN4Fx4SAlEwHQhHKFZOAC0SKA0lIxkzNykiBEY3Xwc6BA8WBCYnGCg/DgxMNl0SRihbGgwGChcqWhcuGyZ7Cg0RARo2Tzo7P1I6NV0lEwxITRwqGCNcKEEoFxMYXUgHWCE8MxUwCVQec1oiGB8EIxgvNTNfNiIvQUI9MUBxOTdCMiE9DyQoBCw=");
	
	private static String storageKey = StringDecoder.getInstance().decode("JwcEXB4RGS5LHjcBFgJXAhEtAAs3CxE=");

    /**
     * Built as the last step of onCreate. onActivityResult calls it before anything else, so it
     * has to exist before any activity result arrives.
     */
    com.b.a.a.a.c_2 billingHelper;

	/**
	 * Starts false. While it is false, requestPurchase shows a notice instead of starting a
	 * purchase.
	 */
	boolean billingReady = false;

	public void addAdmob()
	{
	}

	/**
	 * Takes the bitmap from the camera result extras, re-encodes it as JPEG at quality 100 and
	 * passes the bytes, with the current camera type, to the listener registered on CameraManager.
	 * Any failure, such as a missing extra or a null listener, is swallowed and nothing is
	 * delivered.
	 */
	public void cameraPickPhoto( Intent data )
	{
		try
		{
			Bundle extras = data.getExtras();
			Bitmap imageBitmap = (Bitmap) extras.get(StringDecoder.getInstance().decode("IQ8XEw=="));

			CameraManager manager = CameraManager.getInstance();

			MediaDataListener cameraCaller = manager.getCameraCaller();

			ByteArrayOutputStream stream = new ByteArrayOutputStream();
			imageBitmap.compress( Bitmap.CompressFormat.JPEG, 100, stream );
			byte[] byteArray = stream.toByteArray();

			cameraCaller.setCameraData( manager.getCameraType(), byteArray );
		}
		catch (Exception ignored)
		{
		}
	}

	/**
	 * Posts WebViewCreator to the UI thread, so it can be called from any thread.
	 */
	public void createWebView()
	{
		try
		{
			int state = webViewState;

			AppDelegate.getInstance().runOnUiThread(new WebViewCreator(this));
		}
		catch (Exception ignored)
		{}
	}

    @Override
    protected Dialog onCreateDialog( int id )
	{
        Dialog dialog;

        // Ids 1 to 3 each pick a title and message pair; any other id returns null, so no dialog
        // is shown.
        switch ( id )
		{
			case 1:
				dialog = createDialog( R.string.cannot_connect_title, R.string.cannot_connect_message );
				break;
			case 2:
				dialog = createDialog( R.string.billing_not_supported_title, R.string.billing_not_supported_message );
				break;
			case 3:
				dialog = createDialog( R.string.subscriptions_not_supported_title, R.string.subscriptions_not_supported_message );
				break;
			default:
				dialog = null;
				break;
        }

        return dialog;
    }

	/**
	 * Builds a warning dialog that cannot be cancelled. OK only dismisses it, while the second
	 * button hands the help URL to InterstitialListener.
	 */
	private Dialog createDialog( int titleId, int messageId )
	{

		// The help URL resource may contain language and region placeholders; they are filled in
		// from the default locale before parsing.
		Uri helpUrl = Uri.parse( replaceLanguageAndRegion( this.getString( R.string.help_url ) ) );


		AlertDialog.Builder builder = new AlertDialog.Builder( this );
		builder.setTitle( titleId )
				.setIcon( android.R.drawable.stat_sys_warning )
				.setMessage( messageId )
				.setCancelable( false )
				.setPositiveButton( android.R.string.ok, null )
				.setNegativeButton( R.string.learn_more, new InterstitialListener(this, helpUrl) );

		return builder.create();
	}

    /**
     * Scales by densityDpi over the 160 dpi baseline. For example, 10 dp on a 240 dpi screen gives
     * 10 * 1.5 = 15 px.
     */
    public static float convertDpToPixel(float dp, Context context){
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        float px = dp * (metrics.densityDpi / 160f);
        return px;
    }

	boolean purchaseInProgress = false;

	String pendingProductId = StringDecoder.getInstance().decode("");

	public static Context getContext()
	{
		return getInstance().getApplicationContext();
	}

	public static AppDelegate getInstance()
	{
		return instance;
	}

	/**
	 * Constructed with the activity. onCreate marks it as a daemon and starts it once, so the JVM
	 * is not kept alive just for this worker.
	 */
	Thread loaderThread = new Thread(new PhotoDownloadWorker());



	public Bundle getBundle()
	{
		return savedState;
	}

	/**
	 * Derives scale factors from the window size against a 960x640 design size in HD mode or
	 * 480x320 otherwise. For example, a 1920x1080 window in HD mode gives scaleWidth 2.0 and
	 * scaleHeight 1.6875.
	 */
	public void init()
	{
		z.a.m.f_2 winSize = z.a.h.c_2.sharedDirector().winSize();

		if( GameController.hdMode ) {
			GameController.scaleWidth = winSize.a/960f;
			GameController.scaleHeight = winSize.b/640f;
		} else {
			GameController.scaleWidth = winSize.a/480f;
			GameController.scaleHeight = winSize.b/320f;
		}
	}

	/**
	 * Sets cacheLoading before posting CacheLoader to the UI thread. onBackPressed reads that flag
	 * while the loader is pending.
	 */
	public void loadCacheInThread( String n, boolean background )
	{
		try
		{

			GameController.cacheLoading = background;
			AppDelegate.getInstance().runOnUiThread( new CacheLoader( this, background, n ) );
		}
		catch (Exception ignored)
		{
		}
	}

	@Override
	protected void onActivityResult( int requestCode, int resultCode, Intent data )
	{
        // The billing helper sees every result first. The request-code switch below still runs
        // whether or not billing handled the result.
        boolean handled = billingHelper.handleActivityResult(requestCode, resultCode, data);

        if( !handled ) {
            super.onActivityResult(requestCode, resultCode, data);
        }

		// A pending fan-page like is cleared and reported once with this result's codes, whatever
		// the request code is.
		if( GameController.pendingLike )	{
			GameController.pendingLike = false;
			GameController.connection.sendLikeFanPage( requestCode, resultCode,  GameController.fanPageId );
		}

		// Codes 1 to 4 are gallery image, camera photo, contact phone and SMS top-up. Code 5 is
		// ignored, and every other code goes to the active login session.
		switch( requestCode )
		{
		case 1:
		{
			try
			{
				pickImage( data );
			}
			catch( FileNotFoundException e )
			{
				e.printStackTrace();
			}
			break;
		}
		case 2:
		{
			// Camera data is read only for a successful result; a cancelled capture is skipped.
			if( resultCode == RESULT_OK )
			{
				try
				{
					cameraPickPhoto( data );
				}
				catch( Exception ignored )
				{
				}
			}
			break;
		}
		case 3:
			try
			{
				String phoneStr = StringDecoder.getInstance().decode("");
				// getData() method will have the Content Uri of the selected
				// contact
				Uri Uri = data.getData();
				// Query the content uri
				String id = Uri.getLastPathSegment();
				// Looks up phone rows whose contact id equals the last path segment of the
				// returned contact Uri, passed as the single selection argument.
				Cursor number = getContentResolver().query(
					Phone.CONTENT_URI,
					null,
					Phone.CONTACT_ID + StringDecoder.getInstance().decode("eFE="),
					new String[]
					{ id },
					null );
				int phoneidx = number.getColumnIndex(Phone.NUMBER);
				// the last phone of the contact is kept
				if( number.moveToFirst() )
				{
					while( !number.isAfterLast() )
					{
						phoneStr = number.getString( phoneidx );
						number.moveToNext();
					}
				}
				number.close();

				UserInfoPanel.getInstance().phoneInput.setText( phoneStr );
			}
			catch( Exception ignored )
			{
			}
			break;
		case 4:
			try
			{
				// The top-up request is sent only while GameController.flag is set.
				if( GameController.flag )
				{
					GameController.connection.sendTopupSMS(  GameController.phone,GameController.message,  GameController.topupAmount );
				}
			}
			catch (Exception ignored)
			{}
			break;
		case 5:
			break;
		default:

			try {
				// Any exception here, including when there is no active session, is swallowed.
				Session.getActiveSession().onActivityResult( this, requestCode, resultCode, data );
			} catch (Exception e) {
			}

			break;

		}
	}

    @Override
    public void onBackPressed()
    {
        try
        {
            // Back does nothing before the root layer exists or while screenState is 1.
            if( GameController.rootLayer == null || GameController.screenState == 1) return;

            // During a background cache load on screen state 0, the back action is handed to
            // BackPressAction on the UI thread instead.
            if( GameController.cacheLoading && GameController.screenState == 0 )
            {
                AppDelegate.getInstance().runOnUiThread(new BackPressAction(this));
            } else {


                // Navigates back only when none of the five tagged overlay children is present,
                // the keyboard dialog is hidden and the current screen is not locked.
                if( GameController.rootLayer.getChildByTag( 8342213 ) == null &&
                        GameController.rootLayer.getChildByTag( 12779951 ) == null &&
                        GameController.rootLayer.getChildByTag( 12942071 ) == null &&
                        GameController.rootLayer.getChildByTag( 16773127 ) == null &&
						GameController.rootLayer.getChildByTag( 16161328 ) == null &&
                        !GameController.keyboardDialog.isShowing() && !GameController.currentScreen.locked )
                {
                    GameController.currentScreen.backToPreviousScreen();
                }


            }
        }
        catch (Exception ignored)
        {}
    }


	@Override
	protected void onCreate( Bundle savedInstanceState )
	{
		super.onCreate(savedInstanceState);

		// Set first so that code started later in this method can reach the activity through
		// getInstance.
		AppDelegate.instance = this;

		savedState = savedInstanceState;

		// Window features must be requested before any content view is set, or Android throws.
		requestWindowFeature( Window.FEATURE_NO_TITLE );

		getWindow().setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN );

        getWindow().setFlags( WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON );

		GameController.keyboardDialog = new Dialog( this );

		// The dialog's features are likewise requested before setContentView on that dialog.
		GameController.keyboardDialog.getWindow()
			.requestFeature( Window.FEATURE_PROGRESS );

		GameController.keyboardDialog.getWindow().requestFeature( Window.FEATURE_NO_TITLE );
		GameController.keyboardDialog.getWindow()
			.setBackgroundDrawableResource( R.drawable.ti_rounded_border );
		GameController.keyboardDialog.getWindow()
			.setSoftInputMode( 1056 );
		GameController.keyboardDialog.setContentView( R.layout.keyboard_delegate );
		GameController.keyboardDialog.setCanceledOnTouchOutside( false );

		Button buttonOK = (Button) GameController.keyboardDialog.findViewById( R.id.btn_ok );

		EditText textidit = (EditText) GameController.keyboardDialog.findViewById( R.id.textidit );

		LinearLayout panelText = (LinearLayout) GameController.keyboardDialog.findViewById( R.id.text_edit_panel );
		TextView labelText = (TextView) GameController.keyboardDialog.findViewById( R.id.text_edit_label );
		LinearLayout emotionBar = (LinearLayout) GameController.keyboardDialog.findViewById( R.id.emotionBar );
		LinearLayout space = (LinearLayout) GameController.keyboardDialog.findViewById( R.id.space );
		LinearLayout emotion1 = (LinearLayout) GameController.keyboardDialog.findViewById( R.id.emotion1 );
		LinearLayout emotion2 = (LinearLayout) GameController.keyboardDialog.findViewById( R.id.emotion2 );

		Handler handler = new Handler();

		// Wraps the dialog's views in one panel object that the game uses for chat and text input.
		GameController.chatEdit = new ButtonPanel( panelText, labelText, textidit, buttonOK, emotionBar,
			space, emotion1, emotion2 );


		// This is how you create the GL surface view
		glView = new z.a.i.b_2( this );
		setContentView( glView );


		z.a.h.c_2.sharedDirector().attachInView( glView );
		z.a.h.c_2.sharedDirector().setLandscape(true);
		z.a.h.c_2.sharedDirector().initHdMode();
		// Targets 60 frames per second.
		z.a.h.c_2.sharedDirector().setAnimationInterval( 1.0f / 60.0f );

		// When the director reports HD mode, its two scale values are copied into GameController
		// for later layout.
		if( z.a.h.c_2.c )
		{
			GameController.hdMode = true;

			GameController.hdScale = z.a.h.c_2.b;
			GameController.sdScale = z.a.h.c_2.a;

		}
		// Converts these sizes from dp to pixels in place, so afterwards the fields hold pixel
		// values.
		GameController.textSizeDp = convertDpToPixel(GameController.textSizeDp, this);
		GameController.iconSizeDp = convertDpToPixel(GameController.iconSizeDp, this);
		GameController.buttonSizeDp = convertDpToPixel(GameController.buttonSizeDp, this);
		GameController.initB1();

		// Must run before the root layer below is scaled, because it supplies scaleWidth and
		// scaleHeight.
		init();

		// Fetches the startup screen value off the UI thread; the wait loop below depends on it.
		new Thread( new StartupShowLoader( this ) ).start();

		// Create the layer for the app
		GameController.rootLayer = new SceneLayer();
		// The layer is laid out at 480x320 times the HD scale and then stretched by the window
		// scale factors.
		GameController.rootLayer.setContentSize( GameController.hdScale * 480, GameController.hdScale * 320 );
		GameController.rootLayer.setAnchorPoint( 0, 0 );
		GameController.rootLayer.setPosition( 0, 0 );
		GameController.rootLayer.setScaleX( GameController.scaleWidth );
		GameController.rootLayer.setScaleY( GameController.scaleHeight );

		// Blocks in 100 ms sleeps while screenState is still -1, until StartupShowLoader stores a
		// parsed value or 0.
		while( GameController.screenState == -1 ) {
			try {
				Thread.sleep( 100 );
			} catch( InterruptedException e ) {
				e.printStackTrace();
			}
		}

		GameController.screenState = 0;
		if( GameController.screenState == 1 ) {
			GameController.currentScreen = new BoxCarouselPanel();
			GameController.rootLayer.addChild( GameController.currentScreen );
		} else {
			// Shows the loading scene plus a hidden indicator sprite at z-order 2, found later by
			// NetworkRunner.INDICATOR_TAG.
			GameController.currentScreen = new LoadingScene();
			GameController.rootLayer.addChild( GameController.currentScreen );

			z.a.h.j_2 runnerSprite = z.a.h.j_2.sprite("title_notify_run.png");
			runnerSprite.setAnchorPoint( z.a.m.c_2.ccp(0,0) );
			runnerSprite.setPosition( z.a.m.c_2.ccp(0, 0) );
			runnerSprite.setVisible( false );
			runnerSprite.setTag(NetworkRunner.INDICATOR_TAG);
			GameController.rootLayer.addChild( runnerSprite , 2);
		}

		// Make the Scene active
		z.a.h.c_2.sharedDirector().runWithScene( GameController.rootLayer );

		// Runs after the scene is running, once the scene graph and dp sizes are in place.
		GameController.chatEdit.resizeButton();

		createWebView();

		// setDaemon has to come before start, or Thread throws IllegalThreadStateException.
		loaderThread.setDaemon( true );

		loaderThread.start();

		new Thread( new NetworkRunner( this ) )
			.start();

		// Billing stays unusable until its listener reports readiness; requestPurchase checks
		// billingReady for this.
		billingHelper = new com.b.a.a.a.c_2(this, billingPublicKey, new BillingListener(this));
		Settings.sdkInitialize(this);
	}

	/**
	 * Decodes the picked image from its content Uri, closes the stream, re-encodes it as JPEG at
	 * quality 100 and passes the bytes, with the camera type, to FileUploadHelper's listener. If
	 * decoding yields no bitmap, compress throws and the catch below swallows it, so nothing is
	 * sent.
	 */
	public void pickImage( Intent data ) throws FileNotFoundException
	{
		try
		{
			Uri dataUri = data.getData();

			InputStream imageStream = getContentResolver().openInputStream( dataUri );
			Bitmap imageBitmap = BitmapFactory.decodeStream( imageStream );

			if( imageStream != null )
			{
				try
				{
					imageStream.close();
				}
				catch (Exception ignored)
				{
				}
			}

			FileUploadHelper fileManager = FileUploadHelper.getInstance();

			TargetHandler fileCaller = fileManager.getListFileCaller();

			ByteArrayOutputStream stream = new ByteArrayOutputStream();
			imageBitmap.compress( Bitmap.CompressFormat.JPEG, 100, stream );
			byte[] byteArray = stream.toByteArray();

			fileCaller.setListFileData( fileManager.getCameraType(), byteArray );

		}
		catch (Exception ignored)
		{
		}
	}

	public void requestPurchase(String productId)
	{
		if( !billingReady ) {
			GameController.showCNotifyMessage( -1, StringTable.billingUnavailable, GameController.currentScreen );
		} else {
			// Records the product id after the purchase call and resets purchaseInProgress.
			billingHelper.purchase( productId );
			pendingProductId = productId;
			purchaseInProgress = false;
		}
	}

	/**
	 * Starts a new thread with the address only when webView exists; failures are swallowed.
	 */
	public void runJavaScript( final String addr )
	{
		try
		{
			if( webView != null )
			{
				Thread loader = new Thread( new BillingConstants(this, addr ) );
				loader.start();
			}
		}
		catch (Exception ignored)
		{
		}
	}

	public void showAd( boolean isBannerMiddle )
	{

	}

	public void showAds(int onPurchase)
	{
	}

	/**
	 * Replaces two placeholder tokens with the default locale's lowercase language and country.
	 * Strings that contain neither token come back unchanged.
	 */
	private String replaceLanguageAndRegion(String str) {
		// Substitute language and or region if present in string
		if (str.contains(StringDecoder.getInstance().decode("YAICHB5V")) || str.contains(StringDecoder.getInstance().decode("YBwGFRAfGm4="))) {
			Locale locale = Locale.getDefault();
			str = str.replace(StringDecoder.getInstance().decode("YAICHB5V"), locale.getLanguage().toLowerCase());
			str = str.replace(StringDecoder.getInstance().decode("YBwGFRAfGm4="), locale.getCountry().toLowerCase());
		}
		return str;
	}

	public void showIntertitial()
	{
	}
	
	private void requestNewInterstitial() {
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
	}

	@Override
	protected void onPause()
	{
		super.onPause();
        // Paired with activateApp in onResume, so app-event sessions follow the foreground
        // lifetime.
        AppEventsLogger.deactivateApp(this);

	}

	@Override
	protected void onResume()
	{
		super.onResume();

		try
		{
			getResources();
            // Errors from activation are swallowed so that resuming always finishes.
            AppEventsLogger.activateApp(this);
		}
		catch (Exception ignored)
		{
		}
	}

	@Override
	protected void onStart()
	{
		super.onStart();
	}

	@Override
	protected void onStop()
	{
		super.onStop();
	}

}
