// Stand-in of the host, not the real class.
package net.minecraft.world;

public interface IBlockReader {
}
