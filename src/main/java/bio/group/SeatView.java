/*
 * Builds one selectable table tile for a spinner list. A table background sprite is chosen by the
 * current game's maximum player count, and up to that many chair sprites are placed around it. The
 * seat number and formatted amount labels, a hidden rotated notice badge and an optional corner
 * sprite are added on top. The SpinnerItem selection callbacks tint the background while it is
 * pressed. On release they toggle the notice: each release shows it if hidden and hides it if
 * shown.
 */
package bio.group;

import board.BoardScreen;
import spinner.SpinnerItem;
import codec.StringDecoder;
import z.a.a.d.k_2;
import z.a.h.d_2;
import z.a.h.j_2;
import z.a.m.c_2;
import z.a.m.f_2;

public class SeatView extends SpinnerItem {
    /**
     * Number of chair markers to draw; each marker is added when chairCount is at least its
     * position number, so 0 or a negative value draws none and a value above the layout's player
     * count draws all of that layout's chairs.
     */
    public int chairCount;
    /**
     * Assigned from the Boxed vip argument, so a null vip throws NullPointerException on unboxing
     * here.
     */
    public boolean highlighted;
    /**
     * Badge sprite holding a red text label; it starts hidden, and onEndSelect, cancelMove and
     * setNoticeVisible switch it on and off.
     */
    private j_2 notice;
    public int seatIndex;
    public String amountText;
    public int seatNumber;
    public int tableIndex;
    public int timeout;
    /**
     * Table sprite whose scaled content size anchors every other child's position, whose unscaled
     * size becomes this tile's content size, and whose color carries the pressed tint.
     */
    private j_2 background;

    /**
     * cur is the amount shown on the tile, n becomes chairCount, vip adds the corner sprite, and
     * countDown and tableIdx are stored as timeout and tableIndex.
     */
    public SeatView(int seatIndex, int seatNumber, int cur, int n, Boolean vip, int countDown, int tableIdx) {
        this.seatIndex = seatIndex;
        this.seatNumber = seatNumber;
        // This keeps the raw cur value with the suffix. The visible amount label below formats cur
        // through ByteUtils.getDisplayAmount instead, so the two strings can differ.
        this.amountText = String.valueOf(cur) + StringDecoder.getInstance().decode("YQ==");
        this.chairCount = n;
        this.highlighted = vip;
        this.timeout = countDown;
        this.tableIndex = tableIdx;
        // The table image and the placement of the chair markers depend on the game's player count
        int playerCount = BoardScreen.maxPlayerCountGame(GameController.currentGameId);
        // Every position below is in scaled units: a background width is multiplied by
        // scaleFactor, so width * scaleFactor / 2 is the tile's horizontal centre.
        if (playerCount == 2) {
            this.background = j_2.sprite(StringDecoder.getInstance().decode("NwEMHyYEFSkJHHdAExwe"));
            this.background.setAnchorPoint(c_2.ccp(0.0f, 0.0f));
            this.background.setPosition(c_2.ccp(0.0f, 0.0f));
            addChild(this.background);
            if (this.chairCount >= 1) {
                j_2 s = j_2.sprite(StringDecoder.getInstance().decode("NwEMHyYAGCocHDdAExwe"));
                s.setAnchorPoint(c_2.ccp(0.5f, 0.5f));
                // Chair 1 is centred at the bottom. With scaleFactor 1, a background 120 wide and
                // a chair 30 tall, its centre is (60, 4 + 15) = (60, 19), which leaves its lower
                // edge 4 units above the tile bottom.
                s.setPosition(c_2.ccp(this.background.getContentSize().a * GameController.scaleFactor / 2.0f, 4.0f + s.getContentSize().b * GameController.scaleFactor / 2.0f));
                addChild(s);
            }
            if (this.chairCount >= 2) {
                j_2 s = j_2.sprite(StringDecoder.getInstance().decode("NwEMHyYAGCocHDdAExwe"));
                s.setAnchorPoint(c_2.ccp(0.5f, 0.5f));
                s.setRotation(180.0f);
                // Chair 2 is flipped to face down and centred at the top, 5 units below the upper
                // edge. With a background 100 tall and a chair 30 tall, the centre y is 100 - 15 -
                // 5 = 80.
                s.setPosition(c_2.ccp(this.background.getContentSize().a * GameController.scaleFactor / 2.0f, this.background.getContentSize().b * GameController.scaleFactor - s.getContentSize().b * GameController.scaleFactor / 2.0f - 5.0f));
                addChild(s);
            }
        } else if (playerCount == 4) {
            this.background = j_2.sprite(StringDecoder.getInstance().decode("NwEMHyYEFSkJHHFAExwe"));
            this.background.setAnchorPoint(c_2.ccp(0.0f, 0.0f));
            this.background.setPosition(c_2.ccp(0.0f, 0.0f));
            addChild(this.background);
            if (this.chairCount >= 1) {
                j_2 s = j_2.sprite(StringDecoder.getInstance().decode("NwEMHyYAGCocHDdAExwe"));
                s.setAnchorPoint(c_2.ccp(0.5f, 0.5f));
                s.setPosition(c_2.ccp(this.background.getContentSize().a * GameController.scaleFactor / 2.0f, 4.0f + s.getContentSize().b * GameController.scaleFactor / 2.0f));
                addChild(s);
            }
            if (this.chairCount >= 2) {
                j_2 s = j_2.sprite(StringDecoder.getInstance().decode("NwEMHyYAGCocHDdAExwe"));
                s.setAnchorPoint(c_2.ccp(0.5f, 0.5f));
                s.setRotation(180.0f);
                s.setPosition(c_2.ccp(this.background.getContentSize().a * GameController.scaleFactor / 2.0f, this.background.getContentSize().b * GameController.scaleFactor - s.getContentSize().b * GameController.scaleFactor / 2.0f - 5.0f));
                addChild(s);
            }
            // The four-player layout adds side chairs: chair 3 is rotated -90 and sits 1 unit past
            // the right edge inset, and chair 4 is rotated 90 and sits 1 unit inside the left edge
            // inset.
            if (this.chairCount >= 3) {
                j_2 s = j_2.sprite(StringDecoder.getInstance().decode("NwEMHyYAGCocHDdAExwe"));
                s.setAnchorPoint(c_2.ccp(0.5f, 0.5f));
                s.setRotation(-90.0f);
                s.setPosition(c_2.ccp(this.background.getContentSize().a * GameController.scaleFactor - s.getContentSize().a * GameController.scaleFactor / 2.0f + 1.0f, this.background.getContentSize().b * GameController.scaleFactor / 2.0f));
                addChild(s);
            }
            if (this.chairCount >= 4) {
                j_2 s = j_2.sprite(StringDecoder.getInstance().decode("NwEMHyYAGCocHDdAExwe"));
                s.setAnchorPoint(c_2.ccp(0.5f, 0.5f));
                s.setRotation(90.0f);
                s.setPosition(c_2.ccp(s.getContentSize().a * GameController.scaleFactor / 2.0f - 1.0f, this.background.getContentSize().b * GameController.scaleFactor / 2.0f));
                addChild(s);
            }
        } else if (playerCount == 5) {
            this.background = j_2.sprite(StringDecoder.getInstance().decode("NwEMHyYEFSkJHHBAExwe"));
            this.background.setAnchorPoint(c_2.ccp(0.0f, 0.0f));
            this.background.setPosition(c_2.ccp(0.0f, 0.0f));
            addChild(this.background);
            if (this.chairCount >= 1) {
                j_2 s = j_2.sprite(StringDecoder.getInstance().decode("NwEMHyYAGCocHDdAExwe"));
                s.setAnchorPoint(c_2.ccp(0.5f, 0.5f));
                s.setPosition(c_2.ccp(this.background.getContentSize().a * GameController.scaleFactor / 2.0f, 4.0f + s.getContentSize().b * GameController.scaleFactor / 2.0f));
                addChild(s);
            }
            // In the five-player layout the two top chairs use the fixed x values 39 and 81
            // instead of the centre, so they only line up if this background is drawn for those
            // coordinates.
            if (this.chairCount >= 2) {
                j_2 s = j_2.sprite(StringDecoder.getInstance().decode("NwEMHyYAGCocHDdAExwe"));
                s.setAnchorPoint(c_2.ccp(0.5f, 0.5f));
                s.setRotation(180.0f);
                s.setPosition(c_2.ccp(39.0f, this.background.getContentSize().b * GameController.scaleFactor - s.getContentSize().b * GameController.scaleFactor / 2.0f - 5.0f));
                addChild(s);
            }
            if (this.chairCount >= 3) {
                j_2 s = j_2.sprite(StringDecoder.getInstance().decode("NwEMHyYAGCocHDdAExwe"));
                s.setAnchorPoint(c_2.ccp(0.5f, 0.5f));
                s.setRotation(180.0f);
                s.setPosition(c_2.ccp(81.0f, this.background.getContentSize().b * GameController.scaleFactor - s.getContentSize().b * GameController.scaleFactor / 2.0f - 5.0f));
                addChild(s);
            }
            if (this.chairCount >= 4) {
                j_2 s = j_2.sprite(StringDecoder.getInstance().decode("NwEMHyYAGCocHDdAExwe"));
                s.setAnchorPoint(c_2.ccp(0.5f, 0.5f));
                s.setRotation(-90.0f);
                s.setPosition(c_2.ccp(this.background.getContentSize().a * GameController.scaleFactor - s.getContentSize().a * GameController.scaleFactor / 2.0f + 1.0f, this.background.getContentSize().b * GameController.scaleFactor / 2.0f));
                addChild(s);
            }
            if (this.chairCount >= 5) {
                j_2 s = j_2.sprite(StringDecoder.getInstance().decode("NwEMHyYAGCocHDdAExwe"));
                s.setAnchorPoint(c_2.ccp(0.5f, 0.5f));
                s.setRotation(90.0f);
                s.setPosition(c_2.ccp(s.getContentSize().a * GameController.scaleFactor / 2.0f - 1.0f, this.background.getContentSize().b * GameController.scaleFactor / 2.0f));
                addChild(s);
            }
        } else if (playerCount == 6) {
            this.background = j_2.sprite(StringDecoder.getInstance().decode("NwEMHyYEFSkJHHNAExwe"));
            this.background.setAnchorPoint(c_2.ccp(0.0f, 0.0f));
            this.background.setPosition(c_2.ccp(0.0f, 0.0f));
            addChild(this.background);
            if (this.chairCount >= 1) {
                j_2 s = j_2.sprite(StringDecoder.getInstance().decode("NwEMHyYAGCocHDdAExwe"));
                s.setAnchorPoint(c_2.ccp(0.5f, 0.5f));
                s.setPosition(c_2.ccp(81.0f, 4.0f + s.getContentSize().b * GameController.scaleFactor / 2.0f));
                addChild(s);
            }
            if (this.chairCount >= 2) {
                j_2 s = j_2.sprite(StringDecoder.getInstance().decode("NwEMHyYAGCocHDdAExwe"));
                s.setAnchorPoint(c_2.ccp(0.5f, 0.5f));
                s.setRotation(180.0f);
                s.setPosition(c_2.ccp(81.0f, this.background.getContentSize().b * GameController.scaleFactor - s.getContentSize().b * GameController.scaleFactor / 2.0f - 5.0f));
                addChild(s);
            }
            if (this.chairCount >= 3) {
                j_2 s = j_2.sprite(StringDecoder.getInstance().decode("NwEMHyYAGCocHDdAExwe"));
                s.setAnchorPoint(c_2.ccp(0.5f, 0.5f));
                s.setRotation(90.0f);
                s.setPosition(c_2.ccp(s.getContentSize().a * GameController.scaleFactor / 2.0f - 1.0f, this.background.getContentSize().b * GameController.scaleFactor / 2.0f));
                addChild(s);
            }
            if (this.chairCount >= 4) {
                j_2 s = j_2.sprite(StringDecoder.getInstance().decode("NwEMHyYAGCocHDdAExwe"));
                s.setAnchorPoint(c_2.ccp(0.5f, 0.5f));
                s.setPosition(c_2.ccp(39.0f, 4.0f + s.getContentSize().b * GameController.scaleFactor / 2.0f));
                addChild(s);
            }
            if (this.chairCount >= 5) {
                j_2 s = j_2.sprite(StringDecoder.getInstance().decode("NwEMHyYAGCocHDdAExwe"));
                s.setAnchorPoint(c_2.ccp(0.5f, 0.5f));
                s.setRotation(-90.0f);
                s.setPosition(c_2.ccp(this.background.getContentSize().a * GameController.scaleFactor - s.getContentSize().a * GameController.scaleFactor / 2.0f + 1.0f, this.background.getContentSize().b * GameController.scaleFactor / 2.0f));
                addChild(s);
            }
            if (this.chairCount >= 6) {
                j_2 s = j_2.sprite(StringDecoder.getInstance().decode("NwEMHyYAGCocHDdAExwe"));
                s.setAnchorPoint(c_2.ccp(0.5f, 0.5f));
                s.setRotation(180.0f);
                s.setPosition(c_2.ccp(39.0f, this.background.getContentSize().b * GameController.scaleFactor - s.getContentSize().b * GameController.scaleFactor / 2.0f - 5.0f));
                addChild(s);
            }
        }
        // Seat number label, white, with its bottom edge 20 units up and horizontally centred; the
        // amount label goes 20 units higher.
        d_2 label = d_2.makeLabel(String.valueOf(this.seatNumber), StringDecoder.getInstance().decode("BBwKExU9IA=="), 15.0f);
        label.setAnchorPoint(c_2.ccp(0.5f, 0.0f));
        label.setPosition(c_2.ccp(this.background.getContentSize().a * GameController.scaleFactor / 2.0f, 20.0f));
        label.setColor(z.a.m.j_2.ccc3(255, 255, 255));
        addChild(label);
        // Unlike amountText, this string is built from the display-formatted amount with '.'
        // passed as the separator, so the label and the field can hold different text for the same
        // cur.
        d_2 amountLabel = d_2.makeLabel(new StringBuilder(String.valueOf(ByteUtils.getDisplayAmount(cur, '.'))).append(StringDecoder.getInstance().decode("YQ==")).toString(), StringDecoder.getInstance().decode("BBwKExU9IA=="), 15.0f);
        amountLabel.setAnchorPoint(c_2.ccp(0.5f, 0.0f));
        amountLabel.setPosition(c_2.ccp(this.background.getContentSize().a * GameController.scaleFactor / 2.0f, 40.0f));
        amountLabel.setColor(z.a.m.j_2.ccc3(200, 190, 0));
        addChild(amountLabel);
        // The notice is centred on the table. Its label is centred inside the notice using the
        // notice's own size, because the label is added as a child of the notice and not of the
        // tile.
        this.notice = j_2.sprite(StringDecoder.getInstance().decode("KwEXGxoVKyIRHChAExwe"));
        this.notice.setAnchorPoint(c_2.ccp(0.5f, 0.5f));
        this.notice.setPosition(c_2.ccp(this.background.getContentSize().a * GameController.scaleFactor / 2.0f, this.background.getContentSize().b * GameController.scaleFactor / 2.0f));
        d_2 noticeLabel = d_2.makeLabel(StringTable.noticeText, StringDecoder.getInstance().decode("BBwKExVdNiQJHQg6"), 15.0f);
        noticeLabel.setAnchorPoint(c_2.ccp(0.5f, 0.5f));
        noticeLabel.setPosition(c_2.ccp(this.notice.getContentSize().a * GameController.scaleFactor / 2.0f, this.notice.getContentSize().b * GameController.scaleFactor / 2.0f));
        noticeLabel.setColor(z.a.m.j_2.ccc3(255, 0, 0));
        this.notice.addChild(noticeLabel);
        // The rotation and the hidden state are set before the notice is added; it stays invisible
        // until a selection ends or setNoticeVisible(true) is called.
        this.notice.setRotation(-30.0f);
        this.notice.setVisible(false);
        addChild(this.notice);
        // The corner sprite is anchored at its bottom-left corner and placed 2 units inside the
        // tile's bottom-left corner.
        if (vip) {
            j_2 s = j_2.sprite(StringDecoder.getInstance().decode("MQwPLRUfFyBLCSsJ"));
            s.setAnchorPoint(c_2.ccp(0.0f, 0.0f));
            s.setPosition(c_2.ccp(2.0f, 2.0f));
            addChild(s);
        }
        // The content size uses the background's unscaled size, while child positions multiply by
        // scaleFactor; the two agree only when scaleFactor is 1.
        setContentSize(f_2.make(this.background.getContentSize().a, this.background.getContentSize().b));
    }

    /**
     * Hides the notice by calling cleanup and then hiding it, in the same way as the hide branch
     * of onEndSelect.
     */
    @Override
    public void cancelMove() {
        this.notice.cleanup();
        this.notice.setVisible(false);
    }

    /**
     * Reports the notice's visibility, the same flag onEndSelect reads to decide whether to hide
     * or show.
     */
    public boolean getNoticeVisible() {
        return this.notice.getVisible();
    }

    /**
     * Only the background is tinted; the chairs, labels and corner sprite are separate children
     * and keep their colors.
     */
    @Override
    public void onBeginSelect() {
        super.onBeginSelect();
        this.background.setColor(z.a.m.j_2.ccc3(200, 155, 155));
    }

    /**
     * Restores the untinted background, then toggles the notice. A visible notice is cleaned up
     * and hidden with an early return, so the show branch below runs only when it was hidden.
     */
    @Override
    public void onEndSelect() {
        super.onEndSelect();
        this.background.setColor(z.a.m.j_2.ccc3(255, 255, 255));
        if (this.notice.getVisible()) {
            this.notice.cleanup();
            this.notice.setVisible(false);
            return;
        }
        // Scale 2 is set before the notice becomes visible, so it first appears enlarged and then
        // the action built from k_2.action(0.3f, 1.0f) runs on it.
        this.notice.setScale(2.0f);
        k_2 scaleAction = k_2.action(0.3f, 1.0f);
        this.notice.setVisible(true);
        this.notice.runAction(scaleAction);
    }

    /**
     * Clears the pressed tint only; unlike onEndSelect it leaves the notice as it is.
     */
    @Override
    public void resetState() {
        this.background.setColor(z.a.m.j_2.ccc3(255, 255, 255));
    }

    /**
     * Sets visibility directly, without cleanup or the scale-2 start that onEndSelect uses before
     * showing.
     */
    public void setNoticeVisible(boolean visible) {
        this.notice.setVisible(visible);
    }
}
