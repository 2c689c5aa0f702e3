/*
 * Represents one playing card as a scene node whose rank, suit and value stay linked by value =
 * rank * 4 + suit, with -1 marking an empty card and 100 a face-down one. Static helpers build
 * cards from a byte array, hit-test a touch against a list of cards, and find or remove a card by
 * rank and suit. Touch callbacks track whether the finger is inside the card. moveOnTouch uses
 * that touch state to toggle selection, which sets bit 0 of status and slides the card between y
 * 32 and y 52. renderView picks a back sprite or an atlas cell from value and cardType and sizes
 * the node to 35x47 scaled by GameController.cellScale.
 */
package board;

import android.view.MotionEvent;

import bio.group.GameController;

import codec.StringDecoder;

import java.util.Vector;

import utils.CoordinateConverter;
import utils.MenuItemFactory;

public class Card extends z.a.f.b_2 {

	/**
	 * Bit 0 mirrors the selected flag: setSelected and moveOnTouch set or clear only that bit and
	 * leave the other bits as they were.
	 */
	public byte status;//牌状态
	private int cardType = 1;		//卡牌类型，默认为1
	public int rank;
	public int suit;
	/**
	 * Derived as rank * 4 + suit, so rank 3 and suit 2 give 14; updateValue reverses this with / 4
	 * and % 4.
	 */
	public int value;

	/**
	 * moveOnTouch clears touchReady and only onMoveFinish sets it again, so the card ignores
	 * further toggles while a move is running.
	 */
	public boolean touchReady = true;
	public boolean touchInside = false;
	public boolean touchHandled = false;
	public boolean touchAllowed = true;
	/** 移动时长 */
	public float moveDuration = 0.0F;
	public boolean selected = false;	//被选择状态
	public z.a.h.j_2 image;
	private Card nextCard;
	private int cardWidth;
	private int cardHeight;
	public int priority = 0;		//优先级
	public z.a.m.c_2 touchStart = z.a.m.c_2.zero();
	public z.a.m.c_2 touchCurrent = z.a.m.c_2.zero();

	public Card(byte rk, byte st, byte stt){
		rank = rk;
		suit = st;
		status = stt;
		value = rank * 4 + suit;
		cardWidth = 35;
		cardHeight = 47;
	}
	
	public Card(int value) {
		updateValue(value);
		cardWidth = 35;
		cardHeight = 47;
	}

	/**
	 * Converts the touch to GL space, then into each visible card's node space, and collects every
	 * card whose rect contains the point. It returns the collected card with the highest z-order.
	 * Because the comparison is a strict >, a tie keeps the card that comes earliest in cards.
	 */
	public static Card cardForTouch(MotionEvent event, Vector cards){
		z.a.m.a.c_2 manager = z.a.m.a.c_2.getInstance();
		z.a.n.c.c_2 pointPool = manager.getCGPointPool();
		z.a.n.c.c_2 rectPool = manager.getCGRectPool();

		z.a.m.c_2 t = (z.a.m.c_2) pointPool.get();
		z.a.m.c_2 tmp = (z.a.m.c_2) pointPool.get();
		z.a.m.d_2 r = (z.a.m.d_2) rectPool.get();

		Vector touchCards = new Vector();
		z.a.h.c_2.sharedDirector().convertToGL(event.getX(), event.getY(), t);

		int size = cards.size();
		for(int i = 0; i < size; i++){
			Card card = (Card) cards.get(i);
			if(!card.getVisible()){
				continue;
			}

			card.convertToNodeSpace(t.a, t.b, tmp);
			card.rect(r);
			z.a.m.a.b_2.zero(r.a);
			if(z.a.m.d_2.containsPoint(r, tmp)){
				touchCards.add(card);
			}
		}

		// The two points and the rect came from shared pools and are not used after the loop, so
		// they go back before the result is chosen.
		pointPool.free(t);
		pointPool.free(tmp);
		rectPool.free(r);

		Card result = (Card) touchCards.firstElement();
		int tSize = touchCards.size();
		for(int i = 0; i < tSize; i++){
			result = ((Card) touchCards.get(i)).getZOrder() > result.getZOrder() ? (Card) touchCards.get(i) : result;
		}
		return result;
	}
	
	/**
	 * 根据速度和距离计算移动时间
	 * 
	 * @param pos
	 * @return
	 */
	private float duration(z.a.m.c_2 pos) {
		float dur;
		z.a.m.c_2 subPos = z.a.m.c_2.ccpSub(getPosition(), pos);
		// The speed is fixed at 500 units per second, so a distance of 250 gives 0.5 seconds.
		dur = (float) Math.sqrt(subPos.a * subPos.a + subPos.b * subPos.b) / 500;
		return dur;
	}

	/**
	 * 得到 bt[] 中从start开始的count张卡牌
	 * 
	 * @param bt
	 * @param start
	 * @param count
	 * @return
	 */
	public static Vector getCards(byte[] bt, int start, int count) {
		Vector cards = new Vector();

		// Reads bt[start] through bt[start + count - 1]. Each byte is widened with its sign, so a
		// byte of -1 yields an empty card.
		for (int i = start; i < start + count; i++) {

			/**
			 * 以字节为参数创建卡牌
			 */
			
			
			cards.addElement(new Card(bt[i]));
		}
		return cards;
	}
	
	/**
	 * 判断c是否在卡牌数组cards中存在，如果存在返回下标，否则返回-1
	 * @param c
	 * @param cards
	 * @return
	 */
	public static int inCard(Card c,Vector cards){
		int size = cards.size();
		for(int i=0;i<size;i++){
			Card temp = (Card)cards.elementAt(i);
			// Matches on rank * 4 + suit rather than on the value field. A card whose value was
			// changed by moveToPosAndReplace, but not yet re-derived, still matches by its old
			// rank and suit.
			if((c.rank*4+c.suit)==(temp.rank*4+temp.suit))
				return i;
		}
		return -1;
	}
	
	/**
	 * 删除cards中的与指定卡牌相同的卡牌
	 * @param c
	 * @param cards
	 * @return
	 */
	public static boolean removeCard(Card c,Vector cards){
		int size = cards.size();
		for(int i=0;i<size;i++){
			Card temp = (Card)cards.elementAt(i);
			if((c.rank*4+c.suit)==(temp.rank*4+temp.suit)){
				// Only the first match is removed. The method returns at once, so the index shift
				// caused by removeElementAt never affects the loop.
				cards.removeElementAt(i);
				//从node移除
				temp.removeFromParentAndCleanup(true);
				return true;
			}
		}
		return false;
	}
	
	/**
	 * 为卡牌添加灰色层
	 */
	public void addOverLayerGray() {
		if (image != null) {

			// Face-down cards (value 100) are never tinted; the same rule holds in
			// addOverLayerOpacity and removeOverLayerOpacity.
			if (value != 100) {
				image.setColor(z.a.m.j_2.ccc3(100, 100, 100));
			}
		}
	}

	/**
	 * 给卡牌添加透明层
	 */
	public void addOverLayerOpacity() {
		if (image != null) {

			if (value != 100) {
				image.setColor(z.a.m.j_2.ccc3(255, 255, 0));
			}
		}
	}

	@Override
	public boolean ccTouchesBegan(MotionEvent event) {
		// touchAllowed stays false until ccTouchesEnded sets it again, so during a drag
		// moveOnTouch only passes its guard if touchHandled is false.
		touchAllowed = false;
		
		touchStart = CoordinateConverter.convertToRealCoor(event.getX(), event.getY());
		touchCurrent = touchStart;

		if (z.a.m.d_2.containsPoint(this.getBoundingBox(), touchStart)) {
			touchInside = true;
		} else {
			touchInside = false;
		}
		return false;
	}

	@Override
	public boolean ccTouchesEnded(MotionEvent event) {
		// Clearing touchHandled and setting touchAllowed opens the guard in moveOnTouch for the
		// next tap.
		touchHandled = false;
		touchAllowed = true;
		return true;
	}

	@Override
	public boolean ccTouchesMoved(MotionEvent event) {

		touchCurrent = CoordinateConverter.convertToRealCoor(event.getX(), event.getY());

		if (z.a.m.d_2.containsPoint(this.getBoundingBox(), touchCurrent)) {
			touchInside = true;
		} else {
			touchInside = false;
		}
		return false;
	}

	/**
	 * 强制重设触摸许可状态
	 */
	public void forceResetTouchPriode() {
		touchAllowed = false;
	}
	
	/**
	 * 自定义方法获取卡牌类型
	 * @return
	 */
	public int getCardType(){
		return cardType;
	}
	

	public z.a.h.j_2 getImage() {
		return this.image;
	}

	public int getRank() {
		return this.rank;
	}

	public byte getStatus() {
		return this.status;
	}
	
	public int getSuit() {
		return suit;
	}

	public int getValue() {
		return value;
	}
	
	public boolean isSelected() {
		return selected;
	}

	public void moveOnTouch() {
		if (touchReady) {
			// A toggle happens only when no move is running and either this touch has not toggled
			// yet or touches are allowed again.
			if (!touchHandled || touchAllowed) {
				touchHandled = true;
				selected = !selected;
				touchReady = false;
				z.a.m.c_2 pos;
				if (selected) {
					// Setting bit 0 turns status 4 into 5, and the else branch turns 5 back into
					// 4.
					status = (byte) (status | 1);
					// The x coordinate is kept; only the height changes, with selected cards 20
					// units above the resting y of 32.
					pos = z.a.m.c_2.make(getPosition().a, 52);// y (32) + 20
				} else {
					status = (byte) (status & ~1);
					pos = z.a.m.c_2.make(getPosition().a, 32);// y (32)
				}
				
				// 1.创建序列动作
				runAction(z.a.a.d.l_2.actions(
						
				// 2.移动
						z.a.a.d.h_2.action(duration(pos), pos),
						z.a.a.c.b_2.action_2(this, StringDecoder.getInstance().decode("KgAuHQ8VMiILEDYG"))));

			}
		}

	}
	
	/**
	 * 
	 *将自身移动到pos处
	 *
	 *@param pos 目标位置
	 */
	public void moveToPos(z.a.m.c_2 pos) {
		// The duration is stored so that a later scaleTo runs over the same time span as this
		// move.
		moveDuration = duration(pos);
		// 1.创建序列动作

		runAction(z.a.a.d.l_2.actions(

		// 2.移动
				z.a.a.d.h_2.action(moveDuration, z.a.m.c_2.make(pos.a, pos.b)),
				z.a.a.c.b_2.action_2(this, StringDecoder.getInstance().decode("KgAuHQ8VMiILEDYG"))));
	}

	/**
	 * 
	 *将自身移动到point处
	 *
	 *@param point 目标位置
	 *@param arg 传递到动画完成方法的参数
	 */
	public void moveToPos(z.a.m.c_2 point, z.a.h.h_2 node, String eventname, Object arg) {

		// 移动到目的地
		runAction(z.a.a.d.l_2.actions(z.a.a.d.h_2.action(duration(point), z.a.m.c_2.make(point.a, point.b)), z.a.a.c.c_2.action(node, eventname, arg)));
	}
	
	/**
	 * 
	 *将自身移动到pos处
	 *
	 *@param pos 目标位置
	 *@param value 移动后需要修改的value
	 */
	public void moveToPosAndReplace(z.a.m.c_2 pos, int value) {
		this.value = value;

		float dur = duration(pos);

		// This is a reference comparison. Only the very object returned by getPosition takes the
		// direct-replace branch; equal coordinates held in another object still run the move
		// action.
		if (pos == getPosition()) {
			// 直接替换
			onReplace(this);
		} else {
			// 移动到目的地
			runAction(z.a.a.d.l_2.actions(z.a.a.d.h_2.action(dur, z.a.m.c_2.make(pos.a, pos.b)),
					z.a.a.c.b_2.action_2(this, StringDecoder.getInstance().decode("KgAxFwkcFSgA"))));
		}
	}
	
	/**
	 * 
	 *将自身移动到pos处
	 *
	 *@param pos 目标位置
	 *@param speed 移动速度
	 */
	public void moveToPosBySpeed(z.a.m.c_2 pos, final int speed) {
		z.a.m.c_2 subPoint = z.a.m.c_2.ccpSub(getPosition(), pos);
		// For example, a distance of 300 at speed 600 gives 0.5 seconds.
		float dur = (float) Math.sqrt(subPoint.a * subPoint.a + subPoint.b * subPoint.b) / speed;
		runAction(z.a.a.d.l_2.actions(z.a.a.d.h_2.action(dur, z.a.m.c_2.make(pos.a, pos.b)),
				z.a.a.c.b_2.action_2(this, StringDecoder.getInstance().decode("KgAuHQ8VMiILEDYG"))));
	}

	/**
	 * 移除自己
	 * @param object
	 */
	public void onDisapear(Object object) {
		// 1. 从父节点移出自己
		removeFromParentAndCleanup(true);
	}
	
	
	/**
	 * 移动完成后恢复触摸，并移除nextCard
	 * @param object
	 */
	public void onMoveFinish(Object object){
		// This re-enables the toggle that moveOnTouch blocked by clearing touchReady.
		touchReady = true;
		if (nextCard != null) {
			// 直接移除
			nextCard.removeFromParentAndCleanup(true);
		}
		
	}
	
	/**
	 * 该函数用于更新Value值
	 * @param object
	 */
	public void onReplace(Object object){
		
		// 1. 更新Value值
		updateValue(value);
		// 2. 渲染卡牌视图层
		renderView();
		// 3. 显示卡牌
		setVisible(true);
	}
	
	/**
	 * 设置卡牌的rank、suit和status，并渲染
	 * @param rk
	 * @param st
	 * @param stt
	 */
	public void setCard(byte rk, byte st, byte stt) {
		rank = rk;
		suit = st;
		status = stt;
		// value is recomputed so that it agrees with the new rank and suit before renderView picks
		// a sprite.
		value = rank * 4 + suit;
		renderView();
	}
	
	/**
	 * 自定义方法设置卡牌类型
	 * @param cardType
	 */
	public void setCardType(int cardType) {
		this.cardType = cardType;
	}

	public void setPrioty(int p) {
		priority = p;
	}

	public void setSelected(boolean b) {
		selected = b;
		if (b) {
			status = (byte) (status | 1);
		}else{
			status = (byte) (status & ~1);
		}
	}

	/**
	 * 更新卡牌value值
	 * @param _v
	 */
	public void updateValue(int _v) {
		value = _v;

		// For example, 51 gives rank 12 and suit 3.
		if (value == -1) {
			rank = -1;
			suit = -1;
		} else {
			rank = (value) / 4;
			suit = (value) % 4;
		}
	}

	/**
	 * 将卡牌值设为100并重新渲染
	 */
	public void upturn() {
		// updateValue(100) also sets rank to 25 and suit to 0. renderView then draws the back
		// sprite chosen by cardType.
		updateValue(100);
		renderView();
	}
	
	/**
	 * 模板方法
	 */
	public void resetCardMoveStatus() {
		
	}
	
	/**
	 * 计算卡牌的边界矩形
	 * @return
	 */
	public z.a.m.d_2 rect(){
		z.a.m.d_2 rect;
		
		z.a.m.c_2 position = this.getPositionRef();
		z.a.m.c_2 anchorPoint = this.getAnchorPointRef();
		z.a.m.f_2 contentSize = this.getContentSizeRef();
		
		float w = contentSize.a;
		float h = contentSize.b;
		
		// Shifts from the anchor to the lower-left corner; width 35 with anchor 0.5 at x 100 gives
		// x 82.5.
		float x = position.a - w *anchorPoint.a;
		float y = position.b - h * anchorPoint.b;
		
		rect = z.a.m.d_2.make(x, y, w, h);
		return rect;
	}
	
	/**
	 * 计算卡牌的边界矩形并写入rect
	 * @param rect 设置rect
	 */
	public void rect(z.a.m.d_2 rect) {
		// Writes into the caller's rect instead of making a new one, which lets cardForTouch use a
		// pooled rect.
		z.a.m.c_2 position = this.getPositionRef();
		z.a.m.c_2 anchorPoint = this.getAnchorPointRef();
		z.a.m.f_2 contentSize = this.getContentSizeRef();
		
		float w = contentSize.a;
		float h = contentSize.b;
		
		float x = position.a - w * anchorPoint.a;
		float y = position.b - h * anchorPoint.b;
		rect.set(x, y, w, h);
	}
	
	/**
	 * 给卡牌移除透明
	 */
	public void removeOverLayerOpacity() {
		if (image != null) {
			if (value != 100) {
				image.setColor(z.a.m.j_2.a);
			}
		}
	}
	
	public void renderView() {
		
		//  卡牌元素
		if (this.value == -1) {
			return;
		}
					
		//防止视图重叠
		if (image != null) {
			// The previous sprite is detached first so that repeated renders do not stack images
			// on the card.
			image.removeFromParentAndCleanup(false);
		}
				
		if (this.value == 100) {
			// cardType selects the back image: 1, 2, or any other value. The back image also
			// disables touch.
			if (cardType == 1) {
				image = z.a.h.j_2.sprite(StringDecoder.getInstance().decode("Jg8RFiYSGy8cJicPABlXABos"));
			}else if (cardType == 2) {
				image = z.a.h.j_2.sprite(StringDecoder.getInstance().decode("Jg8RFiYSGy8cJicPABlLXgQlAg=="));
			}else {
				image = z.a.h.j_2.sprite(StringDecoder.getInstance().decode("Jg8RFiYSGy8cJicPABlKXgQlAg=="));
			}
			this.setIsTouchEnabled(false);
		}else {
			// The atlas cell is addressed 1-based by suit + 1 and rank + 1, and face-up cards
			// accept touch.
			image = MenuItemFactory.createSpriteFromAtlas(BoardScreen.getCurrentBoard().leftTimeSprite, this.suit + 1, this.rank + 1);
					 
			this.setIsTouchEnabled(true);
		}
			//设置锚点
		image.setAnchorPoint(0.0f, 0.0f);
						
		this.addChild(image);
						
		// The node size comes from the fixed 35x47 card size; a cellScale of 2 gives 70x94.
		this.setContentSize(z.a.m.f_2.make(cardWidth * GameController.cellScale, cardHeight * GameController.cellScale));
	}
	
	/**
	 * 当前节点缩放至scale
	 * @param scale
	 */
	public void scaleTo(float scale) {
		// The scale uses moveDuration from the last moveToPos(pos) call, which is 0 before any
		// such call.
		runAction(z.a.a.d.k_2.action(moveDuration, scale));
	}
}
