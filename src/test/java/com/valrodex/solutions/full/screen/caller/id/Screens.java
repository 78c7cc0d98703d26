/*
 * Draws a view tree into a PNG under target/screens so tests can leave a picture of a screen, and
 * returns the written file.
 */
package com.valrodex.solutions.full.screen.caller.id;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Draws a view into target/screens/NAME.png and prints the path. */
public final class Screens {

    private Screens() {
    }

    public static File save(View root, String name) throws IOException {
        // A view that was never laid out is measured and laid out at 720 by 1280 px, which is 360
        // by 640 dp at xhdpi, the same as the tests' qualifiers.
        if (root.getWidth() == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 720, 1280);
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative, so it resolves against the test process's working directory.
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen drawn to " + file.getAbsolutePath());
        return file;
    }
}
