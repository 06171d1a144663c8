/*
 * Wraps a single int, object or boolean in a new mutable Kotlin Ref holder whose element starts at
 * the given value. Each call returns a fresh holder, so callers can share it and change the value
 * later.
 */
package app.home.support;

import kotlin.jvm.internal.Ref;

/**
 * Helper functions for creating single-value holders.
 */
public abstract class ValueWrappers {
    public static Ref.IntRef wrapInt(final int value) {
        Ref.IntRef holder = new Ref.IntRef();
        holder.element = value;
        return holder;
    }

    public static Ref.ObjectRef<Object> wrapObject(final Object value) {
        Ref.ObjectRef<Object> holder = new Ref.ObjectRef<>();
        holder.element = value;
        return holder;
    }

    public static Ref.BooleanRef wrapBoolean(final boolean value) {
        Ref.BooleanRef holder = new Ref.BooleanRef();
        holder.element = value;
        return holder;
    }
}
