// Stand-in for Minecraft 1.20.1 / Forge 47 / Brigadier.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

/**
 * Named values; a missing key reads as 0, false, "" or an empty list.
 */
public class CompoundTag implements Tag {
    private final Map<String, Object> values = new HashMap<>();

    @Override
    public int getId() {
        return 10;
    }

    public void m_128365_(String key, Tag value) {
        values.put(key, value);
    }

    public void m_128359_(String key, String value) {
        values.put(key, StringTag.m_129297_(value));
    }

    public void m_128405_(String key, int value) {
        values.put(key, value);
    }

    public void m_128379_(String key, boolean value) {
        values.put(key, value);
    }

    public int m_128451_(String key) {
        return values.get(key) instanceof Integer value ? value : 0;
    }

    public boolean m_128471_(String key) {
        return values.get(key) instanceof Boolean value && value;
    }

    public String m_128461_(String key) {
        return values.get(key) instanceof StringTag value ? value.value() : "";
    }

    /**
     * The list under the key when its elements are of the given type, else an empty list.
     */
    public ListTag m_128437_(String key, int type) {
        if (values.get(key) instanceof ListTag list && (list.isEmpty() || list.get(0).getId() == type)) return list;
        return new ListTag();
    }
}
