/*
 * Shows test sessions as expandable cards, with each row filled from one TestSession on bind. The
 * expand state lives on the TestSession itself as isCollapsed. A click flips that flag and redraws
 * only its own row, and a recycled holder shows the right state on its next bind. setSessions
 * replaces the whole contents in place and then asks for a full redraw.
 */
package io.test.android.testcycles.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.media.R
import androidx.recyclerview.widget.RecyclerView
import io.test.android.data.model.TestSession
import io.test.android.util.DateTimeHelper

/**
 * The list passed in is stored and mutated directly, so setSessions also changes the caller's list
 * object.
 */
class TestSessionsAdapter(var testSessions: MutableList<TestSession>, val context: Context) : RecyclerView.Adapter<TestSessionsAdapter.TestSessionsViewHolder>() {

    override fun getItemCount() = testSessions.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TestSessionsViewHolder {
        val inflater = LayoutInflater.from(context)
        return TestSessionsViewHolder(inflater, parent)
    }

    override fun onBindViewHolder(holder: TestSessionsViewHolder, position: Int) = holder.bind(testSessions[position])

    /**
     * Clears and refills the same list instead of assigning a new one, then redraws every row
     * because no per-item difference is worked out.
     */
    fun setSessions(sessions: List<TestSession>) {
        testSessions.clear()
        if (sessions.isNotEmpty()) testSessions.addAll(sessions)
        notifyDataSetChanged()
    }

    inner class TestSessionsViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
            RecyclerView.ViewHolder(inflater.inflate(io.test.android.R.layout.list_item_test_session, parent, false)) {

        private var title: AppCompatTextView? = null
        private var duration: AppCompatTextView? = null
        private var bugs: AppCompatTextView? = null
        private var stories: AppCompatTextView? = null
        private var annotation: AppCompatTextView? = null
        private var annotationTitle: AppCompatTextView? = null
        private var collapseIcon: AppCompatImageView? = null
        private var collapsedView: LinearLayoutCompat? = null

        /**
         * Each view is looked up once per holder so that bind only sets values. A field stays null
         * if its id is missing from the inflated row, and the null-safe calls in bind then skip
         * it.
         */
        init {
            with(itemView) {
                title = findViewById(R.id.title)
                duration = findViewById(io.test.android.R.id.duration)
                bugs = findViewById(io.test.android.R.id.bugs)
                stories = findViewById(io.test.android.R.id.stories)
                annotation = findViewById(io.test.android.R.id.annotation)
                annotationTitle = findViewById(io.test.android.R.id.annotation_title)
                collapseIcon = findViewById(io.test.android.R.id.collapse)
                collapsedView = findViewById(io.test.android.R.id.collapsed_view)
            }
        }

        fun bind(testSession: TestSession) {
            // The label comes from the row position, not from the session, so the holder at
            // position 0 shows "Session 1".
            title?.text = "Session ${adapterPosition + 1}"
            // The length is treated as seconds and truncated to Int before it is formatted. A null
            // length leaves sessionDuration null, so the duration text becomes an empty string
            // instead of empty parentheses.
            val sessionDuration = testSession.length?.toInt()?.let { DateTimeHelper.secondsToMinutesOrHours(it) }
            duration?.text = sessionDuration?.let { "($it)" } ?: ""
            bugs?.text = "${context.getString(io.test.android.R.string.submitted_bugs)} ${testSession.bugCount}"
            stories?.text = "${context.getString(io.test.android.R.string.user_stories)} ${testSession.userStoryCount}"

            val sessionComment = testSession.sessionComments
            // A blank comment, including one made only of spaces, switches the heading to the
            // no-comment text and hides the comment view.
            if (sessionComment.isBlank()) {
                annotationTitle?.text = context.getString(io.test.android.R.string.no_comment_left)
                annotation?.visibility = View.GONE
            } else {
                annotationTitle?.text = context.getString(io.test.android.R.string.what_and_how_did_you_test)
                annotation?.visibility = View.VISIBLE
                annotation?.text = sessionComment
            }

            collapseView(testSession)

            // The listener captures the session from this bind. Toggling the flag on the model
            // keeps the state when the row scrolls away and is bound again.
            itemView.setOnClickListener {
                testSession.isCollapsed = !testSession.isCollapsed
                collapseView(testSession)
            }
        }

        private fun collapseView(testSession: TestSession) {
            // With isCollapsed false, the extra section is hidden and the down arrow is shown.
            // With true, the section is shown and the arrow points up.
            if (!testSession.isCollapsed) {
                collapseIcon?.setImageResource(io.test.android.R.drawable.ic_arrow_down)
                collapsedView?.visibility = View.GONE
            } else {
                collapseIcon?.setImageResource(io.test.android.R.drawable.ic_arrow_up)
                collapsedView?.visibility = View.VISIBLE
            }

        }
    }

}
