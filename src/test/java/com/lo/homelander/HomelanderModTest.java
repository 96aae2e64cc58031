/*
 * Tests the mod through a scripted host. Main.boot starts a fresh client and world; each tick call
 * feeds one line of input (keys, clicks, look angles, sprint) and returns the text shown, which
 * the assertions search. The tests check the server state in HomelanderEvents and ATrainEvents
 * together with the client copies, so every toggle must reach both sides.
 */
package com.lo.homelander;

import static net.minecraft.client.main.Main.tick;
import static org.junit.jupiter.api.Assertions.*;

import com.lo.homelander.client.ClientATrainState;
import com.lo.homelander.client.ClientEvents;
import com.lo.homelander.client.ClientHomelanderState;
import com.lo.homelander.event.ATrainEvents;
import com.lo.homelander.event.HomelanderEvents;
import com.lo.homelander.network.NetworkHandler;

import net.minecraft.block.BlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.client.main.Main;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.fml.client.registry.ClientRegistry;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Each job played through the host program as a player plays it: keys, clicks and ticks. */
class HomelanderModTest {
    private final Minecraft mc = Minecraft.func_71410_x();
    private ServerPlayerEntity player;

    @BeforeEach
    void newClientAndWorld() throws Exception {
        // The client's state outlives a world in the same game, so each test starts a fresh one.
        ClientHomelanderState.setActive(false);
        ClientATrainState.setActive(false);
        // The break flag is static too; without this reset, a test that turned breaking on would
        // leave it on for the next test.
        ClientEvents.laserBreakBlocks = false;
        Main.boot();
        // The cast holds because in this single-player host the client's player is the server's
        // player.
        player = (ServerPlayerEntity) mc.field_71439_g;
    }

    /**
     * H opens the menu, the given button picks a mode (0 for Homelander, 1 for A-Train), and
     * button 2 closes the menu again.
     */
    private void chooseMode(int button) {
        tick("H");
        tick("click " + button);
        tick("click 2");
    }

    private void ticks(int count, String line) {
        while (count-- > 0)
            tick(line);
    }

    private LivingEntity mob(int index) {
        // mob(i) skips the first entry of the world's entity list, so mob(0) is the entry after
        // it.
        return (LivingEntity) mc.field_71441_e.entities.get(index + 1);
    }

    private PlayerEntity playerOnTheStep() {
        // A second player on the step at z 6.5, in line with the laser and the runs, to show that
        // the powers spare players.
        return Main.spawn(new PlayerEntity(mc.field_71441_e), 0.5, 2, 6.5);
    }

    private boolean isAir(BlockPos pos) {
        return mc.field_71441_e.func_180495_p(pos).func_196958_f();
    }

    @Test
    void setupRegistersThePacketsAndKeys() {
        // One registration per packet class, so adding a packet means raising this count.
        assertEquals(10, NetworkHandler.INSTANCE.registered.size());
        assertEquals(9, ClientRegistry.KEY_BINDINGS.size());
    }

    @Test
    void menuKeyOpensTheMenuAndCloseClosesIt() {
        String shown = tick("H");
        assertTrue(shown.contains("[Powers, Homelander: OFF, A-Train: OFF, Pick a mode, Become Homelander,"), shown);
        Screen menu = mc.field_71462_r;
        tick("");
        tick("H");
        // Pressing H while the menu is open keeps the same screen instead of opening a new one.
        assertSame(menu, mc.field_71462_r);
        tick("click 2");
        assertNull(mc.field_71462_r);
    }

    @Test
    void firstButtonTogglesHomelanderMode() {
        tick("H");
        String shown = tick("click 0");
        assertTrue(HomelanderEvents.isHomelanderActive(player) && ClientHomelanderState.isActive());
        assertTrue(shown.contains("Homelander: ON") && shown.contains("Leave Homelander Mode"), shown);
        tick("click 0");
        assertFalse(HomelanderEvents.isHomelanderActive(player) || ClientHomelanderState.isActive());
    }

    @Test
    void secondButtonTogglesATrainAndEachModeEndsTheOther() {
        tick("H");
        tick("click 0");
        // Picking A-Train while Homelander is on must end Homelander on both sides.
        String shown = tick("click 1");
        assertTrue(ATrainEvents.isATrainActive(player) && ClientATrainState.isActive());
        assertFalse(HomelanderEvents.isHomelanderActive(player) || ClientHomelanderState.isActive());
        assertTrue(shown.contains("Homelander: OFF, A-Train: ON"), shown);
        tick("click 0");
        assertFalse(ATrainEvents.isATrainActive(player) || ClientATrainState.isActive());
        assertTrue(ClientHomelanderState.isActive());
    }

    @Test
    void laserHurtsAndBurnsTheMobsOnTheBeamOnly() {
        PlayerEntity bystander = playerOnTheStep();
        tick("V");
        // With the mode off, V does nothing, so the mob keeps its full 20 health.
        assertEquals(20, mob(0).func_110143_aJ(), "mode off");
        chooseMode(0);
        tick("V");
        assertTrue(mob(0).func_110143_aJ() == 0 && mob(0).func_70027_ad());
        // The beam stops at the first block, so the second mob behind the wall is untouched.
        assertEquals(20, mob(1).func_110143_aJ(), "behind the wall");
        assertEquals(20, bystander.func_110143_aJ());
    }

    @Test
    void breakKeyMakesTheLaserBreakBlocksAroundItsHit() {
        // The wall block the laser hits when the player looks straight ahead.
        BlockPos hit = new BlockPos(0, 2, 10);
        chooseMode(0);
        tick("V");
        assertFalse(isAir(hit));
        assertTrue(tick("B").contains("status Lazer Blok Kirma: ACIK"));
        tick("V");
        assertTrue(isAir(hit) && isAir(hit.func_177982_a(1, 1, 0)));
        // With a break radius of one, the block one up and over is cleared, but the block two up
        // stays.
        assertFalse(isAir(hit.func_177982_a(0, 2, 0)));
    }

    @Test
    void sprintFlightIsSupersonicAndHoverIsSlow() {
        chooseMode(0);
        tick("G");
        tick("look 180 0 sprint");
        // Yaw 180 at pitch 0 gives the look vector (0, 0, -1), so supersonic motion along z is
        // -5.5.
        assertEquals(-5.5, player.func_213322_ci().field_72449_c, 1e-9);
        assertEquals(0.35f, player.field_71075_bZ.func_75093_a());
        assertTrue(tick("sprint").contains("particles 6"));
        tick("");
        assertEquals(0.08f, player.field_71075_bZ.func_75093_a());
        tick("G");
        assertFalse(player.field_71075_bZ.field_75100_b);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
        assertFalse(player.field_71075_bZ.field_75101_c);
    }

    @Test
    void skyLaunchPushesUpForTheBoostTicks() {
        chooseMode(0);
        // Holding R re-arms the launch timer every tick, so the motion stays at the launch
        // velocity of 9.0.
        ticks(24, "R");
        assertEquals(9.0, player.func_213322_ci().field_72448_b);
        tick("");
        assertTrue(player.func_213322_ci().field_72448_b < 9.0 && player.func_226278_cu_() > 190);
    }

    @Test
    void groundSlamDivesOnlyFromHighUp() {
        chooseMode(0);
        tick("Z");
        // On the ground there is a block within dive height, so Z does nothing.
        assertEquals(0, player.func_213322_ci().field_72448_b);
        ticks(5, "R");
        ticks(11, "Z");
        assertEquals(-4.0, player.func_213322_ci().field_72448_b);
        tick("");
        assertTrue(player.func_213322_ci().field_72448_b > -4.0);
    }

    @Test
    void dashGoesFourteenBlocksStopsAtWallsAndCoolsDown() {
        chooseMode(0);
        tick("C");
        // The dash stops at z 4.9, short of the step.
        assertEquals(4.9, player.func_226281_cx_(), 1e-6, "short of the step");
        // Sixteen idle ticks wait out the cooldown.
        ticks(16, "");
        tick("look 180 0 C");
        // Turning around and dashing fourteen blocks: 4.9 - 14 = -9.1.
        assertEquals(-9.1, player.func_226281_cx_(), 1e-6);
        tick("");
        tick("C");
        // A dash pressed right after the last one is still in cooldown, so the player does not
        // move.
        assertEquals(-9.1, player.func_226281_cx_(), 1e-6, "cooling down");
    }

    @Test
    void xrayMakesNearMobsGlowUntilReleasedOrModeOff() {
        chooseMode(0);
        tick("X");
        assertTrue(mob(0).func_225510_bt_() && mob(1).func_225510_bt_());
        assertFalse(mob(2).func_225510_bt_(), "farther than 64 blocks");
        tick("");
        assertFalse(mob(0).func_225510_bt_());
        // Holding X while leaving the mode through the menu must also stop the glow.
        tick("H X");
        tick("click 0 X");
        assertFalse(mob(0).func_225510_bt_());
    }

    @Test
    void homelanderSprintingCostsMoreFoodThanStanding() {
        chooseMode(0);
        float start = player.func_71024_bL().func_75115_e();
        ticks(20, "");
        float idle = player.func_71024_bL().func_75115_e();
        ticks(20, "sprint");
        // The saturation lost in 20 sprinting ticks must be greater than the saturation lost in 20
        // idle ticks.
        assertTrue(idle - player.func_71024_bL().func_75115_e() > start - idle);
    }

    @Test
    void aTrainKeepsSpeedFoodAndFallsHarmlessUntilLogout() {
        chooseMode(1);
        // Low food and a 20-block drop test the refill and the harmless landing together.
        player.func_71024_bL().func_75114_a(10);
        player.func_70107_b(0.5, 20, 0.5);
        ticks(40, "");
        assertEquals(0.18f, player.field_71075_bZ.func_75094_b());
        assertEquals(20, player.func_71024_bL().func_75116_a());
        assertEquals(20, player.func_110143_aJ());
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
        assertFalse(ATrainEvents.isATrainActive(player));
        // Logout restores the default walk speed of 0.1.
        assertEquals(0.1f, player.field_71075_bZ.func_75094_b());
    }

    @Test
    void aTrainRunClimbsStopsAtWallsAndHurtsMobsOnly() {
        PlayerEntity bystander = playerOnTheStep();
        chooseMode(1);
        tick("S sprint");
        // Moving backward sends no run, so z stays at its start of 0.5.
        assertEquals(0.5, player.func_226281_cx_(), "backward sends nothing");
        tick("W sprint");
        // The run climbs the step and ends at z 9.5, half a block short of the wall.
        assertEquals(0, player.func_213303_ch().func_72438_d(new Vector3d(0.5, 2, 9.5)), 1e-9, "up the step, short of the wall");
        assertTrue(mob(0).func_110143_aJ() < 20);
        assertEquals(20, bystander.func_110143_aJ());
        Main.newWorld();
        player = (ServerPlayerEntity) mc.field_71439_g;
        // A narrow tunnel with a thin roof.
        for (int z = -16; z < 0; z++)
            for (int y = 1; y <= 3; y++)
                for (int x = -1; x <= 1; x++)
                    if (y == 3 || x != 0)
                        mc.field_71441_e.func_175656_a(new BlockPos(x, y, z), BlockState.STONE);
        chooseMode(1);
        tick("look 180 0 W sprint");
        tick("W A sprint");
        assertEquals(-13.5, player.func_226281_cx_(), 1e-5);
    }

    @Test
    void aTrainBurstGoesEightyBlocksAndFloatsUntilANormalMove() {
        chooseMode(1);
        tick("look -90 0 T W");
        // Yaw -90 faces +x, so the burst carries x from 0.5 to 80.5.
        assertEquals(80.5, player.func_226277_ct_(), 1e-9);
        assertTrue(player.func_189652_ae());
        tick("W sprint");
        assertFalse(player.func_189652_ae());
    }

    @Test
    void directionFromInputFollowsYawAndNormalisesDiagonals() {
        assertEquals(0, ATrainEvents.directionFromInput(0, 1, 0).func_72438_d(new Vector3d(0, 0, 1)), 1e-6);
        assertEquals(0, ATrainEvents.directionFromInput(90, 1, 0).func_72438_d(new Vector3d(-1, 0, 0)), 1e-6);
        assertEquals(1, ATrainEvents.directionFromInput(30, 1, 1).func_189985_c(), 1e-6);
        // With no input, the shared zero vector itself comes back, not a new zero-length vector.
        assertSame(Vector3d.field_186680_a, ATrainEvents.directionFromInput(45, 0, 0));
    }
}
