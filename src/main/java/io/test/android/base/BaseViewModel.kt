/*
 * Holds the error and loading LiveData the fragment observes; handleError sets the error directly
 * on the main thread or posts it from others.
 */
package io.test.android.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.test.android.data.model.ErrorType

abstract class BaseViewModel : ViewModel() {
    val error = MutableLiveData<ErrorType>()
    val loading = MutableLiveData<Boolean>(false)

    open fun handleError(errorType: ErrorType, isAsync: Boolean = false) {
        if (isAsync) error.postValue(errorType)
        else error.value = errorType
    }
}
