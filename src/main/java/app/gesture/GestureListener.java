/*
 * Receives tap, scroll, fling and pinch callbacks from Android's gesture and scale detectors and
 * applies them to one shared GestureController. Its settings gate each gesture, its ImageState is
 * zoomed or moved, and its animator and fling scroller keep the image moving after the finger
 * lifts. Taps and long presses become clicks on the target view, and down and scroll events go
 * straight to the controller. A pinch calls onScaleBegin, then onScale repeatedly, then
 * onScaleEnd, and the ScaleController flags those calls set decide whether it zooms the image or
 * drives an exit.
 */
package app.gesture;

import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.alexvasilkov.gestures.Settings$ExitType;
import com.google.android.gms.internal.auth.x0_2;

import internal.MatrixUpdater;
import internal.PositionCalculator;
import internal.ScaleController;
import utils.PivotUtils;

public final class GestureListener implements GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener, ScaleGestureDetector.OnScaleGestureListener {
    public final GestureController controller;

    public GestureListener(GestureController c) {
        this.controller = c;
    }

    @Override // android.view.GestureDetector.OnDoubleTapListener
    public final boolean onDoubleTap(MotionEvent event) {
        return false;
    }

    @Override // android.view.GestureDetector.OnDoubleTapListener
    public final boolean onDoubleTapEvent(MotionEvent event) {
        // The cast requires the controller to be a GestureViewController; any other type throws
        // ClassCastException here.
        GestureController target = (GestureViewController) this.controller;
        target.getClass();
        GestureSettings settings = target.settings;
        boolean doubleTap = settings.isEnabled() && settings.doubleTapEnabled;
        if (!doubleTap) {
            return false;
        }
        // Masked action 1 is ACTION_UP, so zoom is applied only when the second tap lifts, and not
        // if a pinch was detected during the gesture.
        if (event.getActionMasked() != 1 || target.scaleDetected) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        ViewportHolder holder = target.viewport;
        PositionCalculator calc = holder.calculator;
        ImageState startState = target.state;
        // Refreshes the calculator's min and max zoom for the current state before they are read.
        calc.update(startState);
        float compare = calc.minZoom;
        float min = holder.config.doubleTapZoom;
        // A double-tap zoom that is zero, negative or NaN falls back to the max zoom.
        if (!(min > 0.0f)) {
            min = calc.maxZoom;
        }
        // Toggles by which half of the range the zoom is in: with min 1 and target 3 the midpoint
        // is 2, so zoom 1.5 goes to 3 and zoom 2.5 returns to 1.
        float endZoom = startState.zoom < ((compare + min) * 0.5f) ? min : compare;
        ImageState endState = new ImageState();
        // Working on a copy leaves the start state untouched, so the animation runs from it to the
        // new state zoomed around the tap point.
        endState.copyFrom(startState);
        endState.zoomTo(endZoom, x, y);
        target.animateTo(endState, true);
        return true;
    }

    @Override // android.view.GestureDetector.OnDoubleTapListener
    public final boolean onSingleTapConfirmed(MotionEvent event) {
        GestureController target = this.controller;
        GestureSettings settings = target.settings;
        // With double tap enabled, onSingleTapUp withholds the click, so it fires here once the
        // detector has ruled out a double tap.
        boolean tapConfirmed = settings.isEnabled() && settings.doubleTapEnabled;
        if (tapConfirmed) {
            target.targetView.performClick();
            return false;
        }
        return false;
    }

    @Override // android.view.GestureDetector.OnGestureListener
    public final boolean onDown(MotionEvent event) {
        this.controller.onDown(event);
        return false;
    }

    @Override // android.view.GestureDetector.OnGestureListener
    public final boolean onFling(MotionEvent event, MotionEvent event2, float velocityX, float velocityY) {
        // Same cast rule as in onDoubleTapEvent.
        GestureController target = (GestureViewController) this.controller;
        target.getClass();
        GestureSettings settings = target.settings;
        boolean fling = settings.isEnabled() && settings.panEnabled;
        // Fling needs pan and fling enabled and no running animation. During an exit it still
        // consumes the event but moves nothing.
        if (fling && settings.isEnabled() && settings.flingEnabled && !target.isAnimating()) {
            if (!target.scaleController.isExiting()) {
                // Any earlier fling is stopped so the new one starts from the current position.
                target.stopFling();
                MatrixUpdater updater = target.matrixUpdater;
                ImageState imageState = target.state;
                updater.setState(imageState);
                // The shared static point takes the state's position, rotated back about the pivot
                // when the angle is non-zero, and is then merged into the bounds rectangle.
                float[] point = MatrixUpdater.tmpPoint;
                point[0] = imageState.x;
                point[1] = imageState.y;
                RectF rectF = updater.bounds;
                float angle = updater.rotation;
                if (angle != 0.0f) {
                    Matrix matrix = MatrixUpdater.tmpMatrix;
                    matrix.setRotate(-angle, updater.pivotX, updater.pivotY);
                    matrix.mapPoints(point);
                }
                rectF.union(point[0], point[1]);
                // Velocity is scaled to 90 percent before limiting, so 1000 becomes 900, and the
                // scroller gets no bounds. The animator then steps the fling.
                target.flingScroller.fling(Math.round(imageState.x), Math.round(imageState.y), target.limitVelocity(velocityX * 0.9f), target.limitVelocity(velocityY * 0.9f), Integer.MIN_VALUE, Integer.MAX_VALUE, Integer.MIN_VALUE, Integer.MAX_VALUE);
                target.animator.start();
                target.onFlingStarted();
            }
            return true;
        }
        return false;
    }

    @Override // android.view.GestureDetector.OnGestureListener
    public final void onLongPress(MotionEvent event) {
        GestureController target = this.controller;
        GestureSettings settings = target.settings;
        // A long press becomes a long click whenever gestures are enabled and at least one kind is
        // on.
        boolean longPress = settings.isEnabled() && (settings.panEnabled || settings.zoomEnabled || settings.rotationEnabled || settings.doubleTapEnabled);
        if (longPress) {
            target.targetView.performLongClick();
        }
    }

    @Override // android.view.GestureDetector.OnGestureListener
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return this.controller.onScroll(e1, e2, distanceX, distanceY);
    }

    @Override // android.view.GestureDetector.OnGestureListener
    public final void onShowPress(MotionEvent event) {
    }

    @Override // android.view.GestureDetector.OnGestureListener, android.view.GestureDetector.OnDoubleTapListener
    public final boolean onSingleTapUp(MotionEvent event) {
        GestureController target = this.controller;
        GestureSettings settings = target.settings;
        // With double tap off, the click fires at once on finger up; otherwise it waits for
        // onSingleTapConfirmed.
        boolean isTap = settings.isEnabled() && settings.doubleTapEnabled;
        if (!isTap) {
            target.targetView.performClick();
            return false;
        }
        return false;
    }

    @Override // android.view.ScaleGestureDetector.OnScaleGestureListener
    public final boolean onScale(ScaleGestureDetector detector) {
        boolean processed;
        GestureController controller = this.controller;
        GestureSettings settings = controller.settings;
        boolean scaleGesture = settings.isEnabled() && settings.zoomEnabled;
        // The pinch is ignored while disabled or while an animation runs.
        if (!scaleGesture || controller.isAnimating()) {
            return false;
        }
        float scaleFactor = detector.getScaleFactor();
        ScaleController scaleController = controller.scaleController;
        GestureController gestureController = scaleController.controller;
        GestureSettings gestureSettings = gestureController.settings;
        // Exit type counts as NONE while gestures are disabled; only ALL and ZOOM let a pinch
        // exit.
        Settings$ExitType exitType = gestureSettings.isEnabled() ? gestureSettings.exitType : Settings$ExitType.NONE;
        boolean isInZoomMode = false;
        boolean canExit = exitType == Settings$ExitType.ALL || exitType == Settings$ExitType.ZOOM;
        ImageState state = gestureController.state;

        if (canExit && !scaleController.skipExit) {
            PositionCalculator calc = scaleController.controller.viewport.calculator;
            calc.update(state);
            float fitZoom = calc.fitZoom;
            // isInZoomMode becomes true only when exit is allowed and not skipped, and the zoom is
            // at or below the fit zoom.
            if (ImageState.compare(state.zoom, fitZoom) <= 0) {
                isInZoomMode = true;
            }
        }
        // Otherwise exit stays blocked for the rest of this pinch; onScaleEnd clears the flag.
        if (!isInZoomMode) {
            scaleController.exitBlocked = true;
        }
        // cannotScale is true when exit is neither blocked nor already running.
        boolean cannotScale = !scaleController.exitBlocked && !scaleController.isExiting();
        if (cannotScale && scaleController.canExit() && scaleFactor < 1.0f) {
            // Pinching out far enough starts the exit gesture
            scaleController.accumulatedScale *= scaleFactor;
            // Shrinking factors multiply, so two steps of 0.85 give about 0.72, which is under
            // 0.75 and starts the exit.
            float actionReady = 0.75f;
            if (scaleController.accumulatedScale < actionReady) {
                scaleController.exitStarted = true;
                // The zoom at the moment the exit starts is the reference that progress is
                // measured against.
                scaleController.initialZoom = state.zoom;
                GestureController gestureController1 = scaleController.controller;
                gestureController1.settings.exitCount++;
                if (gestureController1 instanceof GestureViewController) {
                    GestureViewController viewController = (GestureViewController) gestureController1;
                }
            }
        }
        if (scaleController.exitStarted) {
            float z = scaleController.initialZoom;
            // Progress is the next zoom relative to the start zoom, clamped to 0.01 to 1: start
            // zoom 2, current zoom 1.6 and factor 0.9 give 0.72.
            float scale = state.zoom * scaleFactor / z;
            scaleController.progress = scale;
            scaleController.progress = Math.max(0.01f, Math.min(scale, 1.0f));
            Point focusPoint = ScaleController.tmpPoint;
            PivotUtils.computePivot(gestureController.settings, focusPoint);
            // At full progress the state returns to the start zoom around the pivot. Otherwise the
            // matrix is scaled around the pivot by a value x0_2.x derives from the factor.
            if (scaleController.progress == 1.0f) {
                state.zoomTo(z, focusPoint.x, focusPoint.y);
            } else {
                float exitScroll = x0_2.x(scaleFactor, 1.0f, 0.75f, 1.0f);
                float focusX2 = focusPoint.x;
                float focusY2 = focusPoint.y;
                state.matrix.postScale(exitScroll, exitScroll, focusX2, focusY2);
                state.updateFromMatrix(true, false);

            }
            scaleController.updateProgress();
            // Reaching 1 ends the exit and counts as handled; otherwise the event counts as
            // handled only while an exit is running.
            if (scaleController.progress == 1.0f) {
                scaleController.finishExit();
                processed = true;
            } else {
                processed = scaleController.isExiting();
            }
        } else {
            processed = scaleController.isExiting();
        }
        // Normal zoom: the detector's focus becomes the controller's pivot, the state is scaled
        // around it, and stateChanged records the change.
        if (!processed) {
            controller.pivotX = detector.getFocusX();
            controller.pivotY = detector.getFocusY();
            float px = controller.pivotX;
            float py = controller.pivotY;
            ImageState currentState = controller.state;
            currentState.matrix.postScale(scaleFactor, scaleFactor, px, py);
            currentState.updateFromMatrix(true, false);
            controller.stateChanged = true;
        }
        // Returning true marks the event handled, so the detector reports each scale factor
        // relative to the previous event.
        return true;
    }

    @Override // android.view.ScaleGestureDetector.OnScaleGestureListener
    public final boolean onScaleBegin(ScaleGestureDetector detector) {
        GestureViewController target = (GestureViewController) this.controller;
        target.getClass();
        GestureSettings settings = target.settings;
        boolean beginScaling = settings.isEnabled() && settings.zoomEnabled;
        // scaleDetected records whether this pinch was accepted; onScaleEnd and onDoubleTapEvent
        // both check it.
        target.scaleDetected = beginScaling;
        if (beginScaling) {
            target.scaleController.scaleInProgress = true;
        }
        return beginScaling;
    }

    @Override // android.view.ScaleGestureDetector.OnScaleGestureListener
    public final void onScaleEnd(ScaleGestureDetector detector) {
        GestureController controller = this.controller;
        // Cleanup runs only for a pinch accepted in onScaleBegin, and it finishes any exit still
        // under way.
        if (controller.scaleDetected) {
            ScaleController scaleController = controller.scaleController;
            scaleController.scaleInProgress = false;
            scaleController.exitBlocked = false;
            if (scaleController.exitStarted) {
                scaleController.finishExit();
            }
        }
        // The flag is cleared after every pinch, accepted or not.
        this.controller.scaleDetected = false;
        controller.isScaleEnded = true;
    }
}
