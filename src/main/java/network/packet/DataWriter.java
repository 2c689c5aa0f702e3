package network.packet;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * A shared buffer for building a payload the way DataOutputStream writes it (big-endian ints,
 * writeUTF strings). The board's turn payloads are built here: reset, write, then getBytesTest
 * returns what was written since the reset.
 */
public class DataWriter
{
	private static DataWriter instance;

	private final ByteArrayOutputStream buffer = new ByteArrayOutputStream();
	private final DataOutputStream out = new DataOutputStream(buffer);

	public static synchronized DataWriter getInstance()
	{
		if (instance == null)
		{
			instance = new DataWriter();
		}
		return instance;
	}

	public void reset()
	{
		buffer.reset();
	}

	public void writeInt(int value)
	{
		try
		{
			out.writeInt(value);
		}
		catch (IOException e)
		{
			throw new IllegalStateException(e);
		}
	}

	public void writeUTF(String value)
	{
		try
		{
			out.writeUTF(value);
		}
		catch (IOException e)
		{
			throw new IllegalStateException(e);
		}
	}

	public byte[] getBytesTest()
	{
		try
		{
			out.flush();
		}
		catch (IOException e)
		{
			throw new IllegalStateException(e);
		}
		return buffer.toByteArray();
	}
}
