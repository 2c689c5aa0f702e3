/*
 * Builds a form for creating a board or challenging one opponent: a bet field, a player-count
 * spinner, a text field and a game spinner stacked under a background sprite, plus a create
 * button. The player-count spinner stays empty until setTable or onGameSelectChange fills it, and
 * setTable also prefills the minimum bet and reselects the last game. onBtCreateBoardClick
 * validates the bet against the room level and user flags. It then sends request 16 when
 * createBoard is set, or request 7 with opponentId otherwise, and closes the enclosing PopupPanel.
 * One shared instance is kept until clearInstance drops it.
 */
package bio.group;

import static z.a.m.j_2.ccc3;
import static z.a.m.c_2.ccp;
import static z.a.m.f_2.make;

import board.BoardScreen;
import codec.StringDecoder;
import spinner.EditBox;
import spinner.MenuButton;
import spinner.PopupPanel;
import spinner.ValueSpinner;

public class CreateBoardPanel extends z.a.h.h_2
{
  private static CreateBoardPanel instance = null;
  
  private EditBox betField;
  
  private ValueSpinner gameSelector;
  private ValueSpinner playerCountSelector;
  private EditBox messageField;
  
  /**
   * -1 means no opponent; setTable then leaves the text field and game spinner editable.
   */
  private int opponentId;
  /**
   * Chooses between the two requests on click; setOpponentId resets it to false, so
   * setIsCreateBoard must come after it when both are called.
   */
  private boolean createBoard;
  
  public CreateBoardPanel()
  {
    String backgroundFile = StringDecoder.getInstance().decode("NgcNFRUVKy0XGCgLTQIXFw==");
    String font = StringDecoder.getInstance().decode("BBwKExU9IA==");
    
    z.a.h.j_2 bgContainer = z.a.h.j_2.sprite(backgroundFile);
    bgContainer.setAnchorPoint(ccp(0.0F, 0.0F));
    bgContainer.setPosition(ccp(0.0F, 0.0F));
    // The panel takes the background sprite's size, and the rows below are placed from its top.
    setContentSize(make(bgContainer.getContentSize().a, bgContainer.getContentSize().b));
    addChild(bgContainer);
    
    z.a.h.d_2 label = z.a.h.d_2.makeLabel(StringTable.betLabel + StringDecoder.getInstance().decode("fw=="), font, 15.0F);
    label.setColor(ccc3(0, 0, 0));
    label.setAnchorPoint(ccp(0.0F, 0.0F));
    // First row sits 60 units below the scaled top; each later row is 35 lower, and each control
    // starts 10 units right of its label.
    label.setPosition(ccp(13.0F, bgContainer.getContentSize().b * GameController.scaleFactor - 60.0F));
    addChild(label);
    
    betField = new EditBox(StringDecoder.getInstance().decode("BBwKExU9IA=="));
    betField.setTextType(2);
    betField.setPosition(ccp(label.getPosition().a + label.getContentSize().a * GameController.scaleFactor + 10.0F, label.getPosition().b - 3.0F));
    addChild(betField);
    
    z.a.h.d_2 playerCountLabel = z.a.h.d_2.makeLabel(StringTable.playerCountLabel + StringDecoder.getInstance().decode("fw=="), StringDecoder.getInstance().decode("BBwKExU9IA=="), 15.0F);
    playerCountLabel.setColor(ccc3(0, 0, 0));
    playerCountLabel.setAnchorPoint(ccp(0.0F, 0.0F));
    playerCountLabel.setPosition(ccp(13.0F, label.getPosition().b - 35.0F));
    addChild(playerCountLabel);
    
    playerCountSelector = new ValueSpinner();
    playerCountSelector.setAnchorPoint(ccp(0.0F, 0.0F));
    playerCountSelector.setPosition(ccp(playerCountLabel.getPosition().a + playerCountLabel.getContentSize().a * GameController.scaleFactor + 10.0F, 
      playerCountLabel.getPosition().b - 3.0F));
    addChild(playerCountSelector);
    
    z.a.h.d_2 passwordLabel = z.a.h.d_2.makeLabel(StringTable.passwordLabel + StringDecoder.getInstance().decode("fw=="), StringDecoder.getInstance().decode("BBwKExU9IA=="), 15.0F);
    passwordLabel.setColor(ccc3(0, 0, 0));
    passwordLabel.setAnchorPoint(ccp(0.0F, 0.0F));
    passwordLabel.setPosition(ccp(13.0F, playerCountLabel.getPosition().b - 35.0F));
    addChild(passwordLabel);
    
    messageField = new EditBox(StringDecoder.getInstance().decode("BBwKExU9IA=="));
    messageField.setLimit(20);
    messageField.setAnchorPoint(ccp(0.0F, 0.0F));
    messageField.setPosition(ccp(betField.getPosition().a, passwordLabel.getPosition().b - 3.0F));
    addChild(messageField);
    
    z.a.h.d_2 selectGameLabel = z.a.h.d_2.makeLabel(StringTable.gameLabel + StringDecoder.getInstance().decode("fw=="), StringDecoder.getInstance().decode("BBwKExU9IA=="), 15.0F);
    selectGameLabel.setColor(ccc3(0, 0, 0));
    selectGameLabel.setAnchorPoint(ccp(0.0F, 0.0F));
    selectGameLabel.setPosition(ccp(13.0F, passwordLabel.getPosition().b - 35.0F));
    addChild(selectGameLabel);
    
    gameSelector = new ValueSpinner(StringDecoder.getInstance().decode("Nh4KHEteBCUC"));
    // Offers game ids 1 to 22, skipping those BoardScreen reports unsupported; item values are the
    // ids, not list positions.
    for (int i = 0; i < 22; i++) {
      if (BoardScreen.isGameSupported(i + 1)) {
        gameSelector.addItem(i + 1, BoardScreen.getGameTitleAgg(i + 1));
      }
    }
    gameSelector.setAnchorPoint(ccp(0.0F, 0.0F));
    gameSelector.setPosition(ccp(messageField.getPosition().a, selectGameLabel.getPosition().b - 3.0F));
    addChild(gameSelector);
    
    MenuButton createBtn = new MenuButton(StringDecoder.getInstance().decode("JxpNAhcX"), 1);
    createBtn.setClickTarget(this, StringDecoder.getInstance().decode("KgAhBjoCESoRHAcBAgAdMxgiBhI="));
    createBtn.setAnchorPoint(ccp(0.0F, 0.0F));
    createBtn.setPosition(ccp(15.0F, selectGameLabel.getPosition().b - 45.0F));
    createBtn.setTitle(StringTable.createButtonTitle);
    addChild(createBtn);
    
    this.opponentId = -1;
    this.createBoard = false;
  }
  
  public static void clearInstance()
  {
    instance = null;
  }
  
  public static CreateBoardPanel getInstance()
  {
    // Created on first use; after clearInstance the next call builds a fresh panel.
    if (instance == null) {
      instance = new CreateBoardPanel();
    }
    return instance;
  }
  
  public void closePanel()
  {
    ((PopupPanel)getParent()).hidePopup();
  }
  
  public void onBtCreateBoardClick(Object sender)
  {
    // Empty, non-numeric or out-of-int input falls back to 0, which then goes through the same
    // range checks.
    int bet = 0;
    try {
      bet = Integer.parseInt(betField.getText().trim());
    } catch (Exception e) {
      bet = 0;
    }
    boolean cont = true;
    // Room level 0 only bounds the bet to 0..1,000,000,000; any other level uses that level's
    // range.
    boolean isReal = GameController.userData.roomLevel != 0;
    if (!isReal) {
      if ((bet < 0) || (bet > 1000000000)) {
        GameController.showCNotifyMessage(-1, StringTable.invalidBetMessage, null);
        cont = false;
      }
    } else {
      int[] betRange = GameController.getBetRange(GameController.userData.roomLevel);
      int minBet = betRange[0];
      int maxBet = betRange[1];
      // the user's flags raise the upper bet limit
      if ((GameController.userData.flags & 512) > 0) {
        maxBet *= 10;
      } else if ((GameController.userData.flags & 256) > 0) {
        maxBet *= 5;
      } else if ((GameController.userData.flags & 128) > 0) {
        maxBet *= 2;
      }
      // The message includes the violated limit.
      if (bet < minBet) {
        GameController.showCNotifyMessage(-1, StringTable.betTooLowMessage + StringDecoder.getInstance().decode("ZQ==") + minBet + StringDecoder.getInstance().decode("YQ=="), null);
        cont = false;
      } else if (bet > maxBet) {
        GameController.showCNotifyMessage(-1, StringTable.betTooHighMessage + StringDecoder.getInstance().decode("ZQ==") + maxBet + StringDecoder.getInstance().decode("YQ=="), null);
        cont = false;
      }
    }
    if (cont)
    {
      // Stored in GameController.lastGameId so setTable reselects this game next time.
      int gameId = GameController.lastGameId = gameSelector.getCurrentValue();
      int maxPlayers = playerCountSelector.getCurrentValue();
      String password = messageField.getText();
      BoardScreen.currentBet = bet;
      BoardScreen.maxPlayers = maxPlayers;
      // Creating sends bet, text and player count, and betMode turns on when the text is
      // non-empty; the other path sends opponentId, bet, game id and player count, so the game id
      // travels only there.
      if (createBoard)
      {
        BoardScreen.betMode = password.length() > 0;
        GameController.c_request(null, 16, false, new Object[] { Integer.valueOf(bet), password, Integer.valueOf(maxPlayers) });
      }
      else
      {
        GameController.c_request(null, 7, true, new Object[] { Integer.valueOf(opponentId), Integer.valueOf(bet), Integer.valueOf(gameId), Integer.valueOf(maxPlayers) });
      }
      // Reached only when the bet passed; a rejected bet leaves the panel open.
      closePanel();
    }
  }
  
  public void onGameSelectChange(Object sender)
  {
    // Player counts run from 2 to the game's maximum with the maximum preselected: a maximum of 4
    // gives 2, 3, 4 with 4 chosen. A maximum below 2 adds no items.
    int maxPlayers = BoardScreen.maxPlayerCountGame(gameSelector.getCurrentValue());
    playerCountSelector.removeAll();
    for (int i = 2; i <= maxPlayers; i++) {
      playerCountSelector.addItem(i, String.valueOf(i));
    }
    playerCountSelector.selectItem(playerCountSelector.itemCount() - 1);
  }
  
  public void setIsCreateBoard(boolean isCreateBoard)
  {
    this.createBoard = isCreateBoard;
  }
  
  public void setOpponentId(int _oppId)
  {
    this.opponentId = _oppId;
    this.createBoard = false;
  }
  
  public void setTable()
  {
    // Room level 0 borrows level 1's range for the prefilled bet.
    int rule = GameController.userData.roomLevel != 0 ? GameController.userData.roomLevel : 1;
    int[] betRange = GameController.getBetRange(rule);
    int minBet = ByteUtils.getMinBet(betRange[0]);
    betField.setText(String.valueOf(minBet));
    
    int gameId = GameController.lastGameId;
    gameSelector.setValueChangeTarget(this, StringDecoder.getInstance().decode("KgAkExQVJy4JHCYaIBoYHhMu"));
    // Starts on the first item; an id outside 1..22 keeps that selection and sizes the player list
    // for game 1.
    gameSelector.selectItem(0);
    if ((GameController.lastGameId < 1) || (GameController.lastGameId > 22)) {
      gameId = 1;
    } else {
      gameSelector.selectItemById(GameController.lastGameId);
    }
    int maxPlayers = BoardScreen.maxPlayerCountGame(gameId == -1 ? 1 : gameId);
    playerCountSelector.removeAll();
    for (int i = 2; i <= maxPlayers; i++) {
      playerCountSelector.addItem(i, String.valueOf(i));
    }
    playerCountSelector.selectItem(playerCountSelector.itemCount() - 1);
    // With an opponent set, the text field is disabled and the game spinner is read-only.
    if (opponentId == -1)
    {
      messageField.setTBEnable(true);
      gameSelector.readOnly = false;
    }
    else
    {
      messageField.setTBEnable(false);
      gameSelector.readOnly = true;
    }
  }
}
