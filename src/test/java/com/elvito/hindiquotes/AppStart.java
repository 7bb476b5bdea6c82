package com.elvito.hindiquotes;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import com.elvito.hindiquotes.activities.DashboardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app in its host the way Android does: the launcher activity, through the launch, to
 * the dashboard. Prints what the Today tab shows and saves a screenshot as target/dashboard.png.
 * Run with: mvn -B -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h760dp-mdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        Intent next = LaunchTest.launch();
        Activity dashboard = Robolectric.buildActivity(DashboardActivity.class, next).setup().get();
        TextView quote = dashboard.findViewById(R.id.txtQuote);
        TextView author = dashboard.findViewById(R.id.txtAuthorName);
        Waits.until(() -> quote.getText().length() > 0);
        System.out.println("Today's quote: " + quote.getText());
        System.out.println("Author: " + author.getText());

        View root = dashboard.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/dashboard.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getPath());
    }
}
