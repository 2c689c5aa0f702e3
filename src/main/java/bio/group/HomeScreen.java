/*
 * Builds and runs the home screen layer, kept as one lazily created instance. The constructor lays
 * out the background, a profile panel (avatar, name, balance, top-up button), either a scrolling
 * game list or a grid of game buttons, the bottom buttons, a mail badge and a context menu. Bits
 * in GameController.userData.flags decide at build time which parts are hidden. onActivate
 * refreshes labels, the mail badge and context menu entries from user data each time the screen
 * becomes active. Clicks come back to handlers here, which mostly send numbered requests through
 * GameController.c_request. showServerList and onOptionMenuServerList together switch servers and
 * reconnect.
 */
package bio.group;

import java.util.ArrayList;
import java.util.Vector;

import codec.StringDecoder;
import app.share.FreeXuPanel;
import album.AppState;
import album.PlayerListLayer;
import board.SoundEngine;
import utils.FacebookHelper;
import utils.MenuItemFactory;
import spinner.ContextMenu;
import spinner.ListView;
import spinner.MenuButton;
import spinner.OptionMenu;
import spinner.PhotoButton;
import spinner.PopupPanel;
import spinner.SpriteSheetInfo;

public class HomeScreen extends BaseLayer {
    /**
     * Shared instance, built on the first getInstance call and reused until clearInstance drops
     * it.
     */
    private static HomeScreen instance = null;

    ListView serverList;
    z.a.h.j_2 newKmAlert, newGameAlert;
    z.a.h.d_2 nameLabel, amountLabel;
    z.a.h.d_2 notifyCountLabel;
    MenuButton topUpButton;
    PhotoView photoView;
    ContextMenu contextMenu;

    /**
     * After this call the next getInstance builds a fresh screen, re-reading the flags that shape
     * the layout.
     */
    public static void clearInstance() {
        if (instance != null) {
            instance = null;
        }
    }

    /**
     * Lazily creates the screen on first use. Later calls return that same object until
     * clearInstance is called.
     */
    public static HomeScreen getInstance() {
        if (instance == null) {
            instance = new HomeScreen();
        }
        return instance;
    }

    /**
     * Builds the whole node tree once. The flag checks here run only at construction, so hiding
     * the profile, list and buttons does not follow later flag changes. Only the context menu
     * entries are re-checked in onActivate.
     */
    public HomeScreen() {
        screenId = 5;
        z.a.h.j_2 bg = z.a.h.j_2.sprite(StringDecoder.getInstance().decode("Jw8AGR4CGz4LHWsEExU="));
        float width = getWidth();
        float height = getHeight();
        bg.setAnchorPoint(z.a.m.c_2.ccp(0.5f, 0.5f));
        bg.setPosition(width / 2, height / 2);
        addChild(bg);
        // Cleared here and again in onActivate, so the screen starts with an empty cache both when
        // built and when shown.
        GameController.cachedElements.removeAllElements();

        // With flag 0x40 set, a grid of game buttons replaces the scrolling game list.
        if ((GameController.userData.flags & 64) > 0) {
            // Game ids for the grid. Ids 6 and 8 are skipped, so 7 of the 9 get buttons. The
            // button's second argument is the array position i*3+j, while the game id goes in as
            // user data.
            int[] arr = new int[]{1, 2, 3, 7, 6, 11, 9, 8, 18};
            int count = 0;
            for (int i = 0; i < 3; i++) {
                for (int j = 0; j < 3; j++) {
                    if (arr[i * 3 + j] != 6 && arr[i * 3 + j] != 20 && arr[i * 3 + j] != 8) {
                        MenuButton b = new MenuButton(StringDecoder.getInstance().decode("KDEBBw0EGyUWVzUABA=="), i * 3 + j, 5, 2);
                        b.setAnchorPoint(z.a.m.c_2.ccp(0, 0));
                        // count numbers only the buttons actually placed, giving 4 per row. For
                        // example, the sixth button (count 5) lands at x = 14 + 1*120 = 134 and y
                        // = height - 150 - 100.
                        b.setPosition(z.a.m.c_2.ccp(14 + (count % 4) * 120, height - 150 - (count / 4) * 100));
                        count++;
                        b.setUserData(arr[i * 3 + j]);
                        addChild(b);
                        b.setClickTarget(this, StringDecoder.getInstance().decode("JgYMHQoVMTMAGjAaBg=="));
                    }
                }
            }
        }

        z.a.h.j_2 panel = z.a.h.j_2.sprite(StringDecoder.getInstance().decode("JwEXBhYdKzsEFyACTQIXFw=="));
        panel.setAnchorPoint(z.a.m.c_2.ccp(0, 0));
        panel.setPosition(z.a.m.c_2.ccp(0, 0));
        addChild(panel);

        z.a.h.j_2 panelShade = z.a.h.j_2.sprite(StringDecoder.getInstance().decode("JBgCBhgCKzsEFyACTQIXFw=="));
        panelShade.setAnchorPoint(z.a.m.c_2.ccp(0, 0));
        panelShade.setPosition(z.a.m.c_2.ccp(1, 1));
        panel.addChild(panelShade);

        photoView = new PhotoView(GameController.userData.avatar, StringDecoder.getInstance().decode("JBgCBhgCKy8AHyQbDwZXABos"));
        // The avatar is sized at 50x50 times GameController.scaleFactor, the same factor applied
        // to the content node below.
        photoView.setCSize(z.a.m.f_2.make(50 * GameController.scaleFactor, 50 * GameController.scaleFactor));
        PhotoButton photo = new PhotoButton(photoView);
        photo.setClickTarget(this, StringDecoder.getInstance().decode("KgAqMSkYGz8KOikHABkcFA=="));
        photo.setAnchorPoint(z.a.m.c_2.ccp(0, 0));
        photo.setPosition(z.a.m.c_2.ccp(3, 3));
        panel.addChild(photo);

        nameLabel = z.a.h.d_2.makeLabel(StringDecoder.getInstance().decode(""), StringDecoder.getInstance().decode("BBwKExVdNiQJHQg6"), 12.0f);
        nameLabel.setAnchorPoint(z.a.m.c_2.ccp(0, 0));
        nameLabel.setPosition(z.a.m.c_2.ccp(58, 20));
        nameLabel.setColor(z.a.m.j_2.ccc3(255, 255, 255));
        panel.addChild(nameLabel);

        z.a.h.j_2 seperator = z.a.h.j_2.sprite(StringDecoder.getInstance().decode("PRs8FRYcEGUVFyI="));
        // Shows only the right half of the separator texture: the rect starts at half the width
        // and spans half the width at full height.
        seperator.setTextureRect(z.a.m.d_2.make(seperator.getContentSize().a / 2, 0, seperator.getContentSize().a / 2, seperator.getContentSize().b));
        seperator.setAnchorPoint(z.a.m.c_2.ccp(0, 0));
        seperator.setPosition(z.a.m.c_2.ccp(58, 2));
        panel.addChild(seperator);

        amountLabel = z.a.h.d_2.makeLabel(StringDecoder.getInstance().decode(""), StringDecoder.getInstance().decode("BBwKExVdNiQJHQg6"), 11.0f);
        amountLabel.setAnchorPoint(z.a.m.c_2.ccp(0, 0));
        amountLabel.setPosition(z.a.m.c_2.ccp(77, 2));
        amountLabel.setColor(z.a.m.j_2.ccc3(255, 255, 255));
        panel.addChild(amountLabel);

        topUpButton = new MenuButton(StringDecoder.getInstance().decode("NQIWASYdGyUAAGseDRU="), 1);
        topUpButton.setTouchMargin(30, 20);
        topUpButton.setAnchorPoint(z.a.m.c_2.ccp(0, 0));
        topUpButton.setPosition(z.a.m.c_2.ccp(122, 2));
        topUpButton.setClickTarget(this, StringDecoder.getInstance().decode("NQIWATQfGi4cOikHABkcFA=="));
        panel.addChild(topUpButton);

        // With flag 64 set, only the avatar and name stay visible on the panel.
        if ((GameController.userData.flags & 64) > 0) {
            seperator.setVisible(false);
            amountLabel.setVisible(false);
            topUpButton.setVisible(false);
        }

        z.a.h.h_2 content = z.a.h.h_2.node();
        // The list area spans the full width and the height minus 80, both scaled, and is placed
        // 45 units above the bottom.
        content.setContentSize(width * GameController.scaleFactor, (height - 80) * GameController.scaleFactor);
        content.setAnchorPoint(z.a.m.c_2.ccp(0, 0));
        content.setPosition(z.a.m.c_2.ccp(5, 45));

        serverList = new ListView(2, content, 0, 0, 0, 5);
        serverList.setItemSelectedTarget(this, StringDecoder.getInstance().decode("KgAkJD4RGS4sDSADMBcVFRc/AB0="));
        // Game ids for the scrolling list, in display order. Each becomes an IconItem with the
        // same icon offset of 25, 38.
        int[] arr = new int[]{5, 6, 20, 7, 22, 10, 9, 17, 11, 2, 21, 19, 4, 12};
        Vector list = new Vector();
        for (int i = 0; i < arr.length; i++) {
            IconItem item = new IconItem(arr[i]);
            item.iconOffsetX = 25;
            item.iconOffsetY = 38;
            list.add(item);
        }
        // The list is still built and filled when hidden, so serverList and its onActivate call
        // stay valid in grid mode.
        if ((GameController.userData.flags & 64) > 0) {
            content.setVisible(false);
        }

        addChild(content);
        serverList.setList(list, content);
        serverList.setAnchorPoint(z.a.m.c_2.ccp(0, 0));
        serverList.setPosition(z.a.m.c_2.ccp(0, 0));
        content.addChild(serverList);

        MenuButton changeServer = new MenuButton(StringDecoder.getInstance().decode("IjEBBw0EGyU6GioHDQFXABos"), 1);
        changeServer.setTouchSwallow(true);
        changeServer.setAnchorPoint(z.a.m.c_2.ccp(1, 0));
        changeServer.setAnchorPointScale(z.a.m.c_2.ccp(1, 0));
        // Right-aligns the button: x is the screen width plus 2, minus its scaled width, with
        // anchor (1, 0).
        changeServer.setPosition(z.a.m.c_2.ccp(GameController.getWidth() + 2 - changeServer.getContentSize().a * GameController.contentScale, 0));
        changeServer.setShrinkParameter(0.95f, 0.95f, 0.97f);
        changeServer.setClickTarget(this, StringDecoder.getInstance().decode("NQIWATQfGi4cOikHABkcFA=="));

        // Registers two frames from the sprite sheet in the shared frame cache under the base name
        // plus 1 and 2. It then reads them back from the cache to build the alert animation.
        // onEnter repeats these steps.
        ArrayList newKmFrames = new ArrayList();
        SpriteSheetInfo sheetInfo = new SpriteSheetInfo(StringDecoder.getInstance().decode("LA0MHCYbGWUVFyI="), 40, 40);
        for (int i = 1; i <= 2; i++) {
            z.a.h.j_2 anim = MenuItemFactory.createSpriteFromAtlas(sheetInfo, 1, i);
            z.a.h.m_2.sharedSpriteFrameCache().addSpriteFrame(z.a.h.l_2.frame(anim.getTexture(), anim.getTextureRect(), z.a.m.c_2.zero()), StringDecoder.getInstance().decode("LA0MHCYbGWUVFyI=") + i);
            newKmFrames.add(z.a.h.m_2.sharedSpriteFrameCache().getSpriteFrame(StringDecoder.getInstance().decode("LA0MHCYbGWUVFyI=") + i));
        }
        this.newKmAlert = z.a.h.j_2.sprite((z.a.h.l_2) newKmFrames.get(0));
        this.newKmAlert.setAnchorPoint(z.a.m.c_2.ccp(0, 0));
        // Puts the alert in the top-right corner of the change-server button, inside its bounds:
        // the button's scaled size minus the alert's scaled size.
        this.newKmAlert.setPosition(z.a.m.c_2.ccp(
                changeServer.getContentSize().a * GameController.contentScale - this.newKmAlert.getContentSize().a * GameController.contentScale,
                changeServer.getContentSize().b * GameController.contentScale - this.newKmAlert.getContentSize().b * GameController.contentScale));
        // The animation runs its frames over 0.5 seconds.
        z.a.a.a.c_2 actionShineNewkm = z.a.a.a.c_2.action(z.a.a.d.a_2.action(0.5f, z.a.h.a_2.animation(StringDecoder.getInstance().decode("LA0MHCYbGWUVFyI="), newKmFrames), true));
        changeServer.addChild(this.newKmAlert);
        this.newKmAlert.runAction(actionShineNewkm);
        // Reflects GameController.hasNewPromotion at build time. onEnter and setNewKMAlertVisible
        // update it later.
        this.newKmAlert.setVisible(GameController.hasNewPromotion);
        this.addChild(changeServer, 1);

        // This button is hidden by either flag 64 or flag 128, unlike the other bottom buttons,
        // which only flag 64 hides.
        if ((GameController.userData.flags & 64) > 0 || (GameController.userData.flags & 128) > 0) {
            changeServer.setVisible(false);
        }

        MenuButton mainMenu = new MenuButton(StringDecoder.getInstance().decode("JxsXBhYeKyYdEWseDRU="), 1);
        mainMenu.setTouchSwallow(true);
        mainMenu.setAnchorPoint(z.a.m.c_2.ccp(1, 0));
        mainMenu.setAnchorPointScale(z.a.m.c_2.ccp(1, 0));
        mainMenu.setPosition(z.a.m.c_2.ccp(340, 0));
        mainMenu.setShrinkParameter(0.95f, 0.95f, 0.97f);
        mainMenu.setClickTarget(this, StringDecoder.getInstance().decode("KA8NFSE4NycMGi4LBw=="));
        this.addChild(mainMenu, 1);

        MenuButton newGame = new MenuButton(StringDecoder.getInstance().decode("MQ8KFRgdEWYHDDEaDBwmFx0qDA03B00CFxc="), 1);
        newGame.setTouchSwallow(true);
        newGame.setAnchorPoint(z.a.m.c_2.ccp(0, 0));
        newGame.setAnchorPointScale(z.a.m.c_2.ccp(0.5f, 1));
        newGame.setPosition(z.a.m.c_2.ccp(280, 0));
        newGame.setShrinkParameter(0.95f, 0.95f, 0.97f);
        newGame.setClickTarget(this, StringDecoder.getInstance().decode("KwsUNRgdETgmFSwNCBcd"));
        this.addChild(newGame, 1);

        MenuButton earnMoney = new MenuButton(StringDecoder.getInstance().decode("IjEBBw0EGyU6HCsaTQIXFw=="), 1);
        earnMoney.setTouchSwallow(true);
        earnMoney.setAnchorPoint(z.a.m.c_2.ccp(0, 0));
        earnMoney.setAnchorPointScale(z.a.m.c_2.ccp(0.5f, 1));
        earnMoney.setPosition(z.a.m.c_2.ccp(220, 0));
        earnMoney.setShrinkParameter(0.95f, 0.95f, 0.97f);
        earnMoney.setClickTarget(this, StringDecoder.getInstance().decode("IAAXFwsEFSILFCAAFzEVGRcgAB0="));
        this.addChild(earnMoney, 1);

        MenuButton logout = new MenuButton(StringDecoder.getInstance().decode("IxwGFyYIAWUVFyI="), 1);
        logout.setTouchSwallow(true);
        logout.setAnchorPoint(z.a.m.c_2.ccp(1, 0));
        logout.setAnchorPointScale(z.a.m.c_2.ccp(1, 0));
        logout.setPosition(z.a.m.c_2.ccp(160, 0));
        logout.setShrinkParameter(0.95f, 0.95f, 0.97f);
        logout.setClickTarget(this, StringDecoder.getInstance().decode("IxwGFyEFNycMGi4LBw=="));
        this.addChild(logout, 1);

        MenuButton mailBox = new MenuButton(StringDecoder.getInstance().decode("IjEBBw0EGyU6FyAZEFwJHhM="), 1);
        mailBox.setTouchSwallow(true);
        mailBox.setAnchorPoint(z.a.m.c_2.ccp(0, 0));
        mailBox.setPosition(z.a.m.c_2.ccp(0, height - 60));
        mailBox.setClickTarget(this, StringDecoder.getInstance().decode("KwsUATocHSgOHCE="));
        this.addChild(mailBox, 1);

        z.a.h.j_2 badge = z.a.h.j_2.sprite(StringDecoder.getInstance().decode("JAIGAA0vHT8AFGseDRU="));
        // The badge starts hidden. onActivate fills in the unread count and shows it only when
        // that count is above zero.
        notifyCountLabel = z.a.h.d_2.makeLabel(StringDecoder.getInstance().decode("dQ=="), StringDecoder.getInstance().decode("BBwKExVdNiQJHQg6"), 12.0f);
        notifyCountLabel.setColor(z.a.m.j_2.ccc3(255, 255, 255));
        notifyCountLabel.setAnchorPoint(z.a.m.c_2.ccp(0.5f, 0.5f));
        notifyCountLabel.setPosition(z.a.m.c_2.ccp(badge.getContentSize().a * GameController.contentScale / 2, badge.getContentSize().b * GameController.contentScale / 2));
        badge.addChild(notifyCountLabel);
        badge.setAnchorPoint(z.a.m.c_2.ccp(0, 0));
        // Centres the badge on the mail button's right edge, pulled 5 units in. Its y is half its
        // own scaled height minus 5.
        badge.setPosition(z.a.m.c_2.ccp(mailBox.getContentSize().a * GameController.contentScale - badge.getContentSize().a * GameController.contentScale / 2 - 5,
                badge.getContentSize().b * GameController.contentScale / 2 - 5));
        badge.setVisible(false);
        mailBox.addChild(badge);

        newGameAlert = z.a.h.j_2.sprite(StringDecoder.getInstance().decode("MQ8KFRgdERQLHDJDAQcNBBslSwkrCQ=="));
        newGameAlert.setAnchorPoint(z.a.m.c_2.ccp(0, 0));
        // Places the alert so its centre sits 5 units inside the new-game button's top-right
        // corner.
        newGameAlert.setPosition(z.a.m.c_2.ccp(
                newGame.getContentSize().a * GameController.contentScale - newGameAlert.getContentSize().a * GameController.contentScale / 2 - 5,
                newGame.getContentSize().b * GameController.contentScale - newGameAlert.getContentSize().b * GameController.contentScale / 2 - 5));
        newGameAlert.setVisible(false);
        newGame.addChild(newGameAlert);

        if ((GameController.userData.flags & 64) > 0) {
            mainMenu.setVisible(false);
            earnMoney.setVisible(false);
            logout.setVisible(false);
            newGame.setVisible(false);
            mailBox.setVisible(false);
        }

        // Ids given here are the values onContextMenuClick switches on through selectedId. Entries
        // 19, 15, 17 and 20 have their visibility changed in onActivate.
        contextMenu = new ContextMenu();
        contextMenu.addItem(18, StringTable.menuWebGame);
        contextMenu.addItem(15, StringTable.menuLuckyWheel);
        contextMenu.addItem(17, StringTable.menuJackpot);
        contextMenu.addItem(19, StringTable.menuInviteFriends);
        contextMenu.addItem(22, StringTable.menuEgoldReceipt);
        contextMenu.addItem(21, StringTable.menuFreeGold);
        contextMenu.addItem(10, StringTable.menuMyInfo);
        contextMenu.addItem(13, StringTable.menuStatusPost);
        contextMenu.addItem(20, StringTable.menuRegisterPhone);
        contextMenu.addItem(12, StringTable.menuNewsUpdate);
        contextMenu.onActivate();
        contextMenu.setClickTarget(this, StringDecoder.getInstance().decode("KgAgHRcEETMRNCAAFjEVGRcg"));
        this.addChild(contextMenu, 95);

    }

    @Override
    public void onActivate() {
        // Clears the zone, room, table and page selection whenever the home screen comes back.
        GameController.userData.zoneIndex = 0;
        GameController.userData.roomIndex = 0;
        GameController.userData.tableIndex = 0;
        GameController.userData.pageIndex = 0;

        // notifyCountLabel's parent is the badge sprite, so toggling it shows or hides the whole
        // badge.
        if (GameController.unreadMailCount > 0) {
            notifyCountLabel.setString((StringDecoder.getInstance().decode("") + GameController.unreadMailCount));
            notifyCountLabel.getParent().setVisible(true);
        } else {
            notifyCountLabel.getParent().setVisible(false);
        }

        GameController.cachedElements.removeAllElements();
        if (GameController.userData.canInviteFriends) {
            contextMenu.setVisibled(19, true);
        } else {
            contextMenu.setVisibled(19, false);
        }

        // Entry 15 shows while flag 4 is clear. Entry 17 shows only while flag 32 is set.
        if ((GameController.userData.flags & 4) == 0) {
            contextMenu.setVisibled(15, true);
        } else {
            contextMenu.setVisibled(15, false);
        }

        if ((GameController.userData.flags & 32) > 0) {
            contextMenu.setVisibled(17, true);
        } else {
            contextMenu.setVisibled(17, false);
        }

        // Runs after the checks above, so flag 64 hides entry 15 even when flag 4 is clear. Entry
        // 20 is hidden only here and otherwise keeps its current visibility.
        if ((GameController.userData.flags & 64) > 0) {
            contextMenu.setVisibled(15, false);
            contextMenu.setVisibled(20, false);
        }

        // Called after all visibility changes so the menu lays out only the entries that are
        // visible.
        contextMenu.resetPosition();
        // The name is fitted to a width of 150 at font size 12 before display.
        nameLabel.setString(z.a.h.d_2.adaptTextByWidth(GameController.userData.name, 150, StringDecoder.getInstance().decode("BBwKExVdNiQJHQg6"), 12));
        amountLabel.setString(ByteUtils.getDisplayAmount(GameController.userData.money, '.'));
        // Keeps the top-up button 4 units right of the amount text. For example, a label at x 77
        // with scaled width 60 puts it at x 141. It must run after setString so the new width is
        // used.
        topUpButton.setPosition(amountLabel.getPosition().a + amountLabel.getContentSize().a * GameController.contentScale + 4, 2);
        serverList.onActivate();
        photoView.resetPhoto(GameController.userData.avatar);
        // The base onActivate runs last, after every label and list has been refreshed.
        super.onActivate();
    }

    @Override
    public void onEnter() {
        super.onEnter();
        // Detaches and re-attaches the context menu each time the screen enters.
        removeChild(contextMenu, false);
        addChild(contextMenu);
        // Rebuilds the alert frames and animation on every enter.
        ArrayList newKmFrames = new ArrayList();
        SpriteSheetInfo sheetInfo = new SpriteSheetInfo(StringDecoder.getInstance().decode("LA0MHCYbGWUVFyI="), 40, 40);
        for (int i = 1; i <= 2; i++) {
            z.a.h.j_2 anim = MenuItemFactory.createSpriteFromAtlas(sheetInfo, 1, i);
            z.a.h.m_2.sharedSpriteFrameCache().addSpriteFrame(z.a.h.l_2.frame(anim.getTexture(), anim.getTextureRect(), z.a.m.c_2.zero()), StringDecoder.getInstance().decode("LA0MHCYbGWUVFyI=") + i);
            newKmFrames.add(z.a.h.m_2.sharedSpriteFrameCache().getSpriteFrame(StringDecoder.getInstance().decode("LA0MHCYbGWUVFyI=") + i));
        }
        z.a.a.a.c_2 actionShineNewkm = z.a.a.a.c_2.action(z.a.a.d.a_2.action(0.5f, z.a.h.a_2.animation(StringDecoder.getInstance().decode("LA0MHCYbGWUVFyI="), newKmFrames), true));
        // Stops the old animation before starting the new one, so two animations never run on the
        // alert at once.
        this.newKmAlert.stopAllActions();
        this.newKmAlert.runAction(actionShineNewkm);
        this.newKmAlert.setVisible(GameController.hasNewPromotion);
    }

    @Override
    public void backToPreviousScreen() {
        // Back asks for confirmation through notice type 3 instead of leaving straight away.
        GameController.showCNotifyMessage(3, StringTable.confirmExit, this);
    }

    @Override
    public void onMenuButtonClicked(Object sender) {
        // The menu button only opens or closes the context menu. The chosen entry arrives later in
        // onContextMenuClick.
        contextMenu.onToggleMenu(sender);
    }

    /**
     * Dispatches on the id of the chosen context menu entry. Most cases send a numbered request,
     * some with this layer as callback and some with null. Ids with no case do nothing.
     */
    public void onContextMenuClick(Object sender) {
        ContextMenu menu = ((ContextMenu) sender);
        switch (menu.selectedId) {
            case 18: {
                PlayerSearchPanel searchPanel = PlayerSearchPanel.getInstance();
                PopupPanel p = new PopupPanel();
                p.setPanel(searchPanel);
                p.setTitle(StringTable.playerSearchTitle);
                // The popup is shown on whatever screen is current, not necessarily this one.
                p.showPopup(GameController.currentScreen);
                break;
            }
            case 15:
                GameController.c_request(this, 127, true, null);
                break;
            case 17:
                GameController.c_request(this, 135, true, null);
                break;
            case 22:
                // Sends request 128 with fixed arguments and no callback target.
                GameController.c_request(null, 128, true, new Object[]{2000242, (byte) 1});
                break;
            case 12:
                // Limits the shared chat editor to 100 characters before opening input mode 3.
                // messageBoxInputExecute then sends the text as request 25.
                GameController.chatEdit.setMaxLength(100);
                showMessageInput(0, StringTable.messagePrompt, 3);
                break;
            case 9:
                GameController.c_request(this, 754, true, null);
                break;
            case 19:
                FacebookHelper.getInstance().inviteFriendNoLogin();
                break;
            case 10:
                // The info panel's tab is set before the request for the user's own id, so the
                // panel is ready when the reply arrives.
                UserInfoPanel.getInstance().setActiveTab(2);
                GameController.c_request(this, 18, true, new Object[]{GameController.userData.id});
                break;
            case 13:
                GameController.c_request(this, 52, true, null);
                break;
            case 21:
                // Registers this screen with PlayerListLayer before request 27 with argument 0 is
                // sent.
                PlayerListLayer.getInstance().setParentB1(this);
                GameController.c_request(this, 27, true, new Object[]{0});
                break;
            case 20:
                // Opens notice 29 with data 80. The OK path for that notice is askPhoneNumber.
                GameController.showCNotifyMessage(29, StringTable.registerPhoneMessage, this).setData(new Object[]{80});
                break;
            default:
                break;
        }
    }

    /**
     * Same balance refresh as in onActivate, for use when only the money value changes.
     */
    public void updateBalanceLabel() {
        amountLabel.setString(ByteUtils.getDisplayAmount(GameController.userData.money, '.'));
        topUpButton.setPosition(amountLabel.getPosition().a + amountLabel.getContentSize().a * GameController.contentScale + 4, 2);
    }

    public void setNewKMAlertVisible(boolean v) {
        newKmAlert.setVisible(v);
    }

    public void setNewGameAlertVisible(boolean v) {
        newGameAlert.setVisible(v);
    }

    /**
     * selectedItem must be an IconItem, as every item added to the list is. Table state from
     * before is cleared and roomIndex is set to -1 before request 2 is sent with the chosen game
     * id.
     */
    public void onGVGameItemSelected(Object sender) {
        IconItem gameItem = ((IconItem) serverList.selectedItem);
        SoundEngine.playSound(13);
        GroupLobbyScreen.getInstance().clearTableList();
        GameController.selectedGameId = gameItem.getId();
        GameController.userData.roomIndex = -1;
        GameController.c_request(this, 2, true, new Object[]{GameController.selectedGameId});
    }

    public void onConnectServer() {
        GameController.c_request(this, 1, true, null);
    }

    // Switches to the chosen server, then runs the callback after a 3 second delay.
    public void onOptionMenuServerList(Object sender) {
        OptionMenu menu = (OptionMenu) sender;
        model.server.item.ServerItem[] svlist = (model.server.item.ServerItem[]) menu.getUserData();
        // The loop does not stop at the first match. Every entry whose id equals selectedId repeats
        // the reconnect. With no match, nothing happens.
        for (int i = 0; i < svlist.length; i++) {
            if (svlist[i].id == menu.selectedId) {
                // Host and port are stored before the old connection is closed and discarded. The
                // no-argument c_request then runs with the new address in place.
                GameController.serverHost = svlist[i].host;
                GameController.serverPort = svlist[i].port;
                GameController.connection.closeConnection(-1);
                GameController.connection = null;
                GameController.isConnected = false;
                GameController.userData.sessionState = 0;
                GameController.c_request();
                // Builds the follow-up call, then runs it after a 3-second delay in a sequence on
                // this layer.
                z.a.a.c.a_2 action = z.a.a.c.a_2.action(this, StringDecoder.getInstance().decode("KgAgHRceESgRKiAcFRcL"));
                this.runAction(z.a.a.d.l_2.actions(z.a.a.d.c_2.action_3(3), action));
            }
        }
    }

    /**
     * Each entry uses the server id as its menu id, which onOptionMenuServerList matches against
     * selectedId.
     */
    public void showServerList(model.server.item.ServerItem[] itemlist) {
        OptionMenu changeList = new OptionMenu(StringTable.serverListTitle);
        for (int i = 0; i < itemlist.length; i++) {
            changeList.addItem(itemlist[i].id, itemlist[i].name, StringDecoder.getInstance().decode("KgNNAhcX"));
        }
        // The same array is also passed through setData.
        changeList.setData(itemlist);
        changeList.onActivate();
        changeList.setClickTarget(this, StringDecoder.getInstance().decode("KgAsAg0ZGyUoHCsbMBcLBhE5KRA2Gg=="));
        // onOptionMenuServerList reads this array back through getUserData and casts it. It must
        // hold the same ServerItem[] the items were built from.
        changeList.setUserData(itemlist);
        changeList.openOptionMenu(GameController.currentScreen);
    }

    public void onICPhotoClicked(Object sender) {
        // Requests the player's own info with no callback target, unlike the menu path for entry
        // 10.
        GameController.c_request(null, 18, true, new Object[]{GameController.userData.id});
    }

    /**
     * Same request 132 as entertainmentClicked. Only the first argument differs, -4 here against
     * -1 there.
     */
    public void newsClicked(Object sender) {
        GameController.c_request(this, 132, true, new Object[]{-4, 0, (byte) 0, StringDecoder.getInstance().decode(""), -1, (byte) -1});
    }

    public void entertainmentClicked(Object sender) {
        GameController.c_request(this, 132, true, new Object[]{-1, 0, (byte) 0, StringDecoder.getInstance().decode(""), -1, (byte) -1});
    }

    public void freeXuClicked(Object sender) {
        GameController.setScreen(FreeXuPanel.getInstance(), 1);
    }

    public void plusMoneyClicked(Object sender) {
        // Picks the shop's first tab before request 5 goes out.
        ShopPanel.getInstance().setActiveTab(0);
        GameController.c_request(null, 5, true, null);
    }

    public void newGamesClicked(Object sender) {
        GameController.c_request(this, 754, true, null);
    }

    public void mangXHClicked(Object sender) {
        AppState.getInstance().goToBlogMainMenu(1);
    }

    public void logoutClicked(Object sender) {
        GameController.logout();
    }

    /** OK on notice 29 (menu 20): the phone number to register, sent as 40 by input mode 2. */
    public void askPhoneNumber() {
        showMessageInput(3, StringTable.menuRegisterPhone, 2);
    }

    @Override
    public void messageBoxInputExecute(String s) {
        if (inputMode == 3) {
            GameController.c_request(this, 25, true, new Object[]{s});
            GameController.chatEdit.setText(StringDecoder.getInstance().decode(""));
        } else if (inputMode == 2) {
            // The phone text is trimmed first, so input of only spaces fails the empty check.
            s = s.trim();
            if (s.length() == 0) {
                GameController.showCNotifyMessage(-1, StringTable.phoneEmptyError, this);
                return;
            }
            // Each failed check shows an error notice and returns without sending anything.
            // Request 40 goes out only for a non-empty value that passes ByteUtils.isPhoneNumber.
            if (!ByteUtils.isPhoneNumber(s)) {
                GameController.showCNotifyMessage(-1, StringTable.invalidPhoneError, this);
                return;
            }
            GameController.c_request(this, 40, true, new Object[]{s});
        }
    }
}
