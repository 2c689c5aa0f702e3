package bio.group;

import android.view.MotionEvent;

import codec.StringDecoder;
import spinner.PopupPanel;

import java.lang.reflect.Method;

/**
 * The notice box of GameController.showCNotifyMessage: a message with an OK button, on the root
 * layer under tag 12779951. For a question (a type listed in CONFIRM_ACTIONS, the exit question
 * 3, the invite 4, another player's turn back 9 and the SMS top-up 62) it also has a cancel
 * button, and OK answers it: the delegate's method of that name runs (the screen that asked), the
 * exit question stops the game and closes the app, an invite joins the board it names, and the
 * SMS top-up sends its SMS to the row's number; both buttons answer the turn back (419). Other
 * types only inform. Both buttons close the box.
 */
public class PhotoManager extends PopupPanel
{
	static final float WIDTH = 300;
	static final float BUTTON_WIDTH = 90;
	static final float BUTTON_HEIGHT = 30;

	/** Question types and the delegate method that carries out the answer yes. */
	static final Object[][] CONFIRM_ACTIONS = {
		{ Integer.valueOf(8), "exitBoard" },
		{ Integer.valueOf(22), "deleteFeed" },
		{ Integer.valueOf(23), "deleteComment" },
		{ Integer.valueOf(24), "deleteAlbum" },
		{ Integer.valueOf(25), "deletePhoto" },
		{ Integer.valueOf(26), "deleteMesage" },
		{ Integer.valueOf(27), "deleteFriend" },
		{ Integer.valueOf(29), "askPhoneNumber" },
		{ Integer.valueOf(43), "deletePost" },
		{ Integer.valueOf(45), "deleteGroup" },
		{ Integer.valueOf(48), "outGroup" },
		{ Integer.valueOf(63), "setTopAlbum" },
	};

	protected int type;
	protected String message;
	protected BaseLayer delegate;
	protected z.a.m.d_2 okRect;
	protected z.a.m.d_2 cancelRect;
	private int pressed;

	public PhotoManager(int type, String message, BaseLayer delegate)
	{
		super();
		this.type = type;
		this.message = message == null ? "" : message;
		this.delegate = delegate;
		closeButton.setVisible(false);
	}

	public int getType()
	{
		return type;
	}

	public boolean isClosing()
	{
		return hiding;
	}

	/** Whether this type asks a question that OK answers. */
	protected boolean isQuestion()
	{
		return type == 3 || type == 4 || type == 9 || type == 62 || confirmAction() != null;
	}

	protected String confirmAction()
	{
		for (int i = 0; i < CONFIRM_ACTIONS.length; i++) {
			if (((Integer) CONFIRM_ACTIONS[i][0]).intValue() == type) {
				return (String) CONFIRM_ACTIONS[i][1];
			}
		}
		return null;
	}

	/** Lays out the message and the buttons. */
	public void onActivate()
	{
		String font = StringDecoder.getInstance().decode("BBwKExU9IA==");
		spinner.RichTextField text = new spinner.RichTextField(font, z.a.m.j_2.ccc3(255, 255, 255), 15, WIDTH - 20, 200, 20);
		text.setText(message);
		float height = text.getContentSize().b + BUTTON_HEIGHT + 30;
		setFrameSize(WIDTH, height);
		text.setAnchorPoint(z.a.m.c_2.ccp(0, 0));
		text.setPosition(z.a.m.c_2.ccp(10, BUTTON_HEIGHT + 20));
		addChild(text, 1);
		if (isQuestion()) {
			okRect = z.a.m.d_2.make(WIDTH / 2 - BUTTON_WIDTH - 10, 10, BUTTON_WIDTH, BUTTON_HEIGHT);
			cancelRect = z.a.m.d_2.make(WIDTH / 2 + 10, 10, BUTTON_WIDTH, BUTTON_HEIGHT);
			addButton(cancelRect, StringTable.cancel);
		} else {
			okRect = z.a.m.d_2.make((WIDTH - BUTTON_WIDTH) / 2, 10, BUTTON_WIDTH, BUTTON_HEIGHT);
			cancelRect = null;
		}
		addButton(okRect, "OK");
	}

	private void addButton(z.a.m.d_2 rect, String title)
	{
		z.a.f.a_2 button = z.a.f.a_2.node(z.a.m.k_2.ccc4(70, 90, 140, 255), rect.b.a, rect.b.b);
		button.setPosition(rect.a);
		addChild(button, 1);
		z.a.h.d_2 label = z.a.h.d_2.makeLabel(title, StringDecoder.getInstance().decode("BBwKExU9IA=="), 15);
		label.setAnchorPoint(z.a.m.c_2.ccp(0.5f, 0.5f));
		label.setPosition(z.a.m.c_2.ccp(rect.b.a / 2, rect.b.b / 2));
		button.addChild(label);
	}

	/** Shows the box on the root layer, over the screens and popups. */
	public void openNotifyBox()
	{
		if (GameController.rootLayer == null) {
			return;
		}
		showPopup(GameController.rootLayer);
		setTag(12779951);
		GameController.rootLayer.reorderChild(this, 98);
	}

	/** OK: closes the box and, for a question, carries out the answer. */
	protected void onOk()
	{
		hidePopup();
		if (type == 3) {
			GameController.stop();
			AppDelegate.getInstance().finish();
		} else if (type == 4 && data != null && data.length >= 2) {
			board.BoardScreen.viewingBoardId = -1;
			GameController.c_request(delegate, 12, false, new Object[] { data[0], "", data[1] });
		} else if (type == 9) {
			GameController.connection.sendTurnBackAnswer(true);
		} else if (type == 62 && data != null) {
			// The amount went into GameController.topupAmount when the row was tapped.
			new SmsInviter((String) data[0], "", delegate, "", "", true).sendSms();
		} else {
			String action = confirmAction();
			if (action != null && delegate != null) {
				try {
					Method method = delegate.getClass().getMethod(action);
					method.invoke(delegate);
				} catch (NoSuchMethodException e) {
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				} catch (java.lang.reflect.InvocationTargetException e) {
					if (e.getTargetException() instanceof RuntimeException) {
						throw (RuntimeException) e.getTargetException();
					}
					e.printStackTrace();
				}
			}
		}
	}

	protected void onCancel()
	{
		hidePopup();
		if (type == 9) {
			GameController.connection.sendTurnBackAnswer(false);
		}
	}

	private int buttonAt(MotionEvent event)
	{
		z.a.m.c_2 where = spinner.MenuItemBase.nodeLocation(this, event);
		if (okRect != null && z.a.m.d_2.containsPoint(okRect, where)) {
			return 1;
		}
		if (cancelRect != null && z.a.m.d_2.containsPoint(cancelRect, where)) {
			return 2;
		}
		return 0;
	}

	@Override
	protected void registerWithTouchDispatcher()
	{
		z.a.c.d_2.sharedDispatcher().addTargetedDelegate(this, -30, true);
	}

	/** The box is modal: it claims every touch while it is up. */
	@Override
	public boolean ccTouchesBegan(MotionEvent event)
	{
		pressed = hiding ? 0 : buttonAt(event);
		return true;
	}

	@Override
	public boolean ccTouchesMoved(MotionEvent event)
	{
		return true;
	}

	@Override
	public boolean ccTouchesEnded(MotionEvent event)
	{
		int button = buttonAt(event);
		if (button != 0 && button == pressed) {
			if (button == 1) {
				onOk();
			} else {
				onCancel();
			}
		}
		pressed = 0;
		return true;
	}
}
