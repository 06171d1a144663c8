/*
 * Wraps an array of enum constants in an EnumEntryList.
 */
package app.home.support

import enums.EnumEntryList

fun enumEntries(entries: Array<Enum<*>>): EnumEntryList = EnumEntryList(entries)
