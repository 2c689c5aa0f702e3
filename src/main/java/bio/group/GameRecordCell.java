/*
 * Builds one row of a game record list: nickname, seat head, optional VIP mark, rank badge, game
 * title, amount text, number icons and an emoticon-capable message line, plus a player photo
 * loaded lazily in onAppear. The constructor unpacks the raw rank byte and picks the amount text
 * from showAmount, user flag bit 0x40 and the match request id. Selection tints the background and
 * two edge strips yellow. Ending a selection restores white and, if the message is wider than the
 * room between the edges, scrolls it to its end, pauses and brings it back.
 */
package bio.group;

import album.MenuConfig;
import album.PhotoCache;
import board.BoardScreen;
import codec.StringDecoder;
import spinner.ListItem;
import spinner.RichTextField;

public class GameRecordCell extends ListItem {
	/**
	 * photoId -1 means the row has no photo, and onAppear then loads nothing.
	 */
	public int index, number, photoId;
	boolean scrolls;
	public String nickname, amountText, message;
	z.a.h.j_2 background, leftEdge, rightEdge, photo;
	RichTextField messageLabel;
	/**
	 * messageStartX is the message's resting x. messageEndX is the visible width between the edge
	 * strips, set at the end of the constructor and used both to decide on scrolling and to
	 * measure how far to scroll.
	 */
	float messageStartX, messageEndX;
	public byte slot, rank, gameType;
	private boolean showAmount;
	public boolean highlighted;
	public byte flags;
	public GameRecordCell() {
	}
    public GameRecordCell(int index, String nickname, byte slot, byte rank, int number, int amount, int photoId, String message, byte gameType, byte flags, boolean showAmount) {
    	this.index = index;
    	this.nickname=nickname;
    	this.slot=slot;
    	// the top bit of the raw rank marks a highlighted entry
    	this.rank=(byte)(rank & 0x7f);
    	// Worked example: a raw rank of 0x83 (byte -125) gives rank 3 and highlighted true. The
    	// 0x7f mask also drops the sign extension of the negative byte.
    	this.highlighted=(rank & 0x80)==0x80;
    	this.number=number;
    	if(showAmount) {
    		// With user flag bit 0x40 clear, the formatted amount gets a suffix. With it set, a
    		// fixed decoded text replaces the amount. The same bit later skips the amount label
    		// and hides the game title.
    		if((GameController.userData.flags&0x40)==0) amountText=ByteUtils.getDisplayAmount(amount, '.')+StringDecoder.getInstance().decode("YQ=="); else {
    			amountText=StringDecoder.getInstance().decode("dU4HGxwd");
    		}
    	} else {
    		amountText=ByteUtils.getDisplayAmount(amount, '.');
    		// For request id 750, amounts under 1000 get one suffix. Larger ones are divided by
    		// 1000 with integer division and get another suffix, so 2500 shows as 2.
    		if(GameController.matchInfo.requestId==750) {
    			if(amount<1000) amountText+=StringDecoder.getInstance().decode("ZQM="); else {
    				amountText=ByteUtils.getDisplayAmount(amount/1000, '.');
    				amountText+=StringDecoder.getInstance().decode("ZQUO");
    			}
    		}
    	}
    	this.photoId=photoId;
    	this.message=ByteUtils.adaptEmotionText(message);
    	this.gameType=gameType;
    	this.flags=flags;
    	this.showAmount=showAmount;
		background=z.a.h.j_2.sprite(StringDecoder.getInstance().decode("Jwk8AhURDS4XVzUABA=="));
		background.setAnchorPoint(z.a.m.c_2.ccp(0, 0));
		background.setPosition(z.a.m.c_2.ccp(0, 0));
		// The background sits at z -2, below the message and the edge strips at -1.
		addChild(background, -2);
		setContentSize(z.a.m.f_2.make(background.getContentSize().a, background.getContentSize().b));
    	// VIP needs both a nonzero masked rank and flag bit 0x08. It colours the nickname red
    	// instead of yellow and adds the vipH sprite.
    	boolean isVIP=this.rank>0 && ((this.flags)&0x08) >0;
		z.a.h.d_2 nicknameLabel=z.a.h.d_2.makeLabel(nickname, StringDecoder.getInstance().decode("BBwKExU9IA=="), 14);
		nicknameLabel.setAnchorPoint(z.a.m.c_2.ccp(0, 0));
		nicknameLabel.setPosition(z.a.m.c_2.ccp(4+MenuConfig.itemWidth, background.getContentSize().b*GameController.inverseScale-23));
		if(isVIP) nicknameLabel.setColor(z.a.m.j_2.ccc3(200, 0, 0)); else nicknameLabel.setColor(z.a.m.j_2.ccc3(200, 200, 0));
		if(this.showAmount) {
			z.a.h.j_2 balls=z.a.h.j_2.sprite(StringDecoder.getInstance().decode("Nw8NGSYDACoXCmseDRU="));
			float width=balls.getContentSize().a/3;
			// up to three overlapping icons, the texture column picked by each group of three
			int copies=(number-1)%3+1, offset=(number-1)/3;
			z.a.h.h_2 ballsNode=z.a.h.h_2.node();
			// The node width lets neighbouring icons overlap by 9 units. For example, three icons
			// span 3*width-18*scale. Their x positions step by width*inverseScale-9 to match.
			ballsNode.setContentSize(z.a.m.f_2.make((copies-1)*(width-9*GameController.scale)+width, balls.getContentSize().b));
			for(int i=0;i<copies;i++) {
				z.a.h.j_2 ball=z.a.h.j_2.sprite(StringDecoder.getInstance().decode("Nw8NGSYDACoXCmseDRU="));
				ball.setTextureRect(z.a.m.d_2.make(offset*width, 0, width, balls.getContentSize().b));
				ball.setAnchorPoint(z.a.m.c_2.ccp(0, 0));
				ball.setPosition(z.a.m.c_2.ccp(i*(width*GameController.inverseScale-9), 0));
				ballsNode.addChild(ball);
			}
			ballsNode.setAnchorPoint(z.a.m.c_2.ccp(0, 0));
			// Right-aligned 3 units inside the background's right edge, 20 below its top.
			ballsNode.setPosition(z.a.m.c_2.ccp(background.getContentSize().a*GameController.inverseScale-ballsNode.getContentSize().a*GameController.inverseScale-3, background.getContentSize().b*GameController.inverseScale-20));
			addChild(ballsNode);
		} else {
			// Without showAmount, one fixed sprite takes the icons' right-aligned spot, placed 24
			// below the top.
			z.a.h.j_2 ball=z.a.h.j_2.sprite(StringDecoder.getInstance().decode("NhoCAFcAGiw="));
			ball.setAnchorPoint(z.a.m.c_2.ccp(0, 0));
			ball.setPosition(z.a.m.c_2.ccp(background.getContentSize().a*GameController.inverseScale-ball.getContentSize().a*GameController.inverseScale-3, background.getContentSize().b*GameController.inverseScale-24));
			addChild(ball);
		}
		addChild(nicknameLabel);
		// winText follows the same rules as amountText and is what the amount label shows.
		// amountText stays available as a public field.
		String winText=StringDecoder.getInstance().decode("ZQ==");
		if(showAmount) {
			if((GameController.userData.flags&0x40)==0) winText=ByteUtils.getDisplayAmount(amount, '.')+StringDecoder.getInstance().decode("YQ=="); else {
				winText=StringDecoder.getInstance().decode("dU4HGxwd");
			}
		} else {
			winText=ByteUtils.getDisplayAmount(amount, '.');
			if(GameController.matchInfo.requestId==750) {
				if(amount<1000) winText+=StringDecoder.getInstance().decode("ZQM="); else {
					winText=ByteUtils.getDisplayAmount(amount/1000, '.');
					winText+=StringDecoder.getInstance().decode("ZQUO");
				}
			}
		}
		// The amount label is added only while user flag bit 0x40 is clear.
		if((GameController.userData.flags&0x40)==0) {
			z.a.h.d_2 amountLabel=z.a.h.d_2.makeLabel(winText, StringDecoder.getInstance().decode("BBwKExU9IA=="), 14);
			amountLabel.setAnchorPoint(z.a.m.c_2.ccp(1, 0));
			amountLabel.setPosition(z.a.m.c_2.ccp(background.getContentSize().a*GameController.inverseScale-35, background.getContentSize().b*GameController.inverseScale-23));
			amountLabel.setColor(z.a.m.j_2.ccc3(0, 255, 255));
			addChild(amountLabel);
		}
		z.a.h.j_2 head=z.a.h.j_2.sprite(StringDecoder.getInstance().decode("NgsbXAkeEw=="));
		float headWidth=head.getContentSize().a/3;
		// The head texture is split into thirds and column slot+1 is shown, so slot 0 picks the
		// second third and slot 1 the last.
		head.setTextureRect(z.a.m.d_2.make((slot+1)*headWidth, 0, headWidth, head.getContentSize().b));
		head.setAnchorPoint(z.a.m.c_2.ccp(0, 0));
		head.setPosition(z.a.m.c_2.ccp(nicknameLabel.getPosition().a, 7));
		addChild(head);
		if(isVIP) {
			z.a.h.j_2 vipH=z.a.h.j_2.sprite(StringDecoder.getInstance().decode("MwcTXAkeEw=="));
			vipH.setAnchorPoint(z.a.m.c_2.ccp(0, 0));
			vipH.setPosition(z.a.m.c_2.ccp(20+head.getPosition().a, 7));
			addChild(vipH, 1);
		}
		z.a.h.j_2 badge=z.a.h.j_2.sprite(StringDecoder.getInstance().decode("NhoCBhwDWjsLHg=="));
		float badgeWidth=badge.getContentSize().a/6;
		// The badge texture is split into six columns selected by the masked rank; rank 0 shows
		// the first column.
		badge.setTextureRect(z.a.m.d_2.make(this.rank*badgeWidth, 0, badgeWidth, badge.getContentSize().b));
		badge.setAnchorPoint(z.a.m.c_2.ccp(0, 0));
		badge.setPosition(z.a.m.c_2.ccp(background.getContentSize().a*GameController.inverseScale-badge.getContentSize().a*GameController.inverseScale-3, 17));
		addChild(badge);
		z.a.h.d_2 gameLabel=z.a.h.d_2.makeLabel(BoardScreen.getGameTitle(gameType), StringDecoder.getInstance().decode("BBwKExU9IA=="), 14);
		gameLabel.setColor(z.a.m.j_2.ccc3(255, 255, 0));
		gameLabel.setAnchorPoint(z.a.m.c_2.ccp(1, 0));
		gameLabel.setPosition(z.a.m.c_2.ccp(background.getContentSize().a*GameController.inverseScale-badge.getContentSize().a*GameController.inverseScale-10, 22));
		if((GameController.userData.flags&0x40)>0) gameLabel.setVisible(false);
		addChild(gameLabel);
		messageLabel=new RichTextField(StringDecoder.getInstance().decode("BBwKExU9IA=="), z.a.m.j_2.ccc3(255, 255, 255), 14, 6000*GameController.scale, 20*GameController.scale, 4);
		messageLabel.setEmoParse(true);
		messageLabel.setText(this.message);
		messageLabel.setAnchorPoint(z.a.m.c_2.ccp(0, 0));
		messageLabel.setPosition(z.a.m.c_2.ccp(23+MenuConfig.itemWidth, 6));
		addChild(messageLabel, -1);
		leftEdge=z.a.h.j_2.sprite(StringDecoder.getInstance().decode("Jwk8AhURDS4XVzUABA=="));
		// The left strip is a copy of the background's left part, as wide as the area before the
		// message start (23+itemWidth). It is added after the message at the same z.
		leftEdge.setTextureRect(z.a.m.d_2.make(0, 0, (23+MenuConfig.itemWidth)*GameController.scale, leftEdge.getContentSize().b));
		leftEdge.setAnchorPoint(z.a.m.c_2.ccp(0, 0));
		leftEdge.setPosition(z.a.m.c_2.ccp(0, 0));
		addChild(leftEdge, -1);
		rightEdge=z.a.h.j_2.sprite(StringDecoder.getInstance().decode("Jwk8AhURDS4XVzUABA=="));
		// The right strip copies the last 55*scale of the background texture and is placed over
		// the background's last 55 units.
		rightEdge.setTextureRect(z.a.m.d_2.make(rightEdge.getContentSize().a-55*GameController.scale, 0, 55*GameController.scale, rightEdge.getContentSize().b));
		rightEdge.setAnchorPoint(z.a.m.c_2.ccp(0, 0));
		rightEdge.setPosition(z.a.m.c_2.ccp(background.getContentSize().a*GameController.inverseScale-55, 0));
		addChild(rightEdge, -1);
		messageStartX=messageLabel.getPosition().a;
		// The room for the message is the right strip's x converted with scale, minus the left
		// strip's width.
		messageEndX=rightEdge.getPosition().a*GameController.scale-leftEdge.getContentSize().a;
		if(messageLabel.getContentSize().a>messageEndX) scrolls=true; else scrolls=false;
	}
	public void cancelMove() {
		background.setColor(z.a.m.j_2.ccc3(255,255,255));
	}
    public void onAppear() {
    	// The photo is fetched once. If the cache returns null, photo stays null and the next
    	// onAppear tries again.
    	if(photoId!=-1 && photo==null) {
    		photo = PhotoCache.getInstance().findCPhoto(photoId, (byte) 1);
    		if(photo!=null) {
    			photo.setAnchorPoint(z.a.m.c_2.ccp(0, 0.5f));
    			photo.setPosition(z.a.m.c_2.ccp(0, getContentSize().b*GameController.inverseScale/2+1));
    			addChild(photo);
    		}
    	}
    }
    public void onBeginSelect() {
    	super.onBeginSelect();
    	background.setColor(z.a.m.j_2.ccc3(255,255,0));
    	leftEdge.setColor(z.a.m.j_2.ccc3(255,255,0));
    	rightEdge.setColor(z.a.m.j_2.ccc3(255,255,0));
    }
    public void onEndSelect() {
    	super.onEndSelect();
    	background.setColor(z.a.m.j_2.ccc3(255,255,255));
    	leftEdge.setColor(z.a.m.j_2.ccc3(255,255,255));
    	rightEdge.setColor(z.a.m.j_2.ccc3(255,255,255));
		if(scrolls) {
			// scroll the overflowing message to its end, pause, then move it back
			float old=messageLabel.getContentSize().a-messageEndX;
			// The label is reset to its resting x before the new sequence, so repeated selections
			// always start from the same place.
			messageLabel.cleanup();
			messageLabel.setPosition(z.a.m.c_2.ccp(messageStartX, messageLabel.getPosition().b));
	        // The duration grows with the overflow, so an overrun of 340 gives 6. The target x
	        // puts the label's right end at messageEndX past the start.
	        z.a.a.d.h_2 moveTo = z.a.a.d.h_2.action((old)*3/170.0f, z.a.m.c_2.ccp(-messageLabel.getContentSize().a*GameController.inverseScale+messageEndX*GameController.inverseScale+messageStartX, messageLabel.getPosition().b));
	        z.a.a.d.c_2 delay=z.a.a.d.c_2.action_3(3);
			z.a.a.d.h_2 back=z.a.a.d.h_2.action(1, z.a.m.c_2.ccp(messageStartX, messageLabel.getPosition().b));
	        // The steps run in order: scroll out, wait 3, then return to messageStartX over 1.
	        messageLabel.runAction(z.a.a.d.l_2.actions(moveTo, delay, back));
		}
    }
	/**
	 * Restores all three tints to white, the same as onEndSelect, but starts no message scroll.
	 */
	public void resetState() {
		background.setColor(z.a.m.j_2.ccc3(255,255,255));
    	leftEdge.setColor(z.a.m.j_2.ccc3(255,255,255));
    	rightEdge.setColor(z.a.m.j_2.ccc3(255,255,255));
	}
	
}
