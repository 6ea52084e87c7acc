package testing

import stubserver.StubServer

object StandInServer {
    /** Starts the stand-in server and points the app's API (app.api.base) at it. */
    fun start(): StubServer = StubServer.start().also { System.setProperty("app.api.base", it.baseUrl()) }
}
