package bio.group;

import static album.SocialHarness.get;
import static album.SocialHarness.idle;
import static album.SocialHarness.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.util.concurrent.Callable;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import album.PhotoPagerScreen;
import album.SocialHarness;
import app.share.FreeXuPanel;

/**
 * The replies that no job test answers, written in the stand-in server's reply file, reach the
 * screens through the project's own dispatch: the shop, the free-coin list, the server list, and
 * the lists of friend requests, a game's players and help. The other replies are answered in the
 * job tests.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkRepliesTest
{
	@Rule
	public final SocialHarness app = SocialHarness.atLogin();

	private void signedInAtHome() throws Exception
	{
		GameController.userData.id = 7;
		GameController.userData.loggedIn = true;
		GameController.setScreen(HomeScreen.getInstance(), 0);
		idle(1);
	}

	/** The reply to a list request fills the screen that waits for it and brings it forward. */
	private void answered(int id, String values, final Callable<BaseLayer> screen) throws Exception
	{
		signedInAtHome();
		app.reply(id + " -> " + id + " " + values + "\n");
		GameController.c_request(HomeScreen.getInstance(), id, true, null);
		assertEquals(String.valueOf(id), app.server.waitFor(String.valueOf(id), 5000));
		until(() -> GameController.currentScreen == screen.call());
	}

	@Test
	public void shopAnswerOpensTheShop() throws Exception
	{
		signedInAtHome();
		app.reply("5 -> 5 i:2 b:0 i:1 i:10000 i:10000 t:8x b:1 i:2 i:1 t:card s:3 t:card t:a|b t:1|1 b:0"
				+ " i:1 i:80 t:item t:text i:30 i:0 b:0 i:0 i:1 t:\"pay by card\"\n");

		HomeScreen.getInstance().plusMoneyClicked(null);

		until(() -> ShopPanel.getInstance().getParent() != null);
		assertNotNull(GameController.rootLayer.getChildByTag(12942071));
	}

	/** Opens the shop with this answer to 5 and waits until the condition holds. */
	private ShopPanel shop(String answer, final Callable<Boolean> shown) throws Exception
	{
		app.reply("5 -> 5 " + answer + "\n");
		HomeScreen.getInstance().plusMoneyClicked(null);
		until(shown);
		return ShopPanel.getInstance();
	}

	@Test
	public void aCardRowOfAnySizeOpensItsForm() throws Exception
	{
		signedInAtHome();
		ShopPanel.clearInstance();
		ShopPanel shop = shop("i:1 b:1 i:2 i:50 t:\"card (50)\" s:302 t:card t:serial t:1 b:0 i:0 i:0 i:0",
				() -> ShopPanel.getInstance().getParent() != null);
		shop.firstList.selectedItem = (spinner.ListItem) shop.firstList.getListItem().elementAt(0);
		shop.onLVTopupItemSelected(shop.firstList);
		assertEquals("106 b:1 s:302", app.server.waitFor("106 ", 5000));
	}

	@Test
	public void aReopenedShopShowsOnlyItsOwnDescriptions() throws Exception
	{
		signedInAtHome();
		ShopPanel.clearInstance();
		final ShopPanel shop = ShopPanel.getInstance();
		shop("i:0 i:0 i:0 i:1 t:Hg==oneGA==", () -> shop.cardInfoNode.getChildren().size() == 1);
		shop("i:0 i:0 i:0 i:1 t:Hg==twoGA==",
				() -> ((z.a.h.d_2) shop.cardInfoNode.getChildren().get(0)).getString().endsWith("two"));
		assertEquals(1, shop.cardInfoNode.getChildren().size());
	}

	@Test
	public void freeCoinListIsShown() throws Exception
	{
		signedInAtHome();
		GameController.setScreen(FreeXuPanel.getInstance(), 1);
		idle(1);
		app.reply("2057 -> 2057 i:2 t:one t:first t:two t:second\n");

		GameController.c_request(FreeXuPanel.getInstance(), 2057, true, null);

		assertEquals("2057", app.server.waitFor("2057", 5000));
		until(() -> ((spinner.ListMenu) get(FreeXuPanel.getInstance(), "freeXuList")).getListItem().size() == 2);
	}

	@Test
	public void serverListPushOpensTheChoiceOnHome() throws Exception
	{
		signedInAtHome();
		app.reply("connect -> 404 i:2 i:1 t:main t:localhost s:23456 i:2 t:second t:localhost s:23457\n");

		ConnectionManager.getConnection();

		until(() -> z.a.h.c_2.describeScene().contains("OptionMenu"));
	}

	@Test
	public void requestList() throws Exception
	{
		answered(73, "i:7 i:1 i:3 t:you t:\"wants to be friends\" i:1 i:0", PhotoPagerScreen::getInstance);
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
}
