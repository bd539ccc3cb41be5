// Stand-in for Minecraft 1.20.1 / Forge 47 / Brigadier.
package net.minecraft.commands.arguments.coordinates;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;

public class BlockPosArgument {
    /**
     * Three whole numbers, each written as n, or as ~ or ~n relative to the player's block.
     */
    public record Coordinates(int[] values, boolean[] relative) {
    }

    public static ArgumentType<Coordinates> m_118239_() {
        return reader -> {
            Coordinates coordinates = new Coordinates(new int[3], new boolean[3]);
            for (int i = 0; i < 3; i++) {
                if (i > 0) {
                    if (!reader.canRead()) throw new CommandSyntaxException("Expected three coordinates");
                    reader.skip();
                }
                // The ^ local notation is not read here, unlike in Minecraft.
                coordinates.relative[i] = reader.canRead() && reader.peek() == '~';
                if (coordinates.relative[i]) reader.skip();
                if (!coordinates.relative[i] || (reader.canRead() && reader.peek() != ' ')) coordinates.values[i] = reader.readInt();
            }
            return coordinates;
        };
    }

    public static BlockPos m_264582_(CommandContext<CommandSourceStack> context, String name) {
        Coordinates coordinates = context.getArgument(name, Coordinates.class);
        // Relative parts are added to the player's block, so a source without a player fails here;
        // Minecraft uses the source's own position.
        BlockPos at = context.getSource().m_230896_().m_20183_();
        int[] origin = {at.x(), at.y(), at.z()};
        int[] pos = new int[3];
        for (int i = 0; i < 3; i++) pos[i] = coordinates.values[i] + (coordinates.relative[i] ? origin[i] : 0);
        return new BlockPos(pos[0], pos[1], pos[2]);
    }

    /**
     * As m_264582_, refusing a position outside the world's height.
     */
    public static BlockPos m_118242_(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
        BlockPos pos = m_264582_(context, name);
        if (pos.y() < -64 || pos.y() > 319) throw new CommandSyntaxException("That position is out of the world");
        return pos;
    }
}
