/*
 * Drawer-based home screen built on the Navigation component. onCreate installs the toolbar as the
 * action bar, then builds an AppBarConfiguration with three top-level ids and the drawer as
 * openable layout. It binds action bar and NavigationView to the NavController, then replaces the
 * view's item listener with this activity and starts an asynchronous review info request.
 * onNavigationItemSelected switches tabs, launches the review flow or the store page, or opens an
 * email chooser. onSupportNavigateUp opens the drawer on top-level destinations and otherwise
 * navigates up, rebuilding the task stack from deep link extras when one destination is left.
 */
package com.belvodex.stickers;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.os.BundleKt;
import androidx.core.view.GravityCompat;
import androidx.customview.widget.Openable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import androidx.navigation.NavDeepLinkBuilder;
import androidx.navigation.NavDeepLinkRequest;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import app.sticker.ui.HomeTaskListener;
import app.sticker.ui.NavigationActivity;

import com.google.android.gms.tasks.Task;
import com.google.android.material.navigation.NavigationView;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import kotlin.Pair;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

import nav.Tab;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

public class HomeActivity extends NavigationActivity implements NavigationView.OnNavigationItemSelectedListener {

    public static ArrayList stickerPacks;

    public AppBarConfiguration appBarConfiguration;

    public DrawerLayout drawerLayout;

    public ReviewManager reviewManager;

    /**
     * Starts null; the rating item uses the in-app review flow only when this is non-null,
     * otherwise it opens the store page.
     */
    public ReviewInfo launchRequest = null;

    @Override
    public final boolean onSupportNavigateUp() {
        // Position in the deep link id list, used to pair each id with the args bundle at the same
        // index.
        int index = 0;
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        AppBarConfiguration configuration = this.appBarConfiguration;
        Objects.requireNonNull(configuration, "configuration");
        NavDestination currentDestination = navController.getCurrentDestination();
        Openable openable = configuration.getOpenableLayout();
        // On a top-level destination with a drawer configured, up opens the drawer instead of
        // navigating; both checks depend on appBarConfiguration built in onCreate.
        if (openable != null && currentDestination != null && configuration.isTopLevelDestination(currentDestination)) {
            DrawerLayout drawerLayout = (DrawerLayout) openable;
            // A layout without a start drawer throws here.
            drawerLayout.openDrawer(GravityCompat.START);
        } else {
            // Graph entries are containers, not screens, so a back stack like [root graph, home]
            // counts as 1.
            int destinationCount = 0;
            List<NavBackStackEntry> backQueue = navController.getCurrentBackStack().getValue();
            for (NavBackStackEntry entry : backQueue) {
                destinationCount += entry.getDestination() instanceof NavGraph ? 0 : 1;
            }
            navigateUp: {
                // With only one real destination, popping would empty the stack, so up must go to
                // a parent or restart a task stack instead.
                if (destinationCount == 1) {
                    Activity activity = HomeActivity.this;
                    Intent intent;
                    BaseBundle extras;
                    if (activity != null && (intent = activity.getIntent()) != null) {
                        extras = intent.getExtras();
                    } else {
                        extras = null;
                    }
                    // No deep link id array in the launching intent: up targets the nearest
                    // enclosing graph reached by climbing from the current destination.
                    if ((extras != null ? extras.getIntArray("android-support-nav:controller:deepLinkIds") : null)
                            == null) {
                        // Walk up to the first parent whose start destination is not the current one
                        NavDestination destination = navController.getCurrentDestination();
                        Objects.requireNonNull(destination);
                        int destinationId;
                        NavGraph parent;
                        // Climb while each child is its parent's start destination; e.g.
                        // destination 5 in graph 10 whose start is 5 moves to 10, then stops at
                        // graph 20 if 20's start is not 10.
                        do {
                            destinationId = destination.getId();
                            parent = destination.getParent();
                            destination = parent;
                            if (destination == null) {
                                // Reaching the root graph with no parent leaves the labeled block
                                // and falls through to onBackPressed.
                                break navigateUp;
                            }
                        } while (parent.getStartDestinationId() == destinationId);
                        Bundle deepLinkExtras = new Bundle();
                        // Only an intent with a data URI is forwarded, together with the args
                        // parsed by matching it against the graph's deep links.
                        if (activity != null && activity.getIntent() != null && activity.getIntent().getData() != null) {
                            deepLinkExtras.putParcelable("android-support-nav:controller:deepLinkIntent", activity.getIntent());
                            NavGraph graph = navController.getGraph();
                            Intent activityIntent = activity.getIntent();
                            Objects.requireNonNull(activityIntent, "activity!!.intent");
                            NavDestination.DeepLinkMatch match = graph.matchDeepLink(new NavDeepLinkRequest(activityIntent));
                            if ((match != null ? match.getMatchingArgs() : null) != null) {
                                // addInDefaultArgs merges the destination's default argument
                                // values with the matched ones.
                                deepLinkExtras.putAll(match.getDestination().addInDefaultArgs(match.getMatchingArgs()));
                            }
                        }
                        NavDeepLinkBuilder deepLinkBuilder = navController.createDeepLink();
                        int parentId = destination.getId();
                        deepLinkBuilder.setDestination(parentId);
                        deepLinkBuilder.setArguments(deepLinkExtras);
                        // A new task stack ending at the parent graph is started, and this
                        // activity is finished so it is not left under it.
                        deepLinkBuilder.createTaskStackBuilder().startActivities();
                        if (activity != null) {
                            activity.finish();
                        }
                        return true;
                    }
                    // Deep link ids are present: rebuild the stack from them only if the
                    // controller's saved state marks the deep link as handled.
                    Bundle state = navController.saveState();
                    if (state != null && state.getBoolean("android-support-nav:controller:deepLinkHandled")) {
                        Objects.requireNonNull(activity);
                        Intent activityIntent = activity.getIntent();
                        Bundle activityExtras = activityIntent.getExtras();
                        Objects.requireNonNull(activityExtras);
                        int[] deepLinkIds = activityExtras.getIntArray("android-support-nav:controller:deepLinkIds");
                        Objects.requireNonNull(deepLinkIds);
                        List<Integer> deepLinkIdList = ArraysKt.toMutableList(deepLinkIds);
                        ArrayList deepLinkArgs = activityExtras.getParcelableArrayList("android-support-nav:controller:deepLinkArgs");
                        // The last id is the current destination; e.g. ids [1, 4, 7] leave [1, 4]
                        // with destinationId 7, and the args list is trimmed in step.
                        int destinationId = CollectionsKt.removeLast(deepLinkIdList);
                        if (deepLinkArgs != null) {
                            CollectionsKt.removeLast(deepLinkArgs);
                        }
                        // An empty remaining list means no parent to rebuild, so control falls
                        // through to onBackPressed.
                        if (!deepLinkIdList.isEmpty()) {
                            NavGraph graph = navController.getGraph();
                            // A graph id is resolved to its start destination, since the current
                            // destination is always a leaf, never a graph.
                            NavDestination node = graph.getId() == destinationId ? graph : graph.findNode(destinationId);
                            if (node instanceof NavGraph) {
                                NavGraph.Companion companion = NavGraph.Companion;
                                destinationId = companion.findStartDestination((NavGraph) node).getId();
                            }
                            NavDestination current = navController.getCurrentDestination();
                            // The stack is rebuilt only when the deep link's last destination is
                            // where the user still is; otherwise a plain back press is used.
                            if (current != null && destinationId == current.getId()) {
                                NavDeepLinkBuilder deepLinkBuilder = navController.createDeepLink();
                                Bundle deepLinkExtras = BundleKt.bundleOf(new Pair("android-support-nav:controller:deepLinkIntent",
                                        activityIntent));
                                Bundle previousExtras = activityExtras.getBundle("android-support-nav:controller:deepLinkExtras");
                                if (previousExtras != null) {
                                    deepLinkExtras.putAll(previousExtras);
                                }
                                deepLinkBuilder.setArguments(deepLinkExtras);
                                // The remaining ids are added in order, each with the args bundle
                                // at its index; a shorter args list throws
                                // IndexOutOfBoundsException.
                                for (Object item : deepLinkIdList) {
                                    int nextIndex = index + 1;
                                    // index turns negative only after wrapping past
                                    // Integer.MAX_VALUE.
                                    if (index < 0) {
                                        throw new ArithmeticException("Index overflow has happened.");
                                    }
                                    int id = ((Number) item).intValue();
                                    Bundle args = deepLinkArgs != null ? (Bundle) deepLinkArgs.get(index)
                                            : null;
                                    deepLinkBuilder.addDestination(id, args);
                                    index = nextIndex;
                                }
                                deepLinkBuilder.createTaskStackBuilder().startActivities();
                                activity.finish();
                                return true;
                            }
                        }
                    }
                } else if (!backQueue.isEmpty()) {
                    NavDestination destination = navController.getCurrentDestination();
                    Objects.requireNonNull(destination);
                    if (navController.popBackStack(destination.getId(), true)) {
                        return true;
                    }
                }
            }
            // Reached whenever no branch above returned, including a deep link that was not
            // handled.
            onBackPressed();
        }
        // Up is always reported handled, even when only the drawer was opened.
        return true;
    }

    /**
     * The market scheme is tried first; if no app handles it, the web URL is used, and a second
     * ActivityNotFoundException is not caught.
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

    @Override
    public final boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Every branch, including unknown ids, ends with the shared drawer closing and home button
        // code below.
        switch (item.getItemId()) {
            case R.id.nav_home:
                showFragment(Tab.HOME);
                getSupportActionBar().setTitle(R.string.home);
                break;
            case R.id.nav_rating:
                // The review flow needs the ReviewInfo delivered to launchRequest; without it the
                // store page is the fallback.
                if (null != launchRequest) {
                    // When the review info is a no-op no review intent is started, but the
                    // listeners below still attach to the resulting task.
                    Task reviewFlowTask = reviewManager.launchReviewFlow(this, launchRequest);

                    // Listener 1 is attached for completion and listener 2 for failure of the
                    // review flow task.
                    HomeTaskListener successListener = new HomeTaskListener(this, 1);
                    reviewFlowTask.addOnCompleteListener(successListener);
                    HomeTaskListener failureListener = new HomeTaskListener(this, 2);
                    reviewFlowTask.addOnFailureListener(failureListener);
                } else {
                    this.openPlayStore();
                }
                break;
            case R.id.nav_terms:
                showFragment(Tab.TERMS);
                getSupportActionBar().setTitle(R.string.terms);
                break;
            case R.id.nav_privacy:
                showFragment(Tab.PRIVACY);
                getSupportActionBar().setTitle(R.string.privacy);
                break;
            case R.id.nav_email:
                Intent emailIntent = new Intent(Intent.ACTION_SEND);
                emailIntent.setData(Uri.parse("mailto:"));
                emailIntent.setType("text/plain");
                String[] to = {"support@mail.example"};
                emailIntent.putExtra(Intent.EXTRA_EMAIL, to);
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Help us deliver better service");
                emailIntent.putExtra(Intent.EXTRA_TEXT, "");
                // The later setType call replaces text/plain, so the chooser lists apps that
                // accept message/rfc822.
                emailIntent.setType("message/rfc822");
                try {
                    // The chooser is wrapped in try so a device without any handler shows a toast
                    // instead of crashing.
                    startActivity(Intent.createChooser(emailIntent, "Send email using..."));
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(HomeActivity.this, "No email clients installed.", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }

        // Returning true marks the item as handled, so the NavigationView shows it as selected.
        getSupportActionBar().setHomeButtonEnabled(true);
        drawerLayout.closeDrawers();
        return true;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must provide toolbar, drawer_layout, nav_view and nav_host_fragment, all
        // looked up below.
        setContentView(R.layout.home_activity);
        Toolbar toolbar = findViewById(R.id.toolbar);
        // The toolbar is installed as action bar only when the delegate's host is an Activity.
        // An action bar supplied by the window decor cannot be replaced, so this fails fast.
        // The old action bar is dropped before the toolbar-backed one is created.
        setSupportActionBar(toolbar);
        drawerLayout = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);

        // These ids form the top-level set that onSupportNavigateUp checks before opening the drawer.
        int[] topLevelIds = new int[]{R.id.nav_home, R.id.nav_email, R.id.nav_rating};
        // Boxed into a Set because AppBarConfiguration.Builder takes a set of destination ids.
        HashSet<Integer> topLevelDestinations = new HashSet();
        for (int id : topLevelIds) {
            topLevelDestinations.add(id);
        }

        // Setting the drawer as openable layout makes top-level destinations show the drawer icon
        // instead of an up arrow.
        this.appBarConfiguration = new AppBarConfiguration.Builder(topLevelDestinations).setOpenableLayout(drawerLayout).build();
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        AppBarConfiguration configuration = this.appBarConfiguration;
        Objects.requireNonNull(configuration, "configuration");
        // Needs the support action bar installed earlier in this method, since it updates that
        // bar's title and up indicator on destination changes.
        NavigationUI.setupActionBarWithNavController(this, navController, configuration);
        Objects.requireNonNull(navigationView, "navigationView");
        NavigationUI.setupWithNavController(navigationView, navController);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        // Must come after the listener set above, since it replaces it and routes item selection
        // to onNavigationItemSelected().
        navigationView.setNavigationItemSelectedListener(HomeActivity.this);
        // The application context is preferred, so the review manager does not hold this activity;
        // the activity is the fallback if it is null.
        Context context = this.getApplicationContext();
        if (null == context) {
            context = this;
        }
        this.reviewManager = ReviewManagerFactory.create(context);
        // Without a service connection, an already failed task is built instead of contacting the
        // service.
        // With key -1 absent from the map this yields "Review Error(-1): " with an empty
        // description.
        // The request runs on the connection's handler, so the task completes asynchronously.
        Task<ReviewInfo> reviewInfoTask = reviewManager.requestReviewFlow();
        // Listener 0 handles the review info result; requestReviewFlow must finish before the
        // rating item can launch the flow.
        reviewInfoTask.addOnCompleteListener(new HomeTaskListener(this, 0));
    }

    /**
     * Has the public void (View) signature that layout onClick attributes require; it repeats the
     * cleanup done after menu selection.
     */
    public void closeDrawer(View view) {
        getSupportActionBar().setHomeButtonEnabled(true);
        drawerLayout.closeDrawers();
    }
}
