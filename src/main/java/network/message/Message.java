package network.message;

/**
 * One frame of the game protocol: its command id and its values in order. A value is an Integer,
 * Byte, Short, Boolean, String or byte[]. Requests sent and not yet answered wait in
 * GameController.pendingQueue as Messages; replies and pushes are read back with the typed
 * readers below, which take the values one after another.
 */
public class Message
{
	public int command;
	public Object[] values;
	/** For a request, the screen that sent it; for its answer, the same screen. */
	public Object owner;
	private int position;

	public Message(int command, Object[] values)
	{
		this.command = command;
		this.values = values == null ? new Object[0] : values;
	}

	/** A value missing or of another type than the reader expects. */
	public static class FormatError extends IllegalStateException
	{
		public FormatError(String text)
		{
			super(text);
		}
	}

	public int size()
	{
		return values.length;
	}

	public boolean hasMore()
	{
		return position < values.length;
	}

	private Object next(Class type)
	{
		if (position >= values.length)
		{
			throw new FormatError("message " + command + " has no value " + position);
		}
		Object value = values[position];
		if (value == null ? type != String.class && type != byte[].class : !type.isInstance(value))
		{
			throw new FormatError("message " + command + " value " + position + " is "
					+ (value == null ? "null" : value.getClass().getSimpleName()) + ", not " + type.getSimpleName());
		}
		position++;
		return value;
	}

	public int readInt()
	{
		return ((Integer) next(Integer.class)).intValue();
	}

	public byte readByte()
	{
		return ((Byte) next(Byte.class)).byteValue();
	}

	public short readShort()
	{
		return ((Short) next(Short.class)).shortValue();
	}

	public boolean readBoolean()
	{
		return ((Boolean) next(Boolean.class)).booleanValue();
	}

	public String readString()
	{
		return (String) next(String.class);
	}

	public byte[] readBytes()
	{
		return (byte[]) next(byte[].class);
	}

	public String toString()
	{
		StringBuilder text = new StringBuilder().append(command);
		for (int i = 0; i < values.length; i++)
		{
			text.append(' ').append(describe(values[i]));
		}
		return text.toString();
	}

	/** One value in the notation of the stand-in server's reply file (i:, b:, s:, z:, t:, a:). */
	public static String describe(Object value)
	{
		if (value instanceof Integer)
		{
			return "i:" + value;
		}
		if (value instanceof Byte)
		{
			return "b:" + value;
		}
		if (value instanceof Short)
		{
			return "s:" + value;
		}
		if (value instanceof Boolean)
		{
			return "z:" + value;
		}
		if (value instanceof String)
		{
			return "t:\"" + ((String) value).replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
		}
		if (value instanceof byte[])
		{
			StringBuilder hex = new StringBuilder("a:");
			byte[] bytes = (byte[]) value;
			for (int i = 0; i < bytes.length; i++)
			{
				hex.append(String.format("%02x", bytes[i] & 0xff));
			}
			return hex.toString();
		}
		if (value == null)
		{
			return "n:";
		}
		return String.valueOf(value);
	}
}
