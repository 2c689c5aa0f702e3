/*
 * Builds and runs the game's login screen: a single cached layer with a sign-in panel and a
 * sign-up panel that swap with timed scale actions, plus a context menu of account tools. Button
 * handlers check the typed fields, copy the credentials into GameController.userData and pass a
 * numbered request to GameController.c_request. The sign-in, sign-up and device-account paths
 * differ mainly in the request number and in the loginMode and flag values they set. onActivate
 * tears down any live connection and session state each time the screen becomes current, then
 * shows a pending refusal once. The menu's account entry opens a text prompt whose answer comes
 * back through messageBoxInputExecute in input mode 22.
 */
package bio.group;

import android.content.Intent;
import android.net.Uri;
import codec.StringDecoder;
import model.server.RequestCounter;
import spinner.CheckBox;
import spinner.ContextMenu;
import spinner.EditBox;
import spinner.MenuButton;
import utils.FacebookHelper;
import utils.NodeUtils;

/**
 * The constructor builds every child up front, so both panels and their fields exist for the life
 * of the instance. The saved account, password and checkbox state are prefilled only here, when
 * the layer is built.
 */
public class LoginLayer extends BaseLayer {
    /**
     * Cached instance shared by getInstance and clearInstance; null means the next getInstance
     * call builds a fresh layer.
     */
    private static LoginLayer instance = null;
    String versionText;
    /**
     * Tag values 0 to 6, fixed in the constructor.
     */
    public final int tagLogin;
    public final int tagRegister;
    public final int tagQuickPlay;
    public final int tagMenu;
    public final int tagDebug;
    public final int tagExtra;
    public final int tagBack;
    /**
     * Sign-in panel; it starts hidden and is revealed by onEnter through rightPanelAppear.
     */
    z.a.h.h_2 loginPanel;
    EditBox accountInput;
    EditBox passwordInput;
    CheckBox rememberCheck;
    /**
     * Sign-up panel, with the same size and centre as loginPanel; onBtRegisterClick and
     * onBtLoginClickReg swap the two.
     */
    z.a.h.h_2 registerPanel;
    EditBox regAccountInput;
    EditBox regPasswordInput;
    EditBox regConfirmInput;
    /**
     * Its item ids (0, 1, 2, 4, 5) are the cases handled in onContextMenuClick.
     */
    ContextMenu menu;
    /** The text of a refused login, shown once this layer is current (onActivate clears notices). */
    String refusal;

    public LoginLayer() {
        this.versionText = StringDecoder.getInstance().decode("");
        this.tagLogin = 0;
        this.tagRegister = 1;
        this.tagQuickPlay = 2;
        this.tagMenu = 3;
        this.tagDebug = 4;
        this.tagExtra = 5;
        this.tagBack = 6;
        z.a.h.j_2 bg = z.a.h.j_2.sprite(StringDecoder.getInstance().decode("Jw8AGR4CGz4LHQkBBBsXXh47Ag=="));
        // Screen size, used to centre the background and panels and to place the corner labels and
        // the back button.
        float sw = getWidth();
        float sh = getHeight();
        bg.setAnchorPoint(z.a.m.c_2.ccp(0.5f, 0.5f));
        bg.setPosition(z.a.m.c_2.ccp(sw / 2.0f, sh / 2.0f));
        addChild(bg);
        z.a.h.j_2 logo = z.a.h.j_2
                .sprite(StringDecoder.getInstance().decode("KQEEHTUfEyILVzUABA=="));
        logo.setAnchorPoint(z.a.m.c_2.ccp(0.5f, 0.5f));
        logo.setPosition(z.a.m.c_2.ccp(100.0f, 160.0f));
        addChild(logo);
        this.loginPanel = z.a.h.h_2.node();
        this.loginPanel.setVisible(false);
        // The panel size follows the UI scale, so a uiScale of 2 gives 660 by 520.
        this.loginPanel.setContentSize(z.a.m.f_2.make(GameController.uiScale * 330,
                GameController.uiScale * 260));
        this.loginPanel.setAnchorPoint(z.a.m.c_2.ccp(0.5f, 0.5f));
        this.loginPanel.setPosition(z.a.m.c_2.ccp(sw / 2.0f, sh / 2.0f));
        addChild(this.loginPanel);
        this.accountInput = new EditBox(StringDecoder.getInstance().decode("BBwKExU9IA=="),
                StringDecoder.getInstance().decode("KQEEGxcvAC1LCSsJ"));
        this.accountInput.setLimit(20);
        this.accountInput.setHintText(StringTable.hintAccount);
        // Stored credentials are prefilled only after a plain login, so values set by the
        // device-account or external paths are not placed in the fields.
        if (!(GameController.userData.externalLogin || GameController.userData.quickLogin)) {
            this.accountInput.setText(GameController.userData.accountName);
        }
        this.accountInput.setAnchorPoint(z.a.m.c_2.ccp(0.0f, 0.0f));
        this.accountInput.setPosition(z.a.m.c_2.ccp(150.0f, 190.0f));
        this.loginPanel.addChild(this.accountInput);
        this.passwordInput = new EditBox(StringDecoder.getInstance().decode("BBwKExU9IA=="),
                StringDecoder.getInstance().decode("KQEEGxcvAC1LCSsJ"));
        this.passwordInput.setLimit(50);
        this.passwordInput.setTextType(65536);
        if (!(GameController.userData.externalLogin || GameController.userData.quickLogin)) {
            this.passwordInput.setText(GameController.userData.password);
        }
        this.passwordInput.setHintText(StringTable.hintPassword);
        this.passwordInput.setAnchorPoint(z.a.m.c_2.ccp(0.0f, 0.0f));
        this.passwordInput.setPosition(z.a.m.c_2.ccp(150.0f, 150.0f));
        this.loginPanel.addChild(this.passwordInput);
        // Starts checked when a password is stored; the test below can still force it on.
        this.rememberCheck = new CheckBox(StringTable.rememberText, GameController.userData.password.length() > 0);
        // A clear bit 0 in settingsFlags forces the box on. Flags 2 (binary 10) check it even with
        // no stored password, while flags 1 keeps the stored-password choice.
        if ((GameController.settingsFlags & 1) == 0) {
            this.rememberCheck.setChecked(true);
        }
        this.rememberCheck.setAnchorPoint(z.a.m.c_2.ccp(0.0f, 0.0f));
        this.rememberCheck.setPosition(z.a.m.c_2.ccp(150.0f, 124.0f));
        this.loginPanel.addChild(this.rememberCheck);
        MenuButton loginBtn = new MenuButton(StringDecoder.getInstance().decode("Jxo8HhYXHSVLCSsJ"),
                2);
        loginBtn.setAnchorPoint(z.a.m.c_2.ccp(0.0f, 0.0f));
        loginBtn.setPosition(z.a.m.c_2.ccp(150.0f, 80.0f));
        loginBtn.setTitle(StringTable.loginTitle,
                StringDecoder.getInstance().decode("BBwKExVdNiQJHQg6"), 15,
                z.a.m.j_2.ccc3(255, 255, 255));
        loginBtn.setClickTarget(this,
                StringDecoder.getInstance().decode("KgAhBjUfEyILOikHABk="));
        this.loginPanel.addChild(loginBtn);
        MenuButton registerBtn = new MenuButton(StringDecoder.getInstance().decode(
                "Jxo8HhYXHSVUVzUABA=="), 2);
        registerBtn.setAnchorPoint(z.a.m.c_2.ccp(0.0f, 0.0f));
        registerBtn.setPosition(z.a.m.c_2.ccp(250.0f, 35.0f));
        registerBtn.setTitle(StringTable.registerTitle,
                StringDecoder.getInstance().decode("BBwKExVdNiQJHQg6"), 15,
                z.a.m.j_2.ccc3(255, 255, 255));
        registerBtn.setClickTarget(this,
                StringDecoder.getInstance().decode("KgAhBisVEyIWDSAcIB4QEx8="));
        this.loginPanel.addChild(registerBtn);
        MenuButton facebookBtn = new MenuButton(StringDecoder.getInstance().decode(
                "Jxo8HhYXHSU6HydAExwe"), 2);
        facebookBtn.setAnchorPoint(z.a.m.c_2.ccp(0.0f, 0.0f));
        facebookBtn.setPosition(z.a.m.c_2.ccp(145.0f, 35.0f));
        facebookBtn.setClickTarget(this,
                StringDecoder.getInstance().decode("KgAhBjUfEyILPyQNBhAWHx8ICRAmBQ=="));
        this.loginPanel.addChild(facebookBtn);
        this.registerPanel = z.a.h.h_2.node();
        this.registerPanel.setVisible(false);
        this.registerPanel.setContentSize(z.a.m.f_2.make(GameController.uiScale * 330,
                GameController.uiScale * 260));
        this.registerPanel.setAnchorPoint(z.a.m.c_2.ccp(0.5f, 0.5f));
        this.registerPanel.setPosition(z.a.m.c_2.ccp(sw / 2.0f, sh / 2.0f));
        addChild(this.registerPanel);
        this.regAccountInput = new EditBox(StringDecoder.getInstance().decode("BBwKExU9IA=="),
                StringDecoder.getInstance().decode("KQEEGxcvAC1LCSsJ"));
        this.regAccountInput.setLimit(20);
        this.regAccountInput.setHintText(StringTable.hintAccount);
        this.regAccountInput.setAnchorPoint(z.a.m.c_2.ccp(0.0f, 0.0f));
        this.regAccountInput.setPosition(z.a.m.c_2.ccp(150.0f, 190.0f));
        this.registerPanel.addChild(this.regAccountInput);
        this.regPasswordInput = new EditBox(StringDecoder.getInstance()
                .decode("BBwKExU9IA=="), StringDecoder.getInstance().decode(
                "KQEEGxcvAC1LCSsJ"));
        this.regPasswordInput.setLimit(50);
        this.regPasswordInput.setTextType(65536);
        this.regPasswordInput.setHintText(StringTable.hintPassword);
        this.regPasswordInput.setAnchorPoint(z.a.m.c_2.ccp(0.0f, 0.0f));
        this.regPasswordInput.setPosition(z.a.m.c_2.ccp(150.0f, 150.0f));
        this.registerPanel.addChild(this.regPasswordInput);
        this.regConfirmInput = new EditBox(StringDecoder.getInstance().decode(
                "BBwKExU9IA=="), StringDecoder.getInstance().decode(
                "KQEEGxcvAC1LCSsJ"));
        this.regConfirmInput.setLimit(50);
        this.regConfirmInput.setTextType(65536);
        this.regConfirmInput.setHintText(StringTable.hintConfirmPassword);
        this.regConfirmInput.setAnchorPoint(z.a.m.c_2.ccp(0.0f, 0.0f));
        this.regConfirmInput.setPosition(z.a.m.c_2.ccp(150.0f, 110.0f));
        this.registerPanel.addChild(this.regConfirmInput);
        MenuButton regBackBtn = new MenuButton(StringDecoder.getInstance().decode(
                "Jxo8HhYXHSVUVzUABA=="), 2);
        regBackBtn.setAnchorPoint(z.a.m.c_2.ccp(0.0f, 0.0f));
        regBackBtn.setPosition(255.0f, 60.0f);
        regBackBtn.setTitle(StringTable.registerTitle,
                StringDecoder.getInstance().decode("BBwKExVdNiQJHQg6"), 15,
                z.a.m.j_2.ccc3(255, 255, 255));
        regBackBtn.setClickTarget(this,
                StringDecoder.getInstance().decode("KgAhBisVEyIWDSAcIB4QEx8ZAB4="));
        this.registerPanel.addChild(regBackBtn);
        MenuButton regSubmitBtn = new MenuButton(StringDecoder.getInstance().decode(
                "Jxo8HhYXHSVUVzUABA=="), 2);
        regSubmitBtn.setAnchorPoint(z.a.m.c_2.ccp(0.0f, 0.0f));
        regSubmitBtn.setPosition(z.a.m.c_2.ccp(150.0f, 60.0f));
        regSubmitBtn.setTitle(StringTable.submitTitle,
                StringDecoder.getInstance().decode("BBwKExVdNiQJHQg6"), 15,
                z.a.m.j_2.ccc3(255, 255, 255));
        regSubmitBtn.setClickTarget(this,
                StringDecoder.getInstance().decode("KgAhBjUfEyILOikHABkrFRM="));
        this.registerPanel.addChild(regSubmitBtn);
        z.a.h.d_2 titleLabel = z.a.h.d_2.makeLabel(StringTable.titleText, StringDecoder.getInstance()
                .decode("BBwKExVdNiQJHQg6"), 16.0f);
        titleLabel.setAnchorPoint(z.a.m.c_2.ccp(1.0f, 0.0f));
        titleLabel.setPosition(z.a.m.c_2.ccp(sw - 60.0f, 8.0f));
        titleLabel.setColor(z.a.m.j_2.ccc3(255, 255, 255));
        addChild(titleLabel);
        MenuButton backBtn = new MenuButton(StringDecoder.getInstance().decode(
                "Jxo8AwwZFyA6CSkPGlwJHhM="), 1);
        backBtn.setAnchorPoint(z.a.m.c_2.ccp(0.0f, 0.0f));
        // Right-aligns the button 5 units from the edge, using its scaled width. Width 40,
        // scaleFactor 1.5 and screen width 480 give x = 480 - 60 - 5 = 415.
        backBtn.setPosition(z.a.m.c_2.ccp((sw - (backBtn.getContentSize().a * GameController.scaleFactor)) - 5.0f, 5.0f));
        backBtn.setClickTarget(this, StringDecoder.getInstance().decode(
                "KgAhBigFHSgOKSkPGjEVGRcg"));
        addChild(backBtn);
        if (this.versionText.length() == 0) {
            this.versionText = StringDecoder.getInstance().decode("DQEXHhAeEXFF") + GameController.supportPhone;
        } else {
            this.versionText = StringDecoder.getInstance().decode("");
        }
        z.a.h.d_2 versionLabel = z.a.h.d_2.makeLabel(this.versionText, StringDecoder.getInstance()
                .decode("BBwKExVdNiQJHQg6"), 10.0f);
        versionLabel.setAnchorPoint(z.a.m.c_2.ccp(0.0f, 0.0f));
        versionLabel.setPosition(z.a.m.c_2.ccp(3.0f, 2.0f));
        versionLabel.setColor(z.a.m.j_2.ccc3(200, 200, 200));
        addChild(versionLabel);
        z.a.h.d_2 idLabel = z.a.h.d_2.makeLabel(
                StringDecoder.getInstance().decode("EwsRARAfGnFF") + GameController.deviceId,
                StringDecoder.getInstance().decode("BBwKExVdNiQJHQg6"), 10.0f);
        idLabel.setAnchorPoint(z.a.m.c_2.ccp(0.0f, 0.0f));
        // Places the id label near the top edge. The offset uses versionLabel's scaled height, not
        // the id label's own, plus a 33-unit margin.
        idLabel.setPosition(z.a.m.c_2.ccp(3.0f, (sh - (versionLabel.getContentSize().b * GameController.scaleFactor)) - 33.0f));
        idLabel.setColor(z.a.m.j_2.ccc3(255, 255, 255));
        addChild(idLabel);
        // The ids skip 3. onActivate is called on the menu once before it is added.
        this.menu = new ContextMenu();
        this.menu.addItem(0, StringTable.menuAccount);
        this.menu.addItem(1, StringTable.menuAccountQuery);
        this.menu.addItem(2, StringTable.menuClearData);
        this.menu.addItem(4, StringTable.menuHotline);
        this.menu.addItem(5, StringTable.menuServiceRequest);
        this.menu.onActivate();
        // Added with 95 as a second argument, unlike the other children here, which use the
        // one-argument addChild.
        addChild(this.menu, 95);
        this.menu.setClickTarget(this, StringDecoder.getInstance().decode(
                "KgAgHRcEETMRNCAAFjEVGRcg"));
    }

    /**
     * Dropping the instance makes the next getInstance build a new layer, which reads userData
     * again for the field prefill and the checkbox state.
     */
    public static void clearInstance() {
        instance = null;
    }

    /**
     * Creates the layer on first use and returns that same object until clearInstance runs.
     */
    public static LoginLayer getInstance() {
        if (instance == null) {
            instance = new LoginLayer();
        }
        return instance;
    }

    /**
     * Replaces only the sign-in account field's text; the password field and userData are left
     * unchanged.
     */
    public void setAccountText(String user) {
        this.accountInput.setText(user);
    }

    @Override
    public void messageBoxInputExecute(String s) {
        // Only input mode 22 is handled, the mode that context menu entry 0 passes to
        // showMessageInput; answers from other prompts are ignored here.
        if (this.inputMode == 22) {
            // Trimmed first, so input made only of spaces counts as empty.
            String accountName = s.trim();
            if (accountName.length() == 0) {
                GameController.showCNotifyMessage(-1, StringTable.errEmptyAccount, this);
            } else if (ByteUtils.isValidAccountName(accountName)) {
                // The name is stored in userData before request 125 is sent, and it is also passed
                // as the request's single argument.
                GameController.userData.accountName = accountName;
                GameController.c_request(this, 125, true, new Object[]{GameController.userData.accountName});
            } else {
                GameController.showCNotifyMessage(-1, StringTable.errInvalidAccount, this);
            }
        }
    }

    @Override
    public void onActivate() {
        // Resets session state so a return to this screen starts clean: the queue, request counter
        // and current game id are cleared, and the timers are set back to fixed values.
        GameController.pendingQueue.removeAllElements();
        GameController.state = 0;
        RequestCounter.lastId = 0;
        GameController.currentGameId = -1;
        GameController.idleTimeout = 20000;
        GameController.reconnectDelay = 10000;
        GameController.pingCountdown = 200000;
        GameController.titleBarVisible = false;
        // The connection is closed before the field is nulled, so no open connection is left
        // without a reference.
        if (GameController.connection != null) {
            GameController.connection.closeConnection(-1);
            GameController.connection = null;
        }
        ConnectionManager.closeAllPendingConnection();
        // The network indicator is hidden rather than removed.
        z.a.h.h_2 np = GameController.rootLayer.getChildByTag(NetworkRunner.INDICATOR_TAG);
        if (np != null) {
            np.setVisible(false);
        }
        NodeUtils.removeAllChildByTag(GameController.rootLayer, 12779951, true);
        NodeUtils.removeAllChildByTag(GameController.rootLayer, 12942071, true);
        GameController.rootLayer.removeChildByTag(16773127, true);
        GameController.clearGameInstances();
        GameController.updateTitlePanelButtonVisible();
        // The refusal is shown once and then set to null, so activating the layer again does not
        // repeat it. It is shown before super.onActivate runs.
        if (refusal != null) {
            GameController.errorAlert(refusal);
            refusal = null;
        }
        super.onActivate();
    }

    /** The layer has no previous screen: as on HomeScreen, the key asks to confirm the exit. */
    @Override
    public void backToPreviousScreen() {
        // Sends a type-3 notice with the exit confirmation text instead of leaving the screen.
        GameController.showCNotifyMessage(3, StringTable.confirmExit, this);
    }

    /**
     * target is never read, so onBtQuickPlayClick can call this with null.
     */
    public void onBtLoginClick(Object target) {
        String user = this.accountInput.getText();
        // Checks run in order: empty account, then account format, then empty password. The first
        // two also clear the typed password; the third keeps it.
        if (user.length() == 0) {
            GameController.showCNotifyMessage(-1, StringTable.errEmptyAccount, this);
            this.passwordInput.clearText();
        } else if (ByteUtils.isValidAccountName(user)) {
            String pwd = this.passwordInput.getText();
            if (pwd.length() == 0) {
                GameController.showCNotifyMessage(-1, StringTable.errEmptyPassword, this);
                return;
            }
            // Copies the credentials from the fields into userData before request 1 is sent.
            // loginMode 0 with both flags false marks a plain sign-in, and the checkbox sets
            // rememberPassword.
            GameController.userData.accountName = this.accountInput.getText();
            GameController.userData.password = this.passwordInput.getText();
            GameController.userData.loginMode = 0;
            GameController.userData.externalLogin = false;
            GameController.userData.quickLogin = false;
            GameController.userData.rememberPassword = this.rememberCheck.isChecked();
            GameController.c_request(this, 1, true, null);
        } else {
            GameController.showCNotifyMessage(-1, StringTable.errInvalidAccount, this);
            this.passwordInput.clearText();
        }
    }

    /**
     * Returns from sign-up to sign-in. target is cast to MenuButton, so it must be the clicked
     * button; null would throw at setScale.
     */
    public void onBtLoginClickReg(Object target) {
        MenuButton bt = (MenuButton) target;
        // Resets the pressed button to full scale and stops its running actions before the panels
        // swap.
        bt.setScale(1.0f);
        bt.stopAllActions();
        rightPanelAppear(this.loginPanel);
        rightPanelDisappear(this.registerPanel);
    }

    /**
     * Mirror of onBtLoginClickReg: shows the sign-up panel and hides the sign-in panel, with the
     * same cast and reset of the clicked button.
     */
    public void onBtRegisterClick(Object target) {
        MenuButton bt = (MenuButton) target;
        bt.setScale(1.0f);
        bt.stopAllActions();
        rightPanelAppear(this.registerPanel);
        rightPanelDisappear(this.loginPanel);
    }

    /**
     * Sign-up submit. There is no separate empty-account check; an empty name is left to
     * isValidAccountName.
     */
    public void onBtRegisterClickReg(Object target) {
        String user = this.regAccountInput.getText();
        String pwd = this.regPasswordInput.getText();
        String rePwd = this.regConfirmInput.getText();
        if (ByteUtils.isValidAccountName(user)) {
            // Checks run in order: account format, password of at least 4 characters, confirmation
            // present, then match. A 3-character password fails as too short even when the
            // confirmation matches.
            if (pwd.length() < 4) {
                GameController.showCNotifyMessage(-1, StringTable.errShortPassword, this);
            } else if (rePwd.length() == 0) {
                GameController.showCNotifyMessage(-1, StringTable.errEmptyConfirm, this);
            } else if (pwd.equals(rePwd)) {
                GameController.userData.accountName = user;
                GameController.userData.password = pwd;
                // Sign-up sends the same request 1 as sign-in; only loginMode 2 tells them apart.
                // rememberPassword is not set here, so it keeps its earlier value.
                GameController.userData.loginMode = 2;
                GameController.userData.externalLogin = false;
                GameController.userData.quickLogin = false;
                GameController.c_request(this, 1, true, null);
            } else {
                GameController.showCNotifyMessage(-1, StringTable.errPasswordMismatch, this);
            }
        } else {
            GameController.showCNotifyMessage(-1, StringTable.errInvalidAccount, this);
        }
    }

    public void onBtLoginFacebookClick(Object target) {
        // Hands off to FacebookHelper's login; nothing on this layer changes here.
        FacebookHelper.getInstance().login();
    }

    public void onBtQuickPlayClick(Object target) {
        // Reads the device account name and id from the platform through ByteUtils.
        String devicename = ByteUtils.getSystemAccountName(AppDelegate.getInstance());
        String pwd = ByteUtils.getSysId(AppDelegate.getInstance());
        // Without a usable device account, fall back to the normal login
        if (devicename.length() <= 0
                || devicename.length() > 100
                || pwd.length() <= 10) {
            // The quick path needs a name of 1 to 100 characters and an id longer than 10. An id
            // of exactly 10 characters lands here, on the typed fields.
            onBtLoginClick(null);
            return;
        }
        GameController.userData.accountName = devicename;
        GameController.userData.password = pwd;
        GameController.userData.loginMode = 0;
        GameController.userData.externalLogin = false;
        // quickLogin is true and remember is on, and request 2048 is sent instead of 1. quickLogin
        // also stops the constructor from prefilling these values the next time the layer is
        // built.
        GameController.userData.quickLogin = true;
        GameController.userData.rememberPassword = true;
        GameController.c_request(this, 2048, true, null);
    }

    @Override
    public void onEnter() {
        // Calls super first, then animates the sign-in panel in. The sign-up panel stays hidden
        // until onBtRegisterClick.
        super.onEnter();
        rightPanelAppear(this.loginPanel);
    }

    @Override
    public void onMenuButtonClicked(Object target) {
        // Base handling runs first, then the context menu is toggled with the same target.
        super.onMenuButtonClicked(target);
        this.menu.onToggleMenu(target);
    }

    public void onContextMenuClick(Object target) {
        // Dispatches on the id given to addItem in the constructor; an id with no case, such as 3,
        // does nothing.
        switch (((ContextMenu) target).selectedId) {
            case 0:
                // Entry 0 fills the shared chat edit box with the current account name, capped at
                // 100 characters, and opens a mode-22 prompt whose answer returns to
                // messageBoxInputExecute.
                ButtonPanel callerScreen = GameController.chatEdit;
                callerScreen.setText(GameController.userData.accountName);
                callerScreen.setMaxLength(100);
                showMessageInput(0, StringTable.inputAccountTitle, 22);
                return;
            case 1:
                // Entries 1 and 5 only send requests 124 and 2053; nothing else happens on this
                // layer.
                GameController.c_request(this, 124, true, null);
                return;
            case 2:
                // Clears info, cache and news in that order, then confirms with a notice.
                GameController.clearInfoData();
                GameController.clearCache();
                GameController.clearNews();
                GameController.showCNotifyMessage(-1, StringTable.msgDataCleared, this);
                return;
            case 4:
                try {
                    // Opens the dialer with the support number appended to a decoded prefix. Any
                    // exception while starting the activity is swallowed, and the user sees
                    // nothing.
                    Intent intent = new Intent("android.intent.action.DIAL");
                    intent.setData(Uri.parse(StringDecoder.getInstance().decode(
                            "MQsPSA==") + GameController.supportPhone));
                    AppDelegate.getInstance().startActivity(intent);
                    return;
                } catch (Exception e) {
                    return;
                }
            case 5:
                GameController.c_request(this, 2053, true, null);
                return;
            default:
                return;
        }
    }

    // Hidden at first, then shown after a delay while scaling up from half size
    public void rightPanelAppear(z.a.h.h_2 np) {
        // The scale is set to 0.5 before the action starts, so the sequence begins from half size.
        // The two timed steps take 0.7 / 2 = 0.35 each, 0.7 in all.
        np.setVisible(false);
        z.a.a.d.l_2 act = z.a.a.d.l_2.actions(z.a.a.d.c_2.action_3(0.7f / 2), z.a.a.c.f_2.action_2(),
                z.a.a.d.k_2.action(0.7f / 2, 1.0f));
        np.setScale(0.5f);
        np.runAction(act);
    }

    public void rightPanelDisappear(z.a.h.h_2 np) {
        // Runs its steps in the reverse order of rightPanelAppear with the same 0.35 durations,
        // passing 0.1 where the appear sequence passes 1.0. Visibility is not set directly here,
        // only through the action sequence.
        np.runAction(z.a.a.d.l_2.actions(z.a.a.d.k_2.action(0.7f / 2, 0.1f),
                z.a.a.c.d_2.action_2(), z.a.a.d.c_2.action_3(0.7f / 2)));
    }
}
