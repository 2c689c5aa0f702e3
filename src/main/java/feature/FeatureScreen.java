package feature;

/**
 * Marks the screens on which the title bar shows its feature button (tag 12578824).
 */
public interface FeatureScreen
{
}
