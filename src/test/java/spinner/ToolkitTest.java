package spinner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import bio.group.BaseLayer;
import bio.group.ButtonPanel;
import bio.group.GameController;
import bio.group.IconItem;
import bio.group.SceneLayer;

/**
 * The toolkit rules the screens rest on: clicks reach the target named by the selector, list
 * taps select a row, menus report the chosen entry, popups open and close on the root, typed text
 * goes back to whoever asked, and a screen change makes the new screen current.
 */
@RunWith(RobolectricTestRunner.class)
public class ToolkitTest
{
	SceneLayer root;
	Recorder target;

	/** A handler object as the screens are: public methods taking the sender. */
	public static class Recorder
	{
		public List<Object> calls = new ArrayList<Object>();

		public void onClicked(Object sender)
		{
			calls.add(sender);
		}
	}

	/** A screen that records what the toolkit hands it. */
	public static class Screen extends BaseLayer
	{
		public List<String> typed = new ArrayList<String>();
		public int activations;

		@Override
		public void messageBoxInputExecute(String text)
		{
			typed.add(inputMode + ":" + text);
		}

		@Override
		public void onActivate()
		{
			activations++;
		}
	}

	@Before
	public void setUp()
	{
		z.a.h.c_2.reset();
		z.a.h.c_2.sharedDirector().setWinSize(480, 320);
		root = new SceneLayer();
		root.setContentSize(480, 320);
		GameController.rootLayer = root;
		GameController.keyboardDialog = null;
		GameController.currentScreen = null;
		z.a.h.c_2.sharedDirector().runWithScene(root);
		target = new Recorder();
	}

	static void touch(int action, float x, float y)
	{
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, 320 - y, 0);
		z.a.c.d_2.sharedDispatcher().dispatch(event);
		event.recycle();
	}

	static void tap(float x, float y)
	{
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	static void step(float seconds)
	{
		for (float t = 0; t < seconds; t += 0.05f) {
			z.a.h.c_2.sharedDirector().step(0.05f);
		}
	}

	@Test
	public void aButtonCallsTheMethodItsSelectorNamesWithItself_andADragCancels()
	{
		MenuButton button = new MenuButton("button.png", 1);
		button.setPosition(100, 100);
		button.setUserData(Integer.valueOf(3));
		button.setClickTarget(target, "onClicked");
		root.addChild(button);

		tap(110, 110);
		assertEquals(1, target.calls.size());
		assertSame(button, target.calls.get(0));
		assertEquals(Integer.valueOf(3), ((MenuButton) target.calls.get(0)).getUserData());

		touch(MotionEvent.ACTION_DOWN, 110, 110);
		touch(MotionEvent.ACTION_MOVE, 125, 110);
		touch(MotionEvent.ACTION_UP, 110, 110);
		assertEquals(1, target.calls.size());

		// An encoded selector names no method: the click does nothing.
		button.setClickTarget(target, "KgAhExobNycMGi4LBw==");
		tap(110, 110);
		assertEquals(1, target.calls.size());

		button.setVisible(false);
		button.setClickTarget(target, "onClicked");
		tap(110, 110);
		assertEquals(1, target.calls.size());
	}

	@Test
	public void aTapOnAListRowSelectsIt_andADragScrollsWithoutSelecting()
	{
		z.a.h.h_2 frame = z.a.h.h_2.node();
		frame.setContentSize(200, 100);
		root.addChild(frame);
		ListMenu list = new ListMenu(frame, 0, 0, 0, 0);
		list.setItemSelectedTarget(target, "onClicked");
		frame.addChild(list);
		Vector rows = new Vector();
		for (int id = 1; id <= 5; id++) {
			rows.add(new IconItem(id));
		}
		list.setList(rows, frame);
		list.onActivate();

		// Rows are 32 high from the top: the second row spans y 36..68.
		tap(10, 50);
		assertEquals(1, target.calls.size());
		assertSame(list, target.calls.get(0));
		assertSame(rows.get(1), list.selectedItem);
		assertTrue(((ListItem) rows.get(1)).selected);
		assertFalse(((ListItem) rows.get(0)).selected);

		touch(MotionEvent.ACTION_DOWN, 10, 90);
		touch(MotionEvent.ACTION_MOVE, 10, 70);
		touch(MotionEvent.ACTION_UP, 10, 70);
		assertEquals(1, target.calls.size());
		assertSame(rows.get(1), list.selectedItem);
	}

	@Test
	public void anOptionMenuReportsTheIdOfTheChosenEntry_andCloses()
	{
		OptionMenu menu = new OptionMenu("title");
		menu.addItem(0, "zero", "icon.png");
		menu.addItem(1, "one", "icon.png");
		menu.addItem(2, "two", "icon.png");
		menu.addItem(4, "four", "icon.png");
		menu.setVisibled(1, false);
		menu.onActivate();
		menu.setClickTarget(target, "onClicked");
		menu.setUserData("cell");
		menu.openOptionMenu(root);
		assertSame(root, menu.getParent());

		// Visible rows under the title: zero, two, four; the third is the last.
		float x = menu.getPosition().a + 20;
		float y = menu.getPosition().b + menu.getContentSize().b - OptionMenu.TITLE_HEIGHT - 2.5f * OptionMenu.ROW_HEIGHT;
		tap(x, y);
		assertEquals(1, target.calls.size());
		assertEquals(4, menu.selectedId);
		assertEquals(4, menu.selectedIndex);
		assertEquals("cell", menu.getUserData());
		assertNull(menu.getParent());
	}

	@Test
	public void aContextMenuOpensFromTheMenuButton_andSkipsDisabledEntries()
	{
		ContextMenu menu = new ContextMenu();
		menu.addItem(0, "first");
		menu.addItem(1, "second");
		menu.onActivate();
		menu.setClickTarget(target, "onClicked");
		root.addChild(menu, 95);
		assertFalse(menu.getVisible());

		menu.onToggleMenu(null);
		assertTrue(menu.getVisible());
		menu.setEnabled(0, false);
		menu.resetPosition();
		float x = menu.getPosition().a + 20;
		float top = menu.getPosition().b + menu.getContentSize().b;
		tap(x, top - 0.5f * ContextMenu.ROW_HEIGHT);
		assertEquals(0, target.calls.size());
		tap(x, top - 1.5f * ContextMenu.ROW_HEIGHT);
		assertEquals(1, target.calls.size());
		assertEquals(1, menu.selectedId);
		assertFalse(menu.getVisible());
	}

	@Test
	public void aPopupHostsItsPanelOnTheRoot_andReportsWhenItHasClosed()
	{
		z.a.h.h_2 panel = z.a.h.h_2.node();
		panel.setContentSize(200, 120);
		PopupPanel popup = new PopupPanel();
		popup.setClosedBoxTarget(target, "onClicked");
		popup.setPanel(panel);
		popup.setTitle("title");
		popup.showPopup(root);
		assertSame(popup, root.getChildByTag(12942071));
		assertEquals(96, popup.getZOrder());
		assertSame(popup, panel.getParent());
		assertSame(panel, popup.getChildByTag(16773123));

		((PopupPanel) panel.getParent()).hidePopup();
		assertEquals(0, target.calls.size());
		step(0.5f);
		assertNull(root.getChildByTag(12942071));
		assertEquals(1, target.calls.size());
		assertSame(popup, target.calls.get(0));
	}

	Button ok;

	/** The keyboard dialog's views, as AppDelegate wraps them. */
	ButtonPanel keyboard()
	{
		android.content.Context context = RuntimeEnvironment.getApplication();
		ok = new Button(context);
		ButtonPanel panel = new ButtonPanel(new LinearLayout(context), new TextView(context), new EditText(context),
				ok, new LinearLayout(context), new LinearLayout(context), new LinearLayout(context),
				new LinearLayout(context));
		GameController.chatEdit = panel;
		return panel;
	}

	@Test
	public void aPromptHandsTheTypedTextToTheScreenWithItsCode()
	{
		ButtonPanel panel = keyboard();
		Screen screen = new Screen();
		screen.showMessageInput(2, "page", 28, 10, false);
		assertTrue(screen.textEditing);
		panel.setText("12");
		ok.performClick();
		assertEquals("[28:12]", screen.typed.toString());
		assertFalse(screen.textEditing);
	}

	@Test
	public void aFieldTakesTheTypedTextWithinItsLimit_andTellsItsTarget()
	{
		ButtonPanel panel = keyboard();
		Screen screen = new Screen();
		GameController.currentScreen = screen;
		EditBox box = new EditBox("font");
		box.setLimit(4);
		box.setTextType(2);
		box.setTextChangeTarget(target, "onClicked");
		box.setPosition(50, 50);
		root.addChild(box);

		tap(60, 60);
		assertTrue(screen.textEditing);
		panel.setText("123456");
		ok.performClick();
		assertEquals("1234", box.getText());
		assertEquals(1, target.calls.size());
		assertSame(box, target.calls.get(0));
		assertEquals(0, screen.typed.size());
		assertFalse(screen.textEditing);
	}

	@Test
	public void aScreenChangeMakesTheNewScreenCurrentAndUnlocksBoth()
	{
		Screen first = new Screen();
		Screen second = new Screen();
		root.addChild(first);
		GameController.currentScreen = first;

		GameController.setScreen(second, 1);
		assertTrue(first.locked);
		assertTrue(second.locked);
		assertSame(root, second.getParent());
		step(0.7f);
		assertSame(second, GameController.currentScreen);
		assertFalse(first.locked);
		assertFalse(second.locked);
		assertEquals(1, second.activations);
		assertNull(first.getParent());

		GameController.setScreen(second, 2);
		assertEquals(2, second.activations);
	}
}
