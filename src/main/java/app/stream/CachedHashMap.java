/*
 * Memoizes the map's hash code. hashCode computes it once through BaseMap and stores it, and each
 * mutating override clears the stored value before delegating, so the next hashCode call computes
 * it again from the current contents.
 */
package app.stream;

import app.collection.BaseMap;

public final class CachedHashMap<K, V> extends BaseMap<K, V> {
    // 0 means not computed yet; reset on every mutation
    public int cachedHashCode;

    @Override // app.collection.BaseMap
    public V put(K k, V v) {
        this.cachedHashCode = 0;
        return (V) super.put(k, v);
    }

    @Override // app.collection.BaseMap
    public V removeAt(int index) {
        this.cachedHashCode = 0;
        return (V) super.removeAt(index);
    }

    @Override // app.collection.BaseMap
    public V setValueAt(int index, V v) {
        this.cachedHashCode = 0;
        return (V) super.setValueAt(index, v);
    }

    @Override // app.collection.BaseMap
    public void clear() {
        this.cachedHashCode = 0;
        super.clear();
    }

    @Override // app.collection.BaseMap
    public int hashCode() {
        // A map whose real hash is 0 is never memoized and is computed again on every call; the
        // result is still correct.
        if (this.cachedHashCode == 0) {
            this.cachedHashCode = super.hashCode();
        }
        return this.cachedHashCode;
    }

    @Override // app.collection.BaseMap
    public final void putAll(BaseMap map) {
        cachedHashCode = 0;
        super.putAll(map);
    }
}
