// Stand-in of the host, not the real class.
package net.minecraftforge.fml.network.simple;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;
import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.network.PacketBuffer;
import net.minecraftforge.fml.network.NetworkEvent;
import net.minecraftforge.fml.network.PacketDistributor;

/** Each message crosses as bytes: written by its encoder, read back by its decoder, then handled. */
public class SimpleChannel {
    public final Map<Class<?>, BiConsumer<Object, ServerPlayerEntity>> registered = new HashMap<>();

    public <M> void registerMessage(int index, Class<M> type, BiConsumer<M, PacketBuffer> encoder,
            Function<PacketBuffer, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
        registered.put(type, (message, sender) -> {
            PacketBuffer buffer = new PacketBuffer();
            encoder.accept(type.cast(message), buffer);
            NetworkEvent.Context context = new NetworkEvent.Context(sender);
            handler.accept(decoder.apply(buffer), () -> context);
        });
    }

    public void sendToServer(Object message) {
        registered.get(message.getClass()).accept(message, (ServerPlayerEntity) Minecraft.func_71410_x().field_71439_g);
    }

    /**
     * Ignores the target and handles the message at once with a null sender; Forge sends it over
     * the network instead.
     */
    public void send(PacketDistributor.PacketTarget target, Object message) {
        registered.get(message.getClass()).accept(message, null);
    }
}
