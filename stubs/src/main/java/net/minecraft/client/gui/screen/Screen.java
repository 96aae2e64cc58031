// Stand-in of the host, not the real class.
package net.minecraft.client.gui.screen;

import com.mojang.blaze3d.matrix.MatrixStack;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.widget.button.Button;
import net.minecraft.util.text.ITextComponent;

public class Screen {
    protected final ITextComponent field_230704_d_;
    protected Minecraft field_230706_i_;
    protected FontRenderer field_230712_o_;
    protected int field_230708_k_, field_230709_l_;
    public final List<Button> field_230710_m_ = new ArrayList<>();

    protected Screen(ITextComponent title) {
        field_230704_d_ = title;
    }

    public void func_231158_b_(Minecraft minecraft, int width, int height) {
        field_230706_i_ = minecraft;
        field_230712_o_ = minecraft.field_71466_p;
        field_230708_k_ = width;
        field_230709_l_ = height;
        field_230710_m_.clear();
        func_231160_c_();
    }

    protected void func_231160_c_() {
    }

    public void func_231023_e_() {
    }

    protected <T extends Button> T func_230480_a_(T button) {
        field_230710_m_.add(button);
        return button;
    }

    public void func_230446_a_(MatrixStack matrixStack) {
    }

    /**
     * Lists button messages through the helper below rather than drawing the buttons.
     */
    public void func_230430_a_(MatrixStack matrixStack, int mouseX, int mouseY, float partialTicks) {
        for (Button button : field_230710_m_)
            func_238472_a_(matrixStack, field_230712_o_, button.func_230458_i_(), 0, 0, 0xFFFFFF);
    }

    /**
     * Draws nothing, unlike the game: it only appends the string to the font's drawn list.
     */
    public static void func_238472_a_(MatrixStack matrixStack, FontRenderer font, ITextComponent text, int x, int y, int color) {
        font.drawn.add(text.getString());
    }
}
