package network.packet;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.ProtocolException;

import network.message.Message;

/**
 * The framing of the game protocol, the same both ways (README, "Wire format"): a frame is a
 * big-endian int giving the number of bytes that follow, the command id as an int, then each
 * value as a one-byte tag and its body: 'I' int, 'B' byte, 'S' short, 'Z' boolean (one byte,
 * 0 or 1), 'T' string (DataOutput.writeUTF: two-byte length and modified UTF-8), 'A' byte[]
 * (int length and the bytes), 'N' null.
 */
public class Packet
{
	public static final int MAX_FRAME = 16 * 1024 * 1024;

	public static final byte TAG_INT = 'I';
	public static final byte TAG_BYTE = 'B';
	public static final byte TAG_SHORT = 'S';
	public static final byte TAG_BOOLEAN = 'Z';
	public static final byte TAG_STRING = 'T';
	public static final byte TAG_BYTES = 'A';
	public static final byte TAG_NULL = 'N';

	public static byte[] encode(int command, Object[] values)
	{
		try
		{
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(body);
			out.writeInt(command);
			if (values != null)
			{
				for (int i = 0; i < values.length; i++)
				{
					writeValue(out, values[i]);
				}
			}
			out.flush();
			ByteArrayOutputStream frame = new ByteArrayOutputStream(body.size() + 4);
			DataOutputStream head = new DataOutputStream(frame);
			head.writeInt(body.size());
			body.writeTo(frame);
			return frame.toByteArray();
		}
		catch (IOException e)
		{
			throw new IllegalStateException(e);
		}
	}

	private static void writeValue(DataOutputStream out, Object value) throws IOException
	{
		if (value instanceof Integer)
		{
			out.writeByte(TAG_INT);
			out.writeInt(((Integer) value).intValue());
		}
		else if (value instanceof Byte)
		{
			out.writeByte(TAG_BYTE);
			out.writeByte(((Byte) value).byteValue());
		}
		else if (value instanceof Short)
		{
			out.writeByte(TAG_SHORT);
			out.writeShort(((Short) value).shortValue());
		}
		else if (value instanceof Boolean)
		{
			out.writeByte(TAG_BOOLEAN);
			out.writeByte(((Boolean) value).booleanValue() ? 1 : 0);
		}
		else if (value instanceof String)
		{
			out.writeByte(TAG_STRING);
			out.writeUTF((String) value);
		}
		else if (value instanceof byte[])
		{
			byte[] bytes = (byte[]) value;
			out.writeByte(TAG_BYTES);
			out.writeInt(bytes.length);
			out.write(bytes);
		}
		else if (value == null)
		{
			out.writeByte(TAG_NULL);
		}
		else
		{
			throw new IllegalArgumentException("no wire form for " + value.getClass().getName());
		}
	}

	/**
	 * Reads one frame. Returns null when the stream ends before a frame starts. A frame cut off
	 * inside (a short frame), a length out of range or an unknown tag is a ProtocolException.
	 */
	public static Message read(DataInputStream in) throws IOException
	{
		int first = in.read();
		if (first < 0)
		{
			return null;
		}
		byte[] rest = new byte[3];
		readFully(in, rest, "frame length");
		int length = (first << 24) | ((rest[0] & 0xff) << 16) | ((rest[1] & 0xff) << 8) | (rest[2] & 0xff);
		if (length < 4 || length > MAX_FRAME)
		{
			throw new ProtocolException("bad frame length " + length);
		}
		byte[] body = new byte[length];
		readFully(in, body, "frame of " + length + " bytes");
		return decode(body);
	}

	private static void readFully(DataInputStream in, byte[] buffer, String what) throws IOException
	{
		int done = 0;
		while (done < buffer.length)
		{
			int n = in.read(buffer, done, buffer.length - done);
			if (n < 0)
			{
				throw new ProtocolException("short frame: " + what + " ended after " + done + " bytes");
			}
			done += n;
		}
	}

	/** Decodes a frame body (command id and values, without the length). */
	public static Message decode(byte[] body) throws ProtocolException
	{
		Cursor c = new Cursor(body);
		int command = c.readInt();
		java.util.Vector values = new java.util.Vector();
		while (c.position < body.length)
		{
			byte tag = c.readByte();
			switch (tag)
			{
			case TAG_INT:
				values.addElement(Integer.valueOf(c.readInt()));
				break;
			case TAG_BYTE:
				values.addElement(Byte.valueOf(c.readByte()));
				break;
			case TAG_SHORT:
				values.addElement(Short.valueOf((short) ((c.readByte() << 8) | (c.readByte() & 0xff))));
				break;
			case TAG_BOOLEAN:
				values.addElement(Boolean.valueOf(c.readByte() != 0));
				break;
			case TAG_STRING:
				values.addElement(c.readUTF());
				break;
			case TAG_BYTES:
				values.addElement(c.take(c.readInt()));
				break;
			case TAG_NULL:
				values.addElement(null);
				break;
			default:
				throw new ProtocolException("unknown value tag " + (tag & 0xff) + " in frame " + command);
			}
		}
		return new Message(command, values.toArray());
	}

	private static class Cursor
	{
		final byte[] data;
		int position;

		Cursor(byte[] data)
		{
			this.data = data;
		}

		byte[] take(int n) throws ProtocolException
		{
			if (n < 0 || n > data.length - position)
			{
				throw new ProtocolException("short frame: value of " + n + " bytes at " + position + " of " + data.length);
			}
			byte[] out = new byte[n];
			System.arraycopy(data, position, out, 0, n);
			position += n;
			return out;
		}

		byte readByte() throws ProtocolException
		{
			return take(1)[0];
		}

		int readInt() throws ProtocolException
		{
			byte[] b = take(4);
			return ((b[0] & 0xff) << 24) | ((b[1] & 0xff) << 16) | ((b[2] & 0xff) << 8) | (b[3] & 0xff);
		}

		String readUTF() throws ProtocolException
		{
			byte[] len = take(2);
			int n = ((len[0] & 0xff) << 8) | (len[1] & 0xff);
			byte[] utf = take(n);
			byte[] whole = new byte[n + 2];
			whole[0] = len[0];
			whole[1] = len[1];
			System.arraycopy(utf, 0, whole, 2, n);
			try
			{
				return new DataInputStream(new java.io.ByteArrayInputStream(whole)).readUTF();
			}
			catch (IOException e)
			{
				throw new ProtocolException("bad string at " + position + ": " + e.getMessage());
			}
		}
	}
}
