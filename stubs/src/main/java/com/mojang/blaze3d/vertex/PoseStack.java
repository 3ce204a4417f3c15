// Stand-in for Minecraft 1.20.1's PoseStack (not the game's code): translate and scale in x and y only.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;
import java.util.Locale;

public class PoseStack {
    /** Each pose: x and y offset, then x and y scale. */
    private final Deque<float[]> poses = new ArrayDeque<>(List.of(new float[] {0, 0, 1, 1}));

    public void m_85836_() {
        poses.push(poses.peek().clone());
    }

    public void m_252880_(float x, float y, float z) {
        float[] pose = poses.peek();
        pose[0] += x * pose[2];
        pose[1] += y * pose[3];
    }

    public void m_85841_(float x, float y, float z) {
        float[] pose = poses.peek();
        pose[2] *= x;
        pose[3] *= y;
    }

    public void m_85849_() {
        poses.pop();
    }

    /** Where the point lands on screen, followed by the scale when it is not 1. */
    public String at(int x, int y) {
        float[] pose = poses.peek();
        String at = Math.round(pose[0] + x * pose[2]) + "," + Math.round(pose[1] + y * pose[3]);
        return pose[2] == 1 ? at : at + String.format(Locale.ROOT, " scale %.2f", pose[2]);
    }
}
