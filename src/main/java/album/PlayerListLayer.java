/*
 * Shows a list of players built from PlayerInfo records and lets the user act on one of them. A
 * context menu refreshes the list or moves to the next offset (both through request 27 with
 * contactOffset), or opens a search popup. Picking a row cancels the move of every other row and
 * opens a GroupActions option menu for the picked cell. Text typed into a message box is routed by
 * inputMode to a money transfer, request 12 or a report, always for the picked cell.
 */
package album;

import bio.group.BaseLayer;
import bio.group.GameController;
import bio.group.GameRecordCell;
import bio.group.GroupActions;
import bio.group.PlayerSearchPanel;
import bio.group.StringTable;
import board.BoardScreen;
import net.packet.data.PlayerInfo;
import spinner.ContextMenu;
import spinner.ListItem;
import spinner.ListMenu;
import spinner.OptionMenu;
import spinner.PopupPanel;
import codec.StringDecoder;
import z.a.h.j_2;
import z.a.m.c_2;

import java.util.Vector;

public class PlayerListLayer extends BaseLayer
{
    private static PlayerListLayer instance = null;

    private ListMenu playerList;
    private ContextMenu menu;
    /**
     * Offset sent with request 27; the next-page entry raises it by one, nothing here lowers it,
     * and setContactOffset sets it from outside.
     */
    private int contactOffset;

    public PlayerListLayer()
    {
        screenId = 9;

        j_2 s = j_2.sprite(StringDecoder.getInstance().decode("Jw8AGR4CGz4LHWsEExU="));
        float width = getWidth();
        float height = getHeight();
        s.setAnchorPoint(c_2.ccp(0.5f, 0.5f));
        s.setPosition(c_2.ccp(width/2,height/2));
        this.addChild(s);

        // Scales the layer's size by contentScale after the background has been centred on the
        // unscaled size.
        this.setContentSize(this.getContentSize().a*GameController.contentScale,this.getContentSize().b*GameController.contentScale);

        playerList = new ListMenu(this, 7, 3, 3, 7);
        playerList.setItemSelectedTarget(this, StringDecoder.getInstance().decode("KgAzHhgJETksDSADMBcVFRc/AB0="));
        playerList.setAnchorPoint(c_2.ccp(0,0));
        playerList.setPosition(c_2.ccp(0,0));

        this.addChild(playerList);

        menu = new ContextMenu();
        menu.addItem(1, StringTable.refresh);
        menu.addItem(2, StringTable.nextPage);
        menu.addItem(5, StringTable.findPlayer);
        this.addChild(menu, 95);
        menu.setClickTarget(this, StringDecoder.getInstance().decode("KgAgHRcEETMRNCAAFjEVGRcg"));
        menu.onActivate();

        contactOffset = 0;

        this.setTitleU(StringTable.contacts);
    }

    @Override
    public void onEnter()
    {
        super.onEnter();
        // Turns the list on again each time the layer is shown.
        this.playerList.onActivate();
    }

    public static void clearInstance()
    {
        instance = null;
    }

    public static PlayerListLayer getInstance()
    {
        if(instance==null)
            instance = new PlayerListLayer();
        return instance;
    }

    public void setContactOffset(int a)
    {
        contactOffset = a;
    }

    @Override
    public void onMenuButtonClicked(Object obj)
    {
        menu.onToggleMenu(obj);
    }

    public void onContextMenuClick(Object sender)
    {
        ContextMenu cm = (ContextMenu)sender;
        PlayerSearchPanel ps;
        PopupPanel popup;

        switch(cm.selectedId)
        {
            case 1:
                // Refresh sends the same offset again.
                GameController.c_request(this, 27, true, new Object[]{new Integer(contactOffset)});
                break;
            case 2:
                // Next page raises the offset before sending, e.g. 0 becomes 1.
                contactOffset++;
                GameController.c_request(this, 27, true, new Object[]{new Integer(contactOffset)});
                break;
            case 5:
                ps = PlayerSearchPanel.getInstance();
                popup = new PopupPanel();
                popup.setPanel(ps);
                popup.setTitle(StringTable.searchPlayer);
                popup.showPopup(GameController.rootLayer);
                break;
        }
    }

    public void onPlayerItemSelected(Object sender)
    {
        Vector cells;
        ListItem item;
        GameRecordCell cell;
        OptionMenu om;

        cells = playerList.getListItem();
        // Every row not marked selected gets cancelMove, so only the picked row keeps its moved
        // state.
        for(int i = 0; i<cells.size(); i++)
        {
            item = (ListItem)cells.elementAt(i);
            if(item.selected==false)
                item.cancelMove();
        }
        cell = (GameRecordCell)playerList.selectedItem;
        // No row picked means no option menu.
        if(cell!=null)
        {
            om = GroupActions.getInstance().createPlayerOptionMenu();
            om.setUserData(cell);
            GroupActions.c_updatePlayerOptionMenu(this, om, cell);
            om.openOptionMenu(GameController.rootLayer);
        }
    }


    /**
     * Each PlayerInfo becomes one GameRecordCell, and all of them share the same isfriend flag; an
     * empty array gives an empty list.
     */
    public void setPlayerList(PlayerInfo eivector[], boolean isfriend)
    {
        Vector players = new Vector();
        for(int i = 0; i<eivector.length; i++)
        {
            PlayerInfo ei = eivector[i];
            players.add(new GameRecordCell(ei.playerId, ei.playerName, ei.avatarId, ei.gender, ei.level, ei.money, ei.status, ei.region, ei.distance, ei.playerType, isfriend));
        }
        this.playerList.setList(players, this);
        this.playerList.onActivate();
    }

    @Override
    public void messageBoxInputExecute(String str)
    {
        // Input applies to the picked cell; with none picked, or with a mode other than 5, 4 or
        // 14, nothing happens.
        GameRecordCell cell = (GameRecordCell)playerList.selectedItem;

        if(this.inputMode==5)
        {
            if(cell!=null)
                GroupActions.c_transferMoney(this, cell, str);
        }
        else if(this.inputMode==4)
        {
            if(cell!=null)
            {
                // Clears the viewed board id before request 12 carries the cell index, the typed
                // text and the game type.
                BoardScreen.viewingBoardId = -1;
                GameController.c_request(this, 12, false, new Object[]{new Integer(cell.index), str, new Byte(cell.gameType)});
            }
        }
        else if(this.inputMode==14)
        {
            if(cell!=null)
                GroupActions.c_badAccountInform(this, cell, str);
        }
    }
}
