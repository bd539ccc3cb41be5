// Stand-in for Minecraft 1.20.1 / Forge 47 / Brigadier.
package com.mojang.brigadier.context;

import java.util.HashMap;
import java.util.Map;

public class CommandContext<S> {
    private final S source;
    /**
     * The parsed arguments by name, filled in by the dispatcher.
     */
    public final Map<String, Object> arguments = new HashMap<>();

    public CommandContext(S source) {
        this.source = source;
    }

    public S getSource() {
        return source;
    }

    public <V> V getArgument(String name, Class<V> type) {
        if (!arguments.containsKey(name)) throw new IllegalArgumentException("No such argument '" + name + "' exists on this command");
        return type.cast(arguments.get(name));
    }
}
