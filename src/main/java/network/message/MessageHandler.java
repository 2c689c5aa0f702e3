package network.message;

/**
 * Hands a reply or push read from the server to the code that waits for it. Called on the main
 * thread; returns false when the command is not one it knows.
 */
public interface MessageHandler
{
	boolean handle(Message message);
}
