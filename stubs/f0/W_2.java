// Stand-in for the runtime's renamed element type kept in a multimap.
package f0;

public class W_2 {
}
