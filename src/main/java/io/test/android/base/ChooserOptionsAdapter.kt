/*
 * A RecyclerView adapter that shows a list of label/value pairs as single-choice radio rows,
 * displaying each pair's first string. Tapping a row stores its position, tells the
 * ItemSelectedListener, and rebinds every row so only that one stays checked. Row styling is
 * picked per bind from the ChooserOptionType given at construction. selectedOption then reads the
 * second string of the stored pair, or "" while nothing is selected.
 */
package io.test.android.base

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import io.test.android.R
import io.test.android.data.model.ChooserOptionType
import org.jetbrains.anko.backgroundResource

class ChooserOptionsAdapter(
    private val options: List<Pair<String, String>>,
    private val optionType: ChooserOptionType,
    private val itemSelectedListener: ItemSelectedListener
) : RecyclerView.Adapter<ChooserOptionsAdapter.ChooserViewHolder>()
{

    /**
     * -1 means no option is selected. selectedOption then returns "" and no row is bound as
     * checked.
     */
    private var selectedItemIndex: Int = -1

    // region RecyclerView.Adapter implementation

    override fun getItemCount(): Int = options.count()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChooserViewHolder =
        ChooserViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_view_chooser_option, parent, false)
        )

    /**
     * The bound position is what decides the checked state when the row is drawn.
     */
    override fun onBindViewHolder(holder: ChooserViewHolder, position: Int) = holder.bind(options[position], position)

    // endregion

    // region Class

    inner class ChooserViewHolder(optionView: View) : RecyclerView.ViewHolder(optionView) {

        // Read once per holder and used in the DEVICES style both as horizontal padding and as the
        // bottom margin.
        private val padding = optionView.resources.getDimensionPixelSize(R.dimen.space_small)

        private val optionBtn: RadioButton = optionView.findViewById(R.id.optionBtn)
        private val optionContainer: View = optionView.findViewById(R.id.optionContainer)

        fun bind(option: Pair<String, String>, position: Int) {

            // Handle the view visual differences according to the option type
            when (optionType) {

                // Each styled branch sets background, padding and margin, so a recycled row keeps
                // none of another style's values.
                ChooserOptionType.DEVICES -> {
                    optionContainer.backgroundResource = R.drawable.bg_white_with_border
                    optionContainer.setPadding(padding, 0, padding, 0)
                    (optionContainer.layoutParams as? RecyclerView.LayoutParams)?.bottomMargin = padding
                }

                ChooserOptionType.REJECT_REASONS,
                ChooserOptionType.QUIT_REASONS -> {
                    optionContainer.setBackgroundColor(Color.WHITE)
                    optionContainer.setPadding(0, 0, 0, 0)
                    (optionContainer.layoutParams as? RecyclerView.LayoutParams)?.bottomMargin = 0
                }

                else -> {}

            }

            optionBtn.text = option.first
            // Recomputed on every bind, so a recycled row that was checked before is unchecked
            // unless it is the stored index.
            optionBtn.isChecked = selectedItemIndex >= 0 &&
                    position == selectedItemIndex

            optionBtn.setOnClickListener {
                // Tapping the already selected row does nothing, so the listener fires only on a
                // real change. Example: row 2 is selected and row 4 is tapped, so the index
                // becomes 4, the listener runs, and the full rebind clears row 2.
                if (selectedItemIndex != adapterPosition) {
                    selectedItemIndex = adapterPosition
                    itemSelectedListener.onItemSelected()
                    notifyDataSetChanged()
                }
            }

        }
    }

    // endregion

    // region Functions

    val selectedOption: String get() =
        if (selectedItemIndex in 0..(options.count() - 1))
            /**
             * The range check covers the -1 "nothing selected" value and any index that falls
             * outside the list.
             */
            options[selectedItemIndex].second
        else ""

    // endregion

    // region Interface

    interface ItemSelectedListener {
        fun onItemSelected()
    }

    // endregion

}
