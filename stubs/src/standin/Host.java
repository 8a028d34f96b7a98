// The stand-in host's part of Forge's mod loading: it finds the mod's classes, builds the @Mod class, loads its config
// files, fires common setup, registers the @Mod.EventBusSubscriber classes and starts the client.
package standin;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Stream;

import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.Opcodes;

import net.minecraft.client.Minecraft;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;

public final class Host {
    private static boolean started;

    private Host() {
    }

    // Loads the mod once, with the outside mods named loaded beside it
    public static synchronized void start(String... outsideMods) throws Exception {
        if (started) {
            return;
        }
        started = true;
        ModList.get().mods.addAll(List.of("minecraft", "forge"));
        ModList.get().mods.addAll(List.of(outsideMods));
        List<Class<?>> mods = new ArrayList<>();
        List<Class<?>> subscribers = new ArrayList<>();
        Path root = Path.of(Host.class.getResource("/META-INF/mods.toml").toURI()).getParent().getParent();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(file -> file.toString().endsWith(".class")).toList()) {
                if (annotatedByMod(file)) {
                    String name = root.relativize(file).toString().replace(".class", "").replace('/', '.');
                    Class<?> annotated = Class.forName(name);
                    (annotated.isAnnotationPresent(Mod.class) ? mods : subscribers).add(annotated);
                }
            }
        }
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        for (Class<?> mod : mods) {
            ModLoadingContext.get().modId = mod.getAnnotation(Mod.class).value();
            ModList.get().mods.add(ModLoadingContext.get().modId);
            mod.getDeclaredConstructor().newInstance();
        }
        loadConfigs();
        modBus.post(new FMLCommonSetupEvent());
        // Registered after common setup here, so MOD-bus subscribers miss setup and config
        // loading; Forge registers them right after building each mod.
        for (Class<?> subscriber : subscribers) {
            Mod.EventBusSubscriber annotation = subscriber.getAnnotation(Mod.EventBusSubscriber.class);
            // Checks only the side; Forge also skips subscribers whose modid names another mod.
            if (Arrays.asList(annotation.value()).contains(FMLEnvironment.dist)) {
                (annotation.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(subscriber);
            }
        }
        modBus.post(new RegisterKeyMappingsEvent(Minecraft.m_91087_().keyMappings));
    }

    // Reads each registered config file from config/ in the game folder, the working folder, then fires its loading
    public static void loadConfigs() throws IOException {
        Files.createDirectories(Path.of("config"));
        for (ModConfig config : ModLoadingContext.get().configs) {
            config.spec.load(Path.of("config", config.fileName));
            // Loading carries no config here; Forge's names the config and goes to that mod's bus.
            FMLJavaModLoadingContext.get().getModEventBus().post(new ModConfigEvent.Loading());
        }
    }

    // Read without loading the class: a mixin class must not be loaded
    private static boolean annotatedByMod(Path file) throws IOException {
        boolean[] found = {false};
        new ClassReader(Files.readAllBytes(file)).accept(new ClassVisitor(Opcodes.ASM9) {
            @Override
            public AnnotationVisitor visitAnnotation(String descriptor, boolean visible) {
                found[0] |= descriptor.startsWith("Lnet/minecraftforge/fml/common/Mod");
                return null;
            }
        }, ClassReader.SKIP_CODE);
        return found[0];
    }
}
