package bio.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.share.FreeXuPanel;
import board.BoardScreen;

/**
 * The remaining answers and pushes: daily reward, share, news, profile rates, invite list, free
 * coins, lucky circle, and the board's turn, treasure and turn-back messages.
 */
@RunWith(RobolectricTestRunner.class)
public class MoreRepliesTest extends NetworkHarness
{
	private void atHome() throws Exception
	{
		GameController.userData.id = 7;
		GameController.setScreen(HomeScreen.getInstance(), 0);
		idle(1000);
		final ConnectionManager connection = ConnectionManager.getConnection();
		until(() -> connection.connected);
		// The stand-in takes the client on its own thread; pushes go to the clients it holds.
		Thread.sleep(200);
	}

	@Test
	public void dailyRewardOpensItsPopup() throws Exception
	{
		atHome();
		server.push("405 i:1 i:3 i:100 i:200 i:300");

		until(() -> app.share.RewardBoxPopup.getInstance().getParent() != null);
	}

	@Test
	public void shareShowsItsIcon() throws Exception
	{
		atHome();
		server.push("406 t:\"my table\"");

		until(() -> GameController.rootLayer.getChildByTag(3189788) != null);
		assertEquals("my table", GameController.shareText);
	}

	@Test
	public void newsAreStored() throws Exception
	{
		atHome();
		server.push("407 i:1 s:9 t:title t:content");

		until(() -> GameController.loadNews() != null && GameController.loadNews().length == 1);
		assertEquals(9, GameController.loadNews()[0].id);
	}

	@Test
	public void profileRatesFillTheProfile() throws Exception
	{
		atHome();
		reply("92 -> 92 i:1 i:22 i:3 i:100 b:0\n");

		GameController.c_request(null, 92, true, new Object[] { Integer.valueOf(-1), Integer.valueOf(7) });

		final spinner.ListMenu ranks = (spinner.ListMenu) field(UserInfoPanel.getInstance(), "rankList");
		until(() -> ranks.getListItem().size() == 1);
	}

	@Test
	public void inviteListOpensTheChoice() throws Exception
	{
		atHome();
		reply("55 -> 55 i:1 i:8 t:you b:1 b:0 i:3 i:500 i:1 t:here b:0 b:22\n");

		GameController.c_request(HomeScreen.getInstance(), 55, true, null);

		until(() -> z.a.h.c_2.describeScene().contains("OptionMenu"));
	}

	@Test
	public void freeCoinListIsShown() throws Exception
	{
		atHome();
		GameController.setScreen(FreeXuPanel.getInstance(), 1);
		idle(1000);
		reply("2057 -> 2057 i:2 t:one t:first t:two t:second\n");

		GameController.c_request(FreeXuPanel.getInstance(), 2057, true, null);

		assertEquals("2057", server.waitFor("2057", 5000));
		until(() -> ((spinner.ListMenu) field(FreeXuPanel.getInstance(), "freeXuList")).getListItem().size() == 2);
	}

	@Test
	public void luckyCircleRollGetsItsPrize() throws Exception
	{
		atHome();
		reply("318 -> 318 i:4 i:6\n");

		GameController.connection.sendRollLuckyCircleEx();

		until(() -> ((Integer) field(LuckyCirclePopup.getInstance(), "prizeIndex")).intValue() == 6);
		assertEquals(4, ((Integer) field(LuckyCirclePopup.getInstance(), "ticketCount")).intValue());
	}

	@Test
	public void turnAndTreasureMessagesReachTheBoard() throws Exception
	{
		GameController.userData.id = 7;
		GameController.currentGameId = 22;
		reply("12 -> 12 b:22 i:77 i:1000 b:0 a:000000000700000000 i:7 i:2"
				+ " i:7 b:1 t:me b:1 b:1 i:5000 i:0 b:0 z:true a:"
				+ " i:8 b:2 t:you b:2 b:1 i:3000 i:0 b:0 z:false a:\n");
		atHome();
		GameController.c_request(HomeScreen.getInstance(), 12, false, new Object[] { Integer.valueOf(8), "", Byte.valueOf((byte) 22) });
		until(() -> GameController.currentScreen instanceof BoardScreen);
		final BoardScreen board = (BoardScreen) GameController.currentScreen;

		server.push("424 i:8");
		until(() -> board.getCurrentPlayerIndex() == board.playerList.indexOf(board.getGamePlayerById(8)));

		server.push("421 i:500 i:60 z:false");
		until(() -> ((Long) field(board, "timeTreasureMillis")).longValue() == 60000);
		assertNotNull(board);
	}
}
