/*
 * Shows a list of options described by a ChooserInfo and reports the result to a listener found on
 * the parent fragment or, failing that, the host context. createInstance puts the info in the
 * arguments; onActivityCreated reads it back, colours the accept button by option type, fills the
 * texts and logo and builds the options adapter. Pressing accept reports the selected option,
 * clears shouldNotifyOnDismiss and dismisses, so onDismiss skips onChooserDialogDismiss; any other
 * dismissal reports it.
 */
package io.test.android.base

import android.content.Context
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import io.test.android.R
import io.test.android.data.model.ChooserInfo
import io.test.android.data.model.ChooserOptionType
import io.test.android.util.extension.getBackgroundDrawableWithTiledInactiveState
import io.test.android.util.extension.getDrawableWithName

class ChooserDialog : DialogFragment() {
    companion object {
        private const val KEY_CHOOSER_INFO = "KEY_CHOOSER_INFO"

        /**
         * The info travels in the arguments Bundle as a Parcelable, so it is restored when the
         * fragment is recreated.
         */
        fun createInstance(chooserInfo: ChooserInfo): ChooserDialog {
            return ChooserDialog().apply {
                Bundle().apply {
                    putParcelable(KEY_CHOOSER_INFO, chooserInfo)
                }.also {
                    arguments = it
                }
            }
        }

        const val TAG: String = "ChooserDialog"
    }

    private var chooserInfo: ChooserInfo? = null

    private var optionSelectionListener: OptionSelectionListener? = null
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The parent fragment wins when both it and the context implement the listener; if neither
        // does, selections and dismissals are not reported.
        optionSelectionListener =
            parentFragment as? OptionSelectionListener ?: context as? OptionSelectionListener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_chooser, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        requireView().findViewById<AppCompatImageView>(R.id.closeBtn).setOnClickListener {
            dismiss()
        }
        chooserInfo = arguments?.getParcelable(KEY_CHOOSER_INFO)
        // Without info only the close button is wired, and onDismiss then reports nothing.
        val localChooserInfo = chooserInfo ?: return
        val colorId = when (localChooserInfo.optionType) {
            ChooserOptionType.DEVICES -> R.color.Green
            ChooserOptionType.REJECT_REASONS -> R.color.Red
            ChooserOptionType.QUIT_REASONS -> R.color.colorPrimaryBlue
        }
        requireView().findViewById<AppCompatButton>(R.id.acceptOptionBtn).background =
            requireContext().getBackgroundDrawableWithTiledInactiveState(colorId)
        // Clips the container's children to the container's outline.
        requireView().findViewById<LinearLayoutCompat>(R.id.buttonBackground).clipToOutline = true
        requireView().findViewById<AppCompatButton>(R.id.acceptOptionBtn).setOnClickListener {
            optionSelectionListener?.onOptionSelected(
                localChooserInfo.id,
                adapter.selectedOption,
                localChooserInfo.optionType
            )
            // Cleared so the dismiss that follows does not also report a dismissal for the same
            // choice.
            shouldNotifyOnDismiss = false
            dismiss()
        }
        displayLogo(localChooserInfo.logoUrl, localChooserInfo.categoryIconName)
        requireView().findViewById<TextView>(R.id.companyNameTv).text =
            localChooserInfo.companyName
        requireView().findViewById<TextView>(R.id.testNameTv).text = localChooserInfo.testTitle
        requireView().findViewById<TextView>(R.id.optionsHeader).setText(
            localChooserInfo.optionsTitle)
        requireView().findViewById<AppCompatButton>(R.id.acceptOptionBtn).setText(
            localChooserInfo.actionText)
        // Each selection in the list enables the accept button; the adapter keeps the selected key
        // that accept reads.
        adapter =
            ChooserOptionsAdapter(
                localChooserInfo.options,
                localChooserInfo.optionType,
                object : ChooserOptionsAdapter.ItemSelectedListener {
                    override fun onItemSelected() {
                        requireView().findViewById<AppCompatButton>(R.id.acceptOptionBtn).isEnabled =
                            true
                    }
                }
            )
        requireView().findViewById<RecyclerView>(R.id.optionsRv).layoutManager =
            LinearLayoutManager(requireContext())
        requireView().findViewById<RecyclerView>(R.id.optionsRv).adapter = adapter
    }

    override fun onDetach() {
        super.onDetach()
        optionSelectionListener = null
    }

    /**
     * Assigned only in onActivityCreated once chooserInfo is found; the accept listener reads it
     * on click, after assignment.
     */
    private lateinit var adapter: ChooserOptionsAdapter

    private var shouldNotifyOnDismiss = true
    /**
     * The flag is set back to true here so a later dismissal reports again. Example: accept clears
     * it, dismiss lands here, no callback fires and the flag returns to true.
     */
    override fun onDismiss(dialog: DialogInterface) {
        val optionId = chooserInfo?.id ?: return super.onDismiss(dialog)
        if (shouldNotifyOnDismiss) {
            optionSelectionListener?.onChooserDialogDismiss(optionId)
        } else shouldNotifyOnDismiss = true
        super.onDismiss(dialog)
    }

    /**
     * A blank URL shows the category icon tinted gray; otherwise the tint is removed before
     * Picasso loads the logo so the image keeps its own colours.
     */
    private fun displayLogo(logoUrl: String, categoryIconName: String) {
        if (logoUrl.isBlank()) {
            requireView().findViewById<AppCompatImageView>(R.id.companyLogo).imageTintList =
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.Gray
                    )
                )
            requireView().findViewById<AppCompatImageView>(R.id.companyLogo).setImageDrawable(
                requireContext().getDrawableWithName(categoryIconName)
            )
        } else {
            requireView().findViewById<AppCompatImageView>(R.id.companyLogo).imageTintList = null
            Picasso.get().load(logoUrl).into(
                requireView().findViewById<AppCompatImageView>(R.id.companyLogo)
            )
        }
    }

    /**
     * onOptionSelected gets the ChooserInfo id, the selected option key and the option type;
     * onChooserDialogDismiss gets the id when the dialog closes without acceptance.
     */
    interface OptionSelectionListener {
        fun onOptionSelected(optionId: String, optionKey: String, optionType: ChooserOptionType)

        fun onChooserDialogDismiss(optionId: String)
    }
}
