// Stand-in for Minecraft 1.20.1 / Forge 47 / Brigadier.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    private final String text;
    private ChatFormatting color;
    private final List<Component> siblings = new ArrayList<>();

    MutableComponent(String text) {
        this.text = text;
    }

    public MutableComponent m_130940_(ChatFormatting color) {
        this.color = color;
        return this;
    }

    public MutableComponent m_7220_(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    @Override
    public String describe() {
        StringBuilder out = new StringBuilder(color == null ? "" : "[" + color.m_126666_() + "]").append(text);
        siblings.forEach(sibling -> out.append(sibling.describe()));
        return out.toString();
    }

    /**
     * The plain text of this part and its siblings.
     */
    @Override
    public String toString() {
        // Plain text only; Minecraft's toString prints a debug form that names the style and
        // siblings.
        StringBuilder out = new StringBuilder(text);
        siblings.forEach(out::append);
        return out.toString();
    }
}
