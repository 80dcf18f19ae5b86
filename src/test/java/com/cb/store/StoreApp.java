package com.cb.store;

import static host.AppHost.waitFor;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cb.bakfavlanui.FavLanguageActivity;
import com.cb.bakstoreui.R;
import com.cb.bakstoreui.coin.DiamondsActivity;
import com.cb.bakstoreui.pay.PaymentActivity;
import com.cb.router.RouteHelper;

import backend.BackendStandIn;
import backend.User;
import host.AppHost;

import java.util.ArrayList;
import java.util.List;

/** Steps the store tests share: a visitor start, opening a route, reading toasts and dialogs. */
final class StoreApp {

    private StoreApp() {
    }

    /** Starts the app as a new visitor (login on the stand-in) and returns that user. */
    static User signIn(AppHost host, BackendStandIn backend) {
        host.launch();
        Activity screen = host.runUntil(activity -> activity instanceof FavLanguageActivity, 15000);
        assertTrue("reached " + screen, screen instanceof FavLanguageActivity);
        return backend.state().signUps().get(0);
    }

    /** Opens a route with a source as the app's entries do, and returns the screen once on top. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(AppHost host, String path, Class<T> type) {
        Bundle extras = new Bundle();
        extras.putString("source", "test");
        RouteHelper.INSTANCE.startActivity(path, extras);
        Activity screen = host.runUntil(type::isInstance, 10000);
        assertTrue("reached " + screen, type.isInstance(screen));
        return (T) screen;
    }

    /** Opens the coin store, waits for its products and payment methods, and taps product index. */
    static PaymentActivity payFor(AppHost host, BackendStandIn backend, int index) {
        DiamondsActivity store = open(host, "/store/diamonds/activity", DiamondsActivity.class);
        RecyclerView grid = store.findViewById(R.id.product_recycler);
        // The store takes taps once its payment methods have arrived (the cache they fill first).
        waitFor(() -> grid.getAdapter().getItemCount() > index
                && ProductDataSource.INSTANCE.getPayments() != null);
        waitFor(() -> grid.findViewHolderForAdapterPosition(index) != null);
        grid.findViewHolderForAdapterPosition(index).itemView.performClick();
        Activity screen = host.runUntil(activity -> activity instanceof PaymentActivity, 10000);
        assertTrue("reached " + screen, screen instanceof PaymentActivity);
        return (PaymentActivity) screen;
    }

    /** The texts of the toasts shown so far (CommonToast shows its text in a custom view). */
    static List<String> toasts() {
        List<String> out = new ArrayList<>();
        for (Toast toast : shadowOf(AppHost.application()).getShownToasts()) {
            collect(toast.getView(), out);
        }
        return out;
    }

    static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The content of the dialog fragment shown under its class name, or null. */
    static View dialogView(FragmentActivity activity, Class<? extends DialogFragment> type) {
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(type.getSimpleName());
        return dialog == null || !dialog.isAdded() ? null : dialog.getView();
    }
}
