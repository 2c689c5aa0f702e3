package bio.group;

import android.view.MotionEvent;

/**
 * Base of every full screen. Screens live under GameController.rootLayer in the 480x320 design
 * space; GameController.setScreen switches between them, and the transition makes the new one
 * current, unlocks both and calls onActivate. Going back pops GameController.screenStack, where
 * setParentB1 records the screen to return to together with the parameters that reload it.
 * A screen takes the touches no widget has taken; a long sideways swipe on the current screen
 * is a page swipe (fly).
 */
public class BaseLayer extends z.a.f.b_2
{
	/** Set while a screen change runs; a locked screen sends no request and gets no tick. */
	public boolean locked;
	/** Set while the keyboard dialog edits text for this screen. */
	public boolean textEditing;
	/** Shown in the title bar while the screen is current. */
	public String title;
	/** The code given to showMessageInput; messageBoxInputExecute reads it to know what was asked. */
	public int inputMode;
	/** The screen's id. */
	public int screenId;
	/** Whether the screen takes input of its own; a board clears it while it is shown. */
	public boolean inputEnabled = true;
	/** Cleared while the screen is moving between pages. */
	public boolean ready;
	/** Shortest sideways move, in design units, that counts as a page swipe. */
	static final float SWIPE_DISTANCE = 80;
	private z.a.m.c_2 swipeStart;

	public BaseLayer()
	{
		super();
		bf = true;
		setAnchorPoint(z.a.m.c_2.ccp(0, 0));
		setContentSize(z.a.m.f_2.make(GameController.getWidth(), GameController.getHeight()));
	}

	/** Design width of the screen. */
	public float getWidth()
	{
		return GameController.getWidth();
	}

	/** Design height of the screen. */
	public float getHeight()
	{
		return GameController.getHeight();
	}

	/**
	 * Called by the transition once the screen is current, and by setScreen when it already is.
	 * The title bar shows while a player is signed in; a screen without it hides it afterwards.
	 */
	public void onActivate()
	{
		GameController.titlePanel.setVisible(GameController.titleBarVisible);
	}

	/** Called with the time passed while the screen is current and unlocked. */
	public void onTick(long dt)
	{
	}

	/** The title bar's back button. */
	public void onBackClicked(Object sender)
	{
		backToPreviousScreen();
	}

	/** The title bar's menu button. */
	public void onMenuButtonClicked(Object sender)
	{
	}

	/**
	 * Goes back to the screen last recorded on the stack: a screen with parameters reloads itself
	 * with them (its reply shows it), another is shown again. With nothing recorded it goes home.
	 */
	public void backToPreviousScreen()
	{
		ScreenEntry entry = null;
		if (GameController.screenStack != null && !GameController.screenStack.isEmpty()) {
			entry = (ScreenEntry) GameController.screenStack.remove(GameController.screenStack.size() - 1);
		}
		if (entry == null || entry.screen == null) {
			GameController.setScreen(HomeScreen.getInstance(), 2);
		} else if (entry.params != null) {
			entry.screen.loadingScreen(entry.params);
		} else {
			GameController.setScreen(entry.screen, 2);
		}
	}

	/** Records the screen to go back to from this one, with the parameters that reload it. */
	public void setParentB1(BaseLayer parent)
	{
		if (parent == null) {
			return;
		}
		if (GameController.screenStack == null) {
			GameController.screenStack = new java.util.Vector();
		}
		GameController.screenStack.addElement(new ScreenEntry(parent.screenId, parent.getParentParams(), parent));
	}

	/** The parameters that reload this screen as it is now, or null when it needs none. */
	public Object[] getParentParams()
	{
		return null;
	}

	/** Reloads the screen with parameters from getParentParams; the reply shows it. */
	public void loadingScreen(Object[] params)
	{
	}

	/** A page swipe: true (a swipe to the right) steps back a page, false forward. */
	public void fly(boolean back)
	{
	}

	/**
	 * Puts the screen background, centred, behind the screen and adds a node the size of the list
	 * frame, holding that frame, centred across the screen 7 above its bottom; returns the node.
	 */
	protected z.a.h.h_2 addFramePanel()
	{
		z.a.h.j_2 bg = z.a.h.j_2.sprite(codec.StringDecoder.getInstance().decode("Jw8AGR4CGz4LHWsEExU="));
		bg.setAnchorPoint(z.a.m.c_2.ccp(0.5f, 0.5f));
		bg.setPosition(z.a.m.c_2.ccp(getWidth() / 2, getHeight() / 2));
		addChild(bg);
		z.a.h.j_2 frame = z.a.h.j_2.sprite(codec.StringDecoder.getInstance().decode("Jwk8AhgeESdXVzUABA=="));
		frame.setAnchorPoint(z.a.m.c_2.ccp(0, 0));
		frame.setPosition(z.a.m.c_2.ccp(0, 0));
		z.a.h.h_2 panelNode = z.a.h.h_2.node();
		panelNode.setContentSize(z.a.m.f_2.make(frame.getContentSize().a, frame.getContentSize().b));
		panelNode.setAnchorPoint(z.a.m.c_2.ccp(0, 0));
		panelNode.setPosition(z.a.m.c_2.ccp((getContentSize().a - panelNode.getContentSize().a * GameController.scaleFactor) / 2, 7));
		panelNode.addChild(frame);
		addChild(panelNode);
		return panelNode;
	}

	private z.a.m.c_2 touchPoint(MotionEvent event)
	{
		return utils.CoordinateConverter.convertToRealCoor(event.getX(), event.getY());
	}

	@Override
	public boolean ccTouchesBegan(MotionEvent event)
	{
		swipeStart = touchPoint(event);
		return false;
	}

	@Override
	public boolean ccTouchesEnded(MotionEvent event)
	{
		z.a.m.c_2 start = swipeStart;
		swipeStart = null;
		if (start != null && !locked && GameController.currentScreen == this) {
			z.a.m.c_2 end = touchPoint(event);
			float dx = end.a - start.a;
			float dy = end.b - start.b;
			if (Math.abs(dx) >= SWIPE_DISTANCE && Math.abs(dx) > 2 * Math.abs(dy)) {
				fly(dx > 0);
			}
		}
		return false;
	}

	@Override
	public boolean ccTouchesCancelled(MotionEvent event)
	{
		swipeStart = null;
		return false;
	}

	/** Shows this screen again. */
	public void show()
	{
		GameController.setScreen(this, 2);
	}

	public void setTitleU(String title)
	{
		this.title = title;
		if (GameController.currentScreen == this && GameController.titlePanel != null && GameController.userData != null) {
			GameController.addTitleText(this);
		}
	}

	public void showMessageInput(int inputKind, String title, int code)
	{
		showMessageInput(inputKind, title, code, 0, false);
	}

	/**
	 * Asks for a line of text (inputKind 0) or a number (2) in the keyboard dialog, under the
	 * title; maxLength 0 keeps the dialog's own limit. On OK the dialog calls
	 * messageBoxInputExecute with the text, and inputMode then holds the code.
	 */
	public void showMessageInput(int inputKind, String title, int code, int maxLength, boolean emoticons)
	{
		inputMode = code;
		textEditing = true;
		if (GameController.chatEdit != null) {
			GameController.chatEdit.showMessageInput(this, inputKind, title, maxLength, emoticons);
		}
	}

	/** A chat line typed in the keyboard dialog (GameController.showChatTextEdit). */
	public void setData(Object data)
	{
	}

	/** The text typed for showMessageInput. */
	public void messageBoxInputExecute(String text)
	{
	}
}
