package com.sollario.reader_sdk.component.object.content;

public class ContentException extends Exception {
    public enum Reason { EXCEPTION }

    public final Reason reason;
    public Throwable internalException;

    public ContentException(Reason reason, String message) {
        this(reason, message, null);
    }

    public ContentException(Reason reason, String message, Throwable cause) {
        super(message, cause);
        this.reason = reason;
        this.internalException = cause;
    }
}
