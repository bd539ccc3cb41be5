// Stand-in for Minecraft 1.20.1 / Forge 47 / Brigadier.
package com.mojang.brigadier;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

/**
 * Reads a typed command line word by word, from a cursor.
 */
public class StringReader {
    private final String string;
    private int cursor;

    public StringReader(String string) {
        this.string = string;
    }

    public boolean canRead() {
        return cursor < string.length();
    }

    public char peek() {
        return string.charAt(cursor);
    }

    public void skip() {
        cursor++;
    }

    public int getCursor() {
        return cursor;
    }

    public void setCursor(int cursor) {
        this.cursor = cursor;
    }

    public String getRemaining() {
        return string.substring(cursor);
    }

    /**
     * Takes every character up to the next space, unlike Brigadier, which stops at any character
     * other than a letter, digit, _, -, . or +.
     */
    public String readUnquotedString() {
        int start = cursor;
        while (canRead() && peek() != ' ') cursor++;
        return string.substring(start, cursor);
    }

    /**
     * One word, or a "quoted string" that may hold spaces, with \" and \\ as escapes.
     */
    public String readString() throws CommandSyntaxException {
        if (!canRead() || peek() != '"') return readUnquotedString();
        StringBuilder text = new StringBuilder();
        for (skip(); canRead(); skip()) {
            char c = peek();
            if (c == '"') {
                skip();
                return text.toString();
            }
            if (c == '\\' && cursor + 1 < string.length()) c = string.charAt(++cursor);
            text.append(c);
        }
        throw new CommandSyntaxException("Unclosed quoted string");
    }

    public int readInt() throws CommandSyntaxException {
        String word = readUnquotedString();
        try {
            return Integer.parseInt(word);
        } catch (NumberFormatException e) {
            throw new CommandSyntaxException("Expected a whole number but found '" + word + "'");
        }
    }
}
