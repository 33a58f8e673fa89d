/*
 * Adapts a Retrofit Call into a Call of ApiResult through ResultCall, reporting resultType as the
 * body type to parse.
 */
package app.calladapter

import app.resultcall.ResultCall
import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter
import app.result.ApiResult

class ResultCallAdapter(private val resultType: Type) : CallAdapter<Type, Call<ApiResult<Type>>> {

    override fun adapt(call: Call<Type>): Call<ApiResult<Type>> {
        return ResultCall(call)
    }

    override fun responseType(): Type {


        return resultType
    }

}
