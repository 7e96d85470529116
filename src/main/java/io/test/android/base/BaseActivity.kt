/*
 * Base activity that gets its view model from Koin on first use, sets the layout, and in onCreate
 * runs initUI, then subscribeToViewModel, then the error observer. Errors from the view model's
 * error LiveData are handled by type: a network error opens a Material alert dialog whose text and
 * buttons depend on connectivity and on whether a retry action exists, and a validation error
 * shows a long snackbar on the content root. A private flag stops a second error dialog from
 * opening while one is already on screen.
 */
package io.test.android.base

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import io.test.android.R
import io.test.android.api.ApiConstants
import io.test.android.data.model.ErrorType
import io.test.android.util.extension.isConnectedToInternet
import org.koin.androidx.viewmodel.ext.android.getViewModel
import kotlin.reflect.KClass

abstract class BaseActivity<VModel : BaseViewModel>(viewModelClass: KClass<VModel>) : AppCompatActivity() {

    private var isErrorDialogShowing = false

    @get:LayoutRes
    protected abstract val layoutId: Int

    protected open val viewModel: VModel by lazy {
        getViewModel(viewModelClass)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A layoutId of 0 skips setContentView, so a subclass can set no layout here.
        if (layoutId != 0) setContentView(layoutId)
        @Suppress("LeakingThis")
        initUI(savedInstanceState)
        // Subscriptions run after initUI, so observers can rely on views it prepared.
        subscribeToViewModel(viewModel)
        observeErrorMessage(viewModel)
    }

    protected abstract fun initUI(savedInstanceState: Bundle?)
    protected abstract fun subscribeToViewModel(viewModel: VModel)

    protected open fun observeErrorMessage(viewModel: VModel) {
        viewModel.error.observe(this, Observer {
            when (it) {
                is ErrorType.NetworkError -> displayErrorDialog(it)
                is ErrorType.ValidationError -> { createSnackBarWithMessage(message = it.errorMessage).show() }
            }
        })
    }

    protected fun createSnackBarWithMessage(parent: View = rootView, message: CharSequence): Snackbar {
        val snackbar = Snackbar.make(parent, message, Snackbar.LENGTH_LONG)
        val backgroundColor = ContextCompat.getColor(this, R.color.colorPrimary)
        snackbar.view.setBackgroundColor(backgroundColor)
        return snackbar
    }

    private val rootView: View
        get() = window.decorView.findViewById(android.R.id.content)

    private fun displayErrorDialog(error: ErrorType.NetworkError) {
        // Network errors that arrive while a dialog is up are dropped; the dismiss listener or the
        // retry button clears the flag.
        if (isErrorDialogShowing) return

        isErrorDialogShowing = true

        val connectedToInternet = isConnectedToInternet()
        // This is an identity check: only the shared EMPTY_ACTION instance counts as having no
        // retry.
        val isEmptyAction = error.retryAction === ApiConstants.EMPTY_ACTION

        val title: String
        val message: String?
        val button: String

        // Offline with a retry action gives Cancel plus Try again; offline without one gives OK
        // only; online gives OK with the generic texts when the message is null or blank, else the
        // backend title with the server message.
        if (!connectedToInternet) {
            title = getString(R.string.title_no_internet_connection)
            message = getString(R.string.message_no_internet_connection)
            button = if (isEmptyAction) {
                //no retry option, just the ok that should cancel the message
                getString(R.string.button_ok )
            }else{
                getString(R.string.button_cancel) //exit from retry process

            }
        } else {
            button = getString(R.string.button_ok )
            if (error.message.isNullOrBlank()) {
                title = getString(R.string.title_generic_network_issue)
                message = getString(R.string.message_generic_network_issue)
            } else {
                title = getString(R.string.title_backend_issue)
                message = error.message
            }
        }

        val builder = MaterialAlertDialogBuilder(
            this,
            R.style.AppAlertTheme
        )

        builder.apply {
            setTitle(title)
            setMessage(message)
            if (!connectedToInternet && !isEmptyAction) {
                setPositiveButton(getString(R.string.error_dialog_try_again)) { _, _ ->
                    isErrorDialogShowing = false
                    error.retryAction.invoke()
                }
            }
            setNegativeButton(button) { dialog, _ -> dialog.dismiss() }
            setOnDismissListener { isErrorDialogShowing = false }
            show()
        }
    }
}
