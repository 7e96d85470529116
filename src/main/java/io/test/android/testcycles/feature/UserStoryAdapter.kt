/*
 * Shows user story rows in a RecyclerView and lets the host react when a row's action button is
 * tapped. `setUserStories` replaces the whole list and redraws every row, and `onBindViewHolder`
 * hands each item to its holder. The holder styles the row from the story's status and calls the
 * adapter's optional `UserStoryActionListener` when the button is tapped. A null status hides the
 * info and action parts of the row.
 */
package io.test.android.testcycles.feature

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import io.test.android.R
import io.test.android.data.model.UserStoryButtonState
import io.test.android.data.model.UserStoryData
import io.test.android.data.model.UserStoryStatus
import io.test.android.util.DialogUtils
import io.test.android.util.extension.getBackgroundDrawableWithTiledInactiveState
import io.test.android.util.extension.getDrawableWithColor
import io.test.android.util.extension.setOnClickListenerWithDebounce

class UserStoryAdapter : RecyclerView.Adapter<UserStoryAdapter.UserStoryViewHolder>() {

    /**
     * Only `setUserStories` changes this list, and `onBindViewHolder` positions index straight
     * into it.
     */
    private val userStories = mutableListOf<UserStoryData>()
    /**
     * Stays null until `setListener` is called, and button taps are dropped while it is null.
     */
    private var listener: UserStoryActionListener? = null

    override fun getItemCount(): Int {
        return userStories.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserStoryViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_view_feature_user_story, parent, false)
        return UserStoryViewHolder(view)
    }

    override fun onBindViewHolder(holder: UserStoryViewHolder, position: Int) {
        holder.bind(userStories[position])
    }

    /**
     * `addAll` copies the items into the adapter's own list, so later changes to the caller's list
     * do not show here. There is no diffing, so every row is redrawn.
     */
    fun setUserStories(stories: List<UserStoryData>) {
        userStories.clear()
        if (stories.isNotEmpty()) {
            userStories.addAll(stories)
        }
        notifyDataSetChanged()
    }

    fun setListener(userStoryActionListener: UserStoryActionListener) {
        listener = userStoryActionListener
    }

    /**
     * The holder is inner so the click handler reads the adapter's `listener` at tap time, which
     * means a listener set after binding still gets taps.
     */
    inner class UserStoryViewHolder(private val userStoryView: View)
        : RecyclerView.ViewHolder(userStoryView) {

        private val sideBar: View = userStoryView.findViewById(R.id.sideBar)
        private val storyIcon: AppCompatImageView = userStoryView.findViewById(R.id.storyIcon)
        private val infoIcon: AppCompatImageView = userStoryView.findViewById(R.id.infoIcon)
        private val infoTitleTv: AppCompatTextView = userStoryView.findViewById(R.id.infoTitleTv)
        private val storyTitleTv: AppCompatTextView = userStoryView.findViewById(R.id.storyTitleTv)
        private val storyActionBtn: AppCompatButton = userStoryView.findViewById(R.id.storyActionBtn)

        fun bind(data: UserStoryData) {
            val context = userStoryView.context
            val userStoryStatus = data.status
            storyTitleTv.setText(data.title)
            if (userStoryStatus == null) {
                storyIcon.setImageDrawable(null)
                infoIcon.visibility = View.GONE
                infoTitleTv.visibility = View.GONE
                storyActionBtn.visibility = View.GONE
            }
            userStoryStatus?.let {
                sideBar.setBackgroundColor(ContextCompat.getColor(context, it.sidebarColor))
                storyIcon.setImageDrawable(context.getDrawableWithColor(it.storyIcon, it.iconColor))

                // A resource id of 0 means "no header". In that case the text is left as it is and
                // both info views are hidden a few lines below.
                if (it.infoHeader != 0)
                    infoTitleTv.setText(it.infoHeader)
                // The dialog shows the status captured at bind time, not any later value.
                infoIcon.setOnClickListener {
                    DialogUtils.showDialog(context, userStoryStatus.infoDialogTitle,
                        userStoryStatus.infoMessage, R.string.action_close)
                }

                infoIcon.visibility = if (it.infoHeader != 0) View.VISIBLE else View.GONE
                infoTitleTv.visibility = if (it.infoHeader != 0) View.VISIBLE else View.GONE

                if (it.actionText != 0) storyActionBtn.setText(it.actionText)
                storyActionBtn.background =
                    context.getBackgroundDrawableWithTiledInactiveState(R.color.colorPrimaryBlue)
                // `NONE` hides the button and only `ACTIVE` enables it, so any other state shows a
                // disabled button.
                storyActionBtn.visibility = if (it.buttonStatus != UserStoryButtonState.NONE)
                    View.VISIBLE else View.GONE
                storyActionBtn.isEnabled = it.buttonStatus == UserStoryButtonState.ACTIVE

                // The story's `versionId` is passed to the listener as `storyId`, together with
                // its possibly null status.
                storyActionBtn.setOnClickListenerWithDebounce {
                    listener?.onUserStoryAction(data.versionId, data.status)
                }
            }
        }
    }

    interface UserStoryActionListener {
        fun onUserStoryAction(storyId: String, state: UserStoryStatus?)
    }
}
