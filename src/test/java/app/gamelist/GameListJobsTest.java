package app.gamelist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import album.SocialHarness;
import bio.group.AppDelegate;
import bio.group.GameController;
import bio.group.HomeScreen;
import catalog.data.model.GameInfo;

/**
 * The other-games list, opened from home and filled by the server's list reply: installed games
 * are reported and left out, the others can be fetched.
 */
@RunWith(RobolectricTestRunner.class)
public class GameListJobsTest
{
	@Rule
	public final SocialHarness app = new SocialHarness();

	@Before
	public void start() throws Exception
	{
		GameListPanel.clearInstance();
	}

	static GameInfo game(String pkg)
	{
		return new GameInfo(pkg, "about " + pkg, "free", "https://example.invalid/" + pkg, "", pkg);
	}

	/** The same game as the list reply carries it. */
	static String row(String pkg)
	{
		return "t:" + pkg + " t:\"about " + pkg + "\" t:free t:https://example.invalid/" + pkg + " t:\"\" t:" + pkg;
	}

	@Test
	public void installedGamesAreReportedAndTheOthersOffered() throws Exception
	{
		PackageInfo installed = new PackageInfo();
		installed.packageName = "org.example.one";
		shadowOf(AppDelegate.getInstance().getPackageManager()).installPackage(installed);

		app.reply("754 -> 754 i:2 " + row("org.example.one") + " " + row("org.example.two") + "\n");
		HomeScreen.getInstance().newGamesClicked(null);
		assertEquals("754", app.sent("754"));
		GameListPanel panel = GameListPanel.getInstance();
		SocialHarness.until(() -> GameController.currentScreen == panel);
		// the installed packages go out joined by the code's separator
		assertTrue(app.sent("317 ").startsWith("317 i:0 t:\"org.example.one"));
		assertEquals(1, panel.getListPackage().size());
		assertEquals("org.example.two", panel.getListPackage().get(0));

		GameListItem item = new GameListItem(game("org.example.two"));
		item.onDownloadClick(null);
		Intent opened = shadowOf(AppDelegate.getInstance()).getNextStartedActivity();
		assertEquals("https://example.invalid/org.example.two", opened.getDataString());
	}

	@Test
	public void aGameInstalledLaterIsDropped() throws Exception
	{
		GameListPanel panel = GameListPanel.getInstance();
		panel.setNewGameList(new GameInfo[] { game("org.example.two") });
		PackageInfo installed = new PackageInfo();
		installed.packageName = "org.example.two";
		shadowOf(AppDelegate.getInstance().getPackageManager()).installPackage(installed);

		new ListUpdater().checkInstalled(panel);
		SocialHarness.idle(1);
		assertEquals("317 i:1 t:\"org.example.two\"", app.sent("317 "));
		assertFalse(panel.getListPackage().contains("org.example.two"));
	}
}
