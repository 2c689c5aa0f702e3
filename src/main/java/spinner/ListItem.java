package spinner;

/**
 * A row of a ListMenu or ListView. The list drives it: onBeginSelect when a finger goes down on
 * it, resetState when that touch turns into a scroll or is cancelled, onEndSelect on a tap (the
 * list then marks it selected and calls its item-selected target), onAppear when it scrolls into
 * view, and cancelMove when a screen stops the row's own movement.
 */
public class ListItem extends z.a.h.h_2
{
	/** True for the row the list last chose; the list clears it on the others. */
	public boolean selected;

	public ListItem()
	{
		super();
		setAnchorPoint(z.a.m.c_2.ccp(0, 0));
	}

	public void onBeginSelect()
	{
	}

	public void onEndSelect()
	{
	}

	public void resetState()
	{
	}

	public void onAppear()
	{
	}

	public void cancelMove()
	{
	}
}
