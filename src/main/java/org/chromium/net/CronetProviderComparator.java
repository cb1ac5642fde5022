/*
 * Raw Comparator over ProviderKey objects. It checks the providers' names first, then compares
 * versions through CronetEngine.Builder.compareVersions with the sign flipped, so a positive
 * answer for the first provider makes it sort earlier.
 */
package org.chromium.net;

import java.util.Comparator;

import unnamed.ProviderKey;

/**
 * Orders providers by descending version, with the fallback provider last.
 */
public final class CronetProviderComparator implements Comparator {
	@Override
	public final int compare(Object object1, Object object2) {
		// An argument that is not a ProviderKey fails this cast with ClassCastException.
		ProviderKey providerKey1 = (ProviderKey) object1;
		ProviderKey providerKey2 = (ProviderKey) object2;
		// The fallback provider sorts after every other provider, whichever side it is on.
		if ("Fallback-Cronet-Provider".equals(providerKey1.provider.getName())) {
			return 1;
		}
		if ("Fallback-Cronet-Provider".equals(providerKey2.provider.getName())) {
			return -1;
		}
		// The result is negated so higher versions come first.
		return -CronetEngine.Builder.compareVersions(providerKey1.provider.getVersion(), providerKey2.provider.getVersion());
	}
}
