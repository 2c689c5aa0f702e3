/*
 * A horizontal spinner menu item that cycles through a list of id/text choices using left and
 * right arrows around a centre strip. The constructor builds the arrows, the centre strip and the
 * label. Touch handlers pick which arrow was hit and swap it to its pressed half. A release over
 * an arrow steps the selection and then reports the change to a target method found by reflection.
 * Holding an arrow schedules a one-second delay that switches to repeated stepping every 0.08
 * seconds. All scheduled callbacks are cancelled when the finger leaves the arrow, lifts or the
 * touch is cancelled.
 */
package spinner;

import android.view.MotionEvent;

import bio.group.GameController;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Vector;

public class ValueSpinner extends MenuItemBase{
	z.a.h.j_2 leftArrow;
	z.a.h.j_2 rightArrow;
	z.a.h.j_2 centerSprite;
	int selectedIndex;
	/**
	 * Holds ChoiceItem entries in insertion order; selectedIndex is a position in this list, not
	 * an item id.
	 */
	Vector items = new Vector();
	z.a.h.d_2 valueLabel;
	protected Object targetObject;
	protected String targetMethodName;
	/**
	 * Resolved once in setValueChangeTarget; when it is null, activate does nothing.
	 */
	private Method targetMethod;
	
	public ValueSpinner(){	
		this(codec.StringDecoder.getInstance().decode("Nh4KHFcAGiw="));		
	}
	
	public ValueSpinner(String backTexture){
		bf = true;
		centerSprite = z.a.h.j_2.sprite(backTexture);
		// both arrows share one texture; its left half is the normal state, its right half the pressed state
		leftArrow = z.a.h.j_2.sprite(codec.StringDecoder.getInstance().decode("Nh4KHCYRBjkKDmseDRU="));
		// Both arrows show only the left half of their texture, so their content size is the full
		// texture width while the visible part is half of it.
		leftArrow.setTextureRect(z.a.m.d_2.make(0.0f, 0.0f, leftArrow.getContentSize().a/2.0f, leftArrow.getContentSize().b));
		rightArrow = z.a.h.j_2.sprite(codec.StringDecoder.getInstance().decode("Nh4KHCYRBjkKDmseDRU="));
		rightArrow.setTextureRect(z.a.m.d_2.make(0.0f, 0.0f, rightArrow.getContentSize().a/2.0f, rightArrow.getContentSize().b));
		centerSprite.setAnchorPoint(z.a.m.c_2.ccp(0.0f, 0.0f));
		centerSprite.setPosition(z.a.m.c_2.ccp(leftArrow.getContentSize().a * GameController.scale, 0.0f));
		addChild(centerSprite);
		
		leftArrow.setAnchorPoint(z.a.m.c_2.ccp(0.0f, 0.0f));
		// The y offset adds half the arrow height where the right arrow's subtracts it, which
		// lines the left arrow up with the right arrow after its 180-degree turn.
		leftArrow.setPosition(z.a.m.c_2.ccp(leftArrow.getContentSize().a * GameController.scale,
				                        leftArrow.getContentSize().b * GameController.scale/2.0f +
								        centerSprite.getContentSize().b * GameController.scale/2.0f));		
		leftArrow.setRotation(180.0f);
		addChild(leftArrow);

		rightArrow.setAnchorPoint(z.a.m.c_2.ccp(0.0f, 0.0f));
		rightArrow.setPosition(z.a.m.c_2.ccp(leftArrow.getContentSize().a * GameController.scale + centerSprite.getContentSize().a * GameController.scale,
				                        centerSprite.getContentSize().b * GameController.scale/2.0f -
										rightArrow.getContentSize().b * GameController.scale/2.0f));
		addChild(rightArrow);

		// The stored content size is unscaled; every position and hit rectangle multiplies it by
		// GameController.scale.
		setContentSize(z.a.m.f_2.make(leftArrow.getContentSize().a + centerSprite.getContentSize().a + rightArrow.getContentSize().a,
				centerSprite.getContentSize().b));

		valueLabel = z.a.h.d_2.makeLabel(codec.StringDecoder.getInstance().decode("ZQ=="), codec.StringDecoder.getInstance().decode("BBwKExU9IA=="), 15.0f);
		valueLabel.setAnchorPoint(z.a.m.c_2.ccp(0.5f, 0.5f));
		valueLabel.setPosition(z.a.m.c_2.ccp(getContentSize().a * GameController.scale/2.0f, getContentSize().b * GameController.scale/2.0f));
		valueLabel.setColor(z.a.m.j_2.ccc3(0, 0, 0));
		addChild(valueLabel);
		
	}
	
	/**
	 * getMethod finds only a public method taking exactly one Object parameter. If the lookup
	 * fails, the exception is printed and targetMethod stays null, so later changes are silently
	 * not reported.
	 */
	public void setValueChangeTarget(Object targetObject, final String valueChangeMethodName){
		this.targetObject = targetObject;
		this.targetMethodName = valueChangeMethodName;
		
		targetMethod = null;
		if(targetObject != null && valueChangeMethodName != null){
			Class cls = targetObject.getClass(); 
	        try {
				targetMethod = cls.getMethod(valueChangeMethodName, Object.class);
			} catch (SecurityException e) {
				e.printStackTrace();
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
			}  
		}
	}
	
	/**
	 * Passes this spinner as the single argument, so the target reads the new value with
	 * getCurrentValue. Unchecked exceptions thrown by the target are unwrapped and rethrown.
	 * Checked ones are only printed.
	 */
	public void activate(){
		if(targetObject != null & targetMethod != null){
			try {
				targetMethod.invoke(targetObject, this);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				if (!(e.getTargetException() instanceof RuntimeException)){
					e.printStackTrace();
				}else{
					throw (RuntimeException)e.getTargetException();
				}
			}
		}
	}

	/**
	 * Linear search that selects the first item whose id matches. If no id matches, the selection
	 * and label are unchanged. Only the label is refreshed; the target is not notified.
	 */
	public void selectItemById(int id){
		for(int i=0; i<items.size(); i++){
			ChoiceItem item = (ChoiceItem)items.elementAt(i);
			if(item.value() == id){
				selectedIndex = i;
				onActivate();
				break;
			}
		}
	}
	
	public int itemCount(){
		return items.size();
	}

	public void selectItem(int index){
		selectedIndex = index;
		onActivate();
	}

	public void addItem(int id, String string){
		ChoiceItem choiceItem = new ChoiceItem(id, string);
		items.add(choiceItem);
	}

	/**
	 * Leaves selectedIndex and the label as they were, so select an item again after re-adding
	 * entries.
	 */
	public void removeAll(){
		items.removeAllElements();
	}

	public int getCurrentValue(){
		// Vector.elementAt throws ArrayIndexOutOfBoundsException when the list is empty or the
		// index is out of range.
		ChoiceItem item = (ChoiceItem)items.elementAt(selectedIndex);
		return item.value();
	}

	/**
	 * The argument is stored as a list position, as in selectItem, and is not matched against item
	 * ids.
	 */
	public void setCurrentValue(int value){
		selectedIndex = value;
		onActivate();
	}

	/**
	 * Only refreshes the label text from the selected item; it never calls activate.
	 */
	public void onActivate(){
		ChoiceItem item = (ChoiceItem)items.elementAt(selectedIndex);
		String value = item.text();
		valueLabel.setString(value);
	}

	/**
	 * Touch-down point in scaled node coordinates, compared in ccTouchesMoved against the move
	 * threshold.
	 */
	private z.a.m.c_2 lastTouchPoint = new z.a.m.c_2();
	
	@Override
	public boolean ccTouchesBegan(MotionEvent event){
		
		// Returning false when hidden or disabled lets the touch go to other handlers.
		if(super.checkVisibleAndEnable()){
			super.ccTouchesBegan(event);
		}else{
			return false;
		}
		
		z.a.h.c_2 director = z.a.h.c_2.sharedDirector();
		z.a.m.c_2 touchLocation = z.a.m.c_2.make(event.getX(), event.getY());
		touchLocation = director.convertToGL(touchLocation);
		
		z.a.m.c_2 location = convertToNodeSpace(touchLocation);
		location = GameController.convertToSDCoor(location);	
		lastTouchPoint = location;
		
		// hit areas are widened by 5 units on each side
		z.a.m.d_2 valueRect = z.a.m.d_2.make(-5.0f, 0.0f, getContentSize().a * GameController.scale+10.0f,
				                   getContentSize().b * GameController.scale);
		if(z.a.m.d_2.containsPoint(valueRect , location)){
			// Reset on each accepted touch-down; it is read on release to decide whether to step.
			cancelled = false;
			z.a.m.d_2 leftRect = z.a.m.d_2.make(-5.0f, 0.0f, leftArrow.getContentSize().a * GameController.scale+10.0f,
									   getContentSize().b * GameController.scale);
			// The right arrow's hit area starts 5 units before its left edge. For example, with an
			// arrow width of 20, a centre width of 100 and a scale of 1.5, it spans x from 175 to
			// 215.
			z.a.m.d_2 rightRect = z.a.m.d_2.make(leftArrow.getContentSize().a * GameController.scale +
					                   centerSprite.getContentSize().a * GameController.scale - 5.0f, 0.0f,
									   rightArrow.getContentSize().a * GameController.scale+10.0f,
									   getContentSize().b * GameController.scale);
			// holding an arrow for a second starts repeated stepping
			if(z.a.m.d_2.containsPoint(leftRect , location)){
				leftArrow.setTextureRect(z.a.m.d_2.make(leftArrow.getContentSize().a, 0.0f, leftArrow.getContentSize().a, leftArrow.getContentSize().b));
				unschedule(codec.StringDecoder.getInstance().decode("KQENFS0fASgNNSAIFzMaBB09AA=="));
				// Both left-arrow callbacks are cleared before the delay is rescheduled, so a
				// fresh press always waits the full second.
				unschedule(codec.StringDecoder.getInstance().decode("NRwGBBAfATgkGjEHFRc="));
				schedule(codec.StringDecoder.getInstance().decode("KQENFS0fASgNNSAIFzMaBB09AA=="), 1.0F);
				
			}else if(z.a.m.d_2.containsPoint(rightRect , location)){
				rightArrow.setTextureRect(z.a.m.d_2.make(rightArrow.getContentSize().a, 0.0f, rightArrow.getContentSize().a, rightArrow.getContentSize().b));
				unschedule(codec.StringDecoder.getInstance().decode("KQENFS0fASgNKywJCwY4EwAiExw="));
				unschedule(codec.StringDecoder.getInstance().decode("KwsbBjgTACITHA=="));
				schedule(codec.StringDecoder.getInstance().decode("KQENFS0fASgNKywJCwY4EwAiExw="), 1.0F);
			}
			return true;
		}else{
			return false;
		}
	}
	
	@Override
	public boolean ccTouchesMoved(MotionEvent event){

		super.ccTouchesMoved(event);
		
		z.a.h.c_2 director = z.a.h.c_2.sharedDirector();
		z.a.m.c_2 touchLocation = z.a.m.c_2.make(event.getX(), event.getY());
		touchLocation = director.convertToGL(touchLocation);
		
		z.a.m.c_2 location = convertToNodeSpace(touchLocation);
		location = GameController.convertToSDCoor(location);	
		
		// A drag farther than moveThreshold on either axis abandons the press if the base class
		// agrees through checkCancel. It then restores both arrows and stops all repeats.
		if((Math.abs(location.a - lastTouchPoint.a) > GameController.moveThreshold ||  
		    Math.abs(location.b - lastTouchPoint.b) > GameController.moveThreshold )  &&
		   super.checkCancel())
		{
			resetAll();
			return false;
		}

		z.a.m.d_2 leftRect = z.a.m.d_2.make(-5.0f, 0.0f, leftArrow.getContentSize().a * GameController.scale+10.0f,
								   getContentSize().b * GameController.scale);
		z.a.m.d_2 rightRect = z.a.m.d_2.make(leftArrow.getContentSize().a * GameController.scale +
				                   centerSprite.getContentSize().a * GameController.scale - 5.0f, 0.0f,
								   rightArrow.getContentSize().a * GameController.scale+10.0f,
								   getContentSize().b * GameController.scale);
		// Sliding off an arrow shows its normal half and stops its delay and repeat. Sliding back
		// only shows the pressed half again and does not restart repeating.
		if(!z.a.m.d_2.containsPoint(leftRect , location)){
			leftArrow.setTextureRect(z.a.m.d_2.make(0.0f, 0.0f, leftArrow.getContentSize().a, leftArrow.getContentSize().b));
			unschedule(codec.StringDecoder.getInstance().decode("KQENFS0fASgNNSAIFzMaBB09AA=="));
			unschedule(codec.StringDecoder.getInstance().decode("NRwGBBAfATgkGjEHFRc="));
		}else{
			leftArrow.setTextureRect(z.a.m.d_2.make(leftArrow.getContentSize().a, 0.0f, leftArrow.getContentSize().a, leftArrow.getContentSize().b));
		}
		if(!z.a.m.d_2.containsPoint(rightRect , location)){
			rightArrow.setTextureRect(z.a.m.d_2.make(0.0f, 0.0f, rightArrow.getContentSize().a, rightArrow.getContentSize().b));
			unschedule(codec.StringDecoder.getInstance().decode("KQENFS0fASgNKywJCwY4EwAiExw="));
			unschedule(codec.StringDecoder.getInstance().decode("KwsbBjgTACITHA=="));
		}else{
			rightArrow.setTextureRect(z.a.m.d_2.make(rightArrow.getContentSize().a, 0.0f, rightArrow.getContentSize().a, rightArrow.getContentSize().b));
		}
		
		return true;
	}
	
	@Override
	public boolean ccTouchesEnded(MotionEvent event){

		super.ccTouchesEnded(event);
		
		z.a.h.c_2 director = z.a.h.c_2.sharedDirector();
		z.a.m.c_2 touchLocation = z.a.m.c_2.make(event.getX(), event.getY());
		touchLocation = director.convertToGL(touchLocation);
		
		z.a.m.c_2 location = convertToNodeSpace(touchLocation);
		location = GameController.convertToSDCoor(location);	
		
		z.a.m.d_2 valueRect = z.a.m.d_2.make(-5.0f, 0.0f, getContentSize().a * GameController.scale+10.0f,
                getContentSize().b * GameController.scale);
		// Uses the same widened rectangles as ccTouchesBegan, so a release counts only over an
		// arrow's hit area.
		if(z.a.m.d_2.containsPoint(valueRect , location)){
			z.a.m.d_2 leftRect = z.a.m.d_2.make(-5.0f, 0.0f, leftArrow.getContentSize().a * GameController.scale+10.0f,
									   getContentSize().b * GameController.scale);
			z.a.m.d_2 rightRect = z.a.m.d_2.make(leftArrow.getContentSize().a * GameController.scale +
					                   centerSprite.getContentSize().a * GameController.scale - 5.0f, 0.0f,
									   rightArrow.getContentSize().a * GameController.scale+10.0f,
									   getContentSize().b * GameController.scale);
			if(z.a.m.d_2.containsPoint(leftRect , location)){
				leftArrow.setTextureRect(z.a.m.d_2.make(0.0f, 0.0f, leftArrow.getContentSize().a, leftArrow.getContentSize().b));
				unschedule(codec.StringDecoder.getInstance().decode("KQENFS0fASgNNSAIFzMaBB09AA=="));
				unschedule(codec.StringDecoder.getInstance().decode("NRwGBBAfATgkGjEHFRc="));
				if(!cancelled){
					// Repeated steps call previous without activate. The release still steps once
					// more and then notifies the target once.
					previous();
					activate();
				}
			}else if(z.a.m.d_2.containsPoint(rightRect , location)){
				rightArrow.setTextureRect(z.a.m.d_2.make(0.0f, 0.0f, rightArrow.getContentSize().a, rightArrow.getContentSize().b));
				unschedule(codec.StringDecoder.getInstance().decode("KQENFS0fASgNKywJCwY4EwAiExw="));
				unschedule(codec.StringDecoder.getInstance().decode("KwsbBjgTACITHA=="));
				if(!cancelled){
					next();
					activate();
				}
			}
			return true;
		}else{
			// A release outside the whole spinner only restores both arrows and cancels the
			// callbacks, without stepping.
			resetAll();
			return true;
		}
	}
	
	@Override
	public boolean ccTouchesCancelled(MotionEvent event){
		resetAll();
		return super.ccTouchesCancelled(event);
	}
	
	/**
	 * Shows the normal texture half on both arrows and stops all four scheduled callbacks,
	 * whatever state the press reached.
	 */
	public void resetAll(){
		leftArrow.setTextureRect(z.a.m.d_2.make(0.0f, 0.0f, leftArrow.getContentSize().a, leftArrow.getContentSize().b));
		rightArrow.setTextureRect(z.a.m.d_2.make(0.0f, 0.0f, rightArrow.getContentSize().a, rightArrow.getContentSize().b));
		unschedule(codec.StringDecoder.getInstance().decode("KQENFS0fASgNNSAIFzMaBB09AA=="));
		unschedule(codec.StringDecoder.getInstance().decode("NRwGBBAfATgkGjEHFRc="));
		unschedule(codec.StringDecoder.getInstance().decode("KQENFS0fASgNKywJCwY4EwAiExw="));
		unschedule(codec.StringDecoder.getInstance().decode("KwsbBjgTACITHA=="));
	}

	/**
	 * Runs when the one-second hold delay fires. It starts stepping every 0.08 seconds and
	 * unschedules the delay scheduled on touch-down, so the delay fires only once per press.
	 */
	public void longTouchRightActive(float dt){
		schedule(codec.StringDecoder.getInstance().decode("KwsbBjgTACITHA=="), 0.08f);
		unschedule(codec.StringDecoder.getInstance().decode("KQENFS0fASgNKywJCwY4EwAiExw="));
	}

	public void longTouchLeftActive(float dt){
		schedule(codec.StringDecoder.getInstance().decode("NRwGBBAfATgkGjEHFRc="), 0.08f);
		unschedule(codec.StringDecoder.getInstance().decode("KQENFS0fASgNNSAIFzMaBB09AA=="));
	}

	public void nextActive(float dt){
		next();
	}

	/**
	 * Wraps past the end. With 3 items, index 2 becomes 3, which equals the size, so it returns to
	 * 0.
	 */
	public void next(){
		selectedIndex++;
		if(selectedIndex == items.size()) selectedIndex = 0;

		onActivate();
	}
	
	public void previousActive(float dt){
		previous();
	}

	public void previous(){
		selectedIndex--;

		// Wraps before the start. With 3 items, index 0 becomes -1, which is below zero, so it
		// becomes 2.
		if(selectedIndex < 0) selectedIndex = items.size() - 1;
		onActivate();
	}
}
