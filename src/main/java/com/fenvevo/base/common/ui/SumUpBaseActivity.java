/*
 * A base activity that screens out logged-out users before subclass setup runs. onCreate gets its
 * dependencies from a static injection component. If an activity needs an access token and the
 * user is logged out, onCreate either cancels the affiliate call (SDK mode) or sends the user to
 * login and finishes, and in both cases returns early. Otherwise it sets orientation, the action
 * bar and a back-stack listener, then calls onSafeCreate. Every fragment helper ends in one
 * showFragment method that replaces the fragment in a container. onResume checks the token again
 * when the app comes back from the background.
 */
package com.fenvevo.base.common.ui;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import androidx.appcompat.app.AppCompatActivity;
import app.util2.ByteUtils;

import com.fenvevo.base.common.R;
import com.fenvevo.base.common.affiliate.AffiliateHelper;
import com.fenvevo.base.common.config.ConfigProvider;
import com.fenvevo.base.common.config.LoginStateProvider;
import com.fenvevo.base.common.di.BaseCommonInjectionManager;
import com.fenvevo.base.common.token.AccessTokenChecker;
import com.fenvevo.base.common.token.ExpiredTokenHandler;
import com.fenvevo.base.common.util.DeeplinkHelper;
import com.fenvevo.base.common.util.ViewUtils;

public abstract class SumUpBaseActivity extends AppCompatActivity {

    /**
     * Null until onCreate assigns it. onResume depends on it being set.
     */
    public ConfigProvider mConfigProvider;
    private LoginStateProvider mLoginStateProvider;
    private AccessTokenChecker mAccessTokenChecker;

    /**
     * Looks the fragment up by its simple class name, which is the tag the showFragment overloads
     * without a tag argument use.
     */
    public Fragment getFragment(final Class<? extends Fragment> fragment) {
        return getFragment(fragment.getSimpleName());
    }

    public void setLabel(int stringResource, int value) {
        setLabel(stringResource, Integer.toString(value));
    }

    public void setLabel(int stringResource, CharSequence value) {
        ViewUtils.setLabel(this, stringResource, value);
    }

    public Fragment getFragment(final String tag) {
        return getSupportFragmentManager().findFragmentByTag(tag);
    }

    public void showFragment(final int containerId, final Fragment fragment,
                             final boolean backStack) {
        // Passes -1 in each animation slot to mean no custom animation.
        showFragment(containerId, fragment, backStack, -1, -1, -1, -1);
    }

    public void showFragment(final int containerId, final Fragment fragment,
                                final boolean backStack, final int enterAnimation, final int exitAnimation,
                                final int enterPopAnimation, final int exitPopAnimation) {

        showFragment(containerId, fragment, fragment.getClass().getSimpleName(), backStack,
            enterAnimation, exitAnimation, enterPopAnimation, exitPopAnimation);
    }

    public void showFragment(final Fragment fragment, final String tag,
                                final boolean backStack) {

        // Defaults to the shared R.id.fragment_container.
        showFragment(R.id.fragment_container, fragment, tag, backStack, -1, -1, -1, -1);
    }

    public void showFragment(final Fragment fragment, final boolean backStack) {
        showFragment(R.id.fragment_container, fragment, backStack);
    }

    public void showFragment(int contentLayoutId, final Fragment fragment, String tag, final boolean backStack,
                                final int enterAnimation, final int exitAnimation, final int enterPopAnimation,
                                final int exitPopAnimation) {

        // A finishing activity shows no fragment. The call just logs and returns.
        if (isFinishing()) {
            ByteUtils.logWarning("Activity is finishing, not showing fragment");
            return;
        }

        final FragmentTransaction transaction = getSupportFragmentManager()
            .beginTransaction();

        if (backStack) {
            // The standard open transition is used only when no pop animations are given.
            if (enterPopAnimation == -1 && exitPopAnimation == -1) {
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            }
            // A null back-stack name means Back simply undoes this replace.
            transaction.addToBackStack(null);
        }

        // Custom animations are applied when any one of the four slots is not -1. For example,
        // slideInFragment passes enter and exit values with both pop slots at -1.
        if (enterAnimation != -1 || exitAnimation != -1 || enterPopAnimation != -1
            || exitPopAnimation != -1) {
            transaction.setCustomAnimations(enterAnimation, exitAnimation, enterPopAnimation,
                exitPopAnimation);
        }

        transaction.replace(contentLayoutId, fragment, tag);
        // Unlike commit(), this does not throw after the state has been saved. The change can then
        // be lost if the activity is restored.
        transaction.commitAllowingStateLoss();
    }

    public void animateDown() {
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    public void animateUp() {
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    public void slideInFragment(final Fragment fragment) {
        // Slides in without adding to the back stack, so Back does not bring the previous fragment
        // back.
        showFragment(R.id.fragment_container, fragment, false, R.anim.slide_in_right,
            R.anim.slide_out_left, -1, -1);
    }

    public void fadeInFragment(final Fragment fragment) {
        showFragment(R.id.fragment_container, fragment, false, R.anim.fade_in,
            R.anim.fade_out, -1, -1);
    }

    public Fragment getCurrentFragment() {
        return getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /**
     * Activities that return true are blocked in onCreate when nobody is logged in.
     */
    public boolean requiresAccessToken() {
        return true; // subclasses should override this if they do NOT require an access token
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static component must be set up before any subclass activity is created, or these
        // calls fail.
        this.mConfigProvider = BaseCommonInjectionManager.baseCommonComponent.configProvider();
        this.mLoginStateProvider = BaseCommonInjectionManager.baseCommonComponent.loginStateProvider();
        this.mAccessTokenChecker = BaseCommonInjectionManager.baseCommonComponent.accessTokenChecker();
        ExpiredTokenHandler expiredTokenHandler = BaseCommonInjectionManager.baseCommonComponent.expiredTokenHandler();
        final AffiliateHelper affiliateHelper = BaseCommonInjectionManager.baseCommonComponent.affiliateHelper();

        // Login is checked before super.onCreate runs, so a logged-out user never reaches subclass
        // setup.
        if (!mLoginStateProvider.isLoggedIn() && requiresAccessToken()) {
            // Passing null drops the saved instance state, so no saved fragment state is restored
            // into an activity that is about to leave.
            super.onCreate(null);
            final String errorMessage = "Log in first before proceeding";
            if (mConfigProvider.isSdk()) {
                affiliateHelper.cancelAffiliateCallNotLoggedIn(this, errorMessage);
                // This early return skips setUpActionBar, the listener and onSafeCreate. This
                // method does not call finish() on this path.
                return;
            } else {
                ByteUtils.logDebug("App was killed in the background, redirecting to login");
                // Any deep link from the launching intent goes to the login redirect.
                expiredTokenHandler.redirectToLogin(DeeplinkHelper.retrieveDeepLink(this.getIntent()));
                finish();
                return;
            }
        } else {
            super.onCreate(savedInstanceState);
            // Tablets use the user's chosen rotation whatever withOrientation returns. Phones are
            // held to portrait unless withOrientation returns false.
            if (getResources().getBoolean(R.bool.isTablet)) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
            } else if (withOrientation()) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT);
            }
        }

        setUpActionBar();

        // Rebuilds the options menu each time the back stack changes, so the menu matches the
        // fragment now shown.
        getSupportFragmentManager().addOnBackStackChangedListener(
            new FragmentManager.OnBackStackChangedListener() {
                public void onBackStackChanged() {
                    supportInvalidateOptionsMenu();
                }
            });

        // Subclass setup runs only after the login check has passed and the base setup is done.
        onSafeCreate(savedInstanceState);
    }

    public void setUpActionBar() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    public abstract void onSafeCreate(Bundle savedInstanceState);

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The action bar's Up button acts as Back, which also plays the back animation.
                onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void startActivity(final Intent intent) {
        super.startActivity(intent);
        // overridePendingTransition works on the transition just started, so it must come right
        // after the start call.
        animateUp();
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        animateUp();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super.onBackPressed, which may already have finished the activity.
        animateDown();
    }

    public void onSafeBackPressed() {
        // Skips Back while the activity is finishing or being recreated for a configuration
        // change.
        if (!isFinishing() && !isChangingConfigurations()) {
            onBackPressed();
        }
    }

    // override with false if this activity should be allowed to rotate
    public boolean withOrientation() {
        return true;
    }

    public boolean isActivityAlive() {
        // True only while the activity is neither finishing nor destroyed.
        return !isFinishing() && !isDestroyed();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Clearing the flag means the token is checked once for each return from the background,
        // and only when a user is logged in.
        if (mConfigProvider.isAppInBackground()) {
            mConfigProvider.setAppInBackground(false);
            if (mLoginStateProvider.isLoggedIn()) {
                mAccessTokenChecker.checkAccessToken();
            }
        }
    }

}
