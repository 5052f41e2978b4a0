/*
 * A TypeToken subclass that keeps List<PayType> at runtime for Gson-based parsing.
 */
package com.weltetra.creationai.ui

import com.weltetra.creationai.model.PayType
import com.google.gson.reflect.TypeToken

class VipActPayTypesType : TypeToken<List<PayType>>()
