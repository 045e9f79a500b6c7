/*
 * Publishes load or request states as StateData values. Each method builds a fresh StateData,
 * applies one setter and posts it, so observers receive it on the main thread.
 */
package app.state

import androidx.lifecycle.MutableLiveData
import com.briletia.lib.state.StateData

class StateLiveData<T> : MutableLiveData<StateData<T>>() {
    /**
     * 成功
     */
    fun postSuccess() {
        postValue(StateData<T>().setComplete())
    }

    /**
     * 异常
     */
    fun postError(error: Throwable? = null, code: Int = -1, message: String? = error?.message) {
        // With no arguments the code is -1 and the message is null. Passing only an error reuses
        // that error's message.
        postValue(StateData<T>().setError(error, code, message))
    }

    /**
     * 错误
     */
    fun postFailure(code: Int, message: String? = null) {
        postValue(StateData<T>().setFailed(code, message))
    }

    /**
     * 空结果
     */
    fun postEmpty() {
        postValue(StateData<T>().setComplete())
    }

    /**
     * 成功带数据
     */
    fun postSuccessWithData(t: T) {
        postValue(StateData<T>().setSuccess(data = t))
    }
}
