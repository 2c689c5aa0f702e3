package bio.group;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.LinkedList;
import java.util.Vector;

import model.server.RequestCounter;
import network.message.Message;
import network.message.MessageHandler;
import network.packet.Packet;

/**
 * The socket to the game server (GameController.connection). Frames are written in the order
 * they are sent by one writer thread, which first opens the socket, and read by one reader
 * thread; each frame read is handed to the main thread, where a reply to a pending request
 * closes the waiting box and every frame goes to the reply handlers. The framing is in
 * network.packet.Packet and the README's "Wire format".
 */
public class ConnectionManager
{
	public static final String TAG = "ConnectionManager";

	/** A raw chunk sent by sendData after a request (uploads 59, 62, 113, 145). */
	public static final int CMD_DATA = 0;
	/** Board: ready to play; waits for its answer. */
	public static final int CMD_READY_PLAY = 34;
	/** Board: one move; waits for its answer. */
	public static final int CMD_TURN_POS = 88;
	public static final int CMD_PING = 300;
	public static final int CMD_RECONNECT = 301;
	public static final int CMD_TURN_POS_CONFIRM = 302;
	public static final int CMD_CHAT_ON_BOARD = 303;
	public static final int CMD_CHANGE_BET = 304;
	public static final int CMD_TURN_BACK = 305;
	public static final int CMD_END_GAME_REQUEST = 306;
	public static final int CMD_ON_OFF_MESSAGE = 307;
	public static final int CMD_GET_GAME_ROOM_INFO = 308;
	public static final int CMD_BONUS_TIME_TREASURE = 309;
	public static final int CMD_INVITE_PLAY_GAME = 310;
	public static final int CMD_BLOG_DELETE_OBJECT = 311;
	public static final int CMD_DELETE_FRIEND = 312;
	public static final int CMD_GET_PHOTO = 313;
	public static final int CMD_CARD_INPUT = 314;
	public static final int CMD_BLOG_UPDATE_NOTIFICATION = 315;
	public static final int CMD_JOIN_GROUP = 316;
	public static final int CMD_LIST_EXIST_GAME = 317;
	public static final int CMD_ROLL_LUCKY_CIRCLE = 318;
	public static final int CMD_NOTIFICATION_ID = 319;
	public static final int CMD_LIKE_FAN_PAGE = 320;
	public static final int CMD_TOPUP_SMS = 321;
	/** Board: the answer to another player's turn back (305), which this id carries back to him. */
	public static final int CMD_TURN_BACK_ANSWER = 419;
	/** Server: a notice to show, {Byte type, String text}. */
	public static final int CMD_NOTIFY = 400;
	/** Server: a request refused, {Integer request id, String text}; it answers that request. */
	public static final int CMD_ERROR = 401;


	/** Requests written and not yet answered. */
	public static int pendingCount;
	/** Reconnects tried since the last answered one; the board tries at most 3. */
	public static int reconnectAttempts;

	private static final Vector openConnections = new Vector();
	private static MessageHandler[] handlers;
	private static Handler mainHandler;

	public volatile boolean connected;
	public final String host;
	public final int port;

	private final LinkedList outbox = new LinkedList();
	private volatile boolean closed;
	private Socket socket;

	public ConnectionManager(String host, int port)
	{
		this.host = host;
		this.port = port;
	}

	/**
	 * The open connection, made on first use to GameController.serverHost and serverPort (the
	 * setting that points at this machine, and 23456).
	 */
	public static synchronized ConnectionManager getConnection()
	{
		if (GameController.connection == null)
		{
			ConnectionManager connection = new ConnectionManager(GameController.serverHost, GameController.serverPort & 0xffff);
			connection.start();
			GameController.connection = connection;
		}
		return GameController.connection;
	}

	/** Starts the writer thread, which opens the socket and then writes what is sent. */
	public void start()
	{
		synchronized (openConnections)
		{
			openConnections.addElement(this);
		}
		Thread writer = new Thread(new Runnable()
		{
			public void run()
			{
				writeLoop();
			}
		}, "connection-writer");
		writer.setDaemon(true);
		writer.start();
	}

	private void writeLoop()
	{
		try
		{
			Socket s = new Socket();
			s.setTcpNoDelay(true);
			s.connect(new InetSocketAddress(host, port), GameController.idleTimeout > 0 ? GameController.idleTimeout : 20000);
			synchronized (this)
			{
				if (closed)
				{
					s.close();
					return;
				}
				socket = s;
			}
			connected = true;
			final DataInputStream in = new DataInputStream(new BufferedInputStream(s.getInputStream()));
			Thread reader = new Thread(new Runnable()
			{
				public void run()
				{
					readLoop(in);
				}
			}, "connection-reader");
			reader.setDaemon(true);
			reader.start();
			OutputStream out = new BufferedOutputStream(s.getOutputStream());
			while (true)
			{
				byte[] frame;
				boolean more;
				synchronized (outbox)
				{
					while (outbox.isEmpty() && !closed)
					{
						outbox.wait();
					}
					if (closed)
					{
						return;
					}
					frame = (byte[]) outbox.removeFirst();
					more = !outbox.isEmpty();
				}
				out.write(frame);
				if (!more)
				{
					out.flush();
				}
			}
		}
		catch (IOException e)
		{
			fail(e);
		}
		catch (InterruptedException e)
		{
		}
	}

	private void readLoop(DataInputStream in)
	{
		try
		{
			while (!closed)
			{
				final Message message = Packet.read(in);
				if (message == null)
				{
					fail(new IOException("closed by the server"));
					return;
				}
				post(new Runnable()
				{
					public void run()
					{
						receive(message);
					}
				});
			}
		}
		catch (IOException e)
		{
			fail(e);
		}
	}

	private static synchronized void post(Runnable task)
	{
		if (mainHandler == null)
		{
			mainHandler = new Handler(Looper.getMainLooper());
		}
		mainHandler.post(task);
	}

	/**
	 * On the main thread: a frame from this connection. An answer to a pending request takes the
	 * request off GameController.pendingQueue and closes the waiting box; then the handlers get it.
	 */
	void receive(Message message)
	{
		if (closed)
		{
			return;
		}
		int answered = message.command;
		if (answered == CMD_ERROR && message.size() > 0 && message.values[0] instanceof Integer)
		{
			answered = ((Integer) message.values[0]).intValue();
		}
		Message request = removePending(answered);
		if (request != null)
		{
			message.owner = request.owner;
			GameController.waitingForServer = false;
			RequestDialog.getInstance().closeWaitingBox();
		}
		if (message.command == CMD_PING)
		{
			return;
		}
		if (message.command == CMD_RECONNECT)
		{
			reconnectAttempts = 0;
			GameController.isReconnecting = false;
			return;
		}
		// An answer no handler reads is a plain acknowledgement; anything else is an unknown id,
		// logged and dropped.
		if (!dispatch(message) && request == null)
		{
			Log.w(TAG, "unknown message " + message);
		}
	}

	/** Gives a message to the reply handlers in turn; false when none knows its command. */
	public static boolean dispatch(Message message)
	{
		MessageHandler[] all = getHandlers();
		for (int i = 0; i < all.length; i++)
		{
			try
			{
				if (all[i].handle(message))
				{
					return true;
				}
			}
			catch (Message.FormatError e)
			{
				Log.e(TAG, "message " + message + " does not have the layout its id names: " + e.getMessage());
				return true;
			}
		}
		return false;
	}

	private static synchronized MessageHandler[] getHandlers()
	{
		if (handlers == null)
		{
			handlers = new MessageHandler[] { new ReplyDispatcher(), new board.BoardDispatcher(), new album.BlogDispatcher() };
		}
		return handlers;
	}

	/** Takes the oldest pending request with this command off the queue and returns it. */
	private static Message removePending(int command)
	{
		Vector queue = GameController.pendingQueue;
		if (queue == null)
		{
			return null;
		}
		synchronized (queue)
		{
			for (int i = 0; i < queue.size(); i++)
			{
				Message request = (Message) queue.elementAt(i);
				if (request.command == command)
				{
					queue.removeElementAt(i);
					if (pendingCount > 0)
					{
						pendingCount--;
					}
					return request;
				}
			}
		}
		return null;
	}

	/**
	 * On a reader or writer error (a short frame, a closed socket, no server): the connection is
	 * dropped; if it is still the current one, the app goes back to the login screen and shows
	 * the cannot-connect dialog.
	 */
	private void fail(final Exception cause)
	{
		if (closed)
		{
			return;
		}
		Log.w(TAG, "connection to " + host + ":" + port + " lost: " + cause.getMessage());
		close();
		post(new Runnable()
		{
			public void run()
			{
				if (GameController.connection == ConnectionManager.this)
				{
					GameController.closeConnectionAndReturn();
					AppDelegate app = AppDelegate.getInstance();
					if (app != null && !app.isFinishing())
					{
						app.showDialog(1);
					}
				}
			}
		});
	}

	private void close()
	{
		Socket s;
		synchronized (this)
		{
			closed = true;
			connected = false;
			s = socket;
			socket = null;
		}
		synchronized (outbox)
		{
			outbox.clear();
			outbox.notifyAll();
		}
		synchronized (openConnections)
		{
			openConnections.removeElement(this);
		}
		if (s != null)
		{
			try
			{
				s.close();
			}
			catch (IOException e)
			{
			}
		}
	}

	public boolean isClosed()
	{
		return closed;
	}

	/** Closes the socket; reason -1 is the client's own close. */
	public void closeConnection(int reason)
	{
		Log.i(TAG, "close " + host + ":" + port + " (" + reason + ")");
		close();
	}

	public void stop()
	{
		closeConnection(-1);
	}

	/** Closes every connection still open, including ones no longer current. */
	public static void closeAllPendingConnection()
	{
		Object[] all;
		synchronized (openConnections)
		{
			all = openConnections.toArray();
		}
		for (int i = 0; i < all.length; i++)
		{
			((ConnectionManager) all[i]).close();
		}
	}

	private void write(int command, Object[] values)
	{
		byte[] frame = Packet.encode(command, values);
		synchronized (outbox)
		{
			if (closed)
			{
				return;
			}
			outbox.addLast(frame);
			outbox.notifyAll();
		}
	}

	private void writePending(int command, Object[] values, Object owner)
	{
		Message message = new Message(command, values);
		message.owner = owner;
		if (GameController.pendingQueue != null)
		{
			GameController.pendingQueue.addElement(message);
		}
		pendingCount++;
		write(command, values);
	}

	/** A c_request: its id and arguments, answered by a frame with the same id. */
	public void sendRequest(int id, Object[] args, Object owner)
	{
		RequestCounter.next();
		writePending(id, args, owner);
	}

	/** A raw chunk following the request before it. */
	public void sendData(byte[] data)
	{
		write(CMD_DATA, new Object[] { data });
	}

	/** The keep-alive; the next one is due after GameController.idleTimeout milliseconds. */
	public void sendPingReq()
	{
		GameController.pingCountdown = GameController.idleTimeout > 0 ? GameController.idleTimeout : 20000;
		write(CMD_PING, null);
	}

	/**
	 * Opens a new socket to the same server in place of this one, asks the server to resume the
	 * session of GameController.userData, then sends again the moves and ready requests still
	 * waiting for an answer.
	 */
	public void sendReconnectReq(boolean flag)
	{
		reconnectAttempts++;
		GameController.isReconnecting = true;
		ConnectionManager next = new ConnectionManager(host, port);
		synchronized (ConnectionManager.class)
		{
			close();
			next.start();
			GameController.connection = next;
		}
		int userId = GameController.userData != null ? GameController.userData.id : -1;
		next.write(CMD_RECONNECT, new Object[] { Integer.valueOf(userId), Boolean.valueOf(flag) });
		Vector queue = GameController.pendingQueue;
		if (queue != null)
		{
			synchronized (queue)
			{
				for (int i = 0; i < queue.size(); i++)
				{
					Message message = (Message) queue.elementAt(i);
					if (message.command == CMD_TURN_POS || message.command == CMD_READY_PLAY)
					{
						next.write(message.command, message.values);
					}
				}
			}
		}
	}

	public void sendReadyPlay()
	{
		writePending(CMD_READY_PLAY, null, GameController.currentScreen);
	}

	public void sendTurnPos(int command, byte[] payload, int sequence)
	{
		writePending(CMD_TURN_POS, new Object[] { Integer.valueOf(command), payload, Integer.valueOf(sequence) }, GameController.currentScreen);
	}

	public void sendTurnPosReceivedConfirm(int sequence)
	{
		write(CMD_TURN_POS_CONFIRM, new Object[] { Integer.valueOf(sequence) });
	}

	public void sendChatOnBoard(String text)
	{
		write(CMD_CHAT_ON_BOARD, new Object[] { text });
	}

	public void sendChangeBet(int bet)
	{
		write(CMD_CHANGE_BET, new Object[] { Integer.valueOf(bet) });
	}

	public void sendTurnBackReq()
	{
		write(CMD_TURN_BACK, null);
	}

	public void sendTurnBackAnswer(boolean accepted)
	{
		write(CMD_TURN_BACK_ANSWER, new Object[] { Byte.valueOf((byte) (accepted ? 1 : 0)) });
	}

	public void sendEndGameRequest(int type)
	{
		write(CMD_END_GAME_REQUEST, new Object[] { Integer.valueOf(type) });
	}

	/** 0 turns the board's messages off, 1 on. */
	public void sendOnOffMessageOnBoardReq(int on)
	{
		write(CMD_ON_OFF_MESSAGE, new Object[] { Integer.valueOf(on) });
	}

	public void sendGetGameRoomInfo(int boardId)
	{
		write(CMD_GET_GAME_ROOM_INFO, new Object[] { Integer.valueOf(boardId) });
	}

	public void sendReceiveBonusTimeTreasureReq()
	{
		write(CMD_BONUS_TIME_TREASURE, null);
	}

	public void sendInvitePlayGame(int userId, int bet, int gameId, int boardId)
	{
		write(CMD_INVITE_PLAY_GAME, new Object[] { Integer.valueOf(userId), Integer.valueOf(bet), Integer.valueOf(gameId), Integer.valueOf(boardId) });
	}

	/** kind: 1 feed, 4 message, 5 album, 6 comment, 15 group post. */
	public void sendBlogDeleteObjectReq(int objectId, int ownerId, byte kind)
	{
		write(CMD_BLOG_DELETE_OBJECT, new Object[] { Integer.valueOf(objectId), Integer.valueOf(ownerId), Byte.valueOf(kind) });
	}

	public void sendDeleteFriendReq(int userId, int friendId)
	{
		write(CMD_DELETE_FRIEND, new Object[] { Integer.valueOf(userId), Integer.valueOf(friendId) });
	}

	/** Asks for a photo the HTTP fetch did not get; the answer goes to the photo cache. */
	public void sendGetPhotoReq(int id, byte type, short width, short height)
	{
		write(CMD_GET_PHOTO, new Object[] { Integer.valueOf(id), Byte.valueOf(type), Short.valueOf(width), Short.valueOf(height) });
	}

	/** The card's id, then each field the player typed, in the form's order. */
	public void sendCardInput(short cardId, String[] values)
	{
		Object[] args = new Object[values.length + 1];
		args[0] = Short.valueOf(cardId);
		System.arraycopy(values, 0, args, 1, values.length);
		write(CMD_CARD_INPUT, args);
	}

	/** flag 0 marks the notification read, 1 deletes it. */
	public void sendBlogUpdateNotificationReq(int nodeId, byte type, byte flag)
	{
		write(CMD_BLOG_UPDATE_NOTIFICATION, new Object[] { Integer.valueOf(nodeId), Byte.valueOf(type), Byte.valueOf(flag) });
	}

	public void sendJoinGroupReq(int userId, int groupId, byte code)
	{
		write(CMD_JOIN_GROUP, new Object[] { Integer.valueOf(userId), Integer.valueOf(groupId), Byte.valueOf(code) });
	}

	public void sendListExistGame(int flag, String packages)
	{
		write(CMD_LIST_EXIST_GAME, new Object[] { Integer.valueOf(flag), packages });
	}

	public void sendRollLuckyCircleEx()
	{
		write(CMD_ROLL_LUCKY_CIRCLE, null);
	}

	public void sendNotificationId(String registrationId)
	{
		write(CMD_NOTIFICATION_ID, new Object[] { registrationId });
	}

	public void sendLikeFanPage(int requestCode, int resultCode, String fanPageId)
	{
		write(CMD_LIKE_FAN_PAGE, new Object[] { Integer.valueOf(requestCode), Integer.valueOf(resultCode), fanPageId });
	}

	public void sendTopupSMS(String phone, String code, int amount)
	{
		write(CMD_TOPUP_SMS, new Object[] { phone, code, Integer.valueOf(amount) });
	}
}
