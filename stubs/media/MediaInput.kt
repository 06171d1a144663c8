// Stand-in for the activity library's kinds of media to pick.
package media

sealed interface MediaInput

object ImageInput : MediaInput

object VideoInput : MediaInput

object OtherInput : MediaInput
