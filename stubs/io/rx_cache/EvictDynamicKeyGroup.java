// Stand-in for RxCache 1.x (io.rx_cache.EvictDynamicKeyGroup), not served by any registry: when true, the data cached
// under the call's key and group is dropped and loaded again.
package io.rx_cache;

public class EvictDynamicKeyGroup {

    private final boolean evict;

    public EvictDynamicKeyGroup(boolean evict) {
        this.evict = evict;
    }

    public boolean evict() {
        return evict;
    }
}
