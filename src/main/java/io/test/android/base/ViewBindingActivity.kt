/*
 * A base activity that shows a view binding's root, gets its view model lazily through Koin, and
 * turns the view model's error stream into UI. onCreate calls setContentView, initUI,
 * subscribeToViewModel and observeErrorMessage in that fixed order. Network errors open an alert
 * dialog, one at a time, with a flag guarding against stacked dialogs. Validation errors show a
 * long snackbar instead. A helper adds fragments to a container, optionally on the back stack.
 */
package io.test.android.base

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import io.test.android.R
import io.test.android.api.ApiConstants
import io.test.android.data.model.ErrorType
import io.test.android.util.extension.isConnectedToInternet
import kotlin.reflect.KClass
import org.koin.androidx.viewmodel.ext.android.getViewModel

abstract class ViewBindingActivity<VModel: BaseViewModel>(viewModelClass: KClass<VModel>) : AppCompatActivity() {

    // region Properties

    // ***************** Flags ***************** //

    private var isErrorDialogShowing = false

    // ***************** Delegates ***************** //

    protected open val viewModel: VModel by lazy { getViewModel(viewModelClass) }

    /**
     * This must be ready by the time onCreate runs, because its root becomes the content view.
     */
    protected abstract val binding: ViewBinding

    private val rootView: View
        get() = window.decorView.findViewById(android.R.id.content)

    // endregion

    // region Activity lifecycle functions

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Runs after setContentView, so the bound views already exist when subclasses set them up.
        initUI(savedInstanceState)
        subscribeToViewModel(viewModel)
        observeErrorMessage(viewModel)
    }

    // endregion

    // region Functions

    protected abstract fun initUI(savedInstanceState: Bundle?)

    protected abstract fun subscribeToViewModel(viewModel: VModel)

    protected open fun observeErrorMessage(viewModel: VModel) {
        // Only the two handled error kinds produce any UI.
        viewModel.error.observe(this, { errorType ->
            when (errorType) {
                is ErrorType.NetworkError -> displayErrorDialog(errorType)
                is ErrorType.ValidationError -> createSnackBarWithMessage(message = errorType.errorMessage).show()
            }
        })
    }

    /**
     * By default the snackbar is anchored to the content root and tinted with the primary color.
     */
    protected fun createSnackBarWithMessage(parent: View = rootView, message: CharSequence): Snackbar =
        Snackbar.make(parent, message, Snackbar.LENGTH_LONG).apply {
            view.setBackgroundColor(ContextCompat.getColor(this@ViewBindingActivity, R.color.colorPrimary))
        }

    private fun displayErrorDialog(error: ErrorType.NetworkError) {
        // The flag is cleared on retry or on dismiss, so a later error can show a new dialog.
        if (!isErrorDialogShowing) {
            isErrorDialogShowing = true

            val connectedToInternet = isConnectedToInternet(this)
            val isEmptyAction = error.retryAction == ApiConstants.EMPTY_ACTION

            // Offline gives the no-internet texts. Online with a blank message gives the generic
            // texts. Otherwise the backend's own message is shown.
            val title =
                if (!connectedToInternet)
                    getString(R.string.title_no_internet_connection)
                else if (error.message.isNullOrBlank())
                    getString(R.string.title_generic_network_issue)
                else getString(R.string.title_backend_issue)
            val message =
                if (!connectedToInternet)
                    getString(R.string.message_no_internet_connection)
                else if (error.message.isNullOrBlank())
                    getString(R.string.message_generic_network_issue)
                else error.message
            val positive = getString(R.string.error_dialog_try_again)
            // The label reads Cancel only when offline with a real retry action; in every other
            // case it reads OK.
            val negative =
                if (!connectedToInternet)
                    if (isEmptyAction) getString(R.string.button_ok)
                    else getString(R.string.button_cancel)
                else getString(R.string.button_ok)

            MaterialAlertDialogBuilder(this, R.style.AppAlertTheme).apply {
                setTitle(title)
                setMessage(message)

                // A retry button appears only when offline and a retry action exists. Example:
                // offline with a real action shows Try again and Cancel, while any online error
                // shows just OK.
                if (connectedToInternet || isEmptyAction) {
                    null
                } else setPositiveButton(positive) { _, _ ->
                    isErrorDialogShowing = false
                    // The flag is reset before the retry runs, so an error raised by the retry can
                    // open its own dialog.
                    error.retryAction.invoke()
                }

                setNegativeButton(negative) { dialog, _ ->
                    dialog.dismiss()
                }
                setOnDismissListener { isErrorDialogShowing = false }
                show()
            }
        }
    }

    // endregion

    // region Utility

    fun addFragment(containerId: Int, fragment: Fragment, tag: String? = null, addBackStack: Boolean? = true) {
        supportFragmentManager.beginTransaction().apply {
            add(containerId, fragment, tag)
            // A null or false value leaves the fragment off the back stack.
            if (addBackStack == true) {
                addToBackStack("")
            }
        }.commit()
    }

    // endregion

}
