/*
 * Pairs a ViewBinding with a holder built on its root.
 */
package com.weltetra.mylib.ui

import androidx.viewbinding.ViewBinding

class BindViewHolder<T : ViewBinding>(val viewBind: T): BViewHolder(viewBind.root)
