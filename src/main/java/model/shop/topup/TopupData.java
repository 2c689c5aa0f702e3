package model.shop.topup;

/**
 * One card top-up provider as the shop reply gives it: the card form's field names and types (each
 * a list split on the shop's separator), the card's name, its id, and checkMode (0 checks each
 * field against its type before sending).
 */
public class TopupData {
	public String fieldNames;
	public String fieldTypes;
	public String cardName;
	public short cardId;
	public byte checkMode;

	public TopupData(short cardId, String cardName, String fieldNames, String fieldTypes, byte checkMode) {
		this.cardId = cardId;
		this.cardName = cardName;
		this.fieldNames = fieldNames;
		this.fieldTypes = fieldTypes;
		this.checkMode = checkMode;
	}
}
