// Stand-in for RxCache 1.x (io.rx_cache.DynamicKeyGroup), not served by any registry: the key and group a provider
// call's data is cached under.
package io.rx_cache;

public class DynamicKeyGroup {

    private final Object dynamicKey;
    private final Object group;

    public DynamicKeyGroup(Object dynamicKey, Object group) {
        this.dynamicKey = dynamicKey;
        this.group = group;
    }

    public Object getDynamicKey() {
        return dynamicKey;
    }

    public Object getGroup() {
        return group;
    }
}
