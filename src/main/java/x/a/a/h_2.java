package x.a.a;

/**
 * One entry of the server list that HomeScreen offers: id, label, host and port.
 */
public class h_2
{
	public int a;
	public String b;
	public String c;
	public short d;

	public h_2( int a, String b, String c, short d )
	{
		this.a = a;
		this.b = b;
		this.c = c;
		this.d = d;
	}
}
