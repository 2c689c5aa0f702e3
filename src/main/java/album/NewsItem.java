package album;


/**
 * One entry of a news page: its id, kind (1 opens a sub-list), status (0 nothing to open) and
 * title.
 */
public class NewsItem extends RowItem
{
    public int id;
    public int itemType;
    public int status;
    public String title;
    z.a.h.d_2 label;

    public NewsItem(int id, int itemType, int status, String title)
    {
        super();
        this.id = id;
        this.itemType = itemType;
        this.status = status;
        this.title = title;
        addBackground();
        label = addLabel(title, rowFont(), 14, MenuConfig.itemWidth + 4, 0.5f);
    }
}
