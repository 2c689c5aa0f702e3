package bio.group;

import codec.StringDecoder;

/**
 * The signed-in player, held in GameController.userData. loadUserDataStore and
 * saveUserDataStore keep the stored login (account name, password, the quick-login flag) and
 * the settings; the screens and the server's replies fill the rest. Bit 0x40 of flags is the
 * restricted mode that hides paid features.
 */
public class UserData
{
	public int id = -1;
	public String accountName = StringDecoder.getInstance().decode("");
	public String password = StringDecoder.getInstance().decode("");
	public String name = StringDecoder.getInstance().decode("");
	public boolean quickLogin;
	public boolean externalLogin;
	public boolean rememberPassword;
	public int loginMode;
	public int loginStep;
	public boolean isLoggingIn;
	public boolean loggedIn;
	public int sessionState;

	public int flags;
	public int gameMask;
	public int groupMask;
	public int groupId;

	public int avatar;
	public int money;
	public int amount;
	public int level;
	public int exp;

	public int lastTableId = -1;
	public int zoneIndex;
	public int roomIndex;
	public int tableIndex;
	public int pageIndex;
	public int roomId;
	public int roomLevel;
	public int betLevel;
	public int boardId;
	public int gameId;
	public int exitState;

	public boolean muteNotifications;
	public boolean muteVibration;
	public boolean blockInvites;
	public boolean blockMessages;
	public boolean canInviteFriends;
	public boolean showToggle;
	public boolean firstHelpSeen;
	public boolean secondHelpSeen;
	public boolean lobbyTutorialSeen;
	public boolean tableTutorialSeen;
}
