// Stand-in for the credentials library's renamed response, handed to the request callback.
package K0;

public class f_2 {
}
