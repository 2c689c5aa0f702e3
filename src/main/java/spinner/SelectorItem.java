package spinner;

/**
 * A row of a ValueSelector: a title and a value. Its icon (the first sprite added to it) is a
 * strip of four images, picked by the image id: 0 normal, 1 pressed, 2 selected, 3 pressed and
 * selected.
 */
public class SelectorItem extends z.a.h.h_2
{
	protected String title;
	protected int value;
	protected int imageId;

	public SelectorItem(String title, int value)
	{
		super();
		this.title = title;
		this.value = value;
	}

	public int getValue()
	{
		return value;
	}

	public int getImageId()
	{
		return imageId;
	}

	public void setImageId(int imageId)
	{
		this.imageId = imageId;
		for (Object child : getChildren()) {
			if (child instanceof z.a.h.j_2) {
				z.a.h.j_2 icon = (z.a.h.j_2) child;
				z.a.m.d_2 rect = icon.getTextureRect();
				icon.setTextureRect(z.a.m.d_2.make(imageId * rect.b.a, rect.a.b, rect.b.a, rect.b.b));
				break;
			}
		}
	}
}
