/*
 * Turns '&' colour codes into section-sign codes and sends messages once placeholder keys are
 * filled in; the list and array forms run the single-string forms once per element, and isList
 * hands the check to the configuration.
 */
package net.lanvarel.hubpvp.utilities;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;

/**
 * Colouring, config and messaging helpers.
 */
public class Utils {

    public static String colorize(String text) {
        return ChatColor.translateAlternateColorCodes('&', text);
    }

    public static List<String> colorize(List<String> lines) {
        List<String> colored = new ArrayList<>();
        for (String line : lines)
            colored.add(colorize(line));
        return colored;
    }

    public static boolean isList(FileConfiguration config, String path) {
        return config.isList(path);
    }

    // Replaces each key of the map by its value, then colours and sends the message.
    public static void msg(CommandSender target, String message, Map<String, String> map, boolean ignoreCase) {
        // A null map sends the message with only its colours translated.
        if (map != null) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                // With ignoreCase the key is quoted, so % or . match literally, and the value is
                // quoted, so $ or \ are not read as group references; a key %TIME% then also
                // replaces %time%.
                if (ignoreCase)
                    message = message.replaceAll("(?i)" + Pattern.quote(entry.getKey()), Matcher.quoteReplacement(entry.getValue()));
                else
                    message = message.replace(entry.getKey(), entry.getValue());
            }
        }
        // Colours are translated after substitution, so & codes inside the inserted values are
        // coloured too.
        target.sendMessage(colorize(message));
    }

    public static void msg(CommandSender target, String[] messages, Map<String, String> map, boolean ignoreCase) {
        for (String message : messages)
            msg(target, message, map, ignoreCase);
    }
}
