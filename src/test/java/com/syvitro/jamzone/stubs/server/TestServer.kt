package com.syvitro.jamzone.stubs.server

/**
 * The local API server, started once per JVM before the first app is created; the app reads its
 * address from the jamzone.api_url setting. This package is shared by the test runner and the
 * Robolectric sandbox, so both see the same server.
 */
object TestServer {
    val server: ApiServer by lazy {
        ApiServer.start(0).also { System.setProperty("jamzone.api_url", it.url()) }
    }
}
