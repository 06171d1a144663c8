/*
 * Tests PointerIconHelper's constructors and the search view's saved state: setting a system
 * cursor by kind, the quirk chosen by mode, handing values to a host, and a parcel round trip.
 */
package app.ui

import android.os.Bundle
import android.os.Parcel
import android.view.PointerIcon
import androidx.camera.camera2.compat.quirk.ExtraCroppingQuirk
import org.robolectric.RuntimeEnvironment
import cursor.CursorHandler
import host.HostView
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowBuild

@RunWith(RobolectricTestRunner::class)
class UiHelpersTest {
  private val ctx = RuntimeEnvironment.getApplication()

  @Test
  fun setSystemCursorSetsKindIconAndFallsBackToBasic() {
    val view = HostView(ctx)
    val helper = PointerIconHelper(CursorHandler(view))
    helper.setSystemCursor("move")
    // The kind move selects system icon 1013 on the host view.
    assertEquals(PointerIcon.getSystemIcon(ctx, 1013), view.pointerIcon)
    val table = CursorHandler.systemCursorIds
    PointerIconHelper(CursorHandler(view)).setSystemCursor("no-such-kind")
    // An unknown kind falls back to icon 1000, and the shared systemCursorIds table is the same
    // object afterwards, not rebuilt.
    assertEquals(PointerIcon.getSystemIcon(ctx, 1000), view.pointerIcon)
    assertSame(table, CursorHandler.systemCursorIds)
  }

  @Test
  fun modeThreeTakesQuirkOtherModesLazyHolder() {
    ShadowBuild.setBrand("samsung")
    // Mode 3 builds the quirk at once; mode 0 holds it in a Lazy that is created only on first
    // access.
    assertTrue(PointerIconHelper(3).target is ExtraCroppingQuirk)
    val lazy = PointerIconHelper(0).target as Lazy<*>
    assertFalse(lazy.isInitialized())
    assertTrue(lazy.value is ExtraCroppingQuirk)
  }

  @Test
  fun forwardingHelperHandsValuesToHostBaseIgnoresThem() {
    val host = CallbackHost()
    PointerIconHelper(host).applyPrimary(7)
    // The base helper ignores applyPrimary and leaves the host at 0; the forwarding subclass
    // passes both values through.
    assertEquals(0, host.primary)
    val helper = ForwardingIconHelper(host)
    helper.applyPrimary(3)
    helper.applySecondary(4)
    assertEquals(3, host.primary)
    assertEquals(4, host.secondary)
  }

  @Test
  fun savedStateRoundTripsThroughCreator() {
    val state = SearchViewSavedState(Bundle().apply { putInt("k", 9) })
    state.isIconified = true
    val parcel = Parcel.obtain()
    state.writeToParcel(parcel, 0)
    // Rewinds the parcel so the creator reads from the start of what was written.
    parcel.setDataPosition(0)
    val back = SearchViewSavedState.CREATOR.createFromParcel(parcel)
    assertEquals(9, (back.superState as Bundle).getInt("k"))
    assertTrue(back.isIconified)
    // toString ends with the iconified flag.
    assertTrue(back.toString().endsWith(" isIconified=true}"))
  }
}
