/*
 * Holds menu layout sizes, colours and byte codes as mutable statics, and fills OptionMenu objects
 * with the action entries for comments, feeds, friends, groups, group posts, invites, members,
 * requests, the camera and group sorting. Each builder clears the menu it is given, then adds
 * entries made of a number, a StringTable label and a decoded string, sometimes followed by two
 * more values taken from this class's constants or from literals. The friend, group, group-post
 * and member builders then test bit 0x40 of GameController.userData.flags and hide some entries,
 * so userData must be set before they run. The singleton keeps no state of its own: building it
 * rewrites the size statics and makes sure PhotoCache exists. transferGroupMoney checks a typed
 * amount before sending a group money request.
 */
package album;

import bio.group.BaseLayer;
import bio.group.GameController;
import bio.group.StringTable;
import spinner.OptionMenu;

public class MenuConfig {
	
	/**
	 * Created lazily by getInstance and dropped by clearInstance; the object has no fields, so
	 * only its construction has any effect.
	 */
	private static MenuConfig instance;
	
	public static String displayText;
	/**
	 * These have no initializer, so they read 0 until the first MenuConfig is constructed, which
	 * sets them to 71 and 120.
	 */
	public static int widthLimit,heightLimit;
	public static int menuSpacing = 7;
	public static int dividerColor = 0xFFDDDDEE;
	public static int noneValue = -1;
	public static int baseColor = 0x66664400;
	public static int shadowColor = 0xFF9F9F9F;
	public static byte iconKindComment = (byte) 17,iconKindFeed = (byte) 30,iconKindFriend = (byte) 4,iconKindGroup = (byte) 5,iconKindPost = (byte) 3,iconKindMember = (byte) 25,iconKindInvite = (byte) 16,iconKindRequest = (byte)18;
	/**
	 * These start with the same 71, 64 and 55 that the constructor assigns again, so clearInstance
	 * followed by getInstance puts them back after other code has changed them.
	 */
	public static int itemHeight = 64,itemWidth = 71,itemPadding = 55,columnCount = 6;
	public static byte actionNone = (byte)0,actionView = (byte)1,actionEdit = (byte)2,actionDelete = (byte)3,actionShare = (byte)4,actionReport = (byte)5;
	public static int rowLimit=5;
	public static byte typeNone = (byte)0, typeText = (byte)1, typeImage = (byte)2, typeLink = (byte)3, typeToggle = (byte)4;
	public static int defaultIconSize=10;
	/**
	 * The builders below pass these bytes as the fourth addItem argument, and in every such call
	 * defaultIconSize is the fifth.
	 */
	public static byte sortNone = (byte)0, sortAscending = (byte)1, sortDescending = (byte)2, sortByName = (byte)3, sortByDate = (byte)4, sortBySize = (byte)5, sortByOwner = (byte)6, sortByType = (byte)7;
	public static byte sortByRank = (byte)8, sortByScore = (byte)9;
	public static int titleHeight = 17,maxMenuItems = 11;
	public static short menuFlags = (short) 9;
	public static boolean loaded = false;
	/** Bytes a request adds to its values on the wire (frame length and command id), counted in upload progress. */
	public static int headerSize = 8;
	/** Shown when a text to write is blank. */
	public static String emptyContentMessage = StringTable.emptyPostMessage;
	/**
	 * Decoded a single time, during class initialisation, through the StringDecoder singleton, and
	 * fixed after that because the field is final.
	 */
	public static final String encodedLabel = codec.StringDecoder.getInstance().decode("FuG6v0MGCxEaLEUb4bukAEMcEeG7nQRrDhHCsQAEUsWowooaLA==");
	
	/**
	 * Each construction overwrites the layout statics with fixed values, discarding any change
	 * made to them since the last construction.
	 */
	public MenuConfig(){
		itemWidth = 71;
		itemHeight = 64;
		widthLimit = 71;
		heightLimit = 120;
		itemPadding = 55;
		
		// makes sure the photo manager singleton exists
		@SuppressWarnings("unused")
		PhotoCache pManager = PhotoCache.getInstance();
	}
	
	/**
	 * The next getInstance() builds a fresh instance, which resets the size statics and calls
	 * PhotoCache.getInstance() again.
	 */
	public static void clearInstance(){
		instance = null;
	}
	
	public static MenuConfig getInstance(){
		// Builds the object on first use or after clearInstance. Later calls return that same
		// object and leave the statics untouched.
		if (instance == null){
			instance = new MenuConfig();
		}
		return instance;
	}
	public static void setCActionsOnCommentOptionMenu(OptionMenu cActions){

		// Because the menu is cleared first, calling this builder twice, or after another builder
		// on the same menu, leaves only this builder's four entries.
		cActions.removeAll();
		cActions.addItem(0, StringTable.viewProfileLabel, codec.StringDecoder.getInstance().decode("NQFNAhcX"), 3, 8);
		
		cActions.addItem(1, StringTable.reportLabel, codec.StringDecoder.getInstance().decode("LAMCFRwvFicKHndaTQIXFw=="), sortByName, defaultIconSize);
		cActions.addItem(2, StringTable.deleteCommentLabel, codec.StringDecoder.getInstance().decode("LAMCFRwvFicKHndaTQIXFw=="), sortAscending, defaultIconSize);		
		
		cActions.addItem(3, StringTable.sendMessageLabel, codec.StringDecoder.getInstance().decode("NQFNAhcX"), 5, 8);		
	}
	public static void setCActionsOnFeedOptionMenu(OptionMenu cActions){

		cActions.removeAll();
		
		// Mixes both trailing forms: entries with a constant from this class plus defaultIconSize,
		// and entries with a literal plus 8 that share a different decoded string.
		cActions.addItem(0, StringTable.likeFeedLabel, codec.StringDecoder.getInstance().decode("LAMCFRwvFicKHndaTQIXFw=="), sortNone, defaultIconSize);
		cActions.addItem(1, StringTable.reportLabel, codec.StringDecoder.getInstance().decode("LAMCFRwvFicKHndaTQIXFw=="), sortByName, defaultIconSize);
		cActions.addItem(2, StringTable.viewProfileLabel, codec.StringDecoder.getInstance().decode("NQFNAhcX"), 3, 8);
		cActions.addItem(3, StringTable.viewAlbumLabel, codec.StringDecoder.getInstance().decode("NQFNAhcX"), 2, 8);
		
		cActions.addItem(4, StringTable.commentFeedLabel, codec.StringDecoder.getInstance().decode("LAMCFRwvFicKHndaTQIXFw=="), sortByType, defaultIconSize);
		cActions.addItem(5, StringTable.shareFeedLabel, codec.StringDecoder.getInstance().decode("LAMCFRwvFicKHndaTQIXFw=="), sortByOwner, defaultIconSize);
		
		cActions.addItem(6, StringTable.deleteFeedLabel, codec.StringDecoder.getInstance().decode("LAMCFRwvFicKHndaTQIXFw=="), sortAscending, defaultIconSize);
		cActions.addItem(7, StringTable.sendMessageLabel, codec.StringDecoder.getInstance().decode("NQFNAhcX"), 5, 8);		
	}
	public static void setCActionsOnFriendOptionMenu(OptionMenu cActions){
		// Every builder starts from an empty menu, so the visibility set by an earlier flag check
		// does not carry over to a rebuilt menu.
		cActions.removeAll();
		cActions.addItem(0, StringTable.viewProfileLabel, codec.StringDecoder.getInstance().decode("NQFNAhcX"), 3, 8);
		cActions.addItem(1, StringTable.sendMessageLabel, codec.StringDecoder.getInstance().decode("NQFNAhcX"), 5, 8);
		cActions.addItem(2, StringTable.viewAlbumLabel, codec.StringDecoder.getInstance().decode("NQFNAhcX"), 2, 8);
		cActions.addItem(3, StringTable.removeFriendLabel, codec.StringDecoder.getInstance().decode("LAMCFRwvFicKHndaTQIXFw=="), sortAscending, defaultIconSize);
		// Uses the three-argument addItem with no trailing pair, as do some member entries and
		// every invite, request and sort entry.
		cActions.addItem(4, StringTable.inviteToGroupLabel, codec.StringDecoder.getInstance().decode("KgNNAhcX"));
		cActions.addItem(5, StringTable.addFriendLabel, codec.StringDecoder.getInstance().decode("NQFNAhcX"), 0, 8);
		cActions.addItem(6, StringTable.sendGiftLabel, codec.StringDecoder.getInstance().decode("NQFNAhcX"), 1, 8);
		cActions.addItem(7, StringTable.chatLabel, codec.StringDecoder.getInstance().decode("NQFNAhcX"), 4, 8);
		cActions.addItem(9, StringTable.transferMoneyLabel, codec.StringDecoder.getInstance().decode("NQFNAhcX"), 7, 8);
		cActions.addItem(10, StringTable.blockFriendLabel, codec.StringDecoder.getInstance().decode("LAMCFRwvFicKHndaTQIXFw=="), sortDescending, defaultIconSize);
		
		
		// flag 0x40 hides the restricted items
		if (((GameController.userData.flags & 0x40) > 0)){
 			// The flags are read on each call, so a menu rebuilt after userData.flags changes
 			// follows the new value of bit 0x40.
 			cActions.setVisibled(5, false);
 			cActions.setVisibled(8, false);
 			cActions.setVisibled(9, false);
 		}
		
	}
	public static void setCActionsOnGroupOptionMenu(OptionMenu cActions){
		
		cActions.removeAll();
		
		// The group menu carries the same label and literal pairing (2, 8) as the album entries in
		// the feed and friend menus.
		cActions.addItem(0, StringTable.groupInfoLabel, codec.StringDecoder.getInstance().decode("NQFNAhcX"), 2, 8);		
		
		cActions.addItem(1, StringTable.groupPostsLabel, codec.StringDecoder.getInstance().decode("LAMCFRwvFicKHndaTQIXFw=="), sortByName, defaultIconSize);
		cActions.addItem(2, StringTable.leaveGroupLabel, codec.StringDecoder.getInstance().decode("LAMCFRwvFicKHndaTQIXFw=="), sortAscending, defaultIconSize);
		cActions.addItem(3, StringTable.groupMembersLabel, codec.StringDecoder.getInstance().decode("LAMCFRwvFicKHndaTQIXFw=="), sortByDate, defaultIconSize);		
		
		cActions.addItem(4, StringTable.groupChatLabel, codec.StringDecoder.getInstance().decode("NQFNAhcX"), 5, 8);		
		
		cActions.addItem(5, StringTable.groupSettingsLabel, codec.StringDecoder.getInstance().decode("LAMCFRwvFicKHndaTQIXFw=="), sortAscending, defaultIconSize);
		
		cActions.addItem(6, StringTable.groupOwnerLabel, codec.StringDecoder.getInstance().decode("NQFNAhcX"), 3, 8);
		// Number 7 is not used in this menu. The money entry is numbered 8, and the flag check
		// below hides it together with entry 1.
		cActions.addItem(8, StringTable.groupMoneyLabel, codec.StringDecoder.getInstance().decode("NQFNAhcX"), 7, 8);
		
		// This is the same bit 0x40 test as in the friend menu. Here it hides entries 1 and 8 once
		// all nine have been added.
		if ((GameController.userData.flags & 0x40) > 0){
			cActions.setVisibled(1, false);
 			cActions.setVisibled(8, false);			
 		}
		
	}
	public static void setCActionsOnGroupPostOptionMenu(OptionMenu cActions){
		
		cActions.removeAll();
		
		// Numbering starts at 2 in this menu, so the entries run from 2 to 8.
		cActions.addItem(2, StringTable.deletePostLabel, codec.StringDecoder.getInstance().decode("LAMCFRwvFicKHndaTQIXFw=="), sortAscending, defaultIconSize);
		cActions.addItem(3, StringTable.viewProfileLabel, codec.StringDecoder.getInstance().decode("NQFNAhcX"), 3, 8);
		cActions.addItem(4, StringTable.viewAlbumLabel, codec.StringDecoder.getInstance().decode("NQFNAhcX"), 2, 8);
		cActions.addItem(5, StringTable.banMemberLabel, codec.StringDecoder.getInstance().decode("LAMCFRwvFicKHndaTQIXFw=="), sortAscending, defaultIconSize);
		cActions.addItem(6, StringTable.sendMessageLabel, codec.StringDecoder.getInstance().decode("NQFNAhcX"), 5, 8);
		cActions.addItem(7, StringTable.transferMoneyLabel, codec.StringDecoder.getInstance().decode("NQFNAhcX"), 7, 8);		
		cActions.addItem(8, StringTable.sendGiftLabel, codec.StringDecoder.getInstance().decode("NQFNAhcX"), 1, 8);	
		
		
		// When the bit is set, only entry 7, the transferMoneyLabel entry, is hidden. The friend
		// and member menus also hide the entry that holds this label.
		if ((GameController.userData.flags & 0x40) > 0){
 			cActions.setVisibled(7, false);
 			
 		}
		
	}
	public static void setCActionsOnInviteOptionMenu(OptionMenu cActions){
		cActions.removeAll();
		// Both invite entries use the three-argument form with the same decoded string and differ
		// only in number and label.
		cActions.addItem(0, StringTable.acceptInviteLabel, codec.StringDecoder.getInstance().decode("KgNNAhcX"));
		cActions.addItem(1, StringTable.declineInviteLabel, codec.StringDecoder.getInstance().decode("KgNNAhcX"));
	}
	public static void setCActionsOnMemberOptionMenu(OptionMenu cActions){
		
		cActions.removeAll();
		// Ban, demote and kick all use sortAscending with defaultIconSize. Transfer owner uses
		// sortDescending.
		cActions.addItem(0, StringTable.banMemberLabel, codec.StringDecoder.getInstance().decode("LAMCFRwvFicKHndaTQIXFw=="), sortAscending, defaultIconSize);
		cActions.addItem(1, StringTable.promoteMemberLabel, codec.StringDecoder.getInstance().decode("KgNNAhcX"));
		cActions.addItem(2, StringTable.demoteMemberLabel, codec.StringDecoder.getInstance().decode("LAMCFRwvFicKHndaTQIXFw=="), sortAscending, defaultIconSize);
		cActions.addItem(3, StringTable.kickMemberLabel, codec.StringDecoder.getInstance().decode("LAMCFRwvFicKHndaTQIXFw=="), sortAscending, defaultIconSize);
		cActions.addItem(4, StringTable.transferOwnerLabel, codec.StringDecoder.getInstance().decode("LAMCFRwvFicKHndaTQIXFw=="), sortDescending, defaultIconSize);
		cActions.addItem(5, StringTable.viewProfileLabel, codec.StringDecoder.getInstance().decode("NQFNAhcX"), 3, 8);
		cActions.addItem(6, StringTable.sendMessageLabel, codec.StringDecoder.getInstance().decode("NQFNAhcX"), 5, 8);
		cActions.addItem(7, StringTable.memberInfoLabel, codec.StringDecoder.getInstance().decode("KgNNAhcX"));
		cActions.addItem(8, StringTable.memberPostsLabel, codec.StringDecoder.getInstance().decode("KgNNAhcX"));		
		cActions.addItem(9, StringTable.transferMoneyLabel, codec.StringDecoder.getInstance().decode("NQFNAhcX"), 7, 8);	
		cActions.addItem(10, StringTable.sendGiftLabel, codec.StringDecoder.getInstance().decode("NQFNAhcX"), 1, 8);
		
		// When bit 0x40 is set, only entry 9, the transferMoneyLabel entry, is hidden. Entry 10
		// (send gift) stays visible.
		if ((GameController.userData.flags & 0x40) > 0){
			cActions.setVisibled(9, false);			
		}
		
	}
	public static void setCActionsOnRequestOptionMenu(OptionMenu cActions){
		cActions.removeAll();
		cActions.addItem(0, StringTable.acceptRequestLabel, codec.StringDecoder.getInstance().decode("KgNNAhcX"));
		cActions.addItem(1, StringTable.declineRequestLabel, codec.StringDecoder.getInstance().decode("KgNNAhcX"));
	}
	public static void setCOptionMenuOnCamera(OptionMenu cActions){
		cActions.removeAll();
		// Both camera entries share one decoded string and the trailing 4, and differ only in
		// number, label and the value 1 or 2.
		cActions.addItem(0, StringTable.takePhotoLabel, codec.StringDecoder.getInstance().decode("JBgCBhgCKzgRFjcLTQIXFw=="), 1, 4);
		cActions.addItem(1, StringTable.choosePhotoLabel, codec.StringDecoder.getInstance().decode("JBgCBhgCKzgRFjcLTQIXFw=="), 2, 4);
	}
	public static void setCSortTypeGroupOptionMenu(OptionMenu cActions){
		cActions.removeAll();
		// The four sort entries are numbered 0 to 3 in the order newest, name, members, activity.
		cActions.addItem(0, StringTable.sortByNewestLabel, codec.StringDecoder.getInstance().decode("KgNNAhcX"));
		cActions.addItem(1, StringTable.sortByNameLabel, codec.StringDecoder.getInstance().decode("KgNNAhcX"));
		cActions.addItem(2, StringTable.sortByMembersLabel, codec.StringDecoder.getInstance().decode("KgNNAhcX"));
		cActions.addItem(3, StringTable.sortByActivityLabel, codec.StringDecoder.getInstance().decode("KgNNAhcX"));
	}
	
	// sends request 126 for amounts from 1 to 10000000, else shows an error notice
	public static void transferGroupMoney(BaseLayer bL,int groupId,String amount,byte UnitType){
		// The amount stays 0 if parsing fails. For example, null, "12a" or "99999999999", which is
		// beyond int range, all make parseInt throw. The empty catch then leaves money at 0, and 0
		// falls into the error branch.
		int money = 0;
		try{
			money = Integer.parseInt(amount);
		}catch(Exception e){
		}
		// Both bounds are inclusive: "10000000" is sent, while "10000001", "0" and "-5" show
		// invalidAmountLabel through showCNotifyMessage with -1 and bL.
		if (money <= 0 || money > 10000000){
			GameController.showCNotifyMessage(-1, StringTable.invalidAmountLabel, bL);
		}else{
			// Values go in the order groupId, money, UnitType, boxed into the Object array. For
			// example, group 12 with "500" sends {12, 500, UnitType} as request 126, with true
			// passed along unchanged.
			GameController.c_request(bL, 126, true, new Object[]{
					Integer.valueOf(groupId),Integer.valueOf(money),Byte.valueOf(UnitType)
			});
		}
	}
}
