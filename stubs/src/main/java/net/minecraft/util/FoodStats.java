// Stand-in of the host, not the real class.
package net.minecraft.util;

import net.minecraft.entity.player.PlayerEntity;

public class FoodStats {
    private int foodLevel = 20;
    private float saturation = 5, exhaustion;

    public void func_75122_a(int food, float saturationModifier) {
        foodLevel = Math.min(foodLevel + food, 20);
        saturation = Math.min(saturation + food * saturationModifier * 2, foodLevel);
    }

    public int func_75116_a() { return foodLevel; }

    public float func_75115_e() { return saturation; }

    public void func_75114_a(int food) { foodLevel = food; }

    public void func_75113_a(float amount) { exhaustion += amount; }

    /** Each 4 of exhaustion costs a point of saturation, or of food once saturation is gone. */
    public void func_75118_a(PlayerEntity player) {
        if (exhaustion < 4) return;
        exhaustion -= 4;
        if (saturation > 0) saturation = Math.max(saturation - 1, 0);
        else foodLevel = Math.max(foodLevel - 1, 0);
    }
}
