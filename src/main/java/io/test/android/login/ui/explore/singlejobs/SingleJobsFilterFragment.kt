/*
 * Bottom sheet that lets the user pick one sort-by option and any number of task types, and stores
 * the choice in the shared SingleJobsViewModel. initUI attaches the sort-by adapter and the Reset
 * and Apply handlers. Each emission of viewModel.singleJobsFilters builds one checkable chip per
 * task type and passes the sort options to SingleJobsSortByAdapter. It then marks the options
 * saved in selectedSingleJobsFilterData. Apply reads the checked chips and the adapter's selected
 * key, replaces the view model's filters and closes the sheet. Reset clears the chips, the view
 * model's filters and the adapter's selection.
 */
package io.test.android.login.ui.explore.singlejobs

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.shape.ShapeAppearanceModel
import io.test.android.R
import io.test.android.base.BaseBottomSheetDialogFragment
import io.test.android.data.model.SelectedSingleJobsFilters
import io.test.android.data.model.SingleJobsFilterData
import io.test.android.data.model.SingleJobsFilterSortByData
import io.test.android.data.model.SingleJobsFilterTaskTypeData

class SingleJobsFilterFragment(private val layoutId: Int = R.layout.single_jobs_filters_fragment): BaseBottomSheetDialogFragment<SingleJobsViewModel>(
    SingleJobsViewModel::class
) {
    private val sortByAdapter = SingleJobsSortByAdapter()

    companion object {
        // Passed to Chip.setWidth and setHeight, which take pixels, so these are pixel sizes, not
        // dp.
        val CHIP_WIDTH = 152
        val CHIP_HEIGHT = 32
        val CHIP_CORNER_SIZE = 10f

        fun createInstance() = SingleJobsFilterFragment()
    }

    override fun getLayoutId() = layoutId

    /**
     * Uses view?, so it relies on being called once the fragment's view exists, or the lookups do
     * nothing.
     */
    override fun initUI(savedInstanceState: Bundle?,  bottomSheetBehavior: BottomSheetBehavior<View>?) {
        initFilerSortByRecycler()
        setResetAllClickListener()
        setOnApplyFilterClickListener()
    }

    override fun subscribeToViewModel(viewModel: SingleJobsViewModel) {
        viewModel.singleJobsFilters.observe(viewLifecycleOwner) { result ->
            initFilterByTaskType(result)
            // Chips are created before handleSelectedTaskTypeState so they can be found by tag.
            initFilterByDate(result)
            handleSelectedFilterDateState(result?.sortByData, viewModel.selectedSingleJobsFilterData.value?.singleJobsFilterSortByData)
            handleSelectedTaskTypeState(result?.filterTaskData, viewModel.selectedSingleJobsFilterData.value)
        }
    }

    // region [filter by date]
    private fun initFilterByDate(singleJobsFilterData: SingleJobsFilterData?) {
        singleJobsFilterData?.sortByData?.let { data ->
            setDefaultValueForSortByDate(data)
            sortByAdapter.submitList(data)
        }
    }

    private fun setDefaultValueForSortByDate(data: List<SingleJobsFilterSortByData>) {
        // Applies only when nothing was saved yet, in which case the first sort option is marked
        // selected.
        if (viewModel.selectedSingleJobsFilterData.value == null && data.isNotEmpty()) {
            handleSelectedFilterDateState(data, null)
        }
    }

    private fun handleSelectedFilterDateState(
        data: List<SingleJobsFilterSortByData>?,
        selectedSingleJobsFilters: SingleJobsFilterSortByData?
    ) {
        if (selectedSingleJobsFilters != null) {
            // Saved options are matched by key; if the saved key is no longer offered, no option
            // is marked.
            val item = data?.firstOrNull { it.key == selectedSingleJobsFilters.key }
            item?.isSelected = true
        } else {
            // With no saved selection, the first option is the default; an empty or null list
            // marks nothing.
            if (data.isNullOrEmpty().not()) {
                data?.first()?.isSelected = true
            }
        }
    }
    // endregion [filter by date]

    // region [filter by task type]
    private fun initFilterByTaskType(singleJobsFilterData: SingleJobsFilterData?) {
        singleJobsFilterData?.filterTaskData?.let {
            initFilterTaskTypeChipGroup(it)
        }
    }

    private fun handleSelectedTaskTypeState(
        data: List<SingleJobsFilterTaskTypeData>?,
        selectedSingleJobsFilters: SelectedSingleJobsFilters?
    ) {
        // Checks a chip only for keys found both in the saved selection and in the current
        // options; the tag lookup works because createChip stores the key as the tag.
        selectedSingleJobsFilters?.singleJobsFilterTaskTypeData?.forEach { taskTypeData ->
            data?.forEach { item ->
                if (taskTypeData.key == item.key) {
                    val chip: Chip? = view?.findViewById<ChipGroup>(R.id.task_type_chip_group)?.findViewWithTag(taskTypeData.key)
                    chip?.isChecked = true
                }
            }
        }
    }

    private fun initFilerSortByRecycler() {
        view?.findViewById<RecyclerView>(R.id.sort_by_list)?.adapter = sortByAdapter
    }

    private fun setResetAllClickListener() {
        view?.findViewById<AppCompatTextView>(R.id.reset_all)?.setOnClickListener {
            view?.findViewById<ChipGroup>(R.id.task_type_chip_group)?.clearCheck()
            viewModel.removeFilters()
            sortByAdapter.reset()
        }
    }

    private fun setOnApplyFilterClickListener() {
        view?.findViewById<AppCompatButton>(R.id.apply_filters)?.setOnClickListener {
            val taskTypeSelected = getSelectedTaskTypes()
            // The pair's parts may be null; each null becomes an empty string in the saved filter.
            val filterSelectedByDate = sortByAdapter.selectedItemKey
            // Filters are cleared before the new set is stored.
            viewModel.removeFilters()
            viewModel.setFilters(SelectedSingleJobsFilters(SingleJobsFilterSortByData(
                filterSelectedByDate.first ?: "",
                filterSelectedByDate.second ?: ""
            ), taskTypeSelected))
            dismiss()
        }
    }

    private fun getSelectedTaskTypes(): MutableList<SingleJobsFilterTaskTypeData> {
        val selectedTaskTypes = mutableListOf<SingleJobsFilterTaskTypeData>()
        val chipGroup = view?.findViewById<ChipGroup>(R.id.task_type_chip_group)
        // Rebuilds each key and name pair from the chip's tag (key) and text (name).
        chipGroup?.checkedChipIds?.forEach {
            val chip = view?.findViewById<ChipGroup>(R.id.task_type_chip_group)?.findViewById<Chip>(it)
            selectedTaskTypes.add(SingleJobsFilterTaskTypeData(chip?.tag.toString(), chip?.text.toString()))
        }

        return selectedTaskTypes
    }

    private fun initFilterTaskTypeChipGroup(data: List<SingleJobsFilterTaskTypeData>?) {
        data?.forEach {
            // For each option: build the chip, style it unchecked, restyle it on check changes,
            // then add it to the group.
            createChip(it.name, it.key).apply {
                initItemState(this)
                setFilterChipClickListener(this)
                addChipToGroup(this)
            }
        }
    }

    private fun createChip(text: String, tag: String): Chip {
        val chip = Chip(context, null, R.attr.ChipChoiceStyle)
        chip.text = text
        chip.tag = tag
        chip.height = CHIP_HEIGHT
        chip.width =  CHIP_WIDTH
        chip.isClickable = true
        chip.isCheckable = true
        chip.isChipIconVisible = false
        chip.shapeAppearanceModel = ShapeAppearanceModel.builder().setAllCornerSizes(
            CHIP_CORNER_SIZE
        ).build()
        return chip
    }

    private fun setFilterChipClickListener(chip: Chip) {
        // Restyles the chip every time its checked state changes, including when it is checked in
        // code while a saved selection is restored.
        chip.setOnCheckedChangeListener { _, isChecked ->
            chip.isChecked = isChecked
            initItemState(chip)
        }
    }

    private fun addChipToGroup(chip: Chip) {
        view?.findViewById<ChipGroup>(R.id.task_type_chip_group)?.addView(chip)
    }

    private fun initItemState(chip: Chip) {
         // Styling is skipped when the fragment has no context, for example when it is detached.
         val context = context ?: return
        if (chip.isChecked) {
            chip.chipBackgroundColor = ContextCompat.getColorStateList(context,R.color.primary_light)
            chip.setTextColor(ContextCompat.getColor(context,R.color.White))
        } else {
            chip.chipBackgroundColor = ContextCompat.getColorStateList(context, R.color.Gray_lighter)
            chip.setTextColor(ContextCompat.getColor(context, R.color.Black))
        }
    }
    // endregion [filter by task type]
}
