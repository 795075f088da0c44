/*
 * Holds the global chat-open flag that MuteChatListener reads; it is volatile because chat events
 * run on async threads.
 */
package me.renvitor.chatmanager.utils;

public class MuteChatUtil {

    public static volatile boolean ChatStatus;

    public static void setStatus(boolean status) {
        ChatStatus = status;
    }

    public static boolean GetStatus() {
        return ChatStatus;
    }
}
