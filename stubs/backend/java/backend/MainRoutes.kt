// Stand-in for the app's backend (the servers are outside code): handlers of the Main endpoints.
package backend

object MainRoutes {
    fun register(b: BackendServer) {
    }
}
