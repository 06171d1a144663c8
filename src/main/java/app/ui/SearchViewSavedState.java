/*
 * Saved view state for a search view that adds one iconified flag to the parent state. The flag is
 * written to the parcel after the parent's data and read back in that same order.
 */
package app.ui;

import android.os.Parcel;
import android.os.Parcelable;

import savedstate.SavedStateCreator;
import savedstate.ViewSavedState;

public final class SearchViewSavedState extends ViewSavedState {
    public static final Parcelable.Creator<SearchViewSavedState> CREATOR = new SavedStateCreator(1);
    public boolean isIconified;

    public SearchViewSavedState(Parcel parcel, ClassLoader loader) {
        super(parcel, loader);
        isIconified = (Boolean) parcel.readValue(null);
    }

    @Override
    public final String toString() {
        return "SearchView.SavedState{" + Integer.toHexString(System.identityHashCode(this)) + " isIconified=" + isIconified + "}";
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeValue(Boolean.valueOf(isIconified));
    }

    /**
     * Used when saving; isIconified stays false until the caller sets it.
     */
    public SearchViewSavedState(Parcelable superState) {
        super(superState);
    }
}
