package album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.group.GroupListPage;
import app.group.GroupPostPage;
import bio.group.FeedPage;
import bio.group.GameController;
import bio.group.GameRecordCell;
import bio.group.GroupMemberLayer;
import bio.group.PhotoViewer;
import model.photo.list.PhotoList;
import net.packet.data.PlayerInfo;
import spinner.ListMenu;
import spinner.OptionMenu;

/**
 * One test a job of the social screens: each drives the screen as a player would, the request
 * reaches the stand-in server, and its answer is given to the screen's setter.
 */
@RunWith(RobolectricTestRunner.class)
public class SocialJobsTest
{
	SocialHarness app;

	@Before
	public void start() throws Exception
	{
		app = new SocialHarness().start();
	}

	@After
	public void stop()
	{
		app.stop();
	}

	static void pick(ListMenu list, int index)
	{
		list.selectedItem = (spinner.ListItem) list.getListItem().elementAt(index);
	}

	@Test
	public void homeOpensTheBlogHubWhichAsksForNotifications() throws Exception
	{
		AppState.getInstance().goToBlogMainMenu(1);
		SocialHarness.idle(1);
		assertSame(AppState.getInstance(), GameController.currentScreen);

		ListMenu menu = (ListMenu) SocialHarness.get(AppState.getInstance(), "menuList");
		pick(menu, 1);
		AppState.getInstance().chooseExecute(menu);
		assertEquals("103 i:7 i:0", app.sent("103 "));
	}

	@Test
	public void profileRowsOpenTheWall() throws Exception
	{
		UserProfileScreen profile = UserProfileScreen.getInstance();
		profile.SetUserProfile(5, "bob", 9, "", (byte) 0, "wap");
		ListMenu menu = (ListMenu) SocialHarness.get(profile, "menuList");
		// header, then rows 1 to 6; another user's profile offers a message
		assertEquals(7, menu.getListItem().size());
		pick(menu, 2);
		profile.chooseExecute(menu);
		assertEquals("61 i:5 i:0 b:1 i:-1", app.sent("61 "));
	}

	@Test
	public void wallPostsTextToTheWallShown() throws Exception
	{
		FeedPage wall = FeedPage.getInstance();
		wall.setFeedList(5, "bob", 1, 0, new FeedItem[] { new FeedItem(40, 5, "bob", 5, "hi", -1, -1, (byte) 1) }, (byte) 1, (byte) 1, (byte) 1);
		FeedComposer composer = (FeedComposer) SocialHarness.get(wall, "composer");
		composer.getTextArea().setText("hello");
		composer.onBtPostClicked(null);
		assertEquals("62 i:5 i:7 b:1 t:\"hello\" i:0", app.sent("62 "));
		assertEquals("0 a:01", app.sent("0 "));
	}

	@Test
	public void commentIsSentForTheObjectShown() throws Exception
	{
		CommentListLayer comments = CommentListLayer.getInstance();
		comments.setNodeObject(new FeedItem(40, 5, "bob", 5, "hi", -1, -1, (byte) 1), false);
		Vector rows = new Vector();
		rows.add(new BackPressAction(3, 5, "bob", "nice", (byte) 1));
		comments.setCommentList(40, 1, 0, rows, (byte) 1);
		// the feed first, the comment, then the box to write in
		assertEquals(3, rows.size());
		PostItem box = (PostItem) rows.lastElement();
		box.getTextarea().setText("me too");
		box.onBtPostCliked(null);
		assertEquals("65 i:40 i:7 t:\"me too\" b:1", app.sent("65 "));
	}

	@Test
	public void albumPhotoOpensInTheViewerWithItsAlbum() throws Exception
	{
		AlbumManager album = AlbumManager.getInstance();
		Vector photos = new Vector();
		photos.add(new PhotoItem(1, 101));
		photos.add(new PhotoItem(2, 102));
		album.setPhotoList(5, 30, "trip", photos, (byte) 0);
		ListMenu grid = (ListMenu) SocialHarness.get(album, "photoList");
		pick(grid, 1);
		album.chooseExecute(grid);

		PhotoList list = (PhotoList) SocialHarness.get(PhotoViewer.getInstance(), "photoList");
		assertEquals(1, list.index);
		assertEquals(102, list.ids[1]);
		assertEquals(30, list.parentId);
		assertEquals(102, PhotoViewer.getInstance().photoId);
	}

	@Test
	public void photoArrivesInTheCache() throws Exception
	{
		android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888);
		java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
		bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, png);
		java.io.ByteArrayOutputStream answer = new java.io.ByteArrayOutputStream();
		java.io.DataOutputStream out = new java.io.DataOutputStream(answer);
		out.writeInt(101);
		out.writeByte(4);
		out.writeInt(3);
		out.writeInt(2);
		out.write(png.toByteArray());

		assertNull(PhotoCache.getInstance().findCPhoto(101, (byte) 4));
		assertEquals(1, PhotoCache.getInstance().pendingRequests.size());
		assertNotNull(PhotoCache.getInstance().updateCacheItem(answer.toByteArray()));
		assertNotNull(PhotoCache.getInstance().findCPhoto(101, (byte) 4));
		assertEquals(3, PhotoCache.getInstance().findCacheItem(101, (byte) 4).likeCount);
		assertEquals(0, PhotoCache.getInstance().pendingRequests.size());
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
	public void friendOptionOpensTheProfile() throws Exception
	{
		FriendListScreen friends = FriendListScreen.getInstance();
		Vector list = new Vector();
		list.add(new Friend(11, "ann", (byte) 1, (byte) 2, (byte) 1));
		friends.setFriendList(5, "bob", list, 1, 0);
		ListMenu menu = (ListMenu) SocialHarness.get(friends, "friendList");
		pick(menu, 0);
		friends.chooseExecute(menu);
		OptionMenu options = (OptionMenu) SocialHarness.get(friends, "optionMenu");
		options.selectedId = 0;
		friends.onOptionMenuFriend(options);
		assertEquals("69 i:11", app.sent("69 "));
	}

	@Test
	public void messageIsSentToTheRecipient() throws Exception
	{
		SendMessageScreen compose = SendMessageScreen.getInstance();
		compose.setNewScreen(5, "bob", "hello", (byte) 0);
		((spinner.EmoTextField) SocialHarness.get(compose, "messageField")).setText(" see you ");
		compose.onBtSendClicked(null);
		assertTrue(app.sent("84 ").startsWith("84 i:5 t:\""));
		assertTrue(app.sent("84 ").endsWith("t:\"see you\""));
	}

	@Test
	public void notificationTitleShowsPageOfPages() throws Exception
	{
		NotificationListPage page = NotificationListPage.getInstance();
		Vector items = new Vector();
		items.add(new NotificationItem((byte) 1, (byte) 1, 5, 40, "bob wrote", (byte) 0));
		page.setNotificationList(items, (short) 1, 10, 2);
		String title = ((z.a.h.d_2) SocialHarness.get(page, "titleLabel")).getString();
		assertTrue(title, title.endsWith("3" + codec.StringDecoder.getInstance().decode("ag==") + "10"));
	}

	@Test
	public void groupListIsAskedForAndShown() throws Exception
	{
		GroupListPage groups = GroupListPage.getInstance();
		groups.requestListGroup();
		assertEquals("115 i:0 b:0 b:1 b:1 t:\"\" i:-1", app.sent("115 "));
		Vector rows = new Vector();
		groups.setGroupList((byte) 0, (byte) 1, (byte) 1, 1, 0, rows);
		assertEquals(0, ((ListMenu) SocialHarness.get(groups, "groupList")).getListItem().size());
	}

	@Test
	public void groupPostIsSentToTheGroup() throws Exception
	{
		GroupPostPage posts = GroupPostPage.getInstance();
		posts.setPostList(3, "club", 5, 1, 0, new Vector(), (byte) 1);
		app.group.PostInputBox box = (app.group.PostInputBox) SocialHarness.get(posts, "postInput");
		box.getTextarea().setText("hi all");
		box.onBtPostClicked(null);
		assertEquals("119 i:3 t:\"hi all\"", app.sent("119 "));
	}

	@Test
	public void playersOfAListAreJoinedIntoCells() throws Exception
	{
		GroupMemberLayer layer = GroupMemberLayer.getInstance();
		layer.setPlayerList(new PlayerInfo[] { new PlayerInfo(11, "ann", (byte) 0, (byte) 2, 3, 500, -1, "hi", (byte) 4, (byte) 0) }, false);
		ListMenu list = (ListMenu) SocialHarness.get(layer, "playerList");
		GameRecordCell cell = (GameRecordCell) list.getListItem().elementAt(0);
		assertEquals(11, cell.index);
		assertEquals("ann", cell.nickname);
		assertEquals(4, cell.gameType);
	}
}
