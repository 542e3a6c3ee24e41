/*
 * Callbacks ending a photo request: a PhotoErrorType failure or a ready Bitmap.
 */
package app.photo;

import android.graphics.Bitmap;

public interface PhotoListener {
   void onPhotoError(PhotoErrorType error);

   void onPhotoReady(Bitmap bitmap);
}
