/*
 * String helpers that copy a JSON array into a String array or split text on a delimiter; both
 * return null for null input.
 */
package com.sg.a.a.shell;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.JsonValue;

public final class TextUtils {

    public static String[] toStringArray(JsonValue value) {
        if (value != null) {
            // One entry per array element, each read as a string.
            String[] strings = new String[value.size];
            for (int i = 0; i < strings.length; i++) {
                strings[i] = value.getString(i);
            }
            return strings;
        }
        return null;
    }

    public static String[] split(String text, String delimiter) {
        if (text != null) {
            Array<String> strings = new Array<String>();
            boolean done = false;
            int bol = 0;
            while (!done) {
                int eol = text.indexOf(delimiter, bol);
                if (eol == -1) {
                    eol = text.length();
                    done = true;
                }
                // A carriage return just before each delimiter is dropped and pieces are trimmed,
                // with empty ones skipped, so "a\r\n\r\nb" split on "\n" gives a and b.
                String s = text.substring(bol, (eol > 0 && text.charAt(eol - 1) == '\r') ? eol - 1 : eol).trim();
                if (!s.equals(""))
                    strings.add(s);
                bol = eol + delimiter.length();
            }
            return strings.toArray(String.class);
        } else {
            return null;
        }
    }

}
