/*
 * Shows the details of a bug fix confirmation task in a bottom sheet. createInstance puts a
 * BugTaskInfoData into the fragment arguments under a private key. initUI reads it back and then
 * either hides the info section or fills it and makes it visible. The view model is an
 * EmptyViewModel and no subscriptions are made. The constructor lets the layout be swapped, but
 * createInstance always uses the default layout.
 */
package io.test.android.confirmations

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import io.test.android.R
import io.test.android.base.BaseBottomSheetDialogFragment
import io.test.android.common.EmptyViewModel
import io.test.android.data.model.BugTaskInfoData

class ExternalBugFixConfirmationInfoBottomSheetDialog(private val layoutId: Int = R.layout.dialog_external_bug_fix_confirmation_info) :
    BaseBottomSheetDialogFragment<EmptyViewModel>(EmptyViewModel::class) {

    override fun getLayoutId() = layoutId

    override fun subscribeToViewModel(viewModel: EmptyViewModel) {
    }

    override fun initUI(savedInstanceState: Bundle?, bottomSheetBehavior: BottomSheetBehavior<View>?) {
        val bugTaskInfoData: BugTaskInfoData? = arguments?.getParcelable(KEY_BUG_TASK_INFO_DATA)

        // A missing parcel and a blank id are handled the same way, so an id of only spaces hides
        // the whole section.
        if(bugTaskInfoData == null || bugTaskInfoData.id.isBlank()) {
            requireView().findViewById<View>(R.id.bugTaskInfoRoot).visibility = View.GONE
        } else {
            displayBugTaskInfo(bugTaskInfoData)
            requireView().findViewById<View>(R.id.bugTaskInfoRoot).visibility = View.VISIBLE
        }
    }

    /**
     * requireView throws if the view is not yet created, so call this only after the view exists.
     * The "requested" field shows createdAt.
     */
    private fun displayBugTaskInfo(infoData: BugTaskInfoData) {
        requireView().findViewById<AppCompatTextView>(R.id.statusValueTv).text = infoData.status
        requireView().findViewById<AppCompatTextView>(R.id.requestedValueTv).text = infoData.createdAt
        requireView().findViewById<AppCompatTextView>(R.id.idValueTv).text = infoData.id
        requireView().findViewById<AppCompatTextView>(R.id.bugIdValueTv).text = infoData.bugId
    }

    companion object {
        private const val KEY_BUG_TASK_INFO_DATA = "key_bug_task_info_data"

        fun createInstance(infoData: BugTaskInfoData): ExternalBugFixConfirmationInfoBottomSheetDialog {
            val dialogFragment = ExternalBugFixConfirmationInfoBottomSheetDialog()
            // The data goes into the arguments Bundle rather than a constructor parameter, so
            // Android restores it when it recreates the fragment.
            dialogFragment.arguments = Bundle().apply {
                putParcelable(KEY_BUG_TASK_INFO_DATA, infoData)
            }
            return dialogFragment
        }
    }
}
