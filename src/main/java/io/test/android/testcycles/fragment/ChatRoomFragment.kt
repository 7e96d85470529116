/*
 * Shows the chat for one test cycle in a reversed list, where position 0 sits at the bottom of the
 * screen. It loads history through the view model, pages in more when the far end is reached,
 * shows sent messages at once and marks them delivered later, and inserts pushed messages. The
 * view model's lazy initializer fills testCycleId from the arguments. initRecyclerView must create
 * the lateinit adapter before the observers, onResume or fetchData use it. One main-thread handler
 * runs both the one-minute time refresh and the delayed pulse on the incoming-message arrow, and
 * both teardown methods clear it.
 */
package io.test.android.testcycles.fragment

import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.test.android.R
import io.test.android.UserPreferences
import io.test.android.api.request.ChatMessageRequest
import io.test.android.base.BaseFragment
import io.test.android.data.model.Author
import io.test.android.data.model.ChatMessage
import io.test.android.testcycles.adapter.ChatAdapter
import io.test.android.testcycles.viewmodel.ChatRoomViewModel
import io.test.android.util.Util
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import java.util.UUID

class ChatRoomFragment : BaseFragment<ChatRoomViewModel>(ChatRoomViewModel::class) {

    companion object {

        private const val KEY_TEST_CYCLE_ID = "KEY_TEST_CYCLE_ID"

        /**
         * Delay in milliseconds between calls to adapter.updateTimes, so relative times refresh
         * once a minute.
         */
        const val REFRESH_DELAY = 60000L

        /**
         * The id travels in the arguments bundle so it survives fragment recreation and is read
         * back in the viewModel initializer.
         */
        fun newInstance(testCycleId: String): ChatRoomFragment {
            return ChatRoomFragment()
                .apply {
                    arguments = Bundle().apply {
                        putString(KEY_TEST_CYCLE_ID, testCycleId)
                    }
                }
        }
    }

    /**
     * The host context must implement this, and onAttach throws otherwise; it receives the
     * online-users label and the adapter's item count.
     */
    interface ChatEventsListener {
        fun onUsersCountChanged(countText: String)
        fun onMessagesCountChanged(count: Int)
    }

    private val userPreferences: UserPreferences by inject()
    private val handler: Handler = Handler(Looper.getMainLooper())

    /**
     * Stays empty until viewModel is first accessed, and stays empty if the argument is missing.
     * In fetchData and sendMessage the receiver viewModel is evaluated before this argument, so
     * the initializer has already run by the time it is read.
     */
    private var testCycleId: String = ""

    override val viewModel: ChatRoomViewModel by viewModel {
        testCycleId = arguments?.getString(KEY_TEST_CYCLE_ID) ?: ""
        parametersOf(testCycleId)
    }

    override fun getLayoutId(): Int = R.layout.chat_room_fragment

    private lateinit var adapter: ChatAdapter

    private var chatEventsListener: ChatEventsListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        chatEventsListener = context as? ChatEventsListener
            ?: throw IllegalStateException("Activity $activity must implement ChatEventsListener")
    }

    override fun initUI(savedInstanceState: Bundle?) {
        initRecyclerView()

        requireView().findViewById<AppCompatImageButton>(R.id.btn_send).setOnClickListener {
            sendMessage()
        }

        requireView().findViewById<ImageButton>(R.id.arrow_down).setOnClickListener {
            requireView().findViewById<RecyclerView>(R.id.recycler_view).smoothScrollToPosition(0)
        }

        requireView().findViewById<ImageButton>(R.id.incoming_msg_arrow).setOnClickListener {
            requireView().findViewById<RecyclerView>(R.id.recycler_view).smoothScrollToPosition(0)
            requireView().findViewById<ImageButton>(R.id.incoming_msg_arrow).clearAnimation()
        }

        requireView().findViewById<TextView>(R.id.input).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // The button is clickable only when the trimmed text is non-empty, so "  " leaves it
            // gray and unclickable while "a" turns it white.
            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
                requireView().findViewById<AppCompatImageButton>(R.id.btn_send).isClickable =
                    charSequence?.toString()?.trim()?.isNotEmpty() ?: false
                if (requireView().findViewById<AppCompatImageButton>(R.id.btn_send).isClickable) {
                    requireView().findViewById<AppCompatImageButton>(R.id.btn_send).imageTintList =
                        ColorStateList.valueOf(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.White
                        ))
                } else {
                    requireView().findViewById<AppCompatImageButton>(R.id.btn_send).imageTintList =
                        ColorStateList.valueOf(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.Gray
                        ))
                }
            }

        })
    }

    override fun subscribeToViewModel(viewModel: ChatRoomViewModel) {
        // On the first load, jumping to position 0 shows the bottom of the reversed list instead
        // of keeping the scroll where paging left it.
        viewModel.messagesListResponse.observe(this, Observer { list ->
            adapter.addMessages(list)
            updateMessageCount()
            if (adapter.isFirstLoad()) {
                requireView().findViewById<RecyclerView>(R.id.recycler_view).scrollToPosition(0)
            }
        })
        viewModel.sendMessageResponse.observe(this, Observer {
            // Matches the uid that sendMessage generated with UUID.randomUUID, which turns the
            // locally added message into a delivered one.
            adapter.markAsDelivered(it.uid)
        })

        viewModel.pusherResponse().observe(this, Observer {
            displayIncomingMessage(it)
        })

        viewModel.usersCountResponse().observe(this, Observer {
            var text = it.toString()
            // For a count of 3 the label becomes "3 " followed by the quantity string chosen for
            // 3.
            text += " " + resources.getQuantityString(R.plurals.users_online, it)
            chatEventsListener?.onUsersCountChanged(text)
        })

        // Starts the first page request once all observers are registered, so its response is not
        // missed.
        fetchData()
    }

    override fun onResume() {
        super.onResume()
        // Scrolls only while the adapter still reports a first load, then clears that flag so
        // later resumes keep the user's position.
        if (adapter.isFirstLoad()) {
            requireView().findViewById<RecyclerView>(R.id.recycler_view).smoothScrollToPosition(0)
        }
        adapter.setFirstLoad(false)
        requireView().findViewById<ImageButton>(R.id.arrow_down).visibility = View.GONE
    }

    override fun onDestroyView() {
        // The refresh loop and any pending pulse belong to this view; initRecyclerView posts the
        // loop again when the view is created anew.
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Clears the handler again in case callbacks were posted after the view was destroyed.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    private fun initRecyclerView() {
        val context = requireContext()
        val linearLayoutManager = LinearLayoutManager(context)
        // Reverse layout puts adapter position 0 at the bottom, so every scroll to position 0
        // brings the bottom of the list into view.
        linearLayoutManager.reverseLayout = true
        linearLayoutManager.stackFromEnd = true
        requireView().findViewById<RecyclerView>(R.id.recycler_view).layoutManager = linearLayoutManager
        requireView().findViewById<RecyclerView>(R.id.recycler_view).addOnScrollListener(onScrollListener())
        // The adapter's callback hides the soft keyboard.
        adapter = ChatAdapter(context, userPreferences.getUserID()) {
            Util.hideKeyboard(activity)
        }
        requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
        // This runnable posts itself again every REFRESH_DELAY, so relative times refresh once a
        // minute until onDestroyView clears the handler.
        handler.postDelayed(object : Runnable {
            override fun run() {
                adapter.updateTimes()
                handler.postDelayed(this, REFRESH_DELAY)
            }
        }, REFRESH_DELAY) //multiples of 60000ms
    }

    private fun fetchData() {
        // Sends the cycle id together with the adapter's last item id; it runs on setup and
        // whenever the scroll listener reaches the far end.
        viewModel.getChatMessages(testCycleId, adapter.getLastItemId())
    }

    private fun updateMessageCount() {
        chatEventsListener?.onMessagesCountChanged(adapter.itemCount)
    }

    private fun sendMessage() {
        val input = requireView().findViewById<AppCompatEditText>(R.id.input)

        if (input.text != null && input.text.toString().isNotEmpty()) {
            // The message is built locally with a null first field, the time in seconds (1234567
            // ms becomes 1234), a fresh uid and a false flag. It is shown before the request is
            // sent so it appears at once.
            val message = ChatMessage(
                null,
                input.text.toString(),
                Author(userPreferences.getUserID()),
                System.currentTimeMillis() / 1000,
                UUID.randomUUID().toString(),
                false
            )

            adapter.addMessage(message)
            requireView().findViewById<RecyclerView>(R.id.recycler_view).scrollToPosition(0)

            viewModel.sendChatMessage(
                testCycleId,
                ChatMessageRequest(message)
            )
            // Clearing the text fires the watcher, which makes the send button gray and
            // unclickable again.
            requireView().findViewById<AppCompatEditText>(R.id.input).setText("")
            Util.hideKeyboard(activity as FragmentActivity)
        }
    }

    private fun displayIncomingMessage(data: ChatMessage?) {
        val linearLayoutManager =
            requireView().findViewById<RecyclerView>(R.id.recycler_view).layoutManager as LinearLayoutManager
        // A first fully visible position of 0, 1 or 2 means the user is at or near the bottom, so
        // the message is added and scrolled into view. The value -1, returned when no item is
        // fully visible, also takes this branch.
        if (linearLayoutManager.findFirstCompletelyVisibleItemPosition() < 3) {
            adapter.addMessage(data)
            requireView().findViewById<RecyclerView>(R.id.recycler_view).smoothScrollToPosition(0)
        } else {
            // When the user has scrolled away, only messages from other users raise the incoming
            // arrow. Own messages are just added without moving the view.
            if (data?.author?.isMe(userPreferences.getUserID()) != true) {
                requireView().findViewById<ImageButton>(R.id.arrow_down).visibility = View.GONE
                requireView().findViewById<ImageButton>(R.id.incoming_msg_arrow).visibility = View.VISIBLE
                // The pulse starts 1000 ms later on the shared handler, so onDestroyView cancels
                // it if the view goes away first.
                handler.postDelayed({
                    val startAnimation: Animation = AnimationUtils.loadAnimation(requireContext(), R.anim.pulse)
                    requireView().findViewById<ImageButton>(R.id.incoming_msg_arrow).startAnimation(startAnimation)
                }, 1000)
            }
            adapter.addMessage(data)
        }
        updateMessageCount()
    }

    private fun onScrollListener(): RecyclerView.OnScrollListener {
        return object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                val linearLayoutManager = recyclerView.layoutManager as LinearLayoutManager
                // No request is made while the view model reports it is loading, which keeps
                // repeated scroll events from sending duplicate page requests.
                if (viewModel.loading.value != true) {
                    // With 20 items this fires once position 19 is fully visible. With an empty
                    // list, -1 >= -1 also holds and a fetch is triggered.
                    if (linearLayoutManager.findLastCompletelyVisibleItemPosition() >= linearLayoutManager.itemCount - 1) {
                        fetchData()
                    }
                }
                // arrow_down appears only for a positive dy while away from position 0, and only
                // when the incoming arrow is hidden, so the two arrows never show together.
                if (dy > 0 && linearLayoutManager.findFirstCompletelyVisibleItemPosition() != 0) {
                    if (requireView().findViewById<ImageButton>(R.id.incoming_msg_arrow).visibility == View.GONE) {
                        requireView().findViewById<ImageButton>(R.id.arrow_down).visibility = View.VISIBLE
                    } else {
                        requireView().findViewById<ImageButton>(R.id.arrow_down).visibility = View.GONE
                    }
                } else {
                    requireView().findViewById<ImageButton>(R.id.arrow_down).visibility = View.GONE
                }
                // Reaching position 0 means the newest item is visible, so the incoming-message
                // arrow is no longer needed.
                if (linearLayoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                    requireView().findViewById<ImageButton>(R.id.incoming_msg_arrow).visibility = View.GONE
                }

            }
        }
    }
}
