package bet;

/**
 * One row of the bet table (GameController.betEntries): the player group it belongs to and its
 * bet value. getBetRange reads a group's value and the next row's as the range.
 */
public class BetOption
{
	public int groupId;
	public int value;

	public BetOption( int groupId, int value )
	{
		this.groupId = groupId;
		this.value = value;
	}
}
