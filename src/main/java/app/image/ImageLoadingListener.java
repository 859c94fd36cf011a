/*
 * Callbacks for an image load: started, completed with the loaded bitmap, failed with a reason, or
 * cancelled, each given the image URI and the target view.
 */
package app.image;

import android.graphics.Bitmap;
import android.view.View;

import app.loading.LoadFailReason;

public interface ImageLoadingListener {
   void onLoadingCancelled(String imageUri, View view);

   void onLoadingComplete(String imageUri, View view, Bitmap loadedImage);

   void onLoadingFailed(String imageUri, View view, LoadFailReason failReason);

   void onLoadingStarted(String imageUri, View view);
}
