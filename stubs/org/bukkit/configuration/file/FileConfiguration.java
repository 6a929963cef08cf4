// Stand-in for Bukkit's FileConfiguration: a YAML file, else the defaults in the jar.
package org.bukkit.configuration.file;

import java.io.*;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {

	private final File file;
	private final Map<?, ?> root;

	public FileConfiguration(File file) throws IOException {
		this.file = file;
		root = new Yaml().load(file.exists() ? new FileInputStream(file) : getClass().getResourceAsStream("/config.yml"));
	}

	public FileConfiguration options() {
		return this;
	}

	public void copyDefaults(boolean copy) {
	}

	public String getString(String path) {
		Object value = root;
		for (String key : path.split("\\.")) {
			value = ((Map<?, ?>) value).get(key);
		}
		// A missing key gives the text "null" here, whereas Bukkit returns null.
		return String.valueOf(value);
	}

	public void save() {
		file.getParentFile().mkdirs();
		try (FileWriter out = new FileWriter(file)) {
			new Yaml().dump(root, out);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
