/*
 * Builds a vertical slider out of a track, a draggable thumb, a value label and min and max
 * labels, and maps the thumb's height onto an integer value. init must run first, because every
 * other method uses the sprites and labels it creates. Touch handling converts each screen point
 * into this node's space. It starts a drag when the touch lands near the thumb, or jumps the thumb
 * when the track area is tapped. Every position change goes through updateCurrentValue, which
 * keeps currentValue and the value label in step, and setRange changes the value range while the
 * thumb stays where it is.
 */
package spinner;

import android.view.MotionEvent;

import bio.group.GameController;
import codec.StringDecoder;
import utils.SpriteUtils;

public class RangeSlider extends z.a.f.b_2 {

    z.a.h.j_2 track;
    z.a.h.j_2 thumb;
    z.a.h.g_2 valueLabel;
    z.a.h.d_2 minLabel;
    z.a.h.d_2 maxLabel;

    boolean dragging;
    public float topPosition; // don't confuse with maxValue
    public float bottomPosition; // don't confuse with minValue
    public int maxValue;
    public int minValue;
    public int currentValue;
    float trackWidth = 0;
    float trackHeight = 0;
    /**
     * Extra room, in local units, added around the thumb's bounding box when deciding whether a
     * touch grabs it.
     */
    float touchMargin = 7;
    /**
     * Fixed size used to offset the end positions by half a thumb and to size the tap area; it is
     * not read from the thumb sprite.
     */
    float thumbSize = 20;

    /**
     * Maps a thumb height onto an integer between minValue and maxValue by linear interpolation
     * between bottomPosition and topPosition, truncating the fraction, then writes the result into
     * valueLabel, so valueLabel must already exist.
     */
    private void updateCurrentValue(float newPosition) {
        // A degenerate range on either axis short-circuits to minValue instead of dividing by a
        // zero or negative span.
        if ((topPosition <= bottomPosition) || (maxValue <= minValue)) {
            // Range not set, don't bother
            currentValue = minValue;
        } else if (newPosition >= topPosition) {
            // Positions past either end pin the value to that end; for example, 200 with the
            // default top of 154 gives maxValue.
            currentValue = maxValue;
        } else if (newPosition <= bottomPosition) {
            currentValue = minValue;
        } else {
            // With the defaults (0 to 100, positions 4 to 154), a position of 79 gives 100 * (79 - 4) /
            // 150 = 50.
            currentValue = minValue + (int) ((maxValue - minValue) * (newPosition - bottomPosition) / (topPosition - bottomPosition));
        }
        // Clamp currentValue to safe range
        if (currentValue < minValue) {
            currentValue = minValue;
        }
        // These clamps matter mostly when maxValue is below minValue: with min 10 and max 5, the
        // first branch sets 10 and this check lowers it to 5.
        if (currentValue > maxValue) {
            currentValue = maxValue;
        }
        // The label shows the number followed by a fixed decoded suffix.
        valueLabel.setString(currentValue
                + StringDecoder.getInstance().decode("ag=="));
    }

    // Touch Events
    @Override
    public boolean ccTouchesBegan(MotionEvent event) {
        // A hidden slider, or an empty value or position range, declines the touch, so no drag can
        // start.
        if (!getVisible()) {
            return false;
        }
        if (minValue == maxValue) {
            return false;
        }
        if (bottomPosition == topPosition) {
            return false;
        }

        float x = event.getX();
        float y = event.getY();
        // The raw touch point goes through the director's GL conversion, this node's space and
        // GameController.convertToSDCoor, so it can be compared with the children's boxes and
        // positions.
        z.a.m.c_2 touchPosLocal = GameController
                .convertToSDCoor(convertToNodeSpace(z.a.h.c_2.sharedDirector()
                        .convertToGL(z.a.m.c_2.make(x, y))));
        z.a.m.d_2 thumbRect = thumb.getBoundingBox();
        // The thumb's box is enlarged by touchMargin, so a touch close to the thumb, not only on
        // it, starts a drag; with the default margin of 7 that adds 14 to each dimension.
        z.a.m.d_2 inflatedRect = z.a.m.d_2.make(thumbRect.a.a - touchMargin,
                thumbRect.a.b - touchMargin, thumbRect.b.a + touchMargin * 2,
                thumbRect.b.b + touchMargin * 2);
        if (z.a.m.d_2.containsPoint(inflatedRect, touchPosLocal)) {
            dragging = true;
        }
        // A touch that did not grab the thumb but passes SpriteUtils.checkInside against
        // trackWidth and topPosition plus thumbSize moves the thumb straight to the touched
        // height, clamped between the end positions; only the height changes.
        if (!dragging
                && SpriteUtils.checkInside(trackWidth, topPosition
                + thumbSize, touchPosLocal)) {
            float newYPosition = touchPosLocal.b;
            if (newYPosition > topPosition) {
                newYPosition = topPosition;
            }
            if (newYPosition < bottomPosition) {
                newYPosition = bottomPosition;
            }
            thumb.setPosition(z.a.m.c_2.ccp(thumb.getPosition().a, newYPosition));
            updateCurrentValue(newYPosition);
        }
        // The return value depends only on the track's bounding box.
        return z.a.m.d_2.containsPoint(track.getBoundingBox(),
                touchPosLocal);
    }

    @Override
    public boolean ccTouchesEnded(MotionEvent event) {
        // Ending any touch stops dragging, and the touch is always reported as handled.
        dragging = false;
        return true;
    }

    @Override
    public boolean ccTouchesMoved(MotionEvent event) {
        // Move the thumb
        float x = event.getX();
        float y = event.getY();
        z.a.m.c_2 touchPosLocal = GameController
                .convertToSDCoor(convertToNodeSpace(z.a.h.c_2.sharedDirector()
                        .convertToGL(z.a.m.c_2.make(x, y))));
        z.a.m.c_2 thumbPosition = thumb.getPosition();
        // Without an active drag, moves change nothing but are still reported as handled.
        if (dragging) {
            if (touchPosLocal.b <= topPosition
                    && touchPosLocal.b >= bottomPosition) {
                thumb.setPosition(z.a.m.c_2.ccp(thumbPosition.a,
                        touchPosLocal.b));
                // The height is truncated to an int here before mapping, unlike the end cases
                // below, which pass the exact end positions.
                updateCurrentValue((int) touchPosLocal.b);
            }

            // Points at or past an end pin the thumb there; a point exactly on an end matches both
            // this and the previous check, and both set the same value.
            if (touchPosLocal.b >= topPosition) {
                thumb.setPosition(z.a.m.c_2.ccp(thumbPosition.a, topPosition));
                updateCurrentValue(topPosition);
            }
            if (touchPosLocal.b <= bottomPosition) {
                thumb.setPosition(z.a.m.c_2.ccp(thumbPosition.a, bottomPosition));
                updateCurrentValue(bottomPosition);
            }
        }
        return true;
    }

    /**
     * Returns currentValue widened to float.
     */
    public float getValue() {
        return currentValue;
    }

    /**
     * Creates and places every child and sets the default 0 to 100 range; it must run before any
     * other method, since they all dereference the sprites and labels made here.
     */
    public void init() {
        track = null;
        thumb = null;
        valueLabel = null;
        dragging = false;
        setIsTouchEnabled(true);
        track = z.a.h.j_2.sprite(StringDecoder
                .getInstance().decode(
                        "NgIKFhwCKykCVzUABA=="));
        track.setAnchorPoint(0f, 0f);
        track.setPosition(0, 0);
        addChild(track);
        trackWidth = SpriteUtils.getSpriteW(track);
        trackHeight = SpriteUtils.getSpriteH(track);
        thumb = z.a.h.j_2.sprite(StringDecoder.getInstance().decode(
                "NgIKFhwCKykQDTEBDVwJHhM="));
        thumb.setAnchorPoint(0f, 0f);
        // Centres the thumb across the track and starts it at height 0.
        thumb.setPosition(trackWidth / 2f - SpriteUtils.getSpriteW(thumb) / 2f, 0);
        addChild(thumb);
        valueLabel = z.a.h.g_2.label(StringDecoder.getInstance()
                .decode("a0FTQ0tDQH5TTn1X"), StringDecoder.getInstance()
                .decode("KxsOEBwCKyIIGCILEFwJHhM="), 12, 20, '.');
        valueLabel.setAnchorPoint(0.5f, 0f);
        valueLabel.setScale(0.7f);
        valueLabel.setPosition(
                trackWidth / 2f
                        - valueLabel.getContentSize().a
                        * GameController.contentScale / 2f, trackHeight
                        - valueLabel.getContentSize().b
                        * GameController.contentScale / 2f);
        addChild(valueLabel);
        // Both ends are offset by half of thumbSize from a 150-unit span that starts at 14, which
        // gives 154 and 4 with the default thumbSize of 20.
        topPosition = 14 + 150 - thumbSize
                * 0.5f;
        bottomPosition = 14 - thumbSize
                * 0.5f;
        maxValue = 100;
        minValue = 0;
        // Passing minValue as a position works because 0 is below bottomPosition 4, so the value
        // starts at minValue 0; valueLabel already exists at this point.
        updateCurrentValue(minValue);
        minLabel = z.a.h.d_2.makeLabel(StringDecoder
                .getInstance().decode("dUo="), StringDecoder
                .getInstance().decode("BBwKExVdNiQJHQg6"), 14.0f);
        minLabel.setColor(z.a.m.j_2.ccc3(255, 255, 0));
        minLabel.setAnchorPoint(z.a.m.c_2.ccp(1, 0));
        minLabel.setPosition(z.a.m.c_2.ccp(0, bottomPosition));
        addChild(minLabel);
        maxLabel = z.a.h.d_2.makeLabel(StringDecoder
                .getInstance().decode("dF5TVg=="), StringDecoder
                .getInstance().decode("BBwKExVdNiQJHQg6"), 14.0f);
        maxLabel.setColor(z.a.m.j_2.ccc3(255, 255, 0));
        maxLabel.setAnchorPoint(z.a.m.c_2.ccp(1, 0));
        maxLabel.setPosition(z.a.m.c_2.ccp(0, topPosition));
        addChild(maxLabel);
    }

    @Override
    protected void registerWithTouchDispatcher() {
        z.a.c.d_2.sharedDispatcher().addTargetedDelegate(this,
                -1, true);
    }

    public void resetSlider() {
        // Moves the thumb to bottomPosition, which always yields minValue through
        // updateCurrentValue.
        thumb.setPosition(thumb.getPosition().a, bottomPosition);
        updateCurrentValue(bottomPosition);
    }

    public void setRange(int min, int max) {
        maxValue = max;
        minValue = min;
        minLabel.setString(min
                + StringDecoder.getInstance().decode("YQ=="));
        maxLabel.setString(max
                + StringDecoder.getInstance().decode("YQ=="));
        // Recomputes the value for the thumb's current height under the new range, so the thumb
        // stays put and only the number changes; if max is not above min, updateCurrentValue falls
        // back to its degenerate-range handling.
        updateCurrentValue(thumb.getPosition().b);
    }

    public void showSlider() {
        setVisible(true);
        // Showing the slider always returns it to its lowest value.
        resetSlider();
    }

}
