/*
 * Builds a tabbed group information screen with an info tab and rule, contract and show tabs. The
 * info tab holds text, a comment field and a send button; the other three are text pages, and each
 * page is wrapped in a scroll view sized to the tab panel's front panel. The contract and show
 * tabs are added only when bit 0x40 of the user's flags is clear. getInstance shares one instance
 * until clearInstance is called. Submitting a comment trims the field, then either shows an
 * empty-comment message or sends request 25 with the text.
 */
package bio.group;

import spinner.EmoTextField;
import spinner.MenuButton;
import spinner.RichTextField;
import spinner.TabPanel;
import codec.StringDecoder;

public class GroupInfoLayer extends BaseLayer
{
	private static GroupInfoLayer instance = null;
	public GroupInfoLayer(){
		this.screenId = 12;
		z.a.h.j_2 mainPanelBg = z.a.h.j_2.sprite(StringDecoder.getInstance().decode("Jw8AGR4CGz4LHWsEExU="));
		float birthWinWidth = this.getWidth();
		float birthWinHeight = this.getHeight();
		mainPanelBg.setPosition(z.a.m.c_2.ccp(birthWinWidth / 2, birthWinHeight / 2));
		this.addChild(mainPanelBg);
		
		tabs = new TabPanel(StringDecoder.getInstance().decode("Jwk8AhgeESdUVzUABA=="), StringDecoder.getInstance().decode("MQ8BQFcAGiw="), 0f);
		// The last argument divides by 4, which matches the most tabs this constructor can add.
		tabs.setTabInfo(0, 0, false, tabs.getContentSize().a * GameController.uiScaleY / 4);
		z.a.f.b_2 pageInfo = z.a.f.b_2.node_2();
		pageInfo.setAnchorPoint(z.a.m.c_2.ccp(0, 0));
		pageInfo.setPosition(z.a.m.c_2.ccp(0, 0));
		z.a.h.h_2 fPanel = tabs.getFrontPanel();
		// Each page starts at the front panel's content size, so its scroll view always has at
		// least one panel of content.
		pageInfo.setContentSize(fPanel.getContentSize());
		
		RichTextField content = new RichTextField(StringDecoder.getInstance().decode("BBwKExU9IA=="), z.a.m.j_2.ccc3(255, 255, 255), 15, pageInfo.getContentSize().a, 1000, 20);
		content.setEmoParse(true);
		content.setText(StringTable.groupInfoText);
		content.setAnchorPoint(z.a.m.c_2.ccp(0, 0));
		// Top-aligns the text: the page's scaled extent, minus a 10-unit margin, minus the text's
		// scaled extent.
		content.setPosition(z.a.m.c_2.ccp(5, pageInfo.getContentSize().b * GameController.uiScaleY - 10 - content.getContentSize().b * GameController.uiScaleY));
		pageInfo.addChild(content);
		
		commentInput = new EmoTextField(StringDecoder.getInstance().decode("BBwKExU9IA=="), 360);
		commentInput.setAnchorPoint(z.a.m.c_2.ccp(0, 0));
		// The input sits 2 units below the text, and the button sits 7 units below the input. Both
		// therefore follow however tall groupInfoText renders.
		commentInput.setPosition(z.a.m.c_2.ccp(5, content.getPosition().b - commentInput.getContentSize().b * GameController.uiScaleY - 2));
		pageInfo.addChild(commentInput);
		
		MenuButton btnComment = new MenuButton(StringDecoder.getInstance().decode("JxpNAhcX"), 1);
		btnComment.setClickTarget(this, StringDecoder.getInstance().decode("KgAhHA0zGyYIHCsaIB4QEx8="));
		btnComment.setTitle(StringTable.commentButtonTitle);
		btnComment.setAnchorPoint(z.a.m.c_2.ccp(0, 0));
		btnComment.setPosition(z.a.m.c_2.ccp(5, commentInput.getPosition().b - btnComment.getContentSize().b * GameController.uiScaleY - 7));
		pageInfo.addChild(btnComment);
		
		// Every tab's scroll view shares this viewport size. The info page is never enlarged,
		// while the later pages grow to fit their text.
		z.a.m.f_2 size = z.a.m.f_2.make(fPanel.getContentSize().a, fPanel.getContentSize().b);
		z.a.d.a.b_2 infoPage = ByteUtils.createScrollViewForNode(pageInfo, size);
		tabs.addTab(StringTable.groupInfoTab, infoPage, 1);
				
		z.a.f.b_2 pageRule = z.a.f.b_2.node_2();
		pageRule.setAnchorPoint(z.a.m.c_2.ccp(0, 0));
		pageRule.setPosition(z.a.m.c_2.ccp(0, 0));
		pageRule.setContentSize(fPanel.getContentSize());
		
		// content is reassigned for each page, after the previous page has already added its own
		// text field.
		content = new RichTextField(StringDecoder.getInstance().decode("BBwKExU9IA=="), z.a.m.j_2.ccc3(255, 255, 255), 15, pageRule.getContentSize().a, 1000, 20);
		content.setEmoParse(true);
		content.setText(StringTable.groupRuleText);
		pageRule.addChild(content);
		
		// Grows the page when the text plus 14 units of padding (scaled by uiScale) will not fit.
		// Example with scales of 1: page 300, text 290, and 304 > 300, so the page becomes 304 and
		// the text lands at y = 304 - 10 - 290 = 4.
		if (pageRule.getContentSize().b < content.getContentSize().b + (5 + 4 + 5) * GameController.uiScale) {
			pageRule.setContentSize(z.a.m.f_2.make(pageRule.getContentSize().a, content.getContentSize().b + (5 + 4 + 5) * GameController.uiScale));
		}
		
		content.setAnchorPoint(z.a.m.c_2.ccp(0, 0));
		content.setPosition(z.a.m.c_2.ccp(5, pageRule.getContentSize().b * GameController.uiScaleY - 10 - content.getContentSize().b * GameController.uiScaleY));
		z.a.d.a.b_2 rulePage = ByteUtils.createScrollViewForNode(pageRule, size);
		tabs.addTab(StringTable.groupRuleTab, rulePage, 2);
		
		z.a.f.b_2 pageContract = z.a.f.b_2.node_2();
		pageContract.setAnchorPoint(z.a.m.c_2.ccp(0, 0));
		pageContract.setPosition(z.a.m.c_2.ccp(0, 0));
		pageContract.setContentSize(fPanel.getContentSize());				
		content = new RichTextField(StringDecoder.getInstance().decode("BBwKExU9IA=="), z.a.m.j_2.ccc3(255, 255, 255), 15, pageContract.getContentSize().a, 1000, 20);
		content.setEmoParse(true);
		content.setText(StringTable.groupContractText);
		pageContract.addChild(content);
		
		if (pageContract.getContentSize().b < content.getContentSize().b + (5 + 4 + 5) * GameController.uiScale) {
			pageContract.setContentSize(z.a.m.f_2.make(pageContract.getContentSize().a, content.getContentSize().b + (5 + 4 + 5) * GameController.uiScale));
		}
		
		content.setAnchorPoint(z.a.m.c_2.ccp(0, 0));
		content.setPosition(z.a.m.c_2.ccp(5, pageContract.getContentSize().b * GameController.uiScaleY - 10 - content.getContentSize().b * GameController.uiScaleY));

		z.a.d.a.b_2 contractPage = ByteUtils.createScrollViewForNode(pageContract, size);
		
		// The contract page is always built, but it is added as tab 3 only when flag bit 0x40 is
		// clear.
		if ((GameController.userData.flags & 0x40) == 0) {
			tabs.addTab(StringTable.groupContractTab, contractPage, 3);
		}

		z.a.f.b_2 pageShow = z.a.f.b_2.node_2();
		pageShow.setAnchorPoint(z.a.m.c_2.ccp(0, 0));
		pageShow.setPosition(z.a.m.c_2.ccp(0, 0));
		pageShow.setContentSize(fPanel.getContentSize());
		
		content = new RichTextField(StringDecoder.getInstance().decode("BBwKExU9IA=="), z.a.m.j_2.ccc3(255, 255, 255), 15, pageShow.getContentSize().a, 1000, 20);
		content.setEmoParse(true);
		content.setText(StringTable.groupShowText);
		pageShow.addChild(content);
		
		if (pageShow.getContentSize().b < content.getContentSize().b + (5 + 4 + 5) * GameController.uiScale) {
			pageShow.setContentSize(z.a.m.f_2.make(pageShow.getContentSize().a, content.getContentSize().b + (5 + 4 + 5) * GameController.uiScale));
		}
		
		content.setAnchorPoint(z.a.m.c_2.ccp(0, 0));
		content.setPosition(z.a.m.c_2.ccp(5, pageShow.getContentSize().b * GameController.uiScaleY - 10 - content.getContentSize().b * GameController.uiScaleY));

		z.a.d.a.b_2 showPage = ByteUtils.createScrollViewForNode(pageShow, size);
		
		// The same flag test gates the show tab, so the contract and show tabs appear or are left
		// out together.
		if ((GameController.userData.flags & 0x40) == 0) {
			tabs.addTab(StringTable.groupShowTab, showPage, 4);
		}
		
		tabs.onActivate();
		tabs.setAnchorPoint(z.a.m.c_2.ccp(0, 0));
		// Centres the tab panel's scaled size across this layer and raises it 7 units.
		tabs.setPosition(z.a.m.c_2.ccp((getContentSize().a - tabs.getContentSize().a * GameController.uiScaleY)/2, 7));
		this.addChild(tabs);
	}
	
	public static void clearInstance(){
		instance = null;
	}
	public static GroupInfoLayer getInstance(){
		if(instance == null){
			instance = new GroupInfoLayer();
		}
		return instance;
	}
	
	@Override
	public void backToPreviousScreen(){
		GameController.setScreen(HomeScreen.getInstance(), 2);
	}
	
	public void clearCommentText(){
		commentInput.setText(StringDecoder.getInstance().decode("ZQ=="));
	}
	
	public void onBntCommentClick(Object target){
		// Trimming makes whitespace-only input count as empty, so only the message branch runs for
		// it.
		String text = commentInput.getText().trim();
		if(text.length() == 0){
			GameController.showCNotifyMessage(-1, StringTable.emptyCommentMessage, this);
		}else{
			// The field is not cleared here; clearCommentText does that as a separate call.
			GameController.c_request(this, 25, true, new Object[]{text});
		}
	}
	
	@Override
	public void onEnter(){
		super.onEnter();
		// The shared instance keeps its tab state between visits, so each entry resets to the
		// first tab.
		tabs.setActiveTab(0);
	}
	
	private TabPanel tabs;
	private EmoTextField commentInput;

}
