/*
 * Wraps one Retrofit call so it can be launched, relaunched, cancelled and observed through
 * LiveData. The handler in mCallback executes the call, passes the data through the registered
 * interceptors, notifies the listener lists and posts the result into internalResponse. A chained
 * LiveData then records success, clones the executed call so it can run again, forwards the
 * response, and relaunches if the request became outdated meanwhile. The public loading, data and
 * response streams are views of that chain. The call reference is read and swapped under
 * mCallback's monitor, and once close nulls it, launch returns false.
 */
package com.obtafen.lukasdk.http

import android.os.SystemClock
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.obtafen.lukasdk.http.helpers.RequestRefreshHelper
import com.obtafen.lukasdk.http.helpers.RequestRetryHelper
import com.obtafen.lukasdk.lifecycle.LiveDatas
import com.obtafen.lukasdk.lifecycle.then
import com.obtafen.lukasdk.utils.Logger
import retrofit2.Call
import retrofit2.Response
import java.io.Closeable
import java.util.LinkedList
import java.util.concurrent.TimeUnit

/**
 * Class that wraps a retrofit [Call] object to handle a REST Api call.
 */
class ApiRequest<Type> protected constructor(delegatedCall: Call<Type>) : Closeable {

  companion object {

    private val log = Logger.getLogger(ApiRequest::class)

    /**
     * Auto-launch policy that launches only while there is no data; withAutoLaunch checks for it
     * by identity.
     */
    private val SILENT_LISTENER: (ApiRequest<*>) -> Unit = { it.launchIfNull() }
  }

  /**
   * Holds launched, replied and outdated state; setOutdated launches only when this object's
   * setOutdated returns true.
   */
  private val statusFlag = ApiRequestStatus()

  private val interceptorList = LinkedList<DataInterceptor<Type>>()
  private val responseListenerList = LinkedList<ResponseListener<Type>>()
  private val headersListenerList = LinkedList<HeadersInterceptor>()
  private val httpListenerList = LinkedList<HttpListener<Type>>()

  /**
   * Run by onActiveObservers each time it is called; volatile so a policy set on one thread is
   * seen on another.
   */
  @Volatile
  private var activeListener: ((ApiRequest<*>) -> Unit)? = null
  @Volatile
  private var call: Call<Type>? = delegatedCall
  /**
   * Raw responses from mCallback land here, and the lambda hands activation to onActiveObservers.
   */
  private val internalResponse = LiveDatas.create<ApiResponse<Type>> { onActiveObservers() }
  /**
   * setReplied comes before forwarding, and the relaunch comes after, so observers see this
   * response before any outdated refresh starts; resetCall clones the executed call so that
   * relaunch has a fresh call to run.
   */
  private val internalDelegatedResponse = internalResponse.then { response, next ->
    if (response.isSuccessful) {
      statusFlag.setReplied()
    }
    resetCall()
    next.value(response)
    if (response.isSuccessful && statusFlag.isOutdated()) {
      launch()
    }
  }
  /**
   * Emits for every response, including in-progress ones.
   */
  val loading = internalDelegatedResponse.then { response, next ->
    next.value((response as LukaApiResponseWrapper<Type>).isLoading())
  }

  val data = internalDelegatedResponse.then { response, next ->
    next.value(response.data())
  }

  /**
   * Drops loading states, so observers of response only see finished replies.
   */
  val response: LiveData<ApiResponse<Type>> = internalDelegatedResponse.then { response, next ->
    if (!(response as LukaApiResponseWrapper<Type>).isLoading()) {
      next.value(response)
    }
  }

  /**
   * Also the lock guarding call; interceptors run in the order added, each receiving the previous
   * one's output, and null data skips them all.
   */
  private val mCallback = LukaApiResponseHandler<Type>(
    internalResponse,
    { data ->
      if (data == null) {
        data
      } else {
        var newData = data
        // With interceptors A then B added, the delivered data is B(A(data)).
        interceptorList.forEach {
          newData = it.onIntercept(newData)
        }
        newData
      }
    },
    { data -> responseListenerList.forEach { it.onResponse(data) } },
    { response -> httpListenerList.forEach { it.onResponse(response) } },
    { headers -> headersListenerList.forEach { it.onIntercept(headers) } }
  )

  /**
   * 0 before any response, so millisSinceLastUpdate equals SystemClock.elapsedRealtime, for
   * example 120000, and launchIfElapsedMillis(60000) then launches.
   */
  val lastUpdateTime: Long
    get() = mCallback.response()?.updateTime ?: 0

  val millisSinceLastUpdate: Long get() = SystemClock.elapsedRealtime() - lastUpdateTime

  val responseData: Type?
    get() = mCallback.response()?.data()

  /**
   * True until the handler posts its first value, loading or finished.
   */
  val isNotLaunched get() = internalResponse.value == null

  val isPrepared: Boolean get() {
    val call = synchronized(mCallback) { call }
    return call != null && !call.isExecuted && !call.isCanceled
  }

  /**
   * A cancelled call is replaced by a clone unless close nulled it meanwhile; an executed,
   * uncancelled call is left alone, so a launch while one is in flight returns false.
   */
  @Synchronized
  private fun launchCall(): Boolean {
    val streamCall = synchronized(mCallback) { call }
    if (streamCall != null && streamCall.isCanceled) {
      val clone = streamCall.clone()
      synchronized(mCallback) { if (call != null) call = clone }
    }
    return if (isPrepared) {
      statusFlag.setLaunched()
      mCallback.execute(call!!, true)
      true
    } else false
  }

  /**
   * Clones an executed or cancelled call first, then runs the handler with false instead of
   * launchCall's true and returns its latest response.
   */
  @Synchronized
  private fun launchCallSync(): ApiResponse<Type>? {
    prepareNewLaunch()
    mCallback.execute(call!!, false)
    return mCallback.response()
  }

  @Synchronized
  private fun prepareNewLaunch() {
    val streamCall = synchronized(mCallback) { call } ?: return
    if (streamCall.isCanceled || streamCall.isExecuted) {
      val clone = streamCall.clone()
      synchronized(mCallback) { if (call != null) call = clone }
    }
  }

  /**
   * Cancelled calls are left for launchCall to clone.
   */
  private fun resetCall() {
    val streamCall = synchronized(mCallback) { call } ?: return
    if (!streamCall.isCanceled && streamCall.isExecuted) {
      val clone = streamCall.clone()
      synchronized(mCallback) { if (call != null) call = clone }
    }
  }

  /**
   * A listener added twice is invoked twice, and each remove method drops only the first
   * occurrence.
   */
  fun addDataInterceptor(interceptor: DataInterceptor<Type>): ApiRequest<Type> {
    this.apply { interceptorList.add(interceptor) }
    return this
  }

  fun addHeadersInterceptor(listener: HeadersInterceptor): ApiRequest<Type> {
    this.apply { headersListenerList.add(listener) }
    return this
  }

  fun addHttpListener(listener: HttpListener<Type>): ApiRequest<Type> {
    this.apply { httpListenerList.add(listener) }
    return this
  }

  fun addResponseListener(listener: ResponseListener<Type>): ApiRequest<Type> {
    this.apply { responseListenerList.add(listener) }
    return this
  }

  /**
   * Keeps the call, so a later launch clones it; finishLoad runs only when this call did the
   * cancelling.
   */
  fun cancel() {
    val streamCall = synchronized(mCallback) { call } ?: return
    if (!streamCall.isCanceled) {
      streamCall.cancel()
      mCallback.finishLoad()
    }
  }

  /**
   * The call is detached under the lock and cancelled outside it; a second close returns early.
   */
  override fun close() {
    val streamCall = synchronized(mCallback) {
      val streamCall = call ?: return
      call = null
      streamCall
    }
    streamCall.cancel()
    mCallback.finishLoad()
  }

  fun close(owner: LifecycleOwner) {
    close()
    removeObservers(owner)
  }

  fun hasData() = mCallback.response()?.data() != null

  fun launch(): Boolean = launchCall()

  fun launchAndWait(): ApiResponse<Type>? = launchCallSync()

  /**
   * Short-circuits: last update 10000 ms ago with timeAmount 30000 gives false without launching.
   */
  fun launchIfElapsedMillis(timeAmount: Long): Boolean {
    return millisSinceLastUpdate >= timeAmount && launch()
  }

  /**
   * False if never answered; true without launching after a success; otherwise the result of
   * launch.
   */
  fun launchIfFailed(): Boolean {
    val response = mCallback.response() ?: return false
    return response.isSuccessful || launch()
  }

  fun launchIfNull(): Boolean {
    return !hasData() && launch()
  }

  fun observe(owner: LifecycleOwner, observer: Observer<ApiResponse<Type>>) {
    response.observe(owner, observer)
  }

  /**
   * If the outdated launch starts the call, a launch from the policy finds it executed and returns
   * false.
   */
  protected fun onActiveObservers() {
    if (statusFlag.isOutdated()) {
      launch()
    }
    activeListener?.invoke(this)
  }

  /**
   * Returns the data unchanged.
   */
  @Suppress("UNCHECKED_CAST")
  protected fun onDataResponse(data: Type?): Type? {
    return data
  }

  fun removeDataInterceptor(interceptor: DataInterceptor<Type>): ApiRequest<Type> {
    this.apply { interceptorList.remove(interceptor) }
    return this
  }

  fun removeHeadersInterceptor(listener: HeadersInterceptor): ApiRequest<Type> {
    this.apply { headersListenerList.remove(listener) }
    return this
  }

  fun removeHttpListener(listener: HttpListener<Type>): ApiRequest<Type> {
    this.apply { httpListenerList.remove(listener) }
    return this
  }

  fun removeObservers(owner: LifecycleOwner) {
    response.removeObservers(owner)
    data.removeObservers(owner)
    loading.removeObservers(owner)
  }

  fun removeResponseListener(listener: ResponseListener<Type>): ApiRequest<Type> {
    this.apply { responseListenerList.remove(listener) }
    return this
  }

  fun replaceData(data: Type) {
    mCallback.replaceData(data)
  }

  /**
   * Feeds a successful Retrofit Response built from data through the handler as if the server had
   * replied; does nothing once closed.
   */
  fun replaceResponse(data: Type?) {
    mCallback.onResponse(call ?: return, Response.success(data))
  }

  /**
   * Unlike resetCall, also cancels the old executed call and finishes loading, all under the lock.
   */
  fun reset() {
    synchronized(mCallback) {
      val streamCall = call ?: return
      if (!streamCall.isCanceled && streamCall.isExecuted) {
        call = streamCall.clone()
        streamCall.cancel()
        mCallback.finishLoad()
      }
    }
  }

  fun setOutdated() {
    if (statusFlag.setOutdated()) {
      launch()
    }
  }

  /**
   * Returns true whenever the threshold is met, even when setOutdated does not launch.
   */
  fun setOutdatedIfElapsedMillis(timeAmount: Long): Boolean {
    return if (millisSinceLastUpdate >= timeAmount) {
      setOutdated()
      true
    } else false
  }

  override fun toString(): String {
    val streamCall = call ?: return super.toString()
    return "ApiRequest ${streamCall.request().url}"
  }

  fun withAutoLaunch(): ApiRequest<Type> {
    if (activeListener !== SILENT_LISTENER) {
      activeListener = SILENT_LISTENER
    }
    return this
  }

  /**
   * With data, launches only after the interval; without data, launches at once. For 5 minutes the
   * threshold is 300000 ms.
   */
  fun withAutoLaunch(timeAmount: Long, unit: TimeUnit = TimeUnit.MILLISECONDS)
    = apply {
    activeListener = {
      if (it.hasData()) {
        launchIfElapsedMillis(unit.toMillis(timeAmount))
      } else {
        it.launch()
      }
    }
  }

  /**
   * The helper is registered as an HttpListener holding this request and the interval.
   */
  fun withAutoRefresh(timeAmount: Long, unit: TimeUnit = TimeUnit.MILLISECONDS): ApiRequest<Type> {
    return addHttpListener(RequestRefreshHelper(this, timeAmount, unit))
  }

  fun withAutoRetry(timeAmount: Long, unit: TimeUnit = TimeUnit.MILLISECONDS): ApiRequest<Type> {
    return addHttpListener(RequestRetryHelper(this, timeAmount, unit))
  }

  fun withoutAutoLaunch(): ApiRequest<Type> {
    if (activeListener != null) {
      activeListener = null
    }
    return this
  }
}
