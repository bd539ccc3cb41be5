/*
 * Hands the command dispatcher to Zone.register each time Forge fires its command-registration
 * event, which attaches the zones command tree.
 */
package me.pixel.rpgzones.commands;

import me.pixel.rpgzones.commands.zones.Zone;

import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class ModCommands {

    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event)
    {
        Zone.register(event.getDispatcher());
    }
}
