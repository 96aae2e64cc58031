// Stand-in of the host, not the real class.
package net.minecraft.entity.player;

import net.minecraft.entity.LivingEntity;
import net.minecraft.util.FoodStats;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.World;

public class PlayerEntity extends LivingEntity {
    private final FoodStats foodStats = new FoodStats();
    public final PlayerAbilities field_71075_bZ = new PlayerAbilities();
    public ITextComponent lastStatusMessage;

    public PlayerEntity(World world) {
        super(world);
    }

    public FoodStats func_71024_bL() { return foodStats; }

    public void func_71020_j(float exhaustion) { foodStats.func_75113_a(exhaustion); }

    /**
     * Only stores the message for the harness to print; the action-bar flag is ignored.
     */
    public void func_146105_b(ITextComponent message, boolean actionBar) { lastStatusMessage = message; }

    public void func_71016_p() {
    }

    @Override
    protected boolean isFlying() { return field_71075_bZ.field_75100_b; }

    @Override
    public void func_70071_h_() {
        super.func_70071_h_();
        foodStats.func_75118_a(this);
    }
}
