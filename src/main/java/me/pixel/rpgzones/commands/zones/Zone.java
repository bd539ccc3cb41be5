/*
 * Builds the zones command tree and the handlers it runs. register wires each argument name to a
 * handler, and each handler reads its arguments by those same names. A handler takes the player
 * from the command source, looks up or creates an ActionZone through a manager, sends colored
 * feedback, and returns 1 on success or 0 when the request is rejected. Listing fetches a manager
 * from the player's level; every other handler uses the static Rpgzones.zoneManager, so it needs
 * the server-start event to have run. Tag handlers change zone fields in place and then call
 * m_77762_ on the manager.
 */
package me.pixel.rpgzones.commands.zones;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.List;

import me.pixel.rpgzones.Rpgzones;
import me.pixel.rpgzones.zones.ActionZone;
import me.pixel.rpgzones.zones.ZoneManager;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.ColorArgument;
import net.minecraft.commands.arguments.coordinates.BlockPosArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;

public class Zone {
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        // One literal root, zones, is gated by the requires predicate on the source and branches
        // into list, add, remove and tag. A handler runs only when every argument on its path is
        // given in order. For example, "zones tag 3 respawn 0 64 0 true" reaches tagSetRespawn
        // with id 3. Renaming an argument here means renaming the matching get call in its
        // handler.
        dispatcher.register(
                Commands.m_82127_("zones").requires(source -> source.m_230897_() && source.m_6761_(4))
                        .then(Commands.m_82127_("list")
                                        .then(Commands.m_82129_("page", IntegerArgumentType.integer()).executes(Zone::listZones))
                        )
                        .then(Commands.m_82127_("add")
                                        .then(Commands.m_82129_("pos1", BlockPosArgument.m_118239_())
                                                .then(Commands.m_82129_("pos2", BlockPosArgument.m_118239_()).then(
                                                        Commands.m_82129_("name", StringArgumentType.string()).executes(Zone::addZone)
                                        )))
                        ).then(Commands.m_82127_("remove")
                                                .then(Commands.m_82129_("id", IntegerArgumentType.integer()).executes(Zone::removeZone))
                )
                        // tag <zone id> subcommands: title, subtitle, actionbar, respawn, clearVisitors
                        // title <title string> <color> <bShowTitle> <fadeIn> <stay> <fadeOut>
                        // subtitle <subtitle string> <color> <bShowSubtitle>
                        // actionbar <actionbar string> <prefix color> <color> <bShowActionbar> <bPersistent>
                        // respawn <respawn point pos> <bUseRespawn>
                        .then(Commands.m_82127_("tag")
                                .then(Commands.m_82129_("id", IntegerArgumentType.integer())
                                        .then(Commands.m_82127_("title")
                                                .then(Commands.m_82129_("title", StringArgumentType.string())
                                                        .then(Commands.m_82129_("color", ColorArgument.m_85463_())
                                                                .then(Commands.m_82129_("bShowTitle", BoolArgumentType.bool())
                                                                        .then(Commands.m_82129_("fadeIn", IntegerArgumentType.integer())
                                                                                .then(Commands.m_82129_("stay", IntegerArgumentType.integer())
                                                                                        .then(Commands.m_82129_("fadeOut", IntegerArgumentType.integer())
                                                                                                .executes(Zone::tagSetTitle)))))))
                                        )
                                        .then(Commands.m_82127_("subtitle")
                                                .then(Commands.m_82129_("subtitle", StringArgumentType.string())
                                                        .then(Commands.m_82129_("color", ColorArgument.m_85463_())
                                                                .then(Commands.m_82129_("bShowSubtitle", BoolArgumentType.bool())
                                                                        .executes(Zone::tagSetSubtitle))))
                                        )
                                        .then(Commands.m_82127_("actionbar")
                                                .then(Commands.m_82129_("actionbar", StringArgumentType.string())
                                                        .then(Commands.m_82129_("prefix_color", ColorArgument.m_85463_())
                                                                .then(Commands.m_82129_("color", ColorArgument.m_85463_())
                                                                        .then(Commands.m_82129_("bShowActionbar", BoolArgumentType.bool())
                                                                                .then(Commands.m_82129_("bActionbarPersistent", BoolArgumentType.bool())
                                                                                        .executes(Zone::tagSetActionbar)))))))
                                        .then(Commands.m_82127_("respawn")
                                                .then(Commands.m_82129_("respawn_point", BlockPosArgument.m_118239_())
                                                        .then(Commands.m_82129_("bUseRespawnPoint", BoolArgumentType.bool())
                                                                .executes(Zone::tagSetRespawn))))

                                        // clean up all visitors
                                        .then(Commands.m_82127_("clearVisitors")
                                                .executes(Zone::clearVisitors))
                                )
                        )
        );
    }

    public static int listZones(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
        Player player = context.getSource().m_230896_();
        // The level comes from the player rather than the static field, so listing still works
        // against whichever manager ZoneManager.get returns for that level.
        ServerLevel level = context.getSource().m_230896_().m_284548_();
        ZoneManager manager = ZoneManager.get(level);

        List<ActionZone> zones = manager.getZones();

        player.m_5661_(Component.m_237113_("#").m_130940_(ChatFormatting.GREEN), false);
        player.m_5661_(Component.m_237113_("#         SimpleZones List          ").m_130940_(ChatFormatting.GREEN), false);
        player.m_5661_(Component.m_237113_("#").m_130940_(ChatFormatting.GREEN), false);
        player.m_5661_(Component.m_237113_("").m_130940_(ChatFormatting.GREEN), false);

        // page is the only argument on the list path, so it is always present whenever this
        // handler runs.
        int p = IntegerArgumentType.getInteger(context, "page");

        // Paging applies only above 20 zones. With 20 or fewer, every zone prints whatever page
        // was given; for example, page 5 with 12 zones still lists all 12.
        if(zones.size() > 20)
        {
            // A page with no entries is rejected with a red message and result 0, before anything
            // is listed.
            if(p < 0 || 10 * p >= zones.size())
            {
                player.m_213846_(Component.m_237113_("[RPGZ] No zone entries for the given page! Try a lower number!").m_130940_(ChatFormatting.RED));
                return 0;
            }

            // Page p prints the ten indices from 10 times the page, the last page fewer. For
            // example, with 25 zones page 1 prints indices 10 to 19 and page 2 prints 20 to 24.
            for(int i = (10 * p); i < Math.min(10 * p + 10, zones.size()); i++)
            {
                player.m_5661_(Component.m_237113_("#    " + zones.get(i).id + ", " + zones.get(i).name_id).m_130940_(ChatFormatting.GREEN), false);
            }

        }
        else    {
            // normal list of Zones
            for (ActionZone zone : zones) {
                player.m_5661_(Component.m_237113_("#    " + zone.id + ", " + zone.name_id).m_130940_(ChatFormatting.GREEN), false);
            }
        }
            // One closing blank line follows both the paged and the full listing.
            player.m_5661_(Component.m_237113_("").m_130940_(ChatFormatting.GREEN), false);
        return 1;
    }

    public static int addZone(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
        Player player = context.getSource().m_230896_();

        // Both corners are resolved before anything else, so a bad position fails the command
        // before an ID is taken or a zone is built.
        BlockPos pos1 = BlockPosArgument.m_264582_(context, "pos1");
        BlockPos pos2 = BlockPosArgument.m_264582_(context, "pos2");
        String name = StringArgumentType.getString(context, "name");

        player.m_20194_().m_213846_(Component.m_237113_("test"));

        // The ID comes from getFreeID before the overlap check, and the name argument fills both
        // name parameters of the constructor.
        ActionZone zone = new ActionZone(Rpgzones.zoneManager.getFreeID(), pos1, pos2, name, name);

        // The candidate is tested before it is stored. On an overlap it is never added and the
        // result is 0.
        if(Rpgzones.zoneManager.checkOverlaps(zone)) {
            player.m_213846_(Component.m_237113_("[RPGZ] Zone couldn't be created! Overlapping zones detected!").m_130940_(ChatFormatting.RED));
            return 0;
        }

        player.m_5661_(Component.m_237113_("New Zone: [ " + zone.id + " ] name: " + name).m_130940_(ChatFormatting.GREEN), false);
            // Storing happens last, only after the overlap check has passed.
            Rpgzones.zoneManager.addZone(zone);
        return 1;
    }

    /**
     * Like the tag handlers, an unknown ID sends a red message and returns 0 without removing
     * anything.
     */
    public static int removeZone(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
        Player player = context.getSource().m_230896_();

        int id = IntegerArgumentType.getInteger(context, "id");
        // getZone yields null for an ID it does not know, which every handler below checks before
        // touching the zone.
        ActionZone zone = Rpgzones.zoneManager.getZone(id);
        if(zone == null) {
            player.m_5661_(Component.m_237113_("[RPGZ] Zone with ID: [" + id + "] was not found!").m_130940_(ChatFormatting.RED), false);
            return 0;
        }

        // The zone object itself is joined into the text, so the shown name is whatever its string
        // form gives.
        player.m_5661_(Component.m_237113_("Zone removed: [ " + id + " ] name: " + zone).m_130940_(ChatFormatting.GREEN), false);
            Rpgzones.zoneManager.removeZone(zone);
        return 1;
    }
    // title, subtitle, actionbar, respawn
    public static int tagSetTitle(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
        Player player = context.getSource().m_230896_();

        boolean bShowTitle = BoolArgumentType.getBool(context, "bShowTitle");

        String title = StringArgumentType.getString(context, "title");
        ChatFormatting color = ColorArgument.m_85466_(context, "color");
        int fadeIn = IntegerArgumentType.getInteger(context, "fadeIn");
        int stay = IntegerArgumentType.getInteger(context, "stay");
        int fadeOut = IntegerArgumentType.getInteger(context, "fadeOut");
        // The ID is read last but resolved before any field is written, so an unknown ID leaves
        // every zone as it was.
        int id = IntegerArgumentType.getInteger(context, "id");

        ActionZone zone = Rpgzones.zoneManager.getZone(id);
        if(zone == null) {
            player.m_5661_(Component.m_237113_("[RPGZ] Zone with ID: [" + id + "] was not found!").m_130940_(ChatFormatting.RED), false);
            return 0;
        }

        zone.AreaTitle = title;
        // A null color falls back to WHITE for the stored value; the confirmation line below reads
        // the parsed argument, not this field.
        zone.color = (color != null ? color : ChatFormatting.WHITE);
        zone.bDisplayAreaTitle = bShowTitle;
        // Timing values are stored as given. The integer arguments accept any int, negatives
        // included, with no range check.
        zone.TitleFadeIn = fadeIn;
        zone.TitleFadeOut = fadeOut;
        zone.TitleStay = stay;

        player.m_5661_(Component.m_237113_("Title set: [ " + title + " ] color: " + color.m_126666_()).m_130940_(ChatFormatting.GREEN), false);
            // Like the other tag handlers, this edits the object getZone returned and then calls
            // m_77762_ on the manager once all fields are set.
            Rpgzones.zoneManager.m_77762_();
        return 1;
    }
    public static int tagSetSubtitle(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
        Player player = context.getSource().m_230896_();

        int id = IntegerArgumentType.getInteger(context, "id");
        ActionZone zone = Rpgzones.zoneManager.getZone(id);
        if(zone == null) {
            player.m_5661_(Component.m_237113_("[RPGZ] Zone with ID: [" + id + "] was not found!").m_130940_(ChatFormatting.RED), false);
            return 0;
        }

        // Arguments are read only after the zone lookup succeeds, the reverse of the order in
        // tagSetTitle.
        boolean bShowSubtitle = BoolArgumentType.getBool(context, "bShowSubtitle");

        String subtitle = StringArgumentType.getString(context, "subtitle");
        ChatFormatting color = ColorArgument.m_85466_(context, "color");

        // The subtitle keeps its own color field, separate from the title color, with the same
        // WHITE fallback for null.
        zone.subtitleColor = (color != null ? color : ChatFormatting.WHITE);
        zone.AreaSubtitle = subtitle;
        zone.bDisplayAreaSubtitle = bShowSubtitle;

        player.m_5661_(Component.m_237113_("Subtitle set: [ " + subtitle + " ] color: " + color.m_126666_()).m_130940_(ChatFormatting.GREEN), false);
            Rpgzones.zoneManager.m_77762_();
        return 1;
    }
    public static int tagSetActionbar(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
        Player player = context.getSource().m_230896_();

        int id = IntegerArgumentType.getInteger(context, "id");
        ActionZone zone = Rpgzones.zoneManager.getZone(id);
        if(zone == null) {
            player.m_5661_(Component.m_237113_("[RPGZ] Zone with ID: [" + id + "] was not found!").m_130940_(ChatFormatting.RED), false);
            return 0;
        }

        boolean bShowActionbar = BoolArgumentType.getBool(context, "bShowActionbar");
        // Showing the actionbar and keeping it persistent are two independent flags, both taken as
        // given.
        boolean bActionbarPersistent = BoolArgumentType.getBool(context, "bActionbarPersistent");

        String actionbar = StringArgumentType.getString(context, "actionbar");
        ChatFormatting color = ColorArgument.m_85466_(context, "color");
        ChatFormatting prefix_color = ColorArgument.m_85466_(context, "prefix_color");

        zone.bDisplayAreaActionbar = bShowActionbar;
        zone.ActionbarTitle = actionbar;
        // Unlike title and subtitle, the main and prefix colors are stored exactly as parsed, with
        // no fallback.
        zone.actionbarColor = color;
        zone.actionbarPrefix = prefix_color;
        zone.bAreaActionbarPersistent = bActionbarPersistent;

        player.m_5661_(Component.m_237113_("Actionbar set: [ " + actionbar + " ] color: " + color.m_126666_()).m_130940_(ChatFormatting.GREEN), false);
            Rpgzones.zoneManager.m_77762_();
        return 1;
    }
    public static int tagSetRespawn(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
        Player player = context.getSource().m_230896_();

        int id = IntegerArgumentType.getInteger(context, "id");
        ActionZone zone = Rpgzones.zoneManager.getZone(id);
        if(zone == null) {
            player.m_5661_(Component.m_237113_("[RPGZ] Zone with ID: [" + id + "] was not found!").m_130940_(ChatFormatting.RED), false);
            return 0;
        }

        boolean bUseRespawnPoint = BoolArgumentType.getBool(context, "bUseRespawnPoint");

        // The respawn point is resolved with m_118242_, while add resolves its corners with
        // m_264582_; the result is stored and printed unchanged.
        BlockPos respawn = BlockPosArgument.m_118242_(context, "respawn_point");

        zone.bUseAreaSpawnPoint = bUseRespawnPoint;
        // Setting the point and the flag together lets the flag be turned off without losing the
        // stored position.
        zone.respawnPoint = respawn;


        player.m_5661_(Component.m_237113_("Respawn set: [ " + id + " ] to: " + respawn).m_130940_(ChatFormatting.GREEN), false);
            Rpgzones.zoneManager.m_77762_();
        return 1;
    }

    /**
     * Clears only the visited collection of the zone with the given ID. Other zones keep their
     * visitors.
     */
    public static int clearVisitors(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
        Player player = context.getSource().m_230896_();

        int id = IntegerArgumentType.getInteger(context, "id");
        ActionZone zone = Rpgzones.zoneManager.getZone(id);
        if(zone == null) {
            player.m_5661_(Component.m_237113_("[RPGZ] Zone with ID: [" + id + "] was not found!").m_130940_(ChatFormatting.RED), false);
            return 0;
        }

        // The lookup comes first, so an unknown ID clears nothing. On success no feedback line is
        // sent; only m_77762_ is called on the manager.
        zone.visited.clear();
            Rpgzones.zoneManager.m_77762_();
        return 1;
    }
}
