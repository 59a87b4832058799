// Stand-in for Bukkit's FileConfiguration: YAML read and written with SnakeYAML, on dotted paths over nested maps.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.Files;
import java.util.*;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {

    private final Map<String, Object> root = new LinkedHashMap<>();

    public FileConfiguration(File file) {
        try {
            Map<String, Object> loaded = file.exists() ? new Yaml().load(Files.readString(file.toPath())) : null;
            if (loaded != null)
                root.putAll(loaded);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void save(File file) {
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        try {
            Files.writeString(file.toPath(), new Yaml(options).dump(root));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private Object get(String path) {
        Object value = root;
        for (String key : path.split("\\."))
            value = value instanceof Map<?, ?> map ? map.get(key) : null;
        return value;
    }

    public boolean contains(String path) { return get(path) != null; }

    public int getInt(String path) { return get(path) instanceof Number number ? number.intValue() : 0; }

    public String getString(String path) { return Objects.toString(get(path), null); }

    public boolean isList(String path) { return get(path) instanceof List; }

    public List<String> getStringList(String path) {
        List<String> list = new ArrayList<>();
        if (get(path) instanceof List<?> values)
            values.forEach(value -> list.add(String.valueOf(value)));
        return list;
    }

    @SuppressWarnings("unchecked")
    public void set(String path, Object value) {
        String[] keys = path.split("\\.");
        Map<String, Object> map = root;
        for (int i = 0; i < keys.length - 1; i++)
            map = (Map<String, Object>) map.computeIfAbsent(keys[i], key -> new LinkedHashMap<>());
        // Setting null stores a null entry that save writes out, while Bukkit's set removes the
        // path.
        map.put(keys[keys.length - 1], value);
    }
}
