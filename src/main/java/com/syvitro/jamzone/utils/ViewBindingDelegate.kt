/*
 * Gives fragments, activities and dialog fragments a viewBinding helper: the fragment form passes
 * itself and a View-based factory to FragmentViewBindingDelegate, the other two inflate lazily
 * through layoutInflater.
 */
package com.syvitro.jamzone.utils

import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding

fun <T : ViewBinding> Fragment.viewBinding(
    viewBindingFactory: (View) -> T
) = FragmentViewBindingDelegate(this, viewBindingFactory)


/**
 * Inflation happens on first access, without locking, so the binding should be read from a single
 * thread.
 */
fun <T : ViewBinding> FragmentActivity.viewBinding(
    bindingInflater: (LayoutInflater) -> T
) = lazy(LazyThreadSafetyMode.NONE) { bindingInflater.invoke(layoutInflater) }

fun <T : ViewBinding> DialogFragment.viewBinding(
    bindingInflater: (LayoutInflater) -> T
) = lazy(LazyThreadSafetyMode.NONE) { bindingInflater.invoke(layoutInflater) }
