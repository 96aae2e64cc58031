// Stand-in of the host, not the real class.
package net.minecraft.util.text;

import java.util.HashMap;
import java.util.Map;

public class TranslationTextComponent implements ITextComponent {
    /** The loaded language file; an unknown key stands for itself. */
    public static final Map<String, String> LANGUAGE = new HashMap<>();

    private final String key;

    public TranslationTextComponent(String key) {
        this.key = key;
    }

    @Override
    public String getString() { return LANGUAGE.getOrDefault(key, key); }
}
