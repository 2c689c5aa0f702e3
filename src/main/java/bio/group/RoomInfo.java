package bio.group;

/**
 * One room of a game's lobby, as the room list gives it: its id, the game it belongs to and its
 * name. The lobby's room buttons carry it as their user data.
 */
public class RoomInfo
{
	public int roomId;
	public int gameId;
	public String roomName;

	public RoomInfo(int roomId, int gameId, String roomName)
	{
		this.roomId = roomId;
		this.gameId = gameId;
		this.roomName = roomName;
	}
}
