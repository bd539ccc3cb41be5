/*
 * Describes one box-shaped zone between two corner blocks. It holds settings for the entry title,
 * subtitle and action bar, an optional respawn point, and the UUIDs of players who have entered
 * it. ZoneManager tests player positions with containsPlayer and compares zones with overlapsZone.
 * It reads the display fields when a player enters.
 */
package me.pixel.rpgzones.zones;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;

public class ActionZone {

    /**
     * Key matched by ZoneManager.getZone and avoided by getFreeID.
     */
    public int id;
    public String name_id;
    /**
     * Both tests below assume pos1 holds the lowest and pos2 the highest coordinate on every axis.
     */
    public BlockPos pos1;
    public BlockPos pos2;
    /**
     * Tick counts handed to ChatUtils.sendTitle.
     */
    public int TitleFadeIn;
    public int  TitleStay;
    public int  TitleFadeOut;
    public boolean bUseAreaSpawnPoint;
    public BlockPos respawnPoint;
    public boolean bDisplayAreaTitle;
    public String AreaTitle;
    public boolean bDisplayAreaSubtitle;
    public String AreaSubtitle;
    public boolean bDisplayAreaActionbar;
    public String ActionbarTitle;
    public boolean bAreaActionbarPersistent;
    public ChatFormatting color;
    public ChatFormatting subtitleColor;
    public ChatFormatting actionbarColor;
    public ChatFormatting actionbarPrefix;
    /**
     * A list of all players who entered this zone.
     */
    public List<UUID> visited = new ArrayList<>();

    public ActionZone(int id, BlockPos pos1, BlockPos pos2, String AreaTitle, String name_id){
        this.id = id;
        this.name_id = name_id;
        // Corners are sorted per axis, so (5, 70, 0) and (0, 60, 9) become pos1 (0, 60, 0) and
        // pos2 (5, 70, 9).
        this.pos1 = new BlockPos(Math.min(pos1.m_123341_(), pos2.m_123341_()), Math.min(pos1.m_123342_(), pos2.m_123342_()), Math.min(pos1.m_123343_(), pos2.m_123343_()));
        this.pos2 = new BlockPos(Math.max(pos1.m_123341_(), pos2.m_123341_()), Math.max(pos1.m_123342_(), pos2.m_123342_()), Math.max(pos1.m_123343_(), pos2.m_123343_()));
        //Default values.
        bUseAreaSpawnPoint = false;
        respawnPoint = BlockPos.f_121853_;
        bDisplayAreaTitle = true;
        this.AreaTitle = AreaTitle;
        TitleFadeIn = 20;
        TitleStay = 70;
        TitleFadeOut = 20;
        bDisplayAreaSubtitle = false;
        AreaSubtitle = "";
        bDisplayAreaActionbar = false;
        bAreaActionbarPersistent = false;
        ActionbarTitle = "";
        color = ChatFormatting.WHITE;
        subtitleColor = ChatFormatting.WHITE;
        actionbarColor = ChatFormatting.WHITE;
        actionbarPrefix = ChatFormatting.WHITE;
    }


    /**
     * Copies the corners unsorted. It leaves name_id and all four colors null and the three title
     * timings at 0; ZoneManager.load assigns these right after calling it.
     */
    public ActionZone(int id, BlockPos pos1, BlockPos pos2, boolean bUseAreaSpawnPoint, BlockPos respawnPoint, boolean bDisplayAreaTitle, String AreaTitle, boolean bDisplayAreaSubtitle, String AreaSubtitle, boolean bDisplayAreaActionbar, String ActionbarTitle) {
        this.id = id;
        this.pos1 = pos1;
        this.pos2 = pos2;
        this.bUseAreaSpawnPoint = bUseAreaSpawnPoint;
        this.respawnPoint = respawnPoint;
        this.bDisplayAreaTitle = bDisplayAreaTitle;
        this.AreaTitle = AreaTitle;
        this.bDisplayAreaSubtitle = bDisplayAreaSubtitle;
        this.AreaSubtitle = AreaSubtitle;
        this.bDisplayAreaActionbar = bDisplayAreaActionbar;
        this.ActionbarTitle = ActionbarTitle;
    }

    /**
     * Inclusive box test with the y coordinate shifted up by one: for pos1.y = 60 and pos2.y = 70,
     * positions with y from 59 to 69 count as inside.
     */
    public boolean containsPlayer(BlockPos playerPos){
        // check that playerPos is between pos1 and pos2
        return pos1.m_123341_() <= playerPos.m_123341_() && playerPos.m_123341_() <= pos2.m_123341_() && pos1.m_123342_() <= playerPos.m_123342_() + 1 && playerPos.m_123342_() + 1 <= pos2.m_123342_() && pos1.m_123343_() <= playerPos.m_123343_() && playerPos.m_123343_() <= pos2.m_123343_();
    }

    /**
     * Inclusive on all axes, so boxes that only share a face still overlap; for example, x from 0
     * to 10 and x from 10 to 20 meet at 10.
     */
    public boolean overlapsZone(ActionZone other) {
        // Überprüfen, ob die Zonen sich in der x-Achse überschneiden
        // und dasselbe für die y- und z-Achsen
        return this.pos1.m_123341_() <= other.pos2.m_123341_() && this.pos2.m_123341_() >= other.pos1.m_123341_() &&
                this.pos1.m_123342_() <= other.pos2.m_123342_() && this.pos2.m_123342_() >= other.pos1.m_123342_() &&
                this.pos1.m_123343_() <= other.pos2.m_123343_() && this.pos2.m_123343_() >= other.pos1.m_123343_();
    }

}
