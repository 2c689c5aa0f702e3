/*
 * Shows one page of a group's posts with a title, a row of page buttons, a per-post option menu
 * and a context menu, and turns the user's choices into GameController.c_request calls. The
 * constructor builds the layout once, and setPostList fills it with fetched posts, always putting
 * a new PostInputBox at the top. Buttons, swipes (fly) and a typed page number all set pageIndex,
 * retitle, and send request 118 with getParentParams. selectedPost is set when a CommentCell is
 * picked and is then read by onOptionMenuPost, getCurrentPlayer and deletePost. One shared
 * instance is kept by getInstance until clearInstance drops it, so the next call builds a fresh
 * layout.
 */
package app.group;

import album.AppState;
import album.MenuConfig;
import album.UserProfileScreen;

import bio.group.BaseLayer;
import bio.group.FeedPage;
import bio.group.GameController;
import bio.group.GameRecordCell;
import bio.group.GroupActions;
import bio.group.StringTable;

import codec.StringDecoder;

import java.util.Vector;


import spinner.ContextMenu;
import spinner.ListMenu;
import spinner.MenuButton;
import spinner.OptionMenu;

public class GroupPostPage extends BaseLayer {
	public int groupID;

	private ListMenu postList;

	/**
	 * Holds the pad, the title strip, the navigation strip and the post list; later positions are
	 * worked out from its content size times GameController.scale.
	 */
	private z.a.h.h_2 contentNode;
	/**
	 * Emptied and refilled by buildNaviButtons, so it holds only the buttons for the current page.
	 */
	private z.a.h.h_2 naviNode;
	private z.a.h.d_2 titleLabel;

	private OptionMenu optionMenu;

	private String groupName;

	private ContextMenu contextMenu;

	private PostInputBox postInput;

	/**
	 * The last CommentCell picked in the list. It stays set after the option menu closes, so later
	 * prompts and confirmations still act on it; it is null until the first pick.
	 */
	private CommentCell selectedPost;

	/**
	 * Compared with the user's id in chooseExecute to decide which management options appear.
	 */
	private int holderID;
	/**
	 * Zero-based page being shown; pageCount is the total, and 0 makes setTitle use its no-pages
	 * form.
	 */
	private int pageIndex;
	private int pageCount;

	private static GroupPostPage instance = null;

	public static GroupPostPage getInstance() {
		if (instance == null) {
			instance = new GroupPostPage();
		}
		return instance;
	}

	public static void clearInstance() {
		instance = null;
	}

	public GroupPostPage() {
		screenId = 41;

		z.a.h.j_2 bg = z.a.h.j_2.sprite(StringDecoder.getInstance().decode("Jw8AGR4CGz4LHWsEExU="));
		float ww = getWidth();
		float hh = getHeight();
		bg.setAnchorPoint(z.a.m.c_2.ccp(0.5f, 0.5f));
		bg.setPosition(z.a.m.c_2.ccp(ww / 2, hh / 2));
		addChild(bg);

		z.a.h.j_2 pad = z.a.h.j_2.sprite(StringDecoder.getInstance().decode("Jwk8AhgeESdXVzUABA=="));
		pad.setAnchorPoint(z.a.m.c_2.ccp(0, 0));
		pad.setPosition(z.a.m.c_2.ccp(0, 0));

		contentNode = z.a.h.h_2.node();
		contentNode.setContentSize(z.a.m.f_2.make(pad.getContentSize().a,
				pad.getContentSize().b));
		contentNode.setAnchorPoint(z.a.m.c_2.ccp(0.0f, 0.0f));
		// Centres the scaled content across the layer with a fixed 7-point bottom margin: a
		// 480-wide layer and a 300-wide pad at scale 1.2 give x = (480 - 360) / 2 = 60.
		contentNode.setPosition(z.a.m.c_2
				.ccp((getContentSize().a - (contentNode.getContentSize().a * GameController.scale))
						/ 2, 7f));
		contentNode.addChild(pad);

		addChild(contentNode);

		z.a.h.j_2 title = z.a.h.j_2.sprite(StringDecoder.getInstance().decode("MQ8BQFcAGiw="));
		// Keeps only the right half of the title texture, then scales X by the width of
		// contentNode over the sprite's content width.
		title.setTextureRect(z.a.m.d_2.make(title.getContentSize().a / 2.0f, 0,
				title.getContentSize().a / 2.0f, title.getContentSize().b));
		title.setScaleX(contentNode.getContentSize().a
				/ title.getContentSize().a);
		title.setAnchorPoint(z.a.m.c_2.ccp(0f, 0f));
		title.setPosition(z.a.m.c_2.ccp(0f, contentNode.getContentSize().b * GameController.scale));
		contentNode.addChild(title);

		z.a.h.j_2 naviBg = z.a.h.j_2.sprite(StringDecoder.getInstance().decode("MQcXHhwvBy4ECyYGTQIXFw=="));
		naviBg.setAnchorPoint(z.a.m.c_2.ccp(0, 0));
		naviBg.setPosition(z.a.m.c_2.ccp(0, 0));

		z.a.h.h_2 naviBgNode = z.a.h.h_2.node();
		naviBgNode.setContentSize(z.a.m.f_2.make(naviBg.getContentSize().a,
				naviBg.getContentSize().b));
		naviBgNode.setAnchorPoint(z.a.m.c_2.ccp(0f, 0f));
		// Puts the navigation strip right under the title: its y is the title's y minus the
		// strip's scaled height.
		naviBgNode.setPosition(z.a.m.c_2.ccp(0f, title.getPosition().b
				- (naviBgNode.getContentSize().b * GameController.scale)));
		naviBgNode.addChild(naviBg);

		contentNode.addChild(naviBgNode);

		naviNode = z.a.h.h_2.node();
		naviNode.setContentSize(naviBgNode.getContentSize());
		naviNode.setAnchorPoint(z.a.m.c_2.ccp(0f, 0f));
		naviNode.setPosition(z.a.m.c_2.ccp(0f, 0f));

		naviBgNode.addChild(naviNode);

		titleLabel = z.a.h.d_2.makeLabel(
				StringDecoder.getInstance().decode("ZQ=="),
				StringDecoder.getInstance().decode("BBwKExVdNiQJHQg6"),
				15f);

		titleLabel.setAnchorPoint(z.a.m.c_2.ccp(0.5f, 0f));
		titleLabel
				.setPosition(z.a.m.c_2.ccp((contentNode.getContentSize().a * GameController.scale)
						/ 2, title.getPosition().b + 5f));
		contentNode.addChild(titleLabel);

		float hhh = (naviBgNode.getContentSize().b) * GameController.scale;

		postList = new ListMenu(contentNode, 0f,
				0f, hhh, 0f);

		postList.setItemSelectedTarget(this,
				StringDecoder.getInstance().decode("JgYMHQoVMTMAGjAaBg=="));
		postList.setAnchorPoint(z.a.m.c_2.ccp(0f, 0f));
		postList.setPosition(z.a.m.c_2.ccp(0f, 0f));

		contentNode.addChild(postList);

		// Configured once here; chooseExecute only toggles item visibility before each opening.
		optionMenu = new OptionMenu(StringTable.postOptionsTitle);
		MenuConfig.setCActionsOnGroupPostOptionMenu(optionMenu);
		optionMenu.onActivate();
		optionMenu.setClickTarget(this,
				StringDecoder.getInstance().decode("KgAsAg0ZGyUoHCsbMx0KBA=="));

		groupID = 0;
		groupName = StringDecoder.getInstance().decode("");

		contextMenu = new ContextMenu();
		// The ids added here are the cases onContextMenuClick switches on.
		contextMenu.addItem(GuildPageCmd, StringTable.groupPageLabel);
		contextMenu.addItem(PostCmd, StringTable.groupMoneyLabel);
		contextMenu.addItem(FeedCmd, StringTable.feedLabel);
		contextMenu.onActivate();
		addChild(contextMenu, 95);
		contextMenu.setClickTarget(this, StringDecoder.getInstance().decode("KgAgHRcEETMRNCAAFjEVGRcg"));

		selectedPost = null;
	}

	public void setPostList(int groupID, String groupName, int holderID,
			int nPage, int pageIndex, Vector data, byte writable) {
		// The paging fields must be stored before setTitle and buildNaviButtons, which read them.
		this.groupID = groupID;
		this.groupName = groupName;
		this.holderID = holderID;
		pageCount = nPage;
		this.pageIndex = pageIndex;

		setTitle();

		postInput = new PostInputBox(0, GameController.userData.avatar);
		// Modifies the caller's Vector in place, so the input box is always item 0 of the list.
		// Each call makes a new box, and sendNewPostReq and spamFromOther use this latest one.
		data.insertElementAt(postInput, 0);

		postList.setList(data, contentNode);

		postList.onActivate();

		buildNaviButtons();
	}

	/**
	 * With pageCount 1 the title is the prefix plus the group name. With more pages it adds
	 * pageIndex + 1 and pageCount with decoded separators, so index 2 of 5 shows 3 and 5. With 0
	 * pages it adds a fixed decoded suffix.
	 */
	public void setTitle()
	{
		if(pageCount>0)
		{
			if(pageCount==1)
			{
				titleLabel.setString(StringTable.groupTitlePrefix+groupName);
			}
			else
			{
				titleLabel.setString(StringTable.groupTitlePrefix+groupName + StringDecoder.getInstance().decode("ZQ==") + (pageIndex + 1) + StringDecoder.getInstance().decode("ag==") +pageCount);
			}
		}
		else
		{
			titleLabel.setString(StringTable.groupTitlePrefix+groupName + StringDecoder.getInstance().decode("ZUZTWw=="));
		}
	}

	/**
	 * The buttons are laid out left to right. For 5 pages at index 2 they lead to 0, 1, 2, 3 and
	 * 4, followed by the jump button. At index 0 they lead to 0, 1 and 4, then the jump button,
	 * because back and current need pageIndex above 1 and above 0.
	 */
	public void buildNaviButtons() {
		if (naviNode != null) {
			naviNode.removeAllChildren(true);
		}

		MenuButton abutton, backbutton, nextbutton, lastbutton, currentbutton, jumpbutton;

		// The button to the first page gets the same second argument as the current-page button
		// only when page 0 is shown.
		if (pageIndex == 0) {
			abutton = new MenuButton(StringDecoder.getInstance().decode("KxsOEBwCKzsEHiBAExwe"), 1,
					2);
		} else {
			abutton = new MenuButton(StringDecoder.getInstance().decode("KxsOEBwCKzsEHiBAExwe"), 0,
					2);

		}
		abutton.setTitle(StringDecoder.getInstance().decode("") + 1);
		abutton.setUserData(0);

		abutton.setClickTarget(this, StringDecoder.getInstance().decode("KgAtEw8ZNj4RDSoAIB4QEx8uAQ=="));
		abutton.setAnchorPoint(z.a.m.c_2.ccp(0f, 0f));
		abutton.setPosition(z.a.m.c_2.ccp(5f, 8f));

		naviNode.addChild(abutton);

		// x for the next button: the first button's scaled width plus the 5-point left margin and
		// a 5-point gap; each added button pushes it on by its width plus 5.
		float xx = abutton.getContentSize().a * GameController.scale + 5f + 5f;
		backbutton = null;
		// Needs pageIndex above 1 because at index 1 the previous page is page 0, which the first
		// button already covers.
		if (pageCount > 1 && pageIndex > 1) {
			backbutton = new MenuButton(StringDecoder.getInstance().decode("KxsOEBwCKzsEHiBAExwe"), 0,
					2, StringDecoder.getInstance().decode("") + pageIndex);
			backbutton.setUserData(pageIndex - 1);
			backbutton.setClickTarget(this, StringDecoder.getInstance().decode("KgAtEw8ZNj4RDSoAIB4QEx8uAQ=="));
		}
		if (backbutton != null) {
			backbutton.setAnchorPoint(z.a.m.c_2.ccp(0f, 0f));
			backbutton.setPosition(z.a.m.c_2.ccp(xx, 8f));
			naviNode.addChild(backbutton);

			xx += backbutton.getContentSize().a * GameController.scale + 5f;
		}
		currentbutton = null;
		if (pageCount > 1 && pageIndex > 0) {
			currentbutton = new MenuButton(
					StringDecoder.getInstance().decode("KxsOEBwCKzsEHiBAExwe"),
					1,
					2,
					StringDecoder.getInstance().decode("") + (pageIndex + 1));
			currentbutton.setUserData(pageIndex);
			currentbutton.setClickTarget(this, StringDecoder.getInstance().decode("KgAtEw8ZNj4RDSoAIB4QEx8uAQ=="));
		}
		if (currentbutton != null) {
			currentbutton.setAnchorPoint(z.a.m.c_2.ccp(0f, 0f));
			currentbutton.setPosition(z.a.m.c_2.ccp(xx, 8f));
			naviNode.addChild(currentbutton);
			xx += currentbutton.getContentSize().a * GameController.scale + 5f;
		}
		nextbutton = null;
		if (pageCount > 1 && pageIndex + 1 < pageCount) {
			nextbutton = new MenuButton(StringDecoder.getInstance().decode("KxsOEBwCKzsEHiBAExwe"), 0,
					2, StringDecoder.getInstance().decode("") + (pageIndex + 2));
			nextbutton.setUserData(pageIndex + 1);
			nextbutton.setClickTarget(this, StringDecoder.getInstance().decode("KgAtEw8ZNj4RDSoAIB4QEx8uAQ=="));
		}
		if (nextbutton != null) {
			nextbutton.setAnchorPoint(z.a.m.c_2.ccp(0f, 0f));
			nextbutton.setPosition(z.a.m.c_2.ccp(xx, 8f));
			naviNode.addChild(nextbutton);
			xx += nextbutton.getContentSize().a * GameController.scale + 5f;
		}

		lastbutton = null;
		// Left out on the last and second-to-last pages, where the current or next button already
		// leads to the last page.
		if (pageCount > 1 && pageIndex != pageCount - 1
				&& pageIndex + 1 != pageCount - 1) {
			lastbutton = new MenuButton(StringDecoder.getInstance().decode("KxsOEBwCKzsEHiBAExwe"), 0,
					2, StringDecoder.getInstance().decode("") + pageCount);
			lastbutton.setUserData(pageCount - 1);
			lastbutton.setClickTarget(this, StringDecoder.getInstance().decode("KgAtEw8ZNj4RDSoAIB4QEx8uAQ=="));
		}
		if (lastbutton != null) {
			lastbutton.setAnchorPoint(z.a.m.c_2.ccp(0f, 0f));
			lastbutton.setPosition(z.a.m.c_2.ccp(xx, 8f));
			naviNode.addChild(lastbutton);
			xx += lastbutton.getContentSize().a * GameController.scale + 5f;
		}

		// A user data of -1 asks for a page number to jump to.
		jumpbutton = new MenuButton(StringDecoder.getInstance().decode("KxsOEBwCKzsEHiBAExwe"), 0,
				2);
		jumpbutton.setTitle(StringDecoder.getInstance().decode("eg=="));
		jumpbutton.setUserData(-1);
		jumpbutton.setClickTarget(this, StringDecoder.getInstance().decode("KgAtEw8ZNj4RDSoAIB4QEx8uAQ=="));
		jumpbutton.setAnchorPoint(z.a.m.c_2.ccp(0f, 0f));
		jumpbutton.setPosition(z.a.m.c_2.ccp(xx, 8f));
		naviNode.addChild(jumpbutton);
	}

	public void chooseExecute(Object sender) {
        // Picks that are not a CommentCell, such as the PostInputBox at item 0, do nothing and
        // leave selectedPost unchanged.
        if (!(((ListMenu) sender).selectedItem instanceof CommentCell)) {
            return;
        }
        selectedPost = (CommentCell) ((ListMenu) sender).selectedItem;
        if (selectedPost != null) {
            // Items 4, 6, 7 and 8 show only on other users' posts. Item 2 shows on your own post
            // or when you are the holder, and item 5 only when the holder looks at someone else's
            // post. A holder viewing their own post therefore sees item 2 but not 4 to 8.
            this.optionMenu.setVisibled(4, selectedPost.authorId != GameController.userData.id);
            this.optionMenu.setVisibled(2, (selectedPost.authorId == GameController.userData.id) | (this.holderID == GameController.userData.id));
            this.optionMenu.setVisibled(5, (selectedPost.authorId != GameController.userData.id) & (this.holderID == GameController.userData.id));
            this.optionMenu.setVisibled(6, selectedPost.authorId != GameController.userData.id);
            this.optionMenu.setVisibled(7, selectedPost.authorId != GameController.userData.id);
            this.optionMenu.setVisibled(8, selectedPost.authorId != GameController.userData.id);
            this.optionMenu.onActivate();
            this.optionMenu.openOptionMenu(GameController.rootLayer);
        }
    }

	private static final int PostCmd = 1;
	private static final int FeedCmd = 2;
	private static final int GuildPageCmd = 0;

	public void onContextMenuClick(Object sender) {
		switch (((ContextMenu) sender).selectedId) {
		case GuildPageCmd:
			// Asks for page 0 of this group, in the same shape of parameters as getParentParams.
			GameController.c_request(this, 118, true, new Object[] {
					Integer.valueOf(groupID), Integer.valueOf(0), Integer.valueOf(-1) });
			break;
		case PostCmd:
			// The length limit is set before the prompt opens; the answer comes back to
			// messageBoxInputExecute as mode 22.
			GameController.chatEdit.setMaxLength(100);
			showMessageInput(2, StringTable.groupMoneyPrompt + StringDecoder.getInstance().decode("fw=="), 22);
			break;
		case FeedCmd:
			AppState.getInstance().goToBlogMainMenu(2);
			break;
		}
	}

	@Override
	public void onMenuButtonClicked(Object sender) {
		contextMenu.onToggleMenu(sender);
	}

	public void onNaviButtonClicked(Object sender) {
		// The user data was set in buildNaviButtons: a zero-based page index, or -1 from the jump
		// button.
		int pageID = (Integer) (((MenuButton) sender).getUserData());
		if (pageID != -1) {
			// pageIndex changes before the request because getParentParams reads it.
			pageIndex = pageID;
			setTitle();

			GameController.c_request(this, 118, true, getParentParams());

		} else {
			// Mode 28 sends the typed text to toPage through messageBoxInputExecute.
			showMessageInput(2, StringTable.gotoPagePrompt
					+ StringDecoder.getInstance().decode("fw=="), 28, 10, false);
		}

	}

	public void onOptionMenuPost(Object sender) {
		OptionMenu menu = (OptionMenu) sender;

		// Every case needs the author from selectedPost, so nothing happens when no post has been
		// picked.
		if(selectedPost!=null)
		{
			switch (menu.selectedId) {
			case 2:
				GameController.showCNotifyMessage(43, StringTable.deletePostConfirm, this);
				break;
			case 3:

				UserProfileScreen.getInstance().setParentB1(this);

				GameController.c_request(this,
						69,
						true,
						new Object[]
								{
								Integer.valueOf(selectedPost.authorId)
								});

				break;
			case 4:

				FeedPage.getInstance().setParentB1(this);

				FeedPage.getInstance().viewMode = 1;
				GameController.c_request(
						this,
						61,
						true,
						new Object[]
								{
								Integer.valueOf(selectedPost.authorId),
								Integer.valueOf(0),
								Byte.valueOf((byte) 1),
								Integer.valueOf(0xffffffff)
								});
				break;
			case 5:

				GameController.c_request(this, 117, true, new Object[]
				                                                            { Integer.valueOf(selectedPost.authorId),
						Integer.valueOf(groupID),
						Byte.valueOf((byte) 2) });
				break;
			case 6:
				GameController.c_request(this, 72, true, new Object[] { Integer.valueOf(GameController.userData.id), Integer.valueOf(selectedPost.authorId) });
				break;
			case 7:
				// Mode 5 comes back to messageBoxInputExecute, which sends the money to the author
				// through getCurrentPlayer.
				showMessageInput(2, StringTable.transferMoneyPrompt, 5);
				break;
			case 8:
				GameController.showChatTextEdit(this, selectedPost.authorId, selectedPost.authorName, null);
				break;
			}
		}
	}

	@Override
	public void messageBoxInputExecute(String param) {

		// Sends the input on by inputMode: 28 to toPage, 22 to a group money transfer, 5 to a
		// transfer to the selected author; any other mode is ignored.
		if (inputMode == 28) {
			toPage(param);
		} else
			 if (inputMode == 22) {
			MenuConfig.transferGroupMoney(this, groupID, param, (byte) 0);
		} else if (inputMode == 5) {
			GroupActions.c_transferMoney(this, getCurrentPlayer(), param);
		}
	}

	/**
	 * Copies the author's id and name from the selected post into a new GameRecordCell; it returns
	 * null when no post is selected.
	 */
	public GameRecordCell getCurrentPlayer() {
		GameRecordCell player = null;
		if (selectedPost != null) {
			player = new GameRecordCell();

			player.index = selectedPost.authorId;
			player.nickname = selectedPost.authorName;

		}

		return player;
	}

	public void deletePost() {

		if (selectedPost != null) {
			// Sends the delete, then asks again for the current page so the list is rebuilt
			// without the post.
			GameController.connection.sendBlogDeleteObjectReq(selectedPost.itemId, groupID, (byte) 15);
			GameController.c_request(this,
					118,
					true,
					new Object[]
							{
							Integer.valueOf(groupID),
							Integer.valueOf(pageIndex),
							Integer.valueOf(0xFFFFFFFF)
							});
		}
	}

	public void joinToGroupReq() {
		GameController.c_request(this, 117, true, new Object[] {
				Integer.valueOf(GameController.userData.id), Integer.valueOf(groupID), Byte.valueOf((byte) 0) });

	}

	public void sendNewPostReq() {
		if (postInput != null) {
			String content = postInput.getTextarea().getText();
			// Posts made only of whitespace count as empty and are not sent.
			content = content.trim();
			if (content.length() == 0) {
				GameController.showCNotifyMessage(-1, StringTable.emptyPostMessage, this);
			} else {
				// The box is cleared before the request is sent, so the text lives only in the
				// request after this.
				postInput.getTextarea().setText(StringDecoder.getInstance().decode("ZQ=="));
				GameController.c_request(this, 119, true, new Object[] {
						Integer.valueOf(groupID), content });

			}
		}

	}

	@Override
	public void fly(boolean a_Left) {

		// true moves to the previous page and false to the next page, through gotoNewPage.
		if (a_Left) {
			gotoNewPage(2);
		} else {
			gotoNewPage(3);
		}

	}

	public void gotoNewPage(int direction) {
		// Directions other than 2 and 3 are ignored. At the first or last page nothing changes and
		// no request is sent.
		switch (direction) {
		case 2:
			if (pageIndex > 0) {
				pageIndex--;
				setTitle();
				GameController.c_request(this, 118, true, getParentParams());
			}
			break;
		case 3:
			if (pageIndex < pageCount - 1) {
				pageIndex++;
				setTitle();
				GameController.c_request(this, 118, true, getParentParams());
			}
			break;
		}
	}

	public void toPage(String data) {
		int p = -1;
		// Text that does not parse leaves p at -1, which the range check rejects.
		try {
			p = Integer.parseInt(data);
		} catch (Exception ex) {
		}
		// Input is one-based: "3" with 5 pages shows pageIndex 2. "0" and "6" are rejected, and
		// with pageCount 0 every number is rejected.
		if (p < 1 || p > pageCount) {
			GameController.showCNotifyMessage(-1, StringTable.invalidPageMessage, this);
		} else {
			p--;
			pageIndex = p;
			setTitle();
			GameController.c_request(this, 118, true, getParentParams());
		}
	}

	@Override
	public Object[] getParentParams() {
		// The same three-part shape is sent with request 118 everywhere on this page.
		return new Object[] { groupID, Integer.valueOf(pageIndex), Integer.valueOf(-1) };
	}

	// Adds a post pushed by another member right below the input box while the first page is shown.
	public void spamFromOther(int groupID, String data) {
		try {

			// Pushes for another group or for later pages are ignored.
			if (groupID == this.groupID && pageIndex == 0) {
				// Fields in order are post id, author id, author name, text and message id. Fewer
				// fields or a bad number throw, and the catch below drops the push without a
				// message.
				String[] s = data.split(StringDecoder.getInstance().decode("fg=="));
				int id = Integer.parseInt(s[0]);
				int uid = Integer.parseInt(s[1]);
				String uName = s[2];
				String text = s[3];
				int msgID = Integer.parseInt(s[4]);
				String photo = StringDecoder.getInstance().decode("");

				CommentCell cc = new CommentCell(id, uid, uName, text, (short) 0, (short) 0, msgID, photo);
				postList.insertItemAfterOther(cc, postInput);
				// With several pages the last item is removed so the page keeps its length; with a
				// single page the list just grows.
				if (pageCount > 1 && postList.getListItem().size() > 1)
					postList.removeLastItem();
				postList.onActivate();
			}
		} catch (Exception e) {
		}
	}

	@Override
	public void loadingScreen(Object[] rs) {
		// The loaded flag is set before the same request 118 is sent with the given parameters.
		MenuConfig.loaded = true;
		GameController.c_request(this, 118, true, rs);
	}
}
