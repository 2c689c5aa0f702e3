/*
 * Stand-in for the game's server, which is not part of this project. It listens on loopback,
 * logs every frame a client sends, and answers only what the person running it wrote in a
 * reply file, so every reply the client shows was computed by the client from that input.
 * It speaks the wire format of the README's "Wire format" section with its own code.
 *
 * Run:  java -cp target/classes gameserver.GameServer [-port 23456] replies.txt
 *
 * Reply file, one rule a line ('#' starts a comment; a line ending in '\' goes on):
 *   <when> -> <id> <value>...      send a frame with that id and values
 *   <when> -> raw <hex>            send these bytes as they are (to try broken frames)
 *   <when> -> close                close this client's connection
 *   <when> is a request id (the rule fires each time that request arrives; several rules for one
 *   id fire in file order) or "connect" (fires when a client connects).
 *   Values: i:<int> b:<byte> s:<short> z:<true|false> t:<text> t:"text with spaces" a:<hex> n:
 * The file is read again for each request, so it can be edited while the server runs.
 */
package gameserver;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GameServer
{
	private final File replyFile;
	private final ServerSocket serverSocket;
	private final PrintStream log;
	private final List<String> received = Collections.synchronizedList(new ArrayList<String>());
	private final List<Client> clients = Collections.synchronizedList(new ArrayList<Client>());
	private volatile boolean stopped;

	/** Listens on loopback at the port (0 picks a free one). */
	public GameServer(int port, File replyFile, PrintStream log) throws IOException
	{
		this.replyFile = replyFile;
		this.log = log;
		this.serverSocket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
	}

	public static void main(String[] args) throws Exception
	{
		int port = 23456;
		String file = null;
		for (int i = 0; i < args.length; i++)
		{
			if (args[i].equals("-port"))
			{
				port = Integer.parseInt(args[++i]);
			}
			else
			{
				file = args[i];
			}
		}
		if (file == null)
		{
			System.err.println("usage: GameServer [-port N] replies.txt");
			System.exit(2);
		}
		GameServer server = new GameServer(port, new File(file), System.out);
		System.out.println("game server stand-in on " + server.getHost() + ":" + server.getPort() + ", replies from " + file);
		server.run();
	}

	public int getPort()
	{
		return serverSocket.getLocalPort();
	}

	public String getHost()
	{
		return serverSocket.getInetAddress().getHostAddress();
	}

	/** Every frame received so far, as logged: "<id> <value>..." in the reply file's notation. */
	public List<String> getReceived()
	{
		synchronized (received)
		{
			return new ArrayList<String>(received);
		}
	}

	/** Waits until a frame whose log line starts with the prefix arrives; returns it or null. */
	public String waitFor(String prefix, long millis) throws InterruptedException
	{
		long end = System.currentTimeMillis() + millis;
		do
		{
			synchronized (received)
			{
				for (String line : received)
				{
					if (line.startsWith(prefix))
					{
						return line;
					}
				}
			}
			Thread.sleep(10);
		}
		while (System.currentTimeMillis() < end);
		return null;
	}

	/** Accepts clients on a background thread. */
	public GameServer start()
	{
		Thread t = new Thread(new Runnable()
		{
			public void run()
			{
				GameServer.this.run();
			}
		}, "game-server");
		t.setDaemon(true);
		t.start();
		return this;
	}

	public void run()
	{
		while (!stopped)
		{
			try
			{
				Socket socket = serverSocket.accept();
				Client client = new Client(socket);
				clients.add(client);
				Thread t = new Thread(client, "game-server-client");
				t.setDaemon(true);
				t.start();
			}
			catch (IOException e)
			{
				if (!stopped)
				{
					log.println("accept failed: " + e.getMessage());
				}
			}
		}
	}

	public void stop()
	{
		stopped = true;
		try
		{
			serverSocket.close();
		}
		catch (IOException e)
		{
		}
		synchronized (clients)
		{
			for (Client c : clients)
			{
				c.close();
			}
		}
	}

	/** Sends one rule's right-hand side ("<id> <value>..." or "raw <hex>") to every client now. */
	public void push(String rule) throws IOException
	{
		byte[] bytes = encode(rule);
		synchronized (clients)
		{
			for (Client c : clients)
			{
				c.send(bytes, rule);
			}
		}
	}

	private class Client implements Runnable
	{
		private final Socket socket;
		private final OutputStream out;

		Client(Socket socket) throws IOException
		{
			this.socket = socket;
			this.out = socket.getOutputStream();
		}

		public void run()
		{
			log.println("client " + socket.getRemoteSocketAddress() + " connected");
			try
			{
				answer("connect");
				DataInputStream in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
				while (true)
				{
					int length;
					try
					{
						length = in.readInt();
					}
					catch (EOFException e)
					{
						break;
					}
					byte[] body = new byte[length];
					in.readFully(body);
					String line = describe(body);
					received.add(line);
					log.println("<- " + line);
					answer(line.split(" ", 2)[0]);
				}
			}
			catch (IOException e)
			{
				if (!stopped)
				{
					log.println("client " + socket.getRemoteSocketAddress() + ": " + e.getMessage());
				}
			}
			log.println("client " + socket.getRemoteSocketAddress() + " gone");
			clients.remove(this);
			close();
		}

		private void answer(String when) throws IOException
		{
			for (String rule : rules(when))
			{
				if (rule.equals("close"))
				{
					log.println("-> close");
					close();
					return;
				}
				try
				{
					send(encode(rule), rule);
				}
				catch (IllegalArgumentException e)
				{
					log.println("bad rule '" + rule + "': " + e.getMessage());
				}
			}
		}

		synchronized void send(byte[] bytes, String rule) throws IOException
		{
			log.println("-> " + rule);
			out.write(bytes);
			out.flush();
		}

		void close()
		{
			try
			{
				socket.close();
			}
			catch (IOException e)
			{
			}
		}
	}

	/** The right-hand sides of the reply file's rules for this request id (or "connect"). */
	private List<String> rules(String when) throws IOException
	{
		List<String> out = new ArrayList<String>();
		if (!replyFile.exists())
		{
			return out;
		}
		StringBuilder joined = new StringBuilder();
		for (String raw : Files.readAllLines(replyFile.toPath(), StandardCharsets.UTF_8))
		{
			if (raw.endsWith("\\"))
			{
				joined.append(raw, 0, raw.length() - 1).append(' ');
				continue;
			}
			joined.append(raw);
			String line = joined.toString().trim();
			joined.setLength(0);
			if (line.length() == 0 || line.startsWith("#"))
			{
				continue;
			}
			int arrow = line.indexOf("->");
			if (arrow < 0)
			{
				log.println("bad rule (no ->): " + line);
				continue;
			}
			if (line.substring(0, arrow).trim().equals(when))
			{
				out.add(line.substring(arrow + 2).trim());
			}
		}
		return out;
	}

	/** Encodes "<id> <value>..." as a frame, or "raw <hex>" as its bytes. */
	static byte[] encode(String rule)
	{
		List<String> tokens = tokens(rule);
		if (tokens.isEmpty())
		{
			throw new IllegalArgumentException("empty rule");
		}
		if (tokens.get(0).equals("raw"))
		{
			StringBuilder hex = new StringBuilder();
			for (int i = 1; i < tokens.size(); i++)
			{
				hex.append(tokens.get(i));
			}
			return hex(hex.toString());
		}
		try
		{
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			DataOutputStream d = new DataOutputStream(body);
			d.writeInt(Integer.parseInt(tokens.get(0)));
			for (int i = 1; i < tokens.size(); i++)
			{
				String t = tokens.get(i);
				int colon = t.indexOf(':');
				if (colon != 1)
				{
					throw new IllegalArgumentException("value '" + t + "' has no type");
				}
				String v = t.substring(2);
				switch (t.charAt(0))
				{
				case 'i':
					d.writeByte('I');
					d.writeInt((int) Long.decode(v).longValue());
					break;
				case 'b':
					d.writeByte('B');
					d.writeByte(Integer.decode(v).intValue());
					break;
				case 's':
					d.writeByte('S');
					d.writeShort(Integer.decode(v).intValue());
					break;
				case 'z':
					d.writeByte('Z');
					d.writeByte(Boolean.parseBoolean(v) ? 1 : 0);
					break;
				case 't':
					d.writeByte('T');
					d.writeUTF(v);
					break;
				case 'a':
					byte[] bytes = hex(v);
					d.writeByte('A');
					d.writeInt(bytes.length);
					d.write(bytes);
					break;
				case 'n':
					d.writeByte('N');
					break;
				default:
					throw new IllegalArgumentException("unknown type in '" + t + "'");
				}
			}
			ByteArrayOutputStream frame = new ByteArrayOutputStream();
			DataOutputStream f = new DataOutputStream(frame);
			f.writeInt(body.size());
			body.writeTo(frame);
			return frame.toByteArray();
		}
		catch (IOException e)
		{
			throw new IllegalStateException(e);
		}
	}

	/** Splits on spaces; t:"..." keeps its spaces, with \" and \\ inside. */
	private static List<String> tokens(String rule)
	{
		List<String> out = new ArrayList<String>();
		int i = 0;
		while (i < rule.length())
		{
			while (i < rule.length() && rule.charAt(i) == ' ')
			{
				i++;
			}
			if (i >= rule.length())
			{
				break;
			}
			if (rule.startsWith("t:\"", i))
			{
				StringBuilder text = new StringBuilder("t:");
				i += 3;
				while (i < rule.length() && rule.charAt(i) != '"')
				{
					if (rule.charAt(i) == '\\' && i + 1 < rule.length())
					{
						i++;
					}
					text.append(rule.charAt(i++));
				}
				i++;
				out.add(text.toString());
			}
			else
			{
				int end = rule.indexOf(' ', i);
				if (end < 0)
				{
					end = rule.length();
				}
				out.add(rule.substring(i, end));
				i = end;
			}
		}
		return out;
	}

	private static byte[] hex(String hex)
	{
		if (hex.length() % 2 != 0)
		{
			throw new IllegalArgumentException("odd hex '" + hex + "'");
		}
		byte[] out = new byte[hex.length() / 2];
		for (int i = 0; i < out.length; i++)
		{
			out[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
		}
		return out;
	}

	/** A frame body as a log line in the reply file's notation. */
	static String describe(byte[] body) throws IOException
	{
		DataInputStream d = new DataInputStream(new java.io.ByteArrayInputStream(body));
		StringBuilder line = new StringBuilder().append(d.readInt());
		while (d.available() > 0)
		{
			int tag = d.readByte();
			line.append(' ');
			switch (tag)
			{
			case 'I':
				line.append("i:").append(d.readInt());
				break;
			case 'B':
				line.append("b:").append(d.readByte());
				break;
			case 'S':
				line.append("s:").append(d.readShort());
				break;
			case 'Z':
				line.append("z:").append(d.readByte() != 0);
				break;
			case 'T':
				line.append("t:\"").append(d.readUTF().replace("\\", "\\\\").replace("\"", "\\\"")).append('"');
				break;
			case 'A':
				byte[] bytes = new byte[d.readInt()];
				d.readFully(bytes);
				line.append("a:");
				for (byte b : bytes)
				{
					line.append(String.format("%02x", b & 0xff));
				}
				break;
			case 'N':
				line.append("n:");
				break;
			default:
				line.append("?").append(tag);
				return line.toString();
			}
		}
		return line.toString();
	}
}
