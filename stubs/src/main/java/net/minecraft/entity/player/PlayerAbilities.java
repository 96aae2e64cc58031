// Stand-in of the host, not the real class.
package net.minecraft.entity.player;

public class PlayerAbilities {
    public boolean field_75100_b, field_75101_c;
    private float flySpeed = 0.05F, walkSpeed = 0.1F;

    public float func_75093_a() { return flySpeed; }

    public void func_195931_a(float speed) { flySpeed = speed; }

    public float func_75094_b() { return walkSpeed; }

    public void func_82877_b(float speed) { walkSpeed = speed; }
}
