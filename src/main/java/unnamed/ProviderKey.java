/*
 * Pairs a Cronet provider with its config; equals and hashCode use only the provider, and a null
 * provider throws.
 */
package unnamed;

import org.chromium.net.CronetProvider;

public final class ProviderKey {
	public ProviderConfig config;
	public CronetProvider provider;

	@Override
	public final boolean equals(Object obj) {
		return obj instanceof ProviderKey && provider.equals(((ProviderKey) obj).provider);
	}

	@Override
	public final int hashCode() {
		return provider.hashCode();
	}
}
