/*
 * Base bottom sheet dialog fragment that inflates the subclass layout, then in onActivityCreated
 * passes initUI the sheet's BottomSheetBehavior and subscribes the subclass to its view model. The
 * view model comes from Koin on first use, scoped to the saved-state owner chosen in the
 * constructor. A sheet can therefore share its host activity's or parent fragment's instance, or
 * keep its own, with viewModelParams passed as definition parameters.
 */
package io.test.android.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.savedstate.SavedStateRegistryOwner
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.parameter.emptyParametersHolder
import kotlin.reflect.KClass

abstract class BaseBottomSheetDialogFragment<VModel : BaseViewModel>(
    viewModelClass: KClass<VModel>,
    savedStateOwner: FragmentSavedStateOwner = FragmentSavedStateOwner.PARENT_ACTIVITY
) : BottomSheetDialogFragment() {

    protected open val viewModelParams: DefinitionParameters = emptyParametersHolder()

    protected open val viewModel: VModel by lazy {
        val stateOwner: SavedStateRegistryOwner = when (savedStateOwner) {
            // These casts throw when the owner is missing, for example when there is no parent
            // fragment under PARENT_FRAGMENT, so viewModel must first be read while attached.
            FragmentSavedStateOwner.PARENT_ACTIVITY -> activity as SavedStateRegistryOwner
            FragmentSavedStateOwner.PARENT_FRAGMENT -> parentFragment as SavedStateRegistryOwner
            FragmentSavedStateOwner.SELF -> this
        }
        stateOwner.getViewModel(viewModelClass) { viewModelParams }
    }

    @LayoutRes
    protected abstract fun getLayoutId(): Int

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(getLayoutId(), container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initUI(savedInstanceState, createBottomSheetBehavior())
        subscribeToViewModel(viewModel)
    }

    protected abstract fun initUI(
        savedInstanceState: Bundle?,
        bottomSheetBehavior: BottomSheetBehavior<View>?
    )

    protected abstract fun subscribeToViewModel(viewModel: VModel)

    private fun createBottomSheetBehavior(): BottomSheetBehavior<View>? =
        view?.let { BottomSheetBehavior.from(it.parent as View) }
}
