// Stand-in of the host, not the real class.
package net.minecraft.util;

public enum SoundCategory { PLAYERS }
