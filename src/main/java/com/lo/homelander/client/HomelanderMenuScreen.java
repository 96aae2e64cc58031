/*
 * Menu screen that shows whether Homelander and ATrain modes are on and lets the player toggle
 * each one through a server packet. The screen never changes the state itself: buttons send
 * ToggleHomelanderPacket or ToggleATrainPacket, while labels and status lines read
 * ClientHomelanderState and ClientATrainState, so they change once that state is updated. Button
 * labels refresh every tick; status lines and hints are redrawn every frame.
 */
package com.lo.homelander.client;

import com.lo.homelander.network.NetworkHandler;
import com.lo.homelander.network.ToggleATrainPacket;
import com.lo.homelander.network.ToggleHomelanderPacket;
import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.client.gui.screen.Screen;
import net.minecraft.client.gui.widget.button.Button;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.util.text.TranslationTextComponent;

public class HomelanderMenuScreen extends Screen {

    /**
     * Kept as fields so their labels can be rewritten each tick; the close button needs no such
     * update.
     */
    private Button homelanderButton;
    private Button aTrainButton;

    public HomelanderMenuScreen() {
        super(new TranslationTextComponent("gui.homelander.title"));
    }

    /**
     * Builds three buttons centred on the screen: each toggle sits just below its status line, and
     * the close button sits below both.
     */
    protected void func_231160_c_() {
        int cx = this.field_230708_k_ / 2;
        int cy = this.field_230709_l_ / 2;

        homelanderButton = new Button(cx - 100, cy - 35, 200, 20,
                getHomelanderButtonText(),
                btn -> NetworkHandler.INSTANCE.sendToServer(new ToggleHomelanderPacket()));
        this.func_230480_a_(homelanderButton);

        aTrainButton = new Button(cx - 100, cy + 15, 200, 20,
                getATrainButtonText(),
                btn -> NetworkHandler.INSTANCE.sendToServer(new ToggleATrainPacket()));
        this.func_230480_a_(aTrainButton);

        this.func_230480_a_(new Button(cx - 50, cy + 55, 100, 20,
                new TranslationTextComponent("gui.homelander.close"),
                btn -> this.field_230706_i_.func_147108_a(null)));
    }

    @Override
    public void func_231023_e_() {
        super.func_231023_e_();
        // The null checks cover a tick that runs before the buttons exist.
        if (homelanderButton != null)
            homelanderButton.func_238482_a_(getHomelanderButtonText());
        if (aTrainButton != null)
            aTrainButton.func_238482_a_(getATrainButtonText());
    }

    /**
     * The label names the next action: the off text while active, the on text in red bold while
     * inactive.
     */
    private ITextComponent getHomelanderButtonText() {
        if (ClientHomelanderState.isActive()) {
            return new TranslationTextComponent("gui.homelander.toggle_off");
        }
        return new TranslationTextComponent("gui.homelander.toggle_on")
                .func_240701_a_(TextFormatting.RED, TextFormatting.BOLD);
    }

    private ITextComponent getATrainButtonText() {
        if (ClientATrainState.isActive()) {
            return new TranslationTextComponent("gui.atrain.toggle_off");
        }
        return new TranslationTextComponent("gui.atrain.toggle_on")
                .func_240701_a_(TextFormatting.AQUA, TextFormatting.BOLD);
    }

    @Override
    public void func_230430_a_(MatrixStack ms, int mouseX, int mouseY, float partialTick) {
        this.func_230446_a_(ms);
        int cx = this.field_230708_k_ / 2;

        // Title drawn 85 above the vertical centre, above the first status line at 65.
        func_238472_a_(ms, this.field_230712_o_, this.field_230704_d_, cx, this.field_230709_l_ / 2 - 85, 0xFFFFFF);

        // Homelander durumu
        drawStatusLine(ms, cx, this.field_230709_l_ / 2 - 65,
                "gui.homelander.status_on", "gui.homelander.status_off",
                ClientHomelanderState.isActive(), TextFormatting.RED);

        // ATrain durumu
        drawStatusLine(ms, cx, this.field_230709_l_ / 2 - 5,
                "gui.atrain.status_on", "gui.atrain.status_off",
                ClientATrainState.isActive(), TextFormatting.AQUA);

        // At most one hint: the menu hint when both modes are off, the ATrain hint whenever ATrain
        // is on, and none when only Homelander is on.
        if (!ClientHomelanderState.isActive() && !ClientATrainState.isActive()) {
            func_238472_a_(ms, this.field_230712_o_,
                    new TranslationTextComponent("gui.menu.hint").func_240699_a_(TextFormatting.DARK_GRAY),
                    cx, this.field_230709_l_ / 2 + 90, 0x888888);
        } else if (ClientATrainState.isActive()) {
            func_238472_a_(ms, this.field_230712_o_,
                    new TranslationTextComponent("gui.atrain.hint").func_240699_a_(TextFormatting.DARK_AQUA),
                    cx, this.field_230709_l_ / 2 + 90, 0x55AAAA);
        }

        // The base call comes last, so buttons are drawn after the background and text.
        super.func_230430_a_(ms, mouseX, mouseY, partialTick);
    }

    private void drawStatusLine(MatrixStack ms, int cx, int y,
            String keyOn, String keyOff, boolean active, TextFormatting colorOn) {
        // Picks the on key with its colour, or the off key in gray.
        String key = active ? keyOn : keyOff;
        TextFormatting color = active ? colorOn : TextFormatting.GRAY;
        func_238472_a_(ms, this.field_230712_o_,
                new TranslationTextComponent(key).func_240699_a_(color),
                cx, y, 0xFFFFFF);
    }

    public boolean func_231177_au__() {
        return false;
    }
}
