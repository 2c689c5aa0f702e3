/*
 * Builds and runs a lobby screen. The constructor lays out a top bar of buttons, a table list with
 * an empty-state label, and a bottom panel with the user's photo, name, balance and a row of room
 * buttons. Callbacks are registered with setClickTarget using strings produced by StringDecoder.
 * Most handlers update GameController.userData or BoardScreen.viewingBoardId and then send a
 * numbered request through GameController.c_request. setRoomList and setTableList take incoming
 * data, and setChoosenRoomGame only finds room buttons after setRoomList has tagged them.
 */
package bio.group;

import java.util.Vector;
import spinner.ContextMenu;
import spinner.ListView;
import spinner.MenuButton;
import spinner.OptionMenu;
import spinner.PhotoButton;
import spinner.PopupPanel;
import spinner.ListItem;
import board.BoardScreen;
import board.SoundEngine;
import codec.StringDecoder;

/**
 * Screen with screenId 2; one shared instance is kept in sInstance and handed out by getInstance.
 */
public class GroupLobbyScreen extends BaseLayer {
    /**
     * Filled by getInstance and set back to null by clearInstance, so the next getInstance
     * rebuilds the whole layout.
     */
    static private GroupLobbyScreen sInstance = null;
    
    /**
     * Holds SeatView rows; its selectedItem drives the join, password and watch flows below.
     */
    private ListView       tableList; 
    private ContextMenu    optionMenu;
    /**
     * Hidden until setChoosenRoomGame finds the button of the current room.
     */
    private z.a.h.j_2      selectorArrow;
    /**
     * Toggled off before a direct join and on when a selected seat shows its notice, in
     * onTableItemSelected.
     */
    MenuButton   joinToggleButton;
    z.a.h.h_2    tableContainer;
    z.a.h.d_2    emptyTableLabel;
    z.a.h.d_2    moneyLabel;
    z.a.h.d_2    nameLabel;
    PhotoView    profilePhoto;
    MenuButton   plusMoneyButton;
    /**
     * Sized to roomPanel and emptied on every setRoomList call, so it only holds buttons from the
     * latest room list.
     */
    z.a.h.h_2    roomButtonContainer;
    z.a.h.j_2    roomPanel;
    
    static public void clearInstance() {
        sInstance = null;
    }
    
    /**
     * Creates the screen on the first call only; the constructor is public, so a screen made with
     * new is not the one stored here.
     */
    static public GroupLobbyScreen getInstance() {
        if ( sInstance == null ) {
            sInstance = new GroupLobbyScreen();
        }
        return sInstance;
    }
    
    public GroupLobbyScreen() {
        super();
        
        screenId = 2;
        float w = getWidth();
        float h = getHeight();
        
    	z.a.h.j_2 spr = z.a.h.j_2.sprite( StringDecoder.getInstance().decode("Jw8AGR4CGz4LHWsEExU=") );
    	spr.setAnchorPoint(z.a.m.c_2.ccp(0.5f, 0.5f));
    	spr.setPosition( z.a.m.c_2.ccp(w / 2, h / 2) );
    	addChild( spr );
    
    	spr = z.a.h.j_2.sprite( StringDecoder.getInstance().decode("NwEMHyYEGzs6CSQABh5XABos") );
    	spr.setAnchorPoint( z.a.m.c_2.ccp(0, 0) );
    	// Anchored at the lower-left corner, so this y puts the bar 32 units plus its own scaled b
    	// value below the top edge h.
    	spr.setPosition( z.a.m.c_2.ccp( 0, h - 32 - spr.getContentSize().b * GameController.contentScale ) );
    	addChild( spr );
    	// The four top-bar buttons run right to left: this one sits 2 units in from w, and each
    	// later one is placed 5 units left of the previous button's x minus that button's scaled a
    	// value.
    	MenuButton btn = new MenuButton(StringDecoder.getInstance().decode("JxsXBhYeKzkKFigxCxseGBgiCxxrHg0V"), 1 );
    	btn.setTouchSwallow( true );
    	btn.setClickTarget( this, StringDecoder.getInstance().decode("KgAzHhgJJioLHSoDIQYXMxgiBhI=") );
    	btn.setAnchorPoint( z.a.m.c_2.ccp(0, 0) );
    	btn.setPosition( z.a.m.c_2.ccp( w - btn.getContentSize().a * GameController.contentScale - 2, -1 ) );
    	spr.addChild( btn );
    	MenuButton firstButton = btn;
    	
    	//second btn
    	btn = new MenuButton( StringDecoder.getInstance().decode("JxsXBhYeKzkKFihAExwe"), 3 );
    	btn.setTouchSwallow( true );
    	btn.setTitle( StringTable.invitePlayers, StringDecoder.getInstance().decode("BBwKExVdOR8="), 12, z.a.m.j_2.ccc3(255, 255, 255) );
    	btn.setClickTarget( this, StringDecoder.getInstance().decode("KgAqHA8ZAC41FSQXIQYXMxgiBhI="));
    	btn.setAnchorPoint( z.a.m.c_2.ccp(0, 0) );
    	btn.setPosition( z.a.m.c_2.ccp( firstButton.getPosition().a - firstButton.getContentSize().a * GameController.contentScale - 5, 3 ) );
    	spr.addChild( btn );
    	MenuButton secondButton = btn;
    	
    	//third btn
    	btn = new MenuButton( StringDecoder.getInstance().decode("JxsXBhYeKzkKFihAExwe"), 3 );
    	btn.setTouchSwallow( true );
    	btn.setTitle( StringTable.middleButtonTitle, StringDecoder.getInstance().decode("BBwKExU9IA=="), 12, z.a.m.j_2.ccc3(255, 255, 255) );
    	btn.setClickTarget( this, StringDecoder.getInstance().decode("KgAgABwRAC4nFiQcBzANHjcnDBou"));
    	btn.setAnchorPoint( z.a.m.c_2.ccp(0, 0) );
    	btn.setPosition( z.a.m.c_2.ccp( secondButton.getPosition().a - secondButton.getContentSize().a * GameController.contentScale - 5, 3 ) );
    	spr.addChild( btn );
    	MenuButton thirdButton = btn;
    	
    	//fourth btn
    	btn = new MenuButton( StringDecoder.getInstance().decode("JxsXBhYeKzkKFihAExwe"), 3);
    	btn.setTouchSwallow( true );
    	btn.setTitle( StringTable.joinToggleTitle, StringDecoder.getInstance().decode("BBwKExU9IA=="), 12, z.a.m.j_2.ccc3(255, 255, 255) );
    	btn.setClickTarget( this, StringDecoder.getInstance().decode("KgA1GxwHNiQECyEsFxw6HB0oDg=="));
    	btn.setAnchorPoint( z.a.m.c_2.ccp(0, 0) );
    	btn.setPosition( z.a.m.c_2.ccp( thirdButton.getPosition().a - thirdButton.getContentSize().a * GameController.contentScale - 5, 3 ) );
    	// Starts untoggled; updateImagesVisibilit follows every change to toggled, here and in
    	// onTableItemSelected, so the images match the flag.
    	btn.toggled = false;
    	btn.updateImagesVisibilit();
    	spr.addChild( btn );
    	joinToggleButton = btn;
    	
    	// These two buttons use fixed x positions 5 and 42 instead of chaining off another button,
    	// and widen their touch area with setTouchMargin.
    	btn = new MenuButton( StringDecoder.getInstance().decode("NwsPHRgUKzkKFihAExwe"), 1 );
    	btn.setTouchMargin( 5, 6 );
    	btn.setClickTarget( this, StringDecoder.getInstance().decode("KgA3ExscER4VHSQaBjANHjcnDBou") );
    	btn.setAnchorPoint( z.a.m.c_2.ccp(0, 0) );
    	btn.setPosition( z.a.m.c_2.ccp( 5, 2 ) );
    	spr.addChild( btn );
    	
    	btn = new MenuButton( StringDecoder.getInstance().decode("Ig8OFyYYEScVVzUABA=="), 1 );
    	btn.setTouchMargin( 5, 6 );
    	btn.setClickTarget( this, StringDecoder.getInstance().decode("KgArFxUANj8LOikHABk=") );
    	btn.setAnchorPoint( z.a.m.c_2.ccp(0, 0) );
    	btn.setPosition( z.a.m.c_2.ccp( 42, 2 ) );
    	spr.addChild( btn );
    	
    	// Spans the full width and h minus 95, both scaled by sizeScale, and starts 35 units up,
    	// between the bottom panel and the top bar.
    	tableContainer = z.a.h.h_2.node();
    	tableContainer.setContentSize( GameController.sizeScale * w, (h - 95) * GameController.sizeScale );
    	tableContainer.setPosition( z.a.m.c_2.ccp(0, 35) );
    	addChild( tableContainer );
    	//init list view 
    	tableList = new ListView( 2, tableContainer, 0, 0, 0, 0 );
    	tableList.setItemSelectedTarget( this, StringDecoder.getInstance().decode("KgA3ExscEQIRHCg9Bh4cEwAuAQ==") );
    	tableList.setAnchorPoint( z.a.m.c_2.ccp(0, 0) );
    	tableList.setPosition( z.a.m.c_2.ccp(0, 0) );
    	tableContainer.addChild( tableList );
    	
    	//empty list text
    	emptyTableLabel = z.a.h.d_2.makeLabel( StringTable.noTables, StringDecoder.getInstance().decode("BBwKExVdNiQJHQg6"), 14 );
    	emptyTableLabel.setAnchorPoint( z.a.m.c_2.ccp(.5f, .5f) );
    	emptyTableLabel.setPosition( z.a.m.c_2.ccp( w / 2, 120 ) );
    	emptyTableLabel.setColor( z.a.m.j_2.ccc3( 255, 255, 255 ) );
    	emptyTableLabel.setVisible( false );
    	tableContainer.addChild( emptyTableLabel );
    	
    	//create room panel
    	roomPanel = z.a.h.j_2.sprite( StringDecoder.getInstance().decode("JwEXBhYdKzsEFyACTQIXFw==") );
    	roomPanel.setAnchorPoint( z.a.m.c_2.ccp(0, 0) );
    	roomPanel.setPosition( z.a.m.c_2.ccp(0, 0) );
    	addChild( roomPanel );
    	//photoFrame
    	z.a.h.j_2 photoFrame = z.a.h.j_2.sprite( StringDecoder.getInstance().decode("JBgCBhgCKzsEFyACTQIXFw==") );
    	photoFrame.setAnchorPoint( z.a.m.c_2.ccp(0, 0) );
    	photoFrame.setPosition( z.a.m.c_2.ccp( 1, 1 ) );
    	roomPanel.addChild( photoFrame );
    	//init photo view
    	profilePhoto = new PhotoView( GameController.userData.avatar, StringDecoder.getInstance().decode("JBgCBhgCKy8AHyQbDwZXABos") );
    	profilePhoto.setCSize( z.a.m.f_2.make( GameController.sizeScale * 50, GameController.sizeScale * 50 ) );
    	PhotoButton photoButton = new PhotoButton( profilePhoto );
    	photoButton.setClickTarget( this, StringDecoder.getInstance().decode("KgAqMSkYGz8KOikHABkcFA==") );
    	photoButton.setAnchorPoint( z.a.m.c_2.ccp(0, 0) );
    	photoButton.setPosition( z.a.m.c_2.ccp( 3, 3 ) );
    	roomPanel.addChild( photoButton );
    	
    	// Name and balance start empty and are filled in onActivate.
    	nameLabel = z.a.h.d_2.makeLabel( StringDecoder.getInstance().decode(""), StringDecoder.getInstance().decode("BBwKExVdNiQJHQg6"), 12);
    	nameLabel.setAnchorPoint( z.a.m.c_2.ccp(0, 0) );
    	nameLabel.setPosition( z.a.m.c_2.ccp( 58, 20 ) );
    	nameLabel.setColor( z.a.m.j_2.ccc3( 255, 255, 255 ) );
    	roomPanel.addChild( nameLabel );
    	
    	//line
    	z.a.h.j_2 lineSpr = z.a.h.j_2.sprite( StringDecoder.getInstance().decode("PRs8FRYcEGUVFyI=") );
    	// Keeps only the part of the texture that starts halfway along its a value, with the full
    	// b value.
    	lineSpr.setTextureRect( z.a.m.d_2.make( lineSpr.getContentSize().a / 2, 0, lineSpr.getContentSize().a / 2, lineSpr.getContentSize().b ) );
    	lineSpr.setAnchorPoint( z.a.m.c_2.ccp(0, 0) );
    	lineSpr.setPosition( z.a.m.c_2.ccp( 58, 2 ) );
    	roomPanel.addChild( lineSpr );
    	
    	moneyLabel = z.a.h.d_2.makeLabel( StringDecoder.getInstance().decode(""), StringDecoder.getInstance().decode("BBwKExVdNiQJHQg6"), 11 );
    	moneyLabel.setAnchorPoint( z.a.m.c_2.ccp(0, 0) );
    	moneyLabel.setPosition( z.a.m.c_2.ccp(  77, 2) );
    	moneyLabel.setColor( z.a.m.j_2.ccc3( 255, 255, 255) );
    	roomPanel.addChild( moneyLabel );
    	
    	//plus button
    	plusMoneyButton = new MenuButton( StringDecoder.getInstance().decode("NQIWASYdGyUAAGseDRU="), 1 );
    	// The touch margin here is larger than the 5 and 6 used for the top-bar buttons.
    	plusMoneyButton.setTouchMargin( 30, 20 );
    	plusMoneyButton.setAnchorPoint( z.a.m.c_2.ccp(0, 0) );
    	plusMoneyButton.setPosition( z.a.m.c_2.ccp( 122, 2 ) );
    	plusMoneyButton.setClickTarget( this, StringDecoder.getInstance().decode("NQIWATQfGi4cOikHABkcFA==") );
    	roomPanel.addChild( plusMoneyButton );
    	
    	// the user flag 0x40 hides the balance and the plus button
    	if ( ( GameController.userData.flags & 0x40 ) > 0 ) {
    		lineSpr.setVisible(false);
    		moneyLabel.setVisible(false);
    		plusMoneyButton.setVisible(false);
    	}
    	
    	// Starts at x = w and invisible, until setChoosenRoomGame moves it under a room button.
    	selectorArrow = z.a.h.j_2.sprite( StringDecoder.getInstance().decode("Ig8OFyYCGyQIJjYLDxcaBFo7Cx4=") );
    	selectorArrow.setAnchorPoint( z.a.m.c_2.ccp(0, 0) );
    	selectorArrow.setVisible( false );
    	selectorArrow.setPosition( z.a.m.c_2.ccp( w, 0 ) );
    	roomPanel.addChild( selectorArrow );
    	
    	roomButtonContainer = z.a.h.h_2.node();
    	roomButtonContainer.setContentSize( roomPanel.getContentSize() );
    	roomButtonContainer.setAnchorPoint( z.a.m.c_2.ccp(0, 0) );
    	roomButtonContainer.setPosition( z.a.m.c_2.ccp(0, 0) );
    	roomPanel.addChild( roomButtonContainer );
    	
    	// Item ids 2 to 6 are the values onContextMenuClick switches on.
    	optionMenu = new ContextMenu();
    	optionMenu.addItem( 2, StringTable.playRandom );
    	optionMenu.addItem( 3, StringTable.invitePlayers );
    	optionMenu.addItem( 4, StringTable.groupMembers );
    	optionMenu.addItem( 5, StringTable.help );
    	optionMenu.addItem( 6, StringTable.settings );
    	optionMenu.onActivate();
    	addChild( optionMenu, 95 );
    	optionMenu.setClickTarget( this, StringDecoder.getInstance().decode("KgAgHRcEETMRNCAAFjEVGRcg") );
    	
	}

	@Override
	public void backToPreviousScreen() {
		GameController.setScreen( HomeScreen.getInstance(), 2 );
	}
	
	/**
	 * Empties the list through the same container and reactivates it; unlike setTableList, it
	 * leaves emptyTableLabel unchanged.
	 */
	public void clearTableList() {
		tableList.clearList( tableContainer );
		tableList.onActivate();
	}
	
	/**
	 * Sets up the shared CreateBoardPanel for a new board with opponent id -1. setTable runs after
	 * both setters, then the panel is shown in a fresh PopupPanel over rootLayer.
	 */
	public void createBoard() {
		CreateBoardPanel panel = CreateBoardPanel.getInstance();
		panel.setOpponentId( -1 );
		panel.setIsCreateBoard( true );
		panel.setTable();
		PopupPanel popup = new PopupPanel();
		popup.setPanel( panel );
		popup.setTitle( StringTable.createBoardTitle );

		popup.showPopup( GameController.rootLayer );
	}
	
	/**
	 * Stores the room's ids and level in userData before sending request 3 with the room id and no
	 * callback target; roomLevel and betLevel both take room.level.
	 */
	public void gotoRoom( RoomInfo room ) {
		GameController.userData.roomId = room.roomId;
    	GameController.userData.gameId = room.gameId;
    	GameController.userData.roomLevel = GameController.userData.betLevel = room.level;
    	GameController.c_request(null, 3, true, new Object[] { new Integer( room.roomId ) } );
	}
	
	/**
	 * With no selection the user is told to pick a table. A highlighted seat asks for a password
	 * first; any other seat is joined at once.
	 */
	public void joinBoardByTable() {
		SeatView seatView = (SeatView)tableList.selectedItem;
    	if ( seatView == null ) {
    		GameController.showCNotifyMessage( -1, StringTable.selectTable, this );
    	} else {
    		if ( seatView.highlighted ) { // has password
    			// The last argument, 4, is the value messageBoxInputExecute later expects in
    			// inputMode before it sends the typed text.
    			showMessageInput( 0, StringTable.passwordPrompt + StringDecoder.getInstance().decode("fw=="), 4 );
    		} else {
    			BoardScreen.viewingBoardId = -1;
    			// Request 12 takes the table index, an empty password string and the current game
    			// id cast to a byte. viewingBoardId is cleared first.
    			GameController.c_request( this, 12, false, new Object[] { new Integer( seatView.tableIndex ), StringDecoder.getInstance().decode(""), new Byte((byte)GameController.currentGameId )} );
    		}
    	}
	}
	
	@Override
	public void messageBoxInputExecute(String text) {
    	if ( inputMode == 4 ) {
    		SeatView seatView = (SeatView)tableList.selectedItem;
    		if ( seatView != null ) {
    			BoardScreen.viewingBoardId = -1;
    			GameController.c_request( this, 12, false, new Object[] { new Integer( seatView.tableIndex ), text, new Byte( (byte) GameController.currentGameId )} );
    		}
    	}
    }
	
	@Override
	public void onActivate() {
		super.onActivate();
		if ( !GameController.userData.lobbyTutorialSeen ) {
			GameController.showTutorial( 0 );
		}
		// The name is fitted with adaptTextByWidth using 100 and the same font string and size 12
		// that nameLabel was created with.
		nameLabel.setString( z.a.h.d_2.adaptTextByWidth( GameController.userData.name, 100, StringDecoder.getInstance().decode("BBwKExVdNiQJHQg6"), 12 ) );
		moneyLabel.setString( ByteUtils.getDisplayAmount( GameController.userData.money, '.' ) );
		// Sets the plus button 4 units past the label's scaled end; a label at x 77 with a scaled
		// a value of 40 puts it at 121.
		plusMoneyButton.setPosition( moneyLabel.getPosition().a + moneyLabel.getContentSize().a * GameController.contentScale + 4, 2 );
		profilePhoto.resetPhoto( GameController.userData.avatar );
	}
	
	/**
	 * Room buttons carry their RoomInfo as user data from setRoomList; a button without one is
	 * ignored.
	 */
	public void onClickRoomButton( Object sender ) {
		MenuButton btn = (MenuButton)sender;
        RoomInfo room = (RoomInfo)btn.getUserData();
        if ( room != null ) {
        	gotoRoom( room );
        }
	}
	
	/**
	 * Ids match the constructor's addItem calls. Ids 2, 3 and 5 send the same requests as
	 * onPlayRandomBtnClick, onInvitePlayBtnClick and onHelpBtnClick, and any other id does
	 * nothing.
	 */
	public void onContextMenuClick( Object sender ) {
		int menuId = ((ContextMenu)sender).selectedId;
		switch ( menuId ) {
            case 2:
                BoardScreen.viewingBoardId = -1;
                GameController.c_request( this, 10, false, new Object[] { new Integer( GameController.currentGameId ), new Integer( -1 ) } );
                break;
                
            case 3:
                GameController.c_request(this, 55, true, null);
                break;
                
            case 4:
                // The shared layer is reset to page 0 with filtering off and given this screen as
                // parent. Then request 45 is sent with 0 and false, matching those fields, plus
                // the game id.
                GroupMemberLayer groupMemberLayer = GroupMemberLayer.getInstance();
                groupMemberLayer.pageIndex = 0;
                groupMemberLayer.filterOn = false;
                groupMemberLayer.setParentB1( this );
                GameController.c_request( this, 45, true, new Object[] { new Integer( 0 ), new Boolean( false ), new Integer( GameController.currentGameId ) } );
                break;
                
            case 5:
            	TextTabPanel.getInstance().setParentB1( this );
            	GameController.c_request( this, 46, true, new Object[] { new Integer( GameController.currentGameId ) } );
                break;
            
            case 6:
            	// A new PopupPanel wraps the shared SettingsPopup each time, and the popup's close
            	// callback is aimed at the settings panel rather than at this screen.
            	PopupPanel popup = new PopupPanel();
        		SettingsPopup bodyPanel = SettingsPopup.getInstance();
        		popup.setPanel( bodyPanel );
        		popup.setClosedBoxTarget( bodyPanel, StringDecoder.getInstance().decode("KgAzHQkFBBsEFyACIB4WAxEv") );
        		popup.setTitle( StringTable.settings );
                popup.showPopup( GameController.rootLayer );
                break;
		}
	}
	
	public void onCreateBoardBtnClick( Object sender ) {
		createBoard();
	}
	
	@Override
	public void onEnter() {
		super.onEnter();
		// The title is looked up from the current game id each time the screen enters, not once in
		// the constructor.
		setTitleU( BoardScreen.getGameTitle( GameController.currentGameId ) );
    }
	
	public void onHelpBtnClick(Object sender) {
		TextTabPanel.getInstance().setParentB1( this );
    	GameController.c_request( this, 46, true, new Object[] { new Integer( GameController.currentGameId ) } );
	}
	
	public void onICPhotoClicked(Object sender) {
        // Request 18 carries the user's own id and no callback target.
        GameController.c_request(null, 18, true, new Object[] { new Integer( GameController.userData.id ) } );
    }
	
	public void onInvitePlayBtnClick( Object sender ) {
		GameController.c_request(this, 55, true, null);
	}
	
	@Override
	public void onMenuButtonClicked( Object sender  ) {
        optionMenu.onToggleMenu( sender );
    }
	
	public void onOptionMenuInvite( Object sender ) {
        // Sends the invite through the board screen when that is the current screen, otherwise
        // through GroupActions with this screen. Either way the OptionMenu's selectedId is the one
        // invited.
        OptionMenu optionMenu = (OptionMenu)sender;
        if ( GameController.currentScreen instanceof BoardScreen) {
            BoardScreen screen = (BoardScreen)GameController.currentScreen;
            screen.sendInvitePlayer(optionMenu.selectedId);
        } else {
            GroupActions.invitePlayer2(this, optionMenu.selectedId);
        }
    }
	
	public void onPlayRandomBtnClick( Object sender ) {
		// viewingBoardId is cleared before request 10, which takes the game id and -1.
		BoardScreen.viewingBoardId = -1;
		GameController.c_request( this, 10, false, new Object[] { new Integer( GameController.currentGameId ), new Integer( -1 ) } );
	}
	
	/**
	 * Items not selected cancel their move. Then the selected seat decides between joining at
	 * once, toggling the join button on, or showing tutorial 1.
	 */
	public void onTableItemSelected( Object sender ) {
		//cancel all move item
    	Vector vector = tableList.getListItem();
    	ListItem item = null;
    	// Runs over every list item, so only the selected row keeps its move state.
    	for ( int i = 0; i < vector.size(); i++ ) {
    		item = (ListItem)vector.get( i );
    		if ( !item.selected ) {
    			item.cancelMove();
    		}
    	}

    	SeatView seatView = (SeatView)tableList.selectedItem;
    	if ( seatView != null ) {
    		// No visible notice means a direct join: the toggle is cleared first, then
    		// joinBoardByTable runs its own null and password checks.
    		if ( !seatView.getNoticeVisible() ) {
    			joinToggleButton.toggled = false;
            	joinToggleButton.updateImagesVisibilit();
        		joinBoardByTable();
        	} else if ( !BoardScreen.isGameTLType( GameController.currentGameId ) || GameController.userData.tableTutorialSeen ){
                SoundEngine.playSound( 13 );
                joinToggleButton.toggled = true;
                joinToggleButton.updateImagesVisibilit();
        	} else {
            	GameController.showTutorial( 1 );
        	}
    	}
	}
	
	/**
	 * Request 11 has no arguments; the refreshed rows are expected to arrive through setTableList.
	 */
	public void onTableUpdateBtnClick(Object sender) {
		GameController.c_request( this, 11, true, null );
	}
	
	public void onViewBoardBtnClick(Object sender) {
    	// Watching stores the table index in viewingBoardId, where joining clears it. Request 41
    	// sends the index and the byte game id without a password.
    	SeatView seatView = (SeatView)tableList.selectedItem;
    	if ( seatView == null ) {
    		GameController.showCNotifyMessage( -1, StringTable.selectTable, this );
    	} else {
    		BoardScreen.viewingBoardId = seatView.tableIndex;
    		GameController.c_request( this, 41, false, new Object[] { new Integer( seatView.tableIndex ), new Byte( (byte)GameController.currentGameId ) } );
    	}
    }
	
	public void plusMoneyClicked( Object sender ) {
		// The shop's first tab is chosen before request 5 is sent with no target.
		ShopPanel.getInstance().setActiveTab( 0 );
		GameController.c_request( null, 5, true, null );
	}
	
	/**
	 * Checks the five tags setRoomList can assign and turns every title white. It remembers the
	 * button whose RoomInfo roomId equals userData.roomId; if several match, the last one wins.
	 */
	public void setChoosenRoomGame( boolean animate ) {
		float w = getWidth();
		MenuButton btn = null;
		int index = -1;
		for (int i = 0; i < 5; i++) {
            MenuButton child = (MenuButton)roomButtonContainer.getChildByTag( 11269533 + i );
            if ( child != null ) {
            	child.setTitleColor( z.a.m.j_2.ccc3(0xFF, 0xFF, 0xFF) );
                RoomInfo room = (RoomInfo)child.getUserData();                
                if ( room != null && room.roomId == GameController.userData.roomId) {
                	index = i;
                	btn = child;
                }
            }
        }
		
		// If no button matches, the arrow keeps its earlier visibility and position and every
		// title stays white.
		if ( index != -1 ) {
			if ( btn != null ) {
                btn.setTitleColor(z.a.m.j_2.ccc3(0x6F, 0, 0));
            }
			selectorArrow.setVisible( true );
			if (animate) {
                // Uses the setRoomList x formula with the arrow's own scaled a value; with w 480
                // and a 96, index 1 gives 288. The arrow lines up only when its a value matches
                // the buttons'.
                z.a.a.d.h_2 moveAction = z.a.a.d.h_2.action( 0.2f, z.a.m.c_2.ccp( (w - (index + 1) * selectorArrow.getContentSize().a * GameController.contentScale), 0) );
                selectorArrow.runAction(moveAction);
            } else {
            	// Without animate the arrow jumps to the same x; with it, a move action built with
            	// 0.2 and that point runs.
            	selectorArrow.setPosition( z.a.m.c_2.ccp( (w - (index + 1) * selectorArrow.getContentSize().a * GameController.contentScale), 0 ) );
            }
		}
	}
	
	public void setRoomList(Vector rooms, Vector v2, Vector v3) {
		int size = rooms.size();
		// Only the first five rooms get buttons, matching the five tags setChoosenRoomGame scans.
		if ( size > 5 ) {
			size = 5;
		}
		// Old buttons are removed first, so calling again replaces the row instead of stacking on
		// it.
		roomButtonContainer.removeAllChildren(true);
		float w = getWidth();
		for (int i = 0; i < size; i++) {
            RoomInfo room = (RoomInfo)rooms.get( i );
            MenuButton btn = new MenuButton( StringDecoder.getInstance().decode("Ig8OFyYCGyQIJisBER8YHFo7Cx4="), 1);
            btn.setClickTarget( this, StringDecoder.getInstance().decode("KgAgHhATHxkKFigsFgYNHxo=") );
            // The title joins StringTable.roomPrefix, a decoded separator and the room name.
            btn.setTitle( StringTable.roomPrefix + StringDecoder.getInstance().decode("ZQ==") + room.roomName );
            btn.setUserData( room );
            btn.setAnchorPoint( z.a.m.c_2.ccp(0, 0) );
            // Right to left from w: with w 480, a scaled a value of 96 and scale 1, index 0 lands
            // at 384 and index 1 at 288.
            btn.setPosition( z.a.m.c_2.ccp( (w - (i + 1) * btn.getContentSize().a * GameController.contentScale), 0) );
            
            // The tag base plus the index is how setChoosenRoomGame finds each button again.
            roomButtonContainer.addChild( btn, 0, 11269533 + i );
        }
	}
	
	public void setTableList( Vector vector ) {
		// The list is refreshed through tableContainer and reactivated before the empty label is
		// updated.
		tableList.setList( vector, tableContainer );
        tableList.onActivate();
        // The empty label is visible exactly when the vector has no items.
        if ( vector.size() > 0 ) {
        	emptyTableLabel.setVisible( false );
        } else {
        	emptyTableLabel.setVisible( true );
        }
	}
	
	/**
	 * Repeats the balance steps of onActivate so a balance change shows without reactivating the
	 * screen, including the 4-unit offset of the plus button.
	 */
	public void updateBalanceLabel() {
		moneyLabel.setString( ByteUtils.getDisplayAmount( GameController.userData.money, '.') );
        plusMoneyButton.setPosition( moneyLabel.getPosition().a + moneyLabel.getContentSize().a * GameController.contentScale + 4, 2 );
	}
}
