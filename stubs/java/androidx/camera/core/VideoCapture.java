// Stand-in for the old CameraX androidx.camera.core.VideoCapture use case (in no served camera-core version): it records nothing; a use case with no device behind it, as the ImageCapture stand-in it extends.
package androidx.camera.core;

import java.io.File;
import java.util.concurrent.Executor;

public class VideoCapture extends ImageCapture {
    public static final int ERROR_UNKNOWN = 0;

    private int targetRotation;

    VideoCapture(int targetAspectRatio, int targetRotation) {
        super(targetAspectRatio, FLASH_MODE_OFF);
        this.targetRotation = targetRotation;
    }

    /**
     * There is no encoder behind this stand-in, so every recording ends at once in onError.
     */
    public void startRecording(OutputFileOptions outputFileOptions, Executor executor,
                               OnVideoSavedCallback callback) {
        executor.execute(() -> callback.onError(ERROR_UNKNOWN,
                "VideoCapture is not available: no video was written to " + outputFileOptions.getFile(), null));
    }

    public void stopRecording() {
    }

    public static final class Builder {
        private int targetAspectRatio = AspectRatio.RATIO_DEFAULT;
        private int targetRotation;

        public Builder setTargetAspectRatio(int aspectRatio) {
            this.targetAspectRatio = aspectRatio;
            return this;
        }

        public Builder setTargetRotation(int rotation) {
            this.targetRotation = rotation;
            return this;
        }

        public VideoCapture build() {
            return new VideoCapture(targetAspectRatio, targetRotation);
        }
    }

    public static final class OutputFileOptions {
        private final File file;

        OutputFileOptions(File file) {
            this.file = file;
        }

        public File getFile() {
            return file;
        }

        public static final class Builder {
            private final File file;

            public Builder(File file) {
                this.file = file;
            }

            public OutputFileOptions build() {
                return new OutputFileOptions(file);
            }
        }
    }

    public static final class OutputFileResults {
    }

    public interface OnVideoSavedCallback {
        void onVideoSaved(OutputFileResults outputFileResults);

        void onError(int videoCaptureError, String message, Throwable cause);
    }
}
