// Stand-in for Minecraft 1.20.1's Component (and the newer names DragonConfigScreen calls): text, translated on creation.
package net.minecraft.network.chat;

import net.minecraft.locale.Language;

public interface Component {
    String getString();

    static MutableComponent m_237113_(String text) {
        return new MutableComponent(text);
    }

    static MutableComponent m_237115_(String key) {
        // Translated at once; Minecraft's resolves the key when shown.
        return new MutableComponent(Language.get(key));
    }

    static MutableComponent translatable(String key) {
        return m_237115_(key);
    }

    static MutableComponent empty() {
        return new MutableComponent("");
    }
}
