// Stand-in for Minecraft 1.20.1 / Forge 47 / Brigadier.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

/**
 * No listSuggestions or getExamples here.
 */
public interface ArgumentType<T> {
    T parse(StringReader reader) throws CommandSyntaxException;
}
