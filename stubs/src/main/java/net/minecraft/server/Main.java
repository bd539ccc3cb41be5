// Stand-in for Minecraft 1.20.1 / Forge 47 / Brigadier.
package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.fml.LogicalSide;
import net.minecraftforge.fml.javafmlmod.FMLModContainer;

/**
 * A server console with one player: loads the mod, opens the overworld on a world folder and
 * reads the player's lines.
 */
public class Main {
    public static final String USAGE = "Lines: /<command>, tp <x> <y> <z>, tick [n], die, stop";
    public final MinecraftServer server;
    public final ServerPlayer player;
    public final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
    /**
     * The player's permission level; 4 is an operator.
     */
    public int permissionLevel = 4;

    public Main(File worldFolder, boolean client) throws Exception {
        FMLModContainer.load(client ? Dist.CLIENT : Dist.DEDICATED_SERVER);
        server = new MinecraftServer(worldFolder);
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
        MinecraftForge.EVENT_BUS.post(new ServerStartingEvent(server));
        // A fixed UUID made from the bytes of "Player" alone, whereas Minecraft's offline-mode
        // UUID is made from "OfflinePlayer:" followed by the name.
        player = new ServerPlayer(server.m_129783_(), UUID.nameUUIDFromBytes("Player".getBytes(StandardCharsets.UTF_8)));
        toWorldSpawn();
        server.m_129783_().players.add(player);
    }

    private void toWorldSpawn() {
        // The spawn is always 0 64 0 here, whereas the real server takes it from the level's saved
        // spawn position.
        player.m_6034_(0, 64, 0);
    }

    /**
     * Runs one line of the console; false when it was stop.
     */
    public boolean line(String line) {
        String[] words = line.trim().split(" +");
        try {
            if (line.startsWith("/")) {
                dispatcher.execute(line.substring(1), new CommandSourceStack(player, permissionLevel));
            } else if (words[0].equals("tp") && words.length == 4) {
                player.m_6034_(Double.parseDouble(words[1]), Double.parseDouble(words[2]), Double.parseDouble(words[3]));
            } else if (words[0].equals("tick") && words.length <= 2) {
                for (int i = words.length == 2 ? Integer.parseInt(words[1]) : 1; i > 0; i--) {
                    // A tick here only posts the two player tick events for the server side, and
                    // nothing else in the world moves on.
                    MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, LogicalSide.SERVER, player));
                    MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, LogicalSide.SERVER, player));
                }
            } else if (line.trim().equals("die")) {
                // The player dies and comes back at the world spawn.
                MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(player));
                toWorldSpawn();
                // The same ServerPlayer comes back, whereas the real server builds a new one on
                // respawn and posts PlayerEvent.Clone before this event.
                MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(player));
                Vec3 at = player.m_20182_();
                System.out.println("player stands at " + number(at.f_82479_) + " " + number(at.f_82480_) + " " + number(at.f_82481_));
            } else if (line.trim().equals("stop")) {
                stop();
                return false;
            } else {
                System.out.println(USAGE);
            }
        } catch (CommandSyntaxException e) {
            player.m_213846_(Component.m_237113_(e.getMessage()).m_130940_(ChatFormatting.RED));
        } catch (NumberFormatException e) {
            System.out.println(USAGE);
        }
        return true;
    }

    private static String number(double value) {
        return BigDecimal.valueOf(value).stripTrailingZeros().toPlainString();
    }

    /**
     * Saves the world's data.
     */
    public void stop() {
        server.m_129783_().m_8895_().save();
    }

    /**
     * Arguments: the world folder (./world when none is given), and --client to start as a
     * physical client with its integrated server.
     */
    public static void main(String[] args) throws Exception {
        List<String> arguments = new ArrayList<>(List.of(args));
        boolean client = arguments.remove("--client");
        Main console = new Main(new File(arguments.isEmpty() ? "world" : arguments.get(0)), client);
        System.out.println(USAGE);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            if (!console.line(line)) return;
        }
        console.stop();
    }
}
