package bio.group;

import static album.SocialHarness.idleMillis;
import static album.SocialHarness.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.widget.Button;
import android.widget.EditText;

import com.hd.gamefree2016.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import album.SocialHarness;

/**
 * The toolkit as the login screen uses it: its context menu opens from the title bar's menu
 * button and reports the chosen entry, the keyboard dialog hands the typed name back to the
 * screen with the prompt's code, and a rejected name shows a notice that its OK closes.
 */
@RunWith(RobolectricTestRunner.class)
public class ToolkitScreensTest
{
	@Rule
	public final SocialHarness app = SocialHarness.atLogin();

	@Before
	public void start() throws Exception
	{
		assertSame(LoginLayer.getInstance(), GameController.currentScreen);
	}

	/** Opens the login menu and chooses its first entry (the account name), as the clicks would. */
	static LoginLayer askForTheAccountName()
	{
		LoginLayer login = LoginLayer.getInstance();
		login.onMenuButtonClicked(null);
		assertTrue(login.menu.getVisible());
		z.a.m.c_2 corner = login.menu.getPosition();
		tap(corner.a + 20, corner.b + login.menu.getContentSize().b - 10);
		assertEquals(0, login.menu.selectedId);
		assertFalse(login.menu.getVisible());
		// The menu's selector is an encoded name, which names no method: the test makes the call.
		login.onContextMenuClick(login.menu);
		assertTrue(GameController.keyboardDialog.isShowing());
		assertEquals(22, login.inputMode);
		return login;
	}

	static void type(String text)
	{
		((EditText) GameController.keyboardDialog.findViewById(R.id.textidit)).setText(text);
		((Button) GameController.keyboardDialog.findViewById(R.id.btn_ok)).performClick();
	}

	@Test
	public void theTypedAccountNameGoesBackToTheLoginScreen() throws Exception
	{
		LoginLayer login = askForTheAccountName();
		type("newname");

		assertFalse(GameController.keyboardDialog.isShowing());
		assertFalse(login.textEditing);
		assertEquals("newname", GameController.userData.accountName);
		String request = app.server.waitFor("125", 5000);
		assertNotNull(request);
		assertTrue(request, request.contains("newname"));
	}

	@Test
	public void aRejectedNameShowsANoticeThatItsOkCloses()
	{
		askForTheAccountName();
		type("   ");

		PhotoManager notice = (PhotoManager) GameController.rootLayer.getChildByTag(12779951);
		assertNotNull(notice);
		assertEquals(-1, notice.getType());
		idleMillis(500);
		z.a.m.c_2 at = notice.getPosition();
		tap(at.a + PhotoManager.WIDTH / 2, at.b + 10 + PhotoManager.BUTTON_HEIGHT / 2);
		assertTrue(notice.isClosing());
		idleMillis(500);
		assertNull(GameController.rootLayer.getChildByTag(12779951));
	}
}
