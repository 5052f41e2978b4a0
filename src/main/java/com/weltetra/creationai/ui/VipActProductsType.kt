/*
 * A TypeToken subclass that keeps List<VipProduct> at runtime for Gson-based parsing.
 */
package com.weltetra.creationai.ui

import com.weltetra.creationai.model.VipProduct
import com.google.gson.reflect.TypeToken

class VipActProductsType : TypeToken<List<VipProduct>>()
