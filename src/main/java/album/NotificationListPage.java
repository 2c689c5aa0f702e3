/*
 * Shows the current user's notifications one page at a time, with a row of page buttons, an edit
 * toggle and a title that shows the new-notification count and the page position. getInstance
 * lazily creates one shared instance. Each page load sends request 103 with the user id and a
 * zero-based page index, and the reply comes back through setNotificationList, which stores the
 * counts, refreshes the title, fills the list and rebuilds the page buttons. Tapping an item
 * either leaves edit mode or routes by notification type and node type to another screen, then
 * reports the item as opened.
 */
package album;

import bio.group.BaseLayer;
import bio.group.FeedPage;
import bio.group.GameController;
import bio.group.PhotoViewer;
import bio.group.StringTable;
import app.group.GroupPostPage;
import spinner.ListMenu;
import spinner.MenuButton;
import spinner.OptionMenu;
import codec.StringDecoder;
import z.a.h.d_2;
import z.a.h.h_2;
import z.a.h.j_2;
import z.a.m.c_2;
import z.a.m.f_2;

import java.util.Enumeration;
import java.util.Vector;

public class NotificationListPage extends BaseLayer {
	public static int initialState = 1;
	
	/**
	 * Shared instance; after clearInstance sets it to null, the next getInstance builds a fresh
	 * page.
	 */
	private static NotificationListPage instance = null;
	/**
	 * Set from the numOfItems argument of setNotificationList, but the buttons, the title and
	 * toPage all treat it as the number of pages.
	 */
	private int totalCount;
	/**
	 * Zero-based page index; button labels, the title and typed input are one-based, so they add
	 * or subtract 1.
	 */
	private int currentIndex;
	/**
	 * Number of items on the current page; while it is zero, item taps and the option menu action
	 * do nothing.
	 */
	private short notificationCount;
	/**
	 * Used only in the title text.
	 */
	private short newNotificationCount;
	private MenuButton editButton;
	private h_2 navBar;
	/**
	 * Holds only the page buttons, so buildNaviButtons can clear and refill it without touching
	 * the edit button; the constructor creates it, and buildNaviButtons needs it to exist.
	 */
	private h_2 naviButtonsNode;
	private d_2 titleLabel;
	private ListMenu notificationMenu;
	private OptionMenu optionMenu;
	/**
	 * Last tapped item, null until the first tap on a non-empty page; onOptionMenuInvite acts on
	 * it.
	 */
	private NotificationItem selectedNotification;
	public static void clearInstance() {
		instance = null;
	}
	
	public void buildNaviButtons() {
		if (naviButtonsNode != null)
			naviButtonsNode.removeAllChildren(true);

		MenuButton mb = null;
		
		// The second constructor argument is 1 only for the button of the current page, so this
		// button gets 1 when page index 0 is showing.
		if (currentIndex == 0)
			mb = new MenuButton(StringDecoder.getInstance()
					.decode("KxsOEBwCKzsEHiBAExwe"), 1, 2);
		else
			mb = new MenuButton(StringDecoder.getInstance()
					.decode("KxsOEBwCKzsEHiBAExwe"), 0, 2);

		mb.setTitle(StringDecoder.getInstance().decode("") + 1);
		// The first button always jumps to page index 0.
		mb.setUserData(0);
		mb.setClickTarget(this, StringDecoder.getInstance().decode(
				"KgAtEw8ZNj4RDSoAIB4QEx8uAQ=="));
		mb.setAnchorPoint(c_2.ccp(0.0f, 0.0f));
		mb.setPosition(c_2.ccp(5.0f, 8.0f));
		naviButtonsNode.addChild(mb);
		// Buttons are laid out left to right with 5 units before the first and after each scaled
		// button width; next holds the position for the following button.
		float next = 5.0f + mb.getContentSize().a * GameController.scaleFactor + 5.0f;
		// Previous-page button, shown only when currentIndex > 1, because at index 1 the previous
		// page is already the first button. Example: currentIndex 2 gives a button labelled 2 with
		// user data 1.
		if (totalCount > 1) {
			if (currentIndex > 1) {
				mb = new MenuButton(StringDecoder.getInstance().decode(
						"KxsOEBwCKzsEHiBAExwe"), 0, 2, StringDecoder
						.getInstance().decode("")
						+ (currentIndex));
				mb.setUserData(currentIndex - 1);
				mb.setClickTarget(this, StringDecoder.getInstance().decode(
						"KgAtEw8ZNj4RDSoAIB4QEx8uAQ=="));
			} else
				mb = null;
		} else
			mb = null;
		if (mb != null) {
			mb.setAnchorPoint(c_2.ccp(0.0f, 0.0f));
			mb.setPosition(c_2.ccp(next, 8.0f));
			naviButtonsNode.addChild(mb);
			next += mb.getContentSize().a * GameController.scaleFactor + 5.0f;
		}

		// Current-page button, skipped at index 0 because the first button already stands for that
		// page.
		if (totalCount > 1) {
			if (currentIndex > 0) {
				mb = new MenuButton(StringDecoder.getInstance().decode(
						"KxsOEBwCKzsEHiBAExwe"), 1, 2, StringDecoder
						.getInstance().decode("")
						+ (currentIndex + 1));
				mb.setUserData(currentIndex);
				mb.setClickTarget(this, StringDecoder.getInstance().decode(
						"KgAtEw8ZNj4RDSoAIB4QEx8uAQ=="));
			} else
				mb = null;
		} else
			mb = null;

		if (mb != null) {
			mb.setAnchorPoint(c_2.ccp(0.0f, 0.0f));
			mb.setPosition(c_2.ccp(next, 8.0f));
			naviButtonsNode.addChild(mb);
			next += mb.getContentSize().a * GameController.scaleFactor + 5.0f;
		}

		// Next-page button, shown while a later page exists. Example: currentIndex 2 of 5 gives
		// label 4 and user data 3.
		if (totalCount > 1) {
			if (currentIndex + 1 < totalCount) {
				String str = StringDecoder.getInstance().decode("");
				mb = new MenuButton(StringDecoder.getInstance().decode(
						"KxsOEBwCKzsEHiBAExwe"), 0, 2, str
						+ (currentIndex + 2));
				mb.setUserData(currentIndex + 1);
				mb.setClickTarget(this, StringDecoder.getInstance().decode(
						"KgAtEw8ZNj4RDSoAIB4QEx8uAQ=="));
			} else
				mb = null;
		} else
			mb = null;

		if (mb != null) {
			mb.setAnchorPoint(c_2.ccp(0.0f, 0.0f));
			mb.setPosition(c_2.ccp(next, 8.0f));
			naviButtonsNode.addChild(mb);
			next += mb.getContentSize().a * GameController.scaleFactor + 5.0f;
		}

		// Last-page button, left out when the current or next button already stands for the last
		// page. Example: 5 pages at index 3 gives 1, 3, 4, 5; at index 0 it gives 1, 2, 5; with 1
		// page only the first and input buttons appear.
		if (totalCount > 1) {
			if (currentIndex == totalCount - 1
					|| currentIndex + 1 == totalCount - 1)
				mb = null;
			else {
				String str = StringDecoder.getInstance().decode("");
				mb = new MenuButton(StringDecoder.getInstance().decode(
						"KxsOEBwCKzsEHiBAExwe"), 0, 2, str + totalCount);
				mb.setUserData(totalCount - 1);
				mb.setClickTarget(this, StringDecoder.getInstance().decode(
						"KgAtEw8ZNj4RDSoAIB4QEx8uAQ=="));
			}
		} else
			mb = null;
		if (mb != null) {
			mb.setAnchorPoint(c_2.ccp(0.0f, 0.0f));
			mb.setPosition(c_2.ccp(next, 8.0f));
			naviButtonsNode.addChild(mb);
			next += mb.getContentSize().a * GameController.scaleFactor + 5.0f;
		}

		// user data -1 asks for a page number instead of jumping to a page
		mb = new MenuButton(StringDecoder.getInstance().decode(
				"KxsOEBwCKzsEHiBAExwe"), 0, 2);
		mb.setTitle(StringDecoder.getInstance().decode("eg=="));
		mb.setUserData(-1);

		mb.setClickTarget(this, StringDecoder.getInstance().decode(
				"KgAtEw8ZNj4RDSoAIB4QEx8uAQ=="));
		mb.setAnchorPoint(c_2.ccp(0.0f, 0.0f));
		mb.setPosition(c_2.ccp(next, 8.0f));
		naviButtonsNode.addChild(mb);

	}
	
	public NotificationListPage(){
		// Screen id of this page in the wider program.
		screenId = 35;
		// The option menu is built once here and is opened later by chooseExecute for notification
		// type 11; its selection goes to onOptionMenuInvite.
		optionMenu = new OptionMenu(StringTable.notificationMenuTitle);
		MenuConfig.setCActionsOnInviteOptionMenu(optionMenu);
		optionMenu.onActivate();
		optionMenu.setClickTarget(this, StringDecoder.getInstance().decode("KgAsAg0ZGyUoHCsbKhwPGQAu"));
		selectedNotification = null;
		
		j_2 s = j_2.sprite(StringDecoder.getInstance().decode(
				"Jw8AGR4CGz4LHWsEExU="));
		float mainContentWidth = getWidth();
		float mainContentHeight = getHeight();
		s.setAnchorPoint(c_2.ccp(0.5f, 0.5f));
		s.setPosition(c_2.ccp(mainContentWidth / 2.0f, mainContentHeight / 2.0f));
		addChild(s);
		// Init nav bar
		j_2 navFrame = j_2.sprite(StringDecoder.getInstance().decode(
				"Jwk8AhgeESdXVzUABA=="));
		navFrame.setAnchorPoint(c_2.ccp(0.0f, 0.0f));
		navFrame.setPosition(c_2.ccp(0.0f, 0.0f));

		navBar = h_2.node();
		navBar.setContentSize(f_2.make(navFrame.getContentSize().a,navFrame.getContentSize().b));
		navBar.setAnchorPoint(c_2.ccp(0.0f, 0.0f));
		// Centres the nav bar along the first coordinate, using its scaled content size, and lifts
		// it 7 units.
		navBar.setPosition(c_2.ccp((getContentSize().a - navBar.getContentSize().a * GameController.scaleFactor) / 2.0f, 7.0f));
		navBar.addChild(navFrame);
		addChild(navBar);

		j_2 navUpperMostFrame = j_2.sprite(StringDecoder
				.getInstance().decode("MQ8BQFcAGiw="));
		float h = navUpperMostFrame.getContentSize().a;
		// The texture rect starts halfway along the sprite's first size component and spans the
		// other half; setScaleX then stretches it to the nav bar's size.
		navUpperMostFrame.setTextureRect(z.a.m.d_2.make(h / 2.0f, 0.0f, h / 2.0f,
				navUpperMostFrame.getContentSize().b));
		navUpperMostFrame.setScaleX(navBar.getContentSize().a / navUpperMostFrame.getContentSize().a);
		navUpperMostFrame.setAnchorPoint(c_2.ccp(0.0f, 0.0f));
		navUpperMostFrame.setPosition(c_2.ccp(0.0f, navBar.getContentSize().b * GameController.scaleFactor));
		navBar.addChild(navUpperMostFrame);
		j_2 navButtonFrame = j_2.sprite(StringDecoder.getInstance()
				.decode("MQcXHhwvBy4ECyYGTQIXFw=="));
		navButtonFrame.setAnchorPoint(c_2.ccp(0.0f, 0.0f));
		navButtonFrame.setPosition(c_2.ccp(0.0f, 0.0f));

		h_2 naviButtonLayer = h_2.node();
		naviButtonLayer.setContentSize(f_2.make(navButtonFrame.getContentSize().a,
						navButtonFrame.getContentSize().b));
		naviButtonLayer.setAnchorPoint(c_2.ccp(0.0f, 0.0f));
		// Places the button layer so that it ends where the upper frame begins.
		naviButtonLayer.setPosition(c_2.ccp(0.0f, navUpperMostFrame.getPosition().b
						- naviButtonLayer.getContentSize().b * GameController.scaleFactor));
		naviButtonLayer.addChild(navButtonFrame);

		navBar.addChild(naviButtonLayer);
		
		naviButtonsNode = h_2.node();
		naviButtonsNode.setContentSize(naviButtonLayer.getContentSize());
		naviButtonsNode.setAnchorPoint(c_2.ccp(0.0f, 0.0f));
		naviButtonsNode.setPosition(c_2.ccp(0.0f, 0.0f));
		// The edit button starts in state 0 with the edit title. onEditNotificationClicked
		// toggles it between 0 and 1, and offEditState returns it to 0.
		MenuButton mb = new MenuButton(StringDecoder.getInstance().decode(
				"IAoKBiYTGyURHCsaTQIXFw=="), 1, 2);
		editButton = mb;
		mb.setTitle(StringTable.edit);
		mb.setUserData(0);
		mb.setClickTarget(this, StringDecoder.getInstance().decode("KgAmFhAEOiQRECMHABMNGRslJhUsDQgXHQ=="));
		mb.setAnchorPoint(c_2.ccp(0.0f, 0.0f));
		// Right-aligns the edit button in the button layer with a 3-unit margin, using the scaled
		// sizes of both.
		mb.setPosition(c_2.ccp(naviButtonLayer.getContentSize().a
				* GameController.scaleFactor - mb.getContentSize().a * GameController.scaleFactor - 3.0f, 8.0f));
		naviButtonLayer.addChild(mb);
		// The page-button node is added after the edit button, inside the same layer.
		naviButtonLayer.addChild(naviButtonsNode);

		// create title label
		titleLabel = d_2.makeLabel(StringDecoder.getInstance().decode("ZQ=="),
				StringDecoder.getInstance().decode("BBwKExVdNiQJHQg6"), 15.0f);
		titleLabel.setAnchorPoint(c_2.ccp(0.5f, 0.0f));
		titleLabel.setPosition(c_2.ccp(navBar.getContentSize().a * GameController.scaleFactor / 2.0f, navUpperMostFrame.getPosition().b + 5.0f));
		navBar.addChild(titleLabel);
		float buttonBarHeight = naviButtonLayer.getContentSize().b * GameController.scaleFactor;
		float f = 0.0f;
		float listX = 0.0f;
		// The list is built over navBar and given the scaled height of the button bar.
		notificationMenu = new ListMenu(navBar, listX, f, buttonBarHeight, 0.0f);
		notificationMenu.setItemSelectedTarget(this, StringDecoder.getInstance().decode(
				"JgYMHQoVMTMAGjAaBg=="));
		notificationMenu.setAnchorPoint(c_2.ccp(0.0f, 0.0f));
		notificationMenu.setPosition(c_2.ccp(0.0f, 0.0f));
		navBar.addChild(notificationMenu);
	}
	
	public static NotificationListPage getInstance() {
		if (instance == null)
			instance = new NotificationListPage();
		return instance;
		
	}
	
	public void chooseExecute(Object obj) {
		ListMenu menu = (ListMenu) obj;
		// The selection is read only when the page has items.
		if(notificationCount > 0)
			selectedNotification = (NotificationItem)menu.selectedItem;
		// A tap in edit mode only leaves edit mode. The selection above is still recorded, because
		// onOptionMenuInvite reads it.
		if(((Integer)editButton.getUserData()).intValue() == 1){
			offEditState();
			return;
		}
		if(notificationCount > 0){
	    	NotificationItem nt = (NotificationItem)menu.selectedItem;
	    	byte type = nt.getNode_type();
	    	byte infoType = nt.getNotification_type();
	    	// The outer switch is on notification type and the inner switches are on node type.
	    	// Pairs not listed open nothing, but the item is still reported as opened below.
	    	switch(infoType){
	    	case 1:{
	    		// Type 1 opens the user's own feed in mode 0 with feed id -1 instead of the item's
	    		// node.
	    		gotoFeed((byte) 0, GameController.userData.id, -1);
	    	}break;
	    	case 2:{
	    		switch(type){
	    		case 1:{
	    			gotoFeed((byte) 1, nt.getNode_author_id(), nt.getObject_node_id());
	    		}break;
	    		case 2:{
	    			// For types 2 and 6 the photo owner passed is the current user; for types 4
	    			// and 5 it is the item's author.
	    			gotoPhoto(nt.getObject_node_id(), GameController.userData.id);
	    		}break;
	    		case 5:{
	    			gotoAlbum(nt.getNode_author_id(), nt.getObject_node_id());
	    		}break;
	    		case 15:
	    			gotoGroupPost(nt.getNode_author_id(), nt.getObject_node_id());
	    			break;
	    		}
	    	}break;
	    	case 3:{
	    		switch(type){
	    		case 1:{
	    			gotoFeed((byte) 0, nt.getNode_author_id(), nt.getObject_node_id());
	    		}break;
	    		case 15:
	    			gotoGroupPost(nt.getNode_author_id(), nt.getObject_node_id());
	    			break;
	    		}
	    	}break;
	    	case 4:
	    	case 5:{
	    		switch(type){
	    		case 1:{
	    			gotoFeed((byte) 1, nt.getNode_author_id(), nt.getObject_node_id());
	    		}break;
	    		case 2:{
	    			gotoPhoto(nt.getObject_node_id(), nt.getNode_author_id());
	    		}break;
	    		case 5:{
	    			gotoAlbum(nt.getNode_author_id(), nt.getObject_node_id());
	    		}break;
	    		case 15:
	    			gotoGroupPost(nt.getNode_author_id(), nt.getObject_node_id());
	    			break;
	    		}
	    	}break;
	    	case 6:{
	    		switch(type){
	    		case 1:{
	    			gotoFeed((byte) 1, nt.getNode_author_id(), nt.getObject_node_id());
	    		}break;
	    		case 2:{
	    			gotoPhoto(nt.getObject_node_id(), GameController.userData.id);
	    		}break;
	    		case 15:
	    			gotoGroupPost(nt.getNode_author_id(), nt.getObject_node_id());
	    			break;
	    		}
	    	}break;
	    	case 7:{
	    		switch(type){
	    		case 1:{
	    			gotoFeed((byte) 1, nt.getNode_author_id(), nt.getObject_node_id());
	    		}break;
	    		case 15:
	    			gotoGroupPost(nt.getNode_author_id(), nt.getObject_node_id());
	    			break;
	    		}
	    	}break;
	    	case 10:{
	    		gotoUserProfile(nt.getObject_node_id());
	    	}break;
	    	case 11:{
	    		// The option menu's action reads selectedNotification, which was set at the top of
	    		// this method.
	    		optionMenu.openOptionMenu(GameController.rootLayer);
	    	}break;
	    	case 12:{
	    		// Type 12 passes the object node id as the group id and -1 as the post id.
	    		gotoGroupPost(nt.getObject_node_id(), -1);
	    	}break;
	    	}
	    	// Runs for every tap outside edit mode, even when no route matched. The local status
	    	// and font are updated too, so the row changes look without a reload.
	    	GameController.connection.sendBlogUpdateNotificationReq(nt.getObject_node_id(), nt.getNotification_type(), (byte) 0);
	    	nt.setNotification_status((byte) 1);
	    	nt.updateFont();
		}
	}
	
	@Override
	public void fly(boolean isNext) {
		// gotoNewPage keeps the index in range, so flipping past the first or last page does
		// nothing.
		if (isNext)
			gotoNewPage(2);
		else
			gotoNewPage(3);
	}
	
	public void gotoPhoto(int photoNodeId, int photoOwnerId){
		// Unlike the other goto methods, this opens the photo viewer directly without a request
		// through GameController.
		PhotoViewer.getInstance().setParentB1(this);
		PhotoViewer.getInstance().viewPhotoByNodeID(photoNodeId, photoOwnerId, null, (byte) 0, false, null, (byte) 1, (byte) 1, true);
	}
	
	public void gotoFeed(byte feedType, int userId, int feedId){
		FeedPage.getInstance().setParentB1(this);
		// viewMode is set before request 61, which carries the user id, 0, the same feed type and
		// the feed id.
		FeedPage.getInstance().viewMode = feedType;
		GameController.c_request(this, 61, true, new Object[]{Integer.valueOf(userId), Integer.valueOf(0), Byte.valueOf(feedType), Integer.valueOf(feedId)});
	}
	
	public void gotoUserProfile(int userId){
		// Each goto method registers this page as the parent of the target screen before opening
		// or requesting it.
		UserProfileScreen.getInstance().setParentB1(this);
		GameController.c_request(this, 69, true, new Object[]{Integer.valueOf(userId)});
	}
	
	public void gotoAlbum(int ownerId, int albumId){
		AlbumManager.getInstance().setParentB1(this);
		GameController.c_request(this, 77, true, new Object[]{
				Integer.valueOf(ownerId), Integer.valueOf(albumId), Byte.valueOf((byte)0),
				StringDecoder.getInstance().decode("")
    	});
	}
	
	public void gotoGroupPost(int groupId, int postId){
		GroupPostPage.getInstance().setParentB1(this);
		GameController.c_request(this, 118, true, new Object[]{
				Integer.valueOf(groupId), Integer.valueOf(0), Integer.valueOf(postId)
    	});
		
	}

	// 2 moves one page back, 3 one page forward
	public void gotoNewPage(int direction) {
		// The title is updated before the request, so it shows the target page while that page
		// loads. Any other direction value is ignored.
		switch (direction) {
		case 2:
			// Example: at index 0, direction 2 changes nothing and sends no request.
			if (currentIndex > 0) {
				currentIndex--;
				setTitle();
				GameController.c_request(this, 103, true, new Object[]{
						Integer.valueOf(GameController.userData.id),
						Integer.valueOf(currentIndex)
				});
			}
			break;
		case 3:
			if (currentIndex < totalCount - 1) {
				currentIndex++;
				setTitle();
				GameController.c_request(this, 103, true, new Object[]{
						Integer.valueOf(GameController.userData.id),
						Integer.valueOf(currentIndex)
				});
			}
			break;
		}
	}

	@Override
	public Object[] getParentParams() {
		// Same two values, user id and page index, that every page request in this page sends.
		return new Object[]{Integer.valueOf(GameController.userData.id),
				Integer.valueOf(currentIndex)
				
		};
	}

	@Override
	public void loadingScreen(Object[] params) {
		// The params are forwarded unchanged to request 103, so the caller must give them in that
		// shape.
		MenuConfig.loaded = true;
		GameController.c_request(this, 103, true, params);
	}
	@Override
	public void messageBoxInputExecute(String str) {
		// Input mode 28 is the one onNaviButtonClicked sets when it asks for a page number; input
		// from other modes is ignored.
		if (inputMode == 28)
			toPage(str);
	}
	public void offEditState(){
		editButton.setUserData(0);
		editButton.setTitle(StringTable.edit);
		// Every list item leaves edit state along with the button, so the button and the rows stay
		// in step.
		Vector listItem = notificationMenu.getListItem();
		int numOfItems = listItem.size();	    
	    if(numOfItems > 0){
	    	for(Enumeration e = listItem.elements(); e.hasMoreElements();){
	    		NotificationItem i = (NotificationItem)e.nextElement();
	    		i.changeEditState(false);
	    	}
	    }		
	}
	
	public void onEditNotificationClicked(Object obj) {
		MenuButton mb = (MenuButton) obj;
		// The button's own user data holds the mode: 0 switches into edit mode and relabels it
		// cancel, and 1 switches back.
		if (((Integer) mb.getUserData()).intValue() == 0) {
			mb.setUserData(1);
			mb.setTitle(StringTable.cancel);
			Vector listItem = notificationMenu.getListItem();
			int numOfItems = listItem.size();	    
		    if(numOfItems > 0){
		    	for(Enumeration e = listItem.elements(); e.hasMoreElements();){
		    		NotificationItem i = (NotificationItem)e.nextElement();
		    		i.changeEditState(true);
		    	}
		    }
		} else {
			mb.setUserData(0);
			mb.setTitle(StringTable.edit);
			Vector listItem = notificationMenu.getListItem();
			int numOfItems = listItem.size();	    
		    if(numOfItems > 0){
		    	for(Enumeration e = listItem.elements(); e.hasMoreElements();){
		    		NotificationItem i = (NotificationItem)e.nextElement();
		    		i.changeEditState(false);
		    	}
		    }	
		}
	}
	
	public void onNaviButtonClicked(Object obj) {
		Integer temp = (Integer) ((MenuButton) obj).getUserData();
		// Any user data other than -1 is a zero-based page index set by buildNaviButtons and is
		// used as is.
		if (temp.intValue() != -1) {
			currentIndex = temp.intValue();
			setTitle();
			GameController.c_request(this, 103, true, new Object[]{
					Integer.valueOf(GameController.userData.id),
					Integer.valueOf(currentIndex)
			});

		} else {
			String str = StringDecoder.getInstance().decode("fw==");
			// The reply arrives in messageBoxInputExecute with input mode 28, which passes it on
			// to toPage.
			showMessageInput(2,
					StringTable.inputPageHint + str,
					28, 10,
					false);
		}
	}
	
	public void onOptionMenuInvite(Object obj){
		OptionMenu om = (OptionMenu) obj;
		if (notificationCount > 0) {
			NotificationItem selectedNotification = this.selectedNotification;
			// Only index 0 has an action: request 117 with the user id, the selected item's object
			// node id and the byte 7. Other indexes do nothing.
			switch (om.selectedIndex) {
			case 0:
				GameController.c_request(this, 117, true, 
				        new Object[]{Integer.valueOf(GameController.userData.id),
				                     Integer.valueOf(selectedNotification.getObject_node_id()),
				                     Byte.valueOf((byte) 7)});
				break;
			}
		}	    
	}
	
	public void setNew_notification_count(short newNtCount){
		newNotificationCount = newNtCount;
	}
	
	/**
	 * The counts and index are stored before setTitle and buildNaviButtons, because both read
	 * them. The page argument is zero-based, the same as the index sent in requests.
	 */
	public void setNotificationList(Vector itemList, short newNtCount, int numOfItems, int page) {
		AppState.getInstance().busy = true;
		setNew_notification_count(newNtCount);
		// The cast to short truncates list sizes above 32767.
		notificationCount =  (short)itemList.size(); 
		totalCount = numOfItems;
		currentIndex = page;
		setTitle();
		notificationMenu.setList(itemList,navBar);
		notificationMenu.onActivate();
		buildNaviButtons();
	}
	public void setTitle() {
		// Three title forms: no pages, one page with just the new count, or several pages with the
		// new count plus currentIndex + 1 and totalCount. Example: index 2 of 5 pages shows 3 and
		// 5.
		if (totalCount > 0) {
			if (totalCount == 1)
				titleLabel.setString(StringTable.notificationPrefix + StringDecoder.getInstance().decode("ZUY=") + newNotificationCount + StringDecoder.getInstance().decode("bA=="));
			else
				titleLabel.setString(StringTable.notificationPrefix +
						StringDecoder.getInstance().decode("ZUY=") +newNotificationCount +
						StringDecoder.getInstance().decode("bE4=")
						+ (currentIndex + 1) + StringDecoder.getInstance().decode("ag==") + totalCount);	
		} else {
			titleLabel.setString(StringTable.notificationPrefix +
					StringDecoder.getInstance().decode("ZUZTWw=="));
		}
	}

	public void toPage(String str) {
		int gotoPage = -1;
		try {
			// Text that does not parse, including empty text, leaves gotoPage at -1 and so falls
			// into the invalid-page branch.
			gotoPage = Integer.parseInt(str);
		} catch (Exception e) {
		}
		// Input is one-based. Example: with 5 pages, "3" loads index 2, while "0" and "6" show the
		// invalid-page message. With 0 pages, every input is rejected.
		if ((gotoPage < 1) || (gotoPage > totalCount)) {
			GameController.showCNotifyMessage(-1, StringTable.invalidPage, this);
		} else {
			gotoPage--;
			currentIndex = gotoPage;
			setTitle();
			GameController.c_request(this, 103, true, new Object[]{Integer.valueOf(GameController.userData.id), Integer.valueOf(currentIndex)});
		}
	}
	
	public void deleteNotification(NotificationItem nt){
		// A null item sends nothing and reloads nothing.
		if(nt != null){
			int nodeId = nt.getObject_node_id();
			byte infoType = nt.getNotification_type();
			// The last byte is 1 here and 0 when an item is opened. The current page is then
			// requested again so the list reflects the change.
			GameController.connection.sendBlogUpdateNotificationReq(nodeId, infoType, (byte) 1);
			GameController.c_request(this, 103, true, new Object[]{Integer.valueOf(GameController.userData.id), Integer.valueOf(currentIndex)});
		}
	}
}
