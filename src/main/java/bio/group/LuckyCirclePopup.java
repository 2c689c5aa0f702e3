/*
 * Builds and runs a lucky-wheel popup: a wheel sprite with twelve 30-degree prize boxes, a ticket
 * counter, status labels and a coin chip. A roll starts from a tap on the wheel's centre or a
 * press that begins in the ring around it; roll spends one ticket locally, schedules the per-frame
 * selector and asks the server for a result. timeHandle spins the wheel at full speed until
 * onGetLuckyCircleResult supplies prizeIndex, then waits for the matching box to pass the pointer,
 * slows in steps and stops inside the box. finishRoll re-enables the board, shows the result,
 * unschedules the spin and animates the coin chip. A single shared instance is reused through
 * getInstance and shown or hidden with showPopup and hidePopup.
 */
package bio.group;

import android.view.MotionEvent;

import board.CoinChip;
import board.SoundEngine;
import codec.StringDecoder;
import spinner.MenuButton;
import spinner.PopupPanel;
import spinner.RichTextField;
import utils.NodeUtils;

import java.util.Random;

public class LuckyCirclePopup extends z.a.f.b_2
{
    /**
     * Centre of the wheel in this node's layout coordinates; the wheel, its border, the title, the
     * ticket label and both touch distance tests use it.
     */
    private static final z.a.m.c_2 wheelCenter = z.a.m.c_2.ccp(110.0f, 107.0f);
    private static LuckyCirclePopup instance = null;
    private MenuButton board;
    private CoinChip coinChip;
    /**
     * Stays -1 until the server result arrives; timeHandle keeps spinning at full speed while it
     * is -1, and finishRoll only reads prizeValues for 0 to 11.
     */
    public int prizeIndex;
    /**
     * One value per 30-degree box, indexed by prizeIndex; the length of 12 matches the 360f / 12
     * box size used in timeHandle.
     */
    private int[] prizeValues;
    private z.a.h.d_2 prizeLabel;
    private z.a.h.j_2 pointer;
    private z.a.h.d_2 ticketLabel;
    /**
     * Lowered by one in roll before the server answers, then replaced by the count in each server
     * callback.
     */
    public int ticketCount;
    private z.a.h.j_2 wheel;
    /**
     * Grows without bound during a roll; each use reduces it with modulo 360 or 30, and roll
     * resets it to 0.
     */
    private float wheelAngle;

    /**
     * Seconds since the roll began; it drives the 3-second full-speed phase and the 30-second
     * timeout.
     */
    private float elapsedTime = 0.0f;

    /**
     * Value of elapsedTime when the target box first lined up; 0 means not yet set, so the
     * slowdown steps are timed from that moment.
     */
    private float landedTime = 0.0f;

    /**
     * Set once the target box comes within 5 degrees of the pointer, starting the slowdown; roll
     * clears it.
     */
    private boolean onTarget = false;
    private boolean rollFinished;
    private boolean rolling;
    /**
     * Shifts the final stop inside the box; Java's % on a negative int gives a negative result, so
     * it ranges from -4 to 4.
     */
    private int randomOffset;
    private z.a.h.d_2 rollingLabel;
    private z.a.h.d_2 resultLabel;
    /**
     * Set in ccTouchesBegan when the press starts inside the 90 ring but outside the 25 centre,
     * and read in ccTouchesEnded.
     */
    private boolean slidePending = false;
    private boolean tapOnCenter = false;

    public LuckyCirclePopup()
    {
        this.wheelAngle = 0.0f;
        this.rollFinished = false;
        this.rolling = false;
        this.prizeIndex = -1;
        this.ticketCount = 0;
        this.randomOffset = 0;
        this.prizeValues = new int[] { 1000, 100, 200, 100, 500, 2000, 100, 200, 1000, 200, 500, 100 };

        this.setAnchorPoint(z.a.m.c_2.ccp(0.0f, 0.0f));

        float w = GameController.getWidth();
        float h = GameController.getHeight();

        float posY = 0;

        z.a.h.j_2 rullet = z.a.h.j_2.sprite(StringDecoder.getInstance().decode("Mx8OHyYSE2UVFyI="));
        rullet.setAnchorPoint(z.a.m.c_2.ccp(0, 0));
        rullet.setPosition(z.a.m.c_2.ccp(0, 0));
        addChild(rullet);

        board = new MenuButton(StringDecoder.getInstance().decode("Mx8OHyYIWjsLHg=="), 1);
        board.setTouchPriority(0);
        board.setTouchMargin(4.0f, 4.0f);
        board.setAnchorPoint(z.a.m.c_2.ccp(0, 0));
        // Places the board near the top-right corner of the background, e.g. background 320 wide,
        // board 60 and uiScale 1 give 320 - 60 + 10 = 270.
        float posX = (rullet.getContentSize().a * GameController.uiScale
                - board.getContentSize().a * GameController.uiScale)
                + 10;
        posY = rullet.getContentSize().b * GameController.uiScale
                - (board.getContentSize().b * GameController.uiScale) - 22;
        board.setPosition(z.a.m.c_2.ccp(posX, posY));
        board.setClickTarget(this, StringDecoder.getInstance().decode("JgIMARwyGzMmFSwNCA=="));

        setContentSize(rullet.getContentSize());

        // Horizontally centred, with the bottom edge at screen height, until showPopup repositions
        // it.
        setPosition(z.a.m.c_2.ccp((w - (getContentSize().a * GameController.uiScale))/2, h));

        addChild(this.board);

        this.wheel = z.a.h.j_2.sprite(StringDecoder.getInstance().decode("Mx8OHyYSGyoXHWseDRU="));
        this.wheel.setAnchorPoint(z.a.m.c_2.ccp(0.5f, 0.5f));
        this.wheel.setPosition(wheelCenter);
        addChild(this.wheel);

        z.a.h.j_2 wheelBorder = z.a.h.j_2
                .sprite(StringDecoder.getInstance().decode("Mx8OHyYCGycJJidAExwe"));
        wheelBorder.setAnchorPoint(z.a.m.c_2.ccp(0.5f, 0.5f));
        wheelBorder.setPosition(wheelCenter);
        addChild(wheelBorder);

        z.a.h.d_2 titleLabel = z.a.h.d_2.makeLabel(StringTable.luckyCircleTitle, StringDecoder
                .getInstance().decode("BBwKExVdNiQJHQg6"), 11);
        titleLabel.setAnchorPoint(z.a.m.c_2.ccp(0.5f, 0));
        titleLabel.setPosition(z.a.m.c_2.ccp(wheelCenter.a - 0.0f, wheelCenter.b
                + 4));
        titleLabel.setColor(z.a.m.j_2.ccc3(255, 255, 255));
        addChild(titleLabel);

        this.ticketLabel = z.a.h.d_2.makeLabel(StringDecoder.getInstance().decode(
                "dU4=")
                + StringTable.ticketUnit, StringDecoder.getInstance().decode(
                "BBwKExU9IA=="), 10);
        this.ticketLabel.setAnchorPoint(z.a.m.c_2.ccp(0.5f, 0));
        this.ticketLabel.setPosition(z.a.m.c_2.ccp(wheelCenter.a - 0.0f,
                wheelCenter.b - 16));
        this.ticketLabel.setColor(z.a.m.j_2.ccc3(200, 200, 200));
        addChild(this.ticketLabel);

        this.pointer = z.a.h.j_2.sprite(StringDecoder.getInstance().decode(
                "Mx8OHyYCGycJJjFAExwe"));
        // Pivot for the small swing that timeHandle applies to the pointer on each 30-degree box.
        this.pointer.setAnchorPoint(z.a.m.c_2.ccp(0.7108f, 0.8095f));
        this.pointer.setPosition(z.a.m.c_2.ccp(168.0f, 209.0f));
        addChild(this.pointer);

        this.rollingLabel = z.a.h.d_2.makeLabel(StringTable.rollingText, StringDecoder
                .getInstance().decode("BBwKExU9IA=="), 10);
        this.rollingLabel.setAnchorPoint(z.a.m.c_2.ccp(0.0f, 0.0f));
        this.rollingLabel.setPosition(z.a.m.c_2.ccp(250.0f, 150.0f));
        this.rollingLabel.setColor(z.a.m.j_2.ccc3(255, 255, 255));
        addChild(this.rollingLabel);

        this.resultLabel = z.a.h.d_2.makeLabel(StringTable.rollSuccessText, StringDecoder
                .getInstance().decode("BBwKExVdNiQJHQg6"), 12);
        this.resultLabel.setAnchorPoint(z.a.m.c_2.ccp(0.0f, 0.0f));
        this.resultLabel.setPosition(z.a.m.c_2.ccp(230.0f, 150.0f));
        this.resultLabel.setColor(z.a.m.j_2.ccc3(255, 255, 255));
        addChild(this.resultLabel);

        this.prizeLabel = z.a.h.d_2.makeLabel(StringTable.prizeText, StringDecoder
                .getInstance().decode("BBwKExU9IA=="), 10);
        this.prizeLabel.setAnchorPoint(z.a.m.c_2.ccp(0.0f, 0.0f));
        this.prizeLabel.setPosition(z.a.m.c_2.ccp(this.resultLabel.getPosition().a,
                this.resultLabel.getPosition().b - 18.0f));
        this.prizeLabel.setColor(z.a.m.j_2.ccc3(255, 255, 255));
        addChild(this.prizeLabel);

        // Status labels stay hidden until a roll starts or ends.
        this.rollingLabel.setVisible(false);
        this.resultLabel.setVisible(false);
        this.prizeLabel.setVisible(false);

        z.a.h.d_2 endTimeLabel = z.a.h.d_2.makeLabel(StringTable.endTimeText, StringDecoder
                .getInstance().decode("BBwKExU9IA=="), 10);
        endTimeLabel.setAnchorPoint(z.a.m.c_2.ccp(0.0f, 0.0f));
        endTimeLabel.setPosition(z.a.m.c_2.ccp(227.0f, 90.0f));
        endTimeLabel.setColor(z.a.m.j_2.ccc3(255, 255, 0));
        addChild(endTimeLabel);

        RichTextField rtf = new RichTextField(StringDecoder.getInstance()
                .decode("BBwKExU9IA=="),
                z.a.m.j_2.ccc3(255, 255, 255), 8, 250.0f, 300.0f, 20);
        rtf.setEmoParse(true);
        rtf.setText(StringTable.descriptionText);
        rtf.setAnchorPoint(z.a.m.c_2.ccp(0.0f, 0.0f));
        rtf.setPosition(z.a.m.c_2.ccp(225f, 20f));
        addChild(rtf);

        this.coinChip = new CoinChip();
        // The chip starts hidden; finishRoll shows it and moves it, and onMoveCoinFinish hides it
        // again.
        this.coinChip.renderVitualChip(0, z.a.m.c_2.ccp(140, 160));
        this.coinChip.setOnMoveFinishCallback(this, StringDecoder.getInstance()
                .decode("KgAuHQ8VNyQMFwMHDRsKGA=="), true);
        this.coinChip.setVisible(false);
        addChild(this.coinChip);

        bf = true;
    }

    /**
     * The next getInstance call then builds a new popup with zero tickets.
     */
    public static void clearInstance()
    {
        instance = null;
    }

    /**
     * Ends a roll, called with true when the wheel stops on the prize and with false after the
     * 30-second timeout. On failure prizeLabel stays hidden even if a prize value was read.
     * rollFinished stops timeHandle from doing any more work, and the spin selector is also
     * unscheduled here.
     */
    private void finishRoll(boolean finish)
    {
        board.enabled = true;
        board.updateImagesVisibilit();
        this.rollFinished = true;
        this.rolling = false;

        this.rollingLabel.setVisible(false);
        this.resultLabel.setVisible(true);

        if (finish)
            this.resultLabel.setString(StringTable.rollSuccessText);
        else
            this.resultLabel.setString(StringTable.rollFailedText);

        int prize = 0;

        // prizeIndex stays -1 when the roll times out before the server answers
        if (this.prizeIndex >= 0 && this.prizeIndex < 12)
            prize = this.prizeValues[this.prizeIndex];

        // Worked example: prizeIndex 5 gives prizeValues[5] = 2000 in the prize text.
        if (finish)
        {
            this.prizeLabel.setString(StringTable.prizeText
                    + StringDecoder.getInstance().decode("ZQ==") + prize
                    + StringDecoder.getInstance().decode("ZRYW"));

            this.prizeLabel.setVisible(true);
        }

        this.ticketLabel.setString(this.ticketCount
                + StringDecoder.getInstance().decode("ZQ==") + StringTable.ticketUnit);

        unschedule(StringDecoder.getInstance().decode("MQcOFzERGi8JHA=="));

        this.coinChip.setVisible(true);

        // The chip animation runs on success and on timeout alike.
        this.coinChip.moveChip(11111, z.a.m.c_2.ccp(140, 160), z.a.m.c_2.ccp(0, 0), 400, 2, true);

        HomeScreen.getInstance().updateBalanceLabel();
        GroupLobbyScreen.getInstance().updateBalanceLabel();
    }

    /**
     * Built lazily on first use; every later call returns the same node until clearInstance.
     */
    public static LuckyCirclePopup getInstance()
    {
        if (instance == null)
        {
            instance = new LuckyCirclePopup();
        }
        return instance;
    }

    private void onBoardSlided()
    {
        roll();
    }

    private void onRollClicked()
    {
        roll();
    }

    /**
     * Runs only when a ticket is left and no roll is in progress. A second tap during a roll does
     * nothing, and with no tickets the notice appears only while idle. State is reset before
     * scheduling, so the first tick starts from angle 0 with no prize.
     */
    private void roll()
    {
        if (this.ticketCount > 0)
        {
            if (!this.rolling)
            {
                // Spent locally at once; onGetLuckyCircleResult later replaces it with the
                // server's count.
                this.ticketCount -= 1;
                this.wheelAngle = 0.0f;
                this.elapsedTime = 0.0f;
                this.landedTime = 0.0f;
                this.prizeIndex = -1;
                this.onTarget = false;
                this.rollFinished = false;
                this.rolling = true;
                this.randomOffset = ((new Random(System.currentTimeMillis()).nextInt() % 5));

                this.rollingLabel.setVisible(true);
                this.resultLabel.setVisible(false);
                this.prizeLabel.setVisible(false);

                this.wheel.setRotation(0.0f);

                board.enabled = false;

                board.updateImagesVisibilit();
                schedule(StringDecoder.getInstance().decode("MQcOFzERGi8JHA=="));
                // The reply reaches onGetLuckyCircleResult, which sets prizeIndex; until then
                // timeHandle keeps the wheel at full speed.
                GameController.connection.sendRollLuckyCircleEx();
            }
        }
        else if (!this.rolling)
            GameController.showCNotifyMessage(69, StringTable.noTicketMessage, null);
    }

    /**
     * Sorts the press by its squared distance from wheelCenter: under 25 counts as a centre tap,
     * and from 25 to under 90 marks a pending slide. Both flags are cleared first so a stale value
     * from an earlier touch can't fire.
     */
    @Override
    public boolean ccTouchesBegan(MotionEvent event)
    {
        slidePending = false;
        tapOnCenter = false;

        // Converts the screen point to GL, then to this node, then through convertToSDCoor, so it
        // can be compared with wheelCenter.
        z.a.m.c_2 touchLocation = z.a.m.c_2.make(event.getX(), event.getY());
        touchLocation = z.a.h.c_2.sharedDirector().convertToGL(touchLocation);
        touchLocation = convertToNodeSpace(touchLocation);
        touchLocation = GameController.convertToSDCoor(touchLocation);

        // Squared distance avoids a square root; it is compared against 25*25 = 625 and 90*90 =
        // 8100.
        float distance = (touchLocation.a - wheelCenter.a)
                * (touchLocation.a - wheelCenter.a)
                + (touchLocation.b - wheelCenter.b)
                * (touchLocation.b - wheelCenter.b);

        if (distance < 25f * 25f)// 25 is the distance between touching point and
                                 // center of wheel
            tapOnCenter = true;

        if (!tapOnCenter && distance < 90f * 90f)// 90 is the distance between
                                                 // touching point and center
                                                 // of wheel
            slidePending = true;

        // Returning true claims every touch, so ccTouchesEnded receives the release.
        return true;
    }

    /**
     * A pending slide rolls wherever the finger is released. A centre tap rolls only when the
     * press began and ended within 25 of the centre. roll ignores repeat calls while a spin runs.
     */
    @Override
    public boolean ccTouchesEnded(MotionEvent event)
    {
        z.a.m.c_2 touchLocation = z.a.m.c_2.make(event.getX(), event.getY());
        touchLocation = z.a.h.c_2.sharedDirector().convertToGL(touchLocation);
        touchLocation = convertToNodeSpace(touchLocation);
        touchLocation = GameController.convertToSDCoor(touchLocation);

        if (slidePending)
            onBoardSlided();

        float distance = (touchLocation.a - wheelCenter.a)
                * (touchLocation.a - wheelCenter.a)
                + (touchLocation.b - wheelCenter.b)
                * (touchLocation.b - wheelCenter.b);

        if (distance < 25f * 25f)// 25 is the distance between touching point
                                 // and center of wheel
        {
            if (tapOnCenter)
                onRollClicked();
        }
        return false;
    }

    public void closeBoxClick(Object sender)
    {
        hidePopup();
        onBoxClosed();
    }

    /**
     * Only works when the parent is a PopupPanel or null; any other parent type makes the cast
     * throw ClassCastException.
     */
    public void closePanel()
    {
        PopupPanel panel = (PopupPanel) getParent();

        if (panel != null)
            panel.hidePopup();
    }

    /**
     * Removes the dim layer added by showPopup, then runs the sequence that ends by calling back
     * the method named in its second step.
     */
    public void hidePopup()
    {
        NodeUtils.removeAllChildByTag(GameController.rootLayer,
                3189786, true);

        setScale(1);

        z.a.a.b.c_2 scaleTo = z.a.a.b.c_2.action_3(
                z.a.a.d.k_2.action(0.2f, 0.0f), 4.0f);

        runAction(scaleTo);

        z.a.a.d.l_2 sequence = z.a.a.d.l_2
                .actions(
                        scaleTo,
                        z.a.a.c.a_2.action(
                                this,
                                StringDecoder.getInstance().decode(
                                        "KgArGx0VMiILEDYGBhY=")));
        // Clears every running action, including the one started just above, so only the sequence
        // runs.
        this.stopAllActions();
        runAction(sequence);

    }

    public void onBoxClosed()
    {
    }

    /**
     * A fresh show never resumes an old spin: flags, labels, actions and the spin selector are
     * reset, but ticketCount is kept.
     */
    @Override
    public void onEnter()
    {
        board.enabled = true;
        board.updateImagesVisibilit();
        this.rollFinished = false;
        this.rolling = false;
        this.prizeIndex = -1;

        this.resultLabel.setVisible(false);
        this.prizeLabel.setVisible(false);

        this.pointer.stopAllActions();
        this.wheel.stopAllActions();

        unschedule(StringDecoder.getInstance().decode("MQcOFzERGi8JHA=="));

        super.onEnter();
    }

    /**
     * Sets the count from the server and updates the label; the same steps appear in
     * onJoinLuckyCircle and onGetLuckyCircleResult.
     */
    public void onGetFreeTicket(int tickets)
    {
        this.ticketCount = tickets;
        this.ticketLabel.setString(tickets
                + StringDecoder.getInstance().decode("ZQ==") + StringTable.ticketUnit);
    }

    /**
     * Setting prizeIndex here moves timeHandle out of its waiting branch on the next tick after
     * the 3-second phase.
     */
    public void onGetLuckyCircleResult(int tickets, int index)
    {
        this.prizeIndex = index;
        this.ticketCount = tickets;
        this.ticketLabel.setString(tickets
                + StringDecoder.getInstance().decode("ZQ==") + StringTable.ticketUnit);
    }

    /**
     * Detaches without cleanup, so the singleton can be shown again through showPopup.
     */
    public void onHideFinished()
    {
        onBoxClosed();
        removeFromParentAndCleanup(false);
    }

    public void onJoinLuckyCircle(int tickets)
    {
        this.ticketCount = tickets;
        this.ticketLabel.setString(tickets
                + StringDecoder.getInstance().decode("ZQ==") + StringTable.ticketUnit);
    }

    /**
     * Any exception from hiding the chip is swallowed.
     */
    public void onMoveCoinFinish(Object sender, Object data)
    {
        try {
        	this.coinChip.setVisible(false);
        }catch (Exception e)
        {
        }
    	
    }

    public void onPopupPanelClosed(Object sender)
    {
    }

    /**
     * Priority 0 matches the touch priority given to board in the constructor.
     */
    @Override
    protected void registerWithTouchDispatcher()
    {
        z.a.c.d_2.sharedDispatcher().addTargetedDelegate(this, 0, true);
    }

    public void setClosedBoxTarget()
    {
    }

    /**
     * Removes the node from any current parent first, so adding it to rootLayer never fails
     * because it already has a parent. Old dim layers with the same tag are cleared before a new
     * one is added at z 98 under the popup at z 100. The popup starts at scale 0 and runs the
     * 0.2-second action toward 1.
     */
    public void showPopup(z.a.h.h_2 parent)
    {
        setTag(16773127);
        setAnchorPoint(z.a.m.c_2.ccp(0.5f, 0.5f));
        setPosition(z.a.m.c_2.ccp((GameController.getWidth() - (getContentSize().a * GameController.uiScale))/2, (GameController.getHeight() - (getContentSize().b * GameController.uiScale))/2));

        setScale(0);

        removeFromParentAndCleanup(true);

        NodeUtils.removeAllChildByTag(GameController.rootLayer,
                3189786, true);

        // Dim the background
        z.a.f.a_2 black = z.a.f.a_2.node(z.a.m.k_2.ccc4(0, 0, 0, 200),
                GameController.getWidth() * GameController.screenScale,
                GameController.getHeight() * GameController.screenScale);

        GameController.rootLayer.addChild(black, 98,
                3189786);
        GameController.rootLayer.addChild(this, 100);
        SoundEngine.playSound(14);
        z.a.a.b.c_2 scaleTo = z.a.a.b.c_2.action_3(
                z.a.a.d.k_2.action(0.2f, 1.0f), 4.0f);
        z.a.a.d.l_2 sequence = z.a.a.d.l_2.actions(scaleTo);
        stopAllActions();
        runAction(sequence);

    }

    /**
     * Advances one spin step by dt seconds. Phases: full speed for 3 seconds, then waiting for
     * prizeIndex, then searching for the target box, then slowing in steps and stopping inside the
     * box. The 30-second timeout ends the roll in any of these phases after the first 3 seconds.
     */
    public void timeHandle(float dt)
    {
        float wheelRotateSpeed;

        if (!this.rollFinished)
        {
            // Set wheel rotate quick speed
            wheelRotateSpeed = 360.0f;
            this.elapsedTime += dt;

            if (this.elapsedTime < 3.0f)// quay nhanh
            {
                wheelRotateSpeed = 360.0f;
            }
            else
            {
                // Angle reduced to 0 to 360, e.g. 750 gives 750 - 2*360 = 30; it is taken before
                // this tick's movement.
                float tmpA = this.wheelAngle - ((int) (this.wheelAngle / 360)) * 360;

                // The timeout sets rollFinished, but this tick still applies one more full-speed
                // step below.
                if (this.elapsedTime > 30.0f)
                {
                    finishRoll(false);

                    wheelRotateSpeed = 360.0f;
                } else if (this.prizeIndex == -1)// cho server response
                {
                    wheelRotateSpeed = 360.0f;
                }// do server ban vat pham
                else
                {
                    if (!this.onTarget)// xac dinh tuong trung voi vat pham
                    {
                        // Worked example: prizeIndex 3 targets 3*30 = 90, so tmpA from 85 to 95
                        // sets onTarget. At dt 1/60 the wheel moves 6 degrees per tick, less than
                        // this 10-degree window.
                        float anglePerBox = 360f / 12;
                        if ((Math.abs(tmpA - this.prizeIndex * anglePerBox) < 5f))
                        {
                            this.onTarget = true;
                        }
                    }
                    //van chua dung dung toa do
                    if (!this.onTarget)// chay tiep
                    {
                        wheelRotateSpeed = 360f;
                    }
                    else// xac dinh dung, giam toc
                    {
                        // Recorded only once, so the slowdown steps below count from when the
                        // target first lined up.
                        if (this.landedTime == 0.0f) {
                            this.landedTime = elapsedTime;
                        }

                        float delayTime = this.elapsedTime - this.landedTime;

                        // Speeds fall through 324, 252, 180, 108, 54, 36 and 18 degrees per
                        // second, reaching 18 after 3.5 seconds.
                        if (delayTime < 0.2)
                        {
                            wheelRotateSpeed = 0.90f * 360;
                        } else if (delayTime < 0.5)
                        {
                            wheelRotateSpeed = 0.70f * 360;
                        } else if (delayTime < 0.9)
                        {
                            wheelRotateSpeed = 0.50f * 360;
                        } else if (delayTime < 1.4)
                        {
                            wheelRotateSpeed = 0.30f * 360;
                        } else if (delayTime < 2.0)
                        {
                            wheelRotateSpeed = 0.15f * 360;
                        } else if (delayTime < 2.7)
                        {
                            wheelRotateSpeed = 0.10f * 360;
                        } else if (delayTime < 3.5)
                        {
                            wheelRotateSpeed = 0.05f * 360;
                        } else
                        {
                            // Keep creeping until the wheel stops inside the prize box
                            wheelRotateSpeed = 0.05f * 360;
                            float anglePerBox = 360f / 12;
                            // Stops when tmpA is within 5 degrees of index*30 + 15 - randomOffset,
                            // e.g. index 3 with offset 2 stops near 103, inside the 90-to-120 box.
                            // At 18 degrees per second the wheel moves 0.3 degrees per tick at dt
                            // 1/60, so it can't skip the window.
                            if ((Math.abs((tmpA - this.prizeIndex * anglePerBox) - anglePerBox / 2 + this.randomOffset) < 5f))
                            {
                            	finishRoll(true);
                            	
                            	wheelRotateSpeed = 0.0f;
                            }
                        }
                    }
                }
            }

            // The wheel turns by speed times dt, so 360 means one full turn per second.
            this.wheelAngle = this.wheelAngle + dt * wheelRotateSpeed;

            this.wheel.setRotation(this.wheelAngle);

            // The angle within the current 30-degree box, divided by 5, swings the pointer from 0
            // to under 6 degrees and snaps back at each box edge, e.g. angle 75 gives 15 and a
            // rotation of 3.
            float tmpA = this.wheelAngle - ((int) (this.wheelAngle / 30)) * 30;

            this.pointer.setRotation(tmpA / 5);
        }
    }

}
