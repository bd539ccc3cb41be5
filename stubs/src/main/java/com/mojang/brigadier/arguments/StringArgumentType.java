// Stand-in for Minecraft 1.20.1 / Forge 47 / Brigadier.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContext;

public class StringArgumentType {
    /**
     * One word, or a "quoted string" with spaces.
     */
    public static ArgumentType<String> string() {
        return StringReader::readString;
    }

    public static String getString(CommandContext<?> context, String name) {
        return context.getArgument(name, String.class);
    }
}
