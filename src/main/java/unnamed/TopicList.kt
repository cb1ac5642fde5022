package unnamed

import java.util.Objects

class TopicList(val topics: ArrayList<*>) {
    /**
     * Order-insensitive but loose on duplicates: [a, a, b] equals [a, b, b].
     */
    override fun equals(other: Any?): Boolean =
        this === other || (other is TopicList &&
            this.topics.size == other.topics.size &&
            HashSet(this.topics) == HashSet(other.topics))

    override fun hashCode(): Int = Objects.hash(this.topics)

    override fun toString(): String = "Topics=${this.topics}"
}
