package app.media

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

inline fun <X, Y> LiveData<X>.map(crossinline mapper: (X) -> Y): LiveData<Y> {
    val result = MediatorLiveData<Y>()
    // Mapping runs only while the result is observed, and each source value is mapped again.
    result.addSource(this) {x -> result.value = mapper(x) }
    return result
}
