package bio.group;

/**
 * One room of a game's lobby, as the room list gives it: its id, the game it belongs to, its
 * name and its bet level (the group of GameController.betEntries that holds its bets). The
 * lobby's room buttons carry it as their user data.
 */
public class RoomInfo
{
	public int roomId;
	public int gameId;
	public String roomName;
	public int level;

	public RoomInfo(int roomId, int gameId, String roomName, int level)
	{
		this.roomId = roomId;
		this.gameId = gameId;
		this.roomName = roomName;
		this.level = level;
	}
}
