/*
 * Maps each StubKey to its stub list. Lookups through get are resolved by regex-matching stored
 * key paths, while the other overrides pass straight through to HashMap.
 */
package nz.co.dorrifen.stub.model

class StubMap : HashMap<StubManager.StubKey, StubNodeList>() {
    /**
     * Uses plain key equality, unlike get, so it can return false for a key that get resolves.
     */
    override fun containsKey(key: StubManager.StubKey): Boolean {
       return super.containsKey(key)
    }

    override fun containsValue(value: StubNodeList): Boolean {
        return super.containsValue(value)
    }

    // Stored key paths are treated as regular expressions matched against the requested path
    override fun get(key: StubManager.StubKey): StubNodeList? {
        // Keys are tried in HashMap iteration order, and the first whose regex matches the whole
        // requested path wins; the requested key's method and isRegexPath are ignored.
        keys.forEach {
            if (Regex(it.path).matches(key.path)) {
                return super.get(it)
            }
        }
        return null
    }

    override fun getOrDefault(key: StubManager.StubKey, defaultValue: StubNodeList): StubNodeList {
        return super.getOrDefault(key, defaultValue)
    }

    override fun remove(key: StubManager.StubKey): StubNodeList? {
        return super.remove(key)
    }

    override fun remove(key: StubManager.StubKey, value: StubNodeList): Boolean {
        return super.remove(key, value)
    }

    override val entries: MutableSet<MutableMap.MutableEntry<StubManager.StubKey, StubNodeList>>
        get() = super.entries
    override val keys: MutableSet<StubManager.StubKey>
        get() = super.keys
    override val size: Int
        get() = super.size
    override val values: MutableCollection<StubNodeList>
        get() = super.values

}
