/*
 * Shows a profile menu for one user as a lazily created singleton. The constructor builds a header
 * panel, a yellow name label, a ListMenu and a context menu with one entry. SetUserProfile fills
 * the list with a header item followed by menu items 1 to 5, plus item 6 when the profile is not
 * the current user's. chooseExecute then either opens the photo viewer for the header item or, for
 * a menu item, makes this screen the parent of the next screen and sends a request (18, 61, 79, 71
 * or 132) or switches straight to SendMessageScreen. targetUserId is the id that getUser_id
 * returns to every one of these actions.
 */
package album;

import bio.group.BaseLayer;
import bio.group.FeedPage;
import bio.group.PhotoViewer;
import bio.group.StringTable;
import spinner.ContextMenu;
import spinner.ListMenu;
import codec.StringDecoder;

import java.util.Vector;

public class UserProfileScreen extends BaseLayer
{
    /**
     * Profile id set by SetUserProfile. getUser_id returns it for every request and for
     * getParentParams.
     */
    public int targetUserId;
    private static UserProfileScreen instance = null;

    public static void clearInstance()
    {
        instance = null;
    }

    public static UserProfileScreen getInstance()
    {
        if (instance == null)
        {
            instance = new UserProfileScreen();
        }
        return instance;
    }
    private z.a.h.d_2 nameLabel;
    private ListMenu menuList;
    private ContextMenu contextMenu;
    private Vector menuItems;
    private z.a.h.h_2 headerNode;
    /**
     * Second id passed to the header item and the photo viewer. It is compared with noPhotoNodeId
     * before viewing.
     */
    private int userId;
    private String userName;

    public UserProfileScreen()
    {
        screenId = 27;
        z.a.h.j_2 _bg;
        z.a.h.j_2 _sprite;
        _bg = z.a.h.j_2.sprite(StringDecoder.getInstance().decode("Jw8AGR4CGz4LHWsEExU="));
        {

            float _width, _height;

            _width = this.getWidth();
            _height = this.getHeight();

            _bg.setAnchorPoint(z.a.m.c_2.ccp(0.5f, 0.5f));
            _bg.setPosition(z.a.m.c_2.ccp(_width / 2, _height / 2));
            this.addChild(_bg);

        }
        _sprite = z.a.h.j_2.sprite(StringDecoder.getInstance().decode("Jwk8AhgeESdXVzUABA=="));
        _sprite.setAnchorPoint(z.a.m.c_2.ccp(0.0f, 0.0f));
        _sprite.setPosition(z.a.m.c_2.ccp(0.0f, 0.0f));
        headerNode = z.a.h.h_2.node();
        headerNode.setContentSize(z.a.m.f_2.make(_sprite.getContentSize().a, _sprite.getContentSize().b));
        headerNode.setAnchorPoint(z.a.m.c_2.ccp(0.0f, 0.0f));
        // Centers the panel horizontally, by parent width minus scaled panel width, halved, at y =
        // 7.
        headerNode.setPosition(z.a.m.c_2.ccp((this.getContentSize().a - headerNode.getContentSize().a * bio.group.GameController.scaleFactor) / 2, 7.0f));
        headerNode.addChild(_sprite);
        this.addChild(headerNode);
        z.a.h.j_2 _leftImg;
        _leftImg = z.a.h.j_2.sprite(StringDecoder.getInstance().decode("MQ8BQFcAGiw="));
        float imgWidth = _leftImg.getContentSize().a;
        // Uses the right half of the image, stretched to the panel width.
        _leftImg.setTextureRect(z.a.m.d_2.make(imgWidth / 2, 0, imgWidth / 2, _leftImg.getContentSize().b));
        _leftImg.setScaleX(headerNode.getContentSize().a / _leftImg.getContentSize().a);
        _leftImg.setAnchorPoint(z.a.m.c_2.ccp(0.0f, 0.0f));
        _leftImg.setPosition(z.a.m.c_2.ccp(0.0f, headerNode.getContentSize().b * bio.group.GameController.scaleFactor));
        headerNode.addChild(_leftImg);
        nameLabel = z.a.h.d_2.makeLabel(StringDecoder.getInstance().decode("ZQ=="), StringDecoder.getInstance().decode("BBwKExVdNiQJHQg6"), 15);
        nameLabel.setColor(z.a.m.j_2.ccc3(255, 255, 0));
        nameLabel.setAnchorPoint(z.a.m.c_2.ccp(0.5f, 0.0f));
        nameLabel.setPosition(z.a.m.c_2.ccp(headerNode.getContentSize().a * bio.group.GameController.scaleFactor / 2, _leftImg.getPosition().b + 5.f));
        headerNode.addChild(nameLabel);
        menuList = new spinner.ListMenu(headerNode, 0.0f, 0.0f, 0.0f, 0.0f);

        menuList.setItemSelectedTarget(this, StringDecoder.getInstance().decode("JgYMHQoVMTMAGjAaBg=="));
        menuList.setAnchorPoint(z.a.m.c_2.ccp(0.0f, 0.0f));
        menuList.setPosition(z.a.m.c_2.ccp(0.0f, 0.0f));
        headerNode.addChild(menuList);
        contextMenu = new spinner.ContextMenu();
        contextMenu.addItem(0, StringTable.blogHomeLabel);
        contextMenu.onActivate();
        // The context menu is added to this layer, not to the panel, and reports clicks to
        // onContextMenuClick.
        this.addChild(contextMenu, 95);
        contextMenu.setClickTarget(this, StringDecoder.getInstance().decode("KgAgHRcEETMRNCAAFjEVGRcg"));
        menuItems = new Vector();
        this.setTitleU(StringTable.profileTitle);
    }

    /**
     * The header item goes first, so chooseExecute can tell it apart from the menu items with
     * instanceof. The rest of the list is ProfileMenuItem entries with ids 1 to 6.
     */
    public void SetUserProfile(int id, String userName2, int userId2, String pkey, byte b1, String wap)
    {
        this.targetUserId = id;
        userName = userName2;
        userId = userId2;
        Vector s;
        s = new Vector();
        s.add(new ProfileHeaderItem(id, userName, wap, userId));
        nameLabel.setString(userName);
        {
            ProfileMenuItem _item;
            _item = new ProfileMenuItem(StringTable.userInfoLabel, StringDecoder.getInstance().decode("BBwKExU9IA=="), 1, true);
            s.add(_item);
            _item = new ProfileMenuItem(StringTable.feedLabel, StringDecoder.getInstance().decode("BBwKExU9IA=="), 2, true);
            s.add(_item);
            _item = new ProfileMenuItem(StringTable.albumsLabel, StringDecoder.getInstance().decode("BBwKExU9IA=="), 3, true);
            s.add(_item);
            _item = new ProfileMenuItem(StringTable.friendsLabel, StringDecoder.getInstance().decode("BBwKExU9IA=="), 4, true);
            s.add(_item);
            _item = new ProfileMenuItem(StringTable.userItemsLabel, StringDecoder.getInstance().decode("BBwKExU9IA=="), 5, true);
            s.add(_item);
            // Clearing _item here stops the items-label entry from being added a second time when
            // the send-message entry is skipped.
            _item = null;
            // Only other users can be sent a message
            if (id != bio.group.GameController.userData.id)
            {
                _item = new ProfileMenuItem("" + StringTable.sendMessageLabel + StringDecoder.getInstance().decode("ZQ==") + userName, StringDecoder.getInstance().decode("BBwKExU9IA=="), 6, true);
            }
            if (_item != null)
            {
                s.add(_item);
            }
        }
        menuList.setList(s, headerNode);
        menuList.onActivate();
    }

    public void chooseExecute(Object item)
    {
        if (menuList.selectedItem instanceof ProfileHeaderItem)
        {
            // Nothing happens for the header while userId equals noPhotoNodeId.
            if (userId != bio.group.GameController.noPhotoNodeId)
            {
                PhotoViewer.getInstance().setParentB1(this);
                {

                    int _a, _b;
                    byte _c, _d, _e;
                    boolean _f;

                    _a = userId;
                    _b = this.getUser_id();

                    _c = 0;
                    _d = 1;
                    _e = 1;
                    _f = true;

                    // Passes userId and the target id with fixed flags: 0, 1, 1 and true, plus
                    // false and null for the others.
                    PhotoViewer.getInstance().viewPhotoByNodeID(_a, _b, null, _c, false, null, _d, _e, _f);
                }
            }
        }
        else
        {
            // Ids outside 1 to 6 fall through the switch with no action.
            int _id = ((ProfileMenuItem) menuList.selectedItem).getId();
            switch (_id)
            {
                case 1:
                    // Tab 0 is chosen before request 18 is sent.
                    bio.group.UserInfoPanel.getInstance().setActiveTab(0);
                    bio.group.GameController.c_request(this, 18, true, new Object[]
                    {
                        this.getUser_id()
                    });
                    break;
                case 2:
                    FeedPage _feedPage;
                    _feedPage = FeedPage.getInstance();
                    _feedPage.setParentB1(this);
                    // viewMode is set to 1 before request 61 is sent.
                    _feedPage.viewMode = 1;
                    Object[] _req;
                    _req = new Object[4];
                    {

                        int _a, _b, _d;
                        Object _c; // byte

                        _a = this.getUser_id();
                        _b = 0;
                        // Stored as Object, so the array holds a boxed Byte rather than an
                        // Integer.
                        _c = (byte) 1;
                        _d = -1;

                        _req[0] = _a;
                        _req[1] = _b;
                        _req[2] = _c;
                        _req[3] = _d;
                    }
                    bio.group.GameController.c_request(this, 61, true, _req);
                    break;
                case 3:
                    AlbumListPage _albumListPage;
                    Object[] _req_2;
                    _albumListPage = AlbumListPage.getInstance();
                    _albumListPage.setParentB1(this);
                    _req_2 = new Object[3];
                    {

                        int _a, _b;
                        String _c;

                        _a = this.getUser_id();
                        _b = 0;
                        _c = StringDecoder.getInstance().decode("");

                        _req_2[0] = _a;
                        _req_2[1] = _b;
                        _req_2[2] = _c;
                    }
                    bio.group.GameController.c_request(this, 79, true, _req_2);
                    break;
                case 4:
                    FriendListScreen _friendsScreen;
                    _friendsScreen = FriendListScreen.getInstance();
                    _friendsScreen.setParentB1(this);
                    bio.group.GameController.c_request(this, 71, true, new Object[]
                    {
                        this.getUser_id(),
                        0,
                    });
                    break;
                case 5:
                    {
                        Object[] _request;

                        // The byte locals are boxed as Byte when placed in the request array.
                        int _a = -2;
                        int _b = 0;
                        byte _c = 0;
                        String _d = StringDecoder.getInstance().decode("");
                        int _e = this.getUser_id();
                        byte _f = -1;

                        _request = new Object[]
                        {
                            _a,
                            _b,
                            _c,
                            _d,
                            _e,
                            _f,
                        };
                        NewsPage.getInstance().setParentB1(this);
                        bio.group.GameController.c_request(this, 132, true, _request);
                    }
                    break;
                case 6:
                    SendMessageScreen _sendMessageScr;
                    _sendMessageScr = SendMessageScreen.getInstance();
                    // No request is sent. The message screen is set up with the target id and name
                    // and shown at once with mode 1.
                    _sendMessageScr.setNewScreen(this.getUser_id(), userName, StringDecoder.getInstance().decode(""), (byte) 0);
                    _sendMessageScr.setParentB1(this);
                    bio.group.GameController.setScreen(_sendMessageScr, 1);
                    break;
            }
        }
    }

    @Override
    public Object[] getParentParams()
    {
        // Single-element array holding the target user id.
        Object[] params = new Object[1];
        int _id;

        _id = getUser_id();
        params[0] = _id;
        return params;
    }

    public int getUser_id()
    {
        return targetUserId;
    }

    @Override
    public void loadingScreen(Object[] params)
    {
        MenuConfig.loaded = true;
        // The params are forwarded unchanged as request 69.
        bio.group.GameController.c_request(this, 69, true, params);
    }

    public void onContextMenuClick(Object sender)
    {
        switch (((ContextMenu) sender).selectedIndex)
        {
            // Only entry 0 exists, added in the constructor. It leads to the blog main menu.
            case 0:
                AppState.getInstance().goToBlogMainMenu(2);

        }
    }

    @Override
    public void onMenuButtonClicked(Object sender)
    {
        // The menu button opens or closes the context menu.
        contextMenu.onToggleMenu(sender);
    }

    @Override
    public void setParentB1(BaseLayer instance)
    {
        super.setParentB1(instance);
    }
}
