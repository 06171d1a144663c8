// Stand-in for the encoding library's object-encoder contract.
package encoding;

public interface ObjectEncoder {
    void encode(Object value, Object context);
}
