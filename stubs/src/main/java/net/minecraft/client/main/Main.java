// Stand-in of the host program: loads the mod the way Forge does and plays it from standard input.
package net.minecraft.client.main;

import com.google.gson.Gson;
import com.lo.homelander.client.ClientATrainState;
import com.lo.homelander.client.ClientHomelanderState;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;
import net.minecraft.block.BlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.client.world.ClientWorld;
import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.client.registry.ClientRegistry;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;

/**
 * One line a tick: single letters are the keys held (W A S D also move), "sprint" sprints,
 * "look YAW PITCH" turns the player, "click N" presses button N of the open screen.
 */
public class Main {
    private static boolean loaded;

    /**
     * Unlike the game's entry point, which parses launch options and starts the client, this
     * ignores its arguments and runs one tick per input line, printing a status line for each.
     */
    public static void main(String[] args) throws Exception {
        boot();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; )
            System.out.println(tick(line));
    }

    public static void boot() throws Exception {
        if (!loaded) loadMod();
        loaded = true;
        newWorld();
    }

    /** As Forge does: the @Mod class, the @Mod.EventBusSubscriber classes on their bus, the setup events. */
    private static void loadMod() throws Exception {
        Path classes = Paths.get(Main.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        IEventBus modBus = new IEventBus();
        for (Path file : Files.walk(classes).filter(f -> f.toString().endsWith(".class")).collect(Collectors.toList())) {
            String name = classes.relativize(file).toString().replace(File.separatorChar, '.').replace(".class", "");
            Class<?> type = Class.forName(name, false, Main.class.getClassLoader());
            Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
            if (subscriber != null)
                (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(type);
            Mod mod = type.getAnnotation(Mod.class);
            if (mod == null) continue;
            type.getDeclaredConstructor().newInstance();
            // Each mod's English lang file is merged into one shared map, where the game loads
            // languages through its resource reload.
            try (Reader lang = new InputStreamReader(Main.class.getResourceAsStream(
                    "/assets/" + mod.value() + "/lang/en_us.json"), StandardCharsets.UTF_8)) {
                TranslationTextComponent.LANGUAGE.putAll(new Gson().fromJson(lang, TranslationTextComponent.LANGUAGE.getClass()));
            }
        }
        modBus.post(new FMLCommonSetupEvent());
        modBus.post(new FMLClientSetupEvent());
    }

    /** A floor; ahead (+z) a step up to a wall, a mob on the step and one behind the wall; one far off. */
    public static void newWorld() {
        ClientWorld world = new ClientWorld();
        for (int x = -16; x <= 96; x++)
            for (int z = -16; z <= 16; z++)
                world.func_175656_a(new BlockPos(x, 0, z), BlockState.STONE);
        for (int x = -3; x <= 3; x++) {
            for (int z = 5; z <= 9; z++)
                world.func_175656_a(new BlockPos(x, 1, z), BlockState.STONE);
            for (int y = 1; y <= 4; y++)
                world.func_175656_a(new BlockPos(x, y, 10), BlockState.STONE);
        }
        Minecraft mc = Minecraft.func_71410_x();
        mc.field_71441_e = world;
        mc.field_71462_r = null;
        mc.field_71439_g = spawn(new ServerPlayerEntity(world), 0.5, 1, 0.5);
        spawn(new LivingEntity(world), 0.5, 2, 7.5);
        spawn(new LivingEntity(world), 0.5, 1, 12.5);
        spawn(new LivingEntity(world), 90.5, 1, -10.5);
        tick("");
    }

    public static <T extends Entity> T spawn(T entity, double x, double y, double z) {
        entity.func_70107_b(x, y, z);
        entity.field_70170_p.entities.add(entity);
        return entity;
    }

    public static String tick(String line) {
        Minecraft mc = Minecraft.func_71410_x();
        PlayerEntity player = mc.field_71439_g;
        List<String> words = Arrays.asList(line.trim().toUpperCase(Locale.ROOT).split("\\s+"));
        player.func_70031_b(words.contains("SPRINT"));
        int look = words.indexOf("LOOK"), click = words.indexOf("CLICK");
        if (look >= 0) {
            player.field_70177_z = Float.parseFloat(words.get(look + 1));
            player.field_70125_A = Float.parseFloat(words.get(look + 2));
        }
        if (click >= 0 && mc.field_71462_r != null)
            mc.field_71462_r.field_230710_m_.get(Integer.parseInt(words.get(click + 1))).func_230930_b_();
        player.field_191988_bg = (words.contains("W") ? 1 : 0) - (words.contains("S") ? 1 : 0);
        player.field_70702_br = (words.contains("A") ? 1 : 0) - (words.contains("D") ? 1 : 0);
        // Bindings are held by input words, not a keyboard: a key code read as a character must
        // appear as a word, which fits letter keys, whose codes equal upper-case ASCII.
        for (KeyBinding key : ClientRegistry.KEY_BINDINGS)
            key.func_225593_a_(words.contains(String.valueOf((char) key.keyCode)));

        // Both client-tick phases are posted before any entity ticks, unlike the game, where the
        // end phase follows the world tick.
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
        ClientWorld world = mc.field_71441_e;
        for (Entity entity : new ArrayList<>(world.entities)) {
            if (entity instanceof PlayerEntity)
                MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, (PlayerEntity) entity));
            entity.func_70071_h_();
            if (entity instanceof PlayerEntity)
                MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, (PlayerEntity) entity));
        }
        mc.field_71466_p.drawn.clear();
        if (mc.field_71462_r != null) {
            mc.field_71462_r.func_231023_e_();
            mc.field_71462_r.func_230430_a_(null, 0, 0, 0);
        }

        StringBuilder out = new StringBuilder(String.format(Locale.ROOT,
                "pos %.2f %.2f %.2f | motion %.2f %.2f %.2f | homelander %b | a-train %b | flying %b | food %d %.1f | screen %s | status %s | mobs",
                player.func_226277_ct_(), player.func_226278_cu_(), player.func_226281_cx_(), player.func_213322_ci().field_72450_a,
                player.func_213322_ci().field_72448_b, player.func_213322_ci().field_72449_c, ClientHomelanderState.isActive(),
                ClientATrainState.isActive(), player.field_71075_bZ.field_75100_b, player.func_71024_bL().func_75116_a(),
                player.func_71024_bL().func_75115_e(), mc.field_71466_p.drawn,
                player.lastStatusMessage == null ? "-" : player.lastStatusMessage.getString()));
        for (Entity e : world.entities)
            if (e instanceof LivingEntity && !(e instanceof PlayerEntity))
                out.append(String.format(Locale.ROOT, " %.0f%s%s", ((LivingEntity) e).func_110143_aJ(),
                        e.func_225510_bt_() ? " glowing" : "", e.func_70027_ad() ? " burning" : ""));
        out.append(" | particles ").append(world.particles.size());
        world.particles.clear();
        return out.toString();
    }
}
