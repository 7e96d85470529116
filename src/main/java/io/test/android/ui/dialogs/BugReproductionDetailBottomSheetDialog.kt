/*
 * Shows the fields of one bug in a bottom sheet, one labelled row per field. createInstance packs
 * the BugData into the fragment's arguments. When the base class calls initUI, setBugDetailsData
 * reads the BugData back and hands it to one helper per section. Each helper either hides that
 * section's title, value and icon views when its string is null or empty, or writes the value. Ids
 * get a "#" prefix, and icons are picked by a resource name built from "ic_" plus a field. The
 * view model is not observed, and the helpers reach their views through `view`, so the safe-call
 * lookups change nothing while it is null.
 */
package io.test.android.ui.dialogs

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import io.test.android.R
import io.test.android.base.BaseBottomSheetDialogFragment
import io.test.android.data.model.BugData
import io.test.android.reproductions.BugReproductionViewModel
import io.test.android.util.extension.getDrawableWithName
import io.test.android.util.extension.hide

/**
 * layoutId defaults to the detail layout; createInstance calls the no-argument constructor, so
 * that default is always the one used.
 */
class BugReproductionDetailBottomSheetDialog(private val layoutId: Int = R.layout.reproduction_bug_details_bottom_dialog) : BaseBottomSheetDialogFragment<BugReproductionViewModel>(BugReproductionViewModel::class) {

    companion object {
        private const val BUG_DATA = "BugData"

        /**
         * The bug travels in arguments rather than a field, so the framework hands it back when it
         * recreates the fragment.
         */
        fun createInstance(bugData: BugData) : BugReproductionDetailBottomSheetDialog {
            val fragment = BugReproductionDetailBottomSheetDialog()
            val args = Bundle()
            args.putParcelable(BUG_DATA, bugData)
            fragment.arguments = args
            return fragment
        }

    }

    override fun getLayoutId(): Int = layoutId

    override fun subscribeToViewModel(viewModel: BugReproductionViewModel) {

    }

    /**
     * The bottom sheet behavior is passed in but left untouched here, so the sheet opens in
     * whatever state the base class gives it.
     */
    override fun initUI(savedInstanceState: Bundle?, bottomSheetBehavior: BottomSheetBehavior<View>?) {
        setBugDetailsData()
    }

    private fun setBugDetailsData() {
        // Without data every section is hidden
        val bugData = arguments?.getParcelable<BugData>(BUG_DATA)
        // Each helper touches only its own view ids, so the order of these calls does not change
        // the result.
        initStatus(bugData)
        initBugType(bugData)
        initBugSeverity(bugData)
        initBugId(bugData)
        initTestId(bugData)
        initCreated(bugData)
        iniFeature(bugData)
        iniTester(bugData)
    }

    private fun iniTester(it: BugData?) {
        // The safe call makes a missing BugData and a missing author look the same: in both cases
        // the title and value rows are hidden, as they are for an author of "".
        if (it?.author.isNullOrEmpty()) {
            view?.findViewById<AppCompatTextView>(R.id.testerTitle)?.hide()
            view?.findViewById<AppCompatTextView>(R.id.testerValue)?.hide()
        } else {
            view?.findViewById<AppCompatTextView>(R.id.testerValue)?.text = it?.author
        }

    }

    private fun iniFeature(it: BugData?) {
        if (it?.feature.isNullOrEmpty()) {
            view?.findViewById<AppCompatTextView>(R.id.featureTitle)?.hide()
            view?.findViewById<AppCompatTextView>(R.id.featureValue)?.hide()
        } else {
            view?.findViewById<AppCompatTextView>(R.id.featureValue)?.text = it?.feature
        }
    }

    private fun initCreated(it: BugData?) {
        if (it?.createdAt.isNullOrEmpty()) {
            view?.findViewById<AppCompatTextView>(R.id.createdTitle)?.hide()
            view?.findViewById<AppCompatTextView>(R.id.createdValue)?.hide()
        } else {
            view?.findViewById<AppCompatTextView>(R.id.createdValue)?.text = it?.createdAt
        }
    }

    private fun initTestId(it: BugData?) {
        if (it?.testId.isNullOrEmpty()) {
            view?.findViewById<AppCompatTextView>(R.id.testerIdValue)?.hide()
            view?.findViewById<AppCompatTextView>(R.id.testerIdTitle)?.hide()
        } else {
            // The id is shown with a "#" prefix, e.g. testId "42" is written as "#42".
            view?.findViewById<AppCompatTextView>(R.id.testerIdValue)?.text = "#${it?.testId}"
        }
    }

    private fun initBugId(it: BugData?) {
        if (it?.id.isNullOrEmpty()) {
            view?.findViewById<AppCompatTextView>(R.id.bugIdTitle)?.hide()
            view?.findViewById<AppCompatTextView>(R.id.bugIdValue)?.hide()
        } else {
            view?.findViewById<AppCompatTextView>(R.id.bugIdValue)?.text = "#${it?.id}"
        }
    }

    private fun initBugSeverity(it: BugData?) {
        if (it?.severity.isNullOrEmpty()) {
            view?.findViewById<AppCompatTextView>(R.id.severityTitle)?.hide()
            view?.findViewById<AppCompatTextView>(R.id.severityValue)?.hide()
            // The icon is hidden along with the text so no blank image stays in the row.
            view?.findViewById<AppCompatImageView>(R.id.severityIcon)?.hide()
        } else {
            view?.findViewById<AppCompatTextView>(R.id.severityValue)?.text = it?.severity
            // The severity string serves both as the label and as part of the drawable name, e.g.
            // severity "high" looks up "ic_high" through getDrawableWithName.
            view?.findViewById<AppCompatImageView>(R.id.severityIcon)?.setImageDrawable(context?.getDrawableWithName("ic_${it?.severity}"))
        }
    }

    private fun initBugType(it: BugData?) {
        if (it?.bugType.isNullOrEmpty()) {
            view?.findViewById<AppCompatTextView>(R.id.bugTypeTitle)?.hide()
            view?.findViewById<AppCompatTextView>(R.id.bugTypeValue)?.hide()
            view?.findViewById<AppCompatImageView>(R.id.bugTypeIcon)?.hide()
        } else {
            view?.findViewById<AppCompatTextView>(R.id.bugTypeValue)?.text = it?.bugType
            // Unlike the label, the icon name comes from bugTypeIcon, which is not checked here. A
            // null bugTypeIcon is formatted by the string template as "ic_null".
            view?.findViewById<AppCompatImageView>(R.id.bugTypeIcon)?.setImageDrawable(context?.getDrawableWithName("ic_${it?.bugTypeIcon}"))
        }
    }

    private fun initStatus(it: BugData?) {
        if (it?.status.isNullOrEmpty()) {
            view?.findViewById<AppCompatTextView>(R.id.statusTitle)?.hide()
            view?.findViewById<AppCompatTextView>(R.id.statusValue)?.hide()
            view!!.findViewById<View>(R.id.statusIcon).hide()
        } else {
            view?.findViewById<AppCompatTextView>(R.id.statusValue)?.text = it?.status
            // As with bug type, the icon name is built from statusIcon rather than the status text
            // shown beside it.
            view?.findViewById<AppCompatImageView>(R.id.statusIcon)?.setImageDrawable(context?.getDrawableWithName("ic_${it?.statusIcon}"))
        }
    }
}
