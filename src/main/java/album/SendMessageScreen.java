package album;

import static bio.group.GameController.scale;
import static engine.core.types.Point.ccp;

import bio.group.BaseLayer;
import bio.group.GameController;
import bio.group.StringTable;
import engine.core.nodes.Label;
import engine.core.nodes.Node;
import engine.core.nodes.Sprite;
import engine.core.types.Color;
import engine.core.types.Size;
import spinner.ContextMenu;
import spinner.EmoTextField;
import spinner.MenuButton;
import spinner.OptionMenu;
import codec.StringDecoder;

/**
 * Screen for composing a message, kept as one lazily built instance that setNewScreen refills each
 * time it is shown.
 */
public class SendMessageScreen extends BaseLayer {
	private static SendMessageScreen instance = null;
	
	private String title;
	private String recipient;
	private byte mode = 0;
	private Label nameLabel;
	
	private spinner.EmoTextField recipientField;
	private spinner.EmoTextField messageField;
	private spinner.ContextMenu menu;
		
	public SendMessageScreen() {
		screenId = 22;
				
		Sprite background = Sprite.sprite(StringDecoder.getInstance().decode("Jw8AGR4CGz4LHWsEExU="));
		float w = getWidth();
		float h = getHeight();
		background.setAnchorPoint(ccp(0.5f, 0.5f));
		background.setPosition(ccp(w/2, h/2));
		addChild(background);

		Sprite gray = Sprite.sprite(StringDecoder.getInstance().decode("Jwk8AhgeESdXVzUABA=="));
		gray.setAnchorPoint(ccp(0.0f, 0.0f));
		gray.setPosition(ccp(0.0f, 0.0f));
		
		Node menu = Node.node();
		menu.setContentSize(Size.make(gray.getContentSize().width, gray.getContentSize().height));		
		menu.setAnchorPoint(ccp(0, 0));
		// Centres the panel horizontally using its scaled width and keeps it 7 units above the
		// bottom edge.
		menu.setPosition(ccp((getContentSize().width - menu.getContentSize().width * scale)/2, 7));
		menu.addChild(gray);		
		addChild(menu);
				
		Label lTo = Label.makeLabel(StringTable.sendText, StringDecoder.getInstance().decode("BBwKExU9IA=="),  15);
		lTo.setColor(Color.ccc3(255, 255, 255));
		lTo.setAnchorPoint(ccp(0.0f, 0));
		// Heights are multiplied by scale so this label's top sits 10 units below the panel's
		// scaled top.
		lTo.setPosition(ccp(10, menu.getContentSize().height * scale - lTo.getContentSize().height * scale - 10));
		menu.addChild(lTo);
		nameLabel = Label.makeLabel(StringDecoder.getInstance().decode("ZQ=="), StringDecoder.getInstance().decode("BBwKExU9IA=="),  15);
		nameLabel.setColor(Color.ccc3(255, 255, 0));
		nameLabel.setAnchorPoint(ccp(0.0f, 0));
		// Placed 7 units to the right of the label's scaled width, on the same y, so the two read
		// as one line.
		nameLabel.setPosition(ccp(lTo.getPosition().x + lTo.getContentSize().width * scale + 7, lTo.getPosition().y));
		menu.addChild(nameLabel);
		Label lSubject = Label.makeLabel(StringTable.recipientText, StringDecoder.getInstance().decode("BBwKExU9IA=="),  15);
		lSubject.setColor(Color.ccc3(255, 255, 255));
		lSubject.setAnchorPoint(ccp(0.0f, 0));
		lSubject.setPosition(ccp(10, lTo.getPosition().y - 26));
		menu.addChild(lSubject);
		recipientField = new EmoTextField(StringDecoder.getInstance().decode("BBwKExU9IA=="), 360);
		recipientField.setAnchorPoint(ccp(0.0f, 0));
		// Offsets by the height difference so the field's top lines up with the label's top.
		recipientField.setPosition(ccp(80f, lSubject.getPosition().y + lSubject.getContentSize().height * scale - recipientField.getContentSize().height * scale));
		menu.addChild(recipientField);
		Label lMessage = Label.makeLabel(StringTable.messageText, StringDecoder.getInstance().decode("BBwKExU9IA=="),  15);		
		lMessage.setColor(Color.ccc3(255, 255, 255));
		lMessage.setAnchorPoint(ccp(0.0f, 0));
		lMessage.setPosition(ccp(10, recipientField.getPosition().y - 28));
		menu.addChild(lMessage);
		messageField = new EmoTextField(StringDecoder.getInstance().decode("BBwKExU9IA=="), 360);
		messageField.setAnchorPoint(ccp(0.0f, 0));
		messageField.setPosition(ccp(80f, lMessage.getPosition().y + lMessage.getContentSize().height * scale - messageField.getContentSize().height * scale));
		menu.addChild(messageField);
		MenuButton button = new MenuButton(StringDecoder.getInstance().decode("JxpNAhcX"), 1);
		button.setTitle(StringTable.sendText);
		button.setClickTarget(this, StringDecoder.getInstance().decode("KgAhBioVGi8mFSwNCBcd"));
		
	    button.setAnchorPoint(ccp(0.0f, 0));
		button.setPosition(ccp(10, messageField.getPosition().y - 44));

		menu.addChild(button);
			
		this.menu = new ContextMenu();
		this.menu.addItem(0, StringTable.blogMenuText);
		this.menu.onActivate();
		// A z-order of 95 draws the context menu above the panel's children.
		addChild(this.menu, 95);
		this.menu.setClickTarget(this, StringDecoder.getInstance().decode("KgAgHRcEETMRNCAAFjEVGRcg"));
		setTitleU(StringTable.sendMessageTitle);
	}
	
	/**
	 * The next getInstance call builds a fresh screen.
	 */
	public static void clearInstance(){
		instance = null;
	}
	
	public static SendMessageScreen getInstance(){
		if(instance == null){
			instance = new SendMessageScreen();
		}
		return instance;
	}
	
	/**
	 * Both fields are trimmed, so surrounding whitespace never reaches the request.
	 */
	public void onBtSendClicked(Object sender) {
		String receiver = recipientField.getText().trim();
		String content = messageField.getText().trim();
		if (content.equals(StringDecoder.getInstance().decode("")))
			 GameController.showCNotifyMessage(-1, StringTable.emptyMessageText, this);
			else {
			 // When the content check fails, a notification shows and the screen stays open.
			 // Otherwise the screen is left first, then request 121 is sent in mode 2 and 84 in
			 // any other mode.
			 backToPreviousScreen();
			 if (mode == 2)
			  GameController.c_request(this, 121, true, new Object[]{ownerId, receiver, content});
			 else
			  GameController.c_request(this, 84, true, new Object[]{ownerId, receiver, content});
			}
	}
	
	public void onContextMenuClick(Object sender){
		OptionMenu menuItem = (OptionMenu)sender;
		// Only item 0 is handled, and other values do nothing.
		switch(menuItem.value){
		case 0:
			AppState.getInstance().goToBlogMainMenu(2);
			break;	
		}
	}
	
	@Override
	public void onMenuButtonClicked(Object sender) {
		menu.onToggleMenu(sender);
	}
	
	/**
	 * Stores exactly what getParentParams returns, and _recipient must be non-null because equals
	 * and startsWith are called on it.
	 */
	public void setNewScreen(int _blogOwnerId, String _blogOwnerName, String _recipient, byte _mode){
		ownerId = _blogOwnerId;
		title = _blogOwnerName;
		nameLabel.setString(_blogOwnerName);
		recipient = _recipient;
		mode = _mode;
		// In mode 0 a non-empty recipient is shown with the prefix unless it already has it
		String receiverText = recipient;
		if (mode == 0 && !recipient.equals(StringDecoder.getInstance().decode("")) && !recipient.startsWith(StringDecoder.getInstance().decode("FwtZ")))
		 receiverText = StringDecoder.getInstance().decode("FwtZ") + recipient;
	
		recipientField.setText(receiverText);
		// The message text is reset on every call.
		messageField.setText(StringDecoder.getInstance().decode("ZQ=="));
	}

	@Override
	public Object[] getParentParams() {
		// Element order and types must match the casts in loadingScreen: Integer, String, String,
		// then Byte, which mode boxes to.
		return new Object[]{ownerId, title, recipient, mode};
	}

	@Override
	public void loadingScreen(Object[] pr) {
		MenuConfig.loaded = true;
		// Fills the shared instance, and an element of any other boxed type throws
		// ClassCastException.
		getInstance().setNewScreen(((Integer)pr[0]).intValue(), ((String)pr[1]), (String)pr[2], ((Byte)pr[3]).byteValue());
	}
}
