/*
 * A lazily created single panel listing nine fixed rows. Each row's position picks what a tap
 * does: a server request through GameController.c_request or a friend invite through
 * FacebookHelper. Titles come from encoded image names and descriptions from StringTable, paired
 * by position. clearInstance drops the shared panel so the next getInstance builds a new one.
 */
package app.share;

import bio.group.BaseLayer;
import bio.group.GameController;
import bio.group.StringTable;

import java.util.Vector;

import spinner.ListMenu;

import utils.FacebookHelper;

import codec.StringDecoder;

import z.a.h.j_2;

public class FreeXuPanel extends BaseLayer {

	private static FreeXuPanel instance = null;

	private ListMenu freeXuList;

	public FreeXuPanel() {
		screenId = 47;

		j_2 bg = j_2.sprite(StringDecoder.getInstance().decode("Jw8AGR4CGz4LHWsEExU="));

		// Width and height are read before the content size is scaled, so the background is
		// centred using the unscaled size.
		float w = getWidth();
		float h = getHeight();

		setContentSize(z.a.m.f_2.make(getContentSize().a * GameController.designScale, getContentSize().b * GameController.designScale));

		bg.setAnchorPoint(z.a.m.c_2.ccp(0.5f, 0.5f));

		bg.setPosition(z.a.m.c_2.ccp(w / 2, h / 2));
		this.addChild(bg);

		freeXuList = new ListMenu(this, 7f, 1, 1, 7);
		freeXuList.setAnchorPoint(z.a.m.c_2.ccp(0, 0));
		freeXuList.setPosition(z.a.m.c_2.ccp(0, 0));
		this.addChild(freeXuList);

		setTitleU(StringTable.freeXuTitle);

		// Order matters: each title's position becomes the row index that onItemClick maps to an
		// action.
		String[] listTitle = new String[] {StringDecoder.getInstance().decode("PRsFABwVWSIGFisdU0JXABos"), StringDecoder.getInstance().decode("PRsFABwVWSIGFisdU0NXABos"),
				StringDecoder.getInstance().decode("PRsFABwVWSIGFisdU0BXABos"),
				StringDecoder.getInstance().decode("PRsFABwVWSIGFisdU0FXABos"), StringDecoder.getInstance().decode("PRsFABwVWSIGFisdU0ZXABos"),
				StringDecoder.getInstance().decode("PRsFABwVWSIGFisdU0dXABos"), StringDecoder.getInstance().decode("PRsFABwVWSIGFisdU0RXABos"),
				StringDecoder.getInstance().decode("PRsFABwVWSIGFisdU0VXABos"), StringDecoder.getInstance().decode("PRsFABwVWSIGFisdU0pXABos")};
		// Must hold at least as many entries as listTitle, since setFreeXuList indexes it by the
		// title count.
		String[] listDes = new String[] {StringTable.freeXuItem1, StringTable.freeXuItem2, StringTable.freeXuItem3, StringTable.freeXuItem4, StringTable.freeXuItem5, StringTable.freeXuItem6,
				StringTable.freeXuItem7, StringTable.freeXuItem8, StringTable.freeXuItem9 };

		setFreeXuList(listTitle, listDes);

		// Selection events go back to this panel; the handler named here receives the ListMenu
		// itself.
		freeXuList.setItemSelectedTarget(this, StringDecoder.getInstance().decode("KgAqBhwdNycMGi4="));
	}

	public static void clearInstance() {
		instance = null;
	}

	public static FreeXuPanel getInstance() {
		if (instance == null) {
			instance = new FreeXuPanel();
		}

		return instance;
	}

	@Override
	public void onEnter() {
		super.onEnter();

		// The list is activated both when rows are set and each time the panel enters the scene.
		freeXuList.onActivate();
	}

	/* Xu popup click xu item */
	public void onItemClick(Object obj) {

		// Expects the argument to be the ListMenu, and its selected item to be a FreeXuItem;
		// otherwise the casts throw ClassCastException.
		int id = ((FreeXuItem) ((ListMenu) obj).selectedItem).index;

		// Indexes 0 and 4 send requests 2057 and 2050 with no payload, index 1 opens an invite,
		// and the rest send request 128 with an item id and the byte 1. An index outside 0 to 8
		// does nothing.
		switch (id) {
			case 0:
				// This is the only request here that passes the panel as the first argument; the
				// others pass null.
				GameController.c_request(this, 2057, true, null);
				break;
			case 1:
				FacebookHelper.getInstance().inviteFriendNoLogin();

				break;
			case 2:
				GameController.c_request(null, 128, true, new Object[] {
					2000171, (byte) 1 });
				break;
			case 3:
				GameController.c_request(null, 128, true, new Object[] {
					2000222, (byte) 1 });
				break;
			case 4:
				GameController.c_request(null, 2050, true, null);

				break;
			case 5:
				GameController.c_request(null, 128, true, new Object[] {
					2000224, (byte) 1 });
				break;
			case 6:
				GameController.c_request(null, 128, true, new Object[] {
					2000225, (byte) 1 });
				break;
			case 7:
				GameController.c_request(null, 128, true, new Object[] {
					2000008, (byte) 1 });
				break;
			case 8:
				GameController.c_request(null, 128, true, new Object[] {
					2000282, (byte) 1 });
				
				break;
		}
	}

	public void setFreeXuList(String[] title, String[] description) {

		// The local vector has the same name as the field, so the field is reached through this.
		Vector<FreeXuItem> freeXuList = new Vector<FreeXuItem>(title.length);

		for (int i = 0; i < title.length; i++) {
			// Row i gets index i, title[i] and description[i]; a shorter description array throws
			// ArrayIndexOutOfBoundsException.
			FreeXuItem node = new FreeXuItem(i, title[i], description[i]);
			freeXuList.add(node);
		}

		// Passing this panel ties the rows to it; onActivate then readies the new list at once.
		this.freeXuList.setList(freeXuList, this);
		this.freeXuList.onActivate();
		
	}
}
