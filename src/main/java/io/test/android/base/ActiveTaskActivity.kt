package io.test.android.base

import android.content.ComponentName
import android.content.Context
import android.content.ServiceConnection
import android.content.Intent
import android.os.Bundle
import android.os.IBinder
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.test.android.ActiveTaskViewModel
import io.test.android.PusherManagerService
import io.test.android.data.model.ActiveTaskData
import kotlin.reflect.KClass

abstract class ActiveTaskActivity<VModel : ActiveTaskViewModel>(
    viewModelClass: KClass<VModel>
) : ViewBindingActivity<VModel>(viewModelClass) {

    private var isBound: Boolean = false
    private var pusherManagerService: PusherManagerService? = null

    /**
     * Read once, on first use. The default is used when there is no intent or
     * no such extra.
     */
    private val eventName by lazy {
        intent?.getStringExtra("event_name") ?: "current_activity_updated"
    }
    private val prefixName by lazy { intent?.getStringExtra("channel_prefix") ?: "private-tester_" }

    val activeTaskData: LiveData<ActiveTaskData> get() {
        val taskData = MutableLiveData<ActiveTaskData>()
        // Subscribes only if the service is already bound when this is called. Otherwise the
        // returned LiveData never receives a value.
        if (isBound) {
            viewModel.getActiveTaskData().observe(this) {
                taskData.value = it
            }
            pusherManagerService?.observeOnChange(eventName)?.observe(this) {
                viewModel.getActiveTask() // Load the active task when pusher is observed
            }
        }
        return taskData
    }

    /**
     * Defines callbacks for service binding,
     * used in the onCreate() and onDestroy().
     */
    private val connection = object : ServiceConnection {

        override fun onServiceConnected(className: ComponentName, service: IBinder) {
            // Bound to PusherManagerService, cast the binder to reach the service instance
            val binder = service as PusherManagerService.LocalBinder
            // Binding completes asynchronously, so isBound stays false between bindService and
            // this callback.
            pusherManagerService = binder.getService()
            isBound = true

        }

        override fun onServiceDisconnected(arg0: ComponentName) {
            // The service reference is kept, but activeTaskData stops subscribing until a
            // reconnect.
            isBound = false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The same event name and channel prefix go to the service so that both sides use one
        // channel.
        Intent(this, PusherManagerService::class.java).also { intent ->
            intent.putExtra("event_name", eventName)
            intent.putExtra("channel_prefix", prefixName)
            // BIND_AUTO_CREATE starts the service if it is not already running.
            bindService(intent, connection, Context.BIND_AUTO_CREATE)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the bindService call in onCreate.
        unbindService(connection)
        isBound = false
    }


}
