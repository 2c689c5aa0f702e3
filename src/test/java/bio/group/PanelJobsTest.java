package bio.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import album.SocialHarness;

/**
 * The lucky wheel, opened from home's menu by the server's answer, and the picture carousel, which
 * nothing in the client opens, so its test opens it as its caller would.
 */
@RunWith(RobolectricTestRunner.class)
public class PanelJobsTest
{
	@Rule
	public final SocialHarness app = new SocialHarness();

	@Before
	public void start() throws Exception
	{
		LuckyCirclePopup.clearInstance();
	}

	/** A touch at a point of the node, given in the node's own space, as the screen reports it. */
	static MotionEvent touchAt(z.a.h.h_2 node, float x, float y)
	{
		z.a.m.c_2 world = node.convertToWorldSpace(x, y);
		float height = z.a.h.c_2.sharedDirector().winSize().b;
		return MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, world.a, height - world.b, 0);
	}

	/** Home's menu entry 15 asks for the wheel (127); the answer opens it with the player's tickets. */
	LuckyCirclePopup openedFromHome(String answer) throws Exception
	{
		app.reply("127 -> 127 " + answer + "\n");
		spinner.ContextMenu menu = new spinner.ContextMenu();
		menu.selectedId = 15;
		HomeScreen.getInstance().onContextMenuClick(menu);
		LuckyCirclePopup wheel = LuckyCirclePopup.getInstance();
		SocialHarness.until(() -> wheel.getParent() == GameController.rootLayer);
		SocialHarness.idle(1);
		return wheel;
	}

	@Test
	public void aTapOnTheWheelSpinsIt() throws Exception
	{
		LuckyCirclePopup wheel = openedFromHome("i:1 z:true");
		app.reply("318 -> 318 i:3 i:5\n");
		MotionEvent tap = touchAt(wheel, 110, 107);
		wheel.ccTouchesBegan(tap);
		wheel.ccTouchesEnded(tap);
		assertNotNull(app.sent("318"));
		assertEquals(0, wheel.ticketCount);

		// the server's answer stops the wheel on the prize
		SocialHarness.until(() -> wheel.prizeIndex == 5);
		for (int i = 0; i < 2500 && !((Boolean) SocialHarness.get(wheel, "rollFinished")).booleanValue(); i++)
		{
			wheel.timeHandle(0.01f);
		}
		assertTrue(((z.a.h.h_2) SocialHarness.get(wheel, "prizeLabel")).getVisible());
		assertEquals(3, wheel.ticketCount);

		// a second roll waits for its own prize, not the one before
		app.reply("");
		wheel.ccTouchesBegan(tap);
		wheel.ccTouchesEnded(tap);
		assertEquals(-1, wheel.prizeIndex);
	}

	@Test
	public void withoutTicketsTheWheelDoesNotSpin() throws Exception
	{
		LuckyCirclePopup wheel = openedFromHome("i:0 z:false");
		MotionEvent tap = touchAt(wheel, 110, 107);
		wheel.ccTouchesBegan(tap);
		wheel.ccTouchesEnded(tap);
		assertTrue(app.notSent("318"));
	}

	@Test
	public void theCarouselTurnsItsPages() throws Exception
	{
		BoxCarouselPanel carousel = new BoxCarouselPanel();
		GameController.rootLayer.addChild(carousel, 100);
		carousel.onBtnNextClick(null);
		SocialHarness.idle(1);
		assertEquals(2, carousel.currentPage);
		assertEquals(-GameController.getWidth(), carousel.pageContainer.getPosition().a, 0.5f);
		carousel.onBtnBackClick(null);
		SocialHarness.idle(1);
		assertEquals(1, carousel.currentPage);
		assertEquals(0, carousel.pageContainer.getPosition().a, 0.5f);
		carousel.onBtnBackClick(null);
		assertEquals(1, carousel.currentPage);
	}
}
