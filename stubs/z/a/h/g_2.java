// Stand-in for the engine (cocos2d-style): CCLabelAtlas, a label drawn from a character map image.
// Nothing is drawn; each character is itemWidth x itemHeight.
package z.a.h;

public class g_2 extends h_2
{
	private String text = "";
	private final String charMapFile;
	private final int itemWidth, itemHeight;
	private final char startChar;
	private z.a.m.j_2 color = z.a.m.j_2.a;

	protected g_2( String text, String charMapFile, int itemWidth, int itemHeight, char startChar )
	{
		this.charMapFile = charMapFile;
		this.itemWidth = itemWidth;
		this.itemHeight = itemHeight;
		this.startChar = startChar;
		setString( text );
	}

	public static g_2 label( String text, String charMapFile, int itemWidth, int itemHeight, char startChar )
	{
		return new g_2( text, charMapFile, itemWidth, itemHeight, startChar );
	}

	public void setString( String s )
	{
		text = s == null ? "" : s;
		setContentSize( text.length() * itemWidth, itemHeight );
	}

	public String getString()
	{
		return text;
	}

	public void setColor( z.a.m.j_2 c )
	{
		color = c;
	}

	public z.a.m.j_2 getColor()
	{
		return color;
	}

	protected String describeContent()
	{
		return "text=\"" + text + "\" charmap=" + charMapFile;
	}
}
