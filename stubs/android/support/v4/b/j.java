// Stand-in for the support library's fragment (android.support.v4.b.j): an android.app.Fragment
// whose lifecycle calls reach the short-named methods the code overrides.
package android.support.v4.b;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class j extends Fragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        a(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return a(inflater, container);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        a(activity);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        a();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        a(requestCode, resultCode, data);
    }

    public void a(Bundle savedInstanceState) {
    }

    public View a(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    public void a(Activity activity) {
    }

    public void a() {
    }

    public void a(int requestCode, int resultCode, Intent data) {
    }

    public final Activity f() {
        return getActivity();
    }

    public final Resources g() {
        return getResources();
    }

    public final void a(Intent intent) {
        startActivity(intent);
    }
}
