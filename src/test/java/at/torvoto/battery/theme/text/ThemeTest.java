/*
 * Robolectric loads the theme's resources and checks them in three ways. Every generated R id must
 * resolve back to its own type and name. The app's label and icon must match the theme's strings
 * and drawables. The notification layout is filled the same way the example fills it, and each
 * view must show what was put in.
 */
package at.torvoto.battery.theme.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RemoteViews;
import android.widget.TextView;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ThemeTest {
    /**
     * JUnit builds a new instance for each test, so each test reads the application Robolectric
     * set up for it.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void everyIdInRResolvesToItsTypeAndName() throws Exception {
        Resources resources = context.getResources();
        // Each nested class of R is one resource type, e.g. R.drawable or R.string.
        for (Class<?> type : R.class.getDeclaredClasses()) {
            for (Field field : type.getFields()) {
                // Each field is read as a static int without an instance, so every field of each
                // nested class must be an int constant.
                int id = field.getInt(null);
                // The field name is the failure message, so a mismatch names the offending id; the
                // simple class name, e.g. "drawable", must equal the resource type name.
                assertEquals(field.getName(), type.getSimpleName(), resources.getResourceTypeName(id));
                assertEquals(field.getName(), resources.getResourceEntryName(id));
                // Only drawables are loaded, to prove each one actually decodes and not just that
                // its id exists.
                if (type == R.drawable.class) {
                    assertNotNull(field.getName(), context.getDrawable(id));
                }
            }
        }
    }

    @Test
    public void labelIsAppNameAndIconIsIcon() {
        ApplicationInfo info = context.getApplicationInfo();
        assertEquals(context.getString(R.string.app_name), info.loadLabel(context.getPackageManager()).toString());
        // The manifest icon is compared as a raw id, so it must point at exactly R.drawable.icon.
        assertEquals(R.drawable.icon, info.icon);
    }

    @Test
    public void notificationShowsLevelImageAndTexts() {
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.notification);
        views.setImageViewResource(R.id.notification_icon, R.drawable.bat_050);
        views.setTextViewText(R.id.notification_title, "Battery");
        views.setTextViewText(R.id.notification_text, "50% left");
        views.setTextViewText(R.id.notification_time, "12:00");
        View shown = views.apply(context, new FrameLayout(context));
        ImageView icon = shown.findViewById(R.id.notification_icon);
        // Reading the id back from the drawable's shadow proves setImageViewResource took effect
        // once the views were applied.
        assertEquals(R.drawable.bat_050, shadowOf(icon.getDrawable()).getCreatedFromResId());
        assertEquals("Battery", ((TextView) shown.findViewById(R.id.notification_title)).getText().toString());
        assertEquals("50% left", ((TextView) shown.findViewById(R.id.notification_text)).getText().toString());
        assertEquals("12:00", ((TextView) shown.findViewById(R.id.notification_time)).getText().toString());
    }
}
