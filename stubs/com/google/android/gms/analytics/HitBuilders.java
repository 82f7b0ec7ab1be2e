// Stand-in for Google Analytics' hit builders: each builds a hit of measurement-protocol fields.
package com.google.android.gms.analytics;

import java.util.LinkedHashMap;
import java.util.Map;

public class HitBuilders {
	static class HitBuilder<T extends HitBuilder<T>> {
		private final Map<String, String> hit = new LinkedHashMap<>();

		HitBuilder(String type) {
			hit.put("&t", type);
		}

		/**
		 * Package-private and taking any Object, unlike the SDK's public set(String, String); a
		 * null value is stored as the text "null".
		 */
		@SuppressWarnings("unchecked")
		T set(String field, Object value) {
			hit.put(field, String.valueOf(value));
			return (T) this;
		}

		public Map<String, String> build() {
			return new LinkedHashMap<>(hit);
		}
	}

	public static class ScreenViewBuilder extends HitBuilder<ScreenViewBuilder> {
		public ScreenViewBuilder() {
			super("screenview");
		}
	}

	public static class EventBuilder extends HitBuilder<EventBuilder> {
		public EventBuilder() {
			super("event");
		}

		public EventBuilder setCategory(String category) {
			return set("&ec", category);
		}

		public EventBuilder setAction(String action) {
			return set("&ea", action);
		}

		public EventBuilder setLabel(String label) {
			return set("&el", label);
		}

		public EventBuilder setValue(long value) {
			return set("&ev", value);
		}
	}

	public static class TimingBuilder extends HitBuilder<TimingBuilder> {
		public TimingBuilder() {
			super("timing");
		}

		public TimingBuilder setCategory(String category) {
			return set("&utc", category);
		}

		public TimingBuilder setVariable(String variable) {
			return set("&utv", variable);
		}

		public TimingBuilder setLabel(String label) {
			return set("&utl", label);
		}

		public TimingBuilder setValue(long value) {
			return set("&utt", value);
		}
	}
}
