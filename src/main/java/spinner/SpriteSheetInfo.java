package spinner;

/**
 * A texture cut into equal cells of cellWidth by cellHeight.
 */
public class SpriteSheetInfo
{
	public String texture;
	public float cellWidth;
	public float cellHeight;

	public SpriteSheetInfo(String texture, float cellWidth, float cellHeight)
	{
		this.texture = texture;
		this.cellWidth = cellWidth;
		this.cellHeight = cellHeight;
	}
}
