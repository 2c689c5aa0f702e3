package app.gamelist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import bio.group.AppDelegate;
import board.GamesHarness;
import catalog.data.model.GameInfo;

/**
 * The other-games list, run from its own entry method (setNewGameList, as the server's list
 * reply would call it): installed games are reported and left out, the others can be fetched.
 */
@RunWith(RobolectricTestRunner.class)
public class GameListJobsTest
{
	GamesHarness app;

	@Before
	public void start() throws Exception
	{
		app = new GamesHarness().start();
		GameListPanel.clearInstance();
	}

	@After
	public void stop()
	{
		app.stop();
	}

	static GameInfo game(String pkg)
	{
		return new GameInfo(pkg, "about " + pkg, "free", "https://example.invalid/" + pkg, "", pkg);
	}

	@Test
	public void installedGamesAreReportedAndTheOthersOffered() throws Exception
	{
		PackageInfo installed = new PackageInfo();
		installed.packageName = "org.example.one";
		shadowOf(AppDelegate.getInstance().getPackageManager()).installPackage(installed);

		GameListPanel panel = GameListPanel.getInstance();
		panel.setNewGameList(new GameInfo[] { game("org.example.one"), game("org.example.two") });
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
		GamesHarness.idle(1);
		assertEquals("317 i:1 t:\"org.example.two\"", app.sent("317 "));
		assertFalse(panel.getListPackage().contains("org.example.two"));
	}
}
