// Stand-in for Minecraft 1.20.1 / Forge 47 / Brigadier.
package net.minecraftforge.fml.javafmlmod;

import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;

/**
 * Loads the mod that META-INF/mods.toml names, the way Forge does.
 */
public class FMLModContainer {
    public static Object load(Dist dist) throws Exception {
        MinecraftForge.EVENT_BUS = new EventBus();
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        URL toml = loader.getResource("META-INF/mods.toml");
        if (toml == null) throw new IllegalStateException("No META-INF/mods.toml on the class path");
        // Only the first modId is read, with a pattern rather than a TOML parser, so of several
        // mods in the file only the first loads, whereas Forge loads them all.
        Matcher modId = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"").matcher(new String(toml.openStream().readAllBytes(), StandardCharsets.UTF_8));
        if (!modId.find()) throw new IllegalStateException("META-INF/mods.toml names no modId");

        List<Class<?>> classes = classesBeside(toml.toURI(), loader);
        Class<?> modClass = classes.stream().filter(c -> c.isAnnotationPresent(Mod.class) && c.getAnnotation(Mod.class).value().equals(modId.group(1)))
                .findFirst().orElseThrow(() -> new IllegalStateException("No @Mod(\"" + modId.group(1) + "\") class"));

        IEventBus modEventBus = new EventBus();
        FMLJavaModLoadingContext.current = new FMLJavaModLoadingContext(modEventBus);
        Object mod = modClass.getConstructor().newInstance();
        for (Class<?> c : classes) {
            Mod.EventBusSubscriber subscriber = c.getAnnotation(Mod.EventBusSubscriber.class);
            if (subscriber == null || !(subscriber.modid().isEmpty() || subscriber.modid().equals(modId.group(1))) || !Arrays.asList(subscriber.value()).contains(dist)) continue;
            (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modEventBus : MinecraftForge.EVENT_BUS).register(c);
        }

        modEventBus.post(new FMLCommonSetupEvent());
        // No setup event follows on a dedicated server, where Forge would post
        // FMLDedicatedServerSetupEvent.
        if (dist == Dist.CLIENT) modEventBus.post(new FMLClientSetupEvent());
        return mod;
    }

    /**
     * The classes of the jar or folder that holds the mods.toml, not initialized.
     */
    private static List<Class<?>> classesBeside(URI toml, ClassLoader loader) throws Exception {
        try (FileSystem jar = toml.getScheme().equals("jar") ? FileSystems.newFileSystem(toml, Map.of()) : null) {
            Path root = Path.of(toml).getParent().getParent();
            try (Stream<Path> files = Files.walk(root)) {
                return files.map(file -> root.relativize(file).toString())
                        .filter(name -> name.endsWith(".class") && !name.endsWith("module-info.class"))
                        .map(name -> {
                            try {
                                return Class.forName(name.substring(0, name.length() - 6).replace('/', '.'), false, loader);
                            } catch (ClassNotFoundException e) {
                                throw new IllegalStateException(e);
                            }
                        }).collect(Collectors.toList());
            }
        }
    }
}
