// Stand-in of the host, not the real class.
package net.minecraft.util.text;

public enum TextFormatting { RED, GRAY, DARK_GRAY, AQUA, DARK_AQUA, BOLD }
