// Stand-in for Minecraft 1.20.1's Font (not the game's code): every character 6 px wide, lines 9 px high.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.FormattedText;
import net.minecraft.util.FormattedCharSequence;

public class Font {
    public final int f_92710_ = 9;

    public int m_92852_(FormattedText text) {
        return text.getString().length() * 6;
    }

    /** Wraps at spaces so that no line is wider than width; a word wider than width alone is cut. */
    public List<FormattedCharSequence> m_92923_(FormattedText text, int width) {
        int most = Math.max(1, width / 6);
        List<String> lines = new ArrayList<>();
        String line = "";
        for (String word : text.getString().split(" ")) {
            String joined = line.isEmpty() ? word : line + " " + word;
            if (joined.length() <= most) {
                line = joined;
                continue;
            }
            if (!line.isEmpty()) {
                lines.add(line);
            }
            for (; word.length() > most; word = word.substring(most)) {
                lines.add(word.substring(0, most));
            }
            line = word;
        }
        if (!line.isEmpty()) {
            lines.add(line);
        }
        List<FormattedCharSequence> sequences = new ArrayList<>();
        lines.forEach(each -> sequences.add(() -> each));
        return sequences;
    }
}
