package com.ijipin.tool;

import java.nio.charset.Charset;

public class Convert {

    // null or "" gives "0"
    public static String toZeroStr(String s) {
        if (s == null || s.equals("")) {
            return "0";
        }
        return s;
    }

    // parameters come decoded as ISO-8859-1; read their bytes again as GBK
    public static String toGBK(String s) {
        if (s == null) {
            return "";
        }
        return new String(s.getBytes(Charset.forName("ISO-8859-1")), Charset.forName("GBK"));
    }
}
