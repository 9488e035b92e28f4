/*
 * Replaces every "&" in a message with the character 0xA7, and back again.
 */
package com.valnoria.combatTag;

public class ChatEditor {
	
	public static String colorChat(String msg) {
		return msg.replaceAll("&", Character.toString((char) 0xA7));
	}
	
	public static String toChar(String msg) {
		return msg.replaceAll(Character.toString((char) 0xA7), "&");
	}
}
