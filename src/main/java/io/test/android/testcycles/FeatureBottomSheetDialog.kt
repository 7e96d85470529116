/*
 * Shows a bottom sheet with three labelled text sections about a feature: where to find it, what
 * to test for, and its title. createInstance puts a FeatureDetailsSubData into the fragment
 * arguments, and initUI reads it back, expands the sheet and fills each section. All three
 * sections reuse the same child view ids, so each lookup is scoped to its container view first.
 */
package io.test.android.testcycles

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import io.test.android.R
import io.test.android.base.BaseBottomSheetDialogFragment
import io.test.android.data.model.FeatureDetailsSubData
import io.test.android.testcycles.viewmodel.UserStoryTestingDetailsViewModel

class FeatureBottomSheetDialog(
    private val layoutId: Int = R.layout.dialog_feature_bottom_sheet
) :
    BaseBottomSheetDialogFragment<UserStoryTestingDetailsViewModel>(UserStoryTestingDetailsViewModel::class) {

    override fun getLayoutId(): Int = layoutId


    /**
     * Expands the sheet only when a behavior is supplied, then fills the sections from argument
     * data that may be null; requireView means this must run after the fragment's view exists.
     */
    override fun initUI(savedInstanceState: Bundle?, bottomSheetBehavior: BottomSheetBehavior<View>?) {
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
        getFeatureDetailsData().run {
           initHowToFindInfo(this)
            initTestingInfo(this)
            initFeatureInfo(this)
        }
        }
    /**
     * Looking up through the container makes the shared ids bugFieldTitleTv, bugFieldDetailsTv and
     * lineView resolve inside this section only; a null data object or field leaves the details
     * text empty.
     */
    private fun initHowToFindInfo(detailsData: FeatureDetailsSubData?) {
        val view = requireView().findViewById<View>(R.id.findContainer)
        view.findViewById<AppCompatTextView>(R.id.bugFieldTitleTv).setText(R.string.where_you_can_find_this_feature)
        view.findViewById<AppCompatTextView>(R.id.bugFieldDetailsTv).text = detailsData?.howToFind ?: ""
        view.findViewById<View>(R.id.lineView).visibility = View.GONE
    }
    private fun initTestingInfo(detailsData: FeatureDetailsSubData?) {
        val view = requireView().findViewById<View>(R.id.testForContainer)
        view.findViewById<AppCompatTextView>(R.id.bugFieldTitleTv).setText(R.string.what_you_should_test_for)
        view.findViewById<AppCompatTextView>(R.id.bugFieldDetailsTv).text = detailsData?.description ?: ""
        view.findViewById<View>(R.id.lineView).visibility = View.GONE
    }
    private fun initFeatureInfo(detailsData: FeatureDetailsSubData?) {
        val view = requireView().findViewById<View>(R.id.featureContainer)
        view.findViewById<AppCompatTextView>(R.id.bugFieldTitleTv).setText(R.string.feature)
        view.findViewById<AppCompatTextView>(R.id.bugFieldDetailsTv).text = detailsData?.title ?: ""
        view.findViewById<View>(R.id.lineView).visibility = View.GONE
    }

    override fun subscribeToViewModel(viewModel: UserStoryTestingDetailsViewModel) {
    }

    /**
     * Returns null when no arguments were set, as with the bare constructor, and then every
     * section shows an empty detail.
     */
    private fun getFeatureDetailsData(): FeatureDetailsSubData? {
        return arguments?.getParcelable(KEY_FEATURE_DETAILS_DATA)
    }

    companion object {

        private const val KEY_FEATURE_DETAILS_DATA = "key_feature_details_data"

        /**
         * Stores the data under KEY_FEATURE_DETAILS_DATA in the arguments bundle, which is the
         * only place getFeatureDetailsData reads it from.
         */
        fun createInstance(featureDetailsSubData: FeatureDetailsSubData): FeatureBottomSheetDialog {
            return FeatureBottomSheetDialog().apply {
                arguments = Bundle().apply {
                    putParcelable(KEY_FEATURE_DETAILS_DATA, featureDetailsSubData)
                }
            }
        }
    }
}
