package bio.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import album.PhotoCache;
import board.BoardScreen;
import board.PlayerSeat;

/**
 * Replies written in the stand-in server's reply file reach the screens through the project's
 * own dispatch: the lobby, a board and its pushes, the wall, the shop, the server list, a photo.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkRepliesTest extends NetworkHarness
{
	private void signedInAtHome() throws Exception
	{
		GameController.userData.id = 7;
		GameController.userData.loggedIn = true;
		GameController.setScreen(HomeScreen.getInstance(), 0);
		idle(1000);
	}

	@Test
	public void roomListOpensTheLobbyOfThePickedGame() throws Exception
	{
		signedInAtHome();
		reply("2 -> 2 i:2 i:1 t:one i:2 t:two\n");
		GameController.selectedGameId = 22;

		GameController.c_request(HomeScreen.getInstance(), 2, true, new Object[] { Integer.valueOf(22) });

		until(() -> GameController.currentScreen == GroupLobbyScreen.getInstance());
		assertEquals(22, GameController.currentGameId);
		z.a.h.h_2 rooms = (z.a.h.h_2) field(GroupLobbyScreen.getInstance(), "roomButtonContainer");
		assertEquals("two", ((RoomInfo) ((spinner.MenuButton) rooms.getChildByTag(11269533 + 1)).getUserData()).roomName);
	}

	@Test
	public void tableListFillsTheLobby() throws Exception
	{
		signedInAtHome();
		reply("3 -> 3 i:1 i:1 i:5 i:2 i:4 z:false i:0 i:9\n");
		GameController.currentGameId = 22;

		GameController.c_request(null, 3, true, new Object[] { Integer.valueOf(5) });

		until(() -> GameController.currentScreen == GroupLobbyScreen.getInstance());
		assertFalse(((z.a.h.h_2) field(GroupLobbyScreen.getInstance(), "emptyTableLabel")).getVisible());
	}

	@Test
	public void joinAnswerSeatsThePlayersAndShowsTheBoard() throws Exception
	{
		signedInAtHome();
		reply("12 -> 12 b:22 i:77 i:1000 b:0 a:000000000700000000 i:7 i:2"
				+ " i:7 b:1 t:me b:1 b:1 i:5000 i:0 b:0 z:true a:"
				+ " i:8 b:2 t:you b:2 b:1 i:3000 i:0 b:1 z:false a:\n");
		GameController.currentGameId = 22;

		GameController.c_request(HomeScreen.getInstance(), 12, false, new Object[] { Integer.valueOf(8), "", Byte.valueOf((byte) 22) });

		until(() -> GameController.currentScreen instanceof BoardScreen);
		BoardScreen board = (BoardScreen) GameController.currentScreen;
		assertEquals(2, board.playerList.size());
		assertEquals("1 2", board.getGamePlayerById(7).seat + " " + board.getGamePlayerById(8).seat);
		assertEquals(77, GameController.userData.boardId);
		assertEquals(1000, BoardScreen.currentBet);
		assertEquals(22, GameController.currentGameId);

		// A chat pushed by the server reaches the seat of its sender.
		server.push("303 i:8 t:hello");
		final PlayerSeat you = board.getGamePlayerById(8);
		until(() -> you.messageView.getMessages().size() > 0);
	}

	@Test
	public void feedAnswerOpensTheWall() throws Exception
	{
		signedInAtHome();
		reply("61 -> 61 i:7 t:me i:1 i:0 i:1 i:5 i:8 t:you i:7 t:hello i:0 i:0 b:1 b:1 b:0 b:0\n");

		GameController.c_request(null, 61, true, new Object[] { Integer.valueOf(7), Integer.valueOf(0), Byte.valueOf((byte) 1), Integer.valueOf(-1) });

		until(() -> GameController.currentScreen == FeedPage.getInstance());
	}

	@Test
	public void shopAnswerOpensTheShop() throws Exception
	{
		signedInAtHome();
		reply("5 -> 5 i:2 b:0 i:1 i:10000 i:10000 t:8x b:1 i:2 i:1 t:card s:3 t:card t:a|b t:1|1 b:0"
				+ " i:1 i:80 t:item t:text i:30 i:0 b:0 i:0 i:1 t:\"pay by card\"\n");

		GameController.c_request(null, 5, true, null);

		until(() -> ShopPanel.getInstance().getParent() != null);
		assertNotNull(GameController.rootLayer.getChildByTag(12942071));
	}

	@Test
	public void serverListPushOpensTheChoiceOnHome() throws Exception
	{
		signedInAtHome();
		reply("connect -> 404 i:2 i:1 t:main t:localhost s:23456 i:2 t:second t:localhost s:23457\n");

		ConnectionManager.getConnection();

		until(() -> z.a.h.c_2.describeScene().contains("OptionMenu"));
	}

	@Test
	public void photoAnswerReachesThePhotoCache() throws Exception
	{
		// id 41, type 4, 2 likes, 3 comments, then a 1x1 PNG.
		String png = "89504e470d0a1a0a0000000d49484452000000010000000108060000001f15c489"
				+ "0000000d49444154789c63f8cfc0f01f00050001ff89993d1d0000000049454e44ae426082";
		reply("313 -> 313 a:00000029" + "04" + "00000002" + "00000003" + png + "\n");

		ConnectionManager.getConnection().sendGetPhotoReq(41, (byte) 4, (short) 50, (short) 50);

		assertEquals("313 i:41 b:4 s:50 s:50", server.waitFor("313", 5000));
		until(() -> PhotoCache.getInstance().findCacheItem(41, (byte) 4) != null
				&& PhotoCache.getInstance().findCacheItem(41, (byte) 4).commentCount == 3);
		assertEquals(2, PhotoCache.getInstance().findCacheItem(41, (byte) 4).likeCount);
		assertTrue(GameController.pendingQueue.isEmpty());
	}
}
