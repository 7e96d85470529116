/*
 * Links the bottom navigation view to the nav host's controller and listens for destination
 * changes. Each change sets the toolbar title from the destination label and reports the current
 * tab to LandingViewModel for analytics. Child screens control parts of the toolbar (the back
 * arrow, the job filter icon and its dot, and the logout text) through public methods and the
 * MeDetailsListener callback. Logout clears data through the view model and restarts in
 * LoginActivity with a cleared task. The listener added in initUI is removed in onDestroy.
 */
package io.test.android.login

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController
import com.google.android.material.bottomnavigation.BottomNavigationView
import io.test.android.R
import io.test.android.base.ViewBindingActivity
import io.test.android.databinding.ActivityLandingBinding
import io.test.android.login.ui.me.MeFragment
import io.test.android.util.extension.showIf

/**
 * Hosts the bottom navigation bar and the toolbar shared by the landing tabs.
 */
class LandingActivity :
    ViewBindingActivity<LandingViewModel>(LandingViewModel::class),
    NavController.OnDestinationChangedListener,
    MeFragment.MeDetailsListener {

    /**
     * Assigned in initUI, so onDestroy checks isInitialized before touching it.
     */
    private lateinit var navController: NavController
    /**
     * Starts as EXPLORE. When a destination outside the four tabs is shown, it keeps its last
     * value, so that tab is tracked again.
     */
    private lateinit var landingDestination: LandingDestination

    /**
     * Inflated on first access, without locking.
     */
    override val binding: ActivityLandingBinding by lazy(mode = LazyThreadSafetyMode.NONE) {
        ActivityLandingBinding.inflate(layoutInflater)
    }

    override fun initUI(savedInstanceState: Bundle?) {
        val navView: BottomNavigationView = binding.navView
        landingDestination = LandingDestination.EXPLORE

        // The cast throws if the layout has no NavHostFragment with this id.
        val navHostFragment = supportFragmentManager.findFragmentById(
            R.id.nav_host_fragment_activity_landing
        ) as NavHostFragment
        navController = navHostFragment.navController
        navController.addOnDestinationChangedListener(this)

        navView.setupWithNavController(navController)

        binding.toolbar.logOutTv.setOnClickListener { logout() }

        setOnBackClickListener()
    }

    override fun subscribeToViewModel(viewModel: LandingViewModel) {
        // subscribe to live data as needed
    }

    override fun onDestroy() {
        if (::navController.isInitialized) {
            navController.removeOnDestinationChangedListener(this)
        }

        super.onDestroy()
    }

    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        when (destination.id) {
            R.id.dashboardTab -> landingDestination = LandingDestination.DASHBOARD
            R.id.exploreTab -> landingDestination = LandingDestination.EXPLORE
            R.id.learnTab -> landingDestination = LandingDestination.LEARN
            R.id.meTab -> landingDestination = LandingDestination.ME
            else -> {
                // do nothing
            }
        }

        // A null label leaves the title empty.
        binding.toolbar.toolbarTitleTv.text = destination.label

        // Runs on every destination change, so going back to a tab, or reaching an unmatched
        // destination, sends another event.
        viewModel.trackLandingPageView(landingDestination)
    }

    override fun onToggleLogoutDisplay(show: Boolean) {
        binding.toolbar.logOutTv.visibility = if (show) View.VISIBLE else View.GONE
    }

    private fun setOnBackClickListener() {
        binding.toolbar.toolbarBack.setOnClickListener { navController.popBackStack() }
    }

    fun handleBackButtonState(show: Boolean) {
        binding.toolbar.toolbarBack.showIf(show)
    }

    fun setOfJobFilterClickListener(callback: () -> Unit) {
        binding.toolbar.jobFilter.setOnClickListener {
            callback()
        }
    }

    fun handleJobFilterViewState(show: Boolean) {
        // INVISIBLE keeps the icon's space in the toolbar, while the logout text uses GONE.
        binding.toolbar.jobFilter.visibility = if (show) View.VISIBLE else View.INVISIBLE
    }

    fun disableFilterIcon() {
        // The disabled state also blocks the callback set through setOfJobFilterClickListener.
        binding.toolbar.jobFilter.isEnabled = false
        binding.toolbar.jobFilter.setColorFilter(
            ContextCompat.getColor(this@LandingActivity, R.color.Gray_dark)
        )
    }

    fun handleJobFilterDotViewState(show: Boolean) {
        binding.toolbar.filterDot.visibility = if (show) View.VISIBLE else View.INVISIBLE
    }

    private fun logout() {
        viewModel.logOut()
        val intent = Intent(this, LoginActivity::class.java)
        // Clearing the task removes this activity and everything below it, so back cannot return
        // to the landing screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
        finish()
    }
}
