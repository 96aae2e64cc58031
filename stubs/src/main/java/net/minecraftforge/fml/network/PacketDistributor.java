// Stand-in of the host, not the real class.
package net.minecraftforge.fml.network;

import java.util.function.Supplier;
import net.minecraft.entity.player.ServerPlayerEntity;

public class PacketDistributor<T> {
    public static final PacketDistributor<ServerPlayerEntity> PLAYER = new PacketDistributor<>();

    public PacketTarget with(Supplier<T> target) {
        // Target ignored; Forge's PacketTarget keeps it.
        return new PacketTarget();
    }

    public static class PacketTarget {
    }
}
