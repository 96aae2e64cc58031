// Stand-in of the host, not the real class.
package net.minecraft.util.math;

import net.minecraft.util.math.vector.Vector3d;

public class BlockRayTraceResult extends RayTraceResult {
    private final boolean miss;
    private final BlockPos pos;

    /**
     * Records no hit face, unlike the game's result.
     */
    public BlockRayTraceResult(boolean miss, Vector3d hitVec, BlockPos pos) {
        super(hitVec);
        this.miss = miss;
        this.pos = pos;
    }

    @Override
    public Type func_216346_c() {
        return miss ? Type.MISS : Type.BLOCK;
    }

    public BlockPos func_216350_a() {
        return pos;
    }
}
