/*
 * Shows one group's member list a page at a time and acts on the member the user picks. The
 * constructor builds the sprites, a list layer, a bottom navigation strip and two menus.
 * setMemberList takes a page of members with the group's paging and role data, then refreshes the
 * title, the context-menu entries, the list rows and the page buttons. Page buttons, context-menu
 * entries and typed input change currentPage, listMode or inputText and then call
 * requestListMember, which sends those values as request 120. chooseExecute stores the chosen row
 * in selectedMember, which the option-menu handler and getCurrentPlayer later read.
 */
package app.group;

import bio.group.BaseLayer;
import bio.group.GameController;
import bio.group.GameRecordCell;
import bio.group.GroupActions;
import bio.group.PlayerSearchPanel;
import bio.group.StringTable;

import album.AppState;
import album.MenuConfig;
import album.SendMessageScreen;
import album.UserProfileScreen;

import java.util.Vector;

import codec.StringDecoder;

import spinner.ContextMenu;
import spinner.ListMenu;
import spinner.MenuButton;
import spinner.OptionMenu;
import spinner.PopupPanel;

import z.a.h.h_2;
import z.a.h.j_2;
import z.a.m.c_2;
import z.a.m.f_2;

/**
 * Reached through getInstance as one shared page; screenId 42 is set for the base layer.
 */
public class GroupMemberPage extends BaseLayer {
    public int groupId;

    /**
     * Created lazily by getInstance; clearInstance drops it so the next getInstance builds a new
     * page with new menus and sprites.
     */
    private static GroupMemberPage instance;
    private ListMenu memberList;
    /**
     * currentPage is a zero-based page index and pageCount is the total page count, both taken
     * from setMemberList or changed by navigation.
     */
    private int leaderId, memberCount, pageCount, currentPage;
    /**
     * inputText is the search text; requestListMember keeps it only while listMode is 0 and
     * replaces it otherwise.
     */
    private String groupName, inputText;
    private ContextMenu contextMenu;
    /**
     * memberRole and canInvite decide whether context entries 3 and 2 may appear; listMode starts
     * at 1.
     */
    private byte memberRole, canInvite, listMode = 1;
    private OptionMenu optionMenu;
    /**
     * The row last chosen in chooseExecute; it stays set after the option menu closes, and
     * onOptionMenuMember acts on it.
     */
    private BillingListener selectedMember;
    /**
     * Recomputed only when page 0 is loaded, so later pages keep the value found on the first
     * page.
     */
    private boolean isViceLeader = false;
    private h_2 listLayer, naviLayer;
    private z.a.h.d_2 titleLabel;

    public static void clearInstance() {
        instance = null;
    }

    public static GroupMemberPage getInstance() {
        if (instance == null) {
            instance = new GroupMemberPage();
        }
        return instance;
    }

    public GroupMemberPage() {
        super();
        this.screenId = 42;
        // The option menu's entry set is filled by MenuConfig and activated before its click
        // target is attached; the handler is named by a string decoded at run time, not by a
        // direct reference.
        optionMenu = new OptionMenu(StringTable.optionMenuTitle);
        MenuConfig.setCActionsOnMemberOptionMenu(optionMenu);
        optionMenu.onActivate();
        optionMenu.setClickTarget(this, StringDecoder.getInstance().decode("KgAsAg0ZGyUoHCsbLhcUEhE5"));

        contextMenu = new ContextMenu();
        // The ten ids 0 to 9 match the cases in onContextMenuClick and the ids that
        // setVisibleOfContextMenu toggles.
        contextMenu.addItem(0, StringTable.contextMenuItem0);
        contextMenu.addItem(1, StringTable.contextMenuItem1);
        contextMenu.addItem(2, StringTable.contextMenuItem2);
        contextMenu.addItem(3, StringTable.contextMenuItem3);
        contextMenu.addItem(4, StringTable.contextMenuItem4);
        contextMenu.addItem(5, StringTable.contextMenuItem5);
        contextMenu.addItem(6, StringTable.contextMenuItem6);
        contextMenu.addItem(7, StringTable.contextMenuItem7);
        contextMenu.addItem(8, StringTable.contextMenuItem8);
        contextMenu.addItem(9, StringTable.contextMenuItem9);

        contextMenu.onActivate();
        // Added at z-order 95 so the context menu draws above the list layer added later at
        // default order.
        this.addChild(contextMenu, 95);
        contextMenu.setClickTarget(this, StringDecoder.getInstance().decode("KgAgHRcEETMRNCAAFjEVGRcg"));

        selectedMember = null;

        j_2 background = j_2.sprite(StringDecoder.getInstance().decode("Jw8AGR4CGz4LHWsEExU="));
        background.setPosition(c_2.ccp(getWidth() / 2.0F, getHeight() / 2.0F));
        addChild(background);

        j_2 taskbox = j_2.sprite(StringDecoder.getInstance().decode("Jwk8AhgeESdXVzUABA=="));
        taskbox.setAnchorPoint(c_2.ccp(0, 0));
        taskbox.setPosition(c_2.ccp(0, 0));

        listLayer = h_2.node();
        listLayer.setContentSize(f_2.make(taskbox.getContentSize().a, taskbox.getContentSize().b));
        listLayer.setAnchorPoint(c_2.ccp(0, 0));
        // Centred horizontally from the scaled box width; for example a 480-wide screen, a
        // 400-wide box and scale 1 give x = (480 - 400) / 2 = 40, with y fixed at 7.
        listLayer.setPosition(c_2.ccp((getContentSize().a - listLayer.getContentSize().a * GameController.scale) / 2, 7));
        listLayer.addChild(taskbox);
        this.addChild(listLayer);

        j_2 sprite = j_2.sprite(StringDecoder.getInstance().decode("MQ8BQFcAGiw="));
        float x = sprite.getContentSize().a;
        // Crops the texture to its right half (start at x/2, width x/2), then stretches that slice
        // across the list width; if the content width reads 32 and the list is 400 wide, scaleX
        // becomes 12.5.
        sprite.setTextureRect(z.a.m.d_2.make(x / 2, 0, x / 2, sprite.getContentSize().b));
        float f = listLayer.getContentSize().a / sprite.getContentSize().a;
        sprite.setScaleX(f);

        sprite.setAnchorPoint(c_2.ccp(0, 0));
        // The strip sits on the top edge of the list layer, using the layer height multiplied by
        // the scale.
        sprite.setPosition(c_2.ccp(0, listLayer.getContentSize().b * GameController.scale));

        listLayer.addChild(sprite);

        j_2 naviBar = j_2.sprite(StringDecoder.getInstance().decode("MQcXHhwvBy4ECyYGTQIXFw=="));
        naviBar.setAnchorPoint(c_2.ccp(0, 0));
        naviBar.setPosition(c_2.ccp(0, 0));
        h_2 bottom = h_2.node();
        bottom.setContentSize(f_2.make(naviBar.getContentSize().a, naviBar.getContentSize().b));
        bottom.setAnchorPoint(c_2.ccp(0, 0));
        // The navigation bar hangs just under the header strip: its y is the strip's y minus the
        // bar's scaled height.
        bottom.setPosition(c_2.ccp(0, sprite.getPosition().b - bottom.getContentSize().b * GameController.scale));
        bottom.addChild(naviBar);
        listLayer.addChild(bottom);

        // The page buttons go into this separate node so buildNaviButtons can clear and rebuild
        // them without removing the bar sprite.
        naviLayer = h_2.node();
        naviLayer.setContentSize(bottom.getContentSize());
        naviLayer.setAnchorPoint(c_2.ccp(0, 0));
        naviLayer.setPosition(c_2.ccp(0, 0));
        bottom.addChild(naviLayer);

        titleLabel = z.a.h.d_2.makeLabel(StringDecoder.getInstance().decode("ZQ=="), StringDecoder.getInstance().decode("BBwKExVdNiQJHQg6"), 15);
        titleLabel.setAnchorPoint(c_2.ccp(0.5f, 0.0f));
        // The title is centred over the list and placed 5 units above the header strip's y.
        titleLabel.setPosition(c_2.ccp(listLayer.getContentSize().a * GameController.scale / 2, sprite.getPosition().b + 5));
        listLayer.addChild(titleLabel);

        memberList = new ListMenu(listLayer, 0, 0, bottom.getContentSize().b * GameController.scale, 0);
        memberList.setItemSelectedTarget(this, StringDecoder.getInstance().decode("JgYMHQoVMTMAGjAaBg=="));
        memberList.setAnchorPoint(c_2.ccp(0, 0));
        memberList.setPosition(c_2.ccp(0, 0));
        listLayer.addChild(memberList);
    }

    /**
     * Lays page buttons out left to right, moving posX by each button's scaled width plus a 5-unit
     * gap; each button's user data is a zero-based page index, or -1 for the page-number prompt.
     * With pageCount 5 and currentPage 2 the labels run 1, 2, 3, 4, 5, then the prompt button.
     * With currentPage 0 they run 1, 2, 5, then the prompt button. With currentPage 3 they run 1,
     * 3, 4, 5, then the prompt button.
     */
    public void buildNaviButtons() {
        if (naviLayer != null) {
            // Clearing first stops repeated calls from stacking old buttons under the new ones.
            naviLayer.removeAllChildren(true);
        }

        float top_space = 8f;
        float between_space = 5f;

        float posX = 5f;
        MenuButton fButton;

        // The second constructor argument is 1 only on the button that stands for the page being
        // shown: here the first button while on page 0, and later the current-page button.
        if (currentPage == 0) {
            // First.
            fButton = new MenuButton(StringDecoder.getInstance().decode("KxsOEBwCKzsEHiBAExwe"), 1, 2);
        } else {
            fButton = new MenuButton(StringDecoder.getInstance().decode("KxsOEBwCKzsEHiBAExwe"), 0, 2);
        }
        fButton.setTitle(StringDecoder.getInstance().decode("") + 1);
        fButton.setUserData(0);
        fButton.setClickTarget(this, StringDecoder.getInstance().decode("KgAtEw8ZNj4RDSoAIB4QEx8uAQ=="));
        fButton.setAnchorPoint(c_2.ccp(0, 0));
        fButton.setPosition(c_2.ccp(posX, top_space));
        naviLayer.addChild(fButton);

        // Previous page.
        posX = fButton.getContentSize().a * GameController.scale + between_space + between_space;
        MenuButton pButton = null;
        // Requires currentPage > 1 because index 0 already has the first button; the label
        // currentPage is the one-based number of the page before.
        if (this.pageCount > 1 && currentPage > 1) {
            pButton = new MenuButton(StringDecoder.getInstance().decode("KxsOEBwCKzsEHiBAExwe"), 0, 2, StringDecoder.getInstance().decode("") + currentPage);
            pButton.setUserData(currentPage - 1);
            pButton.setClickTarget(this, StringDecoder.getInstance().decode("KgAtEw8ZNj4RDSoAIB4QEx8uAQ=="));
        }
        if (pButton != null) {
            pButton.setAnchorPoint(c_2.ccp(0, 0));
            pButton.setPosition(c_2.ccp(posX, top_space));
            naviLayer.addChild(pButton);
            posX += pButton.getContentSize().a * GameController.scale + between_space;
        }

        // Current page
        MenuButton cButton = null;
        // On page 0 the first button already marks the current page, so this button appears only
        // from index 1 onward; its label is currentPage + 1.
        if (pageCount > 1 && currentPage > 0) {
            cButton = new MenuButton(StringDecoder.getInstance().decode("KxsOEBwCKzsEHiBAExwe"), 1, 2, StringDecoder.getInstance().decode("") + (currentPage + 1));
            cButton.setUserData(currentPage);
            cButton.setClickTarget(this, StringDecoder.getInstance().decode("KgAtEw8ZNj4RDSoAIB4QEx8uAQ=="));
        }
        if (cButton != null) {
            cButton.setAnchorPoint(c_2.ccp(0, 0));
            cButton.setPosition(c_2.ccp(posX, top_space));
            naviLayer.addChild(cButton);
            posX += cButton.getContentSize().a * GameController.scale + between_space;
        }

        // Next page.
        MenuButton nButton = null;
        // Appears only while a later page exists; the label currentPage + 2 is that page's
        // one-based number.
        if (pageCount > 1 && currentPage + 1 < pageCount) {
            nButton = new MenuButton(StringDecoder.getInstance().decode("KxsOEBwCKzsEHiBAExwe"), 0, 2, StringDecoder.getInstance().decode("") + (currentPage + 2));
            nButton.setUserData(currentPage + 1);
            nButton.setClickTarget(this, StringDecoder.getInstance().decode("KgAtEw8ZNj4RDSoAIB4QEx8uAQ=="));
        }
        if (nButton != null) {
            nButton.setAnchorPoint(c_2.ccp(0, 0));
            nButton.setPosition(c_2.ccp(posX, top_space));
            naviLayer.addChild(nButton);
            posX += nButton.getContentSize().a * GameController.scale + between_space;
        }

        // Last page.
        MenuButton lButton = null;
        // Left out when the current or next page is already the last one, so no page number is
        // drawn twice.
        if (pageCount > 1 && currentPage != (pageCount - 1) && currentPage + 1 != (pageCount - 1)) {
            lButton = new MenuButton(StringDecoder.getInstance().decode("KxsOEBwCKzsEHiBAExwe"), 0, 2, StringDecoder.getInstance().decode("") + pageCount);
            lButton.setUserData(pageCount - 1);
            lButton.setClickTarget(this, StringDecoder.getInstance().decode("KgAtEw8ZNj4RDSoAIB4QEx8uAQ=="));
        }
        if (lButton != null) {
            lButton.setAnchorPoint(c_2.ccp(0, 0));
            lButton.setPosition(c_2.ccp(posX, top_space));
            naviLayer.addChild(lButton);
            posX += lButton.getContentSize().a * GameController.scale + between_space;
        }

        // Goto page button.
        MenuButton gButton = new MenuButton(StringDecoder.getInstance().decode("KxsOEBwCKzsEHiBAExwe"), 0, 2);
        gButton.setTitle(StringDecoder.getInstance().decode("eg=="));
        // User data -1 makes onNaviButtonClicked open the page-number prompt instead of loading a
        // page.
        gButton.setUserData(-1);
        gButton.setClickTarget(this, StringDecoder.getInstance().decode("KgAtEw8ZNj4RDSoAIB4QEx8uAQ=="));
        gButton.setAnchorPoint(c_2.ccp(0, 0));
        gButton.setPosition(c_2.ccp(posX, top_space));
        naviLayer.addChild(gButton);
    }

    /**
     * Called with the ListMenu whose selectedItem was chosen; option visibility is set for that
     * member before the menu opens, and the member is kept for the option handler.
     */
    public void chooseExecute(Object sender) {
        ListMenu item = (ListMenu) sender;
        BillingListener member = (BillingListener) item.selectedItem;
        setVisibleOfOptionMenu(member);
        this.optionMenu.openOptionMenu(GameController.rootLayer);
        selectedMember = member;
    }

    @Override
    public void fly(boolean b) {
        // true steps back one page through gotoNewPage(2); false steps forward through
        // gotoNewPage(3).
        if (b) {
            gotoNewPage(2);
        } else {
            gotoNewPage(3);
        }
    }

    /**
     * Builds a new GameRecordCell from the selected member, mapping memberId to index and type to
     * gameType; returns null when no row has been chosen.
     */
    public GameRecordCell getCurrentPlayer() {
        GameRecordCell player = null;
        if (this.selectedMember != null) {
            player = new GameRecordCell();
            player.rank = selectedMember.rank;
            player.index = selectedMember.memberId;
            player.nickname = selectedMember.nickname;
            player.gameType = selectedMember.type;
        }
        return player;
    }

    @Override
    public Object[] getParentParams() {
        // Holds the same four values, in the same order and boxed types, that requestListMember
        // sends, so loadingScreen can pass them straight into request 120.
        return new Object[]{groupId, currentPage, listMode, inputText};
    }

    public void gotoNewPage(int menuId) {
        // Only moves within 0 to pageCount - 1 and reloads only after a move; for example with
        // pageCount 1 both directions do nothing, and other ids are ignored.
        switch (menuId) {
            case 2: // Back to previous page.
                if (currentPage > 0) {
                    currentPage--;
                    this.setTitle();
                    requestListMember();
                }
                break;
            case 3: // Goto next page.
                if (currentPage < pageCount - 1) {
                    currentPage++;
                    this.setTitle();
                    requestListMember();
                }
                break;
        }
    }

    /**
     * Checks the rows loaded in the list for one with this member id and role 5; it sees only the
     * current page's rows, and an empty or missing list gives false.
     */
    public boolean is_vice_leader(int member_id) {
        boolean hasPermission = false;

        Vector memberList = this.memberList.getListItem();
        if (memberList != null && memberList.size() > 0) {
            BillingListener tmp_temp;
            for (int i = 0; i < memberList.size(); ++i) {
                tmp_temp = (BillingListener) memberList.get(i);
                if (tmp_temp.memberId == member_id && tmp_temp.role == 5) {
                    hasPermission = true;
                    break;
                }
            }
        }

        return hasPermission;
    }

    @Override
    public void loadingScreen(Object[] param) {
        // Sets MenuConfig.loaded before sending request 120 with the given parameters.
        MenuConfig.loaded = true;
        GameController.c_request(this, 120, true, param);
    }

    @Override
    public void messageBoxInputExecute(String text) {
        // Dispatches on inputMode, which the showMessageInput calls in this page set: 28 is a page
        // number, 21 a search text, 5 an amount for the selected player, and 25 an amount for the
        // group. Blank text shows a notice only in mode 21 and is otherwise ignored.
        if (text.trim().equals(StringDecoder.getInstance().decode(""))) {
            if (inputMode == 21) {
                GameController.showCNotifyMessage(-1, StringTable.noInputMessage, GameController.notifyListener);
            }
        } else {
            if (inputMode == 28) {
                toPage(text);
            } else if (inputMode == 21) {
                // Search uses listMode 0, the only mode in which requestListMember keeps
                // inputText, and starts again from page index 0.
                listMode = 0;
                currentPage = 0;
                inputText = text;
                requestListMember();
            } else if (inputMode == 5) {
                GameRecordCell player = getCurrentPlayer();
                GroupActions.c_transferMoney(this, player, text);
            } else if (inputMode == 25) {
                MenuConfig.transferGroupMoney(this, groupId, text, (byte) 1);
            }
        }
    }

    @Override
    public void onActivate() {
        // Clears the controller's last selected index before the base class activates the layer.
        GameController.lastSelectedIndex = -1;
        super.onActivate();
    }

    public void onContextMenuClick(Object sender) {
        ContextMenu menu = (ContextMenu) sender;
        switch (menu.selectedId) {
            case 0:
                // Opens the input with mode 21, so the typed text returns through
                // messageBoxInputExecute as a search.
                showMessageInput(0, StringTable.inviteInputPrompt + StringDecoder.getInstance().decode("fw=="), 21);
                break;
            case 1:
                // Cases 1 to 4 switch the list mode and reload with currentPage unchanged.
                listMode = 1;
                this.requestListMember();
                break;
            case 2:
                listMode = 2;
                this.requestListMember();
                break;
            case 3:
                listMode = 3;
                this.requestListMember();
                break;
            case 4:
                listMode = 4;
                this.requestListMember();
                break;
            case 5: // Group message.
                // The leader gets one message text and every other user the alternative one; the
                // screen is tied to the group id and mode 2.
                boolean isLeader = (GameController.userData.id == leaderId);
                SendMessageScreen sendScreen = SendMessageScreen.getInstance();
                sendScreen.setNewScreen(groupId, StringTable.sendMessageTitle + groupName, isLeader ? StringTable.sendMessageText + groupName : StringTable.sendMessageTextAlt + groupName, (byte) 2);
                sendScreen.setParentB1(this);
                GameController.setScreen(sendScreen, 1);
                break;
            case 6: // Search Player.
                PlayerSearchPanel searchPanel = PlayerSearchPanel.getInstance();
                PopupPanel pPage = new PopupPanel();
                pPage.setPanel(searchPanel);
                pPage.setTitle(StringTable.playerSearchTitle);
                pPage.showPopup(GameController.rootLayer);
                break;
            case 7:
                // Request 117 is sent only when user flag bit 0x8000 is set, with member id -1 and
                // action code 8; otherwise a notice is shown.
                if ((GameController.userData.flags & 0x8000) > 0) {
                    GameController.c_request(this, 117, true, new Object[]{Integer.valueOf(-1), Integer.valueOf(groupId), Byte.valueOf((byte) 8)});
                } else {
                    GameController.showCNotifyMessage(28, StringTable.noPermissionMessage, this);
                }
                break;
            case 8: // Transfer money.
                // The input length is capped at 100 before the prompt for mode 25 opens.
                GameController.chatEdit.setMaxLength(100);
                showMessageInput(2, StringTable.transferMoneyPrompt + StringDecoder.getInstance().decode("fw=="), 25);
                break;
            case 9: // Blog menu.
                AppState.getInstance().goToBlogMainMenu(2);
                break;
            default:
        }
    }

    @Override
    public void onMenuButtonClicked(Object sender) {
        contextMenu.onToggleMenu(sender);
    }

    public void onNaviButtonClicked(Object sender) {
        MenuButton myButton = (MenuButton) sender;
        // User data is a zero-based page index set in buildNaviButtons; -1 opens the page prompt
        // in mode 28, and the answer goes to toPage.
        int ID = ((Integer) myButton.getUserData()).intValue();

        if (ID != -1) {
            currentPage = ID;
            setTitle();
            requestListMember();
        } else {
            showMessageInput(2, StringTable.pageInputPrompt + StringDecoder.getInstance().decode("fw=="), 28, 10, false);
        }
    }

    public void onOptionMenuMember(Object sender) {
        OptionMenu menu = (OptionMenu) sender;
        // Reads the member stored by chooseExecute; with none stored, nothing happens.
        BillingListener member = selectedMember;
        if (member != null) {
            GameRecordCell player = getCurrentPlayer();
            switch (menu.selectedId) {
                case 0:
                    // The role is changed locally before request 117, so setVisibleOfOptionMenu
                    // shows the new state the next time this row is chosen, even before a reload.
                    // The pairs are: entry 0 turns role 1 into 2 with action 2, entries 1 and 2
                    // set role 1 with actions 3 and 4, entry 7 turns role 1 into 5 with action 9,
                    // and entry 8 turns role 5 into 1 with action 10.
                    member.role = 2;
                    GameController.c_request(this, 117, true, new Object[]{Integer.valueOf(member.memberId), Integer.valueOf(groupId), Byte.valueOf((byte) 2)});
                    break;
                case 1:
                    member.role = 1;
                    GameController.c_request(this, 117, true, new Object[]{Integer.valueOf(member.memberId), Integer.valueOf(groupId), Byte.valueOf((byte) 3)});
                    break;
                case 2:
                    member.role = 1;
                    GameController.c_request(this, 117, true, new Object[]{Integer.valueOf(member.memberId), Integer.valueOf(groupId), Byte.valueOf((byte) 4)});
                    break;
                case 3:
                    // This is the only entry that calls the connection directly; it reloads the
                    // list right away instead of changing a role locally.
                    GameController.connection.sendJoinGroupReq(member.memberId, groupId, (byte) 5);
                    this.requestListMember();
                    break;
                case 4: // Send message.
                    SendMessageScreen sendScreen = SendMessageScreen.getInstance();
                    sendScreen.setNewScreen(member.memberId, member.nickname, StringTable.sendMessageText + groupName, (byte) 1);
                    sendScreen.setParentB1(this);
                    GameController.setScreen(sendScreen, 1);
                    break;
                case 5: // View player information.
                    UserProfileScreen.getInstance().setParentB1(this);
                    GameController.c_request(this, 69, true, new Object[]{Integer.valueOf(member.memberId)});
                    break;
                case 6:
                    GameController.c_request(this, 72, true, new Object[]{Integer.valueOf(GameController.userData.id), Integer.valueOf(member.memberId)});
                    break;
                case 7:
                    member.role = 5;
                    GameController.c_request(this, 117, true, new Object[]{Integer.valueOf(member.memberId), Integer.valueOf(groupId), Byte.valueOf((byte) 9)});
                    break;
                case 8:
                    member.role = 1;
                    GameController.c_request(this, 117, true, new Object[]{Integer.valueOf(member.memberId), Integer.valueOf(groupId), Byte.valueOf((byte) 10)});
                    break;
                case 9:
                    GroupActions.getInstance().c_playerMenuExecute(this, 9, player);
                    break;
                case 10:
                    GroupActions.getInstance().c_playerMenuExecute(this, 2, player);
                    break;
                default:
            }
        }
    }

    public void requestListMember() {
        // Every mode except 0 sends the decoded empty-string constant instead of inputText, so
        // search text travels only with the search mode.
        if (listMode != 0) {
            inputText = StringDecoder.getInstance().decode("");
        }
        GameController.c_request(this, 120, true, new Object[]{Integer.valueOf(groupId), Integer.valueOf(currentPage), Byte.valueOf(listMode), inputText});
    }

    /**
     * Stores the paging and role data first because setTitle, setVisibleOfContextMenu and
     * buildNaviButtons read those fields. On page 0 the list must be set before is_vice_leader
     * scans it, and the context menu is refreshed a second time with the new vice-leader result.
     */
    public void setMemberList(int leaderId, int groupId, String groupName, byte memberRole, byte canInvite, Vector members, byte listMode, int pageCount, int currentPage) {
        this.leaderId = leaderId;
        this.groupId = groupId;
        this.groupName = groupName;
        this.memberRole = memberRole;
        this.canInvite = canInvite;
        this.listMode = listMode;
        this.pageCount = pageCount;
        this.currentPage = currentPage;
        memberCount = members.size();
        this.setTitle();
        this.setVisibleOfContextMenu();
        memberList.setList(members, listLayer);
        memberList.onActivate();

        if (this.currentPage == 0) {
            this.isViceLeader = this.is_vice_leader(GameController.userData.id);
            this.setVisibleOfContextMenu();
        }

        buildNaviButtons();
    }

    public void setTitle() {
        // With one page the title is the prefix and group name. With more pages the one-based page
        // and the total are added, for example currentPage 2 of 5 shows 3 and 5 between decoded
        // separators. A pageCount of 0 or less uses a fixed decoded suffix instead.
        if (pageCount > 0) {
            if (pageCount == 1) {
                titleLabel.setString(StringTable.groupTitlePrefix + groupName);
            } else {
                titleLabel.setString(StringTable.groupTitlePrefix + groupName + StringDecoder.getInstance().decode("ZQ==") + (currentPage + 1) + StringDecoder.getInstance().decode("ag==") + pageCount);
            }
        } else {
            titleLabel.setString(StringTable.groupTitlePrefix + groupName + StringDecoder.getInstance().decode("ZUZTWw=="));
        }
    }

    public void setVisibleOfContextMenu() {
        // Entries 0 and 9 are never changed here. Entries 1 to 4 are hidden while their own list
        // mode is active, and entries 5 to 8 depend on being leader or vice leader.
        boolean isLeader = (GameController.userData.id == leaderId);

        contextMenu.setVisibled(1, listMode != 1);
        // Entry 2 also needs canInvite equal to 1, and entry 3 needs memberRole equal to 1; the
        // single & and | give the same results as && and || here.
        contextMenu.setVisibled(2, listMode != 2 & canInvite == 1);
        contextMenu.setVisibled(3, listMode != 3 & memberRole == 1);
        contextMenu.setVisibled(4, listMode != 4);
        contextMenu.setVisibled(5, isViceLeader | isLeader);
        contextMenu.setVisibled(6, isViceLeader | isLeader);
        contextMenu.setVisibled(7, isLeader);
        contextMenu.setVisibled(8, isLeader);
        // This check comes after the leader test so that flag bit 0x40 hides entry 8 even for the
        // leader.
        if ((GameController.userData.flags & 0x40) > 0) {
            contextMenu.setVisibled(8, false);
        }

        // Called after every visibility change so the shown entries are laid out again.
        contextMenu.resetPosition();
    }

    public void setVisibleOfOptionMenu(BillingListener member) {
        // Entry 5 is never toggled here. Entries 4, 6, 8, 9 and 10 are hidden when the chosen
        // member is the user, and entry 10 also needs a nonzero rank.
        boolean isLeader = (GameController.userData.id == leaderId);

        optionMenu.setVisibled(0, (isLeader || isViceLeader) && member.role == 1);
        optionMenu.setVisibled(1, (isLeader || isViceLeader) && member.role == 3);
        optionMenu.setVisibled(2, isLeader && member.role == 2);
        optionMenu.setVisibled(3, (isLeader || isViceLeader) && member.role == 3);
        optionMenu.setVisibled(4, (isLeader || isViceLeader) && GameController.userData.id != member.memberId);
        optionMenu.setVisibled(6, GameController.userData.id != member.memberId);
        optionMenu.setVisibled(7, isLeader && member.role == 1);
        optionMenu.setVisibled(8, isLeader & member.role == 5 & GameController.userData.id != member.memberId);
        optionMenu.setVisibled(9, GameController.userData.id != member.memberId);
        optionMenu.setVisibled(10, (GameController.userData.id != member.memberId) && member.rank != 0);
        // Flag bit 0x40 overrides the leader test and hides entry 8, as in the context menu.
        if ((GameController.userData.flags & 0x40) > 0) {
            optionMenu.setVisibled(8, false);
        }
        optionMenu.onActivate();
    }

    public void toPage(String page) {
        // Text that is not a number leaves -1, which fails the range check. Input is one-based:
        // "3" with pageCount 5 loads index 2, while "0" or "6" shows the invalid-page notice.
        int intPage = -1;
        try {
            intPage = Integer.parseInt(page);
        } catch (Exception ex) {
        }

        if (intPage >= 1 && intPage <= pageCount) {
            currentPage = intPage - 1;
            this.setTitle();
            this.requestListMember();
        } else {
            GameController.showCNotifyMessage(-1, StringTable.invalidPageMessage, this);
        }
    }

}
