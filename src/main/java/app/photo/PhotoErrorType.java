/*
 * Names the failure kinds that PhotoListener.onPhotoError receives.
 */
package app.photo;

public enum PhotoErrorType {
   PHOTO_FETCH_FAILED,
   PERMISSION_FAILED_FOR_CAMERA,
   PERMISSION_FAILED_FOR_STORAGE,
   PHOTO_URL_FAILED,
   PHOTO_UNSELECTED;

   PhotoErrorType() {
      new Exception("No Exception");
   }
}
