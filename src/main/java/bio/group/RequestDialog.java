package bio.group;

/**
 * The request in progress and its waiting state (GameController.c_request fills it). onActivate
 * sends the request, id and data in order, on the current connection, which is opened to the
 * configured server when there is none; the answer goes back to the owner through the reply
 * handlers. Info 0 (GameController.c_request()) sends nothing and only waits. While a request
 * waits (GameController.waitingForServer), AppDelegate's NetworkRunner shows the connection
 * indicator; closeWaitingBox hides it.
 */
public class RequestDialog
{
	public static final int LOGIN = 1;
	public static final int QUICK_LOGIN = 2048;

	private static RequestDialog instance;

	private int info;
	private boolean value;
	private BaseLayer owner;
	private Object[] data;

	public static RequestDialog getInstance()
	{
		if (instance == null)
		{
			instance = new RequestDialog();
		}
		return instance;
	}

	/** The request id and c_request's flag. */
	public void setInfo(int info, boolean value)
	{
		this.info = info;
		this.value = value;
		this.owner = null;
		this.data = null;
	}

	public void setOwner(BaseLayer owner)
	{
		this.owner = owner;
	}

	public BaseLayer getOwner()
	{
		return owner;
	}

	public void setData(Object[] data)
	{
		this.data = data;
	}

	public void onActivate()
	{
		if (info > 0)
		{
			Object[] args = data;
			if (args == null && (info == LOGIN || info == QUICK_LOGIN))
			{
				args = getLoginData();
			}
			ConnectionManager.getConnection().sendRequest(info, args, owner);
		}
		data = null;
	}

	/**
	 * Login (1, also registration with loginMode 2) and quick login (2048) are sent without data;
	 * they carry the account the screens put in GameController.userData and the device:
	 * {String accountName, String password, Byte loginMode, Boolean externalLogin,
	 * String platform, String device description}.
	 */
	private static Object[] getLoginData()
	{
		UserData user = GameController.userData;
		return new Object[] { user.accountName, user.password, Byte.valueOf((byte) user.loginMode), Boolean.valueOf(user.externalLogin),
				GameController.getDevicePlatform(), GameController.getDeviceDescription() };
	}

	public void closeWaitingBox()
	{
		if (GameController.rootLayer != null)
		{
			z.a.h.h_2 indicator = GameController.rootLayer.getChildByTag(NetworkRunner.INDICATOR_TAG);
			if (indicator != null)
			{
				indicator.setVisible(false);
			}
		}
	}
}
