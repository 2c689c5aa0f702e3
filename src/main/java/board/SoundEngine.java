package board;

/**
 * The game's sounds by id (0 exit, 1 join, 4 start, 6 deal, 8 card, 12 end, 13 select, 14 popup).
 * This build has no sound files, so it plays nothing: it only keeps the player's on/off choice and
 * whether the sounds are loaded.
 */
public class SoundEngine {
	private static SoundEngine instance;
	public boolean enabled = true;
	public boolean loaded;

	public static SoundEngine getInstance() {
		if (instance == null) {
			instance = new SoundEngine();
		}
		return instance;
	}

	public static void playSound(int soundId) {
	}

	public void loadAllSoundResource() {
		loaded = true;
	}

	public void removeSoundPlayers() {
		loaded = false;
	}
}
