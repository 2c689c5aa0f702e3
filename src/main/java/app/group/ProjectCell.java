/*
 * Builds one project row for a list, showing the title, a count/total info line, the owning group,
 * a description, and raised, balance and goal amounts under a three-piece background. The full
 * constructor creates and places every child from the measured description height. setPercent
 * draws the level bar and places the percent label, which the constructor only creates. setFund
 * and setInfo rewrite label text in place without changing layout. onAppear loads the owner photo
 * from PhotoCache the first time the row is shown. The selection hooks tint the background yellow
 * or white.
 */
package app.group;

import bio.group.ByteUtils;
import bio.group.GameController;
import bio.group.StringTable;

import album.MenuConfig;
import album.PhotoCache;

import spinner.ListItem;
import spinner.RichTextField;

import codec.StringDecoder;

import z.a.h.d_2;
import z.a.h.h_2;
import z.a.h.j_2;

public class ProjectCell extends ListItem {


    public int itemId;
    private String name;
    public int ownerId;
    private String heading;
    public int count;
    public int total;
    public int goal;
    public int fundAmount;
    private String content;

    /**
     * Never 0 after the full constructor, which maps 0 to 1; setPercent's arithmetic depends on
     * this.
     */
    public short level;
    private int photoId;
    public byte type;
    private j_2 photo;

    private j_2 topBar;
    private j_2 middleBar;
    private j_2 bottomBar;

    public RichTextField descriptionField;

    private d_2 infoLabel;

    private h_2 percentContainer;
    private d_2 percentLabel;

    private d_2 raisedLabel;
    private d_2 balanceLabel;
    private d_2 goalLabel;

    /**
     * Leaves every label and background piece null. setFund, setInfo, setPercent and the selection
     * hooks use those fields, so they need the full constructor.
     */
    public ProjectCell() {
        super();
        this.setDefault();
    }

    public ProjectCell(int id, String title, String text, int ownerId, int photoId, int count, int distance, byte gender,
                        String ownerName, String group, byte type, int total, int raised, int balance,
                        short level, short percent, int goal)
    {
        this.setDefault();
        this.itemId = id;

        // The title argument, after emotion adaptation, becomes content and is shown in nameField.
        // The text argument goes to descriptionField.
        content = ByteUtils.adaptEmotionText(title);
        this.ownerId = ownerId;
        this.photoId = photoId;
        this.count = count;
        this.name = ownerName;
        this.heading = StringTable.ownerPrefix + group;
        this.level = level == 0? 1 : level;
        // The percent value is wrapped between two decoded pieces. setPercent rebuilds the same
        // string when it is called.
        String percentageStr = StringDecoder.getInstance().decode("bg==") + percent + StringDecoder.getInstance().decode("YA==");
        this.type = type;
        this.total = total;
        this.fundAmount = raised;
        this.goal = goal;
        String raisedStr = StringTable.raisedPrefix + ByteUtils.getDisplayAmount(raised, '.') + StringTable.amountSuffix;
        String balanceStr = StringTable.balancePrefix + ByteUtils.getDisplayAmount(balance, '.') + StringTable.amountSuffix;
        // The info line puts count and total between decoded pieces and appends
        // StringTable.infoSuffix. setInfo rebuilds it from the stored count and total.
        String coinfoStr = StringDecoder.getInstance().decode("bQ==") + count + StringDecoder.getInstance().decode("ZTo1Xlk=") + total
                + StringTable.infoSuffix + StringDecoder.getInstance().decode("bA==");

        String goalStr = StringTable.goalPrefix + ByteUtils.getDisplayAmount(goal, '.') + StringTable.goalSuffix;

        // Three-part background: top cap, stretched middle, bottom cap.
        this.topBar = j_2.sprite(StringDecoder.getInstance().decode("Jwk8Gw0VGRQLHDIdTQIXFw=="));
        // Same slicing as the other background pieces: the first 10*unit rows of the image for the
        // top cap, the middle slice for the stretched part, the last 10*unit rows for the bottom
        // cap.
        topBar.setTextureRect(z.a.m.d_2.make(0, 0, topBar.getContentSize().a, 10*GameController.unit));
        topBar.setAnchorPoint(z.a.m.c_2.ccp(0,0));

        this.middleBar = j_2.sprite(StringDecoder.getInstance().decode("Jwk8Gw0VGRQLHDIdTQIXFw=="));
        middleBar.setTextureRect(
                z.a.m.d_2.make(0, 10*GameController.unit, middleBar.getContentSize().a, middleBar.getContentSize().b - 20*GameController.unit));
        middleBar.setAnchorPoint(z.a.m.c_2.ccp(0,0));

        this.bottomBar = j_2.sprite(StringDecoder.getInstance().decode("Jwk8Gw0VGRQLHDIdTQIXFw=="));
        bottomBar.setTextureRect(z.a.m.d_2.make(0, bottomBar.getContentSize().b - 10*GameController.unit,
                bottomBar.getContentSize().a, 10*GameController.unit));
        bottomBar.setAnchorPoint(z.a.m.c_2.ccp(0,0));

        this.addChild(topBar);
        this.addChild(middleBar);
        this.addChild(bottomBar);
        // The description spans the row width minus 4*unit, and its measured height sets the row
        // height just below.
        this.descriptionField = new RichTextField(StringDecoder.getInstance().decode("BBwKExU9IA=="), z.a.m.j_2.ccc3(255, 255, 255),
                14, topBar.getContentSize().a - 4*GameController.unit, 1000, 20);
        descriptionField.setEmoParse(true);
        descriptionField.setText(text);
        descriptionField.setMargin(0, 0);
        this.addChild(descriptionField);

        // Row height = description height + itemWidth*unit + 64*unit. With unit 1, itemWidth 40
        // and a 50-high description, the row is 154.
        this.setContentSize(z.a.m.f_2.make(topBar.getContentSize().a,
                descriptionField.getContentSize().b + MenuConfig.itemWidth*GameController.unit + 64*GameController.unit));

        RichTextField nameField = new RichTextField(
                StringDecoder.getInstance().decode("BBwKExVdNiQJHQg6"), z.a.m.j_2.ccc3(255, 255, 0), 14,
                topBar.getContentSize().a - MenuConfig.itemWidth*GameController.unit - 10*GameController.unit, 1000, 20);

        nameField.setEmoParse(true);
        nameField.setText(content);
        nameField.setMargin(0, 0);
        nameField.setAnchorPoint(z.a.m.c_2.ccp(0,0));
        // The title starts right of the photo column (itemWidth + 6) and sits 3 points below the
        // top edge. Every header line below is placed relative to it.
        nameField.setPosition(z.a.m.c_2.ccp(MenuConfig.itemWidth + 6,
                this.getContentSize().b*GameController.scaleFactor - nameField.getContentSize().b*GameController.scaleFactor - 3));
        this.addChild(nameField);

        this.infoLabel = d_2.makeLabel(coinfoStr, StringDecoder.getInstance().decode("BBwKExU9IA=="), 13);
        infoLabel.setColor(z.a.m.j_2.ccc3(255, 255, 255));
        infoLabel.setAnchorPoint(z.a.m.c_2.ccp(0,0));
        // The info line and the owner line step down 20 points each from the title.
        infoLabel.setPosition(z.a.m.c_2.ccp(nameField.getPosition().a, nameField.getPosition().b - 20));
        this.addChild(infoLabel);

        d_2 ownerLabel = d_2.makeLabel(StringTable.ownerPrefix, StringDecoder.getInstance().decode("BBwKExU9IA=="), 13);
        ownerLabel.setColor(z.a.m.j_2.ccc3(255, 255, 255));
        ownerLabel.setAnchorPoint(z.a.m.c_2.ccp(0,0));
        ownerLabel.setPosition(z.a.m.c_2.ccp(nameField.getPosition().a, infoLabel.getPosition().b - 20));
        this.addChild(ownerLabel);

        d_2 gnameLabel = d_2.makeLabel(group, StringDecoder.getInstance().decode("BBwKExVdNiQJHQg6"), 13);
        gnameLabel.setColor(z.a.m.j_2.ccc3(255, 255, 0));
        gnameLabel.setAnchorPoint(z.a.m.c_2.ccp(0,0));
        // The group name follows the owner prefix label on the same line, 3 points after its
        // scaled width.
        gnameLabel.setPosition(z.a.m.c_2.ccp(
                ownerLabel.getPosition().a + ownerLabel.getContentSize().a*GameController.scaleFactor + 3,
                ownerLabel.getPosition().b));
        this.addChild(gnameLabel);

        // The container stays empty and percentLabel stays unplaced until setPercent is called.
        this.percentContainer = h_2.node();
        this.addChild(percentContainer);

        this.percentLabel = d_2.makeLabel(percentageStr, StringDecoder.getInstance().decode("BBwKExU9IA=="), 14);
        percentLabel.setColor(z.a.m.j_2.ccc3(255, 255, 255));
        this.addChild(percentLabel);

        // The description is placed below the header area, its top itemWidth + 6 points under the
        // row's top edge.
        descriptionField.setPosition(z.a.m.c_2.ccp(1, this.getContentSize().b*GameController.scaleFactor - MenuConfig.itemWidth
                - descriptionField.getContentSize().b*GameController.scaleFactor - 6));

        this.raisedLabel = d_2.makeLabel(raisedStr, StringDecoder.getInstance().decode("BBwKExU9IA=="), 14);
        raisedLabel.setColor(z.a.m.j_2.ccc3(255, 255, 0));
        raisedLabel.setAnchorPoint(z.a.m.c_2.ccp(0,0));
        // Raised, balance and goal lines step down 18 points each from the description's position.
        raisedLabel.setPosition(z.a.m.c_2.ccp(4, descriptionField.getPosition().b - 18));
        // When bit 0x40 of the user flags is set, the raised and balance lines are hidden, but the
        // goal line stays visible.
        if ((GameController.userData.flags & 0x40) > 0)
            raisedLabel.setVisible(false);
        this.addChild(raisedLabel);

        this.balanceLabel = d_2.makeLabel(balanceStr, StringDecoder.getInstance().decode("BBwKExU9IA=="), 14);
        balanceLabel.setColor(z.a.m.j_2.ccc3(255, 255, 0));
        balanceLabel.setAnchorPoint(z.a.m.c_2.ccp(0,0));
        balanceLabel.setPosition(z.a.m.c_2.ccp(4, raisedLabel.getPosition().b - 18));
        if ((GameController.userData.flags & 0x40) > 0)
            balanceLabel.setVisible(false);
        this.addChild(balanceLabel);

        this.goalLabel = d_2.makeLabel(goalStr, StringDecoder.getInstance().decode("BBwKExU9IA=="), 14);
        goalLabel.setColor(z.a.m.j_2.ccc3(255, 255, 0));
        goalLabel.setAnchorPoint(z.a.m.c_2.ccp(0,0));
        goalLabel.setPosition(z.a.m.c_2.ccp(4, balanceLabel.getPosition().b - 18));
        this.addChild(goalLabel);


        topBar.setPosition(z.a.m.c_2.ccp(0, this.getContentSize().b*GameController.scaleFactor
                - topBar.getContentSize().b*GameController.scaleFactor));

        // The middle piece is stretched by the row height minus 18*unit, over its own content size
        // .b, and starts at y 10 above the bottom cap.
        middleBar.setScaleY((this.getContentSize().b - 18*GameController.unit)/middleBar.getContentSize().b);
        middleBar.setPosition(z.a.m.c_2.ccp(0, 10));
        bottomBar.setPosition(z.a.m.c_2.ccp(0, 0));
    }

    public int getId() {
        return itemId;
    }


    @Override
    public void onAppear() {
        // A photoId of -1 means no photo. After a photo is found it is kept, so it is added at
        // most once; a null result is retried on the next onAppear.
        if (photoId != -1 && photo == null) {
            photo = PhotoCache.getInstance().findCPhoto(photoId, (byte) 1);
            if (photo != null) {
                photo.setAnchorPoint(z.a.m.c_2.ccp(0,0));
                photo.setPosition(z.a.m.c_2.ccp(3, this.getContentSize().b*GameController.scaleFactor
                        - photo.getContentSize().b*GameController.scaleFactor - 4));
                this.addChild(photo);
            }
        }
    }


    @Override
    public void onBeginSelect() {
        // The super call runs first, then the background is tinted yellow to mark the selection.
        super.onBeginSelect();
        topBar.setColor(z.a.m.j_2.ccc3(255, 255, 0));
        middleBar.setColor(z.a.m.j_2.ccc3(255, 255, 0));
        bottomBar.setColor(z.a.m.j_2.ccc3(255, 255, 0));
    }


    @Override
    public void onEndSelect() {
        // Restores white after the base class ends the selection.
        super.onEndSelect();

        topBar.setColor(z.a.m.j_2.ccc3(255, 255, 255));
        middleBar.setColor(z.a.m.j_2.ccc3(255, 255, 255));
        bottomBar.setColor(z.a.m.j_2.ccc3(255, 255, 255));
    }

    @Override
    public void resetState()
    {
        // Clears any selection tint on reset.
        super.resetState();
        topBar.setColor(z.a.m.j_2.ccc3(255, 255, 255));
        middleBar.setColor(z.a.m.j_2.ccc3(255, 255, 255));
        bottomBar.setColor(z.a.m.j_2.ccc3(255, 255, 255));
    }


    /**
     * Clears the photo so onAppear will look it up again.
     */
    public void setDefault() {
        photo = null;
    }

    /**
     * Changes only the text on screen. The amount is not stored, and the other labels are left
     * alone.
     */
    public void setFund(int amount) {
        String balanceStr = StringTable.balancePrefix + ByteUtils.getDisplayAmount(amount, '.') + StringTable.amountSuffix;
        balanceLabel.setString(balanceStr);
    }

    /**
     * Rebuilds raised, info and goal text from the public fields fundAmount, count, total and
     * goal, so assign those fields first. The balance line is left to setFund.
     */
    public void setInfo() {
        String raisedStr = StringTable.raisedPrefix + ByteUtils.getDisplayAmount(fundAmount, '.') + StringTable.amountSuffix;
        raisedLabel.setString(raisedStr);

        String coinfoStr = StringDecoder.getInstance().decode("")
                + count + StringDecoder.getInstance().decode("ZTo1Xlk=") + total + StringTable.infoSuffix;
        infoLabel.setString(coinfoStr);
        infoLabel.setString(coinfoStr);

        String goalStr = StringTable.goalPrefix + ByteUtils.getDisplayAmount(goal, '.') + StringTable.goalSuffix;
        goalLabel.setString(goalStr);
    }

    public void setPercent(short percent) {
        // Clearing the container first keeps repeated calls from stacking old segments.
        this.percentContainer.removeAllChildren(true);
        // The sprite holds three segments; the level picks the segment and how many copies are drawn.
        j_2 percentBack = j_2.sprite(StringDecoder.getInstance().decode("Nw8NGSYDACoXCmseDRU="));
        float partWidth = percentBack.getContentSize().a/3;
        // level picks how many copies are drawn (1–3) and round picks which segment. Level 1 draws
        // one copy of segment 0; level 5 gives level 2 and round 1, so two copies of segment 1;
        // level 7 gives one copy of segment 2.
        int level = ((this.level - 1)%3) + 1;
        int round = (this.level - 1)/3;
        this.percentContainer.setContentSize(z.a.m.f_2.make(level*partWidth, percentBack.getContentSize().b));
        for (int k = 0; k < level; k++) {
            j_2 percentBack0 = j_2.sprite(StringDecoder.getInstance().decode("Nw8NGSYDACoXCmseDRU="));
            // Every copy shows the same segment, starting at round * partWidth.
            percentBack0.setTextureRect(
                    z.a.m.d_2.make(round*partWidth, 0, partWidth, percentBack.getContentSize().b));
            percentBack0.setAnchorPoint(z.a.m.c_2.ccp(0,0));
            // Copies are laid side by side with no gap, at k segment widths scaled by scaleFactor.
            percentBack0.setPosition(z.a.m.c_2.ccp(k*partWidth*GameController.scaleFactor, 0));
            this.percentContainer.addChild(percentBack0);
        }

        percentContainer.setAnchorPoint(z.a.m.c_2.ccp(0,0));
        // The bar sits 45 points in from the row's far edge, measured from its own scaled width,
        // and 4 points below the top edge.
        percentContainer.setPosition(z.a.m.c_2.ccp(this.getContentSize().a*GameController.scaleFactor
                - percentContainer.getContentSize().a*GameController.scaleFactor - 45,
                this.getContentSize().b*GameController.scaleFactor
                        - percentContainer.getContentSize().b*GameController.scaleFactor - 4));

        String percentageStr = StringDecoder.getInstance().decode("bg==") + percent + StringDecoder.getInstance().decode("YA==");
        percentLabel.setString(percentageStr);
        percentLabel.setAnchorPoint(z.a.m.c_2.ccp(0,0));
        // The percent text sits at a fixed 40 points from the far edge, 2 points below the bar's
        // y.
        percentLabel.setPosition(z.a.m.c_2.ccp(this.getContentSize().a*GameController.scaleFactor - 40,
                percentContainer.getPosition().b - 2));
    }
}
