// Stand-in for the support library's Fragment: the framework's android.app.Fragment, which has the
// lifecycle methods the fragments override, getActivity(), getResources() and startActivity().
package android.support.v4.app;

public class Fragment extends android.app.Fragment {
}
