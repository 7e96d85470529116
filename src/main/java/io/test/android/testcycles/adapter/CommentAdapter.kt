/*
 * Shows comments with the author's avatar and name, the body and a reformatted creation date.
 * setComments replaces the whole list and rebinds every row. The adapter copies the given elements
 * into its own list, so later changes to the caller's list are not shown. Avatars are loaded with
 * Picasso, and ic_profile is shown until the image arrives.
 */
package io.test.android.testcycles.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import de.hdodenhof.circleimageview.CircleImageView
import io.test.android.R
import io.test.android.data.model.Comment
import io.test.android.util.DateTimeHelper

class CommentAdapter : RecyclerView.Adapter<CommentAdapter.CommentViewHolder>() {

    private val commentsList: MutableList<Comment> = mutableListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommentViewHolder {
        val itemHolder = LayoutInflater.from(parent.context)
            .inflate(R.layout.comment_item, parent, false)
        return CommentViewHolder(itemHolder)
    }

    override fun onBindViewHolder(holder: CommentViewHolder, position: Int) {
        val comment = commentsList[position]
        // Passes the raw created value through DateTimeHelper.reformatServerDate rather than
        // showing it as received.
        holder.commentTime.text = DateTimeHelper.reformatServerDate(comment.created)
        holder.comment.text = comment.body
        holder.name.text = comment.author.name
        // The placeholder covers the avatar view while loading, so a recycled holder does not keep
        // showing the previous author's image.
        Picasso.get()
            .load(comment.author.avatarUrl)
            .placeholder(R.drawable.ic_profile)
            .into(holder.avatar)
    }

    override fun getItemCount() = commentsList.size

    fun setComments(comments: List<Comment>) {
        commentsList.clear()
        // An empty input still clears the list and notifies, leaving zero rows.
        if (comments.isNotEmpty()) {
            commentsList.addAll(comments)
        }
        notifyDataSetChanged()
    }

    inner class CommentViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val avatar: CircleImageView = view.findViewById(R.id.avatar)
        val name: TextView = view.findViewById(R.id.name)
        val comment: TextView = view.findViewById(R.id.comment)
        val commentTime: TextView = view.findViewById(R.id.date)
    }
}
