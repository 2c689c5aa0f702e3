package album;

import java.util.Vector;

/**
 * One news page kept on NewsPage.pageStack, with everything setNewsList needs to show it again.
 */
public class CameraCaller
{
    public int category;
    public Vector items;
    public int pageCount;
    public int pageIndex;
    public byte searchType;
    public String menu;
    public String title;
    public int newsCount;
    public int newsId;
    public byte newsType;
    public byte subType;

    public CameraCaller(int category, Vector items, int pageCount, int pageIndex, byte searchType, String menu, String title,
            int newsCount, int newsId, byte newsType, byte subType)
    {
        this.category = category;
        this.items = items;
        this.pageCount = pageCount;
        this.pageIndex = pageIndex;
        this.searchType = searchType;
        this.menu = menu;
        this.title = title;
        this.newsCount = newsCount;
        this.newsId = newsId;
        this.newsType = newsType;
        this.subType = subType;
    }
}
