/*
 * Builds one album row for a list: a background made of three pieces cut from one image, a
 * rich-text title showing the album title and level, and a cover photo that is fetched only when
 * needed. The constructor sets the content size from the title's measured size, with a minimum,
 * and then places each child from that size, so the size has to be set before anything is
 * positioned. onAppear takes the cover from PhotoCache and keeps retrying until a lookup succeeds.
 * The select, end-select and reset hooks call the ListItem versions first and then retint the
 * three background pieces.
 */
package album;

import bio.group.GameController;
import spinner.ListItem;
import spinner.RichTextField;
import codec.StringDecoder;
import z.a.h.j_2;
import z.a.m.c_2;
import z.a.m.d_2;
import z.a.m.f_2;

public class AlbumItem extends ListItem
{
    private int albumId;
    
    private j_2 topSprite, middleSprite, bottomSprite;
    
    private String albumTitle;
    private RichTextField titleLabel;
    
    private short level;
    
    private j_2 presentPhoto;
    /**
     * A value of -1 means the album has no cover, and onAppear checks for it before asking
     * PhotoCache.
     */
    private int presentPhotoNodeId;
    
    public byte permission;
    
    
    public AlbumItem(int _id, String _albumTitle, short _level, int _photoNodeId, byte _permission)
    {
        super();

        presentPhoto=null;
        
        this.albumId=_id;
        this.albumTitle=_albumTitle;
        
        // topSprite, middleSprite and bottomSprite each load the same image and keep a different
        // slice of it: the first 10 units, the span from 10 units up to 10 units short of the end,
        // and the last 10 units. The two caps keep their size, and only the middle piece is
        // stretched later.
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
        
        
        
        // The title field's width is topSprite's first size component minus the photo column
        // (MenuConfig.itemWidth units) and 8 units of padding.
        titleLabel=new RichTextField(StringDecoder.getInstance().decode("BBwKExU9IA=="),z.a.m.j_2.ccc3(255,255,255),14,
            topSprite.getContentSize().a-MenuConfig.itemWidth*GameController.unitSize - 8*GameController.unitSize, 1000, 20);
        titleLabel.setEmoParse(true);
        // The text joins the title and the level with two decoded separators, and setAlbum_title
        // rebuilds it in the same form from the stored level.
        titleLabel.setText(this.albumTitle + StringDecoder.getInstance().decode("bQ==") + _level + StringDecoder.getInstance().decode("bA=="));
        titleLabel.setMargin(0, 0);
        titleLabel.setAnchorPoint(c_2.ccp(0,0));
        this.addChild(titleLabel);        
        
        
        this.level=_level;
        this.presentPhotoNodeId=_photoNodeId;
        this.permission=_permission;
        
        // The height is the title's measured size plus 3 units, raised to at least itemWidth + 7
        // units. For example, with unitSize 1, itemWidth 60 and a 20-unit title, 23 is raised to
        // 67.
        float hContent=titleLabel.getContentSize().b+ 3*GameController.unitSize;
        
        if (hContent<MenuConfig.itemWidth*GameController.unitSize+ 7*GameController.unitSize)
            hContent=MenuConfig.itemWidth*GameController.unitSize+ 7*GameController.unitSize;
        
        // The content size must be set before the placements below, because each of them reads it
        // back through getContentSize().
        this.setContentSize(f_2.make(topSprite.getContentSize().a, hContent));
        
        // thiet lap lai vi tri cac doi tuong
              
        titleLabel.setPosition(c_2.ccp(MenuConfig.itemWidth+4, this.getContentSize().b * GameController.scale -titleLabel.getContentSize().b * GameController.scale - 5));
        
        //thiet lap lai vi tri cho top
        topSprite.setPosition(c_2.ccp(0, this.getContentSize().b * GameController.scale -topSprite.getContentSize().b * GameController.scale));
        
        
        //scale lai chieu cao thanh giua            
        middleSprite.setScaleY((this.getContentSize().b -20*GameController.unitSize)/middleSprite.getContentSize().b);        
        // middleSprite has been stretched by (content - 20 units) divided by its own size, so it
        // fills the gap between the caps. It sits 10 up, just above bottomSprite, which is at the
        // origin.
        middleSprite.setPosition(c_2.ccp(0, 10));
              
        
        //thiet lap lai vi tri cho bottom
        bottomSprite.setPosition(c_2.ccp(0, 0));
    }
    
    
    public String getAlbum_title()
    {
        return this.albumTitle;
    }
    
    
    public int getId()
    {
        return this.albumId;
    }
    
    
    public byte getPermission()
    {
        return permission;
    }
    
    /**
     * The cover is loaded once. The lookup is skipped when the node id is -1 or a photo is already
     * held. If PhotoCache returns null, presentPhoto stays null, so the next onAppear tries again.
     * The photo is placed 3 in from the left with its top 4 below the item's top.
     */
    public void onAppear()
    {
        if (this.presentPhotoNodeId!=-1)
        {    
            if (this.presentPhoto==null)
            {
                 this.presentPhoto=PhotoCache.getInstance().findCPhoto(this.presentPhotoNodeId, (byte) 1);                
                 if (this.presentPhoto!=null)
                 {
                    this.presentPhoto.setAnchorPoint(c_2.ccp(0,0));
                    this.presentPhoto.setPosition(c_2.ccp(3, this.getContentSize().b*GameController.scale - this.presentPhoto.getContentSize().b*GameController.scale - 4));
                    this.addChild(this.presentPhoto);
                 }                
                            
            }
        }    
    }
   
    
    /**
     * After the ListItem selection handling, all three background pieces are tinted (255,255,0);
     * onEndSelect and resetState set them back to (255,255,255).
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
    
    public void resetState()
    {
        super.resetState();
        
        topSprite.setColor(z.a.m.j_2.ccc3(255, 255, 255));        
        middleSprite.setColor(z.a.m.j_2.ccc3(255, 255, 255)); 
        bottomSprite.setColor(z.a.m.j_2.ccc3(255, 255, 255)); 
    }
    
    
    /**
     * Only the label text changes. The content size and positions set in the constructor are not
     * recomputed for the new text.
     */
    public void setAlbum_title(String _title)
    {
        this.albumTitle=_title;
        
        titleLabel.setText(this.albumTitle+ StringDecoder.getInstance().decode("bQ==") + level + StringDecoder.getInstance().decode("bA=="));
       
    }
    
    
    public void setPermission(byte _permission)
    {
        this.permission=_permission;
    }
    
    
    /**
     * Stores the reference without adding it as a child. While it is non-null, onAppear skips the
     * cache lookup.
     */
    public void setPresent_photo(j_2 photo)
    {
        this.presentPhoto=photo;
    }
    
    
    /**
     * A new id has no effect once presentPhoto is set, because onAppear only loads while
     * presentPhoto is null.
     */
    public void setPresent_photo_node_id(int _photoNodeId)
    {
        this.presentPhotoNodeId=_photoNodeId;
    }
    
}
