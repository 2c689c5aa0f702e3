package utils;

import board.PlayerSeat;

import java.util.Vector;

/**
 * Where a player's cards go when they are shown at the end of a game: a row centred under the
 * player's avatar, one position a card.
 */
public class EndGameLayout
{
	static final float CARD_STEP = 15;
	static final float BELOW_AVATAR = 30;

	public static Vector getPosOnEndGame(PlayerSeat player)
	{
		Vector positions = new Vector();
		int count = player.endCardValues == null ? 0 : player.endCardValues.length;
		z.a.m.c_2 avatar = player.getAvatarPos();
		float x0 = player.getPosition().a + avatar.a - (count - 1) * CARD_STEP / 2;
		float y = player.getPosition().b + avatar.b - BELOW_AVATAR;
		for (int i = 0; i < count; i++) {
			positions.addElement(z.a.m.c_2.ccp(x0 + i * CARD_STEP, y));
		}
		return positions;
	}
}
