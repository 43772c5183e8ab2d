package com.mivevia.streaming;

/**
 * BufferedMessageHandler.java
 * <p>
 * Marker interface for observers that buffer incoming messages.
 */

public interface BufferedMessageHandler {

}
