package com.syvitro.jamzone

import android.os.Looper
import com.syvitro.jamzone.stubs.server.TestServer
import org.junit.After
import org.junit.runner.RunWith
import org.junit.runners.model.FrameworkMethod
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.internal.bytecode.InstrumentationConfiguration

/**
 * Starts the local API server before Robolectric creates the application, and keeps the server's
 * classes out of the sandbox so that tests reach the same server.
 */
class AppTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    init {
        TestServer.server
    }

    override fun createClassLoaderConfig(method: FrameworkMethod): InstrumentationConfiguration =
        InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
            .doNotAcquirePackage("com.syvitro.jamzone.stubs.server")
            .build()
}

/**
 * Base of the tests that run the app: Koin is stopped after each test so that the next
 * application can start it.
 */
@RunWith(AppTestRunner::class)
abstract class AppTestBase {
    @After
    fun stopApp() {
        stopKoin()
    }
}

/**
 * Runs the main looper until [condition] holds, letting the app's background work (network, disk)
 * finish; fails after [timeoutMs].
 */
fun waitUntil(timeoutMs: Long = 10_000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        check(System.currentTimeMillis() < end) { "condition not met within $timeoutMs ms" }
        Thread.sleep(20)
    }
}
