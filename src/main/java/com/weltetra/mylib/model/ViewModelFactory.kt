/*
 * Fetches view models from an owner's ViewModelStore with the default factory. The same owner,
 * class and key return the existing instance. A distinct key allows several instances of one class
 * for the same owner.
 */
package com.weltetra.mylib.model

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

object ViewModelFactory {

    fun <T : ViewModel> viewModel(
        owner: ViewModelStoreOwner,
        modelClass: Class<T>
    ): T = ViewModelProvider(owner).get(modelClass)

    fun <T : ViewModel> viewModel(
        owner: ViewModelStoreOwner,
        key: String,
        modelClass: Class<T>
    ): T = ViewModelProvider(owner).get(key, modelClass)
}
