// Stand-in for Bukkit's FileConfiguration: values under dotted paths in nested sections, saved as YAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/**
 * Stands alone with no defaults, where Bukkit's FileConfiguration extends MemoryConfiguration and
 * falls back to default values.
 */
public abstract class FileConfiguration {

    protected Map<String, Object> root = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    private Map<String, Object> section(String[] keys, boolean create) {
        Map<String, Object> section = root;
        for (int i = 0; i < keys.length - 1 && section != null; i++) {
            Object child = section.get(keys[i]);
            if (!(child instanceof Map) && create) section.put(keys[i], child = new LinkedHashMap<String, Object>());
            section = child instanceof Map ? (Map<String, Object>) child : null;
        }
        return section;
    }

    public Object get(String path) {
        String[] keys = path.split("\\.");
        Map<String, Object> section = section(keys, false);
        return section == null ? null : section.get(keys[keys.length - 1]);
    }

    public void set(String path, Object value) {
        String[] keys = path.split("\\.");
        if (value == null) {
            Map<String, Object> section = section(keys, false);
            if (section != null) section.remove(keys[keys.length - 1]);
        } else section(keys, true).put(keys[keys.length - 1], value);
    }

    public boolean contains(String path) {
        return get(path) != null;
    }

    public int getInt(String path) {
        Object value = get(path);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : String.valueOf(value);
    }

    public List<String> getStringList(String path) {
        Object values = get(path);
        List<String> list = new ArrayList<>();
        // Every item becomes text here, where Bukkit keeps only strings and primitive wrapper
        // values.
        if (values instanceof List) for (Object value : (List<?>) values) list.add(String.valueOf(value));
        return list;
    }

    public void save(File file) throws IOException {
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        file.getParentFile().mkdirs();
        Files.writeString(file.toPath(), new Yaml(options).dump(root));
    }
}
