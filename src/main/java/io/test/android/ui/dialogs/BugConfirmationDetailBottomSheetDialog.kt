/*
 * Shows the details of one BugData in a bottom sheet. createInstance stores the BugData in the
 * fragment's arguments, and initUI reads it back through setBugDetailsData, which passes it to one
 * helper per detail row. Each helper checks one field. If the field is null or empty, it calls
 * hide() on that row's title, value and icon views. Otherwise it writes the text and, for rows
 * with an icon, sets a drawable whose name is built as "ic_" plus a field value.
 */
package io.test.android.ui.dialogs

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import io.test.android.R
import io.test.android.base.BaseBottomSheetDialogFragment
import io.test.android.confirmations.BugFixConfirmationViewModel
import io.test.android.data.model.BugData
import io.test.android.util.extension.getDrawableWithName
import io.test.android.util.extension.hide

/**
 * layoutId defaults to the details layout, and createInstance always uses the no-argument
 * constructor, so that default is what it gets.
 */
class BugConfirmationDetailBottomSheetDialog(private val layoutId: Int = R.layout.confirmation_bug_details_bottom_dialog) : BaseBottomSheetDialogFragment<BugFixConfirmationViewModel>(BugFixConfirmationViewModel::class) {

    override fun getLayoutId(): Int = layoutId

    /**
     * Nothing from the view model is observed. All content comes from the arguments Bundle.
     */
    override fun subscribeToViewModel(viewModel: BugFixConfirmationViewModel) = Unit

    override fun initUI(savedInstanceState: Bundle?, bottomSheetBehavior: BottomSheetBehavior<View>?) {
        setBugDetailsData()
    }

    private fun setBugDetailsData() {
        // This is null if there are no arguments or nothing is stored under BUG_DATA. In that case
        // every helper takes its hiding branch.
        val bugData: BugData? = arguments?.getParcelable(BUG_DATA)
        initStatus(bugData)
        initBugType(bugData)
        initBugSeverity(bugData)
        initId(bugData)
        initRequested(bugData)
        iniFeature(bugData)
        iniPayout(bugData)
    }

    private fun iniPayout(bugData: BugData?) {

    }

    private fun iniFeature(bugData: BugData?) {
        // isNullOrEmpty on the safe call covers a null bugData as well as a null or "" feature.
        // Any of these hides both the title and the value.
        if (bugData?.feature.isNullOrEmpty()) {
            view?.findViewById<AppCompatTextView>(R.id.featureTitle)?.hide()
            view?.findViewById<AppCompatTextView>(R.id.featureValue)?.hide()
        } else {
            (view?.findViewById<AppCompatTextView>(R.id.featureValue))?.text = bugData?.feature
        }
    }

    private fun initRequested(bugData: BugData?) {
        if (bugData?.createdAt.isNullOrEmpty()) {
            view?.findViewById<AppCompatTextView>(R.id.requestedTitle)?.hide()
            view?.findViewById<AppCompatTextView>(R.id.requestedValue)?.hide()
        } else {
            (view?.findViewById<AppCompatTextView>(R.id.requestedValue))?.text = bugData?.createdAt
        }
    }

    private fun initId(bugData: BugData?) {
        if (bugData?.id.isNullOrEmpty()) {
            view?.findViewById<AppCompatTextView>(R.id.idValue)?.hide()
            view?.findViewById<AppCompatTextView>(R.id.idTitle)?.hide()
        } else {
            (view?.findViewById<AppCompatTextView>(R.id.idValue))?.text = "#${bugData?.id}"
        }
    }

    private fun initBugSeverity(bugData: BugData?) {
        if (bugData?.severity.isNullOrEmpty()) {
            view?.findViewById<AppCompatTextView>(R.id.severityTitle)?.hide()
            view?.findViewById<AppCompatTextView>(R.id.severityValue)?.hide()
            view?.findViewById<AppCompatImageView>(R.id.severityIcon)?.hide()
        } else {
            (view?.findViewById<AppCompatTextView>(R.id.severityValue))?.text = bugData?.severity
            // The icon name comes from the severity text itself, so severity "high" looks up
            // "ic_high". The bug type and status rows use separate icon fields instead.
            val drawable = context?.getDrawableWithName("ic_${bugData?.severity}")
            view?.findViewById<AppCompatImageView>(R.id.severityIcon)?.setImageDrawable(drawable)
        }
    }

    private fun initBugType(bugData: BugData?) {
        if (bugData?.bugType.isNullOrEmpty()) {
            view?.findViewById<AppCompatTextView>(R.id.bugTypeTitle)?.hide()
            view?.findViewById<AppCompatTextView>(R.id.bugTypeValue)?.hide()
            view?.findViewById<AppCompatImageView>(R.id.bugTypeIcon)?.hide()
        } else {
            (view?.findViewById<AppCompatTextView>(R.id.bugTypeValue))?.text = bugData?.bugType
            // The text shows bugType, while the icon name is built from bugTypeIcon, so the two
            // fields can differ.
            val drawable = context?.getDrawableWithName("ic_${bugData?.bugTypeIcon}")
            view?.findViewById<AppCompatImageView>(R.id.bugTypeIcon)?.setImageDrawable(drawable)
        }
    }

    private fun initStatus(bugData: BugData?) {
        if (bugData?.status.isNullOrEmpty()) {
            view?.findViewById<AppCompatTextView>(R.id.statusTitle)?.hide()
            view?.findViewById<AppCompatTextView>(R.id.statusValue)?.hide()
            view?.findViewById<View>(R.id.statusIcon)!!.hide()
        } else {
            (view?.findViewById<AppCompatTextView>(R.id.statusValue))?.text = bugData?.status
            val drawable = context?.getDrawableWithName("ic_${bugData?.statusIcon}")
            view?.findViewById<AppCompatImageView>(R.id.statusIcon)?.setImageDrawable(drawable)
        }
    }

    companion object {
        private const val BUG_DATA = "BugData"

        /**
         * Passes the BugData through the arguments Bundle under BUG_DATA, the same key
         * setBugDetailsData reads, rather than through a constructor parameter.
         */
        fun createInstance(bugData: BugData): BugConfirmationDetailBottomSheetDialog {
            val bottomSheetDialog = BugConfirmationDetailBottomSheetDialog()
            val args = Bundle()
            args.putParcelable(BUG_DATA, bugData)
            bottomSheetDialog.arguments = args
            return bottomSheetDialog
        }
    }
}
