/*
 * Provider that returns whatever value it holds. The value field is public, so it can be set after
 * using the no-argument constructor.
 */
package app.inject;

public final class InstanceProvider implements ProviderSource {
		public Object value;

		public InstanceProvider(Object value) {
			this.value = value;
		}

		@Override
		public Object get() {
			return value;
		}

		public InstanceProvider() {}
	}
