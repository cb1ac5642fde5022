/*
 * Wraps a string-keyed map of arbitrary values in a value type whose equality, hash and text form
 * compare arrays by deep content rather than identity. Both constructors copy the source map into
 * a new HashMap, so later changes to the source do not reach this instance.
 */
package unnamed

class DataMap {
    val values: HashMap<String, Any?>

    constructor(values: LinkedHashMap<String, Any?>) {
        this.values = HashMap(values)
    }

    constructor(other: DataMap) {
        this.values = HashMap(other.values)
    }

    /**
     * Equal only when the key sets match and each pair of values matches. A null value equals only
     * null, and two arrays match by deep content, so arrayOf(1, 2) equals another arrayOf(1, 2).
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || DataMap::class != other::class) return false
        val thisValues = values
        val otherValues = (other as DataMap).values
        if (thisValues.keys == otherValues.keys) {
            for (key in thisValues.keys) {
                val thisValue = thisValues[key]
                val otherValue = otherValues[key]
                if (thisValue == null || otherValue == null) {
                    if (thisValue !== otherValue) return false
                } else if (thisValue is Array<*> && otherValue is Array<*>) {
                    if (!thisValue.contentDeepEquals(otherValue)) return false
                } else {
                    if (thisValue != otherValue) return false
                }
            }
            return true
        }
        return false
    }

    fun hasStringValue(key: String): Boolean {
        val value = values[key]
        return value as? String != null
    }

    /**
     * Summing the per-entry hashes makes the result independent of iteration order, and arrays use
     * their deep hash, in line with equals.
     */
    override fun hashCode(): Int {
        var hash = 0
        for ((key, value) in values) {
            hash += if (value is Array<*>) key.hashCode() xor value.contentDeepHashCode() else (key.hashCode() xor value.hashCode())
        }
        return hash * 31
    }

    override fun toString(): String {
        return "Data {" + values.entries.joinToString { (key, value) ->
            "$key : ${if (value is Array<*>) value.contentDeepToString() else value}"
        } + "}"
    }

    companion object {
        val EMPTY = DataMap(LinkedHashMap()).also { DataRegistry.register(it) }
    }
}
