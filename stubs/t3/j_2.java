// Stand-in for the renamed app options: the app's key, ids and URLs.
package t3;

public class j_2 {
    public final String a;
    public final String b;
    public final String c;
    public final String d;
    public final String e;
    public final String f;
    public final String h;

    public j_2(String a, String b, String c, String d, String e, String f, String h) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.h = h;
    }
}
