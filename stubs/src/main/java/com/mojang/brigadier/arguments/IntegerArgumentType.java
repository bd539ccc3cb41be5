// Stand-in for Minecraft 1.20.1 / Forge 47 / Brigadier.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContext;

public class IntegerArgumentType {
    /**
     * No bounds, unlike Brigadier's integer(min, max) overloads.
     */
    public static ArgumentType<Integer> integer() {
        return StringReader::readInt;
    }

    public static int getInteger(CommandContext<?> context, String name) {
        return context.getArgument(name, Integer.class);
    }
}
