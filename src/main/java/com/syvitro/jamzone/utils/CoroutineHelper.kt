/*
 * Runs suspend work on the main thread and ties it to a lifecycle. The helper registers itself as
 * an observer when it is built. It reruns the updater on each start and cancels every launched job
 * on stop. Both update and launch log any Exception from the work instead of rethrowing it.
 */
package com.syvitro.jamzone.utils

import android.annotation.SuppressLint

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

import timber.log.Timber

/**
 * This class takes an update function and calls it every time the lifecycle starts
 */
@SuppressLint("SyntheticAccessor")
class CoroutineHelper(
    private val lifecycle: Lifecycle,
    private val updater: (suspend () -> Any?)? = null
) : LifecycleObserver {
    private var scope: CoroutineScope
    init {
        lifecycle.addObserver(this)
        scope = CoroutineScope(Dispatchers.Main)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun connectListener() {
        // A cancelled scope cannot start new coroutines, so each start needs a fresh scope after
        // the previous stop.
        scope = CoroutineScope(Dispatchers.Main)
        update()
    }

    fun update(): Job {
        return scope.launch {
            try {
                updater?.invoke()
            } catch (ex: CancellationException) {
                Timber.d(ex)
            } catch (ex: Exception) {
                Timber.w(ex)
            }
        }
    }
    fun launch(content: suspend () -> Any?): Job {
        return scope.launch {
            try {
                content.invoke()
            } catch (ex: CancellationException) {
                Timber.d(ex)
            } catch (ex: Exception) {
                Timber.w(ex)
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        // Cancels all jobs from update or launch, and launches made before the next start never
        // run their body.
        scope.cancel()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        lifecycle.removeObserver(this)
    }

}
