/*
 * Maps a Firebase chat node onto public fields whose names match the stored keys, and turns the
 * stored int type into a MessageType. parse reads the snapshot once as a Message. When that
 * message's type is 12 (ProviderChanged), it reads the same snapshot again as
 * ProviderChangedMessage, so callers get that subclass. Any type number that matches no constant
 * resolves to Unknown.
 */
package com.jalnoria.eber.driver.models.datamodels;

import com.google.firebase.database.DataSnapshot;

/**
 * A trip chat message as stored in Firebase; the field names are the stored keys.
 */
public class Message {

    public String id;
    public int type;
    public String time;
    public String message;
    public String pid;
    public boolean is_read;

    /**
     * Firebase's getValue needs this no-argument constructor to build the object before it fills
     * the public fields.
     */
    public Message() {
    }

    public Message(String id, int type, String time, String message, String pid, boolean isRead) {
        this.id = id;
        this.type = type;
        this.time = time;
        this.message = message;
        this.pid = pid;
        this.is_read = isRead;
    }

    /**
     * Returns null when the snapshot holds no value, because the first getValue then yields null
     * and the type check is skipped.
     */
    public static Message parse(DataSnapshot snapshot) {
        Message message = snapshot.getValue(Message.class);
        if (message != null && message.getMessageType() == MessageType.ProviderChanged) {
            return snapshot.getValue(ProviderChangedMessage.class);
        }
        return message;
    }

    public MessageType getMessageType() {
        return MessageType.resolve(type);
    }

    public enum MessageType {
        Unknown(0),
        Received(10),
        Sent(11),
        ProviderChanged(12);

        private final int uniqueNumber;

        MessageType(int uniqueNumber) {
            this.uniqueNumber = uniqueNumber;
        }

        /**
         * Does a linear scan over values(). For example, resolve(11) returns Sent, while
         * resolve(5) matches no constant and falls back to Unknown, the same result as resolve(0).
         */
        public static MessageType resolve(int uniqueNumber) {
            for (MessageType messageType : values()) {
                if (messageType.uniqueNumber == uniqueNumber) {
                    return messageType;
                }
            }
            return Unknown;
        }

        public int getUniqueNumber() {
            return uniqueNumber;
        }
    }
}
