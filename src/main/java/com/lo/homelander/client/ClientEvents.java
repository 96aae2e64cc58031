/*
 * Drives the mod's client side once per tick: it reads the key bindings, sends ability packets to
 * the server, and spawns local sounds and particles. Most keys use edge detection through the
 * was*Pressed flags, so a press sends one packet, while the laser and ATrain movement resend while
 * held. Homelander abilities run only while ClientHomelanderState reports active; otherwise laser
 * state and x-ray marks are reset. X-ray marks are tracked by entity id in a shared set so they
 * can be undone when the key is released, an entity leaves range, or the mode ends.
 */
package com.lo.homelander.client;

import com.lo.homelander.config.HomelanderConfig;
import com.lo.homelander.network.ATrainMovePacket;
import com.lo.homelander.network.DashPacket;
import com.lo.homelander.network.GroundSlamPacket;
import com.lo.homelander.network.LaserPacket;
import com.lo.homelander.network.NetworkHandler;
import com.lo.homelander.network.SkyLaunchPacket;
import com.lo.homelander.network.ToggleFlightPacket;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.particles.ParticleTypes;
import net.minecraft.util.SoundEvents;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.util.text.TextFormatting;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "homelander", value = Dist.CLIENT)
public class ClientEvents {

    /**
     * Last tick's value for each key, so an action fires only on the tick its key goes from up to
     * down; holding the key does not repeat it.
     */
    private static boolean wasFlightPressed = false;
    private static boolean wasLaserBreakPressed = false;
    private static boolean wasSkyLaunchPressed = false;
    private static boolean wasGroundSlamPressed = false;
    private static boolean wasDashPressed = false;
    private static boolean wasMenuPressed = false;
    /**
     * Ticks left before the next LaserPacket may be sent; it is set to 2 on each send and lowered
     * once per tick.
     */
    private static int laserCooldown = 0;
    /**
     * Ticks until the laser sounds replay; zero means the next held tick plays them at once.
     */
    private static int laserSoundTimer = 0;
    private static boolean laserActive = false;
    /**
     * Sent with every LaserPacket; flipped by LASER_BREAK_KEY and not reset when the mode turns
     * off.
     */
    public static boolean laserBreakBlocks = false;

    /**
     * Ids of entities this class has marked with func_184195_f(true); each id must be unmarked
     * before it is dropped, since nothing else here unmarks it.
     */
    private static final Set<Integer> xrayMarkedEntities = new HashSet<>();

    /**
     * Ignores a stale laserActive once Homelander mode has ended.
     */
    public static boolean isLaserActive() {
        return laserActive && ClientHomelanderState.isActive();
    }

    /**
     * When the mode turns off, it stops the laser, resets the sound timer and removes every x-ray
     * mark at once instead of waiting for the next tick.
     */
    public static void onHomelanderModeChanged(boolean active) {
        if (!active) {
            laserActive = false;
            laserSoundTimer = 0;
            clearXrayMarks(Minecraft.func_71410_x());
        }
    }

    public static void onATrainModeChanged(boolean active) {
        // ATrain aktiflik takibi ClientATrainState üzerinden yürüyor.
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent evt) {
        // Acting only on the END phase means each key is read once per tick.
        if (evt.phase != TickEvent.Phase.END)
            return;
        Minecraft mc = Minecraft.func_71410_x();
        // Without a player and a world there is nothing to act on.
        if (mc.field_71439_g == null || mc.field_71441_e == null)
            return;

        // The menu key is checked before the mode test so the menu can be opened to turn the mode
        // on; it opens only when no other screen is shown.
        if (KeyBindings.MENU_KEY != null) {
            boolean menu = KeyBindings.MENU_KEY.func_151470_d();
            if (menu && !wasMenuPressed && mc.field_71462_r == null) {
                mc.func_147108_a(new HomelanderMenuScreen());
            }
            wasMenuPressed = menu;
        }

        // ATrain movement is handled before the Homelander check, so it works whether or not
        // Homelander mode is on.
        if (ClientATrainState.isActive()) {
            handleATrainMove(mc);
        }

        // Returning here also skips the edge flags below, so they keep their last values until the
        // mode is on again.
        if (!ClientHomelanderState.isActive()) {
            laserActive = false;
            laserSoundTimer = 0;
            clearXrayMarks(mc);
            return;
        }

        // While the laser key is held, a packet goes out whenever the cooldown is zero. Trace:
        // tick 1 sends and sets 2, the decrement below leaves 1; tick 2 only drops it to 0; tick 3
        // sends again, so one packet every second tick.
        boolean laserDown = KeyBindings.LASER_KEY != null && KeyBindings.LASER_KEY.func_151470_d();
        laserActive = laserDown;
        if (laserDown) {
            if (laserCooldown <= 0) {
                NetworkHandler.INSTANCE.sendToServer(new LaserPacket(laserBreakBlocks));
                laserCooldown = 2;
            }
            handleLaserSound(mc);
        } else {
            // Resetting on release makes the next press play the sound immediately.
            laserSoundTimer = 0;
        }

        if (laserCooldown > 0)
            laserCooldown--;

        if (KeyBindings.FLIGHT_KEY != null) {
            boolean down = KeyBindings.FLIGHT_KEY.func_151470_d();
            if (down && !wasFlightPressed)
                NetworkHandler.INSTANCE.sendToServer(new ToggleFlightPacket());
            wasFlightPressed = down;
        }
        if (KeyBindings.SKY_LAUNCH_KEY != null) {
            boolean down = KeyBindings.SKY_LAUNCH_KEY.func_151470_d();
            if (down && !wasSkyLaunchPressed)
                NetworkHandler.INSTANCE.sendToServer(new SkyLaunchPacket());
            wasSkyLaunchPressed = down;
        }
        if (KeyBindings.GROUND_SLAM_KEY != null) {
            boolean down = KeyBindings.GROUND_SLAM_KEY.func_151470_d();
            if (down && !wasGroundSlamPressed)
                NetworkHandler.INSTANCE.sendToServer(new GroundSlamPacket());
            wasGroundSlamPressed = down;
        }
        if (KeyBindings.DASH_KEY != null) {
            boolean down = KeyBindings.DASH_KEY.func_151470_d();
            if (down && !wasDashPressed) {
                NetworkHandler.INSTANCE.sendToServer(new DashPacket());
                spawnDashParticlesClient(mc);
            }
            wasDashPressed = down;
        }
        if (KeyBindings.LASER_BREAK_KEY != null) {
            boolean down = KeyBindings.LASER_BREAK_KEY.func_151470_d();
            if (down && !wasLaserBreakPressed) {
                // Flips block breaking on the press and shows the new state to the player; the
                // next LaserPacket carries it.
                laserBreakBlocks = !laserBreakBlocks;
                String state = laserBreakBlocks ? "ACIK" : "KAPALI";
                TextFormatting color = laserBreakBlocks ? TextFormatting.RED : TextFormatting.GRAY;
                mc.field_71439_g.func_146105_b(
                        new StringTextComponent("Lazer Blok Kirma: " + state).func_240699_a_(color), true);
            }
            wasLaserBreakPressed = down;
        }

        // X-ray and the supersonic trail run last and only in Homelander mode.
        handleXray(mc);
        spawnSupersonicParticles(mc);
    }

    /**
     * Unmarks every tracked entity still found in the world and empties the set; ids whose entity
     * is gone are simply dropped.
     */
    private static void clearXrayMarks(Minecraft mc) {
        if (mc.field_71441_e == null || xrayMarkedEntities.isEmpty())
            return;
        for (int id : xrayMarkedEntities) {
            Entity e = mc.field_71441_e.func_73045_a(id);
            if (e != null)
                e.func_184195_f(false);
        }
        xrayMarkedEntities.clear();
    }

    /**
     * Plays two sounds, then waits LASER_SOUND_INTERVAL ticks. With an interval of 5, a held key
     * plays them on ticks 1, 6, 11 and so on, because the timer is set to 5 and lowered on the
     * same tick.
     */
    private static void handleLaserSound(Minecraft mc) {
        PlayerEntity player = mc.field_71439_g;
        if (player == null)
            return;
        if (laserSoundTimer <= 0) {
            player.func_184185_a(SoundEvents.field_187606_E, 0.55F, 1.85F);
            player.func_184185_a(SoundEvents.field_206941_N, 0.2F, 2.2F);
            laserSoundTimer = HomelanderConfig.LASER_SOUND_INTERVAL;
        }
        laserSoundTimer--;
    }

    /**
     * True only when all five checks hold, the last being a motion value above 4.0.
     */
    private static boolean isSupersonicFlying(PlayerEntity player) {
        return player.field_71075_bZ.field_75101_c
                && player.field_71075_bZ.field_75100_b
                && !player.func_233570_aj_()
                && player.func_70051_ag()
                && player.func_213322_ci().func_189985_c() > 4.0;
    }

    /**
     * Rebuilds the marked set each tick: while the x-ray key is down, every living non-player
     * entity within XRAY_RANGE of the player is marked and collected.
     */
    private static void handleXray(Minecraft mc) {
        boolean active = KeyBindings.XRAY_KEY != null && KeyBindings.XRAY_KEY.func_151470_d();
        Set<Integer> currentlyVisible = new HashSet<>();

        if (active) {
            for (Entity e : mc.field_71441_e.func_217416_b()) {
                if (e instanceof LivingEntity && !(e instanceof PlayerEntity) && e != mc.field_71439_g) {
                    if (mc.field_71439_g.func_70032_d(e) <= HomelanderConfig.XRAY_RANGE) {
                        e.func_184195_f(true);
                        currentlyVisible.add(e.func_145782_y());
                    }
                }
            }
        }

        // Any id marked before but not collected this tick, because it left range, is no longer
        // listed, or the key is up, is unmarked and removed; with the key up the collected set is
        // empty, so this clears every mark.
        Iterator<Integer> it = xrayMarkedEntities.iterator();
        while (it.hasNext()) {
            int id = it.next();
            if (!currentlyVisible.contains(id)) {
                Entity e = mc.field_71441_e.func_73045_a(id);
                if (e != null)
                    e.func_184195_f(false);
                it.remove();
            }
        }
        // Ids still visible were already marked and stay; new ones are added so they can be undone
        // later.
        xrayMarkedEntities.addAll(currentlyVisible);
        if (!active && !xrayMarkedEntities.isEmpty())
            clearXrayMarks(mc);
    }

    /**
     * Twelve particles spaced 0.4 apart behind the player along the level look direction, each
     * jittered up to 0.25 either way and one unit above the player's position; i = 11 lands about
     * 4.4 blocks back.
     */
    private static void spawnDashParticlesClient(Minecraft mc) {
        PlayerEntity player = mc.field_71439_g;
        if (player == null || mc.field_71441_e == null)
            return;
        Vector3d look = player.func_70040_Z();
        // The look vector with its vertical part removed and scaled to length 1, so the trail
        // stays level whatever the pitch.
        Vector3d back = new Vector3d(look.field_72450_a, 0, look.field_72449_c).func_72432_b();
        for (int i = 0; i < 12; i++) {
            double dx = -back.field_72450_a * i * 0.4 + (Math.random() - 0.5) * 0.5;
            double dz = -back.field_72449_c * i * 0.4 + (Math.random() - 0.5) * 0.5;
            mc.field_71441_e.func_195594_a(ParticleTypes.field_197613_f, player.func_226277_ct_() + dx,
                    player.func_226278_cu_() + 1, player.func_226281_cx_() + dz, 0, 0, 0);
        }
    }

    // ── ATrain Durum ───────────────────────────────────────────────────────

    private static void handleATrainMove(Minecraft mc) {
        // Sends an ATrainMovePacket every tick, with no cooldown, while the burst key is down or
        // the player is sprinting and there is movement input; a burst also adds local particles.
        PlayerEntity player = mc.field_71439_g;
        if (player == null)
            return;

        boolean burst = KeyBindings.ATRAIN_BURST_KEY != null && KeyBindings.ATRAIN_BURST_KEY.func_151470_d();
        boolean sprinting = player.func_70051_ag();
        if (!burst && !sprinting)
            return;
        // Skips when field_191988_bg is not positive and field_70702_br is zero; a positive first
        // value or any non-zero second value lets the packet go.
        if (player.field_191988_bg <= 0f && player.field_70702_br == 0f)
            return;

        NetworkHandler.INSTANCE.sendToServer(
                new ATrainMovePacket(player.field_70177_z, player.field_191988_bg, player.field_70702_br, burst));

        if (burst)
            spawnATrainBurstParticles(mc);
    }

    /**
     * Burst sırasında oyuncunun arkasına yoğun bir particle izi saçar.
     * Yön hesabı yRot (dereceden radyana) üzerinden elle yapılır.
     */
    private static void spawnATrainBurstParticles(Minecraft mc) {
        PlayerEntity player = mc.field_71439_g;
        if (player == null || mc.field_71441_e == null)
            return;

        // yRot → radyan. Minecraft'ta forward vector: x=-sin, z=+cos
        float yawRad = (float) Math.toRadians(player.field_70177_z);
        // Following the comment above, back points the way the player faces, and subtracting it
        // moves particles behind. At yaw 0, back is (0, 0, 1).
        Vector3d back = new Vector3d(-Math.sin(yawRad), 0, Math.cos(yawRad));

        double ex = player.func_226277_ct_();
        double ey = player.func_226278_cu_() + 0.9;
        double ez = player.func_226281_cx_();

        // 1. Vücut arkasından uzanan yoğun particle izi
        for (int i = 0; i < 32; i++) {
            // First trail: 32 particles 0.65 apart, so i = 31 sits about 20.15 blocks behind, each
            // pushed further back at 0.8 with a slight rise.
            double offset = 0.65 * i;
            double px = ex - back.field_72450_a * offset + (Math.random() - 0.5) * 0.6;
            double py = ey + (Math.random() - 0.5) * 0.4;
            double pz = ez - back.field_72449_c * offset + (Math.random() - 0.5) * 0.6;
            double vx = -back.field_72450_a * 0.8;
            double vy = 0.02;
            double vz = -back.field_72449_c * 0.8;
            mc.field_71441_e.func_195594_a(ParticleTypes.field_197613_f, px, py, pz, vx, vy, vz);
        }
        // 2. Hemen arkada birkaç ek particle
        for (int i = 0; i < 6; i++) {
            // Second group: six particles of another type at a random distance up to 2 blocks
            // behind, at body height, with no sideways jitter.
            double dist = Math.random() * 2.0;
            double px = ex - back.field_72450_a * dist;
            double pz = ez - back.field_72449_c * dist;
            mc.field_71441_e.func_195594_a(ParticleTypes.field_197614_g, px, ey, pz, -back.field_72450_a * 0.5, 0,
                    -back.field_72449_c * 0.5);
        }
    }

    /**
     * During supersonic flight, six particles per tick in a 2 by 1.5 by 2 box around the player,
     * moving against the player's motion at 0.3 of it horizontally and 0.1 vertically.
     */
    private static void spawnSupersonicParticles(Minecraft mc) {
        PlayerEntity player = mc.field_71439_g;
        if (player == null || !isSupersonicFlying(player))
            return;
        double px = player.func_226277_ct_(), py = player.func_226278_cu_(), pz = player.func_226281_cx_();
        for (int i = 0; i < 6; i++) {
            mc.field_71441_e.func_195594_a(ParticleTypes.field_197613_f,
                    px + (Math.random() - 0.5) * 2.0,
                    py + (Math.random() - 0.5) * 1.5,
                    pz + (Math.random() - 0.5) * 2.0,
                    -player.func_213322_ci().field_72450_a * 0.3,
                    -player.func_213322_ci().field_72448_b * 0.1,
                    -player.func_213322_ci().field_72449_c * 0.3);
        }
    }
}
