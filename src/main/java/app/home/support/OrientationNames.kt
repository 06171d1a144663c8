package app.home.support

import orientation.ProviderMessageSetup

/**
 * Top-level helper to format [ProviderMessageSetup] into a string.
 */
fun ProviderMessageSetup.orientationName(): String = when (this) {
    // The when has no else, so a new constant fails compilation until it is mapped here.
    ProviderMessageSetup.PORTRAIT_UP -> "PORTRAIT_UP"
    ProviderMessageSetup.PORTRAIT_DOWN -> "PORTRAIT_DOWN"
    ProviderMessageSetup.LANDSCAPE_LEFT -> "LANDSCAPE_LEFT"
    ProviderMessageSetup.LANDSCAPE_RIGHT -> "LANDSCAPE_RIGHT"
}
