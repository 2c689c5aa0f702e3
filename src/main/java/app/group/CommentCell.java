/*
 * Builds one comment row for a list: a three-piece background, optional score and reply-count
 * icons with their numbers, a time label, the author name and a rich-text body, all laid out once
 * in the constructor. The constructor adds every child, measures the text to pick the row height,
 * then places everything downward from the top edge using that height. The author photo is not
 * built up front: onAppear fetches it from PhotoCache the first time the row is shown. The
 * selection hooks tint the three background pieces yellow and set them back to white.
 */
package app.group;

import bio.group.GameController;

import album.MenuConfig;
import album.PhotoCache;

import spinner.ListItem;
import spinner.RichTextField;

import codec.StringDecoder;

import z.a.h.d_2;
import z.a.h.j_2;

public class CommentCell extends ListItem {

	public String authorName;
	public int authorId;

	public short score = 0;
	public String scoreText = StringDecoder.getInstance().decode("");
	
	public int itemId;
    private int photoId;
    private j_2 photo;
    private String text;
    private short commentCount;
    /**
     * Kept in step with commentCount by the constructor and setComment_count.
     */
    private String commentCountText = StringDecoder.getInstance().decode("");
    
    private j_2 topBar;
    private j_2 middleBar;
    private j_2 bottomBar;

    private RichTextField bodyText;


    public CommentCell(int itemId, int authorId, String authorName, String text, short commentCount, short score, int photoId, String time) {
    	this.itemId = itemId;
    	this.authorId = authorId;
    	this.authorName = authorName;
        this.photoId = photoId;

        this.commentCount  = commentCount;
        this.commentCountText = StringDecoder.getInstance().decode("") + commentCount;
        this.score = score;
        this.scoreText = StringDecoder.getInstance().decode("") + score;

        // The field text receives the time argument and feeds the time label below; the
        // constructor's own text argument is what the body field shows.
        this.text = time;
        // Three-part background: top cap, stretched middle, bottom cap.
        this.topBar = j_2.sprite(StringDecoder.getInstance().decode("Jwk8Gw0VGRQLHDIdTQIXFw=="));
        // All three background pieces use the same image and each shows one slice of it: here the
        // first 10*unit rows, the middle piece takes everything between, and the bottom piece the
        // last 10*unit rows. With unit 1 and an image .b of 60, the slices are 0–10, 10–50 and
        // 50–60.
        topBar.setTextureRect(z.a.m.d_2.make(0, 0, topBar.getContentSize().a, 10*GameController.unit));
        topBar.setAnchorPoint(z.a.m.c_2.ccp(0,0));

        this.middleBar = j_2.sprite(StringDecoder.getInstance().decode("Jwk8Gw0VGRQLHDIdTQIXFw=="));
        middleBar.setTextureRect(z.a.m.d_2.make(0, 10*GameController.unit, middleBar.getContentSize().a,
                middleBar.getContentSize().b - 20*GameController.unit));
        middleBar.setAnchorPoint(z.a.m.c_2.ccp(0,0));

        this.bottomBar = j_2.sprite(StringDecoder.getInstance().decode("Jwk8Gw0VGRQLHDIdTQIXFw=="));
        bottomBar.setTextureRect(z.a.m.d_2.make(0, bottomBar.getContentSize().b - 10*GameController.unit,
                bottomBar.getContentSize().a, 10*GameController.unit));
        bottomBar.setAnchorPoint(z.a.m.c_2.ccp(0,0));

        this.addChild(topBar);
        this.addChild(middleBar);
        this.addChild(bottomBar);

        // Floor for the row height so the icon column fits. It grows by each icon shown, and is
        // compared with the measured text height at contentHeight.
        float minimumHeight = (MenuConfig.itemWidth + 7) * GameController.unit;
        j_2 viewBtn = null;

        d_2 scoreLabel = null;
        j_2 scoreBtn = null;
        // A score of zero or less shows no score icon or label, and scoreBtn and scoreLabel stay
        // null. The placement code below relies on that.
        if (this.score > 0)
        {
            scoreBtn = j_2.sprite(StringDecoder.getInstance().decode("LAMCFRwvFicKHnRYTQIXFw=="));
            // The icon image is a strip of columnCount equal columns, and the score icon takes
            // column actionEdit. With strip .a 300, columnCount 5 and actionEdit 2, the rect
            // starts at 120 and is 60 wide.
            scoreBtn.setTextureRect(z.a.m.d_2.make(scoreBtn.getContentSize().a*MenuConfig.actionEdit/MenuConfig.columnCount, 0,
                    scoreBtn.getContentSize().a/MenuConfig.columnCount, scoreBtn.getContentSize().b));
            scoreBtn.setAnchorPoint(z.a.m.c_2.ccp(0,0));
            this.addChild(scoreBtn);
            scoreLabel = d_2.makeLabel(StringDecoder.getInstance().decode("") + score,StringDecoder.getInstance().decode("BBwKExU9IA=="),14);
            scoreLabel.setAnchorPoint(z.a.m.c_2.ccp(0,0));
            this.addChild(scoreLabel);
            minimumHeight += scoreBtn.getContentSize().b + 2* GameController.unit;
        }

        d_2 comment = null;
        // Same pattern as the score row, but it uses column actionView and is gated on
        // commentCount > 0.
        if (this.commentCount > 0) {
            viewBtn = j_2.sprite(StringDecoder.getInstance().decode("LAMCFRwvFicKHnRYTQIXFw=="));
            viewBtn.setTextureRect(z.a.m.d_2.make(viewBtn.getContentSize().a*MenuConfig.actionView/MenuConfig.columnCount, 0,
                    viewBtn.getContentSize().a/MenuConfig.columnCount, viewBtn.getContentSize().b));
            viewBtn.setAnchorPoint(z.a.m.c_2.ccp(0,0));
            this.addChild(viewBtn);
            comment = d_2.makeLabel(StringDecoder.getInstance().decode("") + commentCount,StringDecoder.getInstance().decode("BBwKExU9IA=="),14);
            comment.setAnchorPoint(z.a.m.c_2.ccp(0,0));
            this.addChild(comment);
            minimumHeight += viewBtn.getContentSize().b + 2* GameController.unit;
        }

        d_2 time_ = d_2.makeLabel(this.text, StringDecoder.getInstance().decode("BBwKExU9IA=="), 13);
        time_.setColor(z.a.m.j_2.ccc3(255, 255, 0));
        // Anchored at (1,0), unlike the other children at (0,0), so x = top bar .a * scaleFactor -
        // 5 fixes its far edge near the row's edge.
        time_.setAnchorPoint(z.a.m.c_2.ccp(1,0));
        time_.setPosition(z.a.m.c_2.ccp(topBar.getContentSize().a*GameController.scaleFactor - 5, 3));
        this.addChild(time_);

        // The body is narrower than the row by the icon column (itemWidth*unit). The 1000 passed
        // below is the RichTextField's other size limit.
        float width = topBar.getContentSize().a - MenuConfig.itemWidth*GameController.unit;
        this.bodyText = new RichTextField(StringDecoder.getInstance().decode("BBwKExU9IA=="), z.a.m.j_2.ccc3(255, 255, 255),
        		14, width, 1000, 20);

        bodyText.setEmoParse(true);
        bodyText.setText(text);
        bodyText.setMargin(0, 0);
        bodyText.setAnchorPoint(z.a.m.c_2.ccp(0,0));
        float bottom_ = 18*GameController.unit;
        // Only the x of this position survives. The y is replaced at the later setPosition, once
        // the name label is placed.
        bodyText.setPosition(z.a.m.c_2.ccp(MenuConfig.itemWidth + 4, GameController.scaleFactor*bottom_));
        this.addChild(bodyText);

        // bottom_ adds up the text column's height: 18*unit of base space, the body height, then
        // the name height plus 5*unit.
        bottom_ += bodyText.getContentSize().b;
        d_2 nameField = d_2.makeLabel(this.authorName, StringDecoder.getInstance().decode("BBwKExVdNiQJHQg6"), 14);
        nameField.setColor(z.a.m.j_2.ccc3(255, 255, 0));
        nameField.setAnchorPoint(z.a.m.c_2.ccp(0,0));
        this.addChild(nameField);
        bottom_ += nameField.getContentSize().b + 5*GameController.unit;

        // The taller of the two columns wins. With unit 1, itemWidth 40 and a 20-high score icon,
        // the floor is 47 + 22 = 69; body 40 and name 16 give 18+40+16+5 = 79, so the row is 79.
        float contentHeight = (bottom_ < minimumHeight)? minimumHeight : bottom_;
        this.setContentSize(z.a.m.f_2.make(topBar.getContentSize().a, contentHeight));


        // Layout runs top-down from the final height. The name sits 5 points below the top edge,
        // and the body sits 2 points below the name. Content sizes are multiplied by scaleFactor
        // when turned into positions.
        nameField.setPosition(z.a.m.c_2.ccp(bodyText.getPosition().a + 2,
                this.getContentSize().b*GameController.scaleFactor - nameField.getContentSize().b*GameController.scaleFactor - 5 ));
        bodyText.setPosition(z.a.m.c_2.ccp(bodyText.getPosition().a,
                nameField.getPosition().b - bodyText.getContentSize().b*GameController.scaleFactor - 2));

        // menuHeight is the offset from the top where the next icon row begins. The score row
        // takes it first and then pushes it down for the reply row.
        float menuHeight = (MenuConfig.itemWidth + 5) * GameController.unit;
        if (scoreBtn != null)
        {
            scoreBtn.setPosition(z.a.m.c_2.ccp(4, 
            		this.getContentSize().b*GameController.scaleFactor 
            		- menuHeight*GameController.scaleFactor - scoreBtn.getContentSize().b*GameController.scaleFactor));
            scoreLabel.setPosition(z.a.m.c_2.ccp(
            		scoreBtn.getPosition().a + scoreBtn.getContentSize().a*GameController.scaleFactor + 2,
            		scoreBtn.getPosition().b - 1));

            // Moving the offset only when the score row exists lets the reply row take the top
            // slot when there is no score.
            menuHeight += scoreBtn.getContentSize().b + 3*GameController.unit;
        }
        
        if (viewBtn != null )
        {
            viewBtn.setPosition(z.a.m.c_2.ccp(4, 
            		this.getContentSize().b*GameController.scaleFactor
            		- menuHeight*GameController.scaleFactor - viewBtn.getContentSize().b*GameController.scaleFactor));
            comment.setPosition(z.a.m.c_2.ccp(
            		viewBtn.getPosition().a + viewBtn.getContentSize().a*GameController.scaleFactor + 2,
            		viewBtn.getPosition().b - 1));
        }

        // The top cap is pinned to the top edge and the bottom cap to y 0. The middle piece starts
        // at 10 and is stretched vertically to fill the space between them.
        topBar.setPosition(z.a.m.c_2.ccp(0, this.getContentSize().b*GameController.scaleFactor 
        		- topBar.getContentSize().b*GameController.scaleFactor));
        // Scales by the row height minus the 20*unit taken by the two caps, divided by the middle
        // piece's own content size .b.
        middleBar.setScaleY((this.getContentSize().b - 20*GameController.unit)/middleBar.getContentSize().b);
        middleBar.setPosition(z.a.m.c_2.ccp(0, 10));
        bottomBar.setPosition(z.a.m.c_2.ccp(0, 0));
    }

    public short getComment_count() {
        return commentCount;
    }

    public int getId() {
        return itemId;
    }


    @Override
    public void onAppear() {
        // A photoId of -1 means no photo. Once photo is set the lookup is skipped, so a row loads
        // its photo at most once. If the cache returns null, the next onAppear tries again.
        if (photoId != -1 && photo == null) {
            photo = PhotoCache.getInstance().findCPhoto(photoId, (byte) 1);
            if (photo != null) {
                photo.setAnchorPoint(z.a.m.c_2.ccp(0,0));
                // Pinned 3 points in and 4 points below the top edge, over the icon column.
                photo.setPosition(z.a.m.c_2.ccp(3, 
                		this.getContentSize().b*GameController.scaleFactor
                		- photo.getContentSize().b*GameController.scaleFactor - 4));
                this.addChild(photo);
            }
        }
    }

    @Override
    public void onBeginSelect() {
        // The super call runs first, then the three background pieces are tinted yellow to mark
        // the selection.
        super.onBeginSelect();
        topBar.setColor(z.a.m.j_2.ccc3(255, 255, 0));
        middleBar.setColor(z.a.m.j_2.ccc3(255, 255, 0));
        bottomBar.setColor(z.a.m.j_2.ccc3(255, 255, 0));
    }


    @Override
    public void onEndSelect() {
        // Restores the white tint set by onBeginSelect, after the base class handling.
        super.onEndSelect();

        topBar.setColor(z.a.m.j_2.ccc3(255, 255, 255));
        middleBar.setColor(z.a.m.j_2.ccc3(255, 255, 255));
        bottomBar.setColor(z.a.m.j_2.ccc3(255, 255, 255));
    }

    @Override
    public void resetState()
    {
        // Clears any selection tint as well, so a reset row starts white.
        super.resetState();
        topBar.setColor(z.a.m.j_2.ccc3(255, 255, 255));
        middleBar.setColor(z.a.m.j_2.ccc3(255, 255, 255));
        bottomBar.setColor(z.a.m.j_2.ccc3(255, 255, 255));
    }

    /**
     * A non-null photo here makes onAppear skip the cache lookup. This method does not add the
     * node to the row itself.
     */
    public void setAuthor_image(j_2 photoBack) {
        this.photo = photoBack;
    }

    /**
     * Updates only the stored count and its text. The label drawn in the constructor keeps the old
     * number.
     */
    public void setComment_count(short commentCount) {
        this.commentCount = commentCount;
        this.commentCountText = StringDecoder.getInstance().decode("") + commentCount;
    }
}
