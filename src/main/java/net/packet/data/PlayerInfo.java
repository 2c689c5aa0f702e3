package net.packet.data;

/**
 * One player of a player list reply. The lists build one GameRecordCell from it, the fields in
 * the order of that constructor: id, name, head slot, rank, number, amount, photo id, message,
 * game type and flags.
 */
public class PlayerInfo {
	public int playerId;
	public String playerName;
	public byte avatarId;
	public byte gender;
	public int level;
	public int money;
	public int status;
	public String region;
	public byte distance;
	public byte playerType;

	public PlayerInfo(int playerId, String playerName, byte avatarId, byte gender, int level, int money, int status, String region, byte distance, byte playerType) {
		this.playerId = playerId;
		this.playerName = playerName;
		this.avatarId = avatarId;
		this.gender = gender;
		this.level = level;
		this.money = money;
		this.status = status;
		this.region = region;
		this.distance = distance;
		this.playerType = playerType;
	}
}
