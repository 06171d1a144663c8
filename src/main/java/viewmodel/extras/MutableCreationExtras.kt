package viewmodel.extras

import androidx.lifecycle.viewmodel.CreationExtras

/** Extras that start out with a copy of the entries of [initialExtras]. */
class MutableCreationExtras(initialExtras: CreationExtras) : CreationExtras() {
  /**
   * The Int argument is never read; entries are copied from CreationExtras.Empty.
   */
  constructor(i: Int) : this(CreationExtras.Empty)

  init {
    map.putAll(initialExtras.map)
  }
}
