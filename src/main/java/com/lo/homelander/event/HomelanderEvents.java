/*
 * Keeps the server's Homelander state and carries out its powers. The state is a set of players
 * who have the mode on, plus per-player launch and dive timers and the tick of the last dash, all
 * in static collections keyed by UUID and shared by every player on the server. Packet handlers
 * call the public actions, and every action except the toggle returns at once unless the mode is
 * on. onPlayerTick then charges exhaustion, sets flight speed and motion, and counts down the
 * launch and dive timers each tick. Turning the mode on first ends A-Train mode and allows flight;
 * turning it off, directly or at logout, clears the timers and restores normal flight.
 */
package com.lo.homelander.event;

import com.lo.homelander.config.HomelanderConfig;
import com.lo.homelander.network.ATrainSyncPacket;
import com.lo.homelander.network.NetworkHandler;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.RayTraceContext;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.World;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.network.PacketDistributor;

/**
 * 祖国人模式：飞行、激光、起飞、俯冲、冲刺，能力消耗饱和度
 */
@Mod.EventBusSubscriber(modid = "homelander")
public class HomelanderEvents {

    // 谁开着祖国人形态
    private static final Set<UUID> homelanderActivePlayers = new HashSet<>();
    // 起飞、俯冲剩余的 tick；上次冲刺时的 tick
    private static final Map<UUID, Integer> launchTicks = new HashMap<>();
    private static final Map<UUID, Integer> diveTicks = new HashMap<>();
    private static final Map<UUID, Integer> lastDashTick = new HashMap<>();

    /**
     * Membership in this set is the server's only record of the mode, and each power checks it
     * before doing anything.
     */
    public static boolean isHomelanderActive(PlayerEntity player) {
        return homelanderActivePlayers.contains(player.func_110124_au());
    }

    // ==================== 开关形态 ====================

    /** 服务端：切换祖国人形态 */
    public static boolean toggleHomelanderMode(ServerPlayerEntity player) {
        UUID uuid = player.func_110124_au();

        // 已开启 → 关闭
        if (homelanderActivePlayers.contains(uuid)) {
            // The return value is the new state, false here, which the caller sends to the client.
            homelanderActivePlayers.remove(uuid);
            resetMovement(player);
            return false;
        }

        // 否则：关闭逆闪形态并切换到祖国人形态
        if (ATrainEvents.deactivateATrain(player)) {
            // The A-Train sync is sent only when deactivateATrain returns true, so the client
            // hears of that mode ending only if something was actually ended.
            NetworkHandler.INSTANCE.send(
                    PacketDistributor.PLAYER.with(() -> player),
                    new ATrainSyncPacket(false)
            );
        }
        homelanderActivePlayers.add(uuid);
        // Only flying is allowed here; the player does not take off until the flight key calls
        // toggleFlight.
        player.field_71075_bZ.field_75101_c = true;
        // Sends the changed abilities to the client, which would otherwise not let the player fly.
        player.func_71016_p();
        return true;
    }

    /** 服务端：只关闭 */
    public static boolean deactivateHomelander(ServerPlayerEntity player) {
        UUID uuid = player.func_110124_au();
        // Set.remove returns false when the player is absent, so calling this for a player without
        // the mode, as logout does, changes nothing.
        if (!homelanderActivePlayers.remove(uuid)) return false;
        resetMovement(player);
        return true;
    }

    /** Powers in progress end, and flight goes back to what a normal player has. */
    private static void resetMovement(ServerPlayerEntity player) {
        clearPowers(player.func_110124_au());
        player.field_71075_bZ.field_75101_c = false;
        player.field_71075_bZ.field_75100_b = false;
        // 0.05 is the game's default fly speed, which undoes the hover or sprint speed set by
        // setFlySpeed.
        player.field_71075_bZ.func_195931_a(0.05f);
        player.func_189654_d(false);
        player.func_71016_p();
    }

    private static void clearPowers(UUID uuid) {
        // The dash cooldown is dropped along with the timers, so a player who turns the mode back
        // on can dash at once.
        launchTicks.remove(uuid);
        diveTicks.remove(uuid);
        lastDashTick.remove(uuid);
    }

    // ==================== 激光 ====================

    public static void fireLaser(ServerPlayerEntity player, boolean breakBlocks) {
        if (!isHomelanderActive(player)) return;

        World world = player.field_70170_p;
        // The eye position at partial tick 1.0, which is the position at the end of the current
        // tick.
        Vector3d eye = player.func_174824_e(1.0f);
        // The far end is the eye plus the look vector scaled to LASER_RANGE, so looking along +z
        // from the eye puts reach LASER_RANGE blocks further along z.
        Vector3d reach = eye.func_178787_e(player.func_70040_Z().func_186678_a(HomelanderConfig.LASER_RANGE));
        // FluidMode.NONE lets the beam pass through water and lava, and only collision shapes stop
        // it.
        BlockRayTraceResult ray = world.func_217299_a(new RayTraceContext(eye, reach,
                RayTraceContext.BlockMode.COLLIDER, RayTraceContext.FluidMode.NONE, player));
        boolean hitBlock = ray.func_216346_c() == RayTraceResult.Type.BLOCK;
        // The beam ends at the first block, so whatever stands behind it is safe.
        Vector3d end = hitBlock ? ray.func_216347_e() : reach;

        // Growing the box by one block in every direction makes a cheap, broad query; the
        // predicate then keeps only non-player entities whose bounding box the beam segment
        // actually crosses.
        AxisAlignedBB area = new AxisAlignedBB(eye, end).func_186662_g(1.0);
        List<LivingEntity> targets = world.func_175647_a(LivingEntity.class, area,
                e -> !(e instanceof PlayerEntity) && e.func_174813_aQ().func_216365_b(eye, end).isPresent());
        for (LivingEntity target : targets) {
            // The damage is credited to the firing player.
            target.func_70097_a(DamageSource.func_76365_a(player), HomelanderConfig.LASER_MOB_DAMAGE);
            target.func_70015_d(HomelanderConfig.LASER_FIRE_SECONDS);
        }

        // Blocks are broken only when breaking was requested and the ray stopped at a block, not
        // at the far end in open air.
        if (!breakBlocks || !hitBlock) return;
        // Clears a cube of side 2r+1 centred on the hit block; with r = 1 that is 27 positions.
        int r = HomelanderConfig.LASER_BREAK_RADIUS;
        for (int dx = -r; dx <= r; dx++) {
            for (int dy = -r; dy <= r; dy++) {
                for (int dz = -r; dz <= r; dz++) {
                    BlockPos pos = ray.func_216350_a().func_177982_a(dx, dy, dz);
                    if (!world.func_180495_p(pos).func_196958_f()) {
                        // Passing true makes the destroyed blocks drop as items; air positions are
                        // skipped above, so nothing is "destroyed" twice.
                        world.func_175655_b(pos, true);
                    }
                }
            }
        }
    }

    // ==================== 飞行 / 起飞 / 俯冲 / 冲刺 ====================

    public static void toggleFlight(ServerPlayerEntity player) {
        if (!isHomelanderActive(player)) return;
        // Flips flying on or off; flying is already allowed for as long as the mode is on.
        player.field_71075_bZ.field_75100_b = !player.field_71075_bZ.field_75100_b;
        player.func_71016_p();
    }

    /** The upward push itself is given in onPlayerTick, for LAUNCH_BOOST_TICKS ticks. */
    public static void skyLaunch(ServerPlayerEntity player) {
        if (!isHomelanderActive(player)) return;
        launchTicks.put(player.func_110124_au(), HomelanderConfig.LAUNCH_BOOST_TICKS);
    }

    public static void groundSlam(ServerPlayerEntity player) {
        if (!isHomelanderActive(player)) return;

        // A block within MIN_HEIGHT_FOR_DIVE under the feet means the player is too low to dive.
        Vector3d feet = player.func_213303_ch();
        // The ray goes straight down from the feet for MIN_HEIGHT_FOR_DIVE blocks.
        BlockRayTraceResult ray = player.field_70170_p.func_217299_a(new RayTraceContext(feet,
                feet.func_72441_c(0, -HomelanderConfig.MIN_HEIGHT_FOR_DIVE, 0),
                RayTraceContext.BlockMode.COLLIDER, RayTraceContext.FluidMode.NONE, player));
        if (ray.func_216346_c() == RayTraceResult.Type.BLOCK) return;

        UUID uuid = player.func_110124_au();
        // Removing the launch timer makes the slam end the launch, instead of the launch resuming
        // after a shorter dive.
        launchTicks.remove(uuid);
        // Seconds become ticks at 20 per second, so 0.75 s gives Math.round(15.0) = 15 ticks.
        diveTicks.put(uuid, (int) Math.round(HomelanderConfig.DIVE_DURATION_SECONDS * 20));
    }

    public static void dash(ServerPlayerEntity player) {
        if (!isHomelanderActive(player)) return;

        UUID uuid = player.func_110124_au();
        Integer last = lastDashTick.get(uuid);
        // The first dash always passes because no tick is stored. With a cooldown of 20 ticks, a
        // last dash at tick 100 and a current tick of 115, the difference of 15 rejects it.
        if (last != null && player.field_70173_aa - last < HomelanderConfig.DASH_COOLDOWN_TICKS) return;
        // The tick is stamped only when a dash goes ahead, so rejected presses do not extend the
        // cooldown.
        lastDashTick.put(uuid, player.field_70173_aa);

        Vector3d look = player.func_70040_Z();
        // The vertical part is dropped before normalising, so looking down still dashes the full
        // distance level. Looking straight up or down leaves a near-zero vector that normalises to
        // zero, and the player stays put.
        Vector3d dir = new Vector3d(look.field_72450_a, 0, look.field_72449_c).func_72432_b();
        Vector3d start = player.func_213303_ch();
        // The travel length comes from ATrainEvents.computeSafeTravelDistance, with DASH_DISTANCE
        // as the most it may return.
        double distance = ATrainEvents.computeSafeTravelDistance(player, start, dir, HomelanderConfig.DASH_DISTANCE);
        Vector3d target = start.func_178787_e(dir.func_186678_a(distance));

        // Teleports the player and sends the new position to the client.
        player.func_70634_a(target.field_72450_a, target.field_72448_b, target.field_72449_c);
        // Zero motion ends the dash dead still, and the cleared fall distance keeps a dash off a
        // ledge from counting earlier falling.
        player.func_213317_d(Vector3d.field_186680_a);
        player.field_70143_R = 0;
        player.field_70133_I = true;
    }

    // ==================== Tick 维持能力 ====================

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Only the END phase on the server, as in ATrainEvents.
        if (event.phase != TickEvent.Phase.END) return;
        // Client-side player ticks are skipped; the server alone applies the powers and sends the
        // results.
        if (!(event.player instanceof ServerPlayerEntity)) return;

        ServerPlayerEntity player = (ServerPlayerEntity) event.player;
        if (!isHomelanderActive(player)) return;

        // Exhaustion is charged every tick the mode is on, flying or not.
        applyHunger(player);
        if (player.field_71075_bZ.field_75100_b) {
            handleFlight(player);
        }

        // Launch and dive win over flight's motion.
        UUID uuid = player.func_110124_au();
        // Each tick with launch time left sets the motion straight up and clears the fall
        // distance.
        if (countDown(launchTicks, uuid)) {
            player.func_213317_d(new Vector3d(0, HomelanderConfig.LAUNCH_VELOCITY, 0));
            player.field_70143_R = 0;
            player.field_70133_I = true;
        }
        if (countDown(diveTicks, uuid)) {
            // The dive is applied after the launch, so it sets the final motion for this tick.
            player.func_213317_d(new Vector3d(0, -HomelanderConfig.DIVE_VELOCITY, 0));
            player.field_70133_I = true;
        }
    }

    /** Uses up one tick of a timed power; false when none is left. */
    private static boolean countDown(Map<UUID, Integer> timers, UUID uuid) {
        // With a timer of 3, the next ticks give 3 to 2, then 2 to 1, then 1 removed, each
        // returning true, and the fourth returns false: exactly three powered ticks.
        Integer left = timers.get(uuid);
        if (left == null) return false;
        if (left <= 1) timers.remove(uuid);
        else timers.put(uuid, left - 1);
        return true;
    }

    private static void handleFlight(ServerPlayerEntity player) {
        if (player.func_70051_ag()) {
            setFlySpeed(player, HomelanderConfig.SPRINT_FLY_SPEED);
            // Sprinting while flying sets the motion along the full look vector, vertical part
            // included, scaled to SUPERSONIC_VELOCITY, and this replaces any motion from the
            // client each tick.
            player.func_213317_d(player.func_70040_Z().func_186678_a(HomelanderConfig.SUPERSONIC_VELOCITY));
            // The velocity flag sends the motion to the client for its supersonic particles.
            player.field_70133_I = true;
        } else {
            setFlySpeed(player, HomelanderConfig.HOVER_SPEED);
        }
    }

    private static void setFlySpeed(ServerPlayerEntity player, float speed) {
        // Abilities are sent only when the speed changes, not every tick.
        if (player.field_71075_bZ.func_75093_a() == speed) return;
        player.field_71075_bZ.func_195931_a(speed);
        player.func_71016_p();
    }

    private static void applyHunger(ServerPlayerEntity player) {
        // Only x and z are compared with the previous tick, so rising or falling in place counts
        // as idle.
        boolean walked = player.func_226277_ct_() != player.field_70169_q || player.func_226281_cx_() != player.field_70166_s;
        // Exactly one cost applies per tick, in this order of priority: flying, then sprinting,
        // then walking, then idle.
        player.func_71020_j(player.field_71075_bZ.field_75100_b ? HomelanderConfig.HUNGER_FLY_BOOST
                : player.func_70051_ag() ? HomelanderConfig.HUNGER_GROUND_SPRINT_BOOST
                : walked ? HomelanderConfig.HUNGER_GROUND_WALK_BOOST
                : HomelanderConfig.HUNGER_IDLE_BOOST);
    }

    @SubscribeEvent
    public static void onPlayerLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        // A player who logs back in starts with the mode off, normal flight and no power in progress.
        deactivateHomelander((ServerPlayerEntity) event.getPlayer());
    }
}
