// Stand-in for Minecraft 1.20.1 / Forge 47 / Brigadier.
package net.minecraft.commands.arguments;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;

public class ColorArgument {
    /**
     * A colour by its lower-case name.
     */
    public static ArgumentType<ChatFormatting> m_85463_() {
        return reader -> {
            String name = reader.readUnquotedString();
            // Needs the exact lower-case name; Minecraft ignores case and non-letters, so
            // Dark_Green also works there.
            ChatFormatting color = ChatFormatting.m_126657_(name);
            if (color == null) throw new CommandSyntaxException("Unknown colour '" + name + "'");
            return color;
        };
    }

    public static ChatFormatting m_85466_(CommandContext<CommandSourceStack> context, String name) {
        return context.getArgument(name, ChatFormatting.class);
    }
}
