package com.valnoria.combatTag;

public class ChatEditor {
	
	/**
	 * Every '&' becomes the 0xA7 character; toChar reverses this.
	 */
	public static String colorChat(String msg) {
		msg = msg.replaceAll("&", Character.toString((char) 0xA7));
		return msg;
	}
	
	public static String toChar(String msg) {
		msg = msg.replaceAll(Character.toString((char) 0xA7), "&");
		return msg;
	}
}
