// Stand-in for the maker's BLE library (com.vellenia.blelibrary): hex helpers, written from the app's callers.
package com.vellenia.blelibrary.utils;

/**
 * Hex text to bytes and back. Output is upper case, because the app routes replies by prefixes
 * such as "BBF4".
 */
public class StringHexUtils {

    /** Each byte as two upper-case hex digits. */
    public static String Bytes2HexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02X", b & 0xFF));
        }
        return sb.toString();
    }

    /** Parses pairs of hex digits (either case) into bytes. */
    public static byte[] hexStr2Bytes(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return bytes;
    }

    /** Upper-case hex without padding, so 5 gives "5". */
    public static String ten2Sixteen(int value) {
        return String.format("%X", value);
    }

    /** The low byte as two hex digits, so 5 gives "05". */
    public static String ten2SixteenOfOneByte(int value) {
        return String.format("%02X", value & 0xFF);
    }

    /** The low two bytes as four hex digits, high byte first, so 2024 gives "07E8". */
    public static String ten2SixteenOfTwoByte(int value) {
        return String.format("%04X", value & 0xFFFF);
    }

    /** Parses hex digits (either case), so "0A" gives 10. */
    public static int sixteenStr2Ten(String hex) {
        return Integer.parseInt(hex, 16);
    }
}
