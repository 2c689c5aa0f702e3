/*
 * Handles what a user can do to another player's entry: building the player option menu, choosing
 * which items show, and turning a chosen item into a GameController.c_request call, a popup or a
 * text input. Invitations run in both directions. getInvite shows an incoming invite as a
 * notification, and invitePlayer2 opens a popup built on the shared CreateBoardPanel to invite
 * someone. Bit 0x40 of GameController.userData.flags is checked in several places and turns off
 * play, report and incoming invites. Join and watch requests set BoardScreen.viewingBoardId before
 * they are sent.
 */
package bio.group;

import album.PlayerListLayer;
import album.UserProfileScreen;
import board.BoardScreen;
import spinner.OptionMenu;
import spinner.PopupPanel;
import net.packet.data.PlayerInfo;
import codec.StringDecoder;

public class GroupActions {
	/**
	 * Created on the first getInstance call; the menu methods are instance methods because
	 * createPlayerOptionMenu registers this object as the menu's click target.
	 */
	private static GroupActions instance=null;
	
	public static GroupActions getInstance() {
		if (instance==null) {
			instance=new GroupActions();
		}
		return instance;
	}
	
	public static void c_badAccountInform(BaseLayer ml,GameRecordCell grc,String description) {
		// Sends request 100 with the record's index and the free-text description; grc must not be
		// null.
		GameController.c_request(ml, 100,true, grc.index,description);
	}
	
	public static void getInvite(BaseLayer ml,int id,String nm,int fee,int gameType) {
		String gameTitle=BoardScreen.getGameTitle(gameType);
		// The invite is shown only when the user's bit 0x40 is clear and the game type is
		// supported; otherwise it is dropped with no message. The notification carries {id,
		// gameType} as its data for whoever handles the reply.
		if ((GameController.userData.flags&0x40)==0 && BoardScreen.isGameSupported(gameType)) {
			GameController.showCNotifyMessage(4, StringTable.inviteHeader+StringDecoder.getInstance().decode("ZQ==")+nm+StringDecoder.getInstance().decode("a04=")+gameTitle+StringDecoder.getInstance().decode("a04=")+StringTable.inviteFooter+StringDecoder.getInstance().decode("ZQ==")+ByteUtils.getDisplayAmount(fee,'.')+StringDecoder.getInstance().decode("YQ=="), ml).setData(new Object[]{id,gameType});
		}
	}
	
	public static void c_invitePlayer(BaseLayer ml,GameRecordCell grc) {
		invitePlayer2(ml,grc.index);
	}
	
	public static void c_invitePlayer2(BaseLayer ml,int outId) {
		// The panel is a shared singleton, so the opponent id set here replaces any earlier one,
		// and setTable runs after it is set. The popup is attached to the root layer, not to ml.
		CreateBoardPanel box=CreateBoardPanel.getInstance();
		box.setOpponentId(outId);
		box.setTable();
		PopupPanel pp=new PopupPanel();
		pp.setPanel(box);
		pp.setTitle(StringTable.inviteTitle);
		pp.showPopup(GameController.rootLayer);
	}
	
	public static void invitePlayer2(BaseLayer ml,int outId) {
		CreateBoardPanel box=CreateBoardPanel.getInstance();
		box.setOpponentId(outId);
		box.setTable();
		PopupPanel pp=new PopupPanel();
		pp.setPanel(box);
		pp.setTitle(StringTable.inviteTitle);
		pp.showPopup(GameController.rootLayer);
	}
	
	public static void c_transferMoney(BaseLayer ml,GameRecordCell grc,String valAmt) {
		// Transfers need bit 2 of the flags.
		if ((GameController.userData.flags&2)>0) {
			// A failed parse is swallowed and leaves amt at 0, so input such as "abc", "-5" or a
			// number beyond int range all reach the invalid-amount notice. Only a positive amount
			// sends request 58 with the record index.
			int amt=0;
			try{
				amt=Integer.parseInt(valAmt);
			} catch (Exception e) {
				
			}
			if (amt<=0) {
				GameController.showCNotifyMessage(-1, StringTable.invalidAmount, ml);
			}
			else GameController.c_request(ml,58, true,grc.index,amt);
		}
		else GameController.showCNotifyMessage(28, StringTable.transferDisabled, ml);
	}
	
	public static void c_updatePlayerOptionMenu(BaseLayer ml,OptionMenu pom,GameRecordCell grc) {
		// On the user's own entry, items 1, 2, 6, 9 and 12 are hidden.
		if (GameController.userData.id==grc.index) {
			pom.setVisibled(1, false);
			pom.setVisibled(2, false);
			pom.setVisibled(6,false);
			pom.setVisibled(9, false);
			pom.setVisibled(12, false);
		}
		else {
			// Rank decides item 1's label and visibility. Rank 0 hides items 1, 2 and 12. Ranks 1
			// and 4 label item 1 as play, rank 2 as join and rank 3 as watch. Rank 5 hides item 1
			// and shows items 2 and 12. Other ranks leave items 1, 2 and 12 as they were.
			if (grc.rank==0) {
				pom.setVisibled(1, false);
				pom.setVisibled(2, false);
				pom.setVisibled(12, false);
			}
			else if (grc.rank<=4) {
				pom.setVisibled(12, false);
				pom.setVisibled(1, true);
				pom.setVisibled(2, true);
				if (grc.rank == 1 || grc.rank==4) {
					pom.setItemText(1, StringTable.playText);
				}
				else if (grc.rank==2) {
					pom.setItemText(1, StringTable.joinText);
				}
				else pom.setItemText(1, StringTable.watchText);
			}
			else if (grc.rank==5) {
				pom.setVisibled(1, false);
				pom.setVisibled(12, true);
				pom.setVisibled(2, true);
			}
			// Item 6 shows only while bit 2 of the record's own flags is clear.
			pom.setVisibled(6,(grc.flags&2)==0);
			if ((GameController.userData.flags&0x40)==0) {
				pom.setVisibled(9, true);
			}
			
		}
		// This runs last, so bit 0x40 overrides the choices above; for example, rank 1 shows item
		// 1, but this hides it again.
		if ((GameController.userData.flags&0x40)>0) {
			pom.setVisibled(1, false);
			pom.setVisibled(9, false);
		}
		// Called after every visibility and label change so the menu opens in its final state.
		pom.onActivate();
		
	}
	
	public static void setMessageBoxInput(BaseLayer bl) {
		
		
		
	}
	
	/**
	 * Repeats the item 1, 2, 6, 9 and 12 branches of onOptionMenuPlayer, but the caller passes the
	 * item id and screen. Item 6 here always sends request 30.
	 */
	public void c_playerMenuExecute(BaseLayer ml,int itemId,GameRecordCell grc) {
		switch (itemId) {
				case 1: {
					if (grc.rank==1 || grc.rank==4) {
						c_invitePlayer(ml, grc);
					}
					else if (grc.rank==2) {
						if (BoardScreen.isGameSupported(grc.gameType)) {
							// If the record is not highlighted, viewingBoardId is reset to -1 and
							// join request 12 is sent. If it is highlighted, a message input opens
							// instead.
							if (!grc.highlighted) {
								BoardScreen.viewingBoardId=-1;
								GameController.c_request(ml, 12, false, grc.index,StringDecoder.getInstance().decode(""),grc.gameType);
							}
							else {
								GameController.currentScreen.showMessageInput(0, StringTable.messagePrefix+StringDecoder.getInstance().decode("fw=="),4);
							}
						}
						else GameController.showCNotifyMessage(-1, StringTable.gameUnsupported, null);
					} 
					else if (grc.rank==3) {
						if (BoardScreen.isGameSupported(grc.gameType)) {
							// The watched record's index is stored before request 41 is sent.
							BoardScreen.viewingBoardId=grc.index;
							GameController.c_request(ml, 41, false, grc.index,grc.gameType);
						}
						else GameController.showCNotifyMessage(-1, StringTable.gameUnsupported, null);
					}
					break;
				}
				case 2: {
					GameController.showChatTextEdit(ml, grc.index,grc.nickname,null);
					break;
				}
				case 6: {
					GameController.c_request(ml,30,true,grc.index);
					break;
				}
				case 9: {
					if ((GameController.userData.flags&0x40)==0) {
						ml.showMessageInput(2, StringTable.reportTitle, 5);
					}
					break;
				}
				case 12: {
					GameController.c_request(ml,147,true,grc.index);
					break;
				}
			}
		
	}
	
	public OptionMenu createPlayerOptionMenu() {
		// Items pass an id, a label, an icon string and two ints; item 12 uses the shorter
		// overload. Item 6 depends on the current screen, matching onOptionMenuPlayer, which sends
		// request 31 on PlayerListLayer and request 30 elsewhere.
		OptionMenu pom=new OptionMenu(StringTable.playerMenuTitle);
		pom.addItem(1, StringTable.playText, StringDecoder.getInstance().decode("NQFNAhcX"),0,8);
		pom.addItem(2, StringTable.chatItem,StringDecoder.getInstance().decode("NQFNAhcX"),1,8);
		pom.addItem(3, StringTable.profileItem,StringDecoder.getInstance().decode("NQFNAhcX"),3,8);
		if (GameController.currentScreen instanceof PlayerListLayer) {
			pom.addItem(6, StringTable.removeFriendItem,StringDecoder.getInstance().decode("LAMCFRwvFicKHndaTQIXFw=="),1,10);
		}
		else pom.addItem(6, StringTable.addFriendItem,StringDecoder.getInstance().decode("NQFNAhcX"),4,8);
		pom.addItem(7,StringTable.giftItem,StringDecoder.getInstance().decode("NQFNAhcX"),5,8);
		pom.addItem(9, StringTable.reportItem, StringDecoder.getInstance().decode("NQFNAhcX"),7,8);
		pom.addItem(12, StringTable.blockItem, StringDecoder.getInstance().decode("KgNNAhcX"));
		pom.setClickTarget(this,StringDecoder.getInstance().decode("KgAsAg0ZGyUoHCsbMx4YCRE5"));
		return pom;
	}
	
	public void onOptionMenuPlayer(Object sender) {
		// The sender must be an OptionMenu whose user data is a GameRecordCell, or the casts
		// throw. The screen is read at click time, not when the menu was built.
		OptionMenu pom=(OptionMenu)sender;
		GameRecordCell grc=(GameRecordCell)(pom.getUserData());
		BaseLayer ml=GameController.currentScreen;
		switch (pom.selectedId) {
			case 1: {
				if (grc.rank==1 || grc.rank==4) {
					c_invitePlayer(ml, grc);
				}
				else if (grc.rank==2) {
					if (BoardScreen.isGameSupported(grc.gameType)) {
						if (!grc.highlighted) {
							BoardScreen.viewingBoardId=-1;
							GameController.c_request(ml, 12, false, grc.index,StringDecoder.getInstance().decode(""),grc.gameType);
						}
						else GameController.currentScreen.showMessageInput(0, StringTable.messagePrefix+StringDecoder.getInstance().decode("fw=="),4);
					}
					else GameController.showCNotifyMessage(-1, StringTable.gameUnsupported, null);
				} 
				else if (grc.rank==3) {
					if (BoardScreen.isGameSupported(grc.gameType)) {
						BoardScreen.viewingBoardId=grc.index;
						GameController.c_request(ml, 41, false, grc.index,grc.gameType);
					}
					else GameController.showCNotifyMessage(-1, StringTable.gameUnsupported, null);
				}
				break;
			}
			case 2: {
				GameController.showChatTextEdit(ml, grc.index,grc.nickname,null);
				break;
			}
			case 3: {
				UserProfileScreen.getInstance().setParentB1(ml);
				GameController.c_request(ml, 69, true,grc.index);
				break;
			}
			case 4: {
				GameController.c_request(ml, 117, true,grc.index,-1,(byte)6);
				break;
			}
			case 5: {
				// The feed page's parent and view mode are set before request 61 so they are in
				// place when the reply arrives.
				FeedPage.getInstance().setParentB1(ml);
				FeedPage.getInstance().viewMode=1;
				GameController.c_request(ml,61,true,grc.index,0,(byte)1,-1);
				break;
			}
			case 6: {
				if (ml instanceof PlayerListLayer) {
					GameController.c_request(ml,31,true,grc.index);
				}
				else GameController.c_request(ml,30,true,grc.index);
				break;
			}
			case 7: {
				// Sends the current user's id followed by the record index twice.
				GameController.c_request(ml,72,true,GameController.userData.id,grc.index,grc.index);
				break;
			}
			case 9: {
				if ((GameController.userData.flags&0x40)==0) {
					ml.showMessageInput(2, StringTable.reportTitle, 5);
				}
				break;
			}
			case 12: {
				GameController.c_request(ml,147,true,grc.index);
				break;
			}
		}
	}

	public void showFreePlayersToInvite(BaseLayer ml,PlayerInfo[] plinf) {
		// A new menu is built on each call. Its item ids are player ids, and clicks go to the
		// GroupLobbyScreen singleton; an empty array yields an empty menu.
		OptionMenu playerMenu=new OptionMenu(StringTable.playerMenuTitle);
		playerMenu.setOptionMenuWidth(250);
		// at most 8 players are listed
		for (int pp=0;pp<plinf.length && pp<8;pp++) {
			PlayerInfo pinfo=plinf[pp];
			playerMenu.addItem(pinfo.playerId, pinfo.playerName+StringDecoder.getInstance().decode("ZUY=")+ByteUtils.getDisplayAmount(pinfo.money,'.')+StringDecoder.getInstance().decode("YUc="),StringDecoder.getInstance().decode("KgNNAhcX"));
		}
		playerMenu.onActivate();
		playerMenu.setClickTarget(GroupLobbyScreen.getInstance(), StringDecoder.getInstance().decode("KgAsAg0ZGyUoHCsbKhwPGQAu"));
		playerMenu.openOptionMenu(GameController.rootLayer);
	}
	
}
