/*
 * Shows the current user's message board as a paged list. The title shows the unread count and the
 * page position, and the screen offers an edit toggle, page navigation buttons, a per-message
 * option menu and a context menu. One instance is shared through getInstance and clearInstance.
 * Every page change updates m_iCurrentPage, refreshes the title and sends request 82 with the user
 * id and the page index. setMessageList installs a page of items with its counts and then rebuilds
 * the navigation row from m_iCurrentPage and m_iPage_count.
 */
package album;

import bio.group.BaseLayer;
import bio.group.GameController;
import bio.group.StringTable;
import spinner.ContextMenu;
import spinner.ListMenu;
import spinner.MenuButton;
import spinner.OptionMenu;
import spinner.PopupPanel;
import codec.StringDecoder;
import z.a.h.d_2;
import z.a.h.f_2;
import z.a.h.h_2;
import z.a.h.j_2;
import z.a.m.c_2;

import java.util.Enumeration;
import java.util.Vector;

public class MessageBoardScreen extends BaseLayer
{
	/**
	 * Shown in the title by setTitle, and lowered by one in viewMessage each time an unread item
	 * is opened.
	 */
	private short	m_sNew_message_count;		//tổng số tin hưa đọc
	/**
	 * Zero-based, while the title and navigation labels show it plus one; gotoNewPage and toPage
	 * keep it between 0 and m_iPage_count - 1.
	 */
	private int		m_iCurrentPage;				//index trang hiện tại Index
	private int		m_iPage_count;				//tổng số page Amount
	/**
	 * Handed to PermissionPanel when context menu item 0 is chosen.
	 */
	private byte	m_iPermission_send_pm;		// quyền gửi tin
	
	private OptionMenu 			m_pOptionMenu;
	
	/**
	 * Set by chooseExecute only while the list is non-empty; the option menu actions and
	 * deleteMesage read it.
	 */
	private MessageItem			m_pSelectedMessage;
	private h_2 				m_pListNode;
	private h_2					m_pNaviNode;
	/**
	 * Its user data holds the edit state as an Integer: 0 is off and 1 is on.
	 */
	private MenuButton 			m_pEditButton;
	private d_2					m_pTitleLabel;
	private ListMenu			m_pMessageList;
	private ContextMenu         m_pContextMenu;
	private static MessageBoardScreen		m_pInstance;
	/**
	 * Size of the last list given to setMessageList; it gates selection and the option menu, so an
	 * empty page opens nothing.
	 */
	private short				m_sListSize;
	
	public MessageBoardScreen() 
	{
		super();
		screenId = 32;
		
		//Create optionmenu
		m_pOptionMenu = new OptionMenu(StringTable.optionMenuTitle);
		// The ids 0 to 3 given here must match the selectedId branches in onOptionMenuMessage:
		// view, reply, report and profile.
		m_pOptionMenu.removeAll();
		m_pOptionMenu.addItem(0, StringTable.viewLabel, StringDecoder.getInstance().decode("LAMCFRwvFicKHndaTQIXFw=="), MenuConfig.sortDescending, MenuConfig.defaultIconSize);
		m_pOptionMenu.addItem(1, StringTable.replyLabel, StringDecoder.getInstance().decode("LAMCFRwvFicKHndaTQIXFw=="), MenuConfig.sortNone, MenuConfig.defaultIconSize);
		m_pOptionMenu.addItem(2, StringTable.forwardLabel, StringDecoder.getInstance().decode("LAMCFRwvFicKHndaTQIXFw=="), MenuConfig.sortAscending, MenuConfig.defaultIconSize);
		m_pOptionMenu.addItem(3, StringTable.profileLabel, StringDecoder.getInstance().decode("NQFNAhcX"), 3, 8);
		m_pOptionMenu.onActivate();
		// Clicks on the option menu come back to this screen through a callback registered under a
		// name string.
		m_pOptionMenu.setClickTarget(this, StringDecoder.getInstance().decode("KgAsAg0ZGyUoHCsbLhcKAxUsAA=="));
		
		m_pSelectedMessage = null;
		
		j_2 l_pSpriteBg = j_2.sprite(StringDecoder.getInstance().decode("Jw8AGR4CGz4LHWsEExU="));
		l_pSpriteBg.setPosition(c_2.ccp(getWidth() / 2f, getHeight() / 2f));
		addChild(l_pSpriteBg);

		j_2 l_pListSprite = j_2.sprite(StringDecoder.getInstance().decode("Jwk8AhgeESdXVzUABA=="));
		l_pListSprite.setAnchorPoint(c_2.ccp(0, 0));
		l_pListSprite.setPosition(c_2.ccp(0, 0));
		
		m_pListNode = h_2.node();
		m_pListNode.setContentSize(z.a.m.f_2.make(l_pListSprite.getContentSize().a, l_pListSprite.getContentSize().b));
		m_pListNode.setAnchorPoint(c_2.ccp(0, 0));
		// Centres the list horizontally, 7 up from the bottom: (screen width - list width * scale)
		// / 2. For example, a screen 480 wide, a list 400 wide and scale 1 give x = 40.
		m_pListNode.setPosition(c_2.ccp((getContentSize().a - m_pListNode.getContentSize().a * GameController.scale) / 2f, 7));
		m_pListNode.addChild(l_pListSprite);
		
		addChild(m_pListNode);
		
		j_2 l_pBackgroundShadowDown = j_2.sprite(StringDecoder.getInstance().decode("MQ8BQFcAGiw="));
		float l_fShadowWidth = l_pBackgroundShadowDown.getContentSize().a;	
		// The texture rect starts at half the image width and spans half of it, so only the right
		// half is drawn. The X scale of list width ÷ sprite width then stretches that strip across
		// the whole list.
		l_pBackgroundShadowDown.setTextureRect(z.a.m.d_2.make(l_fShadowWidth / 2f, 0, l_fShadowWidth / 2f, l_pBackgroundShadowDown.getContentSize().b));
		l_pBackgroundShadowDown.setScaleX(m_pListNode.getContentSize().a / l_pBackgroundShadowDown.getContentSize().a);
		
		l_pBackgroundShadowDown.setAnchorPoint(c_2.ccp(0, 0));
		// Places the shadow at the top edge of the list node, in scaled units.
		l_pBackgroundShadowDown.setPosition(c_2.ccp(0, m_pListNode.getContentSize().b * GameController.scale));
		m_pListNode.addChild(l_pBackgroundShadowDown);
		
		j_2 l_pBackgroundDown = j_2.sprite(StringDecoder.getInstance().decode("MQcXHhwvBy4ECyYGTQIXFw=="));
		l_pBackgroundDown.setAnchorPoint(c_2.ccp(0, 0));
		l_pBackgroundDown.setPosition(c_2.ccp(0, 0));
		
		h_2 l_pNodeDown = h_2.node();
		l_pNodeDown.setContentSize(z.a.m.f_2.make(l_pBackgroundDown.getContentSize().a, l_pBackgroundDown.getContentSize().b));
		l_pNodeDown.setAnchorPoint(c_2.ccp(0, 0));
		// The bottom bar sits just below the shadow: its y is the shadow's y minus the bar's
		// scaled height.
		l_pNodeDown.setPosition(c_2.ccp(0, l_pBackgroundShadowDown.getPosition().b - l_pNodeDown.getContentSize().b * GameController.scale));
		l_pNodeDown.addChild(l_pBackgroundDown);
		m_pListNode.addChild(l_pNodeDown);

		m_pNaviNode = h_2.node();
		// The navigation node matches the bottom bar's size and is added to the bar at its origin,
		// so buttons built later by buildNaviButtons sit inside the bar.
		m_pNaviNode.setContentSize(l_pNodeDown.getContentSize());
		m_pNaviNode.setAnchorPoint(c_2.ccp(0, 0));
		m_pNaviNode.setPosition(c_2.ccp(0, 0));
		
		m_pEditButton = new MenuButton(StringDecoder.getInstance().decode("IAoKBiYTGyURHCsaTQIXFw=="), 1, 2);
		m_pEditButton.setTitle(StringTable.editLabel);
		// Starts in edit-off state (0), which onEditMessageClicked and chooseExecute test.
		m_pEditButton.setUserData(0);
		m_pEditButton.setClickTarget(this, StringDecoder.getInstance().decode("KgAmFhAEOS4WCiQJBjEVGRcgAB0="));
		m_pEditButton.setAnchorPoint(c_2.ccp(0, 0));
		// Right-aligned in the bar with a 3 px margin, 8 up.
		m_pEditButton.setPosition(c_2.ccp(l_pNodeDown.getContentSize().a * GameController.scale - m_pEditButton.getContentSize().a * GameController.scale - 3, 8));
		
		l_pNodeDown.addChild(m_pEditButton);
		
		l_pNodeDown.addChild(m_pNaviNode);	
		m_pTitleLabel = d_2.makeLabel(StringTable.messageBoardTitle, m_pListNode.getContentSize().a * GameController.scale - 10, 20, f_2.CENTER, StringDecoder.getInstance().decode("BBwKExVdNiQJHQg6"), 15);
		m_pTitleLabel.setAnchorPoint(c_2.ccp(.5f, 0));
		m_pTitleLabel.setPosition(c_2.ccp(m_pListNode.getContentSize().a * GameController.scale / 2f, l_pBackgroundShadowDown.getPosition().b + 5));
		
		m_pListNode.addChild(m_pTitleLabel);

		// The list menu is given the bottom bar's scaled height among its arguments.
		m_pMessageList = new ListMenu(m_pListNode, 0, 0, l_pNodeDown.getContentSize().b * GameController.scale, 0);
		m_pMessageList.setItemSelectedTarget(this, StringDecoder.getInstance().decode("JgYMHQoVMTMAGjAaBg=="));
		m_pMessageList.setAnchorPoint(c_2.ccp(0, 0));
		m_pMessageList.setPosition(c_2.ccp(0, 0));
		
		m_pListNode.addChild(m_pMessageList);
		
		//create context menu
		m_pContextMenu = new ContextMenu();
		
		// The ids 0 to 2 must match the cases in onContextMenuClick.
		m_pContextMenu.addItem(0, StringTable.contextPermissionLabel);
  		m_pContextMenu.addItem(1, StringTable.contextActionOneLabel);		
		m_pContextMenu.addItem(2, StringTable.contextActionTwoLabel);
  		m_pContextMenu.onActivate();
  		addChild(m_pContextMenu, 95);
  		m_pContextMenu.setClickTarget(this, StringDecoder.getInstance().decode("KgAgHRcEETMRNCAAFjEVGRcg"));
	}
	
	/**
	 * Drops the shared instance, so the next getInstance call builds a fresh screen with default
	 * state.
	 */
	public static void clearInstance(){
		m_pInstance = null;
	}
	
	/**
	 * Lazily creates the shared screen on first use.
	 */
	public static MessageBoardScreen getInstance(){
		if(m_pInstance == null)
			m_pInstance = new MessageBoardScreen();
		return m_pInstance;
	}
	
	/**
	 * Lays out the page buttons left to right with 5 px gaps. Each button's user data is the
	 * target page index, and onNaviButtonClicked jumps to it. Example with 10 pages and index 4:
	 * first (0), label 4 (3), label 5 (4), label 6 (5), label 10 (9), then the input button. With
	 * index 8, the last button is left out because next already points at index 9.
	 */
	public void buildNaviButtons()
	{
		// Clears the previous row so that repeated calls after each page load do not stack
		// buttons.
		if (m_pNaviNode != null)
			m_pNaviNode.removeAllChildren(true);
			
		MenuButton l_pFirstButton;
		
		// The constructor's second argument is 1 for the button of the page on display and 0
		// otherwise; the first-page button gets 1 only on index 0.
		if (m_iCurrentPage == 0)	l_pFirstButton = new MenuButton(StringDecoder.getInstance().decode("KxsOEBwCKzsEHiBAExwe"), 1, 2);
		else						l_pFirstButton = new MenuButton(StringDecoder.getInstance().decode("KxsOEBwCKzsEHiBAExwe"), 0, 2);
			

		l_pFirstButton.setTitle(StringDecoder.getInstance().decode("") + 1);
		l_pFirstButton.setUserData(0);
		l_pFirstButton.setClickTarget(this, StringDecoder.getInstance().decode("KgAtEw8ZNj4RDSoAIB4QEx8uAQ=="));
		l_pFirstButton.setAnchorPoint(c_2.ccp(0,0));
		l_pFirstButton.setPosition(c_2.ccp(5,8));
		
		m_pNaviNode.addChild(l_pFirstButton);
		MenuButton l_pPreviousButton = null;
		// Running x position; each added button advances it by its scaled width plus 5.
		float l_fXPos = 5 + l_pFirstButton.getContentSize().a * GameController.scale + 5;
		// Requiring index > 1 stops the previous button from repeating index 0, which the first
		// button already covers.
		if (m_iPage_count > 1 && m_iCurrentPage > 1)
		{
			l_pPreviousButton = new MenuButton(StringDecoder.getInstance().decode("KxsOEBwCKzsEHiBAExwe"), 0, 2, StringDecoder.getInstance().decode("") + m_iCurrentPage);
			l_pPreviousButton.setUserData(m_iCurrentPage - 1);
			l_pPreviousButton.setClickTarget(this, StringDecoder.getInstance().decode("KgAtEw8ZNj4RDSoAIB4QEx8uAQ=="));
		}
		if (l_pPreviousButton != null)
		{
			l_pPreviousButton.setAnchorPoint(c_2.ccp(0, 0));
			l_pPreviousButton.setPosition(c_2.ccp(l_fXPos ,8));
			m_pNaviNode.addChild(l_pPreviousButton);
			l_fXPos += l_pPreviousButton.getContentSize().a * GameController.scale + 5;
		}
		MenuButton l_pCurrentPageButton = null;
		// At index 0 the first button already stands for the current page, so no separate current
		// button is made.
		if (m_iPage_count > 1 && m_iCurrentPage > 0)
		{
			l_pCurrentPageButton = new MenuButton(StringDecoder.getInstance().decode("KxsOEBwCKzsEHiBAExwe"), 1, 2, StringDecoder.getInstance().decode("") + (m_iCurrentPage + 1));
			l_pCurrentPageButton.setUserData(m_iCurrentPage);
			l_pCurrentPageButton.setClickTarget(this, StringDecoder.getInstance().decode("KgAtEw8ZNj4RDSoAIB4QEx8uAQ=="));
		}
		if (l_pCurrentPageButton != null)
		{
			l_pCurrentPageButton.setAnchorPoint(c_2.ccp(0, 0));
			l_pCurrentPageButton.setPosition(c_2.ccp(l_fXPos,8));
			m_pNaviNode.addChild(l_pCurrentPageButton);
			l_fXPos += l_pCurrentPageButton.getContentSize().a * GameController.scale + 5;
		}
		MenuButton l_pNextPageButton = null;
		// Only shown when a page after the current one exists.
		if (m_iPage_count > 1 && m_iCurrentPage + 1 < m_iPage_count)
		{
			l_pNextPageButton = new MenuButton(StringDecoder.getInstance().decode("KxsOEBwCKzsEHiBAExwe"), 0, 2, StringDecoder.getInstance().decode("") + (m_iCurrentPage + 2));
			l_pNextPageButton.setUserData(m_iCurrentPage + 1);
			l_pNextPageButton.setClickTarget(this, StringDecoder.getInstance().decode("KgAtEw8ZNj4RDSoAIB4QEx8uAQ=="));
		}
		if (l_pNextPageButton != null)
		{
			l_pNextPageButton.setAnchorPoint(c_2.ccp(0, 0));
			l_pNextPageButton.setPosition(c_2.ccp(l_fXPos,8));
			m_pNaviNode.addChild(l_pNextPageButton);
			l_fXPos += l_pNextPageButton.getContentSize().a * GameController.scale + 5;
		}
		MenuButton l_pLastPageButton = null;
		// Left out when the current page or the next button is already the last page.
		if (m_iPage_count > 1 && m_iCurrentPage != m_iPage_count - 1 && (m_iCurrentPage + 1) != (m_iPage_count - 1))
		{
			l_pLastPageButton = new MenuButton(StringDecoder.getInstance().decode("KxsOEBwCKzsEHiBAExwe"), 0, 2, StringDecoder.getInstance().decode("") + (m_iPage_count));
			l_pLastPageButton.setUserData(m_iPage_count - 1);
			l_pLastPageButton.setClickTarget(this, StringDecoder.getInstance().decode("KgAtEw8ZNj4RDSoAIB4QEx8uAQ=="));
		}
		if (l_pLastPageButton != null)
		{
			l_pLastPageButton.setAnchorPoint(c_2.ccp(0, 0));
			l_pLastPageButton.setPosition(c_2.ccp(l_fXPos,8));
			m_pNaviNode.addChild(l_pLastPageButton);
			l_fXPos += l_pLastPageButton.getContentSize().a * GameController.scale + 5;
		}
		// button that opens the page number input
		MenuButton l_pDottedButton = new MenuButton(StringDecoder.getInstance().decode("KxsOEBwCKzsEHiBAExwe"), 0, 2);
		l_pDottedButton.setTitle(StringDecoder.getInstance().decode("eg=="));
		// User data -1 marks the button that asks for a typed page number instead of jumping.
		l_pDottedButton.setUserData(-1);
		l_pDottedButton.setClickTarget(this, StringDecoder.getInstance().decode("KgAtEw8ZNj4RDSoAIB4QEx8uAQ=="));
		l_pDottedButton.setAnchorPoint(c_2.ccp(0,0));
		l_pDottedButton.setPosition(c_2.ccp(l_fXPos,8));
		m_pNaviNode.addChild(l_pDottedButton);
	}
	
	/**
	 * Selection callback from the list. The tapped item is recorded whenever the list is
	 * non-empty. In edit mode a tap only leaves edit mode; otherwise it opens the option menu.
	 */
	public void chooseExecute(Object pSender)
	{
		ListMenu l_pListMenu = (ListMenu)pSender;
		if (m_sListSize > 0) m_pSelectedMessage = (MessageItem)l_pListMenu.selectedItem;
		if (((Integer)m_pEditButton.getUserData()).intValue() == 1)
		{
			offEditState();
		}
		else if (m_sListSize > 0)
		{
			m_pOptionMenu.openOptionMenu(GameController.rootLayer);
		}
	}
	
	/**
	 * Sends a delete for the previously selected message, with the user id and type 4. It then
	 * re-requests the current page with request 82 so the list reloads. It needs chooseExecute to
	 * have set m_pSelectedMessage first.
	 */
	public void deleteMesage()
	{
		//SEND REQUEST DELETE 
		MessageItem l_pSelectedMessage = m_pSelectedMessage;
		GameController.connection.sendBlogDeleteObjectReq(l_pSelectedMessage.getId(), GameController.userData.id, (byte)4);
		GameController.c_request(this, 82, true, new Object[]{GameController.userData.id, m_iCurrentPage});		
	}
	
	@Override
	public void fly(boolean isFlyOut)
	{
		super.fly(isFlyOut);
		// Fly-out moves to the previous page (sign 2) and fly-in to the next (sign 3), each within
		// the bounds checked in gotoNewPage.
		if (isFlyOut)
		{
			gotoNewPage(2);
		}
		else
		{
			gotoNewPage(3);			
		}		
	}

	@Override
	public Object[] getParentParams()
	{
		// The same parameters request 82 uses, so returning to this screen reloads the page it was
		// on.
		return new Object[]{GameController.userData.id, m_iCurrentPage};
	}
	
	/**
	 * A sign at a bound, or any value other than 2 and 3, changes nothing and sends no request.
	 */
	public void gotoNewPage(int sign)
	{
		// 2: previous page, 3: next page
		if ( (sign == 2) && (m_iCurrentPage > 0 ))
		{
			m_iCurrentPage--;
			setTitle();
			
			GameController.c_request(this, 82, true, new Object[]{GameController.userData.id, m_iCurrentPage});
		}
		if ( (sign == 3) &&  (m_iCurrentPage < m_iPage_count - 1) )
		{
			m_iCurrentPage++;
			setTitle();

			GameController.c_request(this, 82, true, new Object[]{GameController.userData.id, m_iCurrentPage});
		}
	}

	/// virtual function
	@Override
	public void loadingScreen(Object[] pData)
	{
		super.loadingScreen(pData);
		MenuConfig.loaded = true;
		// The caller's parameters pass straight through as the arguments of request 82.
		GameController.c_request(this, 82, true, pData);
	}
	
	@Override
	public void messageBoxInputExecute(String strValue)
	{
		switch(inputMode)
		{
		// Mode 28 is the one set by onNaviButtonClicked for the page-number prompt.
		case 28:
			toPage(strValue);
			break;
		}
	}
	
	
	/**
	 * Resets the edit button and takes every item out of edit state, like the second branch of
	 * onEditMessageClicked.
	 */
	public void offEditState()
	{
		m_pEditButton.setUserData(0);//tat di
		m_pEditButton.setTitle(StringTable.editLabel);
		Vector l_pMessageList = m_pMessageList.getListItem();
		for (Enumeration<?> it = l_pMessageList.elements(); it.hasMoreElements(); )
		{
			MessageItem l_pMessageItem = (MessageItem)it.nextElement();
			l_pMessageItem.changeEditState(false);
		}
	}
	
	public void onContextMenuClick(Object pSender){
      // 0 opens the permission popup preset with m_iPermission_send_pm. Items 1 and 2 send request
      // 122 with codes 4 and 5, a zero and an empty byte array.
      int idx = ((ContextMenu)pSender).selectedId; 
      switch (idx) {
      case 0:
          PermissionPanel permissionPanel = PermissionPanel.getInstance();
          permissionPanel.setPermission(-1,m_iPermission_send_pm,StringTable.permissionTitle,StringTable.permissionMessage, (byte)4);
          PopupPanel panelHolder = new PopupPanel();
          panelHolder.setClosedBoxTarget(permissionPanel, StringDecoder.getInstance().decode("KgAzHQkFBBsEFyACIB4WAxEv"));
          panelHolder.setPanel(permissionPanel);
          panelHolder.setTitle(StringTable.permissionPopupTitle);
          panelHolder.showPopup(GameController.rootLayer);          
          break;
      case 1:        	
  		byte l_message[] = new byte[0];
  		GameController.c_request(this, 122, true, new Object[]{Short.valueOf((short)4), Integer.valueOf(0), l_message});
          break;
      case 2:
  		byte l_conversation[] = new byte[0];
  		GameController.c_request(this, 122, true, new Object[]{Short.valueOf((short)5), Integer.valueOf(0), l_conversation});
          break;
      }
  }
	
	public void onEditMessageClicked(Object pSender)
	{
		MenuButton l_pMenuButton = (MenuButton)pSender;
		// Toggles between 0 (off, edit title) and 1 (on, done title) and applies the new state to
		// every list item.
		if (((Integer)l_pMenuButton.getUserData()).intValue() == 0)
		{
			l_pMenuButton.setUserData(1);//bat
			l_pMenuButton.setTitle(StringTable.doneLabel);
			Vector l_pMessageList = m_pMessageList.getListItem();
			for (Enumeration<?> it = l_pMessageList.elements(); it.hasMoreElements(); )
			{
				MessageItem l_pMessageItem = (MessageItem)it.nextElement();
				l_pMessageItem.changeEditState(true);
			}
		}
		else
		{
			l_pMenuButton.setUserData(0);
			l_pMenuButton.setTitle(StringTable.editLabel);
			Vector l_pMessageList = m_pMessageList.getListItem();
			for (Enumeration<?> it = l_pMessageList.elements(); it.hasMoreElements(); )
			{
				MessageItem l_pMessageItem = (MessageItem)it.nextElement();
				l_pMessageItem.changeEditState(false);
			}
		}
	}	
	
	@Override
	public void onMenuButtonClicked(Object pSender)
	{
       // The screen's menu button shows or hides the context menu.
       m_pContextMenu.onToggleMenu(pSender);
	}
	
	public void onNaviButtonClicked(Object pSender)
	{
		MenuButton l_pMenuButton = (MenuButton)pSender;
		int l_nValue = ((Integer)l_pMenuButton.getUserData()).intValue();
		// Any value other than -1 is a page index, and the page is loaded directly. -1 prompts for
		// a typed number that messageBoxInputExecute routes to toPage.
		if (l_nValue != -1)
		{
			m_iCurrentPage = l_nValue;
			setTitle();
			GameController.c_request(this, 82, true, new Object[]{GameController.userData.id, m_iCurrentPage});
		}
		else
		{
			showMessageInput(2, StringTable.pageInputPrompt, 28,10,false);
		}
	}
	
	public void onOptionMenuMessage(Object pSender)
	{
		OptionMenu l_pOptionMenu = (OptionMenu)pSender;
		// The branches run only while the list is non-empty, so m_pSelectedMessage has been set by
		// a selection.
		if (m_sListSize > 0)
		{
			MessageItem l_pMessageItem = m_pSelectedMessage;
			
			if (l_pOptionMenu.selectedId == 0)//view
			{
				viewMessage(l_pMessageItem);
			}
			else if (l_pOptionMenu.selectedId == 1) //reply
			{
				//send message to...
				SendMessageScreen l_pScreen = SendMessageScreen.getInstance();
				// The reply screen is filled with the author id, the author name and the subject,
				// and this screen is set as its parent.
				l_pScreen.setNewScreen(l_pMessageItem.getAuthor_id(), l_pMessageItem.getAuthor_name(), l_pMessageItem.getSubjectText(), (byte)0);
				l_pScreen.setParentB1(this);
				GameController.setScreen(l_pScreen, 1);
			}
			else if (l_pOptionMenu.selectedId == 2)
			{
				// Report only asks for confirmation here, under notify id 26, with this screen
				// passed in.
				GameController.showCNotifyMessage(26, StringTable.reportConfirmMessage, this);
			}
			else if (l_pOptionMenu.selectedId == 3) //profile
			{
				//send userdetail request
				UserProfileScreen l_pUserProfileScr = UserProfileScreen.getInstance();
				// The profile screen gets this screen as parent before request 69 is sent with the
				// author id.
				l_pUserProfileScr.setParentB1(this);
				GameController.c_request(this, 69, true, new Object[]{Integer.valueOf(l_pMessageItem.getAuthor_id())});
			}
		}
	}
	
	public void setMessageList(Vector pList, short nNew_count, int iPage_count, int iCurrent_page, byte iPermission_posted)
	{
		// Counts and the page index are stored before setTitle so the title reflects them.
		// buildNaviButtons runs last because it reads the new page values.
		AppState.getInstance().board_loaded = true;
		setNew_message_count(nNew_count);
		// Narrowed to short; the gates in chooseExecute and onOptionMenuMessage only test whether
		// it is above zero.
		m_sListSize = (short)pList.size();
		
		m_iPage_count = iPage_count;
		m_iCurrentPage = iCurrent_page;
		setPermission_send_pm(iPermission_posted);
		setTitle();
		this.m_pMessageList.setList(pList, m_pListNode);
		this.m_pMessageList.onActivate();
		
		buildNaviButtons();
	}	

	public void setNew_message_count(short nNew_message_count)
	{
		m_sNew_message_count = nNew_message_count;
	}	
	public void setPermission_send_pm(byte iPermission_posted)
	{
		m_iPermission_send_pm = iPermission_posted; 
	}
	
	/**
	 * Three forms. With no pages, a fixed suffix. With one page, only the unread count. With
	 * several pages, the count plus the one-based page and page total: index 2 of 5 shows 3 and 5.
	 */
	public void setTitle()
	{
		if (m_iPage_count > 0)
		{
			if (m_iPage_count == 1)
				m_pTitleLabel.setString(StringTable.messageBoardTitle + StringDecoder.getInstance().decode("ZUY=") + m_sNew_message_count + 
					StringDecoder.getInstance().decode("bA=="));
			else
				m_pTitleLabel.setString(StringTable.messageBoardTitle + StringDecoder.getInstance().decode("ZUY=") + m_sNew_message_count + 
					StringDecoder.getInstance().decode("bE4=") + (m_iCurrentPage + 1) + StringDecoder.getInstance().decode("ag==") + m_iPage_count);
		}
		else
			m_pTitleLabel.setString(StringTable.messageBoardTitle + StringDecoder.getInstance().decode("ZUZTWw=="));
	}	
	/**
	 * Input is one-based. Text that does not parse leaves -1 and is rejected like an out-of-range
	 * value. With 10 pages, "3" loads index 2, while "12" or "abc" shows the invalid-page notice.
	 */
	public void toPage(String strValue)
	{
		int l_nPage = -1;
		try{l_nPage = Integer.parseInt(strValue);}
		catch(Exception ex){}
		if (l_nPage >= 1 && l_nPage <= m_iPage_count)
		{
			l_nPage--;
			m_iCurrentPage = l_nPage;
			setTitle();
			GameController.c_request(this, 82, true, new Object[]{GameController.userData.id, m_iCurrentPage});
		}
		else
			//NOtify out of the range
			GameController.showCNotifyMessage(-1, StringTable.invalidPageMessage, this);
	}
	
	public void viewMessage(MessageItem pMessageItem)
	{
		//set is read
		GameController.c_request(this, 83, true, new Object[]{Integer.valueOf(pMessageItem.getId()), Byte.valueOf( pMessageItem.getIsRead())});
		// Only an unread item lowers the unread count, so opening it again does not count twice.
		if (pMessageItem.getIsRead() == 0)
		{
			pMessageItem.setIsRead((byte)1);
			m_sNew_message_count--;
			setTitle();
		}
	}
}
