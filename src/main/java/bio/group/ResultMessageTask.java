/*
 * Splits a remote message on a separator. When there are at least two parts, the first becomes
 * RemoteConfig.message and the second RemoteConfig.server, and the first is shown with notice code
 * 72. Otherwise the whole text is shown with code -1.
 */
package bio.group;

import codec.StringDecoder;

class ResultMessageTask implements Runnable {
	private final String message;
	
	final RemoteConfigLoader loader;

	ResultMessageTask(RemoteConfigLoader loader, String message) {
		super();
		this.loader = loader;
		this.message = message;
	}

	@Override
	public void run() {
		String[] config = message
		    .split(StringDecoder.getInstance().decode("fg=="));
		// String.split drops trailing empty parts, so a message that ends with the separator
		// counts as one part and takes the -1 path; parts after the second are ignored.
		if (config.length >= 2) {
			RemoteConfig.message = message.split(StringDecoder
			    .getInstance().decode("fg=="))[0];
			RemoteConfig.server = message.split(StringDecoder
			    .getInstance().decode("fg=="))[1];
			GameController.showCNotifyMessage(72,
			    RemoteConfig.message, GameController.notifyListener);
		}
		else {
			GameController.showCNotifyMessage(-1,
			    message, GameController.notifyListener);
		}
	}

}
