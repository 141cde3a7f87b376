/*
 * Builds a command frame as hex text: header AA, the tag, and the content right-padded with zeros
 * to 16 hex digits. A trailer chosen by getSendCmd(type) ends the frame. The no-argument form uses
 * type 1, a CRC-8 over the header, tag and content bytes.
 */
package com.vellenia.e_life.ble;

import com.vellenia.blelibrary.utils.StringHexUtils;

public class SendData {

    private String topString = "AA";
    private String tagString;
    private String contentStr;
    private String endString = "FF";

    public SendData(String tag) {
        this.tagString = tag;
    }

    public String getSendCmd() {
        return getSendCmd(1);
    }

    /**
     * Type 0 appends FF, type 1 appends the CRC, and any other value appends the CRC and then FF.
     * setContentStr must have run first.
     */
    public String getSendCmd(int type) {
        StringBuilder cmdStrB = new StringBuilder(topString);
        cmdStrB.append(tagString);
        cmdStrB.append(contentStr);
        if (type == 0) {
            cmdStrB.append(endString);
        } else if (type == 1) {
            cmdStrB.append(CRC8(StringHexUtils.hexStr2Bytes(cmdStrB.toString())));
        } else {
            cmdStrB.append(CRC8(StringHexUtils.hexStr2Bytes(cmdStrB.toString())));
            cmdStrB.append(endString);
        }
        return cmdStrB.toString();
    }

    public void setContentStr(String contentStr) {
        this.contentStr = contentStr;
        int contentLength = contentStr.length();
        // Shorter content is padded on the right, so 0102 becomes 0102000000000000. Content of 16
        // or more characters is kept as it is.
        if (this.contentStr.length() < 16) {
            for (int i = 0; i < 16 - contentLength; i++) {
                this.contentStr += "0";
            }
        }
    }

    private String CRC8(byte[] resdata) {
        int poly = 0x8c;
        int datalen = resdata.length;
        int crc = 0;
        int j;
        // Each byte is XORed into crc, which is then shifted right eight times, XORing 0x8C
        // whenever the bit shifted out was 1. For example, the single byte 01 gives 5E.
        for (int i = 0; i < datalen; i++) {
            crc ^= (resdata[i] & 0xff);
            for (j = 0; j < 8; j++) {
                if ((crc & 0x01) != 0) {
                    crc = (crc >> 1) ^ poly;
                } else {
                    crc = crc >> 1;
                }
            }
        }
        String str = StringHexUtils.ten2Sixteen(crc);
        // A result below 16 gets a leading zero so the checksum fills two hex digits.
        if (str.length() < 2) {
            str = "0" + str;
        }
        return str;
    }
}
