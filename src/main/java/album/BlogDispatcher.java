package album;

import java.util.Vector;

import app.group.BillingListener;
import app.group.CommentCell;
import app.group.GroupListPage;
import app.group.GroupMemberPage;
import app.group.GroupPostPage;
import app.group.ProjectCell;
import bio.group.BaseLayer;
import bio.group.ConnectionManager;
import bio.group.FeedPage;
import bio.group.GameController;
import net.packet.data.PlayerInfo;
import network.message.Message;
import network.message.MessageHandler;

/**
 * The replies of the blog, social and group screens (README, "Wire format"): each fills the
 * screen that sent the request through its setter, in the setter's parameter order, and brings
 * it on screen. A list is an Integer count, then each row's fields in the order of the row's
 * constructor.
 */
public class BlogDispatcher implements MessageHandler
{
	public static final int CONTACTS = 27;
	public static final int PLAYER_SEARCH = 28;
	public static final int FEED_LIST = 61;
	public static final int COMMENT_LIST = 64;
	public static final int USER_PROFILE = 69;
	public static final int FRIEND_LIST = 71;
	public static final int REQUEST_LIST = 73;
	public static final int ALBUM_PHOTOS = 77;
	public static final int ALBUM_LIST = 79;
	public static final int NEW_ALBUM = 80;
	public static final int GROUP_INFO = 114;
	public static final int REQUEST_LISTS = 122;
	public static final int MESSAGE_LIST = 82;
	public static final int NOTIFICATION_LIST = 103;
	public static final int GROUP_LIST = 115;
	public static final int GROUP_POST_LIST = 118;
	public static final int GROUP_MEMBER_LIST = 120;
	public static final int NEWS_LIST = 132;
	public static final int GROUP_POST_PUSH = 431;

	public boolean handle(Message m)
	{
		switch (m.command)
		{
		case CONTACTS:
			onContacts(m);
			return true;
		case PLAYER_SEARCH:
			onPlayerSearch(m);
			return true;
		case FEED_LIST:
			onFeedList(m);
			return true;
		case COMMENT_LIST:
			onCommentList(m);
			return true;
		case USER_PROFILE:
			onUserProfile(m);
			return true;
		case FRIEND_LIST:
			onFriendList(m);
			return true;
		case REQUEST_LIST:
			onRequestList(m);
			return true;
		case ALBUM_LIST:
			onAlbumList(m);
			return true;
		case MESSAGE_LIST:
			onMessageList(m);
			return true;
		case NOTIFICATION_LIST:
			onNotificationList(m);
			return true;
		case GROUP_LIST:
			onGroupList(m);
			return true;
		case GROUP_POST_LIST:
			onPostList(m);
			return true;
		case GROUP_MEMBER_LIST:
			onMemberList(m);
			return true;
		case NEWS_LIST:
			onNewsList(m);
			return true;
		case GROUP_INFO:
			GroupListPage.getInstance().showGroupForm(m.readInt(), m.readString(), m.readString(), m.readInt(), m.readByte(),
					m.readString());
			return true;
		case REQUEST_LISTS:
			// The group requests (sub-commands 1, 2) come as 115's list, the inbox's (4, 5) as 82's.
			if (m.owner instanceof GroupListPage)
			{
				onGroupList(m);
				return true;
			}
			if (m.owner instanceof MessageBoardScreen)
			{
				onMessageList(m);
				return true;
			}
			return false;
		case GROUP_POST_PUSH:
		{
			int groupId = m.readInt();
			GroupPostPage.getInstance().spamFromOther(groupId, m.readString());
			return true;
		}
		case ALBUM_PHOTOS:
		case NEW_ALBUM:
			onAlbumPhotos(m);
			return true;
		case ConnectionManager.CMD_GET_PHOTO:
			PhotoCache.getInstance().updateCacheItem(m.readBytes());
			return true;
		}
		return false;
	}

	private static void show(BaseLayer screen)
	{
		if (GameController.currentScreen != screen)
		{
			GameController.setScreen(screen, 1);
		}
	}

	/** 27: {Integer n, n x PlayerInfo (10 values), Boolean isFriend}, to the contact list. */
	private void onContacts(Message m)
	{
		PlayerInfo[] players = new PlayerInfo[m.readInt()];
		for (int i = 0; i < players.length; i++)
		{
			players[i] = new PlayerInfo(m.readInt(), m.readString(), m.readByte(), m.readByte(), m.readInt(), m.readInt(),
					m.readInt(), m.readString(), m.readByte(), m.readByte());
		}
		PlayerListLayer layer = PlayerListLayer.getInstance();
		layer.setPlayerList(players, m.readBoolean());
		show(layer);
	}

	/** 28: the players found, as 27, to the search result list. */
	private void onPlayerSearch(Message m)
	{
		PlayerInfo[] players = new PlayerInfo[m.readInt()];
		for (int i = 0; i < players.length; i++)
		{
			players[i] = new PlayerInfo(m.readInt(), m.readString(), m.readByte(), m.readByte(), m.readInt(), m.readInt(),
					m.readInt(), m.readString(), m.readByte(), m.readByte());
		}
		bio.group.GroupPlayerListLayer layer = bio.group.GroupPlayerListLayer.getInstance();
		layer.setPlayerList(players, m.readBoolean());
		show(layer);
	}

	/**
	 * 61: {Integer ownerId, String ownerName, Integer pageCount, Integer pageIndex, Integer n,
	 * n x FeedItem(Integer id, Integer senderId, String senderName, Integer ownerId, String text,
	 * Integer photoId, Integer giftId, Byte relationship), Byte viewMode, Byte permView,
	 * Byte permPost}.
	 */
	private void onFeedList(Message m)
	{
		int ownerId = m.readInt();
		String ownerName = m.readString();
		int pageCount = m.readInt();
		int pageIndex = m.readInt();
		FeedItem[] feeds = new FeedItem[m.readInt()];
		for (int i = 0; i < feeds.length; i++)
		{
			feeds[i] = new FeedItem(m.readInt(), m.readInt(), m.readString(), m.readInt(), m.readString(), m.readInt(),
					m.readInt(), m.readByte());
		}
		FeedPage page = FeedPage.getInstance();
		page.setFeedList(ownerId, ownerName, pageCount, pageIndex, feeds, m.readByte(), m.readByte(), m.readByte());
		show(page);
	}

	/**
	 * 64: {Integer objectId, Integer pageCount, Integer pageIndex, Integer n, n x comment
	 * (Integer id, Integer authorId, String authorName, String text, Byte relationship),
	 * Byte objectType}.
	 */
	private void onCommentList(Message m)
	{
		int objectId = m.readInt();
		int pageCount = m.readInt();
		int pageIndex = m.readInt();
		Vector comments = new Vector();
		int n = m.readInt();
		for (int i = 0; i < n; i++)
		{
			comments.addElement(new BackPressAction(m.readInt(), m.readInt(), m.readString(), m.readString(), m.readByte()));
		}
		CommentListLayer layer = CommentListLayer.getInstance();
		layer.setCommentList(objectId, pageCount, pageIndex, comments, m.readByte());
		show(layer);
	}

	/** 69: SetUserProfile's values: {Integer id, String name, Integer photoNodeId, String, Byte, String wap}. */
	private void onUserProfile(Message m)
	{
		UserProfileScreen screen = UserProfileScreen.getInstance();
		screen.SetUserProfile(m.readInt(), m.readString(), m.readInt(), m.readString(), m.readByte(), m.readString());
		show(screen);
	}

	/**
	 * 71: {Integer ownerId, String ownerName, Integer n, n x Friend(Integer id, String nickname,
	 * Byte status, Byte gameType, Byte relationship), Integer pageCount, Integer pageIndex}.
	 */
	private void onFriendList(Message m)
	{
		int ownerId = m.readInt();
		String ownerName = m.readString();
		Vector friends = new Vector();
		int n = m.readInt();
		for (int i = 0; i < n; i++)
		{
			friends.addElement(new Friend(m.readInt(), m.readString(), m.readByte(), m.readByte(), m.readByte()));
		}
		FriendListScreen screen = FriendListScreen.getInstance();
		screen.setFriendList(ownerId, ownerName, friends, m.readInt(), m.readInt());
		show(screen);
	}

	/** 73: {Integer ownerId, Integer n, n x PhotoInfo(Integer id, String senderName, String text), Integer pageCount, Integer page}. */
	private void onRequestList(Message m)
	{
		int ownerId = m.readInt();
		Vector items = new Vector();
		int n = m.readInt();
		for (int i = 0; i < n; i++)
		{
			items.addElement(new PhotoInfo(m.readInt(), m.readString(), m.readString()));
		}
		PhotoPagerScreen screen = PhotoPagerScreen.getInstance();
		screen.setRequestList(ownerId, items, m.readInt(), m.readInt());
		show(screen);
	}

	/**
	 * 79: {Integer userId, Integer n, n x AlbumItem(Integer id, String title, Short level,
	 * Integer photoNodeId, Byte permission), Integer pageCount, Integer page}.
	 */
	private void onAlbumList(Message m)
	{
		int userId = m.readInt();
		Vector albums = new Vector();
		int n = m.readInt();
		for (int i = 0; i < n; i++)
		{
			albums.addElement(new AlbumItem(m.readInt(), m.readString(), m.readShort(), m.readInt(), m.readByte()));
		}
		AlbumListPage page = AlbumListPage.getInstance();
		page.setAlbumList(userId, albums, m.readInt(), m.readInt());
		show(page);
	}

	/**
	 * 77 (open album) and 80 (new album): {Integer ownerId, Integer albumId, String title,
	 * Integer n, n x PhotoItem(Integer id, Integer photoNodeId), Byte canEdit}.
	 */
	private void onAlbumPhotos(Message m)
	{
		int ownerId = m.readInt();
		int albumId = m.readInt();
		String title = m.readString();
		Vector photos = new Vector();
		int n = m.readInt();
		for (int i = 0; i < n; i++)
		{
			photos.addElement(new PhotoItem(m.readInt(), m.readInt()));
		}
		AlbumManager screen = AlbumManager.getInstance();
		screen.setPhotoList(ownerId, albumId, title, photos, m.readByte());
		show(screen);
	}

	/**
	 * 82: {Integer n, n x MessageItem(Integer id, Integer authorId, String authorName,
	 * String subject, Integer photoNodeId, String caption, Byte isRead), Short unread,
	 * Integer pageCount, Integer page, Byte permSendPm}.
	 */
	private void onMessageList(Message m)
	{
		Vector messages = new Vector();
		int n = m.readInt();
		for (int i = 0; i < n; i++)
		{
			messages.addElement(new MessageItem(m.readInt(), m.readInt(), m.readString(), m.readString(), m.readInt(),
					m.readString(), m.readByte()));
		}
		MessageBoardScreen screen = MessageBoardScreen.getInstance();
		screen.setMessageList(messages, m.readShort(), m.readInt(), m.readInt(), m.readByte());
		show(screen);
	}

	/**
	 * 103: {Integer n, n x NotificationItem(Byte nodeType, Byte notificationType,
	 * Integer authorId, Integer objectNodeId, String text, Byte status), Short unread,
	 * Integer pageCount, Integer page}.
	 */
	private void onNotificationList(Message m)
	{
		Vector items = new Vector();
		int n = m.readInt();
		for (int i = 0; i < n; i++)
		{
			items.addElement(new NotificationItem(m.readByte(), m.readByte(), m.readInt(), m.readInt(), m.readString(),
					m.readByte()));
		}
		NotificationListPage page = NotificationListPage.getInstance();
		page.setNotificationList(items, m.readShort(), m.readInt(), m.readInt());
		show(page);
	}

	/**
	 * 115: {Byte sortType, Byte sortOrder, Byte filter, Integer pageCount, Integer page,
	 * Integer n, n x ProjectCell (its 17 values: Integer id, String title, String text,
	 * Integer ownerId, Integer photoId, Integer count, Integer distance, Byte gender,
	 * String ownerName, String group, Byte type, Integer total, Integer raised, Integer balance,
	 * Short level, Short percent, Integer goal)}.
	 */
	private void onGroupList(Message m)
	{
		byte sortType = m.readByte();
		byte sortOrder = m.readByte();
		byte filter = m.readByte();
		int pageCount = m.readInt();
		int page = m.readInt();
		Vector groups = new Vector();
		int n = m.readInt();
		for (int i = 0; i < n; i++)
		{
			groups.addElement(new ProjectCell(m.readInt(), m.readString(), m.readString(), m.readInt(), m.readInt(),
					m.readInt(), m.readInt(), m.readByte(), m.readString(), m.readString(), m.readByte(), m.readInt(),
					m.readInt(), m.readInt(), m.readShort(), m.readShort(), m.readInt()));
		}
		GroupListPage screen = GroupListPage.getInstance();
		screen.setGroupList(sortType, sortOrder, filter, pageCount, page, groups);
		show(screen);
	}

	/**
	 * 118: {Integer groupId, String name, Integer holderId, Integer pageCount, Integer page,
	 * Integer n, n x CommentCell(Integer id, Integer authorId, String authorName, String text,
	 * Short commentCount, Short score, Integer photoId, String time), Byte writable}.
	 */
	private void onPostList(Message m)
	{
		int groupId = m.readInt();
		String name = m.readString();
		int holderId = m.readInt();
		int pageCount = m.readInt();
		int page = m.readInt();
		Vector posts = new Vector();
		int n = m.readInt();
		for (int i = 0; i < n; i++)
		{
			posts.addElement(new CommentCell(m.readInt(), m.readInt(), m.readString(), m.readString(), m.readShort(),
					m.readShort(), m.readInt(), m.readString()));
		}
		GroupPostPage screen = GroupPostPage.getInstance();
		screen.setPostList(groupId, name, holderId, pageCount, page, posts, m.readByte());
		show(screen);
	}

	/**
	 * 120: {Integer leaderId, Integer groupId, String groupName, Byte myRole, Byte canInvite,
	 * Integer n, n x member(Integer memberId, String nickname, Byte rank, Byte type, Byte role),
	 * Byte listMode, Integer pageCount, Integer page}.
	 */
	private void onMemberList(Message m)
	{
		int leaderId = m.readInt();
		int groupId = m.readInt();
		String groupName = m.readString();
		byte myRole = m.readByte();
		byte canInvite = m.readByte();
		Vector members = new Vector();
		int n = m.readInt();
		for (int i = 0; i < n; i++)
		{
			members.addElement(new BillingListener(m.readInt(), m.readString(), m.readByte(), m.readByte(), m.readByte()));
		}
		GroupMemberPage screen = GroupMemberPage.getInstance();
		screen.setMemberList(leaderId, groupId, groupName, myRole, canInvite, members, m.readByte(), m.readInt(), m.readInt());
		show(screen);
	}

	/**
	 * 132: {Integer category, Integer n, n x NewsItem(Integer id, Integer itemType,
	 * Integer status, String title), Integer totalPages, Integer current, Byte searchType,
	 * String menu, String title, Integer count, Integer newsId, Byte type, Byte groupType}.
	 */
	private void onNewsList(Message m)
	{
		int category = m.readInt();
		Vector items = new Vector();
		int n = m.readInt();
		for (int i = 0; i < n; i++)
		{
			items.addElement(new NewsItem(m.readInt(), m.readInt(), m.readInt(), m.readString()));
		}
		NewsPage page = NewsPage.getInstance();
		page.setNewsList(category, items, m.readInt(), m.readInt(), m.readByte(), m.readString(), m.readString(),
				m.readInt(), m.readInt(), m.readByte(), m.readByte());
		show(page);
	}
}
