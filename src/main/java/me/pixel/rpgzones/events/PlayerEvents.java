/*
 * Connects three Forge events to the zone manager. Each server-side player tick ends with a zone
 * lookup, which drives the entry titles and, for persistent zones, refreshes the action bar. A
 * death records the player's last zone, and the respawn that follows reads that record to place
 * the player at the zone's respawn point.
 */
package me.pixel.rpgzones.events;

import me.pixel.rpgzones.Rpgzones;
import me.pixel.rpgzones.util.ChatUtils;
import me.pixel.rpgzones.zones.ActionZone;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.LogicalSide;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "rpgzones")
public class PlayerEvents {

    public PlayerEvents() {

    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Only the END phase on the logical server passes, so the lookup and its side effects run
        // once per player tick and always with a ServerPlayer.
        if (event.phase != TickEvent.Phase.END || event.side != LogicalSide.SERVER) return;
        if (event.player instanceof ServerPlayer serverPlayer) {
            ActionZone zone = Rpgzones.zoneManager.playerInZone(serverPlayer, serverPlayer.m_20097_());
            if (zone != null) {
                // A persistent action bar is re-sent every tick while the player stays inside. A
                // null actionbarColor, which the longer ActionZone constructor can leave, falls
                // back to dark gray.
                if (zone.bAreaActionbarPersistent)
                    ChatUtils.sendActionBar(serverPlayer, Component.m_237113_("✦ ").m_130940_(zone.actionbarPrefix).m_7220_(Component.m_237113_(Rpgzones.zoneManager.playerInZone(serverPlayer, serverPlayer.m_20097_()).ActionbarTitle).m_130940_(zone.actionbarColor != null ? zone.actionbarColor : ChatFormatting.DARK_GRAY)));
            }
        }
    }

    @SubscribeEvent
    public static void onPlayerDeath(LivingDeathEvent event) {
        // Remembers the zone the player was last in, or none, for the respawn below.
        if (event.getEntity() instanceof ServerPlayer serverPlayer) {
            Rpgzones.zoneManager.addPlayerDeathZone(serverPlayer.m_20148_());
        }
    }

    @SubscribeEvent
    public static void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event) {
        // A player who died in a zone with its respawn point switched on comes back in the middle
        // of that block.
        ActionZone zone = Rpgzones.zoneManager.getPlayerDeathZone(event.getEntity().m_20148_());
        // Example: respawnPoint (10, 64, -3) gives (10.5, 64, -2.5); y is used unchanged.
        if (zone != null && zone.bUseAreaSpawnPoint)
            event.getEntity().m_6021_(zone.respawnPoint.m_123341_() + 0.5, zone.respawnPoint.m_123342_(), zone.respawnPoint.m_123343_() + 0.5);
    }
}
