// Stand-in of the host, not the real class.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import net.minecraft.block.BlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.particles.IParticleData;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.RayTraceContext;
import net.minecraft.util.math.vector.Vector3d;

public class World implements IBlockReader {
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    public final List<Entity> entities = new ArrayList<>();
    public final List<IParticleData> particles = new ArrayList<>();

    public BlockState func_180495_p(BlockPos pos) {
        return blocks.getOrDefault(pos, BlockState.AIR);
    }

    public boolean func_175656_a(BlockPos pos, BlockState state) {
        blocks.put(pos, state);
        return true;
    }

    /**
     * Only removes the entry; the flag is ignored and no break effects play.
     */
    public boolean func_175655_b(BlockPos pos, boolean dropBlock) {
        return blocks.remove(pos) != null;
    }

    /** The first solid block on the segment, found by sampling it every 0.05 blocks. */
    public BlockRayTraceResult func_217299_a(RayTraceContext context) {
        Vector3d from = context.startVec, path = context.endVec.func_178788_d(from);
        // Samples points instead of the game's block-by-block trace, and every non-air block
        // counts as a full cube.
        int samples = Math.max(1, (int) Math.ceil(Math.sqrt(path.func_189985_c()) / 0.05));
        for (int i = 0; i <= samples; i++) {
            Vector3d p = from.func_178787_e(path.func_186678_a((double) i / samples));
            BlockPos pos = new BlockPos(p.field_72450_a, p.field_72448_b, p.field_72449_c);
            if (!func_180495_p(pos).func_196958_f())
                return new BlockRayTraceResult(false, blockBox(pos).func_216365_b(from, context.endVec).orElse(p), pos);
        }
        Vector3d end = context.endVec;
        return new BlockRayTraceResult(true, end, new BlockPos(end.field_72450_a, end.field_72448_b, end.field_72449_c));
    }

    private static AxisAlignedBB blockBox(BlockPos pos) {
        return new AxisAlignedBB(pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p(),
                pos.func_177958_n() + 1, pos.func_177956_o() + 1, pos.func_177952_p() + 1);
    }

    /** True when no solid block overlaps the box; touching one is fine. */
    public boolean func_226665_a__(Entity entity, AxisAlignedBB box) {
        // Ignores the entity, and every non-air block counts as a full cube rather than its
        // collision shape.
        for (int x = (int) Math.floor(box.minX); x < box.maxX; x++)
            for (int y = (int) Math.floor(box.minY); y < box.maxY; y++)
                for (int z = (int) Math.floor(box.minZ); z < box.maxZ; z++)
                    if (!func_180495_p(new BlockPos(x, y, z)).func_196958_f())
                        return false;
        return true;
    }

    @SuppressWarnings("unchecked")
    public <T extends Entity> List<T> func_175647_a(Class<? extends T> type, AxisAlignedBB area, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity e : entities)
            if (type.isInstance(e) && e.func_174813_aQ().func_72326_a(area) && (filter == null || filter.test((T) e)))
                found.add((T) e);
        return found;
    }

    public Entity func_73045_a(int id) {
        for (Entity e : entities)
            if (e.func_145782_y() == id)
                return e;
        return null;
    }

    /**
     * Only records the particle type; position and velocity are dropped.
     */
    public void func_195594_a(IParticleData particle, double x, double y, double z, double vx, double vy, double vz) {
        particles.add(particle);
    }

    public void func_184148_a(PlayerEntity player, double x, double y, double z, SoundEvent sound,
            SoundCategory category, float volume, float pitch) {
    }
}
