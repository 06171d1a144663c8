/*
 * Runtime exception that carries the fragment it concerns, plus an optional message.
 */
package app.fragment

import fragment.Fragment

class FragmentException(@JvmField val fragment: Fragment, s: String?) : RuntimeException(s)
