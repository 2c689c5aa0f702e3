package board;

/**
 * One chip denomination: its index in ChipManager's list, its value and how many chips of it an
 * amount needs.
 */
public class ChipValue {
	public int index;
	public int value;
	public int count;
}
