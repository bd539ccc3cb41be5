// Stand-in for Minecraft 1.20.1 / Forge 47 / Brigadier.
package net.minecraft.commands;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.ArgumentBuilder;

public class Commands {
    public static ArgumentBuilder<CommandSourceStack> m_82127_(String literal) {
        return new ArgumentBuilder<>(literal, null);
    }

    public static <T> ArgumentBuilder<CommandSourceStack> m_82129_(String name, ArgumentType<T> type) {
        return new ArgumentBuilder<>(name, type);
    }
}
