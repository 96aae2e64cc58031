// Stand-in of the host, not the real class.
package net.minecraft.entity;

import java.util.UUID;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.World;

public class Entity {
    private static int nextId;

    private final int id = nextId++;
    private final UUID uuid = UUID.randomUUID();
    private Vector3d pos = Vector3d.field_186680_a, motion = Vector3d.field_186680_a;
    private boolean glowing, sprinting, onGround, noGravity;
    private int fireTicks;
    public World field_70170_p;
    public int field_70173_aa;
    public float field_70177_z, field_70125_A, field_70143_R;
    public boolean field_70133_I;
    public double field_70169_q, field_70166_s;

    public Entity(World world) {
        field_70170_p = world;
    }

    public UUID func_110124_au() { return uuid; }

    public int func_145782_y() { return id; }

    public double func_226277_ct_() { return pos.field_72450_a; }

    public double func_226278_cu_() { return pos.field_72448_b; }

    public double func_226281_cx_() { return pos.field_72449_c; }

    public Vector3d func_213303_ch() { return pos; }

    public void func_70107_b(double x, double y, double z) { pos = new Vector3d(x, y, z); }

    public Vector3d func_213322_ci() { return motion; }

    public void func_213317_d(Vector3d motion) { this.motion = motion; }

    /**
     * Every entity gets a 0.6 by 1.8 box at its feet, unlike the game's per-type sizes.
     */
    public AxisAlignedBB func_174813_aQ() {
        return new AxisAlignedBB(pos.field_72450_a - 0.3, pos.field_72448_b, pos.field_72449_c - 0.3,
                pos.field_72450_a + 0.3, pos.field_72448_b + 1.8, pos.field_72449_c + 0.3);
    }

    public Vector3d func_174824_e(float partialTicks) { return pos.func_72441_c(0, 1.62, 0); }

    /** Yaw 0 looks along +z and yaw 90 along -x; a positive pitch looks down. */
    public Vector3d func_70040_Z() {
        double yaw = Math.toRadians(field_70177_z), pitch = Math.toRadians(field_70125_A);
        return new Vector3d(-Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    public float func_70032_d(Entity other) { return (float) pos.func_72438_d(other.pos); }

    public void func_184195_f(boolean glowing) { this.glowing = glowing; }

    public boolean func_225510_bt_() { return glowing; }

    public boolean func_70051_ag() { return sprinting; }

    public void func_70031_b(boolean sprinting) { this.sprinting = sprinting; }

    public boolean func_233570_aj_() { return onGround; }

    public boolean func_189652_ae() { return noGravity; }

    public void func_189654_d(boolean noGravity) { this.noGravity = noGravity; }

    public void func_70015_d(int seconds) { fireTicks = Math.max(fireTicks, seconds * 20); }

    public boolean func_70027_ad() { return fireTicks > 0; }

    public void func_184185_a(SoundEvent sound, float volume, float pitch) { }

    protected boolean isFlying() { return false; }

    protected void onLanding(float distance) {
    }

    /** Gravity, the move by motion with landing on solid blocks, then 0.98 of the motion kept. */
    public void func_70071_h_() {
        field_70169_q = pos.field_72450_a;
        field_70166_s = pos.field_72449_c;
        field_70173_aa++;
        if (fireTicks > 0) fireTicks--;
        double mx = motion.field_72450_a, my = motion.field_72448_b, mz = motion.field_72449_c;
        if (!noGravity && !isFlying()) my -= 0.08;
        AxisAlignedBB box = func_174813_aQ();
        // Unlike the game, which slides along walls, a blocked horizontal move is dropped whole on
        // both axes.
        if (!field_70170_p.func_226665_a__(this, box.func_72317_d(mx, 0, mz))) mx = mz = 0;
        double y = pos.field_72448_b + my;
        onGround = false;
        // Landing snaps to the top of a whole block layer, not to block shapes as in the game:
        // feet at 1 at rest drop 0.08, and stone in layer 0 sets them back to 1.
        for (int floor = (int) Math.floor(pos.field_72448_b) - 1; my < 0 && floor >= Math.floor(y); floor--) {
            if (!field_70170_p.func_226665_a__(this, new AxisAlignedBB(box.minX + mx, floor, box.minZ + mz,
                    box.maxX + mx, floor + 1, box.maxZ + mz))) {
                y = floor + 1;
                my = 0;
                onGround = true;
            }
        }
        pos = new Vector3d(pos.field_72450_a + mx, y, pos.field_72449_c + mz);
        if (onGround) {
            if (field_70143_R > 0) onLanding(field_70143_R);
            field_70143_R = 0;
        } else if (my < 0) {
            field_70143_R -= my;
        }
        motion = new Vector3d(mx, my, mz).func_186678_a(0.98);
    }
}
