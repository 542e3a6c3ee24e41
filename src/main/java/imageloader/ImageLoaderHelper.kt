package imageloader

import android.content.Context
import coil.Coil
import coil.request.Disposable
import coil.request.ImageRequest

/** Loads pictures through the app's Coil image loader; kind tells its users apart. */
class ImageLoaderHelper(val kind: Int) {
    companion object {
        fun enqueue(context: Context, request: ImageRequest.Builder): Disposable =
            Coil.imageLoader(context).enqueue(request.build())
    }
}
