package message;

/**
 * The kind of a message shown to the user.
 */
public enum MessageType {
    WARNING
}
