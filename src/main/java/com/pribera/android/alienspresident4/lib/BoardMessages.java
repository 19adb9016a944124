/*
 * Turns board ids into localized texts through one static map shared by the whole process.
 * initStaticMap copies the id-to-resource table into it once, and getMessage only reads it, so
 * until initStaticMap has run every board looks textless.
 */
package com.pribera.android.alienspresident4.lib;

import android.content.Context;

import java.util.HashMap;

/**
 * Texts of the radio message boards, by board id. The game shows a board only when its id has a
 * text here.
 */
public class BoardMessages {

	// Board id and the string that holds its text.
	private static final int[][] arBoardStrings = {
		{1, R.string.BOARD_MESSAGE_1}, {2, R.string.BOARD_MESSAGE_2}, {3, R.string.BOARD_MESSAGE_3},
		{4, R.string.BOARD_MESSAGE_4}, {6, R.string.BOARD_MESSAGE_6}, {7, R.string.BOARD_MESSAGE_7},
		{8, R.string.BOARD_MESSAGE_8}, {9, R.string.BOARD_MESSAGE_9}, {10, R.string.BOARD_MESSAGE_10},
		{11, R.string.BOARD_MESSAGE_11}, {12, R.string.BOARD_MESSAGE_12}, {13, R.string.BOARD_MESSAGE_13},
		{14, R.string.BOARD_MESSAGE_14}, {15, R.string.BOARD_MESSAGE_15}, {16, R.string.BOARD_MESSAGE_16},
		{17, R.string.BOARD_MESSAGE_17}, {18, R.string.BOARD_MESSAGE_18}, {20, R.string.BOARD_MESSAGE_20},
		{21, R.string.BOARD_MESSAGE_21}, {22, R.string.BOARD_MESSAGE_22}, {23, R.string.BOARD_MESSAGE_23},
		{24, R.string.BOARD_MESSAGE_24}, {26, R.string.BOARD_MESSAGE_26}, {27, R.string.BOARD_MESSAGE_27},
		{28, R.string.BOARD_MESSAGE_28}, {31, R.string.BOARD_MESSAGE_31}, {32, R.string.BOARD_MESSAGE_32},
		{33, R.string.BOARD_MESSAGE_33}, {34, R.string.BOARD_MESSAGE_34}
	};

	/**
	 * Both methods synchronize on the class, so a lookup never sees a half-filled map.
	 */
	private static final HashMap<Integer, String> hmMessages = new HashMap<Integer, String>();

	/** Reads the texts from the string resources; later calls keep the texts already read. */
	public static synchronized void initStaticMap(Context context) {
		// A later call keeps the texts of the first Context, even if that call's locale differs.
		if (hmMessages.size() > 0) {
			return;
		}
		for (int[] arBoard : arBoardStrings) {
			// Ids absent from the table, such as 5 or 19, get no entry and so no board.
			hmMessages.put(arBoard[0], context.getString(arBoard[1]));
		}
	}

	/** The board's text, or "" when the id has none. */
	public static synchronized String getMessage(int intMessageId) {
		String strMessage = hmMessages.get(intMessageId);
		return (strMessage == null) ? "" : strMessage;
	}
}
