package bio.group;

/**
 * A field whose text is typed in the keyboard dialog (GameController.showTextEdit): the dialog
 * starts from the field's text and hands the typed text back with onTextInput.
 */
public interface TextInput
{
	/** Whether the field shows emoticon codes as emoticons (the dialog then offers them). */
	boolean isEmoParse();

	String getText();

	/** Longest text the field takes, 0 for no limit. */
	int getLimit();

	/** 65536 a password, 2 a number, 3 a phone number, anything else plain text. */
	int getTextType();

	/** Takes the text typed in the dialog and tells the field's text-change target. */
	void onTextInput(String text);
}
