// Stand-in for the encoding library's renamed object-encoder contract.
package C3;

public interface d_2 {
    void encode(Object value, Object context);
}
