// Stand-in for the fragment library's pending container operation.
package fragment

open class Operation
