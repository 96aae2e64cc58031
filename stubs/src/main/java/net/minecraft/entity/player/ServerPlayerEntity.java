// Stand-in of the host, not the real class.
package net.minecraft.entity.player;

import net.minecraft.world.World;

public class ServerPlayerEntity extends PlayerEntity {
    public ServerPlayerEntity(World world) {
        super(world);
    }

    public void func_70634_a(double x, double y, double z) { func_70107_b(x, y, z); }
}
