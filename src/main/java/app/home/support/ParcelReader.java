/*
 * Static pass-through helpers over SafeParcelReader. A reader calls validateHeader first, then one
 * read or skipField per field, then finishHeader with the end that validateHeader returned. The
 * plain-value helpers take the int before the parcel, while readParcelable and readTypedList keep
 * the parcel first.
 */
package app.home.support;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

/**
 * Reads safe-parcel objects: a header, then fields that each carry an id and a size. Every call
 * hands on to SafeParcelReader, which throws its ParseException on a malformed parcel.
 */
public final class ParcelReader {
    private ParcelReader() {
    }

    /**
     * Returns the position where the object ends, which finishHeader needs once the fields are
     * read.
     */
    public static int validateHeader(Parcel p) {
        return SafeParcelReader.validateObjectHeader(p);
    }

    /**
     * Throws unless the parcel's position is exactly end, so every field must have been read or
     * skipped first.
     */
    public static void finishHeader(int end, Parcel p) {
        SafeParcelReader.ensureAtEnd(p, end);
    }

    /**
     * The int goes on as SafeParcelReader's field header, whose size lets the unknown field be
     * stepped over.
     */
    public static void skipField(int tag, Parcel p) {
        SafeParcelReader.skipUnknownField(p, tag);
    }

    public static boolean readBoolean(int tag, Parcel p) {
        return SafeParcelReader.readBoolean(p, tag);
    }

    public static int readIntField(int tag, Parcel p) {
        return SafeParcelReader.readInt(p, tag);
    }

    public static String readString(int tag, Parcel p) {
        return SafeParcelReader.createString(p, tag);
    }

    public static Bundle readBundle(int tag, Parcel p) {
        return SafeParcelReader.createBundle(p, tag);
    }

    public static byte[] readByteArray(int tag, Parcel p) {
        return SafeParcelReader.createByteArray(p, tag);
    }

    public static ArrayList<String> readStringList(int tag, Parcel p) {
        return SafeParcelReader.createStringList(p, tag);
    }

    /**
     * Here the parcel comes first and the creator builds the nested object, as in
     * SafeParcelReader.
     */
    public static <T extends Parcelable> T readParcelable(
            Parcel p, int tag, Parcelable.Creator<T> c) {
        return SafeParcelReader.createParcelable(p, tag, c);
    }

    public static <T> ArrayList<T> readTypedList(Parcel p, int tag, Parcelable.Creator<T> c) {
        return SafeParcelReader.createTypedList(p, tag, c);
    }
}
