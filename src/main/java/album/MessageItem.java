/*
 * Builds one message row: a stretched background in three pieces, the caption, author name and
 * subject as labels, a read-state icon cut from an icon strip, and a menu button that is shown
 * only in edit mode. The constructor measures the three text children first, derives the content
 * size from them with a minimum, and only then positions everything from that size. onAppear
 * attaches the author photo from PhotoCache on first successful lookup. setIsRead swaps the icon
 * slice, and the selection hooks retint the background after the ListItem versions run.
 */
package album;

import bio.group.GameController;
import bio.group.StringTable;
import spinner.ListItem;
import spinner.MenuButton;
import spinner.RichTextField;
import codec.StringDecoder;
import z.a.h.j_2;
import z.a.m.c_2;
import z.a.m.d_2;
import z.a.m.f_2;

public class MessageItem extends ListItem
{
    public int id;
    public int authorId;
    public String authorName;
    public String subjectText;
    public String caption;
    
    /**
     * A value of 1 means read; any other value picks one of the unread icon slices.
     */
    private byte isRead;
    
    private j_2 topSprite, middleSprite, bottomSprite;
   
    private RichTextField subjectLabel;
    
    /**
     * A value of -1 means there is no photo, and onAppear checks for it.
     */
    private int photoNodeId;
    private j_2 photo=null;
    /**
     * True when the author name equals one decoded constant. It selects a separate unread icon
     * slice in both the constructor and setIsRead.
     */
    private boolean isSpecialAuthor=false;
    
    private j_2 readIcon;
    
    private MenuButton menuButton;
    
    
    public MessageItem(int _id, int _authorId, String _authorName, String _subjectText, int _photoNodeId, String _caption, byte _isRead)
    {
        super();
        
        this.id=_id;
        this.authorId=_authorId;
        this.authorName=_authorName;
        if (_subjectText.equals(StringDecoder.getInstance().decode("")))
            _subjectText=StringTable.defaultSubject;
        
        this.subjectText=_subjectText;
        this.photoNodeId=_photoNodeId;
        this.isRead=_isRead;
        this.caption=_caption;
        
        this.isSpecialAuthor=(this.authorName.equals(StringDecoder.getInstance().decode("JAoOGxc=")));
        
        
        // The same three-slice cut of one image as the other list rows: a 10-unit cap at each end
        // and a middle piece that is stretched later.
        topSprite=j_2.sprite(StringDecoder.getInstance().decode("Jwk8Gw0VGRQLHDIdTQIXFw=="));
        topSprite.setTextureRect(d_2.make(0, 0,topSprite.getContentSize().a, 10*GameController.unitSize));            
        topSprite.setAnchorPoint(c_2.ccp(0,0));   
        
        
        middleSprite=j_2.sprite(StringDecoder.getInstance().decode("Jwk8Gw0VGRQLHDIdTQIXFw=="));
        
        //toa do chuan
        middleSprite.setTextureRect(d_2.make(0, 10*GameController.unitSize,middleSprite.getContentSize().a, middleSprite.getContentSize().b-20*GameController.unitSize));            
        middleSprite.setAnchorPoint(c_2.ccp(0,0));             
             
        bottomSprite=j_2.sprite(StringDecoder.getInstance().decode("Jwk8Gw0VGRQLHDIdTQIXFw=="));
        bottomSprite.setTextureRect(d_2.make(0, bottomSprite.getContentSize().b-10*GameController.unitSize,bottomSprite.getContentSize().a, 10*GameController.unitSize));            
        bottomSprite.setAnchorPoint(c_2.ccp(0,0));     
       
        
         
        this.addChild(topSprite);   
        this.addChild(middleSprite);
        this.addChild(bottomSprite);
        
        //add caption
        
        z.a.h.d_2 fromLabel=z.a.h.d_2.makeLabel(this.caption, StringDecoder.getInstance().decode("BBwKExU9IA=="), 13);
        fromLabel.setColor(z.a.m.j_2.ccc3(255, 255, 0));
        // Anchor (1,0) places the caption by its far corner: topSprite's first size component
        // minus 5, and 3 above the bottom.
        fromLabel.setAnchorPoint(c_2.ccp(1, 0));
        fromLabel.setPosition(c_2.ccp(topSprite.getContentSize().a * GameController.scale - 5, 3));
        this.addChild(fromLabel);
        
        
        // The subject width leaves room for the photo column (itemWidth units) plus 8 units of
        // padding.
        subjectLabel=new RichTextField(StringDecoder.getInstance().decode("BBwKExU9IA=="),z.a.m.j_2.ccc3(255,255,255),14,
            topSprite.getContentSize().a-MenuConfig.itemWidth*GameController.unitSize - 8*GameController.unitSize, 1000, 20);
        subjectLabel.setEmoParse(true);
        subjectLabel.setText(this.subjectText);
        subjectLabel.setMargin(0, 0);
        subjectLabel.setAnchorPoint(c_2.ccp(0,0));
        this.addChild(subjectLabel);
        
        
        z.a.h.d_2 nameLabel=z.a.h.d_2.makeLabel(this.authorName, StringDecoder.getInstance().decode("BBwKExVdNiQJHQg6"), 14);
        nameLabel.setColor(z.a.m.j_2.ccc3(255, 255, 0));
        nameLabel.setAnchorPoint(c_2.ccp(0,0));
        this.addChild(nameLabel);
        
        
        // The height is the sum of the subject, name and caption sizes plus 10 units, raised to at
        // least itemWidth + 7 units. For example, with unitSize 1 and itemWidth 60, 20 + 16 + 14 +
        // 10 = 60 is raised to 67.
        float hContent=subjectLabel.getContentSize().b+nameLabel.getContentSize().b + fromLabel.getContentSize().b +10*GameController.unitSize;
        
        if (hContent<MenuConfig.itemWidth*GameController.unitSize+ 7*GameController.unitSize)
            hContent=MenuConfig.itemWidth*GameController.unitSize+ 7*GameController.unitSize;
        
        // This must come before every setPosition below, because each of them reads
        // getContentSize().
        this.setContentSize(f_2.make(topSprite.getContentSize().a, hContent));
        
        // thiet lap lai vi tri cac doi tuong
              
        nameLabel.setPosition(c_2.ccp(MenuConfig.itemWidth+6, this.getContentSize().b * GameController.scale -nameLabel.getContentSize().b * GameController.scale - 5));
        
        // The subject is placed relative to nameLabel's position, so nameLabel must be positioned
        // first. It sits 2 to the left of the name, and lower by its own size plus 2.
        subjectLabel.setPosition(c_2.ccp(nameLabel.getPosition().a-2,nameLabel.getPosition().b-subjectLabel.getContentSize().b*GameController.scale-2));
        
        
        // read state icon
        readIcon=j_2.sprite(StringDecoder.getInstance().decode("LAMCFRwvFicKHnRYTQIXFw=="));
        // The icon image is treated as a strip of MenuConfig.columnCount equal cells. wIcon is one
        // cell, and actionDelete, actionReport and actionShare serve as cell indices. For example,
        // a first size component of 120 with 4 columns gives 30, and index 2 starts at 60.
        float wIcon=readIcon.getContentSize().a/MenuConfig.columnCount;
       
        // Read messages get the actionDelete cell. Unread ones get actionReport for the special
        // author and actionShare otherwise.
        if(this.isRead==1)       //read
            readIcon.setTextureRect(d_2.make(MenuConfig.actionDelete*wIcon, 0, wIcon, readIcon.getContentSize().b));
        else
        {    
            if (isSpecialAuthor)
                readIcon.setTextureRect(d_2.make(MenuConfig.actionReport*wIcon, 0, wIcon, readIcon.getContentSize().b));
            else
                readIcon.setTextureRect(d_2.make(MenuConfig.actionShare*wIcon, 0, wIcon, readIcon.getContentSize().b));
        }
        
        readIcon.setAnchorPoint(c_2.ccp(0,0));
        // The icon sits 5 in from the far side and 4 below the item's top, both taken from the
        // content size set above.
        readIcon.setPosition(c_2.ccp(this.getContentSize().a*GameController.scale - readIcon.getContentSize().a*GameController.scale - 5, this.getContentSize().b*GameController.scale - readIcon.getContentSize().b*GameController.scale - 4));
        this.addChild(readIcon);
        
        
       //create menu button 
        menuButton= new MenuButton(StringDecoder.getInstance().decode("IAoKBiYTGyURHCsaTQIXFw=="), 0, 2);
        menuButton.setTouchSwallow(false);
        // Clicks are routed to the method on this item that is named by the decoded string.
        menuButton.setClickTarget(this, StringDecoder.getInstance().decode("KgAxFxQfAi4nFzEtDxsaGxEv"));
        menuButton.setTitle(StringTable.menuTitle);
        menuButton.setAnchorPoint(c_2.ccp(0, 0));
       
        
         menuButton.setPosition(c_2.ccp(this.getContentSize().a*GameController.scale-menuButton.getContentSize().a*GameController.scale-5, this.getContentSize().b* GameController.scale-menuButton.getContentSize().b*GameController.scale-5));
        
        
        // The button stays hidden until changeEditState(true) shows it; changeEditState(false)
        // hides it again.
        menuButton.setVisible(false);
        this.addChild(menuButton);
        
        
        //thiet lap lai vi tri cho top
        topSprite.setPosition(c_2.ccp(0, this.getContentSize().b * GameController.scale -topSprite.getContentSize().b * GameController.scale));
        
       
        
        //scale lai chieu cao thanh giua
        middleSprite.setScaleY((this.getContentSize().b -20*GameController.unitSize)/middleSprite.getContentSize().b);        
        middleSprite.setPosition(c_2.ccp(0, 10));
       
        //thiet lap lai vi tri cho bottom
        bottomSprite.setPosition(c_2.ccp(0, 0));
        
        
    }
    
    // thay doi trang thai edit
    
    public void changeEditState(boolean isEdit)
    {
        menuButton.setVisible(isEdit);
    }
    
    
    public int getAuthor_id()
    {
        return this.authorId;
    }
    
    public String getAuthor_name()
    {
        return this.authorName;
    }
    
    
    public int getId()
    {
        return this.id;
    }
    
    public byte getIsRead()
    {
        return this.isRead;
    }
    
    
    public String getSubjectText()
    {
        return this.subjectText;
    }
    
    
    /**
     * Same loading as the album row, using type 1. A null from PhotoCache leaves photo null, so a
     * later onAppear retries. The photo sits 3 in from the left with its top 4 below the item's
     * top.
     */
    public void onAppear()
    {
        if (this.photoNodeId!=-1)
        {    
            if (this.photo==null)
            {
                 this.photo=PhotoCache.getInstance().findCPhoto(this.photoNodeId, (byte) 1);                
                 if (this.photo!=null)
                 {
                    this.photo.setAnchorPoint(c_2.ccp(0,0));
                    this.photo.setPosition(c_2.ccp(3, this.getContentSize().b*GameController.scale - this.photo.getContentSize().b*GameController.scale - 4));
                    this.addChild(this.photo);
                 }                
                            
            }
        }    
    }
   
    
    /**
     * Runs the ListItem handling first, then tints the three background pieces (255,255,0).
     * onEndSelect and resetState restore (255,255,255).
     */
    public void onBeginSelect()
    {
        super.onBeginSelect();
        topSprite.setColor(z.a.m.j_2.ccc3(255, 255, 0));        
        middleSprite.setColor(z.a.m.j_2.ccc3(255, 255, 0)); 
        bottomSprite.setColor(z.a.m.j_2.ccc3(255, 255, 0)); 
        
    }
    
    
    public void onEndSelect()
    {
        super.onEndSelect(); 
        
        topSprite.setColor(z.a.m.j_2.ccc3(255, 255, 255));        
        middleSprite.setColor(z.a.m.j_2.ccc3(255, 255, 255)); 
        bottomSprite.setColor(z.a.m.j_2.ccc3(255, 255, 255)); 
              
    }
    
     /**
      * Shows notify message 26 with StringTable.removeMessage and passes the MessageBoardScreen
      * instance as the third argument.
      */
     public void onRemoveBntClicked(Object sender)
     {
         GameController.showCNotifyMessage(
                26, StringTable.removeMessage, MessageBoardScreen.getInstance());
     }  
    
    
     public void resetState()
     {
         super.resetState();
       
        topSprite.setColor(z.a.m.j_2.ccc3(255, 255, 255));        
        middleSprite.setColor(z.a.m.j_2.ccc3(255, 255, 255)); 
        bottomSprite.setColor(z.a.m.j_2.ccc3(255, 255, 255)); 
        
     }
     
    
    /**
     * Stores the new state and picks the icon cell index with the same branches as the
     * constructor: actionDelete when read, otherwise actionReport or actionShare depending on
     * isSpecialAuthor.
     */
    public void setIsRead(byte isRead)
    {
        this.isRead=isRead;
        float wIcon=readIcon.getContentSize().a;
        
        
        if (this.isRead==1)     //read
            readIcon.setTextureRect(d_2.make(MenuConfig.actionDelete*wIcon, 0, wIcon, readIcon.getContentSize().b));
        else
        {
            if (isSpecialAuthor)
                readIcon.setTextureRect(d_2.make(MenuConfig.actionReport*wIcon, 0, wIcon, readIcon.getContentSize().b));
            else
                readIcon.setTextureRect(d_2.make(MenuConfig.actionShare*wIcon, 0, wIcon, readIcon.getContentSize().b));
        }
        
       
    }
    
}
