package album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.group.CreateGroupPanel;
import app.group.GroupListPage;
import app.group.GroupMemberPage;
import app.group.GroupPostPage;
import app.group.PostInputBox;
import app.share.FreeXuPanel;
import app.share.RewardItemView;
import app.share.TaskListPanel;
import bio.group.FeedPage;
import bio.group.GameController;
import bio.group.GameRecordCell;
import bio.group.GroupHelpItem;
import bio.group.GroupPlayerListLayer;
import bio.group.PhotoViewer;
import bio.group.ShopPanel;
import model.photo.list.PhotoList;
import spinner.ListItem;
import spinner.ListMenu;
import spinner.OptionMenu;

/**
 * One test a job of the social screens: the player's action goes out as a request, the stand-in
 * server answers from its reply file, and the answer fills and shows the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SocialJobsTest
{
	static final int NOTICE = 12779951;

	@Rule
	public final SocialHarness app = new SocialHarness();

	static ListMenu list(Object screen, String field) throws Exception
	{
		return (ListMenu) SocialHarness.get(screen, field);
	}

	/** What a tap on the row does: the list selects it and calls the screen's handler. */
	static ListMenu pick(Object screen, String field, int row) throws Exception
	{
		ListMenu list = list(screen, field);
		list.selectedItem = (ListItem) list.getListItem().elementAt(row);
		return list;
	}

	static OptionMenu chosen(int id)
	{
		OptionMenu menu = new OptionMenu("");
		menu.selectedId = id;
		menu.selectedIndex = id;
		return menu;
	}

	/** Sends the request, lets the answer arrive, and runs the main loop over it. */
	void answered(String prefix) throws Exception
	{
		assertNotNull(prefix, app.sent(prefix));
		Thread.sleep(200);
		SocialHarness.idle(1);
	}

	@Test
	public void blogHubShowsTheNotifications() throws Exception
	{
		app.reply("103 -> 103 i:1 b:1 b:1 i:5 i:40 t:\"bob wrote\" b:0 s:1 i:10 i:2\n");
		AppState hub = AppState.getInstance();
		hub.goToBlogMainMenu(1);
		SocialHarness.idle(1);
		assertSame(hub, GameController.currentScreen);

		hub.chooseExecute(pick(hub, "menuList", 1));
		answered("103 i:7 i:0");
		NotificationListPage page = NotificationListPage.getInstance();
		assertSame(page, GameController.currentScreen);
		String title = ((z.a.h.d_2) SocialHarness.get(page, "titleLabel")).getString();
		assertTrue(title, title.endsWith("3" + codec.StringDecoder.getInstance().decode("ag==") + "10"));

		page.chooseExecute(pick(page, "notificationMenu", 0));
		assertEquals("315 i:40 b:1 b:0", app.sent("315 "));
	}

	@Test
	public void ownProfileOpensTheWall() throws Exception
	{
		app.reply("69 -> 69 i:7 t:me i:9 t:\"\" b:0 t:wap\n");
		AppState hub = AppState.getInstance();
		hub.chooseExecute(pick(hub, "menuList", 0));
		answered("69 i:7");
		UserProfileScreen profile = UserProfileScreen.getInstance();
		assertSame(profile, GameController.currentScreen);
		// the head row and rows 1 to 5; a message row only on another user's profile
		assertEquals(6, list(profile, "menuList").getListItem().size());

		profile.chooseExecute(pick(profile, "menuList", 2));
		assertEquals("61 i:7 i:0 b:1 i:-1", app.sent("61 "));
	}

	@Test
	public void wallShowsItsPostsAndTakesANewOne() throws Exception
	{
		app.reply("61 -> 61 i:5 t:bob i:1 i:0 i:1 i:40 i:5 t:bob i:5 t:hi i:-1 i:-1 b:1 b:1 b:1 b:1\n");
		FeedPage wall = FeedPage.getInstance();
		wall.loadingScreen(new Object[] { 5, 0, (byte) 1, -1 });
		answered("61 i:5");
		assertSame(wall, GameController.currentScreen);
		// the box to write in, then the post
		assertEquals(2, list(wall, "feedList").getListItem().size());

		FeedComposer composer = (FeedComposer) list(wall, "feedList").getListItem().elementAt(0);
		composer.getTextArea().setText("hello");
		composer.onBtPostClicked(null);
		assertEquals("62 i:5 i:7 b:1 t:\"hello\" i:0", app.sent("62 "));
		assertEquals("0 a:01", app.sent("0 "));
	}

	@Test
	public void commentsOfAPostAreShownAndAnswered() throws Exception
	{
		app.reply("61 -> 61 i:5 t:bob i:1 i:0 i:1 i:40 i:5 t:bob i:5 t:hi i:-1 i:-1 b:1 b:1 b:1 b:1\n"
				+ "64 -> 64 i:40 i:1 i:0 i:1 i:3 i:5 t:bob t:nice b:1 b:1\n");
		FeedPage wall = FeedPage.getInstance();
		wall.loadingScreen(new Object[] { 5, 0, (byte) 1, -1 });
		answered("61 i:5");
		wall.chooseExecute(pick(wall, "feedList", 1));
		wall.onOptionMenuFeed(chosen(0));
		answered("64 i:40 i:0 b:1");

		CommentListLayer comments = CommentListLayer.getInstance();
		assertSame(comments, GameController.currentScreen);
		Vector rows = list(comments, "commentList").getListItem();
		// the post, its comment, then the box to write in
		assertEquals(3, rows.size());
		assertTrue(rows.elementAt(1) instanceof BackPressAction);
		PostItem box = (PostItem) rows.lastElement();
		box.getTextarea().setText("me too");
		box.onBtPostCliked(null);
		assertEquals("65 i:40 i:7 t:\"me too\" b:1", app.sent("65 "));
	}

	@Test
	public void albumOpensAndItsPhotoShowsInTheViewer() throws Exception
	{
		app.reply("79 -> 79 i:5 i:1 i:30 t:trip s:1 i:-1 b:1 i:1 i:0\n"
				+ "77 -> 77 i:5 i:30 t:trip i:2 i:1 i:101 i:2 i:102 b:0\n");
		AlbumListPage albums = AlbumListPage.getInstance();
		albums.loadingScreen(new Object[] { 5, 0, "" });
		answered("79 i:5");
		assertSame(albums, GameController.currentScreen);

		albums.chooseExecute(pick(albums, "albumList", 0));
		answered("77 i:5 i:30");
		AlbumManager album = AlbumManager.getInstance();
		assertSame(album, GameController.currentScreen);

		album.chooseExecute(pick(album, "photoList", 1));
		PhotoList photos = (PhotoList) SocialHarness.get(PhotoViewer.getInstance(), "photoList");
		assertEquals(1, photos.index);
		assertEquals(102, photos.ids[1]);
		assertEquals(30, photos.parentId);
		assertEquals(102, PhotoViewer.getInstance().photoId);
	}

	@Test
	public void photoAskedOverTheConnectionIsCached() throws Exception
	{
		android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888);
		java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
		bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, png);
		StringBuilder hex = new StringBuilder("00000065" + "04" + "00000003" + "00000002");
		for (byte b : png.toByteArray())
		{
			hex.append(String.format("%02x", b & 0xff));
		}
		app.reply("313 -> 313 a:" + hex + "\n");

		assertNull(PhotoCache.getInstance().findCPhoto(101, (byte) 4));
		GameController.connection.sendGetPhotoReq(101, (byte) 4, (short) 480, (short) 320);
		answered("313 i:101 b:4");
		assertNotNull(PhotoCache.getInstance().findCPhoto(101, (byte) 4));
		assertEquals(3, PhotoCache.getInstance().findCacheItem(101, (byte) 4).likeCount);
	}

	@Test
	public void wallPermissionIsSentWhenChanged() throws Exception
	{
		PermissionPanel panel = PermissionPanel.getInstance();
		panel.setPermission(-1, (byte) 2, "wall", "who may see", (byte) 3);
		((spinner.ValueSelector) SocialHarness.get(panel, "permissionSelector")).setValue(4);
		panel.onPopupPanelClosed(null);
		assertEquals("101 i:-1 b:4 b:3", app.sent("101 "));
	}

	@Test
	public void friendListOpensAFriendsProfile() throws Exception
	{
		app.signIn(SocialHarness.login(0, "t:\"\" z:false z:false b:1"));
		app.reply("71 -> 71 i:7 t:me i:1 i:11 t:ann b:1 b:2 b:1 i:1 i:0\n");
		AppState hub = AppState.getInstance();
		hub.chooseExecute(pick(hub, "menuList", 3));
		answered("71 i:7 i:0");
		FriendListScreen friends = FriendListScreen.getInstance();
		assertSame(friends, GameController.currentScreen);

		friends.chooseExecute(pick(friends, "friendList", 0));
		// the login answer's mode 1 offers the invite to a group
		assertTrue(SocialHarness.visible((OptionMenu) SocialHarness.get(friends, "optionMenu"), 4));
		friends.onOptionMenuFriend(chosen(0));
		assertEquals("69 i:11", app.sent("69 "));
	}

	@Test
	public void messageIsReadAndAnswered() throws Exception
	{
		app.reply("82 -> 82 i:1 i:50 i:5 t:bob t:hello i:-1 t:today b:0 s:1 i:1 i:0 b:1\n");
		AppState hub = AppState.getInstance();
		hub.chooseExecute(pick(hub, "menuList", 2));
		answered("82 i:7 i:0");
		MessageBoardScreen inbox = MessageBoardScreen.getInstance();
		assertSame(inbox, GameController.currentScreen);

		inbox.chooseExecute(pick(inbox, "m_pMessageList", 0));
		inbox.onOptionMenuMessage(chosen(1));
		SocialHarness.idle(1);
		SendMessageScreen compose = SendMessageScreen.getInstance();
		assertSame(compose, GameController.currentScreen);
		((spinner.EmoTextField) SocialHarness.get(compose, "messageField")).setText(" see you ");
		compose.onBtSendClicked(null);
		String sent = app.sent("84 ");
		assertTrue(sent, sent.startsWith("84 i:5 t:\""));
		assertTrue(sent, sent.endsWith("t:\"see you\""));
	}

	@Test
	public void groupsMembersAndPosts() throws Exception
	{
		app.reply("115 -> 115 b:0 b:1 b:1 i:1 i:0 i:0\n"
				+ "120 -> 120 i:7 i:3 t:club b:1 b:1 i:1 i:11 t:ann b:0 b:0 b:1 b:1 i:2 i:1\n"
				+ "118 -> 118 i:3 t:club i:7 i:1 i:0 i:1 i:9 i:11 t:ann t:hi s:0 s:0 i:-1 t:now b:1\n");
		AppState hub = AppState.getInstance();
		hub.chooseExecute(pick(hub, "menuList", 4));
		answered("115 i:0 b:0 b:1 b:1 t:\"\" i:-1");
		assertSame(GroupListPage.getInstance(), GameController.currentScreen);

		GameController.c_request(GroupListPage.getInstance(), 120, true, new Object[] { 3, 0, (byte) 1, "" });
		answered("120 i:3");
		GroupMemberPage members = GroupMemberPage.getInstance();
		assertSame(members, GameController.currentScreen);
		assertEquals(1, list(members, "memberList").getListItem().size());
		// a search from the second page asks for the first page of its results
		members.onContextMenuClick(SocialHarness.chosen(0));
		members.messageBoxInputExecute("ann");
		assertEquals("120 i:3 i:0 b:0 t:\"ann\"", app.sent("120 i:3 i:0 b:0"));

		GameController.c_request(members, 118, true, new Object[] { 3, 0, -1 });
		answered("118 i:3");
		GroupPostPage posts = GroupPostPage.getInstance();
		assertSame(posts, GameController.currentScreen);
		PostInputBox box = (PostInputBox) list(posts, "postList").getListItem().elementAt(0);
		box.getTextarea().setText("hi all");
		box.onBtPostClicked(null);
		assertEquals("119 i:3 t:\"hi all\"", app.sent("119 "));

		// another member's post joins the only page without pushing the older post off it
		String sep = codec.StringDecoder.getInstance().decode("fg==");
		app.server.push("431 i:3 t:\"20" + sep + "8" + sep + "bob" + sep + "yo" + sep + "5\"");
		SocialHarness.until(() -> list(posts, "postList").getListItem().size() == 3);
	}

	@Test
	public void contactsAndFoundPlayersAreListed() throws Exception
	{
		String player = "i:1 i:11 t:ann b:0 b:2 i:3 i:500 i:-1 t:hi b:4 b:0 z:true";
		app.reply("27 -> 27 " + player + "\n28 -> 28 " + player + "\n");
		AppState hub = AppState.getInstance();
		hub.chooseExecute(pick(hub, "menuList", 6));
		answered("27 i:0");
		assertSame(PlayerListLayer.getInstance(), GameController.currentScreen);
		GameRecordCell cell = (GameRecordCell) list(PlayerListLayer.getInstance(), "playerList").getListItem().elementAt(0);
		assertEquals(11, cell.index);
		assertEquals("ann", cell.nickname);

		GameController.c_request(null, 28, true, new Object[] { "ann", -1, -1, -1, -1, 0, false });
		answered("28 t:\"ann\"");
		GroupPlayerListLayer found = GroupPlayerListLayer.getInstance();
		assertSame(found, GameController.currentScreen);
		cell = (GameRecordCell) list(found, "playerList").getListItem().elementAt(0);
		assertEquals(4, cell.gameType);
	}

	@Test
	public void shopPurchaseIsUnpaidUnlessTheTestPays() throws Exception
	{
		ShopPanel shop = ShopPanel.getInstance();
		Vector rows = new Vector();
		rows.add(new GroupHelpItem("coins_100", "100 coins", "help", 250, 100));
		shop.setShopInappPurchaseData(rows);
		pick(shop, "secondList", 0);
		shop.onLVPurchaseItemSelected(null);
		bio.group.AppDelegate store = bio.group.AppDelegate.getInstance();
		assertEquals("coins_100", SocialHarness.get(store, "pendingProductId"));
		SocialHarness.idle(1);
		// the store answers unpaid: the product stays pending, nothing is bought
		assertEquals("coins_100", SocialHarness.get(store, "pendingProductId"));
		assertEquals(Boolean.FALSE, SocialHarness.get(store, "purchaseInProgress"));

		// only the test's own call sets the product paid: then the purchase goes through
		com.b.a.a.a.c_2.setPaid("coins_100");
		shop.onLVPurchaseItemSelected(null);
		SocialHarness.idle(1);
		assertEquals("", SocialHarness.get(store, "pendingProductId"));
	}

	@Test
	public void accountPanelShowsTheProfileAndSavesAnEdit() throws Exception
	{
		app.reply("18 -> 18 i:7 t:me t:sig i:0 i:5 i:123 i:100 i:2 i:3 i:4 t:Me i:1 i:1990 i:1 t:e t:p t:a t:c i:0 i:0 i:0\n");
		UserProfileScreen profile = UserProfileScreen.getInstance();
		profile.SetUserProfile(7, "me", 9, "", (byte) 0, "wap");
		profile.chooseExecute(pick(profile, "menuList", 1));
		answered("18 i:7");
		bio.group.UserInfoPanel panel = bio.group.UserInfoPanel.getInstance();
		assertTrue(panel.getParent() instanceof spinner.PopupPanel);

		((spinner.EmoTextField) SocialHarness.get(panel, "noteInput")).setText(" new note ");
		panel.onModifyAccountContent(null);
		panel.onPopupPanelClosed(null);
		String sent = app.sent("19 ");
		assertTrue(sent, sent.contains("t:\"new note\" i:0 "));
	}

	@Test
	public void groupIsCreatedWithItsShortName() throws Exception
	{
		app.signIn(0x4000);
		GroupListPage groups = GroupListPage.getInstance();
		GameController.setScreen(groups, 0);
		SocialHarness.idle(1);
		// a tap on the menu's fourth row, "create group" (id 4), then the call the click makes
		spinner.ContextMenu menu = (spinner.ContextMenu) SocialHarness.get(groups, "contextMenu");
		groups.onMenuButtonClicked(null);
		float row = menu.getContentSize().b / 8;
		SocialHarness.tap(menu.getPosition().a + 20, menu.getPosition().b + menu.getContentSize().b - 3.5f * row);
		assertEquals(4, menu.selectedIndex);
		groups.onContextMenuClick(menu);
		CreateGroupPanel panel = CreateGroupPanel.getInstance();
		assertTrue(panel.getParent() instanceof spinner.PopupPanel);

		((spinner.EditBox) SocialHarness.get(panel, "nameField")).setText("Club One");
		((spinner.EmoTextField) SocialHarness.get(panel, "sloganField")).setText("we play every day");
		((spinner.EditBox) SocialHarness.get(panel, "shortNameField")).setText("CLB");
		panel.onNameChange(null);
		panel.onSloganChange(null);
		panel.onShortNameChange(null);
		panel.onBtPostCliked(null);
		assertEquals("113 i:-1 t:\"Club One\" t:\"we play every day\" b:1 i:0 i:7", app.sent("113 "));
		assertEquals("0 a:00000003434c42", app.server.waitFor("0 a:00000003", 3000));
	}

	@Test
	public void aNewAlbumAsksForItsTitle() throws Exception
	{
		app.signIn(4);
		AlbumListPage albums = AlbumListPage.getInstance();
		albums.onContextMenuClick(SocialHarness.chosen(0));
		assertEquals(8, albums.inputMode);
		assertTrue(app.notSent("127"));
	}

	@Test
	public void taskRewardIsClaimed() throws Exception
	{
		app.reply("2050 -> 2050 i:1 i:77 t:Task t:\"play 3 games\" t:1/3 i:0\n");
		FreeXuPanel free = FreeXuPanel.getInstance();
		free.setFreeXuList(new String[] { "a", "b", "c", "d", "tasks" }, new String[] { "", "", "", "", "" });
		free.onItemClick(pick(free, "freeXuList", 4));
		answered("2050");
		TaskListPanel tasks = TaskListPanel.getInstance();
		assertSame(tasks, GameController.currentScreen);
		RewardItemView row = (RewardItemView) list(tasks, "taskList").getListItem().elementAt(0);
		row.onRewardClick(null);
		assertEquals("2058 i:77", app.sent("2058 "));
	}

	@Test
	public void settingsAreSentWhenChanged() throws Exception
	{
		bio.group.SettingsPopup settings = bio.group.SettingsPopup.getInstance();
		settings.onEnter();
		((spinner.CheckBox) SocialHarness.get(settings, "flag8Check")).setChecked(true);
		settings.onModifySettings(null);
		settings.onPopupPanelClosed(null);
		String sent = app.sent("32 ");
		assertTrue(sent, sent.startsWith("32 z:false i:"));
		assertTrue(sent, sent.endsWith("z:true z:false"));
		assertEquals(8, GameController.userData.flags & 8);
	}

	static final String GROUP = "i:3 t:club t:slogan i:7 i:-1 i:1 i:0 b:0 t:me t:club b:1 i:1 i:0 i:0 s:1 s:0 i:0";

	@Test
	public void groupIsEditedByItsOwner() throws Exception
	{
		app.reply("115 -> 115 b:0 b:1 b:1 i:1 i:0 i:1 " + GROUP + "\n"
				+ "114 -> 114 i:3 t:\"Club One\" t:\"we play every day\" i:200 b:0 t:CLB\n");
		GroupListPage groups = GroupListPage.getInstance();
		groups.requestListGroup();
		answered("115 ");
		groups.chooseExecute(pick(groups, "groupList", 0));
		groups.onOptionMenuGroup(chosen(3));
		answered("114 i:3");
		CreateGroupPanel panel = CreateGroupPanel.getInstance();
		assertTrue(panel.getParent() instanceof spinner.PopupPanel);
		assertEquals("Club One", ((spinner.EditBox) SocialHarness.get(panel, "nameField")).getText());

		((spinner.EmoTextField) SocialHarness.get(panel, "sloganField")).setText("we play every night");
		panel.onSloganChange(null);
		panel.onBtPostCliked(null);
		assertEquals("113 i:3 t:\"\" t:\"we play every night\" b:0 i:0 i:4", app.sent("113 "));
	}

	@Test
	public void groupRequestsAndInboxListsAreShown() throws Exception
	{
		app.reply("122 -> 122 b:0 b:1 b:1 i:1 i:0 i:1 " + GROUP + "\n");
		GroupListPage groups = GroupListPage.getInstance();
		spinner.ContextMenu menu = new spinner.ContextMenu();
		menu.selectedIndex = menu.selectedId = 5;
		groups.onContextMenuClick(menu);
		answered("122 s:1");
		assertSame(groups, GameController.currentScreen);
		assertEquals(1, list(groups, "groupList").getListItem().size());

		app.reply("122 -> 122 i:1 i:50 i:5 t:bob t:hello i:-1 t:today b:0 s:1 i:1 i:0 b:1\n");
		MessageBoardScreen inbox = MessageBoardScreen.getInstance();
		menu.selectedIndex = menu.selectedId = 2;
		inbox.onContextMenuClick(menu);
		answered("122 s:5");
		assertSame(inbox, GameController.currentScreen);
		assertEquals(1, list(inbox, "m_pMessageList").getListItem().size());
	}

	@Test
	public void newsFromTheProfileGoesBackToIt() throws Exception
	{
		app.reply("69 -> 69 i:7 t:me i:9 t:\"\" b:0 t:wap\n"
				+ "132 -> 132 i:-2 i:0 i:0 i:0 b:0 t:\"\" t:Items i:0 i:-1 b:0 b:-1\n");
		AppState hub = AppState.getInstance();
		hub.chooseExecute(pick(hub, "menuList", 0));
		answered("69 i:7");
		UserProfileScreen profile = UserProfileScreen.getInstance();
		profile.chooseExecute(pick(profile, "menuList", 5));
		answered("132 i:-2");
		assertSame(NewsPage.getInstance(), GameController.currentScreen);

		NewsPage.getInstance().backToPreviousScreen();
		SocialHarness.until(() -> GameController.currentScreen == profile);
	}

	@Test
	public void backFromANewsCategoryShowsTheListAgain() throws Exception
	{
		app.reply("132 -> 132 i:-4 i:2 i:21 i:1 i:1 t:sport i:22 i:0 i:1 t:other i:1 i:0 b:0 t:\"\" t:News i:2 i:-1 b:0 b:-1\n");
		bio.group.HomeScreen.getInstance().newsClicked(null);
		answered("132 i:-4");
		NewsPage news = NewsPage.getInstance();
		app.reply("132 -> 132 i:21 i:1 i:31 i:0 i:1 t:match i:1 i:0 b:0 t:\"\" t:Sport i:1 i:-1 b:0 b:-1\n");
		news.chooseExecute(pick(news, "newsList", 0));
		answered("132 i:21");
		assertEquals(1, list(news, "newsList").getListItem().size());

		news.backToPreviousScreen();
		assertSame(news, GameController.currentScreen);
		assertEquals(2, list(news, "newsList").getListItem().size());
		assertEquals(-4, news.newsCategory);
	}

	@Test
	public void aNotificationsXRemovesThatNotification() throws Exception
	{
		app.reply("103 -> 103 i:2 b:1 b:1 i:5 i:40 t:\"bob wrote\" b:0 b:1 b:1 i:6 i:41 t:\"ann wrote\" b:0 s:2 i:1 i:0\n");
		AppState.getInstance().chooseExecute(pick(AppState.getInstance(), "menuList", 1));
		answered("103 i:7 i:0");
		NotificationListPage page = NotificationListPage.getInstance();
		Object edit = SocialHarness.get(page, "editButton");
		page.onEditNotificationClicked(edit);
		// in edit state a tap on a row only leaves it
		page.chooseExecute(pick(page, "notificationMenu", 0));
		page.onEditNotificationClicked(edit);
		((NotificationItem) list(page, "notificationMenu").getListItem().elementAt(1)).onRemoveBntClicked(null);
		assertEquals("315 i:41 b:1 b:1", app.sent("315 "));
	}

	@Test
	public void aPhotosXAsksToDeleteThatPhoto() throws Exception
	{
		AlbumManager album = AlbumManager.getInstance();
		Vector photos = new Vector();
		photos.add(new PhotoItem(1, 101));
		photos.add(new PhotoItem(2, 102));
		album.setPhotoList(SocialHarness.ME, 30, "trip", photos, (byte) 1);
		album.changeEditState();
		((PhotoItem) photos.elementAt(1)).onDelButtonClicked(null);
		assertNotNull(GameController.rootLayer.getChildByTag(NOTICE));
		// what the notice's OK runs
		album.deletePhoto();
		assertEquals("311 i:102 i:30 b:2", app.sent("311 "));
	}
}
