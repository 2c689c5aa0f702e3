/*
 * Acts as the game client's static hub: it keeps session, connection, screen and title-bar state
 * in static fields that the rest of the client reads and writes directly. initB1 must run first,
 * because it creates userData, the locks, the queues and the worker thread that later calls depend
 * on. Settings and news go to app-private files: saveUserDataStore and loadUserDataStore share one
 * field order and wrap it in a 4-byte length header through saveRMSData and loadRMSData. c_request
 * opens the shared RequestDialog and records the request in matchInfo; onTick drives the current
 * screen and the ping countdown; setScreen runs a transition; logout clears the singletons and
 * closes the connection. Many methods test bit 64 of userData.flags to hide or move parts of the
 * UI.
 */
package bio.group;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import album.MenuConfig;
import album.PhotoCache;
import album.PlayerListLayer;
import arena.ArenaGame;
import bet.BetOption;
import board.BoardScreen;
import club.ClubGame;
import codec.StringDecoder;
import duel.DuelGame;
import feature.FeatureScreen;
import feature.FeatureToggle;
import league.LeagueGame;
import match.MatchGame;
import model.server.MatchInfo;
import model.server.RequestCounter;
import model.server.item.NewsItem;
import model.server.item.SystemIcon;
import party.PartyGame;
import replay.ReplayBoard;
import app.share.RewardBoxPopup;
import room.RoomGame;
import round.RoundGame;
import spinner.ContextMenu;
import spinner.EmoTextField;
import spinner.MenuButton;
import spinner.PopupPanel;
import spinner.TitlePanel;
import table.TableGame;
import tournament.TournamentGame;
import transition.FadeTransition;
import transition.PushTransition;
import transition.SlideTransition;
import utils.NodeUtils;
import utils.PushManager;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.net.Socket;
import java.nio.Buffer;
import java.nio.IntBuffer;
import java.util.Vector;

/**
 * Nearly everything is static; the instance members exist so title buttons and delayed actions can
 * be given this object as their target together with a string that StringDecoder produces.
 */
public class GameController {
    /**
     * Created lazily by getInstance; the static methods never use it.
     */
    private static GameController instance;

    public static float scaleWidth = 1.0f;
    public static float scaleHeight = 1.0f;

    /**
     * These constants are decoded once, when the class loads; defaultLocale is the fallback locale
     * for initB1 and for a failed settings load, and deviceId goes into getDeviceDescription.
     */
    public static final String infoPrefix = StringDecoder.getInstance().decode("dEBTXE4=");
    public static final String buildFlag = StringDecoder.getInstance().decode("Mwc=");
    public static final String deviceId = StringDecoder.getInstance().decode("JAAHABYZEBQGGDYHDR0=");
    public static final String appKey = StringDecoder.getInstance().decode("KgAGARYWAA==");
    public static final String defaultLocale = StringDecoder.getInstance().decode("dFdTQkhCTX8=");

    /**
     * Bit 1 is set once the settings record has been read past its version check and cleared when
     * the load fails; initB1 zeroes all bits.
     */
    public static int stateFlags;
    /**
     * Takes RequestCounter.lastId in c_request when a connection exists and is reset to 0 by
     * closeConnection.
     */
    public static int connectMode;
    public static byte state = 0;
    public static int selectedBoard;
    public static int selectedSeat;
    /**
     * Replaced in initB1 with all fields -1; c_request overwrites it with info, connectMode,
     * pendingRequest and 0.
     */
    public static MatchInfo matchInfo;
    public static boolean screenSwitching;
    /**
     * -1 means no request; initB1, closeConnection and logout all restore -1.
     */
    public static int pendingRequest;
    public static short lastStatus;
    public static int frameCounter = 0;
    public static Object tickLock = new Object();
    public static float timeAccumulator = 0;

    public static int screenType;
    public static boolean debugMode = false;
    public static int frameSkip = 1;
    public static BaseLayer pendingScreen;
    /**
     * Must be non-null before setScreen, c_request, onBackClicked or the text-edit helpers run,
     * since they dereference it without checking.
     */
    public static BaseLayer currentScreen;
    /**
     * Multiplies node sizes into screen units in convertToSDCoor, addTitleText and showSharePanel.
     */
    public static float screenScale = 1;
    public static SceneLayer rootLayer;
    /**
     * findSystemIcons scans this array, so it must be assigned before that method is called.
     */
    public static SystemIcon[] systemIcons;
    /**
     * Kept in level order; getBetRange reads the entry after a match as the upper bound.
     */
    public static BetOption[] betEntries;
    public static float maxRate = 5;
    public static float minRate = 3.5f;
    public static float midRate = 2;
    public static String pushId = StringDecoder.getInstance().decode("");
    public static String shareText = StringDecoder.getInstance().decode("");

    public static String appVersion;

    public static boolean loadingDone = false;
    public static boolean firstRun = true;
    public static String resourcePath;

    public static int lastPage = -1;
    public static boolean newsLoaded = false;
    public static String lastNotice = StringDecoder.getInstance().decode("");
    public static String lastRefer = StringDecoder.getInstance().decode("");
    public static boolean autoLogin = false;
    public static String noticeTitle = StringTable.defaultNoticeTitle;
    public static String noticeBody = StringTable.defaultNoticeBody;
    public static String shareTitle = StringTable.defaultShareText;
    public static String shareBody = StringTable.defaultShareText;
    public static String inviteCode = StringDecoder.getInstance().decode("");

    /**
     * initB1 replaces all three lock objects, so any code holding an old one no longer shares it
     * with newer code.
     */
    public static Object sendLock;
    public static Object recvLock;
    public static Object threadLock;
    public static WorkerThread workerThread;
    /**
     * initB1 sets this to 23456.
     */
    public static short serverPort;
    public static ConnectionManager connection;
    public static String loginPrefix = StringDecoder.getInstance().decode("MwBNERYdWiQLHDYBBQZXEh0sAwwrAAwXFV4VKBEQMwcXCw==");
    public static String loginSuffix = StringDecoder.getInstance().decode("MwcGBhcRGS5LHiQDBlwUHxYiSx4kHAcXFw==");
    public static UserData userData;
    public static int scoreBase = 0;
    /**
     * initB1 creates a new empty Vector here.
     */
    public static Vector screenStack;
    /**
     * Plain literals and decoded strings are mixed, and the array order is the order in which the
     * entries are indexed.
     */
    public static final String[] emoticons = new String[]{":D", "8->", ";))", ":)", ":\"", StringDecoder.getInstance().decode("f0Y="), StringDecoder.getInstance().decode("dTFT"), StringDecoder.getInstance().decode("HUY="), StringDecoder.getInstance().decode("fz4="), StringDecoder.getInstance().decode("fz0="), StringDecoder.getInstance().decode("B0c="), StringDecoder.getInstance().decode("HUMf"), StringDecoder.getInstance().decode("f1A="), StringDecoder.getInstance().decode("FkAw"), StringDecoder.getInstance().decode("aEBO"), "(*)", "~D|", "<3", "@--", "O-", "UFO", "@.@", "O>", "-@-", "(#)"};
    public static String savedTitle = StringDecoder.getInstance().decode("");
    public static String savedMessage = StringDecoder.getInstance().decode("");
    public static String savedLink = StringDecoder.getInstance().decode("");
    /**
     * closeConnection restores these three counters to 20000, 10000 and 200000, in the same units
     * as the dt passed to onTick.
     */
    public static int idleTimeout;
    public static int reconnectDelay;
    public static int pingCountdown;
    public static int retryCount;
    /**
     * Set by c_request and cleared by setScreen and initB1; while it is true, onTick sends no
     * pings.
     */
    public static boolean waitingForServer;
    public static RequestDialog requestDialog;
    /**
     * Must be assigned before the show*TextEdit helpers run, since they call it without a null
     * check.
     */
    public static ButtonPanel chatEdit;
    public static int heartbeatCount;
    public static String cpCode;
    public static int userLevel;
    public static int pendingValue;
    public static int sessionCounter;
    public static int refreshCount;
    public static String lastText;
    public static int turnState;
    public static Vector actionQueue;
    /**
     * initB1 creates it and closeConnection empties it, so closeConnection throws if it runs
     * before initB1.
     */
    public static Vector pendingQueue;
    public static int channelId;
    public static short reservedCode;
    public static short channelState;
    public static String channelName;
    public static String sessionToken;
    public static String pendingTitle;
    public static String pendingMessage;
    public static String pendingLink;
    public static String pendingCaption;
    public static boolean pendingFlag;
    public static Dialog loadingDialog;
    public static Socket spamSocket = null;
    public static boolean connecting = false;
    public static int rewardCount;
    public static boolean autoPlayEnabled;
    public static int tableCapacity;
    /**
     * Drives updateTitlePanelButtonVisible; closeConnection, logout and initB1 reset it to false.
     */
    public static boolean titleBarVisible;
    /**
     * Built by createTitlePanel; addTitleText, setTitleText and updateTitlePanelButtonVisible all
     * assume it exists.
     */
    public static TitlePanel titlePanel;
    public static boolean titleReady = false;
    public static String userLocale;

    // -1 until StartupShowLoader's thread stores the remote value; AppDelegate.onCreate waits on it.
    public static volatile int screenState = -1;
    public static boolean hdMode = false;
    public static float hdScale = 1.0f;
    public static float sdScale = 1.0f;
    // Sizes in dp; AppDelegate.onCreate converts them to pixels in place.
    public static float textSizeDp = 16.0f;
    public static float iconSizeDp = 32.0f;
    public static float buttonSizeDp = 48.0f;
    public static Dialog keyboardDialog;
    public static boolean cacheLoading = false;
    // Node scales of the layouts; all 1 at the 480x320 design size.
    public static float scale = 1.0f;
    public static float scaleFactor = 1.0f;
    public static float contentScale = 1.0f;
    public static float uiScale = 1.0f;
    public static float uiScaleY = 1.0f;
    public static float nodeScale = 1.0f;
    public static float inverseScale = 1.0f;
    public static float unitSize = 1.0f;
    public static float unit = 1.0f;
    public static float pixelScale = 1.0f;
    public static float sizeScale = 1.0f;
    public static float density = 1.0f;
    public static float designScale = 1.0f;
    public static float displayScale = 1.0f;
    public static float baseScale = 1.0f;
    public static float cellScale = 1.0f;
    public static float layerScale = 1.0f;
    public static float sizeFactor = 1.0f;
    public static float widthScale = 1.0f;
    public static float margin = 1.0f;
    public static float spacingUnit = 1.0f;
    public static float moveThreshold = 10.0f;
    public static float photoScale = 1.0f;
    // Host of the game server: a setting that points at this machine (see AppConfig).
    public static String serverHost = AppConfig.serverHost;
    public static boolean isConnected = false;
    public static boolean isOffline = false;
    public static boolean isReconnecting = false;
    public static int reconnectCountdown = 20000;
    public static String photoBaseUrl = StringDecoder.getInstance().decode("");
    public static int photoFetchFailures = 0;
    public static int lastNewsId;
    public static int currentGameId = -1;
    public static int selectedGameId;
    public static int lastGameId;
    public static int selectedId;
    public static int selectedIndex;
    public static int lastSelectedIndex = -1;
    public static int accountType;
    public static int gameMode;
    public static int defaultAvatarId;
    public static int noPhotoNodeId;
    public static int unreadMailCount;
    public static int settingsFlags;
    public static boolean hasNewPromotion;
    public static boolean adsEnabled = false;
    public static boolean isSharing = false;
    public static boolean popupOpen = false;
    public static boolean popupShowing = false;
    public static Vector cachedElements = new Vector();
    public static String supportPhone = StringDecoder.getInstance().decode("");
    public static String shareLink = StringDecoder.getInstance().decode("");
    public static String gplusText = StringDecoder.getInstance().decode("");
    public static BaseLayer notifyListener;
    public static String fanPageId;
    public static boolean pendingLike = false;
    // The SMS top-up: SmsInviter stores it, AppDelegate's result handler sends it.
    public static String phone;
    public static String message;
    public static String title;
    public static String url;
    public static boolean flag;
    public static BaseLayer layer;
    public static int topupAmount;
    /**
     * Created when the class loads, not in initB1, so it survives re-initialisation.
     */
    public static UploadProgressLabel uploadProgressLabel = new UploadProgressLabel();

    /**
     * Replaces the title label with one for screen.title, or shows the logo when the title is
     * empty; a set bit 64 in userData.flags hides the logo in every case.
     */
    public static void addTitleText(BaseLayer screen) {
        z.a.h.h_2 logo = titlePanel.getChildByTag(16773129);
        if (screen.title != null && screen.title.length() > 0) {
            // The old label is removed first, so only one child carries the label tag;
            // setTitleText later looks it up by that tag.
            titlePanel.removeChildByTag(16773126, true);
            z.a.h.d_2 label = z.a.h.d_2.makeLabel(screen.title, StringDecoder.getInstance().decode("BBwKExVdNiQJHQg6"), 17.0f);
            // With anchor (0.5, 0) the position is the label's bottom centre: a 480-wide panel at
            // screenScale 1 puts it at x 240, 5 units above the panel's bottom edge.
            label.setAnchorPoint(z.a.m.c_2.ccp(0.5f, 0.0f));
            label.setPosition(z.a.m.c_2.ccp(titlePanel.getContentSize().a * screenScale / 2.0f, 5.0f));
            label.setColor(z.a.m.j_2.ccc3(255, 255, 255));
            label.setTag(16773126);
            titlePanel.addChild(label);
            if (logo != null) {
                logo.setVisible(false);
            }
        } else {
            logo.setVisible(true);
        }
        if ((userData.flags & 64) > 0) {
            logo.setVisible(false);
        }
    }

    /**
     * This form takes no owner and no data, skips the lock check and does not touch matchInfo; it
     * only shows the waiting dialog with info 0.
     */
    public static void c_request() {
        waitingForServer = true;
        requestDialog = RequestDialog.getInstance();
        requestDialog.setInfo(0, false);
        requestDialog.onActivate();
    }

    /**
     * Does nothing while the current screen is locked, which setScreen sets during a switch, so
     * requests made mid-transition are dropped rather than queued.
     */
    public static void c_request(BaseLayer screen, int info, boolean value, Object... data) {
        if (!currentScreen.locked) {
            waitingForServer = true;
            requestDialog = RequestDialog.getInstance();
            requestDialog.setInfo(info, value);
            requestDialog.setOwner(screen);
            // A caller that writes a bare null for the varargs, as onRankButtonClicked does,
            // passes a null array rather than an array holding null, so this check is needed.
            if (data != null) {
                requestDialog.setData(data);
            }
            requestDialog.onActivate();
            // The request is recorded in matchInfo only when a connection object exists; without
            // one the dialog still opens.
            if (connection != null) {
                connectMode = RequestCounter.lastId;
                matchInfo.set(info, connectMode, pendingRequest, 0);
            }
        }
    }

    /**
     * Returns null when the view is null or when bitmap creation or drawing throws; a view not yet
     * measured has zero size, and Bitmap.createBitmap rejects zero dimensions.
     */
    public static Bitmap captureScreen(View view) {
        Bitmap bmp = null;
        if (view != null) {
            try {
                bmp = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
                view.draw(new Canvas(bmp));
            } catch (Exception e) {
            }
        }
        return bmp;
    }

    /**
     * Empties the in-memory photo cache and then deletes its backing file, so neither copy
     * survives.
     */
    public static void clearCache() {
        PhotoCache.getInstance().deleteAllItems();
        deleteRMSData(PhotoCache.storeName);
    }

    /**
     * Resets each of the twelve game-mode singletons so the next getInstance builds a fresh one.
     */
    public static void clearGameInstances() {
        RoomGame.clearInstance();
        BoardScreen.clearInstance();
        MatchGame.clearInstance();
        TableGame.clearInstance();
        RoundGame.clearInstance();
        ReplayBoard.clearInstance();
        DuelGame.clearInstance();
        ArenaGame.clearInstance();
        TournamentGame.clearInstance();
        LeagueGame.clearInstance();
        PartyGame.clearInstance();
        ClubGame.clearInstance();
    }

    public static void clearInfoData() {
        // The name passed here differs from the news file's name, so this leaves the news intact.
        deleteRMSData(StringDecoder.getInstance().decode("ByckPTc1"));
    }

    public static void clearNews() {
        // Deletes the same file that loadNews, saveNews and getLastNewsId use.
        deleteRMSData(StringDecoder.getInstance().decode("ByckPTc1KwUgLhY="));
    }

    /**
     * Resets request bookkeeping and timers before dropping the connection, so a new connection
     * starts from default counters.
     */
    public static void closeConnection() {
        pendingQueue.removeAllElements();
        connectMode = 0;
        RequestCounter.lastId = 0;
        pendingRequest = -1;
        idleTimeout = 20000;
        reconnectDelay = 10000;
        pingCountdown = 200000;
        titleBarVisible = false;
        if (connection != null) {
            // -1 is passed to the manager's close call, and the field is then nulled so onTick and
            // c_request see no connection.
            connection.closeConnection(-1);
            connection = null;
        }
        ConnectionManager.closeAllPendingConnection();
        // The network indicator is hidden only if it is currently attached to rootLayer.
        z.a.h.h_2 node = rootLayer.getChildByTag(NetworkRunner.INDICATOR_TAG);
        if (node != null) {
            node.setVisible(false);
        }
    }

    /**
     * The push transition to the login screen starts before the connection is torn down; both
     * screens are locked by setScreen at this point.
     */
    public static void closeConnectionAndReturn() {
        setScreen(LoginLayer.getInstance(), 2);
        closeConnection();
    }

    /**
     * Width and height are fixed design units; real screen size enters through the scale fields,
     * not here.
     */
    public static float getWidth() {
        return 480.0f;
    }

    public static float getHeight() {
        return 320.0f;
    }

    /**
     * Scales both axes by screenScale: (10, 20) at screenScale 1.5 gives (15, 30).
     */
    public static z.a.m.c_2 convertToSDCoor(z.a.m.c_2 p) {
        return z.a.m.c_2.ccp(p.a * screenScale, p.b * screenScale);
    }

    /**
     * Context.deleteFile reports a missing file by returning false, and other failures are
     * swallowed, so callers never learn whether anything was deleted.
     */
    public static void deleteRMSData(String prefix) {
        try {
            AppDelegate.getContext().deleteFile(prefix);
        } catch (Exception e) {
        }
    }

    /**
     * The file name is the prefix followed by the decimal index, the same naming used by
     * loadRMSData and saveRMSData: prefix "p" with index 1 gives "p1".
     */
    public static void deleteRMSData(String prefix, int index) {
        try {
            AppDelegate.getContext().deleteFile(new StringBuilder(String.valueOf(prefix)).append(index).toString());
        } catch (Exception e) {
        }
    }

    /**
     * Closes any waiting box, then shows a type-2 notice unless a type-2 box is already open and
     * not closing, so repeated errors do not stack boxes.
     */
    public static void errorAlert(String msg) {
        RequestDialog.getInstance().closeWaitingBox();
        PhotoManager waitingBox = (PhotoManager) rootLayer.getChildByTag(12779951);
        if (waitingBox == null || waitingBox.getType() != 2 || waitingBox.isClosing()) {
            showCNotifyMessage(2, msg, null);
        }
    }

    /**
     * Returns the matches in array order, or an empty Vector when none has the type.
     */
    public static Vector findSystemIcons(int type) {
        Vector list = new Vector();
        for (int i = 0; i < systemIcons.length; i++) {
            if (systemIcons[i].type == type) {
                list.addElement(systemIcons[i]);
            }
        }
        return list;
    }

    // Range runs from the entry of the given level to the value of the entry after it.
    public static int[] getBetRange(int find) {
        int min = 0;
        int max = 0;
        int length = betEntries.length;
        for (int i = 0; i < length; i++) {
            if (betEntries[i].groupId == find) {
                min = betEntries[i].value;
                max = i + 1 < length ? betEntries[i + 1].value : min;
                break;
            }
        }
        // Returns {0, 0} when no entry matches the level.
        return new int[]{min, max};
    }

    /**
     * Joins device data, memory figures, the referral code, the hardware id and deviceId into one
     * string with decoded separators; as side effects it refreshes pushId and cpCode.
     */
    public static String getDeviceDescription() {
        String manufacturer = StringDecoder.getInstance().decode("");
        String model = StringDecoder.getInstance().decode("");
        String os = StringDecoder.getInstance().decode("ByckPTc1Og4y");
        String macAddress = ByteUtils.getSysId(AppDelegate.getInstance());
        Runtime runtime = Runtime.getRuntime();
        pushId = PushManager.getInstance().getPushId();
        cpCode = BO1InstallReferrerReceiver.getCp();
        // totalMemory and freeMemory are read at call time, so two calls rarely give the same
        // string.
        String info = new StringBuilder(String.valueOf(manufacturer)).append(StringDecoder.getInstance().decode("fg==")).append(model).append(StringDecoder.getInstance().decode("fg==")).append(os).append(StringDecoder.getInstance().decode("fhoOSA==")).append(runtime.totalMemory()).append(StringDecoder.getInstance().decode("fggOSA==")).append(runtime.freeMemory()).append(StringDecoder.getInstance().decode("fi8zIjA0Tg==")).append(cpCode).append(StringDecoder.getInstance().decode("fgcOFxBK")).append(macAddress).append(StringDecoder.getInstance().decode("fgsNBEM=")).append(deviceId).append(StringDecoder.getInstance().decode("fggWHEM=")).append(7).append(StringDecoder.getInstance().decode("fgQQG0M=")).append(0).append(StringDecoder.getInstance().decode("fhwGBEM=")).append(110).append(StringDecoder.getInstance().decode("fhoMGUM=")).toString();
        // The push id is appended only when it is non-empty.
        if (pushId != null && pushId.length() > 0) {
            info = new StringBuilder(String.valueOf(info)).append(pushId).toString();
        }
        String inviter = BO1InstallReferrerReceiver.getInviter();
        // The inviter is appended, after its own separator, only when it has at least three
        // characters.
        return (inviter == null || inviter.length() < 3) ? info : new StringBuilder(String.valueOf(info)).append(StringDecoder.getInstance().decode("fgcVSA==")).append(inviter).toString();
    }

    public static String getDevicePlatform() {
        return StringDecoder.getInstance().decode("BAAHABYZEA==");
    }

    public static GameController getInstance() {
        if (instance == null) {
            instance = new GameController();
        }
        return instance;
    }

    /**
     * Reads the news file's count byte and, if it is positive, the first item's id; saveNews
     * writes the newest items first, so this is the most recent id.
     */
    public static int getLastNewsId() {
        short firstId = 0;
        FileInputStream inStream = null;
        DataInputStream inputStream = null;
        try {
            inStream = AppDelegate.getContext().openFileInput(StringDecoder.getInstance().decode("ByckPTc1KwUgLhY="));
            inputStream = new DataInputStream(inStream);
            // readByte is signed, so a count of zero or a negative count leaves the result 0.
            if (inputStream.readByte() > 0) {
                firstId = inputStream.readShort();
            }
            try {
                if (inStream != null) {
                    inStream.close();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (Exception e2) {
            }
        } catch (Exception e3) {
            try {
                if (inStream != null) {
                    inStream.close();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (Exception e4) {
            }
        } catch (Throwable th) {
            try {
                if (inStream != null) {
                    inStream.close();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (Exception e5) {
            }
            throw th;
        }
        return firstId;
    }

    /**
     * Copies the current GL framebuffer at the director's window size into an ARGB bitmap.
     */
    public static Bitmap getScreen() {
        int w = (int) z.a.h.c_2.sharedDirector().winSize().a;
        int h = (int) z.a.h.c_2.sharedDirector().winSize().b;
        int y = 0;
        // Both arrays hold w*h ints; the GL buffer is filled first and then rearranged into data2.
        int[] viewRect = new int[(((0 + h) * w) + 0)];
        int[] data2 = new int[(w * h)];
        IntBuffer ib = IntBuffer.wrap(viewRect);
        ((Buffer) ib).position(0);
        // The director is paused around glReadPixels so no frame is drawn while the buffer is
        // read.
        z.a.h.c_2.sharedDirector().pause();
        z.a.h.c_2.sharedDirector();
        z.a.h.c_2.g.glReadPixels(0, 0, w, 0 + h, 6408, 5121, ib);
        z.a.h.c_2.sharedDirector().resume();
        // GL rows run bottom-up and are RGBA: flip rows and swap the red and blue channels.
        int i = 0;
        while (i < h) {
            for (int j = 0; j < w; j++) {
                int pix = viewRect[(i * w) + j];
                // Alpha and green stay in place, and the low byte and bits 16-23 trade places:
                // 0xFF332211 becomes 0xFF112233; row i goes to row h-1-i.
                data2[(((h - y) - 1) * w) + j] = (-16711936 & pix) | ((pix << 16) & 16711680) | ((pix >> 16) & 255);
            }
            i++;
            y++;
        }
        return Bitmap.createBitmap(data2, w, h, Bitmap.Config.ARGB_8888);
    }

    /**
     * Re-initialises the session: it stops any earlier worker thread and connection, starts a new
     * worker, and restores defaults that loadUserDataStore may later overwrite.
     */
    public static void initB1() {
        userData = new UserData();
        sendLock = new Object();
        recvLock = new Object();
        threadLock = new Object();
        // The old worker is told to stop and then joined, retrying after each interrupt, so two
        // workers never run at once.
        if (workerThread != null) {
            workerThread.setRunning(false);
            boolean retry = true;
            while (retry) {
                try {
                    workerThread.join();
                    retry = false;
                } catch (InterruptedException e) {
                }
            }
        }
        // The old connection is stopped here but only nulled further down, after the new worker
        // has started.
        if (connection != null) {
            connection.stop();
        }
        // The worker receives the new threadLock, so it must be created after the locks above.
        workerThread = new WorkerThread(threadLock);
        if (workerThread.isRuning()) {
            workerThread.onResume();
        } else {
            workerThread.setRunning(true);
            workerThread.start();
        }
        resourcePath = AppConfig.defaultResourcePath;
        serverPort = (short) 23456;
        connection = null;
        userLocale = defaultLocale;
        screenStack = new Vector();
        selectedBoard = -1;
        selectedSeat = -1;
        waitingForServer = false;
        retryCount = 0;
        stateFlags = 0;
        FeatureToggle.getInstance().enabled = true;
        autoPlayEnabled = false;
        tableCapacity = 13;
        matchInfo = new MatchInfo(-1, -1, -1, -1);
        pendingQueue = new Vector();
        pendingRequest = -1;
        lastStatus = (short) 0;
        screenSwitching = false;
        titleBarVisible = false;
        ConnectionManager.pendingCount = 0;
        turnState = 0;
        sessionCounter = 0;
        refreshCount = 0;
        lastText = StringDecoder.getInstance().decode("");
        actionQueue = new Vector();
        // The referral code starts from the same encoded literal as appKey until
        // getDeviceDescription reads the stored one.
        cpCode = StringDecoder.getInstance().decode("KgAGARYWAA==");
        channelState = 0;
        titleReady = false;
    }

    /**
     * Reads a count byte and then that many items of id, title and content; returns null when the
     * file is missing or cannot be opened.
     */
    public static NewsItem[] loadNews() {
        NewsItem[] items = null;
        FileInputStream inStream = null;
        DataInputStream inputStream = null;
        try {
            inStream = AppDelegate.getContext().openFileInput(StringDecoder.getInstance().decode("ByckPTc1KwUgLhY="));
            inputStream = new DataInputStream(inStream);
            byte len = inputStream.readByte();
            // A negative count byte makes the array allocation throw, which the handler below
            // turns into a null result.
            items = new NewsItem[len];
            for (int i = 0; i < len; i++) {
                items[i] = new NewsItem();
                items[i].id = inputStream.readShort();
                items[i].title = inputStream.readUTF();
                items[i].content = inputStream.readUTF();
            }
            try {
                if (inStream != null) {
                    inStream.close();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (Exception e) {
            }
        } catch (Exception e2) {
            try {
                if (inStream != null) {
                    inStream.close();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (Exception e3) {
            }
        } catch (Throwable th) {
            try {
                if (inStream != null) {
                    inStream.close();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (Exception e4) {
            }
            throw th;
        }
        return items;
    }

    /**
     * Reads a 4-byte length header, decoded by ByteUtils.byteToInt, and then that many payload
     * bytes as written by saveRMSData; returns null if the file is missing.
     */
    public static byte[] loadRMSData(String prefix, int index) {
        FileInputStream fis = null;
        byte[] bytes = null;
        try {
            fis = AppDelegate.getContext().openFileInput(new StringBuilder(String.valueOf(prefix)).append(index).toString());
            bytes = new byte[ByteUtils.byteToInt(new byte[]{(byte) fis.read(), (byte) fis.read(), (byte) fis.read(), (byte) fis.read()})];
            // A single read call fills the buffer; the header size sets how much is read.
            fis.read(bytes);
            if (fis == null) {
                return bytes;
            }
            try {
                fis.close();
                return bytes;
            } catch (Exception e) {
                return bytes;
            }
        } catch (Exception e2) {
            if (fis != null) {
                try {
                    fis.close();
                } catch (Exception e3) {
                }
            }
        } catch (Throwable th) {
            if (fis != null) {
                try {
                    fis.close();
                } catch (Exception e4) {
                }
            }
            throw th;
        }
        return bytes;
    }

    /**
     * Reads the settings record in exactly the order saveUserDataStore writes it; any failure,
     * including a missing file, which makes the ByteArrayInputStream constructor throw on null,
     * falls back to defaults.
     */
    public static void loadUserDataStore() {
        short newsVersion = 0;
        try {
            ByteArrayInputStream s = new ByteArrayInputStream(loadRMSData(StringDecoder.getInstance().decode("Aiws"), 1));
            DataInputStream stream = new DataInputStream(s);
            userData.id = stream.readInt();
            userData.accountName = stream.readUTF();
            userData.password = stream.readUTF();
            userData.quickLogin = stream.readByte() == 1;
            FeatureToggle.getInstance().enabled = stream.readByte() == 1;
            autoPlayEnabled = stream.readByte() == 1;
            int infoVersion = stream.readShort();
            userData.lastTableId = stream.readInt();
            userLevel = stream.readInt();
            userLocale = stream.readUTF();
            tableCapacity = stream.readByte();
            // A record whose first version marker is not 38 clears the news file and the photo
            // cache but keeps the settings just read.
            if (infoVersion != 38) {
                clearNews();
                clearCache();
            }
            // The bit is set before the rest of the record is read; if a later field fails, the
            // handler clears it again (& -2 clears only bit 1).
            stateFlags |= 1;
            // The second marker is read here; if reading fails earlier, it stays 0 and the check
            // at the end clears news and cache.
            newsVersion = stream.readShort();
            userData.muteNotifications = stream.readByte() == 1;
            userData.muteVibration = stream.readByte() == 1;
            userData.blockInvites = stream.readByte() == 1;
            userData.blockMessages = stream.readByte() == 1;
            userData.flags = stream.readInt();
            userData.gameMask = stream.readInt();
            userData.lobbyTutorialSeen = stream.readByte() == 1;
            userData.tableTutorialSeen = stream.readByte() == 1;
        } catch (Exception e) {
            userData.id = -1;
            userData.accountName = StringDecoder.getInstance().decode("");
            userData.password = StringDecoder.getInstance().decode("");
            userData.quickLogin = false;
            stateFlags &= -2;
            FeatureToggle.getInstance().enabled = true;
            autoPlayEnabled = false;
            userData.lastTableId = -1;
            userLevel = 0;
            userLocale = defaultLocale;
            tableCapacity = 13;
            userData.muteNotifications = false;
            userData.muteVibration = false;
            userData.blockInvites = false;
            userData.blockMessages = false;
        }
        // As LoginLayer's check box: a stored password is remembered, so the next save keeps it.
        userData.rememberPassword = userData.password.length() > 0;
        // Example: a record that fails after this marker read 110 keeps its news and cache, while
        // one that fails before it leaves 0 and both are cleared.
        if (newsVersion != 110) {
            clearNews();
            clearCache();
        }
    }

    /**
     * Resets selection and turn state, clears every screen and panel singleton, and then returns
     * to a freshly created login screen with the connection closed.
     */
    public static void logout() {
        selectedBoard = -1;
        selectedSeat = -1;
        pendingRequest = -1;
        lastStatus = (short) 0;
        screenSwitching = false;
        titleBarVisible = false;
        turnState = 0;
        scoreBase = 0;
        clearGameInstances();
        // LoginLayer is cleared before closeConnectionAndReturn asks for its instance, so the user
        // lands on a new login screen.
        LoginLayer.clearInstance();
        HomeScreen.clearInstance();
        GroupLobbyScreen.clearInstance();
        GroupPlayerListLayer.clearInstance();
        GroupInfoLayer.clearInstance();
        PlayerListScreen.clearInstance();
        TextTabPanel.clearInstance();
        PhotoViewer.clearInstance();
        FileUploadHelper.clearInstance();
        PhotoCache.clearInstance();
        MenuConfig.clearInstance();
        CameraManager.clearInstance();
        UserInfoPanel.clearInstance();
        ShopPanel.clearInstance();
        PlayerSearchPanel.clearInstance();
        SettingsPopup.clearInstance();
        CreateBoardPanel.clearInstance();
        PlayerListLayer.clearInstance();
        closeConnectionAndReturn();
    }

    public static void onLogin() {
    }

    /**
     * Ticks the current screen only while it is unlocked, then counts down to the next ping while
     * a connection is up, no request is pending and no screen switch is under way.
     */
    public static void onTick(long dt) {
        try {
            if (currentScreen != null && !currentScreen.locked) {
                currentScreen.onTick(dt);
            }
            if (connection != null && connection.connected && !waitingForServer && !screenSwitching) {
                // Example: a countdown of 50 with dt 60 becomes -10, and the next eligible tick
                // sends a ping; this method never resets the countdown, so pings continue on each
                // tick until other code raises it.
                if (pingCountdown >= 0) {
                    pingCountdown = (int) (((long) pingCountdown) - dt);
                } else {
                    connection.sendPingReq();
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Puts new items ahead of the stored ones and keeps at most five; an empty array leaves the
     * file untouched.
     */
    public static void saveNews(NewsItem[] items) {
        FileOutputStream outStream = null;
        DataOutputStream outputStream = null;
        if (items.length != 0) {
            // The old items are read before the output is opened, because opening it in mode 0
            // truncates the file.
            NewsItem[] olds = loadNews();
            int rLen = items.length;
            if (rLen > 5) {
                rLen = 5;
            }
            // Example: 3 new and 4 old give 5 entries, new[0..2] then old[0..1]; 7 new give only
            // the first 5 new and none of the old.
            int nLen = rLen;
            if (olds != null) {
                nLen = rLen + olds.length;
                if (nLen > 5) {
                    nLen = 5;
                }
            }
            NewsItem[] saves = new NewsItem[nLen];
            for (int i = 0; i < items.length && i < nLen; i++) {
                saves[i] = items[i];
            }
            if (olds != null) {
                for (int i2 = items.length; i2 < nLen; i2++) {
                    saves[i2] = olds[i2 - items.length];
                }
            }
            try {
                outStream = AppDelegate.getContext().openFileOutput(StringDecoder.getInstance().decode("ByckPTc1KwUgLhY="), 0);
                outputStream = new DataOutputStream(outStream);
                // write(int) stores only the low byte, which holds the count because it is capped
                // at five.
                outputStream.write(saves.length);
                for (byte j = (byte) 0; j < saves.length; j++) {
                    outputStream.writeShort(saves[j].id);
                    outputStream.writeUTF(saves[j].title);
                    outputStream.writeUTF(saves[j].content);
                }
                try {
                    if (outStream != null) {
                        outStream.close();
                    }
                    if (outputStream != null) {
                        outputStream.close();
                    }
                } catch (Exception e) {
                }
            } catch (Exception e2) {
                try {
                    if (outStream != null) {
                        outStream.close();
                    }
                    if (outputStream != null) {
                        outputStream.close();
                    }
                } catch (Exception e3) {
                }
            } catch (Throwable th) {
                try {
                    if (outStream != null) {
                        outStream.close();
                    }
                    if (outputStream != null) {
                        outputStream.close();
                    }
                } catch (Exception e4) {
                }
                throw th;
            }
        }
    }

    /**
     * Overwrites the file named prefix+index with a 4-byte length from ByteUtils.toByte followed
     * by the payload; failures are swallowed, so callers get no signal that the save failed.
     */
    public static void saveRMSData(byte[] data, String prefix, int index) {
        FileOutputStream fos = null;
        try {
            fos = AppDelegate.getContext().openFileOutput(new StringBuilder(String.valueOf(prefix)).append(index).toString(), 0);
            fos.write(ByteUtils.toByte(data.length), 0, 4);
            fos.write(data);
            if (fos == null) {
                return;
            }
            try {
                fos.close();
            } catch (Exception e) {
            }
        } catch (Exception e2) {
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception e3) {
                }
            }
        } catch (Throwable th) {
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception e4) {
                }
            }
            throw th;
        }
    }

    /**
     * Writes the fields in the order loadUserDataStore reads them; adding or moving a field means
     * changing both methods together, together with the markers 38 and 110 that load checks.
     */
    public static void saveUserDataStore() {
        try {
            ByteArrayOutputStream s = new ByteArrayOutputStream();
            DataOutputStream stream = new DataOutputStream(s);
            stream.writeInt(userData.id);
            // The account name and password are stored only when rememberPassword is set;
            // otherwise empty strings keep their place in the record.
            if (userData.rememberPassword) {
                stream.writeUTF(userData.accountName);
                stream.writeUTF(userData.password);
            } else {
                stream.writeUTF(StringDecoder.getInstance().decode(""));
                stream.writeUTF(StringDecoder.getInstance().decode(""));
            }
            stream.writeByte(userData.quickLogin ? 1 : 0);
            stream.writeByte(FeatureToggle.getInstance().enabled ? 1 : 0);
            stream.writeByte(autoPlayEnabled ? 1 : 0);
            stream.writeShort(38);
            stream.writeInt(userData.lastTableId);
            stream.writeInt(userLevel);
            stream.writeUTF(userLocale);
            stream.writeByte(tableCapacity);
            stream.writeShort(110);
            stream.writeByte(userData.muteNotifications ? 1 : 0);
            stream.writeByte(userData.muteVibration ? 1 : 0);
            stream.writeByte(userData.blockInvites ? 1 : 0);
            stream.writeByte(userData.blockMessages ? 1 : 0);
            stream.writeInt(userData.flags);
            stream.writeInt(userData.gameMask);
            stream.writeByte(userData.lobbyTutorialSeen ? 1 : 0);
            stream.writeByte(userData.tableTutorialSeen ? 1 : 0);
            saveRMSData(s.toByteArray(), StringDecoder.getInstance().decode("Aiws"), 1);
        } catch (Exception e) {
        }
    }

    public static void setScreen(BaseLayer screen, int type) {
        setScreen(screen, type, false);
    }

    /**
     * Locks both screens, so c_request and onTick ignore them until something unlocks them;
     * choosing the current screen again just unlocks it and, unless overlay is set, re-activates
     * it.
     */
    public static void setScreen(BaseLayer screen, int type, boolean overlay) {
        currentScreen.locked = true;
        screen.locked = true;
        if (currentScreen == screen) {
            screen.locked = false;
            if (!overlay) {
                currentScreen.onActivate();
                return;
            }
            return;
        }
        // The pending-request state and the waiting box are cleared before the transition starts.
        screenType = type;
        waitingForServer = false;
        RequestDialog.getInstance().closeWaitingBox();
        // Type 0 fades, 1 slides and 2 pushes, each lasting 0.5.
        if (screenType == 0) {
            new FadeTransition(0.5f, screen, overlay).execute();
        } else if (screenType == 1) {
            new SlideTransition(0.5f, screen, overlay).execute();
        } else if (screenType == 2) {
            new PushTransition(0.5f, screen, overlay).execute();
        }
    }

    /**
     * Changes only the existing label and creates none, so a title label must already be present;
     * new non-empty text hides the logo, and bit 64 also hides it.
     */
    public static void setTitleText(String str) {
        z.a.h.d_2 label = (z.a.h.d_2) titlePanel.getChildByTag(16773126);
        z.a.h.h_2 logo = titlePanel.getChildByTag(16773129);
        if (label != null) {
            label.setString(str);
            if (str.length() > 0 && logo != null) {
                logo.setVisible(false);
            }
        }
        if ((userData.flags & 64) > 0) {
            logo.setVisible(false);
        }
    }

    /**
     * With bit 64 set in userData.flags only type 3 is shown and the result is null, so callers
     * must allow for a null box.
     */
    public static PhotoManager showCNotifyMessage(int type, String message, BaseLayer delegate) {
        if ((userData.flags & 64) <= 0 || type == 3) {
            PhotoManager waitingBox = new PhotoManager(type, message, delegate);
            waitingBox.onActivate();
            waitingBox.openNotifyBox();
            return waitingBox;
        }
        return null;
    }

    /**
     * Opens the shared editor single-line with the emoticon bar and the input prompt, and marks
     * the current screen as editing text.
     */
    public static void showChatTextEdit(BaseLayer layer, int parseType, TextInput textField) {
        chatEdit.setData(layer, parseType, textField);
        chatEdit.setIsMutiline(false);
        String bText = new StringBuilder(String.valueOf(StringTable.inputPrompt)).append(StringDecoder.getInstance().decode("fw==")).toString();
        chatEdit.getTVLabel().setText(bText);
        chatEdit.showEmotionBar(true);
        chatEdit.onActive();
        currentScreen.textEditing = true;
    }

    /**
     * Same as the other form, except that the editor is seeded with bText through setData3.
     */
    public static void showChatTextEdit(BaseLayer layer, int parseType, String bText, TextInput textField) {
        chatEdit.setData3(layer, parseType, bText, textField);
        chatEdit.setIsMutiline(false);
        String str = new StringBuilder(String.valueOf(StringTable.inputPrompt)).append(StringDecoder.getInstance().decode("fw==")).toString();
        chatEdit.getTVLabel().setText(str);
        chatEdit.showEmotionBar(true);
        chatEdit.onActive();
        currentScreen.textEditing = true;
    }

    public static void showHintPopup(String hint, String hintKey, z.a.m.c_2 pt) {
        new HintPopup(hint, hintKey).showHintPopup(pt);
    }

    /**
     * Multiline mode is used only for EmoTextField, and the emoticon bar only for fields that
     * parse emoticons; the current screen is marked as editing either way.
     */
    public static void showTextEdit(BaseLayer layer, TextInput textField, int parseType) {
        chatEdit.setData(layer, textField, parseType);
        if (textField instanceof EmoTextField) {
            chatEdit.setIsMutiline(true);
        } else {
            chatEdit.setIsMutiline(false);
        }
        String bText = new StringBuilder(String.valueOf(StringTable.inputPrompt)).append(StringDecoder.getInstance().decode("fw==")).toString();
        chatEdit.getTVLabel().setText(bText);
        if (textField != null && textField.isEmoParse()) {
            chatEdit.showEmotionBar(true);
            currentScreen.textEditing = true;
        }
        currentScreen.textEditing = true;
        chatEdit.onActive();
    }

    public static void showTutorial(int type) {
        new PagedPopup(type).showPopup(rootLayer);
    }

    /**
     * Logs out, joins the worker thread, closes pending connections and then ends the process with
     * System.exit(0), so nothing after this call runs.
     */
    public static void stop() {
        logout();
        if (workerThread != null) {
            boolean retry = true;
            workerThread.setRunning(false);
            while (retry) {
                try {
                    workerThread.join();
                    retry = false;
                } catch (InterruptedException e) {
                }
            }
        }
        if (connection != null) {
            connection.stop();
        }
        ConnectionManager.closeAllPendingConnection();
        System.exit(0);
    }

    /**
     * The four bar buttons follow titleBarVisible; with bit 64 the account and mail buttons stay
     * hidden whatever titleBarVisible says.
     */
    public static void updateTitlePanelButtonVisible() {
        z.a.h.h_2 items = titlePanel.getChildByTag(12578820);
        z.a.h.h_2 fair = titlePanel.getChildByTag(12578821);
        z.a.h.h_2 charge = titlePanel.getChildByTag(12578822);
        z.a.h.h_2 mail = titlePanel.getChildByTag(12578823);
        items.setVisible(titleBarVisible);
        fair.setVisible(titleBarVisible);
        charge.setVisible(titleBarVisible);
        mail.setVisible(titleBarVisible);
        if ((userData.flags & 64) > 0) {
            items.setVisible(false);
            mail.setVisible(false);
        }
        // The node tagged 12578824 is looked up on rootLayer and, when found, is shown only while
        // the current screen is a FeatureScreen.
        z.a.h.h_2 node = rootLayer.getChildByTag(12578824);
        if (node != null) {
            if (currentScreen instanceof FeatureScreen) {
                node.setVisible(true);
            } else {
                node.setVisible(false);
            }
        }
    }

    /**
     * Fades in the board that BoardScreen reports as current.
     */
    public void start() {
        setScreen(BoardScreen.getCurrentBoard(), 0);
    }

    /**
     * The connect work runs on a new thread, so the calling thread does not block on the socket.
     */
    public void ConnectToServer(String host, int port, String logSeverity) {
        new Thread(new ConnectTask(this, host, port, logSeverity)).start();
    }

    public void closeSpamSocket() {
        new Thread(new CloseSpamTask(this)).start();
    }

    /**
     * Rebuilds the title bar: the old one is detached by tag, and a new one is placed 31 units
     * below the top (y 289 on the 320-high design) and added hidden at z-order 1.
     */
    public void createTitlePanel(BaseLayer desk) {
        rootLayer.removeChildByTag(12578818, false);
        titlePanel = new TitlePanel();
        z.a.h.j_2 border = z.a.h.j_2.sprite(StringDecoder.getInstance().decode("MQcXHhwvBCoLHClAExwe"));
        border.setAnchorPoint(z.a.m.c_2.ccp(0.0f, 0.0f));
        border.setPosition(z.a.m.c_2.ccp(0.0f, 0.0f));
        titlePanel.addChild(border);
        titlePanel.setContentSize(border.getContentSize());
        titlePanel.setTag(12578818);
        titlePanel.setAnchorPoint(z.a.m.c_2.ccp(0.0f, 0.0f));
        float height = getHeight();
        float width = getWidth();
        titlePanel.setPosition(z.a.m.c_2.ccp(0.0f, height - 31.0f));
        // The logo sprite depends on bit 64; either way it carries the logo tag that addTitleText
        // and setTitleText look up.
        if ((userData.flags & 64) > 0) {
            z.a.h.j_2 create = z.a.h.j_2.sprite(StringDecoder.getInstance().decode("Ig8OFyYcGywKJjEBE0NXABos"));
            create.setAnchorPoint(z.a.m.c_2.ccp(0.5f, 0.0f));
            create.setPosition(z.a.m.c_2.ccp(width / 2.0f, 0.0f));
            create.setTag(16773129);
            titlePanel.addChild(create);
        } else {
            z.a.h.j_2 create = z.a.h.j_2.sprite(StringDecoder.getInstance().decode("Ig8OFyYcGywKJjEBE1wJHhM="));
            create.setAnchorPoint(z.a.m.c_2.ccp(0.5f, 0.0f));
            create.setPosition(z.a.m.c_2.ccp(width / 2.0f, 0.0f));
            create.setTag(16773129);
            titlePanel.addChild(create);
        }
        // The six buttons use indexes 0 to 5 of the same six-frame image, at x 0, 48, 96, 334, 382
        // and 432, with tags running up from 12578819.
        MenuButton button0 = new MenuButton(StringDecoder.getInstance().decode("MQcXHhwvBCoLHCkxChEWHgdlFRci"), 0, 6);
        button0.setTag(12578819);
        button0.setAnchorPoint(z.a.m.c_2.ccp(0.0f, 0.0f));
        button0.setPosition(z.a.m.c_2.ccp(0.0f, 1.0f));
        button0.setClickTarget(this, StringDecoder.getInstance().decode("KgAhExobNycMGi4LBw=="));
        titlePanel.addChild(button0);
        MenuButton button1 = new MenuButton(StringDecoder.getInstance().decode("MQcXHhwvBCoLHCkxChEWHgdlFRci"), 1, 6);
        button1.setClickTarget(this, StringDecoder.getInstance().decode("KgA3HQkFBAkQDTEBDTEVGRcgAB0="));
        button1.setTag(12578820);
        button1.setAnchorPoint(z.a.m.c_2.ccp(0.0f, 0.0f));
        button1.setPosition(z.a.m.c_2.ccp(48.0f, 1.0f));
        if ((userData.flags & 64) > 0) {
            button1.setVisible(false);
        }
        titlePanel.addChild(button1);
        MenuButton button2 = new MenuButton(StringDecoder.getInstance().decode("MQcXHhwvBCoLHCkxChEWHgdlFRci"), 2, 6);
        button2.setTag(12578821);
        button2.setAnchorPoint(z.a.m.c_2.ccp(0.0f, 0.0f));
        button2.setPosition(z.a.m.c_2.ccp(96.0f, 1.0f));
        button2.setClickTarget(this, StringDecoder.getInstance().decode("KgAiERofASUROzAaFx0XMxgiBhIgCg=="));
        titlePanel.addChild(button2);
        MenuButton button3 = new MenuButton(StringDecoder.getInstance().decode("MQcXHhwvBCoLHCkxChEWHgdlFRci"), 3, 6);
        button3.setClickTarget(this, StringDecoder.getInstance().decode("KgAxExcbNj4RDSoAIB4QEx8uAQ=="));
        button3.setTag(12578822);
        button3.setAnchorPoint(z.a.m.c_2.ccp(0.0f, 0.0f));
        button3.setPosition(z.a.m.c_2.ccp(334.0f, 1.0f));
        titlePanel.addChild(button3);
        MenuButton button4 = new MenuButton(StringDecoder.getInstance().decode("MQcXHhwvBCoLHCkxChEWHgdlFRci"), 4, 6);
        button4.setClickTarget(this, StringDecoder.getInstance().decode("KgAwFw0EHSUCCgcbFwYWHjcnDBouCwc="));
        button4.setTag(12578823);
        button4.setAnchorPoint(z.a.m.c_2.ccp(0.0f, 0.0f));
        button4.setPosition(z.a.m.c_2.ccp(382.0f, 1.0f));
        if ((userData.flags & 64) > 0) {
            button4.setVisible(false);
        }
        titlePanel.addChild(button4);
        MenuButton button5 = new MenuButton(StringDecoder.getInstance().decode("MQcXHhwvBCoLHCkxChEWHgdlFRci"), 5, 6);
        button5.setTag(12578824);
        button5.setAnchorPoint(z.a.m.c_2.ccp(0.0f, 0.0f));
        button5.setPosition(z.a.m.c_2.ccp(432.0f, 1.0f));
        button5.setClickTarget(this, StringDecoder.getInstance().decode("KgAuFxcFNj4RDSoAIB4QEx8uAQ=="));
        titlePanel.addChild(button5);
        // With bit 64 the hidden slots are reused: button2 moves to 48 and button3 to 382, closing
        // the gaps.
        if ((userData.flags & 64) > 0) {
            button2.setPosition(button1.getPosition());
            button3.setPosition(button4.getPosition());
        }
        titlePanel.setVisible(false);
        rootLayer.addChild(titlePanel, 1);
    }

    /**
     * Runs a delay followed by a call on this controller as an action sequence on the current
     * screen.
     */
    protected void makeDelayCallback(float delay, String methodName) {
        currentScreen.runAction(z.a.a.d.l_2.actions(z.a.a.d.c_2.action_3(delay), z.a.a.c.b_2.action_2(this, methodName)));
    }

    /**
     * Sends request 18 with the user's id as its only data item.
     */
    public void onAccountButtonClicked(Object sender) {
        c_request(null, 18, true, new Object[]{Integer.valueOf(userData.id)});
    }

    public void onBackClicked(Object sender) {
        currentScreen.onBackClicked(sender);
    }

    public void onMenuButtonClicked(Object sender) {
        currentScreen.onMenuButtonClicked(sender);
    }

    /**
     * The rank board's offset and order are reset before request 54, so the list starts from the
     * top.
     */
    public void onRankButtonClicked(Object sender) {
        PlayerListScreen rankBoard = PlayerListScreen.getInstance();
        rankBoard.offset = 0;
        rankBoard.reversed = false;
        c_request(null, 54, true, null);
    }

    public void onSettingsButtonClicked(Object sender) {
        PopupPanel settings = new PopupPanel();
        SettingsPopup setPanel = SettingsPopup.getInstance();
        settings.setPanel(setPanel);
        // The settings panel is given as the close-box target, so closing the popup goes back to
        // it.
        settings.setClosedBoxTarget(setPanel, StringDecoder.getInstance().decode("KgAzHQkFBBsEFyACIB4WAxEv"));
        settings.setTitle(StringTable.settingsTitle);
        settings.showPopup(rootLayer);
    }

    /**
     * Captures the GL screen with getScreen, shows it with shareText, and removes the share icon
     * tagged 3189788.
     */
    public void onShowShare(Object sender) {
        SharePopup sharePopup = new SharePopup();
        sharePopup.setImage(getScreen(), shareText);
        sharePopup.showPopup(rootLayer);
        NodeUtils.removeAllChildByTag(rootLayer, 3189788, true);
    }

    /**
     * The shop opens on tab 0 before request 5 is sent.
     */
    public void onTopupButtonClicked(Object sender) {
        ShopPanel shop = ShopPanel.getInstance();
        shop.setActiveTab(0);
        c_request(null, 5, true, null);
    }

    /**
     * Only one context menu is kept on rootLayer: any earlier one with this tag is removed first.
     */
    public void setContextMenu(ContextMenu panel) {
        rootLayer.removeChildByTag(16773121, true);
        panel.setTag(16773121);
        rootLayer.addChild(panel);
    }

    public void showDailyReward(int[] rewards, int index) {
        if ((userData.flags & 64) <= 0) {
            RewardBoxPopup rewardPanel = RewardBoxPopup.getInstance();
            rewardPanel.addRewardItem(rewards, index);
            rewardPanel.showPopup(rootLayer);
        }
    }

    /**
     * Skipped when bit 64 is set; otherwise it replaces the share icon in the bottom-right corner
     * (a 40-wide icon at scale 1 sits at x 440), stores content in shareText and schedules a
     * callback 0.2 later.
     */
    public void showSharePanel(String content) {
        if ((userData.flags & 64) <= 0) {
            RequestDialog.getInstance().closeWaitingBox();
            NodeUtils.removeAllChildByTag(rootLayer, 3189788, true);
            z.a.h.j_2 icon = z.a.h.j_2.sprite(StringDecoder.getInstance().decode("MQcXHhwvEyoIHCcHBB0XFVo7Cx4="));
            icon.setAnchorPoint(0.0f, 0.0f);
            icon.setPosition(getWidth() - (icon.getContentSize().a * screenScale), 0.0f);
            rootLayer.addChild(icon, 1, 3189788);
            shareText = content;
            makeDelayCallback(0.2f, StringDecoder.getInstance().decode("KgAwGhYHJyMECyA="));
        }
    }
}
