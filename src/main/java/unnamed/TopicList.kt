/*
 * Wraps a topic list compared by size and element set, ignoring order and duplicate counts: [a, a,
 * b] equals [a, b, b].
 */
package unnamed

class TopicList(val topics: ArrayList<*>) {
    override fun equals(other: Any?): Boolean =
        this === other || (other is TopicList &&
            this.topics.size == other.topics.size &&
            HashSet(this.topics) == HashSet(other.topics))

    // Order-insensitive like equals, so equal lists hash alike.
    override fun hashCode(): Int = HashSet(this.topics).hashCode()

    override fun toString(): String = "Topics=${this.topics}"
}
