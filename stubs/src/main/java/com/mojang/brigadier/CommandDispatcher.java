// Stand-in for Minecraft 1.20.1 / Forge 47 / Brigadier.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class CommandDispatcher<S> {
    private final ArgumentBuilder<S> root = new ArgumentBuilder<>("", null);

    public void register(ArgumentBuilder<S> command) {
        root.then(command);
    }

    /**
     * Parses the line against the registered tree and runs the command of the node it ends on.
     */
    public int execute(String input, S source) throws CommandSyntaxException {
        CommandContext<S> context = new CommandContext<>(source);
        return parse(root, new StringReader(input), context).run(context);
    }

    /**
     * Tries each child of the node in turn: a literal must match the next word, an argument must
     * parse, and the child's requirement must pass. The first error seen is thrown when no child
     * leads to a command.
     */
    private Command<S> parse(ArgumentBuilder<S> node, StringReader reader, CommandContext<S> context) throws CommandSyntaxException {
        while (reader.canRead() && reader.peek() == ' ') reader.skip();
        if (!reader.canRead()) {
            if (node.command == null) throw new CommandSyntaxException("Incomplete command" + (node == root ? "" : " after '" + node.name + "'"));
            return node.command;
        }
        int start = reader.getCursor();
        CommandSyntaxException error = null;
        for (ArgumentBuilder<S> child : node.children) {
            reader.setCursor(start);
            try {
                if (child.type == null) {
                    if (!reader.readUnquotedString().equals(child.name)) continue;
                } else {
                    context.arguments.put(child.name, child.type.parse(reader));
                }
                if (reader.canRead() && reader.peek() != ' ') throw new CommandSyntaxException("Expected a space before '" + reader.getRemaining() + "'");
                if (!child.requirement.test(context.getSource())) throw new CommandSyntaxException("You may not use '" + child.name + "'");
                return parse(child, reader, context);
            } catch (CommandSyntaxException e) {
                if (error == null) error = e;
            }
        }
        reader.setCursor(start);
        throw error != null ? error : new CommandSyntaxException("Unknown command at '" + reader.getRemaining() + "'");
    }
}
