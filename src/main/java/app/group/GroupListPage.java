/*
 * A singleton screen layer that shows groups one page at a time. The constructor builds the whole
 * layout once, with the header, toolbar, list, context menu and two option menus. Paging, sort,
 * filter and search actions update the matching fields and call requestListGroup, which sends
 * request 115 with those fields. setGroupList takes a result page, copies its paging, sort and
 * filter values back, and redraws the title, the list and the navigation buttons. Picking a row
 * stores selectedGroup for the option handlers, and typed input comes back through
 * messageBoxInputExecute, which branches on inputMode.
 */
package app.group;

import bio.group.GameController;
import bio.group.StringTable;
import bio.group.BaseLayer;

import album.AppState;
import album.MenuConfig;
import album.UserProfileScreen;

import java.util.Vector;

import spinner.ListMenu;
import spinner.OptionMenu;
import spinner.PopupPanel;
import spinner.ContextMenu;
import spinner.MenuButton;

import z.a.h.j_2;
import z.a.h.h_2;
import z.a.h.d_2;
import z.a.m.c_2;

import codec.StringDecoder;

public class GroupListPage extends BaseLayer {
   /**
    * Created lazily by getInstance and dropped by clearInstance; the next getInstance then builds
    * a fresh page with default state.
    */
   private static GroupListPage instance;
   /**
    * Value 0 means a name search using searchText, while 1 and 2 are set from the context menu; it
    * starts at 1.
    */
   private byte listFilter = 1;
   private ListMenu groupList;
   private String searchText;
   /**
    * currentPage is zero-based (page 3 of 5 is stored as 2), and pageCount is the total reported
    * to setGroupList.
    */
   private int currentPage;
   private int pageCount;
   /**
    * sortType is one of 0 to 3, and sortOrder is 1 or -1; both are sent with every list request.
    */
   private byte sortType;
   private byte sortOrder;
   private h_2 container;
   private h_2 naviNode;
   private d_2 titleLabel;
   private ContextMenu contextMenu;
   private OptionMenu groupOptionMenu;
   private OptionMenu sortOptionMenu;
   /**
    * Set by chooseExecute and read later by the option handlers, outGroup, deleteGroup and the
    * input mode 22 branch, so those act on the last row picked.
    */
   private ProjectCell selectedGroup;
   private int parentScreenId;

   public GroupListPage() {
      // screenId is inherited from BaseLayer.
      screenId = 40;
      parentScreenId = -1;
      this.searchText = StringDecoder.getInstance().decode("ZQ==");
      this.sortType = 0;
      this.sortOrder = 1;
      j_2 background = j_2.sprite(StringDecoder.getInstance().decode("Jw8AGR4CGz4LHWsEExU="));
      float width = this.getWidth();
      float height = this.getHeight();
      background.setAnchorPoint(c_2.ccp(0.5F, 0.5F));
      // The anchor is the centre and the position is the middle of the layer, so the background
      // stays centred.
      background.setPosition(c_2.ccp(width / 2.0F, height / 2.0F));
      this.addChild(background);
      j_2 panelBackground = j_2.sprite(StringDecoder.getInstance().decode("Jwk8AhgeESdXVzUABA=="));
      panelBackground.setAnchorPoint(c_2.ccp(0.0F, 0.0F));
      panelBackground.setPosition(c_2.ccp(0.0F, 0.0F));
      this.container = h_2.node();
      // The container takes the unscaled size of the panel background, so every child's layout
      // below follows that image.
      this.container.setContentSize(z.a.m.f_2.make(panelBackground.getContentSize().a, panelBackground.getContentSize().b));
      this.container.setAnchorPoint(c_2.ccp(0.0F, 0.0F));
      float layerWidth = this.getContentSize().a;
      float containerWidth = this.container.getContentSize().a * GameController.scale;
      // Centred horizontally: the container's width times GameController.scale is subtracted from
      // the layer width and the rest is halved; it sits 7 units above the bottom.
      this.container.setPosition(c_2.ccp((layerWidth - containerWidth) / 2.0F, 7.0F));
      this.container.addChild(panelBackground);
      this.addChild(this.container);
      j_2 headerBar = j_2.sprite(StringDecoder.getInstance().decode("MQ8BQFcAGiw="));
      float headerWidth = headerBar.getContentSize().a;
      // right half of the texture, stretched over the whole container width
      headerBar.setTextureRect(z.a.m.d_2.make(headerWidth / 2.0F, 0.0F, headerWidth / 2.0F, headerBar.getContentSize().b));
      headerBar.setScaleX(this.container.getContentSize().a / headerBar.getContentSize().a);
      headerBar.setAnchorPoint(c_2.ccp(0.0F, 0.0F));
      // The header sits on the top edge of the container, at its scaled height.
      headerBar.setPosition(c_2.ccp(0.0F, this.container.getContentSize().b * GameController.scale));
      this.container.addChild(headerBar);
      j_2 toolBarBackground = j_2.sprite(StringDecoder.getInstance().decode("MQcXHhwvBy4ECyYGTQIXFw=="));
      toolBarBackground.setAnchorPoint(c_2.ccp(0.0F, 0.0F));
      toolBarBackground.setPosition(c_2.ccp(0.0F, 0.0F));
      h_2 toolBar = h_2.node();
      toolBar.setContentSize(z.a.m.f_2.make(toolBarBackground.getContentSize().a, toolBarBackground.getContentSize().b));
      toolBar.setAnchorPoint(c_2.ccp(0.0F, 0.0F));
      // The toolbar's top meets the header bar's bottom, because its y is the header's y minus the
      // toolbar's scaled height.
      toolBar.setPosition(c_2.ccp(0.0F, headerBar.getPosition().b - toolBar.getContentSize().b * GameController.scale));
      toolBar.addChild(toolBarBackground);
      this.container.addChild(toolBar);
      this.naviNode = h_2.node();
      // naviNode covers the whole toolbar, so buildNaviButtons can clear and refill it without
      // touching menuButton, which is a sibling on the toolbar.
      this.naviNode.setContentSize(toolBar.getContentSize());
      this.naviNode.setAnchorPoint(c_2.ccp(0.0F, 0.0F));
      this.naviNode.setPosition(c_2.ccp(0.0F, 0.0F));
      toolBar.addChild(this.naviNode);
      MenuButton menuButton = new MenuButton(StringDecoder.getInstance().decode("MQw8ARwRBigNVzUABA=="), 2);
      menuButton.setClickTarget(this, StringDecoder.getInstance().decode("KgAwFxgCFyMnDSstDxsaGxEv"));
      menuButton.setAnchorPoint(c_2.ccp(0.0F, 0.0F));
      // Right-aligned: the button's scaled width plus a 5 unit margin is taken from the toolbar's
      // scaled width.
      float menuButtonX = toolBar.getContentSize().a * GameController.scale - menuButton.getContentSize().a * GameController.scale - 5.0F;
      menuButton.setPosition(c_2.ccp(menuButtonX, 8.0F));
      toolBar.addChild(menuButton);
      this.titleLabel = d_2.makeLabel(StringDecoder.getInstance().decode("ZQ=="), this.container.getContentSize().a - 5.0F, 20.0F, z.a.h.f_2.CENTER, StringDecoder.getInstance().decode("BBwKExVdNiQJHQg6"), 15.0F);
      this.titleLabel.setAnchorPoint(c_2.ccp(0.5F, 0.0F));
      float labelX = this.container.getContentSize().a * GameController.scale / 2.0F;
      // The title is centred on the container and placed 5 units above the header bar.
      this.titleLabel.setPosition(c_2.ccp(labelX, headerBar.getPosition().b + 5.0F));
      this.container.addChild(this.titleLabel);
      // The toolbar's scaled height is passed to the list, which is tied to the container.
      this.groupList = new ListMenu(this.container, 0.0F, 0.0F, toolBar.getContentSize().b * GameController.scale, 0.0F);
      this.groupList.setItemSelectedTarget(this, StringDecoder.getInstance().decode("JgYMHQoVMTMAGjAaBg=="));
      this.groupList.setAnchorPoint(c_2.ccp(0.0F, 0.0F));
      this.groupList.setPosition(c_2.ccp(0.0F, 0.0F));
      this.container.addChild(this.groupList);
      this.contextMenu = new ContextMenu();
      // The ids run 1 to 7 and then 9, and onContextMenuClick handles the indices it receives;
      // setVisibleOfContextMenu toggles entries 1 and 2 by listFilter.
      this.contextMenu.addItem(1, StringTable.showAllGroupsText);
      this.contextMenu.addItem(2, StringTable.showMyGroupsText);
      this.contextMenu.addItem(3, StringTable.sortText);
      this.contextMenu.addItem(4, StringTable.createGroupText);
      this.contextMenu.addItem(5, StringTable.receivedRequestsText);
      this.contextMenu.addItem(6, StringTable.sentRequestsText);
      this.contextMenu.addItem(7, StringTable.joinGroupText);
      this.contextMenu.addItem(9, StringTable.blogText);
      this.contextMenu.onActivate();
      // z-order 95 keeps the context menu above the list; setGroupList re-adds it at the same
      // order.
      this.addChild(this.contextMenu, 95);
      this.contextMenu.setClickTarget(this, StringDecoder.getInstance().decode("KgAgHRcEETMRNCAAFjEVGRcg"));
      this.groupOptionMenu = new OptionMenu(StringTable.optionsTitle);
      // MenuConfig fills the group option entries, whose visibility chooseExecute sets for each
      // picked row.
      MenuConfig.setCActionsOnGroupOptionMenu(this.groupOptionMenu);
      this.groupOptionMenu.setClickTarget(this, StringDecoder.getInstance().decode("KgAsAg0ZGyUoHCsbJAAWBQQ="));
      this.sortOptionMenu = new OptionMenu(StringTable.optionsTitle);
      MenuConfig.setCSortTypeGroupOptionMenu(this.sortOptionMenu);
      this.sortOptionMenu.onActivate();
      this.sortOptionMenu.setClickTarget(this, StringDecoder.getInstance().decode("KgAsAg0ZGyUoHCsbMB0LBA=="));
   }

   public void onOptionMenuGroup(Object menu) {
      // The selectedIndex is taken from the menu that sent the event; nothing happens when no
      // group is selected.
      int selected = ((OptionMenu)menu).selectedIndex;
      ProjectCell group = this.selectedGroup;
      if(group != null) {
         switch(selected) {
         case 0:
            GroupPostPage postPage = GroupPostPage.getInstance();
            postPage.setParentB1(this);
            // The post page gets this page as its parent before request 118 is sent with the group
            // id, 0 and -1.
            GameController.c_request(this, 118, true, new Object[]{Integer.valueOf(group.itemId), Integer.valueOf(0), Integer.valueOf(-1)});
            return;
         case 1:
            int userId = GameController.userData.id;
            Byte joinFlag = Byte.valueOf((byte)0);
            GameController.c_request(this, 117, true, new Object[]{Integer.valueOf(userId), Integer.valueOf(group.itemId), joinFlag});
            // The type is set to 1 here without waiting for a reply, so chooseExecute will offer
            // entry 2 instead of entry 1 next time; outGroup switches it back to 0.
            group.type = (byte)1;
            return;
         case 2:
            // Leaving and deleting (case 5) only show a confirmation with ids 48 or 45 here;
            // outGroup and deleteGroup send the actual requests.
            GameController.showCNotifyMessage(48, StringTable.leaveGroupConfirmText, this);
            return;
         case 3:
            GameController.c_request(this, 114, true, new Object[]{Integer.valueOf(group.itemId)});
            return;
         case 4:
            GroupMemberPage memberPage = GroupMemberPage.getInstance();
            memberPage.setParentB1(this);
            String emptyText = StringDecoder.getInstance().decode("");
            // The member page gets this page as its parent, and request 120 carries the group id,
            // 0, byte 1 and a decoded string.
            GameController.c_request(this, 120, true, new Object[]{Integer.valueOf(group.itemId), Integer.valueOf(0), Byte.valueOf((byte)1), emptyText});
            return;
         case 5:
            GameController.showCNotifyMessage(45, StringTable.deleteGroupConfirmText, this);
            return;
         case 6:
            UserProfileScreen profileScreen = UserProfileScreen.getInstance();
            profileScreen.setParentB1(this);
            GameController.c_request(this, 69, true, new Object[]{Integer.valueOf(group.ownerId)});
            return;
         default:
            return;
         // Index 7 and any other unlisted index fall to default and do nothing; Java matches cases
         // by value, so default's position before case 8 does not matter.
         case 8:
            GameController.chatEdit.setMaxLength(100);
            StringBuilder promptBuilder = new StringBuilder(String.valueOf(StringTable.transferMoneyPrompt));
            String separator = StringDecoder.getInstance().decode("fw==");
            String prompt = promptBuilder.append(separator).toString();
            // Input mode 22 routes the typed amount to MenuConfig.transferGroupMoney in
            // messageBoxInputExecute, with chatEdit capped at 100 characters first.
            this.showMessageInput(2, prompt, 22);
            return;
         }
      }
   }

   public static GroupListPage getInstance() {
      // There is no synchronisation, so this assumes access from one thread.
      if(instance == null) {
         instance = new GroupListPage();
      }

      return instance;
   }

   public static void clearInstance() {
      instance = null;
   }

   @Override
   public void onMenuButtonClicked(Object button) {
      // The toolbar menu button only opens or closes the context menu.
      this.contextMenu.onToggleMenu(button);
   }

   @Override
   public void fly(boolean previous) {
      int direction;
      // true maps to 2 (previous page) and false maps to 3 (next page) for gotoNewPage.
      if(previous) {
         direction = 2;
      } else {
         direction = 3;
      }

      this.gotoNewPage(direction);
   }

   // 2 = previous page, 3 = next page
   public void gotoNewPage(int direction) {
      switch(direction) {
      case 2:
         // Page 0 cannot go back, so the title and request are skipped.
         if(this.currentPage > 0) {
            --this.currentPage;
            this.setTitle();
            this.requestListGroup();
         }
         break;
      case 3:
         // Moves only while currentPage is below pageCount - 1. With pageCount 5 it stops at index
         // 4, and with pageCount 0 it never moves.
         if(this.currentPage < -1 + this.pageCount) {
            ++this.currentPage;
            this.setTitle();
            this.requestListGroup();
         }
      }

   }

   public void onSearchBtnClicked(Object button) {
      StringBuilder promptBuilder = new StringBuilder(String.valueOf(StringTable.searchPrompt));
      String separator = StringDecoder.getInstance().decode("fw==");
      String prompt = promptBuilder.append(separator).toString();
      this.showMessageInput(0, prompt, 19);
   }

   public void setTitle() {
      // Three title forms are used: pageCount 1 gives the bare title, more than 1 appends the page
      // position, and 0 or less appends a decoded suffix.
      if(this.pageCount > 0) {
         if(pageCount == 1) {
            this.titleLabel.setString(StringTable.groupListTitle);
         } else {
            StringBuilder titleBuilder = new StringBuilder(String.valueOf(StringTable.groupListTitle));
            String separator = StringDecoder.getInstance().decode("ZQ==");
            // Shows the page one-based. With currentPage 2 and pageCount 5 the title gets a
            // separator, 3, another separator and 5.
            StringBuilder pageBuilder = titleBuilder.append(separator).append(1 + this.currentPage);
            String pageSeparator = StringDecoder.getInstance().decode("ag==");
            String title = pageBuilder.append(pageSeparator).append(this.pageCount).toString();
            this.titleLabel.setString(title);
         }
      } else {
         StringBuilder titleBuilder = new StringBuilder(String.valueOf(StringTable.groupListTitle));
         String suffix = StringDecoder.getInstance().decode("ZUZTWw==");
         String title = titleBuilder.append(suffix).toString();
         this.titleLabel.setString(title);
      }
   }

   // first page, previous, current, next and last page buttons, then the "go to page" button
   public void buildNaviButtons() {
      if(this.naviNode != null) {
         // The old buttons are cleared first so that repeated rebuilds from setGroupList do not
         // stack on top of each other.
         this.naviNode.removeAllChildren(true);
      }

      MenuButton firstButton;
      // The second constructor argument is 1 only for the button of the current page; the current
      // button below uses 1 as well.
      if(this.currentPage == 0) {
         String image = StringDecoder.getInstance().decode("KxsOEBwCKzsEHiBAExwe");
         firstButton = new MenuButton(image, 1, 2);
      } else {
         String image = StringDecoder.getInstance().decode("KxsOEBwCKzsEHiBAExwe");
         firstButton = new MenuButton(image, 0, 2);
      }

      StringBuilder titleBuilder = new StringBuilder(String.valueOf(StringDecoder.getInstance().decode("")));
      String firstTitle = titleBuilder.append(1).toString();
      firstButton.setTitle(firstTitle);
      firstButton.setUserData(0);
      firstButton.setClickTarget(this, StringDecoder.getInstance().decode("KgAtEw8ZNj4RDSoAIB4QEx8uAQ=="));
      firstButton.setAnchorPoint(c_2.ccp(0.0F, 0.0F));
      firstButton.setPosition(c_2.ccp(5.0F, 8.0F));
      this.naviNode.addChild(firstButton);
      // x after the first button: its scaled width plus the left margin of 5 and a gap of 5. Each
      // later button adds its own scaled width plus 5.
      float nextX = firstButton.getContentSize().a * GameController.scale + 5.0F + 5.0F;

      MenuButton previousButton = null;
      // Needs currentPage above 1, because at index 1 the previous page is index 0, which the
      // first button already shows.
      if(this.pageCount > 1 && this.currentPage > 1) {
         String image = StringDecoder.getInstance().decode("KxsOEBwCKzsEHiBAExwe");
         StringBuilder previousTitle = (new StringBuilder(String.valueOf(StringDecoder.getInstance().decode("")))).append(this.currentPage);
         previousButton = new MenuButton(image, 0, 2, previousTitle.toString());
         previousButton.setUserData(-1 + this.currentPage);
         previousButton.setClickTarget(this, StringDecoder.getInstance().decode("KgAtEw8ZNj4RDSoAIB4QEx8uAQ=="));
      }

      if(previousButton != null) {
         previousButton.setAnchorPoint(c_2.ccp(0.0F, 0.0F));
         previousButton.setPosition(c_2.ccp(nextX, 8.0F));
         this.naviNode.addChild(previousButton);
         nextX += previousButton.getContentSize().a * GameController.scale + 5.0F;
      }

      MenuButton currentButton = null;
      // Skipped on page 0, where the first button is already marked as current. With pageCount 5
      // and currentPage 2, the buttons read 1, 2, 3 (current), 4, 5, then the jump button.
      if(this.pageCount > 1 && this.currentPage > 0) {
         String image = StringDecoder.getInstance().decode("KxsOEBwCKzsEHiBAExwe");
         StringBuilder currentTitle = (new StringBuilder(String.valueOf(StringDecoder.getInstance().decode("")))).append(this.currentPage + 1);
         currentButton = new MenuButton(image, 1, 2, currentTitle.toString());
         currentButton.setUserData(this.currentPage);
         currentButton.setClickTarget(this, StringDecoder.getInstance().decode("KgAtEw8ZNj4RDSoAIB4QEx8uAQ=="));
      }

      if(currentButton != null) {
         currentButton.setAnchorPoint(c_2.ccp(0.0F, 0.0F));
         currentButton.setPosition(c_2.ccp(nextX, 8.0F));
         this.naviNode.addChild(currentButton);
         nextX += currentButton.getContentSize().a * GameController.scale + 5.0F;
      }

      MenuButton nextButton = null;
      // Present unless the current page is the last one; it carries index currentPage + 1 and
      // shows currentPage + 2.
      if(this.pageCount > 1 && this.currentPage + 1 < this.pageCount) {
         String image = StringDecoder.getInstance().decode("KxsOEBwCKzsEHiBAExwe");
         StringBuilder nextTitle = new StringBuilder(String.valueOf(StringDecoder.getInstance().decode("")));
         nextButton = new MenuButton(image, 0, 2, nextTitle.append(this.currentPage + 2).toString());
         nextButton.setUserData(this.currentPage + 1);
         nextButton.setClickTarget(this, StringDecoder.getInstance().decode("KgAtEw8ZNj4RDSoAIB4QEx8uAQ=="));
      }

      if(nextButton != null) {
         nextButton.setAnchorPoint(c_2.ccp(0.0F, 0.0F));
         nextButton.setPosition(c_2.ccp(nextX, 8.0F));
         this.naviNode.addChild(nextButton);
         nextX += nextButton.getContentSize().a * GameController.scale + 5.0F;
      }

      MenuButton lastButton = null;
      // Left out when the current or the next page is already the last, so no page number appears
      // twice. With pageCount 5 and currentPage 3 the buttons read 1, 3, 4, 5 and jump.
      if(this.pageCount > 1 && this.currentPage != this.pageCount - 1 && this.currentPage + 1 != this.pageCount - 1) {
         String image = StringDecoder.getInstance().decode("KxsOEBwCKzsEHiBAExwe");
         StringBuilder lastTitle = (new StringBuilder(String.valueOf(StringDecoder.getInstance().decode("")))).append(this.pageCount);
         lastButton = new MenuButton(image, 0, 2, lastTitle.toString());
         lastButton.setUserData(this.pageCount - 1);
         lastButton.setClickTarget(this, StringDecoder.getInstance().decode("KgAtEw8ZNj4RDSoAIB4QEx8uAQ=="));
      }

      if(lastButton != null) {
         lastButton.setAnchorPoint(c_2.ccp(0.0F, 0.0F));
         lastButton.setPosition(c_2.ccp(nextX, 8.0F));
         this.naviNode.addChild(lastButton);
         nextX += lastButton.getContentSize().a * GameController.scale + 5.0F;
      }

      String image = StringDecoder.getInstance().decode("KxsOEBwCKzsEHiBAExwe");
      // The jump button is always added, even when pageCount is 0 or 1, where only it and the
      // first button appear.
      MenuButton jumpButton = new MenuButton(image, 0, 2);
      String jumpTitle = StringDecoder.getInstance().decode("eg==");
      jumpButton.setTitle(jumpTitle);
      // -1 asks for a page number instead
      jumpButton.setUserData(-1);
      jumpButton.setClickTarget(this, StringDecoder.getInstance().decode("KgAtEw8ZNj4RDSoAIB4QEx8uAQ=="));
      jumpButton.setAnchorPoint(c_2.ccp(0.0F, 0.0F));
      jumpButton.setPosition(c_2.ccp(nextX, 8.0F));
      this.naviNode.addChild(jumpButton);
   }

   public void onNaviButtonClicked(Object button) {
      // userData holds the zero-based page index set in buildNaviButtons, so a value from 0 to
      // pageCount - 1 is loaded straight into currentPage.
      int page = (Integer)((MenuButton)button).getUserData();
      if(page != -1) {
         this.currentPage = page;
         this.setTitle();
         this.requestListGroup();
      } else {
         // Input mode 28 sends the typed text to toPage through messageBoxInputExecute.
         this.showMessageInput(2, StringTable.goToPagePrompt, 28, 10, false);
      }
   }

   public void chooseExecute(Object list) {
      ListMenu listMenu = (ListMenu)list;
      // The row is stored even when it is null, so a later option action uses the current pick or
      // nothing.
      ProjectCell group = (ProjectCell)listMenu.selectedItem;
      this.selectedGroup = group;
      if(group != null) {
         int userId = GameController.userData.id;
         this.groupOptionMenu.setVisibled(0, true);
         // Entries 1 and 2 never show together for a non-owner, because group.type is tested
         // against 0 and 1. The owner sees neither and gets entry 3 instead.
         this.groupOptionMenu.setVisibled(1, userId != group.ownerId & group.type == 0);
         this.groupOptionMenu.setVisibled(2, userId != group.ownerId & group.type == 1);
         this.groupOptionMenu.setVisibled(3, userId == group.ownerId);
         // Entry 5 depends on bit 0x40000000 of the user flags; entries not set here keep their
         // earlier visibility.
         this.groupOptionMenu.setVisibled(5, (0x40000000 & GameController.userData.flags) > 0);
         this.groupOptionMenu.onActivate();
         this.groupOptionMenu.openOptionMenu(GameController.rootLayer);
      }
   }

   public void outGroup() {
      ProjectCell group = this.selectedGroup;
      if(group != null) {
         int userId = GameController.userData.id;
         Byte leaveFlag = Byte.valueOf((byte)1);
         GameController.c_request(this, 117, true, new Object[]{Integer.valueOf(userId), Integer.valueOf(group.itemId), leaveFlag});
         // Request 117 is sent with leave flag 1, and type is reset to 0 locally so the join entry
         // shows again the next time the row is picked.
         group.type = 0;
      }
   }

   public void deleteGroup() {
      ProjectCell group = this.selectedGroup;
      if(group != null) {
         // Request 123 carries only the selected group's id and runs only when a group is
         // selected.
         GameController.c_request(this, 123, true, new Object[]{Integer.valueOf(group.itemId)});
      }
   }

   // choosing the current sort type again reverses the order
   public void onOptionMenuSort(Object menu) {
      switch(((OptionMenu)menu).selectedIndex) {
      case 0:
         if(this.sortType == 3) {
            // Negating a byte flips 1 to -1 and back. Picking index 1 twice while sortType is 0
            // goes from order 1 to -1 and then to 1 again.
            this.sortOrder = (byte)(-this.sortOrder);
         } else {
            this.sortOrder = 1;
            this.sortType = 3;
         }
         break;
      case 1:
         if(this.sortType == 0) {
            this.sortOrder = (byte)(-this.sortOrder);
         } else {
            this.sortOrder = 1;
            this.sortType = 0;
         }
         break;
      case 2:
         if(this.sortType == 1) {
            this.sortOrder = (byte)(-this.sortOrder);
         } else {
            this.sortOrder = 1;
            this.sortType = 1;
         }
         break;
      case 3:
         if(this.sortType == 2) {
            this.sortOrder = (byte)(-this.sortOrder);
         } else {
            this.sortOrder = 1;
            this.sortType = 2;
         }
         break;
      default:
         break;
      }

      // Any index, including an unmatched one, sends a request; currentPage is kept as it is.
      this.requestListGroup();
   }

   public void onContextMenuClick(Object menu) {
      switch(((ContextMenu)menu).selectedIndex) {
      case 0:
         StringBuilder searchBuilder = new StringBuilder(String.valueOf(StringTable.searchPrompt));
         String searchSeparator = StringDecoder.getInstance().decode("fw==");
         String searchPrompt = searchBuilder.append(searchSeparator).toString();
         this.showMessageInput(0, searchPrompt, 19);
         return;
      case 1:
         // Changing the filter makes requestListGroup clear searchText; setGroupList later hides
         // the entry for the active filter.
         this.listFilter = 1;
         this.requestListGroup();
         return;
      case 2:
         this.listFilter = 2;
         this.requestListGroup();
         return;
      case 3:
         this.sortOptionMenu.openOptionMenu(GameController.rootLayer);
         return;
      case 4:
         // Account type 1 is refused before the permission bit is checked.
         if(GameController.accountType == 1) {
            GameController.showCNotifyMessage(-1, StringTable.createGroupDeniedText, this);
            return;
         } else {
            // Bit 0x4000 of the user flags allows creating a group. The form opens with id -1,
            // avatar 200 and type 1.
            if((0x4000 & GameController.userData.flags) > 0) {
               showGroupForm(-1, StringDecoder.getInstance().decode(""), StringDecoder.getInstance().decode(""), 200, (byte)1, StringDecoder.getInstance().decode(""));
               return;
            }
            GameController.showCNotifyMessage(28, StringTable.noPermissionText, this);
            return;
         }
      case 5:
         // Request 122 with short 1 (here) or 2 (case 6), int 0 and an empty byte array; the two
         // cases differ only in that short.
         GameController.c_request(this, 122, true, new Object[]{Short.valueOf((short)1), Integer.valueOf(0), new byte[0]});
         return;
      case 6:
         GameController.c_request(this, 122, true, new Object[]{Short.valueOf((short)2), Integer.valueOf(0), new byte[0]});
         return;
      case 7:
         StringBuilder joinBuilder = new StringBuilder(String.valueOf(StringTable.joinGroupPrompt));
         String joinSeparator = StringDecoder.getInstance().decode("fw==");
         String joinPrompt = joinBuilder.append(joinSeparator).toString();
         // Input mode 3 sends the typed text as request 25 in messageBoxInputExecute.
         this.showMessageInput(0, joinPrompt, 3);
         return;
      case 9:
         AppState.getInstance().goToBlogMainMenu(2);
         return;
      default:
         return;
      }
   }

   /** The group form in a popup: a new group (id -1), or the group that 114's answer describes. */
   public void showGroupForm(int id, String name, String slogan, int avatar, byte type, String shortName) {
      // CreateGroupPanel is a shared instance that is refilled with the given values each time,
      // while a new PopupPanel wraps it and is shown on the root layer.
      CreateGroupPanel createPanel = CreateGroupPanel.getInstance();
      createPanel.setGroupScreen(id, name, slogan, avatar, type, shortName);
      PopupPanel popup = new PopupPanel();
      popup.setPanel(createPanel);
      popup.setTitle(StringTable.createGroupTitle);
      popup.showPopup(GameController.rootLayer);
   }

   public void requestListGroup() {
      // the search text is only sent for a name search
      if(this.listFilter != 0) {
         // A filter of 1 or 2 therefore never sends an earlier search text.
         this.searchText = StringDecoder.getInstance().decode("");
      }

      // The arguments are the page index, sort type, sort order, filter, search text and -1, in
      // that order.
      GameController.c_request(this, 115, true, new Object[]{Integer.valueOf(this.currentPage), Byte.valueOf(this.sortType), Byte.valueOf(this.sortOrder), Byte.valueOf(this.listFilter), this.searchText, Integer.valueOf(-1)});
   }

   public void setGroupList(byte sortType, byte sortOrder, byte listFilter, int pageCount, int currentPage, Vector groups) {
      // The returned values replace the local ones, so later paging and sorting start from what
      // this page reports.
      this.sortType = sortType;
      this.sortOrder = sortOrder;
      this.listFilter = listFilter;
      this.pageCount = pageCount;
      this.currentPage = currentPage;
      this.setTitle();
      this.setVisibleOfContextMenu();
      ListMenu list = this.groupList;
      h_2 listParent = this.container;
      // The list is refilled before buildNaviButtons, which reads the currentPage and pageCount
      // assigned above.
      list.setList(groups, listParent);
      this.groupList.onActivate();
      this.buildNaviButtons();
      // re-add so the context menu stays on top of the list
      this.removeChild(this.contextMenu, false);
      this.addChild(this.contextMenu, 95);
   }

   public void setVisibleOfContextMenu() {
      boolean showFirstFilter = false;
      // Each filter entry is hidden while it is active: with listFilter 1 entry 1 is hidden, and
      // with 0 both entries show.
      if(this.listFilter != 1) {
         showFirstFilter = true;
      }

      this.contextMenu.setVisibled(1, showFirstFilter);
      boolean showSecondFilter = false;
      if(this.listFilter != 2) {
         showSecondFilter = true;
      }

      this.contextMenu.setVisibled(2, showSecondFilter);
      this.contextMenu.resetPosition();
   }

   public void toPage(String input) {
      int page = -1;

      try {
         // Text that is not a number leaves page at -1, which fails the range check below.
         page = Integer.parseInt(input);
      } catch (Exception e) {
         ;
      }

      // The input is one-based. With pageCount 5, input "3" loads index 2, and "0" or "6" show the
      // invalid-page notice.
      if(page >= 1 && page <= this.pageCount) {
         int pageIndex = page - 1;
         this.currentPage = pageIndex;
         this.setTitle();
         this.requestListGroup();
      } else {
         String message = StringTable.invalidPageText;
         GameController.showCNotifyMessage(-1, message, this);
      }
   }

   @Override
   public void messageBoxInputExecute(String input) {
      // inputMode comes from the showMessageInput calls in this page: 28 is page jump, 19 is
      // search, 3 is join and 22 is money transfer.
      if(this.inputMode == 28) {
         this.toPage(input);
      } else if(this.inputMode == 19) {
         // Only the trimmed text is checked for emptiness; the untrimmed input is what becomes
         // searchText.
         String trimmed = input.trim();
         String empty = StringDecoder.getInstance().decode("");
         boolean isEmpty = trimmed.equals(empty);
         if(isEmpty) {
            String message = StringTable.emptySearchText;
            GameController.showCNotifyMessage(-1, message, GameController.currentScreen);
         } else {
            this.listFilter = 0;
            // listFilter is set to 0 before the request so requestListGroup keeps the search text.
            this.searchText = input;
            this.requestListGroup();
         }
      } else if(this.inputMode == 3) {
         GameController.c_request(this, 25, true, new Object[]{input});
      } else if(this.inputMode == 22) {
         ProjectCell group = this.selectedGroup;
         if(group != null) {
            // Uses the group picked before the option menu opened; nothing is sent when none is
            // selected.
            MenuConfig.transferGroupMoney(this, group.itemId, input, (byte)0);
         }
      }
   }
}
