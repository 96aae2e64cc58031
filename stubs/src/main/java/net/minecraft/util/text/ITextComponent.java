// Stand-in of the host, not the real class.
package net.minecraft.util.text;

public interface ITextComponent {
    String getString();

    default ITextComponent func_240699_a_(TextFormatting format) { return this; }

    default ITextComponent func_240701_a_(TextFormatting... formats) { return this; }
}
