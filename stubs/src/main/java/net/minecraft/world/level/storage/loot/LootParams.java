// Stand-in for Minecraft's LootParams: the level and named values (origin, tool, entity...) a loot roll sees; plain data.
package net.minecraft.world.level.storage.loot;

import java.util.HashMap;
import java.util.Map;
import javax.annotation.Nullable;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.storage.loot.parameters.LootContextParam;

public class LootParams {
	private final ServerLevel level;
	private final Map<LootContextParam<?>, Object> params;
	private final float luck;

	public LootParams(ServerLevel level, Map<LootContextParam<?>, Object> params, float luck) {
		this.level = level;
		this.params = Map.copyOf(params);
		this.luck = luck;
	}

	public ServerLevel getLevel() {
		return level;
	}

	public float getLuck() {
		return luck;
	}

	public boolean hasParam(LootContextParam<?> param) {
		return params.containsKey(param);
	}

	@Nullable
	@SuppressWarnings("unchecked")
	public <T> T getParamOrNull(LootContextParam<T> param) {
		return (T) params.get(param);
	}

	public static class Builder {
		private final ServerLevel level;
		private final Map<LootContextParam<?>, Object> params = new HashMap<>();
		private float luck;

		public Builder(ServerLevel level) {
			this.level = level;
		}

		public ServerLevel getLevel() {
			return level;
		}

		public <T> Builder withParameter(LootContextParam<T> param, T value) {
			params.put(param, value);
			return this;
		}

		public <T> Builder withOptionalParameter(LootContextParam<T> param, @Nullable T value) {
			if (value == null)
				params.remove(param);
			else
				params.put(param, value);
			return this;
		}

		public Builder withLuck(float luck) {
			this.luck = luck;
			return this;
		}

		@SuppressWarnings("unchecked")
		public <T> T getParameter(LootContextParam<T> param) {
			T value = (T) params.get(param);
			if (value == null)
				throw new java.util.NoSuchElementException(param.getName().toString());
			return value;
		}

		@Nullable
		@SuppressWarnings("unchecked")
		public <T> T getOptionalParameter(LootContextParam<T> param) {
			return (T) params.get(param);
		}

		/**
		 * Minecraft's create takes a LootContextParamSet and throws when required parameters are
		 * missing or unallowed ones are present, but this stub checks nothing.
		 */
		public LootParams create() {
			return new LootParams(level, params, luck);
		}
	}
}
