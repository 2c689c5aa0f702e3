package model.server.item;

/**
 * One entry of the server list that HomeScreen offers: id, label, host and port.
 */
public class ServerItem
{
	public int id;
	public String name;
	public String host;
	public short port;

	public ServerItem( int id, String name, String host, short port )
	{
		this.id = id;
		this.name = name;
		this.host = host;
		this.port = port;
	}
}
