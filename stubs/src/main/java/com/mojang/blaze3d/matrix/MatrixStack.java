// Stand-in of the host, not the real class.
package com.mojang.blaze3d.matrix;

public class MatrixStack {
}
