package app.home.support

import fragment.Operation

abstract class BaseOperation(operation: Operation) {
    // Concrete operations override this; the base version only throws.
    open fun isValid(): Boolean {
        // Subclasses must not call super.isValid(), because it always throws.
        throw NullPointerException()
    }
}
