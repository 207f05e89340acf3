package com.belvodex.stickers;

import A.k_2;

import A2.j_2;

import D2.i_2;
import D2.p_2;

import U2.d;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.media.session.a_2;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.emoji2.text.n_2;

import app.sticker.ui.HomeTaskListener;
import app.sticker.ui.NavigationActivity;

import com.google.android.gms.common.api.Status;
import com.google.android.material.navigation.NavigationView;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;

import fragments.Tab;

import f.B_2;
import f.I;
import f.N_2;
import f.x_2;

import f3.b_2;

import h4.e_2;
import h4.h_2;
import h4.m_2;
import h4.u_2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;

import m0.A_2;
import m0.C_2;
import m0.v_2;
import m0.w_2;
import m0.y_2;

import r4.g;

public class HomeActivity extends NavigationActivity implements d {

    public static ArrayList stickerPacks;

    public n_2 appBarConfiguration;

    public DrawerLayout drawerLayout;

    public n_2 reviewManager;

    public b_2 launchRequest = null;

    @Override
    public final void handleBackPress() {
        // Position into deepLinkArgs for the rebuild loop below; it must start at 0 so each id
        // gets the args at the same position.
        int index = 0;
        C_2 navController = u_2.k(this);
        n_2 configuration = this.appBarConfiguration;
        g.f(configuration, "configuration");
        y_2 currentDestination = navController.h();
        W.d openable = (W.d) configuration.p;
        // On a top-level destination with a drawer configured, back goes to the drawer instead of
        // navigating up.
        if (openable != null && currentDestination != null && configuration.z(currentDestination)) {
            DrawerLayout drawerLayout = (DrawerLayout) openable;
            // 8388611 is Gravity.START; a layout without a start drawer throws here.
            View drawerView = drawerLayout.e(8388611);
            if (drawerView == null) {
                String message = "No drawer view found with gravity " + DrawerLayout.j(8388611);
                throw new IllegalArgumentException(message);
            }
            drawerLayout.p(drawerView);
        } else {
            // With a single destination left, up may need to rebuild a back stack rather than pop.
            int destinationCount = navController.i();
            e_2 backQueue = navController.g_2;
            navigateUp: {
                if (destinationCount == 1) {
                    Activity activity = navController.b;
                    Intent intent;
                    BaseBundle extras;
                    if (activity != null && (intent = activity.getIntent()) != null) {
                        extras = intent.getExtras();
                    } else {
                        extras = null;
                    }
                    // No deep-link id array means this screen was not opened from a deep link, so
                    // the stack is rebuilt from the nearest real parent.
                    if ((extras != null ? extras.getIntArray("android-support-nav:controller:deepLinkIds") : null)
                            == null) {
                        // Walk up to the first parent whose start destination is not the current one
                        y_2 destination = navController.h();
                        g.c(destination);
                        int destinationId;
                        A_2 parent;
                        // Reaching the root graph leaves the labeled block and falls through to
                        // onBackPressed.
                        do {
                            destinationId = destination.u;
                            parent = destination.o;
                            destination = parent;
                            if (destination == null) {
                                break navigateUp;
                            }
                        } while (parent.z == destinationId);
                        Bundle deepLinkExtras = new Bundle();
                        // Only an intent carrying data is forwarded, together with any arguments
                        // matched from the graph's deep links.
                        if (activity != null && activity.getIntent() != null && activity.getIntent().getData() != null) {
                            deepLinkExtras.putParcelable("android-support-nav:controller:deepLinkIntent", activity.getIntent());
                            A_2 graph = navController.l(backQueue);
                            Intent activityIntent = activity.getIntent();
                            g.e(activityIntent, "activity!!.intent");
                            w_2 match = graph.q(new j_2(activityIntent), true, graph);
                            if ((match != null ? match.o : null) != null) {
                                deepLinkExtras.putAll(match.n.b(match.o));
                            }
                        }
                        k_2 deepLinkBuilder = new k_2(navController);
                        int parentId = destination.u;
                        ArrayList destinations = (ArrayList) deepLinkBuilder.p;
                        // Cleared so the rebuilt stack holds only the parent destination.
                        destinations.clear();
                        destinations.add(new v_2(parentId, null));
                        if ((A_2) deepLinkBuilder.q != null) {
                            deepLinkBuilder.D();
                        }
                        ((Intent) deepLinkBuilder.o).putExtra("android-support-nav:controller:deepLinkExtras", deepLinkExtras);
                        deepLinkBuilder.h().c();
                        // Finishing here and returning skips the onBackPressed fallback.
                        if (activity != null) {
                            activity.finish();
                        }
                        return;
                    }
                    if (navController.f) {
                        g.c(activity);
                        Intent activityIntent = activity.getIntent();
                        Bundle activityExtras = activityIntent.getExtras();
                        g.c(activityExtras);
                        int[] deepLinkIds = activityExtras.getIntArray("android-support-nav:controller:deepLinkIds");
                        g.c(deepLinkIds);
                        ArrayList deepLinkIdList = h4.f_2.G(deepLinkIds);
                        ArrayList deepLinkArgs = activityExtras.getParcelableArrayList("android-support-nav:controller:deepLinkArgs");
                        int destinationId = ((Number) m_2.U(deepLinkIdList)).intValue();
                        if (deepLinkArgs != null) {
                            Bundle lastArgs = (Bundle) m_2.U(deepLinkArgs);
                        }
                        if (!deepLinkIdList.isEmpty()) {
                            y_2 node = C_2.f(destinationId, navController.j(), false);
                            if (node instanceof A_2) {
                                int companionValue = A_2.C;
                                destinationId = Z0.b_2.f((A_2) node).u;
                            }
                            y_2 current = navController.h();
                            // The stored ids are replayed only when the deep link's target is the
                            // current destination; otherwise control falls back to onBackPressed.
                            if (current != null && destinationId == current.u) {
                                k_2 deepLinkBuilder = new k_2(navController);
                                Bundle deepLinkExtras = a_2.c(new g4.e_2("android-support-nav:controller:deepLinkIntent",
                                        activityIntent));
                                Bundle previousExtras = activityExtras.getBundle("android-support-nav:controller:deepLinkExtras");
                                if (previousExtras != null) {
                                    deepLinkExtras.putAll(previousExtras);
                                }
                                ((Intent) deepLinkBuilder.o).putExtra("android-support-nav:controller:deepLinkExtras", deepLinkExtras);
                                // Args are matched to ids by position, so deepLinkArgs, when
                                // present, needs at least as many entries as there are ids.
                                for (Object item : deepLinkIdList) {
                                    int nextIndex = index + 1;
                                    // Index only goes negative if it overflows, which this list
                                    // never reaches.
                                    if (index < 0) {
                                        h_2.R();
                                        throw null;
                                    }
                                    int id = ((Number) item).intValue();
                                    Bundle args = deepLinkArgs != null ? (Bundle) deepLinkArgs.get(index)
                                            : null;
                                    ((ArrayList) deepLinkBuilder.p).add(new v_2(id, args));
                                    if ((A_2) deepLinkBuilder.q != null) {
                                        deepLinkBuilder.D();
                                    }
                                    index = nextIndex;
                                }
                                deepLinkBuilder.h().c();
                                activity.finish();
                                return;
                            }
                        }
                    }
                } else if (!backQueue.isEmpty()) {
                    y_2 destination = navController.h();
                    g.c(destination);
                    if (navController.p(destination.u, true, false) && navController.c()) {
                        return;
                    }
                }
            }
            // Shared fallback for every path above that did not return.
            onBackPressed();
        }
    }

    /**
     * Prefers the market: URI and falls back to the web store page when nothing handles it.
     */
    public final void openPlayStore() {
        try {
            startActivity(new Intent("android.intent.action.VIEW",
                    Uri.parse("market://details?id=" + getPackageName())));
        } catch (ActivityNotFoundException ignored) {
            startActivity(new Intent("android.intent.action.VIEW",
                    Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
        }
    }

    /**
     * Handles every drawer item, always reports it handled, and closes the drawer afterwards,
     * including for unknown ids.
     */
    @Override
    public final boolean c(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.nav_home:
                showFragment(Tab.HOME);
                u().H(R.string.home);
                break;
            case R.id.nav_rating:
                // Stays null until assigned elsewhere, and while null the rating item opens the
                // store page.
                b_2 launchRequest = this.launchRequest;
                if (null != launchRequest) {
                    n_2 reviewManager = this.reviewManager;
                    reviewManager.getClass();
                    f3.c_2 data = (f3.c_2) launchRequest;
                    p_2 manager;
                    // When data.o is set no review intent is started, but the listeners below
                    // still attach to the resulting task.
                    if (data.o) {
                        manager = u_2.m(null);
                    } else {
                        Intent reviewIntent = new Intent(this, PlayCoreDialogWrapperActivity.class);
                        reviewIntent.putExtra("confirmation_intent", data.n);
                        reviewIntent.putExtra("window_flags", getWindow().getDecorView().getWindowSystemUiVisibility());
                        D2.h_2 taskCompletionSource = new D2.h_2();
                        Handler handler = (Handler) reviewManager.p;
                        reviewIntent.putExtra("result_receiver", new f3.d(handler, taskCompletionSource));
                        startActivity(reviewIntent);
                        manager = taskCompletionSource.a;
                    }

                    // The int picks the listener's role: 1 for success, 2 for failure, and 0 for
                    // the review-info task in onCreate.
                    HomeTaskListener successListener = new HomeTaskListener(this, 1);
                    manager.getClass();
                    manager.b(i_2.a, successListener);
                    HomeTaskListener failureListener = new HomeTaskListener(this, 2);
                    manager.a(failureListener);
                } else {
                    this.openPlayStore();
                }
                break;
            case R.id.nav_terms:
                showFragment(Tab.TERMS);
                u().H(R.string.terms);
                break;
            case R.id.nav_privacy:
                showFragment(Tab.PRIVACY);
                u().H(R.string.privacy);
                break;
            case R.id.nav_email:
                Intent emailIntent = new Intent(Intent.ACTION_SEND);
                emailIntent.setData(Uri.parse("mailto:"));
                emailIntent.setType("text/plain");
                String[] to = {"support@mail.example"};
                emailIntent.putExtra(Intent.EXTRA_EMAIL, to);
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Help us deliver better service");
                emailIntent.putExtra(Intent.EXTRA_TEXT, "");
                emailIntent.setType("message/rfc822");
                // A missing mail app shows a toast instead of crashing.
                try {
                    startActivity(Intent.createChooser(emailIntent, "Send email using..."));
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(HomeActivity.this, "No email clients installed.", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }

        u().B();
        drawerLayout.b();
        return true;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_activity);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        B_2 delegate = (B_2) t();
        // The toolbar is installed as action bar only when the delegate's host is an Activity.
        if (delegate.w instanceof Activity) {
            delegate.C();
            a_2 actionBar = delegate.B;
            // An action bar supplied by the window decor cannot be replaced, so this fails fast.
            if (actionBar instanceof N_2) {
                throw new IllegalStateException("This Activity already has an action bar supplied by the window decor. Do not request Window.FEATURE_SUPPORT_ACTION_BAR and set windowActionBar to false in your theme to use a Toolbar instead.");
            }
            // The old action bar is dropped before the toolbar-backed one is created.
            delegate.C_3 = null;
            if (actionBar != null) {
                actionBar.q();
            }
            delegate.B = null;
            if (toolbar != null) {
                Object host = delegate.w;
                CharSequence title = host instanceof Activity ? ((Activity) host).getTitle() : delegate.D;
                x_2 windowCallback = delegate.z;
                I toolbarActionBar = new I(toolbar, title, windowCallback);
                delegate.B = toolbarActionBar;
                delegate.z.o = toolbarActionBar.c;
                toolbar.setBackInvokedCallbackEnabled(true);
            } else {
                delegate.z.o = null;
            }
            delegate.b();
        }
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);

        // These ids form the top-level set that handleBackPress checks before opening the drawer.
        int[] topLevelIds = new int[]{R.id.nav_home, R.id.nav_email, R.id.nav_rating};
        HashSet<Integer> topLevelDestinations = new HashSet();
        for (int anInt : topLevelIds) {
            topLevelDestinations.add(anInt);
        }

        this.appBarConfiguration = new n_2(topLevelDestinations, 22, drawerLayout);
        C_2 navController = u_2.k(this);
        n_2 configuration = this.appBarConfiguration;
        g.f(configuration, "configuration");
        navController.b(new q0.a_2(this, configuration));
        g.f(navigationView, "navigationView");
        navigationView.setNavigationItemSelectedListener(new A1.d(navController, 7, navigationView));
        navController.b(new q0.b_2(new WeakReference(navigationView), navController));
        u().y(true);
        u().B();

        // Must come after the listener set above, since it replaces it and routes item selection
        // to c().
        navigationView.setNavigationItemSelectedListener(HomeActivity.this);
        Context context = this.getApplicationContext();
        // Falls back to the activity when no application context is returned.
        if (null == context) {
            context = this;
        }
        this.reviewManager = new n_2(new f3.g(context));
        f3.g reviewClient = (f3.g) this.reviewManager.o;
        Object[] logArgs = {reviewClient.b};
        androidx.emoji2.text.p_2 logger = f3.g.c;
        logger.b("requestInAppReview (%s)", logArgs);
        g3.j_2 serviceConnection = reviewClient.a;
        p_2 reviewInfoTask;
        // Without a service connection, an already failed task is built instead of contacting the
        // service.
        if (serviceConnection == null) {
            Object[] noArgs = new Object[0];
            if (Log.isLoggable("PlayCore", 6)) {
                Log.e("PlayCore", androidx.emoji2.text.p_2.d(logger.n,
                        "Play Store app is either not installed or not the official version", noArgs));
            }

            Locale locale = Locale.getDefault();
            Integer nativeErrorCode = -1;
            HashMap errorMessages = h3.a_2.a;
            Integer errorKey = -1;
            // With key -1 absent from the map this yields "Review Error(-1): " with an empty
            // description.
            String formatted = String.format(locale, "Review Error(%d): %s", nativeErrorCode,
                    !errorMessages.containsKey(errorKey) ? ""
                    : (String) errorMessages.get(errorKey)
                    + " (https://developer.android.com/reference/com/google/android/play/core/review/model/ReviewErrorCode.html#"
                    + (String) h3.a_2.b.get(errorKey) + ")");
            Status modelStatus = new Status(-1, formatted, null, null);
            f3.a_2 reviewException = new f3.a_2(modelStatus);
            reviewInfoTask = new p_2();
            reviewInfoTask.j(reviewException);
        } else {
            D2.h_2 taskCompletionSource = new D2.h_2();
            f3.e_2 request = new f3.e_2(reviewClient, taskCompletionSource, taskCompletionSource);
            g3.h_2 requestRunnable = new g3.h_2(serviceConnection, taskCompletionSource, taskCompletionSource, request);
            // The request runs on the connection's handler, so the task completes asynchronously.
            serviceConnection.a().post(requestRunnable);
            reviewInfoTask = taskCompletionSource.a;
        }

        reviewInfoTask.a(new HomeTaskListener(this, 0));
    }

    /**
     * The (View) signature lets this serve as a layout onClick handler.
     */
    public void closeDrawer(View view) {
        u().B();
        drawerLayout.b();
    }
}
