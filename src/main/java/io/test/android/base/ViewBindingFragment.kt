/*
 * Base fragment that resolves a Koin view model lazily, from the activity, the parent fragment or
 * itself. Its onViewCreated then runs the subclass UI setup, the subclass subscriptions and error
 * observation, in that order. Errors from the view model's error stream become either a network
 * error dialog, guarded by a shared flag so only one shows at a time, or a snackbar on the
 * activity's content view. A top-level extension builds a view binding delegate for any fragment.
 */
package io.test.android.base

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.savedstate.SavedStateRegistryOwner
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import io.test.android.R
import io.test.android.api.ApiConstants
import io.test.android.data.model.ErrorType
import io.test.android.login.LandingActivity
import io.test.android.util.extension.isConnectedToInternet
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.parameter.emptyParametersHolder
import kotlin.reflect.KClass
import androidx.viewbinding.ViewBinding

abstract class ViewBindingFragment<VModel : BaseViewModel>(
    layoutId: Int,
    viewModelClass: KClass<VModel>,
    savedStateOwner: FragmentSavedStateOwner = FragmentSavedStateOwner.PARENT_ACTIVITY
) : Fragment(layoutId) {

    private var isErrorDialogShowing = false

    /**
     * Resolved on first access, normally in onViewCreated; if the chosen owner is null, as with
     * PARENT_FRAGMENT on a top-level fragment, the cast throws.
     */
    open val viewModel: VModel by lazy {
        val owner = when (savedStateOwner) {
            FragmentSavedStateOwner.PARENT_ACTIVITY -> activity
            FragmentSavedStateOwner.PARENT_FRAGMENT -> parentFragment
            FragmentSavedStateOwner.SELF -> this
        } as SavedStateRegistryOwner
        // The lambda reads viewModelParams only when Koin creates the model, so a subclass
        // override is seen if it is ready before first access.
        owner.getViewModel(viewModelClass, parameters = { viewModelParams })
    }
    protected open val viewModelParams: DefinitionParameters = emptyParametersHolder()

    protected abstract fun initUI(savedInstanceState: Bundle?)

    protected abstract fun subscribeToViewModel(viewModel: VModel)

    protected open fun observeErrorMessage(model: VModel) {
        // Bound to viewLifecycleOwner, so the observer stops when the view is destroyed; errors
        // arriving while no activity is attached are dropped.
        model.error.observe(
            viewLifecycleOwner,
            Observer { errorType ->
                activity?.let { activity ->
                    when (errorType) {
                        is ErrorType.NetworkError -> displayErrorDialog(errorType)
                        is ErrorType.ValidationError ->
                            createSnackBarWithMessage(getRootView(activity), errorType.errorMessage).show()
                        // add additional ErrorType handling if needed
                    }
                }
            }
        )
    }

    protected fun createSnackBarWithMessage(parent: View, message: CharSequence): Snackbar {
        return Snackbar.make(parent, message, Snackbar.LENGTH_LONG)
            .apply { view.setBackgroundColor(ContextCompat.getColor(parent.context, R.color.colorPrimary)) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initUI comes first so views exist before subscriptions deliver values.
        initUI(savedInstanceState)
        subscribeToViewModel(viewModel)
        observeErrorMessage(viewModel)
    }

    private fun displayErrorDialog(error: ErrorType.NetworkError) {
        // The flag stays set until the dialog is dismissed or retried, so errors arriving
        // meanwhile produce no second dialog.
        if (!isErrorDialogShowing) {
            isErrorDialogShowing = true
            // Without a context the device counts as connected, which falls through to the backend
            // or generic branch.
            val isInternetConnected = context?.isConnectedToInternet() ?: true
            // Identity check against the shared constant, not equality.
            val isRetryActionEmpty = error.retryAction === ApiConstants.EMPTY_ACTION
            // Offline with a retry action gives the no-internet text, a cancel button and a
            // try-again button; offline without one gives only an ok button; online with a blank
            // message gives the generic text; online with a message shows it under the backend
            // title.
            val (title, message, buttonPositive) = when {
                !isInternetConnected -> {
                    Triple(
                        getString(R.string.title_no_internet_connection),
                        getString(R.string.message_no_internet_connection),
                        if (isRetryActionEmpty) getString(R.string.button_ok) else getString(R.string.button_cancel)
                    )
                }
                else -> {
                    val networkMessage: CharSequence? = error.message
                    if (networkMessage.isNullOrBlank()) {
                        Triple(
                            getString(R.string.title_generic_network_issue),
                            getString(R.string.message_generic_network_issue),
                            getString(R.string.button_ok)
                        )
                    } else {
                        Triple(
                            getString(R.string.title_backend_issue),
                            networkMessage,
                            getString(R.string.button_ok)
                        )
                    }
                }
            }
            val errorDialog = MaterialAlertDialogBuilder(requireContext(), R.style.AppAlertTheme)
                .setTitle(title)
                .setMessage(message)

            // Retry is offered only when offline and a real retry action exists.
            if (isInternetConnected.not() && isRetryActionEmpty.not()) {
                errorDialog.setPositiveButton(getString(R.string.error_dialog_try_again)) { _, _ ->
                    isErrorDialogShowing = false
                    error.retryAction.invoke()
                }
            }

            errorDialog
                .setNegativeButton(buttonPositive) { dialogInterface, _ ->
                    dialogInterface.dismiss()
                }
                .setOnDismissListener { isErrorDialogShowing = false }
                .show()
        }
    }

    /**
     * android.R.id.content is the frame holding the activity's content, so the snackbar anchors
     * there rather than in this fragment's view.
     */
    private fun getRootView(activity: FragmentActivity): View {
        return activity.window.decorView.findViewById(android.R.id.content)
    }

    fun showBackButton() {
        (activity as? LandingActivity)?.handleBackButtonState(true)
    }

    fun hideBackButton() {
        (activity as? LandingActivity)?.handleBackButtonState(false)
    }
}

/**
 * The delegate receives this fragment and a factory that maps the root view to its binding.
 */
fun <T : ViewBinding> Fragment.viewBinding(
    viewBindingFactory: (View) -> T): FragmentViewBindingDelegate<T> =
    FragmentViewBindingDelegate(this, viewBindingFactory)
