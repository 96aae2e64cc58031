/*
 * Holds the tuning constants for the laser, flight, dash, hunger, x-ray, laser sound and A-Train
 * features. Every field is public static final, so other code reads the values directly and no
 * instance is ever needed.
 */
package com.lo.homelander.config;

public class HomelanderConfig {

    // ==================== 激光设置 ====================
    public static final int LASER_RANGE = 200;
    public static final int LASER_BREAK_RADIUS = 1;
    public static final int LASER_FIRE_SECONDS = 3;
    public static final float LASER_MOB_DAMAGE = 1000.0f;

    // ==================== 飞行参数 ====================
    public static final float HOVER_SPEED = 0.08f;
    public static final float SPRINT_FLY_SPEED = 0.35f;
    public static final double SUPERSONIC_VELOCITY = 5.5;
    
    // 起飞参数
    public static final double LAUNCH_VELOCITY = 9.0;          // 起飞速度
    public static final int LAUNCH_BOOST_TICKS = 24;           // 强力推进时间
    
    // 高空俯冲
    public static final double DIVE_DURATION_SECONDS = 0.55;   // 俯冲时长
    public static final double DIVE_VELOCITY = 4.0;            // 俯冲速度
    public static final int MIN_HEIGHT_FOR_DIVE = 20;          // 触发俯冲的最小高度

    // 向前冲刺参数
    public static final double DASH_DISTANCE = 14.0;
    public static final int DASH_COOLDOWN_TICKS = 16;         // 0.8秒

    // 饱和度消耗
    public static final float HUNGER_IDLE_BOOST = 0.015f;
    public static final float HUNGER_GROUND_WALK_BOOST = 0.03f;
    public static final float HUNGER_GROUND_SPRINT_BOOST = 0.28f;
    public static final float HUNGER_FLY_BOOST = 0.02f;

    // ==================== 超级视觉 ====================
    public static final int XRAY_RANGE = 64;

    // ==================== 激光音效 ====================
    public static final int LASER_SOUND_INTERVAL = 4;

    // =========================================================
    //  A-Train（逆闪）参数
    // =========================================================
    public static final float ATRAIN_WALK_SPEED       = 0.18f; // 极快行走速度（正常步行约 0.1）
    /**
     * Both ATRAIN distances cap the blocks moved per move request. A run of 14 at step 0.45
     * takes at most 32 steps: 31 full steps, then 0.05.
     */
    public static final double ATRAIN_RUN_DISTANCE    = 14.0;  // 常规跑：每次移动的最大距离
    /**
     * Also sets how finely a run is checked, because each step gets its own wall ray checks and
     * its own mob sweep; a smaller value means more world queries per move.
     */
    public static final double ATRAIN_RUN_STEP_SIZE   = 0.45;  // 瞬移过程分辨率
    public static final double ATRAIN_BURST_DISTANCE  = 80.0;  // 爆发冲刺：每次移动的最大距离
    /**
     * An 80-block burst at 0.8 takes about 100 steps. It takes fewer when steps climb or drop,
     * because the distance counted per step includes the vertical change.
     */
    public static final double ATRAIN_BURST_STEP_SIZE = 0.8;
    /**
     * Applied once per step to each non-player living entity inside that step's swept box.
     */
    public static final float ATRAIN_COLLISION_DAMAGE = 500.0f;
}
