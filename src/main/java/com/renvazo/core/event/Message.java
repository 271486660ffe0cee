package com.renvazo.core.event;

/**
 * An event as it travels as JSON: the service it comes from, its type, the token it runs under,
 * the collection it concerns and its payload.
 */
public class Message<T> {

    private String source;

    private String messageType;

    private String authToken;

    private String collectionId;

    private T payload;

    public Message() {
    }

    public Message(String source, String messageType, T payload) {
        this.source = source;
        this.messageType = messageType;
        this.payload = payload;
    }

    public String getSource() {
        return source;
    }

    public Message<T> setSource(String source) {
        this.source = source;
        return this;
    }

    public String getMessageType() {
        return messageType;
    }

    public Message<T> setMessageType(String messageType) {
        this.messageType = messageType;
        return this;
    }

    public String getAuthToken() {
        return authToken;
    }

    public Message<T> setAuthToken(String authToken) {
        this.authToken = authToken;
        return this;
    }

    public String getCollectionId() {
        return collectionId;
    }

    public Message<T> setCollectionId(String collectionId) {
        this.collectionId = collectionId;
        return this;
    }

    public T getPayload() {
        return payload;
    }

    public Message<T> setPayload(T payload) {
        this.payload = payload;
        return this;
    }

    /**
     * Leaves the token out, since messages are logged.
     */
    @Override
    public String toString() {
        return "Message [source=" + source + ", messageType=" + messageType + ", collectionId=" + collectionId
                + ", payload=" + payload + "]";
    }
}
