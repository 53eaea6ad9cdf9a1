/*
 * Carries an event's message text together with a type tag. The one-argument constructor leaves
 * type null.
 */
package com.alvetix.driver.event;

public class PostMessage {
    public final String message;
    public String type;

    /**
     * Takes the type first, then the message.
     */
    public static PostMessage getInstance(String type, String message) {
        return new PostMessage(type,message);
    }

    public PostMessage(String type, String message) {
        this.message = message;
        this.type = type;
    }

    public PostMessage(String message) {
        this.message = message;
    }
}
