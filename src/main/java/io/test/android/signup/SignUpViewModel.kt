/*
 * Sends a sign-up request through the repository in a coroutine and exposes the outcome as
 * LiveData that the activity observes.
 */
package io.test.android.signup

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import io.test.android.api.ApiResponse
import io.test.android.api.request.SignUpRequest
import io.test.android.base.BaseViewModel
import io.test.android.data.model.ErrorType
import io.test.android.data.repository.SignUpRepository
import kotlinx.coroutines.launch

class SignUpViewModel(
    private val repository: SignUpRepository
) : BaseViewModel() {

    private val _response = MutableLiveData<Boolean>()
    /**
     * response refers to the same LiveData object as _response, and the code here only ever sets
     * it to true.
     */
    var response : MutableLiveData<Boolean> = _response

    fun signUp(request: SignUpRequest){
        viewModelScope.launch {
            loading.value = true

            when(val response = repository.signUp(request)){
                is ApiResponse.Success -> {
                    _response.value = true
                }
                is ApiResponse.Failure -> {
                    // On failure, the error's code and message go to handleError together with a
                    // lambda that resends the same request as a retry.
                    handleError(ErrorType.NetworkError(response.error.code, response.error.message){
                        signUp(request)
                    })
                }
            }

            loading.value = false
        }
    }
}
