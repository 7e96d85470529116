/*
 * Shows test features as RecyclerView rows, binding each row's title, read-confirmation state and
 * counts of user stories and submitted bugs. The adapter works on the caller's list and changes
 * its entries in place. updateReadConfirmation sets one feature's flag and rebinds only that row.
 * The invitationIsPending flag is fixed at construction and hides both count views on every row.
 * Row clicks go to the listener with the feature's id and title.
 */
package io.test.android.testcycles.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import io.test.android.R
import io.test.android.data.model.TestFeature

class FeaturesAdapter(
    private val features: ArrayList<TestFeature>,
    private val invitationIsPending: Boolean,
    private val listener: FeatureActionListener
) : RecyclerView.Adapter<FeaturesAdapter.FeaturesViewHolder>() {

    override fun getItemCount() = features.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeaturesViewHolder =
        FeaturesViewHolder(
            featureView = LayoutInflater.from(parent.context).inflate(
                R.layout.item_view_test_invitation_feature,
                parent,
                false
            )
        )

    override fun onBindViewHolder(holder: FeaturesViewHolder, position: Int) {
        val feature = features[position]
        holder.bind(feature)
    }

    /**
     * Finds the first feature with a matching id, sets its read flag and redraws only that
     * position. An unknown id finds index -1 and changes nothing. The TestFeature object is
     * changed in place, so holders of the same object also see the flag.
     */
    fun updateReadConfirmation(featureId: String) {
        var index = features.indexOfFirst { it.id == featureId }
        if (index >= 0) {
            val feature = features[index]
            feature.isReadConfirmationPresent = true
            notifyItemChanged(index)
        }
    }

    /**
     * Views are looked up once per holder. bind only assigns values, so it can run again whenever
     * the holder is reused for another position.
     */
    inner class FeaturesViewHolder(private val featureView: View) : RecyclerView.ViewHolder(featureView) {
        private val readConfirmationIndicator = featureView.findViewById<View>(R.id.readConfirmationIndicator)
        private val featureIcon = featureView.findViewById<View>(R.id.featureIcon)
        private val featureTitleTv = featureView.findViewById<AppCompatTextView>(R.id.featureTitle)
        private val userStoriesTv = featureView.findViewById<AppCompatTextView>(R.id.userStoriesTv)
        private val submittedBugsTv = featureView.findViewById<AppCompatTextView>(R.id.submittedBugsTv)

        fun bind(feature: TestFeature) {
            // Inside with(context), the getString calls below resolve against the row view's
            // context.
            with(featureView.context) {
                readConfirmationIndicator.setBackgroundColor(
                    ContextCompat.getColor(
                        this,
                        if (feature.isReadConfirmationPresent) R.color.colorPrimaryBlue else R.color.Gray_lighter
                    )
                )
                // Copies the read flag into the icon's selected state, so state-dependent
                // drawables can differ for read and unread features.
                featureIcon.isSelected = feature.isReadConfirmationPresent

                featureTitleTv.text = feature.title

                // Both branches set the visibility of both count views, so a reused holder never
                // keeps the previous row's visibility.
                if (invitationIsPending) {
                    userStoriesTv.visibility = View.GONE
                    submittedBugsTv.visibility = View.GONE
                } else {
                    // Missing testingResults show as zero. For example, null results give a bugs
                    // count of 0, and 0 > 0 is false, so the bugs view is hidden.
                    feature.testingResults.let {
                        userStoriesTv.text = getString(
                            R.string.user_stories_with_count,
                            it?.availableUserStories ?: 0
                        )
                        // User-story visibility follows userStoriesConfigured rather than the
                        // count, so a configured feature shows its line even with 0 stories.
                        userStoriesTv.isVisible = feature.userStoriesConfigured

                        val bugsCount = it?.bugs ?: 0
                        submittedBugsTv.text = getString(
                            R.string.bugs_with_count,
                            bugsCount
                        )
                        submittedBugsTv.isVisible = bugsCount > 0
                    }
                }

                // The listener is set again on each bind so it captures the feature now bound, not
                // an earlier one.
                featureView.setOnClickListener {
                    listener.onFeatureClicked(feature.id, feature.title)
                }
            }
        }
    }

    interface FeatureActionListener {
        fun onFeatureClicked(featureId: String, featureTitle: String)
    }
}
