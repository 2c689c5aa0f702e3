/*
 * Builds one list row for a game entry: a frame sprite and, when BoardScreen supports the game id,
 * the game icon, title, round icons, state, pot, status text and a hidden, rotated notice badge.
 * Selection tints the frame green until onEndSelect or resetState sets it back to white. Ending a
 * selection also toggles the badge, either hiding it or popping it in. cancelMove and
 * setNoticeVisible let the owning list hide the badge or set its visibility directly.
 */
package bio.group;

import board.BoardScreen;
import codec.StringDecoder;
import spinner.ListItem;
import z.a.a.d.k_2;

public class GameEntryCell extends ListItem {
	/**
	 * frame is built for every game id; noticeBadge is created only inside the supported-game
	 * branch of the constructor.
	 */
	z.a.h.j_2 frame, noticeBadge;
	int gameId;
	public GameEntryCell(int gameId, int round, int pot, byte state) {
		this.gameId=gameId;
		frame=z.a.h.j_2.sprite(StringDecoder.getInstance().decode("Nw8NGSYSE2UVFyI="));
		frame.setAnchorPoint(z.a.m.c_2.ccp(0, 0));
		frame.setPosition(z.a.m.c_2.ccp(0,0));
		addChild(frame);
		// Unsupported game ids get only the bare frame, and the row's content size is still taken
		// from it at the end.
		if(BoardScreen.isGameSupported(gameId)) {
			z.a.h.j_2 game=z.a.h.j_2.sprite(StringDecoder.getInstance().decode("LAk=")+gameId+StringDecoder.getInstance().decode("ax4NFQ=="));
			game.setAnchorPoint(z.a.m.c_2.ccp(0, 0.5f));
			game.setScale(0.7f);
			// Vertically centred on the frame: half its height scaled by inverseScale, plus 2.
			game.setPosition(z.a.m.c_2.ccp(5, frame.getContentSize().b*GameController.inverseScale/2+2));
			addChild(game);
			z.a.h.d_2 gameNameLabel = z.a.h.d_2.makeLabel(BoardScreen.getGameTitleAgg(gameId), StringDecoder.getInstance().decode("BBwKExVdNiQJHQg6"), 14);
			gameNameLabel.setAnchorPoint(z.a.m.c_2.ccp(0, 0.5f));
			// The title starts 8 units past the icon, whose size is multiplied by the same 0.7
			// used in setScale so the gap matches the drawn icon.
			gameNameLabel.setPosition(z.a.m.c_2.ccp(game.getContentSize().a*0.7f*GameController.inverseScale+8, frame.getContentSize().b*GameController.inverseScale/2+3));
			gameNameLabel.setColor(z.a.m.j_2.ccc3(0, 0, 0));
			addChild(gameNameLabel);
			z.a.h.j_2 balls=z.a.h.j_2.sprite(StringDecoder.getInstance().decode("Nw8NGSYDACoXCmseDRU="));
			float width=balls.getContentSize().a/3;
			// up to three icons, the texture column picked by each group of three
			int copies=(round-1)%3+1, offset=(round-1)/3;
			z.a.h.h_2 ballsNode=z.a.h.h_2.node();
			// Worked example: round 5 gives copies 2 and offset 1, so two icons are cut from the
			// second third of the texture. Round 3 gives three icons from the first third. Round 0
			// gives copies 0 because (-1)%3 is -1 in Java.
			ballsNode.setContentSize(z.a.m.f_2.make(copies*width, balls.getContentSize().b));
			for(int i=0;i<copies;i++) {
				z.a.h.j_2 ball=z.a.h.j_2.sprite(StringDecoder.getInstance().decode("Nw8NGSYDACoXCmseDRU="));
				// Each icon shows only one third-wide column of the shared texture, starting at
				// offset*width.
				ball.setTextureRect(z.a.m.d_2.make(offset*width, 0, width, balls.getContentSize().b));
				ball.setAnchorPoint(z.a.m.c_2.ccp(0, 0));
				ball.setPosition(z.a.m.c_2.ccp(i*width*GameController.inverseScale, 0));
				ballsNode.addChild(ball);
			}
			// Anchored at its right edge on the frame's horizontal centre, so the icons end at the
			// middle and stateLabel starts 5 units past it.
			ballsNode.setAnchorPoint(z.a.m.c_2.ccp(1, 0.5f));
			ballsNode.setPosition(z.a.m.c_2.ccp(frame.getContentSize().a*GameController.inverseScale/2, frame.getContentSize().b*GameController.inverseScale/2+3));
			addChild(ballsNode);
			z.a.h.d_2 stateLabel = z.a.h.d_2.makeLabel(StringDecoder.getInstance().decode("")+state, StringDecoder.getInstance().decode("BBwKExU9IA=="), 14);
			stateLabel.setAnchorPoint(z.a.m.c_2.ccp(0, 0.5f));
			stateLabel.setPosition(z.a.m.c_2.ccp(5+frame.getContentSize().a*GameController.inverseScale/2, frame.getContentSize().b*GameController.inverseScale/2+3));
			stateLabel.setColor(z.a.m.j_2.ccc3(0, 0, 0));
			addChild(stateLabel);
			z.a.h.d_2 potLabel = z.a.h.d_2.makeLabel(StringDecoder.getInstance().decode("")+pot, StringDecoder.getInstance().decode("BBwKExU9IA=="), 14);
			// Pot and status are right-anchored 55 and 15 units in from the frame's right edge, so
			// their right ends line up whatever the text length.
			potLabel.setAnchorPoint(z.a.m.c_2.ccp(1, 0.5f));
			potLabel.setPosition(z.a.m.c_2.ccp(frame.getContentSize().a*GameController.inverseScale-55, frame.getContentSize().b*GameController.inverseScale/2+3));
			potLabel.setColor(z.a.m.j_2.ccc3(150, 20, 20));
			addChild(potLabel);
			z.a.h.d_2 statusLabel = z.a.h.d_2.makeLabel(StringTable.statusText, StringDecoder.getInstance().decode("BBwKExU9IA=="), 14);
			statusLabel.setAnchorPoint(z.a.m.c_2.ccp(1, 0.5f));
			statusLabel.setPosition(z.a.m.c_2.ccp(frame.getContentSize().a*GameController.inverseScale-15, frame.getContentSize().b*GameController.inverseScale/2+3));
			statusLabel.setColor(z.a.m.j_2.ccc3(0, 0, 50));
			addChild(statusLabel);
			noticeBadge=z.a.h.j_2.sprite(StringDecoder.getInstance().decode("KwEXGxoVKyIRHChAExwe"));
			noticeBadge.setAnchorPoint(z.a.m.c_2.ccp(0.5f, 0.5f));
			// The badge sits 100 units right of centre and is rotated -30. It stays hidden until
			// onEndSelect or setNoticeVisible shows it.
			noticeBadge.setPosition(z.a.m.c_2.ccp(frame.getContentSize().a*GameController.inverseScale/2+100, frame.getContentSize().b*GameController.inverseScale/2+4));
			z.a.h.d_2 text=z.a.h.d_2.makeLabel(StringTable.noticeText, StringDecoder.getInstance().decode("BBwKExU9IA=="), 14);
			text.setAnchorPoint(z.a.m.c_2.ccp(0.5f, 0.5f));
			text.setPosition(z.a.m.c_2.ccp(noticeBadge.getContentSize().a*GameController.inverseScale/2, noticeBadge.getContentSize().b*GameController.inverseScale/2));
			text.setColor(z.a.m.j_2.ccc3(200, 0, 50));
			noticeBadge.addChild(text);
			noticeBadge.setRotation(-30);
			noticeBadge.setVisible(false);
			addChild(noticeBadge);
		}
		setContentSize(frame.getContentSize());
	}
	/**
	 * Besides the base behaviour, it hides the notice badge, so an interrupted selection leaves no
	 * badge on screen.
	 */
	public void cancelMove() {
        super.cancelMove();
		noticeBadge.cleanup();
		noticeBadge.setVisible(false);
	}
	public int getGame() {
		return gameId;
	}
    public boolean getNoticeVisible() {
    	return noticeBadge.getVisible();
    }
	public void onBeginSelect() {
		super.onBeginSelect();
		frame.setColor(z.a.m.j_2.ccc3(190, 255, 190));
	}
    public void onEndSelect() {
    	super.onEndSelect();
    	frame.setColor(z.a.m.j_2.ccc3(255, 255, 255));
    	// Each completed selection toggles the badge: a shown badge is cleared and hidden, and a
    	// hidden one is shown with the scale animation.
    	if(noticeBadge.getVisible()) {
    		noticeBadge.cleanup();
    		noticeBadge.setVisible(false);
    	} else {
    		// pop the badge in by shrinking it from double size
    		noticeBadge.setScale(2);
        	k_2 scale = k_2.action(0.3f, 1);
    		noticeBadge.setVisible(true);
    		noticeBadge.runAction(scale);
    	}
    }
	public void resetState() {
		super.resetState();
		frame.setColor(z.a.m.j_2.ccc3(255, 255, 255));
	}
	public void setNoticeVisible(boolean visible) {
		noticeBadge.setVisible(visible);
	}
}
