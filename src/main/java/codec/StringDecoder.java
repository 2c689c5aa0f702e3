/*
 * Stand-in for the project's string decoder. The code passes its text, file names and method
 * names through decode(...); by the owner's rule none of them is decoded here, so decode returns
 * its argument unchanged.
 */
package codec;

public class StringDecoder
{
	private static final StringDecoder instance = new StringDecoder();

	public static StringDecoder getInstance()
	{
		return instance;
	}

	public String decode(String text)
	{
		return text;
	}
}
