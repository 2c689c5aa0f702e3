/*
 * A singleton screen that lists one page of another user's friends, with page buttons, a title and
 * per-friend option and context menus. loadingScreen asks GameController for request 71 with an
 * owner id and a zero-based page index. setFriendList stores the owner, page count, page index and
 * friend count, then refreshes the title, the list and the page buttons. Paging through fly,
 * gotoNewPage, the page buttons or typed page input changes pageIndex and sends the same request
 * 71 again. Choosing a list row stores selectedFriend and sets up the option menu, whose handler
 * works on a GameRecordCell copied from that friend.
 */
package album;

import bio.group.BaseLayer;
import bio.group.FeedPage;
import bio.group.GameController;
import bio.group.GameRecordCell;
import bio.group.GroupActions;
import bio.group.StringTable;
import board.BoardScreen;
import spinner.ContextMenu;
import spinner.ListMenu;
import spinner.MenuButton;
import spinner.OptionMenu;
import codec.StringDecoder;
import z.a.h.d_2;
import z.a.h.h_2;
import z.a.h.j_2;
import z.a.m.c_2;
import z.a.m.f_2;

import java.util.Vector;

public class FriendListScreen extends BaseLayer {
    /**
     * Compared with the logged-in user's id to decide whether the delete item (3) and the message
     * item (10) are offered, so those appear only on the user's own list.
     */
    public int ownerId;

    /**
     * Lazily created by getInstance and dropped by clearInstance, so the next getInstance builds a
     * fresh screen with empty state.
     */
    private static FriendListScreen instance = null;

    private ListMenu friendList;
    private d_2 titleLabel;
    private h_2 naviPanel, panel;
    private int friendCount;
    /**
     * pageIndex is zero-based and pageCount is a total, so the title and button labels show
     * pageIndex + 1.
     */
    private int pageCount, pageIndex;
    private String ownerName;
    private OptionMenu optionMenu;
    private Friend selectedFriend;
    /**
     * Records every parent passed to setParentB1: a user id Integer for a UserProfileScreen parent
     * and the layer itself otherwise, so it holds mixed types.
     */
    private Vector parentScreens;
    private ContextMenu contextMenu;

    public FriendListScreen() {
        screenId = 25;
        parentScreens = new Vector();
        optionMenu = new OptionMenu(StringTable.friendOptionsTitle);
        // The option menu is configured before onActivate so that activation sees the full item
        // set.
        MenuConfig.setCActionsOnFriendOptionMenu(optionMenu);
        optionMenu.onActivate();
        optionMenu.setClickTarget(this, StringDecoder.getInstance().decode("KgAsAg0ZGyUoHCsbJQAQFRov"));
        GroupActions.setMessageBoxInput(this);
        contextMenu = new ContextMenu();
        contextMenu.addItem(0, StringTable.blogMenuItem);
        contextMenu.onActivate();
        addChild(contextMenu, 95);
        contextMenu.setClickTarget(this, StringDecoder.getInstance().decode("KgAgHRcEETMRNCAAFjEVGRcg"));
        selectedFriend = null;
        j_2 _bg = j_2.sprite(StringDecoder.getInstance().decode("Jw8AGR4CGz4LHWsEExU="));
        float width = getWidth();
        float height = getHeight();
        _bg.setAnchorPoint(c_2.ccp(0.5f, 0.5f));
        _bg.setPosition(c_2.ccp(width / 2.0f, height / 2.0f));
        addChild(_bg);
        j_2 panelSprite = j_2.sprite(StringDecoder.getInstance().decode("Jwk8AhgeESdXVzUABA=="));
        panelSprite.setAnchorPoint(c_2.ccp(0.0f, 0.0f));
        panelSprite.setPosition(c_2.ccp(0.0f, 0.0f));
        panel = h_2.node();
        panel.setContentSize(f_2.make(panelSprite.getContentSize().a, panelSprite.getContentSize().b));
        panel.setAnchorPoint(c_2.ccp(0.0f, 0.0f));
        // Centers the panel horizontally using its size scaled by scaleFactor; for example, 480
        // and 400 at scale 1 give x = 40. It sits 7 units above the bottom.
        panel.setPosition(c_2.ccp(((getContentSize().a - (panel.getContentSize().a * GameController.scaleFactor)) / 2.0f), 7.0f));
        panel.addChild(panelSprite);
        addChild(panel);
        j_2 _spriteStand = j_2.sprite(StringDecoder.getInstance().decode("MQ8BQFcAGiw="));
        float _standContentWidth = _spriteStand.getContentSize().a;
        _spriteStand.setTextureRect(z.a.m.d_2.make((_standContentWidth / 2.0f), 0.0f, (_standContentWidth / 2.0f), _spriteStand.getContentSize().b));
        // The scale is the ratio of the panel's size to the cropped stand's size, so the stand
        // stretches across the whole panel.
        _spriteStand.setScaleX(panel.getContentSize().a / _spriteStand.getContentSize().a);
        _spriteStand.setAnchorPoint(c_2.ccp(0.0f, 0.0f));
        // Puts the stand on the panel's top edge, which is the panel's height times scaleFactor.
        _spriteStand.setPosition(c_2.ccp(0.0f, panel.getContentSize().b * GameController.scaleFactor));
        panel.addChild(_spriteStand);
        j_2 _spriteNaviBar = j_2.sprite(StringDecoder.getInstance().decode("MQcXHhwvBy4ECyYGTQIXFw=="));
        _spriteNaviBar.setAnchorPoint(c_2.ccp(0.0f, 0.0f));
        _spriteNaviBar.setPosition(c_2.ccp(0.0f, 0.0f));
        h_2 _naviBarPanel = h_2.node();
        _naviBarPanel.setContentSize(f_2.make(_spriteNaviBar.getContentSize().a, _spriteNaviBar.getContentSize().b));
        _naviBarPanel.setAnchorPoint(c_2.ccp(0.0f, 0.0f));
        // y is the stand's y minus the bar's scaled height, so the bar's top meets the stand.
        _naviBarPanel.setPosition(c_2.ccp(0.0f, (_spriteStand.getPosition().b - (_naviBarPanel.getContentSize().b * GameController.scaleFactor))));
        _naviBarPanel.addChild(_spriteNaviBar);
        panel.addChild(_naviBarPanel);
        // A bare node the same size as the bar. buildNaviButtons empties and refills it, so the
        // buttons can be replaced without removing the bar sprite.
        naviPanel = h_2.node();
        naviPanel.setContentSize(_naviBarPanel.getContentSize());
        naviPanel.setAnchorPoint(c_2.ccp(0.0f, 0.0f));
        naviPanel.setPosition(c_2.ccp(0.0f, 0.0f));
        _naviBarPanel.addChild(naviPanel);
        titleLabel = d_2.makeLabel(StringDecoder.getInstance().decode("ZQ=="), StringDecoder.getInstance().decode("BBwKExVdNiQJHQg6"), 15.0f);
        titleLabel.setAnchorPoint(c_2.ccp(0.5f, 0.0f));
        // The title is centered over the panel and sits 5 units above the stand.
        titleLabel.setPosition(c_2.ccp(((panel.getContentSize().a * GameController.scaleFactor) / 2.0f), _spriteStand.getPosition().b + 5.0f));
        panel.addChild(titleLabel);
        // The bar's scaled height is passed to the list, and the list is added after the bar.
        friendList = new ListMenu(panel, 0.0f, 0.0f, _naviBarPanel.getContentSize().b * GameController.scaleFactor, 0.0f);
        friendList.setItemSelectedTarget(this, StringDecoder.getInstance().decode("JgYMHQoVMTMAGjAaBg=="));
        friendList.setAnchorPoint(c_2.ccp(0.0f, 0.0f));
        friendList.setPosition(c_2.ccp(0.0f, 0.0f));
        panel.addChild(friendList);
    }

    public static void clearInstance() {
        instance = null;
    }

    public static FriendListScreen getInstance() {
        if (instance == null) {
            instance = new FriendListScreen();
        }
        return instance;
    }

    /**
     * Rebuilds the page buttons left to right from x = 5 at y = 8, with a 5-unit gap after each
     * one. Each button's userData holds the zero-based page it jumps to. Example: with pageCount 5
     * and pageIndex 2 it shows 1, 2, 3, 4, 5 and a goto button; with pageIndex 0 it shows 1, 2, 5
     * and goto.
     */
    public void buildNaviButtons() {
        if (naviPanel != null) {
            naviPanel.removeAllChildren(true);
        }
        float x = 5.0f;
        MenuButton navi1Button;
        // The second constructor argument is 1 only on the button for the page currently shown,
        // which is this one when pageIndex is 0.
        if (pageIndex == 0) {
            navi1Button = new MenuButton(StringDecoder.getInstance().decode("KxsOEBwCKzsEHiBAExwe"), 1, 2);
        } else {
            navi1Button = new MenuButton(StringDecoder.getInstance().decode("KxsOEBwCKzsEHiBAExwe"), 0, 2);
        }
        navi1Button.setTitle(new StringBuilder(String.valueOf(StringDecoder.getInstance().decode(""))).append(1).toString());
        navi1Button.setUserData(0);
        navi1Button.setClickTarget(this, StringDecoder.getInstance().decode("KgAtEw8ZNj4RDSoAIB4QEx8uAQ=="));
        navi1Button.setAnchorPoint(c_2.ccp(0.0f, 0.0f));
        navi1Button.setPosition(c_2.ccp(5.0f, 8.0f));
        naviPanel.addChild(navi1Button);
        // Moves x past this button by its scaled size plus the gap; the later buttons repeat this
        // step.
        x += (navi1Button.getContentSize().a * GameController.scaleFactor) + 5.0f;
        MenuButton optionalBtn = null;
        // Previous-page button. It is only needed from the third page on, because on the second
        // page the previous page is page 1, which already has a button.
        if (pageCount > 1 && pageIndex > 1) {
            optionalBtn = new MenuButton(StringDecoder.getInstance().decode("KxsOEBwCKzsEHiBAExwe"), 0, 2, new StringBuilder(String.valueOf(StringDecoder.getInstance().decode(""))).append(pageIndex).toString());
            optionalBtn.setUserData(pageIndex - 1);
            optionalBtn.setClickTarget(this, StringDecoder.getInstance().decode("KgAtEw8ZNj4RDSoAIB4QEx8uAQ=="));
        }
        if (optionalBtn != null) {
            optionalBtn.setAnchorPoint(c_2.ccp(0.0f, 0.0f));
            optionalBtn.setPosition(c_2.ccp(x, 8.0f));
            naviPanel.addChild(optionalBtn);
            x += (optionalBtn.getContentSize().a * GameController.scaleFactor) + 5.0f;
        }
        optionalBtn = null;
        // Button for the current page (userData pageIndex). It is skipped on the first page, whose
        // button already exists.
        if (pageCount > 1 && pageIndex > 0) {
            optionalBtn = new MenuButton(StringDecoder.getInstance().decode("KxsOEBwCKzsEHiBAExwe"), 1, 2, new StringBuilder(String.valueOf(StringDecoder.getInstance().decode(""))).append(pageIndex + 1).toString());
            optionalBtn.setUserData(pageIndex);
            optionalBtn.setClickTarget(this, StringDecoder.getInstance().decode("KgAtEw8ZNj4RDSoAIB4QEx8uAQ=="));
        }
        if (optionalBtn != null) {
            optionalBtn.setAnchorPoint(c_2.ccp(0.0f, 0.0f));
            optionalBtn.setPosition(c_2.ccp(x, 8.0f));
            naviPanel.addChild(optionalBtn);
            x += (optionalBtn.getContentSize().a * GameController.scaleFactor) + 5.0f;
        }
        optionalBtn = null;
        // Next-page button, present unless the current page is the last.
        if (pageCount > 1 && pageIndex + 1 < pageCount) {
            optionalBtn = new MenuButton(StringDecoder.getInstance().decode("KxsOEBwCKzsEHiBAExwe"), 0, 2, new StringBuilder(String.valueOf(StringDecoder.getInstance().decode(""))).append(pageIndex + 2).toString());
            optionalBtn.setUserData(pageIndex + 1);
            optionalBtn.setClickTarget(this, StringDecoder.getInstance().decode("KgAtEw8ZNj4RDSoAIB4QEx8uAQ=="));
        }
        if (optionalBtn != null) {
            optionalBtn.setAnchorPoint(c_2.ccp(0.0f, 0.0f));
            optionalBtn.setPosition(c_2.ccp(x, 8.0f));
            naviPanel.addChild(optionalBtn);
            x += (optionalBtn.getContentSize().a * GameController.scaleFactor) + 5.0f;
        }
        optionalBtn = null;
        // Last-page button. It is skipped when the current or next page is already the last, so no
        // page gets two buttons. For example, with 2 pages and pageIndex 0 it is left out.
        if (pageCount > 1 && pageIndex != pageCount - 1 && pageIndex + 1 != pageCount - 1) {
            optionalBtn = new MenuButton(StringDecoder.getInstance().decode("KxsOEBwCKzsEHiBAExwe"), 0, 2, new StringBuilder(String.valueOf(StringDecoder.getInstance().decode(""))).append(pageCount).toString());
            optionalBtn.setUserData(pageCount - 1);
            optionalBtn.setClickTarget(this, StringDecoder.getInstance().decode("KgAtEw8ZNj4RDSoAIB4QEx8uAQ=="));
        }
        if (optionalBtn != null) {
            optionalBtn.setAnchorPoint(c_2.ccp(0.0f, 0.0f));
            optionalBtn.setPosition(c_2.ccp(x, 8.0f));
            naviPanel.addChild(optionalBtn);
            x += (optionalBtn.getContentSize().a * GameController.scaleFactor) + 5.0f;
        }
        // user data -1 opens the page number input
        MenuButton gotoButton = new MenuButton(StringDecoder.getInstance().decode("KxsOEBwCKzsEHiBAExwe"), 0, 2);
        gotoButton.setTitle(StringDecoder.getInstance().decode("eg=="));
        gotoButton.setUserData(-1);
        gotoButton.setClickTarget(this, StringDecoder.getInstance().decode("KgAtEw8ZNj4RDSoAIB4QEx8uAQ=="));
        gotoButton.setAnchorPoint(c_2.ccp(0.0f, 0.0f));
        gotoButton.setPosition(c_2.ccp(x, 8.0f));
        naviPanel.addChild(gotoButton);
    }

    /**
     * Handles a list selection. Because friendCount gates the menu, an empty page never reads the
     * selected row's fields. The & evaluates both operands before combining them.
     */
    public void chooseExecute(Object sender) {
        boolean ownFriend = false;
        Friend obj = (Friend) ((ListMenu) sender).selectedItem;
        selectedFriend = obj;
        if (friendCount > 0) {
            ownFriend = obj.getRelationship() != 1 & obj.getId() != GameController.userData.id;
            optionMenu.setVisibled(1, ownFriend);
            optionMenu.setVisibled(3, ownerId == GameController.userData.id);
            // The item at index 4 is offered only in game modes 1 and 2.
            optionMenu.setVisibled(4, GameController.gameMode == 1 || GameController.gameMode == 2);
            byte status = obj.status;
            boolean isMe = obj.getId() == GameController.userData.id;
            // Items 5 and 6 need a non-zero status and a friend other than the user. Item 5's text
            // then depends on the status: 1 or 4, 2, or any other value.
            optionMenu.setVisibled(5, status != 0 && !isMe);
            optionMenu.setVisibled(6, status != 0 && !isMe);
            if (status != 0) {
                if (status == 4 || status == 1) {
                    optionMenu.setItemText(5, StringTable.statusOneOrFourAction);
                } else if (status == 2) {
                    optionMenu.setItemText(5, StringTable.statusTwoAction);
                } else {
                    optionMenu.setItemText(5, StringTable.otherStatusAction);
                }
            }
            optionMenu.setVisibled(7, ownFriend);
            optionMenu.setVisibled(8, !isMe);
            optionMenu.setVisibled(9, !isMe);
            optionMenu.setVisibled(10, ownerId == GameController.userData.id);
            // When the user's flag bit 64 is set, items 5, 8 and 9 are hidden, overriding the
            // rules above. This must run after them.
            if ((GameController.userData.flags & 64) > 0) {
                optionMenu.setVisibled(5, false);
                optionMenu.setVisibled(8, false);
                optionMenu.setVisibled(9, false);
            }
            optionMenu.onActivate();
            optionMenu.openOptionMenu(GameController.rootLayer);
        }
    }

    /**
     * Sends the delete request for the selected friend, then requests the same owner and page
     * again. It does nothing when no friend is selected.
     */
    public void deleteFriend() {
        Friend _selfFr = selectedFriend;
        if (_selfFr != null) {
            GameController.connection.sendDeleteFriendReq(GameController.userData.id, _selfFr.getId());
            GameController.c_request(this, 71, true, new Object[]{Integer.valueOf(getOwnerId()), Integer.valueOf(pageIndex)});
        }
    }

    @Override
    public void fly(boolean backward) {
        // Backward goes to the previous page and forward goes to the next; gotoNewPage stops at
        // either end.
        super.fly(backward);
        if (backward) {
            gotoNewPage(2);
        } else {
            gotoNewPage(3);
        }
    }

    /**
     * Copies the selected friend into a GameRecordCell: status goes to rank and id to index.
     * Callers in this class read index without a null check, so they rely on a prior selection.
     */
    public GameRecordCell getCurrentPlayer() {
        Friend friend = selectedFriend;
        if (friend == null) {
            return null;
        }
        GameRecordCell _subCell = new GameRecordCell();
        _subCell.rank = friend.status;
        _subCell.index = friend.id;
        _subCell.nickname = friend.nickname;
        _subCell.gameType = friend.gameType;
        return _subCell;
    }

    public int getOwnerId() {
        return ownerId;
    }

    public String getOwnerName() {
        return ownerName;
    }

    @Override
    public Object[] getParentParams() {
        // Same shape as the request 71 parameters, owner id then page index, so returning to this
        // screen reloads the page that was shown.
        return new Object[]{Integer.valueOf(getOwnerId()), Integer.valueOf(pageIndex)};
    }

    /**
     * sel 2 steps back and sel 3 steps forward. At the first or last page, and for any other
     * value, nothing changes and no request is sent.
     */
    public void gotoNewPage(int sel) {
        switch (sel) {
            case 2:
                if (pageIndex > 0) {
                    pageIndex--;
                    setTitle();
                    GameController.c_request(this, 71, true, new Object[]{Integer.valueOf(getOwnerId()), Integer.valueOf(pageIndex)});
                    return;
                }
                return;
            case 3:
                if (pageIndex < pageCount - 1) {
                    pageIndex++;
                    setTitle();
                    GameController.c_request(this, 71, true, new Object[]{Integer.valueOf(getOwnerId()), Integer.valueOf(pageIndex)});
                    return;
                }
                return;
            default:
                return;
        }
    }

    public void invitePlayer() {
        GroupActions.c_invitePlayer(this, getCurrentPlayer());
    }

    @Override
    public void loadingScreen(Object[] params) {
        super.loadingScreen(params);
        MenuConfig.loaded = true;
        GameController.c_request(this, 71, true, params);
    }

    @Override
    public void messageBoxInputExecute(String content) {
        // Mode 28 is the page-number prompt opened by onNaviButtonClicked. The other modes route
        // the typed text, with the selected friend, to money transfer (5), request 12 (4) or an
        // account report (14).
        if (inputMode == 28) {
            toPage(content);
        } else if (inputMode == 5) {
            GroupActions.c_transferMoney(this, getCurrentPlayer(), content);
        } else if (inputMode == 4) {
            // viewingBoardId is reset to -1 before request 12 is sent with the friend's id, the
            // text and the game type.
            BoardScreen.viewingBoardId = -1;
            GameRecordCell _subCell = getCurrentPlayer();
            GameController.c_request(this, 12, false, new Object[]{Integer.valueOf(_subCell.index), content, Byte.valueOf(_subCell.gameType)});
        } else if (inputMode == 14) {
            GroupActions.c_badAccountInform(this, getCurrentPlayer(), content);
        }
    }

    public void onContextMenuClick(Object sender) {
        // Only id 0, the blog item added in the constructor, does anything.
        switch (((ContextMenu) sender).selectedId) {
            case 0:
                AppState.getInstance().goToBlogMainMenu(2);
                return;
            default:
                return;
        }
    }

    @Override
    public void onMenuButtonClicked(Object sender) {
        contextMenu.onToggleMenu(sender);
    }

    /**
     * A userData of -1 marks the goto button, which opens an input box in mode 28 so the reply
     * reaches toPage. Any other value is a zero-based page to load right away.
     */
    public void onNaviButtonClicked(Object sender) {
        int targetPage = ((Integer) ((MenuButton) sender).getUserData()).intValue();
        if (targetPage != -1) {
            pageIndex = targetPage;
            setTitle();
            GameController.c_request(this, 71, true, new Object[]{Integer.valueOf(getOwnerId()), Integer.valueOf(pageIndex)});
        } else {
            showMessageInput(2, StringTable.enterPagePrompt, 28, 10, false);
        }
    }

    /**
     * Dispatches on the option index, whose items were shown or hidden in chooseExecute. Index 3
     * only shows a confirmation with id 27 and does not delete here.
     */
    public void onOptionMenuFriend(Object sender) {
        OptionMenu _optionMenu = (OptionMenu) sender;
        if (friendCount > 0) {
            int sel = _optionMenu.selectedIndex;
            GameRecordCell subCell = getCurrentPlayer();
            if (sel == 0) {
                UserProfileScreen.getInstance().setParentB1(this);
                GameController.c_request(this, 69, true, new Object[]{Integer.valueOf(subCell.index)});
            } else if (sel == 1) {
                GameController.c_request(this, 72, true, new Object[]{Integer.valueOf(GameController.userData.id), Integer.valueOf(subCell.index)});
            } else if (sel == 2) {
                FeedPage.getInstance().setParentB1(this);
                FeedPage.getInstance().viewMode = 1;
                // Opens the friend's feed from its start: FeedPage is first set to view mode 1
                // with this screen as parent, and then request 61 is sent.
                GameController.c_request(this, 61, true, new Object[]{Integer.valueOf(subCell.index), Integer.valueOf(0), Byte.valueOf((byte) 1), Integer.valueOf(-1)});
            } else if (sel == 3) {
                GameController.showCNotifyMessage(27, StringTable.deleteFriendConfirm, this);
            } else if (sel == 4) {
                GameController.c_request(this, 117, true, new Object[]{Integer.valueOf(subCell.index), Integer.valueOf(-1), Byte.valueOf((byte) 6)});
            } else if (sel == 5) {
                GroupActions.getInstance().c_playerMenuExecute(this, 1, subCell);
            } else if (sel == 6) {
                GroupActions.getInstance().c_playerMenuExecute(this, 2, subCell);
            } else if (sel == 7) {
                GroupActions.getInstance().c_playerMenuExecute(this, 6, subCell);
            } else if (sel == 8) {
                GroupActions.getInstance().c_playerMenuExecute(this, 8, subCell);
            } else if (sel == 9) {
                GroupActions.getInstance().c_playerMenuExecute(this, 9, subCell);
            } else if (sel == 10) {
                // Prepares the message screen with the friend's id and nickname and makes this
                // screen its parent before switching to it.
                SendMessageScreen sendScreen = SendMessageScreen.getInstance();
                sendScreen.setNewScreen(subCell.index, subCell.nickname, StringDecoder.getInstance().decode(""), (byte) 0);
                sendScreen.setParentB1(this);
                GameController.setScreen(sendScreen, 1);
            }
        }
    }

    /**
     * The fields must be set before setTitle and buildNaviButtons, which read them. friends must
     * not be null, and its size becomes friendCount, which gates the option menu.
     */
    public void setFriendList(int ownerId, String ownerName, Vector friends, int pageCount, int pageIndex) {
        this.ownerId = ownerId;
        this.ownerName = ownerName;
        this.pageCount = pageCount;
        this.pageIndex = pageIndex;
        friendCount = friends.size();
        setTitle();
        friendList.setList(friends, panel);
        friendList.onActivate();
        buildNaviButtons();
    }

    @Override
    public void setParentB1(BaseLayer pb) {
        super.setParentB1(pb);
        // A profile parent is stored by user id rather than by reference; every other parent is
        // stored as the layer itself.
        if (pb instanceof UserProfileScreen) {
            parentScreens.add(Integer.valueOf(((UserProfileScreen) pb).getUser_id()));
        } else {
            parentScreens.add(pb);
        }
    }

    /**
     * Three formats: with no pages the owner's name gets a fixed suffix, with one page it stands
     * alone, and with more pages it is followed by the page position and total. For example,
     * pageIndex 1 of 3 shows 2 and 3.
     */
    public void setTitle() {
        if (pageCount > 0) {
            if (pageCount == 1) {
                titleLabel.setString(new StringBuilder(String.valueOf(StringTable.friendListTitle)).append(getOwnerName()).toString());
            } else {
                titleLabel.setString(new StringBuilder(String.valueOf(StringTable.friendListTitle)).append(getOwnerName()).append(StringDecoder.getInstance().decode("ZQ==")).append(pageIndex + 1).append(StringDecoder.getInstance().decode("ag==")).append(pageCount).toString());
            }
        } else {
            titleLabel.setString(new StringBuilder(String.valueOf(StringTable.friendListTitle)).append(getOwnerName()).append(StringDecoder.getInstance().decode("bV5K")).toString());
        }
    }

    /**
     * Turns typed text into a one-based page and stores it zero-based. For example, "3" with
     * pageCount 5 gives pageIndex 2. "0", "6" or "abc" show the invalid-page message and leave
     * pageIndex unchanged.
     */
    public void toPage(String content) {
        int storedPage = 0;
        int page = -1;
        try {
            // A parse failure leaves page at -1, which the range check below rejects.
            int parseInt = Integer.parseInt(content);
            page = parseInt;
            storedPage = parseInt - 1;
        } catch (Exception e) {
            // not a number: page stays -1 and is rejected below
        }
        if (page < 1 || page > pageCount) {
            GameController.showCNotifyMessage(-1, StringTable.invalidPageMessage, this);
            return;
        }
        // The index is committed only after validation, so a rejected entry never changes the
        // shown page.
        pageIndex = storedPage;
        setTitle();
        GameController.c_request(this, 71, true, new Object[]{Integer.valueOf(getOwnerId()), Integer.valueOf(pageIndex)});
    }
}
