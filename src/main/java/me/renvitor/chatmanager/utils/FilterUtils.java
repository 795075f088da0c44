/*
 * Shared name lists; ChatFilter sends no swear or caps alerts to listed players.
 */
package me.renvitor.chatmanager.utils;

import java.util.ArrayList;

public class FilterUtils {
    public static ArrayList<String> SwearFilter = new ArrayList<String>();

    public static ArrayList<String> CapsFilter = new ArrayList<String>();

}
