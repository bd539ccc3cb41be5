// Stand-in for Minecraft 1.20.1 / Forge 47 / Brigadier.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class BoolArgumentType {
    public static ArgumentType<Boolean> bool() {
        return reader -> {
            String word = reader.readUnquotedString();
            if (!word.equals("true") && !word.equals("false")) throw new CommandSyntaxException("Expected true or false but found '" + word + "'");
            return word.equals("true");
        };
    }

    public static boolean getBool(CommandContext<?> context, String name) {
        return context.getArgument(name, Boolean.class);
    }
}
