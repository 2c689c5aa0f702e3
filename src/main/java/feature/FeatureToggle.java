package feature;

/**
 * A setting the player can switch; stored by GameController's user data store, on by default.
 */
public class FeatureToggle
{
	private static FeatureToggle instance;

	public boolean enabled = true;

	public static FeatureToggle getInstance()
	{
		if( instance == null )
		{
			instance = new FeatureToggle();
		}
		return instance;
	}
}
