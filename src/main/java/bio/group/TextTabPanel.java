package bio.group;

import static lib.engine.types.Color3.ccc3;
import static lib.engine.types.Point.ccp;
import static lib.engine.types.Size.make;

import codec.StringDecoder;
import lib.engine.layers.Layer;
import lib.engine.nodes.Node;
import lib.engine.nodes.Sprite;
import lib.engine.types.Size;
import lib.engine.widgets.scroll.ScrollView;
import spinner.RichTextField;
import spinner.TabPanel;

/**
 * Layer showing one or more titled text pages. Each setText call replaces the content of the
 * previous call.
 */
public class TextTabPanel extends BaseLayer {

	private static TextTabPanel instance = null;
	
	public TextTabPanel() {
		super();
		
		this.panelType = 20;
		
		Sprite backgroundSprite = Sprite.sprite(StringDecoder.getInstance().decode("Jw8AGR4CGz4LHWsEExU="));
		
		float width = getWidth();
		float height = getHeight();
		backgroundSprite.setAnchorPoint(ccp(0.5f, 0.5f));
		backgroundSprite.setPosition(ccp(width / 2f, height / 2f));
		addChild(backgroundSprite);
	}
	
	public static void clearInstance() {
		instance = null;
	}
	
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
		// These tags mark what the previous call added, so content is replaced rather than
		// stacked: 0x00FA0110 is the tab panel, 0x00FA0111 the single-page frame.
		removeChildByTag(0x00FA0110, true);
		removeChildByTag(0x00FA0111, true);
		
		// More than one tab builds a tab panel, exactly one builds a framed page, and zero or less
		// leaves the layer empty. tabTittle and tabText need at least nTab entries.
		if (nTab > 1) {
			TabPanel richTF = new TabPanel(
					StringDecoder.getInstance().decode("Jwk8AhgeESdUVzUABA=="),
					StringDecoder.getInstance().decode("MQ8BQFcAGiw="), 0);
			
			// Each tab header gets an equal share of the width. A 300-wide panel with 3 tabs gives
			// 100 each.
			richTF.setTabInfo(0, 0, false,
					richTF.getContentSize().width * GameController.scaleFactor / nTab);
			
			Node panel = richTF.getFrontPanel();
			
			for (int i = 0; i < nTab; i++) {
				Layer subPanel = Layer.node();
				subPanel.setAnchorPoint(ccp(0, 0));
				subPanel.setPosition(ccp(0, 0));
				subPanel.setContentSize(panel.getContentSize());
				
				RichTextField textField = new RichTextField(
						StringDecoder.getInstance().decode("BBwKExU9IA=="),
						ccc3(255, 255, 255), 15, subPanel.getContentSize().width, 10000.0f, 20);
				textField.setEmoParse(true);
				textField.setText(tabText[i]);
				
				
				subPanel.addChild(textField);
				// The page grows to the text height plus 14 so long text can scroll. Shorter text
				// keeps the panel height.
				if (subPanel.getContentSize().height < (textField.getContentSize().height + GameController.inverseScale * 14))
					subPanel.setContentSize(make(subPanel.getContentSize().width, textField.getContentSize().height
							+ GameController.inverseScale * 14));
				textField.setAnchorPoint(ccp(0, 0));
				
				// Places the top of the text 10 below the top of the page.
				textField.setPosition(ccp(0, subPanel.getContentSize().height
						* GameController.scaleFactor - 10.0f - textField.getContentSize().height * GameController.scaleFactor ));
				
				ScrollView scrollView = ByteUtils.createScrollViewForNode(
						subPanel, make(panel.getContentSize().width, panel.getContentSize().height));
				
				// Tab ids start at 1.
				richTF.addTab(tabTittle[i], scrollView, i + 1);
			}
			
			richTF.onActivate();
			
			richTF.setAnchorPoint(ccp(0, 0));
			richTF.setPosition(ccp((getContentSize().width - 
					richTF.getContentSize().width * GameController.scaleFactor) / 2, 
					7));
			richTF.setTag(0x00FA0110);
			addChild(richTF);
		} else
		if (nTab == 1) {
			Sprite frameSprite = Sprite.sprite(StringDecoder.getInstance().decode("LQsPAiYAFSUAFWseDRU="));
			frameSprite.setAnchorPoint(ccp(0, 0));
			frameSprite.setPosition(ccp((getContentSize().width - frameSprite.getContentSize().width 
					* GameController.scaleFactor) / 2, (getContentSize().height - frameSprite.getContentSize().height 
							* GameController.scaleFactor) / 2 ));
			addChild(frameSprite);
			// Tagged so the next setText removes the frame, and the scroll view inside it along
			// with it.
			frameSprite.setTag(0x00FA0111);
			Layer subPanel = Layer.node();
			subPanel.setContentSize(frameSprite.getContentSize());
			
			Size boardRect;
			// Taken before subPanel can grow, so the scroll view's visible area matches the frame
			// while its content may be taller.
			boardRect = Size.make(subPanel.getContentSize().width, subPanel.getContentSize().height);
			
			subPanel.setAnchorPoint(ccp(0,0));
			subPanel.setPosition(ccp((getContentSize().width - subPanel.getContentSize().width 
					* GameController.scaleFactor) / 2, (getContentSize().height - subPanel.getContentSize().height 
							* GameController.scaleFactor) / 2 ));
			
			RichTextField textField = new RichTextField(
					StringDecoder.getInstance().decode("BBwKExU9IA=="),
					ccc3(255, 255, 255), 15, subPanel.getContentSize().width, 50000.0f, 20);
			textField.setEmoParse(true);
			textField.setText(tabText[0]);
			
			subPanel.addChild(textField);
			if (subPanel.getContentSize().height < (textField.getContentSize().height + GameController.inverseScale * 14))
				subPanel.setContentSize(make(subPanel.getContentSize().width, textField.getContentSize().height
						+ GameController.inverseScale * 14));
			textField.setAnchorPoint(ccp(0, 0));
			
			textField.setPosition(ccp(0, subPanel.getContentSize().height
					* GameController.scaleFactor - 10.0f - textField.getContentSize().height * GameController.scaleFactor ));
			
			ScrollView scrollView = ByteUtils.createScrollViewForNode(
					subPanel, boardRect);
			
			scrollView.setTag(0x00FA0111);
			frameSprite.addChild(scrollView);
		}
	}
}
