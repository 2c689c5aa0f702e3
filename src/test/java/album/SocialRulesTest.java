package album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.group.BillingListener;
import app.group.CreateGroupPanel;
import app.group.GroupListPage;
import app.group.GroupMemberPage;
import bio.group.FeedPage;
import bio.group.GameController;
import bio.group.PagedPopup;
import bio.group.UserData;
import spinner.OptionMenu;

/**
 * The rules the social screens' branches rest on: who may act on what, which pages exist, which
 * input is refused, and what is kept between runs.
 */
@RunWith(RobolectricTestRunner.class)
public class SocialRulesTest
{
	static final int NOTICE = 12779951;

	@Rule
	public final SocialHarness app = new SocialHarness();

	@Test
	public void onlyTheLeaderMayBanAMember() throws Exception
	{
		GroupMemberPage page = GroupMemberPage.getInstance();
		BillingListener member = new BillingListener(11, "ann", (byte) 0, (byte) 0, (byte) 1);
		Vector members = new Vector();
		members.add(member);
		OptionMenu options = (OptionMenu) SocialHarness.get(page, "optionMenu");

		page.setMemberList(SocialHarness.ME, 3, "club", (byte) 1, (byte) 1, members, (byte) 1, 1, 0);
		page.setVisibleOfOptionMenu(member);
		assertTrue(SocialHarness.visible(options, 0));

		page.setMemberList(99, 3, "club", (byte) 1, (byte) 1, members, (byte) 1, 1, 0);
		page.setVisibleOfOptionMenu(member);
		assertFalse(SocialHarness.visible(options, 0));
	}

	@Test
	public void onlyTheOwnerDeletesAPhoto() throws Exception
	{
		AlbumManager album = AlbumManager.getInstance();
		Vector photos = new Vector();
		photos.add(new PhotoItem(1, 101));
		album.setPhotoList(5, 30, "trip", photos, (byte) 0);
		spinner.ListMenu grid = (spinner.ListMenu) SocialHarness.get(album, "photoList");
		grid.selectedItem = (spinner.ListItem) photos.elementAt(0);
		album.chooseExecute(grid);
		album.deletePhoto();
		assertNull(app.server.waitFor("77 ", 500));
		SocialHarness.idle(1);

		album.setPhotoList(SocialHarness.ME, 30, "trip", photos, (byte) 1);
		album.changeEditState();
		grid.selectedItem = (spinner.ListItem) photos.elementAt(0);
		album.chooseExecute(grid);
		album.deletePhoto();
		assertEquals("311 i:101 i:30 b:2", app.sent("311 "));
		assertEquals("77 i:7 i:30 b:0 t:\"\"", app.sent("77 "));
	}

	@Test
	public void aPageOutsideTheListIsRefused() throws Exception
	{
		NotificationListPage page = NotificationListPage.getInstance();
		page.setNotificationList(new Vector(), (short) 0, 10, 0);
		page.toPage("11");
		assertNotNull(GameController.rootLayer.getChildByTag(NOTICE));
		assertNull(app.server.waitFor("103 ", 300));
		page.toPage("3");
		assertEquals("103 i:7 i:2", app.sent("103 "));
	}

	@Test
	public void blankPostsAndCommentsAreNotSent() throws Exception
	{
		FeedPage wall = FeedPage.getInstance();
		wall.setFeedList(5, "bob", 1, 0, new FeedItem[0], (byte) 1, (byte) 1, (byte) 1);
		FeedComposer composer = (FeedComposer) SocialHarness.get(wall, "composer");
		composer.getTextArea().setText("   ");
		wall.sendNewFeedReq();
		assertNotNull(GameController.rootLayer.getChildByTag(NOTICE));

		CommentListLayer comments = CommentListLayer.getInstance();
		Vector rows = new Vector();
		comments.setCommentList(40, 1, 0, rows, (byte) 1);
		PostItem box = (PostItem) rows.lastElement();
		box.getTextarea().setText(" ");
		comments.createNewComment(box);
		assertNull(app.server.waitFor("62 ", 300));
		assertNull(app.server.waitFor("65 ", 300));
	}

	@Test
	public void settingsAndSeenTutorialsAreKept() throws Exception
	{
		GameController.userData.flags = 8 | 16;
		GameController.userData.gameMask = 5;
		new PagedPopup(0).onHideFinished();
		GameController.userData = new UserData();
		GameController.loadUserDataStore();
		assertEquals(8 | 16, GameController.userData.flags);
		assertEquals(5, GameController.userData.gameMask);
		assertTrue(GameController.userData.lobbyTutorialSeen);
		assertFalse(GameController.userData.tableTutorialSeen);
	}

	@Test
	public void goingBackToTheNewsReloadsThePage() throws Exception
	{
		app.reply("132 -> 132 i:-4 i:1 i:8 i:0 i:1 t:news i:3 i:1 b:0 t:\"\" t:News i:1 i:-1 b:0 b:0\n");
		NewsPage news = NewsPage.getInstance();
		news.loadingScreen(new Object[] { -4, 0, (byte) 0, "", -1, (byte) -1 });
		assertNotNull(app.sent("132 i:-4"));
		Thread.sleep(200);
		SocialHarness.idle(1);
		assertEquals(news, GameController.currentScreen);

		UserProfileScreen.getInstance().setParentB1(news);
		UserProfileScreen.getInstance().backToPreviousScreen();
		assertEquals("132 i:-4 i:1 b:1 t:\"\" i:-1 b:0", app.server.waitFor("132 i:-4 i:1", 3000));
	}

	@Test
	public void creatingAGroupNeedsThePermission() throws Exception
	{
		GroupListPage.getInstance().onContextMenuClick(SocialHarness.chosen(4));
		assertNotNull(GameController.rootLayer.getChildByTag(NOTICE));
		assertNull(CreateGroupPanel.getInstance().getParent());
	}

	@Test
	public void groupNamesOfTheWrongLengthAreRefused() throws Exception
	{
		CreateGroupPanel panel = CreateGroupPanel.getInstance();
		panel.setGroupScreen(-1, "", "", 200, (byte) 1, "");
		((spinner.EditBox) SocialHarness.get(panel, "nameField")).setText("Club");
		((spinner.EmoTextField) SocialHarness.get(panel, "sloganField")).setText("we play every day");
		((spinner.EditBox) SocialHarness.get(panel, "shortNameField")).setText("CLB");
		panel.onBtPostCliked(null);
		assertNotNull(GameController.rootLayer.getChildByTag(NOTICE));
		assertNull(app.server.waitFor("113 ", 300));
	}

	@Test
	public void theHubLeadsBackOutOfTheBlog() throws Exception
	{
		app.reply("103 -> 103 i:0 s:0 i:1 i:0\n");
		AppState hub = AppState.getInstance();
		hub.goToBlogMainMenu(1);
		SocialHarness.idle(1);
		spinner.ListMenu rows = (spinner.ListMenu) SocialHarness.get(hub, "menuList");
		rows.selectedItem = (spinner.ListItem) rows.getListItem().elementAt(1);
		hub.chooseExecute(rows);
		assertNotNull(app.sent("103 "));
		Thread.sleep(200);
		SocialHarness.idle(1);
		assertEquals(NotificationListPage.getInstance(), GameController.currentScreen);

		hub.goToBlogMainMenu(2);
		SocialHarness.idle(1);
		assertEquals(hub, GameController.currentScreen);
		hub.backToPreviousScreen();
		SocialHarness.idle(1);
		assertEquals(bio.group.HomeScreen.getInstance(), GameController.currentScreen);
	}
}
