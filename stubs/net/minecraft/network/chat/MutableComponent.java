// Stand-in.
package net.minecraft.network.chat;

import java.util.*;
import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

public class MutableComponent implements Component {
    private final String value;
    private final boolean translatable;
    private final List<Component> siblings = new ArrayList<>();
    MutableComponent(String value, boolean translatable) { this.value = value; this.translatable = translatable; }
    public MutableComponent append(Component sibling) { siblings.add(sibling); return this; }
    /**
     * Ignores the format; Minecraft applies it to the style.
     */
    public MutableComponent withStyle(ChatFormatting format) { return this; }
    @Override
    public String getString() {
        StringBuilder text = new StringBuilder(translatable ? Language.getInstance().getOrDefault(value) : value);
        for (Component sibling : siblings) text.append(sibling.getString());
        return text.toString();
    }
}
