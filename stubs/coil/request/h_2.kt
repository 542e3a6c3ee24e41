// Stand-in for an R8-renamed library type: coil's ImageRequest.Listener under its shrunk name, with the
// shrunk member the code implements: b (onError), which coil calls through onError.
package coil.request

interface h_2 : ImageRequest.Listener {
    /** onError */
    fun b(request: i, result: d_2) {}

    override fun onError(request: ImageRequest, result: ErrorResult) = b(request, result)
}
