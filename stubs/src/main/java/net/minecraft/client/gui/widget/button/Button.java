// Stand-in of the host, not the real class.
package net.minecraft.client.gui.widget.button;

import net.minecraft.util.text.ITextComponent;

public class Button {
    private final IPressable onPress;
    private ITextComponent message;

    /**
     * Position and size are dropped; only the title and handler are kept.
     */
    public Button(int x, int y, int width, int height, ITextComponent title, IPressable onPress) {
        this.message = title;
        this.onPress = onPress;
    }

    public void func_230930_b_() { onPress.onPress(this); }

    public ITextComponent func_230458_i_() { return message; }

    public void func_238482_a_(ITextComponent message) { this.message = message; }

    public interface IPressable {
        void onPress(Button button);
    }
}
