/*
 * Selects ResultCallAdapter for service methods declared to return Call of ApiResult, and declines
 * every other return type.
 */
package app.calladapter

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit
import app.result.ApiResult

class ResultCallAdapterFactory private constructor() : CallAdapter.Factory() {
    companion object {
        fun create(): ResultCallAdapterFactory {
            return ResultCallAdapterFactory()
        }
    }

    override fun get(
            returnType: Type,
            annotations: Array<out Annotation>,
            retrofit: Retrofit
    ): CallAdapter<*, *>? {

        // Example: for Call<ApiResult<User>>, the inner type is ApiResult<User> and resultType
        // becomes User.
        if (getRawType(returnType) == Call::class.java) {

            val callInnerType = getParameterUpperBound(0, returnType as ParameterizedType)
            if (getRawType(callInnerType) != ApiResult::class.java) {
                // Returning null lets Retrofit ask the next registered factory for this method.
                return null
            }


            val resultType = getParameterUpperBound(0, callInnerType as ParameterizedType)
            return ResultCallAdapter(resultType)
        }

        return null
    }
}
