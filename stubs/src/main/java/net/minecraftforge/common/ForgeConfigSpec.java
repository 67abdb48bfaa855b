// Stand-in: values kept in a TOML file (night-config), written with defaults, invalid ones reset.
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import java.nio.file.Path;
import java.util.*;
import java.util.function.*;

public class ForgeConfigSpec {
	List<ConfigValue<?>> values;
	private ForgeConfigSpec(List<ConfigValue<?>> values) { this.values = values; }
	public void load(Path file) {
		try (CommentedFileConfig config = CommentedFileConfig.builder(file).preserveInsertionOrder().build()) {
			config.load();
			for (ConfigValue<?> value : values) {
				if (!value.valid.test(config.get(value.path))) config.set(value.path, value.defaultValue);
				value.value = config.get(value.path);
			}
			config.save();
		}
	}
	public static class Builder {
		final List<ConfigValue<?>> values = new ArrayList<>();
		/**
		 * Comment lines are dropped here, so none reach the TOML file; Forge writes them above
		 * each entry.
		 */
		public Builder comment(String... lines) { return this; }
		public BooleanValue define(String path, boolean defaultValue) { return add(new BooleanValue(), path, defaultValue, Boolean.class::isInstance); }
		public IntValue defineInRange(String path, int defaultValue, int min, int max) {
			return add(new IntValue(), path, defaultValue, v -> v instanceof Integer i && i >= min && i <= max);
		}
		private <V extends ConfigValue<?>> V add(V value, String path, Object defaultValue, Predicate<Object> valid) {
			ConfigValue<?> v = value;
			v.path = path;
			v.defaultValue = defaultValue;
			v.valid = valid;
			values.add(value);
			return value;
		}
		public ForgeConfigSpec build() { return new ForgeConfigSpec(List.copyOf(values)); }
	}
	public static class ConfigValue<T> implements Supplier<T> {
		String path;
		Object defaultValue, value;
		Predicate<Object> valid;
		public T get() { return (T) Objects.requireNonNull(value, "Cannot get config value before config is loaded"); }
	}
	public static class IntValue extends ConfigValue<Integer> { }
	public static class BooleanValue extends ConfigValue<Boolean> { }
}
