package bio.group;

import static org.junit.Assert.assertEquals;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import album.AlbumListPage;
import album.CommentListLayer;
import album.FriendListScreen;
import album.MessageBoardScreen;
import album.NewsPage;
import album.NotificationListPage;
import album.PhotoPagerScreen;
import album.PlayerListLayer;
import album.UserProfileScreen;
import app.gamelist.GameListPanel;
import app.group.GroupListPage;
import app.group.GroupMemberPage;
import app.group.GroupPostPage;
import app.share.TaskListPanel;

/**
 * Each list reply, written in the stand-in server's reply file, fills the screen that waits for it
 * through the project's dispatch and brings that screen forward.
 */
@RunWith(RobolectricTestRunner.class)
public class BlogRepliesTest extends NetworkHarness
{
	/** Sends the request (no arguments needed by the stand-in) and waits for the screen. */
	private void answered(int id, String values, final Callable<BaseLayer> screen) throws Exception
	{
		GameController.userData.id = 7;
		GameController.setScreen(HomeScreen.getInstance(), 0);
		idle(1000);
		reply(id + " -> " + id + " " + values + "\n");
		GameController.c_request(HomeScreen.getInstance(), id, true, null);
		assertEquals(String.valueOf(id), server.waitFor(String.valueOf(id), 5000));
		until(() -> GameController.currentScreen == screen.call());
	}

	@Test
	public void commentList() throws Exception
	{
		answered(64, "i:5 i:1 i:0 i:1 i:9 i:8 t:you t:nice b:1 b:1", CommentListLayer::getInstance);
	}

	@Test
	public void userProfile() throws Exception
	{
		answered(69, "i:8 t:you i:0 t:k b:0 t:w", UserProfileScreen::getInstance);
	}

	@Test
	public void friendList() throws Exception
	{
		answered(71, "i:7 t:me i:1 i:8 t:you b:1 b:22 b:1 i:1 i:0", FriendListScreen::getInstance);
	}

	@Test
	public void requestList() throws Exception
	{
		answered(73, "i:7 i:1 i:3 t:you t:\"wants to be friends\" i:1 i:0", PhotoPagerScreen::getInstance);
	}

	@Test
	public void albumList() throws Exception
	{
		answered(79, "i:7 i:1 i:4 t:trip s:1 i:0 b:0 i:1 i:0", AlbumListPage::getInstance);
	}

	@Test
	public void messageList() throws Exception
	{
		answered(82, "i:1 i:3 i:8 t:you t:hi i:0 t:hello b:0 s:1 i:1 i:0 b:1", MessageBoardScreen::getInstance);
	}

	@Test
	public void notificationList() throws Exception
	{
		answered(103, "i:1 b:1 b:1 i:8 i:5 t:\"liked your post\" b:0 s:1 i:1 i:0", NotificationListPage::getInstance);
	}

	@Test
	public void groupList() throws Exception
	{
		answered(115, "b:0 b:0 b:1 i:1 i:0 i:1 i:3 t:club t:text i:8 i:0 i:10 i:0 b:0 t:you t:g b:0 i:0 i:0 i:0 s:1 s:0 i:0",
				GroupListPage::getInstance);
	}

	@Test
	public void groupPosts() throws Exception
	{
		answered(118, "i:3 t:club i:8 i:1 i:0 i:1 i:4 i:8 t:you t:hi s:0 s:0 i:0 t:now b:1", GroupPostPage::getInstance);
	}

	@Test
	public void groupMembers() throws Exception
	{
		answered(120, "i:8 i:3 t:club b:1 b:1 i:1 i:8 t:you b:1 b:0 b:1 b:1 i:1 i:0", GroupMemberPage::getInstance);
	}

	@Test
	public void newsList() throws Exception
	{
		answered(132, "i:-4 i:1 i:6 i:0 i:0 t:news i:1 i:0 b:0 t:\"\" t:News i:1 i:-1 b:0 b:0", NewsPage::getInstance);
	}

	@Test
	public void contacts() throws Exception
	{
		answered(27, "i:1 i:8 t:you b:1 b:0 i:3 i:500 i:1 t:here b:0 b:22 z:true", PlayerListLayer::getInstance);
	}

	@Test
	public void rankPage() throws Exception
	{
		answered(21, "i:1 i:8 t:you b:1 b:0 i:3 i:500 i:1 t:here b:0 b:22 z:false", PlayerListScreen::getInstance);
	}

	@Test
	public void gamePlayers() throws Exception
	{
		answered(45, "i:1 i:8 t:you b:1 b:0 i:3 i:500 i:1 t:here b:0 b:22 z:false", GroupMemberLayer::getInstance);
	}

	@Test
	public void helpText() throws Exception
	{
		answered(46, "i:2 t:rules t:\"play well\" t:tips t:\"be fast\"", TextTabPanel::getInstance);
	}

	@Test
	public void newGames() throws Exception
	{
		answered(754, "i:1 t:game t:about t:new t:link t:img t:com.example.game", GameListPanel::getInstance);
	}

	@Test
	public void taskList() throws Exception
	{
		answered(2050, "i:1 i:1 t:task t:\"do it\" t:0/1 i:100", TaskListPanel::getInstance);
	}
}
