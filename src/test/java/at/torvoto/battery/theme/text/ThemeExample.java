/*
 * Robolectric stands in for a device here, so the app's notification can be built and read back
 * without a device. The notification layout is filled from system properties and the current time,
 * then inflated into a throwaway parent. Each shown value is then printed: the label, the icon's
 * resource name, and the three text fields.
 */
package at.torvoto.battery.theme.text;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RemoteViews;
import android.widget.TextView;
import java.util.Date;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/* Plays the battery-indicator app's part: builds its notification from this
 * theme for the level, title and message given as system properties, and
 * prints what it shows. An example, not a test: mvn test leaves it out. */
@RunWith(RobolectricTestRunner.class)
public class ThemeExample {
    @Test
    public void showNotification() {
        Context context = RuntimeEnvironment.getApplication();
        // A missing or non-numeric "level" property makes parseInt throw NumberFormatException
        // before anything is built.
        int level = Integer.parseInt(System.getProperty("level"));
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.notification);
        // The image is chosen by offsetting from bat_000, so this picks the level's image only
        // while the bat_ ids are consecutive; level 50 gives bat_000 + 50, which is expected to be
        // bat_050.
        views.setImageViewResource(R.id.notification_icon, R.drawable.bat_000 + level);
        views.setTextViewText(R.id.notification_title, System.getProperty("title"));
        views.setTextViewText(R.id.notification_text, System.getProperty("message"));
        // The time follows the context's 12- or 24-hour setting, as a notification's timestamp
        // would.
        views.setTextViewText(R.id.notification_time, DateFormat.getTimeFormat(context).format(new Date()));
        // Applying inflates the layout into a real view tree, and all later lookups read that
        // tree.
        View shown = views.apply(context, new FrameLayout(context));

        ImageView icon = shown.findViewById(R.id.notification_icon);
        System.out.println("label: " + context.getApplicationInfo().loadLabel(context.getPackageManager()));
        // The shadow reports which resource id the drawable was loaded from, and that id is turned
        // back into its entry name, e.g. "bat_050".
        System.out.println("icon: " + context.getResources().getResourceEntryName(shadowOf(icon.getDrawable()).getCreatedFromResId()));
        System.out.println("title: " + ((TextView) shown.findViewById(R.id.notification_title)).getText());
        System.out.println("text: " + ((TextView) shown.findViewById(R.id.notification_text)).getText());
        System.out.println("time: " + ((TextView) shown.findViewById(R.id.notification_time)).getText());
    }
}
