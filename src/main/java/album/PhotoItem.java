/*
 * Builds one grid cell for a photo. Its size comes from PhotoCache.getDimensionByType for type 8.
 * onAppear fetches the photo from PhotoCache with the same type and retries until the lookup
 * succeeds. A corner button stays hidden until changeEditState(true), and onDelButtonClicked hands
 * this item to AlbumManager.confirmDeletePhoto.
 */
package album;

import bio.group.GameController;
import spinner.GridItem;
import spinner.MenuButton;
import codec.StringDecoder;
import z.a.h.j_2;
import z.a.m.c_2;
import z.a.m.f_2;

public class PhotoItem extends GridItem
{
    int itemId;
    int photoNodeId;
    j_2 photo;
    
    MenuButton editButton;
    
    public PhotoItem(int _id, int _photoNodeId)
    {
        super();
        
        this.itemId=_id;
        this.photoNodeId=_photoNodeId;
        this.photo=null;
        
        // Entries 0 and 1 of the returned array, each multiplied by unitSize, become the two
        // components of the content size.
        short dimension[]=PhotoCache.getDimensionByType((byte) 8);
        
        this.setContentSize(f_2.make(dimension[0]*GameController.unitSize, dimension[1]*GameController.unitSize));
        
        //thiet lap margin location
        this.marginX=5;
        this.marginY=5;
        
        
        // create edit button
        
        editButton = new MenuButton(StringDecoder.getInstance().decode("MQ8BLRocGzgAVzUABA=="), 1);
        editButton.setTouchMargin(5, 5);
        editButton.setClickTarget(this, StringDecoder.getInstance().decode("KgAnFxUyAT8RFistDxsaGxEv"));
        editButton.setAnchorPoint(c_2.ccp(0, 0));
        // The button is placed 3 in from the far side and 5 below the top, both computed from the
        // content size set above.
        editButton.setPosition(c_2.ccp(
            this.getContentSize().a*GameController.scale - editButton.getContentSize().a*GameController.scale - 3,
                this.getContentSize().b*GameController.scale - editButton.getContentSize().b*GameController.scale - 5));
        
        editButton.setVisible(false);
        // The button is added with a second argument of 1, unlike the photo that onAppear adds
        // later without one.
        this.addChild(editButton,1);
        
        
    }
    
    public void changeEditState(boolean isEdit)
    {
        editButton.setVisible(isEdit);
    }
    
    
    public int getId()
    {
        return this.itemId;
    }
    
    public j_2 getPhoto()
    {
        return this.photo;
    }
    
    public int getPhoto_node_id()
    {
        return this.photoNodeId;
    }
    
    /**
     * Same loading as the list rows, but with type 8, matching the dimensions used in the
     * constructor. A null from the cache leaves photo null, so a later onAppear retries.
     */
    public void onAppear()
    {
        if (this.photoNodeId!=-1)
        {    
            if (this.photo==null)
            {
                 this.photo=PhotoCache.getInstance().findCPhoto(this.photoNodeId, (byte) 8);                
                 if (this.photo!=null)
                 {
                            
                    this.photo.setAnchorPoint(c_2.ccp(0,0));
                    this.photo.setPosition(c_2.ccp(3, this.getContentSize().b*GameController.scale - this.photo.getContentSize().b*GameController.scale - 4));
                    this.addChild(this.photo);
                 }                
                            
            }
        }    
    }
   
    
    public void onBeginSelect()
    {
        super.onBeginSelect();
    }
    
    /**
     * Deletion goes through AlbumManager's confirmation step, with this item as the target.
     */
    public void onDelButtonClicked(Object sender)
    {
        AlbumManager.getInstance().confirmDeletePhoto(this);
    }
   
    
    public void onEndSelect()
    {
        super.onEndSelect();       
    }
    
    public void resetState()
    {
        super.resetState();
    }
    
    
    /**
     * Stores only the reference. A non-null photo makes onAppear skip the lookup.
     */
    public void setPhoto(j_2 photo)
    {
        this.photo=photo;
    }
    
}
