/*
 * Launches the app's launcher activity against the local backend and follows up to five activity
 * starts, each started through AppRun, until no new screen opens within 8 s. It then takes the
 * showing dialog's decor view if there is one, otherwise the last activity's. It prints that
 * view's visible texts and draws it into target/screen.png. NATIVE graphics mode makes the drawing
 * produce real pixels.
 */
package com.jalnoria.eber.driver;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Starts the app (README: "Start the app"): the stubs backend, then the launcher activity; it
 * follows each screen the app opens and prints the one it reaches, with a screenshot.
 */
@RunWith(AppRun.Runner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws IOException {
        System.out.println("Backend: " + AppRun.backend.url());
        Activity activity = AppRun.launch();
        // Five hops at most; a screen that starts nothing within 8 s makes waitUntil throw, and
        // catching that ends the loop.
        for (int screen = 0; screen < 5; screen++) {
            // The lambda needs an effectively final copy of the loop variable.
            Activity current = activity;
            try {
                AppRun.waitUntil(() -> shadowOf(current).peekNextStartedActivity() != null, 8000);
            } catch (AssertionError settled) {
                break;
            }
            Intent next = shadowOf(current).getNextStartedActivity();
            System.out.println("Opens: " + next.getComponent().getClassName());
            activity = AppRun.start(next);
        }
        // A dialog that has been dismissed is passed over in favour of the activity's window.
        View root = ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                ? ShadowDialog.getLatestDialog().getWindow().getDecorView()
                : activity.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collectTexts(root, texts);
        System.out.println("Screen: " + activity.getClass().getName());
        System.out.println("Texts: " + texts);
        // createBitmap rejects a zero width or height, so a view that was never laid out still
        // gets a 1 by 1 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The relative path resolves against the test process's working directory.
        File file = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }

    private static void collectTexts(View view, StringBuilder texts) {
        // A view that is not VISIBLE is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Each non-empty text is added in brackets, in depth-first order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append('[').append(((TextView) view).getText()).append("] ");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
