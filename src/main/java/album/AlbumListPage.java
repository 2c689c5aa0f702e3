/*
 * Shows one user's albums a page at a time as a single shared screen, with extra actions when the
 * viewer owns the albums. The constructor lays out the background, a framed content area with a
 * title label, a list menu and a bottom navigation strip, and binds the menus and buttons to
 * handler methods by name strings. A server reply reaches setAlbumList, which stores the user,
 * page count and page index, picks the owner menu or none, fills the list and rebuilds the page
 * buttons. Page buttons, search, option-menu picks and text input change pageIndex, searchMode_1
 * or keyword, then call requestListAlbum, which issues request 79 with user id, page index and
 * keyword. Text typed into a prompt returns through messageBoxInputExecute, which acts on the
 * inputMode chosen when the prompt was opened.
 */
package album;

import bio.group.BaseLayer;
import bio.group.ByteUtils;
import bio.group.GameController;
import bio.group.StringTable;
import codec.StringDecoder;
import spinner.ContextMenu;
import spinner.ListMenu;
import spinner.MenuButton;
import spinner.OptionMenu;
import spinner.PopupPanel;
import z.a.h.d_2;
import z.a.h.h_2;
import z.a.h.j_2;
import z.a.m.c_2;
import z.a.m.f_2;

import java.util.Vector;

public class AlbumListPage extends BaseLayer {
	/**
	 * Whose albums are listed; setAlbumList compares it with the logged-in user's id to decide
	 * ownership, and the value -2 gets its own title in setTitle.
	 */
	public int userId;
	/**
	 * Cleared on the shared instance by setAlbumList once a list arrives.
	 */
	public boolean loading;
	/**
	 * Created lazily by getInstance; after clearInstance the next getInstance builds a new page
	 * with a fresh layout.
	 */
	private static AlbumListPage instance = null;
	private d_2 titleLabel;
	private ListMenu albumList;
	/**
	 * Holds only the page buttons, so buildNaviButtons can empty and refill it without touching
	 * the search button beside it.
	 */
	private h_2 naviNode;
	/**
	 * ownerMenu when the viewer owns the list, otherwise null; chooseExecute opens the chosen
	 * album directly when this is null.
	 */
	private OptionMenu currentMenu;
	private OptionMenu ownerMenu;
	private OptionMenu searchMenu;
	/**
	 * Last item picked in the list; the delete, edit, permission and set-top actions all work on
	 * it.
	 */
	private AlbumItem selectedAlbum;
	private h_2 contentNode;
	private int pageCount;
	/**
	 * Zero-based; the title and page buttons show it as pageIndex + 1.
	 */
	private int pageIndex;
	private int albumCount;
	private ContextMenu contextMenu_1;
	/**
	 * 0 while a keyword search is active, 1 otherwise; requestListAlbum resets keyword whenever
	 * this is not 0.
	 */
	private byte searchMode_1 = 1;
	private String keyword = StringDecoder.getInstance().decode("ZQ==");
	/**
	 * Read once from bit 0x20000000 of the user's flags when the page is built.
	 */
	private boolean useSearchFlag_1 = (GameController.userData.flags & 0x20000000) > 0;
	private boolean isOwner_1;

	public static AlbumListPage getInstance() {
		if (instance == null) {
			instance = new AlbumListPage();
		}
		return instance;
	}

	public static void clearInstance() {
		instance = null;
	}

	public AlbumListPage() {
		this.screenId = 30;
		// The ids given here are the selectedId values onOptionMenu switches on; entries 1 and 2
		// are hidden per album by chooseExecute.
		ownerMenu = new OptionMenu(StringTable.optionMenuTitle);
		ownerMenu.addItem(0, StringTable.openAlbumText, StringDecoder.getInstance().decode("KgNNAhcX"));
		ownerMenu.addItem(1, StringTable.deleteAlbumText, StringDecoder.getInstance().decode("KgNNAhcX"));
		ownerMenu.addItem(2, StringTable.editTitleText, StringDecoder.getInstance().decode("KgNNAhcX"));
		ownerMenu.addItem(4, StringTable.permissionText, StringDecoder.getInstance().decode("KgNNAhcX"));
		ownerMenu.addItem(6, StringTable.setTopAlbumText, StringDecoder.getInstance().decode("KgNNAhcX"));
		ownerMenu.onActivate();
		// Clicks are bound by a name string rather than a method reference, so each string must
		// keep matching a handler on this class.
		ownerMenu.setClickTarget(this, StringDecoder.getInstance().decode("KgAsAg0ZGyUoHCsb"));
		// Ids 7 and 8 are handled by onOptionMenuSearch.
		searchMenu = new OptionMenu(StringTable.optionMenuTitle);
		searchMenu.addItem(7, StringTable.searchText, StringDecoder.getInstance().decode("KgNNAhcX"));
		searchMenu.addItem(8, StringTable.showAllText, StringDecoder.getInstance().decode("KgNNAhcX"));
		searchMenu.onActivate();
		searchMenu.setClickTarget(this, StringDecoder.getInstance().decode("KgAsAg0ZGyUoHCsbMBcYAhcj"));
		this.currentMenu = null;
		j_2 sprite = j_2.sprite(StringDecoder.getInstance().decode("Jw8AGR4CGz4LHWsEExU="));
		float w = getWidth();
		float h = getHeight();
		sprite.setAnchorPoint(c_2.ccp(0.5F, 0.5F));
		sprite.setPosition(c_2.ccp(w / 2.0F, h / 2.0F));
		addChild(sprite);
		sprite = j_2.sprite(StringDecoder.getInstance().decode("Jwk8AhgeESdXVzUABA=="));
		sprite.setAnchorPoint(c_2.ccp(0.0F, 0.0F));
		sprite.setPosition(c_2.ccp(0.0F, 0.0F));
		// The content area takes the frame image's size and is centred horizontally using its
		// scaled width, 7 units above the bottom.
		this.contentNode = h_2.node();
		this.contentNode.setContentSize(f_2.make(sprite.getContentSize().a, sprite.getContentSize().b));
		this.contentNode.setAnchorPoint(c_2.ccp(0.0F, 0.0F));
		// x = (layer width - content width * scale) / 2; for a 480-wide layer, 400-wide content
		// and scale 1 this gives 40.
		this.contentNode.setPosition(c_2.ccp(
				(getContentSize().a - this.contentNode.getContentSize().a * GameController.scale) / 2.0F, 7.0F));
		this.contentNode.addChild(sprite);
		addChild(this.contentNode);
		j_2 sprite_2 = j_2.sprite(StringDecoder.getInstance().decode("MQ8BQFcAGiw="));
		float widthTop3 = sprite_2.getContentSize().a;
		// Keeps only the right half of the image, starting at x = width / 2 and width / 2 wide,
		// then the next line stretches it across the content area.
		sprite_2.setTextureRect(
				z.a.m.d_2.make(widthTop3 / 2.0F, 0.0F, widthTop3 / 2.0F, sprite_2.getContentSize().b));
		sprite_2.setScaleX(this.contentNode.getContentSize().a / sprite_2.getContentSize().a);
		sprite_2.setAnchorPoint(c_2.ccp(0.0F, 0.0F));
		// Sits on the top edge of the content area, so the title label below can be placed
		// relative to it.
		sprite_2.setPosition(c_2.ccp(0.0F, this.contentNode.getContentSize().b * GameController.scale));
		this.contentNode.addChild(sprite_2);
		j_2 sprite_3 = j_2.sprite(StringDecoder.getInstance().decode("MQcXHhwvBy4ECyYGTQIXFw=="));
		sprite_3.setAnchorPoint(c_2.ccp(0.0F, 0.0F));
		sprite_3.setPosition(c_2.ccp(0.0F, 0.0F));
		h_2 node = h_2.node();
		node.setContentSize(f_2.make(sprite_3.getContentSize().a, sprite_3.getContentSize().b));
		node.setAnchorPoint(c_2.ccp(0.0F, 0.0F));
		// The navigation bar hangs directly below the top strip, offset by its own scaled height.
		node.setPosition(
				c_2.ccp(0.0F, sprite_2.getPosition().b - node.getContentSize().b * GameController.scale));
		node.addChild(sprite_3);
		this.contentNode.addChild(node);
		this.naviNode = h_2.node();
		this.naviNode.setContentSize(node.getContentSize());
		this.naviNode.setAnchorPoint(c_2.ccp(0.0F, 0.0F));
		this.naviNode.setPosition(c_2.ccp(0.0F, 0.0F));
		node.addChild(this.naviNode);
		MenuButton menuButton_3 = new MenuButton(StringDecoder.getInstance().decode("MQw8ARwRBigNVzUABA=="), 2);
		menuButton_3.setClickTarget(this, StringDecoder.getInstance().decode("KgAwFxgCFyMnDSstDxsaGxEv"));
		menuButton_3.setAnchorPoint(c_2.ccp(0.0F, 0.0F));
		// Right-aligned inside the bar, 5 units from its scaled right edge and 8 units up.
		menuButton_3.setPosition(
				c_2.ccp(node.getContentSize().a * GameController.scale
						- menuButton_3.getContentSize().a * GameController.scale - 5.0F, 8.0F));
		node.addChild(menuButton_3);
		this.titleLabel = d_2.makeLabel(StringDecoder.getInstance().decode("ZQ=="),
				StringDecoder.getInstance().decode("BBwKExVdNiQJHQg6"), 15.0F);
		// Centred horizontally on the content area, 5 units above the top strip.
		this.titleLabel.setAnchorPoint(c_2.ccp(0.5F, 0.0F));
		this.titleLabel.setPosition(c_2.ccp(this.contentNode.getContentSize().a * GameController.scale / 2.0F,
				sprite_2.getPosition().b + 5.0F));
		this.contentNode.addChild(this.titleLabel);
		float hh = node.getContentSize().b * GameController.scale;
		this.albumList = new ListMenu(this.contentNode, 0.0F, 0.0F, hh, 0.0F);
		this.albumList.setItemSelectedTarget(this, StringDecoder.getInstance().decode("JgYMHQoVMTMAGjAaBg=="));
		this.albumList.setAnchorPoint(c_2.ccp(0.0F, 0.0F));
		this.albumList.setPosition(c_2.ccp(0.0F, 0.0F));
		this.contentNode.addChild(this.albumList);
		// Item 0 starts a new album and is shown only to the owner, see setAlbumList; item 1 goes
		// to the blog menu.
		this.contextMenu_1 = new ContextMenu();
		this.contextMenu_1.addItem(0, StringTable.newAlbumText);
		this.contextMenu_1.addItem(1, StringTable.blogMenuText);
		this.contextMenu_1.onActivate();
		addChild(this.contextMenu_1, 95);
		this.contextMenu_1.setClickTarget(this, StringDecoder.getInstance().decode("KgAgHRcEETMRNCAAFjEVGRcg"));
	}

	/**
	 * Returns to normal listing; the next request goes out without the previous keyword.
	 */
	public void resetKeySearch() {
		this.searchMode_1 = 1;
		this.keyword = StringDecoder.getInstance().decode("ZQ==");
	}

	/**
	 * Id 0 starts album creation, id 1 opens the blog main menu with the argument 2.
	 */
	public void onContextMenuClick(Object item) {
		ContextMenu menu = (ContextMenu) item;
		switch (menu.selectedId) {
		case 0:
			addNewAlbum();
			break;
		case 1:
			AppState.getInstance().goToBlogMainMenu(2);
		}
	}

	public void onSearchBtnClicked(Object item) {
		this.searchMenu.openOptionMenu(GameController.rootLayer);
	}

	/**
	 * Id 7 opens a keyword prompt in input mode 24; id 8 leaves search mode and reloads from the
	 * first page.
	 */
	public void onOptionMenuSearch(Object item) {
		OptionMenu menu = (OptionMenu) item;
		switch (menu.selectedId) {
		case 7:
			showMessageInput(0, StringTable.keywordPrompt, 24);
			break;
		case 8:
			this.searchMode_1 = 1;
			this.pageIndex = 0;
			requestListAlbum();
		}
	}

	/**
	 * When bit 0x4 of the user's flags is clear, request 127 is issued instead of showing the
	 * title prompt in input mode 8.
	 */
	public void addNewAlbum() {
		if ((GameController.userData.flags & 0x4) == 0) {
			GameController.c_request(this, 127, true, null);
		} else {
			showMessageInput(0, StringTable.newAlbumPrompt, 8);
		}
	}

	@Override
	public void onMenuButtonClicked(Object item) {
		this.contextMenu_1.onToggleMenu(item);
	}

	/**
	 * Hands params straight to request 79, the code requestListAlbum uses, so they must follow its
	 * user id, page index, keyword order, as getParentParams returns.
	 */
	@Override
	public void loadingScreen(Object[] params) {
		MenuConfig.loaded = true;
		GameController.c_request(this, 79, true, params);
	}

	/**
	 * pageCount and pageIndex are stored before setTitle so the title shows the new position; the
	 * owner check runs before the list is activated so chooseExecute sees the right currentMenu.
	 */
	public void setAlbumList(int user_id, Vector vector, int pageCount, int pageIndex) {
		getInstance().loading = false;
		this.userId = user_id;
		this.albumCount = vector.size();
		this.pageCount = pageCount;
		this.pageIndex = pageIndex;
		setTitle();
		this.isOwner_1 = (user_id == GameController.userData.id);
		if (this.isOwner_1) {
			this.currentMenu = this.ownerMenu;
			this.contextMenu_1.setVisibled(0, true);
			this.contextMenu_1.resetPosition();
		} else {
			this.currentMenu = null;
			this.contextMenu_1.setVisibled(0, false);
			this.contextMenu_1.resetPosition();
		}
		this.albumList.setList(vector, this.contentNode);
		this.albumList.onActivate();
		buildNaviButtons();
	}

	/**
	 * Always draws a first-page button and a jump button, with up to four conditional buttons
	 * between them, each placed at the running offset plus its scaled width and 5 units; e.g. 5
	 * pages at index 2 gives 1, 2, 3, 4, 5 and jump, while index 0 gives 1, 2, 5 and jump.
	 */
	public void buildNaviButtons() {
		if (this.naviNode != null) {
			this.naviNode.removeAllChildren(true);
		}
		MenuButton mbt_1 = null;
		// The second constructor argument is 1 only for the button whose label is the current
		// page, pageIndex + 1.
		if (this.pageIndex == 0) {
			mbt_1 = new MenuButton(StringDecoder.getInstance().decode("KxsOEBwCKzsEHiBAExwe"), 1, 2);
		} else {
			mbt_1 = new MenuButton(StringDecoder.getInstance().decode("KxsOEBwCKzsEHiBAExwe"), 0, 2);
		}
		mbt_1.setTitle(StringDecoder.getInstance().decode("") + 1);
		// User data is the zero-based page that onNaviButtonClicked loads.
		mbt_1.setUserData(Integer.valueOf(0));
		mbt_1.setClickTarget(this, StringDecoder.getInstance().decode("KgAtEw8ZNj4RDSoAIB4QEx8uAQ=="));
		mbt_1.setAnchorPoint(c_2.ccp(0.0F, 0.0F));
		mbt_1.setPosition(c_2.ccp(5.0F, 8.0F));
		this.naviNode.addChild(mbt_1);
		float offset_1 = mbt_1.getContentSize().a * GameController.scale + 5.0F + 5.0F;

		mbt_1 = null;
		// Previous page, shown from index 2 up because index 0 already has the first-page button.
		if ((this.pageCount > 1) && (this.pageIndex > 1)) {
			mbt_1 = new MenuButton(StringDecoder.getInstance().decode("KxsOEBwCKzsEHiBAExwe"), 0, 2,
					StringDecoder.getInstance().decode("") + this.pageIndex);
			mbt_1.setUserData(Integer.valueOf(this.pageIndex - 1));
			mbt_1.setClickTarget(this, StringDecoder.getInstance().decode("KgAtEw8ZNj4RDSoAIB4QEx8uAQ=="));
		}
		if (mbt_1 != null) {
			mbt_1.setAnchorPoint(c_2.ccp(0.0F, 0.0F));
			mbt_1.setPosition(c_2.ccp(offset_1, 8.0F));
			this.naviNode.addChild(mbt_1);
			offset_1 += mbt_1.getContentSize().a * GameController.scale + 5.0F;
		}
		mbt_1 = null;
		// Current page, skipped at index 0 where the first-page button already stands for it.
		if ((this.pageCount > 1) && (this.pageIndex > 0)) {
			mbt_1 = new MenuButton(StringDecoder.getInstance().decode("KxsOEBwCKzsEHiBAExwe"), 1, 2,
					StringDecoder.getInstance().decode("") + (this.pageIndex + 1));
			mbt_1.setUserData(Integer.valueOf(this.pageIndex));
			mbt_1.setClickTarget(this, StringDecoder.getInstance().decode("KgAtEw8ZNj4RDSoAIB4QEx8uAQ=="));
		}
		if (mbt_1 != null) {
			mbt_1.setAnchorPoint(c_2.ccp(0.0F, 0.0F));
			mbt_1.setPosition(c_2.ccp(offset_1, 8.0F));
			this.naviNode.addChild(mbt_1);
			offset_1 += mbt_1.getContentSize().a * GameController.scale + 5.0F;
		}
		mbt_1 = null;
		// Next page, shown while another page follows.
		if ((this.pageCount > 1) && (this.pageIndex + 1 < this.pageCount)) {
			mbt_1 = new MenuButton(StringDecoder.getInstance().decode("KxsOEBwCKzsEHiBAExwe"), 0, 2,
					StringDecoder.getInstance().decode("") + (this.pageIndex + 2));
			mbt_1.setUserData(Integer.valueOf(this.pageIndex + 1));
			mbt_1.setClickTarget(this, StringDecoder.getInstance().decode("KgAtEw8ZNj4RDSoAIB4QEx8uAQ=="));
		}
		if (mbt_1 != null) {
			mbt_1.setAnchorPoint(c_2.ccp(0.0F, 0.0F));
			mbt_1.setPosition(c_2.ccp(offset_1, 8.0F));
			this.naviNode.addChild(mbt_1);
			offset_1 += mbt_1.getContentSize().a * GameController.scale + 5.0F;
		}
		mbt_1 = null;
		// Last page, skipped when it is the current or the next page, which already have buttons.
		if ((this.pageCount > 1) && (this.pageIndex != this.pageCount - 1)
				&& (this.pageIndex + 1 != this.pageCount - 1)) {
			mbt_1 = new MenuButton(StringDecoder.getInstance().decode("KxsOEBwCKzsEHiBAExwe"), 0, 2,
					StringDecoder.getInstance().decode("") + this.pageCount);
			mbt_1.setUserData(Integer.valueOf(this.pageCount - 1));
			mbt_1.setClickTarget(this, StringDecoder.getInstance().decode("KgAtEw8ZNj4RDSoAIB4QEx8uAQ=="));
		}
		if (mbt_1 != null) {
			mbt_1.setAnchorPoint(c_2.ccp(0.0F, 0.0F));
			mbt_1.setPosition(c_2.ccp(offset_1, 8.0F));
			this.naviNode.addChild(mbt_1);
			offset_1 += mbt_1.getContentSize().a * GameController.scale + 5.0F;
		}
		// Button that asks for a page number to jump to
		mbt_1 = new MenuButton(StringDecoder.getInstance().decode("KxsOEBwCKzsEHiBAExwe"), 0, 2);
		mbt_1.setTitle(StringDecoder.getInstance().decode("eg=="));
		// -1 marks this button as the jump button in onNaviButtonClicked.
		mbt_1.setUserData(Integer.valueOf(-1));
		mbt_1.setClickTarget(this, StringDecoder.getInstance().decode("KgAtEw8ZNj4RDSoAIB4QEx8uAQ=="));
		mbt_1.setAnchorPoint(c_2.ccp(0.0F, 0.0F));
		mbt_1.setPosition(c_2.ccp(offset_1, 8.0F));
		this.naviNode.addChild(mbt_1);
	}

	@Override
	public void messageBoxInputExecute(String value) {
		super.messageBoxInputExecute(value);
		// This check runs before the mode dispatch, so it applies to every prompt; modes 28, 24, 8
		// and 9 come from the page-number, keyword, new-album and edit-title prompts.
		if (value.trim().equals(StringDecoder.getInstance().decode(""))) {
			GameController.showCNotifyMessage(-1, StringTable.keywordPrompt, GameController.notifyListener);
		} else if (this.inputMode == 28) {
			toPage(value);
		} else if (this.inputMode == 24) {
			this.searchMode_1 = 0;
			this.keyword = value;
			this.pageIndex = 0;
			requestListAlbum();
		} else if (this.inputMode == 8) {
			newAlbumRequest(value);
		} else if (this.inputMode == 9) {
			editTitle(value);
		}
	}

	public void newAlbumRequest(String title) {
		// AlbumManager gets this page as its parent before request 80 carries the new title.
		AlbumManager.getInstance().setParentB1(this);
		GameController.c_request(this, 80, true, new Object[] { title });
	}

	@Override
	public void fly(boolean canJump) {
		// true moves back one page, false moves forward; gotoNewPage checks the bounds.
		if (canJump) {
			gotoNewPage(2);
		} else {
			gotoNewPage(3);
		}
	}

	public void onNaviButtonClicked(Object sender) {
		MenuButton mbt = (MenuButton) sender;
		// User data holds a zero-based page from buildNaviButtons, or -1 for the jump button,
		// which opens a page-number prompt in input mode 28.
		int pIndex = ((Integer) mbt.getUserData()).intValue();
		if (pIndex != -1) {
			this.pageIndex = pIndex;
			setTitle();
			requestListAlbum();
		} else {
			showMessageInput(2, StringTable.pageNumberPrompt, 28, 10, false);
		}
	}

	public void chooseExecute(Object e) {
		ListMenu listMenu = (ListMenu) e;
		AlbumItem album = (AlbumItem) listMenu.selectedItem;
		this.selectedAlbum = album;
		// Non-owners open the album at once with request 77 (user id, album id, byte 0, string);
		// owners get the option menu instead.
		if (this.selectedAlbum != null) {
			if (this.currentMenu == null) {
				AlbumManager.getInstance().setParentB1(this);
				GameController.c_request(this, 77, true,
						new Object[] { Integer.valueOf(getUser_id()), Integer.valueOf(album.getId()), Byte.valueOf((byte) 0),
								StringDecoder.getInstance().decode("") });
			} else {

				// An item with id -1 hides entries 1 and 2 of the menu, so delete and edit title
				// are not offered for it.
				if (album.getId() == -1) {
					this.currentMenu.setVisibled(1, false);
					this.currentMenu.setVisibled(2, false);
				} else {
					this.currentMenu.setVisibled(1, true);
					this.currentMenu.setVisibled(2, true);
				}
				this.currentMenu.onActivate();
				this.currentMenu.openOptionMenu(GameController.rootLayer);
			}
		}
	}

	public void onOptionMenu(Object e) {
		OptionMenu optionMenu = (OptionMenu) e;
		AlbumItem selected = this.selectedAlbum;
		int option = optionMenu.selectedId;
		if (selected != null) {
			switch (option) {
			// Ids 1 and 9 both ask for delete confirmation with code 24, with this page as
			// listener.
			case 9:
			case 1:
				GameController.showCNotifyMessage(24, StringTable.deleteAlbumConfirm, this);
				break;
			case 0:
				AlbumManager.getInstance().setParentB1(this);
				GameController.c_request(this, 77, true,
						new Object[] { Integer.valueOf(getUser_id()), Integer.valueOf(selected.getId()), Byte.valueOf((byte) 0),
								StringDecoder.getInstance().decode("ZQ==") });
				break;
			case 2:
				// The shared chat editor is limited to 100 characters before the title prompt
				// opens in input mode 9.
				GameController.chatEdit.setMaxLength(100);
				showMessageInput(0, StringTable.editTitlePrompt, 9);
				break;
			case 4:
				if (selected != null) {
					PermissionPanel panel = PermissionPanel.getInstance();
					// The panel title is the prefix, a fixed separator and the album's title; byte
					// 1 is passed as the panel's last argument.
					panel.setPermission(selected.getId(), selected.getPermission(), StringTable.permissionOfPrefix
							+ StringDecoder.getInstance().decode("fw==") + selected.getAlbum_title(),
							StringTable.permissionHint, (byte) 1);

					PopupPanel popupPanel = new PopupPanel();
					// Closing the popup calls back into the permission panel, not this page.
					popupPanel.setClosedBoxTarget(panel, StringDecoder.getInstance().decode("KgAzHQkFBBsEFyACIB4WAxEv"));
					popupPanel.setPanel(panel);
					popupPanel.setTitle(StringTable.permissionTitle);
					popupPanel.showPopup(GameController.rootLayer);
				}
				break;
			case 6:
				// Setting the top album also goes through a confirmation, with code 63.
				GameController.showCNotifyMessage(63, StringTable.setTopAlbumConfirm, this);
			}
		}
	}

	public void deleteAlbum() {
		AlbumItem selected = this.selectedAlbum;
		if (selected != null) {
			int iAlbumId = selected.getId();
			int userId = getUser_id();

			// Object type byte 5 is sent with the album and user ids, and the current page is
			// requested again right after, without waiting for a reply.
			GameController.connection.sendBlogDeleteObjectReq(iAlbumId, userId, (byte) 5);
			requestListAlbum();
		}
	}

	public void setTopAlbum() {
		AlbumItem selected = this.selectedAlbum;
		if (selected != null) {
			// The album id is sent as four raw bytes
			byte[] b = ByteUtils.toByte(selected.getId());
			// Only the first four bytes of the converted id are copied; the 4 sent with them
			// equals this array's length, and the short 3 goes first.
			byte[] blogIdVectorDeleted = new byte[4];
			for (int i = 0; i < 4; i++) {
				blogIdVectorDeleted[i] = b[i];
			}
			GameController.c_request(this, 122, true,
					new Object[] { Short.valueOf((short) 3), Integer.valueOf(4), blogIdVectorDeleted });
		}
	}

	public void editTitle(String Title) {
		AlbumItem selected = this.selectedAlbum;
		if (selected != null) {
			// The local item takes the new title before request 81 is sent, so it changes whatever
			// the server replies.
			selected.setAlbum_title(Title);
			GameController.c_request(this, 81, true,
					new Object[] { Integer.valueOf(selected.getId()), Title });
		}
	}

	/**
	 * Takes a one-based page number; text that does not parse becomes -1 and is rejected like 0 or
	 * numbers above pageCount. With 5 pages, "3" loads index 2 while "6" shows the invalid-page
	 * notice.
	 */
	public void toPage(String Value) {
		int index = -1;
		try {
			index = Integer.parseInt(Value);
		} catch (Exception e) {
			index = -1;
		}
		if ((index < 1) || (index > this.pageCount)) {
			GameController.showCNotifyMessage(-1, StringTable.invalidPageMessage, this);
		} else {
			index--;
			this.pageIndex = index;
			setTitle();
			requestListAlbum();
		}
	}

	public void requestListAlbum() {
		// Outside of search mode the keyword is reset before requesting
		if (this.searchMode_1 != 0) {
			this.keyword = StringDecoder.getInstance().decode("ZQ==");
		}
		// Same user id, page index, keyword order as getParentParams returns.
		GameController.c_request(this, 79, true,
				new Object[] { Integer.valueOf(this.userId), Integer.valueOf(this.pageIndex), this.keyword });
	}

	/**
	 * Type 2 goes back and type 3 goes forward, each only within 0 to pageCount - 1; any other
	 * type does nothing.
	 */
	public void gotoNewPage(int type) {
		switch (type) {
		case 2:
			if (this.pageIndex > 0) {
				this.pageIndex -= 1;
				requestListAlbum();
				setTitle();
			}
			break;
		case 3:
			if (this.pageIndex < this.pageCount - 1) {
				this.pageIndex += 1;
				requestListAlbum();
				setTitle();
			}
		}
	}

	public void setTitle() {
		// -2 gets its own title; one page shows the plain title; more pages append the position,
		// e.g. index 1 of 4 shows 2 and 4; a count of 0 or less appends a fixed suffix.
		if (this.userId == -2) {
			this.titleLabel.setString(StringTable.noUserAlbumTitle);
		} else if (this.pageCount > 0) {
			if (this.pageCount == 1) {
				this.titleLabel.setString(StringTable.albumListTitle);
			} else {
				this.titleLabel.setString(StringTable.albumListTitle + StringDecoder.getInstance().decode("ZQ==")
						+ (this.pageIndex + 1) + StringDecoder.getInstance().decode("ag==") + this.pageCount);
			}
		} else
			this.titleLabel.setString(StringTable.albumListTitle + StringDecoder.getInstance().decode("ZUZTWw=="));
	}

	public int getUser_id() {
		return this.userId;
	}

	/**
	 * Gives the same triple that request 79 is sent with, so this page's current list can be
	 * requested again.
	 */
	@Override
	public Object[] getParentParams() {
		return new Object[] { Integer.valueOf(this.userId), Integer.valueOf(this.pageIndex), this.keyword };
	}

	public AlbumItem getSelectedItem() {
		return this.selectedAlbum;
	}
}
