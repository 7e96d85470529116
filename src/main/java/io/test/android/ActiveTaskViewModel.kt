/*
 * Loads the active task through the repository and runs a per-second countdown for it, exposing
 * both as LiveData for observers. getActiveTask fills the task data, while startActiveProgress
 * drives the remaining-time stream from a single CountDownTimer held in activeTaskTimer. That
 * timer is the only state shared between the start call and onCleared, which cancels it.
 */
package io.test.android

import android.os.CountDownTimer
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import io.test.android.api.ApiResponse
import io.test.android.base.BaseViewModel
import io.test.android.data.model.ActiveTaskData
import io.test.android.data.model.RemainingTime
import io.test.android.data.repository.ActiveTaskRepository
import kotlinx.coroutines.launch

open class ActiveTaskViewModel(
  private val activeTaskRepository: ActiveTaskRepository
): BaseViewModel() {

  private val _activeTaskData: MutableLiveData<ActiveTaskData> =
    MutableLiveData()
  var activeTaskData: LiveData<ActiveTaskData> = _activeTaskData

  /**
   * The property getter for activeTaskData would also compile to getActiveTaskData on the JVM, so
   * this function gets a different JVM name to avoid the signature clash.
   */
  @JvmName("activeTaskDataLiveData")
  fun getActiveTaskData(): LiveData<ActiveTaskData> = activeTaskData

  fun getActiveTask() {

    viewModelScope.launch {
      val response = activeTaskRepository.getActiveTask()
      // Only a Success response updates the data, so on any failure observers keep the last value
      // they received.
      if (response is ApiResponse.Success) {
        _activeTaskData.value = response.value
      }
    }
  }

  private val _activeTaskRemainingTime: MutableLiveData<RemainingTime> =
    MutableLiveData()
  var activeTaskRemainingTime: LiveData<RemainingTime> = _activeTaskRemainingTime
  private var activeTaskTimer: CountDownTimer? = null

  fun startActiveProgress(timeInSeconds: Int, totalLength: Int) {
    // Cancelling first keeps only one timer posting ticks when progress is restarted.
    activeTaskTimer?.cancel()
    activeTaskTimer = object : CountDownTimer(timeInSeconds.times(1000L), 1000) {

      override fun onFinish() {
        _activeTaskRemainingTime.value = RemainingTime(
          remainingTimeInSeconds = 0,
          durationInSeconds = 0,
          isFinished = true
        )
      }

      // Whole seconds are found by integer division, so with 30 seconds requested the first tick
      // reports about 30 and later ticks count down toward 1.
      override fun onTick(millisUntilFinished: Long) {
        _activeTaskRemainingTime.value = RemainingTime(
          remainingTimeInSeconds = millisUntilFinished / 1000,
          durationInSeconds = totalLength.toLong()
        )
      }
    }.start()
  }

  override fun onCleared() {
    // Stops ticks from posting into LiveData after the ViewModel is gone.
    activeTaskTimer?.cancel()
    activeTaskTimer = null
    super.onCleared()
  }
}
