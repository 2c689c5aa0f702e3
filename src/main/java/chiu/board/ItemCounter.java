package chiu.board;

/**
 * How many times a declaration item is picked, up to max.
 */
public class ItemCounter {
    public int count;
    public int max;

    public ItemCounter(int max) {
        this.max = max;
    }
}
