// Stand-in of the host, not the real class.
package net.minecraft.entity;

import net.minecraft.potion.Effect;
import net.minecraft.util.DamageSource;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingFallEvent;

public class LivingEntity extends Entity {
    private float health = 20;
    public float field_191988_bg, field_70702_br;

    public LivingEntity(World world) {
        super(world);
    }

    public float func_110143_aJ() { return health; }

    public boolean func_70097_a(DamageSource source, float amount) {
        health = Math.max(0, health - amount);
        return true;
    }

    public boolean func_195063_d(Effect effect) { return false; }

    /** Forge's fall event comes first; fall damage is what lies beyond 3 blocks. */
    @Override
    protected void onLanding(float distance) {
        if (!MinecraftForge.EVENT_BUS.post(new LivingFallEvent(this)) && distance > 3)
            func_70097_a(new DamageSource(), (float) Math.ceil(distance - 3));
    }
}
