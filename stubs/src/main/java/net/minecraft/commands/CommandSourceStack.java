// Stand-in for Minecraft 1.20.1 / Forge 47 / Brigadier.
package net.minecraft.commands;

import net.minecraft.server.level.ServerPlayer;

/**
 * Who runs a command: a player, or null for another source, with a permission level.
 */
public class CommandSourceStack {
    private final ServerPlayer player;
    private final int permissionLevel;

    public CommandSourceStack(ServerPlayer player, int permissionLevel) {
        this.player = player;
        this.permissionLevel = permissionLevel;
    }

    public boolean m_230897_() {
        return player != null;
    }

    public boolean m_6761_(int level) {
        return permissionLevel >= level;
    }

    public ServerPlayer m_230896_() {
        return player;
    }
}
