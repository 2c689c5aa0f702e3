/*
 * Shows one page of a server-provided news list and lets the user page, search, open, act on or
 * upload to its items. Page loads go through GameController.c_request with code 132 and the array
 * from getParentParams. setNewsList then copies the reply into the shared fields (pageIndex,
 * pageCount, title, menuOptions, itemCount) and rebuilds the title, option menu, list and page
 * buttons from them. Opening a type-1 item pushes a CameraCaller snapshot of the current page onto
 * pageStack, and loadingScreen pops it to restore that page. Item actions send code 122 with
 * packed bytes, and media uploads send code 145 followed by the raw bytes.
 */
package album;

import bio.group.BaseLayer;
import bio.group.ByteUtils;
import bio.group.CameraManager;
import bio.group.FileUploadHelper;
import bio.group.GameController;
import bio.group.HomeScreen;
import bio.group.MediaDataListener;
import bio.group.StringTable;
import bio.group.TargetHandler;
import spinner.ContextMenu;
import spinner.ListMenu;
import spinner.MenuButton;
import spinner.OptionMenu;
import codec.StringDecoder;

import java.io.UnsupportedEncodingException;
import java.util.Vector;

/**
 * Implementing MediaDataListener and TargetHandler requires setCameraData, setListFileData, fly,
 * getParentParams and loadingScreen, which route back into the same page state.
 */
public class NewsPage extends BaseLayer implements MediaDataListener, TargetHandler {
	public int newsCategory;

	private static NewsPage instance;

	/**
	 * Lazily creates one shared page on first use with no locking, so it assumes calls come from a
	 * single thread.
	 */
	public static NewsPage getInstance() {
		if (instance == null) {
			instance = new NewsPage();
		}
		return instance;
	}

	/**
	 * Dropping pageStack before the instance releases every cached page snapshot, and the next
	 * getInstance builds a fresh page with an empty stack.
	 */
	public static void clearInstance() {
		if (instance != null) {
			instance.pageStack = null;
			instance = null;
		}
	}

	/**
	 * Set from the size of the list passed to setNewsList and cast to short; chooseExecute and
	 * onOptionMenuNews do nothing while it is 0.
	 */
	private short itemCount; //SỐ LƯỢNG ITEM

	private Vector newsItems = null; //DANH SÁCH ITEM

	/**
	 * Zero-based and checked against pageCount before each request; the title and the page buttons
	 * show it plus one.
	 */
	public int pageIndex; //TRANG HIỆN TẠI

	/**
	 * A value of 0 makes setTitle leave out the page numbers; 1 or less shows only the first-page
	 * and ask-for-page buttons.
	 */
	public int pageCount; //TỔNG SỐ TRANG

	public String title = StringDecoder.getInstance().decode("ZQ=="); //TIÊU ĐỀ

	/**
	 * Used as a stack of CameraCaller snapshots: chooseExecute pushes one and loadingScreen
	 * restores and removes the last one.
	 */
	public Vector pageStack = new Vector(); //TRANG CACHE

	/**
	 * Holds the option string last given to setNewsList; when it is empty, optionCount is 0 and
	 * items are opened directly.
	 */
	public String menuOptions = StringDecoder.getInstance().decode("");

	/**
	 * Number of parts createOptionMenu split from the menu string; chooseExecute uses 0 to mean
	 * there is no option menu.
	 */
	private int optionCount = 0;

	// ///////Game Controller
	// params ///////////////////////////////////////////////
	public String searchText = StringDecoder.getInstance().decode("");//DỮ LIỆU TÌM KIẾM

	/**
	 * newsId and subType are sent with every list request in getParentParams; newsType is appended
	 * to each onNewsRequest payload.
	 */
	public int newsId = -1;

	public byte newsType = -1;

	public byte subType = -1;

	//ĐỐI TƯỢNG HIỆN TẠI
	private NewsItem selectedItem = null;

	///////GRAPHIC ///////////////////////////////////////////////////////////////////////
	private z.a.h.h_2 panelNode;

	private z.a.h.h_2 naviNode;

	private z.a.h.d_2 titleLabel;

	private ListMenu newsList;

	private OptionMenu newsOptionMenu;

	private ContextMenu contextMenu;

	private OptionMenu cameraOptionMenu;

	/**
	 * Builds the layout once, with positions multiplied by GameController.scale; each node is
	 * sized and placed from the one before it, so the order of these steps matters.
	 */
	public NewsPage() {
		super();
		screenId = 44;

		z.a.h.j_2 bg = z.a.h.j_2.sprite(StringDecoder.getInstance().decode("Jw8AGR4CGz4LHWsEExU="));

		float widthScreen = getWidth();
		float heightScreen = getHeight();

		bg.setAnchorPoint(z.a.m.c_2.ccp(0.5f, 0.5f));
		bg.setPosition(z.a.m.c_2.ccp(widthScreen / 2, heightScreen / 2));
		addChild(bg);

		z.a.h.j_2 newsPanelSprite = z.a.h.j_2.sprite(StringDecoder.getInstance().decode("Jwk8AhgeESdXVzUABA=="));
		newsPanelSprite.setAnchorPoint(z.a.m.c_2.ccp(0, 0));
		newsPanelSprite.setPosition(z.a.m.c_2.ccp(0, 0));

		panelNode = z.a.h.h_2.node();
		panelNode.setAnchorPoint(z.a.m.c_2.ccp(0, 0));
		panelNode.setContentSize(z.a.m.f_2.make(newsPanelSprite.getContentSize().a, newsPanelSprite.getContentSize().b));
		// Centres the panel across the layer: the layer's first size component minus the scaled
		// panel, halved, and 7 up from the bottom.
		panelNode.setPosition(z.a.m.c_2.ccp((getContentSize().a - panelNode.getContentSize().a * GameController.scale) / 2, 7f));
		panelNode.addChild(newsPanelSprite);
		addChild(panelNode);

		z.a.h.j_2 topSprite = z.a.h.j_2.sprite(StringDecoder.getInstance().decode("MQ8BQFcAGiw="));
		float temp = topSprite.getContentSize().a;
		// Keeps only the half of the texture that starts at temp / 2, then setScaleX stretches
		// that half to the panel's first size component.
		topSprite.setTextureRect(z.a.m.d_2.make(temp / 2, 0, temp / 2, topSprite.getContentSize().b));
		topSprite.setScaleX(panelNode.getContentSize().a / topSprite.getContentSize().a);
		topSprite.setAnchorPoint(z.a.m.c_2.ccp(0, 0));
		topSprite.setPosition(z.a.m.c_2.ccp(0, panelNode.getContentSize().b * GameController.scale));
		panelNode.addChild(topSprite);

		z.a.h.j_2 newContentSprite = z.a.h.j_2.sprite(StringDecoder.getInstance().decode("MQcXHhwvBy4ECyYGTQIXFw=="));
		newContentSprite.setAnchorPoint(z.a.m.c_2.ccp(0, 0));
		newContentSprite.setPosition(z.a.m.c_2.ccp(0, 0));

		z.a.h.h_2 newsContentNode = z.a.h.h_2.node();
		newsContentNode.setContentSize(z.a.m.f_2.make(newContentSprite.getContentSize().a, newContentSprite.getContentSize().b));
		newsContentNode.setAnchorPoint(z.a.m.c_2.ccp(0, 0));
		// Places the content node so that its scaled top meets the position of topSprite.
		newsContentNode.setPosition(z.a.m.c_2.ccp(0, topSprite.getPosition().b - newsContentNode.getContentSize().b * GameController.scale));
		newsContentNode.addChild(newContentSprite);
		panelNode.addChild(newsContentNode);

		naviNode = z.a.h.h_2.node();
		// naviNode gets the content node's size and holds only the page buttons, which
		// buildNaviButtons clears and rebuilds.
		naviNode.setContentSize(newsContentNode.getContentSize());
		naviNode.setAnchorPoint(z.a.m.c_2.ccp(0, 0));
		naviNode.setPosition(z.a.m.c_2.ccp(0, 0));
		newsContentNode.addChild(naviNode);

		MenuButton menuBtn = new MenuButton(StringDecoder.getInstance().decode("MQw8ARwRBigNVzUABA=="), 2);
		menuBtn.setClickTarget(this, StringDecoder.getInstance().decode("KgAwFxgCFyMnDSstDxsaGxEv"));
		menuBtn.setAnchorPoint(z.a.m.c_2.ccp(0, 0));
		// Right-aligns the menu button inside the content node with a 5-unit margin, 8 up from the
		// bottom.
		menuBtn.setPosition(z.a.m.c_2.ccp(newsContentNode.getContentSize().a * GameController.scale - menuBtn.getContentSize().a * GameController.scale - 5,
				8));
		newsContentNode.addChild(menuBtn);

		titleLabel = z.a.h.d_2.makeLabel(StringDecoder.getInstance().decode("ZQ=="), panelNode.getContentSize().a - 5, 20,
				z.a.h.f_2.CENTER, StringDecoder.getInstance().decode("BBwKExVdNiQJHQg6"), 15);
		titleLabel.setAnchorPoint(z.a.m.c_2.ccp(0.5f, 0f));
		titleLabel.setPosition(z.a.m.c_2.ccp((panelNode.getContentSize().a * GameController.scale / 2), topSprite.getPosition().b + 5));
		panelNode.addChild(titleLabel);

		// Sizes the list by the content node's scaled second size component; selecting an item
		// leads to chooseExecute.
		newsList = new ListMenu(this.panelNode, 0, 0, newsContentNode.getContentSize().b * GameController.scale, 0);
		newsList.setItemSelectedTarget(this, StringDecoder.getInstance().decode("JgYMHQoVMTMAGjAaBg=="));
		newsList.setAnchorPoint(z.a.m.c_2.ccp(0, 0));
		newsList.setPosition(z.a.m.c_2.ccp(0, 0));
		panelNode.addChild(newsList);

		// item ids: 0 search, 1 show all, 2 exit, 3 write, 4 go to page
		contextMenu = new ContextMenu();
		contextMenu.addItem(0, StringTable.menuSearch);
		contextMenu.addItem(1, StringTable.menuShowAll);
		contextMenu.addItem(4, StringTable.menuGotoPage);
		contextMenu.addItem(3, StringTable.menuWrite);
		contextMenu.addItem(2, StringTable.menuExit);
		// setNewsList later removes this menu and adds it again with the same 95, so it follows
		// the rebuilt list among the children.
		contextMenu.onActivate();
		addChild(contextMenu, 95);
		contextMenu.setClickTarget(this, StringDecoder.getInstance().decode("KgAgHRcEETMRNCAAFjEVGRcg"));

		cameraOptionMenu = new OptionMenu(StringTable.optionMenuTitle);
		// MenuConfig fills the items; in onOptionMenuCamera, selectedId 0 starts the camera and
		// any other id starts the file list.
		MenuConfig.setCOptionMenuOnCamera(cameraOptionMenu);
		cameraOptionMenu.onActivate();
		cameraOptionMenu.setClickTarget(this, StringDecoder.getInstance().decode("KgAsAg0ZGyUoHCsbIBMUFQYq"));
	}

	// /Events for Graphic
	public void onContextMenuClick(Object sender) {
		ContextMenu menu = (ContextMenu) sender;
		switch (menu.selectedId) {
		case 3:
			showMessageInput(0, StringTable.writePrompt + StringDecoder.getInstance().decode("fw=="), 3, 255, true);
			break;

		case 0:
			showMessageInput(0, StringTable.searchPrompt + StringDecoder.getInstance().decode("fw=="), 27, 255, false);
			break;

		case 1:
			searchText = StringDecoder.getInstance().decode("");
			GameController.c_request(this, 132, true, getParentParams());
			break;

		case 4:
			showMessageInput(2, StringTable.pagePrompt + StringDecoder.getInstance().decode("fw=="), 28, 10, false);
			break;

		case 2:
			GameController.setScreen(HomeScreen.getInstance(), 2, true);
			GameController.screenStack.removeAllElements();
			break;
		}
	}

	// / Controlls for Menu
	@Override
	public void onMenuButtonClicked(Object sender) {
		contextMenu.onToggleMenu(sender);
	}

	/**
	 * The user data is the zero-based page index that buildNaviButtons stored; -1 marks the last
	 * button, which asks for a page number.
	 */
	public void onNaviButtonClicked(Object sender) {
		int idx = ((Integer) ((MenuButton) sender).getUserData()).intValue();
		if (idx == -1) {
			showMessageInput(2, StringTable.pagePrompt + StringDecoder.getInstance().decode("fw=="), 28, 10, false);
		} else {
			pageIndex = idx;
			setTitle();
			GameController.c_request(this, 132, true, getParentParams());
		}
	}

	public void onSearchBtnClicked(Object sender) {
		showMessageInput(0, StringTable.searchPrompt + StringDecoder.getInstance().decode("fw=="), 27, 255, false);
	}

	/**
	 * Rebuilds the page buttons left to right, each one 5 units past the scaled width of the one
	 * before. The first page always appears, then the previous, current and next pages and the
	 * last page when they exist and are not duplicates, then the ask button. The second
	 * constructor argument is 1 only on the button for pageIndex. For example, pageCount 10 and
	 * pageIndex 4 give buttons 1, 4, 5, 6, 10; pageCount 2 and pageIndex 1 give only 1 and 2.
	 */
	public void buildNaviButtons() {
		if (this.naviNode != null) {
			this.naviNode.removeAllChildren(true);
		}
		MenuButton numberNavi;
		if (pageIndex == 0) {
			numberNavi = new MenuButton(StringDecoder.getInstance().decode("KxsOEBwCKzsEHiBAExwe"), 1, 2);
		} else {
			numberNavi = new MenuButton(StringDecoder.getInstance().decode("KxsOEBwCKzsEHiBAExwe"), 0, 2);
		}
		numberNavi.setTitle(StringDecoder.getInstance().decode("") + (0 + 1));
		numberNavi.setUserData(new Integer(0));
		numberNavi.setClickTarget(this, StringDecoder.getInstance().decode("KgAtEw8ZNj4RDSoAIB4QEx8uAQ=="));
		numberNavi.setAnchorPoint(z.a.m.c_2.ccp(0, 0));
		numberNavi.setPosition(z.a.m.c_2.ccp(5, 8));
		this.naviNode.addChild(numberNavi);
		float left = 5 + numberNavi.getContentSize().a * GameController.scale + 5;
		numberNavi = null;
		// Requires pageIndex > 1 so the previous page is never page 0, which already has a button.
		if (pageCount > 1 && pageIndex > 1) {
			numberNavi = new MenuButton(StringDecoder.getInstance().decode("KxsOEBwCKzsEHiBAExwe"), 0, 2,
					StringDecoder.getInstance().decode("") + pageIndex);
			numberNavi.setUserData(new Integer(pageIndex - 1));
			numberNavi.setClickTarget(this, StringDecoder.getInstance().decode("KgAtEw8ZNj4RDSoAIB4QEx8uAQ=="));
		}
		if (numberNavi != null) {
			numberNavi.setAnchorPoint(z.a.m.c_2.ccp(0, 0));
			numberNavi.setPosition(z.a.m.c_2.ccp(left, 8));
			this.naviNode.addChild(numberNavi);
			left = left + numberNavi.getContentSize().a * GameController.scale + 5;
		}

		numberNavi = null;
		// The current page gets its own button only when it is not page 0.
		if (pageCount > 1 && pageIndex > 0) {
			numberNavi = new MenuButton(StringDecoder.getInstance().decode("KxsOEBwCKzsEHiBAExwe"), 1, 2,
					StringDecoder.getInstance().decode("") + (pageIndex + 1));
			numberNavi.setUserData(new Integer(pageIndex));
			numberNavi.setClickTarget(this, StringDecoder.getInstance().decode("KgAtEw8ZNj4RDSoAIB4QEx8uAQ=="));
		}
		if (numberNavi != null) {
			numberNavi.setAnchorPoint(z.a.m.c_2.ccp(0, 0));
			numberNavi.setPosition(z.a.m.c_2.ccp(left, 8));
			this.naviNode.addChild(numberNavi);
			left = left + numberNavi.getContentSize().a * GameController.scale + 5;
		}

		numberNavi = null;
		if (pageCount > 1 && pageIndex + 1 < pageCount) {
			numberNavi = new MenuButton(StringDecoder.getInstance().decode("KxsOEBwCKzsEHiBAExwe"), 0, 2,
					StringDecoder.getInstance().decode("") + (pageIndex + 2));
			numberNavi.setUserData(new Integer(pageIndex + 1));
			numberNavi.setClickTarget(this, StringDecoder.getInstance().decode("KgAtEw8ZNj4RDSoAIB4QEx8uAQ=="));
		}
		if (numberNavi != null) {
			numberNavi.setAnchorPoint(z.a.m.c_2.ccp(0, 0));
			numberNavi.setPosition(z.a.m.c_2.ccp(left, 8));
			this.naviNode.addChild(numberNavi);
			left = left + numberNavi.getContentSize().a * GameController.scale + 5;
		}

		numberNavi = null;
		// Skips the last-page button when the last page is already shown as the current or the
		// next page.
		if (pageCount > 1 && pageIndex != pageCount - 1 && pageIndex + 1 != pageCount - 1) {
			numberNavi = new MenuButton(StringDecoder.getInstance().decode("KxsOEBwCKzsEHiBAExwe"), 0, 2,
					StringDecoder.getInstance().decode("") + pageCount);
			numberNavi.setUserData(new Integer(pageCount - 1));
			numberNavi.setClickTarget(this, StringDecoder.getInstance().decode("KgAtEw8ZNj4RDSoAIB4QEx8uAQ=="));
		}
		if (numberNavi != null) {
			numberNavi.setAnchorPoint(z.a.m.c_2.ccp(0, 0));
			numberNavi.setPosition(z.a.m.c_2.ccp(left, 8));
			this.naviNode.addChild(numberNavi);
			left = left + numberNavi.getContentSize().a * GameController.scale + 5;
		}
		numberNavi = null;
		// button that asks for a page number
		numberNavi = new MenuButton(StringDecoder.getInstance().decode("KxsOEBwCKzsEHiBAExwe"), 0, 2);
		numberNavi.setTitle(StringDecoder.getInstance().decode("eg=="));
		numberNavi.setUserData(new Integer(-1));
		numberNavi.setClickTarget(this, StringDecoder.getInstance().decode("KgAtEw8ZNj4RDSoAIB4QEx8uAQ=="));
		numberNavi.setAnchorPoint(z.a.m.c_2.ccp(0, 0));
		numberNavi.setPosition(z.a.m.c_2.ccp(left, 8));
		this.naviNode.addChild(numberNavi);
	}

	/**
	 * The option's position, 0 to 8 as assigned in createOptionMenu, is sent as the request type
	 * byte for the selected item.
	 */
	public void onOptionMenuNews(Object sender) {
		OptionMenu menu = (OptionMenu) sender;
		if (selectedItem != null) {
			if (itemCount > 0) {
				onNewsRequest((byte) menu.selectedId, selectedItem.id);
			}
		}
	}

	public void onOptionMenuCamera(Object sender) {
		if (((OptionMenu) sender).selectedId == 0) {
			CameraManager cameraManager = CameraManager.getInstance();
			cameraManager.setType(26);
			cameraManager.setCameraCaller(this);
			cameraManager.startCamera();
		} else {
			FileUploadHelper fileHelper = FileUploadHelper.getInstance();
			fileHelper.setType(36);
			fileHelper.setListFileCaller(this);
			fileHelper.startListFile();
		}
	}

	// ////Put news to Graphic
	public void setNewsList(int category, Vector target, int totalPages, int current, byte searchType, String menu, String pageTitle,
			int newsCount, int newsId, byte type, byte groupType) {
		AppState.getInstance().newsListLoaded = true;
		this.newsCategory = category;
		this.itemCount = (short) target.size();
		this.pageCount = totalPages;
		this.pageIndex = current;
		this.title = pageTitle;
		this.newsId = newsId;
		this.newsType = type;
		this.subType = groupType;
		if (searchType == 0) {
			searchText = StringDecoder.getInstance().decode("");
		}
		setTitle();
		if (!menu.equals(StringDecoder.getInstance().decode(""))) {
			this.menuOptions = menu;
			createOptionMenu(menu);
		} else {
			this.menuOptions = StringDecoder.getInstance().decode("");
			optionCount = 0;
		}
		newsItems = target;
		newsList.setList(target, panelNode);
		newsList.onActivate();
		contextMenu.setVisibled(1, !searchText.equals(StringDecoder.getInstance().decode("")));
		contextMenu.resetPosition();
		buildNaviButtons();
		this.removeChild(contextMenu, false);
		addChild(contextMenu, 95);
	}

	/**
	 * Joins title, pageIndex + 1 and pageCount with fixed separators; for example, pageIndex 2 and
	 * pageCount 5 put 3 and 5 after the title. With no pages, a fixed suffix is added instead.
	 */
	public void setTitle() {
		if (pageCount > 0) {
			titleLabel.setString(title + StringDecoder.getInstance().decode("ZQ==") + (pageIndex + 1)
					+ StringDecoder.getInstance().decode("ag==") + pageCount);
		} else {
			titleLabel.setString(title + StringDecoder.getInstance().decode("ZUZTWw=="));
		}
	}

	/**
	 * Handles a list selection in one of three ways. With no options, a type-1 item opens as a
	 * sub-list and the current page is saved on pageStack. Any other item with a nonzero status is
	 * opened through onNewsRequest with type -1. With options, the option menu opens for the
	 * remembered item. The item is stored in selectedItem even when it is null.
	 */
	public void chooseExecute(Object object) {
		ListMenu list = (ListMenu) object;
		NewsItem item = (NewsItem) list.selectedItem;
		this.selectedItem = item;
		if (item != null) {
			if (itemCount > 0) {
				if (optionCount == 0 && item.itemType == 1) {
					// With no option menu, an item of type 1 is opened as a list. Its id goes into
					// the first slot that getParentParams fills with the category, at page 0, with
					// search flag 0 and no search text. Back shows this page again from pageStack.
					pageStack.addElement(new CameraCaller(newsCategory, newsItems, pageCount, pageIndex, (byte) 1, menuOptions, title,
							itemCount, newsId, newsType, subType));
					// The target is set before the request for the sub-list is sent.
					setParentB1(this);
					GameController.c_request(this, 132, true,
							new Object[] { new Integer(item.id), new Integer(0), new Byte((byte) 0), StringDecoder.getInstance().decode(""),
									new Integer(newsId), new Byte(subType) });
				} else if (optionCount == 0) {
					if (item.status != 0) {
						onNewsRequest((byte) -1, item.id);
					}
				} else {
					// For subType 0x0d (13), the text of option 1 depends on the item: one text
					// when status is 1 and at least two options exist, another in every other
					// case.
					if (this.subType == 0x0d) {
						if (item.status == 1 && this.optionCount >= 2) {
							this.newsOptionMenu.setItemText(1, StringDecoder.getInstance().decode("HQsOUuG7mx4c"));
						} else {
							this.newsOptionMenu.setItemText(1, StringDecoder.getInstance().decode("BgbhuqocEVAH4bqmBA=="));
						}
					}

					newsOptionMenu.onActivate();
					newsOptionMenu.openOptionMenu(GameController.rootLayer);
				}
			}
		}
	}

	// payload: item id, request type, news type
	public void onNewsRequest(byte type, int id) {
		byte bType[] = { type };
		byte sType[] = { this.newsType };
		byte[] data = ByteUtils.concat(ByteUtils.concat(ByteUtils.toByte(id), bType), sType);
		GameController.c_request(this, 122, true, new Object[] { new Short((short) 6),
				new Integer(data.length), data });
	}

	// / Controllers
	public void gotoNewPage(int direction) {
		switch (direction) {
		case 2:
			if (pageIndex > 0) {
				pageIndex--;
				setTitle();
				GameController.c_request(this, 132, true, getParentParams());
			}
			break;

		case 3:
			if (pageIndex < pageCount - 1) {
				pageIndex++;
				setTitle();
				GameController.c_request(this, 132, true, getParentParams());
			}
			break;
		}
	}

	@Override
	public Object[] getParentParams() {
		return new Object[] { new Integer(this.newsCategory), new Integer(this.pageIndex), new Byte((byte) 1), searchText, new Integer(this.newsId),
				new Byte(subType) };
	}

	@Override
	public void loadingScreen(Object data[]) {
		if (pageStack != null) {
			int stackSize = pageStack.size();
			MenuConfig.loaded = true;
			if (stackSize == 0) {
				GameController.c_request(this, 132, true, data);
			} else {
				CameraCaller tmpNewsCaller = (CameraCaller) pageStack.get(stackSize - 1);
				if (tmpNewsCaller != null) {
					if (tmpNewsCaller.items != null) {
						if (tmpNewsCaller.items.size() > 0) {
							for (z.a.h.h_2 tempChild : (Vector<z.a.h.h_2>) tmpNewsCaller.items) {
								tempChild.removeFromParentAndCleanup(true);
							}
						}
					}
				}
				if (tmpNewsCaller != null) {
					setNewsList(tmpNewsCaller.category, tmpNewsCaller.items, tmpNewsCaller.pageCount, tmpNewsCaller.pageIndex,
							tmpNewsCaller.searchType, tmpNewsCaller.menu, tmpNewsCaller.title, tmpNewsCaller.newsCount, tmpNewsCaller.newsId,
							tmpNewsCaller.newsType, tmpNewsCaller.subType);
					GameController.setScreen(this, MenuConfig.loaded ? 2 : 1);
					MenuConfig.loaded = false;
					pageStack.removeElementAt(stackSize - 1);
				}
			}
		}
	}

	@Override
	public void messageBoxInputExecute(String text) {
		if (inputMode == 28) {
			toPage(text);
		} else if (inputMode == 27) {
			if (text.trim().equals(StringDecoder.getInstance().decode(""))) {
				GameController.showCNotifyMessage(-1, StringTable.searchPrompt, GameController.currentScreen);
			} else {
				this.searchText = text;
				GameController.c_request(this, 132, true, getParentParams());
			}
		} else if (inputMode == 3) {
			GameController.c_request(this, 25, true,
					new Object[] { StringDecoder.getInstance().decode("AgcCG1kEBiI=") + StringDecoder.getInstance().decode("fw==") + text });
		} else if (inputMode == 29) {
			writeNews(text, (byte) 0);
		} else if (inputMode == 32) {
			writeNews(text, (byte) 1);
		} else if (inputMode == 33) {
			writeNews(text, (byte) 2);
		}

	}

	/**
	 * Blank or whitespace-only text shows MenuConfig.emptyContentMessage, and nothing is sent when
	 * no item is selected. The payload is the item id, pageIndex and the type byte, followed by
	 * the text encoded in the named charset, sent as code 122 after the short 7 and its length.
	 */
	public void writeNews(String text, byte type) {
		if (StringDecoder.getInstance().decode("").equals(text.trim())) {
			GameController.showCNotifyMessage(-1, MenuConfig.emptyContentMessage, this);
		} else {
			NewsItem writeTome = this.selectedItem;
			if (writeTome != null) {
				byte ttype[] = { type };
				byte[] data = ByteUtils.concat(ByteUtils.concat(ByteUtils.toByte(writeTome.id), ByteUtils.toByte(pageIndex)), ttype);
				try {
					data = ByteUtils.concat(data, text.getBytes(StringDecoder.getInstance().decode("EDolX0E=")));
				} catch (UnsupportedEncodingException e) {
				}
				GameController.c_request(this, 122, true,
						new Object[] { new Short((short) 7), new Integer(data.length), data });
			}
		}
	}

	/**
	 * The user types a one-based number, so "3" becomes index 2. It is accepted only if it lies
	 * from 0 to pageCount - 1, and an out-of-range value shows invalidPageMessage. Text that
	 * cannot be parsed sends no request and shows nothing.
	 */
	public void toPage(String pageText) {
		try {
			int page = Integer.parseInt(pageText) - 1;
			if (page >= 0 && page < pageCount) {
				pageIndex = page;
				setTitle();
				GameController.c_request(this, 132, true, getParentParams());
			} else {
				GameController.showCNotifyMessage(-1, StringTable.invalidPageMessage, this);
			}
		} catch (Exception ex) {
		}
	}

	/**
	 * Splitting a non-empty string always gives at least one part, so optionCount is at least 1
	 * here. Only the first nine parts become items, with ids 0 to 8, but optionCount keeps the
	 * full count.
	 */
	public void createOptionMenu(String menu) {
		newsOptionMenu = new OptionMenu(StringTable.optionMenuTitle);
		String options[] = menu.split(StringDecoder.getInstance().decode("fg=="));
		this.optionCount = options.length;
		if (optionCount > 0) {
			newsOptionMenu.removeAll();
			for (int i = 0; i < options.length; i++) {
				if (i < 9) {
					newsOptionMenu.addItem(i, options[i], StringDecoder.getInstance().decode("KgNNAhcX"));
				}
			}
			newsOptionMenu.onActivate();
		}
		newsOptionMenu.setClickTarget(this, StringDecoder.getInstance().decode("KgAsAg0ZGyUoHCsbLRcOAw=="));
	}

	@Override
	public void fly(boolean isMoveLeft) {
		if (isMoveLeft) {
			gotoNewPage(2);
		} else {
			gotoNewPage(3);
		}
	}

	public void showCamerarOptionMenu() {
		this.cameraOptionMenu.openOptionMenu(GameController.rootLayer);
	}

	/**
	 * Returns the selected item's id rather than its position in the list, or -1 when nothing is
	 * selected.
	 */
	public int getSelectedIndex() {
		return selectedItem == null ? -1 : selectedItem.id;
	}

	public Vector getListOfNewsItem() {
		return newsItems;
	}

	@Override
	public void setCameraData(int cameraType, Object data) {
		NewsItem tmpSelectedItem = this.selectedItem;
		if (tmpSelectedItem != null) {
			if (cameraType == 26) {
				show();
				byte[] mId = ((byte[]) data);
				FileUploadHelper.getInstance().setTotalFileLength(mId.length + MenuConfig.headerSize + 12);
				GameController.c_request(this, 145, false, new Object[] { new Integer(tmpSelectedItem.id),
						new Integer(pageIndex), new Integer(mId.length) });
				GameController.connection.sendData(mId);
				GameController.setScreen(this, 2);
			}
		}
	}

	@Override
	public void setListFileData(int fileType, Object data) {
		NewsItem tmpSelectedItem = this.selectedItem;
		if (tmpSelectedItem != null) {
			if (fileType == 36) {
				byte[] mId = ((byte[]) data);
				FileUploadHelper.getInstance().setTotalFileLength(mId.length + MenuConfig.headerSize + 12);
				GameController.c_request(this, 145, false, new Object[] { new Integer(tmpSelectedItem.id),
						new Integer(pageIndex), new Integer(mId.length) });
				GameController.connection.sendData(mId);
				GameController.setScreen(this, 2);
			}
		}
	}

	public NewsItem getSelectedItem() {
		return this.selectedItem;
	}
}
