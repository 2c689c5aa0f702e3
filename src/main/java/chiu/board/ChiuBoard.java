/*
 * Runs one board of a turn-based card game (board id 22) on the client. It turns server turn
 * messages into hand, pile and park updates with animations, checks the local player's choices
 * before sending them as commands, and drives a dealer-draw animation at the start and a
 * declaration phase at the end. onOpponentTurnPos is the entry point for moves: it stores the
 * sequence number, dispatches on the low four bits of the command to a handle method, then
 * refreshes the timer and the controls. State is shared through currentPlayerIndex (seat 0 is the
 * local player), actionState for the normal turn steps, and chiuState with myChiuPending for the
 * chiu exchange. updateMenuContent reads these fields to decide which controls appear, and local
 * actions go back through sendTurnPos with a command code, usually a one-byte card code
 * number*3+suit, plus turnSequence.
 */
package chiu.board;

import android.view.MotionEvent;

import bio.group.ByteUtils;
import bio.group.ConnectionManager;
import bio.group.GameController;
import bio.group.StringTable;

import board.BoardScreen;
import board.MessageQueue;
import board.NonceManager;
import board.PlayerSeat;
import board.SoundEngine;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Vector;

import network.packet.DataWriter;


import spinner.MenuButton;
import spinner.SelectEvent;
import spinner.SpriteSheetInfo;

import codec.StringDecoder;

import utils.CoordinateConverter;
import utils.MenuItemFactory;

/**
 * One board object is shared by the whole screen: getInstance creates it on first use and
 * clearInstance drops it so that the next getInstance builds a fresh board with new layers, panels
 * and controls.
 */
public class ChiuBoard extends BoardScreen {
    /**
     * Lazily created by getInstance; after clearInstance sets it to null, the next caller gets a
     * new board rather than the old one.
     */
    private static ChiuBoard instance;
    /**
     * Number of chan groups in the local hand as last counted by resetCards from CardArranger.
     * catchCard and checkMyChiu read the hand as consecutive pairs, so the first chanCount*2 cards
     * must be the chan pairs and the ca pairs follow right after them.
     */
    public int chanCount;
    /**
     * Number of ca pairs that follow the chan pairs in the arranged hand; catchCard scans pair
     * indexes chanCount up to chanCount+caCount-1, that is hand positions chanCount*2 onwards.
     */
    public int caCount;
    /**
     * The card currently offered for chiu. It is set when an incoming play, draw or return carries
     * bit 0x10, and handleChiu, handlePlayingCardReturnDoor and onOpponentExitBoard clear it once
     * the offer is settled.
     */
    private Card chiuCard;
    /**
     * Top card of the most recently changed pile; each new play, draw or return first scales it
     * back to 0.45 before the new top card takes its place here.
     */
    private Card lastPlayedCard;
    /**
     * Chan pair count of the declaring player, read from uData[5]; onMoveChan animates the first
     * winnerChanCount*2 winner cards and onMoveCa starts right after them.
     */
    private int winnerChanCount;
    /**
     * Blocks a take from the front door while actionState is 1. onOpponentExitBoard sets it when
     * the turn passes to the local player with data[4] equal to 1; every play, draw, turn-over and
     * return clears it.
     */
    private boolean frontTakeLocked;
    /**
     * Set by handleChiu when the local player declines a chiu and the restored turn is the local
     * one; while set, onClickTake refuses both kinds of take until the next play, draw, turn-over
     * or return clears it.
     */
    private boolean takeLocked;
    /**
     * The chiu card the local player declined; catchCard compares card ids against it, so that
     * exact card cannot be taken afterwards even though number and suit checks would allow it.
     */
    private Card skippedChiuCard;
    /**
     * True from the moment checkMyChiu finds that the local player may chiu until handleChiu or a
     * return to the door settles it; while true, updateMenuContent shows the chiu controls instead
     * of the normal turn controls.
     */
    private boolean myChiuPending;
    /**
     * Records where the chiu card came from: true for a card played by the player before the
     * current turn, false for a drawn card. handleChiu and handlePlayingCardReturnDoor use it to
     * pick the source pile, the previous active player when true and the current player otherwise.
     */
    private boolean chiuFromPlayedCard;
    /**
     * Stage of the chiu exchange: 0 none, 1 a chiu is on offer and may be accepted or declined, 2
     * a chiu was taken by someone other than the current player, who must now play a card back to
     * the door (command 7).
     */
    private int chiuState;
    /**
     * Turn index saved before a chiu moves currentPlayerIndex to the chiu player; handleChiu and
     * handlePlayingCardReturnDoor restore currentPlayerIndex from it, so it must be written before
     * currentPlayerIndex is changed.
     */
    private int savedTurn;
    /**
     * Declaration result text built in onEndGame from the end-game payload and shown later by
     * delayShowXuong; reset to a decoded string by onResetBoard and when parsing fails.
     */
    private String xuongResult;
    /**
     * Declaration text the local player is composing; onULayerItemClick rebuilds it from the
     * selected items and onClickXuong sends it with the selection bits.
     */
    private String xuongText;
    /**
     * Id of the declaring player, read from the first four bytes of uData or endGameData;
     * onFillNoc and the onMove methods use it to find where the winner's cards fly from and where
     * they are laid out.
     */
    private int winnerId;
    private int declareType;
    /**
     * Step of the local player's normal turn: 0 not acting, 1 may take from the front door or draw
     * from the pack, 2 must play a card, 3 may take onto the own pile or pass after drawing, 4
     * round declared. doWhenTimeOut and updateMenuContent both branch on it.
     */
    private int actionState;
    /**
     * Third group count returned by CardArranger.arrangeCards in resetCards; getTotalCardsState
     * passes it through unchanged as its third element.
     */
    public int leftoverCount;
    private z.a.g.c_2 playItem;
    private z.a.g.c_2 takeItem;
    private z.a.g.c_2 takePackItem;
    private z.a.g.c_2 spareItem;
    private z.a.g.c_2 nextItem;
    private z.a.g.c_2 chiuItem;
    private z.a.g.c_2 playReturnDoorItem;
    private z.a.g.c_2 skipChiuItem;
    private z.a.g.a_2 uMenu;
    private z.a.h.d_2 parkCountLabel;
    private z.a.h.j_2 parkSprite;
    private z.a.h.j_2 messageBox;
    private z.a.h.d_2 messageLabel;
    private MenuButton boardButton;
    private z.a.h.j_2 nocIcon;
    private z.a.h.j_2 gaIcon;
    /**
     * Payload of command -127 kept until handleUGame runs: bytes 0-3 winner id, 4 declare type, 5
     * winner chan count, 6-25 twenty winner cards, 26 noc count, 27 onwards the noc cards.
     */
    private byte[] uData;
    private z.a.h.g_2 uCountdownLabel;
    private z.a.h.j_2 uTimerSprite;
    /**
     * Noc card count from uData[26]; onFillNoc subtracts each laid-out row from it, so after the
     * layout it is 0 even though nocCards still holds the cards.
     */
    public int nocCount;
    /**
     * Layer for dealing, chan/ca and winner cards; displayNoc hides it while nocLayer is shown so
     * the two sets of cards never overlap on screen.
     */
    public z.a.f.b_2 cardLayer;
    public z.a.f.b_2 nocLayer;
    public UPanel uPanel;
    public MessagePanel messagePanel;
    public MessagePanel gaPanel;
    /**
     * Counts finished card moves of the deal animation; onMoveChanFinish calls
     * handleFinishDealEvent when it reaches 10, which matches five left plus five right deal
     * cards.
     */
    private int dealMoveCount = 0;
    /**
     * Index of the next pair of deal cards that onDealCardTick sends out; it runs from 0 to 5 and
     * the tick stops itself at 5.
     */
    private int dealTickIndex = 0;
    /**
     * True only when the local player is the chooser after the deal animation; ccTouchesBegan then
     * turns a touch on a right-hand deal card into a choose command.
     */
    private boolean canChooseDealer = false;
    /**
     * Number of cards shown on the park counter; starts at 23 and onOpponentTurnPos lowers it by
     * one per draw, but never below 1.
     */
    private int parkCount = 23;
    /**
     * Set once the boc cai card has been revealed, so a repeated -128 message or another touch
     * cannot run handleBocCai or send a second choice.
     */
    private boolean bocCaiDone = false;
    private boolean showingNoc = false;
    private boolean showingGa = false;
    /**
     * Seconds left on the declaration timer; openTickU sets it to 60 and onTickXuong counts it
     * down once per second.
     */
    private int uCountdown = 60;
    /**
     * Id of the player who picks a deal card, read from board data bytes 1-4 on a full parse.
     */
    int chooserId = 0;
    /**
     * Board phase: 0 idle, 1 dealing after start, 2 after the boc cai card is revealed, 3
     * declaration in progress; the noc icon reacts to touches only in phase 3.
     */
    int phase = 0;
    /**
     * Card value read from board data bytes 5-8; handleBocCai derives the number of seats to count
     * from it.
     */
    int bocCaiCard = -1;
    /**
     * Cards of the declaring player, 20 of them when filled, split by winnerChanCount into chan
     * cards, ca cards and a final two cards.
     */
    private Vector winnerCards;
    private Vector nocCards;
    /**
     * Cards the local player passed over: the front card left when drawing from the park and the
     * drawn card when turning over; canTurnCard and catchCard refuse cards matching these.
     */
    private Vector skippedCards;
    /**
     * Cards the local player has played to the pile or returned to the door; a card matching one
     * of these can neither be played again nor taken across suits.
     */
    private Vector playedCards;
    private Vector leftDealCards;
    private Vector rightDealCards;
    /**
     * Fixed layout targets for the left deal cards, built on the first handleDealCard and reused
     * while the list holds at least five entries.
     */
    private Vector leftDealPositions;
    private Vector rightDealPositions;
    /**
     * Declaration items chosen in the U panel, one entry per click, so an item picked twice
     * appears twice; getTextXuong sorts this list in place.
     */
    private Vector selectedCuocItems;
    /** The sequence number of the last turn message; every command sent carries it back. */
    protected int turnSequence;
    /**
     * Game id 22, set in the constructor; getBoardGameId returns the same value.
     */
    protected int boardType;
    protected boolean featureEnabled;
    protected int cardLayerZ = 3;
    protected int myPlayerZ = 4;
    protected int menuZ = 50;
    protected int menuTag = 7;
    /** Shown while another player may chiu and while the round is declared. */
    protected z.a.h.h_2 extraButton;
    protected boolean extraButtonVisible;
    protected boolean startAllowed;
    protected boolean endPending;
    protected boolean inProgress;

    /**
     * The order of setup matters: renderPlayMenu must create the controls before
     * invisibleAllTaskbar hides them, and addULayer and addMessageULayer create the panels that
     * the clean-up and reset methods close later.
     */
    public ChiuBoard() {
        boardType = 22;
        featureEnabled = false;
        winnerCards = new Vector<>();
        nocCards = new Vector<>();
        skippedCards = new Vector<>();
        playedCards = new Vector<>();
        leftDealCards = new Vector<>();
        rightDealCards = new Vector<>();
        leftDealPositions = new Vector<>();
        rightDealPositions = new Vector<>();
        selectedCuocItems = new Vector<>();
        renderCardLayers();
        renderPlayMenu();
        invisibleAllTaskbar();
        addULayer();
        addMessageULayer();
    }

    /**
     * Decides whether the local player may play the given card, matching by number and suit only.
     * It refuses cards already passed over, already played, or equal to one of the laid chan/ca
     * cards. If any laid pair has mixed suits (isAnCa), it also refuses any number matching a
     * played card whose flag bit 2 is clear, whatever its suit. Example: with a mixed pair laid
     * and a played 5 without bit 2, every 5 is refused.
     */
    private boolean canTurnCard(Card card) {
        boolean allowed = true;
        if (isInCards(skippedCards, card)) {
            allowed = false;
        }
        if (allowed && isInCards(playedCards, card)) {
            allowed = false;
        }
        if (allowed && isInCards(((Player) getMyseft()).getChanCaCards(), card)) {
            allowed = false;
        }
        if (allowed && isAnCa()) {
            int size = playedCards.size();
            for (int index = 0; index < size; index++) {
                Card played = (Card) playedCards.elementAt(index);
                if ((played.flags & 2) == 0 && played.number == card.number) {
                    // Only the number is compared here, so a card of another suit with the same
                    // number is also blocked.
                    return false;
                }
            }
            return allowed;
        }
        return allowed;
    }

    /**
     * Validates taking a card onto the local hand and sends the take command. fromFront takes the
     * top card of the previous active player's pile (command 2); otherwise the top of the local
     * player's own pile (command 4). The first card with selection bit 1 is the card matched
     * against it. Checks run in a fixed order and the first failure shows its message and sends
     * nothing; only when all pass is the waiting state set and the command sent.
     */
    private void catchCard(boolean fromFront) {
        Vector myCards = getMyCards();
        int size = myCards.size();
        int index = 0;
        Card selected;
        while (true) {
            if (index >= size) {
                selected = null;
                break;
            }
            if ((((Card) myCards.elementAt(index)).flags & 1) > 0) {
                selected = (Card) myCards.elementAt(index);
                break;
            }
            index++;
        }
        if (selected == null) {
            addBoardMessage((PlayerSeat) playerList.elementAt(0), StringTable.MSG_TAKE_NO_SELECTION);
        } else {
            // Seat 0 is the local player, so a take that is not from the front reads the local
            // player's own pile.
            int sourceIndex = fromFront ? getPrevousPlay(currentPlayerIndex) : 0;
            Vector playingCard = ((Player) playerList.get(sourceIndex)).getPlayingCard();
            // The top of the pile is the last element; the pile is expected to be non-empty
            // whenever the take control is visible.
            Card target = (Card) playingCard.elementAt(playingCard.size() - 1);
            int valid;
            // A take needs the same number; everything below refines when a same-number card is
            // still refused.
            if (target.number == selected.number) {
                // Joins the passed-over and played cards, so one membership test covers both
                // lists.
                Vector usedCards = new Vector<>();
                int skippedSize = skippedCards.size();
                for (int i = 0; i < skippedSize; i++) {
                    usedCards.addElement((Card) skippedCards.elementAt(i));
                }
                int playedSize = playedCards.size();
                for (int i = 0; i < playedSize; i++) {
                    usedCards.addElement((Card) playedCards.elementAt(i));
                }
                valid = isInCards(usedCards, target) ? 0 : 1;
                // Compares by id, not by number and suit, so only the exact declined chiu card is
                // blocked.
                if (skippedChiuCard != null && skippedChiuCard.id == target.id) {
                    valid = 0;
                }
                if (valid == 0) {
                    addBoardMessage((PlayerSeat) playerList.elementAt(0), StringTable.MSG_TAKE_NOT_ALLOWED);
                } else {
                    // A cross-suit take is refused when any card with this number was already
                    // passed over or played.
                    if (target.suit != selected.suit) {
                        int usedSize = usedCards.size();
                        for (int i = 0; i < usedSize; i++) {
                            if (((Card) usedCards.elementAt(i)).number == selected.number) {
                                valid = 0;
                                break;
                            }
                        }
                    }
                    if (valid == 0) {
                        addBoardMessage((PlayerSeat) playerList.elementAt(0), StringTable.MSG_TAKE_NOT_ALLOWED);
                    } else {
                        // A cross-suit take is refused when a card equal to the target is already
                        // in the local hand.
                        if (target.suit != selected.suit && isInCards(myCards, target)) {
                            valid = 0;
                        }
                        if (valid == 0) {
                            addBoardMessage((PlayerSeat) playerList.elementAt(0), StringTable.MSG_TAKE_CARD_IN_HAND);
                        } else {
                            // Looks at each ca pair: if the pair's number equals the target and
                            // neither of its two cards has the target's suit, a cross-suit take is
                            // refused.
                            if (target.suit != selected.suit) {
                                for (int pair = chanCount; pair < chanCount + caCount; pair++) {
                                    Card first = (Card) myCards.elementAt(pair * 2);
                                    Card second = (Card) myCards.elementAt(pair * 2 + 1);
                                    if (first.number == target.number && first.suit != target.suit
                                            && second.suit != target.suit) {
                                        valid = 0;
                                        break;
                                    }
                                }
                            }
                            if (valid == 0) {
                                addBoardMessage((PlayerSeat) playerList.elementAt(0), StringTable.MSG_TAKE_NOT_ALLOWED);
                            } else {
                                // Flags whether any two played cards share a number; the break
                                // leaves only the inner loop, but the flag stays 1 once set, so
                                // the result is the same.
                                int hasPlayedPair = 0;
                                int playedCount = playedCards.size();
                                for (int first = 0; first < playedCount - 1; first++) {
                                    Card firstCard = (Card) playedCards.elementAt(first);
                                    for (int second = first + 1; second < playedCount; second++) {
                                        Card secondCard = (Card) playedCards.elementAt(second);
                                        if (firstCard.number == secondCard.number) {
                                            hasPlayedPair = 1;
                                            break;
                                        }
                                    }
                                }
                                if (hasPlayedPair != 0 && target.suit != selected.suit) {
                                    valid = 0;
                                }
                                if (valid == 0) {
                                    addBoardMessage((PlayerSeat) playerList.elementAt(0), StringTable.MSG_TAKE_NOT_ALLOWED);
                                } else {
                                    // When the laid groups total 5 of the first kind and 4 of the
                                    // second, taking the same number in another suit onto the last
                                    // card of the hand is refused with its own message. Example:
                                    // chanCount 3 plus 2 same-suit laid pairs gives 5; caCount 3
                                    // plus 1 mixed laid pair gives 4.
                                    int[] totalCardsState = getTotalCardsState();
                                    if (totalCardsState[0] == 5 && totalCardsState[1] == 4) {
                                        Card last = (Card) myCards.elementAt(myCards.size() - 1);
                                        if (last.number == selected.number && last.suit == selected.suit
                                                && target.number == last.number && target.suit != last.suit) {
                                            valid = 0;
                                            addBoardMessage((PlayerSeat) playerList.elementAt(0), StringTable.MSG_TAKE_LAST_PAIR);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                valid = 0;
                addBoardMessage((PlayerSeat) playerList.elementAt(0), StringTable.MSG_TAKE_WRONG_NUMBER);
            }
            if (valid != 0) {
                // Counts hand cards equal to the selected card in number and suit; with 2 or 4
                // copies a cross-suit take is refused because it would break that group.
                int sameCount = 0;
                for (int i = 0; i < myCards.size(); i++) {
                    if (((Card) myCards.elementAt(i)).number == selected.number
                            && ((Card) myCards.elementAt(i)).suit == selected.suit) {
                        sameCount++;
                    }
                }
                if ((sameCount == 2 || sameCount == 4) && target.suit != selected.suit) {
                    addBoardMessage((PlayerSeat) playerList.elementAt(0), StringTable.MSG_TAKE_BREAKS_GROUP);
                    valid = 0;
                }
            }
            if (valid != 0) {
                changeWaitingState(true);
                // The card travels as one byte number*3+suit; for number 7 and suit 2 that is 23,
                // which handlePlayCard splits back with /3 and %3.
                int command = fromFront ? 2 : 4;
                GameController.connection.sendTurnPos(command,
                        new byte[]{(byte) (selected.number * 3 + selected.suit)}, turnSequence);
            }
        }
    }

    /**
     * Checks whether the local player may chiu the offered card: it needs a chan pair equal to
     * chiuCard in number and suit plus another equal card after the chan pairs. On the first match
     * it marks the chiu as pending, saves the turn and moves currentPlayerIndex to seat 0, so the
     * chiu controls and the timer belong to the local player; otherwise nothing changes.
     */
    private void checkMyChiu() {
        if (chiuCard != null) {
            Vector myCards = getMyCards();
            int size = myCards.size();
            for (int pair = 0; pair < chanCount; pair++) {
                Card chanCard = (Card) myCards.elementAt(pair * 2);
                if (chanCard.number == chiuCard.number && chanCard.suit == chiuCard.suit) {
                    // The search starts after the chan pairs, at index chanCount*2, so the two
                    // cards of the matching chan pair are not counted as the extra card.
                    for (int index = chanCount * 2; index < size; index++) {
                        Card card = (Card) myCards.elementAt(index);
                        if (card.number == chanCard.number && card.suit == chanCard.suit) {
                            myChiuPending = true;
                            chiuState = 1;
                            changeWaitingState(false);
                            savedTurn = currentPlayerIndex;
                            currentPlayerIndex = 0;
                            updateMenuContent();
                            return;
                        }
                    }
                }
            }
        }
    }

    /**
     * Clears flag bit 4 on every card of every pile; handlePlayCard calls it before the new card
     * arrives, so only cards created after the call keep that bit.
     */
    private void clearCAllTurnCards() {
        int size = playerList.size();
        for (int index = 0; index < size; index++) {
            Vector playingCard = ((Player) playerList.get(index)).getPlayingCard();
            int cardCount = playingCard.size();
            for (int cardIndex = 0; cardIndex < cardCount; cardIndex++) {
                ((Card) playingCard.elementAt(cardIndex)).flags &= ~4;
            }
        }
    }

    public static void clearInstance() {
        instance = null;
    }

    /**
     * Gives players face-down hands of value 100: 20 cards for the seat at firstIndex and 19 for
     * the others. When all is false only seats with status 2 get one. onParseData passes its full
     * flag as all.
     */
    private void createVitualCardForAllPlayer(int firstIndex, boolean all) {
        for (int index = 0; index < playerList.size(); index++) {
            Player player = (Player) playerList.get(index);
            if (all || !all && player.status == 2) {
                int cardCount = 19;
                if (index == firstIndex) {
                    cardCount = 20;
                }
                int[] values = new int[cardCount];
                for (int i = 0; i < cardCount; i++) {
                    values[i] = 100;
                }
                player.saveMyCardValues(values);
            }
        }
    }

    /**
     * Same as createVitualCardForAllPlayer for every seat except index 0, whose real cards have
     * already been saved by parseMyCard.
     */
    private void createVitualCardForRemainPlayer(int firstIndex) {
        for (int index = 0; index < playerList.size(); index++) {
            if (index != 0) {
                Player player = (Player) playerList.get(index);
                int cardCount = 19;
                if (index == firstIndex) {
                    cardCount = 20;
                }
                int[] values = new int[cardCount];
                for (int i = 0; i < cardCount; i++) {
                    values[i] = 100;
                }
                player.saveMyCardValues(values);
            }
        }
    }

    /**
     * Moves the taken card into the taker's hand. The source pile is the previous active player's
     * for a front take and the taker's own pile otherwise. When the taker is the local user,
     * actionState becomes 2 so a card must be played next, and waiting ends.
     */
    private void getCatchCard(int userId, Card card, boolean fromFront) {
        int gamePlayerIndexById = getGamePlayerIndexById(userId);
        int sourceIndex = fromFront ? getPrevousPlay(currentPlayerIndex) : gamePlayerIndexById;
        ((Player) playerList.get(gamePlayerIndexById)).takeCardFromDoor(card, (Player) playerList.get(sourceIndex));
        if (GameController.userData.id == userId) {
            actionState = 2;
            changeWaitingState(false);
        }
    }

    /**
     * Picks a card to play when time runs out: it scans the hand from the last card backwards,
     * marks the first card canTurnCard accepts as selected (bit 1) and returns it. If none is
     * accepted, the card at index 0, the last one examined, is marked and returned instead.
     */
    private Card getForceOneTurnCard() {
        Vector myCards = getMyCards();
        int index = myCards.size() - 1;
        Card card = null;
        for (; index >= 0; index--) {
            card = (Card) myCards.elementAt(index);
            if (canTurnCard(card)) {
                card.flags |= 1;
                return card;
            }
        }
        card.flags |= 1;
        return card;
    }

    /**
     * Lazily creates the single board; clearInstance makes the next call build a new one.
     */
    public static ChiuBoard getInstance() {
        if (instance == null) {
            instance = new ChiuBoard();
        }
        return instance;
    }

    /**
     * Walks forward from index with wrap-around and stops at the first seat with status 2.
     * Example: 4 seats, index 3, seat 0 active gives 0. If no seat is active, the walk makes a
     * full circle and returns the starting index.
     */
    private int getNextPlay(int index) {
        int size = playerList.size();
        for (int step = 0; step < size; step++) {
            index++;
            if (index == size) {
                index = 0;
            }
            if (((PlayerSeat) playerList.elementAt(index)).status == 2) {
                break;
            }
        }
        return index;
    }

    /**
     * Fixed point 240,160 used as the origin of a card drawn from the park in
     * handleTakingCardFromPark.
     */
    private z.a.m.c_2 getParkPos() {
        z.a.m.c_2.zero();
        return z.a.m.c_2.make(240.0F, 160.0F);
    }

    /**
     * Mirror of getNextPlay: walks backwards with wrap-around to the previous seat with status 2.
     * Example: 4 seats, index 0, seat 3 active gives 3.
     */
    private int getPrevousPlay(int index) {
        int size = playerList.size();
        for (int step = 0; step < size; step++) {
            index--;
            if (index < 0) {
                index = size - 1;
            }
            if (((PlayerSeat) playerList.elementAt(index)).status == 2) {
                break;
            }
        }
        return index;
    }

    /**
     * Totals the local player's groups: element 0 adds the laid same-suit pairs to chanCount,
     * element 1 adds the laid mixed-suit pairs to caCount, and element 2 is leftoverCount. The
     * laid cards are read two at a time, so an odd last card is ignored.
     */
    private int[] getTotalCardsState() {
        Vector chanCaCards = ((Player) getMyseft()).getChanCaCards();
        int pairCount = chanCaCards.size() >> 1;
        int differentSuitPairs = 0;
        int sameSuitPairs = 0;
        for (int pair = 0; pair < pairCount; pair++) {
            Card first = (Card) chanCaCards.elementAt(pair * 2);
            Card second = (Card) chanCaCards.elementAt(pair * 2 + 1);
            if (first.suit == second.suit) {
                sameSuitPairs++;
            } else {
                differentSuitPairs++;
            }
        }
        return new int[]{chanCount + sameSuitPairs, caCount + differentSuitPairs, leftoverCount};
    }

    /**
     * Reveals the boc cai card at the touched deal card and sends it flying to one active player.
     * The active players are sorted by seat. stepCount is bocCaiCard/3+2, or 1 when that exceeds
     * 9, and the receiver sits (stepCount % activeCount - 1) seats after the chooser, a result of
     * -1 counting as activeCount-1. Example: bocCaiCard 6 gives 4 steps; with 4 players 4%4-1=-1,
     * so the receiver is 3 seats after the chooser. The remaining deal cards are then handed out
     * in turn starting from the picked card.
     */
    private void handleBocCai(int pickedIndex) {
        int dealIndex = 0;
        // Set first so that touches or repeated -128 messages arriving during the animation do
        // nothing.
        bocCaiDone = true;
        hidenMessage();
        Card card = new Card(bocCaiCard);
        card.setPosition(((Card) rightDealCards.get(pickedIndex)).getPosition());
        card.scaleTo(0.35F);
        card.renderView();
        cardLayer.addChild(card);
        int size = playerList.size();
        Vector activePlayers = new Vector<>();
        for (int index = 0; index < size; index++) {
            PlayerSeat player = (PlayerSeat) playerList.get(index);
            if (player != null && player.status == 2) {
                activePlayers.add(player);
            }
        }
        // order the active players by seat
        for (int first = 0; first < activePlayers.size() - 1; first++) {
            for (int second = first + 1; second < activePlayers.size(); second++) {
                if (((PlayerSeat) activePlayers.get(first)).seat > ((PlayerSeat) activePlayers.get(second)).seat) {
                    PlayerSeat player = (PlayerSeat) activePlayers.get(first);
                    activePlayers.set(first, (PlayerSeat) activePlayers.get(second));
                    activePlayers.set(second, player);
                }
            }
        }
        // If the chooser id is not among the active players, the loop below ends with chooserIndex
        // reset to 0 and counting starts from the lowest seat.
        int activeCount = activePlayers.size();
        int steps = bocCaiCard / 3 + 2;
        int stepCount = steps > 9 ? 1 : steps;
        int chooserIndex = 0;
        while (true) {
            if (chooserIndex >= activeCount) {
                chooserIndex = 0;
                break;
            }
            if (((PlayerSeat) activePlayers.get(chooserIndex)).id == chooserId) {
                break;
            }
            chooserIndex++;
        }
        int offset = stepCount % activeCount - 1;
        int receiverIndex = (chooserIndex + (offset < 0 ? activeCount - 1 : offset)) % activeCount;
        card.moveToPosAndRemove(((PlayerSeat) activePlayers.get(receiverIndex)).getAvatarPos(), 1.0F, 1.0F, this,
                StringDecoder.getInstance().decode("KgAnFxgcMiILEDYG"));
        // Deal card dealIndex goes to the player (activeCount - receiverIndex + dealIndex +
        // pickedIndex) mod activeCount in seat order, so each active player receives one of the
        // right-hand deal cards.
        for (; dealIndex < activeCount; dealIndex++) {
            int position = (activeCount - receiverIndex + dealIndex) % activeCount;
            ((Card) rightDealCards.get(dealIndex)).moveToPosAndRemove(
                    ((PlayerSeat) activePlayers.get((position + pickedIndex) % activeCount)).getAvatarPos(), 1.0F, 1.0F);
        }
        phase = 2;
    }

    /**
     * True as soon as one laid pair has two cards of different suits; pairs are read two at a time
     * from the chan/ca cards.
     */
    private boolean isAnCa() {
        Vector chanCaCards = ((Player) getMyseft()).getChanCaCards();
        int pairCount = chanCaCards.size() >> 1;
        boolean result;
        for (int pair = 0; pair < pairCount; pair++) {
            Card first = (Card) chanCaCards.elementAt(pair * 2);
            Card second = (Card) chanCaCards.elementAt(pair * 2 + 1);
            if (first.suit != second.suit) {
                result = true;
                return result;
            }
        }
        result = false;
        return result;
    }

    /**
     * Matches by number and suit only, ignoring id and flags, so any copy of a card counts as
     * present.
     */
    private boolean isInCards(Vector vector, Card card) {
        int size = vector.size();
        boolean result;
        for (int index = 0; index < size; index++) {
            Card other = (Card) vector.elementAt(index);
            if (card.number == other.number && card.suit == other.suit) {
                result = true;
                return result;
            }
        }
        result = false;
        return result;
    }

    /**
     * Loads the local hand only when this client is not viewing another board and the board state
     * is 0. The cards come from Card.getCards over the player's cardData with 10, and their values
     * are saved into seat 0; onParseData calls resetCards right after, which sorts and arranges
     * the values saved here.
     */
    private void parseMyCard() {
        if (viewingBoardId == -1 && boardState == 0) {
            Vector cards = Card.getCards(getMyseft().cardData, 10);
            resetCards();
            Player player = (Player) playerList.elementAt(0);
            int[] values = new int[cards.size()];
            for (int index = 0; index < cards.size(); index++) {
                values[index] = ((Card) cards.get(index)).getValue();
            }
            player.saveMyCardValues(values);
            return;
        }
    }

    /**
     * Both layers share cardLayerZ; the noc layer starts hidden, and displayNoc swaps which of the
     * two is visible.
     */
    private void renderCardLayers() {
        cardLayer = z.a.f.b_2.node_2();
        addChild(cardLayer, cardLayerZ);
        nocLayer = z.a.f.b_2.node_2();
        addChild(nocLayer, cardLayerZ);
        nocLayer.setVisible(false);
    }

    /**
     * Zeroes the click counter of each selected item while emptying the list, so an item listed
     * twice has its counter zeroed twice without harm.
     */
    private void resetListCuoc() {
        while (selectedCuocItems.size() > 0) {
            ((ULayerItem) selectedCuocItems.get(0)).counter.count = 0;
            selectedCuocItems.remove(0);
        }
    }

    /**
     * Plays the card with command 1 after canTurnCard approves it; waiting is set before sending
     * so no second command can be issued while the server answers.
     */
    private void turnCard(Card card) {
        if (canTurnCard(card)) {
            changeWaitingState(true);
            GameController.connection.sendTurnPos(1, new byte[]{(byte) (card.number * 3 + card.suit)}, turnSequence);
        } else {
            addBoardMessage((PlayerSeat) playerList.elementAt(0), StringTable.MSG_CANNOT_PLAY_CARD);
        }
    }

    /**
     * Refreshes the park counter label from parkCount through a decoded format string.
     */
    public void ResetParkCard() {
        parkCountLabel.setString(String.format(StringDecoder.getInstance().decode("YAo="), Integer.valueOf(parkCount)));
    }

    @Override
    public void addHostPlayerToList() {
        PlayerSeat player = new Player(GameController.userData.id, GameController.userData.name,
                (byte) GameController.userData.avatar, (byte) GameController.userData.level, GameController.userData.money,
                GameController.userData.exp, (byte) 1, true);
        playerList.addElement(player);
        player.renderPlayer(this, renderSlot, avatarSlot);
    }

    /**
     * Builds two message panels: messagePanel at z 95 for declaration text and gaPanel at z 100,
     * which holds TEXT_GA and stays closed until displayGa opens it.
     */
    public void addMessageULayer() {
        messagePanel = new MessagePanel(GameController.sizeScale * 182, GameController.sizeScale * 100);
        messagePanel.onActivate();
        addChild(messagePanel, 95);
        gaPanel = new MessagePanel(GameController.sizeScale * 182, GameController.sizeScale * 160);
        gaPanel.onActivate();
        addChild(gaPanel, 100);
        gaPanel.setText(StringTable.TEXT_GA);
    }

    /**
     * Builds the declaration item panel, whose item selection is routed back to this board by a
     * decoded method name, and a timer sprite with a countdown label as its child; the timer stays
     * hidden until openTickU shows it.
     */
    public void addULayer() {
        uPanel = new UPanel();
        uPanel.onActivate();
        uPanel.itemList.setItemSelectedTarget(this, StringDecoder.getInstance().decode("KgA2PhgJETksDSADIB4QEx8="));
        addChild(uPanel, 100);
        uTimerSprite = z.a.h.j_2.sprite(StringDecoder.getInstance().decode("JwkgHhYTH2UVFyI="));
        uTimerSprite.setAnchorPoint(0.5F, 0.5F);
        uTimerSprite.setPosition(40.0F, 30.0F);
        uCountdownLabel = z.a.h.g_2.label(StringDecoder.getInstance().decode("al9RQU1FQnxdQA=="),
                StringDecoder.getInstance().decode("Jg0LFwoDKyUQFCcLEVwJHhM="), 9, 15, '/');
        uCountdownLabel.setAnchorPoint(0.5F, 0.5F);
        uCountdownLabel.setPosition(20.0F, 20.0F);
        uCountdownLabel.setString(StringDecoder.getInstance().decode("c14="));
        uTimerSprite.addChild(uCountdownLabel);
        addChild(uTimerSprite, 100);
        uTimerSprite.setVisible(false);
    }

    @Override
    public boolean ccTouchesBegan(MotionEvent event) {
        z.a.m.c_2 touchPoint = CoordinateConverter.convertToRealCoor(event.getX(), event.getY());
        Vector myCards = getMyCards();
        if (myCards != null && myCards.size() > 0) {
            int index = myCards.size() - 1;
            int handled = 0;
            for (; index >= 0; index--) {
                Card card = (Card) myCards.get(index);
                // handled keeps a second overlapping card under the same touch from being toggled.
                if (card.touched && !z.a.m.d_2.containsPoint(getMyseft().getAvatarBg().getBoundingBox(), touchPoint)
                        && handled == 0) {
                    card.moveOnTouch();
                    PlayerSeat myseft = getMyseft();
                    if (myseft != null) {
                        MessageQueue messageQueue = myseft.messageView;
                        if (messageQueue != null) {
                            messageQueue.clearMessages(1);
                            handled = 1;
                            continue;
                        }
                    }
                    handled = 1;
                } else if (card.lifted) {
                    card.moveOnTouch();
                }
            }
        }
        if (z.a.m.d_2.containsPoint(gaIcon.getBoundingBox(), touchPoint)) {
            showingGa = true;
            displayGa(true);
        }
        if (z.a.m.d_2.containsPoint(nocIcon.getBoundingBox(), touchPoint) && phase == 3) {
            showingNoc = true;
            displayNoc(true);
        }
        if (canChooseDealer && !bocCaiDone) {
            for (int index = 0; index < rightDealCards.size(); index++) {
                if (z.a.m.d_2.containsPoint(((Card) rightDealCards.get(index)).getBoundingBox(), touchPoint)) {
                    // The touched card index is used directly as a seat index; onOpponentTurnPos
                    // turns the chosen id back into an index for handleBocCai.
                    int chosenId = ((PlayerSeat) playerList.get(index)).id;
                    GameController.connection.sendTurnPos(128, ByteUtils.toByte(chosenId), turnSequence);
                    break;
                }
            }
        }
        return super.ccTouchesBegan(event);
    }

    @Override
    public boolean ccTouchesEnded(MotionEvent event) {
        if (showingGa) {
            displayGa(false);
        }
        if (showingNoc) {
            displayNoc(false);
        }
        return true;
    }

    /**
     * Clears the previous round's cards, deal state and declaration selection; it is synchronized
     * like the deal callbacks so a running animation callback cannot see half-cleared lists.
     */
    public synchronized void cleanupBoardOnStartPlay() {
        for (int index = 0; index < playerList.size(); index++) {
            ((Player) playerList.get(index)).cleanupPlayerViewEndgame();
        }
        cardLayer.removeAllChildren(true);
        nocLayer.removeAllChildren(true);
        parkSprite.setVisible(false);
        hidenMessage();
        canChooseDealer = false;
        bocCaiDone = false;
        dealTickIndex = 0;
        dealMoveCount = 0;
        leftDealCards.clear();
        rightDealCards.clear();
        winnerCards.clear();
        nocCount = 0;
        nocCards.clear();
        resetListCuoc();
        uPanel.closeULayer();
        messagePanel.closeMessageULayer();
    }

    /**
     * Restarts the deal tick with an interval of duration/10, 0.2 seconds for the 2.0 used by
     * handleDealCard; unscheduling first keeps a second call from running two ticks at once, and
     * any exception is ignored.
     */
    public synchronized void dealCardForBoard(float duration) {
        try {
            unschedule(StringDecoder.getInstance().decode("KgAnFxgcNyoXHREHABk="));
            schedule(StringDecoder.getInstance().decode("KgAnFxgcNyoXHREHABk="), duration / 10.0F);
        } catch (Exception e) {}
    }

    /**
     * Closes both panels, ends waiting and resets actionState to 0 before running the base class
     * end-of-game handling.
     */
    public void delayEndGame(Object sender) {
        messagePanel.closeMessageULayer();
        uPanel.closeULayer();
        changeWaitingState(false);
        actionState = 0;
        super.onEndGame();
    }

    /**
     * Shows the declaration result prepared by onEndGame in the message panel.
     */
    public void delayShowXuong(Object sender) {
        messagePanel.openMessageULayer();
        messagePanel.setText(xuongResult);
    }

    public void delayUpdateContent(Object sender) {
        onShowTimeOnBoard(null);
        updateMenuContent();
    }

    /**
     * Opening and closing both set TEXT_GA again; only closing clears showingGa, so touch end
     * knows the panel is down.
     */
    public void displayGa(boolean show) {
        if (show) {
            gaPanel.openMessageULayer();
            gaPanel.setText(StringTable.TEXT_GA);
        } else {
            gaPanel.closeMessageULayer();
            gaPanel.setText(StringTable.TEXT_GA);
            showingGa = false;
        }
    }

    public void displayMessage(String message) {
        messageBox.setVisible(true);
        messageLabel.setString(message);
    }

    /**
     * Swaps the card layer for the noc layer while shown; hiding restores the card layer and
     * clears showingNoc.
     */
    public void displayNoc(boolean show) {
        if (!show) {
            cardLayer.setVisible(true);
            nocLayer.setVisible(false);
            showingNoc = false;
        } else {
            nocLayer.setVisible(true);
            cardLayer.setVisible(false);
        }
    }

    @Override
    public void doWhenTimeOut() {
        try {
            int sent = 1;
            if (myChiuPending) {
                if (chiuState == 1) {
                    GameController.connection.sendTurnPos(6, new byte[1], turnSequence);
                } else if (chiuState == 2) {
                    Card forceOneTurnCard = getForceOneTurnCard();
                    ConnectionManager connection = GameController.connection;
                    byte[] payload = new byte[1];
                    int numberPart = forceOneTurnCard.number * 3;
                    payload[0] = (byte) (forceOneTurnCard.suit + numberPart);
                    connection.sendTurnPos(7, payload, turnSequence);
                } else {
                    sent = 0;
                }
            } else if (actionState == 1) {
                GameController.connection.sendTurnPos(3, new byte[0], turnSequence);
            } else if (actionState == 2) {
                Card forceOneTurnCard = getForceOneTurnCard();
                ConnectionManager connection = GameController.connection;
                byte[] payload = new byte[1];
                int numberPart = forceOneTurnCard.number * 3;
                payload[0] = (byte) (forceOneTurnCard.suit + numberPart);
                connection.sendTurnPos(1, payload, turnSequence);
            } else if (actionState == 3) {
                GameController.connection.sendTurnPos(5, new byte[0], turnSequence);
            } else {
                sent = 0;
            }
            if (sent != 0) {
                changeWaitingState(true);
            }
        } catch (Exception e) {}
    }

    @Override
    public int getBoardGameId() {
        return 22;
    }

    /**
     * The local player's hand, the list the selection bit and the touch handling work on.
     */
    public Vector getMyCards() {
        return ((Player) getMyseft()).getCCardList();
    }

    /**
     * Builds the declaration text from the selected items. It first sorts the list in place by
     * type, so the caller's selectedCuocItems is reordered. Types 1-2 form the base group, 3-8 the
     * middle group and 9-14 the extra group, each joined with a decoded separator; types 15-19 are
     * only counted. An empty list gives TEXT_XUONG_NONE.
     */
    public String getTextXuong(Vector vector) {
        String prefix = StringDecoder.getInstance().decode("");
        String baseText = StringDecoder.getInstance().decode("");
        String middleText = StringDecoder.getInstance().decode("");
        String extraText = StringDecoder.getInstance().decode("");
        // Example: items of types 15, 3, 1, 15 sort to 1, 3, 15, 15; base gets XUONG_CASE_1,
        // middle gets XUONG_CASE_3 with XUONG_MODIFIER, and the two type 15 items become one
        // count-formatted XUONG_COUNTED_15 entry in extra.
        if (vector.size() > 0) {
            for (int first = 0; first < vector.size() - 1; first++) {
                for (int second = first + 1; second < vector.size(); second++) {
                    if (((ULayerItem) vector.get(first)).type > ((ULayerItem) vector.get(second)).type) {
                        ULayerItem item = (ULayerItem) vector.get(first);
                        vector.set(first, (ULayerItem) vector.get(second));
                        vector.set(second, item);
                    }
                }
            }
            int type18Count = 0;
            int type17Count = 0;
            int type19Count = 0;
            int type15Count = 0;
            int type16Count = 0;
            for (int index = 0; index < vector.size(); index++) {
                switch (((ULayerItem) vector.get(index)).type) {
                    case 1:
                        baseText = new StringBuilder(String.valueOf(baseText)).append(StringTable.XUONG_CASE_1).toString();
                        break;
                    case 2:
                        if (baseText.length() > 0) {
                            baseText = new StringBuilder(String.valueOf(baseText)).append(StringDecoder.getInstance().decode("aU4="))
                                    .append(StringTable.XUONG_CASE_2).toString();
                            break;
                        }
                        baseText = new StringBuilder(String.valueOf(baseText)).append(StringTable.XUONG_CASE_2).toString();
                        break;
                    case 3:
                        if (middleText.length() > 0) {
                            middleText = new StringBuilder(String.valueOf(middleText)).append(StringDecoder.getInstance().decode("aU4="))
                                    .append(StringTable.XUONG_CASE_3).append(StringDecoder.getInstance().decode("ZQ==")).append(StringTable.XUONG_MODIFIER).toString();
                            break;
                        }
                        middleText = new StringBuilder(String.valueOf(middleText)).append(StringTable.XUONG_CASE_3)
                                .append(StringDecoder.getInstance().decode("ZQ==")).append(StringTable.XUONG_MODIFIER).toString();
                        break;
                    case 4:
                        if (middleText.length() > 0) {
                            middleText = new StringBuilder(String.valueOf(middleText)).append(StringDecoder.getInstance().decode("aU4="))
                                    .append(StringTable.XUONG_CASE_4).append(StringDecoder.getInstance().decode("ZQ==")).append(StringTable.XUONG_MODIFIER).toString();
                            break;
                        }
                        middleText = new StringBuilder(String.valueOf(middleText)).append(StringTable.XUONG_CASE_4)
                                .append(StringDecoder.getInstance().decode("ZQ==")).append(StringTable.XUONG_MODIFIER).toString();
                        break;
                    case 5:
                        if (middleText.length() > 0) {
                            middleText = new StringBuilder(String.valueOf(middleText)).append(StringDecoder.getInstance().decode("aU4="))
                                    .append(StringTable.XUONG_CASE_5).append(StringDecoder.getInstance().decode("ZQ==")).append(StringTable.XUONG_MODIFIER).toString();
                            break;
                        }
                        middleText = new StringBuilder(String.valueOf(middleText)).append(StringTable.XUONG_CASE_5)
                                .append(StringDecoder.getInstance().decode("ZQ==")).append(StringTable.XUONG_MODIFIER).toString();
                        break;
                    case 6:
                        if (middleText.length() > 0) {
                            middleText = new StringBuilder(String.valueOf(middleText)).append(StringDecoder.getInstance().decode("aU4="))
                                    .append(StringTable.XUONG_MODIFIER).append(StringDecoder.getInstance().decode("ZQ==")).append(StringTable.XUONG_COUNTED_18).toString();
                            break;
                        }
                        middleText = new StringBuilder(String.valueOf(middleText)).append(StringTable.XUONG_MODIFIER)
                                .append(StringDecoder.getInstance().decode("ZQ==")).append(StringTable.XUONG_COUNTED_18).toString();
                        break;
                    case 7:
                        if (middleText.length() > 0) {
                            middleText = new StringBuilder(String.valueOf(middleText)).append(StringDecoder.getInstance().decode("aU4="))
                                    .append(StringTable.XUONG_CASE_7).toString();
                            break;
                        }
                        middleText = StringTable.XUONG_CASE_7;
                        break;
                    case 8:
                        if (middleText.length() > 0) {
                            middleText = new StringBuilder(String.valueOf(middleText)).append(StringDecoder.getInstance().decode("aU4="))
                                    .append(StringTable.XUONG_CASE_8).toString();
                            break;
                        }
                        middleText = new StringBuilder(String.valueOf(middleText)).append(StringTable.XUONG_CASE_8).toString();
                        break;
                    case 9:
                        if (extraText.length() > 0) {
                            extraText = new StringBuilder(String.valueOf(extraText)).append(StringDecoder.getInstance().decode("aU4="))
                                    .append(StringTable.XUONG_CASE_9).toString();
                            break;
                        }
                        extraText = new StringBuilder(String.valueOf(extraText)).append(StringTable.XUONG_CASE_9).toString();
                        break;
                    case 10:
                        if (extraText.length() > 0) {
                            extraText = new StringBuilder(String.valueOf(extraText)).append(StringDecoder.getInstance().decode("aU4="))
                                    .append(StringTable.XUONG_CASE_10).toString();
                            break;
                        }
                        extraText = new StringBuilder(String.valueOf(extraText)).append(StringTable.XUONG_CASE_10).toString();
                        break;
                    case 11:
                        if (extraText.length() > 0) {
                            extraText = new StringBuilder(String.valueOf(extraText)).append(StringDecoder.getInstance().decode("aU4="))
                                    .append(StringTable.XUONG_CASE_11).toString();
                            break;
                        }
                        extraText = new StringBuilder(String.valueOf(extraText)).append(StringTable.XUONG_CASE_11).toString();
                        break;
                    case 12:
                        if (extraText.length() > 0) {
                            extraText = new StringBuilder(String.valueOf(extraText)).append(StringDecoder.getInstance().decode("aU4="))
                                    .append(StringTable.XUONG_CASE_12).toString();
                            break;
                        }
                        extraText = new StringBuilder(String.valueOf(extraText)).append(StringTable.XUONG_CASE_12).toString();
                        break;
                    case 13:
                        if (extraText.length() > 0) {
                            extraText = new StringBuilder(String.valueOf(extraText)).append(StringDecoder.getInstance().decode("aU4="))
                                    .append(StringTable.XUONG_CASE_13).toString();
                            break;
                        }
                        extraText = new StringBuilder(String.valueOf(extraText)).append(StringTable.XUONG_CASE_13).toString();
                        break;
                    case 14:
                        if (extraText.length() > 0) {
                            extraText = new StringBuilder(String.valueOf(extraText)).append(StringDecoder.getInstance().decode("aU4="))
                                    .append(StringTable.XUONG_CASE_14).toString();
                            break;
                        }
                        extraText = new StringBuilder(String.valueOf(extraText)).append(StringTable.XUONG_CASE_14).toString();
                        break;
                    case 15:
                        type15Count++;
                        break;
                    case 16:
                        type16Count++;
                        break;
                    case 17:
                        type17Count++;
                        break;
                    case 18:
                        type18Count++;
                        break;
                    case 19:
                        type19Count++;
                        break;
                    default:
                        break;
                }
            }
            // Counted types are appended in the order 15, 16, 19, 17, 18, not in type order. One
            // item uses XUONG_SINGLE before the text; more use a format filled with the count,
            // with a different leading format depending on whether extra already holds text.
            if (type15Count > 0) {
                if (type15Count > 1) {
                    if (extraText.length() > 0) {
                        extraText = new StringBuilder(String.valueOf(extraText))
                                .append(String.format(new StringBuilder(String.valueOf(StringDecoder.getInstance()
                                .decode("aU5GFlk="))).append(StringTable.XUONG_COUNTED_15).toString(), Integer.valueOf(type15Count))).toString();
                    } else {
                        extraText = new StringBuilder(String.valueOf(extraText))
                                .append(String.format(new StringBuilder(String.valueOf(StringDecoder.getInstance()
                                .decode("YApD"))).append(StringTable.XUONG_COUNTED_15).toString(), Integer.valueOf(type15Count))).toString();
                    }
                } else if (extraText.length() > 0) {
                    extraText = new StringBuilder(String.valueOf(extraText)).append(StringDecoder.getInstance().decode("aU4=")).append(StringTable.XUONG_SINGLE)
                            .append(StringDecoder.getInstance().decode("ZQ==")).append(StringTable.XUONG_COUNTED_15).toString();
                } else {
                    extraText = new StringBuilder(String.valueOf(extraText)).append(StringTable.XUONG_SINGLE).append(StringDecoder.getInstance().decode("ZQ=="))
                            .append(StringTable.XUONG_COUNTED_15).toString();
                }
            }
            if (type16Count > 0) {
                if (type16Count > 1) {
                    if (extraText.length() > 0) {
                        extraText = new StringBuilder(String.valueOf(extraText))
                                .append(String.format(new StringBuilder(String.valueOf(StringDecoder.getInstance()
                                .decode("aU5GFlk="))).append(StringTable.XUONG_COUNTED_16).toString(), Integer.valueOf(type16Count))).toString();
                    } else {
                        extraText = new StringBuilder(String.valueOf(extraText))
                                .append(String.format(new StringBuilder(String.valueOf(StringDecoder.getInstance()
                                .decode("YApD"))).append(StringTable.XUONG_COUNTED_16).toString(), Integer.valueOf(type16Count))).toString();
                    }
                } else if (extraText.length() > 0) {
                    extraText = new StringBuilder(String.valueOf(extraText)).append(StringDecoder.getInstance().decode("aU4=")).append(StringTable.XUONG_SINGLE)
                            .append(StringDecoder.getInstance().decode("ZQ==")).append(StringTable.XUONG_COUNTED_16).toString();
                } else {
                    extraText = new StringBuilder(String.valueOf(extraText)).append(StringTable.XUONG_SINGLE).append(StringDecoder.getInstance().decode("ZQ=="))
                            .append(StringTable.XUONG_COUNTED_16).toString();
                }
            }
            if (type19Count > 0) {
                if (type19Count > 1) {
                    if (extraText.length() > 0) {
                        extraText = new StringBuilder(String.valueOf(extraText))
                                .append(String.format(new StringBuilder(String.valueOf(StringDecoder.getInstance()
                                .decode("aU5GFlk="))).append(StringTable.XUONG_CASE_5).toString(), Integer.valueOf(type19Count))).toString();
                    } else {
                        extraText = new StringBuilder(String.valueOf(extraText))
                                .append(String.format(new StringBuilder(String.valueOf(StringDecoder.getInstance()
                                .decode("YApD"))).append(StringTable.XUONG_CASE_5).toString(), Integer.valueOf(type19Count))).toString();
                    }
                } else if (extraText.length() > 0) {
                    extraText = new StringBuilder(String.valueOf(extraText)).append(StringDecoder.getInstance().decode("aU4=")).append(StringTable.XUONG_SINGLE)
                            .append(StringDecoder.getInstance().decode("ZQ==")).append(StringTable.XUONG_CASE_5).toString();
                } else {
                    extraText = new StringBuilder(String.valueOf(extraText)).append(StringTable.XUONG_SINGLE).append(StringDecoder.getInstance().decode("ZQ=="))
                            .append(StringTable.XUONG_CASE_5).toString();
                }
            }
            if (type17Count > 0) {
                if (type17Count > 1) {
                    if (extraText.length() > 0) {
                        extraText = new StringBuilder(String.valueOf(extraText))
                                .append(String.format(new StringBuilder(String.valueOf(StringDecoder.getInstance()
                                .decode("aU5GFlk="))).append(StringTable.XUONG_COUNTED_17).toString(), Integer.valueOf(type17Count))).toString();
                    } else {
                        extraText = new StringBuilder(String.valueOf(extraText))
                                .append(String.format(new StringBuilder(String.valueOf(StringDecoder.getInstance()
                                .decode("YApD"))).append(StringTable.XUONG_COUNTED_17).toString(), Integer.valueOf(type17Count))).toString();
                    }
                } else if (extraText.length() > 0) {
                    extraText = new StringBuilder(String.valueOf(extraText)).append(StringDecoder.getInstance().decode("aU4=")).append(StringTable.XUONG_SINGLE)
                            .append(StringDecoder.getInstance().decode("ZQ==")).append(StringTable.XUONG_COUNTED_17).toString();
                } else {
                    extraText = new StringBuilder(String.valueOf(extraText)).append(StringTable.XUONG_SINGLE).append(StringDecoder.getInstance().decode("ZQ=="))
                            .append(StringTable.XUONG_COUNTED_17).toString();
                }
            }
            if (type18Count > 0) {
                if (type18Count > 1) {
                    if (extraText.length() > 0) {
                        extraText = new StringBuilder(String.valueOf(extraText))
                                .append(String.format(new StringBuilder(String.valueOf(StringDecoder.getInstance()
                                .decode("aU5GFlk="))).append(StringTable.XUONG_COUNTED_18).toString(), Integer.valueOf(type18Count))).toString();
                    } else {
                        extraText = new StringBuilder(String.valueOf(extraText))
                                .append(String.format(new StringBuilder(String.valueOf(StringDecoder.getInstance()
                                .decode("YApD"))).append(StringTable.XUONG_COUNTED_18).toString(), Integer.valueOf(type18Count))).toString();
                    }
                } else if (extraText.length() > 0) {
                    extraText = new StringBuilder(String.valueOf(extraText)).append(StringDecoder.getInstance().decode("aU4=")).append(StringTable.XUONG_SINGLE)
                            .append(StringDecoder.getInstance().decode("ZQ==")).append(StringTable.XUONG_COUNTED_18).toString();
                } else {
                    extraText = new StringBuilder(String.valueOf(extraText)).append(StringTable.XUONG_SINGLE).append(StringDecoder.getInstance().decode("ZQ=="))
                            .append(StringTable.XUONG_COUNTED_18).toString();
                }
            }
            // The groups are joined base, middle, extra, with the separator only between non-empty
            // groups; the return picks extra or middle depending on which already holds the joined
            // text.
            String combined = new StringBuilder(String.valueOf(prefix)).append(baseText).toString();
            if (middleText.length() > 0) {
                if (combined.length() > 0) {
                    middleText = new StringBuilder(String.valueOf(combined)).append(StringDecoder.getInstance().decode("aU4=")).append(middleText)
                            .toString();
                }
            } else {
                middleText = combined;
            }
            if (extraText.length() > 0) {
                if (middleText.length() > 0) {
                    extraText = new StringBuilder(String.valueOf(middleText)).append(StringDecoder.getInstance().decode("aU4=")).append(extraText)
                            .toString();
                }
                return extraText;
            }
            return middleText;
        }
        extraText = StringTable.TEXT_XUONG_NONE;
        return extraText;
    }

    /**
     * Packs the declaration as an int of selection bits followed by UTF text, using
     * TEXT_XUONG_NONE when the text is empty; the shared writer is reset first so bytes from an
     * earlier message are not included.
     */
    public byte[] getXuongData(int bits, String text) {
        String content = text.length() == 0 ? StringTable.TEXT_XUONG_NONE : text;
        DataWriter writer = DataWriter.getInstance();
        writer.reset();
        writer.writeInt(bits);
        writer.writeUTF(content);
        return writer.getBytesTest();
    }

    /**
     * Handles command 4, a player taking onto their own pile. It records the remaining time, moves
     * the card and plays the sound; bit 0x40 adds the flagged-take message to that player.
     * Payloads shorter than one byte are ignored.
     */
    public void handelTakingCardFromChiDoor(int userId, int command, byte[] data) {
        if (data.length >= 1) {
            remainSecondsA = remainMillis / 1000;
            remainMillisB = remainMillis;
            getCatchCard(userId, new Card(data[0]), false);
            SoundEngine.playSound(8);
            if ((command & 0x40) == 64) {
                addBoardMessage(userId, StringTable.MSG_TAKE_FLAGGED);
            }
        }
    }

    /**
     * Settles a chiu. Byte 0 equal to 0 means declined: if it was the local player's, the card is
     * remembered as skipped, the turn is restored and a restored local turn blocks takes.
     * Otherwise the chiu player takes the card from the source pile. If that player already holds
     * the turn, the chiu ends and the local player, if it was them, must play (actionState 2);
     * else chiuState becomes 2 and the turn passes to the chiu player until they return a card.
     */
    public void handleChiu(int userId, int command, byte[] data) {
        changeWaitingState(false);
        if (data[0] == 0) {
            if (myChiuPending) {
                skippedChiuCard = chiuCard;
                currentPlayerIndex = savedTurn;
                if (currentPlayerIndex == 0) {
                    takeLocked = true;
                }
            }
            chiuState = 0;
            myChiuPending = false;
        } else {
            if (myChiuPending) {
                currentPlayerIndex = savedTurn;
            }
            // The source is the previous active player for a chiu on a played card and the current
            // player for a drawn card; the turn must be restored first because the source is
            // worked out from it.
            int sourceIndex = chiuFromPlayedCard ? getPrevousPlay(currentPlayerIndex) : currentPlayerIndex;
            Player gamePlayerById = (Player) getGamePlayerById(userId);
            Player source = (Player) playerList.get(sourceIndex);
            gamePlayerById.takeChiuCard(chiuCard, source);
            SoundEngine.playSound(8);
            int gamePlayerIndexById = getGamePlayerIndexById(userId);
            addBoardMessage((PlayerSeat) playerList.elementAt(gamePlayerIndexById), StringTable.MSG_CHIU);
            if (myChiuPending) {
                resetCards();
            }
            if (currentPlayerIndex == gamePlayerIndexById) {
                chiuState = 0;
                chiuCard = null;
                if (myChiuPending) {
                    actionState = 2;
                } else {
                    actionState = 0;
                }
                myChiuPending = false;
            } else {
                chiuState = 2;
                // When the chiu was the local player's, checkMyChiu already saved the turn, and
                // overwriting it here would store seat 0 instead.
                if (!myChiuPending) {
                    savedTurn = currentPlayerIndex;
                }
                currentPlayerIndex = gamePlayerIndexById;
            }
        }
    }

    /**
     * Prepares the start-of-round deal: five face-down cards (value 100) for each side, all placed
     * at the screen centre on the card layer, then starts the tick that sends them to their
     * positions. The position lists are built only when they hold fewer than five entries.
     */
    public synchronized void handleDealCard() {
        if (leftDealPositions.size() < 5) {
            leftDealPositions.clear();
            leftDealPositions.add(z.a.m.c_2.make(180.0F, 160.0F));
            leftDealPositions.add(z.a.m.c_2.make(140.0F, 200.0F));
            leftDealPositions.add(z.a.m.c_2.make(100.0F, 160.0F));
            leftDealPositions.add(z.a.m.c_2.make(120.0F, 110.0F));
            leftDealPositions.add(z.a.m.c_2.make(160.0F, 110.0F));
        }
        leftDealCards.clear();
        for (int index = 0; index < leftDealPositions.size(); index++) {
            Card card = new Card(100);
            card.setPosition(z.a.m.c_2.make(getWidth() / 2.0F, getHeight() / 2.0F));
            card.scaleTo(0.35F);
            card.renderView();
            cardLayer.addChild(card);
            leftDealCards.add(card);
        }
        if (rightDealPositions.size() < 5) {
            rightDealPositions.clear();
            rightDealPositions.add(z.a.m.c_2.make(300.0F, 160.0F));
            rightDealPositions.add(z.a.m.c_2.make(340.0F, 200.0F));
            rightDealPositions.add(z.a.m.c_2.make(380.0F, 160.0F));
            rightDealPositions.add(z.a.m.c_2.make(320.0F, 110.0F));
            rightDealPositions.add(z.a.m.c_2.make(360.0F, 110.0F));
        }
        rightDealCards.clear();
        for (int index = 0; index < rightDealPositions.size(); index++) {
            Card card = new Card(100);
            card.setPosition(z.a.m.c_2.make(getWidth() / 2.0F, getHeight() / 2.0F));
            card.scaleTo(0.35F);
            card.renderView();
            cardLayer.addChild(card);
            rightDealCards.add(card);
        }
        dealCardForBoard(2.0F);
    }

    /**
     * Every active player takes their cards from the park with a sound; the local player's avatar
     * is shrunk to 0.65 and moved to myPlayerZ first.
     */
    public void handleDealingCardAtBeginRound() {
        for (int index = 0; index < playerList.size(); index++) {
            Player player = (Player) playerList.get(index);
            if (player.status == 2) {
                SoundEngine.playSound(8);
                if (player.isMyself()) {
                    player.getAvatarBg().setScale(0.65F);
                    reorderChild(player, myPlayerZ);
                }
                player.takeCardsFromPark();
            }
        }
    }

    /**
     * Runs when all ten deal moves have finished. For each seat index, the left card flies to an
     * active player's deal position and is removed, while the right card moves there and stays as
     * a choosable card; seats without an active player and deal cards beyond the seat count go to
     * 240,400. It then tells the chooser to pick or shows whom everyone is waiting for, and
     * enables touch.
     */
    public synchronized void handleFinishDealEvent() {
        dealMoveCount = 0;
        dealTickIndex = 0;
        for (int index = 0; index < playerList.size(); index++) {
            PlayerSeat player = (PlayerSeat) playerList.get(index);
            if (player != null && player.status == 2) {
                z.a.m.c_2 dealPos = ((Player) player).getDealPos();
                ((Card) leftDealCards.get(index)).moveToPosAndRemove(dealPos, 0.0F, 0.1F);
                ((Card) rightDealCards.get(index)).moveToPos(dealPos);
            } else {
                ((Card) leftDealCards.get(index)).moveToPosAndRemove(z.a.m.c_2.make(240.0F, 400.0F), 0.0F, 0.1F);
                ((Card) rightDealCards.get(index)).moveToPos(z.a.m.c_2.make(240.0F, 400.0F));
            }
        }
        // Covers deal cards beyond the seat count; the loops index leftDealCards and
        // rightDealCards by seat, so there must be no more seats than deal cards.
        for (int index = playerList.size(); index < leftDealCards.size(); index++) {
            ((Card) leftDealCards.get(index)).moveToPosAndRemove(z.a.m.c_2.make(240.0F, 400.0F), 0.0F, 0.1F);
            ((Card) rightDealCards.get(index)).moveToPos(z.a.m.c_2.make(240.0F, 400.0F));
        }
        leftDealCards.clear();
        Player gamePlayerById = (Player) getGamePlayerById(chooserId);
        StringDecoder.getInstance().decode("");
        String message;
        if (gamePlayerById.isMyself()) {
            message = StringTable.MSG_YOU_CHOOSE;
            canChooseDealer = true;
        } else {
            canChooseDealer = false;
            message = new StringBuilder(String.valueOf(StringTable.TEXT_WAITING_FOR)).append(gamePlayerById.name.toString())
                    .append(StringTable.TEXT_CHOOSING).toString();
        }
        displayMessage(message);
        setIsTouchEnabled(true);
    }

    /**
     * Handles command 1, a card played to a pile. The byte is split into number data/3 and suit
     * data%3, for example 23 into 7 and 2. The turn moves to the next active player; a local play
     * is added to playedCards and ends waiting, while a turn that now reaches seat 0 sets
     * actionState 1 and, when not viewing, confirms receipt. Bit 0x10 opens a chiu on this card.
     */
    public void handlePlayCard(int userId, int command, byte[] data) {
        if (data.length >= 1) {
            frontTakeLocked = false;
            takeLocked = false;
            Card card = new Card((byte) (data[0] / 3), (byte) (data[0] % 3), (byte) 4);
            clearCAllTurnCards();
            if (lastPlayedCard != null) {
                lastPlayedCard.setScale(0.45F);
            }
            // The turn moves before actionState is chosen, so the currentPlayerIndex == 0 test
            // below refers to the player after the one who played.
            currentPlayerIndex = getNextPlay(currentPlayerIndex);
            Player gamePlayerById = (Player) getGamePlayerById(userId);
            gamePlayerById.playCard(card.getValue());
            SoundEngine.playSound(8);
            if (gamePlayerById.getPlayingCard().size() > 0) {
                lastPlayedCard = (Card) gamePlayerById.getPlayingCard().lastElement();
            }
            if (GameController.userData.id == userId) {
                actionState = 0;
                changeWaitingState(false);
                playedCards.add(card);
            } else if (currentPlayerIndex == 0) {
                actionState = 1;
                if (viewingBoardId == -1) {
                    GameController.connection.sendTurnPosReceivedConfirm(turnSequence);
                }
            }
            if ((command & 0x10) == 16) {
                changeWaitingState(true);
                chiuCard = card;
                chiuFromPlayedCard = true;
                chiuState = 1;
                checkMyChiu();
            }
        }
    }

    /**
     * Handles command 7, the chiu player returning a card to the door. The turn goes back to
     * savedTurn and the card lands on the pile of the same source that handleChiu used. Chiu state
     * is cleared; bit 0x10 opens a new chiu on the returned card and keeps chiuFromPlayedCard,
     * otherwise that flag is reset.
     */
    public void handlePlayingCardReturnDoor(int userId, int command, byte[] data) {
        if (data.length >= 1) {
            takeLocked = false;
            frontTakeLocked = false;
            Card card = new Card(data[0]);
            currentPlayerIndex = savedTurn;
            int sourceIndex = chiuFromPlayedCard ? getPrevousPlay(currentPlayerIndex) : currentPlayerIndex;
            clearCAllTurnCards();
            if (lastPlayedCard != null) {
                lastPlayedCard.setScale(0.45F);
            }
            Player gamePlayerById = (Player) getGamePlayerById(userId);
            Player source = (Player) playerList.get(sourceIndex);
            gamePlayerById.playCardReturnDoor(source, card.getValue());
            SoundEngine.playSound(8);
            if (source.getPlayingCard().size() > 0) {
                lastPlayedCard = (Card) source.getPlayingCard().lastElement();
            }
            if (GameController.userData.id == userId) {
                playedCards.addElement(card);
                resetCards();
                changeWaitingState(false);
            }
            chiuState = 0;
            chiuCard = null;
            myChiuPending = false;
            if ((command & 0x10) == 16) {
                changeWaitingState(true);
                extraButton.setVisible(true);
                chiuCard = card;
                chiuState = 1;
                checkMyChiu();
            } else {
                chiuFromPlayedCard = false;
            }
        }
    }

    /**
     * Handles command 2: the card taken from the previous active player's pile is rebuilt from
     * number data/3 and suit data%3 with flags 0; bit 0x40 adds the flagged-take message.
     */
    public void handleTakingCardFromFrontDoor(int userId, int command, byte[] data) {
        if (data.length >= 1) {
            getCatchCard(userId, new Card((byte) (data[0] / 3), (byte) (data[0] % 3), (byte) 0), true);
            SoundEngine.playSound(8);
            if ((command & 0x40) == 64) {
                addBoardMessage(userId, StringTable.MSG_TAKE_FLAGGED);
            }
        }
    }

    /**
     * Handles command 3, a card drawn from the park onto the player's pile with flags 6. When the
     * local player drew, the front card left untaken is added to skippedCards unless front takes
     * were locked, and actionState becomes 3 (take or pass). Bit 0x10 offers a chiu on the drawn
     * card as a non-played card.
     */
    public void handleTakingCardFromPark(int userId, int command, byte[] data) {
        if (data.length >= 1) {
            Card card = new Card((byte) (data[0] / 3), (byte) (data[0] % 3), (byte) 6);
            clearCAllTurnCards();
            if (lastPlayedCard != null) {
                lastPlayedCard.setScale(0.45F);
            }
            Player gamePlayerById = (Player) getGamePlayerById(userId);
            gamePlayerById.takeOneCardFromVitualPark(card.getValue(), getParkPos());
            SoundEngine.playSound(8);
            if (gamePlayerById.getPlayingCard().size() > 0) {
                lastPlayedCard = (Card) gamePlayerById.getPlayingCard().lastElement();
            }
            if (GameController.userData.id == userId) {
                if (!frontTakeLocked) {
                    int prevousPlay = getPrevousPlay(currentPlayerIndex);
                    Vector playingCard = ((Player) playerList.get(prevousPlay)).getPlayingCard();
                    if (playingCard.size() > 0) {
                        Card skipped = (Card) playingCard.lastElement();
                        skippedCards.addElement(skipped);
                    }
                }
                actionState = 3;
                changeWaitingState(false);
            }
            frontTakeLocked = false;
            takeLocked = false;
            if ((command & 0x10) == 16) {
                changeWaitingState(true);
                chiuCard = card;
                chiuFromPlayedCard = false;
                chiuState = 1;
                checkMyChiu();
            }
        }
    }

    /**
     * Handles command 5, a pass after drawing. The turn moves to the next active player; a local
     * pass records the top card of the own pile as skipped and ends waiting, while a turn reaching
     * seat 0 sets actionState 1 and confirms receipt when not viewing.
     */
    public void handleTurnOverCard(int userId, int command, byte[] data) {
        frontTakeLocked = false;
        takeLocked = false;
        currentPlayerIndex = getNextPlay(currentPlayerIndex);
        if (GameController.userData.id == userId) {
            Vector playingCard = ((Player) getMyseft()).getPlayingCard();
            if (playingCard.size() > 0) {
                Card card = (Card) playingCard.lastElement();
                skippedCards.addElement(card);
            }
            actionState = 0;
            changeWaitingState(false);
        } else if (currentPlayerIndex == 0) {
            actionState = 1;
            if (viewingBoardId == -1) {
                GameController.connection.sendTurnPosReceivedConfirm(turnSequence);
            }
        }
    }

    /**
     * Starts the declaration view from uData. Cleanup runs first because it empties winnerCards
     * and nocCards, which this method then fills: bytes 0-3 give the winner, byte 4 the declare
     * type, byte 5 the chan count, bytes 6-25 the twenty winner cards when that count is positive,
     * byte 26 the noc count and the rest the noc cards. The winner sees the item panel, others see
     * a waiting message; three callbacks then run 0.5 seconds apart.
     */
    public void handleUGame(Object sender) {
        cleanupBoardOnStartPlay();
        actionState = 4;
        PlayerSeat myseft = getMyseft();
        if (myseft != null) {
            myseft.getAvatarBg().setScale(1.0F);
            reorderChild(myseft, renderSlot);
        }
        openTickU();
        updateMenuContent();
        winnerId = ByteUtils.byteToInt(uData);
        PlayerSeat playerById = getPlayerById(winnerId);
        if (playerById.isMyself()) {
            messagePanel.setText(StringTable.MSG_DECLARE_XUONG);
            messagePanel.openMessageULayer();
            uPanel.openULayer();
        } else {
            messagePanel.setText(new StringBuilder(String.valueOf(playerById.name)).append(StringDecoder.getInstance().decode("ZQ=="))
                    .append(StringTable.TEXT_DECLARED_U).append(StringDecoder.getInstance().decode("GQA=")).append(StringTable.TEXT_WAITING_FOR)
                    .append(playerById.name).append(StringTable.TEXT_DECLARING_XUONG).toString());
            messagePanel.openMessageULayer();
        }
        declareType = uData[4];
        winnerChanCount = uData[5];
        if (winnerChanCount > 0) {
            for (int index = 6; index < 26; index++) {
                winnerCards.addElement(new Card(uData[index]));
            }
        }
        // nocCount is read before onFillNoc because the layout consumes it row by row.
        nocCount = uData[26];
        if (nocCount > 0) {
            for (int index = 27; index < uData.length; index++) {
                nocCards.addElement(new Card(uData[index]));
            }
        }
        onFillNoc();
        z.a.a.d.c_2 delay = z.a.a.d.c_2.action_3(0.5F);
        runAction(z.a.a.d.l_2.actions(delay, z.a.a.c.a_2.action(this, StringDecoder.getInstance().decode("KgAuHQ8VNyMEFw==")),
                delay, z.a.a.c.a_2.action(this, StringDecoder.getInstance().decode("KgAuHQ8VNyo=")), delay,
                z.a.a.c.a_2.action(this, StringDecoder.getInstance().decode("KgAuHQ8VJi4IGCwAIBMLFA=="))));
        changeWaitingState(true);
        startAllowed = false;
        endPending = true;
        inProgress = false;
        NonceManager.getInstance().stop();
    }

    /**
     * Hides the message box and clears its label with a decoded string.
     */
    public void hidenMessage() {
        messageBox.setVisible(false);
        messageLabel.setString(StringDecoder.getInstance().decode(""));
    }

    @Override
    public Player initPlayer(int userId, String name, byte avatarId, byte level, int money, int exp, byte status,
            boolean host) {
        return new Player(userId, name, avatarId, level, money, exp, status, host);
    }

    @Override
    protected void invisibleAllTaskbar() {
        takeItem.setVisible(false);
        playItem.setVisible(false);
        extraButton.setVisible(false);
        spareItem.setVisible(false);
        takePackItem.setVisible(false);
        nextItem.setVisible(false);
        chiuItem.setVisible(false);
        skipChiuItem.setVisible(false);
        playReturnDoorItem.setVisible(false);
        uMenu.setVisible(false);
        nocIcon.setVisible(false);
        hidenMessage();
    }

    @Override
    public void onBoardInfo() {
        super.onBoardInfo();
        invisibleAllTaskbar();
        if (BoardScreen.viewingBoardId != -1) {
            boardButton.setVisible(false);
        } else {
            boardButton.setVisible(true);
        }
        if (boardState == 1) {
            makeDelayCallback(0.01F, StringDecoder.getInstance().decode("KgAwGhYHICIIHAoAIR0YAhA="));
            for (PlayerSeat player : (Vector<PlayerSeat>) playerList) {
                if (!isIamWaitingForPlaying() || player.id == GameController.userData.id) {
                    ((Player) player).renderAllCardOnBoardInfo();
                }
                if (!isIamWaitingForPlaying() || player.id == GameController.userData.id) {
                    continue;
                }
                ((Player) player).renderAllCardOnBoardInfo();
            }
            return;
        }
    }

    /**
     * Opens the chat input with the chat label plus a decoded suffix, allowing up to 40
     * characters.
     */
    public void onClickChat(Object sender) {
        showMessageInput(0,
                new StringBuilder(String.valueOf(StringTable.TEXT_CHAT)).append(StringDecoder.getInstance().decode("fw==")).toString(), 1, 40,
                true);
    }

    /**
     * Chiu control. In state 1 it accepts the chiu with command 6 and byte 1. In state 2 the
     * selected card is returned to the door with command 7 if canTurnCard accepts it; with no card
     * selected, or a refused card, only a message is shown.
     */
    public void onClickChiu(Object sender) {
        Vector myCards = getMyCards();
        if (myChiuPending) {
            if (chiuState == 1) {
                changeWaitingState(true);
                GameController.connection.sendTurnPos(6, new byte[]{1}, turnSequence);
            } else if (chiuState == 2) {
                int size = myCards.size();
                int index = 0;
                Card selected;
                while (true) {
                    if (index >= size) {
                        selected = null;
                        break;
                    }
                    if ((((Card) myCards.elementAt(index)).flags & 1) > 0) {
                        selected = (Card) myCards.elementAt(index);
                        break;
                    }
                    index++;
                }
                if (selected == null) {
                    addBoardMessage((PlayerSeat) playerList.elementAt(0), StringTable.MSG_NO_CARD_SELECTED);
                    return;
                }
                if (canTurnCard(selected)) {
                    changeWaitingState(true);
                    ConnectionManager connection = GameController.connection;
                    byte[] payload = new byte[1];
                    int numberPart = selected.number * 3;
                    payload[0] = (byte) (selected.suit + numberPart);
                    connection.sendTurnPos(7, payload, turnSequence);
                    return;
                }
                addBoardMessage((PlayerSeat) playerList.firstElement(), StringTable.MSG_CANNOT_PLAY_CARD);
                return;
            }
        }
    }

    /**
     * Passing (command 5) is allowed only after a draw, when actionState is 3.
     */
    public void onClickNext(Object sender) {
        if (actionState == 3) {
            changeWaitingState(true);
            GameController.connection.sendTurnPos(5, new byte[0], turnSequence);
        }
    }

    /**
     * Plays the first card with selection bit 1 through turnCard, or tells the player that nothing
     * is selected.
     */
    public void onClickPlay(Object sender) {
        Vector myCards = getMyCards();
        int index = 0;
        Card selected;
        while (true) {
            if (index >= myCards.size()) {
                selected = null;
                break;
            }
            if ((((Card) myCards.elementAt(index)).flags & 1) > 0) {
                selected = (Card) myCards.elementAt(index);
                break;
            }
            index++;
        }
        if (selected == null) {
            addBoardMessage(getMyseft(), StringTable.MSG_NO_CARD_SELECTED);
        } else {
            turnCard(selected);
        }
    }

    /**
     * Returns the selected card to the door with command 7 after the same canTurnCard check as a
     * normal play.
     */
    public void onClickPlayReturnDoor(Object sender) {
        Vector myCards = getMyCards();
        int size = myCards.size();
        int index = 0;
        Card selected;
        while (true) {
            if (index >= size) {
                selected = null;
                break;
            }
            if ((((Card) myCards.elementAt(index)).flags & 1) > 0) {
                selected = (Card) myCards.elementAt(index);
                break;
            }
            index++;
        }
        if (selected == null) {
            addBoardMessage((PlayerSeat) playerList.elementAt(0), StringTable.MSG_NO_CARD_SELECTED);
        } else if (canTurnCard(selected)) {
            changeWaitingState(true);
            ConnectionManager connection = GameController.connection;
            byte[] payload = new byte[1];
            int numberPart = selected.number * 3;
            payload[0] = (byte) (selected.suit + numberPart);
            connection.sendTurnPos(7, payload, turnSequence);
        } else {
            addBoardMessage((PlayerSeat) playerList.elementAt(0), StringTable.MSG_CANNOT_PLAY_CARD);
        }
    }

    @Override
    public void onClickReady(Object sender) {
        super.onClickReady(sender);
        cleanupBoardOnStartPlay();
    }

    public void onClickReportU(Object sender) {}

    /**
     * Declines the chiu with command 6 and a zero byte, only while the local chiu is on offer
     * (state 1).
     */
    public void onClickSkipChiu(Object sender) {
        if (myChiuPending && chiuState == 1) {
            changeWaitingState(true);
            GameController.connection.sendTurnPos(6, new byte[1], turnSequence);
        }
    }

    /**
     * actionState 1 takes from the previous player's pile unless either lock is set; actionState 3
     * takes onto the own pile and honours only takeLocked. Other states do nothing.
     */
    public void onClickTake(Object sender) {
        switch (actionState) {
            case 1:
                if (!frontTakeLocked && !takeLocked) {
                    catchCard(true);
                    break;
                }
                addBoardMessage((PlayerSeat) playerList.elementAt(0), StringTable.MSG_CANNOT_TAKE);
                break;
            case 3:
                if (!takeLocked) {
                    catchCard(false);
                    break;
                }
                addBoardMessage((PlayerSeat) playerList.elementAt(0), StringTable.MSG_CANNOT_TAKE);
                break;
            default:
                break;
        }
    }

    /**
     * Draws from the pack with command 3, only while the local player may take or draw
     * (actionState 1).
     */
    public void onClickTakePack(Object sender) {
        if (actionState == 1) {
            changeWaitingState(true);
            GameController.connection.sendTurnPos(3, new byte[0], turnSequence);
        }
    }

    /**
     * Clears all chosen declaration items and resets the text to TEXT_XUONG_NONE.
     */
    public void onClickXoa(Object sender) {
        resetListCuoc();
        xuongText = StringTable.TEXT_XUONG_NONE;
        messagePanel.setText(xuongText);
    }

    /**
     * Sends the declaration as command 129 with the item bits and text, then closes the panels,
     * returns to phase 0 and clears the selection before refreshing the controls.
     */
    public void onClickXuong(Object sender) {
        byte[] xuongData = getXuongData(uPanel.getUBits(), xuongText);
        GameController.connection.sendTurnPos(129, xuongData, turnSequence);
        uPanel.closeULayer();
        messagePanel.closeMessageULayer();
        phase = 0;
        resetListCuoc();
        updateMenuContent();
    }

    @Override
    public void onCreateBoard() {
        super.onCreateBoard();
        phase = 0;
        boardButton.setVisible(true);
        invisibleAllTaskbar();
    }

    /**
     * Each tick sends the next left and right deal card to their positions, rotated 30 degrees,
     * with a move-finished callback by decoded name; after the fifth pair it unschedules itself,
     * so five ticks give the ten moves onMoveChanFinish counts.
     */
    public synchronized void onDealCardTick(float delta) {
        try {
            SoundEngine.playSound(6);
            if (dealTickIndex < 5) {
                ((Card) leftDealCards.get(dealTickIndex))
                        .moveToPos((z.a.m.c_2) leftDealPositions.get(dealTickIndex), this, StringDecoder.getInstance().decode("KgAuHQ8VNyMEFwMHDRsKGA=="),
                        null);
                ((Card) leftDealCards.get(dealTickIndex)).setRotation(30.0F);
                ((Card) rightDealCards.get(dealTickIndex))
                        .moveToPos((z.a.m.c_2) rightDealPositions.get(dealTickIndex), this, StringDecoder.getInstance().decode("KgAuHQ8VNyMEFwMHDRsKGA=="),
                        null);
                ((Card) rightDealCards.get(dealTickIndex)).setRotation(30.0F);
                dealTickIndex++;
                if (dealTickIndex == 5) {
                    unschedule(StringDecoder.getInstance().decode("KgAnFxgcNyoXHREHABk="));
                }
            }
        } catch (Exception e) {}
    }

    public synchronized void onDealCardTimeout(float delta) {}

    /**
     * Shows the park, clears the deal cards, lets every active player take their hand, and
     * schedules the next step two seconds later.
     */
    public synchronized void onDealFinish(Object sender) {
        parkSprite.setVisible(true);
        cardLayer.removeAllChildren(true);
        handleDealingCardAtBeginRound();
        makeDelayCallback(2.0F, StringDecoder.getInstance().decode("IQsPEwAlBC8EDSAtDBwNFRo/"));
    }

    @Override
    public void onEndGame() {
        phase = 0;
        messagePanel.closeMessageULayer();
        uPanel.closeULayer();
        uTimerSprite.setVisible(false);
        unschedule(StringDecoder.getInstance().decode("KgA3GxobLD4KFyI="));
        if (endGameData.length == 1) {
            actionState = 0;
            winnerChanCount = 0;
            nocCount = 0;
            invisibleAllTaskbar();
            super.onEndGame();
        } else {
            changeWaitingState(true);
            actionState = 4;
            winnerId = ByteUtils.byteToInt(endGameData);
            PlayerSeat playerById = getPlayerById(winnerId);
            if (playerById != null) {
                addBoardMessage(playerById,
                        new StringBuilder(String.valueOf(playerById.name)).append(StringDecoder.getInstance().decode("ZQ=="))
                        .append(StringTable.MSG_DECLARED_U).toString());
            }
            updateMenuContent();
            byte firstValue = endGameData[4];
            byte secondValue = endGameData[9];
            if (endGameData[10] == 0) {}
            DataInputStream stream = new DataInputStream(new ByteArrayInputStream(endGameData, 11, endGameData.length - 10));
            try {
                xuongResult = stream.readUTF();
                if (secondValue <= 0) {
                    xuongResult = String.format(StringDecoder.getInstance().decode("YB1DVx1QUTg="), xuongResult,
                            Integer.valueOf(firstValue), StringTable.TEXT_SCORE_UNIT);
                } else {
                    xuongResult = String.format(StringDecoder.getInstance().decode("YB1DVx1QUThJWWAKQ1cK"), xuongResult,
                            Integer.valueOf(firstValue), StringTable.TEXT_SCORE_UNIT, Integer.valueOf(secondValue),
                            StringTable.TEXT_BONUS_UNIT);
                }
                makeDelayCallback(2.0F, StringDecoder.getInstance().decode("IQsPEwAjHCQSITABDRU="));
                makeDelayCallback(5.0F, StringDecoder.getInstance().decode("IQsPEwA1Gi8iGCgL"));
            } catch (Exception e) {
                xuongResult = StringDecoder.getInstance().decode("");
            }
            invisibleAllTaskbar();
        }
    }

    @Override
    public synchronized void onExit() {
        cardLayer.removeAllChildren(true);
        nocLayer.removeAllChildren(true);
        unschedule(StringDecoder.getInstance().decode("KgA3GxobLD4KFyI="));
        cleanupAllPlayerView();
        invisibleMenu();
        invisibleAllTaskbar();
        super.onExit();
    }

    /**
     * Lays out the noc cards in rows of up to 8 at y 140, 80 and so on, 60 apart. Example:
     * nocCount 11 gives rowCount 2, eight cards in row 0 and three in row 1. For 16 the computed
     * third row is skipped because nocCount has already reached 0. When the winner is the local
     * player, rows centre on the width to the right of the first sizeScale*130 units.
     */
    public void onFillNoc() {
        try {
            nocIcon.setVisible(true);
            float cardSpacing = Card.cardWidth * 0.45F;
            Player gamePlayerById = (Player) getGamePlayerById(winnerId);
            if (nocCount > 0) {
                int rowCount = nocCount / 8 + 1;
                for (int row = 0; row < rowCount && nocCount > 0; row++) {
                    int rowSize;
                    if (nocCount >= 8) {
                        rowSize = 8;
                    } else {
                        rowSize = nocCount;
                    }
                    Vector positions = gamePlayerById.isMyself()
                            ? Player.getAlignPos(rowSize,
                            z.a.m.c_2.ccp(GameController.sizeScale * 130 + (GameController.getWidth() - GameController.sizeScale * 130) / 2.0F,
                            GameController.getHeight() / 2.0F),
                            cardSpacing, cardSpacing)
                            : Player.getAlignPos(rowSize, z.a.m.c_2.ccp(GameController.getWidth() / 2.0F, GameController.getHeight() / 2.0F),
                            cardSpacing, cardSpacing);
                    for (int column = 0; column < rowSize; column++) {
                        Card card = (Card) nocCards.get(row * 8 + column);
                        card.setPosition(z.a.m.c_2.make(((z.a.m.c_2) positions.get(column)).a, 140 - row * 60));
                        card.renderView();
                        nocLayer.addChild(card);
                        card.scaleTo(0.45F);
                    }
                    nocCount -= rowSize;
                }
                return;
            }
        } catch (Exception e) {}
    }

    /**
     * Flies the winner's ca cards, indexes winnerChanCount*2 up to size-3, from the winner's
     * position to a row at y 80. Example: chan count 3 and 20 cards move indexes 6 to 17, twelve
     * cards.
     */
    public synchronized void onMoveCa(Object sender) {
        try {
            int chanCardCount = winnerChanCount * 2;
            float cardSpacing = 0.45F * Card.cardWidth;
            Player gamePlayerById = (Player) getGamePlayerById(winnerId);
            Vector positions = gamePlayerById.isMyself()
                    ? Player.getAlignPos(winnerCards.size() - chanCardCount - 2,
                    z.a.m.c_2.ccp((GameController.getWidth() - GameController.sizeScale * 130) / 2.0F + GameController.sizeScale * 130,
                    GameController.getHeight() / 2.0F), cardSpacing,
                    cardSpacing)
                    : Player.getAlignPos(winnerCards.size() - chanCardCount - 2,
                    z.a.m.c_2.ccp(GameController.getWidth() / 2.0F, GameController.getHeight() / 2.0F),
                    cardSpacing, cardSpacing);
            for (int index = chanCardCount; index < winnerCards.size() - 2; index++) {
                Card card = (Card) winnerCards.get(index);
                card.setPosition(gamePlayerById.getPlayerPostion());
                card.renderView();
                this.cardLayer.addChild(card);
                card.moveToPos(z.a.m.c_2.make(((z.a.m.c_2) positions.get(index - chanCardCount)).a, 80.0F));
                card.scaleTo(0.45F);
            }
            return;
        } catch (Exception e) {}
    }

    /**
     * Flies the first winnerChanCount*2 winner cards, the chan pairs, from the winner's position
     * to a row at y 140.
     */
    public synchronized void onMoveChan(Object sender) {
        try {
            int chanCardCount = winnerChanCount * 2;
            float cardSpacing = 0.45F * Card.cardWidth;
            Player gamePlayerById = (Player) getGamePlayerById(winnerId);
            Vector positions = gamePlayerById.isMyself()
                    ? Player.getAlignPos(chanCardCount,
                    z.a.m.c_2.ccp(GameController.sizeScale * 130 + (GameController.getWidth() - GameController.sizeScale * 130) / 2.0F,
                    GameController.getHeight() / 2.0F), cardSpacing,
                    cardSpacing) : Player.getAlignPos(chanCardCount,
                    z.a.m.c_2.ccp(GameController.getWidth() / 2.0F, GameController.getHeight() / 2.0F), cardSpacing, cardSpacing);
            for (int index = 0; index < chanCardCount; index++) {
                Card card = (Card) winnerCards.get(index);
                card.setPosition(gamePlayerById.getPlayerPostion());
                card.renderView();
                this.cardLayer.addChild(card);
                card.moveToPos(z.a.m.c_2.make(((z.a.m.c_2) positions.get(index)).a, 140.0F));
                card.scaleTo(0.45F);
            }
            return;
        } catch (Exception e) {}
    }

    /**
     * Counts deal moves; the tenth call (five left plus five right cards) starts
     * handleFinishDealEvent. Exceptions are ignored.
     */
    public synchronized void onMoveChanFinish(Object sender, Object data) {
        try {
            dealMoveCount++;
            if (dealMoveCount == 10) {
                handleFinishDealEvent();
            }
        } catch (Exception e) {}
    }

    /**
     * Flies the last two winner cards to a row at y 20; when the local player is the winner, the U
     * menu appears and the row centre allows for the message panel's height.
     */
    public synchronized void onMoveRemainCard(Object sender) {
        try {
            float cardSpacing = 0.45F * Card.cardWidth;
            Player gamePlayerById = (Player) getGamePlayerById(winnerId);
            Vector alignPos;
            if (gamePlayerById.isMyself()) {
                uMenu.setVisible(true);
                alignPos = Player.getAlignPos(2,
                        z.a.m.c_2.ccp(GameController.sizeScale * 130 + (GameController.getWidth() - GameController.sizeScale * 130) / 2.0F,
                        (GameController.getHeight() - messagePanel.getContentSize().b) / 2.0F), cardSpacing, cardSpacing);
            } else {
                alignPos = Player.getAlignPos(2, z.a.m.c_2.ccp(GameController.getWidth() / 2.0F, GameController.getHeight() / 2.0F),
                        cardSpacing, cardSpacing);
            }
            for (int index = winnerCards.size() - 2; index < winnerCards.size(); index++) {
                Card card = (Card) winnerCards.get(index);
                card.setPosition(gamePlayerById.getPlayerPostion());
                card.renderView();
                this.cardLayer.addChild(card);
                card.moveToPos(z.a.m.c_2.make(((z.a.m.c_2) alignPos.get(index - (winnerCards.size() - 2))).a, 20.0F));
                card.scaleTo(0.45F);
            }
            return;
        } catch (Exception e) {}
    }

    @Override
    public void onOpponentExitBoard(int userId, int command, byte[] data) {
        int nextTurnId = ByteUtils.byteToInt(data);
        super.onOpponentExitBoard(userId, command, data);
        if (boardState == 1) {
            if (nextTurnId == -1) {
                currentPlayerIndex = -1;
                changeWaitingState(true);
            } else {
                currentPlayerIndex = getGamePlayerIndexById(nextTurnId);
                onShowTimeOnBoard(null);
                savedTurn = currentPlayerIndex;
                if (chiuState > 0 && data[6] == 1) {
                    chiuState = 0;
                    chiuCard = null;
                    myChiuPending = false;
                    chiuFromPlayedCard = false;
                    changeWaitingState(false);
                }
                if (data[4] == 1 && nextTurnId == GameController.userData.id) {
                    frontTakeLocked = true;
                }
                if (GameController.userData.id == nextTurnId && actionState == 0) {
                    actionState = 1;
                }
            }
        }
        if (currentPlayerIndex == 0) {
            updateMenuContent();
        }
    }

    @Override
    public void onOpponentTurnPos(int userId, int command, byte[] data, int sequence) {
        if (data != null) {
            turnSequence = sequence;
            if (command == -128) {
                int chosenId = ByteUtils.byteToInt(data);
                int index = 0;
                while (true) {
                    if (index >= playerList.size()) {
                        index = 0;
                        break;
                    }
                    if (((PlayerSeat) playerList.get(index)).id == chosenId) {
                        break;
                    }
                    index++;
                }
                if (!bocCaiDone) {
                    handleBocCai(index);
                }
                return;
            }
            if (command == -127) {
                phase = 3;
                this.uData = data;
                makeDelayCallback(2.0F, StringDecoder.getInstance().decode("LQ8NFhUVIQwEFCA="));
            } else {
                int action = command & 0xf;
                if (action == 1) {
                    handlePlayCard(userId, command, data);
                } else if (action == 2) {
                    handleTakingCardFromFrontDoor(userId, command, data);
                } else if (action == 3) {
                    // The park counter drops before the draw is handled and stops at 1, so it
                    // never shows 0 or a negative count.
                    if (parkCount > 1) {
                        parkCount--;
                    }
                    handleTakingCardFromPark(userId, command, data);
                    ResetParkCard();
                } else if (action == 4) {
                    handelTakingCardFromChiDoor(userId, command, data);
                } else if (action == 5) {
                    handleTurnOverCard(userId, command, data);
                } else if (action == 6) {
                    handleChiu(userId, command, data);
                } else if (action == 7) {
                    handlePlayingCardReturnDoor(userId, command, data);
                }
                if ((command & 0x20) == 32) {
                    changeWaitingState(true);
                }
                onShowTimeOnBoard(null);
                updateMenuContent();
            }
        }
    }

    /**
     * Rebuilds board state from the server snapshot: phase is byte 0; chooserId and bocCaiCard are
     * read after it, at offsets 1 and 5, and only on a full parse.
     */
    @Override
    public void onParseData(boolean full) {
        // During play each player's cardData is read as a count n, n chan/ca cards, a count m and
        // m pile cards. Example: 2, a, b, 1, c adds a and b as chan/ca cards and c to the pile. At
        // state 0 the skipped and played lists are emptied instead.
        super.parseDataS();
        if (boardData != null) {
            phase = boardData[0];
            if (full) {
                chooserId = ByteUtils.byteToInt(boardData, 1);
                bocCaiCard = ByteUtils.byteToInt(boardData, 5);
            }
        }
        if (boardState == 1) {
            actionState = 0;
            int size = playerList.size();
            for (int index = 0; index < size; index++) {
                Player player = (Player) playerList.elementAt(index);
                if (player.cardData.length > 0) {
                    byte chanCaCardCount = player.cardData[0];
                    for (int i = 0; i < chanCaCardCount; i++) {
                        player.addChanCaCard(new Card(player.cardData[i + 1]));
                    }
                    int offset = 1 + chanCaCardCount;
                    byte playingCardCount = player.cardData[offset];
                    int playingStart = offset + 1;
                    for (int i = 0; i < playingCardCount; i++) {
                        player.addCardToPlayingCards(new Card(player.cardData[i + playingStart]));
                    }
                }
            }
        } else if (boardState == 0) {
            skippedCards.removeAllElements();
            playedCards.removeAllElements();
        }
        // On a full parse the local player gets real cards and the others get placeholders, or
        // everyone gets placeholders when viewing another board; a partial parse during play
        // refreshes placeholders only.
        if (full) {
            if (viewingBoardId == -1) {
                parseMyCard();
                resetCards();
                createVitualCardForRemainPlayer(currentPlayerIndex);
            } else {
                createVitualCardForAllPlayer(currentPlayerIndex, full);
            }
        } else if (boardState == 1) {
            createVitualCardForAllPlayer(currentPlayerIndex, full);
        }
    }

    @Override
    public void onResetBoard() {
        super.resetBoardS();
        actionState = 0;
        phase = 0;
        skippedChiuCard = null;
        winnerCards = new Vector<>();
        nocCards = new Vector<>();
        winnerChanCount = 0;
        nocCount = 0;
        parkCount = 23;
        skippedCards = new Vector<>();
        playedCards = new Vector<>();
        leftDealCards = new Vector<>();
        rightDealCards = new Vector<>();
        chiuCard = null;
        lastPlayedCard = null;
        myChiuPending = false;
        chiuState = 0;
        frontTakeLocked = false;
        takeLocked = false;
        chiuFromPlayedCard = false;
        savedTurn = currentPlayerIndex;
        xuongResult = StringDecoder.getInstance().decode("");
        xuongText = StringTable.TEXT_XUONG_NONE;
        declareType = -1;
        winnerId = -1;
        uPanel.closeULayer();
        messagePanel.closeMessageULayer();
        uTimerSprite.setVisible(false);
        unschedule(StringDecoder.getInstance().decode("KgA3GxobLD4KFyI="));
        resetListCuoc();
    }

    /**
     * Shows the turn timer for the seat at currentPlayerIndex; the index must be a valid seat, not
     * -1.
     */
    public void onShowTimeOnBoard(Object sender) {
        showTimeLineFor(((PlayerSeat) playerList.get(currentPlayerIndex)).id);
    }

    @Override
    public void onStartPlay() {
        super.onStartPlay();
        phase = 1;
        cleanupBoardOnStartPlay();
        parkCount = 23;
        ResetParkCard();
        if (viewingBoardId == -1) {
            actionState = currentPlayerIndex == 0 ? 2 : 0;
        }
        if (winnerChanCount > 0) {
            for (int index = 6; index < 26; index++) {
                winnerCards.addElement(new Card(endGameData[index]));
            }
        }
        handleDealCard();
    }

    /**
     * Runs each second: shows uCountdown through one of two decoded formats, the one for values
     * below 10 differing from the other, and then decrements it. It shows 60 down to 0, and the
     * tick after that stops the schedule.
     */
    public synchronized void onTickXuong(float delta) {
        if (uCountdown < 0) {
            unschedule(StringDecoder.getInstance().decode("KgA3GxobLD4KFyI="));
        } else {
            if (uCountdown < 10) {
                uCountdownLabel.setString(String.format(StringDecoder.getInstance().decode("dUsH"), Integer.valueOf(uCountdown)));
            } else {
                uCountdownLabel.setString(String.format(StringDecoder.getInstance().decode("YAo="), Integer.valueOf(uCountdown)));
            }
            uCountdown--;
        }
    }

    /**
     * Updates the declaration selection. An item with type below 1 clears everything. Otherwise
     * each click raises the item's counter and appends it once more; a click at the maximum resets
     * the counter and removes the item's entries through ByteUtils.clearItemULayer. Example with
     * max 2: clicks give counts 1, 2, then 0. The text is rebuilt and shown each time.
     */
    public void onULayerItemClick(Object sender) {
        ULayerItem item = (ULayerItem) ((SelectEvent) sender).data;
        ItemCounter counter = item.counter;
        if (item.type < 1) {
            resetListCuoc();
            xuongText = StringTable.TEXT_XUONG_NONE;
        } else {
            if (counter.count >= counter.max) {
                counter.count = 0;
                ByteUtils.clearItemULayer(selectedCuocItems, item);
            } else {
                counter.count++;
                selectedCuocItems.add(item);
            }
            xuongText = getTextXuong(selectedCuocItems);
        }
        messagePanel.setText(xuongText);
    }

    /**
     * Resets the countdown to 60 and shows the timer before scheduling the one-second tick, so the
     * first tick displays 60.
     */
    public void openTickU() {
        uTimerSprite.setVisible(true);
        uCountdown = 60;
        schedule(StringDecoder.getInstance().decode("KgA3GxobLD4KFyI="), 1.0F);
    }

    @Override
    protected void renderBackground() {
        z.a.h.j_2 background = z.a.h.j_2.sprite(StringDecoder.getInstance().decode("Jw8AGSYXBiQQFyExABoYHlohFR4="));
        background.setPosition(z.a.m.c_2.ccp(GameController.getWidth() / 2.0F, GameController.getHeight() / 2.0F));
        addChild(background);
        parkSprite = z.a.h.j_2.sprite(StringDecoder.getInstance().decode("IQcCLRcfF2UVFyI="));
        parkSprite.setAnchorPoint(0.5F, 0.5F);
        parkSprite.setPosition(z.a.m.c_2.ccp(GameController.getWidth() / 2.0F + 10.0F, GameController.getHeight() / 2.0F));
        parkCount = 23;
        parkCountLabel = z.a.h.d_2.makeLabel(String.format(StringDecoder.getInstance().decode("YAo="), Integer.valueOf(parkCount)),
                StringDecoder.getInstance().decode("BBwKExVdNiQJHQg6TQYNFg=="), 14.0F);
        parkCountLabel.setPosition(z.a.m.c_2.make(80.0F, 32.0F));
        parkSprite.addChild(parkCountLabel);
        parkSprite.setScale(0.8F);
        addChild(parkSprite, 60);
        parkSprite.setVisible(false);
        messageBox = z.a.h.j_2.sprite(StringDecoder.getInstance().decode("Jwk8AhYAATtLCSsJ"));
        messageBox.setAnchorPoint(0.5F, 0.5F);
        messageBox.setPosition(z.a.m.c_2.make(250.0F, 80.0F));
        messageLabel = z.a.h.d_2.makeLabel(StringDecoder.getInstance().decode(""), z.a.m.f_2.make(250.0F, 12.0F), z.a.h.f_2.LEFT,
                StringDecoder.getInstance().decode("BBwKExVdNiQJHQg6TQYNFg=="), 11.0F);
        messageLabel.setColor(new z.a.m.j_2(0, 0, 0));
        messageLabel.setAnchorPoint(0.0F, 0.5F);
        messageLabel.setPosition(z.a.m.c_2.make(10.0F, 20.0F));
        messageBox.addChild(messageLabel);
        addChild(messageBox, 60);
        messageBox.setVisible(true);
    }

    @Override
    public void renderGameDescImage() {}

    /**
     * Creates the turn controls from one sprite sheet, each with its row and column and a click
     * handler by decoded name; extraButton is the spare control. The left and right U controls go
     * into their own menu, which starts hidden, and the board, noc and ga icons are added
     * separately.
     */
    public void renderPlayMenu() {
        SpriteSheetInfo sheet = new SpriteSheetInfo(StringDecoder.getInstance().decode("JgYCHCYSAT8RFitAExwe"), 82.5F, 27.0F);
        playItem = MenuItemFactory.createMenuItem(sheet, 1, 1, 1, 2, this, StringDecoder.getInstance().decode("KgAgHhATHxsJGDw="), 45.0F,
                15.0F);
        playReturnDoorItem = MenuItemFactory.createMenuItem(sheet, 1, 3, 1, 4, this,
                StringDecoder.getInstance().decode("KgAgHhATHxsJGDw8BgYMAhoPChY3"),
                45.0F, 15.0F);
        takeItem = MenuItemFactory.createMenuItem(sheet, 2, 1, 2, 2, this, StringDecoder.getInstance().decode("KgAgHhATHx8EEiA="), 439.0F,
                15.0F);
        spareItem = MenuItemFactory.createMenuItem(sheet, 2, 3, 2, 4, this, StringDecoder.getInstance().decode("KgAgHhATHxkACSocFyc="), 130.0F,
                15.0F);
        takePackItem = MenuItemFactory.createMenuItem(sheet, 3, 1, 3, 2, this, StringDecoder.getInstance().decode("KgAgHhATHx8EEiA+AhES"),
                45.0F, 15.0F);
        nextItem = MenuItemFactory.createMenuItem(sheet, 3, 3, 3, 4, this, StringDecoder.getInstance().decode("KgAgHhATHwUAATE="), 130.0F,
                15.0F);
        chiuItem = MenuItemFactory.createMenuItem(sheet, 4, 1, 4, 2, this, StringDecoder.getInstance().decode("KgAgHhATHwgNEDA="), 45.0F,
                15.0F);
        skipChiuItem = MenuItemFactory.createMenuItem(sheet, 4, 3, 4, 4, this, StringDecoder.getInstance().decode("KgAgHhATHxgOEDUtCxsM"),
                120.0F, 15.0F);
        z.a.g.c_2 leftUItem = MenuItemFactory.createMenuItem(sheet, 5, 1, 5, 2, this,
                StringDecoder.getInstance().decode("KgAgHhATHxMQFisJ"), 360.0F, 15.0F);
        z.a.g.c_2 rightUItem = MenuItemFactory.createMenuItem(sheet, 5, 3, 5, 4, this,
                StringDecoder.getInstance().decode("KgAgHhATHxMKGA=="), 439.0F, 15.0F);
        boardButton = new MenuButton(StringDecoder.getInstance().decode("JgYCBiYSAT8RFitAExwe"), 1);
        boardButton.setTouchMargin(6.0F, 1.0F);
        boardButton.setAnchorPoint(z.a.m.c_2.ccp(0.0F, 0.0F));
        boardButton.setPosition(z.a.m.c_2.ccp(53.0F, 295.0F));
        boardButton.setClickTarget(this, StringDecoder.getInstance().decode("KgAgHhATHwgNGDE="));
        nocIcon = z.a.h.j_2.sprite(StringDecoder.getInstance().decode("PQsOHBYTWjsLHg=="));
        nocIcon.setAnchorPoint(z.a.m.c_2.ccp(0.0F, 0.0F));
        nocIcon.setPosition(z.a.m.c_2.ccp(360.0F, 250.0F));
        gaIcon = z.a.h.j_2.sprite(StringDecoder.getInstance().decode("Ig9NAhcX"));
        gaIcon.setAnchorPoint(z.a.m.c_2.ccp(0.0F, 0.0F));
        gaIcon.setPosition(z.a.m.c_2.ccp(400.0F, 250.0F));
        waitingOnPanel = z.a.g.a_2.menu(playItem, takeItem, takePackItem, spareItem, nextItem, chiuItem, skipChiuItem, playReturnDoorItem);
        extraButton = spareItem;
        waitingOnPanel.setPosition(z.a.m.c_2.make(0.0F, 0.0F));
        invisibleMenu();
        addChild(boardButton);
        addChild(nocIcon);
        addChild(gaIcon);
        boardButton.setVisible(false);
        waitingOnPanel.setPosition(z.a.m.c_2.make(0.0F, 0.0F));
        invisibleMenu();
        addChild(waitingOnPanel, menuZ, menuTag);
        uMenu = z.a.g.a_2.menu(leftUItem, rightUItem);
        uMenu.setPosition(z.a.m.c_2.make(0.0F, 0.0F));
        addChild(uMenu);
        uMenu.setVisible(false);
    }

    /**
     * Rebuilds the local hand from the saved values: sorts and arranges it with CardArranger,
     * clears every selection bit, saves the new order and copies the three group counts. The chan
     * and ca pair indexing in catchCard depends on this arranged order.
     */
    public void resetCards() {
        Vector cards = new Vector<>();
        Player myseft = (Player) getMyseft();
        Vector cardValues = ((Player) getMyseft()).getCardValues();
        for (int index = 0; index < cardValues.size(); index++) {
            cards.add(new Card(((Integer) cardValues.get(index)).intValue()));
        }
        CardArranger.getInstance().sortCards(cards);
        int[] groupCounts = CardArranger.getInstance().arrangeCards(cards);
        int size = cards.size();
        for (int index = 0; index < size; index++) {
            ((Card) cards.elementAt(index)).flags &= ~1;
        }
        int[] values = new int[cards.size()];
        for (int index = 0; index < cards.size(); index++) {
            values[index] = ((Card) cards.get(index)).getValue();
        }
        myseft.saveMyCardValues(values);
        chanCount = groupCounts[0];
        caCount = groupCounts[1];
        leftoverCount = groupCounts[2];
    }

    @Override
    public void setTimeTreasurePosition() {
        GameController.getInstance();
        timeTreasureButton.setAnchorPoint(z.a.m.c_2.ccp(0.0F, 0.0F));
        timeTreasureButton.setPosition(z.a.m.c_2.ccp(GameController.getWidth() - 32.0F, GameController.getHeight() - 65.0F));
        timeTreasureLabel.setAnchorPoint(z.a.m.c_2.ccp(1.0F, 0.0F));
        timeTreasureLabel.setPosition(z.a.m.c_2.ccp(
                timeTreasureButton.getPosition().a + timeTreasureButton.getContentSize().a * GameController.contentScale,
                timeTreasureButton.getPosition().b - 11.0F));
        timeTreasureTip.setAnchorPoint(z.a.m.c_2.ccp(0.0F, 0.0F));
        timeTreasureTip.setPosition(z.a.m.c_2.ccp(timeTreasureButton.getPosition().a - 105.0F, timeTreasureButton.getPosition().b));
    }

    /**
     * Hides everything, then shows controls only for a seated player who is not waiting to join. A
     * running chiu takes priority: the chiu player sees accept and decline in state 1 or the
     * return control in state 2, while others see extraButton as extraButtonVisible says.
     * Otherwise actionState picks the controls: 1 take and pack, 2 play, 3 take and next, 4
     * extraButton.
     */
    public void updateMenuContent() {
        invisibleAllTaskbar();
        if (!isViewing() && !isIamWaitingForPlaying()) {
            setIsTouchEnabled(true);
            boardButton.setVisible(true);
            if (chiuState == 1) {
                if (myChiuPending) {
                    chiuItem.setVisible(true);
                    skipChiuItem.setVisible(true);
                } else {
                    extraButton.setVisible(extraButtonVisible);
                }
            } else if (chiuState == 2) {
                if (myChiuPending) {
                    playReturnDoorItem.setVisible(true);
                } else {
                    extraButton.setVisible(extraButtonVisible);
                }
            } else {
                if (actionState == 0) {
                    if (chiuState == 1) {
                        extraButton.setVisible(true);
                    }
                } else if (actionState == 1) {
                    takePackItem.setVisible(true);
                    takeItem.setVisible(true);
                } else if (actionState == 2) {
                    playItem.setVisible(true);
                } else if (actionState == 3) {
                    takeItem.setVisible(true);
                    nextItem.setVisible(true);
                } else if (actionState == 4) {
                    extraButton.setVisible(true);
                }
                if (phase != 3) {
                    uMenu.setVisible(false);
                }
            }
        }
    }
}
