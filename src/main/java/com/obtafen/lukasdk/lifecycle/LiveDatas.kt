/*
 * Helpers that build LiveData instances, either from an initializer or preset with a value.
 */
package com.obtafen.lukasdk.lifecycle

import android.os.Looper
import androidx.lifecycle.MutableLiveData

class LiveDatas {

	companion object {

		fun <Type> create(initializer: (MutableLiveData<Type>) -> Unit): MutableLiveData<Type> {
			return ActiveLiveData<Type>(initializer)
		}

		fun <Type> from(value: Type): LinkedLiveData<Type> {
			val data = LinkedLiveData<Type>()

			// setValue is only allowed on the main thread; elsewhere postValue hands the value
			// over later, so it may not be set when this returns.
			if (Looper.myLooper() == Looper.getMainLooper())
				data.value = value
			else
				data.postValue(value)

			return data
		}
	}
}
