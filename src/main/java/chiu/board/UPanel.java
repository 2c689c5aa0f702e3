package chiu.board;

import android.view.MotionEvent;

import bio.group.StringTable;

import codec.StringDecoder;

import java.util.Vector;

import spinner.SelectEvent;

import utils.CoordinateConverter;

/**
 * The declaration ("xuong") panel the round's winner fills in: one entry per winning combination
 * (types 1 to 19; 15 to 19 can be picked more than once) and an entry of type 0 that clears the
 * selection. A tap on an entry is reported to the itemList target with a SelectEvent whose data
 * is the entry.
 */
public class UPanel extends z.a.f.b_2 {
    private static final String FONT = StringDecoder.getInstance().decode("BBwKExVdNiQJHQg6TQYNFg==");
    private static final int COLUMNS = 4;
    public ItemList itemList = new ItemList();
    private final Vector labels = new Vector();
    private boolean open;

    /**
     * The entries and whom a tap on one is reported to.
     */
    public static class ItemList {
        public Vector items = new Vector();
        private Object target;
        private String selector;

        public void setItemSelectedTarget(Object target, String selector) {
            this.target = target;
            this.selector = selector;
        }

        /**
         * Reports item to the target as selector(SelectEvent); nothing happens when the target
         * has no such method.
         */
        public void select(ULayerItem item) {
            if (target == null || selector == null) {
                return;
            }
            SelectEvent event = new SelectEvent(item);
            try {
                target.getClass().getMethod(selector, Object.class).invoke(target, event);
            } catch (NoSuchMethodException e) {
            } catch (java.lang.reflect.InvocationTargetException e) {
                throw new RuntimeException(e.getCause());
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
    }

    public UPanel() {
        setContentSize(300.0F, 200.0F);
    }

    public void onActivate() {
        if (itemList.items.isEmpty()) {
            itemList.items.addElement(new ULayerItem(0, 1));
            for (int type = 1; type <= 19; type++) {
                itemList.items.addElement(new ULayerItem(type, type >= 15 ? 4 : 1));
            }
            for (int i = 0; i < itemList.items.size(); i++) {
                ULayerItem item = (ULayerItem) itemList.items.elementAt(i);
                z.a.h.d_2 label = z.a.h.d_2.makeLabel(getItemText(item.type), FONT, 10.0F);
                label.setAnchorPoint(0.0F, 0.0F);
                label.setPosition(90.0F + (i % COLUMNS) * 90.0F, 250.0F - (i / COLUMNS) * 24.0F);
                label.setUserData(item);
                addChild(label);
                labels.addElement(label);
            }
        }
        closeULayer();
    }

    public void openULayer() {
        open = true;
        setVisible(true);
        setIsTouchEnabled(true);
    }

    public void closeULayer() {
        open = false;
        setVisible(false);
        setIsTouchEnabled(false);
    }

    /**
     * One bit per picked type: bit t is set when type t is picked at least once.
     */
    public int getUBits() {
        int bits = 0;
        for (int i = 0; i < itemList.items.size(); i++) {
            ULayerItem item = (ULayerItem) itemList.items.elementAt(i);
            if (item.type >= 1 && item.counter.count > 0) {
                bits |= 1 << item.type;
            }
        }
        return bits;
    }

    @Override
    public boolean ccTouchesBegan(MotionEvent event) {
        if (!open) {
            return false;
        }
        z.a.m.c_2 point = CoordinateConverter.convertToRealCoor(event.getX(), event.getY());
        for (int i = 0; i < labels.size(); i++) {
            z.a.h.d_2 label = (z.a.h.d_2) labels.elementAt(i);
            if (z.a.m.d_2.containsPoint(label.getBoundingBox(), point)) {
                itemList.select((ULayerItem) label.getUserData());
                return true;
            }
        }
        return false;
    }

    /**
     * The entry's name, from the same texts the declaration is written with.
     */
    private static String getItemText(int type) {
        switch (type) {
            case 1: return StringTable.XUONG_CASE_1;
            case 2: return StringTable.XUONG_CASE_2;
            case 3: return StringTable.XUONG_CASE_3;
            case 4: return StringTable.XUONG_CASE_4;
            case 5: return StringTable.XUONG_CASE_5;
            case 6: return StringTable.XUONG_COUNTED_18;
            case 7: return StringTable.XUONG_CASE_7;
            case 8: return StringTable.XUONG_CASE_8;
            case 9: return StringTable.XUONG_CASE_9;
            case 10: return StringTable.XUONG_CASE_10;
            case 11: return StringTable.XUONG_CASE_11;
            case 12: return StringTable.XUONG_CASE_12;
            case 13: return StringTable.XUONG_CASE_13;
            case 14: return StringTable.XUONG_CASE_14;
            case 15: return StringTable.XUONG_COUNTED_15;
            case 16: return StringTable.XUONG_COUNTED_16;
            case 17: return StringTable.XUONG_COUNTED_17;
            case 18: return StringTable.XUONG_COUNTED_18;
            case 19: return StringTable.XUONG_CASE_5;
            default: return StringTable.TEXT_XUONG_NONE;
        }
    }
}
