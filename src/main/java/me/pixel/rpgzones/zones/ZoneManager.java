/*
 * Keeps the server's list of zones as level saved data and runs the per-player zone logic on top
 * of it. m_7176_ writes every zone into an NBT list, load rebuilds the list, and get returns the
 * stored manager for a level. playerInZone, called on each player tick, remembers each player's
 * current zone in a static map. When that zone changes, it shows the entry text, records first
 * visits and marks the data dirty. On death, the map entry is copied into a second static map for
 * the respawn. Both maps are static, so all instances share them and they are never saved.
 */
package me.pixel.rpgzones.zones;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import me.pixel.rpgzones.util.ChatUtils;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.saveddata.SavedData;

public class ZoneManager extends SavedData {

    /**
     * Searched in list order, so where zones overlap, the one added first wins.
     */
    private final List<ActionZone> zones = new ArrayList<>();

    private static final String DATA_NAME = "zone_manager";

    /**
     * Maps a UUID to the zone from its latest playerInZone call. A key with a null value means the
     * player was last seen outside all zones; a missing key means playerInZone has never seen the
     * player.
     */
    private static Map<UUID, ActionZone> playerZoneCache = new HashMap<>();
    private static Map<UUID, ActionZone> deathZoneCache = new HashMap<>();

    public ZoneManager() {

    }

    /**
     * Check if the given player is in any action zone.
     * @param player Check if this player in in any action zone.
     * @return The zone the player is in, or null if none.
     */
    public ActionZone playerInZone(ServerPlayer player, BlockPos pos){
        for (ActionZone zone : zones) {
            if (zone.containsPlayer(pos)) {
                ActionZone lastZone = playerZoneCache.get(player.m_20148_());
                playerZoneCache.put(player.m_20148_(), zone);
                // A change means coming from no zone or from a different one. ActionZone does not
                // override equals, so this is an identity check. Staying in the same zone does
                // nothing beyond returning it.
                if (lastZone == null || !lastZone.equals(zone)) {
                    // playerEnterZone must run before the UUID is added to visited, because it
                    // shows the title only to players not yet in that list. Reversing these two
                    // steps would suppress the title on a first visit. The sound likewise plays
                    // only on a first visit.
                    playerEnterZone(player,zone);
                    if (!zone.visited.contains(player.m_20148_())) {
                        zone.visited.add(player.m_20148_());
                        player.m_9236_().m_5594_(null, player.m_20183_(), SoundEvents.f_12496_, SoundSource.PLAYERS, 0.25f, 0.5f);
                    }
                    m_77762_(); // Save the state when the data is modified
                }
                return zone;
            }
        }
        // No zone matched, so the key is kept with a null value. The Wilderness action bar is sent
        // only on the step from a zone to none, not on every tick spent outside.
        ActionZone lastZone = playerZoneCache.get(player.m_20148_());
        playerZoneCache.put(player.m_20148_(), null);
        if (lastZone!=null) {
            ChatUtils.sendActionBar(player,Component.m_237113_("✦ ").m_130940_(ChatFormatting.DARK_GREEN).m_7220_(Component.m_237113_("Wilderness").m_130940_(ChatFormatting.GREEN)));
        }
        return null;
    }

    public ActionZone lastPlayerZone(UUID uuid) {
        return playerZoneCache.get(uuid);
    }

    /**
     * For a player never seen by playerInZone, any old death entry is removed. Otherwise the
     * current cache value is copied, which is null if the player died outside all zones. Either
     * way, getPlayerDeathZone then returns null.
     */
    public void addPlayerDeathZone(UUID uuid) {
        if (!playerZoneCache.containsKey(uuid)){
            deathZoneCache.remove(uuid);
        }else {
            deathZoneCache.put(uuid,playerZoneCache.get(uuid));
        }
    }

    public ActionZone getPlayerDeathZone(UUID uuid) {
        return deathZoneCache.get(uuid);
    }

    /**
     * Displays Title from this zone for the given player.
     * @param player Title will be displayed to this player.
     * @param zone The Title, Subtitle, and Actionbar Title is used from this zone.
     */
    public void playerEnterZone(ServerPlayer player, ActionZone zone){
        // The title appears only on the player's first visit and only when bDisplayAreaTitle is
        // set. When bDisplayAreaSubtitle is off, an empty literal takes the subtitle's place.
        if (zone.bDisplayAreaTitle && !zone.visited.contains(player.m_20148_())) {
            Component titleComponent = Component.m_237113_(zone.AreaTitle).m_130940_(zone.color);
            Component subtitleComponent = Component.m_237113_(zone.AreaSubtitle).m_130940_(zone.subtitleColor);
            if (zone.bDisplayAreaSubtitle) ChatUtils.sendTitle(player, titleComponent, subtitleComponent, zone.TitleFadeIn, zone.TitleStay, zone.TitleFadeOut);
            else ChatUtils.sendTitle(player, titleComponent, Component.m_237113_(""), zone.TitleFadeIn, zone.TitleStay, zone.TitleFadeOut);
        }
        // Persistent action bars are skipped here because PlayerEvents re-sends them every tick.
        if (zone.bDisplayAreaActionbar && !zone.bAreaActionbarPersistent){
            ChatUtils.sendActionBar(player, Component.m_237113_("✦ ").m_130940_(zone.actionbarPrefix).m_7220_(Component.m_237113_(zone.ActionbarTitle).m_130940_(zone.actionbarColor)));
        }
    }

    /**
     * Save Action zones to disk.
     * @param tag The data to save to disk.
     * @return The tag with the updated data.
     */
    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        // Every key written here must match the one load reads, including the TitelStay,
        // TitelFadeIn and TitelFadeOut spellings. All four colors and respawnPoint must be
        // non-null, since methods are called on them. Colors go out as the string from m_126666_
        // and come back through ChatFormatting.m_126657_.
        ListTag zoneList = new ListTag();
        for (ActionZone zone : zones) {
            ListTag visitorList = new ListTag();
            for (UUID uuid : zone.visited) {
                visitorList.add(StringTag.m_129297_(uuid.toString()));
            }

            CompoundTag zoneTag = new CompoundTag();
            zoneTag.m_128365_("visitors", visitorList);
            zoneTag.m_128359_("id_name", zone.name_id);
            zoneTag.m_128405_("id", zone.id);
            zoneTag.m_128405_("minX", zone.pos1.m_123341_());
            zoneTag.m_128405_("minY", zone.pos1.m_123342_());
            zoneTag.m_128405_("minZ", zone.pos1.m_123343_());
            zoneTag.m_128405_("maxX", zone.pos2.m_123341_());
            zoneTag.m_128405_("maxY", zone.pos2.m_123342_());
            zoneTag.m_128405_("maxZ", zone.pos2.m_123343_());
            zoneTag.m_128379_("bUseAreaSpawnPoint",zone.bUseAreaSpawnPoint);
            zoneTag.m_128405_("respawnX", zone.respawnPoint.m_123341_());
            zoneTag.m_128405_("respawnY", zone.respawnPoint.m_123342_());
            zoneTag.m_128405_("respawnZ", zone.respawnPoint.m_123343_());
            zoneTag.m_128379_("bDisplayAreaTitle", zone.bDisplayAreaTitle);
            zoneTag.m_128359_("AreaTitle", zone.AreaTitle);
            zoneTag.m_128379_("bDisplayAreaSubtitle", zone.bDisplayAreaSubtitle);
            zoneTag.m_128359_("AreaSubtitle", zone.AreaSubtitle);
            zoneTag.m_128379_("bDisplayAreaActionbar", zone.bDisplayAreaActionbar);
            zoneTag.m_128359_("ActionbarTitle", zone.ActionbarTitle);
            zoneTag.m_128379_("bAreaActionbarPersistent", zone.bAreaActionbarPersistent);
            zoneTag.m_128359_("titleColor", zone.color.m_126666_());
            zoneTag.m_128359_("subtitleColor", zone.subtitleColor.m_126666_());
            zoneTag.m_128359_("actionbarColor", zone.actionbarColor.m_126666_());
            zoneTag.m_128359_("actionbarPrefix", zone.actionbarPrefix.m_126666_());
            zoneTag.m_128405_("TitelStay", zone.TitleStay);
            zoneTag.m_128405_("TitelFadeIn", zone.TitleFadeIn);
            zoneTag.m_128405_("TitelFadeOut", zone.TitleFadeOut);

            zoneList.add(zoneTag);
        }

        tag.m_128365_("zones", zoneList);
        return tag;
    }

    /**
     * @param level The current level.
     * @return The Zone Manager with the Zones.
     */
    public static ZoneManager get(ServerLevel level) {
        // Passes load for data already stored under DATA_NAME and the empty constructor for a
        // fresh manager.
        return level.m_8895_().m_164861_(ZoneManager::load, ZoneManager::new, DATA_NAME);
    }

    /**
     * Load Zones from disk.
     * See {@link #m_7176_(CompoundTag tag)} for saving.
     * @param tag The loaded zone data.
     * @return The Zone Manager with the loaded zones.
     */
    public static ZoneManager load(CompoundTag tag) {
        ZoneManager manager = new ZoneManager();

        ListTag zoneList = tag.m_128437_("zones", 10);
        for (int i = 0; i < zoneList.size(); i++) {
            CompoundTag zoneTag = zoneList.m_128728_(i);
            // The longer constructor keeps the stored corners unsorted. This works for data
            // written from the sorted pos1 and pos2; the fields it leaves unset are assigned
            // below.
            ActionZone zone = new ActionZone(zoneTag.m_128451_("id"),
                    new BlockPos(zoneTag.m_128451_("minX"), zoneTag.m_128451_("minY"), zoneTag.m_128451_("minZ")),
                    new BlockPos(zoneTag.m_128451_("maxX"), zoneTag.m_128451_("maxY"), zoneTag.m_128451_("maxZ")),
                    zoneTag.m_128471_("bUseAreaSpawnPoint"),
                    new BlockPos(zoneTag.m_128451_("respawnX"), zoneTag.m_128451_("respawnY"), zoneTag.m_128451_("respawnZ")),
                    zoneTag.m_128471_("bDisplayAreaTitle"),
                    zoneTag.m_128461_("AreaTitle"),
                    zoneTag.m_128471_("bDisplayAreaSubtitle"),
                    zoneTag.m_128461_("AreaSubtitle"),
                    zoneTag.m_128471_("bDisplayAreaActionbar"),
                    zoneTag.m_128461_("ActionbarTitle"));
            //Default nullable color to white.
            ChatFormatting color = ChatFormatting.m_126657_(zoneTag.m_128461_("titleColor"));
            zone.color = color != null ? color : ChatFormatting.WHITE;
            color = ChatFormatting.m_126657_(zoneTag.m_128461_("subtitleColor"));
            zone.subtitleColor = color != null ? color : ChatFormatting.WHITE;
            color = ChatFormatting.m_126657_(zoneTag.m_128461_("actionbarColor"));
            zone.actionbarColor = color != null ? color : ChatFormatting.WHITE;
            color = ChatFormatting.m_126657_(zoneTag.m_128461_("actionbarPrefix"));
            zone.actionbarPrefix = color != null ? color : ChatFormatting.WHITE;
            zone.bAreaActionbarPersistent = zoneTag.m_128471_("bAreaActionbarPersistent");
            zone.TitleFadeIn =zoneTag.m_128451_("TitelFadeIn");
            zone.TitleFadeOut =zoneTag.m_128451_("TitelFadeOut");
            zone.TitleStay =zoneTag.m_128451_("TitelStay");
            zone.name_id = zoneTag.m_128461_("id_name");
            // UUID.fromString throws IllegalArgumentException on a malformed entry, which ends the
            // whole load.
            ListTag visitorList= zoneTag.m_128437_("visitors", 8);
            for (int j = 0; j < visitorList.size(); j++) {
                zone.visited.add(UUID.fromString(visitorList.m_128778_(j)));
            }


            manager.zones.add(zone);
        }

        return manager;
    }

    /**
     * Returns the live list, so changes made through it skip the dirty marking that addZone and
     * removeZone do.
     */
    public List<ActionZone> getZones() {
        return zones;
    }

    public void addZone(ActionZone zone) {
        zones.add(zone);
        m_77762_(); // Save the state when the data is modified
    }

    public void removeZone(ActionZone zone) {
        // List.remove matches by equals, which for ActionZone is identity, and drops only the
        // first occurrence.
        zones.remove(zone);
        m_77762_(); // Save the state when the data is modified
    }

    public ActionZone getZone(int id) {
        for (ActionZone zone : zones) {
            if (zone.id == id) {
                return zone;
            }
        }
        return null;
    }

    /**
     * Returns the smallest non-negative id not in use: ids 0, 1 and 3 give 2, and an empty list
     * gives 0.
     */
    public int getFreeID(){
        int ID = 0;
        List<Integer> IDs = new ArrayList<>();
        for (ActionZone zone : zones) {
            IDs.add(zone.id);
        }
        while (IDs.contains(ID)) ID++;
        return ID;
    }

    /**
     * Any shared block counts as an overlap. A zone already in the list overlaps itself, so
     * checking a stored zone returns true.
     */
    public boolean checkOverlaps(ActionZone otherZone) {
        for (ActionZone zone : zones) {
            if (zone.overlapsZone(otherZone)) {
                return true;
            }
        }
        return false;
    }

}
