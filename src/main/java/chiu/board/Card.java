package chiu.board;

import android.view.MotionEvent;

import bio.group.GameController;

import board.BoardScreen;

import codec.StringDecoder;

import java.util.Vector;

import utils.CoordinateConverter;
import utils.MenuItemFactory;

/**
 * A Chiu card: number and one of three suits, sent on the wire as one byte, number * 3 + suit.
 * Value 100 is a face-down card. flags: bit 1 selected, bit 2 drawn from the park, bit 4 the card
 * of the last turn. id tells the cards of one kind apart from other kinds (it is the value).
 */
public class Card extends z.a.f.b_2 {
    public static float cardWidth = 35.0F;
    public static float cardHeight = 47.0F;
    private static final String BACK_IMAGE = StringDecoder.getInstance().decode("Jg8RFiYSGy8cJicPABlXABos");
    public byte number;
    public byte suit;
    public byte flags;
    public int id;
    /** Set while the current touch went down on this card. */
    public boolean touched;
    /** Whether the card is raised out of the hand (selected). */
    public boolean lifted;
    private z.a.h.j_2 image;
    private boolean moving;
    private float moveDuration;

    public Card(int value) {
        this((byte) (value / 3), (byte) (value % 3), (byte) 0);
    }

    public Card(byte value) {
        this((int) value);
    }

    public Card(byte number, byte suit, byte flags) {
        this.number = number;
        this.suit = suit;
        this.flags = flags;
        this.id = getValue();
        setContentSize(cardWidth * GameController.cellScale, cardHeight * GameController.cellScale);
    }

    /**
     * The cards of data from index start to the end.
     */
    public static Vector getCards(byte[] data, int start) {
        Vector cards = new Vector();
        if (data != null) {
            for (int i = start; i < data.length; i++) {
                cards.addElement(new Card(data[i]));
            }
        }
        return cards;
    }

    public int getValue() {
        return number * 3 + suit;
    }

    public boolean isBack() {
        return getValue() == 100;
    }

    /**
     * Draws the face, or the back for value 100; only faces take touches.
     */
    public void renderView() {
        if (image != null) {
            image.removeFromParentAndCleanup(false);
        }
        if (isBack()) {
            image = z.a.h.j_2.sprite(BACK_IMAGE);
            setIsTouchEnabled(false);
        } else {
            image = MenuItemFactory.createSpriteFromAtlas(ChiuBoard.getInstance().leftTimeSprite, suit + 1, number + 1);
            setIsTouchEnabled(true);
        }
        image.setAnchorPoint(0.0F, 0.0F);
        addChild(image);
        setContentSize(cardWidth * GameController.cellScale, cardHeight * GameController.cellScale);
    }

    @Override
    public boolean ccTouchesBegan(MotionEvent event) {
        z.a.m.c_2 point = CoordinateConverter.convertToRealCoor(event.getX(), event.getY());
        touched = getVisible() && z.a.m.d_2.containsPoint(getBoundingBox(), point);
        return false;
    }

    @Override
    public boolean ccTouchesEnded(MotionEvent event) {
        touched = false;
        return false;
    }

    /**
     * Raises the card by 20 and selects it, or lowers and unselects it; ignored while it moves.
     */
    public void moveOnTouch() {
        if (moving) {
            return;
        }
        lifted = !lifted;
        if (lifted) {
            flags |= 1;
        } else {
            flags &= ~1;
        }
        z.a.m.c_2 pos = getPosition();
        moveTo(z.a.m.c_2.make(pos.a, pos.b + (lifted ? 20.0F : -20.0F)), 0.1F);
    }

    public void scaleTo(float scale) {
        runAction(z.a.a.d.k_2.action(moveDuration, scale));
    }

    public void moveToPos(z.a.m.c_2 pos) {
        moveTo(pos, duration(pos));
    }

    /**
     * Moves to pos, then calls selector(node, arg) on target.
     */
    public void moveToPos(z.a.m.c_2 pos, z.a.h.h_2 target, String selector, Object arg) {
        moveDuration = duration(pos);
        runAction(z.a.a.d.l_2.actions(z.a.a.d.h_2.action(moveDuration, z.a.m.c_2.make(pos.a, pos.b)),
                z.a.a.c.c_2.action(target, selector, arg)));
    }

    /**
     * Waits delay seconds, moves to pos in duration seconds and leaves the board.
     */
    public void moveToPosAndRemove(z.a.m.c_2 pos, float delay, float duration) {
        moveDuration = duration;
        runAction(z.a.a.d.l_2.actions(z.a.a.d.c_2.action_3(delay),
                z.a.a.d.h_2.action(duration, z.a.m.c_2.make(pos.a, pos.b)), z.a.a.c.b_2.action_2(this, "onDisapear")));
    }

    /**
     * As above, then calls selector(sender) on target.
     */
    public void moveToPosAndRemove(z.a.m.c_2 pos, float delay, float duration, Object target, String selector) {
        moveDuration = duration;
        runAction(z.a.a.d.l_2.actions(z.a.a.d.c_2.action_3(delay),
                z.a.a.d.h_2.action(duration, z.a.m.c_2.make(pos.a, pos.b)), z.a.a.c.b_2.action_2(target, selector),
                z.a.a.c.b_2.action_2(this, "onDisapear")));
    }

    public void onDisapear(Object sender) {
        removeFromParentAndCleanup(true);
    }

    public void onMoveFinish(Object sender) {
        moving = false;
    }

    private void moveTo(z.a.m.c_2 pos, float time) {
        moving = true;
        moveDuration = time;
        runAction(z.a.a.d.l_2.actions(z.a.a.d.h_2.action(time, z.a.m.c_2.make(pos.a, pos.b)),
                z.a.a.c.b_2.action_2(this, "onMoveFinish")));
    }

    /**
     * 500 units a second, as the board cards move.
     */
    private float duration(z.a.m.c_2 pos) {
        z.a.m.c_2 from = getPosition();
        float dx = from.a - pos.a;
        float dy = from.b - pos.b;
        return (float) Math.sqrt(dx * dx + dy * dy) / 500.0F;
    }
}
