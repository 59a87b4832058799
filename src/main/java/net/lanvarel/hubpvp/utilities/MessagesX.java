package net.lanvarel.hubpvp.utilities;

import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * This enum class is used to represent a message object
 * and gives the program a default message, if necessary.
 */
public enum MessagesX {

    NO_PERMISSION("Messages.No-Permission", "&cYou are not allowed to use this command."),
    ENTERING_PVP("Messages.Entering-PvP", "&7PvP mode will be &aenabled &7in &6%time% &7seconds."),
    LEAVING_PVP("Messages.Leaving-PvP", "&7PvP mode will be &cdisabled &7in &6%time% &7seconds."),
    QUIT_PVP("Messages.Quit-PvP", "&7You are no longer in &cpvp &7mode."),
    JOIN_PVP("Messages.Join-PvP", "&7You are now in &apvp &7mode."),

    ;
    private String[] messages;
    private final String path;

    MessagesX(String path, String... messages) {
        this.messages = messages;
        this.path = path;
    }

    /**
     * Used to determine if a message has multiple lines.
     *
     * @return if the message has multiple lines
     */
    private boolean isMultiLined() {
        // One line means a single string. Anything longer is sent as several lines.
        if (this.messages.length > 1)
            return true;
        return false;
    }

    /**
     * Used to verify that the paths exist and acts accordingly.
     *
     * @param plugin the plugin to execute this on
     */
    public static void repairPaths(JavaPlugin plugin) {
        // The config is saved only if at least one default was added. Existing values are never
        // rewritten.
        boolean changed = false;

        for (MessagesX enumMessage : values()) {

            // Existing paths load into the enum, and missing paths get the default written.
            if (plugin.getConfig().contains(enumMessage.getPath())) {
                setPathToMessage(plugin, enumMessage);
            } else {
                setMessageToPath(plugin, enumMessage);
                if (!changed)
                    changed = true;
            }
        }

        if (changed)
            plugin.saveConfig();

    }

    /*
        If the path doesn't exist, create the new "path".
     */
    private static void setMessageToPath(JavaPlugin plugin, MessagesX enumMessage) {
        // A single line is stored as a plain string and several lines as a list, so that isList
        // reads them back the same way.
        if (enumMessage.isMultiLined())
            plugin.getConfig().set(enumMessage.getPath(), enumMessage.getMessages());
        else
            plugin.getConfig().set(enumMessage.getPath(), enumMessage.getMessages()[0]);

    }

    /*
        If the path exists, check for lists or single-strings.
     */
    private static void setPathToMessage(JavaPlugin plugin, MessagesX enumMessage) {
        if (Utils.isList(plugin.getConfig(), enumMessage.getPath())) {
            // A list in the config replaces the array, so its length decides isMultiLined from
            // then on.
            enumMessage.setMessages(plugin.getConfig().getStringList(enumMessage.getPath()).toArray(new String[0]));
        } else {
            enumMessage.setMessages(plugin.getConfig().getString(enumMessage.getPath()));
        }
    }

    public String getPath() {
        return path;
    }

    public String[] getMessages() {
        return messages;
    }

    public void setMessages(String[] messages) {
        this.messages = messages;
    }

    public void setMessages(String messages) {
        // Writes into element 0 of the current array without replacing the array.
        this.messages[0] = messages;
    }

    public void msg(CommandSender target) {
        msg(target, null, false);
    }

    /**
     * With a single line only element 0 is sent. The map supplies placeholder values.
     */
    public void msg(CommandSender target, Map<String, String> map, boolean ignoreCase) {
        if (isMultiLined())
            Utils.msg(target, this.getMessages(), map, ignoreCase);
        else
            Utils.msg(target, this.getMessages()[0], map, ignoreCase);
    }

}
