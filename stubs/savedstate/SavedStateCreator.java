// Stand-in for the UI library's creator shared by its saved-state types.
package savedstate;

import android.os.Parcel;
import android.os.Parcelable;

import app.ui.SearchViewSavedState;

public final class SavedStateCreator<T> implements Parcelable.ClassLoaderCreator<T> {
    private final int kind;

    public SavedStateCreator(int kind) {
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public T createFromParcel(Parcel source, ClassLoader loader) {
        if (kind == 1) return (T) new SearchViewSavedState(source, loader);
        throw new IllegalArgumentException("Unknown kind: " + kind);
    }

    @Override
    public T createFromParcel(Parcel source) {
        return createFromParcel(source, null);
    }

    @Override
    @SuppressWarnings("unchecked")
    public T[] newArray(int size) {
        if (kind == 1) return (T[]) new SearchViewSavedState[size];
        throw new IllegalArgumentException("Unknown kind: " + kind);
    }
}
