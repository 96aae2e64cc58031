// Stand-in of the host, not the real class.
package net.minecraft.block;

import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.world.IBlockReader;

public class BlockState {
    /**
     * Only two states here; real states come from registered blocks.
     */
    public static final BlockState AIR = new BlockState(false), STONE = new BlockState(true);

    private final boolean solid;

    private BlockState(boolean solid) {
        this.solid = solid;
    }

    public boolean func_196958_f() {
        return !solid;
    }

    public VoxelShape func_196952_d(IBlockReader world, BlockPos pos) {
        return new VoxelShape(!solid);
    }
}
