/*
 * Acts as a base icon callback whose apply methods are empty, and also does two unrelated jobs. A
 * static helper validates a provider id and a FirebaseAuth before building a ProviderBuilder.
 * setSystemCursor treats the target as a CursorHandler and, on first use, builds a shared table
 * from cursor kind names to Android pointer icon types. It then sets the matching system icon. The
 * int constructor fills the target with a registry quirk or with a lazy value.
 */
package app.ui;

import android.view.PointerIcon;

import androidx.camera.camera2.compat.quirk.ExtraCroppingQuirk;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.firebase_auth_api.FacebookSignInCheck;
import com.google.firebase.auth.FirebaseAuth;

import auth.ProviderBuilder;
import collection.CompactMap;
import cursor.CursorHandler;
import host.HostView;
import kotlin.LazyKt;
import lazyinit.TargetInitializer;
import pointer.PointerIconTarget;
import quirks.QuirkRegistry;

public class PointerIconHelper implements IconCallback {
    /**
     * Holds whatever the constructor was given or chose; setSystemCursor needs a CursorHandler
     * here, or its cast throws ClassCastException.
     */
    public final Object target;

    public PointerIconHelper(Object target) {
        this.target = target;
    }

    /**
     * Preconditions rejects a null or empty id and a null auth before the provider check, so the
     * builder never receives them.
     */
    public static ProviderBuilder createProviderBuilder(String providerId, FirebaseAuth auth) {
        Preconditions.checkNotEmpty(providerId);
        Preconditions.checkNotNull(auth);
        // Only "facebook.com" gets the extra check on auth.app; any other non-empty id goes straight
        // to the builder.
        if ("facebook.com".equals(providerId) && !FacebookSignInCheck.isSupported(auth.app)) {
            throw new IllegalArgumentException("Sign in with Facebook is not supported via this method; the Facebook TOS dictate that you must use the Facebook Android SDK for Facebook login.");
        }
        return new ProviderBuilder(providerId, auth);
    }

    /**
     * Empty here; ForwardingIconHelper overrides both to dispatch, while a plain helper ignores
     * the calls.
     */
    @Override
    public void applyPrimary(int value) {}

    @Override
    public void applySecondary(int value) {}

    public void setSystemCursor(String kind) {
        PointerIconTarget iconTarget = ((CursorHandler) target).iconTarget;
        // Boxed once so the same Integer serves as both the "basic" entry and the lookup default.
        Integer basicCursor = PointerIcon.TYPE_ARROW;
        // Lazily builds the table from cursor kind to system pointer icon type.
        if (CursorHandler.systemCursorIds == null) {
            // Several kinds share one type, e.g. "move" and "allScroll" both give TYPE_ALL_SCROLL,
            // so a type cannot be mapped back to a single kind.
            CompactMap cursors = new CompactMap(0);
            cursors.put("alias", PointerIcon.TYPE_ALIAS);
            Integer moveCursor = PointerIcon.TYPE_ALL_SCROLL;
            cursors.put("allScroll", moveCursor);
            cursors.put("basic", basicCursor);
            cursors.put("cell", PointerIcon.TYPE_CELL);
            cursors.put("click", PointerIcon.TYPE_HAND);
            cursors.put("contextMenu", PointerIcon.TYPE_CONTEXT_MENU);
            cursors.put("copy", PointerIcon.TYPE_COPY);
            Integer forbiddenCursor = PointerIcon.TYPE_NO_DROP;
            cursors.put("forbidden", forbiddenCursor);
            cursors.put("grab", PointerIcon.TYPE_GRAB);
            cursors.put("grabbing", PointerIcon.TYPE_GRABBING);
            cursors.put("help", PointerIcon.TYPE_HELP);
            cursors.put("move", moveCursor);
            cursors.put("none", PointerIcon.TYPE_NULL);
            cursors.put("noDrop", forbiddenCursor);
            cursors.put("precise", PointerIcon.TYPE_CROSSHAIR);
            cursors.put("text", PointerIcon.TYPE_TEXT);
            // Resize kinds map by axis: column, left and right go horizontal, and row, up and down
            // go vertical. Each diagonal kind uses the arrow along its line, e.g. "resizeDownLeft"
            // and "resizeUpRight" both give the top-right diagonal.
            Integer horizontalResize = PointerIcon.TYPE_HORIZONTAL_DOUBLE_ARROW;
            cursors.put("resizeColumn", horizontalResize);
            Integer verticalResize = PointerIcon.TYPE_VERTICAL_DOUBLE_ARROW;
            cursors.put("resizeDown", verticalResize);
            Integer diagonalUpRightResize = PointerIcon.TYPE_TOP_RIGHT_DIAGONAL_DOUBLE_ARROW;
            cursors.put("resizeDownLeft", diagonalUpRightResize);
            Integer diagonalUpLeftResize = PointerIcon.TYPE_TOP_LEFT_DIAGONAL_DOUBLE_ARROW;
            cursors.put("resizeDownRight", diagonalUpLeftResize);
            cursors.put("resizeLeft", horizontalResize);
            cursors.put("resizeLeftRight", horizontalResize);
            cursors.put("resizeRight", horizontalResize);
            cursors.put("resizeRow", verticalResize);
            cursors.put("resizeUp", verticalResize);
            cursors.put("resizeUpDown", verticalResize);
            cursors.put("resizeUpLeft", diagonalUpLeftResize);
            cursors.put("resizeUpRight", diagonalUpRightResize);
            cursors.put("resizeUpLeftDownRight", diagonalUpLeftResize);
            cursors.put("resizeUpRightDownLeft", diagonalUpRightResize);
            cursors.put("verticalText", PointerIcon.TYPE_VERTICAL_TEXT);
            cursors.put("wait", PointerIcon.TYPE_WAIT);
            cursors.put("zoomIn", PointerIcon.TYPE_ZOOM_IN);
            cursors.put("zoomOut", PointerIcon.TYPE_ZOOM_OUT);
            // Stored in the static field only after every entry is put, so later calls on any
            // helper skip the build and reuse this table.
            CursorHandler.systemCursorIds = cursors;
        }
        // An unknown kind falls back to TYPE_ARROW, the type "basic" maps to.
        int iconType = (Integer) CursorHandler.systemCursorIds.getOrDefault(kind, basicCursor);
        // The icon target must also be a HostView, since its context is used to load the system
        // icon.
        iconTarget.setPointerIcon(PointerIcon.getSystemIcon(((HostView) iconTarget).getContext(), iconType));
    }

    /**
     * Mode 3 stores the ExtraCroppingQuirk from QuirkRegistry as the target. Any other mode stores
     * a lazy whose initializer gets this helper, so its value is computed on first access.
     */
    public PointerIconHelper(int mode) {
        switch (mode) {
            case 3:
                {
                    ExtraCroppingQuirk quirk = QuirkRegistry.get(ExtraCroppingQuirk.class);
                    target = quirk;
                    return;
                }
            default:
                target = LazyKt.lazy(new TargetInitializer(this));
                return;
        }
    }
}
