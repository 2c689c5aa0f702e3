/*
 * Fetches the remote startup value off the UI thread and publishes its leading integer as
 * screenState, ending the onCreate wait loop.
 */
package bio.group;

class StartupShowLoader implements Runnable
{
	final AppDelegate owner;

    StartupShowLoader(AppDelegate owner) {
        this.owner = owner;
    }

    public void run() {
		String show = RemoteConfig.readShowFromUrl();

		int i = 0;
		try {
			// Needs at least two ;-separated fields: "1;x" gives 1, while "1", a null result or a
			// non-number gives 0.
			i = Integer.parseInt( show.split(";")[0] );
			String xa = show.split(";")[1];
		} catch (Exception e) {
            e.printStackTrace();
            i = 0;
		}

        GameController.getInstance().screenState = i;
	}
}
