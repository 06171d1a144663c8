/*
 * Runs Android-facing helpers under Robolectric with the application context: key-release
 * dispatch, rounded-corner mapping, drawable loading, metadata dumps, capture-mode names,
 * implementation unwrapping, the image-picker lookup, a multi-value scatter map, value wrappers,
 * event bundles, creation extras and a fragment exception. The tests share only the context. The
 * key test lowers SDK_INT to 27 and sets it back to 35 in a finally block, so later tests do not
 * run at the lowered level.
 */
package app.home.support

import analytics.EventRecord
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.ResolveInfo
import android.content.res.Resources
import android.graphics.Point
import android.graphics.drawable.GradientDrawable
import android.hardware.display.DisplayManager
import android.hardware.display.DisplayManagerGlobal
import android.os.Build
import android.util.SparseArray
import android.view.DisplayInfo
import android.view.KeyEvent
import android.view.RoundedCorner
import android.view.RoundedCorners
import android.view.View
import androidx.collection.MutableScatterMap
import androidx.collection.MutableScatterSet
import androidx.compose.runtime.RecomposeScopeImpl
import androidx.core.view.UnhandledKeyEventManager
import androidx.lifecycle.viewmodel.CreationExtras
import app.fragment.FragmentException
import camera.CameraInfo
import camera.ForwardingCameraInfo
import camera2.Unwrappable
import fragment.Fragment
import java.lang.ref.WeakReference
import kotlin.reflect.KClass
import media.ImageInput
import media.OtherInput
import media.VideoInput
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import viewmodel.extras.MutableCreationExtras

@RunWith(RobolectricTestRunner::class)
class SupportHelpersTest {
  private val ctx = RuntimeEnvironment.getApplication()

  @Test
  fun keyReleaseDispatchedOncePerEventBelow28AndIgnoredFrom28() {
    val view = View(ctx)
    val up = KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A)
    // At the default SDK level the release is not dispatched and the view's tag stays unset.
    assertFalse(KeyDispatchHelper.dispatchPendingKeyEvent(view, up))
    assertNull(view.getTag(2131296595))
    ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 27)
    try {
      // Below 28 the helper reads a manager from the view's tag; seeding one whose captured keys
      // hold key A makes the first release report dispatched.
      view.setTag(2131296595, UnhandledKeyEventManager().apply { capturedKeys = SparseArray<WeakReference<View>>().apply { put(KeyEvent.KEYCODE_A, WeakReference(View(ctx))) } })
      assertTrue(KeyDispatchHelper.dispatchPendingKeyEvent(view, up))
      // Repeating the same event, or releasing the same key again with a new event, is reported as
      // not dispatched.
      assertFalse(KeyDispatchHelper.dispatchPendingKeyEvent(view, up))
      assertFalse(KeyDispatchHelper.dispatchPendingKeyEvent(view, KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A)))
    } finally {
      ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 35)
    }
  }

  @Test
  fun roundedCornerMapsToCompatOrNull() {
    val display = ctx.getSystemService(DisplayManager::class.java)!!.getDisplay(0)
    // The default display has no rounded corners, so the mapper returns null.
    assertNull(RoundedCornerMapper.toRoundedCornerInfo(display, RoundedCorner.POSITION_TOP_LEFT))
    val info = DisplayInfo().also { display.getDisplayInfo(it) }
    val none = RoundedCorner(RoundedCorner.POSITION_TOP_LEFT)
    // Only the bottom-right corner gets radius 30 and center (450, 770); the others carry just a
    // position, which counts as no corner.
    info.roundedCorners = RoundedCorners(none, none, RoundedCorner(RoundedCorner.POSITION_BOTTOM_RIGHT, 30, 450, 770), none)
    // Pushes the edited DisplayInfo through the shadow display manager so the display reports the
    // new corners.
    ReflectionHelpers.callInstanceMethod<Any>(Shadow.extract(DisplayManagerGlobal.getInstance()), "changeDisplay",
      ClassParameter.from(Int::class.java, display.displayId), ClassParameter.from(DisplayInfo::class.java, info))
    val corner = RoundedCornerMapper.toRoundedCornerInfo(display, RoundedCorner.POSITION_BOTTOM_RIGHT)!!
    // The compat value keeps the position, the radius and the center as a Point.
    assertEquals(listOf(2, 30, Point(450, 770)), listOf(corner.position, corner.radius, corner.center))
    assertNull(RoundedCornerMapper.toRoundedCornerInfo(display, RoundedCorner.POSITION_TOP_LEFT))
  }

  @Test
  fun drawableLoadsByIdAndMissingIdThrows() {
    assertTrue(DrawableLoader.getDrawable(ctx, com.example.login_test.R.drawable.widget_online_bg) is GradientDrawable)
    // An id with no resource behind it makes the loader throw Resources.NotFoundException.
    assertThrows(Resources.NotFoundException::class.java) { DrawableLoader.getDrawable(ctx, 0x7f0fffff) }
  }

  @Test
  fun metadataDumpIsSortedAndPaddedOrNone() {
    val sb = StringBuilder()
    // An empty map prints the label and (None) on one line.
    MetadataDumper.appendMetadata(sb, "E", emptyMap<Any, Any>())
    MetadataDumper.appendMetadata(sb, "P", mapOf("b" to 2, "a" to arrayOf(1, 2)))
    // A non-empty map prints the label alone, then one line per entry sorted by key, each key
    // padded to 50 columns and arrays shown in list form.
    assertEquals("E: (None)\nP\n  ${"a".padEnd(50)} [1, 2]\n  ${"b".padEnd(50)} 2\n", sb.toString())
  }

  @Test
  fun captureModesInFixedOrder() {
    // 7 yields all three mode names joined by | in a fixed order; 8 matches none and yields an
    // empty string.
    assertEquals("IMAGE_CAPTURE|PREVIEW|VIDEO_CAPTURE", CaptureModeFormatter.captureModeToString(7))
    assertEquals("", CaptureModeFormatter.captureModeToString(8))
  }

  @Test
  fun implementationUnwrapsFollowsForwardingAndStopsOnSelf() {
    val wrapped = object : CameraInfo, Unwrappable {
      // This fake hands out the string only when asked for a type the string is an instance of.
      override fun unwrapAs(type: KClass<*>): Any? = "inner".takeIf { type.isInstance(it) }
    }
    // Resolution walks through two ForwardingCameraInfo layers to the wrapped object and unwraps
    // it as the requested type.
    assertEquals("inner", ImplementationResolver.resolveImplementation(ForwardingCameraInfo(ForwardingCameraInfo(wrapped)), String::class))
    assertNull(ImplementationResolver.resolveImplementation(wrapped, Int::class))
    // A forwarder whose implementation is itself would loop forever, so resolution must stop and
    // return null.
    val self = object : ForwardingCameraInfo(wrapped) { override val implementation: CameraInfo get() = this }
    assertNull(ImplementationResolver.resolveImplementation(self, String::class))
  }

  @Test
  fun pickImagesResolvesSystemPickerAndMapsMimeTypes() {
    // No activity answers the pick-images intent yet, so the lookup returns null.
    assertNull(PickImagesHelper.resolvePickImagesActivity(ctx))
    // The candidate's application carries FLAG_SYSTEM, matching the system picker the helper looks
    // for.
    val app = ApplicationInfo().apply { packageName = "sys"; flags = ApplicationInfo.FLAG_SYSTEM }
    val picker = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "sys"; name = "Picker"; applicationInfo = app } }
    shadowOf(ctx.packageManager).addResolveInfoForIntent(Intent("androidx.activity.result.contract.action.PICK_IMAGES"), picker)
    assertEquals("Picker", PickImagesHelper.resolvePickImagesActivity(ctx)!!.activityInfo.name)
    with(PickImagesHelper) {
      // Image and video inputs map to wildcard MIME types; any other input maps to null.
      assertEquals(listOf("image/*", "video/*", null), listOf(ImageInput.toMimeType(), VideoInput.toMimeType(), OtherInput.toMimeType()))
    }
  }

  @Test
  fun multiMapKeepsOneElementThenSetAndDropsEmptyKey() {
    val map = MutableScatterMap<Any, Any>()
    val (x, y) = RecomposeScopeImpl() to RecomposeScopeImpl()
    MultiMapOps.addValue(map, "k", x)
    // Adding the same value twice keeps one plain element under the key, not a set.
    MultiMapOps.addValue(map, "k", x)
    assertSame(x, map["k"])
    // Removing a value that is not stored reports false and changes nothing.
    assertFalse(MultiMapOps.removeValue(map, "k", y))
    MultiMapOps.addValue(map, "k", y)
    // A second distinct value turns the entry into a MutableScatterSet.
    assertTrue(map["k"] is MutableScatterSet<*>)
    assertTrue(MultiMapOps.removeValue(map, "k", x))
    assertFalse(MultiMapOps.removeValue(map, "k", x))
    // Removing the last value drops the key entirely.
    assertTrue(MultiMapOps.removeValue(map, "k", y))
    assertNull(map["k"])
  }

  @Test
  fun valueWrappersHoldValues() {
    val o = Any()
    assertEquals(listOf(5, o, true, false), listOf(ValueWrappers.wrapInt(5).element, ValueWrappers.wrapObject(o).element, ValueWrappers.wrapBoolean(true).element, ValueWrappers.wrapBoolean(false).element))
  }

  @Test
  fun bundlesOnePerEventInOrder() {
    val events = arrayListOf(EventRecord().apply { type = 1; timestamp = 10L }, EventRecord().apply { type = 2; timestamp = 20L })
    val bundles = BundleConverter.toBundles(events).map { it as android.os.Bundle }
    // One bundle per record, in list order, with the type under event_type and the timestamp under
    // event_timestamp.
    assertEquals(listOf(1 to 10L, 2 to 20L), bundles.map { it.getInt("event_type") to it.getLong("event_timestamp") })
  }

  @Test
  fun creationExtrasCopyInitialEntries() {
    // The copy starts with the initial entries, but writes to the copy must not reach the
    // original.
    val initial = object : CreationExtras() {}.apply { map["k"] = "v" }
    val extras = MutableCreationExtras(initial)
    extras.map["k2"] = "w"
    assertEquals(mapOf("k" to "v"), initial.map)
    assertEquals(mapOf("k" to "v", "k2" to "w"), extras.map)
    // The Int constructor starts with an empty map.
    assertTrue(MutableCreationExtras(0).map.isEmpty())
  }

  @Test
  fun fragmentExceptionKeepsObjectAndMessage() {
    val failed = Fragment()
    // The exception keeps the fragment it was given along with the message.
    val e = FragmentException(failed, "boom")
    assertSame(failed, e.fragment)
    assertEquals("boom", e.message)
  }
}
