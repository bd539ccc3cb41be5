/*
 * Sends styled text to one player in one of two ways. The first is player.m_5661_, where the
 * boolean separates the action bar helpers (true) from sendMessage (false). The second is a title
 * built from up to three packets on the player's connection.
 */
package me.pixel.rpgzones.util;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundSetSubtitleTextPacket;
import net.minecraft.network.protocol.game.ClientboundSetTitleTextPacket;
import net.minecraft.network.protocol.game.ClientboundSetTitlesAnimationPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

public class ChatUtils {

    public static void sendActionBar(Player player, String message, ChatFormatting style) {
        player.m_5661_(Component.m_237113_(message).m_130940_(style), true);
    }

    public static void sendActionBar(Player player, Component component) {
        player.m_5661_(component, true);
    }

    public static void sendMessage(Player player, String message, ChatFormatting style) {
        player.m_5661_(Component.m_237113_(message).m_130940_(style), false);
    }

    /**
     * Timings are in ticks; ActionZone defaults to 20 in, 70 stay and 20 out. The subtitle packet
     * is skipped when subtitle is null or its toString() is empty, leaving only the timings and
     * title packets.
     */
    public static void sendTitle(ServerPlayer player, Component title, Component subtitle, int fadeInTicks, int stayTicks, int fadeOutTicks) {
        //Send title timings first
        player.f_8906_.m_9829_(new ClientboundSetTitlesAnimationPacket(fadeInTicks, stayTicks, fadeOutTicks));
        //Then Send title
        player.f_8906_.m_9829_(new ClientboundSetTitleTextPacket(title));
        //Then subtitle if it exists
        if ((subtitle != null) && !(subtitle.toString().isEmpty()))
            player.f_8906_.m_9829_(new ClientboundSetSubtitleTextPacket(subtitle));
    }

}
