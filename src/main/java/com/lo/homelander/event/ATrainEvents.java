/*
 * Runs a server-side fast-run mode whose membership is a static set of player UUIDs. Toggling adds
 * or removes a player. While the UUID is present, the end-of-tick handler reapplies saturation and
 * walk speed, and fall events are cancelled. A move request turns key input and yaw into a flat
 * direction. It then advances a virtual position in short steps, each checked by rays at three
 * body heights and given a standable Y, and damages mobs along each step. The player is set to the
 * final position once at the end. Logging out takes the player out of the set.
 */
package com.lo.homelander.event;

import com.lo.homelander.config.HomelanderConfig;
import com.lo.homelander.network.HomelanderSyncPacket;
import com.lo.homelander.network.NetworkHandler;
import com.lo.homelander.util.PowerFoodUtils;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.minecraft.block.BlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.potion.Effects;
import net.minecraft.util.DamageSource;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvents;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.RayTraceContext;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.World;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.network.PacketDistributor;

/**
 * 逆闪跑步模式：
 * - 开启后提高步行速度、饱和度无限、免疫摔落伤害
 * - 移动输入以分段推进后瞬移的方式前进，并撞伤路径上的生物
 */
@Mod.EventBusSubscriber(modid = "homelander")
public class ATrainEvents {

    // 谁开着逆闪跑
    private static final Set<UUID> aTrainActivePlayers = new HashSet<>();

    /**
     * Every handler below returns early when this is false, so a player outside the set gets no
     * walk speed, saturation, fall cancel or move handling.
     */
    public static boolean isATrainActive(PlayerEntity player) {
        return aTrainActivePlayers.contains(player.func_110124_au());
    }

    // ==================== 开关形态 ====================

    /** 服务端：切换逆闪跑步模式 */
    public static boolean toggleATrainMode(ServerPlayerEntity player) {
        UUID uuid = player.func_110124_au();

        // 已开启 → 关闭
        if (aTrainActivePlayers.contains(uuid)) {
            // The return value means the mode is now on (true) or now off (false).
            aTrainActivePlayers.remove(uuid);
            resetMovement(player);
            return false;
        }

        // 否则：关闭祖国人形态并切换到逆闪形态
        if (HomelanderEvents.deactivateHomelander(player)) {
            NetworkHandler.INSTANCE.send(
                    PacketDistributor.PLAYER.with(() -> player),
                    new HomelanderSyncPacket(false)
            );
        }
        // The same effect is removed again on every active tick, so it cannot stay on while the
        // mode runs.
        player.func_195063_d(Effects.field_76424_c);

        aTrainActivePlayers.add(uuid);
        return true;
    }

    /** 服务端：只关闭 */
    public static boolean deactivateATrain(ServerPlayerEntity player) {
        UUID uuid = player.func_110124_au();
        // Set.remove returns false for an absent UUID, so calling this for a player who never
        // enabled the mode changes nothing and returns false.
        if (!aTrainActivePlayers.remove(uuid)) return false;
        resetMovement(player);
        return true;
    }

    /**
     * Undoes what the tick and burst handlers apply: walk speed goes back to 0.1, gravity is
     * turned back on, and velocity is zeroed. The last two fields are reset the same way
     * executeTeleportRun resets them after a run.
     */
    private static void resetMovement(ServerPlayerEntity player) {
        player.func_195063_d(Effects.field_76424_c);
        player.field_71075_bZ.func_82877_b(0.1f);
        player.func_71016_p();
        player.func_189654_d(false);
        player.func_213317_d(Vector3d.field_186680_a);
        player.field_70143_R = 0;
        player.field_70133_I = true;
    }

    // ==================== Tick 维持能力 ====================

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Handles only the END phase and only server players, so the abilities are reapplied once
        // per tick and client-side player objects are ignored.
        if (event.phase != TickEvent.Phase.END) return;
        if (!(event.player instanceof ServerPlayerEntity)) return;

        ServerPlayerEntity player = (ServerPlayerEntity) event.player;
        if (!isATrainActive(player)) return;

        // 维持无限饱和度
        PowerFoodUtils.applyInfiniteSaturation(player);

        player.func_195063_d(Effects.field_76424_c);
        // Walk speed is written on every tick, so any other change to it is overwritten while the
        // mode is on.
        player.field_71075_bZ.func_82877_b(HomelanderConfig.ATRAIN_WALK_SPEED);
        player.func_71016_p();
    }

    // ==================== 点地移动输入 ====================

    /**
     * forward/strafe 与 Minecraft 键盘一致（W=+forward，S=-forward，A=+strafe，D=-strafe）。
     * burst：爆发冲刺（冲刺期间无重力）
     */
    public static void handleMove(ServerPlayerEntity player, float yawDegrees,
                                  float forward, float strafe, boolean burst) {
        if (!isATrainActive(player)) return;

        Vector3d dir = directionFromInput(yawDegrees, forward, strafe);
        // Zero input, or opposing keys such as W and S cancelling out, gives the zero vector from
        // directionFromInput, so the request is dropped.
        if (dir.func_189985_c() < 1.0e-4) return;

        if (burst) {
            // The gravity flag stays set after the request ends, until the next normal run or
            // resetMovement clears it.
            player.func_189654_d(true);
            executeTeleportRun(player, dir,
                    HomelanderConfig.ATRAIN_BURST_DISTANCE,
                    HomelanderConfig.ATRAIN_BURST_STEP_SIZE,
                    true);
        } else {
            player.func_189654_d(false);
            executeTeleportRun(player, dir,
                    HomelanderConfig.ATRAIN_RUN_DISTANCE,
                    HomelanderConfig.ATRAIN_RUN_STEP_SIZE,
                    false);
        }
    }

    public static Vector3d directionFromInput(float yawDegrees, float forward, float strafe) {
        float yawRad = (float) Math.toRadians(yawDegrees);
        double sin = Math.sin(yawRad);
        double cos = Math.cos(yawRad);

        // Rotates the input by yaw. At yaw 0, forward 1 gives (0, 1) on X/Z, which is +Z, and
        // strafe 1 gives +X. At yaw 90, forward 1 gives dirX = -1 and dirZ = 0, which is -X.
        double dirX = strafe * cos - forward * sin;
        double dirZ = forward * cos + strafe * sin;
        // A squared length below 1e-4 means the input is effectively zero, so the zero vector is
        // returned and handleMove ignores it.
        if (dirX * dirX + dirZ * dirZ < 1.0e-4) {
            return Vector3d.field_186680_a;
        }
        return new Vector3d(dirX, 0, dirZ).func_72432_b();
    }

    // ==================== 移动核心：分段推进后瞬移 ====================

    private static void executeTeleportRun(ServerPlayerEntity player, Vector3d dir,
                                           double maxDistance, double stepSize, boolean burstFx) {
        // pos is a virtual position and the player does not move until the loop ends. Each step's
        // ray checks and damage sweep therefore start from the previous candidate, not from the
        // player.
        Vector3d pos = player.func_213303_ch();
        double traveled = 0;

        // The 1e-4 slack stops a tiny extra step when rounding leaves traveled just under the cap.
        // traveled adds full 3D step lengths, so climbing or stepping down uses up budget.
        while (traveled + 1.0e-4 < maxDistance) {
            double remaining = maxDistance - traveled;
            double stepDist = Math.min(stepSize, remaining);
            Vector3d candidate = tryAdvance(player, pos, dir, stepDist);
            // A null from tryAdvance ends the run at the last reachable point; it does not cancel
            // the whole move.
            if (candidate == null) break;

            // Mobs are damaged as each step is accepted, so the hits stand even if a later step is
            // blocked.
            damageEntitiesInPath(player, pos, candidate);
            traveled += pos.func_72438_d(candidate);
            pos = candidate;
        }

        // If the run covered less than 0.05 blocks, for example when the player starts pressed
        // against a wall, the teleport, the resets and the sound are all skipped.
        if (traveled < 0.05) return;

        player.func_70634_a(pos.field_72450_a, pos.field_72448_b, pos.field_72449_c);
        // Same three resets as resetMovement, so momentum from before the move does not carry over
        // after the position jump.
        player.func_213317_d(Vector3d.field_186680_a);
        player.field_70143_R = 0;
        player.field_70133_I = true;

        // The burst sound plays only on ticks where field_70173_aa is divisible by 3.
        if (burstFx && player.field_70173_aa % 3 == 0) {
            player.field_70170_p.func_184148_a(null, player.func_226277_ct_(), player.func_226278_cu_(),
                    player.func_226281_cx_(),
                    SoundEvents.field_203260_fx, SoundCategory.PLAYERS, 0.55f, 2.2f);
        }
    }

    /**
     * 沿 dir 向前推进 stepDist 格；可向上尝试最多 3 格高度，首层受阻时缩短步长。
     * 无路返回 null。
     */
    private static Vector3d tryAdvance(ServerPlayerEntity player, Vector3d pos, Vector3d dir, double stepDist) {
        Vector3d end = pos.func_178787_e(dir.func_186678_a(stepDist));
        // Rise 0 to 3 tries stand heights resolved from the starting Y plus that rise. Only rise 0
        // can shorten the step, and any raised candidate must also pass the ray check.
        for (int rise = 0; rise <= 3; rise++) {
            double targetY = resolveStandY(player, end.field_72450_a, end.field_72449_c, pos.field_72448_b + rise);
            Vector3d candidate = new Vector3d(end.field_72450_a, targetY, end.field_72449_c);
            // Example: a wall 0.3 blocks from the ray origins gives a safe distance of 0.3 - 0.1 =
            // 0.2, so a 0.45 step becomes 0.2. A wall 0.15 away gives 0.05, which is below 0.08,
            // so the method returns null. The shortened end is kept for the raised attempts that
            // follow.
            if (!isPathClear(player, pos, candidate) && rise == 0) {
                // 首层受阻时尝试缩短步长
                double shortD = computeSafeTravelDistance(player, pos, dir, stepDist);
                if (shortD < 0.08) return null;
                end = pos.func_178787_e(dir.func_186678_a(shortD));
                targetY = resolveStandY(player, end.field_72450_a, end.field_72449_c, pos.field_72448_b);
                candidate = new Vector3d(end.field_72450_a, targetY, end.field_72449_c);
            }
            // A raised candidate must be reachable too.
            if (canStandAt(player, candidate) && (rise == 0 || isPathClear(player, pos, candidate))) return candidate;
        }
        return null;
    }

    /** 路径光线检测，避免穿墙 */
    private static boolean isPathClear(ServerPlayerEntity player, Vector3d start, Vector3d end) {
        // Rays at 0.2, 0.9 and 1.6 above the feet cover the low, middle and head parts of the
        // body, and a block hit by any one of them blocks the path. Fluids are ignored, and
        // COLLIDER mode means blocks without collision shapes do not block.
        double[] heights = {0.2, 0.9, 1.6};
        for (double h : heights) {
            BlockRayTraceResult ray = player.field_70170_p.func_217299_a(new RayTraceContext(
                    start.func_72441_c(0, h, 0),
                    end.func_72441_c(0, h, 0),
                    RayTraceContext.BlockMode.COLLIDER,
                    RayTraceContext.FluidMode.NONE,
                    player
            ));
            if (ray.func_216346_c() == RayTraceResult.Type.BLOCK) {
                return false;
            }
        }
        return true;
    }

    /** 根据三条射线求出不撞墙的最大前进距离 */
    static double computeSafeTravelDistance(ServerPlayerEntity player, Vector3d start, Vector3d dir, double maxDistance) {
        double safe = maxDistance;
        double[] heights = {0.2, 0.9, 1.6};
        for (double h : heights) {
            Vector3d origin = start.func_72441_c(0, h, 0);
            BlockRayTraceResult ray = player.field_70170_p.func_217299_a(new RayTraceContext(
                    origin,
                    origin.func_178787_e(dir.func_186678_a(maxDistance)),
                    RayTraceContext.BlockMode.COLLIDER,
                    RayTraceContext.FluidMode.NONE,
                    player
            ));
            if (ray.func_216346_c() == RayTraceResult.Type.BLOCK) {
                // Subtracting 0.1 stops short of the hit face. The nearest hit across the three
                // heights wins, and a negative result is clamped to 0.
                double dist = origin.func_72438_d(ray.func_216347_e()) - 0.1;
                safe = Math.min(safe, dist);
            }
        }
        return Math.max(0.0, safe);
    }

    /** 在参考高度附近寻找可站立的 y 坐标，找不到则返回参考高度 */
    private static double resolveStandY(ServerPlayerEntity player, double x, double z, double baseY) {
        World world = player.field_70170_p;
        // Example: with baseY 65.0 and a block at y 64 whose two blocks above are passable, the
        // scan finds floor 64 and returns feet Y 65. The lowest floor checked is ground - 5, so a
        // step can drop the feet by up to 4 blocks.
        int ground = (int) Math.floor(baseY);
        // Six floor levels up to the base are scanned from the top down, so the highest standable
        // floor below a roof wins. The result is the integer Y of the feet.
        for (int y = ground; y >= ground - 5; y--) {
            BlockPos floor = new BlockPos(x, y, z);
            BlockPos feet = floor.func_177984_a();
            BlockPos head = feet.func_177984_a();
            if (hasSolidTop(world, floor) && isPassable(world, feet) && isPassable(world, head)) {
                return feet.func_177956_o();
            }
        }
        // When nothing in range fits, for example over a deep drop, the base Y is returned
        // unchanged and canStandAt decides whether that point is usable.
        return baseY;
    }

    private static boolean hasSolidTop(World world, BlockPos pos) {
        BlockState state = world.func_180495_p(pos);
        // This is the exact complement of isPassable, so any block is either a possible floor or
        // passable, never both.
        return !state.func_196958_f() && !state.func_196952_d(world, pos).func_197766_b();
    }

    private static boolean isPassable(World world, BlockPos pos) {
        BlockState state = world.func_180495_p(pos);
        return state.func_196958_f() || state.func_196952_d(world, pos).func_197766_b();
    }

    private static boolean canStandAt(ServerPlayerEntity player, Vector3d pos) {
        // Shifts the player's current box by the offset from the live position to pos, so the test
        // uses the player's real box size at the target.
        AxisAlignedBB aabb = player.func_174813_aQ().func_72317_d(
                pos.field_72450_a - player.func_226277_ct_(),
                pos.field_72448_b - player.func_226278_cu_(),
                pos.field_72449_c - player.func_226281_cx_()
        );
        return player.field_70170_p.func_226665_a__(player, aabb);
    }

    private static void damageEntitiesInPath(ServerPlayerEntity player, Vector3d start, Vector3d end) {
        // The box spans the step from start to end, widened by 0.5 horizontally and 0.7 vertically
        // on each side. Boxes of consecutive steps overlap, so one mob can fall inside several
        // sweeps during a single run.
        AxisAlignedBB area = new AxisAlignedBB(start, end).func_72314_b(0.5, 0.7, 0.5);
        List<Entity> entities = player.field_70170_p.func_175647_a(Entity.class, area, e -> e != player && e instanceof LivingEntity);
        for (Entity entity : entities) {
            LivingEntity living = (LivingEntity) entity;
            if (living instanceof PlayerEntity) continue;
            // The damage source is attributed to the running player.
            living.func_70097_a(DamageSource.func_76365_a(player), HomelanderConfig.ATRAIN_COLLISION_DAMAGE);
        }
    }

    @SubscribeEvent
    public static void onLivingFall(LivingFallEvent event) {
        // Only server players in the set have the fall event cancelled; every other entity falls
        // normally.
        if (event.getEntity() instanceof ServerPlayerEntity) {
            ServerPlayerEntity player = (ServerPlayerEntity) event.getEntity();
            if (isATrainActive(player)) {
                event.setCanceled(true);
            }
        }
    }

    @SubscribeEvent
    public static void onPlayerLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        // A player who logs back in starts with the mode off, normal walk speed and gravity.
        deactivateATrain((ServerPlayerEntity) event.getPlayer());
    }
}
