package album;

import bio.group.FeedPage;
import bio.group.GameController;
import bio.group.StringTable;
import engine.core.nodes.Node;
import engine.core.nodes.Sprite;
import engine.core.types.Color;
import engine.core.types.Point;
import engine.core.types.Size;
import spinner.RichTextField;
import spinner.ValueSelector;
import codec.StringDecoder;

/**
 * Singleton panel that shows a description and a selector offering permission values 1 to 4.
 */
public class PermissionPanel extends Node {
	private static PermissionPanel instance = null;
	
	private RichTextField descriptionLabel;
	private ValueSelector permissionSelector;
	private int targetId;
	private byte permission;
	private byte permissionType;
	
	public PermissionPanel() {
		Sprite sprite = Sprite.sprite(StringDecoder.getInstance().decode("NgcNFRUVKy0XGCgLTQIXFw=="));
		sprite.setAnchorPoint(Point.ccp(0.0f, 0.0f));
		sprite.setPosition(Point.ccp(0.0f, 0.0f));
		setContentSize(Size.make(sprite.getContentSize().width, sprite.getContentSize().height));
		addChild(sprite);
		
		descriptionLabel = new RichTextField(StringDecoder.getInstance().decode("BBwKExU9IA=="), Color.ccc3(0, 0, 0), 15, getContentSize().width, GameController.sizeFactor * 200, 20);
        descriptionLabel.setAnchorPoint(Point.ccp(0, 0));
        descriptionLabel.setPosition(Point.ccp(10, getContentSize().height * GameController.scale - 10 - descriptionLabel.getContentSize().height * GameController.scale));
        addChild(descriptionLabel);
        permissionSelector = new ValueSelector();
        permissionSelector.add(1, StringTable.firstPermissionText);
        permissionSelector.add(2, StringTable.secondPermissionText);
        permissionSelector.add(3, StringTable.thirdPermissionText);
        permissionSelector.add(4, StringTable.fourthPermissionText);
        permissionSelector.onActivate();
        // Value 4 stays selected until setPermission supplies the real one.
        permissionSelector.setValue(4);
        permissionSelector.setAnchorPoint(Point.ccp(0.0f, 0.0f));
        permissionSelector.setPosition(Point.ccp(10, 0));
        addChild(permissionSelector);
	}
	
	public static void clearInstance(){
		instance = null;
	}
	
	public static PermissionPanel getInstance(){
		if(instance == null){
			instance = new PermissionPanel();
		}
		return instance;
	}
	
	public void onPopupPanelClosed(Object sender) {
		saveSettings();
	}

	public void saveSettings(){
		// Nothing is sent when the selection equals the stored permission. Storing the new value
		// first means a second close with no change also sends nothing.
		if(permission != (byte)permissionSelector.getValue()){
			permission = (byte)permissionSelector.getValue();
			// Types outside 1 to 4 skip the local update, but the request is still sent.
			switch(permissionType){
			case 1:
				AlbumItem sAlbumItem = AlbumListPage.getInstance().getSelectedItem();
				// With no selected album only the local update is skipped.
				if(sAlbumItem != null){
					sAlbumItem.setPermission(permission);
				}
				break;
			case 2:
			    FeedPage.getInstance().setPermission_post_wall(permission);
			    break;
			case 3:
				FeedPage.getInstance().setPermission_view_wall(permission);
				break;
			case 4:
				MessageBoardScreen.getInstance().setPermission_send_pm(permission);
				break;
			}
			GameController.c_request(null, 101, true, new Object[]{targetId, permission, permissionType});
		}
	}
	
	/**
	 * albumId becomes the target for every permission type.
	 */
	public void setPermission(int albumId, byte permission, final String name, final String description, byte permissionType){
		descriptionLabel.setEmoParse(true);
		descriptionLabel.setText(description);
		
		// The description is repositioned after setText because its height can change, and the
		// selector is then placed below it.
		descriptionLabel.setPosition(Point.ccp(12, getContentSize().height * GameController.scale - 20 - descriptionLabel.getContentSize().height * GameController.scale));
		targetId = albumId;
		// This is the baseline that saveSettings compares against.
		this.permission = permission;
		this.permissionType = permissionType;
		permissionSelector.setPosition(Point.ccp(descriptionLabel.getPosition().x + 3, descriptionLabel.getPosition().y - permissionSelector.getContentSize().height * GameController.scale - 5));
		permissionSelector.setValue(permission);
	}

}
