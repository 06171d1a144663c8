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
    public final Object target;

    public PointerIconHelper(Object target) {
        this.target = target;
    }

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

    @Override
    public void applyPrimary(int value) {}

    @Override
    public void applySecondary(int value) {}

    public void setSystemCursor(String kind) {
        // target must be a CursorHandler whose iconTarget is both a PointerIconTarget and a
        // HostView, or these casts throw ClassCastException.
        PointerIconTarget iconTarget = (PointerIconTarget) ((CursorHandler) target).iconTarget;
        Integer basicCursor = 1000;
        // Lazily builds the table from cursor kind to system pointer icon type.
        if (CursorHandler.systemCursorIds == null) {
            // Several kinds share one id, e.g. "move" and "allScroll" both give 1013, so an id
            // cannot be mapped back to a single kind.
            CompactMap cursors = new CompactMap(0);
            cursors.put("alias", 1010);
            Integer moveCursor = 1013;
            cursors.put("allScroll", moveCursor);
            cursors.put("basic", basicCursor);
            cursors.put("cell", 1006);
            cursors.put("click", 1002);
            cursors.put("contextMenu", 1001);
            cursors.put("copy", 1011);
            Integer forbiddenCursor = 1012;
            cursors.put("forbidden", forbiddenCursor);
            cursors.put("grab", 1020);
            cursors.put("grabbing", 1021);
            cursors.put("help", 1003);
            cursors.put("move", moveCursor);
            cursors.put("none", 0);
            cursors.put("noDrop", forbiddenCursor);
            cursors.put("precise", 1007);
            cursors.put("text", 1008);
            Integer horizontalResize = 1014;
            cursors.put("resizeColumn", horizontalResize);
            Integer verticalResize = 1015;
            cursors.put("resizeDown", verticalResize);
            Integer diagonalUpRightResize = 1016;
            cursors.put("resizeDownLeft", diagonalUpRightResize);
            Integer diagonalUpLeftResize = 1017;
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
            cursors.put("verticalText", 1009);
            cursors.put("wait", 1004);
            cursors.put("zoomIn", 1018);
            cursors.put("zoomOut", 1019);
            // The table is stored only after every entry is added, and the static field shares it
            // across all instances.
            CursorHandler.systemCursorIds = cursors;
        }
        // An unknown kind falls back to 1000, the same id "basic" maps to.
        int iconType = (Integer) CursorHandler.systemCursorIds.getOrDefault(kind, basicCursor);
        iconTarget.setPointerIcon(PointerIcon.getSystemIcon(((HostView) iconTarget).getContext(), iconType));
    }

    public PointerIconHelper(int mode) {
        switch (mode) {
            case 3:
                {
                    ExtraCroppingQuirk quirk = (ExtraCroppingQuirk) QuirkRegistry.get(ExtraCroppingQuirk.class);
                    // target is final, so each branch assigns it exactly once before returning.
                    target = quirk;
                    return;
                }
            default:
                // Any mode other than 3 gets a lazy holder; TargetInitializer receives this before
                // target is assigned.
                target = LazyKt.lazy(new TargetInitializer(this));
                return;
        }
    }
}
