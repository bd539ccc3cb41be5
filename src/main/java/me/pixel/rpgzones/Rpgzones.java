/*
 * Mod entry point that wires the zones feature into Forge. The constructor adds a setup listener
 * to the mod event bus and registers a PlayerEvents instance and this mod object on the Forge
 * event bus. When the server starts, a ZoneManager is fetched for one level and kept in a static
 * field that the command handlers read. Common and client setup only write log lines.
 */
package me.pixel.rpgzones;

import com.mojang.logging.LogUtils;

import me.pixel.rpgzones.events.PlayerEvents;
import me.pixel.rpgzones.zones.ZoneManager;

import net.minecraft.server.level.ServerLevel;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;

@Mod(Rpgzones.MODID)
public class Rpgzones {
    public static final String MODID = "rpgzones";
    private static final Logger LOGGER = LogUtils.getLogger();

    /**
     * Stays null until onServerStarting runs. All command handlers except listing go through this
     * field, so they rely on the server-start event having fired first.
     */
    public static ZoneManager zoneManager;

    public Rpgzones() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();

        modEventBus.addListener(this::commonSetup);

        MinecraftForge.EVENT_BUS.register(new PlayerEvents());
        // Registering the instance, not just the class, lets the non-static onServerStarting
        // receive events; without it zoneManager would never be assigned.
        MinecraftForge.EVENT_BUS.register(this);
    }

    private void commonSetup(final FMLCommonSetupEvent event) {
        LOGGER.info("[RPG Zones] Common Setup");
    }

    @SubscribeEvent
    public void onServerStarting(ServerStartingEvent event) {
        LOGGER.info("[RPG Zones] Server Starting");
        // The level returned here decides which ZoneManager the static field holds for the rest of
        // the session.
        ServerLevel level = event.getServer().m_129783_();

        zoneManager = ZoneManager.get(level);
    }

    // You can use EventBusSubscriber to automatically register all static methods in the class annotated with @SubscribeEvent
    @Mod.EventBusSubscriber(modid = MODID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ClientModEvents {
        /**
         * Registered automatically through the enclosing EventBusSubscriber annotation on the mod
         * bus, and only on the client side.
         */
        @SubscribeEvent
        public static void onClientSetup(FMLClientSetupEvent event) {
            LOGGER.info("[RPG Zones] Client Setup");
        }
    }
}
