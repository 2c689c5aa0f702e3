/*
 * Builds the list row used to write a new comment: a stretched background in three pieces, a text
 * area with emoticon parsing and a post button, plus the author photo loaded from PhotoCache when
 * the row appears. The content height comes from the text area and button sizes, with a minimum,
 * and everything is positioned only after that size is set. The post handler passes this item to
 * CommentListLayer.createNewComment, and getTextarea exposes the text area to callers.
 */
package album;

import bio.group.GameController;
import bio.group.StringTable;
import spinner.EmoTextField;
import spinner.ListItem;
import spinner.MenuButton;
import codec.StringDecoder;
import z.a.h.j_2;
import z.a.m.c_2;
import z.a.m.d_2;
import z.a.m.f_2;

// post item, hien thi textarea va button post

public class PostItem extends ListItem
{
    /**
     * The id is returned by getId and is not used anywhere else in this class.
     */
    private int id;
    
    private EmoTextField bodyTextarea;

    
    private j_2 authorImage=null;
    private int photoNodeId;
    
    public PostItem(int _id, int _photoNodeId)
    {
        super();
        
        this.id=_id;
        this.photoNodeId=_photoNodeId;
        
        
        // The background pieces are locals rather than fields. PostItem overrides no select or
        // reset hook, so unlike the other list rows it has no tint change.
        j_2 topSprite=j_2.sprite(StringDecoder.getInstance().decode("Jwk8Gw0VGRQLHDIdTQIXFw=="));
        topSprite.setTextureRect(d_2.make(0, 0,topSprite.getContentSize().a, 10*GameController.unitSize));            
        topSprite.setAnchorPoint(c_2.ccp(0,0));   
        
        
        j_2 middleSprite=j_2.sprite(StringDecoder.getInstance().decode("Jwk8Gw0VGRQLHDIdTQIXFw=="));
        
        //toa do chuan
        middleSprite.setTextureRect(d_2.make(0, 10*GameController.unitSize,middleSprite.getContentSize().a, middleSprite.getContentSize().b-20*GameController.unitSize));            
        middleSprite.setAnchorPoint(c_2.ccp(0,0));             
             
        j_2 bottomSprite=j_2.sprite(StringDecoder.getInstance().decode("Jwk8Gw0VGRQLHDIdTQIXFw=="));
        bottomSprite.setTextureRect(d_2.make(0, bottomSprite.getContentSize().b-10*GameController.unitSize,bottomSprite.getContentSize().a, 10*GameController.unitSize));            
        bottomSprite.setAnchorPoint(c_2.ccp(0,0));     
       
        
         
        this.addChild(topSprite);   
        this.addChild(middleSprite);
        this.addChild(bottomSprite);
        
        
        //thiet lap multi textarea
        
        bodyTextarea=new EmoTextField(StringDecoder.getInstance().decode("BBwKExU9IA=="), 360);
        bodyTextarea.setAnchorPoint(c_2.ccp(0, 0));
        bodyTextarea.setEmoParse(true);
        bodyTextarea.setAnchorPoint(c_2.ccp(0,0));        
        this.addChild(bodyTextarea);
        
        
        // thiet lap post button
        MenuButton postButton= new MenuButton(StringDecoder.getInstance().decode("JxsXBhYeKywXFjAeTQIXFw=="), 1);
        postButton.setTitle(StringTable.postButtonTitle);
        postButton.setClickTarget(this, StringDecoder.getInstance().decode("KgAhBikfBz8mFSwFBhY="));
        postButton.setAnchorPoint(c_2.ccp(0, 0));
        this.addChild(postButton);
        
        
        // thiet lap kich thuoc va vi tri cho cac doi tuong
        
        float hContent=bodyTextarea.getContentSize().b + postButton.getContentSize().b +13*GameController.unitSize;
        
        // The height is the text area size plus the button size plus 13 units, raised to at least
        // itemWidth + 7 units. With unitSize 1 and itemWidth 60, 60 + 30 + 13 = 103 is kept, while
        // 30 + 20 + 13 = 63 becomes 67.
        if (hContent<MenuConfig.itemWidth*GameController.unitSize+ 7*GameController.unitSize)
            hContent=MenuConfig.itemWidth*GameController.unitSize+ 7*GameController.unitSize;
        
        // Set before the placements that follow, because they all read the content size back.
        this.setContentSize(f_2.make(topSprite.getContentSize().a, hContent));
        
        // The text area starts itemWidth + 10 in from the left, with its top 5 below the item's
        // top.
        bodyTextarea.setPosition(c_2.ccp(MenuConfig.itemWidth+10, getContentSize().b *GameController.scale - bodyTextarea.getContentSize().b*GameController.scale -5));
        
        // The button's far side lines up with the text area's far side, 3 above the bottom. This
        // reads the text area's position, so the text area must be placed first.
        postButton.setPosition(c_2.ccp(bodyTextarea.getPosition().a+bodyTextarea.getContentSize().a*GameController.scale -postButton.getContentSize().a*GameController.scale, 3));
        
         //thiet lap lai vi tri cho top
        topSprite.setPosition(c_2.ccp(0, this.getContentSize().b * GameController.scale -topSprite.getContentSize().b * GameController.scale));
        
                
        //scale lai chieu cao thanh giua
        middleSprite.setScaleY((this.getContentSize().b -20*GameController.unitSize)/middleSprite.getContentSize().b);        
        // middleSprite has been stretched to fill the content minus the two 10-unit caps, and it
        // sits just above bottomSprite.
        middleSprite.setPosition(c_2.ccp(0, 10));
       
        //thiet lap lai vi tri cho bottom
        bottomSprite.setPosition(c_2.ccp(0, 0));    
    }
    
    
    public int getId()
    {
        return this.id;
    }
    
    public EmoTextField getTextarea()
    {
        return this.bodyTextarea;
    }
    
    
    /**
     * The author photo is loaded once with type 1. A node id of -1 skips the lookup, and a null
     * result leaves authorImage null, so a later onAppear retries.
     */
    public void onAppear()
    {
        if (this.photoNodeId!=-1)
        {    
            if (this.authorImage==null)
            {
                 this.authorImage=PhotoCache.getInstance().findCPhoto(this.photoNodeId, (byte) 1);                
                 if (this.authorImage!=null)
                 {
                    this.authorImage.setAnchorPoint(c_2.ccp(0,0));
                    this.authorImage.setPosition(c_2.ccp(3, this.getContentSize().b*GameController.scale - this.authorImage.getContentSize().b*GameController.scale - 4));
                    this.addChild(this.authorImage);
                 }                
                            
            }
        }    
    }

    
    /**
     * Passes the whole item to CommentListLayer rather than only its text.
     */
    public void onBtPostCliked(Object sender)
    {
        CommentListLayer.getInstance().createNewComment(this);
    }
    
    /**
     * Stores only the reference. onAppear skips loading while it is non-null.
     */
    public void setAuthor_image(j_2 photo)
    {
        this.authorImage=photo;
    }
    
}
