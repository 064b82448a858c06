package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * The project's fragment base: F builds the view; B, L, G and K run on start, resume, pause and
 * stop; q, u, S and Y reach the host activity.
 */
public class r extends Fragment {

    public View F(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    public void B() {
    }

    public void L() {
    }

    public void G() {
    }

    public void K() {
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return F(inflater, container);
    }

    @Override
    public final void onStart() {
        super.onStart();
        B();
    }

    @Override
    public final void onResume() {
        super.onResume();
        L();
    }

    @Override
    public final void onPause() {
        super.onPause();
        G();
    }

    @Override
    public final void onStop() {
        super.onStop();
        K();
    }

    public final FragmentActivity q() {
        return getActivity();
    }

    public final Context u() {
        return requireContext();
    }

    public final FragmentActivity S() {
        return requireActivity();
    }

    public final void Y(Intent intent) {
        startActivity(intent);
    }
}
