package album;


/**
 * One row of a profile or hub menu: its label and the id its screen dispatches on.
 */
public class ProfileMenuItem extends RowItem
{
    private int id;
    z.a.h.d_2 label;

    public ProfileMenuItem(String text, String font, int id, boolean enabled)
    {
        super();
        this.id = id;
        addBackground();
        label = addLabel(text, font, 14, MenuConfig.itemWidth + 4, 0.5f);
    }

    public int getId()
    {
        return id;
    }
}
