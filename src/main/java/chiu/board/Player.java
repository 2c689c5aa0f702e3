package chiu.board;

import board.PlayerSeat;

import java.util.Vector;

/**
 * A seat at the Chiu board. It keeps the seat's hand (values and card nodes; other players' hands
 * hold face-down cards of value 100), its pile of played and drawn cards ("door", the top card is
 * the last), and the chan/ca pairs it has laid down by taking cards. The local player's hand is
 * shown along the bottom; every seat shows its pile and its laid pairs.
 */
public class Player extends PlayerSeat {
    private static final float HAND_SCALE = 0.45F;
    private Vector handValues = new Vector();
    private Vector handCards = new Vector();
    private Vector playingCards = new Vector();
    private Vector chanCaCards = new Vector();
    private boolean handShown;

    public Player() {
        super();
    }

    public Player(int userId, String name, byte avatarId, byte level, int money, int exp, byte status,
            boolean host) {
        super(userId, name, avatarId, level, money, exp, status, host);
    }

    /**
     * Positions of count cards in a row centred on center, step apart, for cards width wide.
     */
    public static Vector getAlignPos(int count, z.a.m.c_2 center, float width, float step) {
        Vector positions = new Vector();
        float total = count > 0 ? step * (count - 1) + width : 0.0F;
        float left = center.a - total / 2.0F;
        for (int i = 0; i < count; i++) {
            positions.addElement(z.a.m.c_2.ccp(left + i * step, center.b));
        }
        return positions;
    }

    public Vector getChanCaCards() {
        return chanCaCards;
    }

    public Vector getPlayingCard() {
        return playingCards;
    }

    /**
     * The hand's card nodes, in the order of getCardValues.
     */
    public Vector getCCardList() {
        return handCards;
    }

    @Override
    public Vector getCardValues() {
        return handValues;
    }

    /**
     * Replaces the hand by these values and, when the hand is on show, lays it out again.
     */
    public void saveMyCardValues(int[] values) {
        removeNodes(handCards);
        handValues = new Vector();
        handCards = new Vector();
        for (int i = 0; i < values.length; i++) {
            handValues.addElement(Integer.valueOf(values[i]));
            handCards.addElement(new Card(values[i]));
        }
        if (handShown) {
            layoutHand(false);
        }
    }

    public void addChanCaCard(Card card) {
        chanCaCards.addElement(card);
    }

    public void addCardToPlayingCards(Card card) {
        playingCards.addElement(card);
    }

    /**
     * The player plays the card of this value from the hand onto the own pile, marked as the last
     * turn's card.
     */
    public void playCard(int value) {
        Card card = new Card(value);
        card.flags = 4;
        z.a.m.c_2 from = removeFromHand(value);
        putOnPile(this, card, from);
    }

    /**
     * The player closes a chiu: the card of this value goes from the hand onto source's pile.
     */
    public void playCardReturnDoor(Player source, int value) {
        Card card = new Card(value);
        card.flags = 4;
        z.a.m.c_2 from = removeFromHand(value);
        putOnPile(source, card, from);
    }

    /**
     * The player takes the top card of source's pile with the hand card card: both are laid down
     * as a pair.
     */
    public void takeCardFromDoor(Card card, Player source) {
        Card target = source.popPile();
        removeFromHand(card.getValue());
        Card mine = new Card(card.getValue());
        if (target == null) {
            target = new Card(card.getValue());
        }
        target.flags = 0;
        layDown(mine);
        layDown(target);
    }

    /**
     * The player takes chiuCard from source's pile with the three copies of it in the hand: the
     * four are laid down as two chan pairs.
     */
    public void takeChiuCard(Card chiuCard, Player source) {
        Card target = source.popPile();
        if (target == null) {
            target = new Card(chiuCard.getValue());
        }
        target.flags = 0;
        for (int i = 0; i < 3; i++) {
            removeFromHand(chiuCard.getValue());
            layDown(new Card(chiuCard.getValue()));
        }
        layDown(target);
    }

    /**
     * A card of this value is drawn from the park and turned up on the own pile.
     */
    public void takeOneCardFromVitualPark(int value, z.a.m.c_2 parkPos) {
        Card card = new Card(value);
        card.flags = 6;
        putOnPile(this, card, parkPos);
    }

    /**
     * The dealt hand comes in from the park at the start of a round.
     */
    public void takeCardsFromPark() {
        handShown = true;
        layoutHand(true);
    }

    /**
     * Draws everything the seat holds at once (the board was rebuilt while a round runs).
     */
    public void renderAllCardOnBoardInfo() {
        handShown = true;
        layoutHand(false);
        for (int i = 0; i < playingCards.size(); i++) {
            Card card = (Card) playingCards.elementAt(i);
            show(card, getPilePos(i));
        }
        for (int i = 0; i < chanCaCards.size(); i++) {
            Card card = (Card) chanCaCards.elementAt(i);
            show(card, getLaidPos(i));
        }
    }

    /**
     * Clears the round's cards off the seat: pile and laid pairs are emptied, the hand is hidden
     * until the next deal.
     */
    public void cleanupPlayerViewEndgame() {
        removeNodes(handCards);
        removeNodes(playingCards);
        removeNodes(chanCaCards);
        playingCards = new Vector();
        chanCaCards = new Vector();
        handShown = false;
    }

    @Override
    public void clearupPlayerView() {
        cleanupPlayerViewEndgame();
        super.clearupPlayerView();
    }

    /**
     * Where the dealing cards for this seat land: a third of the way from the avatar to the
     * middle of the board.
     */
    public z.a.m.c_2 getDealPos() {
        z.a.m.c_2 pos = getAvatarPos();
        return z.a.m.c_2.ccp(pos.a + (240.0F - pos.a) / 3.0F, pos.b + (160.0F - pos.b) / 3.0F);
    }

    public z.a.m.c_2 getPlayerPostion() {
        return getAvatarPos();
    }

    private static void removeNodes(Vector cards) {
        for (int i = 0; i < cards.size(); i++) {
            Card card = (Card) cards.elementAt(i);
            if (card.getParent() != null) {
                card.removeFromParentAndCleanup(false);
            }
        }
    }

    private Card popPile() {
        if (playingCards.isEmpty()) {
            return null;
        }
        Card top = (Card) playingCards.lastElement();
        playingCards.removeElementAt(playingCards.size() - 1);
        top.removeFromParentAndCleanup(true);
        return top;
    }

    /**
     * Takes the card of this value out of the hand (a face-down card for a hidden hand) and
     * returns where it was.
     */
    private z.a.m.c_2 removeFromHand(int value) {
        int index = handValues.indexOf(Integer.valueOf(value));
        if (index < 0) {
            index = handValues.indexOf(Integer.valueOf(100));
        }
        if (index < 0) {
            index = handValues.size() - 1;
        }
        if (index < 0) {
            return getAvatarPos();
        }
        Card card = (Card) handCards.elementAt(index);
        z.a.m.c_2 from = card.getParent() != null ? card.getPosition() : getAvatarPos();
        card.removeFromParentAndCleanup(true);
        handCards.removeElementAt(index);
        handValues.removeElementAt(index);
        if (handShown) {
            layoutHand(false);
        }
        return from;
    }

    private void putOnPile(Player owner, Card card, z.a.m.c_2 from) {
        owner.playingCards.addElement(card);
        card.setPosition(from);
        card.renderView();
        card.setScale(HAND_SCALE);
        owner.addChild(card, 5 + owner.playingCards.size());
        card.moveToPos(owner.getPilePos(owner.playingCards.size() - 1));
    }

    private void layDown(Card card) {
        chanCaCards.addElement(card);
        show(card, getLaidPos(chanCaCards.size() - 1));
    }

    private void show(Card card, z.a.m.c_2 pos) {
        if (card.getParent() != null) {
            card.removeFromParentAndCleanup(false);
        }
        card.renderView();
        card.setScale(HAND_SCALE);
        card.setPosition(pos);
        addChild(card, 5);
    }

    /**
     * The local player's hand runs along the bottom right of the avatar; other hands are not
     * shown.
     */
    private void layoutHand(boolean fromPark) {
        if (!isMyself()) {
            return;
        }
        int count = handCards.size();
        float step = count > 0 ? Math.min(17.0F, 330.0F / count) : 0.0F;
        for (int i = 0; i < count; i++) {
            Card card = (Card) handCards.elementAt(i);
            z.a.m.c_2 pos = z.a.m.c_2.ccp(130.0F + i * step, card.lifted ? 52.0F : 32.0F);
            if (card.getParent() == null) {
                card.renderView();
                card.setScale(HAND_SCALE);
                addChild(card, 10 + i);
            }
            if (fromPark) {
                card.setPosition(240.0F, 160.0F);
                card.moveToPos(pos);
            } else {
                card.setPosition(pos);
            }
        }
    }

    /**
     * The pile lies half way from the avatar to the middle, each card a little to the right.
     */
    private z.a.m.c_2 getPilePos(int index) {
        z.a.m.c_2 pos = getAvatarPos();
        return z.a.m.c_2.ccp(pos.a + (240.0F - pos.a) / 2.0F + index * 6.0F, pos.b + (160.0F - pos.b) / 2.0F);
    }

    /**
     * Laid pairs run in a row beside the avatar, the two cards of a pair close together.
     */
    private z.a.m.c_2 getLaidPos(int index) {
        z.a.m.c_2 pos = getAvatarPos();
        float x = pos.a + (pos.a > 240.0F ? -120.0F : 30.0F) + (index / 2) * 22.0F + (index % 2) * 8.0F;
        float y = isMyself() ? 90.0F : pos.b - 40.0F;
        return z.a.m.c_2.ccp(x, y);
    }
}
