/*
 * Displays text either in several tabs or in one framed scroll area, on a layer with a centred
 * background sprite. setText first removes what an earlier call added, found by its tags, then
 * builds either a TabPanel holding one scroll view per tab or, for one tab, a frame sprite holding
 * a single scroll view. A shared instance is kept until clearInstance drops it.
 */
package bio.group;

import static z.a.m.j_2.ccc3;
import static z.a.m.c_2.ccp;
import static z.a.m.f_2.make;

import codec.StringDecoder;
import spinner.RichTextField;
import spinner.TabPanel;

public class TextTabPanel extends BaseLayer {

	private static TextTabPanel instance = null;
	
	public TextTabPanel() {
		super();
		
		this.screenId = 20;
		
		z.a.h.j_2 backgroundSprite = z.a.h.j_2.sprite(StringDecoder.getInstance().decode("Jw8AGR4CGz4LHWsEExU="));
		
		float width = getWidth();
		float height = getHeight();
		backgroundSprite.setAnchorPoint(ccp(0.5f, 0.5f));
		backgroundSprite.setPosition(ccp(width / 2f, height / 2f));
		addChild(backgroundSprite);
	}
	
	public static void clearInstance() {
		instance = null;
	}
	
	/**
	 * Created on first use; after clearInstance the next call builds a fresh layer.
	 */
	public static TextTabPanel getInstance() {
		if (instance == null)
			instance = new TextTabPanel();
		return instance;
	}
	
	/**
	 * 
	 * @param nTab: count of tabs
	 * @param tabTittle: title of tab
	 * @param tabText: text content of tab
	 */
	public void setText(int nTab, String[] tabTittle, String[] tabText) {
		// Both tags are removed so switching between the single and multi-tab layouts leaves
		// nothing stale; when nTab is 0 or negative, setText only clears.
		removeChildByTag(0x00FA0110, true);
		removeChildByTag(0x00FA0111, true);
		
		if (nTab > 1) {
			// tabTittle and tabText need at least nTab entries, or the loop throws
			// ArrayIndexOutOfBoundsException.
			TabPanel richTF = new TabPanel(
					StringDecoder.getInstance().decode("Jwk8AhgeESdUVzUABA=="),
					StringDecoder.getInstance().decode("MQ8BQFcAGiw="), 0);
			
			// Tabs split the scaled panel width evenly: 600 wide with 3 tabs gives 200 each.
			richTF.setTabInfo(0, 0, false,
					richTF.getContentSize().a * GameController.scaleFactor / nTab);
			
			z.a.h.h_2 panel = richTF.getFrontPanel();
			
			for (int i = 0; i < nTab; i++) {
				z.a.f.b_2 subPanel = z.a.f.b_2.node_2();
				subPanel.setAnchorPoint(ccp(0, 0));
				subPanel.setPosition(ccp(0, 0));
				subPanel.setContentSize(panel.getContentSize());
				
				RichTextField textField = new RichTextField(
						StringDecoder.getInstance().decode("BBwKExU9IA=="),
						ccc3(255, 255, 255), 15, subPanel.getContentSize().a, 10000.0f, 20);
				textField.setEmoParse(true);
				textField.setText(tabText[i]);
				
				
				subPanel.addChild(textField);
				// When the text is taller, the sub-panel grows to the text height plus 14 scaled
				// units, so the scroll range covers all of it.
				if (subPanel.getContentSize().b < (textField.getContentSize().b + GameController.inverseScale * 14))
					subPanel.setContentSize(make(subPanel.getContentSize().a, textField.getContentSize().b
							+ GameController.inverseScale * 14));
				textField.setAnchorPoint(ccp(0, 0));
				
				// Puts the text's top 10 units below the sub-panel's top: with both scales 1, a
				// 300-high panel and 200-high text give y = 90; text 400 high grows the panel to
				// 414 and gives y = 4.
				textField.setPosition(ccp(0, subPanel.getContentSize().b
						* GameController.scaleFactor - 10.0f - textField.getContentSize().b * GameController.scaleFactor ));
				
				z.a.d.a.b_2 scrollView = ByteUtils.createScrollViewForNode(
						subPanel, make(panel.getContentSize().a, panel.getContentSize().b));
				
				// Tab ids start at 1.
				richTF.addTab(tabTittle[i], scrollView, i + 1);
			}
			
			richTF.onActivate();
			
			richTF.setAnchorPoint(ccp(0, 0));
			richTF.setPosition(ccp((getContentSize().a - 
					richTF.getContentSize().a * GameController.scaleFactor) / 2, 
					7));
			richTF.setTag(0x00FA0110);
			addChild(richTF);
		} else
		if (nTab == 1) {
			z.a.h.j_2 frameSprite = z.a.h.j_2.sprite(StringDecoder.getInstance().decode("LQsPAiYAFSUAFWseDRU="));
			frameSprite.setAnchorPoint(ccp(0, 0));
			frameSprite.setPosition(ccp((getContentSize().a - frameSprite.getContentSize().a 
					* GameController.scaleFactor) / 2, (getContentSize().b - frameSprite.getContentSize().b 
							* GameController.scaleFactor) / 2 ));
			addChild(frameSprite);
			// Tagged so the next setText removes it together with the scroll view it holds.
			frameSprite.setTag(0x00FA0111);
			z.a.f.b_2 subPanel = z.a.f.b_2.node_2();
			subPanel.setContentSize(frameSprite.getContentSize());
			
			z.a.m.f_2 boardRect;
			// Taken before the sub-panel may grow, so the scroll view keeps the frame's size while
			// its content can be taller.
			boardRect = z.a.m.f_2.make(subPanel.getContentSize().a, subPanel.getContentSize().b);
			
			subPanel.setAnchorPoint(ccp(0,0));
			subPanel.setPosition(ccp((getContentSize().a - subPanel.getContentSize().a 
					* GameController.scaleFactor) / 2, (getContentSize().b - subPanel.getContentSize().b 
							* GameController.scaleFactor) / 2 ));
			
			RichTextField textField = new RichTextField(
					StringDecoder.getInstance().decode("BBwKExU9IA=="),
					ccc3(255, 255, 255), 15, subPanel.getContentSize().a, 50000.0f, 20);
			textField.setEmoParse(true);
			textField.setText(tabText[0]);
			
			subPanel.addChild(textField);
			if (subPanel.getContentSize().b < (textField.getContentSize().b + GameController.inverseScale * 14))
				subPanel.setContentSize(make(subPanel.getContentSize().a, textField.getContentSize().b
						+ GameController.inverseScale * 14));
			textField.setAnchorPoint(ccp(0, 0));
			
			textField.setPosition(ccp(0, subPanel.getContentSize().b
					* GameController.scaleFactor - 10.0f - textField.getContentSize().b * GameController.scaleFactor ));
			
			z.a.d.a.b_2 scrollView = ByteUtils.createScrollViewForNode(
					subPanel, boardRect);
			
			scrollView.setTag(0x00FA0111);
			frameSprite.addChild(scrollView);
		}
	}
}
