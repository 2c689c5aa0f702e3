package album;

import app.group.GroupListPage;
import bio.group.BaseLayer;
import bio.group.GameController;
import bio.group.StringTable;
import spinner.ListMenu;
import codec.StringDecoder;

import java.util.Vector;

/**
 * The blog hub: the menu every blog screen goes back to and the home screen opens. Each row asks
 * the server for one of the blog screens: own profile, notifications, messages, friends, groups,
 * requests, contacts. The *Loaded flags tell that a screen's list has arrived once.
 */
public class AppState extends BaseLayer
{
    private static AppState instance;

    public boolean newsListLoaded;
    public boolean busy;
    public boolean requestListReady;
    public boolean board_loaded;

    private ListMenu menuList;
    private z.a.h.h_2 panelNode;
    /** Screens recorded to go back to when the hub was opened from outside the blog. */
    private int stackDepth;

    public static AppState getInstance()
    {
        if (instance == null)
        {
            instance = new AppState();
        }
        return instance;
    }

    public static void clearInstance()
    {
        instance = null;
    }

    public AppState()
    {
        panelNode = addFramePanel();
        menuList = new ListMenu(panelNode, 0, 0, 0, 0);
        menuList.setItemSelectedTarget(this, "chooseExecute");
        menuList.setAnchorPoint(z.a.m.c_2.ccp(0, 0));
        menuList.setPosition(z.a.m.c_2.ccp(0, 0));
        panelNode.addChild(menuList);
        String font = StringDecoder.getInstance().decode("BBwKExU9IA==");
        Vector rows = new Vector();
        rows.add(new ProfileMenuItem(StringTable.profileTitle, font, 1, true));
        rows.add(new ProfileMenuItem(StringTable.notificationPrefix, font, 2, true));
        rows.add(new ProfileMenuItem(StringTable.messageBoardTitle, font, 3, true));
        rows.add(new ProfileMenuItem(StringTable.friendListTitle, font, 4, true));
        rows.add(new ProfileMenuItem(StringTable.groupListTitle, font, 5, true));
        rows.add(new ProfileMenuItem(StringTable.photoListTitle, font, 6, true));
        rows.add(new ProfileMenuItem(StringTable.contacts, font, 7, true));
        menuList.setList(rows, panelNode);
        menuList.onActivate();
        setTitleU(StringTable.blogMainMenu);
    }

    /**
     * Shows the hub with the given transition: 1 when coming from the home screen, which becomes
     * the screen the hub goes back to, 2 when going back to it from a blog screen, which drops the
     * blog screens recorded since, so that going back from the hub leaves the blog.
     */
    public void goToBlogMainMenu(int how)
    {
        if (how == 1 && GameController.currentScreen != this)
        {
            setParentB1(GameController.currentScreen);
            stackDepth = GameController.screenStack.size();
        }
        else if (GameController.screenStack != null && GameController.screenStack.size() > stackDepth)
        {
            GameController.screenStack.setSize(stackDepth);
        }
        GameController.setScreen(this, how);
    }

    public void chooseExecute(Object sender)
    {
        int myId = GameController.userData.id;
        switch (((ProfileMenuItem) menuList.selectedItem).getId())
        {
            case 1:
                UserProfileScreen.getInstance().setParentB1(this);
                GameController.c_request(this, 69, true, new Object[]{Integer.valueOf(myId)});
                break;
            case 2:
                NotificationListPage.getInstance().setParentB1(this);
                GameController.c_request(this, 103, true, new Object[]{Integer.valueOf(myId), Integer.valueOf(0)});
                break;
            case 3:
                MessageBoardScreen.getInstance().setParentB1(this);
                GameController.c_request(this, 82, true, new Object[]{Integer.valueOf(myId), Integer.valueOf(0)});
                break;
            case 4:
                FriendListScreen.getInstance().setParentB1(this);
                GameController.c_request(this, 71, true, new Object[]{Integer.valueOf(myId), Integer.valueOf(0)});
                break;
            case 5:
                GroupListPage.getInstance().setParentB1(this);
                GroupListPage.getInstance().requestListGroup();
                break;
            case 6:
                PhotoPagerScreen.getInstance().setParentB1(this);
                GameController.c_request(this, 73, true, new Object[]{Integer.valueOf(myId), Integer.valueOf(0)});
                break;
            case 7:
                PlayerListLayer.getInstance().setParentB1(this);
                GameController.c_request(this, 27, true, new Object[]{Integer.valueOf(0)});
                break;
        }
    }
}
