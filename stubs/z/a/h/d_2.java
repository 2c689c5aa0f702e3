// Stand-in for the engine (cocos2d-style): CCLabel. Nothing is drawn; the label keeps its text, font and
// size, and its content size is estimated from the text (CHAR_WIDTH x font size per character).
package z.a.h;

public class d_2 extends j_2
{
	/** Estimated width of one character, as a fraction of the font size. */
	public static final float CHAR_WIDTH = 0.55f;
	/** Line height, as a fraction of the font size. */
	public static final float LINE_HEIGHT = 1.2f;

	private String text = "";
	private String fontName;
	private float fontSize;
	private z.a.m.f_2 dimensions;
	private f_2 alignment = f_2.CENTER;

	public d_2()
	{
	}

	public static d_2 makeLabel( String text, String font, float size )
	{
		d_2 l = new d_2();
		l.fontName = font;
		l.fontSize = size;
		l.setString( text );
		return l;
	}

	public static d_2 makeLabel( String text, float w, float h, f_2 align, String font, float size )
	{
		return makeLabel( text, z.a.m.f_2.make( w, h ), align, font, size );
	}

	public static d_2 makeLabel( String text, z.a.m.f_2 dims, f_2 align, String font, float size )
	{
		d_2 l = new d_2();
		l.fontName = font;
		l.fontSize = size;
		l.dimensions = z.a.m.f_2.make( dims.a, dims.b );
		l.alignment = align;
		l.setString( text );
		return l;
	}

	/** The text cut (with "...") so that it fits maxWidth in the given font size. */
	public static String adaptTextByWidth( String text, int maxWidth, String font, int fontSize )
	{
		if( text == null || textWidth( text, fontSize ) <= maxWidth )
			return text;
		String cut = text;
		while( cut.length() > 0 && textWidth( cut + "...", fontSize ) > maxWidth )
			cut = cut.substring( 0, cut.length() - 1 );
		return cut + "...";
	}

	static float textWidth( String text, float size )
	{
		int longest = 0;
		for( String line : text.split( "\n", -1 ) )
			longest = Math.max( longest, line.length() );
		return longest * size * CHAR_WIDTH;
	}

	public void setString( String s )
	{
		text = s == null ? "" : s;
		if( dimensions != null && dimensions.a > 0 && dimensions.b > 0 )
			setContentSize( dimensions.a, dimensions.b );
		else
			setContentSize( textWidth( text, fontSize ), text.split( "\n", -1 ).length * fontSize * LINE_HEIGHT );
	}

	public String getString()
	{
		return text;
	}

	public String getFontName()
	{
		return fontName;
	}

	public float getFontSize()
	{
		return fontSize;
	}

	public f_2 getAlignment()
	{
		return alignment;
	}

	protected String describeContent()
	{
		return "text=\"" + text.replace( "\n", "\\n" ) + "\"";
	}
}
