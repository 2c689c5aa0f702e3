/*
 * Builds a popup form for creating or editing a group, checks its input and sends it to the server
 * with an optional picture. setGroupScreen loads the form and clears the change flags, and the
 * text-change callbacks set those flags. The attach button opens an option menu that routes to the
 * camera or a file list, whose data callbacks store the picture through setBytes_group_img.
 * onBtPostCliked checks field lengths and skips sending when an existing group is unchanged.
 * Otherwise it calls sendNewGroupReq, which writes a request and raw byte chunks to the connection
 * in a fixed order, then it closes the popup.
 */
package app.group;

import bio.group.ByteUtils;
import bio.group.MediaDataListener;
import bio.group.CameraManager;
import bio.group.FileUploadHelper;
import bio.group.GameController;
import bio.group.TargetHandler;
import bio.group.StringTable;

import album.MenuConfig;
import spinner.EditBox;
import spinner.EmoTextField;
import spinner.MenuButton;
import spinner.OptionMenu;
import spinner.PopupPanel;
import spinner.ValueSpinner;

import codec.StringDecoder;

import z.a.h.d_2;
import z.a.h.h_2;
import z.a.h.j_2;
import z.a.m.c_2;
import z.a.m.f_2;

public class CreateGroupPanel extends h_2 implements MediaDataListener,TargetHandler {
    
    /**
     * Visible only while a picture with a positive length is held; it is hidden again after a send
     * with a picture and by setGroupScreen.
     */
    private j_2 attachIndicator;
    private OptionMenu optionMenu;
    /**
     * Change flags decide which texts sendNewGroupReq sends. The text-change callbacks set them,
     * and setGroupScreen and every send clear them.
     */
    private boolean nameChanged = false;
    private boolean sloganChanged = false;
    private boolean shortNameChanged = false;
    private EditBox nameField;
    private EmoTextField sloganField;    
    private ValueSpinner typeSelector;
    private EditBox shortNameField;
    /**
     * -1 marks a new group. Any other value marks an existing group, which locks name and
     * short-name editing and allows the unchanged-form shortcut in onBtPostCliked.
     */
    private int groupId;
    /**
     * Type loaded by setGroupScreen; onBtPostCliked compares it with the selector's current value
     * to detect a type change.
     */
    private int groupType;
    /**
     * Picture bytes from the camera or file list, kept until they are sent or setGroupScreen
     * resets them; imageLength is the count sent as the image size.
     */
    private byte[] groupImage;
    private int imageLength;
    private static CreateGroupPanel instance = null ;


    /**
     * Lazily creates one shared panel, and clearInstance drops it so the next call builds a new
     * one. The constructor is public, so instances made directly are not held here.
     */
    public static CreateGroupPanel getInstance(){
        if (instance == null){
            instance = new CreateGroupPanel();
        }
        return instance;
    }
    public void clearInstance(){
        instance = null;
    }
    
    public CreateGroupPanel(){
        
        // popup frame
        j_2 background = j_2.sprite(StringDecoder.getInstance().decode("NgcNFRUVKy0XGCgLTQIXFw=="));
        background.setAnchorPoint(c_2.ccp(0,0));
        background.setPosition(c_2.ccp(0, 0));
        // The panel takes the background sprite's size, and the name label's y is measured down
        // from that height times the scale factor.
        this.setContentSize(f_2.make(background.getContentSize().a ,background.getContentSize().b));
        this.addChild(background);
        d_2 lbl;

        // group name
        d_2 nameLabel = d_2.makeLabel(StringTable.groupNameLabel, StringDecoder.getInstance().decode("BBwKExU9IA=="), 15);
        nameLabel.setColor(z.a.m.j_2.ccc3(0, 0, 0));
        nameLabel.setAnchorPoint(c_2.ccp(0, 0));
        nameLabel.setPosition(c_2.ccp(20,this.getContentSize().b * GameController.scaleFactor - 53));
        this.addChild(nameLabel);

        
        nameField = new EditBox( StringDecoder.getInstance().decode("BBwKExU9IA=="));
        nameField.setLimit(40);
        nameField.setAnchorPoint(c_2.ccp(0, 0));
        nameField.setPosition(c_2.ccp(168,nameLabel.getPosition().b - 3));
        this.addChild(nameField);
        // Text changes call back into this panel by a method name resolved at run time.
        nameField.setTextChangeTarget(this, StringDecoder.getInstance().decode("KgAtExQVNyMEFyIL"));
        
        // group slogan
        lbl = d_2.makeLabel(StringTable.groupSloganLabel, StringDecoder.getInstance().decode("BBwKExU9IA=="), 15);
        lbl.setColor(z.a.m.j_2.ccc3(0, 0, 0));
        lbl.setAnchorPoint(c_2.ccp(0, 0));
        lbl.setPosition(c_2.ccp(nameLabel.getPosition().a,nameField.getPosition().b - 28));
        this.addChild(lbl);
        
        sloganField = new EmoTextField(StringDecoder.getInstance().decode("BBwKExU9IA=="),  300);
        sloganField.setEmoParse(true);
        sloganField.setAnchorPoint(c_2.ccp(0, 0));
        // Puts the slogan field's top edge level with the label's top: label y plus scaled label
        // height minus scaled field height.
        sloganField.setPosition(c_2.ccp(nameField.getPosition().a,lbl.getPosition().b + lbl.getContentSize().b * GameController.scaleFactor  - sloganField.getContentSize().b* GameController.scaleFactor));
        this.addChild(sloganField);
        sloganField.setTextChangeTarget(this, StringDecoder.getInstance().decode("KgAwHhYXFSUmESQABBc="));    
        // group type
        lbl = d_2.makeLabel(StringTable.groupTypeLabel, StringDecoder.getInstance().decode("BBwKExU9IA=="), 15);
        lbl.setColor(z.a.m.j_2.ccc3(0, 0, 0));
        lbl.setAnchorPoint(c_2.ccp(0, 0));
        lbl.setPosition(c_2.ccp(nameLabel.getPosition().a,sloganField.getPosition().b - 35));
        this.addChild(lbl);

        // Two entries with values 0 and 1 and value 0 preselected; sendNewGroupReq later sends the
        // chosen value as one byte.
        typeSelector = new ValueSpinner();
        typeSelector.removeAll();
        typeSelector.addItem(0, StringTable.groupTypePrivate);
        typeSelector.addItem(1,  StringTable.groupTypePublic);
        typeSelector.selectItem(0);
        typeSelector.setAnchorPoint(c_2.ccp(0, 0));
        typeSelector.setPosition(c_2.ccp(170, lbl.getPosition().b - 3));        
        this.addChild(typeSelector);
        
        // group short name
        lbl = d_2.makeLabel(StringTable.shortNameLabel, StringDecoder.getInstance().decode("BBwKExU9IA=="), 15);
        lbl.setColor(z.a.m.j_2.ccc3(0, 0, 0));
        lbl.setAnchorPoint(c_2.ccp(0, 0));
        lbl.setPosition(c_2.ccp(nameLabel.getPosition().a,typeSelector.getPosition().b - 35));
        this.addChild(lbl);

        shortNameField = new EditBox(StringDecoder.getInstance().decode("BBwKExU9IA=="));
        // The box allows up to 6 characters, but onBtPostCliked only accepts 2 to 4 after
        // trimming.
        shortNameField.setLimit(6);
        shortNameField.setAnchorPoint(c_2.ccp(0, 0));
        shortNameField.setPosition(c_2.ccp(170, lbl.getPosition().b - 3));
        this.addChild(shortNameField);
        shortNameField.setTextChangeTarget(this, StringDecoder.getInstance().decode("KgAwGhYCAAUEFCAtCxMXFxE="));    

        // attachments
        MenuButton btnAttach = new MenuButton(StringDecoder.getInstance().decode("JxpNAhcX"), 1);
        btnAttach.setTitle(StringTable.attachButtonTitle);
        btnAttach.setClickTarget(this, StringDecoder.getInstance().decode("KgAhBikfBz8mFSwFBhY="));
        btnAttach.setAnchorPoint(c_2.ccp(0, 0));
        btnAttach.setPosition(c_2.ccp(nameLabel.getPosition().a, lbl.getPosition().b-45));
        this.addChild(btnAttach);        

        // send button
        MenuButton btnPost = new MenuButton(StringDecoder.getInstance().decode("JxpNAhcX"), 1);
        btnPost.setTitle(StringTable.postButtonTitle);
        btnPost.setClickTarget(this, StringDecoder.getInstance().decode("KgAhBjgEACoGEQYCChkcFA=="));
        btnPost.setAnchorPoint(c_2.ccp(0, 0));
        // Placed 10 units to the right of the attach button's scaled width, on the same baseline.
        btnPost.setPosition(c_2.ccp(btnAttach.getPosition().a + btnAttach.getContentSize().a * GameController.scaleFactor + 10, btnAttach.getPosition().b));
        this.addChild(btnPost);        

        attachIndicator = j_2.sprite(StringDecoder.getInstance().decode("JBoXExoYES86ECgJTQIXFw==")); 
        attachIndicator.setAnchorPoint(c_2.ccp(0,0));
        attachIndicator.setTag(2604068);
        attachIndicator.setAnchorPoint(c_2.ccp(0,0));
        attachIndicator.setPosition(c_2.ccp(btnPost.getPosition().a + btnPost.getContentSize().a * GameController.scaleFactor + 5,btnPost.getPosition().b + 7));
        this.addChild(attachIndicator);
        // Stays hidden until setBytes_group_img receives a picture.
        attachIndicator.setVisible(false);
        
        optionMenu = new OptionMenu(StringTable.optionMenuTitle);
        // The option menu is prepared once here and only opened by onBtAttachCliked; its click
        // callback is resolved by name at run time.
        MenuConfig.setCOptionMenuOnCamera(optionMenu);
        optionMenu.onActivate();
        optionMenu.setClickTarget(this, StringDecoder.getInstance().decode("KgAsAg0ZGyUoHCsbIBMUFQYq"));

    }
    
    public void closePanel(){
        // Precondition: the panel must be a child of a PopupPanel, because any other parent makes
        // this cast throw.
        PopupPanel parent = (PopupPanel)this.getParent();
        parent.hidePopup();
    }
    
    public void onBtAttachCliked(Object param){
        // Opens the prepared menu on the root layer rather than on this panel.
        this.optionMenu.openOptionMenu(GameController.rootLayer);
    }
    
    /**
     * Click post
     */
    public void onBtPostCliked(Object param){
        
        // Lengths are counted in chars on the trimmed text. For example, the name "Alpha Team"
        // (10) passes the 6 to 100 check, a 9-char slogan fails the minimum of 10, and "ABC" (3)
        // passes the short-name check of 2 to 4. Each failed check shows one message and returns
        // without sending.
        String name = nameField.getText().trim();
        String slogan = sloganField.getText().trim();
        String shortName = shortNameField.getText().trim();
        int nameLength = name.length();
        int sloganLength = slogan.length();
        int shortNameLength = shortName.length();
        
        // The empty check comes first, so an empty field gets the general message and not a length
        // message.
        if ((nameLength == 0)||(sloganLength == 0)||(shortNameLength == 0)){
            GameController.showCNotifyMessage(-1, StringTable.fieldsEmptyMessage, null);
            return;
        }
        
        if ((nameLength > 100)||(nameLength< 6)){
            GameController.showCNotifyMessage(-1, StringTable.nameLengthMessage, null);
            return;
        }

        if (sloganLength < 10){
            GameController.showCNotifyMessage(-1, StringTable.sloganTooShortMessage, null);
            return;
        }
        
        if ((shortNameLength < 2)||(shortNameLength > 4)){
            GameController.showCNotifyMessage(-1, StringTable.shortNameLengthMessage, null);
            return;
        }
            
        // no changes then no send
        if (groupId != -1){            
            if ((nameChanged == false)&&(sloganChanged == false)&&(shortNameChanged == false)&&(groupType == typeSelector.getCurrentValue())&&(groupImage == null)) {
                closePanel();
                return;
            }
        }
            
        sendNewGroupReq();
        closePanel();
        
    }
    
    
    public void sendNewGroupReq(){
        String name, slogan, shortName;
        // Only edited fields carry their text. Each unedited field is replaced by a decoded
        // constant, so the user's untouched text is not sent.
        if (nameChanged){
            name = nameField.getText().trim();
        }else{
            name =  StringDecoder.getInstance().decode("");
        }
        if (sloganChanged){
            slogan = sloganField.getText().trim();
        }else{
            slogan = StringDecoder.getInstance().decode("");
        }
        if (shortNameChanged){
            shortName = shortNameField.getText().trim();
        }else{
            shortName = StringDecoder.getInstance().decode("");
        }
        
        // The selector values 0 and 1 fit in a byte without loss.
        byte _type = (byte)typeSelector.getCurrentValue(); 
        byte[] shortNameBytes = shortName.getBytes();
        try{
            // The short name is encoded to bytes, and its byte count, not its char count, goes
            // into the length prefix. An encoding exception keeps the platform charset's bytes.
            shortNameBytes = shortName.getBytes(StringDecoder.getInstance().decode("EDolX0E="));
        }catch(Exception ex){}
        if (groupImage != null){ // with image
            int imagelen = imageLength;
            // Total length = header + image + name chars + slogan chars + 9 + 4 + short name
            // bytes. For example, a 1000-byte image, an 8-char name, a 12-char slogan and a 3-byte
            // short name give header + 1036.
            FileUploadHelper.getInstance().setTotalFileLength(MenuConfig.headerSize + imagelen + name.length() + slogan.length() + 9 + 4 + shortNameBytes.length);            
            // Request 113 carries the id, texts, type, image size and the short-name byte count
            // plus 4. The raw chunks then follow on the same connection in this order: the image
            // bytes, ByteUtils.toByte(0), then the short-name length prefix and the short-name
            // bytes. The declared sizes must match these chunks.
            GameController.c_request(null, 113, false, new Object[]{groupId,name,slogan, _type,imagelen,shortNameBytes.length + 4});
            GameController.connection.sendData(groupImage);
            GameController.connection.sendData(ByteUtils.toByte(0));
            byte[] shortnameLenArr = ByteUtils.toByte(shortNameBytes.length);
            byte[] rspBody = ByteUtils.concat(shortnameLenArr, shortNameBytes);            
            GameController.connection.sendData(rspBody);
            // Clearing the picture after sending means the next post without a new attachment
            // takes the no-image branch.
            groupImage = null;
            imageLength = 0;
            attachIndicator.setVisible(false);
        }else{ // no image
            // Same layout with image size 0 and no image chunk.
            GameController.c_request(null, 113, false, new Object[]{groupId,name,slogan,_type,0,shortNameBytes.length + 4});        
            GameController.connection.sendData(ByteUtils.toByte(0));   
            byte[] shortnameLenArr = ByteUtils.toByte(shortNameBytes.length);
            byte[] rspBody = ByteUtils.concat(shortnameLenArr, shortNameBytes);
            GameController.connection.sendData(rspBody);

        }
        // Flags are cleared on both paths, so a later post on an unchanged existing group closes
        // without sending.
        nameChanged = sloganChanged = shortNameChanged = false;

    }
    
    /**
     * These callbacks only mark a field as edited and never read its text, which is read at send
     * time.
     */
    public void onNameChange(Object param){
        this.nameChanged = true;
    }
    public void onSloganChange(Object param){
        this.sloganChanged = true;
    }
    public void onShortNameChange(Object param){
        this.shortNameChanged = true;
    }

    /**
     * Entry 0 starts the camera with type 24, and any other entry starts the file list with type
     * 34. setCameraData and setListFileData check the same codes, so data arriving with another
     * code is ignored.
     */
    public void onOptionMenuCamera(Object caller){
        OptionMenu option = (OptionMenu)caller;
        if (option.selectedIndex == 0){
            CameraManager.getInstance().setType(24);
            CameraManager.getInstance().setCameraCaller(this);
            CameraManager.getInstance().startCamera();                
        } else{
            FileUploadHelper.getInstance().setType(34);
            FileUploadHelper.getInstance().setListFileCaller(this);
            FileUploadHelper.getInstance().startListFile();      
        }
    }
    /**
     * The array is stored in every case; a null array or a length of 0 or less only hides the
     * indicator.
     */
    public void setBytes_group_img(byte[] img,int Length){
        groupImage = img;
        imageLength = Length;
        if (groupImage!=null && imageLength > 0 )
            attachIndicator.setVisible(true);
        else
            attachIndicator.setVisible(false);        
    }
    
    /**
     * Loads the values and resets the state for a new form. Id -1 enables name and short-name
     * editing, and any other id locks both fields.
     */
    public void setGroupScreen(int id,String name,String slogan, int avatar,byte type,String shortname){
        if (id!=-1){
            nameField.setTBEnable(false);
            shortNameField.setTBEnable(false);
        }
        else{
            nameField.setTBEnable(true);
            shortNameField.setTBEnable(true);
        }
        groupId = id;
        nameField.setText(name);
        sloganField.setText(slogan);
        shortNameField.setText(shortname);
        groupType = type;
        typeSelector.setCurrentValue(type);
        // Cleared after setText, so the loaded values count as unchanged even if setting the text
        // fires the change callbacks.
        nameChanged = sloganChanged = shortNameChanged = false;
        
        // Any picture left from an earlier form is dropped.
        groupImage = null;
        imageLength = 0;
        attachIndicator.setVisible(false);

    }

    @Override
    public void setListFileData(int type, Object data) {
        // Casts the data to byte[], so callers using this code must pass a picture array; a null
        // array would fail at img.length.
        if (type == 34){
            byte[] img = (byte[]) data;
            setBytes_group_img(img,img.length);
        }
    }

    @Override
    public void setCameraData(int type, Object data) {
        // Same contract as setListFileData, using the camera's type code 24.
        if (type == 24){
            byte[] img = (byte[]) data;
            setBytes_group_img(img,img.length);
        }        
    }

    
}
