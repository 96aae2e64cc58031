package com.lo.homelander.util;

import net.minecraft.entity.player.ServerPlayerEntity;

public class PowerFoodUtils {

    /**
     * Food and saturation go to their maximum, 20, through addStats: setting saturation directly
     * is client-only in the game.
     */
    public static void applyInfiniteSaturation(ServerPlayerEntity player) {
        player.func_71024_bL().func_75122_a(20, 1.0f);
    }
}
