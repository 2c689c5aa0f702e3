/*
 * Lazily creates one shared panel that shows a description text above a selector with four
 * permission choices, and reports the choice only when it changes. setPermission must run before
 * the panel is shown: it fills in the target id, the stored value and the permission type, and
 * positions the text and the selector. When the popup closes, onPopupPanelClosed calls
 * saveSettings. That method compares the selector with the stored value and, on a change, updates
 * the album item, feed page or message board chosen by permissionType, then sends request 101.
 */
package album;

import bio.group.FeedPage;
import bio.group.GameController;
import bio.group.StringTable;
import spinner.RichTextField;
import spinner.ValueSelector;
import codec.StringDecoder;

public class PermissionPanel extends z.a.h.h_2 {
	/**
	 * Kept until clearInstance sets it to null; the next getInstance call then builds a fresh
	 * panel.
	 */
	private static PermissionPanel instance = null;
	
	private RichTextField descriptionLabel;
	private ValueSelector permissionSelector;
	private int targetId;
	private byte permission;
	private byte permissionType;
	
	public PermissionPanel() {
		z.a.h.j_2 sprite = z.a.h.j_2.sprite(StringDecoder.getInstance().decode("NgcNFRUVKy0XGCgLTQIXFw=="));
		sprite.setAnchorPoint(z.a.m.c_2.ccp(0.0f, 0.0f));
		sprite.setPosition(z.a.m.c_2.ccp(0.0f, 0.0f));
		// The panel takes the background sprite's size, so the layout below measures from that
		// sprite's height.
		setContentSize(z.a.m.f_2.make(sprite.getContentSize().a, sprite.getContentSize().b));
		addChild(sprite);
		
		descriptionLabel = new RichTextField(StringDecoder.getInstance().decode("BBwKExU9IA=="), z.a.m.j_2.ccc3(0, 0, 0), 15, getContentSize().a, GameController.sizeFactor * 200, 20);
        descriptionLabel.setAnchorPoint(z.a.m.c_2.ccp(0, 0));
        // The label's bottom edge is placed so that its scaled top sits 10 units below the scaled
        // top of the panel.
        descriptionLabel.setPosition(z.a.m.c_2.ccp(10, getContentSize().b * GameController.scale - 10 - descriptionLabel.getContentSize().b * GameController.scale));
        addChild(descriptionLabel);
        permissionSelector = new ValueSelector();
        permissionSelector.add(1, StringTable.firstPermissionText);
        permissionSelector.add(2, StringTable.secondPermissionText);
        permissionSelector.add(3, StringTable.thirdPermissionText);
        permissionSelector.add(4, StringTable.fourthPermissionText);
        permissionSelector.onActivate();
        // This starting value holds only until setPermission sets the real one.
        permissionSelector.setValue(4);
        permissionSelector.setAnchorPoint(z.a.m.c_2.ccp(0.0f, 0.0f));
        permissionSelector.setPosition(z.a.m.c_2.ccp(10, 0));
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
		// Example: with 2 stored and 3 selected, the field becomes 3 and the request is sent; a
		// second close then finds no difference and sends nothing.
		if(permission != (byte)permissionSelector.getValue()){
			permission = (byte)permissionSelector.getValue();
			// A permissionType outside 1 to 4 skips the local update but still reaches the request
			// below.
			switch(permissionType){
			case 1:
				AlbumItem sAlbumItem = AlbumListPage.getInstance().getSelectedItem();
				// With no selected album item, the local update is skipped, but request 101 is
				// still sent.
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
	
	public void setPermission(int albumId, byte permission, final String name, final String description, byte permissionType){
		descriptionLabel.setEmoParse(true);
		descriptionLabel.setText(description);
		
		// The label is placed again after setText, because the new text can change its height.
		descriptionLabel.setPosition(z.a.m.c_2.ccp(12, getContentSize().b * GameController.scale - 20 - descriptionLabel.getContentSize().b * GameController.scale));
		targetId = albumId;
		// Becomes the baseline that saveSettings compares against, so showing the panel alone
		// never triggers a request.
		this.permission = permission;
		this.permissionType = permissionType;
		// The selector sits 3 units right of the label's left edge and 5 units below it, with its
		// scaled height taken into account.
		permissionSelector.setPosition(z.a.m.c_2.ccp(descriptionLabel.getPosition().a + 3, descriptionLabel.getPosition().b - permissionSelector.getContentSize().b * GameController.scale - 5));
		permissionSelector.setValue(permission);
	}

}
