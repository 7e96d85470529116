/*
 * Base for fragments that inflate a fixed layout, hold a view model resolved through Koin and show
 * that model's errors. onCreateView inflates getLayoutId, then onActivityCreated runs initUI and
 * subscribeToViewModel in that order before the shared error observer is attached. The view model
 * is created lazily and stored by the activity, the parent fragment or the fragment itself, as
 * chosen in the constructor. Network errors open one alert dialog at a time, while validation
 * errors show a long snackbar on the activity's content view.
 */
package io.test.android.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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
import io.test.android.util.extension.isConnectedToInternet
import kotlin.reflect.KClass
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.parameter.emptyParametersHolder

/**
 * The default PARENT_ACTIVITY scope lets sibling fragments of one activity that ask for the same
 * class share one view model instance.
 */
abstract class BaseFragment<VModel : BaseViewModel>(
    viewModelClass: KClass<VModel>,
    savedStateOwner: FragmentSavedStateOwner = FragmentSavedStateOwner.PARENT_ACTIVITY
) : Fragment() {
    protected abstract fun getLayoutId(): Int

    /**
     * Read by the lambda given to getViewModel, so a subclass override takes effect if it is ready
     * before the view model is first accessed.
     */
    protected open val viewModelParams: DefinitionParameters = emptyParametersHolder()

    protected abstract fun initUI(savedInstanceState: Bundle?)

    protected abstract fun subscribeToViewModel(viewModel: VModel)

    /**
     * Resolved once on first access; the casts throw if at that moment there is no activity, or no
     * parent fragment for PARENT_FRAGMENT, so it must not be read before attachment.
     */
    protected open val viewModel: VModel by lazy {
        when (savedStateOwner) {
            FragmentSavedStateOwner.PARENT_ACTIVITY -> (activity as SavedStateRegistryOwner).getViewModel(viewModelClass) { viewModelParams }
            FragmentSavedStateOwner.PARENT_FRAGMENT -> (parentFragment as SavedStateRegistryOwner).getViewModel(viewModelClass) { viewModelParams }
            FragmentSavedStateOwner.SELF -> (this as Fragment).getViewModel(viewModelClass) { viewModelParams }
        }
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(getLayoutId(), container, false)
    }

    /**
     * initUI runs first so the views exist before observers are registered, since LiveData may
     * deliver an already stored value once the view lifecycle becomes active.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initUI(savedInstanceState)
        subscribeToViewModel(viewModel)
        observeErrorMessage(viewModel)
    }

    protected open fun observeErrorMessage(viewModel: VModel) {
        viewModel.error.observe(
            viewLifecycleOwner,
            Observer {
                // A null value is ignored; any other error is dispatched by its subtype.
                when (val errorType = it ?: return@Observer) {
                    is ErrorType.NetworkError -> {
                        activity?.let { _ ->
                            displayErrorDialog(errorType)
                        }
                    }
                    is ErrorType.ValidationError -> {
                        activity?.let { activity ->
                            createSnackBarWithMessage(
                                activity.getRootView(),
                                errorType.errorMessage
                            ).show()
                        }
                    }
                }
            }
        )
    }

    protected fun createSnackBarWithMessage(parent: View, message: CharSequence): Snackbar {
        val snackbar = Snackbar.make(parent, message, Snackbar.LENGTH_LONG)
        snackbar.view.setBackgroundColor(
            ContextCompat.getColor(
                parent.context,
                R.color.colorPrimary
            )
        )
        return snackbar
    }

    /**
     * Cleared by the dismiss listener and by the retry button, so a network error arriving while a
     * dialog is visible is dropped rather than stacking a second one.
     */
    private var isErrorDialogShowing = false
    private fun displayErrorDialog(error: ErrorType.NetworkError) {
        if (!isErrorDialogShowing) {
            isErrorDialogShowing = true

            // Without a context the connection is assumed to be available
            val noInternetConnection = context?.isConnectedToInternet()?.not() ?: false
            val withEmptyAction =
                error.retryAction === ApiConstants.EMPTY_ACTION
            val (title, message, buttonText) =
                when {
                    // Offline with EMPTY_ACTION: a single OK button; offline otherwise: Cancel
                    // plus an added try-again button. Online: the backend message under the
                    // backend-issue title, or the generic title and text when it is null or blank,
                    // always with OK.
                    noInternetConnection -> {
                        val title = getString(R.string.title_no_internet_connection)
                        val message = getString(R.string.message_no_internet_connection)
                        val buttonText =
                            if (withEmptyAction) getString(R.string.button_ok)
                            else getString(R.string.button_cancel)

                        Triple(title, message, buttonText)
                    }
                    else -> {
                        val backendMessage = error.message
                        val buttonText = getString(R.string.button_ok)
                        val (title, message) =
                            if (backendMessage.isNullOrBlank()) getString(R.string.title_generic_network_issue) to getString(
                                R.string.message_generic_network_issue
                            )
                            else getString(R.string.title_backend_issue) to error.message
                        Triple(title, message, buttonText)
                    }
                }
            val dialog = MaterialAlertDialogBuilder(requireContext(), R.style.AppAlertTheme)
                .setTitle(title)
                .setMessage(message)

            if (noInternetConnection && withEmptyAction.not()) {
                dialog.setPositiveButton(getString(R.string.error_dialog_try_again)) { _, _ ->
                    isErrorDialogShowing = false
                    error.retryAction.invoke()
                }
            }
            dialog.setNegativeButton(buttonText) { dialogInterface, _ ->
                dialogInterface.dismiss()
            }.setOnDismissListener {
                isErrorDialogShowing = false
            }.show()
        }
    }

    /**
     * android.R.id.content is the frame holding the activity's layout, used as the snackbar's
     * parent.
     */
    private fun FragmentActivity.getRootView(): View {
        return this.window.decorView.findViewById(android.R.id.content)
    }
}
