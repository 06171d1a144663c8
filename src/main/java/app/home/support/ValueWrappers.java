package app.home.support;

/**
 * Helper functions for creating single-value holders.
 */
public abstract class ValueWrappers {
    static public final V4.b_2 wrapInt(final int value) {
        // Each call returns a new holder.
        V4.b_2 holder = new V4.b_2();
        holder.a = value;
        return holder;
    }

    static public final V4.d_2 wrapObject(final Object value) {
        V4.d_2 holder = new V4.d_2();
        holder.a = value;
        return holder;
    }

    static public final V4.a_2 wrapBoolean(final boolean value) {
        V4.a_2 holder = new V4.a_2();
        // Stored as an int flag: true becomes 1, false becomes 0.
        holder.a = value ? 1 : 0;
        return holder;
    }
}
