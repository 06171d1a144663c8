package app.fragment

import fragment.RegisteredMessage

/**
 * Keeps the failing message so handlers can inspect it beside the text.
 */
class FragmentException(@JvmField val fragment: RegisteredMessage, s: String?) : RuntimeException(s)
