package spinner;

/**
 * Told by a PageLayer when a swipe starts and when it settles on a page.
 */
public interface PageListener
{
	void scrollLayer(PageLayer sender, int newScreen);

	void scrollLayerScrollingStarted(PageLayer sender);
}
