// Stand-in for Minecraft 1.20.1's Language: the en_us lang files of the loaded mods; an unknown key shows as itself.
package net.minecraft.locale;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraftforge.fml.ModList;

public class Language {
    /**
     * Entries are read by pattern, not as JSON: escapes like \n stay literal and an escaped quote
     * ends the value early; Minecraft parses the JSON.
     */
    private static final Pattern ENTRY = Pattern.compile("\"([^\"]+)\"\\s*:\\s*\"([^\"]*)\"");
    private static Map<String, String> table;

    public static String get(String key) {
        if (table == null) {
            table = new HashMap<>();
            for (String mod : ModList.get().mods) {
                try (InputStream in = Language.class.getResourceAsStream("/assets/" + mod + "/lang/en_us.json")) {
                    if (in != null) {
                        Matcher entry = ENTRY.matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                        while (entry.find()) {
                            table.put(entry.group(1), entry.group(2));
                        }
                    }
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return table.getOrDefault(key, key);
    }
}
