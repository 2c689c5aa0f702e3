/*
 * Keeps a vertical list of items, each pairing an integer value with a title, and lets the user
 * pick one by touch. add stacks each new item at the bottom by moving the existing ones up and
 * growing the content size, and touch handling turns a touch height into a row index. Image ids
 * record each row's state: 0 is idle, 2 is selected, and the odd ids 1 and 3 mark the row under
 * the finger, with 3 used when that row is also selected. Releasing over a marked row selects it,
 * and a changed value calls the method registered with setValueChangeTarget through reflection.
 */
package spinner;

import android.view.MotionEvent;

import bio.group.GameController;
import codec.StringDecoder;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

public class ValueSelector extends MenuItemBase {

    protected Object valueTarget;
    protected String valueChangeMethodName;
    /**
     * Resolved once in setValueChangeTarget; it stays null when the lookup fails, and then
     * activate does nothing.
     */
    private Method valueChangeMethod;

    /**
     * Both start at -1; selectedIndex is updated only by setValue and onActivate, while a touch
     * selection changes selectedValue alone.
     */
    int selectedValue;
    int selectedIndex;

    public ValueSelector() {
        super();
        setContentSize(z.a.m.f_2.zero());
        bf = true;
        selectedValue = -1;
        selectedIndex = -1;
    }

    /* Invokes the registered value-change method on the target,
     * passing this selector as the argument.
     */
    public void activate() {
        // Does nothing unless both a target and a resolved method are present.
        if ((valueTarget != null) & (valueChangeMethod != null)) {
            try {
                valueChangeMethod.invoke(valueTarget, this);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                // A RuntimeException thrown inside the callback is rethrown unwrapped; checked
                // exceptions and errors from it are only printed.
                if (e.getTargetException() instanceof RuntimeException) {
                    throw (RuntimeException) e.getTargetException();
                }
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds one row from an icon and a black title label, sizes it from both plus
     * GameController.spacingUnit padding, and places it at the bottom of the list.
     */
    public void add(int value, String title) {
        z.a.h.h_2 item = new SelectorItem(title, value);
        z.a.h.j_2 sIcon;
        sIcon = z.a.h.j_2.sprite(StringDecoder.getInstance().decode("NwxNAhcX"));
        // Only a quarter of the icon image is shown, taken from its origin.
        sIcon.setTextureRect(z.a.m.d_2.make(0, 0, sIcon.getContentSize().a / 4, sIcon
                .getContentSize().b));
        sIcon.setAnchorPoint(z.a.m.c_2.ccp(0, 0));
        sIcon.setPosition(z.a.m.c_2.ccp(0, 3));
        item.addChild(sIcon);

        z.a.h.d_2 lblTitle = z.a.h.d_2.makeLabel(title,
                StringDecoder.getInstance().decode("BBwKExU9IA=="), 15);
        lblTitle.setAnchorPoint(z.a.m.c_2.ccp(0, 0));
        lblTitle.setPosition(z.a.m.c_2.ccp(
                sIcon.getContentSize().a * GameController.contentScale + 5, 2));
        lblTitle.setColor(z.a.m.j_2.ccc3(0, 0, 0));
        item.addChild(lblTitle);

        item.setAnchorPoint(z.a.m.c_2.ccp(0, 0));
        item.setPosition(z.a.m.c_2.ccp(0, 0));
        item.setContentSize(z.a.m.f_2.make(sIcon.getContentSize().a
                + GameController.spacingUnit * 5 + lblTitle.getContentSize().a, sIcon
                .getContentSize().b + GameController.spacingUnit * 7));
        // The selector becomes as wide as its widest row and as tall as all rows together.
        float maxWidth = getContentSize().a;
        if (maxWidth < item.getContentSize().a) {
            maxWidth = item.getContentSize().a;
        }
        setContentSize(z.a.m.f_2.make(maxWidth, getContentSize().b
                + item.getContentSize().b));

        // Shift existing items up to make room for the new one at the bottom
        if (getChildren() != null) {
            // Every existing node in by_2 moves up by the new row's height scaled by contentScale,
            // so earlier rows sit above later ones.
            for (z.a.h.h_2 node : (List<z.a.h.h_2>) by_2) {
                node.setPosition(z.a.m.c_2.ccp(node.getPosition().a, node
                        .getPosition().b + item.getContentSize().b
                        * GameController.contentScale));
            }
        }
        addChild(item);
    }

    @Override
    public boolean ccTouchesBegan(MotionEvent event) {
        // Touches are refused while super.checkVisibleAndEnable fails.
        if (!super.checkVisibleAndEnable()) {
            return false;
        }

        super.ccTouchesBegan(event);
        z.a.m.c_2 location = convertToNodeSpace(z.a.h.c_2.sharedDirector()
                .convertToGL(z.a.m.c_2.make(event.getX(), event.getY())));
        z.a.m.d_2 border = z.a.m.d_2.make(0, 0, getContentSize().a, getContentSize().b);
        if (z.a.m.d_2.containsPoint(border, location)) {
            // cancelled is cleared here. ccTouchesEnded calls activate only while it is still false.
            cancelled = false;
            int size = by_2.size();
            float itemHeight = getContentSize().b / size;
            // Rows are taken as equal in height, and the index counts down from the top. For
            // example, 3 rows in a height of 90 are 30 each: y 75 gives (int)(3 - 2.5) = 0, y 10
            // gives (int)(3 - 0.33) = 2, and y 0 gives 3, which marks nothing.
            int startIndex = (int) (size - (location.b / itemHeight));
            if ((startIndex >= 0) && (startIndex < size)) {
                // Clearing all marks first leaves only the row under the finger with an odd image
                // id.
                resetAll();
                SelectorItem item = (SelectorItem) by_2.get(startIndex);
                if (item.getValue() == selectedValue) {
                    item.setImageId(3);
                } else {
                    item.setImageId(1);
                }
            }
            // Any touch inside the bounds is claimed, even one that maps to no row.
            return true;
        }
        return false;
    }

    @Override
    public boolean ccTouchesCancelled(MotionEvent event) {
        resetAll();
        return super.ccTouchesCancelled(event);
    }

    @Override
    public boolean ccTouchesEnded(MotionEvent event) {
        super.ccTouchesEnded(event);
        z.a.m.c_2 location = convertToNodeSpace(z.a.h.c_2.sharedDirector()
                .convertToGL(z.a.m.c_2.make(event.getX(), event.getY())));
        z.a.m.d_2 border = z.a.m.d_2.make(0, 0, getContentSize().a, getContentSize().b);
        if (z.a.m.d_2.containsPoint(border, location)) {
            for (z.a.h.h_2 node : (List<z.a.h.h_2>) by_2) {
                SelectorItem item = (SelectorItem) node;
                // The first row with an odd image id is the pressed one; it becomes the selection,
                // and the callback fires only when the value changed and the touch was not
                // cancelled.
                if (item.getImageId() % 2 == 1) {
                    int oldValue = selectedValue;
                    selectedValue = item.getValue();
                    resetAll();
                    if (oldValue != selectedValue && !cancelled) {
                        activate();
                    }
                    break;
                }
            }
            return true;
        }
        // Releasing outside restores the idle and selected images without changing the selection.
        resetAll();
        return true;
    }

    @Override
    public boolean ccTouchesMoved(MotionEvent event) {
        super.ccTouchesMoved(event);
        // When super.checkCancel reports a cancel, the marks are cleared and the touch is given
        // up.
        if (super.checkCancel()) {
            resetAll();
            return false;
        }
        z.a.m.c_2 location = convertToNodeSpace(z.a.h.c_2.sharedDirector()
                .convertToGL(z.a.m.c_2.make(event.getX(), event.getY())));
        z.a.m.d_2 border = z.a.m.d_2.make(0, 0, getContentSize().a, getContentSize().b);
        // Sliding outside the bounds drops the mark but keeps the touch, so moving back in marks a
        // row again.
        if (!z.a.m.d_2.containsPoint(border, location)) {
            resetAll();
            return true;
        }
        int size = by_2.size();
        float itemHeight = getContentSize().b / size;
        int startIndex = (int) (size - (location.b / itemHeight));
        if ((startIndex >= 0) && (startIndex < size)) {
            resetAll();
            SelectorItem item = (SelectorItem) by_2.get(startIndex);
            if (item.getValue() == selectedValue) {
                item.setImageId(3);
            } else {
                item.setImageId(1);
            }
        }
        return true;
    }

    public int getValue() {
        return selectedValue;
    }

    public void onActivate() {
        // Picks the first item in by_2 when there is one; the other rows keep whatever image they
        // had.
        if (by_2.size() > 0) {
            selectedIndex = 0;
            SelectorItem item = (SelectorItem) by_2.get(0);
            selectedValue = item.getValue();
            item.setImageId(2);
        }
    }

    /**
     * Restores the resting images: 2 for any row holding selectedValue, 0 for the rest.
     */
    public void resetAll() {

        for (z.a.h.h_2 node : (List<z.a.h.h_2>) by_2) {
            SelectorItem item = (SelectorItem) node;
            if (item.getValue() == selectedValue) {
                item.setImageId(2);
            } else {
                item.setImageId(0);
            }
        }
    }

    public void setValue(int value) {
        // Values not present in the list are ignored and leave the current selection untouched.
        boolean valueFound = false;
        for (z.a.h.h_2 node : (List<z.a.h.h_2>) by_2) {
            SelectorItem item = (SelectorItem) node;
            if (item.getValue() == value) {
                valueFound = true;
                break;
            }
        }
        if (valueFound) {
            selectedValue = value;
            int size = by_2.size();
            // If several rows share the value, all of them show as selected and selectedIndex ends
            // at the last one.
            for (int i = 0; i < size; i++) {
                SelectorItem item = (SelectorItem) by_2.get(i);
                if (item.getValue() == value) {
                    selectedIndex = i;
                    item.setImageId(2);
                } else {
                    item.setImageId(0);
                }
            }
        }
    }

    public void setValueChangeTarget(Object target, String methodName) {
        valueTarget = target;
        valueChangeMethodName = methodName;
        // Clearing first means that a null target or name, or a failed lookup, leaves activate
        // with nothing to call.
        valueChangeMethod = null;
        if ((valueTarget != null) && (valueChangeMethodName != null)) {
            Class<?> clazz = valueTarget.getClass();
            try {
                // getMethod finds only a public method taking exactly one Object parameter, so a
                // callback declared with a narrower parameter type is not found and
                // valueChangeMethod stays null.
                valueChangeMethod = clazz.getMethod(valueChangeMethodName,
                        new Class[]{Object.class});
            } catch (SecurityException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            }
        }
    }
}
