package board;

import android.util.Log;

import bio.group.GameController;

import replay.ReplayBoard;

import codec.StringDecoder;

import java.util.Vector;

/**
 * 
 * @category 发牌类
 *
 */
public class CardDealer extends z.a.h.h_2 {
	private int cardCount;
	private BoardScreen dealBoard;					//为当前board
	private Vector players = new Vector();
	private Vector cards = new Vector();
	private Vector positions = new Vector();
	/** 牌在桌面的起点，要刨除牌的宽度 */
	private z.a.m.c_2 origin;
	/** 发牌指标 */
	private int dealCursor;
	/** 发牌的起点 */
	private int startIndex;
	/** 发牌的终点 */
	private int endIndex;
	private int cardIndex;					//当前索引
	private boolean dealFinished = false;
	private int dealtCount;
	private z.a.h.h_2 finishListener;
	private String finishEventName;
	private boolean playersSet = false;
	private boolean positionsSet = false;
	private z.a.h.j_2 holderSprite;				//牌堆纹理
	private boolean mustDeal = false;
	private float scale = 1;
	private int cardDeckType = 1;
	private int cardSpacing = 9;
	
	/**
	 * 若设置了发牌完成监听，通知发牌完成
	 */
	private void handleFinishDealEvent() {
		// After firing, the listener and the board are dropped, so the event goes out only once
		// per setOnDealFinishListener.
		if (finishListener != null && !finishEventName.equals(StringDecoder.getInstance().decode(""))) {
			runAction(z.a.a.c.b_2.action_2(finishListener, finishEventName));
			finishListener = null;
			finishEventName = StringDecoder.getInstance().decode("");
			dealBoard = null;
		}
	}
	
	/**
	 * @category 隐藏中间的纹理
	 */
	private void invisibleHolder() {
		if (holderSprite != null) {
			// The holder is hidden only in these games, or in game 6 once cardIndex reaches 51.
			if (GameController.currentGameId == 5 || GameController.currentGameId == 4 || GameController.currentGameId == 20
					|| GameController.currentGameId == 19) {
				holderSprite.setVisible(false);
			}
			else if (GameController.currentGameId == 6 && cardIndex == 51) {
				holderSprite.setVisible(false);
			}
		}
	}
	
	/**
	 * @category 渲染cardCount张背面朝上的卡牌
	 */
	private synchronized void renderCard(){
		try{
			float cardspacing = cardSpacing;
			for (int i = 0; i < cardCount; i++) {
				cards.add(new Card(100));
				
				z.a.m.c_2 pos = z.a.m.c_2.zero();
				
				// True only for the last two cards, which step the offset down by 2 each: 9, then
				// 7, then 5, leaving a visible lip on the pile.
				if (i > cardCount - 3) {
					cardspacing -= 2;
					pos = z.a.m.c_2.make(this.origin.a, this.origin.b + cardspacing);					
				}else {
					pos = z.a.m.c_2.make(this.origin.a, this.origin.b + cardspacing);					
				}
				
				// 17 and 23 are about half the 35 x 47 card, so origin marks the card centre.
				pos.a = pos.a - 17.0F;
				pos.b = pos.b - 23.0F; 
				((Card)cards.get(i)).setPosition(pos);
				((Card)cards.get(i)).setCardType(this.cardDeckType);
				// 渲染并添加到当前视图层
				((Card)cards.get(i)).renderView();
				// The first card gets the highest z-order and sits on top; the holder added at z 0
				// stays beneath every card.
				this.addChild((Card)cards.get(i), cardCount - i);
			}
			
			renderHolder();
		}catch (Exception e) {
		}
	}
	
	/**
	 * @category 添加牌堆纹理
	 */
	private void renderHolder() {
		// 添加一个卡牌格挡
		if (holderSprite != null) {
			holderSprite.removeFromParentAndCleanup(true);
		}
		holderSprite = z.a.h.j_2.sprite(StringDecoder.getInstance().decode("Jg8RFh0VFyA6ESoCBxcLXgQlAg=="));
		holderSprite.setAnchorPoint(0.5f, 0.5f);
		// add holder
		this.addChild(holderSprite, 0);
		 
		resetCardHolderPos();
	}
	
	/**
	 * @category 重设牌堆纹理位置
	 */
	private void resetCardHolderPos() {
		// 设置位置为 origin
		z.a.m.c_2 holderPos = z.a.m.c_2.make(this.origin.a - 17.0F, this.origin.b - 23.0F);
		// The two scale terms always sum to 17.5 and 23.5. With spacing 9 the integer 9 * 2 / 3 =
		// 6, so the holder lands at origin + (0.5, 6.5) whatever the scale.
		holderPos.a += scale * 35.0F / 2.0F + (1-scale) * 35.0F / 2.0F;
		holderPos.b += scale * 47.0F / 2.0F + (1-scale) * 47.0F / 2.0F + cardSpacing*2/3;
		 
		holderSprite.setPosition(holderPos);
		if (BoardScreen.getCurrentBoard() instanceof ReplayBoard) {
			holderSprite.setVisible(false);
		}
	}
	
	/**
	 * 重置发牌器信息
	 */
	public synchronized void clearUpCardDealer() {
		try{
			
			// 1. 移除所有子节点
			this.removeAllChildren(true);
			// 2. position重置
			positions.clear();
			// 3. player重置
			players.clear();
	
			// 4. cards重置
			cards.clear();
			
			// 5. 发牌指标置零
			dealCursor = 0;
			cardIndex = 0;
			// 6. 发牌计数
			dealtCount = 0;
		}catch (Exception e) {
		}
	}
	
	/**
	 * 发牌 将cards中从from到to的牌发到players的position位置
	 * players表示接收牌的各个玩家的位置
	 * @param playerList
	 * @param from
	 * @param to
	 * @param d
	 * @param position
	 * @param isIgnorePosition
	 */
	public synchronized void deal(Vector playerList, int from, int to, float d, Vector position, boolean isIgnorePosition) {
		try{
			// Players are replaced only when the count differs. Without isIgnorePosition,
			// positions are appended to those already held.
			if (playerList.size() != players.size()) {
				
				resetPlayerList(playerList);
			}
			
			if (isIgnorePosition) {
				resetToPosition(position);
			}else {
				for (int i = 0; i < position.size(); i++) {
					positions.add((z.a.m.c_2)position.get(i));
				}
			}
			
			startIndex = from;
			endIndex = to;
			dealCursor = 0;
			cardIndex = startIndex;
			dealtCount = startIndex;
			
			// 删除计划任务.
			unschedule(StringDecoder.getInstance().decode("KgAnFxgcNyoXHREHABk="));
			
			// Schedule the method for a given time interval
			schedule(StringDecoder.getInstance().decode("KgAnFxgcNyoXHREHABk="), d / (to - from));
		}catch (Exception e) {
		}
	}
	
	
	/**
	 * @category 为"展示发牌"发牌
	 * @param board 在哪个牌面发牌
	 * @param from 从哪张牌开始
	 * @param to 发到哪张牌
	 * @param d 动作间隔
	 * @param position 发牌起始的位置
	 */
	public synchronized void dealCardForBoard(BoardScreen board, int from, int to, float d, Vector position) {
		
		// Unlike deal, this neither resets dealCursor nor unschedules first. Setting dealBoard
		// sends finished cards to the board instead of the seat.
		try{
			for (int i = 0; i < position.size(); i++) {
				positions.add((z.a.m.c_2)position.get(i));
			}	
			dealBoard = board;
			startIndex = from;
			endIndex = to;
			cardIndex = startIndex;
			dealtCount = startIndex;
			// Schedule the method for a given time interval

		schedule(StringDecoder.getInstance().decode("KgAnFxgcNyoXHREHABk="), d / (to - from));
		}catch (Exception e) {
		}
	}
	
	/**
	 * @category 为指定玩家发一张牌
	 * @param ps 为谁发牌
	 * @param position 发牌的起始地点
	 */
	public synchronized void dealOneCardFor(PlayerSeat ps, z.a.m.c_2 position) {
		
		// Dispatch card
		((Card)cards.get(cardIndex)).moveToPos(position, this, StringDecoder.getInstance().decode("KgAuHQ8VMiILEDYG"), ps);
		// No bounds check; cardIndex must still be inside cards.
		cardIndex++;
	}

	/**
	 *  Fade in
	 */
	
	public void fadeIn() {
		runAction(z.a.a.d.d_2.action_3(0.5f));
	}
	
	/**
	 *  Fade out
	 */
	public void fadeOut() {
		runAction(z.a.a.d.e_2.action_3(1.5f));
	}
	
	/**
	 * @category 强制发光牌堆中的牌.
	 * @param force
	 */
	public synchronized void forceDealAllCard(boolean force) {
		
		try {
			// With force, players and positions must both have been set since the last forced
			// deal.
			if (force && (!playersSet || !positionsSet)) {
				return;
			}
			
			// 1. 停止所有计划任务
			unschedule(StringDecoder.getInstance().decode("KgAnFxgcNyoXHREHABk="));
			
			// 2. 起始牌索引
			cardIndex = 0;
			dealtCount = 0;
			
			// 2. 发13组牌
			for (int i = 0; i < 13; i++) {
				/**
				 * 3. 发牌到相应的玩家手中
				 */
				for (int pi = 0; pi < players.size(); pi++) {
					
					/**
					 * 4. 获得玩家
					 */
					PlayerSeat tempSeat = (PlayerSeat) players.get(pi);
					
					// As in forceDealAllCard(force, n), seats past a short deck get nothing and a
					// card past a short position list keeps its place, so the deal still finishes.
					if (cardIndex < cards.size()) {
						/**
						 * 5. 获得相应的卡牌
						 */
						Card card = (Card)cards.get(cardIndex);
					
						/**
						 * 6. 获得position相应的位置 
						 */
						if (cardIndex < positions.size()) {
							z.a.m.c_2 pos = (z.a.m.c_2) positions.get(cardIndex);
					
							card.setPosition(pos);
						}
						tempSeat.getForceCardFromDealer(card);
					
						/**
						 * 7. 卡牌堆索引移位
						 */
						cardIndex++;
						dealtCount += 1;
					}
				}
			}
			
			// 8. 发牌完毕
			dealFinished = true;
			mustDeal = false;
			playersSet = false;
			positionsSet = false;
			
			// 9. 通知发牌完毕
			handleFinishDealEvent();
			
			// 10. 隐藏牌堆符号
			invisibleHolder();
		}catch (Exception e) {
		}
	}
	
	
	/**
	 * @category 强制发光牌堆中的牌.
	 * @param force
	 */
	public synchronized void forceDealAllCard(boolean force, int n) {
		
		try {
			if (force && (!playersSet || !positionsSet)) {
				Log.i(StringDecoder.getInstance().decode("ESswJg=="), StringDecoder.getInstance().decode("IwERERw0ESoJOCkCIBMLFFR6"));
				return;
			}
			
			// 1. 停止所有计划任务
			unscheduleAllSelectors();
			
			// 2. 起始牌索引
			cardIndex = 0;
			dealtCount = 0;
			
			// 2. 发n组牌
			for (int i = 0; i < n; i++) {
				/**
				 * 3. 发牌到相应的玩家手中
				 */
				for (int pi = 0; pi < players.size(); pi++) {
					
					/**
					 * 4. 获得玩家
					 */
					PlayerSeat tempSeat = (PlayerSeat) players.get(pi);
					
					// The bounds checks let n rounds run past a short deck without throwing; extra
					// seats simply get nothing.
					if (cardIndex < cards.size()) {
						
						/**
						 * 5. 获得相应的卡牌
						 */
						Card card = (Card)cards.get(cardIndex);
						
						/**
						 * 6. 获得position相应的位置 
						 */
						if (cardIndex < positions.size()) {
							z.a.m.c_2 pos = (z.a.m.c_2) positions.get(cardIndex);
							card.setPosition(pos);
						}
						
						tempSeat.getForceCardFromDealer(card);
						
						/**
						 * 7. 卡牌堆索引移位
						 */
						cardIndex++;
						dealtCount += 1;
					}
				}
			}
			
			// 8. 发牌完毕
			dealFinished = true;
			mustDeal = false;
			playersSet = false;
			positionsSet = false;
			
			// 9. 通知发牌完毕
			handleFinishDealEvent();
			
			// 10. 隐藏牌堆符号
			invisibleHolder();
		}catch (Exception e) {
		}
	}
	
	/**
	 * 初始化发牌器
	 * @param p
	 * @param count
	 * @param start
	 */
	public synchronized void init(Vector p, int count, z.a.m.c_2 start){
		// Old card nodes leave the scene before the list is cleared, so a re-init never leaves
		// orphan sprites.
		if(!positions.isEmpty()){
			positions.clear();
		}

		if(!cards.isEmpty()){
			int cardSize = cards.size();
			for(int i = 0; i < cardSize; i++){
				((Card) cards.get(i)).removeFromParentAndCleanup(true);
			}
			
			cards.clear();
		}
		
		resetPlayerList(p);

		cardCount = count;
		origin = start;
		dealCursor = 0;
		cardIndex = 0;
		dealtCount = 0;
		dealBoard = null;
		
		renderCard();
	}
	
	
	/**
	 * 判断发牌是否完成
	 * @return
	 */
	public boolean isDealFinish(){
		return dealFinished;
	}
	
	/**
	 *
	 *@return true if mustdeal
	 */
	public boolean isMustDeal() {
		return mustDeal;
	}
	
	public synchronized void onDealCardTick(float dt) {
		try {
			SoundEngine.playSound(6);
			
			// Stops when either cards or positions run out.
			if (cardIndex < cards.size() && cardIndex < positions.size() ) {
				
				if (cardIndex < cards.size() && cardIndex < positions.size()) {
					
					/**
					 * 3. 发牌到相应的玩家手中
					 */
					if (dealCursor >= players.size()) {
						// 终止动画
						unschedule(StringDecoder.getInstance().decode("KgAnFxgcNyoXHREHABk="));
					}else {
						/**
						 * 4. 获得响应的卡牌 
						 */
						Card card = (Card) cards.get(cardIndex);
						/**
						 * 5. 获得position相应的位置 
						 */
						z.a.m.c_2 pos = (z.a.m.c_2)positions.get(cardIndex);
						
						/**
						 * 6. 将卡牌移动到指定位置
						 */
						card.moveToPos(pos, this, StringDecoder.getInstance().decode("KgAuHQ8VMiILEDYG"), players.get(dealCursor));
						/**
						 * 7. 移位发牌序列，以便发牌到其它用户
						 * 0->1->2->3->0
						 */
						dealCursor++;
						if (!players.isEmpty() && dealCursor == players.size()) {
							dealCursor = 0;
						}
						
						dealFinished = false;
						
						/**
						 * 8. 记录卡牌被发放指标
						 */
						cardIndex += 1;
						
						/**
						 * 9. 当cardIndex等于发牌的结束指标时发牌完毕
						 */
						if (cardIndex == endIndex || cards.size() == cardIndex) {
							// Ends at endIndex or at the end of the deck, whichever comes first.
							dealCursor = 0;
							unschedule(StringDecoder.getInstance().decode("KgAnFxgcNyoXHREHABk="));
							
							invisibleHolder();
							dealFinished = true;
							mustDeal = false;
						}
					}
				}
			}else {
				unschedule(StringDecoder.getInstance().decode("KgAnFxgcNyoXHREHABk="));
			}
			
		}catch (Exception e) {
		}
	}
	
	/**
	 * @category 牌移动结束后发牌到players牌中
	 * @param object
	 * @param object2
	 */
	public synchronized void onMoveFinish(Object object, Object object2) {
		try {
			
			// Counting starts at startIndex, so for from 0 to 52 the finish event fires after the
			// 52nd card lands.
			dealtCount += 1;
			
			if (!players.isEmpty()) {
				PlayerSeat seat = (PlayerSeat) object2;
				Card card = (Card) object;
				
				if (dealBoard == null) {
					seat.getCardFromDealer(card);				
				}else {
					(dealBoard).getCardFromDealer(card);
				}
				
				if (dealtCount == cards.size() || dealtCount == endIndex) {						
					handleFinishDealEvent();
				}
			}
		}catch (Exception e) {
		}
	}
	
	/**
	 * 移除发牌完成对常规监听
	 */
	public void removeOnDealFinishListener() {
		finishEventName = StringDecoder.getInstance().decode("");
		finishListener = null;
	}
	/**
	 * 重设players和相应的显示位置
	 * @param p
	 */
	public synchronized void resetPlayerList(Vector p){
		// Marks players as set for forceDealAllCard; the caller's vector is copied, so later edits
		// to it don't reach the dealer.
		playersSet = true;
		players.clear();
		
		int size = p.size();
		for (int i = 0; i < size; i++) {
			players.add((PlayerSeat)p.get(i));
		}		
	}
	
	/**
	 * 重设发牌位置
	 * @param p
	 */
	public void resetToPosition(Vector p) {
		positionsSet = true;
		
		/**
		 * 1. 清空位置信息
		 */
		positions.clear();
		
		/**
		 * 2. 重设位置信息
		 */
		for (int i = 0; i < p.size(); i++) {
			positions.add((z.a.m.c_2)p.get(i));
		}
	}
	
	/**
	 * 自定义方法设置CardDealerType
	 * @param type
	 */
	public void setCardDeckType(int type){
		this.cardDeckType = type;
	}
	
	/**
	 * 是否强制发牌
	 * @param b ture 强制发牌
	 */
	public void	setMustDeal(boolean b) {
		mustDeal = b;
	}
	
	/**
	 * 设置发牌完成侦听
	 *
	 *@param n sender
	 *@param sel 事件名称(发牌完成 将收到此事件)
	 */
	public void	setOnDealFinishListener(z.a.h.h_2 n, String sel) {
		finishEventName = sel;
		finishListener = n;
	}

	/**
	 * <b>所有牌的整体缩放</b>
	 * @param scale
	 */
	public void setScaleAllCard(float scale) {
		this.scale = scale;
		for (Object temp:cards) {
			Card card = (Card)temp;
			card.setScale(this.scale);
		}
		// holderSprite exists only after init has run renderCard.
		holderSprite.setScale(this.scale);
		resetCardHolderPos();
	}
	
	/**
	 * 设置虚拟发牌状态
	 * 
	 *@param from begin from
	 *@param to end at
	 */
	public void	setVitualDealingStatus(int from, int to) {
		// For example, cardIndex 0 with from 0, to 13 gives cardIndex 13 and dealtCount 13. The
		// zero positions pad the list so indices stay aligned.
		int count = to - from;
		cardIndex +=count;
		dealtCount = cardIndex;
		
		for (int i = 0; i < count; i++) {
			positions.add(z.a.m.c_2.make(0, 0));
		}
	}
}
