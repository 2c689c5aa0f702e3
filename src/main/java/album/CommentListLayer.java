/*
 * Shows one page of comments on an object, with page buttons, a title that gives the page
 * position, a row for posting, and an option menu for each comment. setCommentList installs a
 * page: it stores objectId, pageCount, pageIndex and objectType, puts the carried row n_item first
 * and a PostItem last, then rebuilds the page buttons. Every page change and every post, reply or
 * delete follows the same steps. It detaches n_item, saves it again with setNodeObject, and sends
 * a GameController request keyed by objectId, pageIndex and objectType. getInstance keeps one
 * shared instance until clearInstance drops it.
 */
package album;

import bio.group.BaseLayer;
import bio.group.GameController;
import bio.group.StringTable;
import spinner.ContextMenu;
import spinner.ListItem;
import spinner.ListMenu;
import spinner.MenuButton;
import spinner.OptionMenu;
import codec.StringDecoder;
import z.a.h.d_2;
import z.a.h.h_2;
import z.a.h.j_2;
import z.a.m.c_2;
import z.a.m.f_2;

import java.util.Vector;

public class CommentListLayer extends BaseLayer
{
    /**
     * Id of the object whose comments are listed; setCommentList replaces it, and it is sent first
     * in every page request (64) and in the post request (65).
     */
    public int objectId;
    /**
     * Zero-based page being shown; setTitle and the page buttons show it as pageIndex+1.
     */
    private int pageIndex;
    /**
     * Total number of pages; when it is 0, setTitle uses the suffix for an empty list instead of a
     * page position.
     */
    private int pageCount;
    private ListMenu commentList;
    private ContextMenu menu;
    private h_2 contentNode;
    private h_2 naviNode;
    private d_2 titleLabel;
    /**
     * Comment row last picked in the list; chooseExecute sets it to null when the picked row is
     * not a BackPressAction, and the option handlers and deleteComment only act when it is set.
     */
    private BackPressAction selectedComment;
    /**
     * Taken from the byte flag passed to loadingScreen (1 means true); it lets option 2 appear for
     * every comment, not only the user's own ones.
     */
    private boolean isMine;
    private OptionMenu optionMenu;
    /**
     * Row handed over by the caller and placed at index 0 of each installed page; each reload
     * detaches it first so that it can be added again.
     */
    private ListItem n_item = null;
    private byte objectType;

    private static CommentListLayer instance = null;

    public static void clearInstance()
    {
        instance = null;
    }

    /**
     * Creates the layer on first use; later calls return the same object until clearInstance is
     * called.
     */
    public static CommentListLayer getInstance()
    {
        if(instance==null)
            instance = new CommentListLayer();
        return instance;
    }

    public CommentListLayer()
    {
        screenId = 24;

        j_2 sprite;
        String path;
        float width, height;
        c_2 p;

        // Built once; chooseExecute switches options 2 and 3 on or off for each comment before the
        // menu is opened.
        optionMenu = new OptionMenu(StringTable.commentOptions);
        MenuConfig.setCActionsOnCommentOptionMenu(optionMenu);
        optionMenu.onActivate();
        optionMenu.setClickTarget(this, StringDecoder.getInstance().decode("KgAsAg0ZGyUoHCsbIB0UHRElEQ=="));
        objectId = 0;
        isMine = true;

        path = StringDecoder.getInstance().decode("Jw8AGR4CGz4LHWsEExU=");
        sprite = j_2.sprite(path);
        width = getWidth();
        height = getHeight();
        p = c_2.ccp(width/2, height/2);
        sprite.setPosition(p);
        this.addChild(sprite);

        path = StringDecoder.getInstance().decode("Jwk8AhgeESdXVzUABA==");
        sprite = j_2.sprite(path);
        sprite.setAnchorPoint(c_2.ccp(0,0));
        sprite.setPosition(c_2.ccp(0,0));

        contentNode = h_2.node();
        contentNode.setContentSize(f_2.make(sprite.getContentSize().a, sprite.getContentSize().b));
        contentNode.setAnchorPoint(c_2.ccp(0, 0));
        // Centres the content node horizontally, x = (layer width - content width * scaleFactor) /
        // 2; e.g. 480, 400 and scale 1 give 40. The bottom sits 7 units up.
        contentNode.setPosition(c_2.ccp((this.getContentSize().a-contentNode.getContentSize().a*GameController.scaleFactor)/2, 7));
        contentNode.addChild(sprite);
        this.addChild(contentNode);


        // shadow above the content
        path = StringDecoder.getInstance().decode("MQ8BQFcAGiw=");
        j_2 shadow = j_2.sprite(path);
        width = shadow.getContentSize().a;
        // Keeps only the right half of the image: from x = width/2, width/2 wide, full height.
        shadow.setTextureRect(z.a.m.d_2.make(width/2, 0, width/2, shadow.getContentSize().b));
        // Stretches it horizontally by the ratio of the content width to the shadow's width, so it
        // spans the whole content node.
        shadow.setScaleX(contentNode.getContentSize().a / shadow.getContentSize().a);
        shadow.setAnchorPoint(c_2.ccp(0, 0));
        // Puts the shadow's bottom edge on the top edge of the content node, at the content height
        // scaled by scaleFactor.
        shadow.setPosition(c_2.ccp(0, contentNode.getContentSize().b * GameController.scaleFactor));
        contentNode.addChild(shadow);

        // bar just below the shadow, holds the page buttons
        path = StringDecoder.getInstance().decode("MQcXHhwvBy4ECyYGTQIXFw==");
        sprite = j_2.sprite(path);
        sprite.setAnchorPoint(c_2.ccp(0, 0));
        sprite.setPosition(c_2.ccp(0, 0));

        h_2 node = h_2.node();
        node.setContentSize(f_2.make(sprite.getContentSize().a, sprite.getContentSize().b));
        node.setAnchorPoint(c_2.ccp(0, 0));
        // y = shadow y - bar height * scaleFactor, so the bar's top edge meets the shadow's bottom
        // edge.
        node.setPosition(c_2.ccp(0, shadow.getPosition().b - node.getContentSize().b * GameController.scaleFactor));
        node.addChild(sprite);
        contentNode.addChild(node);

        // Same size as the bar; buildNaviButtons empties it and fills it again on every new page.
        naviNode = h_2.node();
        naviNode.setContentSize(node.getContentSize());
        naviNode.setAnchorPoint(c_2.ccp(0, 0));
        naviNode.setPosition(c_2.ccp(0,0));
        node.addChild(naviNode);

        titleLabel = d_2.makeLabel(StringDecoder.getInstance().decode("ZQ=="), StringDecoder.getInstance().decode("BBwKExVdNiQJHQg6"), 15.0f);
        titleLabel.setAnchorPoint(c_2.ccp(0.5f,0));
        // Centred horizontally on the content node, 5 units above the shadow's bottom edge.
        titleLabel.setPosition(c_2.ccp((contentNode.getContentSize().a*GameController.scaleFactor)/2,shadow.getPosition().b+1*5));
        contentNode.addChild(titleLabel);

        commentList = new ListMenu(contentNode, 0, 0, node.getContentSize().b * GameController.scaleFactor, 0);
        commentList.setItemSelectedTarget(this, StringDecoder.getInstance().decode("JgYMHQoVMTMAGjAaBg=="));
        commentList.setAnchorPoint(c_2.ccp(0, 0));
        commentList.setPosition(c_2.ccp(0,0));
        contentNode.addChild(commentList);

        // Has a single entry (id 0), which onContextMenuClick handles; z order 95 draws it above
        // the content.
        menu = new ContextMenu();
        menu.addItem(0, StringTable.blogMainMenu);
        menu.onActivate();
        this.addChild(menu, 95);
        menu.setClickTarget(this, StringDecoder.getInstance().decode("KgAgHRcEETMRNCAAFjEVGRcg"));

        selectedComment = null;
    }

    /**
     * Lays buttons out left to right: page 1, then pages pageIndex, pageIndex+1, pageIndex+2 and
     * pageCount when each applies, then a button that asks for a number. Each button's user data
     * holds its zero-based target page, or -1 for the asking button, and onNaviButtonClicked reads
     * it. Example: pageCount 5 and pageIndex 2 give 1,2,3,4,5,input; pageIndex 0 gives
     * 1,2,5,input.
     */
    public void buildNaviButtons()
    {
        MenuButton mb;

        if(naviNode!=null)
            naviNode.removeAllChildren(true);

        float offset = 5;

        // The 1 is passed here only on the first page, and it is also passed for the current-page
        // button below, so it marks the button of the page on display.
        if(pageIndex==0)
            mb = new MenuButton(StringDecoder.getInstance().decode("KxsOEBwCKzsEHiBAExwe"), 1, 2);
        else
            mb = new MenuButton(StringDecoder.getInstance().decode("KxsOEBwCKzsEHiBAExwe"), 0, 2);
        mb.setTitle(StringDecoder.getInstance().decode("")+1);
        mb.setUserData(0);
        mb.setClickTarget(this, StringDecoder.getInstance().decode("KgAtEw8ZNj4RDSoAIB4QEx8uAQ=="));
        mb.setAnchorPoint(c_2.ccp(0,0));
        mb.setPosition(c_2.ccp(offset, 8));
        naviNode.addChild(mb);
        // Starting from 5, offset becomes 5 + 5 + width, which leaves a 5-unit gap; each later
        // button adds its width + 5.
        offset += (offset+mb.getContentSize().a*GameController.scaleFactor);


        mb = null;
        // The previous page is shown only when pageIndex > 1; for pageIndex 1 the previous page is
        // page 1, which the first button already covers.
        if(pageCount>1 && pageIndex>1)
        {
            mb = new MenuButton(StringDecoder.getInstance().decode("KxsOEBwCKzsEHiBAExwe"), 0, 2, StringDecoder.getInstance().decode("")+(pageIndex));
            mb.setUserData(pageIndex-1);
            mb.setClickTarget(this, StringDecoder.getInstance().decode("KgAtEw8ZNj4RDSoAIB4QEx8uAQ=="));
        }
        if(mb!=null)
        {
            mb.setAnchorPoint(c_2.ccp(0,0));
            mb.setPosition(c_2.ccp(offset, 8));
            naviNode.addChild(mb);
            offset += mb.getContentSize().a*GameController.scaleFactor + 5;
        }

        mb = null;
        // Button for the current page; on index 0 it is skipped because the first button is that
        // page.
        if(pageCount>1 && pageIndex>0)
        {
            mb = new MenuButton(StringDecoder.getInstance().decode("KxsOEBwCKzsEHiBAExwe"), 1, 2, StringDecoder.getInstance().decode("")+(pageIndex+1));
            mb.setUserData(pageIndex);
            mb.setClickTarget(this,StringDecoder.getInstance().decode("KgAtEw8ZNj4RDSoAIB4QEx8uAQ=="));
        }
        if(mb!=null)
        {
            mb.setAnchorPoint(c_2.ccp(0,0));
            mb.setPosition(c_2.ccp(offset, 8));
            naviNode.addChild(mb);
            offset += mb.getContentSize().a*GameController.scaleFactor + 5;
        }

        mb = null;
        // Next page, only when one exists.
        if(pageCount>1 && pageIndex+1<pageCount)
        {
            mb = new MenuButton(StringDecoder.getInstance().decode("KxsOEBwCKzsEHiBAExwe"), 0, 2, StringDecoder.getInstance().decode("")+(pageIndex+2));
            mb.setUserData(pageIndex+1);
            mb.setClickTarget(this, StringDecoder.getInstance().decode("KgAtEw8ZNj4RDSoAIB4QEx8uAQ=="));
        }
        if(mb!=null)
        {
            mb.setAnchorPoint(c_2.ccp(0,0));
            mb.setPosition(c_2.ccp(offset, 8));
            naviNode.addChild(mb);
            offset += mb.getContentSize().a*GameController.scaleFactor + 5;
        }

        mb = null;
        // Last page, left out when the current or next button already points at it.
        if(pageCount>1 && pageIndex!=pageCount-1 && pageIndex+1!=pageCount-1)
        {
            mb = new MenuButton(StringDecoder.getInstance().decode("KxsOEBwCKzsEHiBAExwe"), 0, 2, StringDecoder.getInstance().decode("")+(pageCount));
            mb.setUserData(pageCount-1);
            mb.setClickTarget(this, StringDecoder.getInstance().decode("KgAtEw8ZNj4RDSoAIB4QEx8uAQ=="));
        }
        if(mb!=null)
        {
            mb.setAnchorPoint(c_2.ccp(0,0));
            mb.setPosition(c_2.ccp(offset, 8));
            naviNode.addChild(mb);
            offset += mb.getContentSize().a*GameController.scaleFactor + 5;
        }

        // button that asks for a page number
        mb = new MenuButton(StringDecoder.getInstance().decode("KxsOEBwCKzsEHiBAExwe"), 0, 2);
        mb.setTitle(StringDecoder.getInstance().decode("eg=="));
        // -1 marks this button as the one that opens number input instead of changing page.
        mb.setUserData(-1);
        mb.setClickTarget(this, StringDecoder.getInstance().decode("KgAtEw8ZNj4RDSoAIB4QEx8uAQ=="));
        mb.setAnchorPoint(c_2.ccp(0,0));
        mb.setPosition(c_2.ccp(offset, 8));
        naviNode.addChild(mb);
    }

    @Override
    public void onMenuButtonClicked(Object sender)
    {
        menu.onToggleMenu(sender);
    }
    public void onContextMenuClick(Object sender)
    {
        ContextMenu cm = (ContextMenu)sender;
        // Only id 0 is handled; any other id does nothing.
        switch(cm.selectedId)
        {
            case 0:
                AppState.getInstance().goToBlogMainMenu(2);
                break;
        }
    }
    /**
     * Acts on selectedComment by option index. 0 sets this layer as the profile screen's parent
     * and requests 69 with the author id. 1 reloads through request 67 with comment id, own id,
     * objectId, pageIndex and two byte constants. 2 shows confirmation 23. 3 sends request 72 with
     * own id and author id.
     */
    public void onOptionMenuComment(Object sender)
    {
        OptionMenu om = (OptionMenu)sender;

        if(selectedComment instanceof BackPressAction)
        {
            if(selectedComment!=null)
            {
                switch(om.selectedIndex)
                {
                    case 0:
                        UserProfileScreen.getInstance().setParentB1(this);
                        GameController.c_request(this, 69, true, new Object[]{new Integer(selectedComment.authorId)});
                        break;
                    case 1:
                        int targetId = selectedComment.id;
                        int selfId = GameController.userData.id;
                        int commentId = objectId;
                        // Detached and stored again so that setCommentList can add the row back at
                        // index 0 when the next page is installed.
                        n_item.removeFromParentAndCleanup(true);
                        setNodeObject(n_item, isMine);
                        GameController.c_request(this,
                                67,
                                true, new Object[]{new Integer(targetId),
                                new Integer(selfId),
                                new Integer(commentId),
                                new Byte((byte)1),
                                new Integer(pageIndex),
                                new Byte((byte)6)});
                        break;
                    case 2:
                        GameController.showCNotifyMessage(23, StringTable.confirmDeleteComment, this);
                        break;
                    case 3:
                        GameController.c_request(this, 72, true,
                        new Object[]{new Integer(GameController.userData.id),
                                     new Integer(selectedComment.authorId)});
                }
            }
        }
    }

    public void changeCommentCountOfObject(short a)
    {
    }

    @Override
    public Object[] getParentParams()
    {
        // Same order loadingScreen reads: the top row (n_item when one was set), isMine as byte
        // 1/0, objectId, pageIndex, objectType.
        return new Object[]{commentList.getItemAtIndex(0) , new Byte((byte)(isMine==true?1:0)), new Integer(objectId), new Integer(pageIndex), new Byte(objectType)};
    }

    public void setNodeObject(ListItem node, boolean isMine)
    {
        n_item = node;
        this.isMine = isMine;
    }

    /*Object[] args: 0 = node item, 1 = isMine flag, 2 = object id, 3 = page index, 4 = object type*/
    @Override
    public void loadingScreen(Object[] args)
    {
        // Stores only the row and flag here; objectId, pageIndex and objectType stay as they were
        // until setCommentList runs, and args 2 to 4 go straight into request 64.
        MenuConfig.loaded = true;
        setNodeObject((ListItem)args[0], ((Byte)args[1]).intValue()==1);
        GameController.c_request(this, 64, true, new Object[]{args[2], args[3], args[4]});
    }

    /**
     * Takes a one-based page number; text that does not parse leaves p at -1 and fails the range
     * check. Example: "3" with pageCount 5 sets pageIndex 2, while "0" or "6" shows the
     * invalid-page message.
     */
    public void toPage(String page)
    {
        int p = -1;
        try
        {
            p = Integer.parseInt(page);
        }
        catch(Exception e)
        {
        }

        if(p>=1 && p<=pageCount)
        {
            p--;
            pageIndex = p;
            setTitle();
            n_item.removeFromParentAndCleanup(true);
            setNodeObject(n_item, isMine);
            GameController.c_request(this, 64, true, new Object[]{new Integer(objectId), new Integer(pageIndex), new Byte(objectType)});
        }
        else
        {
            GameController.showCNotifyMessage(-1, StringTable.invalidPageNumber, this);
        }
    }

    @Override
    public void messageBoxInputExecute(String text)
    {
        // Mode 28 is the one onNaviButtonClicked opens, so only page-number input reaches toPage.
        if(inputMode==28)
        {
            toPage(text);
        }
    }

    public void onNaviButtonClicked(Object sender)
    {
        MenuButton mb = (MenuButton)sender;
        int val = ((Integer)mb.getUserData()).intValue();
        if(val!=-1)
        {
            // Jumps straight to the stored zero-based page, updates the title first, then reloads
            // like every other page change.
            pageIndex = val;
            setTitle();
            n_item.removeFromParentAndCleanup(true);
            setNodeObject(n_item, isMine);
            GameController.c_request(this, 64, true, new Object[]{new Integer(objectId), new Integer(pageIndex), new Byte(objectType)});
        }
        else
        {
        	// Opens input in mode 28, which messageBoxInputExecute sends on to toPage.
        	showMessageInput(2, StringTable.enterPageNumber, 28, 10, false);
        }
    }

    public void createNewComment(PostItem pi)
    {
        String tmp;

        tmp = pi.getTextarea().getText();

        // Trimming makes input of only spaces count as empty, so it gets the empty-comment message
        // and is not sent.
        tmp = tmp.trim();
        int a;
        if(tmp.length()==0)
        {
            GameController.showCNotifyMessage(-1, StringTable.emptyComment, this);
        }
        else
        {
            n_item.removeFromParentAndCleanup(true);
            setNodeObject(n_item, isMine);
            a = GameController.userData.id;
            // Request 65 carries objectId, the user's own id, the trimmed text and objectType.
            GameController.c_request(this, 65, true, new Object[]{new Integer(objectId), new Integer(a), tmp, new Byte(objectType)});
            changeCommentCountOfObject((short)1);
        }
    }

    /**
     * Does nothing when no comment is selected; otherwise it sends the delete for the selected
     * comment id with byte 6, then reloads the current page through request 64.
     */
    public void deleteComment()
    {
        if (selectedComment != null)
        {
            int objId = selectedComment.id;
            int objType = this.objectId;
            GameController.connection.sendBlogDeleteObjectReq(objId, objType, (byte)6);
            n_item.removeFromParentAndCleanup(true);
            setNodeObject(n_item, isMine);
            GameController.c_request(this, 64, true, new Object[]{new Integer(objectId), new Integer(pageIndex), new Byte(objectType)});
        }
    }

    public void gotoNewPage(int dir)
    {
        // 2 goes back and 3 goes forward; the bounds keep pageIndex within 0..pageCount-1, and any
        // other value does nothing.
        switch(dir)
        {
            case 2:
                if(pageIndex>0)
                {
                    pageIndex--;
                    setTitle();
                    n_item.removeFromParentAndCleanup(true);
                    setNodeObject(n_item, isMine);
                    GameController.c_request(this, 64, true, new Object[]{new Integer(objectId), new Integer(pageIndex), new Byte(objectType)});
                }
                break;
            case 3:
                if(pageIndex<pageCount-1)
                {
                    pageIndex++;
                    setTitle();
                    n_item.removeFromParentAndCleanup(true);
                    setNodeObject(n_item, isMine);
                    GameController.c_request(this, 64, true, new Object[]{new Integer(objectId), new Integer(pageIndex), new Byte(objectType)});
                }
                break;
        }
    }

    @Override
    public void fly(boolean dir)
    {
        // true pages back, false pages forward.
        if(dir)
            gotoNewPage(2);
        else
            gotoNewPage(3);
    }

    /**
     * One page shows the plain label. Several pages add pageIndex+1 and pageCount between
     * separator strings, e.g. page index 1 of 4 shows 2 and 4. Zero pages add a fixed suffix.
     */
    public void setTitle()
    {
        if(pageCount>0)
        {
            if(pageCount==1)
                titleLabel.setString(StringTable.comments);
            else
                titleLabel.setString(StringTable.comments+(StringDecoder.getInstance().decode("ZQ=="))+(pageIndex+1)+(StringDecoder.getInstance().decode("ag=="))+pageCount);
        }
        else
        {
            titleLabel.setString(StringTable.comments+(StringDecoder.getInstance().decode("ZUZTWw==")));
        }
    }

    /**
     * Changes the caller's vector: n_item goes first and a PostItem with the user's avatar goes
     * last, so the post row always ends the list. setTitle and buildNaviButtons both run after the
     * new counts are stored.
     */
    public void setCommentList(int oId, int pageCount, int pageIndex, Vector commentList, byte objType)
    {
        objectId = oId;
        this.pageCount = pageCount;
        this.pageIndex = pageIndex;
        objectType = objType;
        setTitle();
        if(n_item!=null)
            commentList.add(0,n_item);

        commentList.add(new PostItem(0, GameController.userData.avatar));
        this.commentList.setList(commentList, contentNode);
        this.commentList.onActivate();
        buildNaviButtons();
    }

    public void chooseExecute(Object sender)
    {
        ListMenu lm = (ListMenu)sender;
        // Only BackPressAction rows open the option menu; picking any other row clears the
        // selection, so later option and delete calls do nothing.
        if(lm.selectedItem instanceof BackPressAction)
        {
            selectedComment = (BackPressAction)lm.selectedItem;
            // option 2 for the own comment or own object, option 3 only for other users' comments
            optionMenu.setVisibled(2, selectedComment.authorId==GameController.userData.id|isMine);
            // Option 3 appears only when the relationship value is not 1 and the author is someone
            // else.
            optionMenu.setVisibled(3, selectedComment.getRelationship()!=1&(selectedComment.authorId==GameController.userData.id?false:true));
            optionMenu.onActivate();
            optionMenu.openOptionMenu(GameController.rootLayer);
        }
        else
        {
            selectedComment = null;
        }
    }
}
