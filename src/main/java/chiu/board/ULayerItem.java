package chiu.board;

/**
 * One entry of the declaration panel: its type (1 to 19 a winning combination, below 1 the entry
 * that clears the selection) and how often it is picked.
 */
public class ULayerItem {
    public int type;
    public ItemCounter counter;

    public ULayerItem(int type, int max) {
        this.type = type;
        this.counter = new ItemCounter(max);
    }
}
