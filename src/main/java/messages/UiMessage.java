package messages;

import message.MessageType;

/**
 * A message a screen shows to the user: its kind and its text.
 */
public final class UiMessage {

    private final MessageType type;
    private final String text;

    public UiMessage(MessageType type, String text) {
        this.type = type;
        this.text = text;
    }

    public MessageType getType() {
        return type;
    }

    public String getText() {
        return text;
    }
}
