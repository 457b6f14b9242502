// Stand-in for CameraX (androidx.camera:camera-view): called members only; a plain stand-in, no camera device (the
// view stays empty).
package androidx.camera.view;

import android.content.Context;
import android.widget.FrameLayout;
import androidx.camera.core.Preview;

/** The view a camera preview draws into. */
public class PreviewView extends FrameLayout {
    private final Preview.SurfaceProvider surfaceProvider = new Preview.SurfaceProvider() {};

    public PreviewView(Context context) {
        super(context);
    }

    public Preview.SurfaceProvider getSurfaceProvider() {
        return surfaceProvider;
    }
}
