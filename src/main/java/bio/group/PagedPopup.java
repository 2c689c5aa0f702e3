package bio.group;

import android.view.MotionEvent;

import codec.StringDecoder;
import spinner.MenuButton;
import spinner.PopupPanel;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Help popup that pages through full-screen images: two pages when kind is 0, three otherwise.
 * Pages sit side by side one screen width apart, so each move shifts them by exactly one width.
 */
public class PagedPopup extends z.a.f.b_2{
	private float width ;
	private float height;
	MenuButton nextButton;
	MenuButton prevButton;
	MenuButton endButton;
	
	z.a.h.h_2 pages;
	z.a.f.a_2 background;

	int kind;
	
	/**
	 * currentPage is 1-based and kept within 1..pageCount; the button visibility rules compare
	 * against both ends.
	 */
	int pageCount;
    int currentPage;
	boolean busy;
	
	public PagedPopup(int kind) {
		this.kind = kind;
		this.setTag( 12779952 );
		
		busy = false;
		this.setAnchorPoint( z.a.m.c_2.ccp(0, 0) );
		
		width = GameController.getWidth();
		height = GameController.getHeight();
		
	    pages = z.a.h.h_2.node();
        pages.setAnchorPoint( z.a.m.c_2.ccp(0, 0) );

        background = z.a.f.a_2.node( z.a.m.k_2.ccc4(0, 0, 0, 200) );
        
        currentPage = 1;
        
        // stepInc takes the content width of one page sprite. It is read from the first sprite for
        // kind 0 and the last for others, so all pages are expected to share one width.
        z.a.h.j_2 sp;
        float stepInc = 0.0f;
        if (kind == 0) {
            pageCount = 2;

            sp = z.a.h.j_2.sprite( StringDecoder.getInstance().decode("MRsXHQsZFSc6Gi0BDAEcQVohFR4=") );
            sp.setAnchorPoint(z.a.m.c_2.ccp(0.5f, 0.5f));
            // Page centres sit at width/2, 3*width/2, 5*width/2. With the container at x=0, page n
            // is on screen after a shift of -(n-1)*width.
            sp.setPosition(z.a.m.c_2.ccp( width/2, height/2 ));
            pages.addChild(sp);
            stepInc = sp.getContentSize().a;

            sp = z.a.h.j_2.sprite( StringDecoder.getInstance().decode("MRsXHQsZFSc6Gi0BDAEcQlohFR4=") );
            sp.setAnchorPoint(z.a.m.c_2.ccp(0.5f, 0.5f));
            sp.setPosition(z.a.m.c_2.ccp( 3*width/2, height/2 ));
            pages.addChild(sp);
        } else {
            pageCount = 3;

            sp = z.a.h.j_2.sprite( StringDecoder.getInstance().decode("MRsXHQsZFSc6DSkDDUNXABos") );
            sp.setAnchorPoint(z.a.m.c_2.ccp(0.5f, 0.5f));
            sp.setPosition(z.a.m.c_2.ccp( width/2, height/2 ));
            pages.addChild(sp);

            sp = z.a.h.j_2.sprite( StringDecoder.getInstance().decode("MRsXHQsZFSc6DSkDDUBXGgQs") );
            sp.setAnchorPoint(z.a.m.c_2.ccp(0.5f, 0.5f));
            sp.setPosition(z.a.m.c_2.ccp( 3*width/2, height/2 ));
            pages.addChild(sp);

            sp = z.a.h.j_2.sprite( StringDecoder.getInstance().decode("MRsXHQsZFSc6DSkDDUFXGgQs") );
            sp.setAnchorPoint(z.a.m.c_2.ccp(0.5f, 0.5f));
            sp.setPosition(z.a.m.c_2.ccp( 5*width/2, height/2 ));
            pages.addChild(sp);
            stepInc = sp.getContentSize().a;
        }

        prevButton = new MenuButton( StringDecoder.getInstance().decode("JxoNLRcVDD86DWseDRU="), 1 );
        prevButton.setAnchorPoint(z.a.m.c_2.ccp(0, 0.5f));
        // Anchored at its left edge on the right side of the centred page. For example, with width
        // 480, contentScale 1 and stepInc 400, the page spans 40..440 and the button starts at
        // x=440.
        prevButton.setPosition(
            z.a.m.c_2.ccp(
                (width - GameController.contentScale * stepInc) / 2 + GameController.contentScale * stepInc,
                height / 2
            )
        );
        prevButton.setClickTarget(this, StringDecoder.getInstance().decode("KgAhBhc+ETMROikHABk="));

        background.addChild(prevButton, 1);

        nextButton = new MenuButton( StringDecoder.getInstance().decode("JxoNLRsRFyA6DWseDRU="), 1);
        nextButton.setAnchorPoint(z.a.m.c_2.ccp(0, 0.5f));
        // Placed just left of the page: its right edge lands on the page's left edge, x=40 in the
        // same example.
        nextButton.setPosition(
                z.a.m.c_2.ccp(
                (width - GameController.contentScale * stepInc) / 2 - nextButton.getContentSize().a * GameController.contentScale,
                height / 2
            )
        );
        nextButton.setClickTarget(this, StringDecoder.getInstance().decode("KgAhBhcyFSgOOikHABk="));

        background.addChild( nextButton, 1 );
        // Starts hidden because the popup opens on page 1.
        nextButton.setVisible(false);

        endButton = new MenuButton( StringDecoder.getInstance().decode("JxoNLRweEBQRVzUABA=="), 1 );
        endButton.setAnchorPoint(z.a.m.c_2.ccp(0, 0.5f));
        // Shares prevButton's position; the move callbacks keep at most one of the two visible.
        endButton.setPosition(
                z.a.m.c_2.ccp(
                (width - GameController.contentScale * stepInc) / 2 + GameController.contentScale * stepInc,
            height / 2
            )
        );
        endButton.setClickTarget(this, StringDecoder.getInstance().decode("KgAhBhc1Gi8mFSwNCA=="));

        background.addChild(endButton, 1);
        endButton.setVisible(false);

        // Wide enough to hold every page in a row: pageCount screen widths.
        pages.setContentSize( z.a.m.f_2.make( pageCount * width * GameController.screenScale, height * GameController.screenScale) );
        pages.setPosition( z.a.m.c_2.ccp(0, 0) );

        background.addChild(pages);

        background.setContentSize( z.a.m.f_2.make(width * GameController.screenScale, height * GameController.screenScale) );
        background.setAnchorPoint( z.a.m.c_2.ccp(0, 0) );
        background.setPosition(  z.a.m.c_2.ccp( 0, 0) );

        this.addChild( background );

        this.setContentSize(background.getContentSize());
        this.setPosition(z.a.m.c_2.ccp( 0, 0));

        bf = true;
		
	}
	
	@Override
	public boolean ccTouchesBegan(MotionEvent event) {
		return super.ccTouchesBegan(event);
	}

	@Override
	public boolean ccTouchesCancelled(MotionEvent event) {
		return super.ccTouchesCancelled(event);
	}

	@Override
	public boolean ccTouchesEnded(MotionEvent event) {
		return super.ccTouchesEnded(event);
	}
	@Override
	public boolean ccTouchesMoved(MotionEvent event) {
		return super.ccTouchesMoved(event);
	}
	
	public void closeBoxClick(Object selectedMenu){
		hidePopup();
		onBoxClosed();
	}

	public void funcEnableTouch(Object selectedMenu) {
		bf = false;
	}

	/**
	 * Runs after a backward move. nextButton stays hidden on the first page.
	 */
	public void funcMoveBackFinished(Object selectedMenu) {
        bf = true;
        
        prevButton.setVisible(true);
        endButton.setVisible(false);
        if (currentPage == 1) {
            nextButton.setVisible(false);
        } else {
            nextButton.setVisible(true);
        }

	}

	/**
	 * Runs after a forward move. On the last page endButton replaces prevButton at the same spot.
	 */
	public void funcMoveNextFinished(Object selectedMenu) {
        bf = true;

        nextButton.setVisible(true);
        if (currentPage == pageCount) {
        	prevButton.setVisible(false);
        	endButton.setVisible(true);
        } else {
        	prevButton.setVisible(true);
        	endButton.setVisible(false);
        }

	}

	/**
	 * Slides the background up to y = height, just off the top, in 0.25s, then calls the finish
	 * selector.
	 */
	public void hidePopup(){
		
		float width = GameController.getWidth();
		float height = GameController.getHeight();
		
        z.a.a.b.c_2 act = z.a.a.b.c_2.action_3(
            z.a.a.d.h_2.action( 0.25f,
                z.a.m.c_2.ccp(
            		(width - this.getContentSize().a * GameController.contentScale) / 2,
            		height
                )
            ),
            1
        );
        this.setAnchorPoint( z.a.m.c_2.ccp(0, 0) );
        z.a.a.c.a_2 fn = z.a.a.c.a_2.action(this, StringDecoder.getInstance().decode("KgArGx0VMiILEDYGBhY="));

        background.runAction( z.a.a.d.l_2.actions(act,fn) );
	}
	
	protected Object closedTarget;
	protected String closedSelector; 
	private Method closedMethod;
	protected Object closingTarget;
	protected String closingSelector; 
	private Method closingMethod;

	public void onBoxClosed(){
		//close dialog to target
			if(null != closedTarget & null != closedMethod){
				try {
					closedMethod.invoke( closedTarget, this );
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				} catch (InvocationTargetException e) {
					// Runtime exceptions from the callback are rethrown unwrapped so callers see
					// the original. Other failures are only printed.
					if(null != e.getTargetException() && e.getTargetException() instanceof RuntimeException){
						throw (RuntimeException)e.getTargetException();
						
					}else{
						e.printStackTrace();
					}
				}
			}
		
	}
	public void onBoxClosing(){
		//close dialog to target
			if(null != closingTarget & null != closingMethod){
				try {
					closingMethod.invoke( closingTarget, this );
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				} catch (InvocationTargetException e) {
					if(null != e.getTargetException() && e.getTargetException() instanceof RuntimeException){
						throw (RuntimeException)e.getTargetException();
						
					}else{
						e.printStackTrace();
					}
				}
			}
		
	}

	public void onBtnBackClick(Object selectedMenu) {
    	
		// Buttons on this side are hidden for the duration of the move and restored by the finish
		// callback.
		nextButton.setVisible(false);
		currentPage--;
		bf = false;
		// Already on page 1: the decrement is undone and nothing animates.
		if ( currentPage < 1 )
			currentPage++;
		else{
		    z.a.a.d.g_2 moveBy = z.a.a.d.g_2.action_3(0.3f, z.a.m.c_2.ccp( width, 0 ));
		    z.a.a.c.b_2 fnEnableTouch = z.a.a.c.b_2.action_2(this,StringDecoder.getInstance().decode("IxsNETweFSkJHBEBFhER"));
            z.a.a.c.b_2 fnMoveFinished = z.a.a.c.b_2.action_2(this,StringDecoder.getInstance().decode("IxsNETQfAi4nGCYFJRsXGQcjAB0="));
            // Order matters: first callback, 0.3s move, 0.2s pause, then the finish callback that
            // restores buttons.
            z.a.a.d.l_2 seq = z.a.a.d.l_2.actions(fnEnableTouch,moveBy,z.a.a.d.c_2.action_3(0.2f),fnMoveFinished);
            pages.runAction(seq);
		}//end if
	}

	public void onBtnEndClick(Object selectedMenu) {
	    endButton.setVisible(false);
	    hidePopup();
	    onBoxClosed();
	}

	public void onBtnNextClick(Object selectedMenu) {
	    prevButton.setVisible(false);

	    currentPage++;
	    bf = false;
	    // Already on the last page: the increment is undone and nothing animates.
	    if ( currentPage > pageCount )
	    	currentPage--;
	    else{
		    z.a.a.d.g_2 moveBy = z.a.a.d.g_2.action_3(0.3f, z.a.m.c_2.ccp( -width, 0 ));
		    z.a.a.c.b_2 fnEnableTouch = z.a.a.c.b_2.action_2(this,StringDecoder.getInstance().decode("IxsNETweFSkJHBEBFhER"));
            z.a.a.c.b_2 fnMoveFinished = z.a.a.c.b_2.action_2(this,StringDecoder.getInstance().decode("IxsNETQfAi4rHD0aJRsXGQcjAB0="));
            z.a.a.d.l_2 seq = z.a.a.d.l_2.actions(fnEnableTouch,moveBy,z.a.a.d.c_2.action_3(0.2f),fnMoveFinished);
            pages.runAction(seq);
	    }//end if
	}

	@Override
	public void onExit() {
		
		// 16773123 is the tag setPanel gives an attached panel, so that panel is dropped along
		// with the popup.
		removeChildByTag(16773123, true);
		super.onExit();
	}

	/**
	 * Marks the help for this kind as seen and persists it, so it is recorded only once the hide
	 * animation completes.
	 */
	public void onHideFinished() {
		
		removeChildByTag(16773123, true);
		removeFromParentAndCleanup(false);
		
		if (kind == 0) {
            GameController.userData.lobbyTutorialSeen = true;
        } else {
            GameController.userData.tableTutorialSeen = true;
        }
		GameController.saveUserDataStore();

	}

	@Override
	protected void registerWithTouchDispatcher() {
		z.a.c.d_2.sharedDispatcher().addTargetedDelegate(this, 0, true);
	}

	/**
	 * The selector must name a public method taking a single Object parameter; it receives this
	 * popup. A null target or selector clears the callback.
	 */
	public void setClosedBoxTarget(Object target, String selector) {
		closedTarget = target;
		closedSelector = selector;
		
		closedMethod = null;
		
		// A lookup failure is only printed and leaves closedMethod null, so onBoxClosed then does
		// nothing.
		if(null != target & null != selector) {
			Class targetType = target.getClass();
			
			try {
				closedMethod = targetType.getMethod( closedSelector, Object.class );
				
				
			} catch (SecurityException e) {
				e.printStackTrace();
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
			}
		}//end if
	}
	public void setClosingBoxTarget(Object target, String selector) {
		closingTarget = target;
		closingSelector = selector;
		
		closingMethod = null;
		
		if(null != target & null != selector) {
			Class targetType = target.getClass();
			
			try {
				closingMethod = targetType.getMethod( closingSelector, Object.class );
				
				
			} catch (SecurityException e) {
				e.printStackTrace();
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
			}
		}//end if
		
	}

	/**
	 * The panel's current parent must be a PopupPanel or null, or the cast throws. A panel whose
	 * PopupPanel is directly under mainLayer is left where it is.
	 */
	public void setPanel(z.a.h.h_2 panel) {
		PopupPanel p = (PopupPanel)panel.getParent();
		
		if(p == null || GameController.rootLayer != p.getParent()){
			panel.setAnchorPoint( z.a.m.c_2.ccp(0, 0));
	        // Centred horizontally within the popup, 5 units above its bottom.
	        panel.setPosition(
	            z.a.m.c_2.ccp(
	                (this.getContentSize().a * GameController.contentScale - panel.getContentSize().a * GameController.contentScale) / 2,
	            5
	            )
	        );
	        panel.setTag( 16773123 );
	        
	        panel.removeFromParentAndCleanup(true);
	      
	        addChild(panel);
		}//end if

	}

	public void showPopup(z.a.h.h_2 parent) {
		// The tag changes from the one set in the constructor once the popup is shown.
		this.setTag( 12942071 );
		parent.addChild(this, 96) ;
		
		float width = GameController.getWidth();
		float height = GameController.getHeight();

        // The slide starts from y = height, off the top, matching where hidePopup sends it.
        z.a.m.c_2 defPos = z.a.m.c_2.ccp(
                (width - this.getContentSize().a * GameController.contentScale) / 2,
            height
            );

        z.a.m.c_2 aimPos = z.a.m.c_2.ccp
        (
            (width - this.getContentSize().a * GameController.contentScale) / 2,
            (height - this.getContentSize().b* GameController.contentScale - 5) / 2
        	);

        this.setAnchorPoint( z.a.m.c_2.ccp(0, 0));
        background.setPosition(defPos);

        z.a.a.b.c_2 act = z.a.a.b.c_2.action_3
        (
        z.a.a.d.h_2.action(0.25f,aimPos)
            ,1
        );
        background.runAction( act );

        board.SoundEngine.playSound( 14 );
	}
}
