package app.group;

import album.ComposerRow;
import bio.group.StringTable;
import spinner.EmoTextField;

/**
 * First row of a group wall: the writer's photo, a text area and a post button that sends the
 * text to the group shown.
 */
public class PostInputBox extends ComposerRow {
	public PostInputBox(int id, int photoNodeId) {
		super(id, photoNodeId);
		layOut(addButton(StringTable.postButtonTitle, "onBtPostClicked"));
	}

	public EmoTextField getTextarea() {
		return textArea;
	}

	public void onBtPostClicked(Object sender) {
		GroupPostPage.getInstance().sendNewPostReq();
	}
}
