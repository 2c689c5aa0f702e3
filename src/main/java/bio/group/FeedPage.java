/*
 * Shows one user's wall of feed items one page at a time, with a composer for new posts, page
 * buttons, a context menu and per-item option menus. setFeedList brings in each loaded page: it
 * stores the owner, page count, page index, view mode and permissions, then rebuilds the title,
 * the list and the page buttons. Each navigation path (page buttons, a typed page number, fly, a
 * mode switch, delete) changes pageIndex or viewMode and then sends the code-61 request with
 * owner, page, mode and -1. loadingScreen receives parameters of that same shape, and
 * getParentParams returns them. The composer and selectedFeed are shared state: the composer must
 * exist from an earlier setFeedList before the camera, file or send paths use it, and
 * chooseExecute sets selectedFeed before the option-menu actions or deleteFeed read it.
 */
package bio.group;

import album.MenuConfig;
import album.AppState;
import album.CommentListLayer;
import album.FeedComposer;
import album.FeedItem;
import album.PermissionPanel;
import album.AlbumManager;
import album.UserProfileScreen;
import spinner.ContextMenu;
import spinner.ListMenu;
import spinner.MenuButton;
import spinner.OptionMenu;
import spinner.PopupPanel;
import codec.StringDecoder;
import java.util.Vector;

public class FeedPage extends BaseLayer implements MediaDataListener, TargetHandler {
	public int ownerId;

	/**
	 * Created lazily by getInstance and dropped by clearInstance, so the next getInstance builds a
	 * fresh page with all its nodes recreated.
	 */
	private static FeedPage instance = null;
	public static void clearInstance() {
		instance = null;
	}

	public static FeedPage getInstance() {
		if (instance == null) {
			instance = new FeedPage();
		}
		return instance;
	}

	/**
	 * pageIndex is zero-based and pageCount is the total from the last setFeedList; the step and
	 * typed-page paths keep pageIndex within 0..pageCount-1, and the page buttons only carry
	 * indexes in that range.
	 */
	private int pageIndex, pageCount;
	private byte permissionViewWall, permissionPostWall;
	private FeedComposer composer;

	public final int mainKind = 1, altKind = 2;

	/**
	 * Either 1 or 0; context menu items 0 and 1 switch it, and it goes out with every page request
	 * and after each new feed.
	 */
	public byte viewMode = 1;

	private z.a.h.h_2 frameNode;
	private z.a.h.h_2 naviButtonsNode;
	private z.a.h.d_2 titleLabel;
	private ListMenu feedList;

	private String feedName;

	private ContextMenu contextMenu;
	private OptionMenu cameraOptionMenu;

	/**
	 * The feed item last picked in the list; null when the pick was not a FeedItem, such as the
	 * composer row.
	 */
	private FeedItem selectedFeed;

	public FeedPage() {
		super();
		screenId = 29;
		z.a.h.j_2 bgSprite = z.a.h.j_2.sprite(StringDecoder.getInstance().decode("Jw8AGR4CGz4LHWsEExU="));
		bgSprite.setPosition(z.a.m.c_2.ccp(getWidth() / 2f, getHeight() / 2f));
		addChild(bgSprite);

		z.a.h.j_2 frameSprite = z.a.h.j_2.sprite(StringDecoder.getInstance().decode("Jwk8AhgeESdXVzUABA=="));
		frameSprite.setAnchorPoint(z.a.m.c_2.ccp(0, 0));
		frameSprite.setPosition(z.a.m.c_2.ccp(0, 0));
		//set frame node
		frameNode = z.a.h.h_2.node();
		frameNode.setContentSize(z.a.m.f_2.make(frameSprite.getContentSize().a, frameSprite.getContentSize().b));
		frameNode.setAnchorPoint(z.a.m.c_2.ccp(0, 0));
		// Centres the frame horizontally by its scaled width: with layer width 480, frame width
		// 400 and scale 1, x is (480 - 400) / 2 = 40.
		frameNode.setPosition(z.a.m.c_2.ccp((getContentSize().a - frameNode.getContentSize().a * GameController.scale) / 2f, 7));
		frameNode.addChild(frameSprite);
		addChild(frameNode);
		//frame header
		z.a.h.j_2 headerSprite = z.a.h.j_2.sprite(StringDecoder.getInstance().decode("MQ8BQFcAGiw="));
		float headerWidth = headerSprite.getContentSize().a;
		// Uses only the right half of the header texture: the rect starts at half the width and
		// spans half the width, and the next line stretches that half across the frame.
		headerSprite.setTextureRect(z.a.m.d_2.make(headerWidth / 2f, 0, headerWidth / 2f, headerSprite.getContentSize().b));
		headerSprite.setScaleX(frameNode.getContentSize().a / headerSprite.getContentSize().a);
		headerSprite.setAnchorPoint(z.a.m.c_2.ccp(0, 0));
		headerSprite.setPosition(z.a.m.c_2.ccp(0, frameNode.getContentSize().b * GameController.scale));
		frameNode.addChild(headerSprite);
		//frame footer
		z.a.h.j_2 footerSprite = z.a.h.j_2.sprite(StringDecoder.getInstance().decode("MQcXHhwvBy4ECyYGTQIXFw=="));
		footerSprite.setAnchorPoint(z.a.m.c_2.ccp(0, 0));
		footerSprite.setPosition(z.a.m.c_2.ccp(0, 0));

		z.a.h.h_2 footerNode = z.a.h.h_2.node();
		footerNode.setContentSize(z.a.m.f_2.make(footerSprite.getContentSize().a, footerSprite.getContentSize().b));
		footerNode.setAnchorPoint(z.a.m.c_2.ccp(0, 0));
		// Places the footer node so that its top meets the header's bottom edge: y is the frame
		// height times scale minus the footer's own scaled height.
		footerNode.setPosition(z.a.m.c_2.ccp(0, headerSprite.getPosition().b - footerNode.getContentSize().b * GameController.scale));
		footerNode.addChild(footerSprite);
		frameNode.addChild(footerNode);
		//navigation button
		naviButtonsNode = z.a.h.h_2.node();
		// The page buttons live in their own node the size of the footer, so buildNaviButtons can
		// clear and refill them without touching the footer sprite.
		naviButtonsNode.setContentSize(footerNode.getContentSize());
		naviButtonsNode.setAnchorPoint(z.a.m.c_2.ccp(0, 0));
		naviButtonsNode.setPosition(z.a.m.c_2.ccp(0, 0));
		footerNode.addChild(naviButtonsNode);
		//title
		titleLabel = z.a.h.d_2.makeLabel(StringDecoder.getInstance().decode("ZQ=="), StringDecoder.getInstance().decode("BBwKExVdNiQJHQg6"), 15f);
		titleLabel.setAnchorPoint(z.a.m.c_2.ccp(0.5f, 0));
		titleLabel.setPosition(z.a.m.c_2.ccp(frameNode.getContentSize().a * GameController.scale / 2f, headerSprite.getPosition().b + 5));
		frameNode.addChild(titleLabel);

		float footerHeight = footerNode.getContentSize().b;

		// The list draws inside the frame node and is passed the footer's scaled height.
		feedList = new ListMenu(frameNode, 0, 0, footerHeight * GameController.scale, 0);
		feedList.setItemSelectedTarget(this, StringDecoder.getInstance().decode("JgYMHQoVMTMAGjAaBg=="));
		feedList.setAnchorPoint(z.a.m.c_2.ccp(0, 0));
		feedList.setPosition(z.a.m.c_2.ccp(0, 0));
		frameNode.addChild(feedList);

		ownerId = 0;
		feedName = StringDecoder.getInstance().decode("ZQ==");

		// Item ids 0-4 are the selectedIndex values that onContextMenuClick switches on;
		// setFeedList hides 0-3 on walls other than the viewer's own. Z-order 95 keeps the menu
		// above the frame.
		contextMenu = new ContextMenu();
		contextMenu.addItem(0, StringTable.viewModeOneItem);
		contextMenu.addItem(1, StringTable.viewModeZeroItem);
		contextMenu.addItem(2, StringTable.viewPermissionItem);
		contextMenu.addItem(3, StringTable.postPermissionItem);
		contextMenu.addItem(4, StringTable.blogMainMenuItem);
		contextMenu.onActivate();
		addChild(contextMenu, 95);
		contextMenu.setClickTarget(this, StringDecoder.getInstance().decode("KgAgHRcEETMRNCAAFjEVGRcg"));

		// Built once here and reused; onOptionMenuCamera sends index 0 to the camera and any other
		// index to the file picker.
		cameraOptionMenu = new OptionMenu(StringTable.optionMenuTitle);
		MenuConfig.setCOptionMenuOnCamera(cameraOptionMenu);
		cameraOptionMenu.onActivate();
		cameraOptionMenu.setClickTarget(this, StringDecoder.getInstance().decode("KgAsAg0ZGyUoHCsbIBMUFQYq"));

		selectedFeed = null;

	}

	/**
	 * Rebuilds the page-button row from pageIndex and pageCount. Each button's user data is the
	 * zero-based page it opens, or -1 for the type-a-page button, and onNaviButtonClicked reads
	 * that value. Buttons run left to right, with x advancing by each button's scaled width plus a
	 * gap of 5. With pageCount 10 and pageIndex 4 the titles are 1, 4, 5, 6, 10 with data 0, 3, 4,
	 * 5, 9, then the input button; with pageIndex 0 they are 1, 2, 10.
	 */
	public void buildNaviButtons() {
		if (naviButtonsNode != null) {
			naviButtonsNode.removeAllChildren(true);
		}
		// The first-page button gets the same second argument, 1, that the current-page button
		// gets below, so it matches the current page when pageIndex is 0.
		MenuButton mb0 = pageIndex == 0 ? new MenuButton(StringDecoder.getInstance().decode("KxsOEBwCKzsEHiBAExwe"), 1, 2) : new MenuButton(StringDecoder.getInstance().decode("KxsOEBwCKzsEHiBAExwe"), 0, 2);
		mb0.setTitle(StringDecoder.getInstance().decode("") + 1);
		mb0.setUserData(new Integer(0));
		mb0.setClickTarget(this, StringDecoder.getInstance().decode("KgAtEw8ZNj4RDSoAIB4QEx8uAQ=="));
		mb0.setAnchorPoint(z.a.m.c_2.ccp(0, 0));
		mb0.setPosition(z.a.m.c_2.ccp(5, 8));
		naviButtonsNode.addChild(mb0);

		// Starting x for the next button: the first button's left margin of 5, its scaled width,
		// and the gap of 5.
		float width = mb0.getContentSize().a * GameController.scale + 5 + 5, gap = 5;
		MenuButton mb = null;
		// The previous-page button appears only from pageIndex 2 on; at pageIndex 1 the previous
		// page is page 1, which the first button already covers.
		if (pageCount > 1 && pageIndex > 1) {
			mb = new MenuButton(StringDecoder.getInstance().decode("KxsOEBwCKzsEHiBAExwe"), 0, 2, StringDecoder.getInstance().decode("") + pageIndex);
			mb.setUserData(new Integer(pageIndex - 1));
			mb.setClickTarget(this, StringDecoder.getInstance().decode("KgAtEw8ZNj4RDSoAIB4QEx8uAQ=="));
		}
		if (mb != null) {
			mb.setAnchorPoint(z.a.m.c_2.ccp(0, 0));
			mb.setPosition(z.a.m.c_2.ccp(width, 8));
			naviButtonsNode.addChild(mb);
			width += mb.getContentSize().a * GameController.scale + gap;
		}

		mb = null;
		// The current-page button is titled pageIndex+1 and is skipped on page 0, where the first
		// button stands for that page.
		if (pageCount > 1 && pageIndex > 0) {
			mb = new MenuButton(StringDecoder.getInstance().decode("KxsOEBwCKzsEHiBAExwe"), 1, 2, StringDecoder.getInstance().decode("") + (pageIndex + 1));
			mb.setUserData(new Integer(pageIndex));
			mb.setClickTarget(this, StringDecoder.getInstance().decode("KgAtEw8ZNj4RDSoAIB4QEx8uAQ=="));
		}
		if (mb != null) {
			mb.setAnchorPoint(z.a.m.c_2.ccp(0, 0));
			mb.setPosition(z.a.m.c_2.ccp(width, 8));
			naviButtonsNode.addChild(mb);
			width += mb.getContentSize().a * GameController.scale + gap;
		}

		mb = null;
		if (pageCount > 1 && pageIndex + 1 < pageCount) {
			mb = new MenuButton(StringDecoder.getInstance().decode("KxsOEBwCKzsEHiBAExwe"), 0, 2, StringDecoder.getInstance().decode("") + (pageIndex + 2));
			mb.setUserData(new Integer(pageIndex + 1));
			mb.setClickTarget(this, StringDecoder.getInstance().decode("KgAtEw8ZNj4RDSoAIB4QEx8uAQ=="));
		}
		if (mb != null) {
			mb.setAnchorPoint(z.a.m.c_2.ccp(0, 0));
			mb.setPosition(z.a.m.c_2.ccp(width, 8));
			naviButtonsNode.addChild(mb);
			width += mb.getContentSize().a * GameController.scale + gap;
		}

		mb = null;
		// The last-page button is skipped when the current or next button already shows that page;
		// with pageCount 3 and pageIndex 1 the next button is page 3, so this one is left out.
		if (pageCount > 1 && pageIndex != pageCount - 1 && (pageIndex + 1) != pageCount - 1) {
			mb = new MenuButton(StringDecoder.getInstance().decode("KxsOEBwCKzsEHiBAExwe"), 0, 2, StringDecoder.getInstance().decode("") + (pageCount));
			mb.setUserData(new Integer(pageCount - 1));
			mb.setClickTarget(this, StringDecoder.getInstance().decode("KgAtEw8ZNj4RDSoAIB4QEx8uAQ=="));
		}
		if (mb != null) {
			mb.setAnchorPoint(z.a.m.c_2.ccp(0, 0));
			mb.setPosition(z.a.m.c_2.ccp(width, 8));
			naviButtonsNode.addChild(mb);
			width += mb.getContentSize().a * GameController.scale + gap;
		}

		mb = new MenuButton(StringDecoder.getInstance().decode("KxsOEBwCKzsEHiBAExwe"), 0, 2);
		mb.setTitle(StringDecoder.getInstance().decode("eg=="));
		// -1 tells onNaviButtonClicked to prompt for a page number instead of loading a page.
		mb.setUserData(new Integer(-1));
		mb.setClickTarget(this, StringDecoder.getInstance().decode("KgAtEw8ZNj4RDSoAIB4QEx8uAQ=="));
		mb.setAnchorPoint(z.a.m.c_2.ccp(0, 0));
		mb.setPosition(z.a.m.c_2.ccp(width, 8));
		naviButtonsNode.addChild(mb);
	}

	/**
	 * Runs on a list pick. Picking a FeedItem opens a new option menu with its entries shown or
	 * hidden for that item; any other pick, such as the composer row, clears selectedFeed. These
	 * indexes match the cases in onOptionMenuFeed.
	 */
	public void chooseExecute(Object anObject) {
		ListMenu listMenu = (ListMenu) anObject;
		if (listMenu.selectedItem instanceof FeedItem) {
			FeedItem feed = (FeedItem) listMenu.selectedItem;
			selectedFeed = feed;

			if (selectedFeed != null) {

				int myUserId = GameController.userData.id;

				OptionMenu optionMenu = new OptionMenu(StringTable.optionMenuTitle);
				MenuConfig.setCActionsOnFeedOptionMenu(optionMenu);
				optionMenu.setClickTarget(this, StringDecoder.getInstance().decode("KgAsAg0ZGyUoHCsbJRccFA=="));

				// A giftId or photoId of -1 means none: entries 0 and 1 need a non-gift item,
				// entry 4 needs a photo and entry 5 needs a gift.
				optionMenu.setVisibled(0, feed.giftId == -1);
				optionMenu.setVisibled(1, feed.giftId == -1);
				// Entry 3 opens the sender's wall, so it is hidden when the sender is the viewer
				// or the owner of this wall.
				optionMenu.setVisibled(3, feed.senderId != GameController.userData.id & feed.senderId != ownerId);
				optionMenu.setVisibled(4, feed.photoId != -1);
				optionMenu.setVisibled(5, feed.giftId != -1);

				// The delete entry shows only for non-gift items that the viewer sent or owns.
				optionMenu.setVisibled(6, feed.giftId == -1 & (feed.senderId == myUserId | feed.ownerId == myUserId));
				// Entry 7 needs a relationship value other than 1 and a sender other than the
				// viewer.
				optionMenu.setVisibled(7, feed.getRelationship() != 1 & (feed.senderId == GameController.userData.id ? false : true));

				optionMenu.onActivate();
				optionMenu.openOptionMenu(GameController.rootLayer);
			}
		} else {
			selectedFeed = null;
		}
	}

	/**
	 * Sends a delete for the selected item on this wall, then reloads the current page in the same
	 * mode; does nothing unless a FeedItem is selected.
	 */
	public void deleteFeed() {
		if (selectedFeed instanceof FeedItem) {
			FeedItem feed = selectedFeed;
			if (feed != null) {
				GameController.connection.sendBlogDeleteObjectReq(feed.id, ownerId, (byte) 1);
				GameController.c_request(this, 61, true, new Object[] { new Integer(ownerId), new Integer(pageIndex), new Byte(viewMode), new Integer(-1) });
			}
		}
	}

	/**
	 * Maps true to a step back and false to a step forward through gotoNewPage.
	 */
	@Override
	public void fly(boolean yes) {
		if (yes) {
			gotoNewPage(2);
		} else {
			gotoNewPage(3);
		}
	}

	/**
	 * Returns the same four values as every reload request, so reloading with them brings back the
	 * page and mode last shown.
	 */
	@Override
	public Object[] getParentParams() {
		return new Object[] { new Integer(ownerId), new Integer(pageIndex), new Byte(viewMode), new Integer(-1) };
	}

	public byte getPermission_post_wall() {
		return permissionPostWall;
	}

	public byte getPermission_view_wall() {
		return permissionViewWall;
	}

	/**
	 * Case 2 moves back one page and case 3 forward one; each stops at the first or last page
	 * without sending a request, and any other value does nothing.
	 */
	public void gotoNewPage(int how) {
		switch (how) {
		case 2:
			if (pageIndex > 0) {
				pageIndex--;
				setTitle();
				GameController.c_request(this, 61, true, new Object[] { new Integer(ownerId), new Integer(pageIndex), new Byte(viewMode), new Integer(-1) });
			}
			break;
		case 3:
			if (pageIndex < pageCount - 1) {
				pageIndex++;
				setTitle();
				GameController.c_request(this, 61, true, new Object[] { new Integer(ownerId), new Integer(pageIndex), new Byte(viewMode), new Integer(-1) });
			}
			break;
		}
	}

	/**
	 * Marks MenuConfig as loaded, then passes the caller's parameters straight through as a
	 * code-61 request.
	 */
	@Override
	public void loadingScreen(Object[] paramsObject) {
		if (!MenuConfig.loaded) {
			MenuConfig.loaded = true;
		}
		GameController.c_request(this, 61, true, paramsObject);
	}

	@Override
	public void messageBoxInputExecute(String data) {
		// 28 is the mode value that onNaviButtonClicked passes to showMessageInput for the
		// page-number prompt.
		switch (inputMode) {
		case 28:
			toPage(data);
			break;
		}
	}

	/**
	 * The cases follow the ids given to contextMenu in the constructor; both mode switches request
	 * page 0.
	 */
	public void onContextMenuClick(Object anObject) {
		switch (((ContextMenu) anObject).selectedIndex) {
		case 0:
			viewMode = 1;
			GameController.c_request(this, 61, true, new Object[] { new Integer(ownerId), new Integer(0), new Byte(viewMode), new Integer(-1) });
			break;
		case 1:
			viewMode = 0;
			GameController.c_request(this, 61, true, new Object[] { new Integer(ownerId), new Integer(0), new Byte(viewMode), new Integer(-1) });
			break;
		case 2:
			PermissionPanel pp = PermissionPanel.getInstance();
			// The view panel passes 3 as its last argument and the post panel passes 2, each with
			// the current value from the last setFeedList.
			pp.setPermission(-1, getPermission_view_wall(), StringTable.viewPermissionTitle, StringTable.viewPermissionHint, (byte) 3);
			PopupPanel popupPanel = new PopupPanel();
			popupPanel.setClosedBoxTarget(pp, StringDecoder.getInstance().decode("KgAzHQkFBBsEFyACIB4WAxEv"));
			popupPanel.setPanel(pp);
			popupPanel.setTitle(StringTable.viewPermissionTitle);
			popupPanel.showPopup(GameController.rootLayer);
			break;
		case 3:
			pp = PermissionPanel.getInstance();
			pp.setPermission(-1, getPermission_post_wall(), StringTable.postPermissionTitle, StringTable.postPermissionHint, (byte) 2);
			popupPanel = new PopupPanel();
			popupPanel.setClosedBoxTarget(pp, StringDecoder.getInstance().decode("KgAzHQkFBBsEFyACIB4WAxEv"));
			popupPanel.setPanel(pp);
			popupPanel.setTitle(StringTable.postPermissionTitle);
			popupPanel.showPopup(GameController.rootLayer);
			break;
		case 4:
			AppState.getInstance().goToBlogMainMenu(2);
		}
	}

	@Override
	public void onMenuButtonClicked(Object anObject) {
		contextMenu.onToggleMenu(anObject);
	}

	/**
	 * Loads the page stored on the button; for -1 it prompts for a page number, which comes back
	 * through messageBoxInputExecute and toPage.
	 */
	public void onNaviButtonClicked(Object anObject) {
		MenuButton mb = (MenuButton) anObject;
		int toPage = ((Integer) mb.getUserData()).intValue();
		if (toPage != -1) {
			pageIndex = toPage;
			setTitle();
			GameController.c_request(this, 61, true, new Object[] { new Integer(ownerId), new Integer(pageIndex), new Byte(viewMode), new Integer(-1) });
		} else {
			showMessageInput(2, StringTable.pageInputPrompt + StringDecoder.getInstance().decode("fw=="), 28, 10, false);
		}
	}

	public void onOptionMenuCamera(Object anObject) {
		OptionMenu om = (OptionMenu) anObject;
		if (om.selectedIndex == 0) {
			CameraManager cameraManager = CameraManager.getInstance();
			// Type 21 is the only value that setCameraData and setListFileData act on, so the
			// chosen image comes back to this page's composer.
			cameraManager.setType(21);
			cameraManager.setCameraCaller(this);
			cameraManager.startCamera();
		} else {
			FileUploadHelper imageHelper = FileUploadHelper.getInstance();
			imageHelper.setType(21);
			imageHelper.setListFileCaller(this);
			imageHelper.startListFile();
		}
	}

	/**
	 * Acts on the selectedFeed set by chooseExecute; selectedIndex follows the entries whose
	 * visibility chooseExecute set.
	 */
	public void onOptionMenuFeed(Object anObject) {
		OptionMenu optionMenu = (OptionMenu) anObject;

		if (selectedFeed instanceof FeedItem) {
			FeedItem feed = selectedFeed;
			if (feed != null) {
				switch (optionMenu.selectedIndex) {
				case 0:
				{
					CommentListLayer commentListLayer = CommentListLayer.getInstance();
					int myUserId = GameController.userData.id;
					// In the comment list, only the item's owner gets the delete option.
					boolean enableDeleteFeedOption = feed.ownerId == myUserId;
					commentListLayer.setNodeObject(feed.clone(), enableDeleteFeedOption);
					commentListLayer.setParentB1(this);
					GameController.c_request(this, 64, true, new Object[] { new Integer(feed.id), new Integer(0), new Byte((byte) 1) });
				}
					break;
				case 1:
					GameController.c_request(this, 67, true, new Object[] { new Integer(feed.id), new Integer(GameController.userData.id), new Integer(ownerId),
							new Byte(viewMode), new Integer(pageIndex), new Byte((byte) 1) });
					break;
				case 2:
					UserProfileScreen userProfileScreen = UserProfileScreen.getInstance();
					userProfileScreen.setParentB1(this);
					GameController.c_request(this, 69, true, new Object[] { new Integer(feed.senderId) });
					break;
				case 3:
					FeedPage.getInstance().setParentB1(this);
					viewMode = 1;
					// Reloads this page for the sender's wall at page 0 in mode 1; viewMode is set
					// first so that later requests keep mode 1.
					GameController.c_request(this, 61, true, new Object[] { new Integer(feed.senderId), new Integer(0), new Byte((byte) 1), new Integer(-1) });
					break;
				case 4:
					PhotoViewer.getInstance().setParentB1(this);
					PhotoViewer.getInstance().viewPhotoByNodeID(feed.photoId, feed.ownerId, null, (byte) 0, false, null, (byte) 1, (byte) 1, true);
					break;
				case 5:
					AlbumManager.getInstance().setParentB1(this);
					GameController.c_request(this, 77, true, new Object[] { new Integer(feed.senderId), new Integer(feed.giftId), new Byte((byte) 0),
							StringDecoder.getInstance().decode("") });
					break;
				case 6:
					// Asks for confirmation with notify id 22 instead of deleting at once.
					GameController.showCNotifyMessage(22, StringTable.deleteFeedConfirm, this);
					break;
				case 7:
					GameController.c_request(this, 72, true, new Object[] { new Integer(GameController.userData.id), new Integer(feed.senderId) });
					break;
				}
			}
		}
	}

	/**
	 * Reads the composer made by the last setFeedList. Trimmed-empty text with no image shows a
	 * notice and sends nothing; otherwise type 1 is text only and type 2 carries an image.
	 */
	public void sendNewFeedReq() {
		String feedText = composer.getTextArea().getText().trim();
		byte[] bytes_attached = composer.getBytes_attached_img();

		if (feedText.length() == 0 && bytes_attached == null) {
			GameController.showCNotifyMessage(-1, StringTable.emptyFeedMessage, this);
		} else {
			int feedType = bytes_attached == null ? 1 : 2;
			int myUserId = GameController.userData.id;
			if (bytes_attached == null) {
				GameController.c_request(this, 62, true, new Object[] { new Integer(ownerId), new Integer(myUserId), new Byte((byte) feedType), feedText, new Integer(0) });
				// viewMode goes out as one extra byte after the request, in both branches.
				GameController.connection.sendData(new byte[] { viewMode });
			} else {
				int dataLength = bytes_attached.length;
				FileUploadHelper fileUploadHelper = FileUploadHelper.getInstance();
				// With a 1000-byte image and the text "hi", this is headerSize + 1000 + 13 + 2 +
				// 1, so headerSize + 1016.
				int totalLength = MenuConfig.headerSize + dataLength + 13 + feedText.length() + 1;
				// The upload helper gets the full length before the request and the data are sent.
				fileUploadHelper.setTotalFileLength(totalLength);
				// The request carries the image byte count, the image bytes follow, and the mode
				// byte comes last.
				GameController.c_request(this, 62, false, new Object[] { new Integer(ownerId), new Integer(myUserId), new Byte((byte) feedType), feedText, new Integer(dataLength) });
				GameController.connection.sendData(bytes_attached);
				GameController.connection.sendData(new byte[] { viewMode });
			}
		}
	}

	/**
	 * When the camera returns data of type 21, the screen switches back here and the bytes attach
	 * to the composer, which sendNewFeedReq reads later.
	 */
	@Override
	public void setCameraData(int type, Object data) {
		switch (type) {
		case 21:
			byte[] bytes_attached = (byte[]) data;
			GameController.setScreen(this, 2);
			composer.setBytes_attached_img(bytes_attached);
			break;
		}
	}

	/**
	 * Applies a loaded page. The composer is recreated each time, so an image attached to the old
	 * composer is not carried over, and the composer always sits first in the list, ahead of the
	 * feed items in the order given.
	 */
	public void setFeedList(int ownerId, String ownerName, int pageCount, int pageIndex, FeedItem[] feedList, byte viewMode, byte permission_view, byte permission_post) {
		this.ownerId = ownerId;
		feedName = ownerName;
		this.pageCount = pageCount;
		this.pageIndex = pageIndex;
		this.viewMode = viewMode;
		setPermission_view_wall(permission_view);
		setPermission_post_wall(permission_post);
		setTitle();

		// The mode-switch items show only on the user's own wall, and only the one for the mode
		// not currently in use.
		contextMenu.setVisibled(0, GameController.userData.id == this.ownerId & this.viewMode == 0);
		contextMenu.setVisibled(1, GameController.userData.id == this.ownerId & this.viewMode == 1);
		// Permission items 2 and 3 show only on the viewer's own wall.
		contextMenu.setVisibled(2, GameController.userData.id == this.ownerId);
		contextMenu.setVisibled(3, GameController.userData.id == this.ownerId);
		contextMenu.resetPosition();
		//feeds list
		composer = new FeedComposer(0, GameController.userData.avatar);

		//init list item
		Vector v = new Vector();
		v.add(composer);
		for (int i = 0; i < feedList.length; i++) {
			v.add(feedList[i]);
		}
		this.feedList.setList(v, frameNode);
		this.feedList.onActivate();
		buildNaviButtons();
	}

	@Override
	public void setListFileData(int type, Object data) {
		switch (type) {
		case 21:
			byte[] bytes_attached = (byte[]) data;
			GameController.setScreen(this, 2);
			composer.setBytes_attached_img(bytes_attached);
			break;
		}
	}

	public void setPermission_post_wall(byte permissionPostWall) {
		this.permissionPostWall = permissionPostWall;
	}

	public void setPermission_view_wall(byte permissionViewWall) {
		this.permissionViewWall = permissionViewWall;
	}

	/**
	 * Only the viewer's own wall gets a mode prefix. With pageCount 1 the title is the prefix and
	 * the name; with more pages it adds the one-based page and the count, so pageIndex 2 of 5
	 * shows 3 and 5; with pageCount 0 a fixed suffix is added instead.
	 */
	public void setTitle() {
		String viewModeString = ownerId == GameController.userData.id ? (viewMode == 1 ? StringTable.viewModeOneTitle : StringTable.viewModeZeroTitle) : StringDecoder.getInstance().decode("");
		if (pageCount > 0) {
			if (pageCount == 1) {
				titleLabel.setString(StringDecoder.getInstance().decode("") + viewModeString + feedName);
			} else {
				titleLabel.setString(viewModeString + feedName + StringDecoder.getInstance().decode("ZQ==") + (pageIndex + 1) + StringDecoder.getInstance().decode("ag==") + pageCount);
			}
		} else {
			titleLabel.setString(viewModeString + feedName + StringDecoder.getInstance().decode("bV5K"));
		}
	}

	public void showCamerarOptionMenu() {
		cameraOptionMenu.openOptionMenu(GameController.rootLayer);
	}

	/**
	 * Takes a one-based number; text that fails to parse leaves -1 and fails the range check. With
	 * pageCount 5, "3" loads pageIndex 2, while "0", "6" or "abc" show the invalid-page notice.
	 */
	public void toPage(String data) {
		int toPage = -1;
		try {
			toPage = Integer.parseInt(data);
		} catch (Exception e) {

		}
		if (toPage >= 1 && toPage <= pageCount) {
			toPage--;
			pageIndex = toPage;
			setTitle();
			GameController.c_request(this, 61, true, new Object[] { new Integer(ownerId), new Integer(pageIndex), new Byte(viewMode), new Integer(-1) });
		} else {
			GameController.showCNotifyMessage(-1, StringTable.invalidPageMessage, this);
		}
	}

}
