/*
 * Supplies ViewModel instances through a single shared factory. create builds AndroidViewModel
 * subclasses through their public no-argument constructor and passes every other class to
 * NewInstanceFactory.
 */
package com.weltetra.mylib.model

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class AndroidViewModelFactory : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {

        // The check covers AndroidViewModel and any subclass of it, so a plain ViewModel skips
        // this branch.
        if (AndroidViewModel::class.java.isAssignableFrom(modelClass)) {

            return try {
                // Any reflection failure, such as no public no-argument constructor, is rethrown
                // as a RuntimeException naming the class.
                modelClass.getConstructor().newInstance() as T
            } catch (e: Exception) {
                throw RuntimeException("Cannot create an instance of $modelClass", e)
            }

        }
        return super.create(modelClass)
    }

    companion object {
        private var instance: AndroidViewModelFactory? = null

        fun getInstance(): AndroidViewModelFactory {
            // Created lazily on the first call and then reused by every later call.
            if (instance == null) instance = AndroidViewModelFactory()
            return instance!!
        }
    }
}
