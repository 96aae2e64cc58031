// Stand-in of the host, not the real class.
package net.minecraft.client.world;

import net.minecraft.entity.Entity;
import net.minecraft.world.World;

public class ClientWorld extends World {
    public Iterable<Entity> func_217416_b() {
        return entities;
    }
}
