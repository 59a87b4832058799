// Stand-in for Bukkit's JavaPlugin: its data folder is plugins/NAME, NAME read from its plugin.yml.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.Files;
import java.util.Map;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;
import org.yaml.snakeyaml.Yaml;

public class JavaPlugin implements Plugin {

    private final File configFile;
    private FileConfiguration config;

    public JavaPlugin() {
        Map<String, Object> description = new Yaml().load(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
        configFile = new File("plugins/" + description.get("name") + "/config.yml");
    }

    public void onEnable() {}

    public void onDisable() {}

    /**
     * Unlike Bukkit, the jar's config.yml is not set as defaults, so missing paths read empty.
     */
    public FileConfiguration getConfig() {
        if (config == null)
            config = new FileConfiguration(configFile);
        return config;
    }

    public void saveConfig() { getConfig().save(configFile); }

    public void saveDefaultConfig() {
        if (configFile.exists())
            return;
        try {
            configFile.getParentFile().mkdirs();
            Files.copy(getClass().getClassLoader().getResourceAsStream("config.yml"), configFile.toPath());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
