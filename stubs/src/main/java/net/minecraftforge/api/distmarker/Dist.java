// Stand-in for Minecraft 1.20.1 / Forge 47 / Brigadier.
package net.minecraftforge.api.distmarker;

/**
 * The physical side that runs: a client with its integrated server, or a dedicated server.
 */
public enum Dist {
    CLIENT, DEDICATED_SERVER
}
