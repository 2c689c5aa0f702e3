/*
 * Shows one photo full screen as a shared singleton layer, lets the user swipe through the photos
 * of a PhotoList, and offers a six-item context menu whose actions send requests through
 * GameController, save the image or open the blog menu. setPhoto, usually reached through
 * viewPhotoByNodeID or loadingScreen, stores the photo and its permission flags, rebuilds the
 * pager and starts the spinner. visit then polls PhotoCache every frame until the image arrives
 * and builds the caption and buttons. Swipes reach scrollLayer, which goes through fly and
 * gotoNewPage to loadPhoto, and taps toggle the shared title panel and the ad banner.
 */
package bio.group;

import android.graphics.Bitmap;
import android.os.Environment;
import android.util.Log;
import android.view.MotionEvent;

import album.AppState;
import album.CommentInfo;
import album.CommentListLayer;
import album.PhotoCache;
import album.PhotoItem2;
import model.photo.list.PhotoList;
import spinner.ContextMenu;
import spinner.MenuButton;
import spinner.PageLayer;
import spinner.PageListener;
import codec.StringDecoder;
import z.a.a.d.i_2;
import z.a.f.b_2;
import z.a.g.a_2;
import z.a.g.e_2;
import z.a.h.d_2;
import z.a.h.j_2;
import z.a.m.c_2;
import z.a.m.f_2;

import java.io.FileOutputStream;
import java.util.Vector;

import javax.microedition.khronos.opengles.GL10;

public class PhotoViewer extends BaseLayer implements PageListener {
	/**
	 * Id of the photo on display; visit skips the cache lookup while it is -1.
	 */
	public int photoId;
	/**
	 * Shared viewer handed out by getInstance; clearInstance drops it so the next call builds a
	 * new one.
	 */
	private static PhotoViewer instance;
	/**
	 * Null while a photo is loading, which makes visit query the cache and blocks gotoNewPage and
	 * onMenuButtonClicked.
	 */
	private j_2 						photoSprite;
	private PhotoList						photoList;
	/**
	 * Zero-based position in photoList and the list total; both stay -1 when no list is given.
	 */
	private int 						pageIndex;
	private int 						pageCount;
	/**
	 * Rebuilt by setPhoto and loadPhoto with empty neighbour pages around contentLayer.
	 */
	private PageLayer 					pager;
	/**
	 * Like and comment counts of the current photo, taken from PhotoCache in visit; null when the
	 * cache has no entry.
	 */
	public  CommentInfo 				cacheItem;
	/**
	 * Permission flags where 1 means allowed; they drive menu item visibility and the caption
	 * buttons.
	 */
	private byte						canDelete;
	private byte						canComment;
	private byte						canSave;
	/**
	 * When false, onMenuButtonClicked ignores the menu button; set by viewPhotoByNodeID.
	 */
	private boolean					menuEnabled;
	private MenuButton				prevButton;
	private MenuButton				nextButton;
	private PhotoItem2						photoItem;
	private d_2							commentLabel;
	/**
	 * Owner of the photo; compared with the current user for the comment list flag and for showing
	 * menu item 3.
	 */
	private int 		nodeId;
	/**
	 * Count of loadPhoto calls, used to space interstitial ads.
	 */
	private int 		loadCount = 0;
	/**
	 * Page holding the photo and its overlay; its children are cleared each time a new photo
	 * starts loading.
	 */
	private b_2							contentLayer;
	private j_2 					loadingSprite;
	private ContextMenu contextMenu;
	
	
	public static void clearInstance() {
		instance = null;
	}
	
	public static PhotoViewer getInstance() {
		if(instance==null) instance = new PhotoViewer();
		return instance;
	}
	
	public PhotoViewer() {
		tag = 28;
		setIsTouchEnabled(false);
		// Size is the screen size times baseScale; positions inside are later multiplied by
		// displayScale.
		this.setContentSize(f_2.make(GameController.getWidth()*GameController.baseScale, GameController.getHeight()*GameController.baseScale));
		

		contentLayer = b_2.node_2();
		contentLayer.setContentSize(this.getContentSize());
		contentLayer.setAnchorPoint(c_2.ccp(0, 0));
		contentLayer.setPosition(c_2.ccp(0, 0));
		
		// A single page to start with; setPhoto replaces this pager before a photo is shown.
		Vector<b_2> layers = new Vector<b_2>();
		layers.add(contentLayer);
		pager = new PageLayer(layers, 0);

		pager.listener = this;
		pager.looping = false;
		this.addChild(pager);
		
		photoSprite = null;
		cacheItem = null;
		canDelete = 0;
		canComment = 0;
		canSave = 0;
		
		menuEnabled = true;

		prevButton = null;
		nextButton = null;
		
		
	    // Centred at half the content size times displayScale and hidden until a load begins.
	    loadingSprite = j_2.sprite(StringDecoder.getInstance().decode("JwIMEx0ZGixLCSsJ"));
	    loadingSprite.setAnchorPoint(c_2.ccp(0.5f,0.5f));
	    loadingSprite.setPosition(c_2.ccp((this.getContentSize().a*GameController.displayScale)/2.0f, (this.getContentSize().b*GameController.displayScale)/2.0f));
	    this.addChild(loadingSprite);
	    loadingSprite.setVisible(false);
	    
	    // Indices 0 to 5 are the values onContextMenuClick switches on through selectedIndex.
	    contextMenu = new ContextMenu();
	    contextMenu.addItem(0, StringTable.comments);
	    contextMenu.addItem(1, StringTable.likes);
		contextMenu.addItem(2, StringTable.promotePhoto);
		contextMenu.addItem(3, StringTable.visitUser);
		contextMenu.addItem(4, StringTable.savePhoto);
		contextMenu.addItem(5, StringTable.blogMainMenu);
	    
	    contextMenu.onActivate();
	    this.addChild(contextMenu, 95);
		contextMenu.setClickTarget(this, StringDecoder.getInstance().decode("KgAgHRcEETMRNCAAFjEVGRcg"));
	}
    
    /**
     * Hides the panel and menu and cancels the pending scheduled call; the ads call gets 0, the
     * same value used whenever the panel is hidden.
     */
    public void hideTitlePanel(float dt) {
		if(GameController.adsEnabled) {
			AppDelegate.getInstance().showAds(0);
		}
		
		GameController.titlePanel.setVisible(false);
		
		if(contextMenu!=null) {
			contextMenu.closeContextMenu();
		}
		
		unschedule(StringDecoder.getInstance().decode("LQcHFy0ZACcAKSQABh4="));
    }
    
	/**
	 * Accepts every touch start; the work happens in ccTouchesEnded.
	 */
	@Override
	public boolean ccTouchesBegan(MotionEvent event) {
		return true;
	}
	
	@Override
	public boolean ccTouchesEnded(MotionEvent event) {
		// A pending hide is cancelled first, so each tap restarts the timer instead of adding a
		// second one.
		unschedule(StringDecoder.getInstance().decode("LQcHFy0ZACcAKSQABh4="));
		// Each tap toggles the panel: if shown, it is hidden with ads at 0; if hidden, it is
		// shown, an auto-hide is scheduled with interval 7, and ads get 80.
		if(GameController.titlePanel.getVisible()) {
			GameController.titlePanel.setVisible(false);
			
			removeChild(contextMenu, false);
			addChild(contextMenu, 95);
			
			if(GameController.adsEnabled) {
				AppDelegate.getInstance().showAds(0);
			}
		} else {
			GameController.titlePanel.setVisible(true);
			this.schedule(StringDecoder.getInstance().decode("LQcHFy0ZACcAKSQABh4="), 7);
			if(GameController.adsEnabled) {
				AppDelegate.getInstance().showAds(80);
			}
		}
		
		
		return true;
	}
	
	@Override
	public void onExit() {
		super.onExit();
		if(GameController.adsEnabled) {
			AppDelegate.getInstance().showAd(false);
		}
	}
	
	@Override
	public void onActivate() {
		super.onActivate();
		GameController.titlePanel.setVisible(false);
		
		if(GameController.adsEnabled) {
			AppDelegate.getInstance().showAd(true);
			AppDelegate.getInstance().showIntertitial();
		}
	}
	
	@Override
	public void fly(boolean isNext) {
		if(isNext)
			gotoNewPage(2);
		else
			gotoNewPage(3);
	}
	
	/**
	 * Acts only after the current photo has loaded. Bounds checks keep pageIndex within 0 to
	 * pageCount-1, and photoList.index moves in step with it. Without a list both values are -1,
	 * so neither check passes and nothing happens.
	 */
	public void gotoNewPage(int direction) {
		if(photoSprite!=null) {
			switch(direction) {
				case 2:
					if(pageIndex>0) {
						pageIndex--;
						photoList.index--;
						loadPhoto();
					}
					break;
				case 3:
					if(pageIndex<pageCount-1) {
						pageIndex++;
						photoList.index++;
						loadPhoto();
					}
					break;
				default:
					break;
			}
		}
	}
	
    @Override
    public void scrollLayerScrollingStarted(PageLayer sender){
    	
    }

    /**
     * With pages [empty, photo, empty] maxScreen is 2, so landing on 2 loads the next photo and
     * landing on 0 the previous one. On the first photo the pages are [photo, empty]; landing on 0
     * calls fly(true), and gotoNewPage finds pageIndex 0 and does nothing.
     */
    @Override
    public void scrollLayer(PageLayer sender, int newScreen){
    	int maxScreen = pager.totalScreens()-1;
    	
    	// reaching an edge page switches to the neighbouring photo
    	if(maxScreen>=0) {
	    	if(newScreen==maxScreen)
	    		fly(false);
	    	else if(newScreen==0)
	    		fly(true);
    	}
    	
    	this.removeChild(contextMenu, false);
    	this.addChild(contextMenu, 95);
    }
    
	/**
	 * Counts the like locally, then sends request 67 with the photo id, the current user, the
	 * owner and fixed values. Needs cacheItem to be set by visit first.
	 */
	public void onBtLikeClicked(Object sender) {
		cacheItem.likeCount++;
	    
		int id = nodeId;
		GameController.c_request(this, 67, true, new Object[]{photoId, GameController.userData.id, id, (byte)1, -1, (byte)2});
	}
	
	/**
	 * n may be negative. The caption gets the likes part only when likeCount is above 0 and the
	 * comments part only when commentCount is above 0. For example, 2 likes and 0 comments plus n
	 * = 1 yields the likes text, a separator, 1 and the comments label.
	 */
	public void changeCommentCount(short n) {
		if(cacheItem!=null) {
			cacheItem.commentCount+=n;
			
			String title = StringDecoder.getInstance().decode("");
			if(cacheItem!=null && cacheItem.likeCount>0) {
				title = cacheItem.likeCount+StringDecoder.getInstance().decode("ZQ==")+StringTable.likes;
			}

			if(cacheItem!=null && cacheItem.commentCount>0) {
				title = StringDecoder.getInstance().decode("")+title+StringDecoder.getInstance().decode("ZQ==")+cacheItem.commentCount+StringDecoder.getInstance().decode("ZQ==")+StringTable.comments;
			}
			
			if(commentLabel!=null) commentLabel.setString(title);
		}
	}
	
	/**
	 * Opens the comment list for this photo, with the owner flag true only when the viewer owns
	 * it. photoItem is detached from its current parent before it is handed over. Request 64 then
	 * asks for the comments starting at 0.
	 */
	public void onBtCommentClicked(Object sender) {
		CommentListLayer c = CommentListLayer.getInstance();
		
		int userId = GameController.userData.id;
		boolean can = false;
		if(nodeId==userId) {
			can = true;
		}
		
		CommentListLayer.getInstance().setParentB1(this);
		photoItem.removeFromParentAndCleanup(true);
		c.setNodeObject(photoItem, can);
		GameController.c_request(this, 64, true, new Object[]{photoItem.getId(), 0, (byte)2});
	}
	
	/**
	 * pageIndex and pageCount are reset to -1 first, so they stay -1 when no list is given.
	 */
	public void setPhoto(int nodeId, PhotoItem2 photoItem, int photoID, PhotoList photoList, byte canDelete, byte canComment, byte canSave) {
		this.nodeId = nodeId;
		this.photoItem = photoItem;
		this.photoId = photoID;
		this.photoList = photoList;
		this.pageIndex = -1;
		this.pageCount = -1;
		this.canDelete = canDelete;
		this.canComment = canComment;
		this.canSave = canSave;
		
		// Items 0, 1 and 2 follow canComment, canSave and canDelete in that order. Item 3 needs a
		// known owner other than the current user, and item 4 a list whose parentId is not -1.
		// Item 5 is left as it is.
		contextMenu.setVisibled(0, this.canComment==(byte)1);
		contextMenu.setVisibled(1, this.canSave==(byte)1);
		contextMenu.setVisibled(2, this.canDelete==(byte)1);
		contextMenu.setVisibled(3, (this.nodeId!=GameController.userData.id & this.nodeId!=-1));
		contextMenu.setVisibled(4, (this.photoList==null?false:(this.photoList.parentId==-1?false:true)));
		contextMenu.resetPosition();
		
		if(photoList!=null) {
			pageIndex = this.photoList.index;
			pageCount = this.photoList.total;
			
			
			// The title shows a one-based position; index 2 of 7 gives 3 and 7 between the
			// separators.
			setTitleU(StringTable.photoTitle+StringDecoder.getInstance().decode("ZQ==")+(pageIndex+1)+StringDecoder.getInstance().decode("ag==")+pageCount);
			GameController.setTitleText(StringTable.photoTitle+StringDecoder.getInstance().decode("ZQ==")+(pageIndex+1)+StringDecoder.getInstance().decode("ag==")+pageCount);
		} else {
			setTitleU(StringTable.photoTitle);
			GameController.setTitleText(StringTable.photoTitle);
		}
		
		// Detached so it can be placed in the fresh pager built below.
		this.contentLayer.removeFromParentAndCleanup(true);
		this.pager.removeFromParentAndCleanup(true);


		// empty neighbour pages let the pager be swiped to the previous or next photo; without a
		// list (pageIndex and pageCount -1) the photo is the only page
		Vector<b_2> layers = new Vector<b_2>();
		
		// Set to 1 when an empty page precedes the photo, which makes the photo page 1 instead of
		// 0.
		int offset = 0;
		
		if(pageIndex>0) {
			b_2 l = b_2.node_2();
			l.setContentSize(this.getContentSize());
			l.setAnchorPoint(c_2.ccp(0, 0));
			l.setPosition(c_2.ccp(0, 0));
			layers.add(l);
			offset = 1;
		}
		layers.add(contentLayer);
		if(pageIndex<pageCount-1) {
			b_2 l = b_2.node_2();
			l.setContentSize(this.getContentSize());
			l.setAnchorPoint(c_2.ccp(0, 0));
			l.setPosition(c_2.ccp(0, 0));
			layers.add(l);
		}
		
		pager = new PageLayer(layers, 0);

		pager.listener = this;
		pager.looping = false;
		this.addChild(pager);
		
		// With a leading empty page, the pager moves to page 1 so the photo is what appears.
		if(offset!=0) {
			pager.selectPage(1);
			pager.selectPage(1);
		}
		
		// Clearing the sprite makes visit fetch the new photo and rebuild the overlay.
		photoSprite = null;
		this.contentLayer.removeAllChildren(true);
		
		i_2 rot = i_2.action(0.5f, 180);
		loadingSprite.setVisible(true);
		// cleanup stops any action left from an earlier load before the spinner action is started
		// again.
		loadingSprite.cleanup();
		loadingSprite.runAction(z.a.a.a.c_2.action(rot));
	}
	
	@Override
	public Object[] getParentParams() {
		// loadingScreen reads the values back in exactly this order.
		return new Object[]{photoId, nodeId, photoList, canDelete, photoItem, canComment, canSave};
	}
	
	/**
	 * Casts expect Integers at 0 and 1, a PhotoList or null at 2, Bytes at 3, 5 and 6, and a
	 * PhotoItem2 or null at 4. It always navigates forward and keeps the current menuEnabled.
	 */
	@Override
	public void loadingScreen(Object[] params) {
		int id = (Integer)params[0];
		
		int nodeID = (Integer)params[1];
		
		PhotoList photoList = (PhotoList)params[2];

		byte canDelete = ((Byte)params[3]).byteValue();
		
		PhotoItem2 item = null;
		if(params[4]!=null) {
			item = (PhotoItem2)params[4];
		}


		boolean goForward = true;
	
		byte canComment = ((Byte)params[5]).byteValue();
		
		byte canSave = ((Byte)params[6]).byteValue();
		
		this.viewPhotoByNodeID(id, nodeID, photoList, canDelete, goForward, item, canComment, canSave, menuEnabled);
	}
    
	/**
	 * Configures the singleton, which need not be this object. Without an item, it builds a
	 * PhotoItem2 for the id, then shows the screen with transition 2 when going forward and 1
	 * otherwise.
	 */
	public void viewPhotoByNodeID(int ID, int useRId, PhotoList photoList, byte canDelete, boolean isNextForward, PhotoItem2 photoItem, byte canComment, byte canSave, boolean menuE) {
		menuEnabled = menuE;
		
		PhotoViewer viewer = PhotoViewer.getInstance();
		

		if(photoItem==null) {
			viewer.setPhoto(useRId, new PhotoItem2(false, (byte)5, ID), ID, photoList, canDelete, canComment, canSave);
		} else {
			viewer.setPhoto(useRId, photoItem, ID, photoList, canDelete, canComment, canSave);
		}
		
		GameController.setScreen(viewer, isNextForward? 2 : 1);
	}
	
	/**
	 * Runs each frame; after drawing, it checks the cache until the photo is found, so the overlay
	 * below is built once per photo.
	 */
	@Override
	public void visit(GL10 gl) {
		super.visit(gl);
	
		// the photo is attached once the cache can deliver it
		if(photoId!=-1 && photoSprite==null) {
			photoSprite = PhotoCache.getInstance().findCPhoto(photoId, (byte)4);
			if(photoSprite!=null) {
				photoSprite.setAnchorPoint(c_2.ccp(0.5f,0.5f));
				photoSprite.setPosition(c_2.ccp((this.getContentSize().a*GameController.displayScale)/2.0f, (this.getContentSize().b*GameController.displayScale)/2.0f));
				this.contentLayer.removeAllChildren(true);
				loadingSprite.cleanup();
				loadingSprite.setVisible(false);
				this.contentLayer.addChild(photoSprite);
				
		
			    cacheItem = PhotoCache.getInstance().findCacheItem(photoId, (byte)4);
			    
			    String title = StringDecoder.getInstance().decode("");
				if(cacheItem!=null && cacheItem.likeCount>0) {
					title = cacheItem.likeCount+StringDecoder.getInstance().decode("ZQ==")+StringTable.likes;
				}

				if(cacheItem!=null && cacheItem.commentCount>0) {
					title = StringDecoder.getInstance().decode("")+title+StringDecoder.getInstance().decode("ZQ==")+cacheItem.commentCount+StringDecoder.getInstance().decode("ZQ==")+StringTable.comments;
				} 
				
				// White label, size 15.
				commentLabel = d_2.makeLabel(title, StringDecoder.getInstance().decode("BBwKExVdNiQJHQg6"), 15);
				commentLabel.setColor(z.a.m.j_2.ccc3(255,255,255));
				
				// With commenting allowed, the caption becomes a clickable menu item; otherwise it
				// is a plain label. Either way it sits 5 units from the right edge, using the
				// label width times displayScale, and 3 units up.
				if(canComment==(byte)1) {
					a_2 commentMenu = a_2.menu();
					commentMenu.setContentSize(commentLabel.getContentSize());
					commentMenu.setAnchorPoint(c_2.ccp(0,0));
					commentMenu.setPosition(c_2.ccp((this.getContentSize().a*GameController.displayScale)-(commentLabel.getContentSize().a*GameController.displayScale)-5.0f, 3.0f));

					z.a.g.c_2 commentItem = e_2.item(commentLabel, this, StringDecoder.getInstance().decode("KgAuFxcFNyQIFCAAFyEcHBEoERwh"));
					commentItem.setAnchorPoint(c_2.ccp(0,0));
					commentItem.setPosition(c_2.ccp(0,0));
					commentMenu.addChild(commentItem);
					this.contentLayer.addChild(commentMenu);
				} else {
					commentLabel.setAnchorPoint(c_2.ccp(0,0));
					commentLabel.setPosition(c_2.ccp((this.getContentSize().a*GameController.displayScale)-(commentLabel.getContentSize().a*GameController.displayScale)-5.0f, 3.0f));
					this.contentLayer.addChild(commentLabel);
				}
				
				// prevButton sits at x 5 and is visible only with canSave. nextButton sits 10
				// units right of prevButton's scaled width and is visible only with canComment.
				prevButton = new MenuButton(StringDecoder.getInstance().decode("NQYMBhYvGCIOHGseDRU="), 1, 2);
				prevButton.setTouchMargin(3, 3);
				prevButton.setClickTarget(this, StringDecoder.getInstance().decode("KgAhBjUZHy4mFSwNCBcd"));
				prevButton.setAnchorPoint(c_2.ccp(0,0));
				prevButton.setPosition(c_2.ccp(5.0f, 3.0f));
				prevButton.setVisible(canSave==(byte)1?true:false);
				this.contentLayer.addChild(prevButton);
				
				nextButton = new MenuButton(StringDecoder.getInstance().decode("NQYMBhYvGCIOHGseDRU="), 0, 2);
				nextButton.setTouchMargin(3, 3);
				prevButton.setTouchMargin(3, 3);
				nextButton.setClickTarget(this, StringDecoder.getInstance().decode("KgAhBjofGSYAFzEtDxsaGxEv"));
				nextButton.setAnchorPoint(c_2.ccp(0,0));
				nextButton.setPosition(c_2.ccp(10 + prevButton.getContentSize().a*GameController.displayScale + prevButton.getPosition().a, 3.0f));
				nextButton.setVisible(canComment==(byte)1?true:false);
				this.contentLayer.addChild(nextButton);
			}
		}
	}
	
	@Override
	public void onMenuButtonClicked(Object sender) {
		// The menu opens only when enabled and after the photo has loaded.
		if(menuEnabled && photoSprite!=null) {
			contextMenu.onToggleMenu(sender);
		}
	}
	
	public void saveImageSuccess() {

	}
	
	public void onMenuCommentSelected(Object sender) {
		CommentListLayer c = CommentListLayer.getInstance();
		
		int userId = GameController.userData.id;
		boolean can = false;
		if(nodeId==userId) {
			can = true;
		}
		
		CommentListLayer.getInstance().setParentB1(this);
		photoItem.removeFromParentAndCleanup(true);
		c.setNodeObject(photoItem, can);
		GameController.c_request(this, 64, true, new Object[]{photoItem.getId(), 0, (byte)2});
	}
	
	public void onContextMenuClick(Object sender) {
		ContextMenu menu = (ContextMenu)sender;
		switch(menu.selectedIndex) {
			case 0:
				CommentListLayer c = CommentListLayer.getInstance();
				
				int userId = GameController.userData.id;
				boolean can = false;
				if(nodeId==userId) {
					can = true;
				}
				
				CommentListLayer.getInstance().setParentB1(this);
				photoItem.removeFromParentAndCleanup(true);
				c.setNodeObject(photoItem, can);
				GameController.c_request(this, 64, true, new Object[]{photoItem.getId(), 0, (byte)2});
				break;
			case 1:
				// The like count changes only when a cache entry exists.
				if(cacheItem!=null) cacheItem.likeCount++;

				int id = nodeId;
				GameController.c_request(this, 67, true, new Object[]{photoId, GameController.userData.id, id, (byte)1, -1, (byte)2});
				break;
			case 2:
				// Request 93 needs bit 1 of the user flags; without it, notification 28 is shown.
				if((GameController.userData.flags&1)>0) {
					GameController.c_request(this, 93, true, new Object[]{photoId});
				} else {
					GameController.showCNotifyMessage(28, StringTable.promotionRequired, this);
				}
				break;
			case 3:
				GameController.c_request(this, 99, true, new Object[]{GameController.userData.id, photoId});
				break;
			case 4:
				// Saving needs both the loaded sprite and its cache entry, otherwise the user is
				// told and nothing else runs.
				if(cacheItem==null || photoSprite==null) {
					GameController.showCNotifyMessage(-1, StringTable.photoNotReady, this);
					return;
				}
		
				Bitmap image = PhotoCache.getInstance().findPhoto2(cacheItem);
				// A null bitmap saves nothing and shows no message.
				if(image!=null) {
					saveBitmap(image);
				}
				break;
			case 5:
				AppState.getInstance().goToBlogMainMenu(2);
				break;
			default:
				break;
		}
	}
	
	/**
	 * Writes the bitmap as PNG under external storage; the quality value 100 has no effect on PNG.
	 * finally closes the stream even when compress throws, and any exception, including a failed
	 * open, is logged and reported as a failed save.
	 */
	public void saveBitmap(Bitmap bitmap) {
		try  {
			String root = Environment.getExternalStorageDirectory().getAbsolutePath()+StringDecoder.getInstance().decode("aiogOzRfNyoIHDcPTA==");
			// The file is named by photoId, so each photo keeps its own file and saving the same
			// photo again replaces it.
			String localFilePath = root+StringDecoder.getInstance().decode("J188")+photoId+StringDecoder.getInstance().decode("ax4NFQ==");
			FileOutputStream fos = new FileOutputStream(localFilePath);
			try {
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
				fos.flush();
			} finally {
				fos.close();
			}
			
	        GameController.showCNotifyMessage(-1, StringTable.saveSucceeded, null);
		} catch (Exception e) {
        	Log.e(StringDecoder.getInstance().decode("BgEWHh1QGiQRWTYPFRc="), e.toString());
        	GameController.showCNotifyMessage(-1, StringTable.saveFailed, null);
        	return;
        }	
	}
	
	/**
	 * Requires a non-null photoList whose ids has an entry at pageIndex; gotoNewPage calls it
	 * after moving pageIndex.
	 */
	public void loadPhoto() {
		// an interstitial ad is shown on every third photo change
		if(GameController.adsEnabled && loadCount>0 && (loadCount%3)==0) {
			AppDelegate.getInstance().showIntertitial();
		}
		loadCount++;
		
		setTitleU(StringTable.photoTitle+StringDecoder.getInstance().decode("ZQ==")+(pageIndex+1)+StringDecoder.getInstance().decode("ag==")+pageCount);
		GameController.setTitleText(StringTable.photoTitle+StringDecoder.getInstance().decode("ZQ==")+(pageIndex+1)+StringDecoder.getInstance().decode("ag==")+pageCount);
			
		photoId = photoList.ids[pageIndex];
		photoSprite = null;

		i_2 rot = i_2.action(0.5f, 180);
		loadingSprite.setVisible(true);
		loadingSprite.cleanup();
		loadingSprite.runAction(z.a.a.a.c_2.action(rot));
		
		// A fresh item for the new id, used if the comment list is opened.
		photoItem = new PhotoItem2(false, (byte)5, photoId);
		
		this.contentLayer.removeAllChildren(true);
		// The pager is rebuilt the same way as in setPhoto, with empty neighbour pages only where
		// a previous or next photo exists.
		this.contentLayer.removeFromParentAndCleanup(true);
		this.pager.removeFromParentAndCleanup(true);

		
		Vector<b_2> layers = new Vector<b_2>();
		
		int offset = 0;
		
		if(pageIndex>0) {
			b_2 l = b_2.node_2();
			l.setContentSize(this.getContentSize());
			l.setAnchorPoint(c_2.ccp(0, 0));
			l.setPosition(c_2.ccp(0, 0));
			layers.add(l);
			offset = 1;
		}
		layers.add(contentLayer);
		if(pageIndex<pageCount-1) {
			b_2 l = b_2.node_2();
			l.setContentSize(this.getContentSize());
			l.setAnchorPoint(c_2.ccp(0, 0));
			l.setPosition(c_2.ccp(0, 0));
			layers.add(l);
		}
		
		pager = new PageLayer(layers, 0);

		pager.listener = this;
		pager.looping = false;
		this.addChild(pager);
		
		if(offset!=0) {
			pager.selectPage(1);
			pager.selectPage(1);
		}
	}
	
}
