package bio.group;

import android.text.InputFilter;
import android.text.InputType;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The keyboard dialog (GameController.keyboardDialog) and its views: a label, the text box, the
 * OK button and a bar of emoticons. It types text for three kinds of asker, and OK hands the text
 * back to the one that opened it:
 * a screen's prompt (BaseLayer.showMessageInput) gets messageBoxInputExecute;
 * a field (GameController.showTextEdit) gets onTextInput;
 * a chat (GameController.showChatTextEdit) without a field gets the screen's setData.
 */
public class ButtonPanel
{
	static final int DEFAULT_MAX_LENGTH = 255;

	protected LinearLayout panelText;
	protected TextView labelText;
	protected EditText textEdit;
	protected Button okButton;
	protected LinearLayout emotionBar;
	protected LinearLayout space;
	protected LinearLayout emotion1;
	protected LinearLayout emotion2;
	protected BaseLayer owner;
	protected TextInput field;
	/** True for a chat: OK then goes to the screen's setData. */
	protected boolean chat;

	public ButtonPanel(LinearLayout panelText, TextView labelText, EditText textEdit, Button okButton,
			LinearLayout emotionBar, LinearLayout space, LinearLayout emotion1, LinearLayout emotion2)
	{
		this.panelText = panelText;
		this.labelText = labelText;
		this.textEdit = textEdit;
		this.okButton = okButton;
		this.emotionBar = emotionBar;
		this.space = space;
		this.emotion1 = emotion1;
		this.emotion2 = emotion2;
		setMaxLength(DEFAULT_MAX_LENGTH);
		okButton.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				onOk();
			}
		});
		String[] codes = GameController.emoticons;
		for (int i = 0; i < codes.length; i++) {
			final String code = codes[i];
			Button icon = new Button(textEdit.getContext());
			icon.setText(code);
			icon.setOnClickListener(new View.OnClickListener()
			{
				public void onClick(View v)
				{
					insertText(code);
				}
			});
			(i < (codes.length + 1) / 2 ? emotion1 : emotion2).addView(icon);
		}
	}

	/** Puts the text at the cursor. */
	protected void insertText(String text)
	{
		int at = Math.max(0, textEdit.getSelectionStart());
		textEdit.getText().insert(Math.min(at, textEdit.getText().length()), text);
	}

	/** Sizes the label, the emoticons and the OK button from GameController's pixel sizes. */
	public void resizeButton()
	{
		labelText.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameController.textSizeDp);
		textEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameController.textSizeDp);
		okButton.setMinimumHeight((int) GameController.buttonSizeDp);
		okButton.setMinimumWidth((int) GameController.buttonSizeDp);
		LinearLayout[] rows = new LinearLayout[] { emotion1, emotion2 };
		for (int r = 0; r < rows.length; r++) {
			for (int i = 0; i < rows[r].getChildCount(); i++) {
				View icon = rows[r].getChildAt(i);
				icon.setMinimumWidth((int) GameController.iconSizeDp);
				icon.setMinimumHeight((int) GameController.iconSizeDp);
			}
		}
	}

	public void setText(String text)
	{
		textEdit.setText(text == null ? "" : text);
		textEdit.setSelection(textEdit.getText().length());
	}

	public void setMaxLength(int maxLength)
	{
		textEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxLength) });
	}

	public TextView getTVLabel()
	{
		return labelText;
	}

	public void setIsMutiline(boolean multiline)
	{
		textEdit.setSingleLine(!multiline);
	}

	public void showEmotionBar(boolean show)
	{
		emotionBar.setVisibility(show ? View.VISIBLE : View.GONE);
	}

	/** Edits a field for a screen: the dialog starts from the field's text, limit and kind. */
	public void setData(BaseLayer layer, TextInput field, int parseType)
	{
		owner = layer;
		this.field = field;
		chat = false;
		if (field != null) {
			setMaxLength(field.getLimit() > 0 ? field.getLimit() : DEFAULT_MAX_LENGTH);
			setInputKind(field.getTextType());
			setText(field.getText());
		}
	}

	/** A chat line for a screen (to the player chatId). */
	public void setData(BaseLayer layer, int chatId, TextInput field)
	{
		setData3(layer, chatId, null, field);
	}

	/** A chat line for a screen (to the player chatId, named chatName); the screen's setData sends it. */
	public void setData3(BaseLayer layer, int chatId, String chatName, TextInput field)
	{
		owner = layer;
		this.field = field;
		chat = true;
		setMaxLength(DEFAULT_MAX_LENGTH);
		setInputKind(0);
		setText(field != null ? field.getText() : "");
	}

	/** A screen's prompt: text (kind 0) or a number (kind 2) under the title. */
	public void showMessageInput(BaseLayer layer, int inputKind, String title, int maxLength, boolean emoticons)
	{
		owner = layer;
		field = null;
		chat = false;
		if (maxLength > 0) {
			setMaxLength(maxLength);
		}
		setInputKind(inputKind);
		setIsMutiline(false);
		labelText.setText(title);
		showEmotionBar(emoticons);
		onActive();
	}

	/** 2 a number, 3 a phone number, 65536 a password, anything else plain text. */
	protected void setInputKind(int kind)
	{
		if (kind == 2) {
			textEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
		} else if (kind == 3) {
			textEdit.setInputType(InputType.TYPE_CLASS_PHONE);
		} else if (kind == 65536) {
			textEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		} else {
			textEdit.setInputType(InputType.TYPE_CLASS_TEXT);
		}
	}

	/** Shows the dialog. */
	public void onActive()
	{
		if (GameController.keyboardDialog != null) {
			GameController.keyboardDialog.show();
		}
		textEdit.requestFocus();
	}

	/** OK: closes the dialog and hands the text to whoever asked for it. */
	protected void onOk()
	{
		String text = textEdit.getText().toString();
		if (GameController.keyboardDialog != null) {
			GameController.keyboardDialog.dismiss();
		}
		BaseLayer layer = owner;
		TextInput input = field;
		boolean chatLine = chat;
		owner = null;
		field = null;
		chat = false;
		setText("");
		setMaxLength(DEFAULT_MAX_LENGTH);
		if (layer != null) {
			layer.textEditing = false;
		}
		if (input != null) {
			input.onTextInput(text);
		} else if (chatLine) {
			if (layer != null) {
				layer.setData(text);
			}
		} else if (layer != null) {
			layer.messageBoxInputExecute(text);
		}
	}
}
