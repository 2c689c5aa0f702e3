/*
 * Lazily creates one shared screen for writing a message. Its centered panel holds an owner-name
 * label, a recipient field, a message field and a send button, and a one-item context menu is
 * attached. setNewScreen stores the owner id, name, recipient and mode, then fills the fields. It
 * is called directly or through loadingScreen, which receives the same four values that
 * getParentParams returns, in the same order. onBtSendClicked trims both fields and either shows a
 * notice or leaves the screen and sends a request whose code depends on the mode.
 */
package album;

import static bio.group.GameController.scale;
import static z.a.m.c_2.ccp;

import bio.group.BaseLayer;
import bio.group.GameController;
import bio.group.StringTable;
import spinner.ContextMenu;
import spinner.EmoTextField;
import spinner.MenuButton;
import spinner.OptionMenu;
import codec.StringDecoder;

public class SendMessageScreen extends BaseLayer {
	/**
	 * Sent as the first element of both send requests.
	 */
	public int ownerId;
	private static SendMessageScreen instance = null;
	
	private String title;
	private String recipient;
	/**
	 * Mode 2 selects request 121 when sending, and mode 0 enables the recipient prefix handling in
	 * setNewScreen.
	 */
	private byte mode = 0;
	private z.a.h.d_2 nameLabel;
	
	private spinner.EmoTextField recipientField;
	private spinner.EmoTextField messageField;
	private spinner.ContextMenu menu;
		
	public SendMessageScreen() {
		screenId = 22;
				
		z.a.h.j_2 background = z.a.h.j_2.sprite(StringDecoder.getInstance().decode("Jw8AGR4CGz4LHWsEExU="));
		float w = getWidth();
		float h = getHeight();
		background.setAnchorPoint(ccp(0.5f, 0.5f));
		background.setPosition(ccp(w/2, h/2));
		addChild(background);

		z.a.h.j_2 gray = z.a.h.j_2.sprite(StringDecoder.getInstance().decode("Jwk8AhgeESdXVzUABA=="));
		gray.setAnchorPoint(ccp(0.0f, 0.0f));
		gray.setPosition(ccp(0.0f, 0.0f));
		
		z.a.h.h_2 menu = z.a.h.h_2.node();
		menu.setContentSize(z.a.m.f_2.make(gray.getContentSize().a, gray.getContentSize().b));		
		menu.setAnchorPoint(ccp(0, 0));
		// Centers the panel horizontally by its scaled width: a content width of 480 and a scaled
		// panel width of 400 give x = 40.
		menu.setPosition(ccp((getContentSize().a - menu.getContentSize().a * scale)/2, 7));
		menu.addChild(gray);		
		addChild(menu);
				
		z.a.h.d_2 lTo = z.a.h.d_2.makeLabel(StringTable.sendText, StringDecoder.getInstance().decode("BBwKExU9IA=="),  15);
		lTo.setColor(z.a.m.j_2.ccc3(255, 255, 255));
		lTo.setAnchorPoint(ccp(0.0f, 0));
		lTo.setPosition(ccp(10, menu.getContentSize().b * scale - lTo.getContentSize().b * scale - 10));
		menu.addChild(lTo);
		nameLabel = z.a.h.d_2.makeLabel(StringDecoder.getInstance().decode("ZQ=="), StringDecoder.getInstance().decode("BBwKExU9IA=="),  15);
		nameLabel.setColor(z.a.m.j_2.ccc3(255, 255, 0));
		nameLabel.setAnchorPoint(ccp(0.0f, 0));
		// The owner name starts 7 units past the scaled right edge of the first label, on the same
		// baseline.
		nameLabel.setPosition(ccp(lTo.getPosition().a + lTo.getContentSize().a * scale + 7, lTo.getPosition().b));
		menu.addChild(nameLabel);
		z.a.h.d_2 lSubject = z.a.h.d_2.makeLabel(StringTable.recipientText, StringDecoder.getInstance().decode("BBwKExU9IA=="),  15);
		lSubject.setColor(z.a.m.j_2.ccc3(255, 255, 255));
		lSubject.setAnchorPoint(ccp(0.0f, 0));
		lSubject.setPosition(ccp(10, lTo.getPosition().b - 26));
		menu.addChild(lSubject);
		recipientField = new EmoTextField(StringDecoder.getInstance().decode("BBwKExU9IA=="), 360);
		recipientField.setAnchorPoint(ccp(0.0f, 0));
		// The field's top lines up with the label's top: label bottom + scaled label height -
		// scaled field height.
		recipientField.setPosition(ccp(80f, lSubject.getPosition().b + lSubject.getContentSize().b * scale - recipientField.getContentSize().b * scale));
		menu.addChild(recipientField);
		z.a.h.d_2 lMessage = z.a.h.d_2.makeLabel(StringTable.messageText, StringDecoder.getInstance().decode("BBwKExU9IA=="),  15);		
		lMessage.setColor(z.a.m.j_2.ccc3(255, 255, 255));
		lMessage.setAnchorPoint(ccp(0.0f, 0));
		lMessage.setPosition(ccp(10, recipientField.getPosition().b - 28));
		menu.addChild(lMessage);
		messageField = new EmoTextField(StringDecoder.getInstance().decode("BBwKExU9IA=="), 360);
		messageField.setAnchorPoint(ccp(0.0f, 0));
		messageField.setPosition(ccp(80f, lMessage.getPosition().b + lMessage.getContentSize().b * scale - messageField.getContentSize().b * scale));
		menu.addChild(messageField);
		MenuButton button = new MenuButton(StringDecoder.getInstance().decode("JxpNAhcX"), 1);
		button.setTitle(StringTable.sendText);
		// Clicks on the button are routed to a handler on this screen that is named by a decoded
		// string.
		button.setClickTarget(this, StringDecoder.getInstance().decode("KgAhBioVGi8mFSwNCBcd"));
		
	    button.setAnchorPoint(ccp(0.0f, 0));
		button.setPosition(ccp(10, messageField.getPosition().b - 44));

		menu.addChild(button);
			
		this.menu = new ContextMenu();
		this.menu.addItem(0, StringTable.blogMenuText);
		this.menu.onActivate();
		// Added at z order 95, so it draws above children that were added with the default order.
		addChild(this.menu, 95);
		this.menu.setClickTarget(this, StringDecoder.getInstance().decode("KgAgHRcEETMRNCAAFjEVGRcg"));
		setTitleU(StringTable.sendMessageTitle);
	}
	
	public static void clearInstance(){
		instance = null;
	}
	
	public static SendMessageScreen getInstance(){
		if(instance == null){
			instance = new SendMessageScreen();
		}
		return instance;
	}
	
	public void onBtSendClicked(Object sender) {
		// Trimming means a message made only of spaces is treated the same as its trimmed form.
		String receiver = recipientField.getText().trim();
		String content = messageField.getText().trim();
		// When the trimmed message matches the decoded constant, a notice is shown and the screen
		// stays open.
		if (content.equals(StringDecoder.getInstance().decode("")))
			 GameController.showCNotifyMessage(-1, StringTable.emptyMessageText, this);
			else {
			 backToPreviousScreen();
			 // Mode 2 sends request 121 and every other mode sends 84, both with the payload owner
			 // id, receiver, content.
			 if (mode == 2)
			  GameController.c_request(this, 121, true, new Object[]{ownerId, receiver, content});
			 else
			  GameController.c_request(this, 84, true, new Object[]{ownerId, receiver, content});
			}
	}
	
	public void onContextMenuClick(Object sender){
		ContextMenu menuItem = (ContextMenu)sender;
		// Only index 0 is handled; any other selected index does nothing.
		switch(menuItem.selectedIndex){
		case 0:
			AppState.getInstance().goToBlogMainMenu(2);
			break;	
		}
	}
	
	@Override
	public void onMenuButtonClicked(Object sender) {
		// The menu button only opens or closes the context menu.
		menu.onToggleMenu(sender);
	}
	
	public void setNewScreen(int _blogOwnerId, String _blogOwnerName, String _recipient, byte _mode){
		ownerId = _blogOwnerId;
		// The owner name is kept so that getParentParams can hand it back when the screen is
		// rebuilt.
		title = _blogOwnerName;
		nameLabel.setString(_blogOwnerName);
		recipient = _recipient;
		mode = _mode;
		// In mode 0 a non-empty recipient is shown with the prefix unless it already has it
		String receiverText = recipient;
		// _recipient must not be null, because equals and startsWith are called on it.
		if (mode == 0 && !recipient.equals(StringDecoder.getInstance().decode("")) && !recipient.startsWith(StringDecoder.getInstance().decode("FwtZ")))
		 receiverText = StringDecoder.getInstance().decode("FwtZ") + recipient;
	
		recipientField.setText(receiverText);
		// The message field is reset on every call, so text from an earlier message does not carry
		// over.
		messageField.setText(StringDecoder.getInstance().decode("ZQ=="));
	}

	@Override
	public Object[] getParentParams() {
		// The order and types must match the casts in loadingScreen; the byte mode is boxed to a
		// Byte here.
		return new Object[]{ownerId, title, recipient, mode};
	}

	@Override
	public void loadingScreen(Object[] pr) {
		MenuConfig.loaded = true;
		// Works on the shared instance from getInstance rather than on this; the cast of pr[3]
		// expects a Byte.
		getInstance().setNewScreen(((Integer)pr[0]).intValue(), ((String)pr[1]), (String)pr[2], ((Byte)pr[3]).byteValue());
	}
}
