/*
 * Encodes a byte array as Base64 text, turning each 3-byte group into four alphabet characters and
 * padding a final one- or two-byte remainder with '='. A space is inserted after every 15 full
 * groups, that is every 60 characters.
 */
package com.cmcc.wificity.bus.busplusnew.utils.base64;

/** 
 * BASE64加密 .
 */  
public final class Base64Encoder {  
    /** 因为在做Base64加密的时候,是需要把每三个字节组成一组进行处理. */  
    public static String encode(byte[] buf) {  
        // A null buf throws NullPointerException here. An empty array skips both the loop and the
        // remainder checks and returns an empty string.
        int size = buf.length;  
        StringBuffer out = new StringBuffer(buf.length * 3 / 2);  
        int end = size - 3;  
        int nowrap = 0;  
        int i = 0;  
        while (i <= end) {  
            //把三个byte拼成一个24 bit的整数.  
            int group = (buf[i] & 0xff) << 16 | (buf[i + 1] & 0xff) << 8 | buf[i + 2] & 0xff;  
            // Each 6-bit slice indexes the alphabet: bytes 0x4D 0x61 0x6E give group 0x4D616E,
            // slices 19, 22, 5 and 46, so "TWFu".
            int mask = 0x3F;  
            out.append(ALPHABET[group >> 18 & mask]);  
            out.append(ALPHABET[group >> 12 & mask]);  
            out.append(ALPHABET[group >> 6 & mask]);  
            out.append(ALPHABET[group & mask]);  
            i += 3;  
            // nowrap is tested before it is incremented, so the space follows the 15th group; when
            // the input length is a multiple of 45 bytes the output ends with that space.
            if (nowrap++ >= 14) {//每15组添加一个空格   
                out.append(" ");  
                nowrap = 0;  
            }  
        }  
        //处理剩余不足三个的字节  
        if (i == size - 2) {  
            int group = (buf[i] & 0xff) << 16 | (buf[i + 1] & 0xff) << 8;  
            out.append(ALPHABET[group >> 18 & 0x3f]);  
            out.append(ALPHABET[group >> 12 & 0x3f]);  
            out.append(ALPHABET[group >> 6 & 0x3f]);  
            out.append("=");  
        } else if (i == size - 1) {  
            // One leftover byte 0x4D gives slices 19 and 16, so "TQ==".
            int group = (buf[i] & 0xff) << 16;  
            out.append(ALPHABET[group >> 18 & 0x3f]);  
            out.append(ALPHABET[group >> 12 & 0x3f]);  
            out.append("==");  
        }  
        return out.toString();  
    }  
     //BASE64定义的64个字符.  
    private static final char[] ALPHABET ="ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();  
}
