// Stand-in for the fragment library's UI component that a FragmentException names.
package fragment;

public class Fragment {
}
