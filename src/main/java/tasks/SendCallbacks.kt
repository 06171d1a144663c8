package tasks

import android.content.Context
import android.content.SharedPreferences
import callback.ReplyCallback
import com.example.login_test.CanvasWidgetProvider

/** Gets the outcome of a toggle tap's send: null when sent, else the reason it was not. */
class ToggleCallback(
    provider: CanvasWidgetProvider,
    private val prefs: SharedPreferences,
    private val cardKey: String,
    private val isPush: Boolean,
    private val wasOn: Boolean,
    private val context: Context,
) : ReplyCallback {
    override fun invoke(value: Any?) {
        // The card is read again, since it may have changed while sending.
        val card = CanvasWidgetProvider.loadCard(prefs, cardKey) ?: return
        if (value != null) {
            card.put("on", wasOn)
            card.put("error", value.toString())
        } else if (isPush) {
            // The push's on-then-off pulse has ended.
            card.put("on", false)
        } else {
            return
        }
        CanvasWidgetProvider.saveCardAndRefresh(context, prefs, cardKey, card)
    }
}

/** Gets the outcome of a slider step's send; a failure puts the previous step back. */
class SliderCallback(
    provider: CanvasWidgetProvider,
    private val prefs: SharedPreferences,
    private val cardKey: String,
    private val prev: Int,
    private val context: Context,
) : ReplyCallback {
    override fun invoke(value: Any?) {
        if (value == null) return
        val card = CanvasWidgetProvider.loadCard(prefs, cardKey) ?: return
        if (prev == -1) card.remove("step") else card.put("step", prev)
        card.put("error", value.toString())
        CanvasWidgetProvider.saveCardAndRefresh(context, prefs, cardKey, card)
    }
}
