package utils;

import bio.group.GameController;

/**
 * Player search near the device. No location is known to the client, so the search goes to the
 * server as the plain player search (request 28) with the same values.
 */
public class SearchService
{
	private static SearchService instance;

	public static SearchService getInstance()
	{
		if (instance == null) {
			instance = new SearchService();
		}
		return instance;
	}

	public void requestSearchGPSPlayer(String keyword, int mode, int minLevel, int maxLevel, Integer value, int count, boolean online)
	{
		GameController.c_request(null, 28, true, new Object[] { keyword, Integer.valueOf(mode), Integer.valueOf(minLevel),
				Integer.valueOf(maxLevel), value, Integer.valueOf(count), Boolean.valueOf(online) });
	}
}
