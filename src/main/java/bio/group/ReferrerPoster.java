package bio.group;

/**
 * Posts the install referrer (the device's sys id and the referrer string) from its own thread.
 */
class ReferrerPoster implements Runnable
{
	final BO1InstallReferrerReceiver receiver;

	private final String sysId;

	private final String referrer;

	ReferrerPoster( BO1InstallReferrerReceiver receiver, String sysId, String referrer )
	{
		this.receiver = receiver;
		this.sysId = sysId;
		this.referrer = referrer;
	}

	public void run()
	{
		receiver.postData( sysId, referrer );
	}
}
