// Stand-in for CameraX's ProcessCameraProvider (androidx.camera.lifecycle). There is no camera device: a test or
// the start hands frames in through sendFrame, which passes them to every use case bound to a started lifecycle.
package androidx.camera.lifecycle;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Size;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraControl;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.UseCase;
import androidx.concurrent.futures.ResolvableFuture;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ProcessCameraProvider {
    private static final ProcessCameraProvider INSTANCE = new ProcessCameraProvider();

    /** Frame size of the stand-in camera, reported as the resolution of bound use cases. */
    public static volatile Size frameSize = new Size(640, 480);

    private final Map<UseCase, LifecycleOwner> bound = new LinkedHashMap<>();

    public static ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
        // Already resolved with the one shared provider; CameraX's future completes only after its
        // camera initialization finishes.
        ResolvableFuture<ProcessCameraProvider> future = ResolvableFuture.create();
        future.set(INSTANCE);
        return future;
    }

    /**
     * Ignores the selector. A use case already bound to another owner is moved here, whereas
     * CameraX throws IllegalStateException. The main thread is not checked either, although
     * CameraX requires it.
     */
    public Camera bindToLifecycle(LifecycleOwner owner, CameraSelector selector, UseCase... useCases) {
        if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            throw new IllegalArgumentException("Trying to create use case mediator with destroyed lifecycle.");
        }
        synchronized (this) {
            for (UseCase useCase : useCases) {
                useCase.setBoundResolution(frameSize);
                bound.put(useCase, owner);
            }
        }
        owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                unbind(owner);
            }
        });
        return new BoundCamera();
    }

    public synchronized void unbindAll() {
        for (UseCase useCase : bound.keySet()) {
            useCase.setBoundResolution(null);
        }
        bound.clear();
    }

    private synchronized void unbind(LifecycleOwner owner) {
        bound.entrySet().removeIf(entry -> {
            if (entry.getValue() != owner) {
                return false;
            }
            entry.getKey().setBoundResolution(null);
            return true;
        });
    }

    /** The bound stand-in camera; it has no torch, so enableTorch just completes. */
    public static final class BoundCamera implements Camera, CameraControl {
        @Override
        public CameraControl getCameraControl() {
            return this;
        }

        @Override
        public ListenableFuture<Void> enableTorch(boolean torch) {
            ResolvableFuture<Void> future = ResolvableFuture.create();
            future.set(null);
            return future;
        }
    }

    /** Shrunk runnable body of shutdown(): unbinds everything. */
    public static void d(ProcessCameraProvider provider) {
        provider.unbindAll();
    }

    /** Stand-in hook: one camera frame for every use case bound to a started lifecycle. */
    public static void sendFrame(Bitmap frame) {
        List<UseCase> targets = new ArrayList<>();
        synchronized (INSTANCE) {
            for (Map.Entry<UseCase, LifecycleOwner> entry : INSTANCE.bound.entrySet()) {
                if (entry.getValue().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                    targets.add(entry.getKey());
                }
            }
        }
        for (UseCase useCase : targets) {
            useCase.onFrame(frame);
        }
    }
}
