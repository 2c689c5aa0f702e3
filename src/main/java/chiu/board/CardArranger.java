package chiu.board;

import java.util.Vector;

/**
 * Arranges a Chiu hand. A chan is two cards of the same number and suit; a ca is two cards of the
 * same number and different suits. The hand is laid out as its chan pairs, then its ca pairs, then
 * the cards left over, each part in number order.
 */
public class CardArranger {
    private static CardArranger instance;

    public static CardArranger getInstance() {
        if (instance == null) {
            instance = new CardArranger();
        }
        return instance;
    }

    /**
     * Sorts the cards by number, then by suit.
     */
    public void sortCards(Vector cards) {
        for (int first = 0; first < cards.size() - 1; first++) {
            for (int second = first + 1; second < cards.size(); second++) {
                Card a = (Card) cards.elementAt(first);
                Card b = (Card) cards.elementAt(second);
                if (a.getValue() > b.getValue()) {
                    cards.setElementAt(b, first);
                    cards.setElementAt(a, second);
                }
            }
        }
    }

    /**
     * Reorders sorted cards into [chan pairs][ca pairs][leftovers], taking as many chan pairs as
     * the hand holds before any ca pair is formed.
     *
     * @return {chan pair count, ca pair count, leftover count}
     */
    public int[] arrangeCards(Vector cards) {
        Vector rest = new Vector(cards);
        Vector chan = new Vector();
        Vector ca = new Vector();
        for (int i = 0; i < rest.size(); i++) {
            Card card = (Card) rest.elementAt(i);
            for (int j = i + 1; j < rest.size(); j++) {
                Card other = (Card) rest.elementAt(j);
                if (other.number == card.number && other.suit == card.suit) {
                    chan.addElement(card);
                    chan.addElement(other);
                    rest.removeElementAt(j);
                    rest.removeElementAt(i);
                    i--;
                    break;
                }
            }
        }
        for (int i = 0; i < rest.size(); i++) {
            Card card = (Card) rest.elementAt(i);
            for (int j = i + 1; j < rest.size(); j++) {
                Card other = (Card) rest.elementAt(j);
                if (other.number == card.number && other.suit != card.suit) {
                    ca.addElement(card);
                    ca.addElement(other);
                    rest.removeElementAt(j);
                    rest.removeElementAt(i);
                    i--;
                    break;
                }
            }
        }
        cards.removeAllElements();
        cards.addAll(chan);
        cards.addAll(ca);
        cards.addAll(rest);
        return new int[]{chan.size() / 2, ca.size() / 2, rest.size()};
    }
}
