// Stand-in for the standard library's immutable list of an enum's entries.
package enums

import java.io.Serializable

/**
 * Unlike the library's list, it has no writeReplace serialization proxy.
 */
class EnumEntryList(private val entries: Array<Enum<*>>) : AbstractList<Enum<*>>(), RandomAccess, Serializable {
    override val size: Int get() = entries.size

    override fun get(index: Int): Enum<*> = entries[index]

    override fun contains(element: Enum<*>): Boolean = entries.getOrNull(element.ordinal) === element

    override fun indexOf(element: Enum<*>): Int = if (contains(element)) element.ordinal else -1

    override fun lastIndexOf(element: Enum<*>): Int = indexOf(element)
}
